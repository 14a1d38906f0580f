/*
 * Board placement contract: written to and read from a buffer, and rendered.
 */
package com.pixelmonmod.pixelmon.api.overlay.scoreboard;

import net.minecraft.network.FriendlyByteBuf;

public interface BoardPosition {

    void encode(FriendlyByteBuf buffer);

    void decode(FriendlyByteBuf buffer);

    void render();

}
