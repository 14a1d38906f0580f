package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;

/** Marks a move whose effects act on the user only. */
public class OnlyUser extends EffectBase {

    public OnlyUser() {
    }

    /**
     * Returns true whatever the target is.
     */
    @Override
    public boolean isUser() {
        return true;
    }
}
