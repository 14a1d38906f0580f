/*
 * Collects the settings for one NPC through chainable setters that each return this same builder,
 * then passes the builder itself to the NPC constructor. The name, renderingHandler and properties
 * fields must be set before build; uuid, party and position may stay null, interactions start
 * empty and tracking starts off. buildAndSpawn builds the NPC, hands it to the level, and adds it
 * to NPCTracker only when tracking was requested.
 */
package com.pixelmonmod.pixelmon.entities.npcs;

import com.google.common.base.Preconditions;
import com.pixelmonmod.pixelmon.api.entity.npc.NPCTracker;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NPCBuilder {

    protected Component name;
    protected RenderingHandler renderingHandler;
    /**
     * Starts as an empty set so an NPC built without calling interactions still gets a non-null
     * set.
     */
    protected InteractionSet interactions = InteractionSet.empty();
    protected EntityProperties properties;
    protected Vec3 position;
    /**
     * Only buildAndSpawn reads this flag; build alone ignores it.
     */
    protected boolean track = false;
    protected UUID uuid;
    protected PartyStorage party;

    protected NPCBuilder() {}

    /**
     * Null is accepted and clears any earlier value.
     */
    public NPCBuilder uuid(@Nullable UUID uuid) {
        this.uuid = uuid;
        return this;
    }

    public NPCBuilder name(@NotNull Component name) {
        Preconditions.checkNotNull(name, "name cannot be null");
        this.name = name;
        return this;
    }

    public NPCBuilder renderingHandler(@NotNull RenderingHandler renderingHandler) {
        Preconditions.checkNotNull(renderingHandler, "renderingHandler cannot be null");
        this.renderingHandler = renderingHandler;
        return this;
    }

    public NPCBuilder interactions(@NotNull InteractionSet interactions) {
        Preconditions.checkNotNull(interactions, "interactions cannot be null");
        // Keeps what InteractionSet.copy returns, not the caller's instance.
        this.interactions = InteractionSet.copy(interactions);
        return this;
    }

    public NPCBuilder party(@Nullable PartyStorage party) {
        this.party = party;
        return this;
    }

    /**
     * Goes through the same setter, replacing any earlier set with a new empty one.
     */
    public NPCBuilder noInteractions() {
        return interactions(InteractionSet.empty());
    }

    public NPCBuilder properties(@NotNull EntityProperties properties) {
        Preconditions.checkNotNull(properties, "properties cannot be null");
        this.properties = properties;
        return this;
    }

    public NPCBuilder properties(@NotNull EntityProperties.Builder properties) {
        Preconditions.checkNotNull(properties, "properties cannot be null");
        // The builder's build runs right away, and the result passes through the other overload's
        // null check.
        return properties(properties.build());
    }

    public NPCBuilder position(@NotNull Vec3 position) {
        Preconditions.checkNotNull(position, "position cannot be null");
        this.position = position;
        return this;
    }

    public NPCBuilder position(@NotNull BlockPos position) {
        Preconditions.checkNotNull(position, "position cannot be null");
        // The three int values from the block position widen to doubles with no offset added.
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
        // These checks repeat because the setters only guard their arguments, and fields never set
        // are still null; a missing one throws NullPointerException with this message.
        Preconditions.checkNotNull(name, "name cannot be null");
        Preconditions.checkNotNull(renderingHandler, "renderingHandler cannot be null");
        Preconditions.checkNotNull(properties, "properties cannot be null");
        return new NPC(level, this);
    }

    public NPC buildAndSpawn(Level level) {
        // If build throws, nothing reaches the level or the tracker.
        NPC npc = build(level);
        level.m_7967_(npc);
        // Tracking happens only after the NPC has been passed to the level.
        if (track) {
            NPCTracker.add(npc);
        }
        return npc;
    }
}
