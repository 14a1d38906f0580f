/*
 * Records healing with the amount and the health values before and after.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class HealPokemonAction extends BattleAction {
    protected final String participantName;
    protected final int amount;
    protected final int healthBefore;
    protected final int healthAfter;

    public HealPokemonAction(int turn, PixelmonWrapper pokemon, int amount, int healthBefore, int healthAfter) {
        super(turn);
        // The name stored and later printed is the display name of the Pokémon's participant.
        participantName  = pokemon.getParticipant().getDisplayName();
        this.amount = amount;
        this.healthBefore = healthBefore;
        this.healthAfter = healthAfter;
    }

    @Override public boolean appendLog(StringBuilder builder) {
        // For example, amount 20, before 30 and after 50 print "<name> was healed by 20 before: 30
        // after: 50"; all three numbers are printed as given, not recomputed.
        builder.append(participantName).append(" was healed by ").append(amount);
        builder.append(" before: ").append(healthBefore);
        builder.append(" after: ").append(healthAfter);
        return true;
    }
}
