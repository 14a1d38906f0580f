/*
 * A plain held item rather than a BerryItem, so it heals and consumes itself directly, without
 * useBerry's checks or the ate-berry flag. The drink flag changes nothing in battle here.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

/** Restores 20 HP when the holder falls to half of its HP or less. */
public class BerryJuiceItem extends HeldItem {

    private boolean drink = false;

    public BerryJuiceItem(Item.Properties properties) {
        super(EnumHeldItems.berryJuice, properties);
    }

    /** Drunk rather than eaten outside battle. */
    public BerryJuiceItem setDrink() {
        this.drink = true;
        return this;
    }

    public boolean isDrink() {
        return this.drink;
    }

    @Override
    public void onHealthChanged(PixelmonWrapper pw) {
        // Health * 2 <= max avoids fractions: 50 of 100 HP triggers, 51 does not. Outside battle
        // (bc null) nothing happens.
        if (pw.bc != null && pw.isAlive() && pw.getHealth() * 2 <= pw.getMaxHealth() && !pw.hasStatus(StatusType.HealBlock)) {
            // A flat 20 HP, not scaled by max HP.
            pw.healEntityBy(20);
            pw.bc.sendToAll("pixelmon.helditems.berryjuice", pw.getNickname());
            pw.consumeItem();
        }
    }
}
