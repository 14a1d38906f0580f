package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Jump Kick, High Jump Kick, Axe Kick: the user loses half of its max HP if it misses. */
public class JumpKick extends SpecialAttackBase {

    @Override
    public void applyMissEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // A user that has already fainted takes no crash damage. Otherwise it loses half its max
        // HP, dealt by itself as CRASH damage.
        if (user.isAlive()) {
            user.bc.sendToAll("pixelmon.effect.crash", user.getNickname());
            user.doBattleDamage(user, user.getPercentMaxHealth(50), DamageTypeEnum.CRASH);
        }
    }
}
