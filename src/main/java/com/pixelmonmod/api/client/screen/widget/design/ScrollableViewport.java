/*
 * Draws its children itself inside a scissored region and shifts them along the m_7098_ axis by a
 * scroll amount. `init` hides the children from the normal pass, measures how far they extend, and
 * clamps the scroll. `preRender` pushes the scissor area, `render` draws each child, and
 * `postRender` pops the scissor area, so the three must stay paired. `scrollTo` moves the children
 * by the change in scroll.
 */
package com.pixelmonmod.api.client.screen.widget.design;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.api.client.screen.render.ScissorStack;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.WidgetRenderState;

/**
 * Renders {@link StatefulWidget}s onto a clipped, vertically scrollable plane.
 */
public class ScrollableViewport extends StatefulWidget<ScrollableViewport> {

    /**
     * Extra scroll room added past the furthest child.
     */
    private final double buffer;
    private double maxHeight, scroll;

    /**
     * Creates a new {@link ScrollableViewport} with the provided information.
     */
    protected ScrollableViewport(double buffer) {
        this.buffer = buffer;
    }

    /**
     * Creates a new, unpositioned and unsized {@link ScrollableViewport} with no children.
     * 
     * @return The generated {@link ScrollableViewport}
     */
    public static ScrollableViewport create(double buffer) {
        return new ScrollableViewport(buffer);
    }

    /**
     * Hides the children from regular rendering, computes the scrollable height and offsets the children by the
     * clamped scroll amount.
     */
    @Override
    public void init() {
        this.maxHeight = 0;
        for (StatefulWidget<? extends StatefulWidget<?>> child : children()) {
            child.visible(false);
            // Tracks the furthest extent among the children, computed as raw position plus raw
            // size on the m_7098_ component.
            this.maxHeight = Math.max(maxHeight, child.rawPosition().m_7098_() + child.rawSize().m_7098_());
        }
        // Turns the extent into a scroll range. For example, a child ending at 150 in a viewport
        // of size 100 with a buffer of 10 gives 60, while content ending at 80 gives 0.
        this.maxHeight = Math.max(0,maxHeight - size().m_7098_() + buffer);
        // Keeps the scroll within [0, maxHeight]; with maxHeight 60, a scroll of 75 becomes 60.
        this.scroll = Math.max(0, Math.min(maxHeight, scroll));
        for (StatefulWidget<? extends StatefulWidget<?>> child : children()) {
            child.position(child.rawPosition().m_7096_(), child.rawPosition().m_7098_() - this.scroll);
        }
    }

    @Override
    public void preRender(WidgetRenderState<ScrollableViewport> state) {
        super.preRender(state);
        ScissorStack.enable(state.position().m_7096_(), state.position().m_7098_(), state.size().m_7096_(),
                state.size().m_7098_());
    }

    @Override
    public void render(WidgetRenderState<ScrollableViewport> state) {
        PoseStack pose = state.pose();
        for (StatefulWidget<? extends StatefulWidget<?>> child : children()) {
            pose.m_85836_();
            // The final true argument is passed because `init` hid the children, so they are drawn
            // here instead.
            child.renderInternal(state.graphics(), state.mouseX(), state.mouseY(), state.partialTicks(), true);
            pose.m_85849_();
        }
    }

    @Override
    public void postRender(WidgetRenderState<ScrollableViewport> state) {
        super.postRender(state);
        ScissorStack.pop();
    }

    public double maxHeight() {
        return this.maxHeight;
    }

    public float trueHeight() {
        // Adds the viewport size back, so in the earlier example 60 + 100 gives 160.
        return (float) this.maxHeight + this.size().yF();
    }

    public double scroll() {
        return this.scroll;
    }

    public void scrollTo(double scroll) {
        double oldScroll = this.scroll;
        // Stored as given with no clamping; only `init` clamps. Children then move by the
        // difference, so a change from 20 to 50 shifts each child by 30.
        this.scroll = scroll;
        double delta = this.scroll - oldScroll;
        for (StatefulWidget<? extends StatefulWidget<?>> child : children()) {
            child.position(child.rawPosition().m_7096_(), child.rawPosition().m_7098_() - delta);
        }
    }

}
