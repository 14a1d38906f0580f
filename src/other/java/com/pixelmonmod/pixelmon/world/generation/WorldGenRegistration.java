/*
 * Builds a fixed list of world-generation entries, each pairing a generation stage, a configured
 * feature and a test on a BiomeLoadingEvent. The static block fills the shared CONFIGURED_FEATURES
 * set once, when the class is first loaded, through the private add helper. Entries built without
 * a test accept every biome. The others pick biomes by category or by a substring of the biome's
 * registry name. Code that reads the set can take each entry's stage and feature for any biome
 * whose event passes its predicate.
 */
package com.pixelmonmod.pixelmon.world.generation;

import com.google.common.collect.Sets;

import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.GenerationStage.Decoration;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraftforge.event.world.BiomeLoadingEvent;

public class WorldGenRegistration {

    /**
     * A HashSet keeps no insertion order, so readers must not rely on entries coming back in the
     * order they were added. GenerationSettings does not override equals or hashCode, so
     * membership is by identity and two entries for the same feature both stay in the set.
     */
    public static final Set<GenerationSettings> CONFIGURED_FEATURES = Sets.newHashSet();

    /*
     * Generation of custom features that is applied to biomes.
     */
    static {
        // ROCKS
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.BAUXITE_ORE));
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.SILVER_ORE));
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.PLATINUM_ORE));
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.FIRE_STONE_ORE));
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.MOON_STONE_ORE));
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.ICE_STONE_ORE));
        // The sun and leaf stone ores go in the TOP_LAYER_MODIFICATION stage, unlike the other
        // ores here, which use UNDERGROUND_ORES, so they are placed in a different generation
        // stage.
        add(new GenerationSettings(Decoration.TOP_LAYER_MODIFICATION, PixelmonFeatures.SUN_STONE_ORE));
        add(new GenerationSettings(Decoration.TOP_LAYER_MODIFICATION, PixelmonFeatures.LEAF_STONE_ORE));
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.DAWN_ORE));
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.DUSK_ORE));
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.SHINY_ORE));
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.WATER_STONE_ORE));
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.SAPPHIRE_ORE));
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.AMETHYST_ORE));
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.CRYSTAL_ORE));
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.SILICON_ORE));
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.RUBY_ORE));
        add(new GenerationSettings(Decoration.SURFACE_STRUCTURES, PixelmonFeatures.EVOLUTION_ROCK));
        add(new GenerationSettings(Decoration.UNDERGROUND_ORES, PixelmonFeatures.FOSSIL));
        
        // GENERAL
        add(new GenerationSettings(Decoration.VEGETAL_DECORATION, PixelmonFeatures.GRACIDEA));
        add(new GenerationSettings(Decoration.VEGETAL_DECORATION, PixelmonFeatures.MAX_MUSHROOMS));
        add(new GenerationSettings(Decoration.SURFACE_STRUCTURES, PixelmonFeatures.POKE_CHEST));
        add(new GenerationSettings(Decoration.VEGETAL_DECORATION, PixelmonFeatures.BERRY_TREES));
        add(new GenerationSettings(Decoration.VEGETAL_DECORATION, PixelmonFeatures.APRICORN_TREES));
        // The lambda parameter is named biome but is the BiomeLoadingEvent. This entry passes only
        // when the event's category is EXTREME_HILLS, so tumble stones are skipped in every other
        // category.
        add(new GenerationSettings(Decoration.VEGETAL_DECORATION, PixelmonFeatures.TUMBLE_STONES, biome -> biome.getCategory() == Biome.Category.EXTREME_HILLS));

        // ULTRA SPACE
        add(new GenerationSettings(Decoration.UNDERGROUND_STRUCTURES, PixelmonFeatures.ULTRA_BOSS, biome -> biome.getName().toString().contains("ultra_")));
        // A name such as "x:ultra_crater" passes both this test and the broader "ultra_" one
        // above, so a crater biome gets the boss structure, the monolith and the pipes.
        add(new GenerationSettings(Decoration.SURFACE_STRUCTURES, PixelmonFeatures.CRATER_MONOLITH, biome -> biome.getName().toString().contains("ultra_crater")));
        add(new GenerationSettings(Decoration.SURFACE_STRUCTURES, PixelmonFeatures.CRATER_PIPES, biome -> biome.getName().toString().contains("ultra_crater")));
        add(new GenerationSettings(Decoration.SURFACE_STRUCTURES, PixelmonFeatures.PLANT_MONOLITH, biome -> biome.getName().toString().contains("ultra_plant")));
        add(new GenerationSettings(Decoration.SURFACE_STRUCTURES, PixelmonFeatures.PLANT_XURKITREE, biome -> biome.getName().toString().contains("ultra_plant")));
        add(new GenerationSettings(Decoration.SURFACE_STRUCTURES, PixelmonFeatures.DEEP_SEA_SPIKES, biome -> biome.getName().toString().contains("ultra_deep_sea")));
        // DEEP_SEA_KELP is added twice, here at LAKES and next at VEGETAL_DECORATION. Both entries
        // are kept because set membership is by identity, so deep sea biomes are offered the
        // feature in both stages.
        add(new GenerationSettings(Decoration.LAKES, PixelmonFeatures.DEEP_SEA_KELP, biome -> biome.getName().toString().contains("ultra_deep_sea")));
        add(new GenerationSettings(Decoration.VEGETAL_DECORATION, PixelmonFeatures.DEEP_SEA_KELP, biome -> biome.getName().toString().contains("ultra_deep_sea")));
        add(new GenerationSettings(Decoration.VEGETAL_DECORATION, PixelmonFeatures.PATCH_CACTUS_DESERT, biome -> biome.getName().toString().contains("ultra_desert")));
        add(new GenerationSettings(Decoration.SURFACE_STRUCTURES, PixelmonFeatures.DESERT_SPIKES, biome -> biome.getName().toString().contains("ultra_desert")));
        add(new GenerationSettings(Decoration.LAKES, PixelmonFeatures.DISK_CLAY, biome -> biome.getName().toString().contains("ultra_deep_sea")));
        add(new GenerationSettings(Decoration.LAKES, PixelmonFeatures.DISK_GRAVEL, biome -> biome.getName().toString().contains("ultra_deep_sea")));
        add(new GenerationSettings(Decoration.TOP_LAYER_MODIFICATION, PixelmonFeatures.DISK_GILDED_ULTRA_SAND, biome -> biome.getName().toString().contains("ultra_desert")));

        //ultra trees and flowers
        add(new GenerationSettings(Decoration.VEGETAL_DECORATION, PixelmonFeatures.ULTRA_FOREST_FLOWER, biome -> biome.getName().toString().contains("ultra_forest") || biome.getName().toString().contains("ultra_jungle")));
        add(new GenerationSettings(Decoration.VEGETAL_DECORATION, PixelmonFeatures.TREES_ULTRA_JUNGLE, biome -> biome.getName().toString().contains("ultra_jungle")));
        add(new GenerationSettings(Decoration.VEGETAL_DECORATION, PixelmonFeatures.TREES_ULTRA_FOREST, biome -> biome.getName().toString().contains("ultra_forest")));
        add(new GenerationSettings(Decoration.VEGETAL_DECORATION, PixelmonFeatures.FALLEN_LEAVES, biome -> biome.getName().toString().contains("ultra_jungle") || biome.getName().toString().contains("ultra_forest")));

        //Drowned World
        add(new GenerationSettings(Decoration.RAW_GENERATION, PixelmonFeatures.DROWNED_WORLD_ISLAND, biome -> biome.getName().toString().contains("drowned_")));
        add(new GenerationSettings(Decoration.TOP_LAYER_MODIFICATION, PixelmonFeatures.DISK_MAGMA_BLOCK, biome -> biome.getName().toString().contains("drowned_")));
        add(new GenerationSettings(Decoration.VEGETAL_DECORATION, PixelmonFeatures.DROWNED_WORLD_SEAGRASS, biome -> biome.getName().toString().contains("drowned_")));
        add(new GenerationSettings(Decoration.VEGETAL_DECORATION, PixelmonFeatures.DROWNED_WORLD_KELP, biome -> biome.getName().toString().contains("drowned_")));
    }

    /**
     * This is the only writer of the set, and being private it can be called only inside this
     * class, which here means the static block.
     */
    private static void add(final GenerationSettings stf) {
        CONFIGURED_FEATURES.add(stf);
    }

    /*
     * Defines the settings for making biomes spawn specific generation settings.
     */
    public static final class GenerationSettings {

        private final Decoration decoration;
        private final ConfiguredFeature<?, ?> feature;
        /**
         * The predicate receives the whole BiomeLoadingEvent, not a Biome, and decides for each
         * biome whether this entry applies.
         */
        private final Predicate<BiomeLoadingEvent> predicate;

        /**
         * No argument is checked, so a null stage, feature or predicate is stored as given.
         */
        public GenerationSettings(final Decoration decoration, final ConfiguredFeature<?, ?> feature, Predicate<BiomeLoadingEvent> predicate) {
            this.decoration = decoration;
            this.feature = feature;
            this.predicate = predicate;
        }

        /**
         * Supplies a predicate that returns true for every event, so the entry applies to all
         * biomes. Every rock entry and every general entry except tumble stones uses this form.
         */
        public GenerationSettings(final Decoration decoration, final ConfiguredFeature<?, ?> feature) {
            this(decoration, feature, biomeLoadingEvent -> true);
        }

        public Decoration getDecoration() {
            return this.decoration;
        }

        public ConfiguredFeature<?, ?> getFeature() {
            return this.feature;
        }

        /**
         * The predicate is returned as stored, so callers test it directly with the event of the
         * biome being loaded.
         */
        public Predicate<BiomeLoadingEvent> getPredicate() {
            return this.predicate;
        }
    }
}
