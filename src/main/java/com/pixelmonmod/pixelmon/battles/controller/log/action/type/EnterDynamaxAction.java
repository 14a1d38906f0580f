/*
 * Records a Pokémon dynamaxing, with a flag that marks the gigantamax variant; the Pokémon itself
 * goes to the PokemonRelatedBattleAction base.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.PokemonRelatedBattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class EnterDynamaxAction extends PokemonRelatedBattleAction {
    protected final boolean gigantamax;

    public EnterDynamaxAction(int turn, PixelmonWrapper pokemon, boolean gigantamax) {
        super(turn, pokemon);
        this.gigantamax = gigantamax;
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // The name is fetched through getPokemon() when the log is written rather than captured in
        // the constructor.
        builder.append(getPokemon().getPokemonName()).append(" has ").append(gigantamax ? "gigantamax" : "dynamax");
        return true;
    }
}
