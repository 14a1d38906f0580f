/*
 * Server handler that answers a client's query about one player's extras. The UUID in the packet,
 * which need not be the sender's, is looked up in PixelExtrasStorage, and the result is sent back
 * with reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.storage.extras.PixelExtrasStorage;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * The client asks how a player's extras (wings and other cosmetics) are to be shown; the answer is
 * a PixelExtrasDisplayClientPacket.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RequestExtrasDisplayDataPacket extends AbstractPixelmonPacket {
    private UUID playerUUID;

    public RequestExtrasDisplayDataPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public RequestExtrasDisplayDataPacket(UUID playerUUID) {
        this();
        this.playerUUID = playerUUID;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.playerUUID);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.playerUUID = buffer.m_130259_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The answer carries the requested UUID, so the client stores it under that player rather
        // than under the asker.
        this.reply(context, new PixelExtrasDisplayClientPacket(this.playerUUID, PixelExtrasStorage.getData(this.playerUUID)));
    }
}
