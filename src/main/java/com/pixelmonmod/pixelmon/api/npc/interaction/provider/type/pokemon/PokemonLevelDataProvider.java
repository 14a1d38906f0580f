/*
 * Reports the level of the Pokemon held under ContextKeys.POKEMON, falling back to 0 when the
 * context has none; having no state, it uses a unit codec that decodes to a new instance.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.pokemon;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.ImmutableDataProvider;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

public class PokemonLevelDataProvider extends ImmutableDataProvider<Number> {

    public static final Codec<PokemonLevelDataProvider> CODEC = Codec.unit(PokemonLevelDataProvider::new);

    protected PokemonLevelDataProvider() {
        super(CODEC);
    }

    public static PokemonLevelDataProvider of() {
        return new PokemonLevelDataProvider();
    }

    @Override
    public Number get(InteractionContext context) {
        Pokemon pokemon = context.getNullableContext(ContextKeys.POKEMON);
        // Returning 0 rather than null keeps the Number result non-null for every context.
        if (pokemon == null) return 0;
        return pokemon.getPokemonLevel();
    }
}
