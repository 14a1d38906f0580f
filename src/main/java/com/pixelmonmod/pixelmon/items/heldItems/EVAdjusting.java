/*
 * Halves the holder's speed in battle, and the constructor also records a stat type on the
 * instance.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class EVAdjusting extends HeldItem {

	public BattleStatsType type;

	public EVAdjusting(BattleStatsType type) {

		super(EnumHeldItems.evAdjusting, new Item.Properties().m_41497_(Rarity.RARE));
		this.type = type;
	}

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Speed is halved whatever the stored type is. The int cast truncates, so 75 becomes 37,
        // and the array is changed in place and returned.
        int statIndex = BattleStatsType.SPEED.getStatIndex();
        stats[statIndex] = (int) (stats[statIndex] * 0.5);
        return stats;
    }
}
