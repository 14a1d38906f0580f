/*
 * Records the side that controls a Pokémon fleeing the battle.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.PokemonRelatedBattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class FleeAction extends PokemonRelatedBattleAction {

    public FleeAction(int turn, PixelmonWrapper pokemon) {
        super(turn, pokemon);
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // Only the participant's display name is printed, not the Pokémon's; it is taken from
        // getParticipant() when the log is written.
        builder.append(getParticipant().getDisplayName()).append(" fled the battle");
        return true;
    }
}
