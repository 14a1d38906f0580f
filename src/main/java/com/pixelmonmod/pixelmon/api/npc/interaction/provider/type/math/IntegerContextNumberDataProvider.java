/*
 * Looks up an integer in the interaction context under a key given as a resource location, and
 * that key is the only thing the codec stores. The two factories differ only in their input: one
 * takes a string, converted by ResourceLocationHelper, and the other takes a ready resource
 * location.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.math;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKey;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class IntegerContextNumberDataProvider extends ImmutableDataProvider<Number> {

    public static final Codec<IntegerContextNumberDataProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("key").forGetter(o -> o.key)
    ).apply(instance, IntegerContextNumberDataProvider::new));

    protected ResourceLocation key;

    protected IntegerContextNumberDataProvider(ResourceLocation key) {
        super(CODEC);
        this.key = key;
    }

    public static IntegerContextNumberDataProvider of(String key) {
        return new IntegerContextNumberDataProvider(ResourceLocationHelper.of(key));
    }

    public static IntegerContextNumberDataProvider of(ResourceLocation key) {
        return new IntegerContextNumberDataProvider(key);
    }

    @Override
    public @Nullable Number get(InteractionContext context) {
        // Both failure cases log an error and return null instead of throwing, so evaluation goes
        // on with a missing value.
        if (!context.hasContext(this.key)) {
            Pixelmon.LOGGER.error("Missing context for key: {}", this.key);

            return null;
        }

        // The stored type must be exactly Integer; an entry registered as Long or Double under
        // this key is rejected even though it holds a number.
        if (context.getContextType(this.key) != Integer.class) {
            Pixelmon.LOGGER.error("Invalid context type for key: {}. Expected Integer got {}", this.key, context.getContextType(this.key).getSimpleName());

            return null;
        }

        // A typed key is rebuilt from the name and Integer.class so the lookup returns an Integer,
        // and the check above ensures the types match.
        ContextKey<Integer> ctx = new ContextKey<>(this.key, Integer.class);

        return context.getNullableContext(ctx);
    }

}
