// Stand-in for Minecraft's client TabManager: working (switching tabs removes the old tab's widgets from the screen and adds the new one's).
package net.minecraft.client.gui.components.tabs;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.navigation.ScreenRectangle;

public class TabManager {
    private final Consumer<AbstractWidget> addWidget;
    private final Consumer<AbstractWidget> removeWidget;
    @Nullable
    private Tab currentTab;
    @Nullable
    private ScreenRectangle tabArea;

    public TabManager(Consumer<AbstractWidget> addWidget, Consumer<AbstractWidget> removeWidget) {
        this.addWidget = addWidget;
        this.removeWidget = removeWidget;
    }

    public void m_267817_(ScreenRectangle tabArea) {
        this.tabArea = tabArea;
        Tab tab = this.m_267695_();
        if (tab != null) {
            tab.m_267697_(tabArea);
        }
    }

    /**
     * The stub ignores playClickSound; Minecraft plays the button click sound when the flag is
     * true and the tab changes.
     */
    public void m_276088_(Tab tab, boolean playClickSound) {
        if (this.currentTab != tab) {
            if (this.currentTab != null) {
                this.currentTab.m_267609_(this.removeWidget);
            }
            this.currentTab = tab;
            tab.m_267609_(this.addWidget);
            if (this.tabArea != null) {
                tab.m_267697_(this.tabArea);
            }
        }
    }

    @Nullable
    public Tab m_267695_() {
        return this.currentTab;
    }
}
