/*
 * Handles a click on a move while the player picks which move an ether restores. The click
 * override adds nothing of its own and defers to the parent class.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.chooseMove;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BagPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UseEtherPacket;

import java.util.UUID;


public class ChooseEther extends ChooseMove {

    public ChooseEther(BattleScreen parent) {
        super(parent, BattleMode.CHOOSE_ETHER);
    }

    @Override
    protected void clickMove(int moveIndex) {
        UUID pokemonUUID = bm.getCurrentPokemon().pokemonUUID;
        // After the battle has ended, the ether is sent to the server at once and the chooser is
        // closed. During a battle, a BagPacket carrying the item stack, the controller index and
        // the move index is queued in selectedActions instead, and selectedMove is called.
        if (bm.battleEnded) {
            NetworkHelper.sendToServer(new UseEtherPacket(moveIndex, pokemonUUID));
            bm.choosingPokemon = false;
        } else {
            bm.selectedActions.add(
                    new BagPacket(pokemonUUID, bm.itemToUse.getItemStack(), bm.battleControllerIndex, moveIndex));
            bm.selectedMove();
        }
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        super.click(width, height, mouseX, mouseY);
    }

}
