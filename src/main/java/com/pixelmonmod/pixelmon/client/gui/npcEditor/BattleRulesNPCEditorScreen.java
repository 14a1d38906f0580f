/*
 * Lets the user edit the battle rules of the NPC trainer whose ID is held in TrainerEditorScreen.
 * It starts from rules already held in that editor's shared trainer data, or else from the
 * entity's own rules. The OK button and both handled key codes all lead to m_7379_. That method
 * commits the rules, sends them to the server and reopens the trainer editor for the same trainer.
 */
package com.pixelmonmod.pixelmon.client.gui.npcEditor;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.rules.BattleRulesBaseScreen;
import com.pixelmonmod.pixelmon.client.gui.widgets.IndexedButton;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.NPCServerPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPCEntity;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class BattleRulesNPCEditorScreen extends BattleRulesBaseScreen {
   private static final int BUTTON_ID_OK = 100;

   public BattleRulesNPCEditorScreen() {
      // When the trainer entity can't be found on the client, the screen closes at once and rules
      // is left as the base class set it.
      Optional<NPCTrainer> entityNPCOptional = NPCEntity.locateNPCClient(Minecraft.m_91087_().f_91073_, TrainerEditorScreen.currentTrainerID, NPCTrainer.class);
      if (!entityNPCOptional.isPresent()) {
         ScreenHelper.closeScreen();
      } else {
         // Unsaved edits held in the trainer editor's shared data take priority over the rules
         // stored on the entity.
         this.rules = TrainerEditorScreen.trainerData != null && TrainerEditorScreen.trainerData.rules != null ? TrainerEditorScreen.trainerData.rules : entityNPCOptional.get().battleRules;
      }
   }

   public void m_7856_() {
      super.m_7856_();
      this.m_142416_(new IndexedButton(BUTTON_ID_OK, this.centerX + 155, this.centerY + 90, 30, 20, Component.m_237115_("gui.guiItemDrops.ok"), this::actionPerformed));
   }

   public boolean m_5534_(char key, int keyCode) {
      if (keyCode == 256 || keyCode == 257) {
         this.m_7379_();
      }

      return super.m_5534_(key, keyCode);
   }

   protected void actionPerformed(Button button) {
      // The base class handles its own buttons first; only the OK id then closes the screen.
      super.actionPerformed(button);
      if (button instanceof IndexedButton && ((IndexedButton)button).id == BUTTON_ID_OK) {
         this.m_7379_();
      }

   }

   public void m_7379_() {
      // The order matters: registerRules runs, this.rules is sent under the shared trainer ID, and
      // then the trainer editor replaces this screen.
      this.registerRules();
      NetworkHelper.sendToServer(new NPCServerPacket(TrainerEditorScreen.currentTrainerID, this.rules));
      this.f_96541_.m_91152_(new TrainerEditorScreen(TrainerEditorScreen.currentTrainerID));
   }
}
