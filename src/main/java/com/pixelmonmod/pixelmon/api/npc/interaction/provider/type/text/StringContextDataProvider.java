/*
 * Looks up a String in an interaction context under a configurable resource-location key, which
 * CODEC reads and writes as the field key. get first confirms the key exists, then that its
 * recorded type is exactly String. On either failure it logs an error naming the key and returns
 * null; only then does it read the value through a typed ContextKey. Construct instances through
 * of, which accepts a String or a ResourceLocation.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKey;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class StringContextDataProvider extends ImmutableDataProvider<String> {

    public static final Codec<StringContextDataProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("key").forGetter(o -> o.key)
    ).apply(instance, StringContextDataProvider::new));

    protected ResourceLocation key;

    protected StringContextDataProvider(ResourceLocation key) {
        super(CODEC);
        this.key = key;
    }

    public static StringContextDataProvider of(String key) {
        return new StringContextDataProvider(ResourceLocationHelper.of(key));
    }

    public static StringContextDataProvider of(ResourceLocation key) {
        return new StringContextDataProvider(key);
    }

    @Override
    public @Nullable String get(InteractionContext context) {
        if (!context.hasContext(key)) {
            Pixelmon.LOGGER.error("Missing context for key: {}", key);
            return null;
        }
        // A key that holds some other type, for example an Integer, is reported with that type's
        // simple name and yields null.
        if (context.getContextType(key) != String.class) {
            Pixelmon.LOGGER.error("Invalid context type for key: {}. Expected String got {}", key, context.getContextType(key).getSimpleName());
            return null;
        }
        return context.getNullableContext(new ContextKey<>(key, String.class));
    }
}
