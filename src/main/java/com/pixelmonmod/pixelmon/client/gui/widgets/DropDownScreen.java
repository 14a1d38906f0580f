/*
 * Base for screens that route clicks to their drop-downs before their other widgets, and draw the
 * drop-downs after them. Open lists are tried first, so a list lying over a closed box or another
 * widget gets the click. Closed boxes are tried next. Only a click none of them took reaches
 * mouseClickedUnderMenus. Subclasses register their lists with addDropDown while building, because
 * the list is cleared each time the widgets are rebuilt.
 */
package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A screen with drop-down lists over its other widgets: an open list gets clicks first, and the
 * lists are drawn last.
 */
public abstract class DropDownScreen extends Screen {
    protected final List<DropDown<?>> dropDowns = Lists.newArrayList();

    protected DropDownScreen(Component title) {
        super(title);
    }

    @Override
    protected void m_7856_() {
        // Cleared on each rebuild so drop-downs are not kept twice; subclasses add theirs again.
        this.dropDowns.clear();
        super.m_7856_();
    }

    public <T> DropDown<T> addDropDown(DropDown<T> dropDown) {
        this.dropDowns.add(dropDown);
        return dropDown;
    }

    public void removeDropDown(DropDown<?> dropDown) {
        this.dropDowns.remove(dropDown);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // An open list that misses the click closes itself in its own handler, and the loop goes
        // on to the next one.
        for (DropDown<?> dropDown : this.dropDowns) {
            if (dropDown.isOpen() && dropDown.m_6375_(mouseX, mouseY, button)) {
                return true;
            }
        }
        // Closed boxes come next; a hit opens that list and ends the click.
        for (DropDown<?> dropDown : this.dropDowns) {
            if (!dropDown.isOpen() && dropDown.m_6375_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return this.mouseClickedUnderMenus(mouseX, mouseY, button);
    }

    /**
     * A click that no drop-down list took.
     */
    public boolean mouseClickedUnderMenus(double x, double y, int mouseButton) {
        return super.m_6375_(x, y, mouseButton);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Background first, then the screen's widgets, then the lists, so open lists are drawn
        // over everything else.
        this.drawBackgroundUnderMenus(graphics, partialTicks, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTicks);
        for (DropDown<?> dropDown : this.dropDowns) {
            dropDown.render(graphics, mouseX, mouseY, partialTicks);
        }
    }

    protected void drawBackgroundUnderMenus(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
    }
}
