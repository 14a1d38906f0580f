/*
 * Records a field-wide status being added, together with the Pokémon that caused it or a fixed
 * label when no Pokémon did.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;

public class GlobalStatusAddAction extends BattleAction {
    protected final String pokemonName;
    protected final GlobalStatusBase status;

    public GlobalStatusAddAction(int turn, PixelmonWrapper cause, GlobalStatusBase status) {
        super(turn);
        // A non-null cause contributes its Pokémon name; a null cause falls to the else branch and
        // stores the label "global battle effect".
        if (cause != null) this.pokemonName = cause == null ? "Global Effect" : cause.getPokemonName();
        else pokemonName = "global battle effect";
        this.status = status;
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // The status is printed through its toString, so the text depends on how the concrete
        // status class renders itself.
        builder.append("Global status added ").append(status.toString()).append(" by ").append(pokemonName);
        return true;
    }
}
