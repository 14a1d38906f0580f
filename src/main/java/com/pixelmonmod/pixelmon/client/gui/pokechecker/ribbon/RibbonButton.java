/*
 * Renders a ribbon as a clickable tile: it draws the ribbon's icon, then lays the selection
 * texture over it at the same bounds whenever the caller's predicate accepts the ribbon. The
 * caller supplies the click action, and getRibbon returns the ribbon given at construction.
 */
package com.pixelmonmod.pixelmon.client.gui.pokechecker.ribbon;

import com.pixelmonmod.pixelmon.api.pokemon.ribbon.MutableRibbonData;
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
     * Tested on every render, so the overlay follows outside selection state without rebuilding
     * the button.
     */
    protected final Predicate<Ribbon> selectedRender;

    public RibbonButton(int x, int y, int width, int height, Component message, Button.OnPress clickHandler, Ribbon ribbon, Predicate<Ribbon> selectedRender) {
        // Narration ignores the message and always yields the result of Component.m_237119_().
        super(x, y, width, height, message, clickHandler, narration -> Component.m_237119_());
        this.ribbon = ribbon;
        this.selectedRender = selectedRender;
    }

    @Override
    public void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        MutableRibbonData ribbonData = ribbon.getRibbonData();
        // A missing data object, icon or icon resource skips all drawing, including the selection
        // overlay.
        if (ribbonData == null || ribbonData.getIcon() == null || ribbonData.getIcon().getResource() == null) {
            return;
        }

        // The icon passes f_93625_ where the overlay below passes a fixed 1f.
        ScreenHelper.drawScaledImage(guiGraphics, ribbonData.getIcon().get(), 1f, f_93620_, f_93621_, f_93618_, f_93619_, 1f, 1f, 1f, f_93625_, 0f);
        // Checked after the icon is drawn, so the overlay lands on top of it.
        if (selectedRender.test(ribbon)) {
            ScreenHelper.drawScaledImage(guiGraphics, SELECTED, 1f, f_93620_, f_93621_, f_93618_, f_93619_, 1f, 1f, 1f, 1f, 0f);
        }
    }

    public Ribbon getRibbon() {
        return this.ribbon;
    }
}
