/*
 * Fires an interaction for the player whenever EvolveEvent.Post reaches the Pixelmon bus, carrying
 * the evolved Pokemon.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EvolvePokemonInteractionEvent extends InteractionEvent
{
    public EvolvePokemonInteractionEvent()
    {
        super(Pixelmon.EVENT_BUS);
    }

    /**
     * MONITOR priority runs after every other priority, so this listener sees the event only once
     * other listeners have finished with it.
     */
    @SubscribeEvent(priority = EventPriority.MONITOR)
    public void onEvolvePokemon(EvolveEvent.Post event)
    {
        InteractionContext context = this.createContext(event.getPlayer())
                .setContext(ContextKeys.POKEMON, event.getPokemon());
        this.triggerInteraction(context);
    }
}
