/*
 * Tells the server which PC box the player last had open; the server records it on that player's
 * PC only if the index is in range.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ServerSetLastOpenBoxPacket extends AbstractPixelmonPacket
{
    private int lastBox = 0;

    public ServerSetLastOpenBoxPacket()
    {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ServerSetLastOpenBoxPacket(int lastBox)
    {
        super(PacketDirection.PLAY_SERVER, true);
        this.lastBox = lastBox;
    }

    @Override
    public void decode(FriendlyByteBuf buf)
    {
        // The index is sent as a short, so values outside the 16-bit range are cut down before
        // they reach this check.
        lastBox = buf.readShort();
    }

    @Override
    public void encode(FriendlyByteBuf buf)
    {
        buf.writeShort(lastBox);
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context)
    {
        PCStorage pc = StorageProxy.getPCForPlayerNow(context.getSender());
        // Valid indexes run from 0 to one less than the box count. With 30 boxes, 29 is stored,
        // while 30 or -1 is only logged with the sender's name.
        if (lastBox >= 0 && lastBox < pc.getBoxes().length)
        {
            pc.setLastBox(lastBox);
        }
        else
        {
            Pixelmon.LOGGER.error("Likely hacker trying to use the lastBox exploit: " + context.getSender().m_7755_().getString());
        }
    }
}
