// Stand-in for Minecraft's BuiltInRegistries: working (the game's built-in registries, filled by whoever registers into them).
package net.minecraft.core.registries;

import com.mojang.serialization.Lifecycle;
import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.resources.ResourceKey;

public class BuiltInRegistries
{
    private static final MappedRegistry<Registry<?>> WRITABLE_REGISTRY = new MappedRegistry<>(ResourceKey.m_135788_(Registries.ROOT_REGISTRY_NAME), Lifecycle.stable());
    /** The registry of registries: every built-in registry by its key's location; others may be added with Registry.m_122965_. */
    public static final Registry<Registry<?>> f_257047_ = WRITABLE_REGISTRY;
    public static final Registry<Registry<?>> REGISTRY = f_257047_;

    public static final DefaultedMappedRegistry<net.minecraft.world.level.block.Block> BLOCK = internal(new DefaultedMappedRegistry<>("air", Registries.BLOCK, Lifecycle.stable(), true));
    public static final DefaultedMappedRegistry<net.minecraft.world.level.block.Block> f_256975_ = BLOCK;
    public static final DefaultedMappedRegistry<net.minecraft.world.item.Item> ITEM = internal(new DefaultedMappedRegistry<>("air", Registries.ITEM, Lifecycle.stable(), true));
    public static final DefaultedMappedRegistry<net.minecraft.world.item.Item> f_257033_ = ITEM;
    public static final DefaultedMappedRegistry<net.minecraft.world.entity.EntityType<?>> ENTITY_TYPE = internal(new DefaultedMappedRegistry<>("pig", Registries.ENTITY_TYPE, Lifecycle.stable(), true));
    public static final DefaultedMappedRegistry<net.minecraft.world.entity.EntityType<?>> f_256780_ = ENTITY_TYPE;
    public static final MappedRegistry<net.minecraft.world.level.block.entity.BlockEntityType<?>> BLOCK_ENTITY_TYPE = internal(new MappedRegistry<>(Registries.BLOCK_ENTITY_TYPE, Lifecycle.stable(), true));
    public static final MappedRegistry<net.minecraft.world.level.block.entity.BlockEntityType<?>> f_257049_ = BLOCK_ENTITY_TYPE;
    public static final MappedRegistry<net.minecraft.sounds.SoundEvent> SOUND_EVENT = internal(new MappedRegistry<>(Registries.SOUND_EVENT, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.sounds.SoundEvent> f_256894_ = SOUND_EVENT;
    public static final MappedRegistry<net.minecraft.core.particles.ParticleType<?>> PARTICLE_TYPE = internal(new MappedRegistry<>(Registries.PARTICLE_TYPE, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.core.particles.ParticleType<?>> f_257034_ = PARTICLE_TYPE;
    public static final MappedRegistry<net.minecraft.world.effect.MobEffect> MOB_EFFECT = internal(new MappedRegistry<>(Registries.MOB_EFFECT, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.effect.MobEffect> f_256974_ = MOB_EFFECT;
    public static final DefaultedMappedRegistry<net.minecraft.world.item.alchemy.Potion> POTION = internal(new DefaultedMappedRegistry<>("empty", Registries.POTION, Lifecycle.stable(), false));
    public static final DefaultedMappedRegistry<net.minecraft.world.item.alchemy.Potion> f_256980_ = POTION;
    public static final MappedRegistry<net.minecraft.world.item.enchantment.Enchantment> ENCHANTMENT = internal(new MappedRegistry<>(Registries.ENCHANTMENT, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.item.enchantment.Enchantment> f_256876_ = ENCHANTMENT;
    public static final MappedRegistry<net.minecraft.world.inventory.MenuType<?>> MENU = internal(new MappedRegistry<>(Registries.MENU, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.inventory.MenuType<?>> f_256818_ = MENU;
    public static final MappedRegistry<net.minecraft.world.item.crafting.RecipeType<?>> RECIPE_TYPE = internal(new MappedRegistry<>(Registries.RECIPE_TYPE, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.item.crafting.RecipeType<?>> f_256990_ = RECIPE_TYPE;
    public static final MappedRegistry<net.minecraft.world.item.crafting.RecipeSerializer<?>> RECIPE_SERIALIZER = internal(new MappedRegistry<>(Registries.RECIPE_SERIALIZER, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.item.crafting.RecipeSerializer<?>> f_256769_ = RECIPE_SERIALIZER;
    public static final DefaultedMappedRegistry<net.minecraft.world.entity.decoration.PaintingVariant> PAINTING_VARIANT = internal(new DefaultedMappedRegistry<>("kebab", Registries.PAINTING_VARIANT, Lifecycle.stable(), false));
    public static final DefaultedMappedRegistry<net.minecraft.world.entity.decoration.PaintingVariant> f_256791_ = PAINTING_VARIANT;
    public static final MappedRegistry<net.minecraft.world.level.levelgen.feature.Feature<?>> FEATURE = internal(new MappedRegistry<>(Registries.FEATURE, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.level.levelgen.feature.Feature<?>> f_256810_ = FEATURE;
    public static final MappedRegistry<net.minecraft.world.level.levelgen.carver.WorldCarver<?>> CARVER = internal(new MappedRegistry<>(Registries.CARVER, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.level.levelgen.carver.WorldCarver<?>> f_257003_ = CARVER;
    public static final MappedRegistry<net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType<?>> FOLIAGE_PLACER_TYPE = internal(new MappedRegistry<>(Registries.FOLIAGE_PLACER_TYPE, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType<?>> f_256958_ = FOLIAGE_PLACER_TYPE;
    public static final MappedRegistry<net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType<?>> TRUNK_PLACER_TYPE = internal(new MappedRegistry<>(Registries.TRUNK_PLACER_TYPE, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType<?>> f_256927_ = TRUNK_PLACER_TYPE;
    public static final MappedRegistry<net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType<?>> TREE_DECORATOR_TYPE = internal(new MappedRegistry<>(Registries.TREE_DECORATOR_TYPE, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType<?>> f_256812_ = TREE_DECORATOR_TYPE;
    public static final MappedRegistry<net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProviderType<?>> BLOCK_STATE_PROVIDER_TYPE = internal(new MappedRegistry<>(Registries.BLOCK_STATE_PROVIDER_TYPE, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProviderType<?>> f_256792_ = BLOCK_STATE_PROVIDER_TYPE;
    public static final MappedRegistry<net.minecraft.world.level.levelgen.structure.StructureType<?>> STRUCTURE_TYPE = internal(new MappedRegistry<>(Registries.STRUCTURE_TYPE, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.level.levelgen.structure.StructureType<?>> f_257006_ = STRUCTURE_TYPE;
    public static final MappedRegistry<net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType> STRUCTURE_PIECE = internal(new MappedRegistry<>(Registries.STRUCTURE_PIECE, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType> f_256943_ = STRUCTURE_PIECE;
    public static final MappedRegistry<net.minecraft.world.level.levelgen.structure.pools.StructurePoolElementType<?>> STRUCTURE_POOL_ELEMENT = internal(new MappedRegistry<>(Registries.STRUCTURE_POOL_ELEMENT, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.level.levelgen.structure.pools.StructurePoolElementType<?>> f_256784_ = STRUCTURE_POOL_ELEMENT;
    public static final MappedRegistry<net.minecraft.world.item.CreativeModeTab> CREATIVE_MODE_TAB = internal(new MappedRegistry<>(Registries.CREATIVE_MODE_TAB, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.item.CreativeModeTab> f_279662_ = CREATIVE_MODE_TAB;
    public static final MappedRegistry<net.minecraft.world.entity.ai.sensing.SensorType<?>> SENSOR_TYPE = internal(new MappedRegistry<>(Registries.SENSOR_TYPE, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.entity.ai.sensing.SensorType<?>> f_256867_ = SENSOR_TYPE;
    public static final DefaultedMappedRegistry<net.minecraft.world.entity.ai.memory.MemoryModuleType<?>> MEMORY_MODULE_TYPE = internal(new DefaultedMappedRegistry<>("dummy", Registries.MEMORY_MODULE_TYPE, Lifecycle.stable(), false));
    public static final DefaultedMappedRegistry<net.minecraft.world.entity.ai.memory.MemoryModuleType<?>> f_256828_ = MEMORY_MODULE_TYPE;
    public static final MappedRegistry<com.mojang.serialization.Codec<? extends net.minecraft.world.level.chunk.ChunkGenerator>> CHUNK_GENERATOR = internal(new MappedRegistry<>(Registries.CHUNK_GENERATOR, Lifecycle.stable(), false));
    public static final MappedRegistry<com.mojang.serialization.Codec<? extends net.minecraft.world.level.chunk.ChunkGenerator>> f_256914_ = CHUNK_GENERATOR;
    public static final MappedRegistry<net.minecraft.world.entity.ai.attributes.Attribute> ATTRIBUTE = internal(new MappedRegistry<>(Registries.ATTRIBUTE, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.world.entity.ai.attributes.Attribute> f_256951_ = ATTRIBUTE;
    public static final MappedRegistry<net.minecraft.world.entity.ai.village.poi.PoiType> POINT_OF_INTEREST_TYPE = internal(new MappedRegistry<>(Registries.POINT_OF_INTEREST_TYPE, Lifecycle.stable(), false));
    public static final DefaultedMappedRegistry<net.minecraft.world.level.material.Fluid> FLUID = internal(new DefaultedMappedRegistry<>("empty", Registries.FLUID, Lifecycle.stable(), true));
    public static final DefaultedMappedRegistry<net.minecraft.world.level.material.Fluid> f_257020_ = FLUID;
    public static final MappedRegistry<net.minecraft.resources.ResourceLocation> CUSTOM_STAT = internal(new MappedRegistry<>(Registries.CUSTOM_STAT, Lifecycle.stable(), false));
    public static final MappedRegistry<net.minecraft.resources.ResourceLocation> f_256887_ = CUSTOM_STAT;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T, R extends WritableRegistry<T>> R internal(R registry)
    {
        // Adds the registry to the registry of registries under its own key, as Minecraft does. It
        // keeps no bootstrap loader, so unlike Minecraft this class neither fills the registry
        // with vanilla entries at startup nor freezes it afterwards.
        WRITABLE_REGISTRY.m_255290_((ResourceKey) registry.m_123023_(), registry, Lifecycle.stable());
        return registry;
    }

    /** The built-in registry under this key, if there is one. */
    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<? extends T>> key)
    {
        return (Registry<T>) f_257047_.m_7745_(key.m_135782_());
    }
}
