package com.pixelmonmod.pixelmon.api.util.helpers;

import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Changes the mouse cursor of the game window. Cursors are created on first use, on the render
 * thread.
 */
public class CursorHelper {

    /**
     * Handle 0 is GLFW's NULL cursor, which restores the default arrow.
     */
    public static final Supplier<Long> DEFAULT_CURSOR = Suppliers.memoize(() -> 0L);
    /**
     * Memoized, so each cursor is created once, on the first get, and reused after that.
     */
    public static final Supplier<Long> HAND_CURSOR = Suppliers.memoize(() -> GLFW.glfwCreateStandardCursor(GLFW.GLFW_HAND_CURSOR));
    public static final Supplier<Long> BATTLE_CURSOR = Suppliers.memoize(() -> GLFW.glfwCreateStandardCursor(GLFW.GLFW_CROSSHAIR_CURSOR));

    private static long current = 0L;

    public static void setCursor(Supplier<Long> cursor) {
        long window = Minecraft.m_91087_().m_91268_().m_85439_();
        // No window (NULL handle): there is no cursor to set.
        if (window == 0L) {
            return;
        }
        long handle = cursor.get();
        // The GLFW call is skipped when this cursor is already set; that only holds if every
        // cursor change goes through this method.
        if (handle == current) {
            return;
        }
        current = handle;
        GLFW.glfwSetCursor(window, handle);
    }

    public static void resetCursor() {
        setCursor(DEFAULT_CURSOR);
    }
}
