/*
 * Contract for mod packets: decode must read fields in the order encode writes them, and handle
 * then acts on the result.
 */
package com.pixelmonmod.tcg.network.data;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

public interface TCGPacket {
    void encode(FriendlyByteBuf buffer);
    void decode(FriendlyByteBuf buffer);
    void handle(CustomPayloadEvent.Context context);
}
