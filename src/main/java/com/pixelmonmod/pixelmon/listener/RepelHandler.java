package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.init.registry.EffectRegistration;

import net.minecraft.server.level.ServerPlayer;

/**
 * A player under a Repel's effect is left alone by aggressive wild Pokémon.
 */
public class RepelHandler {

    public static boolean hasRepel(ServerPlayer player) {
        // True only while the REPEL effect is on the player.
        return player.m_21023_(EffectRegistration.REPEL.get());
    }
}
