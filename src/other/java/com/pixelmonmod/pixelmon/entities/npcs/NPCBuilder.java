/*
 * Fluent builder that collects an NPC's name, rendering handler, interactions, properties,
 * position and tracking flag, with each setter returning the same builder so calls chain. build
 * passes the builder itself to the NPC constructor. buildAndSpawn also hands the new entity to the
 * level and, if tracking was requested, registers it with NPCTracker afterwards.
 */
package com.pixelmonmod.pixelmon.entities.npcs;

import com.pixelmonmod.pixelmon.api.entity.npc.NPCTracker;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class NPCBuilder {
    protected Component name;
    protected RenderingHandler renderingHandler;
    /**
     * Starts as InteractionSet.empty(), so a builder that never calls interactions still holds a
     * set.
     */
    protected InteractionSet interactions = InteractionSet.empty();
    protected EntityProperties properties;
    protected Vec3 position;
    /**
     * Tracking is off unless track() or track(true) is called.
     */
    protected boolean track = false;

    /**
     * Protected, so instances come only from subclasses or code in this package.
     */
    protected NPCBuilder() {
    }

    public NPCBuilder name(Component name) {
        this.name = name;
        return this;
    }

    public NPCBuilder renderingHandler(RenderingHandler renderingHandler) {
        this.renderingHandler = renderingHandler;
        return this;
    }

    public NPCBuilder interactions(InteractionSet interactions) {
        this.interactions = InteractionSet.copy(interactions);
        return this;
    }

    public NPCBuilder noInteractions() {
        return this.interactions(InteractionSet.empty());
    }

    public NPCBuilder properties(EntityProperties properties) {
        this.properties = properties;
        return this;
    }

    public NPCBuilder properties(EntityProperties.Builder properties) {
        return this.properties(properties.build());
    }

    public NPCBuilder position(Vec3 position) {
        this.position = position;
        return this;
    }

    public NPCBuilder position(BlockPos position) {
        this.position = new Vec3(position.m_123341_(), position.m_123342_(), position.m_123343_());
        return this;
    }

    public NPCBuilder position(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        return this;
    }

    public NPCBuilder track() {
        this.track = true;
        return this;
    }

    public NPCBuilder noTracking() {
        this.track = false;
        return this;
    }

    public NPCBuilder track(boolean track) {
        this.track = track;
        return this;
    }

    public NPC build(Level level) {
        // The NPC reads its settings from this builder, so every setter must be called before
        // build.
        return new NPC(level, this);
    }

    public NPC buildAndSpawn(Level level) {
        NPC npc = this.build(level);
        level.m_7967_(npc);
        // Only buildAndSpawn consults the flag, so an NPC made with build alone is never added to
        // NPCTracker.
        if (this.track)
            NPCTracker.add(npc);
        return npc;
    }
}
