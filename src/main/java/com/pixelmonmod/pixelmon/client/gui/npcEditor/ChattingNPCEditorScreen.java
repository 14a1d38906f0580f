/*
 * Lets the user edit a chatting NPC on the client: its name, up to four chat pages, its model and
 * a custom skin text, plus a button that asks the server to delete it. Starting values come from
 * the static fields name, chatPages and npcData, which must be filled before m_7856_ runs, since
 * it reads them directly. The constructor finds the entity by ID and records that ID in the static
 * currentNPCID. Model choices in the drop-down are sent at once. The OK button runs checkFields,
 * which sends only what differs from the starting values and then closes the screen.
 */
package com.pixelmonmod.pixelmon.client.gui.npcEditor;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.widgets.DropDown;
import com.pixelmonmod.pixelmon.client.gui.widgets.DropDownScreen;
import com.pixelmonmod.pixelmon.client.gui.widgets.IndexedButton;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.DeleteTrainerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.EnumNPCServerPacketType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.NPCServerPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPCChatting;
import com.pixelmonmod.pixelmon.entities.npcs.NPCEntity;
import com.pixelmonmod.pixelmon.entities.npcs.registry.ClientNPCData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

public class ChattingNPCEditorScreen extends DropDownScreen {
   /**
    * Static, so every packet this screen sends uses the ID of the last NPC opened; checkFields
    * falls back to the entity's own ID when it is not positive.
    */
   public static int currentNPCID;
   public static boolean chatChanged = false;
   public static String name;
   NPCChatting npc;
   EditBox nameBox;
   EditBox page1Box;
   EditBox page2Box;
   EditBox page3Box;
   EditBox page4Box;
   EditBox textureBox;
   /**
    * Baseline pages used both to fill the four boxes and, in compareChat, to decide whether the
    * edited pages need sending; it must be non-null before m_7856_.
    */
   public static ArrayList<String> chatPages;
   /**
    * Shared list of selectable models; m_7856_ copies it before adding entries, so the shared list
    * is not changed.
    */
   public static List<ClientNPCData> npcData = new ArrayList<>();

   public ChattingNPCEditorScreen(int npcID) {
      super(Component.m_237119_());
      Optional<NPCChatting> npcChattingOptional = NPCEntity.locateNPCClient(Minecraft.m_91087_().f_91073_, npcID, NPCChatting.class);
      if (!npcChattingOptional.isPresent()) {
         ScreenHelper.closeScreen();
      } else {
         this.npc = npcChattingOptional.get();
         currentNPCID = npcID;
         if (this.npc == null) {
            ScreenHelper.closeScreen();
         }

      }
   }

