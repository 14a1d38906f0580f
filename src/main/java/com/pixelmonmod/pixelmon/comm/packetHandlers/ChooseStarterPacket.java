/*
 * Sends a player's starter choice to the server as an index plus an array of option flags. encode
 * writes the index, the array length and one boolean per option, and decode reads them back in
 * that order. handlePacket runs as queued work because sync is true, and passes them with the
 * sender to StarterList.pick.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.config.starter.StarterList;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

/**
 * Sent when a player chooses a starter. Sends the chosen starter's index and the selected options.
 */
@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class ChooseStarterPacket extends AbstractPixelmonPacket {

    private int index;
    private boolean[] options;

    public ChooseStarterPacket() {
        super(PacketDirection.PLAY_SERVER, true);
    }

    public ChooseStarterPacket(int index, boolean[] options) {
        super(PacketDirection.PLAY_SERVER, true);
        this.index = index;
        this.options = options;
    }

    @Override
    public void decode(FriendlyByteBuf buf) {
        this.index = buf.readInt();
        int length = buf.readInt();
        // Each boolean takes one byte, so a length above the bytes left can never be read. For
        // example, length 5 with 3 bytes left throws here, as does any negative length, before the
        // array is allocated.
        if (length < 0 || length > buf.readableBytes()) {
            throw new IndexOutOfBoundsException("Invalid options length " + length + ", readable bytes " + buf.readableBytes());
        }
        this.options = new boolean[length];
        for (int i = 0; i < options.length; i++) {
            this.options[i] = buf.readBoolean();
        }
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.index);
        buf.writeInt(this.options.length);
        for (boolean option : options) {
            buf.writeBoolean(option);
        }
    }

    @Override
    protected void handlePacket(CustomPayloadEvent.Context context) {
        StarterList.pick(context.getSender(), index, options);
    }
}
