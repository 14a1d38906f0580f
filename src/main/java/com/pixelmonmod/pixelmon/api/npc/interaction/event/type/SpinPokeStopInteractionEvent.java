/*
 * Handles PokeStopEvent.Use.Post on the Pixelmon bus by starting an NPC interaction whose context
 * holds only the event's player. The trigger's result is not used.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokeStopEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SpinPokeStopInteractionEvent extends InteractionEvent
{

    public SpinPokeStopInteractionEvent() { super(Pixelmon.EVENT_BUS); }

    @SubscribeEvent
    public void onShrineActivate(PokeStopEvent.Use.Post event)
    {
        InteractionContext context = createContext(event.getPlayer());
        triggerInteraction(context);
    }

}
