package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.GlaiveRush;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** Applied while the user is locked into Glaive Rush. The user's attacks against the Glaive Rush target get double power and are sure-hits
 * while this is applied, but the status is removed as soon as the user uses a move other than Glaive Rush. */
public class GlaiveRushLock extends StatusBase
{
    private transient PixelmonWrapper target;

    public GlaiveRushLock() { super(StatusType.GlaiveRush); }

    /** @param target The target of Glaive Rush so we only boost attacks against them. */
    public GlaiveRushLock(PixelmonWrapper target) {
        super(StatusType.GlaiveRush);
        this.target = target;
    }

    /** Doubles attack power against the target only, and makes hits against the target sure-hits. */
    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        // Reference comparison. Attacks on any other Pokemon keep their power and accuracy.
        if(target != this.target) return new int[] {power, accuracy};
        return new int[] {power * 2, -2};
    }

    /** Remove the status unless the user used Glaive Rush again. */
    @Override
    public void onAttackUsed(PixelmonWrapper user, Attack attack) {
        // Runs after every attack, so the lock lasts only while Glaive Rush is used on consecutive
        // turns.
        if(attack.getMove().hasEffect(GlaiveRush.class)) return;
        user.removeStatus(this);
    }

    /** Favour this choice when the best available moves are inaccurate. */
    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        if(userChoice.hitsAlly()) return;   //No allies
        MoveChoice tiered = null;
        // Picks the most accurate of the best choices. On a tie the first one found is kept.
        for(MoveChoice c : bestUserChoices) if(tiered == null || tiered.result.accuracy < c.result.accuracy) tiered = c;
        if(tiered == null) return;
        int accuracy = tiered.result.accuracy;
        // Weight rises by the accuracy shortfall: a best move at 70% adds 30. An accuracy of 100
        // or more, or of 0 or less, adds nothing.
        if(accuracy >= 100 || accuracy <= 0) return;
        userChoice.raiseWeight(100 - tiered.result.accuracy);
        userChoice.raiseTier(tiered.tier);
    }
}
