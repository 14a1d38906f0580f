// Stand-in for Minecraft's client Layout: working (a group of elements that can be visited and arranged).
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public interface Layout extends LayoutElement {
    void m_264090_(Consumer<LayoutElement> visitor);

    @Override
    default void m_264134_(Consumer<AbstractWidget> consumer) {
        this.m_264090_(element -> element.m_264134_(consumer));
    }

    default void m_264036_() {
        this.m_264090_(element -> {
            if (element instanceof Layout layout) {
                layout.m_264036_();
            }
        });
    }
}
