/*
 * Keeps a map from national dex number to a factory for the extra data a species keeps. The map is
 * filled by init and read by getExtraStats, which builds a fresh instance on each call. init must
 * run after the species and their evolutions are loaded. It first adds fixed entries for named
 * species, then scans the evolutions of every form for counting conditions. Subclasses supply
 * saving, copying and one integer value with a displayable name.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.google.common.collect.Maps;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.BlocksWalkedOutsideBallCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.GimmighoulCoinCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.MoveUsesCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.NuggetCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions.RecoilCondition;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.BlocksWalkedOutsideBallStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.GimmighoulStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.LakeTrioStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.MeltanStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.MewStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.MoveUsesStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.RecoilStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats.ShearableStats;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/**
 * Extra per-Pokemon data that only some species have, such as Mew's clone count or the counters
 * that species with counting evolutions keep. Which species has which kind is worked out by
 * {@link #init()} after the species are loaded.
 */
public abstract class ExtraStats {

    /**
     * Keyed by dex number, so every form of a species shares a single supplier.
     */
    private static final Map<Integer, Supplier<? extends ExtraStats>> SPECIES_STATS = Maps.newHashMap();

    public abstract void writeToNBT(CompoundTag nbt);

    public abstract void readFromNBT(CompoundTag nbt);

    public abstract ExtraStats copy();

    public abstract int getValue();

    public abstract void setValue(int value);

    public abstract Component getValueName();

    /**
     * Maps each loaded species to the kind of extra stats it needs: fixed ones for Mew, the lake
     * trio and the shearable species, and counters for species whose evolutions count something.
     */
    public static void init() {
        // Clearing lets a repeated call rebuild the map from the current species instead of
        // keeping entries from an earlier run.
        SPECIES_STATS.clear();
        // The fixed entries go in first, so the putIfAbsent in the loop below cannot replace them.
        // For example, Mew keeps MewStats even if one of its evolutions has a counting condition.
        put(PixelmonSpecies.MEW, MewStats::new);
        put(PixelmonSpecies.AZELF, LakeTrioStats::new);
        put(PixelmonSpecies.MESPRIT, LakeTrioStats::new);
        put(PixelmonSpecies.UXIE, LakeTrioStats::new);
        put(PixelmonSpecies.WOOLOO, ShearableStats::new);
        put(PixelmonSpecies.DUBWOOL, ShearableStats::new);
        put(PixelmonSpecies.MAREEP, ShearableStats::new);

        for (Species species : PixelmonSpecies.getAll()) {
            for (Stats form : species.getForms()) {
                for (Evolution evolution : form.getEvolutions()) {
                    Supplier<? extends ExtraStats> supplier = null;
                    // Only the first matching kind in this order is chosen. An evolution with both
                    // a move-uses and a recoil condition gets MoveUsesStats.
                    if (!evolution.getConditionsOfType(MoveUsesCondition.class).isEmpty()) {
                        supplier = MoveUsesStats::new;
                    } else if (!evolution.getConditionsOfType(RecoilCondition.class).isEmpty()) {
                        supplier = RecoilStats::new;
                    } else if (!evolution.getConditionsOfType(BlocksWalkedOutsideBallCondition.class).isEmpty()) {
                        supplier = BlocksWalkedOutsideBallStats::new;
                    } else if (!evolution.getConditionsOfType(NuggetCondition.class).isEmpty()) {
                        supplier = MeltanStats::new;
                    } else if (!evolution.getConditionsOfType(GimmighoulCoinCondition.class).isEmpty()) {
                        supplier = GimmighoulStats::new;
                    }
                    if (supplier != null) {
                        // The first evolution found, in form and then evolution order, decides the
                        // kind for the species. Later evolutions needing another counter are
                        // ignored.
                        SPECIES_STATS.putIfAbsent(species.getDex(), supplier);
                    }
                }
            }
        }
    }

    private static void put(RegistryValue<Species> species, Supplier<? extends ExtraStats> supplier) {
        // A species whose registry value is not initialized is skipped and gets no entry.
        species.ifInitialized(value -> SPECIES_STATS.put(value.getDex(), supplier));
    }

    /**
     * @return new extra stats of the kind the species keeps, or null if it keeps none
     */
    @Nullable
    public static ExtraStats getExtraStats(Species species) {
        // A null species gives null rather than throwing.
        if (species == null) {
            return null;
        }
        Supplier<? extends ExtraStats> supplier = SPECIES_STATS.get(species.getDex());
        // Each call makes a new object, so Pokemon of the same species never share counters.
        return supplier == null ? null : supplier.get();
    }
}
