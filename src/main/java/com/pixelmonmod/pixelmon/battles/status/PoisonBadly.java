/*
 * Bad poison built on Poison. It reuses the shared poison helper with its own instance and
 * message. It overrides getDamagePercent with a turn counter, which the base applyRepeatedEffect
 * advances once per end of turn. Switching out and the end of battle reset that counter.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.nbt.CompoundTag;

/**
 * Bad poison: loses n/16 of max HP at the end of the n-th turn; the count starts again when the
 * holder switches out or the battle ends.
 */
public class PoisonBadly extends Poison {

    /**
     * Transient, so it is left out of serialization, and restoreFromNBT also starts a fresh
     * instance at 0.
     */
    public transient int effectTurns = 0;

    public PoisonBadly() {
        super(StatusType.PoisonBadly);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (this.checkChance(user.bc)) {
            poisonBadly(user, target, user.attack, true);
        }
    }

    public static boolean poisonBadly(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage) {
        return poison(user, target, attack, showMessage, new PoisonBadly(), "pixelmon.effect.badlypoisoned");
    }

    @Override
    protected float getDamagePercent(PixelmonWrapper pw) {
        // Advances before computing and is capped at 15: turn 1 gives 6.25 percent, turn 3 gives
        // 18.75, and from turn 15 on it stays at 93.75.
        this.effectTurns = Math.min(15, this.effectTurns + 1);
        return 100f * this.effectTurns / 16;
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper outgoing, PixelmonWrapper incoming) {
        // Reset so the n/16 count starts again at 1 the next time damage is dealt.
        this.effectTurns = 0;
    }

    @Override
    public void onEndOfBattle(PixelmonWrapper pw) {
        this.effectTurns = 0;
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        return new PoisonBadly();
    }

    @Override
    protected StatusPersist copyNew() {
        return new PoisonBadly();
    }
}
