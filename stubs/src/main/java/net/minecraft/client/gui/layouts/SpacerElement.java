// Stand-in for Minecraft's client SpacerElement: plain (empty space of a given size in a layout).
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class SpacerElement implements LayoutElement {
    private int x;
    private int y;
    private final int width;
    private final int height;

    public SpacerElement(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static SpacerElement m_264252_(int height) {
        return new SpacerElement(0, height);
    }

    @Override
    public void m_252865_(int x) {
        this.x = x;
    }

    @Override
    public void m_253211_(int y) {
        this.y = y;
    }

    @Override
    public int m_252754_() {
        return this.x;
    }

    @Override
    public int m_252907_() {
        return this.y;
    }

    @Override
    public int m_5711_() {
        return this.width;
    }

    @Override
    public int m_93694_() {
        return this.height;
    }

    @Override
    public void m_264134_(Consumer<AbstractWidget> consumer) {
    }
}
