package com.pixelmonmod.api.client.screen.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.api.client.screen.util.ScreenVector;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;

import java.awt.Rectangle;
import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.Minecraft;

/**
 * Static, single-threaded stack of clip rectangles in GUI units; the bottom entry is always the
 * full screen once primed, and each pushed entry is the intersection with the one below it.
 */
public class ScissorStack {

    private static final double DEFAULT_BUFFER = 20;

    private static final Deque<Rectangle> sections = new ArrayDeque<>();

    private static boolean active = false;

    private ScissorStack() {
    }

    public static void push(double x, double y, double width, double height) {
        push((int) x, (int) y, (int) width, (int) height);
    }

    public static void push(float x, float y, float width, float height) {
        push((int) x, (int) y, (int) width, (int) height);
    }

    public static void push(int x, int y, int width, int height) {
        push(new Rectangle(x, y, width, height));
    }

    private static void push(Rectangle rect) {
        if (sections.isEmpty()) {
            primer();
        }
        // always get the intersection between previous and current.
        sections.push(sections.peek().intersection(rect));
        // Scissor is re-applied only if it is already on, so pushing alone never turns scissoring
        // on; use enable() for that.
        if (active) {
            enable();
        }
    }

    // throw into the stack the screen bounds if necessary.
    private static void primer() {
        if (sections.isEmpty()) {
            sections.add(new Rectangle(0, 0, screenWidth(), screenHeight()));
        }
    }

    public static void reset() {
        if (active) {
            disable();
        }
        sections.clear();
        primer();
    }

    public static void pop() {
        if (sections.isEmpty()) {
            return;
        }
        sections.pop();
        // With one entry or none left, only the screen primer remains, so the stack is cleared and
        // scissoring is turned off; the next push primes it again.
        if (sections.size() <= 1) {
            sections.clear(); // will use default screen size.
            if (active) {
                RenderSystem.disableScissor();
                active = false;
            }
        } else if (active) {
            enable();
        }
    }

    public static void enable(double x, double y, double width, double height) {
        enable((int) x, (int) y, (int) width, (int) height);
    }

    public static void enable(float x, float y, float width, float height) {
        enable((int) x, (int) y, (int) width, (int) height);
    }

    public static void enable(int x, int y, int width, int height) {
        // Starts from a clean stack, so any regions pushed earlier are discarded before this
        // rectangle becomes the only clip.
        reset();
        push(x, y, width, height);
        if (!active) {
            enable();
        }
    }

    // only enter if required.
    public static void enable() {
        // GUI units are multiplied by the window's GUI scale to get framebuffer pixels.
        double scale = Minecraft.m_91087_().m_91268_().m_85449_();
        Rectangle rect = sections.peek();
        // peek returns null on an empty stack, in which case nothing is enabled and active stays
        // unchanged.
        if (rect != null) {
            if (active) {
                RenderSystem.disableScissor();
            }
            active = true;
            // The scissor origin is bottom-left, so y is flipped: at scale 2, screen height 240
            // and a rect at y=20 with height 100 gives (240-120)*2 = 240.
            RenderSystem.enableScissor(
                    (int) (rect.x * scale),
                    (int) ((screenHeight() - (rect.y + rect.height)) * scale),
                    (int) (rect.width * scale),
                    (int) (rect.height * scale)
            );
        }
    }

    public static void disable() {
        RenderSystem.disableScissor();
        active = false;
    }

    /** Get the current viewport */
    public static Rectangle last() {
        // Primes with the screen bounds so that last() never returns null.
        primer();
        return sections.peek();
    }

    /** Check if the vector is within the viewport */
    public static boolean contains(ScreenVector vector) {
        return contains(vector.m_7096_(), vector.m_7098_());
    }

    /** Check if the x and y are within the viewport */
    public static boolean contains(double x, double y) {
        return last().contains(x, y);
    }

    /** Check if the widget exists within the viewport */
    public static boolean contains(StatefulWidget<?> widget) {
        return contains(widget, DEFAULT_BUFFER);
    }

    /** Check if the widget exists within the viewport, applying a buffer to the widget bounds rectangle */
    public static boolean contains(StatefulWidget<?> widget, double buffer) {
        // With scissoring off every widget counts as visible.
        if (!active) {
            return true; // scissoring disabled, fuck it
        }
        // this can expand the bounds to be bigger.
        // we only want to know if the widget's bounds even slightly enter our viewport
        // to make sure we render it instead of possibly missing it, but also
        // talking at the smallest scale.
        return !widget.bounds().rectangle(buffer).intersection(last()).isEmpty();
    }

    private static int screenWidth() {
        // Returns 0 when no screen is open, which makes the primer rectangle empty.
        return Minecraft.m_91087_().f_91080_ != null ? Minecraft.m_91087_().f_91080_.f_96543_ : 0;
    }

    private static int screenHeight() {
        return Minecraft.m_91087_().f_91080_ != null ? Minecraft.m_91087_().f_91080_.f_96544_ : 0;
    }
}
