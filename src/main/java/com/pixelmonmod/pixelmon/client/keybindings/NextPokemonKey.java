/*
 * Moves the overlay's selection to the next party Pokémon through
 * PixelmonOverlayScreen.selectNextPixelmon. Nothing happens while f_91073_ is null.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;

import net.minecraft.client.Minecraft;

public class NextPokemonKey extends PixelmonKeyMapping {
   public NextPokemonKey() {
      super("key.nextpokemon", 264, "key.categories.pixelmon");
   }

   @Override
   protected void handleKeyPress() {
      if (Minecraft.m_91087_().f_91073_ != null) {
         PixelmonOverlayScreen.selectNextPixelmon();
      }
   }
}
