/*
 * Logs a switch from the active Pokémon to another one. It keeps the wrappers returned by copy()
 * for both, and appendLog reads the participant and both Pokémon names from them.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.PokemonRelatedBattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SwitchAction extends PokemonRelatedBattleAction {
    public PixelmonWrapper switchingTo;

    public SwitchAction(int turn, PixelmonWrapper pokemon, PixelmonWrapper switchingTo) {
        super(turn, pokemon);
        // The parent class accepts a null Pokémon, but here a null switchingTo throws a
        // NullPointerException.
        this.switchingTo = switchingTo.copy();
    }

    @Override
    public boolean appendLog(StringBuilder builder) {
        builder.append(this.getParticipant().getName().getString())
                .append(" switching from ")
                .append(this.getPokemon().getPokemonName())
                .append(" to ")
                .append(this.switchingTo.getPokemonName());
        return true;
    }
}
