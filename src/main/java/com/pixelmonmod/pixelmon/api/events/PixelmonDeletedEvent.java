/*
 * Holds the player, the Pokémon and a DeleteType in public final fields, so listeners can read
 * each value but cannot reassign it; the event is not cancelable.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.enums.DeleteType;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;

/**
 * This is called whenever a player loses or deletes a Pokemon.
 */
public class PixelmonDeletedEvent extends Event {

    public final ServerPlayer player;
    public final Pokemon pokemon;
    public final DeleteType deleteType;

    public PixelmonDeletedEvent(ServerPlayer player, Pokemon pokemon, DeleteType deleteType) {
        this.player = player;
        this.pokemon = pokemon;
        this.deleteType = deleteType;
    }
}
