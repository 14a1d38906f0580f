package com.pixelmonmod.pixelmon.api.pokemon.lure;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * How a lure held by a party wears out, called every tick for the party's lure.
 */
public interface LureExpiring {

    /**
     * This runs every server tick, so work here should stay cheap.
     */
    void tick(ServerPlayer player, PlayerPartyStorage party, ItemStack lure);
}
