/*
 * Each time the sensor runs, it collects the entities other than the NPC that pass m_6084_ within
 * a box around the NPC. It orders them by m_20280_ from the NPC and fires one NPC_ENGAGE
 * interaction per entity, each with a context carrying the NPC under ContextKeys.NPC.
 */
package com.pixelmonmod.pixelmon.api.entity.sensor;

import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.Sensor;
import net.minecraft.world.phys.AABB;

/**
 * Triggers the engage interaction for every living {@link LivingEntity} near the NPC it is attached to, nearest first.
 * <b>Note</b> This sensor does not set any memories.
 */
public class EngageSensorType extends Sensor<NPC> {

    @Override
    protected void m_5578_(ServerLevel level, NPC npc) {
        // The horizontal radius goes to x and z and the vertical radius to y, so with the defaults
        // the arguments are 16, 16, 16.
        AABB aabb = npc.m_20191_().m_82377_(this.radiusXZ(), this.radiusY(), this.radiusXZ());
        List<LivingEntity> nearbyEntities = level.m_6443_(LivingEntity.class, aabb, target -> target != npc && target.m_6084_());
        // The sort is ascending, so the closest entity is engaged first, and ties keep the level's
        // order because List.sort is stable.
        nearbyEntities.sort(Comparator.comparingDouble(npc::m_20280_));

        for (LivingEntity nearbyEntity : nearbyEntities) {
            InteractionContext context = PixelmonInteractionEvents.NPC_ENGAGE.createContext(nearbyEntity).setContext(ContextKeys.NPC, npc);
            PixelmonInteractionEvents.NPC_ENGAGE.triggerInteraction(context);
        }

    }

    /**
     * Subclasses may override either radius to change the search area.
     */
    protected int radiusXZ() {
        return 16;
    }

    protected int radiusY() {
        return 16;
    }

    /**
     * The empty set declares no memories.
     */
    public Set<MemoryModuleType<?>> m_7163_() {
        return Set.of();
    }
}
