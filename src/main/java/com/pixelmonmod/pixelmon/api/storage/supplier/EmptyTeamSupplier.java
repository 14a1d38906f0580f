/*
 * Supplies a team with no Pokémon: the unit codec stores no data, and each build returns a new
 * NPCPartyStorage under a new random UUID.
 */
package com.pixelmonmod.pixelmon.api.storage.supplier;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.storage.NPCPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;

import java.util.UUID;

public record EmptyTeamSupplier() implements TeamSupplier {

    public static final Codec<EmptyTeamSupplier> CODEC = Codec.unit(EmptyTeamSupplier::new);

    @Override
    public Codec<? extends TeamSupplier> codec() {
        return CODEC;
    }

    @Override
    public PartyStorage build() {
        return new NPCPartyStorage(UUID.randomUUID());
    }
}
