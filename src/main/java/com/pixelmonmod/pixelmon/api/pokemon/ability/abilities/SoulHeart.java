/*
 * Both faint hooks, for foes and for allies, route to one private step that, if the holder is
 * still alive, announces the ability and raises Special Attack by one stage.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Each time another Pokémon faints, the holder's Special Attack rises by one stage. */
public class SoulHeart extends AbstractAbility {

    @Override
    public void onFoeFaint(PixelmonWrapper pokemon, PixelmonWrapper fainted, PixelmonWrapper source) {
        this.activate(pokemon);
    }

    @Override
    public void onAllyFaint(PixelmonWrapper pokemon, PixelmonWrapper fainted, PixelmonWrapper source) {
        this.activate(pokemon);
    }

    private void activate(PixelmonWrapper pokemon) {
        // A holder that has fainted gets neither the message nor the raise.
        if (pokemon.isAlive()) {
            pokemon.bc.sendToAll("pixelmon.abilities.soulheart.activate", pokemon.getNickname());
            pokemon.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK, pokemon, false);
        }
    }
}
