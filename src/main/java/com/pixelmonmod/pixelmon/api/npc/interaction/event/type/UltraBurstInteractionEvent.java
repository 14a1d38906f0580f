/*
 * Listens for MegaEvolutionEvent on the Pixelmon bus and acts only when isUltraBurst() is true. It
 * then starts an NPC interaction with a context holding the event's player and Pokémon, and every
 * other mega evolution passes with no effect.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.MegaEvolutionEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class UltraBurstInteractionEvent extends InteractionEvent
{

    public UltraBurstInteractionEvent() { super(Pixelmon.EVENT_BUS); }

    @SubscribeEvent
    public void onShrineActivate(MegaEvolutionEvent event)
    {
        if (!event.isUltraBurst()) return;

        InteractionContext context = createContext(event.getPlayer())
                .setContext(ContextKeys.POKEMON, event.getPokemon());
        triggerInteraction(context);
    }

}
