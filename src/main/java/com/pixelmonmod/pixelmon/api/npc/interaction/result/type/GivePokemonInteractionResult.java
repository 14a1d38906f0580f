/*
 * Creates a Pokémon from each stored specification and adds it to the interacting player's party,
 * unless a PokemonReceivedEvent listener cancels it. The specifications are edited as an
 * expandable list of text inputs, one per spec string. fill makes a blank instance, and that
 * instance's consumer parses each received string back into a specification.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PokemonReceivedEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.MutableInteractionResult;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.ui.type.ExpandableListInputType;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * An interaction result giving a list of {@link PokemonSpecification}s to the player
 */
public class GivePokemonInteractionResult extends MutableInteractionResult {
    public static final Codec<GivePokemonInteractionResult> CODEC = RecordCodecBuilder.create(
            (instance) -> instance.group(
            PokemonSpecification.CODEC.listOf()
                .fieldOf("specs")
                .forGetter((o) -> o.specs)
        ).apply(instance, GivePokemonInteractionResult::new));

    protected final List<PokemonSpecification> specs;

    protected GivePokemonInteractionResult(List<PokemonSpecification> spec) {
        super(CODEC, () -> new GivePokemonInteractionResult(List.of()));
        // The specs are copied into a mutable list because the consumer clears and refills it
        // after edits.
        this.specs = Lists.newArrayList(spec);
        List<InputType<?>> inputTypes = Lists.newArrayList();

        for (PokemonSpecification spe : this.specs) {
            // Each input starts from the spec's toString form, which the consumer later parses
            // back with PokemonSpecificationProxy.
            inputTypes.add(InputType.text(spe.toString(), Component.m_237119_()));
        }

        ExpandableListInputType list = new ExpandableListInputType(inputTypes);
        this.variable(list, values -> {
            this.specs.clear();
            for (InputType<?> inputType : values) {
                // Strings that fail to parse are dropped without any error, so three entries with
                // one invalid string give a result holding two specs.
                PokemonSpecificationProxy.create(((String) inputType.value())).ifSuccessful(this.specs::add);
            }
        });
    }

    public static GivePokemonInteractionResult of(PokemonSpecification... specs) {
        return new GivePokemonInteractionResult(List.of(specs));
    }

    public static GivePokemonInteractionResult of(List<PokemonSpecification> specs) {
        return new GivePokemonInteractionResult(specs);
    }

    @Override
    public void handle(InteractionContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) return;

        // The party is fetched once and reused for every spec in the loop.
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);

        for (PokemonSpecification spec : this.specs) {
            // A new Pokémon is created on every handle call, so each repeated interaction gives
            // fresh Pokémon.
            Pokemon pokemon = spec.create();
            // post returns true when the event is cancelled, so party.add runs only for events no
            // listener cancelled.
            if (!Pixelmon.EVENT_BUS.post(new PokemonReceivedEvent(player, pokemon, PokemonReceivedEvent.Constants.UNKNOWN))) {
                party.add(pokemon);
            }
        }
    }
}
