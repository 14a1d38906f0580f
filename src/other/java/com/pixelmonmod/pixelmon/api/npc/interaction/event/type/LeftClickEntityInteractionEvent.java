/*
 * Turns Forge's AttackEntityEvent on an NPC into an NPC interaction, listening on
 * MinecraftForge.EVENT_BUS. It skips non-NPC targets, levels with f_46443_ set, and attackers
 * holding the trainer editor in the main hand. Otherwise it records the attacker and MAIN_HAND in
 * the context, and cancels the attack if the NPC handles it.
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
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class LeftClickEntityInteractionEvent extends InteractionEvent {

    public LeftClickEntityInteractionEvent() {
        super(MinecraftForge.EVENT_BUS);
    }

    @SubscribeEvent
    public void onRightClick(AttackEntityEvent event) {

        Entity entity = event.getTarget();

        if (!(entity instanceof NPC)) {
            return;
        }

        if (entity.m_9236_().f_46443_) {
            return;
        }

        // With the trainer editor in the main hand, this listener steps aside entirely: no context
        // is built and the event is not cancelled.
        if (event.getEntity().m_21120_(InteractionHand.MAIN_HAND).m_150930_(PixelmonItems.trainer_editor)) {
            return;
        }

        // The hand is fixed at MAIN_HAND here, whereas the right-click variant takes it from the
        // event.
        InteractionContext context = this.createContext((NPC) entity)
                .setContext(ContextKeys.PLAYER_CONTEXT_KEY, (ServerPlayer) event.getEntity())
                .setContext(ContextKeys.HAND, InteractionHand.MAIN_HAND)
                .withPlayer((ServerPlayer) event.getEntity());

        // Only handled attacks are cancelled; unhandled ones continue unchanged.
        if (this.triggerInteraction(context)) {
            event.setCanceled(true);
        }
    }
}
