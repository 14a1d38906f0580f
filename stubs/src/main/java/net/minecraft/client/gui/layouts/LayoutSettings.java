// Stand-in for Minecraft's client LayoutSettings: working (padding and alignment of an element in its cell).
package net.minecraft.client.gui.layouts;

public class LayoutSettings {
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;
    float xAlignment;
    float yAlignment;

    public static LayoutSettings m_264305_() {
        return new LayoutSettings();
    }

    public LayoutSettings m_264138_() {
        LayoutSettings copy = new LayoutSettings();
        copy.paddingLeft = this.paddingLeft;
        copy.paddingTop = this.paddingTop;
        copy.paddingRight = this.paddingRight;
        copy.paddingBottom = this.paddingBottom;
        copy.xAlignment = this.xAlignment;
        copy.yAlignment = this.yAlignment;
        return copy;
    }

    public LayoutSettings m_264311_(int padding) {
        this.paddingTop = padding;
        return this;
    }

    public LayoutSettings m_264400_(int padding) {
        this.paddingBottom = padding;
        return this;
    }

    public LayoutSettings m_264463_() {
        this.xAlignment = 0.0F;
        return this;
    }

    public LayoutSettings m_264356_() {
        this.xAlignment = 0.5F;
        return this;
    }

    public LayoutSettings m_264443_() {
        this.xAlignment = 1.0F;
        return this;
    }

    public LayoutSettings m_264524_() {
        this.yAlignment = 0.0F;
        return this;
    }

    public LayoutSettings m_264623_() {
        this.yAlignment = 0.5F;
        return this;
    }

    public LayoutSettings m_264070_() {
        this.yAlignment = 1.0F;
        return this;
    }

    // Puts a child of the given size into a cell: padding first, then alignment in the space left.
    int placeX(int cellX, int cellWidth, int childWidth) {
        int inner = cellWidth - this.paddingLeft - this.paddingRight;
        // Math.round sends a half pixel up (5 spare pixels centred give an offset of 3), unlike
        // Minecraft, which casts the interpolated offset to int and gets 2.
        return cellX + this.paddingLeft + Math.round((inner - childWidth) * this.xAlignment);
    }

    int placeY(int cellY, int cellHeight, int childHeight) {
        int inner = cellHeight - this.paddingTop - this.paddingBottom;
        return cellY + this.paddingTop + Math.round((inner - childHeight) * this.yAlignment);
    }
}
