/*
 * Captures a player value at construction, floored at 1, and writes it back on every tick call to
 * hold it fixed.
 */
package com.pixelmonmod.pixelmon.api.util;

import net.minecraft.server.level.ServerPlayer;

public class AirSaver {

    private ServerPlayer player;
    private int startAir;

    public AirSaver(ServerPlayer player) {
        this.player = player;
        this.startAir = Math.max(1, player.m_20146_());
    }

    public void tick(){
        player.m_20301_(startAir);
    }

}
