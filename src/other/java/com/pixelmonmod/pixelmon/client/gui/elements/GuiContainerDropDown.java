/*
 * A base container screen that layers drop-down menus, held by a GuiDropDownManager, over the
 * subclass's content. Menus take priority: while the mouse is over a menu, button hover and
 * background hover are suppressed by passing -1 coordinates, and a click that a menu consumes
 * never reaches the screen. Subclasses draw through drawBackgroundUnderMenus and receive clicks
 * through mouseClickedUnderMenus, and disableMenus switches off menu hover and menu clicks.
 */
package com.pixelmonmod.pixelmon.client.gui.elements;

import com.pixelmonmod.pixelmon.gui.ContainerEmpty;

import java.io.IOException;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;

public abstract class GuiContainerDropDown extends GuiContainer {
    private final GuiDropDownManager dropDownManager = new GuiDropDownManager();

    protected GuiContainerDropDown() {
        super(new ContainerEmpty());
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Drop-downs are cleared on every init, so subclasses must add theirs again after calling
        // super.
        this.dropDownManager.clearDropDowns();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        GuiButtonHoverDisable.setHoverDisabledScreen(this.field_146292_n, this.dropDownManager.isMouseOver(mouseX, mouseY));

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        super.func_146979_b(mouseX, mouseY);
        if (disableMenus()) {
            mouseX = mouseY = -1;
        }

        GlStateManager.func_179094_E();
        // Shifts back by the GUI's left and top offsets so that menus drawn at offset 0 line up
        // with the raw screen mouse coordinates.
        GlStateManager.func_179109_b(-field_147003_i, -field_147009_r, 0);
        this.dropDownManager.drawDropDowns(0, mouseX, mouseY);
        GlStateManager.func_179121_F();
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // If the mouse is over any drop down menu then ignore the mouse position
        if (this.dropDownManager.isMouseOver(mouseX, mouseY)) {
            mouseX = mouseY = -1;
        }

        drawBackgroundUnderMenus(partialTicks, mouseX, mouseY);
    }

    protected abstract void drawBackgroundUnderMenus(float partialTicks, int mouseX, int mouseY);

    @Override
    protected final void func_73864_a(int mouseX, int mouseY, int button) throws IOException {
        // Return if a drop down handled this click
        if (!disableMenus() && this.dropDownManager.mouseClicked(mouseX, mouseY, button)) {
            return;
        }

        super.func_73864_a(mouseX, mouseY, button);
        // Runs after the superclass handler, so buttons process the click first.
        mouseClickedUnderMenus(mouseX, mouseY, button);
    }

    protected void mouseClickedUnderMenus(int mouseX, int mouseY, int button) throws IOException {
    }

    public GuiDropDown addDropDown(GuiDropDown dropDown) {
        this.dropDownManager.addDropDown(dropDown);
        return dropDown;
    }

    public void removeDropDown(GuiDropDown dropDown) {
        this.dropDownManager.removeDropDown(dropDown);
    }

    protected boolean disableMenus() {
        return false;
    }
}
