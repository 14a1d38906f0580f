// Stand-in for Minecraft's client DebugScreenOverlay: plain (the F3 overlay's shown flag).
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;

public class DebugScreenOverlay {
    private boolean renderDebug;

    public DebugScreenOverlay(Minecraft minecraft) {
    }

    public boolean m_294516_() {
        return this.renderDebug;
    }

    public void m_293034_() {
        this.renderDebug = !this.renderDebug;
    }
}