   public void m_7856_() {
      super.m_7856_();
      this.m_142416_(new IndexedButton(1, this.f_96543_ / 2 + 155, this.f_96544_ / 2 + 90, 30, 20, Component.m_237115_("gui.guiItemDrops.ok"), this::actionPerformed));
      this.m_142416_(new IndexedButton(6, this.f_96543_ / 2 + 100, this.f_96544_ / 2 - 120, 80, 20, Component.m_237115_("gui.npceditor.despawn"), this::actionPerformed));
      this.nameBox = new EditBox(this.f_96541_.f_91062_, this.f_96543_ / 2 - 20, this.f_96544_ / 2 - 96, 180, 20, Component.m_237119_());
      this.nameBox.m_94144_(name);
      this.m_142416_(this.nameBox);
      this.textureBox = new EditBox(this.f_96541_.f_91062_, this.f_96543_ / 2 - 189, this.f_96544_ / 2 + 100, 149, 10, Component.m_237119_());
      this.m_142416_(this.textureBox);
      String textureText = this.npc.getCustomSteveTexture();
      // The texture type is the base trainer's texture name at the NPC's current index, or an
      // empty string when the base trainer has no textures.
      String type = !this.npc.getBaseTrainer().textures.isEmpty() ? this.npc.getBaseTrainer().textures.get(this.npc.getTextureIndex()) : "";
      // For a Custom type, the box shows the stored custom texture cut at its first ';' followed
      // by more text ("skin;x" becomes "skin"), and the drop-down preselects the type name instead
      // of that text.
      if (type.startsWith("Custom")) {
         this.textureBox.m_94144_(textureText.replaceAll(";.+", ""));
         textureText = type;
      }

      // The two Custom entries are added to a copy, and the whole list is sorted by ID, so they
      // appear among the normal models.
      List<ClientNPCData> npcs = Lists.newArrayList(npcData);
      npcs.add(new ClientNPCData("Custom_RP", "Custom_RP"));
      npcs.add(new ClientNPCData("Custom_PN", "Custom_PN"));
      npcs.sort(Comparator.comparing(ClientNPCData::getID));
      this.addDropDown(new DropDown<>(npcs, new ClientNPCData(textureText), this.f_96543_ / 2 - 190, this.f_96544_ / 2 - 85, 140, 200).setGetOptionString((npc) -> {
         // Textures containing ".png" are labelled from the npc.model key without the suffix
         // ("a.png" looks up "npc.model.a"); others use trainer.model plus the texture as it is.
         return npc.getTexture().contains(".png") ? I18n.m_118938_("npc.model." + npc.getTexture().replace(".png", ""), new Object[0]) : I18n.m_118938_("trainer.model." + npc.getTexture(), new Object[0]);
      }).setOnSelected((npc) -> {
         // A Custom choice sends a TextureIndex packet with that ID's position in the base
         // trainer's textures and clears the text box; any other choice sends the whole model
         // entry. Both take effect at once, not on OK.
         if (npc.getID().startsWith("Custom")) {
            NetworkHelper.sendToServer(new NPCServerPacket(currentNPCID, EnumNPCServerPacketType.TextureIndex, this.npc.getBaseTrainer().textures.indexOf(npc.getID())));
            this.textureBox.m_94144_("");
         } else {
            NetworkHelper.sendToServer(new NPCServerPacket(currentNPCID, npc));
         }

      }).setInactiveTop(this.f_96544_ / 2 + 85).setOrdered());
      this.page1Box = new EditBox(this.f_96541_.f_91062_, this.f_96543_ / 2 - 80, this.f_96544_ / 2 - 50, 260, 20, Component.m_237119_());
      // Each page is capped at 128 characters; boxes past the number of saved pages start empty.
      this.page1Box.m_94199_(128);
      this.page1Box.m_94144_(!chatPages.isEmpty() ? chatPages.get(0) : "");
      this.m_142416_(this.page1Box);
      this.page2Box = new EditBox(this.f_96541_.f_91062_, this.f_96543_ / 2 - 80, this.f_96544_ / 2 - 15, 260, 20, Component.m_237119_());
      this.page2Box.m_94199_(128);
      this.page2Box.m_94144_(chatPages.size() > 1 ? chatPages.get(1) : "");
      this.m_142416_(this.page2Box);
      this.page3Box = new EditBox(this.f_96541_.f_91062_, this.f_96543_ / 2 - 80, this.f_96544_ / 2 + 20, 260, 20, Component.m_237119_());
      this.page3Box.m_94199_(128);
      this.page3Box.m_94144_(chatPages.size() > 2 ? chatPages.get(2) : "");
      this.m_142416_(this.page3Box);
      this.page4Box = new EditBox(this.f_96541_.f_91062_, this.f_96543_ / 2 - 80, this.f_96544_ / 2 + 55, 260, 20, Component.m_237119_());
      this.page4Box.m_94199_(128);
      this.page4Box.m_94144_(chatPages.size() > 3 ? chatPages.get(3) : "");
      this.m_142416_(this.page4Box);
      chatChanged = false;
   }

   protected void drawBackgroundUnderMenus(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
      ScreenHelper.drawImageQuad(Resources.cwPanel, graphics, (float)this.f_96543_ / 2.0F - 200.0F, (float)this.f_96544_ / 2.0F - 120.0F, 400.0F, 240.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.75F, 0.0F);
      ScreenHelper.drawEntity(graphics, this.npc, this.f_96543_ / 2 - 140, this.f_96544_ / 2 + 50, 60.0F, 360.0F, 0.0F);
      graphics.drawString(this.f_96547_, I18n.m_118938_("gui.trainereditor", new Object[0]), (float)this.f_96543_ / 2.0F - 60.0F, (float)this.f_96544_ / 2.0F - 90.0F, 0, false);
      graphics.drawString(this.f_96547_, I18n.m_118938_("gui.npceditor.page1", new Object[0]), (float)this.f_96543_ / 2.0F - 80.0F, (float)this.f_96544_ / 2.0F - 61.0F, 0, false);
      graphics.drawString(this.f_96547_, I18n.m_118938_("gui.npceditor.page2", new Object[0]), (float)this.f_96543_ / 2.0F - 80.0F, (float)this.f_96544_ / 2.0F - 26.0F, 0, false);
      graphics.drawString(this.f_96547_, I18n.m_118938_("gui.npceditor.page3", new Object[0]), (float)this.f_96543_ / 2.0F - 80.0F, (float)this.f_96544_ / 2.0F + 9.0F, 0, false);
      graphics.drawString(this.f_96547_, I18n.m_118938_("gui.npceditor.page4", new Object[0]), (float)this.f_96543_ / 2.0F - 80.0F, (float)this.f_96544_ / 2.0F + 44.0F, 0, false);
      graphics.drawString(this.f_96547_, I18n.m_118938_("gui.trainereditor.model", new Object[0]), (float)this.f_96543_ / 2.0F - 180.0F, (float)this.f_96544_ / 2.0F + 72.0F, 0, false);
   }

