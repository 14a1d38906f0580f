/*
 * Forwards every apricorn pick to the NPC interaction system, describing where the pick happened
 * and what was picked.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.ApricornEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PickApricornInteractionEvent extends InteractionEvent {

    public PickApricornInteractionEvent() {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onApricornPick(ApricornEvent.Pick event) {
        // The context holds the position under BLOCK_POS, the block state under BLOCK and the
        // picked stack under ITEM, so conditions can test any of the three. No pick events are
        // filtered out.
        InteractionContext context = this.createContext(event.getPlayer())
                .setContext(ContextKeys.BLOCK_POS, event.getPos())
                .setContext(ContextKeys.BLOCK, event.getState())
                .setContext(ContextKeys.ITEM, event.getPickedStack());

        this.triggerInteraction(context);
    }
}
