/*
 * A battle camera screen with an attached chat panel. The chat gets first claim on input: keys
 * reach camera movement only when chat was closed beforehand, and scrolling goes to chat while it
 * is open. Lifecycle calls (init, tick, render, close) are forwarded to the chat after the
 * parent's own handling.
 */
package com.pixelmonmod.pixelmon.client.camera;

import com.pixelmonmod.pixelmon.client.gui.widgets.ChatExtensionScreen;

import net.minecraft.client.gui.GuiGraphics;

public class ChattableCameraScreen extends CameraScreen {
    /**
     * The 100 passed to the chat panel is a size value that the chat widget interprets.
     */
    protected ChatExtensionScreen chat = new ChatExtensionScreen(this, 100);

    public ChattableCameraScreen() {
        super(CameraMode.Battle);
        this.chat.updateHeight = true;
    }

    /**
     * The chat-open flag is captured before chat sees the key. That way the key that opens chat is
     * still passed on, while keys typed into an open chat are not.
     */
    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        boolean chatOpen = this.chat.isChatOpen();
        boolean handled = this.chat.m_7933_(key, scanCode, modifiers);
        if (!chatOpen)
            super.m_7933_(key, scanCode, modifiers);

        // Only the chat's result is returned, even when the camera also handled the key.
        return handled;
    }

    @Override
    public boolean m_5534_(char character, int key) {
        // Characters reach the chat only while it is open. The parent still receives every
        // character.
        if (this.chat.isChatOpen())
            this.chat.m_5534_(character, key);
        return super.m_5534_(character, key);
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        // The chat is initialised after the screen, then added to the screen's list so the screen
        // manages it with its other elements.
        this.chat.m_7856_();
        this.f_96540_.add(this.chat);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        this.chat.m_7379_();
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // The chat is ticked with a value from the client window each screen tick.
        this.chat.tick(this.f_96541_.m_91268_().m_85444_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        // The parent draws nothing, so the chat is the only visible layer over the world.
        this.chat.drawScreen(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int i, double mouseX2, double mouseY2) {
        // Both the camera and the chat receive drags, but only the chat's result is reported.
        super.m_7979_(mouseX, mouseY, i, mouseX2, mouseY2);
        return this.chat.m_7979_(mouseX, mouseY, i, mouseX2, mouseY2);
    }

    @Override
    public boolean m_6050_(double mouseX1, double mouseY1, double mouseX2, double mouseY2) {
        // An open chat consumes scrolling, so it cannot also move the camera.
        if (this.chat.isChatOpen())
            return this.chat.m_6050_(mouseX1, mouseY1, mouseX2, mouseY2);
        return super.m_6050_(mouseX1, mouseY1, mouseX2, mouseY2);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int i) {
        // Clicks and releases go to both handlers, and only the chat's result is returned.
        super.m_6375_(mouseX, mouseY, i);
        return this.chat.m_6375_(mouseX, mouseY, i);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int state) {
        super.m_6348_(mouseX, mouseY, state);
        return this.chat.m_6348_(mouseX, mouseY, state);
    }

    @Override
    public void m_94757_(double mouseX, double mouseY) {
        super.m_94757_(mouseX, mouseY);
        this.chat.m_94757_(mouseX, mouseY);
    }
}
