/*
 * After a battle, spreads Pokérus within each player's party. Each party slot whose Pokérus can
 * infect may pass its strain to the slots directly before and after it that are not eggs and hold
 * no strain. Each attempt succeeds with a chance of 1 in the configured spread rate, and each
 * spread can be cancelled by a Pre event. A player whose party caught anything is told once.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.PokerusEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * After a battle, a party Pokémon that can pass the Pokérus on may infect the Pokémon beside it in
 * the party, each with a chance of 1 in spreadRate (0 always, -1 never).
 */
public class PokerusSpreader {

    @SubscribeEvent
    public static void onBattleEnd(BattleEndEvent event) {
        // With Pokérus switched off in the config, nothing spreads.
        if (!PixelmonConfigProxy.getPokerus().isEnabled()) {
            return;
        }
        int spreadRate = PixelmonConfigProxy.getPokerus().getSpreadRate();
        // A negative rate means spreading is disabled.
        if (spreadRate < 0) {
            return;
        }
        for (ServerPlayer player : event.getPlayers()) {
            PlayerPartyStorage party = StorageProxy.getPartyNow(player);
            if (party == null) {
                continue;
            }
            Pokemon[] team = party.getAll();
            // Marking which Pokémon are infectious before any spreading stops a Pokémon infected
            // in this pass from passing it on in the same pass. For example, slot 0 can reach slot
            // 1, but not slot 2 through slot 1.
            boolean[] infectious = new boolean[team.length];
            for (int i = 0; i < team.length; i++) {
                infectious[i] = team[i] != null && team[i].getPokerus() != null && team[i].getPokerus().canInfect();
            }
            boolean spread = false;
            for (int i = 0; i < team.length; i++) {
                if (!infectious[i]) {
                    continue;
                }
                // Stepping by two visits only i - 1 and i + 1.
                for (int neighbour = i - 1; neighbour <= i + 1; neighbour += 2) {
                    // Because && binds before ||, a neighbour is skipped only if it already has a
                    // strain other than UNINFECTED. A null Pokérus or an UNINFECTED one can still
                    // catch it.
                    if (neighbour < 0 || neighbour >= team.length || team[neighbour] == null || team[neighbour].isEgg() || team[neighbour].getPokerus() != null && team[neighbour].getPokerus().type != PokerusStrain.UNINFECTED) {
                        continue;
                    }
                    // A rate of 0 always spreads, and a rate of 4 gives a 1 in 4 chance (0.25).
                    if (spreadRate == 0 || RandomHelper.getRandomChance(1F / spreadRate)) {
                        // The wrapper is found by UUID in the battle. When this Pokémon was not
                        // part of it, no event is posted and the spread goes ahead.
                        PixelmonWrapper wrapper = event.getBattleController().getPartyPokemonFromUUID(team[neighbour].getUUID());
                        // A cancelled Pre event makes post return true, which skips this
                        // neighbour.
                        if (wrapper != null && Pixelmon.EVENT_BUS.post(new PokerusEvent.Spread.Pre(party, wrapper, team[i].getPokerus().type))) {
                            continue;
                        }
                        team[neighbour].setPokerus(new Pokerus(team[i].getPokerus().type));
                        spread = true;
                        if (wrapper != null) {
                            Pixelmon.EVENT_BUS.post(new PokerusEvent.Spread.Post(party, wrapper, team[i].getPokerus().type));
                        }
                    }
                }
            }
            if (spread) {
                // Called once per player, however many Pokémon caught it.
                Pokerus.informPlayer(player);
            }
        }
    }
}
