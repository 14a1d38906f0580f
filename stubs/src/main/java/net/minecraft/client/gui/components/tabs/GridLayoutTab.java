// Stand-in for Minecraft's client GridLayoutTab: working (a tab whose widgets sit in a grid laid out in the tab area).
package net.minecraft.client.gui.components.tabs;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;

public class GridLayoutTab implements Tab {
    private final Component title;
    protected final GridLayout f_267367_ = new GridLayout();

    public GridLayoutTab(Component title) {
        this.title = title;
    }

    @Override
    public Component m_267600_() {
        return this.title;
    }

    @Override
    public void m_267609_(Consumer<AbstractWidget> consumer) {
        this.f_267367_.m_264134_(consumer);
    }

    @Override
    public void m_267697_(ScreenRectangle rectangle) {
        this.f_267367_.m_264036_();
        // The grid is centred both ways in the tab area, unlike Minecraft, which puts it a sixth
        // of the way down.
        FrameLayout.m_264159_(this.f_267367_, rectangle.m_274563_(), rectangle.m_274349_(), rectangle.width(), rectangle.height());
    }
}
