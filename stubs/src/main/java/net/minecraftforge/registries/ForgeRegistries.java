// Stand-in for Forge's registry holder: working (each field a ForgeRegistry over the game registry of that name).
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.carver.WorldCarver;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacerType;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProviderType;
import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraftforge.common.crafting.ingredients.IIngredientSerializer;

/**
 * This class has fewer fields than Forge's class, which also holds registries such as FLUIDS and
 * ENCHANTMENTS, and a nested Keys class of registry keys.
 */
public class ForgeRegistries
{
    public static final IForgeRegistry<Block> BLOCKS = RegistryManager.get(RegistryManager.<Block>key("block"));
    public static final IForgeRegistry<Item> ITEMS = RegistryManager.get(RegistryManager.<Item>key("item"));
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = RegistryManager.get(RegistryManager.<MobEffect>key("mob_effect"));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = RegistryManager.get(RegistryManager.<SoundEvent>key("sound_event"));
    public static final IForgeRegistry<Potion> POTIONS = RegistryManager.get(RegistryManager.<Potion>key("potion"));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = RegistryManager.get(RegistryManager.<EntityType<?>>key("entity_type"));
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = RegistryManager.get(RegistryManager.<BlockEntityType<?>>key("block_entity_type"));
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = RegistryManager.get(RegistryManager.<ParticleType<?>>key("particle_type"));
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = RegistryManager.get(RegistryManager.<MenuType<?>>key("menu"));
    public static final IForgeRegistry<PaintingVariant> PAINTING_VARIANTS = RegistryManager.get(RegistryManager.<PaintingVariant>key("painting_variant"));
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = RegistryManager.get(RegistryManager.<RecipeType<?>>key("recipe_type"));
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = RegistryManager.get(RegistryManager.<RecipeSerializer<?>>key("recipe_serializer"));
    public static final IForgeRegistry<Attribute> ATTRIBUTES = RegistryManager.get(RegistryManager.<Attribute>key("attribute"));
    public static final IForgeRegistry<SensorType<?>> SENSOR_TYPES = RegistryManager.get(RegistryManager.<SensorType<?>>key("sensor_type"));
    public static final IForgeRegistry<WorldCarver<?>> WORLD_CARVERS = RegistryManager.get(RegistryManager.<WorldCarver<?>>key("worldgen/carver"));
    public static final IForgeRegistry<Feature<?>> FEATURES = RegistryManager.get(RegistryManager.<Feature<?>>key("worldgen/feature"));
    public static final IForgeRegistry<BlockStateProviderType<?>> BLOCK_STATE_PROVIDER_TYPES = RegistryManager.get(RegistryManager.<BlockStateProviderType<?>>key("worldgen/block_state_provider_type"));
    public static final IForgeRegistry<FoliagePlacerType<?>> FOLIAGE_PLACER_TYPES = RegistryManager.get(RegistryManager.<FoliagePlacerType<?>>key("worldgen/foliage_placer_type"));
    public static final IForgeRegistry<TreeDecoratorType<?>> TREE_DECORATOR_TYPES = RegistryManager.get(RegistryManager.<TreeDecoratorType<?>>key("worldgen/tree_decorator_type"));
    public static final IForgeRegistry<Biome> BIOMES = RegistryManager.get(RegistryManager.<Biome>key("worldgen/biome"));
    public static final IForgeRegistry<IIngredientSerializer<?>> INGREDIENT_SERIALIZERS = RegistryManager.get(RegistryManager.<IIngredientSerializer<?>>key("forge:ingredient_serializer"));
}
