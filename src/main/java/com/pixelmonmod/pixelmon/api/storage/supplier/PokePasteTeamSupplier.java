/*
 * Builds a party from the PokePaste at the stored URL; the serialized form is just that URL as a
 * bare string.
 */
package com.pixelmonmod.pixelmon.api.storage.supplier;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.export.exception.PokemonImportException;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.util.PokePasteReader;

import java.util.List;
import java.util.UUID;

public record PokePasteTeamSupplier(String url) implements TeamSupplier {

    public static final Codec<PokePasteTeamSupplier> CODEC = Codec.STRING.xmap(PokePasteTeamSupplier::new, PokePasteTeamSupplier::url);

    @Override
    public Codec<? extends TeamSupplier> codec() {
        return CODEC;
    }

    @Override
    public PartyStorage build() {
        PartyStorage partyStorage = new PartyStorage(UUID.randomUUID());
        try {
            // Each build reads the paste again and fills slots from 0 in team order, so a
            // six-member paste fills slots 0 to 5.
            List<Pokemon> team = PokePasteReader.from(this.url()).build();
            for (int i = 0; i < team.size(); i++) {
                partyStorage.set(i, team.get(i));
            }
            return partyStorage;
        } catch (PokemonImportException e) {
            // Callers of build see import failures as an unchecked RuntimeException wrapping the
            // PokemonImportException.
            throw new RuntimeException(e);
        }
    }
}
