/*
 * Contract for per-player party healing, run by PassiveHealingProxy through tick.
 */
package com.pixelmonmod.pixelmon.api.pokemon.healing;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;

import net.minecraft.server.level.ServerPlayer;

public interface PassiveHealingTicker {

    public void tick(ServerPlayer player, PlayerPartyStorage party);
}
