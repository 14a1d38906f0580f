/*
 * Has a chance to put a two-turn Heal Block on a target that is still alive. The message is sent
 * only if the status was actually added.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.HealBlock;

public class PsychicNoise extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper targets) {
        if(checkChance(user.bc) && targets.isAlive()) {
            if(targets.addStatus(new HealBlock(2), user)) {
                user.bc.sendToAll("pixelmon.status.healblock", targets.getNickname());
            }
        }
    }
}
