/*
 * Static switch point for passive healing. It starts with a WalkingPassiveHealingTicker and
 * forwards each tick to whichever ticker setInstance last installed.
 */
package com.pixelmonmod.pixelmon.api.pokemon.healing;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;

import net.minecraft.server.level.ServerPlayer;

public class PassiveHealingProxy {

    private static PassiveHealingTicker instance = new WalkingPassiveHealingTicker();

    public static void setInstance(PassiveHealingTicker instance) {
        PassiveHealingProxy.instance = instance;
    }

    public static void tick(ServerPlayer player, PlayerPartyStorage party) {
        instance.tick(player, party);
    }
}
