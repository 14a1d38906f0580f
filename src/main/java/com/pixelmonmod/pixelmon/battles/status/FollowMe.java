/*
 * The user gives itself a status that redirects opposing moves toward it until the end of the
 * turn, when the repeated hook removes it. The protected constructor lets a subclass reuse the
 * redirection under its own status type.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.SkyDrop;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Follow Me / Rage Powder: the opponents' single-target moves are drawn to the holder this turn. */
public class FollowMe extends StatusBase {

    public FollowMe() {
        this(StatusType.FollowMe);
    }

    protected FollowMe(StatusType type) {
        super(type);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        user.addStatus(new FollowMe(), user);
        user.bc.sendToAll("pixelmon.effect.followme", user.getNickname());
    }

    @Override
    public boolean redirectsAttack(PixelmonWrapper holder, PixelmonWrapper user, Attack attack) {
        // No redirection for the holder's own moves or its allies' moves, or while it is fainted
        // or in the semi-invulnerable part of Sky Drop.
        if (holder == user || holder.isSameTeam(user) || !holder.isAlive() || SkyDropBase.isSemiInvulnerable(holder)) {
            return false;
        }
        // Spread moves, self-targeting moves and Sky Drop keep their own targets.
        if (attack.getMove().getTargetingInfo().hitsAll || attack.getMove().getTargetingInfo().onlyHitsSelf() || attack.hasEffect(SkyDrop.class)) {
            return false;
        }
        // Checked last: the attacker's ability may refuse the redirection.
        return !user.getBattleAbility().preventsRedirection(user, attack);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.removeStatus(this, false);
    }
}
