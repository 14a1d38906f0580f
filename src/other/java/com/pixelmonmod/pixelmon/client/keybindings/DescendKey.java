/*
 * Key mapping "key.descend" with default code 67; each new instance replaces the static Instance.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import net.minecraft.client.KeyMapping;

public class DescendKey extends KeyMapping {

   public static DescendKey Instance;

   public DescendKey() {
      super("key.descend", 67, "key.categories.pixelmon");
      Instance = this;
   }
}
