package com.pixelmonmod.api.client.screen.widget.design;

import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.util.Alignment;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;

import java.awt.Color;

import net.minecraft.client.gui.Font;

/**
 * Renders text onto the {@link StatefulScreen} with various modes of styling.
 */
public class Label extends StatefulWidget<Label> {


    private String text;
    private Alignment alignment;
    private Color color;
    private String colorTable;
    private Font typeface;
    private double size;
    private boolean shadow, unicode, translate;

    /**
     * Initializes a new {@link Label} with the provided text and default styling.
     *
     * @param text The text of the label
     */
    protected Label(String text) {
        this.text = text;
        this.alignment = Alignment.LEFT;
        this.color = Color.BLACK;
        // An empty table means the raw color field is used when rendering.
        this.colorTable = "";
        this.typeface = defaultTypeface();
        // Unmapped size. textSize() maps it through the owner's math mode before drawing.
        this.size = 16F;
        this.shadow = true;
        this.unicode = false;
        this.translate = true;
    }

    /**
     * Creates a default-instantiated {@link Label}
     *
     * @return The generated {@link Label}
     */
    public static Label create() {
        return create("");
    }

    /**
     * Creates a default-instantiated {@link Label} with the provided text
     *
     * @param text The text of the label
     *
     * @return The generated {@link Label}
     */
    public static Label create(String text) {
        return new Label(text);
    }

    /**
     * Sets the text of this {@link Label}
     */
    public Label text(String text) {
        this.text = text;
        return this;
    }

    /**
     * Sets the {@link Alignment} of this {@link Label}
     */
    public Label alignment(Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /**
     * Sets the color of this {@link Label}, which will override the color table lookup defined by
     * {@link #color(String)}.
     *
     * @param color The color of the {@link Label}
     */
    public Label color(Color color) {
        // Clearing the table afterwards is what lets the raw color take effect. Without it, an
        // earlier table name would still win.
        this.color = color;
        return color("");
    }

    /**
     * Sets the color of this {@link Label}, which will override the color table lookup defined by
     * {@link #color(String)}.
     *
     * @param color The color of the {@link Label}
     */
    public Label color(int color) {
        // Packed RGB with alpha forced to 255. For example, 0xFF0000 gives opaque red.
        return color(new Color(color));
    }

    /**
     * Sets the color table lookup of this {@link Label}. If this color is an empty string, then the raw color defined
     * by
     * {@link #color(Color)} will be used.
     */
    public Label color(String colorTable) {
        // A non-empty name overrides the raw color until color(Color) or color(int) clears it.
        this.colorTable = colorTable;
        return this;
    }

    /**
     * Sets the typeface of this {@link Label}, or the font that it appears in
     */
    public Label typeface(Font typeface) {
        this.typeface = typeface;
        return this;
    }

    /**
     * Sets the text size of this {@link Label}.
     *
     * @param size The size of the text
     */
    public Label textSize(double size) {
        this.size = size;
        return this;
    }

    /**
     * Returns the size after mapping through the owning screen, so it can differ from the value
     * passed to textSize(double).
     */
    public double textSize() {
        return owner().mathMode().mapSize(size, owner(), sizeRemap());
    }

    /**
     * Toggles whether the {@link Label} should render a drop shadow
     */
    public Label shadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    /**
     * Toggles whether the {@link Label} should render using a unicode font rendering method
     *
     * @param unicode True if the {@link Label} can use unicode to render, or false if it cannot
     */
    public Label unicode(boolean unicode) {
        this.unicode = unicode;
        return this;
    }

    /**
     * Toggles whether the {@link Label}'s text should attempt to use Minecraft's translation API
     *
     * @param translate True if the {@link Label}'s text may be translated, or false if it may not
     */
    public Label translate(boolean translate) {
        this.translate = translate;
        return this;
    }

    /**
     * An empty table gives the raw color. Otherwise the palette is looked up for the current
     * design and color scheme.
     */
    private Color color(WidgetRenderState<Label> state) {
        if (this.colorTable.isEmpty()) {
            return this.color;
        }
        return state.color(this.colorTable);
    }

    @Override
    public void render(WidgetRenderState<Label> state) {
        // Fully qualified because the imported Font is Minecraft's font class.
        Drawing.text(com.pixelmonmod.api.client.screen.widget.Font.of(state, text, alignment, color(state),
                typeface, textSize(), shadow, unicode, translate));
    }
}
