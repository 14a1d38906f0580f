/*
 * Doubles one special stat for a Clamperl holder, with the stat chosen by the item type this
 * instance was built with.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class DeepSeaToothScaleItem extends HeldItem {

	public DeepSeaToothScaleItem(EnumHeldItems heldItemType) {
		super(heldItemType, new Item.Properties().m_41497_(Rarity.COMMON));
	}

	@Override
	public int[] modifyStats(PixelmonWrapper user, int[] stats) {
		// Any other species gets the array back untouched.
		if (!user.getSpecies().is(PixelmonSpecies.CLAMPERL)) return stats;

		// The deep sea scale type doubles special defense in place, and every other type doubles
		// special attack, so 60 becomes 120.
		if (getHeldItemType() == EnumHeldItems.deepSeaScale) stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()] *= 2;
		else stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] *= 2;

		return stats;
	}

}
