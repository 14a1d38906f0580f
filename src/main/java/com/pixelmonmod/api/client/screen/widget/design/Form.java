package com.pixelmonmod.api.client.screen.widget.design;

import com.pixelmonmod.api.client.screen.ScreenStyle;
import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.render.NineSlice;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;

/**
 * A basic, dynamic form used simply for visual arrangement of other widgets
 */
public class Form extends StatefulWidget<Form> {

    private static final NineSlice NINESLICE = NineSlice.vanilla(0, 0, 5);

    /**
     * Creates a {@link Form}, not positioned or sized.
     */
    protected Form() {
    }

    /**
     * Creates a new, unpositioned and unsized {@link Form}.
     *
     * @return The generated {@link Form}
     */
    public static Form create() {
        return new Form();
    }

    /**
     * Draws the background of the {@link Form} in the style of the current design, colored from the color scheme.
     *
     * @param state The current {@link WidgetRenderState}
     */
    @Override
    public void render(WidgetRenderState<Form> state) {
        // At most one of the two backgrounds is drawn. Other designs draw nothing.
        state
                .render(
                        ScreenStyle.SMOOTH, () -> Drawing.smoothrect(state, 5, 10, state.color()))
                .render(
                        ScreenStyle.VANILLA, () -> Drawing.nineslice(state, NINESLICE, state.color()));
    }

    /**
     * Same table as CollapsableForm, so both share colors.
     */
    @Override
    public String colorTable() {
        return "forms";
    }

}
