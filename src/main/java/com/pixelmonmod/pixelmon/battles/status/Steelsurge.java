package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.Element;

/** Sharp steel (G-Max Steelsurge): like Stealth Rock, scaled by the effectiveness of Steel. */
public class Steelsurge extends StealthRock {

    public Steelsurge() {
        // Goes through the protected StealthRock constructor to keep its damage rule.
        super(StatusType.Steelsurge);
    }

    @Override
    protected EntryHazard getNewInstance() {
        return new Steelsurge();
    }

    @Override
    protected String getFirstLayerMessage() {
        return "pixelmon.effect.steelsurge";
    }

    @Override
    protected Element getHazardType() {
        // For example, Steel is 2x against Fairy, so a Fairy-type takes 1/4 of its max HP.
        return Element.STEEL;
    }
}
