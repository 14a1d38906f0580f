/*
 * Asks the server for every error of one day-care box. The server finds or creates the box by id
 * in the sender's party and replies with a DayCareAllErrorsPacket built from the box id and
 * calculateAllErrors. Only the box id is carried on the wire.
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
public class DayCareRequestAllErrorsPacket extends AbstractPixelmonPacket {
    private int boxId;
    public DayCareRequestAllErrorsPacket() {
        super(PacketDirection.PLAY_SERVER);
    }

    public DayCareRequestAllErrorsPacket(int boxId) {
        this();
        this.boxId = boxId;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(boxId);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.boxId = buffer.readInt();
    }

    @Override
    protected void handlePacket(NetworkEvent.Context context) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(context.getSender());
        // A sender without a party gets no reply at all.
        if (party == null) {
            return;
        }
        // getOrCreateBox yields an Optional; when it is empty, handling ends silently and the
        // client hears nothing back.
        DayCareBox dayCareBox = party.getDayCare().getOrCreateBox(boxId).orElse(null);
        if (dayCareBox == null) {
            return;
        }
        // The reply repeats boxId next to the computed errors, so the answer names the box it
        // describes.
        this.reply(context, new DayCareAllErrorsPacket(boxId, dayCareBox.calculateAllErrors()));
    }
}
