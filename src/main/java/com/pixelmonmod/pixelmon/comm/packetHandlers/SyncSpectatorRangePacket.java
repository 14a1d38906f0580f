/*
 * Pushes a spectator range from the server to the client, where setSpectatorRangeBlocks writes it
 * into the graphics config. The value travels as a single double, so encode and decode each handle
 * exactly eight bytes.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.NetworkDirection;

@PacketInfo(value = NetworkDirection.PLAY_TO_CLIENT)
public class SyncSpectatorRangePacket extends AbstractPixelmonPacket {
    /**
     * The no-argument constructor leaves this at 0.0 until decode runs.
     */
    protected double spectatorRange;

    public SyncSpectatorRangePacket() {
        super(PacketDirection.PLAY_CLIENT);
    }

    public SyncSpectatorRangePacket(double range) {
        super(PacketDirection.PLAY_CLIENT);
        this.spectatorRange = range;
    }

    @Override
    public void encode(FriendlyByteBuf buffer) {
        buffer.writeDouble(spectatorRange);
    }

    @Override
    public void decode(FriendlyByteBuf buffer) {
        this.spectatorRange = buffer.readDouble();
    }

    /**
     * Each packet overwrites the graphics setting with the value as received; no range check is
     * made, so zero or a negative value is stored unchanged.
     */
    @Override
    protected void handlePacket(CustomPayloadEvent.Context ctx) {
        PixelmonConfigProxy.getGraphics().setSpectatorRangeBlocks(this.spectatorRange);
    }
}
