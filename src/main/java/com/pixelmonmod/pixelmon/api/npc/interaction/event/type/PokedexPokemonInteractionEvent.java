/*
 * Sends each completed Pokédex update for a player to the NPC interaction system, with the Pokémon
 * under POKEMON.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokedexEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PokedexPokemonInteractionEvent extends InteractionEvent {

    public PokedexPokemonInteractionEvent() {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onPokedex(PokedexEvent.Post event) {
        // Updates with no player return early, because the context is built around a player.
        if (event.getPlayer() == null)
            return;

        InteractionContext context = this.createContext(event.getPlayer())
                .setContext(ContextKeys.POKEMON, event.getPokemon());
        this.triggerInteraction(context);
    }
}
