/*
 * Held item that raises one battle stat, chosen at construction, by 10%.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

public class MuscleBandItem extends HeldItem {
    BattleStatsType stat;

    public MuscleBandItem(BattleStatsType stat, EnumHeldItems heldItemType) {
        super(heldItemType, new Item.Properties());
        this.stat = stat;
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        int statIndex = stat.getStatIndex();
        // The product is truncated to int, so 105 becomes 115 rather than 115.5. The array is
        // changed in place and returned.
        stats[statIndex] = (int)(stats[statIndex] * 1.1);

        return stats;
    }
}
