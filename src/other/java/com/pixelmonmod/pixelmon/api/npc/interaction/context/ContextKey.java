package com.pixelmonmod.pixelmon.api.npc.interaction.context;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.resources.ResourceLocation;

/**
 * <p>This key is used to identify a context as well as its type.</p>
 *
 * @param <A> the context type
 */
public record ContextKey<A> (ResourceLocation key, Class<A> clazz) {

    /**
     * Equality still covers both the location and the class, since this is a record.
     */
    public ContextKey(String key, Class<A> clazz) {
        this(ResourceLocationHelper.of(key), clazz);
    }

}
