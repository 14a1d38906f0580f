package com.pixelmonmod.pixelmon.blocks.spawning;

import com.pixelmonmod.pixelmon.api.world.WorldTime;

import java.util.Collections;
import java.util.List;

/**
 * One entry of a block spawn area: a Pokémon specification ("pikachu lvl:5") and its weight, for
 * the given times of day only (all times when none are given). A block spawn area's file
 * (data/pixelmon/blockspawns) holds them by name.
 */
public class BlockSpawnData {

    public final String name;
    public final int rarity;
    public final List<WorldTime> times;

    public BlockSpawnData(String name, int rarity, List<WorldTime> times) {
        this.name = name;
        this.rarity = rarity;
        this.times = times;
    }

    public BlockSpawnData(String name, int rarity) {
        this(name, rarity, Collections.emptyList());
    }

    /** The weight at the current times, 0 outside the entry's times. */
    public int getRarity(List<WorldTime> current) {
        // Null or empty times make the entry apply at every time, with its full rarity.
        if (this.times == null || this.times.isEmpty()) {
            return this.rarity;
        }
        // One matching current time is enough. An empty current list gives 0 for any entry that
        // has times.
        for (WorldTime time : current) {
            if (this.times.contains(time)) {
                return this.rarity;
            }
        }
        return 0;
    }
}
