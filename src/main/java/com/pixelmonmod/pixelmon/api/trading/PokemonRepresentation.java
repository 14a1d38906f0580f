/*
 * Holds what a client needs to show one Pokemon in a trade: its species name, a sprite with
 * fallback and the shiny flag, written to the buffer in that order.
 */
package com.pixelmonmod.pixelmon.api.trading;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;

public record PokemonRepresentation(Component speciesName, ResourceWithFallback sprite, boolean shiny) {
   public void encode(FriendlyByteBuf buffer) {
      buffer.m_130083_(this.speciesName);
      this.sprite.write(buffer);
      buffer.writeBoolean(this.shiny);
   }

   public static PokemonRepresentation decode(FriendlyByteBuf buffer) {
      // Arguments are read left to right in the same order encode writes them; changing one side
      // alone would misread the buffer.
      return new PokemonRepresentation(buffer.m_130238_(), ResourceWithFallback.read(buffer), buffer.readBoolean());
   }

   public static PokemonRepresentation from(PokemonSpecification pokemonSpecification) {
      // Builds a whole Pokemon from the specification just to read three values, so each call
      // creates a new Pokemon.
      Pokemon pokemon = pokemonSpecification.create();
      return new PokemonRepresentation(pokemon.getSpecies().getNameTranslation(), pokemon.getPalette().getSpriteWithFallback(), pokemon.isShiny());
   }
}
