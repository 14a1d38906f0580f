package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Foes cannot switch out (unless they have Shadow Tag too). */
public class ShadowTag extends AbstractAbility {

    @Override
    public boolean preventsSwitchingOpponent(PixelmonWrapper pokemon, PixelmonWrapper opponent) {
        // A foe that also has Shadow Tag is not trapped; every other foe is.
        return !(opponent.getBattleAbility() instanceof ShadowTag);
    }
}
