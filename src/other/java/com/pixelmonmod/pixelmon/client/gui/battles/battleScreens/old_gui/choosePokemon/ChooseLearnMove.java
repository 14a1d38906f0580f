/*
 * Lets the player pick a party Pokemon for a move relearner or a move tutor, outside the battle
 * data. Both click and choosePokemonSlot test the same back-button rectangle as the base screen. A
 * hit on it closes the screen. Otherwise the clicked slot is resolved, and the mode decides
 * whether an NPCLearnMovePacket is sent naming Relearner or Tutor. fillParty builds its arrays
 * from client party storage and leaves out eggs.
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
        // The back button spans x from width/2+63 to width/2+111 and y from height-27 to
        // height-10, with both ends excluded. For example, at width 400 a click counts when x is
        // strictly between 263 and 311.
        if (mouseX > width / 2 + 63 && mouseX < width / 2 + 63 + 48 && mouseY > height - 27
                && mouseY < height - 27 + 17) {
            m_7379_();
            return;
        }

        PixelmonClientData pokemon = choosePokemonSlot(width, height, mouseX, mouseY);
        if (pokemon != null) {
            // choosingPokemon is cleared for any resolved slot, including modes that send no
            // packet.
            ClientProxy.battleManager.choosingPokemon = false;
            EnumNPCType npcType = null;
            if (this.mode == BattleMode.CHOOSE_RELEARN_MOVE) {
                npcType = EnumNPCType.Relearner;
            } else if (this.mode == BattleMode.CHOOSE_TUTOR) {
                npcType = EnumNPCType.Tutor;
            } else {
                // Any mode other than the two learn modes just closes the screen, so no npcType is
                // set and nothing is sent.
                this.m_7379_();
            }
            if (npcType != null) {
                NetworkHelper.sendToServer(new NPCLearnMovePacket(pokemon.pokemonUUID, npcType));
            }
        }
    }

    @Override
    public void m_7379_() {
        ClientProxy.battleManager.choosingPokemon = false;
        Minecraft.m_91087_().f_91074_.m_6915_();
    }

    /**
     * Add our corresponding PixelmonData objects for the ClientStorageManager PartyStorage.
     */
    @Override
    protected void fillParty() {
        this.inBattle = new PixelmonClientData[6];
        this.inParty = new PixelmonClientData[6];

        // i counts every storage entry, including empty slots and eggs, so each Pokemon keeps its
        // storage position. Storage slot 0 goes to inBattle[0] and slot k goes to inParty[k-1]. An
        // egg in slot 0 leaves inBattle[0] null, and render then shows inParty[0] in the large
        // box.
        int i = 0;
        for (Pokemon pokemon : ClientStorageManager.party.getAll()) {
            if (pokemon != null && !pokemon.isEgg()) {
                if (i == 0) {
                    this.inBattle[i] = new PixelmonClientData(pokemon);
                } else {
                    this.inParty[i - 1] = new PixelmonClientData(pokemon);
                }
            }

            i++;
        }
    }
}
