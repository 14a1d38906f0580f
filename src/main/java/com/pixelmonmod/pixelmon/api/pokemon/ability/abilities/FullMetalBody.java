package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

/** Other Pokémon cannot lower the holder's stats. */
public class FullMetalBody extends PreventStatDrop {

    public FullMetalBody() {
        super("pixelmon.abilities.fullmetalbody");
    }

    /**
     * Overridden to false so this ability cannot be ignored.
     */
    @Override
    public boolean canBeIgnored() {
        return false;
    }
}
