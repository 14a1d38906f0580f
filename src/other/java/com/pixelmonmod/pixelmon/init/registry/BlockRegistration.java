/*
 * Declares the mod's blocks and pairs each one, unless it goes through registerBlockNoItem, with
 * an item of the same name on ItemRegistration.ITEMS, by queuing suppliers that run only when the
 * registries fire. Field initializers queue the fixed blocks in declaration order. The static
 * initializer then loops over letters, berry colours, dye colours, apricorn types and berry types
 * to queue generated blocks, and files their handles into the public lists and maps. Four helpers
 * pick the item: none, a plain BlockItem, a PixelmonBlockItem with or without a BEWLR, or one
 * built by a caller-supplied function. Block suppliers run before item suppliers, and on the
 * client setRenderLayers later resolves the handles and lists to assign render types. A pair of
 * private maps, written only through addToMapping, gives a block-to-item lookup in both
 * directions.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.enums.ShrineType;
import com.pixelmonmod.pixelmon.blocks.ApricornLeavesBlock;
import com.pixelmonmod.pixelmon.blocks.ArcChaliceBlock;
import com.pixelmonmod.pixelmon.blocks.BauxiteOreBlock;
import com.pixelmonmod.pixelmon.blocks.BellBlock;
import com.pixelmonmod.pixelmon.blocks.BerryLeavesBlock;
import com.pixelmonmod.pixelmon.blocks.BerryLogBlock;
import com.pixelmonmod.pixelmon.blocks.BerrySaplingBlock;
import com.pixelmonmod.pixelmon.blocks.EvolutionRockBlock;
import com.pixelmonmod.pixelmon.blocks.EvolutionStoneOreBlock;
import com.pixelmonmod.pixelmon.blocks.FossilBlock;
import com.pixelmonmod.pixelmon.blocks.GenericOreBlock;
import com.pixelmonmod.pixelmon.blocks.GracideaBlock;
import com.pixelmonmod.pixelmon.blocks.HiddenCubeBlock;
import com.pixelmonmod.pixelmon.blocks.HiddenIronDoorBlock;
import com.pixelmonmod.pixelmon.blocks.HiddenPressurePlateBlock;
import com.pixelmonmod.pixelmon.blocks.HiddenWoodenDoorBlock;
import com.pixelmonmod.pixelmon.blocks.MaxMushroomBlock;
import com.pixelmonmod.pixelmon.blocks.MintBlock;
import com.pixelmonmod.pixelmon.blocks.MovementPlateBlock;
import com.pixelmonmod.pixelmon.blocks.MusicBlock;
import com.pixelmonmod.pixelmon.blocks.MysteryBoxBlock;
import com.pixelmonmod.pixelmon.blocks.OrbBlock;
import com.pixelmonmod.pixelmon.blocks.PicketFenceBlock;
import com.pixelmonmod.pixelmon.blocks.PixelmonBlock;
import com.pixelmonmod.pixelmon.blocks.PixelmonStandingSignBlock;
import com.pixelmonmod.pixelmon.blocks.PixelmonWallSignBlock;
import com.pixelmonmod.pixelmon.blocks.PokeChestBlock;
import com.pixelmonmod.pixelmon.blocks.PokeGiftBlock;
import com.pixelmonmod.pixelmon.blocks.PokeGiftEventBlock;
import com.pixelmonmod.pixelmon.blocks.PokeStopBlock;
import com.pixelmonmod.pixelmon.blocks.PokemonEggBlock;
import com.pixelmonmod.pixelmon.blocks.ScrollBlock;
import com.pixelmonmod.pixelmon.blocks.StickPlateBlock;
import com.pixelmonmod.pixelmon.blocks.TemplePillarBlock;
import com.pixelmonmod.pixelmon.blocks.TemporaryLightBlock;
import com.pixelmonmod.pixelmon.blocks.TimedFallBlock;
import com.pixelmonmod.pixelmon.blocks.TumblestoneBlock;
import com.pixelmonmod.pixelmon.blocks.WarpPlateBlock;
import com.pixelmonmod.pixelmon.blocks.WindowBlock;
import com.pixelmonmod.pixelmon.blocks.ZygardeCellBlock;
import com.pixelmonmod.pixelmon.blocks.daycare.DayCareBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.BoulderBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.BridgeBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.HourGlassBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.IncenseBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.LetterBoxBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.MailBoxBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.MugBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.PokeDisplayBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.StreetLightBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.TombstoneBlock;
import com.pixelmonmod.pixelmon.blocks.decorative.UnownBraileBlock;
import com.pixelmonmod.pixelmon.blocks.enums.EnumPokeChestType;
import com.pixelmonmod.pixelmon.blocks.enums.GymSignType;
import com.pixelmonmod.pixelmon.blocks.furniture.ArmchairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.BenchBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.BoxBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.CashRegisterBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.ChairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.ClockBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.CushionChairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.EndTableBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.FoldingChairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.FroggyChairBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.GalaricaCuffBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.GymSignBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.RelicBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.TrashCanBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.UmbrellaBlock;
import com.pixelmonmod.pixelmon.blocks.furniture.WorkplaceBlock;
import com.pixelmonmod.pixelmon.blocks.machines.AnvilBlock;
import com.pixelmonmod.pixelmon.blocks.machines.CloningMachineBlock;
import com.pixelmonmod.pixelmon.blocks.machines.CookingPotBlock;
import com.pixelmonmod.pixelmon.blocks.machines.ElevatorBlock;
import com.pixelmonmod.pixelmon.blocks.machines.FanBlock;
import com.pixelmonmod.pixelmon.blocks.machines.FossilCleanerBlock;
import com.pixelmonmod.pixelmon.blocks.machines.FossilMachineBlock;
import com.pixelmonmod.pixelmon.blocks.machines.HealerBlock;
import com.pixelmonmod.pixelmon.blocks.machines.IlexShrineBlock;
import com.pixelmonmod.pixelmon.blocks.machines.InfuserBlock;
import com.pixelmonmod.pixelmon.blocks.machines.MowerBlock;
import com.pixelmonmod.pixelmon.blocks.machines.PCBlock;
import com.pixelmonmod.pixelmon.blocks.machines.ShrineBlock;
import com.pixelmonmod.pixelmon.blocks.machines.TimespaceAltarBlock;
import com.pixelmonmod.pixelmon.blocks.machines.TradeMachineBlock;
import com.pixelmonmod.pixelmon.blocks.machines.VendingMachineBlock;
import com.pixelmonmod.pixelmon.blocks.machines.WashingMachineBlock;
import com.pixelmonmod.pixelmon.blocks.machines.ZygardeAssemblyBlock;
import com.pixelmonmod.pixelmon.blocks.multi.CouchBlock;
import com.pixelmonmod.pixelmon.blocks.multi.FossilDisplayBlock;
import com.pixelmonmod.pixelmon.blocks.multi.FridgeBlock;
import com.pixelmonmod.pixelmon.blocks.multi.GlassTableBlock;
import com.pixelmonmod.pixelmon.blocks.multi.LargeTVBlock;
import com.pixelmonmod.pixelmon.blocks.multi.OldTVBlock;
import com.pixelmonmod.pixelmon.blocks.multi.RugBlock;
import com.pixelmonmod.pixelmon.blocks.multi.SmallTVBlock;
import com.pixelmonmod.pixelmon.blocks.multi.TreeBlock;
import com.pixelmonmod.pixelmon.blocks.multi.WaterFloatBlock;
import com.pixelmonmod.pixelmon.blocks.spawning.PixelmonGrassBlock;
import com.pixelmonmod.pixelmon.blocks.spawning.PixelmonSpawnerBlock;
import com.pixelmonmod.pixelmon.blocks.spawning.SpawnerCaveRockBlock;
import com.pixelmonmod.pixelmon.blocks.trees.UltraElmTree;
import com.pixelmonmod.pixelmon.blocks.trees.UltraGinkgoTree;
import com.pixelmonmod.pixelmon.blocks.trees.UltraJungleTree;
import com.pixelmonmod.pixelmon.blocks.ultraspace.DeepSeaCrystalBlock;
import com.pixelmonmod.pixelmon.blocks.ultraspace.DeepSeaShovelableBlock;
import com.pixelmonmod.pixelmon.blocks.ultraspace.FallenLeafBlock;
import com.pixelmonmod.pixelmon.blocks.ultraspace.LogBlock;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraDeepKelp;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraDeepKelpBlock;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraDeepSeaGrass;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraDeepTallSeaGrass;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraDesertCactus;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraForestFlowerBlock;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraLeaveBlocks;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraSpaceSand;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraSpaceStone;
import com.pixelmonmod.pixelmon.client.models.items.BEWLRCallable;
import com.pixelmonmod.pixelmon.client.models.items.PixelmonBEWLRs;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;
import com.pixelmonmod.pixelmon.enums.EvolutionRockType;
import com.pixelmonmod.pixelmon.enums.items.ApricornType;
import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;
import com.pixelmonmod.pixelmon.items.IsiHourglassItem;
import com.pixelmonmod.pixelmon.items.IsiHourglassItem.HourGlassType;
import com.pixelmonmod.pixelmon.items.PixelmonBlockItem;
import com.pixelmonmod.pixelmon.items.RelicCrownItem;
import com.pixelmonmod.pixelmon.items.WaterFloatItem;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.ApricornTree;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.BerryTree;
import com.pixelmonmod.pixelmon.world.generation.loot.LootTableRegistration;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.FurnaceBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.PressurePlateBlock.Sensitivity;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SeaPickleBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Only the client distribution subscribes this class to the mod bus. setRenderLayers therefore
 * never runs on a dedicated server, while the registrations in the field initializers run on both
 * sides.
 */
