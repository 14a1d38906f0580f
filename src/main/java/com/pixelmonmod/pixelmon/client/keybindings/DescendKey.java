/*
 * The descend binding. A press does nothing itself; the constructor stores the latest instance in
 * Instance so HoverKey can poll it each tick.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

public class DescendKey extends PixelmonKeyMapping {
   public static DescendKey Instance;

   public DescendKey() {
      super("key.descend", 67, "key.categories.pixelmon");
      Instance = this;
   }

   @Override
   protected void handleKeyPress() {
   }
}
