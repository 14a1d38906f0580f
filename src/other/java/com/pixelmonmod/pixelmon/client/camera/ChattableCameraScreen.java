/*
 * Puts a ChatExtensionScreen on top of a CameraScreen so chat can be used while the camera runs.
 * The chat is built with the screen, set up and added to f_96540_ in m_7856_, closed through
 * m_7379_ in m_7861_, ticked with a window value, and drawn after the camera screen. Input is
 * split between the two. Keys reach the camera only if chat handled them and was closed
 * beforehand. Scrolling goes to chat alone while it is open. Mouse press, release and drag run the
 * camera first but return chat's answer.
 */
package com.pixelmonmod.pixelmon.client.camera;

import com.pixelmonmod.pixelmon.client.gui.widgets.ChatExtensionScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class ChattableCameraScreen extends CameraScreen {

    protected ChatExtensionScreen chat = new ChatExtensionScreen(this, 100);

    public ChattableCameraScreen() {
        this(new CameraEntity(Minecraft.m_91087_().f_91073_), -102, -102, -102);
    }

    public ChattableCameraScreen(int posX) {
        this(new CameraEntity(Minecraft.m_91087_().f_91073_), posX, -102, -102);
    }

    public ChattableCameraScreen(int posX, int posY) {
        this(new CameraEntity(Minecraft.m_91087_().f_91073_), posX, posY, -102);
    }

    public ChattableCameraScreen(int posX, int posY, int width) {
        this(new CameraEntity(Minecraft.m_91087_().f_91073_), posX, posY, width);
    }

    public ChattableCameraScreen(CameraEntity cam, int posX, int posY, int width) {
        super(cam);
        chat.updateHeight = true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Chat state is read before chat handles the key, so a key that opens chat is still passed
        // to the camera, while keys typed into an already open chat are not. If chat reports the
        // key unhandled, false is returned and the camera never sees it.
        boolean chatOpen = chat.isChatOpen();
        if (!chat.m_7933_(keyCode, scanCode, modifiers)) {
            return false;
        }
        if (!chatOpen) {
            super.m_7933_(keyCode, scanCode, modifiers);
        }
        return true;
    }

    @Override
    public boolean m_5534_(char typedChar, int keyCode) {
        if (chat.isChatOpen()) {
            // Typed characters go to chat only while it is open, but they always reach the
            // superclass as well.
            chat.m_5534_(typedChar, keyCode);
        }
        return super.m_5534_(typedChar, keyCode);
    }

    @Override
    public void m_7856_() {
        super.m_7856_();
        // The chat is set up after the camera screen's own m_7856_ has set allowUserInput.
        chat.m_7856_();
        this.f_96540_.add(chat);
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // The chat is closed after the camera screen's own m_7861_ runs.
        chat.m_7379_();
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        chat.tick(f_96541_.m_91268_().m_85444_());
    }


    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        chat.drawScreen(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        super.m_7979_(mouseX, mouseY, button, dragX, dragY);
        // Both receive the drag, but only chat's result is returned, so the camera's return value
        // is ignored.
        return chat.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (chat.isChatOpen()) {
            // While chat is open the camera gets no scroll at all.
            return chat.m_6050_(mouseX, mouseY, delta);
        } else {
            return super.m_6050_(mouseX, mouseY, delta);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        super.m_6375_(mouseX, mouseY, button);
        // As with drags, the camera sees the press but chat decides the return value.
        return chat.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        super.m_6348_(mouseX, mouseY, button);
        // Release follows the same order: the camera first, then chat's result is returned.
        return chat.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public void m_94757_(double mouseX, double mouseY) {
        super.m_94757_(mouseX, mouseY);
        // Mouse movement goes to the camera screen first, then to chat.
        chat.m_94757_(mouseX, mouseY);
    }

}
