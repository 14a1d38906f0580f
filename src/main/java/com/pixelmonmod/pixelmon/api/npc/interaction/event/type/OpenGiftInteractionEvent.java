/*
 * Fires an NPC interaction when a player receives a Pokémon whose cause string is Christmas,
 * passing that Pokémon under POKEMON.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class OpenGiftInteractionEvent extends InteractionEvent {

    public OpenGiftInteractionEvent() {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onKnockOut(PokemonReceivedEvent event) {
        // The match ignores case, so Christmas, christmas and CHRISTMAS all pass; any other cause
        // returns here.
        if (!event.getCause().equalsIgnoreCase("Christmas"))
            return;

        InteractionContext context = this.createContext(event.getPlayer())
                .setContext(ContextKeys.POKEMON, event.getPokemon());
        this.triggerInteraction(context);
    }
}
