/*
 * Lets the player spawn an NPC at a fixed position, either from a registered preset or by copying
 * an NPC kept in the client clipboard. m_7856_ sets f_92062_ and hides the Pixelmon overlay, and
 * m_7861_ undoes both, so the two must stay paired. A centred, searchable preset list with cancel
 * and confirm sprite buttons sits at 40% of the screen height, and a clipboard list runs down the
 * left side. The Enter key and the keys 1 to 5 are shortcuts for the same actions, and every spawn
 * packet carries the stored position.
 */
package com.pixelmonmod.pixelmon.client.gui.npc.editor;

import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.SearchableClipboardSelectionList;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.SearchableResourceLocationSelectionList;
import com.pixelmonmod.pixelmon.client.gui.widgets.button.SpriteButton;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.CopyNPCPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.CreateNPCFromPresetPacket;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import org.lwjgl.glfw.GLFW;

public class NPCPresetSelectorScreen extends Screen {

    private static final ResourceLocation CANCEL_SPRITE = new ResourceLocation("container/beacon/cancel");
    private static final ResourceLocation CONFIRM_SPRITE = new ResourceLocation("container/beacon/confirm");

    private static final int PRESET_LIST_HEIGHT = 15;
    private static final float PRESET_LIST_WIDTH_RELATIVE_TO_SCREEN_WIDTH = 0.38f;
    private static final int PRESET_LIST_MAX_WIDTH = 360;
    private static final int HEIGHT_OF_PRESET_LISTS_ITEMS = 20;
    private static final float WIDGETS_Y_RELATIVE_TO_SCREEN_HEIGHT = 0.4f;
    private static final int CONFIRM_SPRITE_OFFSET_FROM_PRESET_LIST = 8;
    private static final int CANCEL_SPRITE_OFFSET_FROM_PRESET_LIST = 36;
    private static final int NPC_CREATOR_TITLE_OFFSET_FROM_PRESET_LIST = -70;
    private static final int PRESETS_SUBTITLE_OFFSET_FROM_PRESET_LIST = -40;
    private static final int CONFIRM_CANCEL_BUTTON_HEIGHT = 20;
    private static final int CLIPBOARD_WIDTH = 100;
    private static final int CLIPBOARD_X_POS = 20;

    /**
     * Where the new or copied NPC is placed; sent unchanged in every spawn packet.
     */
    private Vec3 position;

    private SearchableResourceLocationSelectionList presetList;

    public NPCPresetSelectorScreen(Vec3 position) {
        super(Component.m_237119_());
        this.position = position;
    }

