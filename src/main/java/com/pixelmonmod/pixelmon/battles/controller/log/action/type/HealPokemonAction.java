/*
 * Logs a heal using the amount and the health before and after it. All three values come from the
 * caller and are not computed here.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.network.chat.Component;

public class HealPokemonAction extends BattleAction {
    protected final Component participantName;
    protected final int amount;
    protected final int healthBefore;
    protected final int healthAfter;

    public HealPokemonAction(int turn, PixelmonWrapper pokemon, int amount, int healthBefore, int healthAfter) {
        super(turn);
        // Only the participant's name is kept, so the line names the trainer side and not the
        // healed Pokémon.
        this.participantName = pokemon.getParticipant().getName();
        this.amount = amount;
        this.healthBefore = healthBefore;
        this.healthAfter = healthAfter;
    }

    @Override
    public boolean appendLog(StringBuilder builder) {
        // For example, an amount of 20, before 30 and after 50 gives "<name> was healed by 20
        // before: 30 after: 50". The three numbers are not checked against each other.
        builder.append(this.participantName)
                .append(" was healed by ")
                .append(this.amount)
                .append(" before: ")
                .append(this.healthBefore)
                .append(" after: ")
                .append(this.healthAfter);
        return true;
    }
}
