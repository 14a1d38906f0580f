/*
 * Adds to BlocksWalkedOutsideBallStats the change in the owner's f_19787_ between send-out and
 * retrieval. Send-out stores the starting value and retrieval adds the difference. Pokémon without
 * those stats are ignored by both handlers.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.api.events.PokemonRetrievedEvent;
import com.pixelmonmod.pixelmon.api.events.PokemonSendOutEvent;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.BlocksWalkedOutsideBallStats;

import java.util.Optional;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class WalkedPokemonListener {
    @SubscribeEvent
    public static void onPokemonSentOut(PokemonSendOutEvent.Post event) {
        final Optional<BlocksWalkedOutsideBallStats> blocksWalkedOutsideBallStats = event.getPokemon().getExtraStats(BlocksWalkedOutsideBallStats.class);
        blocksWalkedOutsideBallStats.ifPresent(walkedOutsideBallStats -> walkedOutsideBallStats.setPlayerStartWalkDistance(event.getPlayer().f_19787_));
    }

    @SubscribeEvent
    public static void onPokemonRetrieved(PokemonRetrievedEvent.Post event) {
        // Without an owner there is no current f_19787_ to compare, so the stored start value is
        // left unused.
        if(event.getOwner() == null) {
            return;
        }

        final Optional<BlocksWalkedOutsideBallStats> blocksWalkedOutsideBallStats = event.getPokemon().getExtraStats(BlocksWalkedOutsideBallStats.class);

        if(blocksWalkedOutsideBallStats.isPresent()) {
            final float startWalkDistance = blocksWalkedOutsideBallStats.get().getPlayerStartWalkDistance();
            // Math.abs makes a decrease count too, and the int cast truncates. For example, start
            // 100.4 and end 130.9 give 30.5, which is added as 30.
            blocksWalkedOutsideBallStats.get().addBlocksWalked((int) Math.abs(event.getOwner().f_19787_ - startWalkDistance));
        }
    }
}
