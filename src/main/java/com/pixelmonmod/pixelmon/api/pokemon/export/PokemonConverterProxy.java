/*
 * Converter contract in which implementers supply only three methods: single-Pokémon export,
 * coloured export and single-string import. Every bulk overload is a default that funnels down to
 * those. Party and collection inputs are turned into arrays, arrays are walked in order, and the
 * formatted variants join the exported texts with a blank line between entries.
 */
package com.pixelmonmod.pixelmon.api.pokemon.export;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.export.exception.PokemonImportException;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;

import java.util.Collection;
import java.util.List;

public interface PokemonConverterProxy {
    default String getFormattedExportedText(PartyStorage party) {
        // The two line separators leave one empty line between entries. For example, Pokémon A and
        // B give A's text, two separators, then B's text, with nothing after the last entry.
        return String.join(System.lineSeparator() + System.lineSeparator(), this.getExportText(party.getAll()));
    }

    default String getFormattedExportedText(Collection<Pokemon> pokemon) {
        return String.join(System.lineSeparator() + System.lineSeparator(), this.getExportText(pokemon));
    }

    default String getFormattedExportedText(Pokemon... pokemon) {
        return String.join(System.lineSeparator() + System.lineSeparator(), this.getExportText(pokemon));
    }

    default List<String> getExportText(PartyStorage party) {
        return this.getExportText(party.getAll());
    }

    default List<String> getExportText(Collection<Pokemon> pokemon) {
        return this.getExportText(pokemon.toArray(new Pokemon[0]));
    }

    default List<String> getExportText(Pokemon... pokemon) {
        List<String> exportedText = Lists.newArrayList();
        for (Pokemon data : pokemon) {
            // Null entries are skipped, so the list can be shorter than the input. Three inputs
            // with one null give two strings.
            if (data != null) {
                exportedText.add(this.getExportText(data));
            }
        }
        return exportedText;
    }

    String getExportText(Pokemon data);

    String getColorfulExportText(Pokemon data);

    default List<Pokemon> importText(Collection<String> importText) throws PokemonImportException {
        return this.importText(importText.toArray(new String[0]));
    }

    default List<Pokemon> importText(String... importText) throws PokemonImportException {
        List<Pokemon> imported = Lists.newArrayList();
        // Strings are imported in order with no null check. The first PokemonImportException ends
        // the loop, and the Pokémon already imported are not returned.
        for (String s : importText) {
            imported.add(this.importText(s));
        }
        return imported;
    }

    Pokemon importText(String importText) throws PokemonImportException;
}
