/*
 * Treats a player's attack on an entity as an NPC interaction, recorded as a main-hand use. Hits
 * on an NPC while holding the trainer editor or the Pokémon editor are left alone. A successful
 * interaction cancels the attack.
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
        // Handling stops when the target's level has f_46443_ set.
        if (entity.m_9236_().f_46443_)
            return;

        // The held item is read from the hand given by m_7655_. Holding either editor while
        // hitting an NPC exits here, so the attack event goes on unchanged.
        if (entity instanceof NPC && (event.getEntity().m_21120_(event.getEntity().m_7655_()).m_150930_(PixelmonItems.trainer_editor) ||
                event.getEntity().m_21120_(event.getEntity().m_7655_()).m_150930_(PixelmonItems.pokemon_editor)))
            return;

        // HAND is always MAIN_HAND here, whatever hand m_7655_ reported, and the attacker is cast
        // to ServerPlayer.
        InteractionContext context = this.createContext(entity)
                .setContext(ContextKeys.HAND, InteractionHand.MAIN_HAND)
                .withPlayer((ServerPlayer) event.getEntity());

        if (this.triggerInteraction(context)) {
            // Cancelling the event stops the attack once an interaction has handled it.
            event.setCanceled(true);
        }
    }
}
