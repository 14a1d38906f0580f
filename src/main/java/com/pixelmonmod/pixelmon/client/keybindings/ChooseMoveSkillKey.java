/*
 * Opens a MoveSkillSelectScreen for the currently selected party slot when pressed. This happens
 * only while f_91073_ is non-null; otherwise the press is ignored.
 */
package com.pixelmonmod.pixelmon.client.keybindings;

import com.pixelmonmod.pixelmon.client.gui.moveskills.MoveSkillSelectScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import net.minecraft.client.Minecraft;

public class ChooseMoveSkillKey extends PixelmonKeyMapping {
   public ChooseMoveSkillKey() {
      super("key.nextexternalmove", 66, "key.categories.pixelmon");
   }

   @Override
   protected void handleKeyPress() {
      if (Minecraft.m_91087_().f_91073_ != null) {
         Minecraft.m_91087_().m_91152_(new MoveSkillSelectScreen(ClientStorageManager.party().getSelectedSlot()));
      }
   }
}
