/*
 * Screen backed by an empty container: setup appends three buttons, two with the selectPokemon
 * label key and one with claimEgg, and the background pass stretches one panel texture over the
 * area given by field_146294_l and field_146295_m.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.gui.ContainerEmpty;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;

public class GuiRanchBlock extends GuiContainer {

    public GuiRanchBlock() { super(new ContainerEmpty()); }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // GuiButton takes id, x, y, width, height and label. With field_146294_l at 400, this
        // button spans x 60 to 180 and the next one 220 to 340, leaving a 40-pixel gap around the
        // middle; both sit at a third of field_146295_m.
        this.field_146292_n.add(new GuiButton(0, field_146294_l / 2 - 140, field_146295_m / 3, 120, 20, I18n.func_135052_a("gui.guiRanch.selectPokemon", new Object[0])));
        this.field_146292_n.add(new GuiButton(1, field_146294_l / 2 + 20, field_146295_m / 3, 120, 20, I18n.func_135052_a("gui.guiRanch.selectPokemon", new Object[0])));
        // 400 / 2 - 60 = 140, so this 120-wide button is centred under the pair, at two thirds of
        // field_146295_m.
        this.field_146292_n.add(new GuiButton(2, field_146294_l / 2 - 60, field_146295_m * 2 / 3, 120, 20, I18n.func_135052_a("gui.guiRanch.claimEgg", new Object[0])));
    }

    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Sets all four GL colour components to 1.0 before the panel texture is bound and drawn.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.field_71446_o.func_110577_a(GuiResources.cwPanel);
        GuiHelper.drawImageQuad(0.0D, 0.0D, this.field_146294_l, this.field_146295_m, 0.0D, 0.0D, 1.0D, 1.0D, this.field_73735_i);
    }
}
