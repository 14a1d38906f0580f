package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Moves used by or on the holder always hit, even in a semi-invulnerable turn (accuracy -2). */
public class NoGuard extends AbstractAbility {

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Accuracy -2 means a sure hit that also reaches a semi-invulnerable target. The incoming
        // accuracy is discarded.
        return new int[]{power, -2};
    }

    @Override
    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // The same applies on the receiving side, so moves aimed at the holder also never miss.
        return new int[]{power, -2};
    }
}
