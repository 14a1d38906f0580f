// Stand-in for Minecraft's client TabNavigationBar: working (a row of tab buttons across the top; selecting one switches the tab manager).
package net.minecraft.client.gui.components.tabs;

import java.util.ArrayList;
import java.util.List;

import com.google.common.collect.ImmutableList;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.ScreenRectangle;

public class TabNavigationBar extends AbstractContainerEventHandler implements Renderable, GuiEventListener, NarratableEntry {
    private final TabManager tabManager;
    private final ImmutableList<Tab> tabs;
    private final ImmutableList<TabButton> tabButtons;
    private int width;

    TabNavigationBar(int width, TabManager tabManager, Iterable<Tab> tabs) {
        this.width = width;
        this.tabManager = tabManager;
        this.tabs = ImmutableList.copyOf(tabs);
        ImmutableList.Builder<TabButton> buttons = ImmutableList.builder();
        for (Tab tab : tabs) {
            buttons.add(new TabButton(tabManager, tab, 0, 24));
        }
        this.tabButtons = buttons.build();
    }

    public static Builder m_267630_(TabManager tabManager, int width) {
        return new Builder(tabManager, width);
    }

    public void m_267604_(int width) {
        this.width = width;
    }

    @Override
    public List<? extends GuiEventListener> m_6702_() {
        return this.tabButtons;
    }

    @Override
    public NarratableEntry.NarrationPriority m_142684_() {
        // The stub always gives NONE and narrates nothing, while Minecraft takes the highest
        // priority among its tab buttons and narrates the current tab.
        return NarratableEntry.NarrationPriority.NONE;
    }

    @Override
    public void m_142291_(NarrationElementOutput output) {
    }

    /**
     * Nothing is drawn here, not even the tab buttons; Minecraft draws a header background and
     * separator and then each tab button.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    @Override
    public ScreenRectangle m_264198_() {
        return new ScreenRectangle(0, 0, this.width, 24);
    }

    public void m_276089_(int index, boolean playClickSound) {
        if (index >= 0 && index < this.tabs.size()) {
            this.tabManager.m_276088_(this.tabs.get(index), playClickSound);
        }
    }

    public int m_269025_() {
        Tab current = this.tabManager.m_267695_();
        return current == null ? -1 : this.tabs.indexOf(current);
    }

    public void m_267766_() {
        int buttonWidth = Math.min(400, this.width) - 28;
        int each = this.tabButtons.isEmpty() ? 0 : buttonWidth / this.tabButtons.size();
        int x = (this.width - buttonWidth) / 2;
        for (TabButton button : this.tabButtons) {
            button.m_93674_(each);
            button.m_252865_(x);
            button.m_253211_(0);
            x += each;
        }
    }

    public static class Builder {
        private final int width;
        private final TabManager tabManager;
        private final List<Tab> tabs = new ArrayList<>();

        Builder(TabManager tabManager, int width) {
            this.tabManager = tabManager;
            this.width = width;
        }

        public Builder m_267824_(Tab... tabs) {
            this.tabs.addAll(List.of(tabs));
            return this;
        }

        public TabNavigationBar m_267625_() {
            return new TabNavigationBar(this.width, this.tabManager, this.tabs);
        }
    }
}
