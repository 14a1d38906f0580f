/*
 * Asks the server to swap two PC boxes by index in the PC the sender currently has open. Only the
 * two box indices cross the wire. If the open storage is not a PC, the request is ignored. If the
 * swap is rejected, the server resends the whole PC so the client's view matches the server again.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pc;

import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class SwapBoxPacket extends AbstractPixelmonPacket {
    /**
     * This is only set by the sending constructor and is never encoded, so on the server it stays
     * null; the handler uses the sender's open storage instead.
     */
    private PCStorage storage;
    private int box1;
    private int box2;

    public SwapBoxPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public SwapBoxPacket(PCStorage storage, int box1, int box2) {
        super(PacketDirection.PLAY_SERVER, true);
        this.storage = storage;
        this.box1 = box1;
        this.box2 = box2;
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.box1);
        buf.writeInt(this.box2);
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.box1 = buf.readInt();
        this.box2 = buf.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        PlayerPartyStorage senderParty = StorageProxy.getPartyNow(context.getSender());
        PokemonStorage targetStorage = senderParty.getOpenStorage();

        // An instanceof test is also false for null, so this one check rejects both a missing
        // storage and a party that is open.
        if (targetStorage == null || !(targetStorage instanceof PCStorage)) return;

        PCStorage pcStorage = (PCStorage) targetStorage;
        // When swapBoxes reports failure, the full contents are sent back to the sender so any
        // local change the client made is overwritten.
        if (!pcStorage.swapBoxes(box1, box2)) {
            pcStorage.sendContents(context.getSender());
        }
    }
}
