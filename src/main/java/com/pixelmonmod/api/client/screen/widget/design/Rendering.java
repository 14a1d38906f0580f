package com.pixelmonmod.api.client.screen.widget.design;

import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;

import java.util.function.Consumer;

/**
 * Allows the end-screen creator to render arbitrary content inside of the
 * {@link StatefulWidget#render(WidgetRenderState)} method by storing a {@link Consumer} function reference that
 * will be executed by the {@link Rendering}.
 */
public class Rendering extends StatefulWidget<Rendering> {


    /**
     * Fixed at construction; there is no setter.
     */
    private final Consumer<WidgetRenderState<Rendering>> rendering;

    /**
     * Creates a new {@link Rendering} with the provided state. This is generally not used by the end user.
     *
     * @param rendering A {@link Consumer} that takes in a {@link WidgetRenderState} to draw onto.
     */
    protected Rendering(Consumer<WidgetRenderState<Rendering>> rendering) {
        // Not null-checked. A null consumer only fails with a NullPointerException on the first
        // render.
        this.rendering = rendering;
    }

    /**
     * Creates a new {@link Rendering} that runs the provided {@link Consumer} when rendered.
     *
     * @param rendering A {@link Consumer} that takes in a {@link WidgetRenderState} to draw onto.
     */
    public static Rendering create(Consumer<WidgetRenderState<Rendering>> rendering) {
        return new Rendering(rendering);
    }

    /**
     * The custom render implementation of the {@link Rendering} to draw onto the {@link GuiGraphics}.
     *
     * @param state The current {@link WidgetRenderState}
     */
    @Override
    public void render(WidgetRenderState<Rendering> state) {
        // The state is the shared render-state instance, so the consumer must not keep it beyond
        // this call.
        this.rendering.accept(state);
    }

}
