/*
 * A concrete PixelmonKeyMapping with an empty press handler, so it only registers a binding with
 * the given description, key and category.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

public class ClientPixelmonKeyMapping extends PixelmonKeyMapping {
   public ClientPixelmonKeyMapping(String description, int key, String category) {
      super(description, key, category);
   }

   @Override
   protected void handleKeyPress() {
   }
}
