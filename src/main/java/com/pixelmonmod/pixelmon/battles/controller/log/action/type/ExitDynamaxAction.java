/*
 * Counterpart to the dynamax entry: records a Pokémon returning from dynamax or, when the flag is
 * set, from gigantamax.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.PokemonRelatedBattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ExitDynamaxAction extends PokemonRelatedBattleAction {
    protected final boolean gigantamax;

    public ExitDynamaxAction(int turn, PixelmonWrapper pokemon, boolean gigantamax) {
        super(turn, pokemon);
        this.gigantamax = gigantamax;
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // For example, with the flag set this prints "<name> has un-gigantamaxed"; the name comes
        // from getPokemon() at log time.
        builder.append(getPokemon().getPokemonName()).append(" has un-").append(gigantamax ? "gigantamaxed" : "dynamaxed");
        return true;
    }
}
