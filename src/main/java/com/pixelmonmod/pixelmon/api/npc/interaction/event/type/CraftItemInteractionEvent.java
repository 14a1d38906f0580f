/*
 * Turns each PlayerCraftItemsEvent on the Forge bus into an interaction for the crafting player.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.api.event.PlayerCraftItemsEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class CraftItemInteractionEvent extends InteractionEvent
{
    public CraftItemInteractionEvent()
    {
        super(MinecraftForge.EVENT_BUS);
    }

    @SubscribeEvent
    public void onCraftItems(PlayerCraftItemsEvent event)
    {
        // RECIPE holds the f_291676_ field of the event's recipe holder, not the holder itself.
        InteractionContext context = this.createContext(event.getPlayer())
                .setContext(ContextKeys.RECIPE, event.getRecipeHolder().f_291676_());
        this.triggerInteraction(context);
    }
}
