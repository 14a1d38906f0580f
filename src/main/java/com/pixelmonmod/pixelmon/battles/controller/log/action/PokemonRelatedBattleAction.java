package com.pixelmonmod.pixelmon.battles.controller.log.action;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * This class represents a battle action which has a Pixelmon which is not the recipient behind it.<br>
 * These actions generally end up being executed by a pokemon and NOT being targeted to it.
 */
public abstract class PokemonRelatedBattleAction extends BattleAction {
    protected final PixelmonWrapper pokemon;

    protected PokemonRelatedBattleAction(int turn, PixelmonWrapper pokemon) {
        super(turn);
        // A null pokemon is kept as null; otherwise a copy is stored, so the log keeps the state
        // at the moment the action was recorded.
        this.pokemon = pokemon == null ? null : pokemon.copy();
    }

    public PixelmonWrapper getPokemon() {
        return pokemon;
    }

    /**
     * Throws if the action was built with a null pokemon.
     */
    public BattleParticipant getParticipant() {return this.pokemon.getParticipant();}
}
