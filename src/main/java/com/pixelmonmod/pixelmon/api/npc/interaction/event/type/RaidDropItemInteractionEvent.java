/*
 * Forwards raid reward drops to the NPC interaction system, one interaction per ItemStack.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.raids.RaidDropsEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class RaidDropItemInteractionEvent extends InteractionEvent {

    public RaidDropItemInteractionEvent() {
        super(Pixelmon.EVENT_BUS);
    }

    @SubscribeEvent
    public void onRaidDrop(RaidDropsEvent event) {
        // Each stack is triggered separately for the player taken from getPlayer().playerEntity.
        // Two stacks mean two calls, and a stack's count is never split into more calls.
        for (ItemStack drop : event.getDrops()) {
            InteractionContext context = this.createContext(event.getPlayer().playerEntity)
                    .setContext(ContextKeys.ITEM, drop);
            this.triggerInteraction(context);
        }
    }
}
