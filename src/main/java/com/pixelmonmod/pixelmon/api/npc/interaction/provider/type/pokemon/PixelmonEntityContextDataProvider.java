/*
 * Fetches a PixelmonEntity from an interaction context under a configurable resource-location key,
 * which CODEC stores as its single field named key. get checks, in order, that the context holds
 * the key and that the type recorded for it is exactly PixelmonEntity. Either failure logs an
 * error and yields null; only after both checks pass does it read the value through a typed
 * ContextKey. The two of factories are the public way to build one, and the String form converts
 * its argument through ResourceLocationHelper.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.pokemon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKey;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class PixelmonEntityContextDataProvider extends ImmutableDataProvider<PixelmonEntity> {

    public static final Codec<PixelmonEntityContextDataProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("key").forGetter(o -> o.key)
    ).apply(instance, PixelmonEntityContextDataProvider::new));

    protected ResourceLocation key;

    protected PixelmonEntityContextDataProvider(ResourceLocation key) {
        super(CODEC);
        this.key = key;
    }

    public static PixelmonEntityContextDataProvider of(String key) {
        return new PixelmonEntityContextDataProvider(ResourceLocationHelper.of(key));
    }

    public static PixelmonEntityContextDataProvider of(ResourceLocation key) {
        return new PixelmonEntityContextDataProvider(key);
    }

    @Override
    public @Nullable PixelmonEntity get(InteractionContext context) {
        if (!context.hasContext(key)) {
            Pixelmon.LOGGER.error("Missing context for key: {}", key);
            return null;
        }
        // The check compares class identity, so a subclass of PixelmonEntity recorded under the
        // key is rejected as a wrong type.
        if (context.getContextType(key) != PixelmonEntity.class) {
            Pixelmon.LOGGER.error("Invalid context type for key: {}. Expected PixelmonEntity got {}", key, context.getContextType(key).getSimpleName());
            return null;
        }
        return context.getNullableContext(new ContextKey<>(key, PixelmonEntity.class));
    }
}
