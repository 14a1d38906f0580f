/*
 * Holds the drawing context for one widget at a time in a single shared, mutable instance:
 * graphics, mouse position, partial ticks, the owning screen with its palette, design and color
 * scheme, and the widget's position and size. `of` overwrites every field and returns that same
 * object cast to the caller's widget type, so any reference obtained earlier now reflects the
 * widget most recently passed in. `override` switches to another widget for a nested action and
 * then switches back. Colors come from the screen palette by table name, design and scheme, and
 * the `render` overloads run only the branch whose design matches the current one.
 */
package com.pixelmonmod.api.client.screen.widget;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.api.client.screen.ColorPalette;
import com.pixelmonmod.api.client.screen.ScreenStyle;
import com.pixelmonmod.api.client.screen.StatefulScreen;
import com.pixelmonmod.api.client.screen.util.ScreenVector;

import java.awt.Color;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;

public class WidgetRenderState<W extends StatefulWidget<W>> {

    /**
     * One object serves every widget type, because generic type parameters are erased at runtime
     * and the unchecked casts in `of` and `widget()` reinterpret it.
     */
    private static final WidgetRenderState<? extends StatefulWidget<?>> INSTANCE = new WidgetRenderState<>();

    private GuiGraphics graphics;
    private double mouseX, mouseY;
    private float partialTicks;

    private StatefulScreen screen;
    private StatefulWidget<? extends StatefulWidget<?>> widget;

    private ColorPalette palette;

    private ScreenVector position, size;
    private ScreenStyle.Design design;
    private ScreenStyle.ColorScheme colorScheme;

    private WidgetRenderState() {}

    @SuppressWarnings("unchecked")
    public static <U extends StatefulWidget<U>> WidgetRenderState<U> of(GuiGraphics graphics, double mouseX, double mouseY,
                                                                        float partialTicks, StatefulWidget<U> widget) {
        // Every field is reassigned on each call, so nothing from the previous widget carries
        // over.
        INSTANCE.graphics = graphics;
        INSTANCE.mouseX = mouseX;
        INSTANCE.mouseY = mouseY;
        INSTANCE.partialTicks = partialTicks;

        INSTANCE.screen = widget.owner();
        INSTANCE.widget = widget;

        INSTANCE.palette = widget.owner().palette();

        INSTANCE.position = widget.position();
        INSTANCE.size = widget.size();

        INSTANCE.design = widget.owner().design();
        INSTANCE.colorScheme = widget.owner().colorScheme();
        return (WidgetRenderState<U>)INSTANCE;
    }

    public static <U extends StatefulWidget<U>> void override(StatefulWidget<U> widget, Consumer<WidgetRenderState<U>> action) {
        // Graphics, mouse and tick values are read back from the shared instance in both calls, so
        // only the widget-derived fields change during the action.
        StatefulWidget<?> old = INSTANCE.widget;
        action.accept(of(INSTANCE.graphics, INSTANCE.mouseX, INSTANCE.mouseY, INSTANCE.partialTicks, widget));
        // Restoring calls `of` again, so position, size and style are re-read from the old widget
        // as they are at that moment, not from a saved copy.
        of(INSTANCE.graphics, INSTANCE.mouseX, INSTANCE.mouseY, INSTANCE.partialTicks, old);
    }

    public GuiGraphics graphics() {
        return this.graphics;
    }

    public PoseStack pose() {
        return this.graphics.m_280168_();
    }

    public double mouseX() {
        return this.mouseX;
    }

    public double mouseY() {
        return this.mouseY;
    }

    public float partialTicks() {
        return this.partialTicks;
    }

    public StatefulScreen screen() {
        return this.screen;
    }

    @SuppressWarnings("unchecked")
    public StatefulWidget<W> widget() {
        return (StatefulWidget<W>)this.widget;
    }

    public ScreenVector position() {
        return this.position;
    }

    public ScreenVector size() {
        return this.size;
    }

    public ScreenStyle.Design design() {
        return this.design;
    }

    public ScreenStyle.ColorScheme colorScheme() {
        return this.colorScheme;
    }

    public Color color() {
        // Uses the widget's own table name; for a form widget that is "forms".
        return color(widget().colorTable());
    }

    public Color color(String table) {
        return this.palette.get(table, design(), colorScheme());
    }

    public WidgetRenderState<W> render(ScreenStyle.Design design, Runnable rendering) {
        // If the current design is not the given one, nothing is drawn, but the state is still
        // returned so calls can be chained.
        if (this.design().equals(design)) {
            rendering.run();
        }
        return this;
    }

    public WidgetRenderState<W> render(ScreenStyle.Design design1, Runnable rendering1,
                                       ScreenStyle.Design design2, Runnable rendering2) {
        // The first matching design wins, so if design1 equals design2, only rendering1 runs.
        if (this.design().equals(design1)) {
            rendering1.run();
        } else if (this.design().equals(design2)) {
            rendering2.run();
        }
        return this;
    }
    public WidgetRenderState<W> render(ScreenStyle.Design design1, Runnable rendering1,
                                       ScreenStyle.Design design2, Runnable rendering2,
                                       ScreenStyle.Design design3, Runnable rendering3) {
        if (this.design().equals(design1)) {
            rendering1.run();
        } else if (this.design().equals(design2)) {
            rendering2.run();
        } else if (this.design().equals(design3)) {
            rendering3.run();
        }
        return this;
    }


}
