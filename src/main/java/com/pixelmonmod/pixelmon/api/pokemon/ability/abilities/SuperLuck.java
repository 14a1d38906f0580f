/*
 * Gives one critical-hit stage adjustment for any user.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SuperLuck extends AbstractAbility {
    @Override
    public int adjustCritStage(PixelmonWrapper user) {
        return 1;
    }
}
