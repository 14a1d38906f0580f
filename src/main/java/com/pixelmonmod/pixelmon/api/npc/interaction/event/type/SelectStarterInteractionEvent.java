/*
 * Starts an NPC interaction when a PokemonReceivedEvent on the Pixelmon bus has the cause
 * "Starter". Any other cause is ignored, and the context holds only the player.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SelectStarterInteractionEvent extends InteractionEvent
{

    public SelectStarterInteractionEvent() { super(Pixelmon.EVENT_BUS); }

    @SubscribeEvent
    public void onStarterSelect(PokemonReceivedEvent event)
    {
        // The comparison is exact and case-sensitive, so a cause of "starter" does not match.
        if (!event.getCause().equals("Starter")) return;

        InteractionContext context = createContext(event.getPlayer());
        if (triggerInteraction(context))
        {
        }
    }

}
