/*
 * A Pixelmon-bus listener that fires an interaction when a shrine orb fill leaves the orb full,
 * carrying the orb as the item.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.legendary.ShrineOrbFillEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class FillShrineOrbInteractionEvent extends InteractionEvent
{
    public FillShrineOrbInteractionEvent()
    {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onShrineOrbFill(ShrineOrbFillEvent.Post event)
    {
        // A fill that leaves the orb short of full does not trigger; only a Post event whose
        // isFilled is true does.
        if (!event.isFilled())
        {
            return;
        }
        // ITEM holds the orb taken from the event, and is set after ContextCollectEvent has fired
        // inside createContext.
        InteractionContext context = this.createContext(event.getPlayer())
                .setContext(ContextKeys.ITEM, event.getOrb());

        if (this.triggerInteraction(context))
        {

        }
    }
}