@Mod.EventBusSubscriber(modid = "pixelmon", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BlockRegistration {
   /**
    * All blocks go through this DeferredRegister. The suppliers passed to it are called later,
    * when the block registry is filled, not when the fields are initialised. Registry names must
    * be unique within the "pixelmon" namespace.
    */
   public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "pixelmon");
   /**
    * These lists and maps are filled by the static initializer, which runs after every field
    * initializer below. Any later reader, such as setRenderLayers, sees them fully populated.
    */
   public static final List<RegistryObject<Block>> BERRY_LEAVES = Lists.newArrayList();
   /**
    * Gets one handle per DyeColor from the colour loop, in DyeColor.values() order. Each entry is
    * a WaterFloatBlock whose item comes from a WaterFloatItem factory, not a plain BlockItem,
    * because it goes through registerBlockWithCustomItem.
    */
   public static final List<RegistryObject<Block>> WATER_FLOATS = Lists.newArrayList();
   /**
    * One VendingMachineBlock per dye colour, in DyeColor order. VendingMachineBlock::new is given
    * no colour argument, so in this class the entries differ only by registry name.
    * setRenderLayers reads this list.
    */
   public static final List<RegistryObject<Block>> VENDING_MACHINES = Lists.newArrayList();
   /**
    * One UmbrellaBlock per dye colour, added in the colour loop. Like the vending machines, the
    * constructor gets no colour, and setRenderLayers loops over this list too.
    */
   public static final List<RegistryObject<Block>> UMBRELLAS = Lists.newArrayList();
   /**
    * One ClockBlock per dye colour; unlike the umbrellas, each clock receives its DyeColor in the
    * constructor. setRenderLayers gives every entry the same layer.
    */
   public static final List<RegistryObject<Block>> CLOCKS = Lists.newArrayList();
   /**
    * One HealerBlock per dye colour, each built with its colour. setRenderLayers does not loop
    * over this list.
    */
   public static final List<RegistryObject<Block>> HEALERS = Lists.newArrayList();
   /**
    * One TradeMachineBlock per dye colour, each built with its colour and backed by a
    * PixelmonBlockItem.
    */
   public static final List<RegistryObject<Block>> TRADE_MACHINES = Lists.newArrayList();
   /**
    * One PCBlock per dye colour, filled in the same loop pass as the healers and trade machines.
    */
   public static final List<RegistryObject<Block>> PCS = Lists.newArrayList();
   /**
    * The three gym-sign maps are keyed by lower-case dye colour name; their values are blocks
    * registered without items.
    */
   public static final HashMap<String, RegistryObject<Block>> FLOOR_GYM_SIGNS = new HashMap();
   /**
    * The three gym-sign maps share their keys, so one colour string such as "red" finds that
    * colour's floor, wall and hanging sign in the matching map.
    */
   public static final HashMap<String, RegistryObject<Block>> HANGING_GYM_SIGNS = new HashMap();
   /**
    * Filled in the same loop pass as the floor and hanging maps, so all three end with the same
    * key set.
    */
   public static final HashMap<String, RegistryObject<Block>> WALL_GYM_SIGNS = new HashMap();
   /**
    * GYM_SIGNS collects the values of the three gym-sign maps once they are filled.
    */
   public static final List<RegistryObject<Block>> GYM_SIGNS = Lists.newArrayList();
   /**
    * One CushionChairBlock per dye colour, each built with its colour. It is the last list
    * setRenderLayers loops over.
    */
   public static final List<RegistryObject<Block>> CUSHION_CHAIR = Lists.newArrayList();
   /**
    * One CouchBlock per dye colour, each with a PixelmonBlockItem. setRenderLayers does not read
    * this list.
    */
   public static final List<RegistryObject<Block>> COUCHES = Lists.newArrayList();
   /**
    * Ends up holding two berry-wood signs per distinct berry colour, the wall sign before the
    * standing sign, followed by the six ultra-wood signs. Every entry was registered without an
    * item.
    */
   public static final List<RegistryObject<Block>> SIGNS = Lists.newArrayList();
   /**
    * Each field registers one name and keeps the handle. Calling get() on a handle before the
    * block registry has been filled fails, so handles are read only inside suppliers or after
    * registration.
    */
   public static final RegistryObject<Block> ANVIL = registerBlockPixelmon("anvil", AnvilBlock::new);
   /**
    * The ten evolution-stone ores differ only in the EnumEvolutionStone constant and the int after
    * it; each passes 3.0F. Moon stone passes 2, shiny and sun stone 14, fire stone 6, thunder,
    * dusk and dawn stone 3, and ice, leaf and water stone 0, each handed unchanged to
    * EvolutionStoneOreBlock.
    */
   public static final RegistryObject<Block> MOON_STONE_ORE = registerBlock("moon_stone_ore", () -> {
      return new EvolutionStoneOreBlock(EnumEvolutionStone.Moonstone, 2, 3.0F);
   });
   public static final RegistryObject<Block> ICE_STONE_ORE = registerBlock("ice_stone_ore", () -> {
      return new EvolutionStoneOreBlock(EnumEvolutionStone.Icestone, 0, 3.0F);
   });
   public static final RegistryObject<Block> SHINY_STONE_ORE = registerBlock("shiny_stone_ore", () -> {
      return new EvolutionStoneOreBlock(EnumEvolutionStone.Shinystone, 14, 3.0F);
   });
   public static final RegistryObject<Block> THUNDER_STONE_ORE = registerBlock("thunder_stone_ore", () -> {
      return new EvolutionStoneOreBlock(EnumEvolutionStone.Thunderstone, 3, 3.0F);
   });
   public static final RegistryObject<Block> LEAF_STONE_ORE = registerBlock("leaf_stone_ore", () -> {
      return new EvolutionStoneOreBlock(EnumEvolutionStone.Leafstone, 0, 3.0F);
   });
   public static final RegistryObject<Block> WATER_STONE_ORE = registerBlock("water_stone_ore", () -> {
      return new EvolutionStoneOreBlock(EnumEvolutionStone.Waterstone, 0, 3.0F);
   });
   public static final RegistryObject<Block> FIRE_STONE_ORE = registerBlock("fire_stone_ore", () -> {
      return new EvolutionStoneOreBlock(EnumEvolutionStone.Firestone, 6, 3.0F);
   });
   public static final RegistryObject<Block> SUN_STONE_ORE = registerBlock("sun_stone_ore", () -> {
      return new EvolutionStoneOreBlock(EnumEvolutionStone.Sunstone, 14, 3.0F);
   });
   public static final RegistryObject<Block> DUSK_STONE_ORE = registerBlock("dusk_stone_ore", () -> {
      return new EvolutionStoneOreBlock(EnumEvolutionStone.Duskstone, 3, 3.0F);
   });
   public static final RegistryObject<Block> DAWN_STONE_ORE = registerBlock("dawn_stone_ore", () -> {
      return new EvolutionStoneOreBlock(EnumEvolutionStone.Dawnstone, 3, 3.0F);
   });
   /**
    * Silver and platinum ore on the next two lines are also built by BauxiteOreBlock::new, so all
    * three share that class's code and differ here only by registry name.
    */
   public static final RegistryObject<Block> BAUXITE_ORE = registerBlock("bauxite_ore", BauxiteOreBlock::new);
   public static final RegistryObject<Block> SILVER_ORE = registerBlock("silver_ore", BauxiteOreBlock::new);
   public static final RegistryObject<Block> PLATINUM_ORE = registerBlock("platinum_ore", BauxiteOreBlock::new);
   /**
    * The three metal blocks build identical but separate Properties, each passing 8.5F to
    * m_60978_. Changing one supplier does not affect the other two.
    */
   public static final RegistryObject<Block> ALUMINIUM_BLOCK = registerBlock("aluminium_block", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60978_(8.5F));
   });
   public static final RegistryObject<Block> SILVER_BLOCK = registerBlock("silver_block", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60978_(8.5F));
   });
   public static final RegistryObject<Block> PLATINUM_BLOCK = registerBlock("platinum_block", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60978_(8.5F));
   });
   public static final RegistryObject<Block> FOSSIL = registerBlock("fossil", FossilBlock::new);
   /**
    * The ruins and temple blocks are plain vanilla Block instances, not PixelmonBlock. Each builds
    * its own Properties with 5.0F passed to m_60978_.
    */
   public static final RegistryObject<Block> RUINS_WALL = registerBlock("ruins_wall", () -> {
      return new Block(Properties.m_284310_().m_60978_(5.0F));
   });
   public static final RegistryObject<Block> DUSTY_RUINS_WALL = registerBlock("dusty_ruins_wall", () -> {
      return new Block(Properties.m_284310_().m_60978_(5.0F));
   });
   public static final RegistryObject<Block> TEMPLE_BLOCK = registerBlock("temple_block", () -> {
      return new Block(Properties.m_284310_().m_60978_(5.0F));
   });
   public static final RegistryObject<Block> TEMPLE_BRICK = registerBlock("temple_brick", () -> {
      return new Block(Properties.m_284310_().m_60978_(5.0F));
   });
   /**
    * Both pillar variants add an m_60955_ call before the 5.0F call, one the solid ruins and
    * temple blocks above do not make.
    */
   public static final RegistryObject<Block> TEMPLE_PILLAR = registerBlock("temple_pillar", () -> {
      return new TemplePillarBlock(Properties.m_284310_().m_60955_().m_60978_(5.0F));
   });
   public static final RegistryObject<Block> TEMPLE_PILLAR_FRACTURED = registerBlock("temple_pillar_fractured", () -> {
      return new TemplePillarBlock(Properties.m_284310_().m_60955_().m_60978_(5.0F));
   });
   /**
    * From here the machines use registerBlockPixelmon, so their items are PixelmonBlockItem
    * instances built with the two-argument constructor, without a BEWLR.
    */
   public static final RegistryObject<Block> COOKING_POT = registerBlockPixelmon("cooking_pot", CookingPotBlock::new);
   public static final RegistryObject<Block> INFUSER = registerBlockPixelmon("infuser", InfuserBlock::new);
   public static final RegistryObject<Block> FOSSIL_MACHINE = registerBlockPixelmon("fossil_machine", FossilMachineBlock::new);
   public static final RegistryObject<Block> FOSSIL_CLEANER = registerBlockPixelmon("fossil_cleaner", FossilCleanerBlock::new);
   public static final RegistryObject<Block> CLONING_MACHINE = registerBlockPixelmon("cloning_machine", CloningMachineBlock::new);
   /**
    * The registry name is moss_rock while the field is MOSSY_ROCK; name-based lookups must use
    * moss_rock.
    */
   public static final RegistryObject<Block> MOSSY_ROCK = registerBlock("moss_rock", () -> {
      return new EvolutionRockBlock(EvolutionRockType.MOSSY_ROCK);
   });
   public static final RegistryObject<Block> ICE_ROCK = registerBlock("ice_rock", () -> {
      return new EvolutionRockBlock(EvolutionRockType.ICE_ROCK);
   });
   /**
    * The supplier reads TEMPLE_BLOCK.get() when it runs, not when this field is initialised. It
    * relies on temple_block having been registered, and therefore constructed, before
    * temple_stairs, which holds because DeferredRegister creates entries in the order they were
    * added.
    */
   public static final RegistryObject<Block> TEMPLE_STAIRS = registerBlock("temple_stairs", () -> {
      return new StairBlock((Supplier<BlockState>)((Block)TEMPLE_BLOCK.get())::m_49966_, Properties.m_284310_().m_60978_(5.0F));
   });
   /**
    * Both temple stairs pass a Supplier<BlockState>, not a state, and the cast selects that
    * StairBlock overload. The receiver of the method reference, TEMPLE_BRICK.get(), is evaluated
    * as soon as this supplier runs, so temple_brick must already exist. It is declared earlier.
    */
   public static final RegistryObject<Block> TEMPLE_BRICK_STAIRS = registerBlock("temple_brick_stairs", () -> {
      return new StairBlock((Supplier<BlockState>)((Block)TEMPLE_BRICK.get())::m_49966_, Properties.m_284310_().m_60978_(5.0F));
   });
   /**
    * The temple slabs copy nothing from the temple blocks. They repeat the same 5.0F in their own
    * Properties, so a change to temple_block does not reach them.
    */
   public static final RegistryObject<Block> TEMPLE_SLAB = registerBlock("temple_slab", () -> {
      return new SlabBlock(Properties.m_284310_().m_60978_(5.0F));
   });
   public static final RegistryObject<Block> TEMPLE_BRICK_SLAB = registerBlock("temple_brick_slab", () -> {
      return new SlabBlock(Properties.m_284310_().m_60978_(5.0F));
   });
   /**
    * These five blocks take no constructor arguments. Each gets a plain BlockItem through
    * registerBlock, unlike the machines above.
    */
   public static final RegistryObject<Block> ELEVATOR = registerBlock("elevator", ElevatorBlock::new);
   public static final RegistryObject<Block> WARP_PLATE = registerBlock("warp_plate", WarpPlateBlock::new);
   public static final RegistryObject<Block> MOVEMENT_PLATE = registerBlock("movement_plate", MovementPlateBlock::new);
   public static final RegistryObject<Block> STICK_PLATE = registerBlock("stick_plate", StickPlateBlock::new);
   public static final RegistryObject<Block> TIMED_FALL = registerBlock("timed_fall", TimedFallBlock::new);
   /**
    * The three bird shrines share ShrineBlock and differ only in the ShrineType passed. All three
    * are given m_110463_ in setRenderLayers.
    */
   public static final RegistryObject<Block> ARTICUNO_SHRINE = registerBlockPixelmon("articuno_shrine", () -> {
      return new ShrineBlock(ShrineType.ARTICUNO);
   });
   public static final RegistryObject<Block> ZAPDOS_SHRINE = registerBlockPixelmon("zapdos_shrine", () -> {
      return new ShrineBlock(ShrineType.ZAPDOS);
   });
   public static final RegistryObject<Block> MOLTRES_SHRINE = registerBlockPixelmon("moltres_shrine", () -> {
      return new ShrineBlock(ShrineType.MOLTRES);
   });
   /**
    * ilex_shrine and timespace_altar have their own classes. Only timespace_altar is named in
    * setRenderLayers.
    */
   public static final RegistryObject<Block> ILEX_SHRINE = registerBlockPixelmon("ilex_shrine", IlexShrineBlock::new);
   public static final RegistryObject<Block> TIMESPACE_ALTAR = registerBlockPixelmon("timespace_altar", TimespaceAltarBlock::new);
   /**
    * The chest item is rendered through the supplied BEWLR. The renderer is passed as a supplier
    * so the client-side object is not touched while blocks are being registered.
    */
   public static final RegistryObject<Block> POKE_CHEST = registerBlockWithISTER("poke_chest", () -> {
      return new PokeChestBlock(EnumPokeChestType.POKEBALL);
   }, () -> {
      return PixelmonBEWLRs.CHEST_ISTER;
   });
   /**
    * The four chests pass the same PixelmonBEWLRs.CHEST_ISTER reference through their BEWLR
    * suppliers; only the EnumPokeChestType passed to PokeChestBlock differs.
    */
   public static final RegistryObject<Block> ULTRA_CHEST = registerBlockWithISTER("ultra_chest", () -> {
      return new PokeChestBlock(EnumPokeChestType.ULTRABALL);
   }, () -> {
      return PixelmonBEWLRs.CHEST_ISTER;
   });
   public static final RegistryObject<Block> MASTER_CHEST = registerBlockWithISTER("master_chest", () -> {
      return new PokeChestBlock(EnumPokeChestType.MASTERBALL);
   }, () -> {
      return PixelmonBEWLRs.CHEST_ISTER;
   });
   public static final RegistryObject<Block> BEAST_CHEST = registerBlockWithISTER("beast_chest", () -> {
      return new PokeChestBlock(EnumPokeChestType.BEASTBALL);
   }, () -> {
      return PixelmonBEWLRs.CHEST_ISTER;
   });
   /**
    * Gets a plain BlockItem, and is the first block that setRenderLayers assigns a layer to.
    */
   public static final RegistryObject<Block> PIXELMON_SPAWNER = registerBlock("pixelmon_spawner", PixelmonSpawnerBlock::new);
   /**
    * Blocks registered through registerBlockNoItem have no BlockItem, so getItemFromBlock-style
    * lookups and creative listings need another source for them.
    */
   public static final RegistryObject<Block> TEMPORARY_LIGHT = registerBlockNoItem("temporary_light", TemporaryLightBlock::new);
   /**
    * The four hidden blocks each wrap their own class and get a plain BlockItem, unlike
    * temporary_light just above.
    */
   public static final RegistryObject<Block> HIDDEN_CUBE = registerBlock("hidden_cube", HiddenCubeBlock::new);
   public static final RegistryObject<Block> HIDDEN_IRON_DOOR = registerBlock("hidden_iron_door", HiddenIronDoorBlock::new);
   public static final RegistryObject<Block> HIDDEN_WOODEN_DOOR = registerBlock("hidden_wooden_door", HiddenWoodenDoorBlock::new);
   public static final RegistryObject<Block> HIDDEN_PRESSURE_PLATE = registerBlock("hidden_pressure_plate", HiddenPressurePlateBlock::new);
   public static final RegistryObject<Block> MUSIC_BLOCK = registerBlock("music_block", MusicBlock::new);
   public static final RegistryObject<Block> POKE_GRASS = registerBlock("poke_grass", () -> {
      // The extra true argument is passed only for poke_grass among these plain PixelmonBlocks.
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56740_), true);
   });
   /**
    * Uses the same sound constant as poke_grass but the one-argument PixelmonBlock constructor.
    */
   public static final RegistryObject<Block> POKE_DIRT = registerBlock("poke_dirt", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56740_));
   });
   /**
    * poke_sand and its eight corner and side variants are identical in code. Each supplier builds
    * fresh Properties with the same sound constant, so they differ only in registry name.
    */
   public static final RegistryObject<Block> POKE_SAND = registerBlock("poke_sand", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56746_));
   });
   public static final RegistryObject<Block> POKE_SAND_CORNER_1 = registerBlock("poke_sand_corner1", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56746_));
   });
   public static final RegistryObject<Block> POKE_SAND_CORNER_2 = registerBlock("poke_sand_corner2", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56746_));
   });
   public static final RegistryObject<Block> POKE_SAND_CORNER_3 = registerBlock("poke_sand_corner3", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56746_));
   });
   public static final RegistryObject<Block> POKE_SAND_CORNER_4 = registerBlock("poke_sand_corner4", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56746_));
   });
   public static final RegistryObject<Block> POKE_SAND_SIDE_1 = registerBlock("poke_sand_side1", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56746_));
   });
   public static final RegistryObject<Block> POKE_SAND_SIDE_2 = registerBlock("poke_sand_side2", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56746_));
   });
   public static final RegistryObject<Block> POKE_SAND_SIDE_3 = registerBlock("poke_sand_side3", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56746_));
   });
   public static final RegistryObject<Block> POKE_SAND_SIDE_4 = registerBlock("poke_sand_side4", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56746_));
   });
   public static final RegistryObject<Block> RUBY_ORE = registerBlock("ruby_ore", () -> {
      // setBase and setDeviant return the block itself, so the configured instance is what the
      // supplier returns. The values 2 and 3 are passed as given.
      return (new GenericOreBlock(Properties.m_284310_().m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56742_))).setBase(2).setDeviant(3);
   });
   public static final RegistryObject<Block> SAPPHIRE_ORE = registerBlock("sapphire_ore", () -> {
      return (new GenericOreBlock(Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56742_))).setBase(2).setDeviant(3);
   });
   public static final RegistryObject<Block> AMETHYST_ORE = registerBlock("amethyst_ore", () -> {
      return (new GenericOreBlock(Properties.m_284310_().m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56742_))).setBase(2).setDeviant(3);
   });
   public static final RegistryObject<Block> CRYSTAL_ORE = registerBlock("crystal_ore", () -> {
      return (new GenericOreBlock(Properties.m_284310_().m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56742_))).setBase(2).setDeviant(3);
   });
   /**
    * Silicon ore is a plain PixelmonBlock, not a GenericOreBlock, so it gets no setBase or
    * setDeviant values even though its Properties match the gem ores.
    */
   public static final RegistryObject<Block> SILICON_ORE = registerBlock("silicon_ore", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56742_));
   });
   /**
    * The four gem storage blocks repeat the gem-ore chain but end with the sound constant f_56743_
    * instead of f_56742_.
    */
   public static final RegistryObject<Block> RUBY_BLOCK = registerBlock("ruby_block", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56743_));
   });
   public static final RegistryObject<Block> SAPPHIRE_BLOCK = registerBlock("sapphire_block", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56743_));
   });
   public static final RegistryObject<Block> AMETHYST_BLOCK = registerBlock("amethyst_block", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56743_));
   });
   public static final RegistryObject<Block> CRYSTAL_BLOCK = registerBlock("crystal_block", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56743_));
   });
   /**
    * Unlike the gem blocks, this chain drops the two-float m_60913_ call and passes 8.5F to
    * m_60978_, the value the metal blocks use.
    */
   public static final RegistryObject<Block> SILICON_BLOCK = registerBlock("silicon_block", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60999_().m_60918_(SoundType.f_56743_).m_60978_(8.5F));
   });
   /**
    * Shingles and their two corner variants share one sound constant and 0.5F. Each gets its own
    * plain BlockItem.
    */
   public static final RegistryObject<Block> SHINGLES = registerBlock("shingles", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60978_(0.5F));
   });
   public static final RegistryObject<Block> SHINGLES_CORNER_1 = registerBlock("shingles_corner1", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60978_(0.5F));
   });
   public static final RegistryObject<Block> SHINGLES_CORNER_2 = registerBlock("shingles_corner2", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60978_(0.5F));
   });
   /**
    * From here to poke_center_sign the building blocks all use f_56736_ and 0.5F. They differ only
    * in name and in whether an item is registered.
    */
   public static final RegistryObject<Block> OUTSIDE_WALL = registerBlock("outside_wall", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F));
   });
   public static final RegistryObject<Block> INSIDE_WALL = registerBlock("inside_wall", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F));
   });
   public static final RegistryObject<Block> INSIDE_WALL_MOULDING = registerBlock("inside_wall_moulding", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F));
   });
   /**
    * tree_top and tree_bottom get no BlockItem, although their Properties match the neighbouring
    * wall and floor blocks that do.
    */
   public static final RegistryObject<Block> TREE_TOP = registerBlockNoItem("tree_top", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F));
   });
   public static final RegistryObject<Block> TREE_BOTTOM = registerBlockNoItem("tree_bottom", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F));
   });
   public static final RegistryObject<Block> WOODEN_FLOORING = registerBlock("wooden_flooring", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F));
   });
   public static final RegistryObject<Block> POKE_MART_SIGN = registerBlock("poke_mart_sign", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F));
   });
   public static final RegistryObject<Block> POKE_CENTER_SIGN = registerBlock("poke_center_sign", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F));
   });
   public static final RegistryObject<Block> WINDOW_1 = registerBlock("window1", () -> {
      // The always-false predicate is applied to every state, level and position.
      return new WindowBlock(Properties.m_284310_().m_60918_(SoundType.f_56744_).m_60955_().m_60978_(0.5F).m_60971_((state, level, pos) -> {
         return false;
      }));
   });
   /**
    * Identical to window1. Both windows are also assigned m_110463_ in setRenderLayers.
    */
   public static final RegistryObject<Block> WINDOW_2 = registerBlock("window2", () -> {
      return new WindowBlock(Properties.m_284310_().m_60918_(SoundType.f_56744_).m_60955_().m_60978_(0.5F).m_60971_((state, level, pos) -> {
         return false;
      }));
   });
   public static final RegistryObject<Block> SANDY_GRASS = registerBlock("sandy_grass", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56746_).m_60978_(0.5F));
   });
   public static final RegistryObject<Block> ROCK = registerBlock("rock", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60978_(0.5F));
   });
   /**
    * cave_rock here is a plain PixelmonBlock. The separate spawner_cave_rock further down is the
    * SpawnerCaveRockBlock.
    */
   public static final RegistryObject<Block> CAVE_ROCK = registerBlock("cave_rock", () -> {
      return new PixelmonBlock(Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60978_(0.5F));
   });
   /**
    * Most of the furniture and multi-part blocks from here to fridge use registerBlockPixelmon.
    * boulder and trash_can are the exceptions and get plain BlockItems.
    */
   public static final RegistryObject<Block> BRIDGE_BLOCK = registerBlockPixelmon("bridge_block", BridgeBlock::new);
   public static final RegistryObject<Block> TREE = registerBlockPixelmon("tree", TreeBlock::new);
   public static final RegistryObject<Block> BOULDER = registerBlock("boulder", BoulderBlock::new);
   /**
    * box and cluttered_box both come from BoxBlock::new with no arguments, so the registry name is
    * the only difference between them here.
    */
   public static final RegistryObject<Block> BOX = registerBlockPixelmon("box", BoxBlock::new);
   public static final RegistryObject<Block> CLUTTERED_BOX = registerBlockPixelmon("cluttered_box", BoxBlock::new);
   public static final RegistryObject<Block> GLASS_TABLE = registerBlockPixelmon("glass_table", GlassTableBlock::new);
   public static final RegistryObject<Block> TRASH_CAN = registerBlock("trash_can", TrashCanBlock::new);
   /**
    * The three televisions are separate classes: tv is OldTVBlock, tv2 is SmallTVBlock and tv3 is
    * LargeTVBlock.
    */
   public static final RegistryObject<Block> TV = registerBlockPixelmon("tv", OldTVBlock::new);
   public static final RegistryObject<Block> TV2 = registerBlockPixelmon("tv2", SmallTVBlock::new);
   public static final RegistryObject<Block> TV3 = registerBlockPixelmon("tv3", LargeTVBlock::new);
   public static final RegistryObject<Block> FOSSIL_DISPLAY = registerBlockPixelmon("fossil_display", FossilDisplayBlock::new);
   public static final RegistryObject<Block> END_TABLE = registerBlockPixelmon("end_table", EndTableBlock::new);
   /**
    * Six bench names all use BenchBlock::new with no wood argument, so the variants differ only by
    * registry name.
    */
   public static final RegistryObject<Block> BENCH = registerBlockPixelmon("bench", BenchBlock::new);
   public static final RegistryObject<Block> BIRCH_BENCH = registerBlockPixelmon("birch_bench", BenchBlock::new);
   public static final RegistryObject<Block> ACACIA_BENCH = registerBlockPixelmon("acacia_bench", BenchBlock::new);
   public static final RegistryObject<Block> JUNGLE_BENCH = registerBlockPixelmon("jungle_bench", BenchBlock::new);
   public static final RegistryObject<Block> SPRUCE_BENCH = registerBlockPixelmon("spruce_bench", BenchBlock::new);
   public static final RegistryObject<Block> DARK_OAK_BENCH = registerBlockPixelmon("dark_oak_bench", BenchBlock::new);
   /**
    * The registry names lightworkplace and darkworkplace have no underscore, unlike the field
    * names; name lookups must match them exactly.
    */
   public static final RegistryObject<Block> LIGHT_WORKPLACE = registerBlockPixelmon("lightworkplace", WorkplaceBlock::new);
   public static final RegistryObject<Block> DARK_WORKPLACE = registerBlockPixelmon("darkworkplace", WorkplaceBlock::new);
   public static final RegistryObject<Block> FRIDGE = registerBlockPixelmon("fridge", FridgeBlock::new);
   /**
    * A vanilla FurnaceBlock registered with a PixelmonBlockItem. Its own Properties chain passes
    * 0.5F and ends with m_60955_.
    */
   public static final RegistryObject<Block> OVEN = registerBlockPixelmon("oven", () -> {
      return new FurnaceBlock(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56743_).m_60955_());
   });
   public static final RegistryObject<Block> PICKET_FENCE = registerBlockPixelmon("picket_fence", PicketFenceBlock::new);
   /**
    * These two spawning blocks come from the spawning package. pixelmon_grass is named in
    * setRenderLayers; spawner_cave_rock is not.
    */
   public static final RegistryObject<Block> PIXELMON_GRASS = registerBlock("pixelmon_grass", PixelmonGrassBlock::new);
   public static final RegistryObject<Block> SPAWNER_CAVE_ROCK = registerBlock("spawner_cave_rock", SpawnerCaveRockBlock::new);
   /**
    * Fan, washing machine and, further down, mower are the machines that setRenderLayers names
    * individually.
    */
   public static final RegistryObject<Block> FAN = registerBlockPixelmon("fan", FanBlock::new);
   public static final RegistryObject<Block> WASHING_MACHINE = registerBlockPixelmon("washing_machine", WashingMachineBlock::new);
   /**
    * ultra_deep_crystal and ultra_deep_crying_crystal both use DeepSeaCrystalBlock::new, so only
    * the name tells them apart here.
    */
   public static final RegistryObject<Block> ULTRA_DEEP_CRYSTAL = registerBlock("ultra_deep_crystal", DeepSeaCrystalBlock::new);
   /**
    * The m_60991_ predicate returns true for every state, level and position. This kelp has an
    * item; ultra_deep_kelp_plant further down shares its light function and predicate but has
    * none.
    */
   public static final RegistryObject<Block> ULTRA_DEEP_KELP = registerBlock("ultra_deep_kelp", () -> {
      // The light emission function ignores the state, so every state of this block emits level 5.
      return new UltraDeepKelp(Properties.m_284310_().m_60910_().m_60977_().m_60953_((blockState) -> {
         return 5;
      }).m_60991_((state, level, pos) -> {
         return true;
      }).m_60966_().m_60918_(SoundType.f_56752_));
   });
   /**
    * Has an item. The tall seagrass on the next entry uses the same Properties chain but
    * registerBlockNoItem.
    */
   public static final RegistryObject<Block> ULTRA_DEEP_SEAGRASS = registerBlock("ultra_deep_seagrass", () -> {
      return new UltraDeepSeaGrass(Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56752_));
   });
   public static final RegistryObject<Block> ULTRA_DEEP_SEAGRASS_TALL = registerBlockNoItem("ultra_deep_tall_seagrass", () -> {
      return new UltraDeepTallSeaGrass(Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56752_));
   });
   /**
    * A vanilla SeaPickleBlock whose only custom part is the light function inside it; it gets a
    * plain BlockItem.
    */
   public static final RegistryObject<Block> ULTRA_DEEP_SEA_PICKLE = registerBlock("ultra_deep_sea_pickle", () -> {
      return new SeaPickleBlock(Properties.m_284310_().m_60953_((state) -> {
         // Light is 0 when the SeaPickleBlock check on the state holds. Otherwise it is 3 plus 3
         // per pickle in the state's count property: 1 pickle gives 6, 4 pickles give 15.
         return !SeaPickleBlock.m_56132_(state) ? 3 + 3 * (Integer)state.m_61143_(SeaPickleBlock.f_56074_) : 0;
      }).m_60918_(SoundType.f_56750_).m_60955_());
   });
   /**
    * Compared with ultra_deep_kelp, this chain keeps m_60910_ but omits the m_60977_ call; the
    * rest matches.
    */
   public static final RegistryObject<Block> ULTRA_DEEP_KELP_PLANT = registerBlockNoItem("ultra_deep_kelp_plant", () -> {
      return new UltraDeepKelpBlock(Properties.m_284310_().m_60910_().m_60953_((blockState) -> {
         return 5;
      }).m_60991_((state, level, pos) -> {
         return true;
      }).m_60966_().m_60918_(SoundType.f_56752_));
   });
   public static final RegistryObject<Block> ULTRA_DEEP_CRYING_CRYSTAL = registerBlock("ultra_deep_crying_crystal", DeepSeaCrystalBlock::new);
   /**
    * Clay and gravel both use DeepSeaShovelableBlock::new with no arguments.
    */
   public static final RegistryObject<Block> ULTRA_DEEP_CLAY = registerBlock("ultra_deep_clay", DeepSeaShovelableBlock::new);
   public static final RegistryObject<Block> ULTRA_DEEP_GRAVEL = registerBlock("ultra_deep_gravel", DeepSeaShovelableBlock::new);
   /**
    * Builds its own Properties, passing 1.5F and 6.0F to m_60913_, rather than copying
    * ultra_space_stone.
    */
   public static final RegistryObject<Block> CHISELED_ULTRA_SPACE_STONE = registerBlock("chiseled_ultra_space_stone", () -> {
      return new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F));
   });
   /**
    * Six later suppliers call ULTRA_SPACE_STONE.get(): the stone wall, stairs and slab and the
    * polished wall, stairs and slab. This declaration must stay ahead of all of them.
    */
   public static final RegistryObject<Block> ULTRA_SPACE_STONE = registerBlock("ultra_space_stone", UltraSpaceStone::new);
   public static final RegistryObject<Block> ULTRA_SPACE_STONE_WALL = registerBlock("ultra_space_stone_wall", () -> {
      // The wall copies its properties from ULTRA_SPACE_STONE at construction time, so
      // ultra_space_stone must be registered before this entry. It is, because it is declared on
      // the line above.
      return new WallBlock(Properties.m_60926_((BlockBehaviour)ULTRA_SPACE_STONE.get()));
   });
   public static final RegistryObject<Block> ULTRA_SPACE_STONE_STAIRS = registerBlock("ultra_space_stone_stairs", () -> {
      // Both the base state and the copied properties come from ULTRA_SPACE_STONE. Changing that
      // block's properties changes the stairs too.
      return new StairBlock(((Block)ULTRA_SPACE_STONE.get()).m_49966_(), Properties.m_60926_((BlockBehaviour)ULTRA_SPACE_STONE.get()));
   });
   /**
    * Copies Properties only, since SlabBlock takes no base state, unlike the stairs above.
    */
   public static final RegistryObject<Block> ULTRA_SPACE_STONE_SLAB = registerBlock("ultra_space_stone_slab", () -> {
      return new SlabBlock(Properties.m_60926_((BlockBehaviour)ULTRA_SPACE_STONE.get()));
   });
   /**
    * Builds fresh Properties rather than copying the stone. The 20 and true are passed to
    * ButtonBlock as given, together with BlockSetType.f_271479_.
    */
   public static final RegistryObject<Block> ULTRA_SPACE_STONE_BUTTON = registerBlock("ultra_space_stone_button", () -> {
      return new ButtonBlock(Properties.m_284310_().m_60910_().m_60978_(0.5F), BlockSetType.f_271479_, 20, true);
   });
   /**
    * Uses Sensitivity.MOBS, while the wooden pressure plates further down use
    * Sensitivity.EVERYTHING.
    */
   public static final RegistryObject<Block> ULTRA_SPACE_STONE_PRESSURE_PLATE = registerBlock("ultra_space_stone_pressure_plate", () -> {
      return new PressurePlateBlock(Sensitivity.MOBS, Properties.m_284310_().m_60999_().m_60910_().m_60978_(0.5F), BlockSetType.f_271479_);
   });
   /**
    * Must stay declared ahead of the cobblestone stairs and wall, whose suppliers call
    * ULTRA_SPACE_COBBLESTONE.get().
    */
   public static final RegistryObject<Block> ULTRA_SPACE_COBBLESTONE = registerBlock("ultra_space_cobblestone", () -> {
      return new Block(Properties.m_284310_().m_60999_().m_60913_(2.0F, 6.0F));
   });
   /**
    * The cobblestone slab copies nothing; it repeats the 2.0F and 6.0F of the cobblestone in its
    * own Properties.
    */
   public static final RegistryObject<Block> ULTRA_SPACE_COBBLESTONE_SLAB = registerBlock("ultra_space_cobblestone_slab", () -> {
      return new SlabBlock(Properties.m_284310_().m_60999_().m_60913_(2.0F, 6.0F));
   });
   public static final RegistryObject<Block> ULTRA_SPACE_COBBLESTONE_STAIRS = registerBlock("ultra_space_cobblestone_stairs", () -> {
      // These cobblestone variants copy from ULTRA_SPACE_COBBLESTONE, which is declared, and so
      // registered, earlier.
      return new StairBlock(((Block)ULTRA_SPACE_COBBLESTONE.get()).m_49966_(), Properties.m_60926_((BlockBehaviour)ULTRA_SPACE_COBBLESTONE.get()));
   });
   public static final RegistryObject<Block> ULTRA_SPACE_COBBLESTONE_WALL = registerBlock("ultra_space_cobblestone_wall", () -> {
      return new WallBlock(Properties.m_60926_((BlockBehaviour)ULTRA_SPACE_COBBLESTONE.get()));
   });
   public static final RegistryObject<Block> ULTRA_SPACE_COBBLESTONE_BUTTON = registerBlock("ultra_space_cobblestone_button", () -> {
      return new ButtonBlock(Properties.m_284310_().m_60910_().m_60978_(0.5F), BlockSetType.f_271479_, 20, true);
   });
   public static final RegistryObject<Block> ULTRA_SPACE_COBBLESTONE_PRESSURE_PLATE = registerBlock("ultra_space_cobblestone_pressure_plate", () -> {
      return new PressurePlateBlock(Sensitivity.MOBS, Properties.m_284310_().m_60999_().m_60910_().m_60978_(0.5F), BlockSetType.f_271479_);
   });
   public static final RegistryObject<Block> POLISHED_ULTRA_SPACE_STONE = registerBlock("polished_ultra_space_stone", UltraSpaceStone::new);
   public static final RegistryObject<Block> POLISHED_ULTRA_SPACE_STONE_WALL = registerBlock("polished_ultra_space_stone_wall", () -> {
      // The polished variants copy their properties and base state from ULTRA_SPACE_STONE, not
      // from POLISHED_ULTRA_SPACE_STONE.
      return new WallBlock(Properties.m_60926_((BlockBehaviour)ULTRA_SPACE_STONE.get()));
   });
   public static final RegistryObject<Block> POLISHED_ULTRA_SPACE_STONE_STAIRS = registerBlock("polished_ultra_space_stone_stairs", () -> {
      return new StairBlock(((Block)ULTRA_SPACE_STONE.get()).m_49966_(), Properties.m_60926_((BlockBehaviour)ULTRA_SPACE_STONE.get()));
   });
   public static final RegistryObject<Block> POLISHED_ULTRA_SPACE_STONE_SLAB = registerBlock("polished_ultra_space_stone_slab", () -> {
      return new SlabBlock(Properties.m_60926_((BlockBehaviour)ULTRA_SPACE_STONE.get()));
   });
   /**
    * The registry name is ultra_deep_stone. ultra_desert_sandstone and ultra_desert_gilded_sand
    * also come from UltraSpaceStone::new; of these four, only ultra_desert_sand uses
    * UltraSpaceSand.
    */
   public static final RegistryObject<Block> ULTRA_DEEP_SEA_STONE = registerBlock("ultra_deep_stone", UltraSpaceStone::new);
   public static final RegistryObject<Block> ULTRA_DESERT_SANDSTONE = registerBlock("ultra_desert_sandstone", UltraSpaceStone::new);
   public static final RegistryObject<Block> ULTRA_DESERT_SAND = registerBlock("ultra_desert_sand", UltraSpaceSand::new);
   public static final RegistryObject<Block> ULTRA_DESERT_GILDED_SAND = registerBlock("ultra_desert_gilded_sand", UltraSpaceStone::new);
   /**
    * Cut and chiseled sandstone pass 1.5F to m_60978_, while smooth sandstone and the cut slab
    * pass 2.0F and 6.0F to m_60913_.
    */
   public static final RegistryObject<Block> ULTRA_DESERT_CUT_SANDSTONE = registerBlock("ultra_desert_cut_sandstone", () -> {
      return new Block(Properties.m_284310_().m_60999_().m_60978_(1.5F));
   });
   public static final RegistryObject<Block> ULTRA_DESERT_CUT_SANDSTONE_SLAB = registerBlock("ultra_desert_cut_sandstone_slab", () -> {
      return new SlabBlock(Properties.m_284310_().m_60999_().m_60913_(2.0F, 6.0F));
   });
   public static final RegistryObject<Block> ULTRA_DESERT_CHISELED_SANDSTONE = registerBlock("ultra_desert_chiseled_sandstone", () -> {
      return new Block(Properties.m_284310_().m_60999_().m_60978_(1.5F));
   });
   public static final RegistryObject<Block> ULTRA_DESERT_SMOOTH_SANDSTONE = registerBlock("ultra_desert_smooth_sandstone", () -> {
      return new Block(Properties.m_284310_().m_60999_().m_60913_(2.0F, 6.0F));
   });
   public static final RegistryObject<Block> ULTRA_DESERT_SMOOTH_SANDSTONE_STAIRS = registerBlock("ultra_desert_smooth_sandstone_stairs", () -> {
      // This copies the properties of a vanilla block from Blocks, which is already built when
      // this supplier runs, then overrides the strength with 1.5.
      return new StairBlock(Blocks.f_50471_.m_49966_(), Properties.m_60926_(Blocks.f_50471_).m_60999_().m_60978_(1.5F));
   });
   /**
    * Copies the same vanilla Blocks constant as the stairs above, then makes the same two later
    * calls.
    */
   public static final RegistryObject<Block> ULTRA_DESERT_SMOOTH_SANDSTONE_SLAB = registerBlock("ultra_desert_smooth_sandstone_slab", () -> {
      return new SlabBlock(Properties.m_60926_(Blocks.f_50471_).m_60999_().m_60978_(1.5F));
   });
   /**
    * The wall and stairs of plain ultra desert sandstone copy a different vanilla constant,
    * Blocks.f_50062_, rather than the Pixelmon sandstone registered above.
    */
   public static final RegistryObject<Block> ULTRA_DESERT_SANDSTONE_WALL = registerBlock("ultra_desert_sandstone_wall", () -> {
      return new WallBlock(Properties.m_60926_(Blocks.f_50062_).m_60999_());
   });
   public static final RegistryObject<Block> ULTRA_DESERT_SANDSTONE_SLAB = registerBlock("ultra_desert_sandstone_slab", () -> {
      return new SlabBlock(Properties.m_284310_().m_60999_().m_60913_(2.0F, 6.0F).m_60999_());
   });
   public static final RegistryObject<Block> ULTRA_DESERT_SANDSTONE_STAIRS = registerBlock("ultra_desert_sandstone_stairs", () -> {
      return new StairBlock(Blocks.f_50062_.m_49966_(), Properties.m_60926_(Blocks.f_50062_).m_60978_(1.5F).m_60999_());
   });
   public static final RegistryObject<Block> ULTRA_DESERT_CACTUS = registerBlock("ultra_desert_cactus", () -> {
      // The strength is set twice; the later value of 1.5 is the one that remains on the
      // properties.
      return new UltraDesertCactus(Properties.m_284310_().m_60977_().m_60978_(0.4F).m_60918_(SoundType.f_56745_).m_60999_().m_60978_(1.5F));
   });
   /**
    * Each ultra wood set registers log, wood, leaves, sapling, planks, door, trapdoor, stripped
    * log and wood, standing and wall sign, fence, gate, button, pressure plate, slab and stairs;
    * jungle also adds a vine after its planks. Only the log is a LogBlock; the wood and both
    * stripped variants are vanilla RotatedPillarBlock.
    */
   public static final RegistryObject<Block> ULTRA_GINGKO_LOG = registerBlock("ultra_gingko_log", () -> {
      return new LogBlock(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_));
   });
   public static final RegistryObject<Block> ULTRA_GINGKO_WOOD = registerBlock("ultra_gingko_wood", () -> {
      return new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_));
   });
   /**
    * The m_60960_ and m_60971_ predicates return false for every state, level and position. The
    * same pair appears on the apricorn log and on the apricorn and berry leaves.
    */
   public static final RegistryObject<Block> ULTRA_GINGKO_LEAVES = registerBlock("ultra_gingko_leaves", () -> {
      return new UltraLeaveBlocks(Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_().m_60960_((state, level, pos) -> {
         return false;
      }).m_60971_((state, level, pos) -> {
         return false;
      }));
   });
   public static final RegistryObject<Block> ULTRA_GINGKO_SAPLING = registerBlock("ultra_gingko_sapling", () -> {
      // A new tree-grower instance is made each time the supplier runs, and that instance is owned
      // by this sapling only.
      return new SaplingBlock(new UltraGinkgoTree(), Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_));
   });
   public static final RegistryObject<Block> ULTRA_GINGKO_PLANKS = registerBlock("ultra_gingko_planks", () -> {
      return new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_));
   });
   /**
    * In all three ultra wood sets, setRenderLayers gives doors and trapdoors m_110466_ and
    * saplings m_110463_.
    */
   public static final RegistryObject<Block> ULTRA_GINGKO_DOOR = registerBlock("ultra_gingko_door", () -> {
      return new DoorBlock(Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_(), BlockSetType.f_271198_);
   });
   /**
    * The m_60922_ predicate takes an entity type as a fourth argument and returns false for every
    * combination.
    */
   public static final RegistryObject<Block> ULTRA_GINGKO_TRAP_DOOR = registerBlock("ultra_gingko_trapdoor", () -> {
      return new TrapDoorBlock(Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_60922_((state, level, pos, entityType) -> {
         return false;
      }), BlockSetType.f_271198_);
   });
   public static final RegistryObject<Block> STRIPPED_ULTRA_GINGKO_LOG = registerBlock("stripped_ultra_gingko_log", () -> {
      return new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_));
   });
   public static final RegistryObject<Block> STRIPPED_ULTRA_GINGKO_WOOD = registerBlock("stripped_ultra_gingko_wood", () -> {
      return new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_));
   });
   public static final RegistryObject<Block> ULTRA_GINGKO_SIGN = registerBlockNoItem("ultra_gingko_sign", () -> {
      // Standing signs have no item of their own here.
      return new PixelmonStandingSignBlock(Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_), PixelmonWoodType.ULTRA_GINGKO_WOOD);
   });
   public static final RegistryObject<Block> ULTRA_GINGKO_WALL_SIGN = registerBlockNoItem("ultra_gingko_wall_sign", () -> {
      // The wall sign takes its drops from ULTRA_GINGKO_SIGN, so the standing sign must be
      // constructed first. That holds because it is declared immediately above.
      return new PixelmonWallSignBlock(Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60916_((Block)ULTRA_GINGKO_SIGN.get()), PixelmonWoodType.ULTRA_GINGKO_WOOD);
   });
   /**
    * Fence, slab and planks each pass 2.0F and 3.0F to m_60913_ in separate Properties, so none
    * reads another.
    */
   public static final RegistryObject<Block> ULTRA_GINGKO_FENCE = registerBlock("ultra_gingko_fence", () -> {
      return new FenceBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_));
   });
   /**
    * This gate passes the vanilla WoodType.f_61830_, while the elm and jungle gates pass their
    * PixelmonWoodType constants.
    */
   public static final RegistryObject<Block> ULTRA_GINGKO_FENCE_GATE = registerBlock("ultra_gingko_fence_gate", () -> {
      return new FenceGateBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_), WoodType.f_61830_);
   });
   public static final RegistryObject<Block> ULTRA_GINGKO_BUTTON = registerBlock("ultra_gingko_button", () -> {
      return new ButtonBlock(Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_), BlockSetType.f_271479_, 20, true);
   });
   public static final RegistryObject<Block> ULTRA_GINGKO_PRESSURE_PLATE = registerBlock("ultra_gingko_pressure_plate", () -> {
      return new PressurePlateBlock(Sensitivity.EVERYTHING, Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_), BlockSetType.f_271198_);
   });
   public static final RegistryObject<Block> ULTRA_GINGKO_SLAB = registerBlock("ultra_gingko_slab", () -> {
      return new SlabBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_));
   });
   public static final RegistryObject<Block> ULTRA_GINGKO_STAIRS = registerBlock("ultra_gingko_stairs", () -> {
      // The stairs copy the planks' properties, so the planks must be registered earlier, which
      // they are.
      return new StairBlock(((Block)ULTRA_GINGKO_PLANKS.get()).m_49966_(), Properties.m_60926_((BlockBehaviour)ULTRA_GINGKO_PLANKS.get()));
   });
   /**
    * The elm set follows the gingko set entry for entry. Its sapling owns a new UltraElmTree, and
    * its signs and gate use PixelmonWoodType.ULTRA_ELM_WOOD.
    */
   public static final RegistryObject<Block> ULTRA_ELM_LOG = registerBlock("ultra_elm_log", () -> {
      return new LogBlock(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_));
   });
   public static final RegistryObject<Block> ULTRA_ELM_WOOD = registerBlock("ultra_elm_wood", () -> {
      return new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_));
   });
   public static final RegistryObject<Block> ULTRA_ELM_LEAVES = registerBlock("ultra_elm_leaves", () -> {
      return new UltraLeaveBlocks(Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_().m_60960_((state, level, pos) -> {
         return false;
      }).m_60971_((state, level, pos) -> {
         return false;
      }));
   });
   public static final RegistryObject<Block> ULTRA_ELM_SAPLING = registerBlock("ultra_elm_sapling", () -> {
      return new SaplingBlock(new UltraElmTree(), Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_));
   });
   public static final RegistryObject<Block> ULTRA_ELM_PLANKS = registerBlock("ultra_elm_planks", () -> {
      return new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_));
   });
   public static final RegistryObject<Block> ULTRA_ELM_DOOR = registerBlock("ultra_elm_door", () -> {
      return new DoorBlock(Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_(), BlockSetType.f_271198_);
   });
   public static final RegistryObject<Block> ULTRA_ELM_TRAP_DOOR = registerBlock("ultra_elm_trapdoor", () -> {
      return new TrapDoorBlock(Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_60922_((state, level, pos, entityType) -> {
         return false;
      }), BlockSetType.f_271198_);
   });
   public static final RegistryObject<Block> STRIPPED_ULTRA_ELM_LOG = registerBlock("stripped_ultra_elm_log", () -> {
      return new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_));
   });
   public static final RegistryObject<Block> STRIPPED_ULTRA_ELM_WOOD = registerBlock("stripped_ultra_elm_wood", () -> {
      return new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_));
   });
   /**
    * Must stay above ultra_elm_wall_sign, whose supplier reads it through ULTRA_ELM_SIGN.get().
    */
   public static final RegistryObject<Block> ULTRA_ELM_SIGN = registerBlockNoItem("ultra_elm_sign", () -> {
      return new PixelmonStandingSignBlock(Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_), PixelmonWoodType.ULTRA_ELM_WOOD);
   });
   public static final RegistryObject<Block> ULTRA_ELM_WALL_SIGN = registerBlockNoItem("ultra_elm_wall_sign", () -> {
      return new PixelmonWallSignBlock(Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60916_((Block)ULTRA_ELM_SIGN.get()), PixelmonWoodType.ULTRA_ELM_WOOD);
   });
   public static final RegistryObject<Block> ULTRA_ELM_FENCE = registerBlock("ultra_elm_fence", () -> {
      return new FenceBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_));
   });
   public static final RegistryObject<Block> ULTRA_ELM_FENCE_GATE = registerBlock("ultra_elm_fence_gate", () -> {
      return new FenceGateBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_), PixelmonWoodType.ULTRA_ELM_WOOD);
   });
   public static final RegistryObject<Block> ULTRA_ELM_BUTTON = registerBlock("ultra_elm_button", () -> {
      return new ButtonBlock(Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_), BlockSetType.f_271198_, 20, true);
   });
   public static final RegistryObject<Block> ULTRA_ELM_PRESSURE_PLATE = registerBlock("ultra_elm_pressure_plate", () -> {
      return new PressurePlateBlock(Sensitivity.EVERYTHING, Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_), BlockSetType.f_271198_);
   });
   public static final RegistryObject<Block> ULTRA_ELM_SLAB = registerBlock("ultra_elm_slab", () -> {
      return new SlabBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_));
   });
   public static final RegistryObject<Block> ULTRA_ELM_STAIRS = registerBlock("ultra_elm_stairs", () -> {
      // ULTRA_ELM_STAIRS copies both its base state and its properties from ULTRA_GINGKO_PLANKS.
      return new StairBlock(((Block)ULTRA_GINGKO_PLANKS.get()).m_49966_(), Properties.m_60926_((BlockBehaviour)ULTRA_GINGKO_PLANKS.get()));
   });
   /**
    * The jungle set adds a VineBlock after its planks. Its stairs copy ULTRA_JUNGLE_PLANKS, which
    * is declared above them.
    */
   public static final RegistryObject<Block> ULTRA_JUNGLE_LOG = registerBlock("ultra_jungle_log", () -> {
      return new LogBlock(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_));
   });
   public static final RegistryObject<Block> ULTRA_JUNGLE_WOOD = registerBlock("ultra_jungle_wood", () -> {
      return new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_));
   });
   public static final RegistryObject<Block> ULTRA_JUNGLE_LEAVES = registerBlock("ultra_jungle_leaves", () -> {
      return new UltraLeaveBlocks(Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_().m_60960_((state, level, pos) -> {
         return false;
      }).m_60971_((state, level, pos) -> {
         return false;
      }));
   });
   public static final RegistryObject<Block> ULTRA_JUNGLE_SAPLING = registerBlock("ultra_jungle_sapling", () -> {
      return new SaplingBlock(new UltraJungleTree(), Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_));
   });
   public static final RegistryObject<Block> ULTRA_JUNGLE_PLANKS = registerBlock("ultra_jungle_planks", () -> {
      return new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_));
   });
   /**
    * The registry name ultra_jungle_vine is singular while the field is plural; name lookups must
    * use the singular form.
    */
   public static final RegistryObject<Block> ULTRA_JUNGLE_VINES = registerBlock("ultra_jungle_vine", () -> {
      return new VineBlock(Properties.m_284310_().m_60910_().m_60977_().m_60978_(0.2F).m_60918_(SoundType.f_56760_));
   });
   public static final RegistryObject<Block> ULTRA_JUNGLE_DOOR = registerBlock("ultra_jungle_door", () -> {
      return new DoorBlock(Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_(), BlockSetType.f_271198_);
   });
   public static final RegistryObject<Block> ULTRA_JUNGLE_TRAP_DOOR = registerBlock("ultra_jungle_trapdoor", () -> {
      return new TrapDoorBlock(Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_60922_((state, level, pos, entityType) -> {
         return false;
      }), BlockSetType.f_271198_);
   });
   public static final RegistryObject<Block> STRIPPED_ULTRA_JUNGLE_LOG = registerBlock("stripped_ultra_jungle_log", () -> {
      return new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_));
   });
   public static final RegistryObject<Block> STRIPPED_ULTRA_JUNGLE_WOOD = registerBlock("stripped_ultra_jungle_wood", () -> {
      return new RotatedPillarBlock(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_));
   });
   /**
    * Read by the supplier of ULTRA_JUNGLE_WALL_SIGN, and later appended to SIGNS in the static
    * initializer with the other five ultra-wood signs.
    */
   public static final RegistryObject<Block> ULTRA_JUNGLE_SIGN = registerBlockNoItem("ultra_jungle_sign", () -> {
      return new PixelmonStandingSignBlock(Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_), PixelmonWoodType.ULTRA_JUNGLE_WOOD);
   });
   public static final RegistryObject<Block> ULTRA_JUNGLE_WALL_SIGN = registerBlockNoItem("ultra_jungle_wall_sign", () -> {
      return new PixelmonWallSignBlock(Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60916_((Block)ULTRA_JUNGLE_SIGN.get()), PixelmonWoodType.ULTRA_JUNGLE_WOOD);
   });
   public static final RegistryObject<Block> ULTRA_JUNGLE_FENCE = registerBlock("ultra_jungle_fence", () -> {
      return new FenceBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_));
   });
   public static final RegistryObject<Block> ULTRA_JUNGLE_FENCE_GATE = registerBlock("ultra_jungle_fence_gate", () -> {
      return new FenceGateBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_), PixelmonWoodType.ULTRA_JUNGLE_WOOD);
   });
   public static final RegistryObject<Block> ULTRA_JUNGLE_BUTTON = registerBlock("ultra_jungle_button", () -> {
      return new ButtonBlock(Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_), BlockSetType.f_271198_, 20, true);
   });
   public static final RegistryObject<Block> ULTRA_JUNGLE_PRESSURE_PLATE = registerBlock("ultra_jungle_pressure_plate", () -> {
      return new PressurePlateBlock(Sensitivity.EVERYTHING, Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_), BlockSetType.f_271198_);
   });
   public static final RegistryObject<Block> ULTRA_JUNGLE_SLAB = registerBlock("ultra_jungle_slab", () -> {
      return new SlabBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_));
   });
   public static final RegistryObject<Block> ULTRA_JUNGLE_STAIRS = registerBlock("ultra_jungle_stairs", () -> {
      return new StairBlock(((Block)ULTRA_JUNGLE_PLANKS.get()).m_49966_(), Properties.m_60926_((BlockBehaviour)ULTRA_JUNGLE_PLANKS.get()));
   });
   /**
    * Flower and fallen leaves share the same Properties chain, and setRenderLayers gives both
    * m_110463_.
    */
   public static final RegistryObject<Block> ULTRA_FOREST_FLOWER = registerBlock("ultra_forest_flower", () -> {
      return new UltraForestFlowerBlock(Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56740_));
   });
   public static final RegistryObject<Block> ULTRA_FOREST_FALLEN_LEAVES = registerBlock("ultra_forest_fallen_leaves", () -> {
      return new FallenLeafBlock(Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56740_));
   });
   /**
    * poke_gift gets a PixelmonBlockItem, while poke_gift_event on the next line has no item.
    */
   public static final RegistryObject<Block> POKE_GIFT = registerBlockPixelmon("poke_gift", PokeGiftBlock::new);
   public static final RegistryObject<Block> POKE_GIFT_EVENT = registerBlockNoItem("poke_gift_event", PokeGiftEventBlock::new);
   public static final RegistryObject<Block> GRACIDEA = registerBlockNoItem("gracidea", GracideaBlock::new);
   /**
    * max_mushroom has no item but is still given a layer in setRenderLayers, which works from
    * block handles, not items.
    */
   public static final RegistryObject<Block> MAX_MUSHROOM = registerBlockNoItem("max_mushroom", MaxMushroomBlock::new);
   public static final RegistryObject<Block> ARC_CHALICE = registerBlock("arc_chalice", ArcChaliceBlock::new);
   /**
    * The three orbs differ only by EnumOrbShard, and none has an item.
    */
   public static final RegistryObject<Block> RED_ORB = registerBlockNoItem("red_orb", () -> {
      return new OrbBlock(EnumOrbShard.RED);
   });
   public static final RegistryObject<Block> BLUE_ORB = registerBlockNoItem("blue_orb", () -> {
      return new OrbBlock(EnumOrbShard.BLUE);
   });
   public static final RegistryObject<Block> JADE_ORB = registerBlockNoItem("jade_orb", () -> {
      return new OrbBlock(EnumOrbShard.JADE);
   });
   public static final RegistryObject<Block> MOWER = registerBlockPixelmon("mower", MowerBlock::new);
   /**
    * Both bells are BellBlock, told apart by the BellBlock.Type passed in.
    */
   public static final RegistryObject<Block> TIDAL_BELL = registerBlock("tidal_bell", () -> {
      return new BellBlock(BellBlock.Type.TIDAL);
   });
   public static final RegistryObject<Block> CLEAR_BELL = registerBlock("clear_bell", () -> {
      return new BellBlock(BellBlock.Type.CLEAR);
   });
   /**
    * Registered as reassembly_unit although the class is ZygardeAssemblyBlock; name lookups must
    * use reassembly_unit.
    */
   public static final RegistryObject<Block> REASSEMBLY_UNIT = registerBlockPixelmon("reassembly_unit", ZygardeAssemblyBlock::new);
   /**
    * zygarde_cell and zygarde_core both use ZygardeCellBlock::new, so only the registry name
    * distinguishes them here.
    */
   public static final RegistryObject<Block> ZYGARDE_CELL = registerBlock("zygarde_cell", ZygardeCellBlock::new);
   public static final RegistryObject<Block> ZYGARDE_CORE = registerBlock("zygarde_core", ZygardeCellBlock::new);
   public static final RegistryObject<Block> MINT = registerBlock("mint", MintBlock::new);
   public static final RegistryObject<Block> STREET_LIGHT = registerBlockPixelmon("street_light", StreetLightBlock::new);
   /**
    * The three mug variants all come from MugBlock::new with no argument, each with a
    * PixelmonBlockItem.
    */
   public static final RegistryObject<Block> MUG_BASE = registerBlockPixelmon("mug_base", MugBlock::new);
   public static final RegistryObject<Block> MUG_BALL = registerBlockPixelmon("mug_ball", MugBlock::new);
   public static final RegistryObject<Block> MUG_PIKA = registerBlockPixelmon("mug_pika", MugBlock::new);
   /**
    * Ten incense names use IncenseBlock::new with no argument and no item. Each is a separate
    * instance, but nothing passed in here tells them apart besides the registry name each is
    * stored under.
    */
   public static final RegistryObject<Block> INCENSE_BURNER = registerBlockNoItem("incense_burner", IncenseBlock::new);
   public static final RegistryObject<Block> INCENSE_FULL = registerBlockNoItem("incense_full", IncenseBlock::new);
   public static final RegistryObject<Block> INCENSE_LAX = registerBlockNoItem("incense_lax", IncenseBlock::new);
   public static final RegistryObject<Block> INCENSE_LUCK = registerBlockNoItem("incense_luck", IncenseBlock::new);
   public static final RegistryObject<Block> INCENSE_ODD = registerBlockNoItem("incense_odd", IncenseBlock::new);
   public static final RegistryObject<Block> INCENSE_PURE = registerBlockNoItem("incense_pure", IncenseBlock::new);
   public static final RegistryObject<Block> INCENSE_ROCK = registerBlockNoItem("incense_rock", IncenseBlock::new);
   public static final RegistryObject<Block> INCENSE_ROSE = registerBlockNoItem("incense_rose", IncenseBlock::new);
   public static final RegistryObject<Block> INCENSE_SEA = registerBlockNoItem("incense_sea", IncenseBlock::new);
   public static final RegistryObject<Block> INCENSE_WAVE = registerBlockNoItem("incense_wave", IncenseBlock::new);
   /**
    * The relic band, statue and vase use registerBlockPixelmon; relic_crown between them gets its
    * item from a custom factory.
    */
   public static final RegistryObject<Block> GALARICA_CUFF = registerBlockPixelmon("galarica_cuff", GalaricaCuffBlock::new);
   public static final RegistryObject<Block> RELIC_BAND = registerBlockPixelmon("relic_band", RelicBlock::new);
   /**
    * The item is built from the registered block instance through RelicCrownItem's constructor,
    * which receives the block.
    */
   public static final RegistryObject<Block> RELIC_CROWN = registerBlockWithCustomItem("relic_crown", RelicBlock::new, RelicCrownItem::new);
   public static final RegistryObject<Block> RELIC_STATUE = registerBlockPixelmon("relic_statue", RelicBlock::new);
   public static final RegistryObject<Block> RELIC_VASE = registerBlockPixelmon("relic_vase", RelicBlock::new);
   /**
    * The two scroll variants are nested classes of ScrollBlock, and neither has an item.
    */
   public static final RegistryObject<Block> STANDING_SCROLL = registerBlockNoItem("standing_scroll", ScrollBlock.ScrollBlockStanding::new);
   public static final RegistryObject<Block> HANGING_SCROLL = registerBlockNoItem("hanging_scroll", ScrollBlock.ScrollBlockHanging::new);
   public static final RegistryObject<Block> POKE_DISPLAY = registerBlock("poke_display", PokeDisplayBlock::new);
   /**
    * Cross and vertical tombstones pass false to TombstoneBlock; only tall_tombstone passes true.
    */
   public static final RegistryObject<Block> CROSS_TOMBSTONE = registerBlock("cross_tombstone", () -> {
      return new TombstoneBlock(false);
   });
   public static final RegistryObject<Block> TALL_TOMBSTONE = registerBlock("tall_tombstone", () -> {
      return new TombstoneBlock(true);
   });
   public static final RegistryObject<Block> VERTICAL_TOMBSTONE = registerBlock("vertical_tombstone", () -> {
      return new TombstoneBlock(false);
   });
   public static final RegistryObject<Block> FROGGY_CHAIR = registerBlockPixelmon("froggy_chair", FroggyChairBlock::new);
   /**
    * The item factory ignores the block argument and builds an IsiHourglassItem from the hourglass
    * type alone.
    */
   public static final RegistryObject<Block> COPPER_HOURGLASS = registerBlockWithCustomItem("copper_hourglass", HourGlassBlock::new, (block) -> {
      return new IsiHourglassItem(HourGlassType.COPPER);
   });
   public static final RegistryObject<Block> SILVER_HOURGLASS = registerBlockWithCustomItem("silver_hourglass", HourGlassBlock::new, (block) -> {
      return new IsiHourglassItem(HourGlassType.SILVER);
   });
   public static final RegistryObject<Block> GOLD_HOURGLASS = registerBlockWithCustomItem("gold_hourglass", HourGlassBlock::new, (block) -> {
      return new IsiHourglassItem(HourGlassType.GOLD);
   });
   public static final RegistryObject<Block> DIAMOND_HOURGLASS = registerBlockWithCustomItem("diamond_hourglass", HourGlassBlock::new, (block) -> {
      return new IsiHourglassItem(HourGlassType.DIAMOND);
   });
   public static final RegistryObject<Block> COMMON_POKESTOP = registerBlockPixelmon("common_pokestop", () -> {
      // The pokestop colour is passed as RGB components, and the loot table comes from
      // LootTableRegistration.
      return new PokeStopBlock(new Color(89, 209, 255), LootTableRegistration.COMMON_POKESTOP);
   });
   public static final RegistryObject<Block> RARE_POKESTOP = registerBlockPixelmon("rare_pokestop", () -> {
      // The three pokestops differ only in Color and loot table. For example, new Color(80, 243,
      // 126) has red 80, green 243 and blue 126, and Color.getRGB reports it as 0xFF50F37E with
      // the default alpha of 255.
      return new PokeStopBlock(new Color(80, 243, 126), LootTableRegistration.RARE_POKESTOP);
   });
   public static final RegistryObject<Block> LEGENDARY_POKESTOP = registerBlockPixelmon("legendary_pokestop", () -> {
      return new PokeStopBlock(new Color(171, 92, 243), LootTableRegistration.LEGENDARY_POKESTOP);
   });
   /**
    * Added to BERRY_LEAVES first in the static initializer, ahead of every generated block. Unlike
    * berry_log, it passes 0.2F and carries the two always-false predicates.
    */
   public static final RegistryObject<Block> APRICORN_LOG = registerBlock("apricorn_log", () -> {
      return new BerryLogBlock(Properties.m_284310_().m_60978_(0.2F).m_60918_(SoundType.f_56736_).m_60955_().m_60960_((state, level, pos) -> {
         return false;
      }).m_60971_((state, level, pos) -> {
         return false;
      }));
   });
   public static final RegistryObject<Block> BERRY_LOG = registerBlock("berry_log", () -> {
      return new BerryLogBlock(Properties.m_284310_().m_60978_(2.0F).m_60977_().m_60918_(SoundType.f_56736_));
   });
   /**
    * These fields are declared final here but assigned near the end of the static initializer,
    * after every loop has run.
    */
   public static final RegistryObject<Block> MYSTERY_BOX;
   /**
    * The four tumblestones all come from TumblestoneBlock::new with no item. In this class their
    * colour appears only in the registry name.
    */
   public static final RegistryObject<Block> BLUE_TUMBLESTONE;
   public static final RegistryObject<Block> RED_TUMBLESTONE;
   public static final RegistryObject<Block> BLACK_TUMBLESTONE;
   public static final RegistryObject<Block> RAINBOW_TUMBLESTONE;
   public static final RegistryObject<Block> POKEMON_EGG;
   /**
    * Keyed by Item. Entries arrive only through addToMapping, which is protected, so only code in
    * this package or a subclass can add them.
    */
   private static final Map<Item, Block> itemToBlock;
   /**
    * The reverse of itemToBlock, keyed by Block. addToMapping writes both maps together.
    */
   private static final Map<Block, Item> itemMapping;

   /**
    * The block is registered first, and the item supplier reads result.get() when it runs. This
    * works only because the block registry is filled before the item registry. Both entries share
    * the same name, so that name must be unused in both registers.
    */
   private static <A extends Block, B extends Item> RegistryObject<A> registerBlockWithCustomItem(String name, Supplier<A> block, Function<A, B> item) {
      // register stores the name and supplier and returns a handle at once; the block itself does
      // not exist yet.
      RegistryObject<A> result = BLOCKS.register(name, block);
      // The item is queued under the same name. Because the Function is applied only inside this
      // supplier, even a factory that ignores its argument, as the hourglass ones do, runs after
      // the block exists.
      ItemRegistration.ITEMS.register(name, () -> {
         // The cast widens the factory's B result to Item so the supplier matches ITEMS.
         return (Item)item.apply(result.get());
      });
      // Returns only the block handle. The item handle is dropped, so callers reach the item only
      // through the item registry by name.
      return result;
   }

   /**
    * Registers the block plus a plain BlockItem under the same name.
    */
   private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
      // The block is queued first, so its handle exists to be captured by the item supplier on the
      // next line.
      RegistryObject<T> result = BLOCKS.register(name, block);
      // Passes the handle, not a block, so the item supplier resolves the block only when it runs.
      registerBlockItem(name, result);
      return result;
   }

   /**
    * Like registerBlock, but the item is a PixelmonBlockItem that carries the supplied BEWLR.
    */
   private static <T extends Block> RegistryObject<T> registerBlockWithISTER(String name, Supplier<T> block, Supplier<BEWLRCallable> bewlr) {
      RegistryObject<T> result = BLOCKS.register(name, block);
      // The BEWLR supplier is forwarded uncalled, so PixelmonBEWLRs is not read while this helper
      // runs.
      registerBlockItemWithBEWLR(name, result, bewlr);
      return result;
   }

   /**
    * Like registerBlock, but the item is a PixelmonBlockItem without a BEWLR.
    */
   private static <T extends Block> RegistryObject<T> registerBlockPixelmon(String name, Supplier<T> block) {
      RegistryObject<T> result = BLOCKS.register(name, block);
      registerBlockItemPixelmon(name, result);
      return result;
   }

   /**
    * Registers the block alone. No item exists under this name unless something else adds one.
    */
   private static <T extends Block> RegistryObject<T> registerBlockNoItem(String name, Supplier<T> block) {
      // No item is queued, so this helper leaves nothing under this name in the item register.
      return BLOCKS.register(name, block);
   }

   /**
    * The item supplier resolves the block lazily, so it must run after the block registry has been
    * filled.
    */
   private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block) {
      // Each run of this supplier builds a new BlockItem with fresh, unconfigured Item.Properties;
      // nothing beyond the defaults is set here.
      ItemRegistration.ITEMS.register(name, () -> {
         return new BlockItem((Block)block.get(), new Item.Properties());
      });
   }

   /**
    * Same shape as registerBlockItem, but the supplier builds a PixelmonBlockItem and passes it
    * the BEWLR supplier as its third argument.
    */
   private static <T extends Block> void registerBlockItemWithBEWLR(String name, RegistryObject<T> block, Supplier<BEWLRCallable> bewlr) {
      ItemRegistration.ITEMS.register(name, () -> {
         return new PixelmonBlockItem((Block)block.get(), new Item.Properties(), bewlr);
      });
   }

   /**
    * Uses the two-argument PixelmonBlockItem constructor, so these items receive no BEWLR
    * supplier.
    */
   private static <T extends Block> void registerBlockItemPixelmon(String name, RegistryObject<T> block) {
      ItemRegistration.ITEMS.register(name, () -> {
         return new PixelmonBlockItem((Block)block.get(), new Item.Properties());
      });
   }

   /**
    * Returns null for an item that was never passed to addToMapping.
    */
   public static Block getBlockFromItem(Item item) {
      // Reads itemToBlock alone and does not consult BLOCKS or ITEMS, so an item created by the
      // helpers above but never passed to addToMapping yields null.
      return (Block)itemToBlock.get(item);
   }

   /**
    * Returns null for a block that was never passed to addToMapping.
    */
   public static Item getItemFromBlock(Block block) {
      // Reads itemMapping only. The item queued for a block by the register helpers is not found
      // here unless addToMapping has recorded that pair.
      return (Item)itemMapping.get(block);
   }

   /**
    * Writes both directions so the two maps stay inverse. Mapping an item or block a second time
    * overwrites only its own entry, which can leave a stale reverse entry.
    */
   protected static void addToMapping(Block block, Item item) {
      // Example: with block A mapped to item X, addToMapping(A, Y) makes A map to Y, but
      // itemToBlock still maps X back to A.
      itemMapping.put(block, item);
      itemToBlock.put(item, block);
   }

   /**
    * Runs during client setup, after registration, so every get() below resolves. The first render
    * type used here is for cut-out models and the second, used for hourglasses, doors, trapdoors
    * and the glass table, is for translucent models.
    */
   @SubscribeEvent
   public static void setRenderLayers(FMLClientSetupEvent event) {
      // Each call passes the resolved Block, not the handle. Blocks without items, such as
      // ultra_deep_kelp_plant, the tall seagrass and max_mushroom, are set the same way as those
      // with items.
      ItemBlockRenderTypes.setRenderLayer((Block)PIXELMON_SPAWNER.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_DEEP_KELP.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_DESERT_CACTUS.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_DEEP_KELP_PLANT.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_DEEP_SEAGRASS.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_DEEP_SEAGRASS_TALL.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)WINDOW_1.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)WINDOW_2.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)MINT.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)BRIDGE_BLOCK.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)GALARICA_CUFF.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)PIXELMON_GRASS.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)MAX_MUSHROOM.get(), RenderType.m_110463_());
      // The four hourglasses switch to m_110466_; the pokestops after them return to m_110463_.
      ItemBlockRenderTypes.setRenderLayer((Block)COPPER_HOURGLASS.get(), RenderType.m_110466_());
      ItemBlockRenderTypes.setRenderLayer((Block)SILVER_HOURGLASS.get(), RenderType.m_110466_());
      ItemBlockRenderTypes.setRenderLayer((Block)GOLD_HOURGLASS.get(), RenderType.m_110466_());
      ItemBlockRenderTypes.setRenderLayer((Block)DIAMOND_HOURGLASS.get(), RenderType.m_110466_());
      ItemBlockRenderTypes.setRenderLayer((Block)COMMON_POKESTOP.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)RARE_POKESTOP.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)LEGENDARY_POKESTOP.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_JUNGLE_VINES.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_JUNGLE_SAPLING.get(), RenderType.m_110463_());
      // For each ultra wood set, only the sapling, door and trapdoor are named here; the leaves,
      // logs, buttons and signs of those sets are not.
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_JUNGLE_DOOR.get(), RenderType.m_110466_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_JUNGLE_TRAP_DOOR.get(), RenderType.m_110466_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_GINGKO_SAPLING.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_GINGKO_DOOR.get(), RenderType.m_110466_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_GINGKO_TRAP_DOOR.get(), RenderType.m_110466_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_ELM_SAPLING.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_ELM_DOOR.get(), RenderType.m_110466_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_ELM_TRAP_DOOR.get(), RenderType.m_110466_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_FOREST_FLOWER.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)ULTRA_FOREST_FALLEN_LEAVES.get(), RenderType.m_110463_());
      // Fan, washing machine and mower are named by handle. PCs, healers and trade machines sit in
      // lists this method does not read.
      ItemBlockRenderTypes.setRenderLayer((Block)FAN.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)WASHING_MACHINE.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)MOWER.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)TIMESPACE_ALTAR.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)ZAPDOS_SHRINE.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)MOLTRES_SHRINE.get(), RenderType.m_110463_());
      ItemBlockRenderTypes.setRenderLayer((Block)ARTICUNO_SHRINE.get(), RenderType.m_110463_());
      // glass_table is the last block set by handle; the loops below handle generated blocks
      // through their lists.
      ItemBlockRenderTypes.setRenderLayer((Block)GLASS_TABLE.get(), RenderType.m_110466_());
      // The per-colour lists were filled in the static initializer. Every block they hold gets the
      // same cutout layer.
      Iterator iterator = CLOCKS.iterator();

      // One raw Iterator variable is reused for all six lists, so each element is cast back to
      // RegistryObject before get() is called.
      while(iterator.hasNext()) {
         RegistryObject<Block> block = (RegistryObject)iterator.next();
         // Every clock colour gets the same layer, so the order of the list does not matter here.
         ItemBlockRenderTypes.setRenderLayer((Block)block.get(), RenderType.m_110463_());
      }

      // Water floats are set here even though their items come from a custom factory; the layer
      // depends on the block only.
      iterator = WATER_FLOATS.iterator();

      while(iterator.hasNext()) {
         RegistryObject<Block> block = (RegistryObject)iterator.next();
         ItemBlockRenderTypes.setRenderLayer((Block)block.get(), RenderType.m_110463_());
      }

      // BERRY_LEAVES is the largest list: two logs, eleven wood blocks per distinct berry colour,
      // two per apricorn type and two per implemented berry, all given m_110463_.
      iterator = BERRY_LEAVES.iterator();

      while(iterator.hasNext()) {
         RegistryObject<Block> block = (RegistryObject)iterator.next();
         ItemBlockRenderTypes.setRenderLayer((Block)block.get(), RenderType.m_110463_());
      }

      // Vending machines of every colour get m_110463_.
      iterator = VENDING_MACHINES.iterator();

      while(iterator.hasNext()) {
         RegistryObject<Block> block = (RegistryObject)iterator.next();
         ItemBlockRenderTypes.setRenderLayer((Block)block.get(), RenderType.m_110463_());
      }

      // Umbrellas of every colour get m_110463_.
      iterator = UMBRELLAS.iterator();

      while(iterator.hasNext()) {
         RegistryObject<Block> block = (RegistryObject)iterator.next();
         ItemBlockRenderTypes.setRenderLayer((Block)block.get(), RenderType.m_110463_());
      }

      // The cushion chairs are the last list handled. COUCHES, PCS, HEALERS, TRADE_MACHINES,
      // GYM_SIGNS and SIGNS get no layer from this method.
      iterator = CUSHION_CHAIR.iterator();

      while(iterator.hasNext()) {
         RegistryObject<Block> block = (RegistryObject)iterator.next();
         ItemBlockRenderTypes.setRenderLayer((Block)block.get(), RenderType.m_110463_());
      }

   }

   static {
      // Everything added to BERRY_LEAVES gets the cutout render layer in setRenderLayers, so the
      // list also holds logs, buttons, signs, saplings and other berry-wood blocks, not only
      // leaves.
      BERRY_LEAVES.add(APRICORN_LOG);
      // BERRY_LOG follows APRICORN_LOG, so the two fixed logs sit at the head of the list, before
      // any generated berry-wood block.
      BERRY_LEAVES.add(BERRY_LOG);
      // Each letter registers two blocks, so this loop adds 26 × 2 = 52 blocks. With the seven
      // fixed names below, that makes 59. The returned RegistryObjects are discarded, so these
      // blocks can only be looked up by registry name.
      char[] alphabet = new char[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z'};
      // letters aliases the same array, so count is 26 and the loop reads the letters in order
      // from 'a' to 'z'.
      char[] letters = alphabet;
      int count = alphabet.length;

      int i;
      // i is declared once and reused as the index of every loop in this initializer, and count is
      // reassigned before each loop.
      for(i = 0; i < count; ++i) {
         char letter = letters[i];
         // For the letter 'a' this queues unown_block_a and braille_block_a, each with a plain
         // BlockItem.
         registerBlock("unown_block_" + letter, UnownBraileBlock::new);
         registerBlock("braille_block_" + letter, UnownBraileBlock::new);
      }

      // The punctuation and blank names are queued after all the letters, so they come last among
      // these entries in registration order.
      registerBlock("unown_block_exclaim", UnownBraileBlock::new);
      registerBlock("unown_block_question", UnownBraileBlock::new);
      registerBlock("unown_block_blank", UnownBraileBlock::new);
      registerBlock("braille_block_stop", UnownBraileBlock::new);
      registerBlock("braille_block_comma", UnownBraileBlock::new);
      registerBlock("braille_block_underscore", UnownBraileBlock::new);
      registerBlock("braille_block_blank", UnownBraileBlock::new);
      // Several berries can share one DyeColor. Only the first berry of each colour registers the
      // wood set, because a second registration under the same name would be rejected by the
      // DeferredRegister as a duplicate. The wood type captured by the lambdas therefore comes
      // from the first berry of that colour in BerryType.values() order.
      Set<DyeColor> registeredColors = Sets.newHashSet();
      // The berry types are iterated in enum declaration order, which decides which berry's wood
      // type each colour keeps.
      BerryType[] berryTypes = BerryType.values();
      count = berryTypes.length;

      for(i = 0; i < count; ++i) {
         // berry is a new local in each iteration, so every lambda below captures the BerryType of
         // its own iteration.
         BerryType berry = berryTypes[i];
         // For a berry whose colour is already in the set, the whole block is skipped, so that
         // berry adds nothing to BERRY_LEAVES or SIGNS here.
         if (!registeredColors.contains(berry.color)) {
            registeredColors.add(berry.color);
            // The name depends only on the colour, e.g. a RED berry gives "red_berry_wood_button".
            // That is why the colour set, not the berry, guards uniqueness.
            BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_button", () -> {
               // The button, door, fence, planks, pressure plate, slab, stairs and trapdoor take
               // nothing from the berry; only the fence gate and the two signs use its wood type.
               return new ButtonBlock(Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_), BlockSetType.f_271198_, 20, true);
            }));
            BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_door", () -> {
               return new DoorBlock(Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_(), BlockSetType.f_271198_);
            }));
            // The fence passes 3.0F and calls m_60955_, unlike the planks and slab, which pass
            // 2.0F and 3.0F to m_60913_.
            BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_fence", () -> {
               return new FenceBlock(Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_());
            }));
            BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_fence_gate", () -> {
               // getWoodType is called when this supplier runs, not when the loop runs, on the
               // BerryType captured in this iteration.
               return new FenceGateBlock(Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_(), berry.getWoodType());
            }));
            BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_planks", () -> {
               return new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_));
            }));
            BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_pressure_plate", () -> {
               return new PressurePlateBlock(Sensitivity.EVERYTHING, Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_), BlockSetType.f_271198_);
            }));
            // Wall and standing signs are registered without an item. Both go into SIGNS as well
            // as BERRY_LEAVES, so each is handled both as a sign and as a cutout block.
            RegistryObject<Block> wallSign = registerBlockNoItem(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_wall_sign", () -> {
               // m_60916_ is given the vanilla Blocks.f_50095_ rather than this colour's standing
               // sign, so neither berry sign depends on another berry-wood entry having been
               // built.
               return new PixelmonWallSignBlock(Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60916_(Blocks.f_50095_), berry.getWoodType());
            });
            BERRY_LEAVES.add(wallSign);
            // wallSign is added to SIGNS before standingSign, so within SIGNS each colour's wall
            // sign comes first.
            SIGNS.add(wallSign);
            RegistryObject<Block> standingSign = registerBlockNoItem(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_sign", () -> {
               return new PixelmonStandingSignBlock(Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60916_(Blocks.f_50095_), berry.getWoodType());
            });
            BERRY_LEAVES.add(standingSign);
            SIGNS.add(standingSign);
            BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_slab", () -> {
               return new SlabBlock(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_));
            }));
            BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_stairs", () -> {
               // The stairs copy both base state and Properties from the vanilla Blocks.f_50705_,
               // not from this colour's planks, so every colour's stairs are built the same way.
               return new StairBlock(Blocks.f_50705_.m_49966_(), Properties.m_60926_(Blocks.f_50705_));
            }));
            BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_trapdoor", () -> {
               return new TrapDoorBlock(Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_60922_((state, level, pos, entityType) -> {
                  return false;
               }), BlockSetType.f_271198_);
            }));
         }
      }

      // The ultra-wood signs are declared as fields above, so they already exist here. Adding them
      // after the loop puts them at the end of SIGNS, behind the berry signs.
      SIGNS.addAll(Arrays.asList(ULTRA_JUNGLE_SIGN, ULTRA_JUNGLE_WALL_SIGN, ULTRA_GINGKO_SIGN, ULTRA_GINGKO_WALL_SIGN, ULTRA_ELM_SIGN, ULTRA_ELM_WALL_SIGN));
      // The dye colours are taken in DyeColor declaration order, which fixes the order of every
      // per-colour list filled below.
      DyeColor[] dyeColors = DyeColor.values();
      count = dyeColors.length;

      // This runs once per DyeColor value. Each colour registers a fixed set of furniture and
      // machine names, so adding a block here adds one registry entry per colour.
      for(i = 0; i < count; ++i) {
         // Each pass queues 20 blocks: armchair, couch, day care, letter box, mail box, cushion
         // chair, folding chair, vending machine, rug, three gym signs, umbrella, clock, water
         // float, cash register, chair, PC, healer and trade machine. All except the three gym
         // signs get an item, so the 16 dye colours give 320 blocks and 272 items. For RED the
         // names start with red_, as in red_pc.
         DyeColor value = dyeColors[i];
         // The armchair's handle is not stored, so, like day_care, letter_box, mail_box,
         // folding_chair, rug, cash_register and chair, it is found only by registry name.
         registerBlock(value.name().toLowerCase(Locale.ROOT) + "_armchair", () -> {
            return new ArmchairBlock(value);
         });
         // Couch items are PixelmonBlockItems while armchair items are plain BlockItems; both
         // blocks receive the colour.
         COUCHES.add(registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_couch", () -> {
            return new CouchBlock(value);
         }));
         // day_care, letter_box and mail_box get no colour argument, so their colour lives only in
         // the registry name.
         registerBlock(value.name().toLowerCase(Locale.ROOT) + "_day_care", DayCareBlock::new);
         registerBlock(value.name().toLowerCase(Locale.ROOT) + "_letter_box", LetterBoxBlock::new);
         registerBlock(value.name().toLowerCase(Locale.ROOT) + "_mail_box", MailBoxBlock::new);
         CUSHION_CHAIR.add(registerBlock(value.name().toLowerCase(Locale.ROOT) + "_cushion_chair", () -> {
            return new CushionChairBlock(value);
         }));
         registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_folding_chair", FoldingChairBlock::new);
         // The handle goes into VENDING_MACHINES, which setRenderLayers reads.
         VENDING_MACHINES.add(registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_vending_machine", VendingMachineBlock::new));
         registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_rug", RugBlock::new);
         // The map key is the lower-case colour name alone, e.g. "red", not the full block name.
         // Lookups in the three gym-sign maps must use that key.
         FLOOR_GYM_SIGNS.put(value.name().toLowerCase(Locale.ROOT), registerBlockNoItem(value.name().toLowerCase(Locale.ROOT) + "_floor_gym_sign", () -> {
            return new GymSignBlock(GymSignType.FLOOR);
         }));
         WALL_GYM_SIGNS.put(value.name().toLowerCase(Locale.ROOT), registerBlockNoItem(value.name().toLowerCase(Locale.ROOT) + "_wall_gym_sign", () -> {
            return new GymSignBlock(GymSignType.WALL);
         }));
         HANGING_GYM_SIGNS.put(value.name().toLowerCase(Locale.ROOT), registerBlockNoItem(value.name().toLowerCase(Locale.ROOT) + "_hanging_gym_sign", () -> {
            return new GymSignBlock(GymSignType.HANGING);
         }));
         // Like the vending machine, the umbrella gets no colour argument; its handle goes into
         // UMBRELLAS.
         UMBRELLAS.add(registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_umbrella", UmbrellaBlock::new));
         // ClockBlock receives the colour, and CLOCKS collects the handles in colour order.
         CLOCKS.add(registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_clock", () -> {
            return new ClockBlock(value);
         }));
         // The item factory receives the constructed block, so WaterFloatItem is built around this
         // exact instance. This works because the item supplier runs only after block
         // registration.
         WATER_FLOATS.add(registerBlockWithCustomItem(value.name().toLowerCase(Locale.ROOT) + "_water_float", WaterFloatBlock::new, (waterFloatBlock) -> {
            return new WaterFloatItem(waterFloatBlock, new net.minecraft.world.item.Item.Properties());
         }));
         registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_cash_register", CashRegisterBlock::new);
         registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_chair", ChairBlock::new);
         // PC, healer and trade machine all receive the colour and are collected into PCS, HEALERS
         // and TRADE_MACHINES.
         PCS.add(registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_pc", () -> {
            return new PCBlock(value);
         }));
         HEALERS.add(registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_healer", () -> {
            return new HealerBlock(value);
         }));
         TRADE_MACHINES.add(registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_trade_machine", () -> {
            return new TradeMachineBlock(value);
         }));
      }

      // GYM_SIGNS is filled from HashMaps, so the order within each sign kind follows hash
      // iteration, not DyeColor order. All floor signs come before all wall signs, which come
      // before all hanging signs.
      FLOOR_GYM_SIGNS.forEach((s, blockRegistryObject) -> {
         // Only the value is added and the colour key is discarded, so an entry in GYM_SIGNS does
         // not carry its colour.
         GYM_SIGNS.add(blockRegistryObject);
      });
      WALL_GYM_SIGNS.forEach((s, blockRegistryObject) -> {
         GYM_SIGNS.add(blockRegistryObject);
      });
      HANGING_GYM_SIGNS.forEach((s, blockRegistryObject) -> {
         GYM_SIGNS.add(blockRegistryObject);
      });
      // Apricorn types are iterated in enum order, and each type adds exactly two entries to
      // BERRY_LEAVES.
      ApricornType[] apricornTypes = ApricornType.values();
      count = apricornTypes.length;

      for(i = 0; i < count; ++i) {
         // value is a new local in each iteration. Both suppliers below capture it, and the plant
         // also builds its own ApricornTree from it.
         ApricornType value = apricornTypes[i];
         // Apricorn plants have no item; only the leaves get a BlockItem. Each apricorn type gets
         // both entries in BERRY_LEAVES.
         BERRY_LEAVES.add(registerBlockNoItem("apricorn_plant_" + value.name().toLowerCase(Locale.ROOT), () -> {
            // A new ApricornTree is built each time this supplier runs and is passed, together
            // with the type, to BerrySaplingBlock.
            return new BerrySaplingBlock(new ApricornTree(value), value, Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_));
         }));
         BERRY_LEAVES.add(registerBlock("apricorn_leaves_" + value.name().toLowerCase(Locale.ROOT), () -> {
            return new ApricornLeavesBlock(value, Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_().m_60960_((state, level, pos) -> {
               return false;
            }).m_60971_((state, level, pos) -> {
               return false;
            }));
         }));
      }

      // This second pass over BerryType.values() is independent of the colour loop: every
      // implemented berry gets a plant and leaves here, even one whose colour was skipped for wood
      // blocks.
      BerryType[] berries = BerryType.values();
      count = berries.length;

      for(i = 0; i < count; ++i) {
         BerryType berry = berries[i];
         // Berries whose isImplemented flag is false get no plant or leaves block. Code looking up
         // "berry_plant_<name>" must allow for that name being absent.
         if (berry.isImplemented) {
            BERRY_LEAVES.add(registerBlockNoItem("berry_plant_" + berry.name().toLowerCase(Locale.ROOT), () -> {
               return new BerrySaplingBlock(new BerryTree(berry), berry, Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_));
            }));
            BERRY_LEAVES.add(registerBlock("berry_leaves_" + berry.name().toLowerCase(Locale.ROOT), () -> {
               return new BerryLeavesBlock(berry, Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_().m_60960_((state, level, pos) -> {
                  return false;
               }).m_60971_((state, level, pos) -> {
                  return false;
               }));
            }));
         }
      }

      // These final fields are assigned only here, after every field initializer and loop above
      // has run. Until then they read as null, so no field initializer above may refer to them.
      MYSTERY_BOX = registerBlockWithISTER("mystery_box", () -> {
         // The 30.0F and 1000.0F are passed to m_60913_ as given. The item gets
         // PixelmonBEWLRs.MYSTERY_BOX_ISTER through the same helper the chests use.
         return new MysteryBoxBlock(Properties.m_284310_().m_60999_().m_60913_(30.0F, 1000.0F).m_60918_(SoundType.f_56743_));
      }, () -> {
         return PixelmonBEWLRs.MYSTERY_BOX_ISTER;
      });
      // These assignments run after every loop, so the mystery box, the tumblestones and then the
      // egg are the last blocks queued on BLOCKS.
      BLUE_TUMBLESTONE = registerBlockNoItem("blue_tumblestone", TumblestoneBlock::new);
      RED_TUMBLESTONE = registerBlockNoItem("red_tumblestone", TumblestoneBlock::new);
      BLACK_TUMBLESTONE = registerBlockNoItem("black_tumblestone", TumblestoneBlock::new);
      RAINBOW_TUMBLESTONE = registerBlockNoItem("rainbow_tumblestone", TumblestoneBlock::new);
      // Apart from the mystery box, pokemon_egg is the only late entry with an item, a plain
      // BlockItem.
      POKEMON_EGG = registerBlock("pokemon_egg", PokemonEggBlock::new);
      // The lookup maps are created last. Before the static initializer completes they are null,
      // so addToMapping, getBlockFromItem and getItemFromBlock must not be called during this
      // class's own initialization.
      itemToBlock = new HashMap<>();
      itemMapping = new HashMap<>();
   }
}
