// Stand-in for Minecraft's client NarrationElementOutput: plain (narration text is collected by whoever implements it; nothing is spoken).
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    /**
     * Discards the text in this stub, unlike Minecraft, which passes it on to be spoken.
     */
    default void m_169146_(NarratedElementType type, Component contents) {
    }
}
