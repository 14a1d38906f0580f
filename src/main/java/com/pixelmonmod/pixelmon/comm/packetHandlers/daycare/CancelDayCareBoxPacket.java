/*
 * Handles a client request to stop breeding in one day care box. The server looks up the sender's
 * party and the box by index, clears the box's egg, calls returnToStorage on it, and sends the box
 * back in an UpdateDayCareBoxPacket.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.daycare;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Represents a request from the client to cancel the breeding process of a {@link DayCareBox}.
 */
@PacketInfo(value = NetworkDirection.PLAY_TO_SERVER)
public class CancelDayCareBoxPacket extends AbstractPixelmonPacket {

    /**
     * Box index read by decode. If getOrCreateBox yields nothing for it, the request has no effect
     * and gets no reply.
     */
    private int boxId;

    /**
     * Constructor used by Forge when registering packets.
     */
    public CancelDayCareBoxPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public CancelDayCareBoxPacket(int boxId) {
        this();
        this.boxId = boxId;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.boxId);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.boxId = buffer.readInt();
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(context.getSender().m_20148_());
        if (party == null) {
            return;
        }
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(this.boxId).orElse(null);
        if (dayCareBox == null) {
            return;
        }

        // The egg is cleared before returnToStorage runs, and the reply is built only after both
        // calls, so anything it reads from the box is the state after them.
        dayCareBox.setEgg(null);
        dayCareBox.returnToStorage();
        this.reply(context, new UpdateDayCareBoxPacket(dayCareBox));
    }
}
