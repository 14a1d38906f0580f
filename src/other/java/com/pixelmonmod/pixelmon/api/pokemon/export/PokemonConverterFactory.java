/*
 * Static shortcuts for exporting Pokémon to text and importing them back, each delegating to
 * whatever converter PokemonConverterRegistry.getDefault returns at call time. A setDefault call
 * therefore redirects all later calls here, and a null default makes them throw
 * NullPointerException. Under the interface's default methods, formatted variants return one
 * string with entries separated by a blank line, and the others return one string per Pokémon.
 */
package com.pixelmonmod.pixelmon.api.pokemon.export;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.export.exception.PokemonImportException;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;

import java.util.Collection;
import java.util.List;

public class PokemonConverterFactory {
   public PokemonConverterFactory() {
   }

   public static String getFormattedExportedText(PartyStorage party) {
      return PokemonConverterRegistry.getDefault().getFormattedExportedText(party);
   }

   public static String getFormattedExportedText(Collection<Pokemon> pokemon) {
      return PokemonConverterRegistry.getDefault().getFormattedExportedText(pokemon);
   }

   public static String getFormattedExportedText(Pokemon... pokemon) {
      return PokemonConverterRegistry.getDefault().getFormattedExportedText(pokemon);
   }

   public static List<String> getExportText(PartyStorage party) {
      return PokemonConverterRegistry.getDefault().getExportText(party);
   }

   public static List<String> getExportText(Collection<Pokemon> pokemon) {
      return PokemonConverterRegistry.getDefault().getExportText(pokemon);
   }

   /**
    * A call with one Pokemon resolves to getExportText(Pokemon), which returns a String, not to
    * this varargs list form, since Java tries non-varargs overloads first.
    */
   public static List<String> getExportText(Pokemon... pokemon) {
      return PokemonConverterRegistry.getDefault().getExportText(pokemon);
   }

   public static String getExportText(Pokemon data) {
      return PokemonConverterRegistry.getDefault().getExportText(data);
   }

   /**
    * Import methods pass on PokemonImportException from the converter; none catch it.
    */
   public static List<Pokemon> importText(Collection<String> importText) throws PokemonImportException {
      return PokemonConverterRegistry.getDefault().importText(importText);
   }

   public static List<Pokemon> importText(String... importText) throws PokemonImportException {
      return PokemonConverterRegistry.getDefault().importText(importText);
   }

   public static Pokemon importText(String importText) throws PokemonImportException {
      return PokemonConverterRegistry.getDefault().importText(importText);
   }
}
