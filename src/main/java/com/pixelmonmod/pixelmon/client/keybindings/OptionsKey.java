/*
 * Overrides keyDown with an empty body, so key events no longer reach handle(). Mouse button
 * events still reach it through onMouseButton.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class OptionsKey extends TargetKeyBinding {
   public OptionsKey() {
      super("key.pixelmonoptions", 80, "key.categories.pixelmon");
   }

   @Override
   @SubscribeEvent
   public void keyDown(InputEvent.Key event) {
   }
}
