package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Gluttony;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Ripen;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

/** A berry: food outside battle; in battle a held berry is eaten when its condition is met (the plain berries have no battle effect). */
public class BerryItem extends HeldItem {

    protected final BerryType berry;

    public BerryItem(Item.Properties properties, EnumHeldItems type, BerryType berry) {
        super(type, properties);
        this.berry = berry;
    }

    public BerryType getBerry() {
        return this.berry;
    }

    @Override
    public boolean isBerry() {
        return true;
    }

    /** How strong the berry is for pw (Ripen doubles it). */
    protected static int getMultiplier(PixelmonWrapper pw) {
        return pw.getBattleAbility() instanceof Ripen ? 2 : 1;
    }

    /** The HP fraction (0..1) at or below which a pinch berry is eaten (Gluttony: half). */
    protected static float getPinchThreshold(PixelmonWrapper pw) {
        return pw.getBattleAbility() instanceof Gluttony ? 0.5f : 0.25f;
    }

    /** The holder eats its berry now if it may: the effect, then the berry is used up. */
    public boolean useBerry(PixelmonWrapper pw) {
        if (pw.bc == null || pw.isFainted() || pw.getHeldItem() != this || !HeldItem.canEatBerry(pw)) {
            return false;
        }
        pw.bc.sendToAll("pixelmon.helditems.eatberry", pw.getNickname(), this.getLocalizedName());
        this.eatBerry(pw);
        pw.ateBerry = true;
        pw.consumeItem();
        return true;
    }
}
