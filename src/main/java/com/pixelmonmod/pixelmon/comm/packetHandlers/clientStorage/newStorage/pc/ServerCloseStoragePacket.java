/*
 * Tells the server that the player has closed a storage screen; the packet carries no data. The
 * handler finds the sender's party and throws if no storage is open. It then posts
 * PlayerCloseStorageEvent, stops tracking the player on that storage and clears the party's open
 * storage.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage.newStorage.pc;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.event.PlayerCloseStorageEvent;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ServerCloseStoragePacket extends AbstractPixelmonPacket
{
    public ServerCloseStoragePacket()
    {
        super(PacketDirection.PLAY_SERVER, true);
    }

    @Override
    public void encode(FriendlyByteBuf buffer)
    {

    }

    @Override
    public void decode(FriendlyByteBuf buffer)
    {

    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context)
    {
        ServerPlayer player = context.getSender();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party.getOpenStorage() == null)
            throw new UnsupportedOperationException("Player is not currently in a storage screen.");
        // The event is posted before untrack and setOpenStorage(null), so listeners still see the
        // storage as the party's open one.
        Pixelmon.EVENT_BUS.post(new PlayerCloseStorageEvent(player, party.getOpenStorage()));
        party.getOpenStorage().untrack(player);
        party.setOpenStorage(null);
    }
}
