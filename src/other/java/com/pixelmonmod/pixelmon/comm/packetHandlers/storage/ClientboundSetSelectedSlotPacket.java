/*
 * Tells the client which party slot is selected: the constructor stores a slot index, encode sends
 * it as a four-byte int, and the client applies it to ClientStorageManager.party through
 * setSelectedSlot with false as the second argument.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.storage;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class ClientboundSetSelectedSlotPacket extends AbstractPixelmonPacket {

    private int slot;

    public ClientboundSetSelectedSlotPacket() {
        // Unlike the sync packets in this package, this passes no second argument to the super
        // constructor.
        super(PacketDirection.PLAY_CLIENT);
    }

    public ClientboundSetSelectedSlotPacket(int slot) {
        this();
        this.slot = slot;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.slot);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.slot = buffer.readInt();
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        // The client's party must already be set when this arrives; the slot is passed through
        // with no range check here.
        PlayerPartyStorage party = ClientStorageManager.party;
        party.setSelectedSlot(this.slot, false);
    }

}
