/*
 * A screen that installs a CameraEntity as ClientProxy.camera when the battle-camera setting is
 * on, and forwards input to that camera's movement. The constructor queues its setup through
 * Minecraft.m_6937_. There the camera is placed two blocks above the current view entity with the
 * same rotations, added to the client level under its own id, and told to generate positions. Each
 * m_280273_ call then runs the movement's updatePosition. Key, scroll and right-drag events reach
 * the movement and still go on to Screen's own handling.
 */
package com.pixelmonmod.pixelmon.client.camera;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.client.ClientProxy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class CameraScreen extends Screen {

    public boolean allowUserInput;
    protected boolean mouseDown = false;


    public CameraScreen() {
        this(CameraMode.Battle);
    }

    public CameraScreen(CameraMode mode) {
        this(new CameraEntity(Minecraft.m_91087_().f_91073_, mode));

    }

    public CameraScreen(CameraEntity cam) {
        super(Component.m_237119_());

        // With the setting off, the passed camera is never installed or added to the level, so the
        // input handlers act on whatever ClientProxy.camera already holds, or on nothing.
        if (!PixelmonConfigProxy.getGraphics().isUseBattleCamera()) {
            return;
        }
        Minecraft.m_91087_().m_6937_(() -> {
            ClientProxy.camera = cam;

            Entity renderEntity = Minecraft.m_91087_().m_91288_();
            // The +2 starts the camera above the view entity; for example, feet at y=64 place it
            // at y=66.
            this.getCamera().m_6034_(renderEntity.m_20185_(), renderEntity.m_20186_() + 2, renderEntity.m_20189_());
            getCamera().f_19857_ = (renderEntity.f_19857_);
            getCamera().m_146926_(renderEntity.m_146909_());
            getCamera().f_20885_ = (renderEntity.m_6080_());
            // The camera is added only after its position and rotation are copied, and
            // generatePositions runs last so it sees the installed camera.
            this.f_96541_.f_91073_.m_104627_(ClientProxy.camera.m_19879_(), ClientProxy.camera);
            cam.getMovement().generatePositions();
        });
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (ClientProxy.camera != null) {
            ClientProxy.camera.getMovement().handleKeyboardInput();
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (ClientProxy.camera != null) {
            // Scrolling sends only the wheel delta, cut to an int with zero drag, so 1.5 becomes 1
            // and -0.5 becomes 0.
            ClientProxy.camera.getMovement().handleMouseMovement(0, 0, (int) delta);
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Drags move the camera only with button 1 and a valid target, and the drag amounts are
        // passed through unchanged.
        if (ClientProxy.camera != null && ClientProxy.camera.getCameraTarget() != null && ClientProxy.camera.getCameraTarget().isValidTarget()
                && button == 1)
            ClientProxy.camera.getMovement().handleMouseMovement(dragX, dragY, 0);
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public void m_280273_(GuiGraphics graphics) {
        // Before setup has run, or when no camera was installed, drawing skips the camera update.
        if (ClientProxy.camera == null || ClientProxy.camera.getMovement() == null) {
            return;
        }
        ClientProxy.camera.getMovement().updatePosition();

    }

    @Override
    public void m_280039_(GuiGraphics graphics) {
    }

    public CameraEntity getCamera() {
        return ClientProxy.camera;
    }

    @Override
    public void m_7856_() {
        this.allowUserInput = true;
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        f_96541_.m_7440_(true);
    }


}
