package com.pixelmonmod.pixelmon.storage.playerData;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

/**
 * The chain of captures of one species in a row. Defeating a Pokémon of the species being chained
 * gives more experience the longer the chain is.
 */
public class CaptureCombo {

    @Nullable
    private Species currentSpecies = null;
    private int currentCombo = 0;

    @Nullable
    public Species getCurrentSpecies() {
        return this.currentSpecies;
    }

    public int getCurrentCombo() {
        return this.currentCombo;
    }

    /**
     * A capture of the chained species makes the chain longer; any other species starts a new
     * chain.
     */
    public void onCapture(Species species) {
        // A capture with no chain yet starts one at 1. The count has no upper limit.
        if (this.currentSpecies != null && this.currentSpecies.is(species)) {
            this.currentCombo++;
        } else {
            this.currentSpecies = species;
            this.currentCombo = 1;
        }
    }

    public void clearCombo() {
        this.currentSpecies = null;
        this.currentCombo = 0;
    }

    /**
     * The range of the battle config's catch combo thresholds the chain is in (a chain above n of
     * them is in range n); with catch combos off, always the first.
     */
    private int getRange() {
        int range = 0;
        if (PixelmonConfigProxy.getBattle().isAllowCatchCombo()) {
            for (int threshold : PixelmonConfigProxy.getBattle().getCatchComboThresholds()) {
                // A chain must be strictly above a threshold. Thresholds 5, 10 and 20 put a chain
                // of 12 in range 2 and a chain of 10 in range 1.
                range += this.currentCombo > threshold ? 1 : 0;
            }
        }
        return range;
    }

    private static <T> T inRange(List<T> perRange, int range) {
        // Ranges past the end of the list use its last value, so the config list may be shorter
        // than the number of thresholds. An empty list fails.
        return perRange.get(Math.min(range, perRange.size() - 1));
    }

    /**
     * The experience multiplier for defeating a Pokémon of the chained species: the battle
     * config's catch combo exp bonus of the chain's range.
     */
    public float getExpBouns() {
        // Species is not checked here; callers apply this only to the chained species.
        return inRange(PixelmonConfigProxy.getBattle().getCatchComboExpBonuses(), this.getRange());
    }

    /**
     * A Pokémon of the chained species spawning for the player gets the range's number of perfect
     * IVs, on stats chosen at random.
     */
    public void applyPerfectIVs(Pokemon pokemon) {
        if (this.currentSpecies == null || !this.currentSpecies.is(pokemon.getSpecies())) {
            return;
        }
        List<BattleStatsType> stats = Lists.newArrayList(BattleStatsType.getEVIVStatValues());
        // The shuffle varies which stats become perfect from one spawn to the next.
        Collections.shuffle(stats);
        // Capped at the number of stats, so a larger config value can't overrun subList.
        int perfect = Math.min(stats.size(), inRange(PixelmonConfigProxy.getBattle().getCatchComboPerfectIVs(), this.getRange()));
        for (BattleStatsType stat : stats.subList(0, perfect)) {
            pokemon.getIVs().setStat(stat, IVStore.MAX_IVS);
        }
    }

    /**
     * The multiplier of the shiny chance of a Pokémon of the chained species spawning for the player: the battle
     * config's catch combo shiny modifier of the chain's range (1 for any other species).
     */
    public float getShinyModifier(Pokemon pokemon) {
        if (this.currentSpecies == null || !this.currentSpecies.is(pokemon.getSpecies())) {
            return 1.0F;
        }
        return inRange(PixelmonConfigProxy.getBattle().getCatchComboShinyModifiers(), this.getRange());
    }

    /**
     * The multiplier for any other Pokémon.
     */
    public float getBaseExpBonus() {
        // Always 1, so other Pokémon get unchanged experience.
        return 1.0F;
    }
}
