/*
 * Fires an NPC interaction on every END-phase player tick. The context is given the player's
 * current dimension and biome as text.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PlayerTickInteractionEvent extends InteractionEvent {

    public PlayerTickInteractionEvent() {
        super(MinecraftForge.EVENT_BUS);
    }

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The START phase is skipped, so each tick is handled once.
        if (event.phase != TickEvent.Phase.END)
            return;

        // DIMENSION holds the string form of m_135782_ taken from the level's m_46472_ key.
        InteractionContext context = this.createContext(event.player)
                .setContext(ContextKeys.DIMENSION, event.player.f_19853_.m_46472_().m_135782_().toString());

        // BIOME is read at the player's position from m_20183_ and stored the same way, as a
        // string.
        context.setContext(ContextKeys.BIOME, event.player.f_19853_.m_204166_(event.player.m_20183_()).m_203543_().get().m_135782_().toString());

        this.triggerInteraction(context);
    }
}
