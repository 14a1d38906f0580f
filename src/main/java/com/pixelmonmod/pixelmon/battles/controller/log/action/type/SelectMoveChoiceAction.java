/*
 * Logs the AI's weighting of move choices for one participant. The finalEvaluation flag picks
 * whether the line reads as a weighting step or as the final decision. The list is copied at
 * construction, and each MoveChoice is printed through its toString.
 */
package com.pixelmonmod.pixelmon.battles.controller.log.action.type;

import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.action.BattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Battle Action used for info logging of weighted move choices.
 */
public class SelectMoveChoiceAction extends BattleAction {
    private final Component participantName;
    protected final List<MoveChoice> moveChoices;
    private final boolean finalEvaluation;

    public SelectMoveChoiceAction(int turn, PixelmonWrapper pokemon, List<MoveChoice> moveChoices, boolean finalEvaluation) {
        super(turn);
        this.participantName = pokemon.getParticipant().getDisplayName();
        this.moveChoices = new ArrayList<>(moveChoices);
        this.finalEvaluation = finalEvaluation;
    }

    @Override
    public boolean appendLog(StringBuilder builder) {
        builder.append(this.participantName);

        // There are four possible outputs. A false flag uses the weighting wording and a true flag
        // uses the final wording. In either case an empty list prints a fixed sentence instead of
        // entries.
        if (!this.finalEvaluation) {
            if (this.moveChoices.isEmpty()) {
                builder.append(" did not give weight to the possible actions they should take.");
            } else {
                builder.append(" weighted their choices as follows:  ");

                // Each entry is followed by a semicolon and two spaces, so the line ends with a
                // trailing separator.
                for (MoveChoice moveChoice : this.moveChoices) { builder.append(moveChoice.toString()).append(";  "); }
            }
        } else if (this.moveChoices.isEmpty()) {
            builder.append(" couldn't decide if there was a best choice on which course of action to take.");
        } else {
            builder.append(" decided their best choices were:  ");

            for (MoveChoice moveChoice : this.moveChoices) { builder.append(moveChoice.toString()).append(";  "); }
        }
        return true;
    }
}
