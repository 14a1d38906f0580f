/*
 * Tests a Pokémon against a Pokémon specification on behalf of the interacting player. The Pokémon
 * comes from a nested provider, which the codec stores under "pokemon", and the spec is stored
 * under "spec". Both can be edited. The result is false when the context has no player or the
 * nested provider yields null.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.MutableDataProvider;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class MatchesSpecDataProvider extends MutableDataProvider<Boolean> {
    public static final Codec<MatchesSpecDataProvider> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            DataProvider.codec(Pokemon.class).fieldOf("pokemon").forGetter(o -> o.pokemon),
            PokemonSpecification.CODEC.fieldOf("spec").forGetter(o -> o.spec)
    ).apply(instance, MatchesSpecDataProvider::new));

    protected DataProvider<Pokemon> pokemon;
    protected PokemonSpecification spec;

    protected MatchesSpecDataProvider(DataProvider<Pokemon> pokemon, PokemonSpecification spec) {
        super(CODEC, () -> of(PartySlotDataProvider.of(1), PokemonSpecificationProxy.create("").get()));
        this.pokemon = pokemon;
        this.spec = spec;
        // The setter replaces the nested provider outright with the edited one.
        this.variable(DataProviderInputType.of(Pokemon.class, Component.m_237115_("data.provider.pokemon.input"), this.pokemon), o -> this.pokemon = o);
        // The field shows the spec's string form. Each edit replaces spec with a freshly parsed
        // one rather than changing it in place.
        this.variable(InputType.text(this.spec.toString(), Component.m_237115_("data.provider.spec.input")), o -> this.spec = PokemonSpecificationProxy.create(o).get());
    }

    public static MatchesSpecDataProvider of(DataProvider<Pokemon> pokemon, PokemonSpecification spec) {
        return new MatchesSpecDataProvider(pokemon, spec);
    }

    @Override
    public Boolean get(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // The player is only checked here; the Pokémon lookup is left to the nested provider,
        // which receives the same context.
        if (player == null) {
            return false;
        }
        Pokemon pokemon = this.pokemon.get(context);
        // Example: if the nested provider returns null, as PartySlotDataProvider does when no
        // party is available, the result is false and matches is never called.
        return pokemon != null && spec.matches(pokemon);
    }
}
