/*
 * Lets the user edit an ExtendedServerData entry's name, address and resource-pack status, and
 * reports the outcome through a BooleanConsumer. m_7856_ builds two edit boxes prefilled from
 * serverData, a CycleButton over ServerData.ServerPackStatus, an add button and a cancel button,
 * and each text change re-runs updateAddButtonStatus. Add copies the box texts into serverData and
 * then calls back with true. Cancel calls back with false and does not copy the typed text.
 */
package com.pixelmonmod.pixelmon.client.gui.override.servers.screen;

import com.pixelmonmod.pixelmon.client.gui.override.servers.list.ExtendedServerData;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CustomAddServerScreen extends Screen
{
    private static final Component NAME_LABEL = Component.m_237115_("addServer.enterName");
    private static final Component IP_LABEL = Component.m_237115_("addServer.enterIp");
    private Button addButton;
    private final BooleanConsumer callback;
    private final ExtendedServerData serverData;
    private EditBox ipEdit;
    private EditBox nameEdit;
    private final Screen lastScreen;

    public CustomAddServerScreen(Screen lastScreen, BooleanConsumer callback, ExtendedServerData serverData) {
        super(Component.m_237115_("addServer.title"));
        this.lastScreen = lastScreen;
        this.callback = callback;
        this.serverData = serverData;
    }

    protected void m_7856_() {
        this.nameEdit = new EditBox(this.f_96547_, this.f_96543_ / 2 - 100, 66, 200, 20, Component.m_237115_("addServer.enterName"));
        this.nameEdit.m_94144_(this.serverData.name);
        // The responder is attached only after the initial text is set. updateAddButtonStatus
        // reads addButton, which is created further down, so the check is also run explicitly at
        // the end of this method.
        this.nameEdit.m_94151_((text) -> {
            this.updateAddButtonStatus();
        });
        this.m_7787_(this.nameEdit);
        this.ipEdit = new EditBox(this.f_96547_, this.f_96543_ / 2 - 100, 106, 200, 20, Component.m_237115_("addServer.enterIp"));
        this.ipEdit.m_94199_(128);
        this.ipEdit.m_94144_(this.serverData.ip);
        this.ipEdit.m_94151_((text) -> {
            this.updateAddButtonStatus();
        });
        this.m_7787_(this.ipEdit);

        // The pack status is written into serverData each time this button cycles, not in onAdd,
        // so pressing cancel does not undo a status change.
        this.m_142416_(CycleButton.m_168894_(ServerData.ServerPackStatus::m_105400_).m_168961_(ServerData.ServerPackStatus.values()).m_168948_(this.serverData.m_105387_()).m_168936_(this.f_96543_ / 2 - 100, this.f_96544_ / 4 + 72, 200, 20, Component.m_237115_("addServer.resourcePack"), (button, status) -> {
            this.serverData.m_105379_(status);
        }));
        this.addButton = this.m_142416_(Button.m_253074_(Component.m_237115_("addServer.add"), (button) -> {
            this.onAdd();
        }).m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ / 4 + 96 + 18, 200, 20).m_253136_());
        this.m_142416_(Button.m_253074_(CommonComponents.f_130656_, (button) -> {
            this.callback.accept(false);
        }).m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ / 4 + 120 + 18, 200, 20).m_253136_());
        this.m_264313_(this.nameEdit);
        // Sets the add button's starting state from the prefilled texts, because no text change
        // has gone through the responders yet.
        this.updateAddButtonStatus();
    }

    public void m_6574_(Minecraft minecraft, int width, int height) {
        String ipText = this.ipEdit.m_94155_();
        String nameText = this.nameEdit.m_94155_();
        // Both texts are read before m_6575_ and written back after it, so whatever that call does
        // to the boxes, the user's unsaved typing is put back.
        this.m_6575_(minecraft, width, height);
        this.ipEdit.m_94144_(ipText);
        this.nameEdit.m_94144_(nameText);
    }

    private void onAdd() {
        this.serverData.name = this.nameEdit.m_94155_();
        this.serverData.ip = this.ipEdit.m_94155_();
        // f_105362_ and f_105363_ are set to the new name and address, so both pairs of fields
        // agree when the callback runs.
        this.serverData.f_105362_ = this.serverData.name;
        this.serverData.f_105363_ = this.serverData.ip;
        this.callback.accept(true);
    }

    public void m_7379_() {
        // Going back shows lastScreen instead of answering through callback.
        this.f_96541_.m_91152_(this.lastScreen);
    }

    private void updateAddButtonStatus() {
        // This is true only when m_171867_ accepts the address text and the name is non-empty. For
        // example, a blank name keeps it false whatever the address is.
        this.addButton.f_93623_ = ServerAddress.m_171867_(this.ipEdit.m_94155_()) && !this.nameEdit.m_94155_().isEmpty();
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // The title is centred at y 17. The labels sit 13 and 12 pixels above the boxes at y 66
        // and 106, one pixel right of the boxes' left edge width / 2 - 100 (x 101 on a 400-wide
        // screen).
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 17, 16777215);
        guiGraphics.m_280430_(this.f_96547_, NAME_LABEL, this.f_96543_ / 2 - 100 + 1, 53, 10526880);
        guiGraphics.m_280430_(this.f_96547_, IP_LABEL, this.f_96543_ / 2 - 100 + 1, 94, 10526880);
        this.nameEdit.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.ipEdit.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
