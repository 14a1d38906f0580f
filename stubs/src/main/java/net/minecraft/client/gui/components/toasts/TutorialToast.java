// Stand-in for Minecraft's client TutorialToast: plain (a tutorial popup with an icon, title, message and progress).
package net.minecraft.client.gui.components.toasts;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class TutorialToast implements Toast {
    private final Icons icon;
    private final Component title;
    @Nullable
    private final Component message;
    private Toast.Visibility visibility = Toast.Visibility.SHOW;
    private final boolean progressable;
    private float progress;

    public TutorialToast(Icons icon, Component title, @Nullable Component message, boolean progressable) {
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.progressable = progressable;
    }

    /**
     * Draws nothing and only returns the visibility, unlike Minecraft, which paints the icon,
     * title, message and progress bar.
     */
    @Override
    public Toast.Visibility m_7172_(GuiGraphics graphics, ToastComponent toastComponent, long timeSinceLastVisible) {
        return this.visibility;
    }

    public void m_94968_() {
        this.visibility = Toast.Visibility.HIDE;
    }

    public static enum Icons {
        MOVEMENT_KEYS,
        MOUSE,
        TREE,
        RECIPE_BOOK,
        WOODEN_PLANKS,
        SOCIAL_INTERACTIONS,
        RIGHT_CLICK;
    }
}
