/*
 * Tests a Pokémon entity taken from the interaction context against a Pokémon specification
 * string, where both the string and the entity come from data providers. The two providers are
 * serialized as "spec" and "pokemon", and each is also exposed as an editable input whose setter
 * replaces the matching field. The spec text is parsed anew on every fits call, so a provider can
 * yield a different spec for each context.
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
import com.pixelmonmod.pixelmon.api.registries.PixelmonDataProviders;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.chat.Component;

public class SpecMatchesEntityInteractionCondition extends MutableInteractionCondition {

    public static final Codec<SpecMatchesEntityInteractionCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.stringCodec().fieldOf("spec").forGetter(o -> o.spec),
            DataProvider.codec(PixelmonEntity.class).fieldOf("pokemon").forGetter(o -> o.pokemon)
    ).apply(instance, SpecMatchesEntityInteractionCondition::new));

    protected DataProvider<String> spec;
    protected DataProvider<PixelmonEntity> pokemon;



    protected SpecMatchesEntityInteractionCondition(DataProvider<String> spec, DataProvider<PixelmonEntity> pokemon) {
        // The supplier builds a blank copy with an empty constant spec and the registry's default
        // context-entity provider; the raw DataProvider cast lets that default be passed as the
        // typed parameter.
        super(CODEC, () -> new SpecMatchesEntityInteractionCondition(ConstantStringDataProvider.of(""), (DataProvider) PixelmonDataProviders.CONTEXT_POKEMON_ENTITY.defaultValueSupplier().get()));
        this.spec = spec;
        this.pokemon = pokemon;
        this.variable(DataProviderInputType.of(String.class, Component.m_237115_("npc.interaction.condition.spec"), spec), o -> this.spec = o);
        this.variable(DataProviderInputType.of(PixelmonEntity.class, Component.m_237115_("npc.interaction.condition.pokemon"), pokemon), o -> this.pokemon = o);
    }

    public static SpecMatchesEntityInteractionCondition of(DataProvider<String> spec, DataProvider<PixelmonEntity> pokemon) {
        return new SpecMatchesEntityInteractionCondition(spec, pokemon);
    }

    /**
     * Convenience factory for a fixed spec string, checked against whatever entity the default
     * context-entity provider yields.
     */
    public static SpecMatchesEntityInteractionCondition of(String spec) {
        return new SpecMatchesEntityInteractionCondition(ConstantStringDataProvider.of(spec), (DataProvider) PixelmonDataProviders.CONTEXT_POKEMON_ENTITY.defaultValueSupplier().get());
    }



    @Override
    public boolean fits(InteractionContext context) {
        // Either provider yielding null makes the condition fail; each provider is queried again
        // below, so both must return the same value on repeated get calls within one check.
        if (this.spec.get(context) == null || this.pokemon.get(context) == null) return false;
        ParseAttempt<PokemonSpecification> spec = PokemonSpecificationProxy.create(this.spec.get(context));
        PixelmonEntity pokemon = this.pokemon.get(context);
        return spec.get().matches(pokemon);
    }

}
