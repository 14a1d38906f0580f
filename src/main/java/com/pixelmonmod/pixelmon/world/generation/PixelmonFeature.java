/*
 * Declares the world generation features the mod contributes, queuing each under the pixelmon
 * namespace in one DeferredRegister so Forge builds them during feature registration. Each entry
 * pairs a registry path with a supplier that constructs the feature around the codec for its
 * configuration type, and the returned RegistryObject is the handle other code reads once
 * registration has run. Four ore features read one of two custom surface configurations, the moon
 * stone ore reads the vanilla ore configuration, and every remaining entry takes no configuration.
 * No blocks are placed here; that happens in the feature classes when configured features naming
 * these ids generate.
 */
package com.pixelmonmod.pixelmon.world.generation;

import com.pixelmonmod.pixelmon.world.generation.features.FallenLeavesFeature;
import com.pixelmonmod.pixelmon.world.generation.features.FireStoneOreFeature;
import com.pixelmonmod.pixelmon.world.generation.features.FossilsFeature;
import com.pixelmonmod.pixelmon.world.generation.features.GracideaFlowersFeature;
import com.pixelmonmod.pixelmon.world.generation.features.LeafStoneOreFeature;
import com.pixelmonmod.pixelmon.world.generation.features.MaxMushroomsFeature;
import com.pixelmonmod.pixelmon.world.generation.features.MoonStoneOreFeature;
import com.pixelmonmod.pixelmon.world.generation.features.PokeChestFeature;
import com.pixelmonmod.pixelmon.world.generation.features.SurfaceBiomeFeatureConfig;
import com.pixelmonmod.pixelmon.world.generation.features.SurfaceBiomeOreFeature;
import com.pixelmonmod.pixelmon.world.generation.features.SurfaceCategoryFeatureConfig;
import com.pixelmonmod.pixelmon.world.generation.features.SurfaceCategoryOreFeature;
import com.pixelmonmod.pixelmon.world.generation.features.TumblestoneFeature;
import com.pixelmonmod.pixelmon.world.generation.features.WaterStoneOreFeature;
import com.pixelmonmod.pixelmon.world.generation.features.drownedworld.DrownedWorldIslandFeature;
import com.pixelmonmod.pixelmon.world.generation.features.drownedworld.DrownedWorldKelpFeature;
import com.pixelmonmod.pixelmon.world.generation.features.drownedworld.DrownedWorldSeaGrassFeature;
import com.pixelmonmod.pixelmon.world.generation.features.lanakila.CandyCaneFeature;
import com.pixelmonmod.pixelmon.world.generation.features.ultraspace.UltraBossFeature;
import com.pixelmonmod.pixelmon.world.generation.features.ultraspace.crater.CraterGyserFeature;
import com.pixelmonmod.pixelmon.world.generation.features.ultraspace.crater.CraterMetalPipeFeature;
import com.pixelmonmod.pixelmon.world.generation.features.ultraspace.crater.CraterMonolithFeature;
import com.pixelmonmod.pixelmon.world.generation.features.ultraspace.plant.PlantMonolithFeature;
import com.pixelmonmod.pixelmon.world.generation.features.ultraspace.plant.PlantXurkitreeFeature;
import com.pixelmonmod.pixelmon.world.generation.features.ultraspace.spike.DeepKelpFeature;
import com.pixelmonmod.pixelmon.world.generation.features.ultraspace.spike.DeepSeaSpikeFeature;
import com.pixelmonmod.pixelmon.world.generation.features.ultraspace.spike.DesertSpikeFeature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PixelmonFeature {

    /**
     * Each path below becomes an id such as pixelmon:ore_sun, which configured feature data names
     * as its type, so changing a path leaves any data using the old id unresolved while renaming a
     * Java field does not. Registering the same path twice in this register is rejected. Each
     * supplier runs when Forge fires the feature registry event, and calling get() on a
     * RegistryObject before that fails because no instance exists yet.
     */
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "pixelmon");

    /**
     * Sun, dawn and dusk ores all construct SurfaceBiomeOreFeature and differ only by id; what
     * each places comes from the SurfaceBiomeFeatureConfig decoded for it, so configured features
     * of type ore_sun and ore_dusk given identical settings generate identically.
     */
    public static RegistryObject<Feature<SurfaceBiomeFeatureConfig>> ORE_SUN = FEATURES.register("ore_sun", () -> new SurfaceBiomeOreFeature(SurfaceBiomeFeatureConfig.CODEC));
    public static RegistryObject<Feature<SurfaceBiomeFeatureConfig>> ORE_DAWN = FEATURES.register("ore_dawn", () -> new SurfaceBiomeOreFeature(SurfaceBiomeFeatureConfig.CODEC));
    public static RegistryObject<Feature<SurfaceBiomeFeatureConfig>> ORE_DUSK = FEATURES.register("ore_dusk", () -> new SurfaceBiomeOreFeature(SurfaceBiomeFeatureConfig.CODEC));
    /**
     * The shiny ore uses the category-based variant, so its configuration is decoded with
     * SurfaceCategoryFeatureConfig's codec rather than the biome one used by the three ores above.
     */
    public static RegistryObject<Feature<SurfaceCategoryFeatureConfig>> ORE_SHINY = FEATURES.register("ore_shiny", () -> new SurfaceCategoryOreFeature(SurfaceCategoryFeatureConfig.CODEC));

    /**
     * Fire, leaf and water stone ores take NoneFeatureConfiguration, so their configured features
     * carry no settings and any placement rules live inside the feature classes; the moon stone
     * ore alone takes the vanilla OreConfiguration and so reads its targets and vein size from
     * data.
     */
    public static RegistryObject<Feature<NoneFeatureConfiguration>> ORE_FIRE_STONE = FEATURES.register("ore_fire_stone", () -> new FireStoneOreFeature(NoneFeatureConfiguration.f_67815_));
    public static RegistryObject<Feature<OreConfiguration>> ORE_MOON_STONE = FEATURES.register("ore_moon_stone", () -> new MoonStoneOreFeature(OreConfiguration.f_67837_));
    public static RegistryObject<Feature<NoneFeatureConfiguration>> ORE_LEAF_STONE = FEATURES.register("ore_leaf_stone", () -> new LeafStoneOreFeature(NoneFeatureConfiguration.f_67815_));
    public static RegistryObject<Feature<NoneFeatureConfiguration>> ORE_WATER_STONE = FEATURES.register("ore_water_stone", () -> new WaterStoneOreFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * From here to the end every entry takes NoneFeatureConfiguration, so each feature's shape,
     * blocks and checks are fixed in its own class and cannot be tuned from configured feature
     * data; adding another such feature needs only one line with a new unique path and its
     * constructor.
     */
    public static RegistryObject<Feature<NoneFeatureConfiguration>> TUMBLE_STONE = FEATURES.register("tumble_stone", () -> new TumblestoneFeature(NoneFeatureConfiguration.f_67815_));

    public static RegistryObject<Feature<NoneFeatureConfiguration>> FOSSILS = FEATURES.register("fossils", () -> new FossilsFeature(NoneFeatureConfiguration.f_67815_));

    public static RegistryObject<Feature<NoneFeatureConfiguration>> GRACIDEA = FEATURES.register("gracidea", () -> new GracideaFlowersFeature(NoneFeatureConfiguration.f_67815_));
    public static RegistryObject<Feature<NoneFeatureConfiguration>> MAX_MUSHROOMS = FEATURES.register("max_mushrooms", () -> new MaxMushroomsFeature(NoneFeatureConfiguration.f_67815_));
    public static RegistryObject<Feature<NoneFeatureConfiguration>> POKE_CHEST = FEATURES.register("poke_chest", () -> new PokeChestFeature(NoneFeatureConfiguration.f_67815_));
    public static RegistryObject<Feature<NoneFeatureConfiguration>> DEEP_SEA_SPIKE = FEATURES.register("deep_sea_spike", () -> new DeepSeaSpikeFeature(NoneFeatureConfiguration.f_67815_));
    public static RegistryObject<Feature<NoneFeatureConfiguration>> DEEP_SEA_KELP = FEATURES.register("deep_sea_kelp", () -> new DeepKelpFeature(NoneFeatureConfiguration.f_67815_));
    public static RegistryObject<Feature<NoneFeatureConfiguration>> DESERT_SPIKE = FEATURES.register("desert_spike", () -> new DesertSpikeFeature(NoneFeatureConfiguration.f_67815_));
    public static RegistryObject<Feature<NoneFeatureConfiguration>> FALLEN_LEAVES = FEATURES.register("fallen_leaves", () -> new FallenLeavesFeature(NoneFeatureConfiguration.f_67815_));

    public static RegistryObject<Feature<NoneFeatureConfiguration>> CRATER_MONOLITH = FEATURES.register("crater_monolith", () -> new CraterMonolithFeature(NoneFeatureConfiguration.f_67815_));
    public static RegistryObject<Feature<NoneFeatureConfiguration>> CRATER_PIPES = FEATURES.register("crater_pipes", () -> new CraterMetalPipeFeature(NoneFeatureConfiguration.f_67815_));
    public static RegistryObject<Feature<NoneFeatureConfiguration>> CRATER_GYSER = FEATURES.register("crater_gyser", () -> new CraterGyserFeature(NoneFeatureConfiguration.f_67815_));
    public static RegistryObject<Feature<NoneFeatureConfiguration>> PLANT_MONOLITH = FEATURES.register("plant_monolith", () -> new PlantMonolithFeature(NoneFeatureConfiguration.f_67815_));
    public static RegistryObject<Feature<NoneFeatureConfiguration>> PLANT_XURKITREE = FEATURES.register("plant_xurkitree", () -> new PlantXurkitreeFeature(NoneFeatureConfiguration.f_67815_));

    public static RegistryObject<Feature<NoneFeatureConfiguration>> ULTRA_BOSS = FEATURES.register("ultra_boss", () -> new UltraBossFeature(NoneFeatureConfiguration.f_67815_));

    /**
     * The three drowned world features are separate ids, so data can place the island without the
     * kelp or seagrass; the order they run in is set by the biome or placement data that lists
     * them, not by their order of registration here.
     */
    public static RegistryObject<Feature<NoneFeatureConfiguration>> DROWNED_WORLD_ISLAND = FEATURES.register("drowned_world_island", () -> new DrownedWorldIslandFeature(NoneFeatureConfiguration.f_67815_));
    public static RegistryObject<Feature<NoneFeatureConfiguration>> DROWNED_WORLD_KELP = FEATURES.register("drowned_world_kelp", () -> new DrownedWorldKelpFeature(NoneFeatureConfiguration.f_67815_));
    public static RegistryObject<Feature<NoneFeatureConfiguration>> DROWNED_WORLD_SEAGRASS = FEATURES.register("drowned_world_seagrass", () -> new DrownedWorldSeaGrassFeature(NoneFeatureConfiguration.f_67815_));

    public static RegistryObject<Feature<NoneFeatureConfiguration>> CANDY_CANE = FEATURES.register("candy_cane", () -> new CandyCaneFeature(NoneFeatureConfiguration.f_67815_));

}
