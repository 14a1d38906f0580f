// Stand-in for Minecraft's client TabButton: working (a press selects its tab; of drawing only its title, the selected tab's
// 3 px higher).
package net.minecraft.client.gui.components.tabs;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.util.Mth;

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
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        boolean selected = this.tabManager.m_267695_() == this.tab;
        int color = (this.f_93623_ ? -1 : -6250336) | Mth.m_14167_(this.f_93625_ * 255.0F) << 24;
        // Only the title is drawn here; Minecraft also draws the tab's background and an underline
        // under the selected tab.
        m_280138_(graphics, Minecraft.m_91087_().f_91062_, this.m_6035_(), this.m_252754_() + 1, this.m_252907_() + (selected ? 0 : 3), this.m_252754_() + this.f_93618_ - 1, this.m_252907_() + this.f_93619_, color);
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
        this.m_168802_(output);
    }
}
