package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/** A move that charges on the first turn and hits on the second (a Power Herb skips the charge). */
public class MultiTurnCharge extends MultiTurnSpecialAttackBase {

    /** The message sent on the charging turn. */
    protected String getChargeMessage() {
        return "pixelmon.effect.charging";
    }

    /** Whether the charging turn is skipped (Power Herb; the weather for some moves). */
    protected boolean skipsCharge(PixelmonWrapper user) {
        // Outside simulate mode this call may use up the held item; applyEffectDuring relies on
        // that.
        return user.getUsableHeldItem().affectMultiturnMove(user);
    }

    /** Whether this use only charges: the charging turn neither misses nor is blocked by the target. */
    public boolean chargesNow(PixelmonWrapper user) {
        // Asked as the AI asks (simulateMode), so that the question uses up no Power Herb.
        boolean simulate = user.bc.simulateMode;
        user.bc.simulateMode = true;
        boolean skips = this.skipsCharge(user);
        user.bc.simulateMode = simulate;
        // A move that already persists is on its hitting turn. So only a first use with no skip
        // charges.
        return !this.doesPersist(user) && !skips;
    }

    /** Extra effect of the charging turn (stat raises, semi-invulnerability). */
    protected void onCharge(PixelmonWrapper user, PixelmonWrapper target) {
    }

    /** The move hits after charging. */
    protected void onRelease(PixelmonWrapper user, PixelmonWrapper target) {
    }

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // On first use the count starts at 2 and the decrement makes it 1, the charging turn. The
        // next use makes it 0 and hits.
        if (!this.doesPersist(user)) {
            this.setPersists(user, true);
            this.setTurnCount(user, 2);
        }
        this.decrementTurnCount(user);
        if (this.getTurnCount(user) == 1) {
            user.bc.sendToAll(this.getChargeMessage(), user.getNickname());
            // Asked in simulate mode first, so the item is not used up before onCharge runs.
            boolean simulate = user.bc.simulateMode;
            user.bc.simulateMode = true;
            boolean skips = this.skipsCharge(user);
            user.bc.simulateMode = simulate;
            // Runs even when the charge is skipped, so the charging turn's extra effect still
            // happens.
            this.onCharge(user, target);
            if (!skips) {
                // The move keeps persisting with count 1, so next turn's use releases it.
                return AttackResult.charging;
            }
            // Uses up the Power Herb if onCharge has not already done so.
            this.skipsCharge(user);
        }
        // It persists until every target had its hit (applyEffectAfterAllTargets), so that a second target is hit too (Razor Wind).
        this.setTurnCount(user, 0);
        this.onRelease(user, target);
        return AttackResult.proceed;
    }

    /** A charged move that misses or is blocked when it would hit is over (it is not used again next turn). */
    @Override
    public void applyMissEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Only a persisting move ends here. onRelease gets no target.
        if (this.doesPersist(user)) {
            this.setTurnCount(user, 0);
            this.onRelease(user, null);
        }
    }

    @Override
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
        // Persistence ends only after the hit; on the charging turn the count is still 1.
        if (this.doesPersist(user) && this.getTurnCount(user) <= 0) {
            this.setPersists(user, false);
        }
    }

    @Override
    public void removeEffect(PixelmonWrapper user) {
        // The base ends persistence first, then onRelease runs with no target.
        super.removeEffect(user);
        this.onRelease(user, null);
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // A move that has to charge has its weight halved: 40 becomes 20.
        if (!this.skipsCharge(pw)) {
            userChoice.raiseWeight(-userChoice.weight / 2);
        }
    }
}
