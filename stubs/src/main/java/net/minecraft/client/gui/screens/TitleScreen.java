// Stand-in for Minecraft's client TitleScreen: working (the main menu with its singleplayer, multiplayer and online buttons).
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.m_237115_("narrator.screen.title"));
    }

    @Override
    protected void m_7856_() {
        int top = this.f_96544_ / 4 + 48;
        // Every click handler here is empty, so unlike the game's menu none of these buttons opens
        // a screen or quits.
        this.m_142416_(Button.m_253074_(Component.m_237115_("menu.singleplayer"), button -> {
        }).m_252987_(this.f_96543_ / 2 - 100, top, 200, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("menu.multiplayer"), button -> {
        }).m_252987_(this.f_96543_ / 2 - 100, top + 24, 200, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("menu.online"), button -> {
        }).m_252987_(this.f_96543_ / 2 - 100, top + 48, 200, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("menu.options"), button -> {
        }).m_252987_(this.f_96543_ / 2 - 100, top + 84, 98, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("menu.quit"), button -> {
        }).m_252987_(this.f_96543_ / 2 + 2, top + 84, 98, 20).m_253136_());
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_6913_() {
        return false;
    }
}
