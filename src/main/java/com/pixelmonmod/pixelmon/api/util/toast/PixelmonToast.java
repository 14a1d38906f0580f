/*
 * Draws a Minecraft toast built from a ToastData record: a background sprite, a title in the
 * record's text colour, an icon item and an optional sound. On each frame, the render method draws
 * the background, wraps the title, plays the sound once and then draws the icon. It decides
 * whether the toast stays shown from the elapsed time it is given, and the only state it keeps
 * between frames is whether the sound has played.
 */
package com.pixelmonmod.pixelmon.api.util.toast;

import java.util.Iterator;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.ToastComponent;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PixelmonToast implements Toast {
    private final ToastData toastData;
    /**
     * Kept across frames so that the sound is triggered by only one render call.
     */
    private boolean playedSound = false;

    public PixelmonToast(ToastData toastData) {
        this.toastData = toastData;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public Visibility m_7172_(GuiGraphics graphicsStack, ToastComponent toastComponent, long delta) {
        // Blit the custom background
        graphicsStack.m_292816_(toastData.backgroundSprite(), 0, 0, m_7828_(), m_94899_());

        // Render title
        List<FormattedCharSequence> formattedCharSequenceList = toastComponent.m_94929_().f_91062_.m_92923_(toastData.title(), 125); // Breaks into lines
        int textColor = toastData.textColor().getRGB();
        if (formattedCharSequenceList.size() == 1) { // Just one line, drawn at a fixed position
            graphicsStack.m_280649_(toastComponent.m_94929_().f_91062_, formattedCharSequenceList.get(0), 30, 7, textColor, false);
        } else { // Multiple lines, centered vertically
            final int middleY = m_94899_() / 2;
            final int lines = formattedCharSequenceList.size();
            // For example, with three lines and a middle of 16, integer 27/2 is 13, so the lines
            // are drawn at y 3, 12 and 21.
            int currentY = middleY - lines * 9 / 2;
            Iterator<FormattedCharSequence> lineIterator = formattedCharSequenceList.iterator();
            while (lineIterator.hasNext()) {
                FormattedCharSequence currentLine = lineIterator.next();
                graphicsStack.m_280649_(toastComponent.m_94929_().f_91062_, currentLine, 30, currentY, textColor, false);
                currentY += 9;
            }
        }

        // Play the sound once, if one is set
        if (!playedSound && delta > 0L) {
            playedSound = true;
            if (toastData.sound() != null) {
                toastComponent.m_94929_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(toastData.sound().get(), 1F, 1F));
            }
        }

        // Render Icon
        graphicsStack.m_280203_(toastData.icon(), 8, 8);

        // The HIDE or SHOW answer depends only on elapsed time multiplied by the component's
        // factor; the record's displayTime is not consulted here.
        return delta >= 5000F * toastComponent.m_264542_() ? Toast.Visibility.HIDE : Toast.Visibility.SHOW;
    }
}
