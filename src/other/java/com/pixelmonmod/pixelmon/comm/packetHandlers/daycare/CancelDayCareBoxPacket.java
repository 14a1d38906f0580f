/*
 * Handles a client request to cancel a day care box. It looks up the sender's party and the
 * numbered box, clears the box's egg, calls returnToStorage on it, and replies with the box's new
 * state. A missing party or box ends handling with no reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class CancelDayCareBoxPacket extends AbstractPixelmonPacket
{
    private int boxId;

    public CancelDayCareBoxPacket()
    {
        super(PacketDirection.PLAY_SERVER);
    }

    public CancelDayCareBoxPacket(final int boxId)
    {
        this();

        this.boxId = boxId;
    }

    @Override
    public void encode(FriendlyByteBuf buffer)
    {
        buffer.writeInt(boxId);
    }

    @Override
    public void decode(FriendlyByteBuf buffer)
    {
        this.boxId = buffer.readInt();
    }

    @Override
    protected void handlePacket(final NetworkEvent.Context context)
    {
        final PlayerPartyStorage party = StorageProxy.getPartyNow(context.getSender().m_20148_());
        if (party == null) {
            return;
        }

        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(boxId).orElse(null);
        if (dayCareBox == null) {
            return;
        }

        // The egg is nulled before returnToStorage, so that call runs on a box without an egg.
        dayCareBox.setEgg(null);
        dayCareBox.returnToStorage();

        // The reply is built after both changes, so the client receives the box as it now stands.
        reply(context, new UpdateDayCareBoxPacket(dayCareBox));
    }
}
