/*
 * Server-to-client signal with no fields; when handled, it calls clear on the client's research
 * store from ClientStorageManager.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.research;

import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ClearClientResearchPacket extends AbstractPixelmonPacket {

    public ClearClientResearchPacket() {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // Runs directly in the handler, without the execute call that the raid packets use.
        ClientStorageManager.research().clear();
    }
}
