// Stand-in for Minecraft's client Gui (the in-game HUD): plain (holds the chat and the debug overlay; draws nothing).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.components.DebugScreenOverlay;

public class Gui {
    protected final Minecraft f_92986_;
    private final ChatComponent chat;
    private final DebugScreenOverlay debugOverlay;
    private int tickCount;

    public Gui(Minecraft minecraft) {
        this.f_92986_ = minecraft;
        this.chat = new ChatComponent(minecraft);
        this.debugOverlay = new DebugScreenOverlay(minecraft);
    }

    public ChatComponent m_93076_() {
        return this.chat;
    }

    /**
     * Always 0 here, as nothing ticks; the game counts HUD ticks.
     */
    public int m_93079_() {
        return this.tickCount;
    }

    // The HUD of one frame; vanilla's own HUD parts draw nothing here.
    public void m_280421_(GuiGraphics graphics, float partialTick) {
    }

    public DebugScreenOverlay m_293223_() {
        return this.debugOverlay;
    }
}
