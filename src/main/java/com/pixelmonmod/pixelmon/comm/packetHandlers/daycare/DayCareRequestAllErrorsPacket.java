/*
 * Handles a client request for every error message of one day care box. The server finds the
 * sender's party and the box by index, calls calculateAllErrors, and replies with a
 * DayCareAllErrorsPacket carrying the same index and that list. The client then stores the list on
 * its own copy of the box.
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
 * Represents a request from the client to the server to request all error messages from the given {@link DayCareBox}.
 * The server replies with a {@link DayCareAllErrorsPacket}.
 */
@PacketInfo(value = NetworkDirection.PLAY_TO_SERVER)
public class DayCareRequestAllErrorsPacket extends AbstractPixelmonPacket {

    /**
     * Box index read from the request and echoed in the reply so the client can pick the matching
     * box.
     */
    private int boxId;

    /**
     * Constructor used by Forge when registering packets.
     */
    public DayCareRequestAllErrorsPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public DayCareRequestAllErrorsPacket(int boxId) {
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
        PlayerPartyStorage party = StorageProxy.getPartyNow(context.getSender());
        if (party == null) {
            return;
        }
        // An index with no box gets no reply, so the client receives no error list for it.
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(this.boxId).orElse(null);
        if (dayCareBox == null) {
            return;
        }

        this.reply(context, new DayCareAllErrorsPacket(this.boxId, dayCareBox.calculateAllErrors()));
    }
}
