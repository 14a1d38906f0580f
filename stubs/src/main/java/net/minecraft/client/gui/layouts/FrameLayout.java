// Stand-in for Minecraft's client FrameLayout: working (centres an element inside a rectangle).
package net.minecraft.client.gui.layouts;

public class FrameLayout {
    public static void m_264159_(LayoutElement element, int x, int y, int width, int height) {
        element.m_252865_(x + (width - element.m_5711_()) / 2);
        element.m_253211_(y + (height - element.m_93694_()) / 2);
    }
}
