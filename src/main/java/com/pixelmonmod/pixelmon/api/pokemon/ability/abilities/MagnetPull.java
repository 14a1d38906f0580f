/*
 * Stops opposing Steel-type Pokémon from switching out.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/** Steel-type foes cannot switch out. */
public class MagnetPull extends AbstractAbility {

    @Override
    public boolean preventsSwitchingOpponent(PixelmonWrapper pokemon, PixelmonWrapper opponent) {
        // Any Steel typing counts, including a dual type such as Steel/Flying; other foes may
        // switch.
        return opponent.hasType(Element.STEEL);
    }
}
