/*
 * Converts Pokémon to and from text, where implementations supply only the single-Pokemon export
 * and single-string import, and the default methods build the collection, party and formatted
 * forms on top. Party and collection inputs become arrays and run through the varargs methods,
 * which loop over the single-item methods.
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
      // Joins entries with two line separators, leaving a blank line between them; for three
      // Pokémon on a system using \n the result is A\n\nB\n\nC.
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
      Pokemon[] all = pokemon;
      int count = pokemon.length;

      for(int i = 0; i < count; ++i) {
         Pokemon data = all[i];
         // Null elements are skipped, so the returned list can be shorter than the input.
         if (data != null) {
            exportedText.add(this.getExportText(data));
         }
      }

      return exportedText;
   }

   String getExportText(Pokemon data);

   default List<Pokemon> importText(Collection<String> importText) throws PokemonImportException {
      return this.importText(importText.toArray(new String[0]));
   }

   default List<Pokemon> importText(String... importText) throws PokemonImportException {
      List<Pokemon> imported = Lists.newArrayList();
      String[] all = importText;
      int count = importText.length;

      for(int i = 0; i < count; ++i) {
         String s = all[i];
         // Nulls are not skipped here, and the first PokemonImportException ends the loop and
         // discards the results gathered so far.
         imported.add(this.importText(s));
      }

      return imported;
   }

   Pokemon importText(String importText) throws PokemonImportException;
}