    @Override
    protected void m_7856_() {
        Minecraft.m_91087_().f_91066_.f_92062_ = true;
        PixelmonOverlayScreen.isVisible = false;
        super.m_7856_();

        int presetListAndButtonsY = (int)(f_96544_ * WIDGETS_Y_RELATIVE_TO_SCREEN_HEIGHT);
        // The width is 38% of the screen, capped at 360: a screen 800 wide gives 304, while at
        // 1000 the 380 is cut to 360.
        int presetListWidth = Math.min((int)(PRESET_LIST_WIDTH_RELATIVE_TO_SCREEN_WIDTH * f_96543_), PRESET_LIST_MAX_WIDTH);

        Registry<NPCPreset> registry = Minecraft.m_91087_().f_91073_.m_9598_().m_6632_(PixelmonRegistry.NPC_PRESET_REGISTRY).get();

        // The fourth argument is 20 pixels above the screen's bottom, reusing CLIPBOARD_X_POS as
        // that margin.
        presetList = new SearchableResourceLocationSelectionList(presetListWidth, PRESET_LIST_HEIGHT, presetListAndButtonsY, f_96544_ - CLIPBOARD_X_POS, HEIGHT_OF_PRESET_LISTS_ITEMS);

        int halfOfPresetListsWidth = presetList.m_5711_() / 2;
        // Moves the list left by half its width from the screen's middle, which centres it.
        presetList.m_93507_((int)(0.5 * f_96543_ - halfOfPresetListsWidth));

        List<ResourceLocation> entries = new ArrayList<>(registry.m_6566_());
        // Sorted by the full id string, so the list order does not depend on registry order.
        entries.sort(Comparator.comparing(ResourceLocation::toString));

        for (ResourceLocation resourceLocation : entries) {
            presetList.addEntry(resourceLocation);
        }

        // Both buttons sit right of the list, cancel 36 and confirm 8 pixels past its edge, and 20
        // pixels above the list's y.
        m_142416_(new SpriteButton((int)(0.5 * f_96543_ + halfOfPresetListsWidth + CANCEL_SPRITE_OFFSET_FROM_PRESET_LIST), presetListAndButtonsY- CONFIRM_CANCEL_BUTTON_HEIGHT, CANCEL_SPRITE, Component.m_237119_(), button -> m_7379_()));
        m_142416_(new SpriteButton((int)(0.5 * f_96543_ + halfOfPresetListsWidth + CONFIRM_SPRITE_OFFSET_FROM_PRESET_LIST), presetListAndButtonsY- CONFIRM_CANCEL_BUTTON_HEIGHT, CONFIRM_SPRITE, Component.m_237119_(), button -> onPresetSelect()));

        this.m_142416_(presetList);

        // Picking a clipboard entry copies that NPC to the position and closes the screen, unlike
        // the preset confirm, which leaves the screen open.
        SearchableClipboardSelectionList clipboard = new SearchableClipboardSelectionList(CLIPBOARD_WIDTH, PRESET_LIST_HEIGHT, 50, f_96544_ - CLIPBOARD_X_POS, 30, npc -> {
            NetworkHelper.sendToServer(new CopyNPCPacket(npc.uuid(), position));
            m_7379_();
        });
        clipboard.m_93507_(CLIPBOARD_X_POS);

        this.m_142416_(clipboard);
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
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ENTER) {
            this.onPresetSelect();
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_1) {
            spawnFromClipboardIndex(0);
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_2) {
            spawnFromClipboardIndex(1);
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_3) {
            spawnFromClipboardIndex(2);
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_4) {
            spawnFromClipboardIndex(3);
            return true;
        } else if (keyCode == GLFW.GLFW_KEY_5) {
            spawnFromClipboardIndex(4);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void spawnFromClipboardIndex(int index) {
        // An index past the end of the clipboard is ignored, and the screen stays open.
        if (ClientStorageManager.clipboard().size() <= index) return;
        NetworkHelper.sendToServer(new CopyNPCPacket(ClientStorageManager.clipboard().get(index).uuid(), position));
        m_7379_();
    }

    protected void onPresetSelect() {
        // Nothing is sent while no preset is selected.
        if (this.presetList.m_93511_() == null) return;

        NetworkHelper.sendToServer(new CreateNPCFromPresetPacket(this.presetList.m_93511_().getResourceLocation(), position));
    }

    @Override
    public void m_280273_(GuiGraphics poseStack, int pMouseX, int pMouseY, float pPartialTick) {
        // Text is drawn under a scale, so positions are divided by it. At scale 2, an x of width /
        // 4 lands at the screen's centre, and the title y is halved. With height 500 the list is
        // at y 200, the title at 130 (passed as 65) and the subtitle at 160.
        int presetListsAndButtonsY = (int)(f_96544_ * WIDGETS_Y_RELATIVE_TO_SCREEN_HEIGHT);
        int npcCreatorTitleY = presetListsAndButtonsY + NPC_CREATOR_TITLE_OFFSET_FROM_PRESET_LIST;
        int presetsSubtitleY = presetListsAndButtonsY + PRESETS_SUBTITLE_OFFSET_FROM_PRESET_LIST;

        poseStack.m_280168_().m_85836_();
        poseStack.m_280168_().m_85841_(2, 2, 1.0F);
        poseStack.m_280137_(this.f_96547_, I18n.m_118938_("npc.creator"), (f_96543_ / 4), npcCreatorTitleY / 2, Color.WHITE.getRGB());
        poseStack.m_280168_().m_85849_();

        poseStack.m_280168_().m_85836_();
        poseStack.m_280168_().m_85841_(1.25f, 1.25f, 1.0F);
        // width / 2.5 at scale 1.25 is again the screen's centre.
        poseStack.m_280137_(this.f_96547_, I18n.m_118938_("npc.presets"), (int) (f_96543_ / 2.5), (int) (presetsSubtitleY / 1.25f), Color.WHITE.getRGB());
        poseStack.m_280168_().m_85849_();

        // The clipboard heading is drawn only when the clipboard holds at least one entry.
        if (!ClientStorageManager.clipboard().isEmpty()) {
            poseStack.m_280168_().m_85836_();
            poseStack.m_280168_().m_85841_(1.15f, 1.15f, 1.0F);
            poseStack.m_280137_(this.f_96547_, I18n.m_118938_("npc.clipboard"), 60, 10, Color.WHITE.getRGB());
            poseStack.m_280168_().m_85849_();
        }

        // Widgets are drawn after the text, so they appear on top of it.
        super.m_280273_(poseStack, pMouseX, pMouseY, pPartialTick);
    }
}
