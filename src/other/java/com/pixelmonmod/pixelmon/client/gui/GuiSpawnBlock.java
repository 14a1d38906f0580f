/*
 * A container screen with no slots and no background drawing whose only behavior is closing itself
 * when Escape or Enter is pressed.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.gui.ContainerEmpty;

import java.io.IOException;

import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;

import org.lwjgl.input.Keyboard;

public class GuiSpawnBlock extends GuiContainer {
    GuiTextField tbAreaName;

    public GuiSpawnBlock() {
        super(new ContainerEmpty());
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
    }

    @Override
    protected void func_73869_a(char key, int par2) throws IOException {
        // Escape or Enter closes the screen
        if (Keyboard.getEventKey() == 1 || Keyboard.getEventKey() == 28) {
            // Any other key returns without reaching the superclass handler, so it triggers no
            // default key behavior.
            this.closeScreen();
            return;
        }
    }

    private void closeScreen() {
        GuiHelper.closeScreen();
        this.field_146297_k.func_71381_h();
    }
}
