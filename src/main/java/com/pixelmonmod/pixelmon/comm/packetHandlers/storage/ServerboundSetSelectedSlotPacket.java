/*
 * Server-bound counterpart of the client slot packet: the client reports the slot it selected, and
 * the server applies it to the sending player's party storage. The wire format is one int,
 * matching the client-bound packet.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.storage;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ServerboundSetSelectedSlotPacket extends AbstractPixelmonPacket {

    private int slot;

    public ServerboundSetSelectedSlotPacket() { super(PacketDirection.PLAY_SERVER); }

    public ServerboundSetSelectedSlotPacket(int slot) {
        this();
        this.slot = slot;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) { buffer.writeInt(this.slot); }

    @Override
    public void decode(FriendlyByteBuf buffer) { this.slot = buffer.readInt(); }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        // The party is fetched from the sender of each packet, so the change always lands on the
        // player who sent it.
        PlayerPartyStorage storage = StorageProxy.getPartyNow(context.getSender());
        storage.setSelectedSlot(this.slot, false);
    }
}
