/*
 * Creates one Pokemon from each stored specification and adds it to the interacting player's
 * party. The specifications live in a mutable list that is shown for editing as text inputs
 * holding each spec's toString(). The callback registered with variable parses the edited strings
 * back with PokemonSpecificationProxy and replaces the list, which handle then reads on the next
 * interaction.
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
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.ui.InputType;
import com.pixelmonmod.pixelmon.api.ui.type.ExpandableListInputType;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Gives the player a Pokemon to their party.
 */
public class GivePokemonInteractionResult extends MutableInteractionResult {

    public static final Codec<GivePokemonInteractionResult> CODEC = RecordCodecBuilder.create(
            instance -> instance
                    .group(PokemonSpecification.CODEC.listOf().fieldOf("specs").forGetter(o -> o.specs))
                    .apply(instance, GivePokemonInteractionResult::new));

    protected final List<PokemonSpecification> specs;

    protected GivePokemonInteractionResult(List<PokemonSpecification> specs) {
        super(CODEC, () -> new GivePokemonInteractionResult(List.of()));
        // Copied so the edit callback can clear and refill it even when the caller passed an
        // unmodifiable list, such as the one from the varargs factory.
        this.specs = Lists.newArrayList(specs);

        List<InputType<?>> inputTypes = Lists.newArrayList();
        for (PokemonSpecification spec : this.specs) {
            inputTypes.add(InputType.text(spec.toString(), Component.m_237119_()));
        }

        ExpandableListInputType list = new ExpandableListInputType(inputTypes);
        variable(list, inputs -> {
            this.specs.clear();
            for (InputType<?> inputType : inputs) {
                // A string that fails to parse is skipped without notice, so three inputs with one
                // bad entry leave two specs; empty strings are not filtered here, unlike the
                // command results.
                PokemonSpecificationProxy
                        .create((String) inputType.value())
                        .ifSuccessful(this.specs::add);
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
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER_CONTEXT_KEY);
        if (player == null) {
            return;
        }

        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        for (PokemonSpecification spec : this.specs) {
            // spec.create() runs on every interaction, so each handle adds newly created Pokemon
            // rather than reusing instances.
            party.add(spec.create());
        }
    }

}
