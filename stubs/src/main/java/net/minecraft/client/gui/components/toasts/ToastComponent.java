// Stand-in for Minecraft's client ToastComponent: plain (the toasts added and not yet hidden; nothing is drawn).
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.client.Minecraft;

public class ToastComponent {
    final Minecraft minecraft;
    private final Deque<Toast> queued = new ArrayDeque<>();

    public ToastComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void m_94922_(Toast toast) {
        this.queued.add(toast);
    }

    public Minecraft m_94929_() {
        return this.minecraft;
    }

    public double m_264542_() {
        return 1.0D;
    }
}
