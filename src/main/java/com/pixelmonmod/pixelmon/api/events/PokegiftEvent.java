/*
 * Cancelable Forge event naming the giving player, the receiving player and the Pokémon handed
 * over. All three are final and set at construction, so listeners can only read them or cancel the
 * event.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class PokegiftEvent extends Event {

    private final ServerPlayer giver;
    private final ServerPlayer receiver;
    private final Pokemon pokemon;

    public PokegiftEvent(ServerPlayer giver, ServerPlayer receiver, Pokemon pokemon) {
        this.giver = giver;
        this.receiver = receiver;
        this.pokemon = pokemon;
    }

    public ServerPlayer getGiver() {
        return giver;
    }

    public ServerPlayer getReceiver() {
        return receiver;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

}
