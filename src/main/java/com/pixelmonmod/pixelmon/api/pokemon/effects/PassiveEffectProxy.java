/*
 * Routes each per-player party tick to a replaceable PassiveEffectTicker, which is a
 * WalkingPassiveEffectTicker until setInstance swaps it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.effects;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;

import net.minecraft.server.level.ServerPlayer;

public class PassiveEffectProxy {
   private static PassiveEffectTicker instance = new WalkingPassiveEffectTicker();

   /**
    * Passing null makes the next tick throw NullPointerException.
    */
   public static void setInstance(PassiveEffectTicker instance) {
      PassiveEffectProxy.instance = instance;
   }

   public static void tick(ServerPlayer player, PlayerPartyStorage party) {
      PassiveEffectProxy.instance.tick(player, party);
   }
}
