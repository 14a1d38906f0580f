/*
 * Tells the client that fleeing failed while a forced switch was pending: processing returns the
 * battle manager to enforced-switch mode and sets its enforcedFleeFailed flag.
 */
package com.pixelmonmod.pixelmon.battles.tasks;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraftforge.network.NetworkDirection;

/**
 * Fleeing while having to switch in a new Pokemon has failed for the player.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class FailedSwitchFleeTask extends BattleTaskPacket {

    @Override
    public boolean process(ClientBattleManager bm) {
        bm.setMode(BattleMode.ENFORCED_SWITCH);
        bm.enforcedFleeFailed = true;
        return false;
    }

    @Override
    public @Nullable
    UUID getPokemonID() {
        // No Pokemon is tied to this task, so null is returned.
        return null;
    }

}
