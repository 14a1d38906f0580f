package com.pixelmonmod.api.client.screen.widget.design;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;

import java.awt.Color;

/**
 * Draws its children itself, over a gray rectangle clipped to its own bounds.
 */
public class Viewport extends StatefulWidget<Viewport> {


    /**
     * Creates a new {@link Viewport} with the provided information.
     */
    protected Viewport() {
    }

    /**
     * Creates a new, unpositioned and unsized {@link Viewport} with no children.
     *
     * @return The generated {@link Viewport}
     */
    public static Viewport create() {
        return new Viewport();
    }

    /**
     * Hides the children from regular rendering, as the {@link Viewport} renders them itself.
     */
    @Override
    public void init() {
        // Hidden so the screen does not draw them again outside this viewport's clip.
        for (StatefulWidget<? extends StatefulWidget<?>> widget : children()) {
            widget.visible(false);
        }
    }

    @Override
    public void render(WidgetRenderState<Viewport> state) {
        // The scissor takes window pixels, so GUI coordinates are multiplied by the GUI scale. At
        // scale 2, x 10 becomes 20.
        double scale = minecraft().m_91268_().m_85449_();
        // The scissor origin is the bottom-left of the window, so y is measured up from the bottom edge.
        int scissorY = (int) (minecraft().m_91268_().m_85442_() - (state.position().m_7098_() + state.size().m_7098_()) * scale);
        RenderSystem.enableScissor((int) (state.position().m_7096_() * scale), scissorY, (int)(state.size().m_7096_() * scale), (int)(state.size().m_7098_() * scale));
        Drawing.rect(state, Color.GRAY);
        for (StatefulWidget<? extends StatefulWidget<?>> widget : children()) {
            widget.renderInternal(state.graphics(), state.mouseX(), state.mouseY(), state.partialTicks(), true);
        }
        // Turned off only after all children have drawn under the clip.
        RenderSystem.disableScissor();
    }
}
