/*
 * Client screen that spawns an NPC at a fixed position, either from a registered NPC preset or by
 * copying an NPC held in the client clipboard. Choosing a preset via confirm or Enter sends a
 * create packet and leaves the screen open. Choosing a clipboard entry by click or by number key
 * sends a copy packet and closes the screen.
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

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public class NPCPresetSelectorScreen extends Screen {

    private static final ResourceLocation CANCEL_SPRITE = new ResourceLocation("container/beacon/cancel");
    private static final ResourceLocation CONFIRM_SPRITE = new ResourceLocation("container/beacon/confirm");

    /**
     * World position sent with every create or copy packet.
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
        // The Optional from the registry lookup is opened with get(), which throws if the preset
        // registry is absent.
        Registry<NPCPreset> registry = Minecraft.m_91087_().f_91073_.m_9598_().m_6632_(PixelmonRegistry.NPC_PRESET_REGISTRY).get();
        presetList = new SearchableResourceLocationSelectionList(150, 15, 75, f_96544_ - 20, 20);
        // The list is 150 wide and placed at width/2 − 75, so it is centred. With a width of 400
        // it spans 125 to 275, and the buttons above sit at 280 (confirm) and 310 (cancel), just
        // to its right.
        presetList.m_93507_((int)(f_96543_ * 0.5 - 75));
        for (ResourceLocation resourceLocation : registry.m_6566_()) {
            presetList.addEntry(resourceLocation);
        }
        m_142416_(new SpriteButton((int) (f_96543_ * 0.5 + 75 + 35), 55, CANCEL_SPRITE, Component.m_237119_(), button -> m_7379_()));
        m_142416_(new SpriteButton((int) (f_96543_ * 0.5 + 75 + 5), 55, CONFIRM_SPRITE, Component.m_237119_(), button -> onPresetSelect()));
        m_142416_(presetList);
        // Clicking a clipboard entry copies that NPC to the position and closes the screen.
        SearchableClipboardSelectionList clipboard = new SearchableClipboardSelectionList(100, 15, 50, f_96544_ - 20, 30, npc -> {
            NetworkHelper.sendToServer(new CopyNPCPacket(npc.uuid(), position));
            m_7379_();
        });
        clipboard.m_93507_(20);
        m_142416_(clipboard);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter confirms the preset, number keys 1-5 spawn from the clipboard
        if (keyCode == 257) {
            onPresetSelect();
            return true;
        } else if ((keyCode == 49)) {
            spawnFromClipboardIndex(0);
            return true;
        } else if ((keyCode == 50)) {
            spawnFromClipboardIndex(1);
            return true;
        } else if ((keyCode == 51)) {
            spawnFromClipboardIndex(2);
            return true;
        } else if ((keyCode == 52)) {
            spawnFromClipboardIndex(3);
            return true;
        } else if ((keyCode == 53)) {
            spawnFromClipboardIndex(4);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void spawnFromClipboardIndex(int index) {
        // Indexes beyond the clipboard are ignored. With two entries, index 2 finds size 2 <= 2
        // and does nothing.
        if (ClientStorageManager.getNPCClipboard().size() <= index) {
            return;
        }
        NetworkHelper.sendToServer(new CopyNPCPacket(ClientStorageManager.getNPCClipboard().get(index).uuid(), position));
        m_7379_();
    }

    protected void onPresetSelect() {
        // Nothing happens with no selection. Otherwise the selected entry's resource location is
        // sent, and the screen stays open, unlike the clipboard paths.
        if (presetList.m_93511_() == null) {
            return;
        }
        NetworkHelper.sendToServer(new CreateNPCFromPresetPacket(((SearchableResourceLocationSelectionList.Entry) presetList.m_93511_()).getResourceLocation(), position));
    }

    @Override
    public void m_280273_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Each scaled label is bracketed by m_85836_ and m_85849_. The x values offset the
        // factors: 2 × width/4 and 1.25 × width/2.5 both give width/2, which is 200 for a 400-wide
        // screen.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(2, 2, 1);
        graphics.m_280137_(this.f_96547_, I18n.m_118938_("npc.creator"), f_96543_ / 4, 5, Color.WHITE.getRGB());
        graphics.m_280168_().m_85849_();
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85841_(1.25f, 1.25f, 1);
        graphics.m_280137_(this.f_96547_, I18n.m_118938_("npc.presets"), (int) (f_96543_ / 2.5d), 30, Color.WHITE.getRGB());
        graphics.m_280168_().m_85849_();
        // The clipboard heading is drawn only when the clipboard holds at least one NPC.
        if (!ClientStorageManager.getNPCClipboard().isEmpty()) {
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_85841_(1.15f, 1.15f, 1);
            graphics.m_280137_(this.f_96547_, I18n.m_118938_("npc.clipboard"), 60, 10, Color.WHITE.getRGB());
            graphics.m_280168_().m_85849_();
        }
        super.m_280273_(graphics, mouseX, mouseY, partialTicks);
    }
}
