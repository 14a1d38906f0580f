/*
 * Has no battle effect of its own. Each of its six overrides returns false, so any check that
 * consults these flags refuses to copy, receive, entrain, trace, swap or disable this ability.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/**
 * <p>This Ability cannot be role played, received, entrained, traced, swapped or disabled.</p>
 */
public class RKSSystem extends AbstractAbility {

    @Override
    public boolean canBeRoleplayed() {
        return false;
    }

    @Override
    public boolean canBeReceived() {
        return false;
    }

    @Override
    public boolean canBeEntrained() {
        return false;
    }

    @Override
    public boolean canBeTraced() {
        return false;
    }

    @Override
    public boolean canBeSwapped() {
        return false;
    }

    @Override
    public boolean canBeDisabled() {
        return false;
    }
}
