package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.Element;

/** Electric moves heal the holder by 1/4 of its max HP instead of hurting it. */
public class VoltAbsorb extends Absorb {

    public VoltAbsorb() {
        // Electric moves trigger the shared absorb behaviour with this message key.
        super(Element.ELECTRIC, "pixelmon.abilities.voltabsorb");
    }
}
