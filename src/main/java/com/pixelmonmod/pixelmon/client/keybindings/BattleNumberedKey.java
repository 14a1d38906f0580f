/*
 * A battle-category target binding that carries the numeric id passed as attackID, kept in the
 * public field id.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

public class BattleNumberedKey extends TargetKeyBinding {
   public int id;

   public BattleNumberedKey(String keyBindingName, int glfwKey, int attackID) {
      super(keyBindingName, glfwKey, "key.categories.pixelmon.battle");
      this.id = attackID;
   }
}
