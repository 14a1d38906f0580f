/*
 * Doubles the move's base power for each earlier Fury Cutter the same user used in a row, capping
 * power at 160, and starts the chain over after a miss.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Map;
import java.util.WeakHashMap;

/** Power doubles with each consecutive successful use (up to 160). */
public class FuryCutter extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (true) {
            // The shift doubles once per use; with base 40 the chain gives 40, 80, 160, then stays
            // at 160; the shift is also limited to 4.
            user.attack.setOverridePower(Math.min(160, user.attack.getMove().getBasePower() << Math.min(4, consecutive(user))));
        }
        return AttackResult.proceed;
    }

    /**
     * Keyed per user for this move instance; weak keys let entries go away with their wrappers,
     * and the transient field may come back null after deserialization.
     */
    private transient Map<PixelmonWrapper, Integer> counts = new WeakHashMap<>();

    /** How many times in a row before this use the user hit with Fury Cutter. */
    private int consecutive(PixelmonWrapper user) {
        // Recreated lazily, since the field initializer does not run when the object is
        // deserialized.
        if (this.counts == null) {
            this.counts = new WeakHashMap<>();
        }
        // Any other last move, or none, starts the chain at 0.
        boolean repeated = user.lastAttack != null && user.lastAttack.isAttack(AttackRegistry.FURY_CUTTER);
        int count = repeated ? this.counts.getOrDefault(user, 0) : 0;
        // Stores the count for the next use before returning the old one, so the first use returns
        // 0 and the next returns 1.
        this.counts.put(user, count + 1);
        return count;
    }

    @Override
    public void applyMissEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Removing the entry after a miss means the next use starts from 0 even when the last move
        // was Fury Cutter.
        if (this.counts != null) {
            this.counts.remove(user);
        }
    }
}
