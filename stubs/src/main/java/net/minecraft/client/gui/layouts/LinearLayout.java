// Stand-in for Minecraft's client LinearLayout: working (children in one column or row, one after another).
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class LinearLayout extends AbstractLayout {
    private final List<LayoutElement> children = new ArrayList<>();
    private final Orientation orientation;
    private int spacing;

    public LinearLayout(int width, int height, Orientation orientation) {
        super(0, 0, width, height);
        this.orientation = orientation;
    }

    public static LinearLayout m_293633_() {
        return new LinearLayout(0, 0, Orientation.VERTICAL);
    }

    public LinearLayout m_294823_(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public <T extends LayoutElement> T m_264406_(T child) {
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
        int offset = 0;
        int breadth = 0;
        for (LayoutElement child : this.children) {
            if (this.orientation == Orientation.VERTICAL) {
                child.m_252865_(this.m_252754_());
                child.m_253211_(this.m_252907_() + offset);
                offset += child.m_93694_() + this.spacing;
                breadth = Math.max(breadth, child.m_5711_());
            } else {
                child.m_252865_(this.m_252754_() + offset);
                child.m_253211_(this.m_252907_());
                offset += child.m_5711_() + this.spacing;
                breadth = Math.max(breadth, child.m_93694_());
            }
        }
        offset = Math.max(0, offset - this.spacing);
        if (this.orientation == Orientation.VERTICAL) {
            this.f_263765_ = Math.max(this.f_263765_, breadth);
            this.f_263658_ = Math.max(this.f_263658_, offset);
        } else {
            this.f_263765_ = Math.max(this.f_263765_, offset);
            this.f_263658_ = Math.max(this.f_263658_, breadth);
        }
    }

    public static enum Orientation {
        HORIZONTAL,
        VERTICAL;
    }
}
