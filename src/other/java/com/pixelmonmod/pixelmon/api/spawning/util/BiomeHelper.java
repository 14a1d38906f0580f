/*
 * Collects the biomes in the Forge Biome registry into two parallel public lists. One list holds
 * the Biome objects and the other holds a string per biome, and loadBiomes fills both.
 */
package com.pixelmonmod.pixelmon.api.spawning.util;

import java.util.ArrayList;

import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class BiomeHelper {

    public static final ArrayList<Biome> all = new ArrayList<>();
    public static final ArrayList<String> allStrings = new ArrayList<>();

    /**
     * Appends without clearing, so each call adds every registered biome again. Index i refers to
     * the same biome in both lists.
     */
    public static void loadBiomes() {
        IForgeRegistry<Biome> biomeRegistry = GameRegistry.findRegistry(Biome.class);

        biomeRegistry.forEach(biome -> {
            all.add(biome);
            // The string is func_110623_a applied to the biome's registry name, kept as it stands.
            allStrings.add(biome.getRegistryName().func_110623_a());
        });
    }
}
