/*
 * Doubles the move's base power when the user's previous move failed. applyEarlyEffect records for
 * each user whether its last attack's result was a failure, and applyEffectStart later reads that
 * flag. The early hook must therefore have run for the user before the boost can apply.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Map;
import java.util.WeakHashMap;

/** Double power if the user's previous move failed. */
public class StompingTantrum extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (this.failed != null && this.failed.getOrDefault(user, false)) {
            // Example: base power 75 becomes 150.
            user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        return AttackResult.proceed;
    }

    /**
     * Weak keys keep the map from holding battle wrappers alive. Being transient, the field can be
     * null, which is why both methods check it.
     */
    private transient Map<PixelmonWrapper, Boolean> failed = new WeakHashMap<>();

    @Override
    public void applyEarlyEffect(PixelmonWrapper user) {
        if (this.failed == null) {
            this.failed = new WeakHashMap<>();
        }
        // A missing last attack or a missing result counts as not failed.
        this.failed.put(user, user.lastAttack != null && user.lastAttack.moveResult != null && user.lastAttack.moveResult.result.isFailure());
    }
}
