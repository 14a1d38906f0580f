// Stand-in for Minecraft's client ToastComponent: plain (the toasts added wait for one of the five places; each frame draws those shown until they say they are hidden; nothing reaches a display).
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class ToastComponent {
    final Minecraft minecraft;
    private final Deque<Toast> queued = new ArrayDeque<>();
    private final List<Toast> visible = new ArrayList<>();
    private final List<Long> shownSince = new ArrayList<>();

    public ToastComponent(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void m_94920_(GuiGraphics graphics) {
        while (this.visible.size() < 5 && !this.queued.isEmpty()) {
            this.visible.add(this.queued.poll());
            this.shownSince.add(Util.m_137550_());
        }
        for (int i = this.visible.size() - 1; i >= 0; i--) {
            if (this.visible.get(i).m_7172_(graphics, this, Util.m_137550_() - this.shownSince.get(i)) == Toast.Visibility.HIDE) {
                this.visible.remove(i);
                this.shownSince.remove(i);
            }
        }
    }

    public void m_94922_(Toast toast) {
        this.queued.add(toast);
    }

    public Minecraft m_94929_() {
        return this.minecraft;
    }

    /**
     * Always 1.0 in this stub; in Minecraft the value comes from the notification display time
     * option.
     */
    public double m_264542_() {
        return 1.0D;
    }
}
