/*
 * Tells the client its battle is over by calling endBattle on the client battle manager. The
 * packet carries no fields, so there is only the empty constructor, and neither encode nor decode
 * is overridden.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The client's battle is over: the battle screen shows its last messages and then closes.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class CloseBattlePacket extends AbstractPixelmonPacket {

    public CloseBattlePacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // A client without a battle manager has no battle to end, so the packet is ignored.
        if (ClientProxy.battleManager == null) {
            return;
        }
        ClientProxy.battleManager.endBattle();
    }
}
