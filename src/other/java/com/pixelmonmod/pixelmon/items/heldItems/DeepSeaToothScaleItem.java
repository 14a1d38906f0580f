/*
 * Held item that doubles one special stat of a Clamperl holder; which stat is set by the item type
 * this instance was built with.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

public class DeepSeaToothScaleItem extends HeldItem {
    public DeepSeaToothScaleItem(EnumHeldItems heldItemType) {
        super(heldItemType, new Item.Properties());
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Any other species gets the array back unchanged.
        if (!user.getSpecies().is(PixelmonSpecies.CLAMPERL)) return stats;
        // The scale raises Special Defense, and every other type passed to the constructor takes
        // the Special Attack branch. For example, 120 becomes 240. The array is changed in place
        // and the same array is returned.
        if (this.getHeldItemType() == EnumHeldItems.deepSeaScale) {
            stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()] *= 2;
        } else {
            stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] *= 2;
        }

        return stats;
    }
}
