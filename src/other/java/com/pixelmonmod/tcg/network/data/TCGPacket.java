/*
 * Contract for TCG packets: write their fields to a buffer, read them back, and act on receipt
 * given the Forge network context.
 */
package com.pixelmonmod.tcg.network.data;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public interface TCGPacket {
    void encode(FriendlyByteBuf buffer);

    void decode(FriendlyByteBuf buffer);

    void handle(NetworkEvent.Context context);
}
