/*
 * Sets the move's power from how low the user's friendship is, leaving it at least 1.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Power is higher the less the user likes its trainer. */
public class Frustration extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            // Friendship 0 gives 255 * 2 / 5 = 102, friendship 150 gives 42, and friendship 255
            // gives 0, raised to 1.
            user.attack.setOverridePower(Math.max(1, (255 - user.pokemon.getFriendship()) * 2 / 5));
        }
        return AttackResult.proceed;
    }
}
