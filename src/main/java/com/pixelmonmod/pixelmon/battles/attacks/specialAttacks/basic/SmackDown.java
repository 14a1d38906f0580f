/*
 * After a hit, grounds a living target that is airborne or in a semi-invulnerable Sky Drop state.
 * It clears the statuses that kept the target up and marks it SmackedDown.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Flying;
import com.pixelmonmod.pixelmon.battles.status.SkyDropBase;
import com.pixelmonmod.pixelmon.battles.status.SkyDropped;
import com.pixelmonmod.pixelmon.battles.status.SmackedDown;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Knocks the target to the ground (it loses its immunity to Ground moves). */
public class SmackDown extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A target that is already SmackedDown is skipped, so the message appears only once.
        if (target.isAlive() && !target.hasStatus(StatusType.SmackedDown) && (!target.isGrounded() || SkyDropBase.isSemiInvulnerable(target))) {
            // Flying, Magnet Rise, Telekinesis and Sky Dropped are all removed before SmackedDown
            // is added.
            target.removeStatus(StatusType.Flying, StatusType.MagnetRise, StatusType.Telekinesis, StatusType.SkyDropped);
            target.addStatus(new SmackedDown(), user);
            user.bc.sendToAll("pixelmon.effect.smackdown", target.getNickname());
        }
    }
}
