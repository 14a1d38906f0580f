/*
 * Picks a spawn entry name at random, weighting each BlockSpawnData in the area by its rarity for
 * the current world times.
 */
package com.pixelmonmod.pixelmon.blocks.spawning;

import com.pixelmonmod.pixelmon.api.battles.BattleStartTypes;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.world.WorldTime;

import java.util.HashMap;
import java.util.List;

import net.minecraft.world.level.Level;

public class BlockSpawnArea {
    public String name;
    public BattleStartTypes type;
    public HashMap<String, BlockSpawnData> blockSpawns = new HashMap<>();

    public BlockSpawnArea(String name, BattleStartTypes type, HashMap<String, BlockSpawnData> blockSpawns) {
        this.name = name;
        this.type = type;
        this.blockSpawns = blockSpawns;
    }

    public String getRandomPokemon(Level world) {
        return this.getPokemonFromList(world);
    }

    public String getPokemonFromList(Level world) {
        List<WorldTime> times = WorldTime.getCurrent(world);
        int totalRarity = 0;

        for (BlockSpawnData spawnList : blockSpawns.values()) {
            totalRarity += spawnList.getRarity(times);
        }

        // A total of zero, which includes an empty map, skips the draw and returns null.
        if (totalRarity > 0) {
            // Cumulative walk: with rarities 3 and 5 the total is 8, so a num below 3 picks the
            // first entry and any higher num picks the second.
            int num = RandomHelper.getRandomNumberBetween(0, totalRarity - 1);
            int sum = 0;

            for (BlockSpawnData spawnList : blockSpawns.values()) {
                int rarity = 0;
                // Rarity is recomputed here, so this pass only lines up with the total if
                // getRarity returns the same value for the same times and the map is unchanged.
                rarity += spawnList.getRarity(times);

                if (num < sum + rarity) {
                    return spawnList.name;
                }

                sum += rarity;
            }
        }
        return null;
    }
}
