/*
 * Incoming-attack gate: a Grass move from another Pokémon is blocked by returning false, and the
 * holder tries to raise its Attack by one stage instead.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Grass moves raise the holder's Attack instead of hurting it. */
public class SapSipper extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        if (attack.getType() != Element.GRASS || user == pokemon) {
            return true;
        }
        // When modifyStat returns false the no-effect message is sent; the attack stays blocked
        // either way.
        if (!pokemon.getBattleStats().modifyStat(1, BattleStatsType.ATTACK, pokemon, false)) {
            pokemon.bc.sendToAll("pixelmon.battletext.noeffect", pokemon.getNickname());
        }
        return false;
    }
}
