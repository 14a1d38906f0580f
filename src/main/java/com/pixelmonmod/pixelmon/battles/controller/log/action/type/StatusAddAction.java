/*
 * Records a status being put on a Pokémon, holding the status as it stood when the entry was made.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

public class StatusAddAction extends BattleAction {
    protected final String pokemonName;
    protected final StatusBase status;


    public StatusAddAction(int turn, PixelmonWrapper pokemon, StatusBase status) {
        super(turn);
        pokemonName = pokemon.getPokemonName();
        // Stores the result of status.copy() rather than the object passed in, so status must be
        // non-null here.
        this.status = status.copy();
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // The text after "was given status" is whatever the stored status's toString returns.
        builder.append(pokemonName).append(" was given status ").append(status.toString());
        return true;
    }
}
