/*
 * Held item that may make the target flinch after its holder lands a damaging attack, using one
 * random roll per attack.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SereneGrace;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

public class KingsRockItem extends HeldItem {
	public KingsRockItem()
	{
		super(EnumHeldItems.kingsRock, new Item.Properties());
	}

	/**
	 * Holds the last roll between calls and is overwritten at the start of each damaging attack.
	 */
	protected int randomInt = 0;

	// moves that already flinch are not affected; Serene Grace doubles the chance
	@Override
	public void postProcessDamagingAttackUser(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack, float damage) {
		// Rolls 1 to 9, and only a 5 causes a flinch, which gives a 1 in 9 chance.
		randomInt = RandomHelper.rand.nextInt(9) + 1;

		// Guarded against a null attack, move or effects list. Any Flinch effect sets the roll to
		// 0, which can never flinch.
		if (attack != null && attack.getMove() != null && attack.getMove().effects != null)
			attack.getMove().effects.stream().filter(Flinch.class::isInstance).forEach(effect -> randomInt = 0);
		// Turning a 4 into a 5 gives two winning rolls, a 2 in 9 chance.
		if (attacker.getBattleAbility() instanceof SereneGrace && randomInt == 4) randomInt = 5;

		if (randomInt == 5) Flinch.flinch(attacker, target);
	}

}
