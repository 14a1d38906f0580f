/*
 * Asks for a single server address to join directly, writes it into the given ExtendedServerData
 * and answers through a BooleanConsumer. m_7856_ prefills the box from f_96541_.f_91066_.f_92066_,
 * and m_7861_ saves the box text back there with m_92169_, so the last entry is offered the next
 * time this screen opens. The select button and Enter in the box both lead to onSelect. Both are
 * gated by the same f_93623_ flag, which updateSelectButtonStatus recomputes on each text change.
 */
package com.pixelmonmod.pixelmon.client.gui.override.servers.screen;

import com.pixelmonmod.pixelmon.client.gui.override.servers.list.ExtendedServerData;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CustomDirectJoinServerScreen extends Screen
{
    private static final Component ENTER_IP_LABEL = Component.m_237115_("addServer.enterIp");
    private Button selectButton;
    private final ExtendedServerData serverData;
    private EditBox ipEdit;
    private final BooleanConsumer callback;
    private final Screen lastScreen;

    public CustomDirectJoinServerScreen(Screen lastScreen, BooleanConsumer callback, ExtendedServerData serverData) {
        super(Component.m_237115_("selectServer.direct"));
        this.lastScreen = lastScreen;
        this.serverData = serverData;
        this.callback = callback;
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter selects only while the select button's flag allows it and the address box has
        // focus. Otherwise the key goes to super, so Enter cannot select an address that the
        // button would refuse.
        if (this.selectButton.f_93623_ && this.m_7222_() == this.ipEdit) {
            // Enter or keypad Enter confirms the address
            if (keyCode == 257 || keyCode == 335) {
                this.onSelect();
                return true;
            }
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    protected void m_7856_() {
        this.ipEdit = new EditBox(this.f_96547_, this.f_96543_ / 2 - 100, 116, 200, 20, Component.m_237115_("addServer.enterIp"));
        this.ipEdit.m_94199_(128);
        this.ipEdit.m_94144_(this.f_96541_.f_91066_.f_92066_);
        this.ipEdit.m_94151_((text) -> {
            this.updateSelectButtonStatus();
        });
        this.m_7787_(this.ipEdit);
        this.selectButton = this.m_142416_(Button.m_253074_(Component.m_237115_("selectServer.select"), (button) -> {
            this.onSelect();
        }).m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ / 4 + 96 + 12, 200, 20).m_253136_());
        this.m_142416_(Button.m_253074_(CommonComponents.f_130656_, (button) -> {
            this.callback.accept(false);
        }).m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ / 4 + 120 + 12, 200, 20).m_253136_());
        this.m_264313_(this.ipEdit);
        // Runs once after selectButton exists, because the prefilled text never went through the
        // responder.
        this.updateSelectButtonStatus();
    }

    public void m_6574_(Minecraft minecraft, int width, int height) {
        String ipText = this.ipEdit.m_94155_();
        // The typed address is captured before m_6575_ and restored after it, so the user's edit
        // survives whatever that call does to the box.
        this.m_6575_(minecraft, width, height);
        this.ipEdit.m_94144_(ipText);
    }

    private void onSelect() {
        // Only the address fields change here, and the name in serverData is left as it was.
        this.serverData.ip = this.ipEdit.m_94155_();
        this.serverData.f_105363_ = this.serverData.ip;
        this.callback.accept(true);
    }

    public void m_7379_() {
        this.f_96541_.m_91152_(this.lastScreen);
    }

    public void m_7861_() {
        // This is the same field m_7856_ reads, so the text is kept even when the screen is left
        // without selecting.
        this.f_96541_.f_91066_.f_92066_ = this.ipEdit.m_94155_();
        this.f_96541_.f_91066_.m_92169_();
    }

    private void updateSelectButtonStatus() {
        // Unlike the add screen, no name is required, and only m_171867_ on the address text
        // decides the flag.
        this.selectButton.f_93623_ = ServerAddress.m_171867_(this.ipEdit.m_94155_());
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, 16777215);
        // The label sits at y 100, 16 pixels above the box at y 116 and aligned one pixel inside
        // its left edge.
        guiGraphics.m_280430_(this.f_96547_, ENTER_IP_LABEL, this.f_96543_ / 2 - 100 + 1, 100, 10526880);
        this.ipEdit.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }
}
