/*
 * Turns Forge's EntityInteractSpecific right-click on an NPC into an NPC interaction, listening on
 * MinecraftForge.EVENT_BUS. It follows the same steps as the left-click variant. The differences
 * are that it checks f_46443_ on the event's level and stores the hand the event reports.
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

public class RightClickEntityInteractionEvent extends InteractionEvent {

    public RightClickEntityInteractionEvent() {
        super(MinecraftForge.EVENT_BUS);
    }

    @SubscribeEvent
    public void onRightClick(PlayerInteractEvent.EntityInteractSpecific event) {

        Entity entity = event.getTarget();

        if (!(entity instanceof NPC)) {
            return;
        }

        // This reads the event's level rather than the target's, and stops when f_46443_ is set.
        if (event.getLevel().f_46443_) {
            return;
        }

        // Only the main hand is checked for the trainer editor, even when event.getHand() is the
        // off hand.
        if (event.getEntity().m_21120_(InteractionHand.MAIN_HAND).m_150930_(PixelmonItems.trainer_editor)) {
            return;
        }

        // The player entries are added after createContext returns, so collectors never see the
        // player or hand.
        InteractionContext context = this.createContext((NPC) entity)
                .setContext(ContextKeys.PLAYER_CONTEXT_KEY, (ServerPlayer) event.getEntity())
                .setContext(ContextKeys.HAND, event.getHand())
                .withPlayer((ServerPlayer) event.getEntity());

        // A true result cancels the interaction event; false lets it continue.
        if (this.triggerInteraction(context)) {
            event.setCanceled(true);
        }
    }
}
