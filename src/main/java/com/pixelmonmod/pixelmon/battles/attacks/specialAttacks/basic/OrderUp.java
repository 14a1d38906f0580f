/*
 * Boosts a stat while the user has the Commanded status and tells the move AI what that is worth.
 * applyEffect raises the stat named by the Commanded status by one stage when the chance roll
 * succeeds. weightEffect scores the same boost by handing the same choice lists to a one-stage
 * StatsEffect for that stat.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Commanded;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.List;

public class OrderUp extends SpecialAttackBase
{
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        Commanded status = (Commanded) user.getStatus(StatusType.Commanded);

        if (status != null && checkChance(user.bc))
        {
            user.getBattleStats().modifyStat(1, status.getBoostedStat(), user, true);
        }
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices)
    {
        // Choices aimed at an ally get no extra weight from this effect.
        if(userChoice.hitsAlly()) return;

        Commanded status = (Commanded) pw.getStatus(StatusType.Commanded);
        // Without the Commanded status there is no stat to score, matching applyEffect doing
        // nothing in that case.
        if(status == null) return;

        StatsEffect boost = new StatsEffect(status.getBoostedStat(), 1, true);
        boost.weightEffect(pw, userChoice, userChoices, bestUserChoices, opponentChoices, bestOpponentChoices);
    }
}
