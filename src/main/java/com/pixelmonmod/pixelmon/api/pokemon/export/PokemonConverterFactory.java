/*
 * Static shortcuts for turning Pokémon into text and text back into Pokémon. Each one calls
 * PokemonConverterRegistry.getDefault() at the time of the call and delegates to that converter's
 * method of the same name. The converter used is therefore whatever the registry returns as its
 * default at that moment.
 */
package com.pixelmonmod.pixelmon.api.pokemon.export;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.export.exception.PokemonImportException;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;

import java.util.Collection;
import java.util.List;

public class PokemonConverterFactory {

    public static String getFormattedExportedText(PartyStorage party) {
        return PokemonConverterRegistry.getDefault().getFormattedExportedText(party);
    }

    public static String getFormattedExportedText(Collection<Pokemon> pokemon) {
        return PokemonConverterRegistry.getDefault().getFormattedExportedText(pokemon);
    }

    /**
     * Varargs overload. Because there is no single-Pokémon formatted variant, a lone Pokémon
     * argument also comes here and yields its text with no separators.
     */
    public static String getFormattedExportedText(Pokemon... pokemon) {
        return PokemonConverterRegistry.getDefault().getFormattedExportedText(pokemon);
    }

    public static List<String> getExportText(PartyStorage party) {
        return PokemonConverterRegistry.getDefault().getExportText(party);
    }

    public static List<String> getExportText(Collection<Pokemon> pokemon) {
        return PokemonConverterRegistry.getDefault().getExportText(pokemon);
    }

    public static List<String> getExportText(Pokemon... pokemon) {
        return PokemonConverterRegistry.getDefault().getExportText(pokemon);
    }

    /**
     * With exactly one Pokemon argument, Java picks this overload over the varargs one. The caller
     * gets a single String rather than a one-element list.
     */
    public static String getExportText(Pokemon data) {
        return PokemonConverterRegistry.getDefault().getExportText(data);
    }

    public static String getColorfulExportText(Pokemon data) {
        return PokemonConverterRegistry.getDefault().getColorfulExportText(data);
    }

    /**
     * Any PokemonImportException thrown by the default converter reaches the caller unchanged.
     */
    public static List<Pokemon> importText(Collection<String> importText) throws PokemonImportException {
        return PokemonConverterRegistry.getDefault().importText(importText);
    }

    public static List<Pokemon> importText(String... importText) throws PokemonImportException {
        return PokemonConverterRegistry.getDefault().importText(importText);
    }

    /**
     * A single String argument selects this overload, so it returns one Pokemon rather than a
     * list.
     */
    public static Pokemon importText(String importText) throws PokemonImportException {
        return PokemonConverterRegistry.getDefault().importText(importText);
    }
}
