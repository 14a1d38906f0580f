// Stand-in for Minecraft's client EqualSpacingLayout: working (children spread over a fixed length with equal gaps).
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EqualSpacingLayout extends AbstractLayout {
    private final Orientation orientation;
    private final List<LayoutElement> children = new ArrayList<>();

    public EqualSpacingLayout(int width, int height, Orientation orientation) {
        this(0, 0, width, height, orientation);
    }

    public EqualSpacingLayout(int x, int y, int width, int height, Orientation orientation) {
        super(x, y, width, height);
        this.orientation = orientation;
    }

    public <T extends LayoutElement> T m_295803_(T child) {
        this.children.add(child);
        return child;
    }

    @Override
    public void m_264090_(Consumer<LayoutElement> visitor) {
        this.children.forEach(visitor);
    }

    @Override
    public void m_264036_() {
        super.m_264036_();
        if (this.children.isEmpty()) {
            return;
        }
        int total = 0;
        for (LayoutElement child : this.children) {
            total += this.orientation == Orientation.HORIZONTAL ? child.m_5711_() : child.m_93694_();
        }
        int length = this.orientation == Orientation.HORIZONTAL ? this.m_5711_() : this.m_93694_();
        // Integer division drops the remainder (100 spare pixels over 3 gaps give 33 each), unlike
        // Minecraft, which shares the remainder out among the gaps.
        int gap = this.children.size() > 1 ? (length - total) / (this.children.size() - 1) : 0;
        int offset = this.children.size() > 1 ? 0 : (length - total) / 2;
        for (LayoutElement child : this.children) {
            if (this.orientation == Orientation.HORIZONTAL) {
                child.m_252865_(this.m_252754_() + offset);
                child.m_253211_(this.m_252907_() + (this.m_93694_() - child.m_93694_()) / 2);
                offset += child.m_5711_() + gap;
            } else {
                child.m_253211_(this.m_252907_() + offset);
                child.m_252865_(this.m_252754_() + (this.m_5711_() - child.m_5711_()) / 2);
                offset += child.m_93694_() + gap;
            }
        }
    }

    public static enum Orientation {
        HORIZONTAL,
        VERTICAL;
    }
}
