// Stand-in for Minecraft's client Toast: plain (a popup that says whether it is still shown; nothing is drawn).
package net.minecraft.client.gui.components.toasts;

import net.minecraft.client.gui.GuiGraphics;

public interface Toast {
    Object f_94893_ = new Object();

    Visibility m_7172_(GuiGraphics graphics, ToastComponent toastComponent, long timeSinceLastVisible);

    default int m_7828_() {
        return 160;
    }

    default int m_94899_() {
        return 32;
    }

    public static enum Visibility {
        SHOW,
        HIDE;
    }
}
