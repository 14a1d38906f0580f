/*
 * Records a Pokémon mega evolving into a named form; the Pokémon's name and the form string are
 * both fixed when the entry is created.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class MegaEvolveAction extends BattleAction {
    protected final String pokemonName;
    protected final String newForm;

    public MegaEvolveAction(int turn, PixelmonWrapper pokemon, String form) {
        super(turn);
        pokemonName = pokemon.getPokemonName();
        newForm = form;
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // The form is appended as given, so a null form prints as "null".
        builder.append(pokemonName).append(" has mega evolved into ").append(newForm);
        return true;
    }
}
