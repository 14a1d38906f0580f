/*
 * Narrows owner() to ServerPlayer, so callers need no cast.
 */
package com.pixelmonmod.pixelmon.api.storage.research;

import net.minecraft.server.level.ServerPlayer;

public interface ServerPlayerResearch extends PlayerResearch {

    @Override
    ServerPlayer owner();
}
