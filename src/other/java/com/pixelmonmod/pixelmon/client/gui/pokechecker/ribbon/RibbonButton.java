/*
 * A GUI button that draws a ribbon's icon and, when a caller-supplied predicate accepts that
 * ribbon, overlays a fixed selection texture on top; clicks go to the handler passed to the Button
 * superclass.
 */
package com.pixelmonmod.pixelmon.client.gui.pokechecker.ribbon;

import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import java.util.function.Predicate;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class RibbonButton extends Button {
    private static final ResourceLocation SELECTED = ResourceLocationHelper.of("pixelmon", "textures/gui/ribbons/selected.png");

    protected final Ribbon ribbon;
    /**
     * Tested on every draw call, so selection state is read live from the caller instead of being
     * stored in the button.
     */
    protected final Predicate<Ribbon> selectedRender;
    public RibbonButton(int x, int y, int width, int height, Component message, Button.OnPress clickHandler, Ribbon ribbon, Predicate<Ribbon> selectedRender) {
        // The narration callback ignores the default narration and returns Component.m_237119_()
        // for every button.
        super(x, y, width, height, message, clickHandler, defaultNarration -> Component.m_237119_());
        this.ribbon = ribbon;
        this.selectedRender = selectedRender;
    }

    @Override
    public void m_87963_(GuiGraphics matrix, int mouseX, int mouseY, float partialTicks) {
        ScreenHelper.drawScaledImage(matrix, ribbon.getRibbonData().getIcon().get(), 1.0F, f_93620_, f_93621_, f_93618_, f_93619_, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F);
        if (selectedRender.test(ribbon)) {
            // Drawn after the icon so it sits on top, and always at 16x16 whatever the button's
            // own size.
            ScreenHelper.drawScaledImage(matrix, SELECTED, 1.0F, f_93620_, f_93621_, 16.0F, 16.0F, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F);
        }
    }
}
