package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;

/** Water moves heal the holder by 1/4 of its max HP instead of hurting it. */
public class WaterAbsorb extends Absorb {

    public WaterAbsorb() {
        // Water moves trigger the shared absorb behaviour with this message key.
        super(Element.WATER, "pixelmon.abilities.waterabsorb");
    }
}
