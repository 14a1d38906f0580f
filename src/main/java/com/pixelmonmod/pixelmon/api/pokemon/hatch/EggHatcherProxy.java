/*
 * Static switch point for egg hatching. It starts with a WalkingEggHatcher, and setInstance
 * replaces the one object that both tick and getHatchBonus forward to, so both follow the same
 * replacement.
 */
package com.pixelmonmod.pixelmon.api.pokemon.hatch;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;

import net.minecraft.server.level.ServerPlayer;

public class EggHatcherProxy {

    private static EggHatcher instance = new WalkingEggHatcher();

    public static void setInstance(EggHatcher instance) {
        EggHatcherProxy.instance = instance;
    }

    public static void tick(ServerPlayer player, PlayerPartyStorage party) {
        instance.tick(player, party);
    }

    public static int getHatchBonus(PlayerPartyStorage party) {
        return instance.getHatchBonus(party);
    }
}
