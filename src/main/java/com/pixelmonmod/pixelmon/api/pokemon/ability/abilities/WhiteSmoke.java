package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

/** Other Pokémon cannot lower the holder's stats. */
public class WhiteSmoke extends PreventStatDrop {

    public WhiteSmoke() {
        // The shared stat-drop guard is used with this message key.
        super("pixelmon.abilities.whitesmoke");
    }
}
