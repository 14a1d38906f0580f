/*
 * On switch-in, heals by 25 percent each living teammate other than the newcomer that is not at
 * full health and has no HealBlock status, sending one message per healed ally.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Hospitality extends AbstractAbility {
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        for (PixelmonWrapper pw : newPokemon.bc.getTeamPokemonExcludeSelf(newPokemon)) {
            if (pw.isAlive() && !pw.hasFullHealth() && !pw.hasStatus(StatusType.HealBlock)) {
                newPokemon.bc.sendToAll("pixelmon.abilities.hospitality", pw.getFormattedNickname(), newPokemon.getFormattedNickname());
                pw.healByPercent(100 / 4);
            }
        }
    }
}
