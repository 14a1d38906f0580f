/*
 * Logs a participant leaving the battle. Only the fleeing Pokémon is passed in, and the parent
 * class stores its copy.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.PokemonRelatedBattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class FleeAction extends PokemonRelatedBattleAction {
    public FleeAction(int turn, PixelmonWrapper pokemon) { super(turn, pokemon); }

    @Override
    public boolean appendLog(StringBuilder stringBuilder) {
        // getString turns the name component into plain text.
        stringBuilder.append(this.getParticipant().getName().getString())
                .append(" fled the battle");
        return true;
    }
}
