package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

/** Other Pokémon cannot lower the holder's stats. */
public class ClearBody extends PreventStatDrop {

    public ClearBody() {
        // The only thing this class sets is the message key passed to PreventStatDrop.
        super("pixelmon.abilities.clearbody");
    }
}
