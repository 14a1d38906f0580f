/*
 * Moves the overlay's selection to the previous party Pokémon through
 * PixelmonOverlayScreen.selectPreviousPixelmon. Nothing happens while f_91073_ is null.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;

import net.minecraft.client.Minecraft;

public class PreviousPokemonKey extends PixelmonKeyMapping {
   public PreviousPokemonKey() {
      super("key.previouspokemon", 265, "key.categories.pixelmon");
   }

   @Override
   protected void handleKeyPress() {
      if (Minecraft.m_91087_().f_91073_ != null) {
         PixelmonOverlayScreen.selectPreviousPixelmon();
      }
   }
}
