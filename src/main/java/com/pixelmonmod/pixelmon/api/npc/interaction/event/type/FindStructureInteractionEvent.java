/*
 * Fires an NPC interaction for each structure found around a server-side player, checked once
 * every 20 counts of the player's f_19797_ field. A Forge player tick handler looks up a map keyed
 * by Structure and builds a fresh context for each key. The structure is stored under STRUCTURE,
 * and the context goes to triggerInteraction, inherited from InteractionEvent.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event.type;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;

public class FindStructureInteractionEvent extends InteractionEvent {

    public FindStructureInteractionEvent() {
        super(MinecraftForge.EVENT_BUS);
    }

    @SubscribeEvent
    public void onFindStructure(TickEvent.PlayerTickEvent event) {
        // Only the END phase on the server side runs, and only when f_19797_ is a multiple of 20.
        // For example, 40 and 60 pass but 41 does not; the player's level is then cast to
        // ServerLevel.
        if (event.phase == TickEvent.Phase.END && event.side == LogicalSide.SERVER && event.player.f_19797_ % 20 == 0) {
            Map<Structure, LongSet> structures = ((ServerLevel) event.player.f_19853_).m_215010_().m_220522_(event.player.m_20183_());
            // An empty map means there is nothing to report, so no context is built.
            if (structures.isEmpty())
                return;

            for (Map.Entry<Structure, LongSet> entry : structures.entrySet()) {
                // Each map entry gets its own context, keyed only by the structure; the LongSet
                // values are not read.
                InteractionContext context = this.createContext(event.player)
                        .setContext(ContextKeys.STRUCTURE, entry.getKey());
                this.triggerInteraction(context);
            }
        }
    }
}
