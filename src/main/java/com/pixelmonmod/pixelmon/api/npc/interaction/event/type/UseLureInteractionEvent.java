/*
 * Handles LureActivateEvent.Post on the Pixelmon bus by starting an NPC interaction. Its context
 * holds the player and, under ContextKeys.ITEM, the lure stack, which is the same key the battle
 * item interaction uses for its stack.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.lures.LureActivateEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class UseLureInteractionEvent extends InteractionEvent
{

    public UseLureInteractionEvent() { super(Pixelmon.EVENT_BUS); }

    @SubscribeEvent
    public void onShrineActivate(LureActivateEvent.Post event)
    {
        InteractionContext context = createContext(event.getPlayer())
                .setContext(ContextKeys.ITEM, event.getLureStack());
        triggerInteraction(context);
    }

}
