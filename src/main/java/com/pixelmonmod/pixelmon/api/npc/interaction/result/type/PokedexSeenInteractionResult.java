/*
 * Marks a list of Pokémon specs as seen in the interacting player's Pokédex. The specs are held in
 * a mutable copy. The editor shows each spec as its string form in an expandable list, and an edit
 * re-parses every row and keeps only those that parse. handle needs a player and a party; it
 * registers a Pokémon created from each spec as SEEN, then calls the Pokédex update once after the
 * loop.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.MutableInteractionResult;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.ui.type.ExpandableListInputType;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PokedexSeenInteractionResult extends MutableInteractionResult {

    public static final Codec<PokedexSeenInteractionResult> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            PokemonSpecification.CODEC.listOf().fieldOf("specs").forGetter(o -> o.specs)
    ).apply(instance, PokedexSeenInteractionResult::of));

    protected final List<PokemonSpecification> specs;

    protected PokedexSeenInteractionResult(List<PokemonSpecification> specs) {
        super(CODEC, () -> new PokedexSeenInteractionResult(List.of()));
        // The copy can be cleared and refilled by the edit callback without touching the caller's
        // list.
        this.specs = Lists.newArrayList(specs);

        List<InputType<?>> inputTypes = Lists.newArrayList();
        for(PokemonSpecification spec : this.specs) {
            // The editor works on the spec's toString form, so a spec keeps its place after an
            // edit only if that text parses back through PokemonSpecificationProxy.create.
            inputTypes.add(InputType.text(spec.toString(), Component.m_237119_()));
        }
        ExpandableListInputType list = new ExpandableListInputType(inputTypes);
        variable(list, inputs -> {
            this.specs.clear();
            for(InputType<?> inputType : inputs) {
                // Rows that fail to parse are dropped silently, so an edit can shorten the list.
                // For example, three rows with one invalid leave two specs.
                PokemonSpecificationProxy.create((String) inputType.value()).ifSuccessful(this.specs::add);
            }
        });
    }

    public static PokedexSeenInteractionResult of(PokemonSpecification... specs) {
        return new PokedexSeenInteractionResult(List.of(specs));
    }

    public static PokedexSeenInteractionResult of(List<PokemonSpecification> specs) {
        return new PokedexSeenInteractionResult(specs);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if(player == null) return;

        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // If no party comes back for the player, nothing is registered.
        if(party == null) return;
        // spec.create() builds a fresh Pokémon for each spec only to hand it to the Pokédex.
        for(PokemonSpecification spec : specs) party.playerPokedex.set(spec.create(), PokedexRegistrationStatus.SEEN);
        // The client's Pokédex is told, as the other registrations do once they are set.
        party.playerPokedex.update();
    }

}
