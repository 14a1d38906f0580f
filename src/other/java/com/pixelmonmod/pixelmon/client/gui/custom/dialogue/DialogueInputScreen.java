/*
 * Shows a dialogue prompt with a single-line text field and a submit button, and reports the
 * result to the server through DialogueInputActionPacket. Pressing Enter (m_7933_) or clicking the
 * button (m_6375_) both call submit, which sends the field's contents and closes the screen. If
 * m_7861_ runs without a submission, it sends a packet carrying null instead. The sent flag,
 * shared by submit and m_7861_, stops that null packet from following a real submission.
 */
package com.pixelmonmod.pixelmon.client.gui.custom.dialogue;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.widgets.RoundButton;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueInputActionPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

public class DialogueInputScreen extends Screen {
    private final Component title;
    private final Component text;
    private final String defaultText;
    private final boolean shouldCloseOnEsc;
    /**
     * Created lazily on the first drawButton call, so it stays null until the screen has rendered
     * once.
     */
    private RoundButton button;
    EditBox input;
    /**
     * Set only by submit, and read in m_7861_ to decide whether a null reply is still owed.
     */
    private boolean sent = false;

    public DialogueInputScreen(Component name, Component text, String defaultText, boolean shouldCloseOnEsc) {
        super(name);
        this.f_96541_ = Minecraft.m_91087_();
        this.title = name;
        this.text = text;
        this.defaultText = defaultText;
        this.shouldCloseOnEsc = shouldCloseOnEsc;
    }

    public void m_7856_() {
        // The field sits inside the backdrop image that is drawn from half the width minus 100.
        // For a width of 400, the image starts at x 100 and the field at x 117.
        this.input = new EditBox(this.f_96541_.f_91062_, this.f_96543_ / 2 - 83, this.f_96544_ / 4 + 61, 190, 30, Component.m_237119_());
        this.input.m_94144_(this.defaultText);
        this.input.m_93692_(true);
        this.input.m_94199_(50);
        this.input.m_94182_(false);
        this.f_96540_.add(this.input);
    }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        ScreenHelper.drawDialogueBox(graphics, this, this.title, this.text, 0.0F);
        ScreenHelper.drawScaledImage(graphics,  Resources.dialogueInput, 1.0F,  this.f_96543_ / 2.0F - 100.0F, this.f_96544_ / 4.0F + 50.0F, 200.0F, 30.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F);
        this.drawButton(graphics, mouseX, mouseY);
        this.input.m_88315_(graphics, mouseX, mouseY, partialTicks);
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
    }
    public void m_86600_() {
        this.input.m_94120_();
    }
    public boolean m_5534_(char typedChar, int keyCode) {
        return super.m_5534_(typedChar, keyCode);
    }
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter or keypad Enter submits the input
        if (keyCode == 257 || keyCode == 335) {
            this.submit();
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    public void m_7861_() {
        if (!this.sent) {
            // The packet carries null in place of text, which sets an abandoned prompt apart from
            // any submitted string, even an empty one.
            NetworkHelper.sendToServer(new DialogueInputActionPacket(null));
        }

        super.m_7861_();
    }

    public boolean m_6375_(double mouseX, double mouseY, int mouseButton) {
        // These coordinates must match the ones passed in drawButton, because the button is drawn
        // at that passed position rather than the 0,0 it was built with.
        if (this.button.isMouseOver(this.f_96543_ / 2 - 50, this.f_96544_ / 4 + 100, mouseX, mouseY)) {
            this.submit();
        }
        return super.m_6375_(mouseX, mouseY, mouseButton);
    }

    public boolean m_7043_() {
        return super.m_7043_();
    }
    public boolean m_6913_() {
        return this.shouldCloseOnEsc;
    }

    private void submit() {
        // Set before the screen closes, so that if m_7861_ runs during closing it skips the null
        // packet.
        this.sent = true;
        NetworkHelper.sendToServer(new DialogueInputActionPacket(this.input.m_94155_()));
        ScreenHelper.closeScreen();
    }

    private void drawButton(GuiGraphics graphics, int mouseX, int mouseY) {
        if (this.button == null) {
            this.button = new RoundButton(0, 0, I18n.m_118938_("gui.button.submit", new Object[0]), 100, 20);
        }
        this.button.drawButton(graphics, this.f_96543_ / 2 - 50, this.f_96544_ / 4 + 100, mouseX, mouseY, 0.0F);
    }
}
