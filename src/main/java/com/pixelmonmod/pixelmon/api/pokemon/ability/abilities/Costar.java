/*
 * On switch-in, picks the ally whose score is highest. The score is its stat increases plus
 * crit-stage adjustments from its statuses. The ability copies that ally's battle stat changes and
 * its ChiStrike, LaserFocus and Pumped statuses onto the holder.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.List;

public class Costar extends AbstractAbility
{
    public void applySwitchInEffect(PixelmonWrapper pw)
    {
        // Find the ally with the highest sum of stat increases
        PixelmonWrapper chosenAlly = null;
        int statIncreases = 0;
        for (PixelmonWrapper ally : pw.getTeamPokemonExcludeSelf())
        {
            int allyStatIncreases = ally.getBattleStats().getSumIncreases();
            for (StatusBase status : ally.getStatuses())
            {
                // Each status adds its crit-stage adjustment for that ally to the score.
                allyStatIncreases += status.adjustCritStage(ally);
            }

            // Strict > with a start of 0 means a score must be positive to be chosen, and ties
            // keep the earlier ally. For example, scores 2 and 2 pick the first.
            if (allyStatIncreases > statIncreases)
            {
                statIncreases = allyStatIncreases;
                chosenAlly = ally;
            }
        }

        if (chosenAlly != null)
        {
            sendActivatedMessage(pw);
            pw.bc.sendToAll("pixelmon.effect.psycheup", pw.getNickname(), chosenAlly.getNickname());

            // Copy stat changes
            pw.getBattleStats().copyStats(chosenAlly.getBattleStats());
            for (StatusType type : copiedStatuses())
            {
                StatusBase status = chosenAlly.getStatus(type);
                // The holder's own status of each type is removed first, so one the ally lacks
                // ends up cleared rather than kept.
                pw.removeStatus(type);
                if (status != null) pw.addStatus(status.copy(), pw);
            }
        }
    }

    public static List<StatusType> copiedStatuses()
    {
        return List.of(StatusType.ChiStrike, StatusType.LaserFocus, StatusType.Pumped);
    }
}
