/*
 * A pause-free, drawless screen that creates a CameraEntity and makes it the shared client camera.
 * The entity is built at once, but it is placed, added to the client level and set as the battle
 * view only inside a task queued on the client executor. Until that task runs, getCamera and the
 * input handlers see whatever ClientProxy.camera held before. Keyboard, scroll and right-drag
 * input go to the camera's movement object.
 */
package com.pixelmonmod.pixelmon.client.camera;

import com.pixelmonmod.pixelmon.client.ClientProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class CameraScreen extends Screen {

    public CameraScreen(CameraMode mode) {
        super(Component.m_237119_());
        // The world is read now, when the screen is built, while the setup below is deferred to
        // the client thread.
        final CameraEntity cam = new CameraEntity(Minecraft.m_91087_().f_91073_, mode);
        Minecraft.m_91087_().m_6937_(() -> {
            ClientProxy.camera = cam;
            Entity renderEntity = Minecraft.m_91087_().m_91288_();
            // Starts two blocks above the current render entity and copies its yaw, pitch and head
            // yaw, so the view begins roughly where the player was looking.
            this.getCamera().m_6034_(renderEntity.m_20185_(), renderEntity.m_20186_() + 2, renderEntity.m_20189_());
            this.getCamera().f_19857_ = renderEntity.f_19857_;
            this.getCamera().m_146926_(renderEntity.m_146909_());
            this.getCamera().f_20885_ = renderEntity.m_6080_();
            this.f_96541_.f_91073_.m_104739_(ClientProxy.camera);
            ClientProxy.battleManager.setViewEntity(ClientProxy.camera);
        });
    }

    /**
     * Every key press is forwarded to the movement object before default screen handling, so keys
     * such as escape still work.
     */
    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if(ClientProxy.camera != null) {
            ClientProxy.camera.getMovement().handleKeyboardInput();
        }

        return super.m_7933_(key, scanCode, modifiers);
    }

    @Override
    public boolean m_6050_(double mouseX1, double mouseY1, double mouseX2, double mouseY2) {
        if(ClientProxy.camera != null) {
            // Horizontal scroll becomes the first axis and vertical scroll the third, with 0 as
            // the middle. Each is truncated to int, so a scroll of 1.5 passes 1 and 0.9 passes 0.
            ClientProxy.camera.getMovement().handleMouseMovement((int) mouseX2, 0.0, (int) mouseY2);
        }

        return super.m_6050_(mouseX1, mouseY1, mouseX2, mouseY2);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double mouseX2, double mouseY2) {
        // Dragging moves the camera only when a target exists and reports itself valid, and only
        // with button 1. The drag deltas go in as the first two axes.
        if (ClientProxy.camera != null && ClientProxy.camera.getCameraTarget() != null && ClientProxy.camera.getCameraTarget().isValidTarget()) {
            if (button == 1) {
                ClientProxy.camera.getMovement().handleMouseMovement(mouseX2, mouseY2, 0);
            }
        }

        return super.m_7979_(mouseX, mouseY, button, mouseX2, mouseY2);
    }

    /**
     * Rendering and background are left empty so the world stays visible behind the screen.
     */
    @Override
    public void m_280273_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // NOP
    }

    @Override
    public void m_280039_(GuiGraphics graphics) {
        // NOP
    }

    /**
     * Returning false keeps the game running while the screen is open.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        this.f_96541_.m_7440_(true);
    }
    
    /**
     * Reads the shared static rather than a field. It can be null or a previous camera until the
     * deferred setup task runs.
     */
    public CameraEntity getCamera() {
        return ClientProxy.camera;
    }
}
