/*
 * Keeps grounded opponents from switching out.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Grounded foes cannot switch out. */
public class ArenaTrap extends AbstractAbility {

    @Override
    public boolean preventsSwitchingOpponent(PixelmonWrapper pokemon, PixelmonWrapper opponent) {
        // The answer depends only on the opponent; the holder's own state is not checked.
        return opponent.isGrounded();
    }
}
