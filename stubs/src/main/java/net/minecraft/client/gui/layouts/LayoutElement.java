// Stand-in for Minecraft's client LayoutElement: plain (something with a position and size that a layout can place).
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.navigation.ScreenRectangle;

public interface LayoutElement {
    void m_252865_(int x);

    void m_253211_(int y);

    int m_252754_();

    int m_252907_();

    int m_5711_();

    int m_93694_();

    default ScreenRectangle m_264198_() {
        return new ScreenRectangle(this.m_252754_(), this.m_252907_(), this.m_5711_(), this.m_93694_());
    }

    default void m_264152_(int x, int y) {
        this.m_252865_(x);
        this.m_253211_(y);
    }

    void m_264134_(Consumer<AbstractWidget> consumer);
}
