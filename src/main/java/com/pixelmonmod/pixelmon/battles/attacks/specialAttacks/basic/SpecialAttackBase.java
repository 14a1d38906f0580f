package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;

/**
 * Base of the move effects that change how one move works (the classes in specialAttacks.basic).
 * The hooks are those of {@link EffectBase}.
 */
public abstract class SpecialAttackBase extends EffectBase {

    /**
     * Takes no arguments, so any effect can be built with a bare new.
     */
    public SpecialAttackBase() {
    }
}
