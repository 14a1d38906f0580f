/*
 * Exchanges every stat stage between the user and the target in one step, then announces it.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Swaps all stat changes with the target. */
public class HeartSwap extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // The user's stages are read before setStages replaces them, so the target can receive
        // them.
        int[] stages = user.getBattleStats().getStages();
        user.getBattleStats().setStages(target.getBattleStats().getStages());
        target.getBattleStats().setStages(stages);
        user.bc.sendToAll("pixelmon.effect.heartswap", user.getNickname());
    }
}
