/*
 * Held item that raises one battle stat, chosen at construction, by ten percent through
 * modifyStats.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MuscleBandItem extends HeldItem {
    BattleStatsType stat;

    public MuscleBandItem(BattleStatsType stat, EnumHeldItems heldItemType){
        super(heldItemType, (new Item.Properties()).m_41497_(Rarity.UNCOMMON));
        this.stat = stat;
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        int statIndex = this.stat.getStatIndex();
        // Writes into the caller's array in place and truncates; for example, 95 becomes 104,
        // since 104.5 is cut down.
        stats[statIndex] = (int)(stats[statIndex] * 1.1);
        return stats;
    }
}
