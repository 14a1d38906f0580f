/*
 * Asks the server to clone the Pokémon at a storage position, identified by UUID, into the
 * sender's storage. The request is acted on only when the sender passes the m_7500_() check and
 * has some storage open. A box of -1 sends the clone to the party; any other box uses the open
 * storage. The wire order is box, order, then UUID, and decode rebuilds the StoragePosition from
 * the two ints.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pc;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.UUID;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class PCClonePacket extends AbstractPixelmonPacket {

    /**
     * These fields are left package-private and filled by the constructor or by decode.
     */
    StoragePosition position;
    UUID uuid;

    public PCClonePacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public PCClonePacket(StoragePosition pos, UUID uuid) {
        super(PacketDirection.PLAY_SERVER, true);
        this.position = pos;
        this.uuid = uuid;
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.position.box);
        buf.writeInt(this.position.order);
        buf.m_130077_(this.uuid);
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        int box = buf.readInt();
        int order = buf.readInt();
        this.position = new StoragePosition(box, order);
        this.uuid = buf.m_130259_();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        if (!context.getSender().m_7500_()) return;
        PlayerPartyStorage senderParty = StorageProxy.getPartyNow(context.getSender());
        PokemonStorage targetStorage = senderParty.getOpenStorage();

        // The null check comes before the box test, so even a clone aimed at the party is ignored
        // while no storage is open.
        if (targetStorage == null) return;

        if (position.box == -1) {
            targetStorage = senderParty;
        }

        // Both the position and the UUID are passed on, so the storage receives the client's
        // expected Pokémon along with the slot.
        targetStorage.clone(position, uuid);
    }
}
