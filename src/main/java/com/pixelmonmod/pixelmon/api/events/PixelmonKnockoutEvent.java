package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.events.battles.BattleEvent;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Fired in battle when one Pokémon knocks out another.
 */
public class PixelmonKnockoutEvent extends BattleEvent {

    /**
     * The Pokémon that dealt the knockout.
     */
    public final PixelmonWrapper source;
    /**
     * The Pokémon that was knocked out.
     */
    public final PixelmonWrapper pokemon;

    public PixelmonKnockoutEvent(PixelmonWrapper source, PixelmonWrapper pokemon) {
        // The battle is taken from the knocked-out Pokémon. source is only stored and never
        // dereferenced in this constructor.
        super(pokemon.bc);
        this.source = source;
        this.pokemon = pokemon;
    }

    public PixelmonWrapper getSource() {
        return this.source;
    }

    public PixelmonWrapper getPokemon() {
        return this.pokemon;
    }
}
