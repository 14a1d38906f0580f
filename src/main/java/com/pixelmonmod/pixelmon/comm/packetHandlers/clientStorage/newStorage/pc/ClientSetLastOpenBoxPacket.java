/*
 * Sends the last open box index of one PC storage, named by its UUID, to the client, which records
 * it on its cached copy of that storage. The no-argument constructor exists for decoding, and
 * decode then fills both fields in the order encode wrote them.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc;

import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Tells the client which box of a PC was open last, so its PC screen opens there.
 */
@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ClientSetLastOpenBoxPacket extends AbstractPixelmonPacket
{
    private UUID storageUUID;
    private int lastBox = 0;

    public ClientSetLastOpenBoxPacket()
    {
        super(PacketDirection.PLAY_CLIENT, true);
    }

    public ClientSetLastOpenBoxPacket(UUID storageUUID, int lastBox)
    {
        super(PacketDirection.PLAY_CLIENT, true);
        this.storageUUID = storageUUID;
        this.lastBox = lastBox;
    }

    @Override
    public void decode(FriendlyByteBuf buf)
    {
        this.storageUUID = buf.m_130259_();
        // The index crosses as a 16-bit short, so it must stay within 0 to 32767 to arrive
        // unchanged; 40000 would come back as -25536, which the bounds check below drops.
        this.lastBox = buf.readShort();
    }

    @Override
    public void encode(FriendlyByteBuf buf)
    {
        buf.m_130077_(this.storageUUID);
        buf.writeShort(this.lastBox);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    protected void handlePacket(CustomPayloadEvent.Context context)
    {
        // Ignored unless the storage is cached as a PCStorage and the index names a real box: with
        // 30 boxes, 0 to 29 are kept and 30 is dropped.
        if (ClientStorageManager.cachedStorage(this.storageUUID, null) instanceof PCStorage pc && this.lastBox >= 0 && this.lastBox < pc.getBoxes().length)
        {
            pc.setLastBox(this.lastBox);
        }
    }
}
