/*
 * Reads a Pokemon out of an interaction context by a resource-location key, which is serialized as
 * the provider's only field. get logs an error and returns null when the key is absent or when its
 * recorded type is not exactly Pokemon. Otherwise it reads the value through a ContextKey built
 * from the key and Pokemon.class. Callers create instances through of, passing either a ready
 * ResourceLocation or a String.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.pokemon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKey;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class PokemonContextDataProvider extends ImmutableDataProvider<Pokemon> {

    public static final Codec<PokemonContextDataProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("key").forGetter(o -> o.key)
    ).apply(instance, PokemonContextDataProvider::new));

    protected ResourceLocation key;

    protected PokemonContextDataProvider(ResourceLocation key) {
        super(CODEC);
        this.key = key;
    }

    public static PokemonContextDataProvider of(String key) {
        return new PokemonContextDataProvider(ResourceLocationHelper.of(key));
    }

    public static PokemonContextDataProvider of(ResourceLocation key) {
        return new PokemonContextDataProvider(key);
    }

    @Override
    public @Nullable Pokemon get(InteractionContext context) {
        // Checking presence before type means getContextType is only asked about keys the context
        // holds.
        if (!context.hasContext(key)) {
            Pixelmon.LOGGER.error("Missing context for key: {}", key);
            return null;
        }
        if (context.getContextType(key) != Pokemon.class) {
            Pixelmon.LOGGER.error("Invalid context type for key: {}. Expected Pokemon got {}", key, context.getContextType(key).getSimpleName());
            return null;
        }
        return context.getNullableContext(new ContextKey<>(key, Pokemon.class));
    }
}
