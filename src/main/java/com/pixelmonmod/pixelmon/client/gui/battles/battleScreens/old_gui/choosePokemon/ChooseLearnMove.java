/*
 * Lets the player pick a non-egg party member for a move relearner or tutor, outside of battle.
 * fillParty loads the client's own party storage rather than battle data. click hands the press to
 * the inherited choosePokemonSlot, picks an NPC type from the mode and sends an NPCLearnMovePacket
 * with the chosen member's UUID. m_7379_ clears the choosing flag and resets the view entity
 * before calling m_6915_ on the local player.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.choosePokemon;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.NPCLearnMovePacket;
import com.pixelmonmod.pixelmon.enums.EnumNPCType;

import net.minecraft.client.Minecraft;

public class ChooseLearnMove extends ChoosePokemon {

    public ChooseLearnMove(BattleScreen parent, BattleMode mode) {
        super(parent, mode);
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        // Check if the exit button was pressed
        if (mouseX > (width / 2) + 63 && mouseX < (width / 2) + 63 + 48 &&
                mouseY > height - 27 && mouseY < (height - 27) + 17) {
            // This is the same 48 by 17 box where the parent draws the back button, so a press
            // there leaves without picking a slot.
            this.m_7379_();
            return;
        }

        PixelmonClientData pokemon = this.choosePokemonSlot(width, height, mouseX, mouseY);
        if (pokemon != null) {
            // The flag is cleared as soon as any slot is hit, before the mode is checked, so it is
            // also cleared in the branch that only closes the screen.
            ClientProxy.battleManager.choosingPokemon = false;
            EnumNPCType npcType = null;
            if (this.mode == BattleMode.CHOOSE_RELEARN_MOVE) {
                npcType = EnumNPCType.Relearner;
            } else if (this.mode == BattleMode.CHOOSE_TUTOR) {
                npcType = EnumNPCType.Tutor;
            } else {
                // Modes other than relearn and tutor send nothing and just close the screen.
                this.m_7379_();
            }
            if (npcType != null) {
                ClientProxy.battleManager.resetViewEntity();
                NetworkHelper.sendToServer(new NPCLearnMovePacket(pokemon.pokemonUUID, npcType));
            }
        }
    }

    @Override
    public void m_7379_() {
        ClientProxy.battleManager.choosingPokemon = false;
        ClientProxy.battleManager.resetViewEntity();
        Minecraft.m_91087_().f_91074_.m_6915_();
    }

    @Override
    protected void fillParty() {
        this.inBattle = new PixelmonClientData[6];
        this.inParty =  new PixelmonClientData[6];
        // i counts every party slot, including eggs and empty ones. Party slot 0 goes to
        // inBattle[0] and slot k goes to inParty[k - 1], so skipped slots stay null. If slot 0
        // holds an egg, inBattle[0] stays null and the parent shows inParty[0] as the large card.
        int i = 0;
        for (Pokemon pokemon : ClientStorageManager.party().getAll()) {
            if (pokemon != null && !pokemon.isEgg()) {
                if (i == 0) this.inBattle[i] = new PixelmonClientData(pokemon);
                else this.inParty[i - 1] = new PixelmonClientData(pokemon);
            }
            i++;
        }
    }
}
