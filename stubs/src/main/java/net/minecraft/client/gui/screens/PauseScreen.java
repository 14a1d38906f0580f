// Stand-in for Minecraft's client PauseScreen: working (the game menu: back to game and disconnect).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    private final boolean showPauseMenu;

    public PauseScreen(boolean showPauseMenu) {
        super(showPauseMenu ? Component.m_237115_("menu.game") : Component.m_237115_("menu.paused"));
        this.showPauseMenu = showPauseMenu;
    }

    @Override
    protected void m_7856_() {
        // Builds only back-to-game and disconnect, where the game's pause menu also has options,
        // advancements, statistics and more.
        if (this.showPauseMenu) {
            this.m_142416_(Button.m_253074_(Component.m_237115_("menu.returnToGame"), button -> {
                this.f_96541_.m_91152_(null);
            }).m_252987_(this.f_96543_ / 2 - 102, this.f_96544_ / 4 + 24 - 16, 204, 20).m_253136_());
            this.m_142416_(Button.m_253074_(Component.m_237115_("menu.disconnect"), button -> {
                this.f_96541_.m_91320_(new TitleScreen());
            }).m_252987_(this.f_96543_ / 2 - 102, this.f_96544_ / 4 + 120 - 16, 204, 20).m_253136_());
        }
    }
}
