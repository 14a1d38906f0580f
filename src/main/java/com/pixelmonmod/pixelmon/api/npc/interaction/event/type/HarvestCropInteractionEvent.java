/*
 * Fires an NPC interaction when a player breaks a crop block whose age has reached the value given
 * by the crop's m_7419_. The block state is recorded under BLOCK and its position under BLOCK_POS.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraft.world.level.block.CropBlock;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class HarvestCropInteractionEvent extends InteractionEvent {

    public HarvestCropInteractionEvent() {
        super(MinecraftForge.EVENT_BUS);
    }

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        // Blocks that are not CropBlock fall through with no action.
        if (event.getState().m_60734_() instanceof CropBlock) {

            int age = ((CropBlock) event.getState().m_60734_()).m_52305_(event.getState());
            // Unripe crops are skipped. If m_7419_ gives 7, a crop at age 5 returns here, while
            // one at age 7 fires.
            if (age < ((CropBlock) event.getState().m_60734_()).m_7419_())
                return;

            // The breaking player is the subject of the context.
            InteractionContext context = this.createContext(event.getPlayer())
                    .setContext(ContextKeys.BLOCK, event.getState())
                    .setContext(ContextKeys.BLOCK_POS, event.getPos());
            this.triggerInteraction(context);
        }
    }
}
