package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * One menu of the battle screen, shown while the battle manager is in its mode. The battle screen
 * sizes it, draws it and hands it the clicks that its own widgets do not take.
 */
public abstract class BattleScreen extends Screen {
    protected final com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen parent;
    protected final ClientBattleManager bm;
    protected final BattleMode mode;

    public BattleScreen(com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen parent, BattleMode mode) {
        // Menus have an empty title; the battle screen draws around them.
        super(Component.m_237119_());
        this.parent = parent;
        // The manager is read once, when the menu is made.
        this.bm = ClientProxy.battleManager;
        this.mode = mode;
    }

    public BattleMode getMode() {
        return this.mode;
    }

    /**
     * Draws the menu; width and height are the whole screen's.
     */
    public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
        // The default background gets a vertical offset of 0.
        this.renderBackground(graphics, width, height, mouseX, mouseY, 0);
        this.drawButtons(graphics, mouseX, mouseY, partialTicks);
    }

    public void renderBackground(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, int vOffset) {
    }

    protected void drawButtons(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Draws only this screen's own widgets. BattleMenuScreen overrides render and draws its
        // page buttons itself.
        for (Renderable renderable : this.f_169369_) {
            renderable.m_88315_(graphics, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * A click on the menu that none of its widgets took.
     */
    public void click(int width, int height, double mouseX, double mouseY) {
    }

    /**
     * Called every client tick while the menu is shown.
     */
    public void tick() {
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
