package com.pixelmonmod.api.client.screen.widget.design;

import com.pixelmonmod.api.client.screen.ScreenStyle;
import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.render.NineSlice;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;

/**
 * A basic, dynamic form used simply for visual arrangement of other widgets
 */
public class CollapsableForm extends StatefulWidget<CollapsableForm> {

    /**
     * Shared by all instances and used only for the vanilla design.
     */
    private static final NineSlice NINESLICE = NineSlice.vanilla(0, 0, 5);

    private String label;
    private boolean collapsed;

    /**
     * Creates a {@link CollapsableForm}, not positioned or sized.
     */
    protected CollapsableForm() {
    }

    /**
     * Creates a new, unpositioned and unsized {@link CollapsableForm}.
     *
     * @return The generated {@link CollapsableForm}
     */
    public static CollapsableForm create() {
        return new CollapsableForm();
    }

    /**
     * Draws the background of the {@link CollapsableForm} in the style of the current design, colored from the
     * color scheme.
     *
     * @param state The current {@link WidgetRenderState}
     */
    @Override
    public void render(WidgetRenderState<CollapsableForm> state) {
        // Each call runs only for its own design, so at most one background is drawn. Designs
        // other than SMOOTH and VANILLA draw nothing.
        state.render(
                ScreenStyle.SMOOTH, () -> Drawing.smoothrect(state, 5, 10, state.color()))
                        .render(ScreenStyle.VANILLA, () -> Drawing.nineslice(state, NINESLICE, state.color()));
    }

    @Override
    public void tick() {

    }

    /**
     * Returns the incoming action unchanged, so clicks pass through without effect.
     */
    @Override
    public Action onMouseClicked(Action action, double mouseX, double mouseY, int button) {
        return action;
    }

    /**
     * Same table as Form, so both resolve to the same colors.
     */
    @Override
    public String colorTable() {
        return "forms";
    }

}
