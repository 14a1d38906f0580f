/*
 * A self-applied status: applyEffect adds it once, and modifyPowerAndAccuracyTarget then changes
 * the listed moves when they target the holder.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** The user has shrunk: Stomp, Body Slam and similar moves never miss it and do double damage. */
public class Minimize extends StatusBase {

    public Minimize() {
        super(StatusType.Minimize);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Using the move again while minimized adds nothing and does not fail the move.
        if (!user.hasStatus(this.type)) {
            user.addStatus(new Minimize(), user);
        }
    }

    @Override
    public boolean isUser() {
        return true;
    }

    @Override
    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Only the eight listed moves are changed; any other move keeps its power and accuracy.
        if (attack.isAttack(AttackRegistry.STOMP, AttackRegistry.BODY_SLAM, AttackRegistry.DRAGON_RUSH, AttackRegistry.HEAT_CRASH, AttackRegistry.HEAVY_SLAM,
                AttackRegistry.FLYING_PRESS, AttackRegistry.MALICIOUS_MOONSAULT, AttackRegistry.STEAMROLLER)) {
            // -1 replaces the move's accuracy; e.g. Stomp at 65 power becomes {130, -1}.
            return new int[]{power * 2, -1};
        }
        return new int[]{power, accuracy};
    }
}
