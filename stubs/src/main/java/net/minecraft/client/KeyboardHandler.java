// Stand-in for Minecraft's client KeyboardHandler: plain (a clipboard held in memory).
package net.minecraft.client;

public class KeyboardHandler {
    private String clipboard = "";

    public KeyboardHandler(Minecraft minecraft) {
    }

    public String m_90876_() {
        return this.clipboard;
    }

    public void m_90911_(String text) {
        this.clipboard = text;
    }
}
