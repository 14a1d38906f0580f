/*
 * Yes/no dialogue asking the player whether to forfeit the battle. Confirming sends a FleePacket
 * for the current Pokémon to the server and moves the screen to WAITING mode.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.yesNo;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.FleePacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;

public class YesNoForfeit extends YesNoDialogue {

    public YesNoForfeit(BattleScreen parent) {
        super(parent, BattleMode.YES_NO_FORFEIT);
    }

    @Override
    protected void drawConfirmText(GuiGraphics graphics, int width, int height) {
        // The wrapped question is centred 30 pixels left of the screen middle, 70 pixels wide, in
        // white.
        ScreenHelper.drawCenteredSplitString(graphics, I18n.m_118938_("battlecontroller.forfeitask"), (float)width / 2 - 30, (float)height / 2 - 5, 70, 0xFFFFFF);
    }

    @Override
    public void confirm() {
        NetworkHelper.sendToServer(new FleePacket(this.bm.getCurrentPokemon().pokemonUUID));
        this.bm.setMode(BattleMode.WAITING);
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int width, int height, int mouseX, int mouseY, int vOffset) {




    }
}
