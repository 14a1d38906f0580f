/*
 * Records a participant switching its current Pokémon out for another.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.PokemonRelatedBattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SwitchAction extends PokemonRelatedBattleAction {
    public PixelmonWrapper switchingTo;

    public SwitchAction(int turn, PixelmonWrapper pokemon, PixelmonWrapper switchingTo) {
        super(turn, pokemon);
        // Stores switchingTo.copy() in place of the wrapper passed in, so switchingTo must be
        // non-null.
        this.switchingTo = switchingTo.copy();
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // Prints "<participant> switching from <current> to <incoming>", with the current Pokémon
        // taken through getPokemon().
        builder.append(getParticipant().getDisplayName()).append(" switching from ")
                .append(getPokemon().getPokemonName()).append(" to ").append(switchingTo.getPokemonName());
        return true;
    }
}
