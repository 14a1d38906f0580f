/*
 * Groups a set of medicine effects into one usable item. useMedicine runs every effect on a
 * Pokémon link and, if any effect took, may lower friendship by a random amount and then sends HP,
 * status and friendship updates. useFromBag is the battle entry point: it wraps the target battler
 * in a WrapperLink and runs the same path. setFriendshipDecrease is chained after the constructor
 * to give a medicine its friendship cost.
 */
package com.pixelmonmod.pixelmon.items.medicine;

import com.pixelmonmod.pixelmon.api.pokemon.stats.links.PokemonLink;
import com.pixelmonmod.pixelmon.api.pokemon.stats.links.WrapperLink;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.IMedicine;
import com.pixelmonmod.pixelmon.items.PixelmonItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * An item that applies one or more medicine effects to a Pokémon; bitter medicines (the herbal
 * ones) also lower its friendship.
 */
public class MedicineItem extends PixelmonItem {

    protected final IMedicine[] healMethods;
    /**
     * Both bounds start at zero, which means no friendship is lost.
     */
    private int friendshipDecreaseMin = 0;
    private int friendshipDecreaseMax = 0;

    public MedicineItem(IMedicine... healMethods) {
        super(new Item.Properties());
        this.healMethods = healMethods;
    }

    /**
     * Returns this so it can be chained on construction. The bounds go unchanged to
     * RandomHelper.getRandomNumberBetween.
     */
    public MedicineItem setFriendshipDecrease(int min, int max) {
        this.friendshipDecreaseMin = min;
        this.friendshipDecreaseMax = max;
        return this;
    }

    public IMedicine[] getHealMethods() {
        return this.healMethods;
    }

    /**
     * Applies every effect; true when at least one of them changed the Pokémon.
     */
    public boolean useMedicine(PokemonLink target, int moveIndex) {
        boolean used = false;
        for (IMedicine medicine : this.healMethods) {
            // The |= makes every effect run even after an earlier one succeeded, so a combined
            // medicine applies all of its parts.
            used |= medicine.useMedicine(target);
        }
        if (used) {
            // Only the maximum decides whether friendship drops. With (5, 10), friendship falls by
            // a random amount between 5 and 10 from RandomHelper.
            if (this.friendshipDecreaseMax > 0) {
                target.adjustFriendship(-RandomHelper.getRandomNumberBetween(this.friendshipDecreaseMin, this.friendshipDecreaseMax));
            }
            target.update(EnumUpdateType.HP, EnumUpdateType.Status, EnumUpdateType.Friendship);
        }
        return used;
    }

    @Override
    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper, ItemStack stack) {
        // The target is wrapped so the change lands on the battle-side wrapper. The move index
        // passed on is 0.
        return this.useMedicine(new WrapperLink(targetWrapper), 0);
    }
}
