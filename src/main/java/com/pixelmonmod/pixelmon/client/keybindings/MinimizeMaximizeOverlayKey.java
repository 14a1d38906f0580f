/*
 * Advances the overlay's static guiState to the value from getNextState. This happens only while
 * f_91080_ is null and f_91073_ is set, so presses inside a screen do nothing.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;

import net.minecraft.client.Minecraft;

public class MinimizeMaximizeOverlayKey extends PixelmonKeyMapping {
   public MinimizeMaximizeOverlayKey() {
      super("key.minmaxoverlay", 79, "key.categories.pixelmon");
   }

   @Override
   protected void handleKeyPress() {
      if (Minecraft.m_91087_().f_91080_ == null && Minecraft.m_91087_().f_91073_ != null) {
         PixelmonOverlayScreen.guiState = PixelmonOverlayScreen.guiState.getNextState();
      }
   }
}
