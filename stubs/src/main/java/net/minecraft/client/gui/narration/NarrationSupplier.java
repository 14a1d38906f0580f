// Stand-in for Minecraft's client NarrationSupplier: plain (an element that can describe itself for narration).
package net.minecraft.client.gui.narration;

public interface NarrationSupplier {
    void m_142291_(NarrationElementOutput output);
}
