/*
 * GlaiveRushLock is a status tied to one stored wrapper. Any move whose target is that same
 * wrapper gets double power and an accuracy value of -2. It is removed as soon as the holder uses
 * a move with no GlaiveRush effect. The AI weighting favours a choice more when the best available
 * choices have poor accuracy.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.GlaiveRush;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class GlaiveRushLock extends StatusBase {
    /**
     * The field is transient, so it is not saved. With the no-argument constructor it stays null.
     */
    private transient PixelmonWrapper target;

    public GlaiveRushLock() {
        super(StatusType.GlaiveRush);
    }

    public GlaiveRushLock(PixelmonWrapper target) {
        super(StatusType.GlaiveRush);
        this.target = target;
    }

    @Override
    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        // This is an identity comparison, so only moves aimed at the same wrapper object are
        // changed.
        if (target == this.target) {
            return new int[] { power * 2, -2 };
        }
        return new int[] { power, accuracy };
    }

    @Override
    public void onAttackUsed(PixelmonWrapper user, Attack attack) {
        if(!attack.getMove().hasEffect(GlaiveRush.class)) {
            user.removeStatus(this);
        }
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // Choices that hit an ally get no weight from this status.
        if (userChoice.hitsAlly()) return;

        MoveChoice maxAccuracyChoice = null;
        for (MoveChoice choice : bestUserChoices) {
            // The strict comparison keeps the first choice when accuracies tie.
            if (maxAccuracyChoice == null || maxAccuracyChoice.result.accuracy < choice.result.accuracy) {
                maxAccuracyChoice = choice;
            }
        }

        if (maxAccuracyChoice != null) {
            int accuracy = maxAccuracyChoice.result.accuracy;

            // Weight rises by the accuracy shortfall, so 85 accuracy adds 15. Values of 0 or
            // below, and 100 or above, are skipped.
            if (accuracy  < 100 && accuracy > 0) {
                userChoice.raiseWeight(100 - maxAccuracyChoice.result.accuracy);
                userChoice.raiseTier(maxAccuracyChoice.tier);
            }
        }

    }
}
