/*
 * Turns Forge entity right-click events into NPC interactions. The context is built from the
 * clicked entity, the hand used and the acting player, and the Forge event is cancelled when the
 * interaction reports it handled the click.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class RightClickEntityInteractionEvent extends InteractionEvent
{

    public RightClickEntityInteractionEvent() { super(MinecraftForge.EVENT_BUS); }

    @SubscribeEvent
    public void onRightClick(PlayerInteractEvent.EntityInteractSpecific event)
    {
        Entity entity = event.getTarget();
        // Returns early when the level's f_46443_ flag is set, before any context is built.
        if (event.getLevel().f_46443_) return;
        // Right-clicking an NPC while the main-hand item matches PixelmonItems.trainer_editor is
        // skipped and triggers no interaction.
        if (entity instanceof NPC && event.getEntity().m_21120_(InteractionHand.MAIN_HAND).m_150930_(PixelmonItems.trainer_editor))
            return;

        InteractionContext context = createContext(entity)
                .setContext(ContextKeys.HAND, event.getHand())
                .withPlayer((ServerPlayer) event.getEntity());
        // A true result cancels the Forge event, which stops further handling of the click.
        if (triggerInteraction(context)) event.setCanceled(true);
    }

}
