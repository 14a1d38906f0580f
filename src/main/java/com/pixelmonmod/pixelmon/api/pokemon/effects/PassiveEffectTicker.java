/*
 * Per-tick passive effect strategy, given one player and that player's party storage.
 */
package com.pixelmonmod.pixelmon.api.pokemon.effects;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;

import net.minecraft.server.level.ServerPlayer;

public interface PassiveEffectTicker {
   void tick(ServerPlayer player, PlayerPartyStorage party);
}
