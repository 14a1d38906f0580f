/*
 * Lets an object write its state into a network buffer and restore it from one.
 */
package com.pixelmonmod.pixelmon.api.util;

import net.minecraft.network.FriendlyByteBuf;

public interface IEncodeable {
    void encodeInto(FriendlyByteBuf buffer);

    void decodeInto(FriendlyByteBuf buffer);
}
