package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Sleeping through the night in a bed fully heals the sleeper's party, when beds heal Pokémon in
 * the healing config.
 */
public class SleepHandler {

    @SubscribeEvent
    public static void onWakeUp(PlayerWakeUpEvent event) {
        // Only a sleep that lasted (not one broken off at once) counts, and only on the server.
        if (event.wakeImmediately() || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // No heal while the player is in a battle, and none when the healing config turns beds
        // off.
        if (!PixelmonConfigProxy.getHealing().isBedsHealPokemon() || BattleRegistry.getBattle(player) != null) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // A player with no loaded party is skipped.
        if (party != null) {
            party.heal();
        }
    }
}