   public boolean m_5534_(char key, int keyCode) {
      // The boxes are passed in the order focus should move through them.
      ScreenHelper.switchFocus(keyCode, this.nameBox, this.page1Box, this.page2Box, this.page3Box, this.page4Box, this.textureBox);
      return super.m_5534_(key, keyCode);
   }

   public boolean mouseClickedUnderMenus(double x, double y, int button) {
      // Returning false leaves clicks below the drop-downs unhandled here.
      return false;
   }

   protected void actionPerformed(Button button) {
      // Only buttons with the f_93623_ flag set are acted on.
      if (button.f_93623_ && button instanceof IndexedButton) {
         if (((IndexedButton)button).id == 1) {
            this.saveFields();
         } else if (((IndexedButton)button).id == 6) {
            // The delete request goes to the server and the screen closes without sending any
            // edited fields.
            NetworkHelper.sendToServer(new DeleteTrainerPacket(currentNPCID));
            ScreenHelper.closeScreen();
         }
      }

   }

   public boolean m_7043_() {
      return false;
   }

   private void saveFields() {
      // The screen stays open when checkFields fails, which happens only when the name box is
      // empty; in that case nothing is sent.
      if (this.checkFields()) {
         ScreenHelper.closeScreen();
      }

   }

   private boolean checkFields() {
      if (this.nameBox.m_94155_().equals("")) {
         return false;
      } else {
         if (currentNPCID <= 0) {
            currentNPCID = this.npc.getNPCID();
         }

         // The name is sent only when it differs from the static starting name.
         if (!this.nameBox.m_94155_().equals(name)) {
            NetworkHelper.sendToServer(new NPCServerPacket(currentNPCID, EnumNPCServerPacketType.Name, this.nameBox.m_94155_()));
         }

         // Empty boxes are skipped, so the pages close up: filling only boxes 1 and 3 gives the
         // two-page list [box1, box3].
         ArrayList<String> pages = new ArrayList<>();
         if (!this.page1Box.m_94155_().equals("")) {
            pages.add(this.page1Box.m_94155_());
         }

         if (!this.page2Box.m_94155_().equals("")) {
            pages.add(this.page2Box.m_94155_());
         }

         if (!this.page3Box.m_94155_().equals("")) {
            pages.add(this.page3Box.m_94155_());
         }

         if (!this.page4Box.m_94155_().equals("")) {
            pages.add(this.page4Box.m_94155_());
         }

         // The custom texture text is sent on every save while the current texture type is Custom,
         // even when it is unchanged.
         if (this.isCustomTexture()) {
            NetworkHelper.sendToServer(new NPCServerPacket(currentNPCID, EnumNPCServerPacketType.CustomSteveTexture, this.textureBox.m_94155_()));
         }

         // Pages are sent only when they differ from the starting chatPages.
         if (!this.compareChat(pages)) {
            NetworkHelper.sendToServer(new NPCServerPacket(currentNPCID, pages));
         }

         return true;
      }
   }

   /**
    * Returns true only when both lists have the same size and equal pages in the same order; the
    * size check first keeps pages.get(i) in range.
    */
   private boolean compareChat(ArrayList<String> pages) {
      if (pages.size() != chatPages.size()) {
         return false;
      } else {
         for(int i = 0; i < chatPages.size(); ++i) {
            String page = pages.get(i);
            String oldPage = chatPages.get(i);
            if (!page.equals(oldPage)) {
               return false;
            }
         }

         return true;
      }
   }

   private boolean isCustomTexture() {
      // The same test m_7856_ uses: the base trainer has textures and the one at the NPC's index
      // starts with "Custom".
      return !this.npc.getBaseTrainer().textures.isEmpty() && this.npc.getBaseTrainer().textures.get(this.npc.getTextureIndex()).startsWith("Custom");
   }
}
