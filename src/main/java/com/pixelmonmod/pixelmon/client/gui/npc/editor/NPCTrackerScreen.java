/*
 * Shows a centred, searchable list of tracked NPCs under a "Tracked NPCs" title. m_7856_ sets
 * f_92062_ and hides the Pixelmon overlay, and m_7861_ undoes both.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.editor;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.SearchableTrackedNPCSelectionList;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.RequestNPCEditorPacket;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class NPCTrackerScreen extends Screen {

    public NPCTrackerScreen() {
        super(Component.m_237119_());
    }

    @Override
    public void m_7856_() {
        Minecraft.m_91087_().f_91066_.f_92062_ = true;
        PixelmonOverlayScreen.isVisible = false;
        // Clears the old widgets first, so running m_7856_ again does not stack a second list.
        this.m_169413_();
        super.m_7856_();

        // Selecting a tracked NPC requests its editor from the server
        SearchableTrackedNPCSelectionList list = this.m_142416_(new SearchableTrackedNPCSelectionList(300, 15, 75, f_96544_ - 20, 40, npcStoredEntity -> {
            NetworkHelper.sendToServer(new RequestNPCEditorPacket(npcStoredEntity.uuid()));
        }));

        // Half the width minus 150 centres a list 300 wide.
        list.m_93507_((int) (0.5 * f_96543_ - 150));
    }

    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7861_() {
        PixelmonOverlayScreen.isVisible = true;
        Minecraft.m_91087_().f_91066_.f_92062_ = false;
    }

    @Override
    public void m_88315_(GuiGraphics poseStack, int pMouseX, int pMouseY, float pPartialTick) {
        // The title is drawn after super, so it sits over the widgets. At scale 2, x = width / 4
        // is the screen's centre, and y 5 is 10 screen pixels.
        super.m_88315_(poseStack, pMouseX, pMouseY, pPartialTick);
        poseStack.m_280168_().m_85836_();
        poseStack.m_280168_().m_85841_(2, 2, 1.0F);
        poseStack.m_280137_(this.f_96547_, "Tracked NPCs", (f_96543_ / 4), 5, Color.WHITE.getRGB());
        poseStack.m_280168_().m_85849_();
    }
}
