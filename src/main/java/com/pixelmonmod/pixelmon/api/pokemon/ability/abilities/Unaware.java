/*
 * Ability that, for every user and target pair, reports that stat stages of the target are
 * ignored, and marks itself ignorable.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Unaware extends AbstractAbility {

    @Override
    public boolean ignoresTargetStatStages(PixelmonWrapper user, PixelmonWrapper target) {
        // Neither argument is read, so the result never depends on which side holds this ability.
        return true;
    }

    @Override
    public boolean canBeIgnored() {
        return true;
    }
}
