package com.pixelmonmod.pixelmon.battles.attacks.animations.particles;

import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationData;

import java.util.function.Supplier;

/**
 * The kinds of animation data; the ordinal is sent to the client.
 */
public enum EffectType {
    /**
     * The ordinal is sent, so new kinds belong at the end. The supplier gives a blank instance
     * used to read the data.
     */
    STAT_CHANGE(AttackStatChange.StatChangeData::new);

    private final Supplier<AttackAnimationData> dataSupplier;

    EffectType(Supplier<AttackAnimationData> dataSupplier) {
        this.dataSupplier = dataSupplier;
    }

    public Supplier<AttackAnimationData> getDataSupplier() {
        return this.dataSupplier;
    }
}
