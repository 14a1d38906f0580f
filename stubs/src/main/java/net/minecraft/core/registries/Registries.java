// Stand-in for Minecraft's Registries: working (the keys of the game's registries).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Declares only a subset of the game's registry keys; the game's own Registries also has keys such
 * as GAME_EVENT, VILLAGER_TYPE and VILLAGER_PROFESSION, which are absent here, so looking one of
 * those up fails to compile against this stub. All keys except SENSOR_TYPE and MEMORY_MODULE_TYPE
 * are also bound to a second field name that holds the very same key object, so code written
 * against either name reaches one shared instance.
 */
public class Registries
{
    public static final ResourceLocation ROOT_REGISTRY_NAME = new ResourceLocation("root");

    public static final ResourceKey<Registry<net.minecraft.world.level.block.Block>> BLOCK = ResourceKey.m_135788_(new ResourceLocation("block"));
    public static final ResourceKey<Registry<net.minecraft.world.level.block.Block>> f_256747_ = BLOCK;
    public static final ResourceKey<Registry<net.minecraft.world.item.Item>> ITEM = ResourceKey.m_135788_(new ResourceLocation("item"));
    public static final ResourceKey<Registry<net.minecraft.world.item.Item>> f_256913_ = ITEM;
    public static final ResourceKey<Registry<net.minecraft.world.entity.EntityType<?>>> ENTITY_TYPE = ResourceKey.m_135788_(new ResourceLocation("entity_type"));
    public static final ResourceKey<Registry<net.minecraft.world.entity.EntityType<?>>> f_256939_ = ENTITY_TYPE;
    public static final ResourceKey<Registry<net.minecraft.world.level.block.entity.BlockEntityType<?>>> BLOCK_ENTITY_TYPE = ResourceKey.m_135788_(new ResourceLocation("block_entity_type"));
    public static final ResourceKey<Registry<net.minecraft.world.level.block.entity.BlockEntityType<?>>> f_256922_ = BLOCK_ENTITY_TYPE;
    public static final ResourceKey<Registry<net.minecraft.sounds.SoundEvent>> SOUND_EVENT = ResourceKey.m_135788_(new ResourceLocation("sound_event"));
    public static final ResourceKey<Registry<net.minecraft.sounds.SoundEvent>> f_256840_ = SOUND_EVENT;
    public static final ResourceKey<Registry<net.minecraft.core.particles.ParticleType<?>>> PARTICLE_TYPE = ResourceKey.m_135788_(new ResourceLocation("particle_type"));
    public static final ResourceKey<Registry<net.minecraft.core.particles.ParticleType<?>>> f_256890_ = PARTICLE_TYPE;
    public static final ResourceKey<Registry<net.minecraft.world.effect.MobEffect>> MOB_EFFECT = ResourceKey.m_135788_(new ResourceLocation("mob_effect"));
    public static final ResourceKey<Registry<net.minecraft.world.effect.MobEffect>> f_256929_ = MOB_EFFECT;
    public static final ResourceKey<Registry<net.minecraft.world.item.alchemy.Potion>> POTION = ResourceKey.m_135788_(new ResourceLocation("potion"));
    public static final ResourceKey<Registry<net.minecraft.world.item.alchemy.Potion>> f_256973_ = POTION;
    public static final ResourceKey<Registry<net.minecraft.world.item.enchantment.Enchantment>> ENCHANTMENT = ResourceKey.m_135788_(new ResourceLocation("enchantment"));
    public static final ResourceKey<Registry<net.minecraft.world.item.enchantment.Enchantment>> f_256762_ = ENCHANTMENT;
    public static final ResourceKey<Registry<net.minecraft.world.inventory.MenuType<?>>> MENU = ResourceKey.m_135788_(new ResourceLocation("menu"));
    public static final ResourceKey<Registry<net.minecraft.world.inventory.MenuType<?>>> f_256798_ = MENU;
    public static final ResourceKey<Registry<net.minecraft.world.item.crafting.RecipeType<?>>> RECIPE_TYPE = ResourceKey.m_135788_(new ResourceLocation("recipe_type"));
    public static final ResourceKey<Registry<net.minecraft.world.item.crafting.RecipeType<?>>> f_256954_ = RECIPE_TYPE;
    public static final ResourceKey<Registry<net.minecraft.world.item.crafting.RecipeSerializer<?>>> RECIPE_SERIALIZER = ResourceKey.m_135788_(new ResourceLocation("recipe_serializer"));
    public static final ResourceKey<Registry<net.minecraft.world.item.crafting.RecipeSerializer<?>>> f_256764_ = RECIPE_SERIALIZER;
    public static final ResourceKey<Registry<net.minecraft.world.entity.decoration.PaintingVariant>> PAINTING_VARIANT = ResourceKey.m_135788_(new ResourceLocation("painting_variant"));
    public static final ResourceKey<Registry<net.minecraft.world.entity.decoration.PaintingVariant>> f_256836_ = PAINTING_VARIANT;
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.feature.Feature<?>>> FEATURE = ResourceKey.m_135788_(new ResourceLocation("worldgen/feature"));
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.feature.Feature<?>>> f_256933_ = FEATURE;
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.carver.WorldCarver<?>>> CARVER = ResourceKey.m_135788_(new ResourceLocation("worldgen/carver"));
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.carver.WorldCarver<?>>> f_256742_ = CARVER;
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType<?>>> FOLIAGE_PLACER_TYPE = ResourceKey.m_135788_(new ResourceLocation("worldgen/foliage_placer_type"));
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType<?>>> f_256843_ = FOLIAGE_PLACER_TYPE;
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType<?>>> TRUNK_PLACER_TYPE = ResourceKey.m_135788_(new ResourceLocation("worldgen/trunk_placer_type"));
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType<?>>> f_256963_ = TRUNK_PLACER_TYPE;
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType<?>>> TREE_DECORATOR_TYPE = ResourceKey.m_135788_(new ResourceLocation("worldgen/tree_decorator_type"));
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType<?>>> f_256851_ = TREE_DECORATOR_TYPE;
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProviderType<?>>> BLOCK_STATE_PROVIDER_TYPE = ResourceKey.m_135788_(new ResourceLocation("worldgen/block_state_provider_type"));
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProviderType<?>>> f_256772_ = BLOCK_STATE_PROVIDER_TYPE;
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.structure.StructureType<?>>> STRUCTURE_TYPE = ResourceKey.m_135788_(new ResourceLocation("worldgen/structure_type"));
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.structure.StructureType<?>>> f_256938_ = STRUCTURE_TYPE;
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType>> STRUCTURE_PIECE = ResourceKey.m_135788_(new ResourceLocation("worldgen/structure_piece"));
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType>> f_256786_ = STRUCTURE_PIECE;
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.structure.pools.StructurePoolElementType<?>>> STRUCTURE_POOL_ELEMENT = ResourceKey.m_135788_(new ResourceLocation("worldgen/structure_pool_element"));
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.structure.pools.StructurePoolElementType<?>>> f_257024_ = STRUCTURE_POOL_ELEMENT;
    public static final ResourceKey<Registry<net.minecraft.world.item.CreativeModeTab>> CREATIVE_MODE_TAB = ResourceKey.m_135788_(new ResourceLocation("creative_mode_tab"));
    public static final ResourceKey<Registry<net.minecraft.world.item.CreativeModeTab>> f_279569_ = CREATIVE_MODE_TAB;
    public static final ResourceKey<Registry<net.minecraft.world.entity.ai.sensing.SensorType<?>>> SENSOR_TYPE = ResourceKey.m_135788_(new ResourceLocation("sensor_type"));
    public static final ResourceKey<Registry<net.minecraft.world.entity.ai.memory.MemoryModuleType<?>>> MEMORY_MODULE_TYPE = ResourceKey.m_135788_(new ResourceLocation("memory_module_type"));
    public static final ResourceKey<Registry<com.mojang.serialization.Codec<? extends net.minecraft.world.level.chunk.ChunkGenerator>>> CHUNK_GENERATOR = ResourceKey.m_135788_(new ResourceLocation("worldgen/chunk_generator"));
    public static final ResourceKey<Registry<com.mojang.serialization.Codec<? extends net.minecraft.world.level.chunk.ChunkGenerator>>> f_256783_ = CHUNK_GENERATOR;
    public static final ResourceKey<Registry<net.minecraft.world.entity.ai.attributes.Attribute>> ATTRIBUTE = ResourceKey.m_135788_(new ResourceLocation("attribute"));
    public static final ResourceKey<Registry<net.minecraft.world.entity.ai.attributes.Attribute>> f_256728_ = ATTRIBUTE;
    public static final ResourceKey<Registry<net.minecraft.world.level.material.Fluid>> FLUID = ResourceKey.m_135788_(new ResourceLocation("fluid"));
    public static final ResourceKey<Registry<net.minecraft.world.level.material.Fluid>> f_256808_ = FLUID;
    public static final ResourceKey<Registry<net.minecraft.resources.ResourceLocation>> CUSTOM_STAT = ResourceKey.m_135788_(new ResourceLocation("custom_stat"));
    public static final ResourceKey<Registry<net.minecraft.resources.ResourceLocation>> f_256887_ = CUSTOM_STAT;
    public static final ResourceKey<Registry<net.minecraft.world.entity.ai.village.poi.PoiType>> POINT_OF_INTEREST_TYPE = ResourceKey.m_135788_(new ResourceLocation("point_of_interest_type"));
    public static final ResourceKey<Registry<net.minecraft.world.entity.ai.village.poi.PoiType>> f_256805_ = POINT_OF_INTEREST_TYPE;
    public static final ResourceKey<Registry<net.minecraft.world.level.biome.Biome>> BIOME = ResourceKey.m_135788_(new ResourceLocation("worldgen/biome"));
    public static final ResourceKey<Registry<net.minecraft.world.level.biome.Biome>> f_256952_ = BIOME;
    public static final ResourceKey<Registry<net.minecraft.world.level.Level>> DIMENSION = ResourceKey.m_135788_(new ResourceLocation("dimension"));
    public static final ResourceKey<Registry<net.minecraft.world.level.Level>> f_256858_ = DIMENSION;
    public static final ResourceKey<Registry<net.minecraft.world.level.dimension.DimensionType>> DIMENSION_TYPE = ResourceKey.m_135788_(new ResourceLocation("dimension_type"));
    public static final ResourceKey<Registry<net.minecraft.world.level.dimension.DimensionType>> f_256787_ = DIMENSION_TYPE;
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.structure.Structure>> STRUCTURE = ResourceKey.m_135788_(new ResourceLocation("worldgen/structure"));
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.structure.Structure>> f_256944_ = STRUCTURE;
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.feature.ConfiguredFeature<?, ?>>> CONFIGURED_FEATURE = ResourceKey.m_135788_(new ResourceLocation("worldgen/configured_feature"));
    public static final ResourceKey<Registry<net.minecraft.world.level.levelgen.feature.ConfiguredFeature<?, ?>>> f_256911_ = CONFIGURED_FEATURE;
    public static final ResourceKey<Registry<net.minecraft.world.damagesource.DamageType>> DAMAGE_TYPE = ResourceKey.m_135788_(new ResourceLocation("damage_type"));
    public static final ResourceKey<Registry<net.minecraft.world.damagesource.DamageType>> f_268580_ = DAMAGE_TYPE;

    public static <T> ResourceKey<Registry<T>> createRegistryKey(String name)
    {
        return ResourceKey.m_135788_(new ResourceLocation(name));
    }

    public static String m_257453_(ResourceKey<? extends Registry<?>> key)
    {
        return key.m_135782_().m_135815_();
    }

    public static String m_257471_(ResourceKey<? extends Registry<?>> key)
    {
        return "tags/" + key.m_135782_().m_135815_();
    }
}
