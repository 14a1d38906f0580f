package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Deals a set amount of damage (Dragon Rage 40, Sonic Boom 20); also the base of the other fixed-damage moves. */
public class DoSetDamage extends SpecialAttackBase {

    public int damage;

    /**
     * Leaves damage at 0 for subclasses that compute it in getDamage, such as Counter.
     */
    public DoSetDamage() {
    }

    public DoSetDamage(int damage) {
        this.damage = damage;
    }

    /** The damage the move deals to target. */
    public int getDamage(PixelmonWrapper user, PixelmonWrapper target) {
        return this.damage;
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // Moves with no power get power 1, so a damage value is produced for modifyDamage to
        // replace.
        if (user.attack.getMove().getBasePower() <= 0) {
            user.attack.setOverridePower(1);
        }
        return AttackResult.proceed;
    }

    @Override
    public int modifyDamage(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // The calculated damage is ignored; only the fixed amount is dealt.
        return this.getDamage(user, target);
    }
}
