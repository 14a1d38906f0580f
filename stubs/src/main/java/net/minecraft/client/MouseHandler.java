// Stand-in for Minecraft's client MouseHandler: plain (a cursor position and a grabbed flag; no input device; a button press or release is handed on to the key mappings).
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class MouseHandler {
    private final Minecraft minecraft;
    private double xpos;
    private double ypos;
    private boolean mouseGrabbed;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public double m_91589_() {
        return this.xpos;
    }

    public double m_91594_() {
        return this.ypos;
    }

    public void setPosition(double x, double y) {
        this.xpos = x;
        this.ypos = y;
    }

    public void m_91601_() {
        this.mouseGrabbed = true;
    }

    // A mouse button pressed (action 1) or released (0), as the game's handler takes it with Forge's events: with no
    // screen open it holds or releases the key mappings bound to that button, and a press counts a click on them.
    public void m_91530_(long window, int button, int action, int modifiers) {
        // The window handle is ignored here; the game drops events from any other window.
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action, modifiers))) {
            return;
        }
        if (this.minecraft.f_91080_ == null) {
            InputConstants.Key key = InputConstants.Type.MOUSE.m_84895_(button);
            KeyMapping.m_90837_(key, action == 1);
            if (action == 1) {
                this.mouseGrabbed = true;
                KeyMapping.m_90835_(key);
            }
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Post(button, action, modifiers));
    }
}
