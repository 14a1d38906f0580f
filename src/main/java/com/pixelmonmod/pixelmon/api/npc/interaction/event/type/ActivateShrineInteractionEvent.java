/*
 * Registered on the Pixelmon bus, this turns each PlayerActivateShrineEvent.Post into an
 * interaction for the activating player, adding the Pokemon of the event's PixelmonEntity.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PlayerActivateShrineEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ActivateShrineInteractionEvent extends InteractionEvent
{
    public ActivateShrineInteractionEvent()
    {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onShrineActivate(PlayerActivateShrineEvent.Post event)
    {
        // createContext runs first, so ContextCollectEvent listeners see the context before
        // POKEMON is set.
        InteractionContext context = this.createContext(event.getPlayer())
                .setContext(ContextKeys.POKEMON, event.getPixelmonEntity().getPokemon());
        this.triggerInteraction(context);
    }
}
