/*
 * Adds one button for each move skill that ClientProxy.getMoveSkills lists for the party Pokémon
 * at the given slot. A click stores the skill's id in PixelmonOverlayScreen.selectedMoveSkill and
 * closes the screen, so the choice stays in that client field and no packet is sent.
 */
package com.pixelmonmod.pixelmon.client.gui.moveskills;

import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.PixelmonOverlayScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Picks which of the selected party Pokémon's move skills the move skill key uses.
 */
public class MoveSkillSelectScreen extends Screen {
    private final int slot;

    public MoveSkillSelectScreen(int slot) {
        super(Component.m_237115_("gui.moveskills.title"));
        this.slot = slot;
    }

    @Override
    protected void m_7856_() {
        Pokemon pokemon = ClientStorageManager.party().get(this.slot);
        if (pokemon == null) {
            // An empty party slot leaves the screen with no buttons at all, not even one to close
            // it.
            return;
        }
        int top = this.f_96544_ / 2 - 60;
        int i = 0;
        for (MoveSkill skill : ClientProxy.getMoveSkills(pokemon)) {
            this.m_142416_(Button.m_253074_(skill.getTranslatedName(), button -> {
                PixelmonOverlayScreen.selectedMoveSkill = skill.id();
                Minecraft.m_91087_().m_91152_(null);
            }).m_252987_(this.f_96543_ / 2 - 75, top + i * 22, 150, 20).m_253136_());
            i++;
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
