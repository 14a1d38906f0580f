/*
 * Forwards every berry pick to the NPC interaction system, using the same three context keys as
 * the apricorn handler.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.BerryEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PickBerryInteractionEvent extends InteractionEvent {

    public PickBerryInteractionEvent() {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onApricornPick(BerryEvent.Pick event) {
        // Position, block state and picked stack go under BLOCK_POS, BLOCK and ITEM. Every pick
        // event fires, with no filtering.
        InteractionContext context = this.createContext(event.getPlayer())
                .setContext(ContextKeys.BLOCK_POS, event.getPos())
                .setContext(ContextKeys.BLOCK, event.getState())
                .setContext(ContextKeys.ITEM, event.getPickedStack());

        this.triggerInteraction(context);
    }
}
