/*
 * Provides a Button that draws nothing of its own and instead calls a tooltip callback while the
 * mouse is over it. An optional predicate, tested with a fixed slot number, can stop the tooltip.
 * Narration always yields an empty component.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import java.util.function.Predicate;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class InvisibleButtonWithTooltip extends Button {
    /**
     * Only the third constructor sets this. With the other two it stays null and the tooltip is
     * never gated.
     */
    private Predicate<Integer> predicate;
    private int startSlot;
    protected InvisibleButtonWithTooltip.OnHover tooltipHover;

    public InvisibleButtonWithTooltip(int xPos, int yPos, int width, int height, Component name,
                                      OnPress clickAction) {
        // The narration supplier returns an empty component, so this button reads out no text.
        super(xPos, yPos, width, height, name, clickAction,
                narration -> Component.m_237119_());
        this.tooltipHover = (graphics, mouseX, mouseY) -> {};
    }

    public InvisibleButtonWithTooltip(int xPos, int yPos, int width, int height, Component name,
                                      OnPress clickAction, OnHover tooltipRenderer) {
        super(xPos, yPos, width, height, name, clickAction,
                narration -> Component.m_237119_());
        this.tooltipHover = tooltipRenderer;
    }

    public InvisibleButtonWithTooltip(int xPos, int yPos, int width, int height, Component name,
                                      OnPress clickAction, OnHover tooltipRenderer, Predicate<Integer> predicate,
                                      int startSlot) {
        super(xPos, yPos, width, height, name, clickAction,
                narration -> Component.m_237119_());
        this.predicate = predicate;
        this.startSlot = startSlot;
        this.tooltipHover = tooltipRenderer;
    }

    @Override
    public void m_87963_(GuiGraphics matrix, int mouseX, int mouseY, float partialTicks) {
        // The tooltip is drawn only while m_93680_ accepts the mouse position. There is no button
        // face, so nothing else is drawn.
        if (this.m_93680_(mouseX, mouseY)) {
            renderToolTip(matrix, mouseX, mouseY);
        }
    }

    /**
     * Built with the click action alone, the button has an empty tooltip.
     */
    public void renderToolTip(GuiGraphics graphics, int mouseX, int mouseY) {
        // The same startSlot is tested on every draw, so the predicate, not the slot, decides
        // whether the tooltip shows at a given moment.
        if (this.predicate != null && !this.predicate.test(this.startSlot)) {
            return;
        }
        this.tooltipHover.render(graphics, mouseX, mouseY);
    }

    /**
     * Has a single method, so callers can supply tooltip renderers as lambdas.
     */
    public interface OnHover {
        void render(GuiGraphics graphics, int mouseX, int mouseY);
    }
}
