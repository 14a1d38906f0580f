/*
 * Holds the typed values for one interaction, which conditions and providers read. Entries live in
 * a map keyed only by the key's resource location, and each is wrapped with the full ContextKey it
 * was written under. Reads compare that stored key with the requested one, so a location reused
 * with another class yields nothing rather than a value of the wrong type. Setters return this so
 * calls can be chained, and the map is a plain HashMap with no synchronization.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.context;

import com.google.common.collect.Maps;
import com.pixelmonmod.pixelmon.Pixelmon;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;

/**
 * <p>
 *     Holds values for an interaction, keyed by {@link ContextKey}.
 * </p>
 */
public class InteractionContext {

    private final Map<ResourceLocation, StoredContext<?>> context;

    private InteractionContext() {
        this.context = Maps.newHashMap();
    }

    public static InteractionContext of() {
        return new InteractionContext();
    }

    public static <A> InteractionContext of(ContextKey<A> key, A value) {
        return InteractionContext.of().setContext(key, value);
    }

    /**
     * This overwrites any earlier entry at the same location, even one written under a key of
     * another class. A null value is still stored as an entry, and reads then report it as absent.
     */
    public <A> InteractionContext setContext(ContextKey<A> key, @Nullable A value) {
        this.context.put(key.key(), new StoredContext<>(key, value));
        return this;
    }

    public InteractionContext withPlayer(ServerPlayer player) {
        return this.setContext(ContextKeys.MAIN_HAND, player.m_21120_(InteractionHand.MAIN_HAND))
                .setContext(ContextKeys.OFF_HAND, player.m_21120_(InteractionHand.OFF_HAND))
                .setContext(ContextKeys.HELMET, player.m_6844_(EquipmentSlot.HEAD))
                .setContext(ContextKeys.CHESTPLATE, player.m_6844_(EquipmentSlot.CHEST))
                .setContext(ContextKeys.LEGGINGS, player.m_6844_(EquipmentSlot.LEGS))
                .setContext(ContextKeys.BOOTS, player.m_6844_(EquipmentSlot.FEET));
    }

    /**
     * Returns empty both when nothing was stored and when null was stored, so callers cannot tell
     * the two cases apart; a class mismatch also logs an error.
     */
    public <A> Optional<A> getContext(ContextKey<A> key) {
        StoredContext<?> storedContext = this.context.get(key.key());
        if (storedContext == null) {
            return Optional.empty();
        }
        if (!Objects.equals(key, storedContext.key)) {
            Pixelmon.LOGGER.error("Found a context key with the same resource location but different types {}", key.key());
            return Optional.empty();
        }
        return Optional.ofNullable((A) storedContext.value);
    }

    @Nullable
    public <A> A getNullableContext(ContextKey<A> key) {
        StoredContext<?> storedContext = this.context.get(key.key());
        if (storedContext == null) {
            return null;
        }
        if (!Objects.equals(key, storedContext.key)) {
            Pixelmon.LOGGER.error("Found a context key with the same resource location but different types {}", key.key());
            return null;
        }
        return (A) storedContext.value;
    }

    static class StoredContext<A> {

        private final ContextKey<A> key;
        private final A value;

        StoredContext(ContextKey<A> key, A value) {
            this.key = key;
            this.value = value;
        }

    }

}
