/*
 * Collects typed values for one interaction in a map keyed by ContextKey. The map is filled
 * through setContext or withPlayer and read back by conditions. Because keys compare by id only,
 * setting a second value under the same id replaces the first. Reads check the stored key's class
 * against the requested one, and on a mismatch they log an error and return nothing. replace runs
 * every stored key's placeholders over a text.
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

public class InteractionContext {

    /**
     * Each entry keeps the key it was stored with, so its class can be compared on reads.
     */
    private final Map<ContextKey<?>, StoredContext<?>> context = Maps.newHashMap();

    /**
     * Instances come only from the static of factories.
     */
    private InteractionContext() {

    }

    public static InteractionContext of() {
        return new InteractionContext();
    }

    public static <A> InteractionContext of(ContextKey<A> key, A value) {
        return of().setContext(key, value);
    }

    /**
     * A null value is still stored as an entry, so hasContext reports it even though getContext
     * gives an empty Optional.
     */
    public <A> InteractionContext setContext(ContextKey<A> key, @Nullable A value) {
        this.context.put(key, new StoredContext<>(key, value));
        return this;
    }

    /**
     * Sets the player and six equipment keys, each read from the player at this moment.
     */
    public InteractionContext withPlayer(ServerPlayer playerEntity) {
        return this.setContext(ContextKeys.PLAYER, playerEntity)
                .setContext(ContextKeys.MAIN_HAND, playerEntity.m_21120_(InteractionHand.MAIN_HAND))
                .setContext(ContextKeys.OFF_HAND, playerEntity.m_21120_(InteractionHand.OFF_HAND))
                .setContext(ContextKeys.HELMET, playerEntity.m_6844_(EquipmentSlot.HEAD))
                .setContext(ContextKeys.CHESTPLATE, playerEntity.m_6844_(EquipmentSlot.CHEST))
                .setContext(ContextKeys.LEGGINGS, playerEntity.m_6844_(EquipmentSlot.LEGS))
                .setContext(ContextKeys.BOOTS, playerEntity.m_6844_(EquipmentSlot.FEET));
    }

    public <A> Optional<A> getContext(ContextKey<A> key) {
        StoredContext<?> storedContext = this.context.get(key);
        if (storedContext == null) {
            return Optional.empty();
        }
        // Compares against the class of the key used when storing; the id has already matched.
        if (!Objects.equals(key.clazz(), storedContext.key.clazz())) {
            Pixelmon.LOGGER.error("Found a context key with the same resource location but different types {}", key.key());
            return Optional.empty();
        }
        // Unchecked cast, made only after the class check passes.
        A value = (A) storedContext.value;
        return Optional.ofNullable(value);
    }

    @Nullable
    public <A> A getNullableContext(ContextKey<A> key) {
        // Same lookup and class check as getContext, but a missing entry, a null value and a type
        // mismatch all give null here.
        StoredContext<?> storedContext = this.context.get(key);
        if (storedContext == null) {
            return null;
        }
        if (!Objects.equals(key.clazz(), storedContext.key.clazz())) {
            Pixelmon.LOGGER.error("Found a context key with the same resource location but different types {}", key.key());
            return null;
        }
        return (A) storedContext.value;
    }

    public boolean hasContext(ResourceLocation key) {
        // The probe key has a null class, which works because lookups use only the id, but
        // building it still posts a placeholder event.
        return this.context.containsKey(new ContextKey<>(key, null));
    }

    public boolean hasContext(ContextKey<?> key) {
        return this.context.containsKey(key);
    }

    @Nullable
    public Class<?> getContextType(ResourceLocation key) {
        // Returns the class the value was stored under, for callers that know only the id.
        StoredContext<?> context = this.context.get(new ContextKey<>(key, null));
        if (context == null) {
            return null;
        }
        return context.key.clazz();
    }

    public String replace(String originalText) {
        String text = originalText;
        // Keys are applied in HashMap iteration order, which is not fixed. A key stored with a
        // null value still passes null to its placeholders.
        for (Map.Entry<ContextKey<?>, StoredContext<?>> entry : this.context.entrySet()) {
            text = contextReplace(text, entry.getValue().value, entry.getKey());
        }
        return text;
    }

    private <A> String contextReplace(String text, Object value, ContextKey<A> key) {
        // The cast is unchecked, but values were stored with this same key, so the types line up.
        return key.replace((A) value, text);
    }

    /**
     * Pairs a value with the key that stored it, so reads can check the stored type.
     */
    public static class StoredContext<A> {
        private final ContextKey<A> key;
        private final A value;

        StoredContext(ContextKey<A> key, A value) {
            this.key = key;
            this.value = value;
        }
    }

}
