/*
 * Marks the client battle as ended and resets the view entity when a battle manager exists. The
 * final client call then runs in every case, so it is not skipped when there is no battle state.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The player is in no battle: the battle screen closes at once.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ExitBattlePacket extends AbstractPixelmonPacket {

    public ExitBattlePacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Unlike the other client handlers here, a missing battle manager does not end the handler
        // early; only this block is skipped.
        if (ClientProxy.battleManager != null) {
            ClientProxy.battleManager.battleEnded = true;
            ClientProxy.battleManager.resetViewEntity();
        }
        Minecraft.m_91087_().m_91152_(null);
    }
}
