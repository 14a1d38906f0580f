/*
 * Fires an NPC interaction whenever a player picks up an item entity, placing the stack from
 * m_32055_ under ITEM.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PickUpItemInteractionEvent extends InteractionEvent {

    public PickUpItemInteractionEvent() {
        super(MinecraftForge.EVENT_BUS);
    }

    @SubscribeEvent
    public void onPlayerPickup(EntityItemPickupEvent event) {
        // Every pickup event fires, with no filtering by item or by side.
        InteractionContext context = this.createContext(event.getEntity()).setContext(ContextKeys.ITEM, event.getItem().m_32055_());
        this.triggerInteraction(context);
    }
}
