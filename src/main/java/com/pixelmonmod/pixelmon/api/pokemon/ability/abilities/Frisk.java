/*
 * On switch-in, walks every opponent Pokémon of the holder's side and announces each held item
 * along with both nicknames.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Frisk extends AbstractAbility {

	@Override
	public void applySwitchInEffect(PixelmonWrapper newPokemon) {
		List<PixelmonWrapper> opponents = newPokemon.bc.getOpponentPokemon(newPokemon.getParticipant());
		for (PixelmonWrapper opponent : opponents) {
			ItemStack item = opponent.pokemon.getHeldItem();
			// An opponent whose stack reports true from m_41619_ gets no message, and the message
			// carries the stack's m_41786_ value.
			if(!item.m_41619_())
				newPokemon.bc.sendToAll("pixelmon.abilities.frisk", newPokemon.getNickname(), opponent.getNickname(), item.m_41786_());
		}
	}

}
