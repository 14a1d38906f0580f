// Stand-in for Minecraft's client TabButton: working (a press selects its tab).
package net.minecraft.client.gui.components.tabs;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;

public class TabButton extends AbstractWidget {
    private final TabManager tabManager;
    private final Tab tab;

    public TabButton(TabManager tabManager, Tab tab, int width, int height) {
        super(0, 0, width, height, tab.m_267600_());
        this.tabManager = tabManager;
        this.tab = tab;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        this.tabManager.m_276088_(this.tab, true);
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        this.m_168802_(output);
    }
}
