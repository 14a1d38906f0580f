/*
 * Tests a stored Pokémon taken from the interaction context against a Pokémon specification
 * string, both obtained through data providers serialized as "spec" and "pokemon" and editable
 * through input setters that replace the fields. When the Pokémon currently has an entity, the
 * spec is matched against that entity, otherwise against the Pokémon data itself. The spec string
 * is parsed again on every fits call.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text.ConstantStringDataProvider;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonDataProviders;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Optional;

import net.minecraft.network.chat.Component;

public class SpecMatchesInteractionCondition extends MutableInteractionCondition {

    public static final Codec<SpecMatchesInteractionCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.stringCodec().fieldOf("spec").forGetter(o -> o.spec),
            DataProvider.codec(Pokemon.class).fieldOf("pokemon").forGetter(o -> o.pokemon)
    ).apply(instance, SpecMatchesInteractionCondition::new));

    protected DataProvider<String> spec;
    protected DataProvider<Pokemon> pokemon;



    protected SpecMatchesInteractionCondition(DataProvider<String> spec, DataProvider<Pokemon> pokemon) {
        // Blank copies start from an empty constant spec and the registry's default
        // context-Pokémon provider, cast to raw DataProvider to fit the typed parameter.
        super(CODEC, () -> new SpecMatchesInteractionCondition(ConstantStringDataProvider.of(""), (DataProvider) PixelmonDataProviders.CONTEXT_POKEMON.defaultValueSupplier().get()));
        this.spec = spec;
        this.pokemon = pokemon;
        this.variable(DataProviderInputType.of(String.class, Component.m_237115_("npc.interaction.condition.spec"), spec), o -> this.spec = o);
        this.variable(DataProviderInputType.of(Pokemon.class, Component.m_237115_("npc.interaction.condition.pokemon"), pokemon), o -> this.pokemon = o);
    }

    public static SpecMatchesInteractionCondition of(DataProvider<String> spec, DataProvider<Pokemon> pokemon) {
        return new SpecMatchesInteractionCondition(spec, pokemon);
    }

    /**
     * Delegates to the two-provider factory, pairing a constant spec with the default
     * context-Pokémon provider, so the condition checks whichever Pokémon the context carries.
     */
    public static SpecMatchesInteractionCondition of(String spec) {
        return of(ConstantStringDataProvider.of(spec), (DataProvider) PixelmonDataProviders.CONTEXT_POKEMON.defaultValueSupplier().get());
    }



    @Override
    public boolean fits(InteractionContext context) {
        // A null spec or null Pokémon fails the condition before any parsing; both providers are
        // read a second time below, so they must give the same result within one call.
        if (this.spec.get(context) == null || this.pokemon.get(context) == null) return false;
        ParseAttempt<PokemonSpecification> spec = PokemonSpecificationProxy.create(this.spec.get(context));
        Pokemon pokemon = this.pokemon.get(context);
        Optional<PixelmonEntity> entity = pokemon.getPixelmonEntity();
        // Match against the live entity when one exists, otherwise against the stored Pokémon data
        return entity.map(pixelmonEntity -> spec.get().matches(pixelmonEntity)).orElseGet(() -> spec.get().matches(pokemon));
    }

}
