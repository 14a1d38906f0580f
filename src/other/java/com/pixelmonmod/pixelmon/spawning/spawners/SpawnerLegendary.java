/*
 * Timed spawner for legendary Pokémon. Config can turn it off, and it sets the base interval and
 * chance, with a fixed 0.4 variance. getRandomEntity takes a weighted pick from the biome's
 * legendary list and rejects a species whose BaseStats.lastSpawn lies within
 * legendaryRepeatSpawnTicks. After a spawn, modifyPokemon records lastSpawn, so that check depends
 * on modifyPokemon running for each spawned legendary. It also sends an optional chat announcement
 * and picks the species' spawn location at random.
 */
package com.pixelmonmod.pixelmon.spawning.spawners;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.database.SpawnLocation;
import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BaseStats;
import com.pixelmonmod.pixelmon.spawning.PixelmonBiomeDictionary;
import com.pixelmonmod.pixelmon.spawning.SpawnData;
import com.pixelmonmod.pixelmon.spawning.SpawnRegistry;

import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

public class SpawnerLegendary extends SpawnerTimed {

    public SpawnerLegendary() {
        super(SpawnLocation.Legendary);
    }

    protected boolean isDisabled() {
        return !PixelmonConfig.allowLegendariesSpawn;
    }

    protected int getSpawnTickBase() {
        return PixelmonConfig.legendarySpawnTicks;
    }

    protected double getSpawnTickVariance() {
        return 0.4;
    }

    protected boolean rollSpawnChance() {
        return RandomHelper.getRandomChance(PixelmonConfig.legendarySpawnChance);
    }

    public List<SpawnData> getEntityList(String biomeID) {
        return SpawnRegistry.getLegendarySpawnsForBiome(biomeID);
    }

    /**
     * Returns null when the biome has no legendary list, the weighted pick yields nothing, base
     * stats are missing, or the repeat gap has not passed.
     */
    public EntityData getRandomEntity(World world, Random rand, String biomeID, BlockPos pos, int level) {
        List<SpawnData> spawnData = getEntityList(biomeID);

        String pokemon = spawnData != null && !spawnData.isEmpty() ? getWeightedEntryFromList(world, spawnData) : null;
        if (pokemon == null) return null;

        Optional<BaseStats> stats = Entity3HasStats.getBaseStats(pokemon);
        // With legendaryRepeatSpawnTicks 1000 and lastSpawn 5000, a func_82737_E value of 5800
        // gives 800 and is rejected, while 6000 gives 1000 and passes.
        if (stats.isPresent() &&
                (world.func_82737_E() - stats.get().lastSpawn) >= PixelmonConfig.legendaryRepeatSpawnTicks)
            return new EntityData(pokemon, level);
        else
            return null;
    }

    @Override
    public void modifyPokemon(EntityLiving pokemon, int cpXtmp, int cpZtmp) {
        EntityPixelmon pixelmon = (EntityPixelmon) pokemon;
        triggerLegendarySpawnEvent(pixelmon, cpXtmp, cpZtmp);
        pixelmon.legendaryTicks = 6000;
        // Stored in the same func_82737_E units that getRandomEntity subtracts, so the repeat
        // check compares like values.
        pixelmon.baseStats.lastSpawn = pokemon.field_70170_p.func_82737_E();
    }

    /**
     * An empty spawnLocations array falls back to Land. With three entries the index comes from
     * getRandomNumberBetween(0, 2).
     */
    @Override
    public SpawnLocation getActualSpawnLocation(EntityPixelmon pokemon) {
        BaseStats stats = pokemon.baseStats;
        SpawnLocation[] spawnLocations = stats.spawnLocations;
        int randomNumberBetween;

        if (spawnLocations.length == 0)
            return SpawnLocation.Land;
        else {
            randomNumberBetween = RandomHelper.getRandomNumberBetween(0, spawnLocations.length - 1);
            return spawnLocations[randomNumberBetween];
        }
    }

    /**
     * Does nothing when doLegendaryEvent is off. Otherwise it builds an announcement from the
     * spawn.legendarymessage text, the localized name and the biomeEnglishName of the biome at (x,
     * 0, y), and passes it to func_148539_a. The y parameter receives the z coordinate from
     * modifyPokemon.
     */
    private static void triggerLegendarySpawnEvent(EntityPixelmon pokemon, int x, int y) {
        if (!PixelmonConfig.doLegendaryEvent)
            return;
        Biome b = pokemon.field_70170_p.func_180494_b(new BlockPos(x, 0, y));
        pokemon.field_70170_p.func_73046_m().func_184103_al().func_148539_a(new TextComponentTranslation("chat.type.announcement", new Object[]{
                TextFormatting.LIGHT_PURPLE + "Pixelmon" + TextFormatting.RESET, TextFormatting.GREEN
                + I18n.func_74837_a("spawn.legendarymessage", new Object[]{
                pokemon.getLocalizedName(), PixelmonBiomeDictionary.getBiomeInfo(b).biomeEnglishName
        })
        }));
    }

    /**
     * A fixed cap of one, unlike the config-driven caps of the land and air spawners.
     */
    public int getMaxNum() {
        return 1;
    }

}
