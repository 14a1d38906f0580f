package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.SkyDropped;
import com.pixelmonmod.pixelmon.battles.status.SkyDropping;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Carries the target into the air on the first turn (neither can act), then drops it. Fails on allies, substitutes and Pokémon of 200 kg or more. */
public class SkyDrop extends MultiTurnCharge {

    @Override
    protected String getChargeMessage() {
        return "pixelmon.effect.skydrop";
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // A fresh use (not a continuing one) resets the turn count to 0, the lift turn that
        // isLifting checks for.
        if (!this.doesPersist(user)) {
            // the lift turn (see isLifting)
            this.setTurnCount(user, 0);
        }
        // These checks only apply when the move is not persisting, so a drop turn is never refused
        // for them. Weight is compared against 200 (kg, per the class comment).
        if (!this.doesPersist(user) && (target.isSameTeam(user) || target.getWeight() >= 200 || target.hasSubstitute() || target.isDynamax()
                || user.bc.globalStatusController.hasStatus(StatusType.Gravity))) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    protected boolean skipsCharge(PixelmonWrapper user) {
        return false;
    }

    /** The lift takes the target: it can miss and be blocked. */
    @Override
    public boolean chargesNow(PixelmonWrapper user) {
        return false;
    }

    @Override
    protected void onCharge(PixelmonWrapper user, PixelmonWrapper target) {
        // The user's SkyDropping holds the target, so onRelease can find the carried Pokémon and
        // free it.
        user.addStatus(new SkyDropping(target), user);
        target.addStatus(new SkyDropped(), user);
        // a lifted Pokémon is no longer the centre of attention
        target.removeStatus(StatusType.FollowMe);
    }

    @Override
    protected void onRelease(PixelmonWrapper user, PixelmonWrapper target) {
        // -1 makes isLifting false for this user from the release on.
        this.setTurnCount(user, -1);
        SkyDropping dropping = (SkyDropping) user.getStatus(StatusType.SkyDropping);
        // A user without the status has nothing to free; only a found SkyDropping clears its
        // target's SkyDropped.
        if (dropping != null) {
            user.removeStatus(dropping);
            dropping.getTarget().removeStatus(StatusType.SkyDropped);
        }
    }

    /** Whether user is lifting its target (the first turn, before it carries it): Sky Drop touches the target only when it drops it. */
    public boolean isLifting(PixelmonWrapper user) {
        return !this.doesPersist(user) && this.getTurnCount(user) == 0;
    }

    /**
     * True if any effect of attack is a SkyDrop whose user is still on its lift turn.
     */
    public static boolean isLifting(Attack attack, PixelmonWrapper user) {
        for (EffectBase effect : attack.getEffects()) {
            if (effect instanceof SkyDrop skyDrop && skyDrop.isLifting(user)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        AttackResult result = super.applyEffectDuring(user, target);
        // Only when the base charge logic says proceed: Flying-types then take no effect, and the
        // result turns into a failure.
        if (result == AttackResult.proceed && target.hasType(Element.FLYING)) {
            user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
            return AttackResult.failed;
        }
        return result;
    }
}
