// Stand-in for Minecraft's client NarratableEntry: plain (an element with a narration priority).
package net.minecraft.client.gui.narration;

import net.minecraft.client.gui.components.TabOrderedElement;

public interface NarratableEntry extends TabOrderedElement, NarrationSupplier {
    NarratableEntry.NarrationPriority m_142684_();

    default boolean m_142518_() {
        return true;
    }

    public static enum NarrationPriority {
        NONE,
        HOVERED,
        FOCUSED;
    }
}
