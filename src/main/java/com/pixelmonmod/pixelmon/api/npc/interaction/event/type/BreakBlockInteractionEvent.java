/*
 * On the Forge bus, maps each BlockEvent.BreakEvent to an interaction for the breaking player,
 * with the broken block's state and position.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BreakBlockInteractionEvent extends InteractionEvent
{
    public BreakBlockInteractionEvent()
    {
        super(MinecraftForge.EVENT_BUS);
    }

    @SubscribeEvent
    public void onBlockMine(BlockEvent.BreakEvent event)
    {
        // BLOCK holds the block state and BLOCK_POS its position. Both are set after
        // ContextCollectEvent has fired inside createContext, so that event's listeners cannot see
        // them.
        InteractionContext context = this.createContext(event.getPlayer())
                .setContext(ContextKeys.BLOCK, event.getState())
                .setContext(ContextKeys.BLOCK_POS, event.getPos());
        this.triggerInteraction(context);
    }
}
