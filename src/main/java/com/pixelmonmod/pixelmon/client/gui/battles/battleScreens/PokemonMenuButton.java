package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;

/**
 * A party Pokémon in a battle menu: its name, level and health. The menu decides what a click on
 * it does: a press of the button hands the menu a click on the button's place.
 */
public class PokemonMenuButton extends AbstractButton {
    private final int index;
    private final PixelmonClientData pig;
    private final BattleMenuScreen<?> menu;

    public PokemonMenuButton(int index, PixelmonClientData pig, BattleMenuScreen<?> menu) {
        // 148 × 20 is the same size as MenuElement's buttons, which lays it out.
        super(0, 0, 148, 20, pig.getDisplayName());
        this.index = index;
        this.pig = pig;
        this.menu = menu;
    }

    public int getIndex() {
        return this.index;
    }

    public PixelmonClientData getPig() {
        return this.pig;
    }

    @Override
    public void m_5691_() {
        // Passes the button's centre, so the menu's own position test lands on this button.
        this.menu.click(this.menu.f_96543_, this.menu.f_96544_, this.m_252754_() + this.f_93618_ / 2.0, this.m_252907_() + this.f_93619_ / 2.0);
    }

    /**
     * A mouse click reaches the menu's click itself, which asks the button whether it was hit.
     */
    @Override
    public void m_5716_(double mouseX, double mouseY) {
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Name, level and health come from the client data given at construction, not from later
        // updates.
        BattleScreen.drawPokemonInfo(graphics, this.pig, this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_);
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }
}
