/*
 * Typed key for values stored in an interaction context, pairing an id with the value's class and
 * a list of text placeholders. Building a key posts a placeholder collection event so that
 * listeners can supply the final placeholder list. replace then applies that list in order.
 * Equality and hashing use the id alone, so a key built with any class matches another key with
 * the same id.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.context;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.event.PlaceholderCollectEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.placeholder.ContextPlaceholder;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.List;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

public record ContextKey<A>(ResourceLocation key, Class<A> clazz, List<ContextPlaceholder<A>> placeholders) {
    public ContextKey(String key, Class<A> clazz) {
        this(ResourceLocationHelper.of(key), clazz, List.of());
    }

    public ContextKey(ResourceLocation key, Class<A> clazz) {
        this(key, clazz, List.of());
    }
    /**
     * List.of rejects null elements, so a null placeholder among the varargs throws.
     */
    public ContextKey(String key, Class<A> clazz, ContextPlaceholder<A>...placeholders) {
        this(ResourceLocationHelper.of(key), clazz, List.of(placeholders));
    }

    public ContextKey(ResourceLocation key, Class<A> clazz, ContextPlaceholder<A>...placeholders) {
        this(key, clazz, List.of(placeholders));
    }

    public ContextKey(ResourceLocation key, Class<A> clazz, List<ContextPlaceholder<A>> placeholders) {
        this.key = key;
        this.clazz = clazz;
        // Every construction posts this event, including short-lived keys built only for lookups.
        PlaceholderCollectEvent<A> event = new PlaceholderCollectEvent<>(key, clazz, placeholders);
        Pixelmon.EVENT_BUS.post(event);
        // The copy is immutable and detached from the event, so listeners cannot change the list
        // afterwards.
        this.placeholders = List.copyOf(event.getPlaceholders());
    }

    /**
     * Each placeholder works on the text left by the one before it, and with no placeholders the
     * text comes back unchanged.
     */
    public String replace(A value, String originalText) {
        String text = originalText;
        for(ContextPlaceholder<A> placeholder : this.placeholders) {
            text = placeholder.replace(value, text);
        }
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof ContextKey<?> that) {
            // Class and placeholders are ignored here, which lets InteractionContext find entries
            // with a key whose class is null.
            return Objects.equals(key, that.key);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(key);
    }
}
