/*
 * Listens on the Pixelmon event bus for PixelmonDeletedEvent and starts an NPC interaction for the
 * event's player. The context holds only that player, and the result of the trigger is not used.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PixelmonDeletedEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class ReleasePokemonInteractionEvent extends InteractionEvent
{

    public ReleasePokemonInteractionEvent() { super(Pixelmon.EVENT_BUS); }

    @SubscribeEvent
    public void onShrineActivate(PixelmonDeletedEvent event)
    {
        InteractionContext context = createContext(event.player);
        triggerInteraction(context);
    }

}
