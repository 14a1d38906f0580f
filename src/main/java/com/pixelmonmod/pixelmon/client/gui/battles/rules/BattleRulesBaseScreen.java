package com.pixelmonmod.pixelmon.client.gui.battles.rules;

import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A screen showing battle rules; registerRules reads the rules back from the screen.
 */
public abstract class BattleRulesBaseScreen extends Screen {
    protected BattleRules rules = new BattleRules();
    protected int centerX;
    protected int centerY;

    protected BattleRulesBaseScreen() {
        super(Component.m_237115_("gui.battlerules.title"));
    }

    @Override
    protected void m_7856_() {
        this.centerX = this.f_96543_ / 2;
        this.centerY = this.f_96544_ / 2;
    }

    public BattleRules getRules() {
        return this.rules;
    }

    protected void actionPerformed(Button button) {
    }

    protected void registerRules() {
    }
}
