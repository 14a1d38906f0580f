package com.pixelmonmod.pixelmon.comm.data;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * decode must read the same fields, widths and order that encode writes, or later fields are
 * misread.
 */
public interface PixelmonPacket {
    /**
     * Encodes the packet data.
     *
     * @param buffer the buffer to write the packet's data to
     */
    void encode(FriendlyByteBuf buffer);

    /**
     * Decodes the packet data.
     *
     * @param buffer the buffer to read the packet's data from
     */
    void decode(FriendlyByteBuf buffer);

    /**
     * Handles the packet.
     *
     * @param context the context object which is able to provide info regarding the packet
     */
    void handle(CustomPayloadEvent.Context context);
}
