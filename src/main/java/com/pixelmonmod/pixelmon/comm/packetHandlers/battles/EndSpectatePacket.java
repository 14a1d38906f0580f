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
 * The battle the client was watching ended (or the client stopped watching it).
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class EndSpectatePacket extends AbstractPixelmonPacket {

    public EndSpectatePacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (ClientProxy.battleManager == null) {
            return;
        }
        // Both spectate fields are cleared together, so no spectated UUID remains once spectating
        // is off.
        ClientProxy.battleManager.isSpectating = false;
        ClientProxy.battleManager.spectatingUUID = null;
        ClientProxy.battleManager.battleEnded = true;
        // The battle screen closes itself once the battle's last messages are shown.
        ClientProxy.battleManager.resetViewEntity();
    }
}
