/*
 * On switch-in, heals teammates of the arriving Pokémon by a quarter of their health, announcing
 * each heal before it happens.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Hospitality extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        for (PixelmonWrapper pw : newPokemon.bc.getTeamPokemonExcludeSelf(newPokemon)){
            // Fainted allies, allies already at full health and allies under Heal Block are
            // skipped, so no message appears for them.
            if (pw.isAlive() && !pw.hasFullHealth() && !pw.hasStatus(StatusType.HealBlock)) {
                newPokemon.bc.sendToAll("pixelmon.abilities.hospitality", pw.getNickname(), newPokemon.getNickname());
                pw.healByPercent(25f);
            }
        }
    }
}
