/*
 * Declares the mod's blocks on one Forge DeferredRegister and, for most of them, an item of the
 * same id on ItemRegistration.ITEMS. Which private helper is called decides whether that item is a
 * plain BlockItem, a PixelmonBlockItem, one carrying a BEWLR supplier, a custom item, or nothing.
 * Field initialisers and the static block run in textual order and queue registrations, but no
 * block object is built until the register fires and calls each supplier. Colour, letter, berry
 * and apricorn variants are generated in the static block and gathered into public lists and maps,
 * which the client-only setRenderLayers later resolves to assign render layers.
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
import com.pixelmonmod.pixelmon.blocks.PixelmonBlock;
import com.pixelmonmod.pixelmon.blocks.PixelmonStandingSignBlock;
import com.pixelmonmod.pixelmon.blocks.PixelmonWallSignBlock;
import com.pixelmonmod.pixelmon.blocks.PokeChestBlock;
import com.pixelmonmod.pixelmon.blocks.PokeGiftBlock;
import com.pixelmonmod.pixelmon.blocks.PokeGiftEventBlock;
import com.pixelmonmod.pixelmon.blocks.PokeStopBlock;
import com.pixelmonmod.pixelmon.blocks.PokemonEggBlock;
import com.pixelmonmod.pixelmon.blocks.ScrollBlock;
import com.pixelmonmod.pixelmon.blocks.SlipperyIceBlock;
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
import com.pixelmonmod.pixelmon.items.PixelmonBlockItem;
import com.pixelmonmod.pixelmon.items.RelicCrownItem;
import com.pixelmonmod.pixelmon.items.WaterFloatItem;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.ApricornTree;
import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.BerryTree;
import com.pixelmonmod.pixelmon.world.generation.loot.LootTableRegistration;

import java.awt.Color;
import java.util.Arrays;
import java.util.HashMap;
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Subscribes only on the client and on the mod event bus, so the render-layer setup below never
 * runs on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "pixelmon", value = { Dist.CLIENT }, bus = Mod.EventBusSubscriber.Bus.MOD)
public class BlockRegistration {
  // Every block in this class goes through this deferred register under the "pixelmon" namespace.
  // Entries are created when the register fires, not when these fields are initialised, so a
  // RegistryObject here must not be resolved with get() during class initialisation.
  public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "pixelmon");
  
  // Holds more than leaves: the apricorn and berry logs, every per-colour berry wood block and
  // sign, and all apricorn and berry plants and leaves. setRenderLayers gives every entry the same
  // render layer, so anything added here picks up that layer.
  public static final List<RegistryObject<Block>> BERRY_LEAVES = Lists.newArrayList();
  
  // Gets exactly one water float per DyeColor, appended in the colour loop in DyeColor.values()
  // order. Each entry is registered with a WaterFloatItem, not a plain BlockItem, and
  // setRenderLayers walks the whole list. WaterFloatBlock is built without the colour, so the
  // colour reaches the block only through its id.
  public static final List<RegistryObject<Block>> WATER_FLOATS = Lists.newArrayList();
  
  // Gets one vending machine per DyeColor, each paired with a PixelmonBlockItem.
  // VendingMachineBlock::new takes no colour, so the sixteen entries differ only in their ids.
  // setRenderLayers gives every entry the same layer, so a new colour needs no change there.
  public static final List<RegistryObject<Block>> VENDING_MACHINES = Lists.newArrayList();
  
  // Filled in the colour loop with one umbrella per DyeColor. As with the vending machines, the
  // colour reaches only the id, because UmbrellaBlock::new takes no argument. setRenderLayers
  // walks this list.
  public static final List<RegistryObject<Block>> UMBRELLAS = Lists.newArrayList();
  
  // Gets one clock per DyeColor. Unlike the umbrellas, each ClockBlock is constructed with its own
  // colour, captured by the loop lambda. setRenderLayers walks this list too.
  public static final List<RegistryObject<Block>> CLOCKS = Lists.newArrayList();
  
  // Gets one healer per DyeColor, each HealerBlock built with its colour and given a
  // PixelmonBlockItem. setRenderLayers does not walk this list, so no render layer is assigned to
  // healers in this class.
  public static final List<RegistryObject<Block>> HEALERS = Lists.newArrayList();
  
  // Gets one trade machine per DyeColor, each built with its colour. It is the last entry appended
  // in each colour iteration.
  public static final List<RegistryObject<Block>> TRADE_MACHINES = Lists.newArrayList();
  
  // Each colour iteration appends exactly one entry to this list and to HEALERS, TRADE_MACHINES,
  // CLOCKS, UMBRELLAS, VENDING_MACHINES, WATER_FLOATS, COUCHES and CUSHION_CHAIR. Index i
  // therefore means the same DyeColor in all of them: index 0 is DyeColor.values()[0] in every
  // list. Appending to one of them anywhere else would break that match.
  public static final List<RegistryObject<Block>> PCS = Lists.newArrayList();
  
  // Keyed by the lower-case dye colour name, for example "light_blue". Each value is the floor gym
  // sign of that colour. One entry per DyeColor, because the static block fills it once per
  // colour.
  public static final HashMap<String, RegistryObject<Block>> FLOOR_GYM_SIGNS = new HashMap<>();
  
  // Has the same sixteen keys as FLOOR_GYM_SIGNS, because all three gym-sign maps are written in
  // the same loop iteration. Each value is the hanging gym sign of that colour, registered without
  // an item.
  public static final HashMap<String, RegistryObject<Block>> HANGING_GYM_SIGNS = new HashMap<>();
  
  // Holds the wall gym signs keyed by lower-case colour name. A lookup with any other key, for
  // example an upper-case "RED", returns null, because the keys are always lower-cased with
  // Locale.ROOT.
  public static final HashMap<String, RegistryObject<Block>> WALL_GYM_SIGNS = new HashMap<>();
  
  // Flattened union of the three gym-sign maps. It is filled from HashMap iteration, so its order
  // is not colour order.
  public static final List<RegistryObject<Block>> GYM_SIGNS = Lists.newArrayList();
  
  // Gets one cushion chair per DyeColor. Each CushionChairBlock receives its colour and, because
  // it goes through registerBlock, a plain BlockItem rather than a PixelmonBlockItem.
  // setRenderLayers walks this list.
  public static final List<RegistryObject<Block>> CUSHION_CHAIR = Lists.newArrayList();
  
  // Gets one couch per DyeColor. Each CouchBlock receives its colour and a PixelmonBlockItem.
  // setRenderLayers sets no layer for couches.
  public static final List<RegistryObject<Block>> COUCHES = Lists.newArrayList();
  
  // Filled in the static block: the berry wood signs first, then the six ultra-space signs.
  public static final List<RegistryObject<Block>> SIGNS = Lists.newArrayList();
  
  // BLOCKS ----------
  
  // Evolution Stones --
  public static final RegistryObject<Block> MOON_STONE_ORE = registerBlock("moon_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Moonstone, 2, 3.0F));
  
  // Every evolution stone ore passes 3.0F as its float argument and differs only in stone type and
  // int argument. Icestone, Leafstone and Waterstone all pass 0 as the int.
  public static final RegistryObject<Block> ICE_STONE_ORE = registerBlock("ice_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Icestone, 0, 3.0F));
  
  // Shinystone and Sunstone are the two ores that pass 14 as the int argument.
  public static final RegistryObject<Block> SHINY_STONE_ORE = registerBlock("shiny_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Shinystone, 14, 3.0F));
  
  // Thunderstone, Duskstone and Dawnstone share the int argument 3.
  public static final RegistryObject<Block> THUNDER_STONE_ORE = registerBlock("thunder_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Thunderstone, 3, 3.0F));
  
  public static final RegistryObject<Block> LEAF_STONE_ORE = registerBlock("leaf_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Leafstone, 0, 3.0F));
  
  public static final RegistryObject<Block> WATER_STONE_ORE = registerBlock("water_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Waterstone, 0, 3.0F));
  
  // Firestone is the only stone ore that passes 6.
  public static final RegistryObject<Block> FIRE_STONE_ORE = registerBlock("fire_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Firestone, 6, 3.0F));
  
  public static final RegistryObject<Block> SUN_STONE_ORE = registerBlock("sun_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Sunstone, 14, 3.0F));
  
  public static final RegistryObject<Block> DUSK_STONE_ORE = registerBlock("dusk_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Duskstone, 3, 3.0F));
  
  public static final RegistryObject<Block> DAWN_STONE_ORE = registerBlock("dawn_stone_ore", () -> new EvolutionStoneOreBlock(EnumEvolutionStone.Dawnstone, 3, 3.0F));
  
  // end Evolution Stones --
  
  // Metals --
  public static final RegistryObject<Block> BAUXITE_ORE = registerBlock("bauxite_ore", BauxiteOreBlock::new);
  
  // Reuses BauxiteOreBlock::new, so the silver, platinum and bauxite ores are the same block class
  // and differ only in registry id and item.
  public static final RegistryObject<Block> SILVER_ORE = registerBlock("silver_ore", BauxiteOreBlock::new);
  
  public static final RegistryObject<Block> PLATINUM_ORE = registerBlock("platinum_ore", BauxiteOreBlock::new);
  
  // The aluminium, silver and platinum blocks share m_284310_ and m_60978_(8.5F). They differ only
  // in the MapColor constant passed to m_284180_, and each gets a plain BlockItem.
  public static final RegistryObject<Block> ALUMINIUM_BLOCK = registerBlock("aluminium_block", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60978_(8.5F).m_284180_(MapColor.f_283930_)));
  
  public static final RegistryObject<Block> SILVER_BLOCK = registerBlock("silver_block", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60978_(8.5F).m_284180_(MapColor.f_283744_)));
  
  public static final RegistryObject<Block> PLATINUM_BLOCK = registerBlock("platinum_block", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60978_(8.5F).m_284180_(MapColor.f_283906_)));
  
  // end Metals --
  
  // Ruins
  public static final RegistryObject<Block> FOSSIL = registerBlock("fossil", FossilBlock::new);
  
  // A vanilla Block rather than a PixelmonBlock, given a plain BlockItem by registerBlock.
  public static final RegistryObject<Block> RUINS_WALL = registerBlock("ruins_wall", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60978_(5.0F).m_284180_(MapColor.f_283769_)));
  
  // Its property chain is identical to RUINS_WALL's, so the two blocks differ only by id.
  public static final RegistryObject<Block> DUSTY_RUINS_WALL = registerBlock("dusty_ruins_wall", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60978_(5.0F).m_284180_(MapColor.f_283769_)));
  
  // Supplies the base state for TEMPLE_STAIRS. The stairs supplier calls TEMPLE_BLOCK.get(), so
  // this entry must be registered before that supplier runs.
  public static final RegistryObject<Block> TEMPLE_BLOCK = registerBlock("temple_block", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60978_(5.0F).m_284180_(MapColor.f_283761_)));
  
  // Likewise supplies the base state that TEMPLE_BRICK_STAIRS resolves inside its supplier.
  public static final RegistryObject<Block> TEMPLE_BRICK = registerBlock("temple_brick", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60978_(5.0F).m_284180_(MapColor.f_283761_)));
  
  // Adds m_60955_ to the shared temple chain of m_60978_(5.0F) and MapColor.f_283761_. The
  // fractured pillar below uses exactly the same properties and class, so only the id separates
  // them.
  public static final RegistryObject<Block> TEMPLE_PILLAR = registerBlock("temple_pillar", () -> new TemplePillarBlock(BlockBehaviour.Properties.m_284310_().m_60955_().m_60978_(5.0F).m_284180_(MapColor.f_283761_)));
  
  public static final RegistryObject<Block> TEMPLE_PILLAR_FRACTURED = registerBlock("temple_pillar_fractured", () -> new TemplePillarBlock(BlockBehaviour.Properties.m_284310_().m_60955_().m_60978_(5.0F).m_284180_(MapColor.f_283761_)));
  
  // end Ruins --
  
  // Machines --
  public static final RegistryObject<Block> COOKING_POT = registerBlockPixelmon("cooking_pot", CookingPotBlock::new);
  
  // The cooking pot, infuser, fossil machine, fossil cleaner and cloning machine all go through
  // registerBlockPixelmon, so each item is a PixelmonBlockItem.
  public static final RegistryObject<Block> INFUSER = registerBlockPixelmon("infuser", InfuserBlock::new);
  
  public static final RegistryObject<Block> FOSSIL_MACHINE = registerBlockPixelmon("fossil_machine", FossilMachineBlock::new);
  
  public static final RegistryObject<Block> FOSSIL_CLEANER = registerBlockPixelmon("fossil_cleaner", FossilCleanerBlock::new);
  
  public static final RegistryObject<Block> CLONING_MACHINE = registerBlockPixelmon("cloning_machine", CloningMachineBlock::new);
  
  // end Machines --
  
  // Evolution Rocks --
  public static final RegistryObject<Block> MOSSY_ROCK = registerBlock("moss_rock", () -> new EvolutionRockBlock(EvolutionRockType.MOSSY_ROCK));
  
  // The second evolution rock. It differs from MOSSY_ROCK only in the EvolutionRockType passed to
  // the same constructor.
  public static final RegistryObject<Block> ICE_ROCK = registerBlock("ice_rock", () -> new EvolutionRockBlock(EvolutionRockType.ICE_ROCK));
  // end Evolution Rocks --
  
  // ENDLESS RUIN BLOCKS ~
  public static final RegistryObject<Block> TEMPLE_STAIRS = registerBlock("temple_stairs", () -> new StairBlock((Supplier<BlockState>) TEMPLE_BLOCK.get()::m_49966_, BlockBehaviour.Properties.m_284310_().m_60978_(5.0F).m_284180_(MapColor.f_283761_)));
  
  // The cast turns the method reference into a Supplier<BlockState> for StairBlock.
  // TEMPLE_BRICK.get() is evaluated when this outer supplier runs, not during class
  // initialisation, so TEMPLE_BRICK only has to be registered by then. The ultra-space stairs
  // further down pass a resolved BlockState instead of a supplier.
  public static final RegistryObject<Block> TEMPLE_BRICK_STAIRS = registerBlock("temple_brick_stairs", () -> new StairBlock((Supplier<BlockState>) TEMPLE_BRICK.get()::m_49966_, BlockBehaviour.Properties.m_284310_().m_60978_(5.0F).m_284180_(MapColor.f_283761_)));
  
  // The temple slabs take no base block, so, unlike the temple stairs, they do not depend on any
  // other entry being registered first.
  public static final RegistryObject<Block> TEMPLE_SLAB = registerBlock("temple_slab", () -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_60978_(5.0F).m_284180_(MapColor.f_283761_)));
  
  public static final RegistryObject<Block> TEMPLE_BRICK_SLAB = registerBlock("temple_brick_slab", () -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_60978_(5.0F).m_284180_(MapColor.f_283761_)));
  
  // Registered through registerBlock, so the elevator's item is a plain BlockItem.
  public static final RegistryObject<Block> ELEVATOR = registerBlock("elevator", ElevatorBlock::new);
  
  // END
  
  // Plates |------|
  public static final RegistryObject<Block> WARP_PLATE = registerBlock("warp_plate", WarpPlateBlock::new);
  
  // The warp, movement and stick plates, the slippery ice and the timed fall block each use their
  // own class's no-argument constructor and get a plain BlockItem.
  public static final RegistryObject<Block> MOVEMENT_PLATE = registerBlock("movement_plate", MovementPlateBlock::new);
  
  public static final RegistryObject<Block> STICK_PLATE = registerBlock("stick_plate", StickPlateBlock::new);
  
  public static final RegistryObject<Block> SLIPPERY_ICE = registerBlock("slippery_ice", SlipperyIceBlock::new);
  
  public static final RegistryObject<Block> TIMED_FALL = registerBlock("timed_fall", TimedFallBlock::new);
  
  // |------|
  
  // Shrines --
  public static final RegistryObject<Block> ARTICUNO_SHRINE = registerBlockPixelmon("articuno_shrine", () -> new ShrineBlock(ShrineType.ARTICUNO));
  
  // The three bird shrines are the same ShrineBlock class with different ShrineType values. Each
  // gets a PixelmonBlockItem here and a render layer in setRenderLayers.
  public static final RegistryObject<Block> ZAPDOS_SHRINE = registerBlockPixelmon("zapdos_shrine", () -> new ShrineBlock(ShrineType.ZAPDOS));
  
  public static final RegistryObject<Block> MOLTRES_SHRINE = registerBlockPixelmon("moltres_shrine", () -> new ShrineBlock(ShrineType.MOLTRES));
  
  // Unlike the bird shrines, this shrine has a class of its own and no ShrineType argument.
  public static final RegistryObject<Block> ILEX_SHRINE = registerBlockPixelmon("ilex_shrine", IlexShrineBlock::new);
  
  // Also receives a render layer in setRenderLayers.
  public static final RegistryObject<Block> TIMESPACE_ALTAR = registerBlockPixelmon("timespace_altar", TimespaceAltarBlock::new);
  
  // end Shrines --
  
  // Treasure --
  public static final RegistryObject<Block> POKE_CHEST = registerBlockWithISTER("poke_chest", () -> new PokeChestBlock(EnumPokeChestType.POKEBALL), () -> PixelmonBEWLRs.CHEST_ISTER);
  
  // All four chests share PixelmonBEWLRs.CHEST_ISTER. Because the field is read inside a lambda,
  // it is read only when that supplier is called, not during class initialisation. The chests
  // differ only in EnumPokeChestType.
  public static final RegistryObject<Block> ULTRA_CHEST = registerBlockWithISTER("ultra_chest", () -> new PokeChestBlock(EnumPokeChestType.ULTRABALL), () -> PixelmonBEWLRs.CHEST_ISTER);
  
  public static final RegistryObject<Block> MASTER_CHEST = registerBlockWithISTER("master_chest", () -> new PokeChestBlock(EnumPokeChestType.MASTERBALL), () -> PixelmonBEWLRs.CHEST_ISTER);
  
  public static final RegistryObject<Block> BEAST_CHEST = registerBlockWithISTER("beast_chest", () -> new PokeChestBlock(EnumPokeChestType.BEASTBALL), () -> PixelmonBEWLRs.CHEST_ISTER);
  
  // end Treasure --
  
  // Blocks --
  
  public static final RegistryObject<Block> PIXELMON_SPAWNER = registerBlock("pixelmon_spawner", PixelmonSpawnerBlock::new);
  
  // Registered through registerBlockNoItem, so no BlockItem exists under the "temporary_light" id.
  public static final RegistryObject<Block> TEMPORARY_LIGHT = registerBlockNoItem("temporary_light", TemporaryLightBlock::new);
  
  // The hidden cube, doors and pressure plate each use their own class's no-argument constructor
  // and get a plain BlockItem.
  public static final RegistryObject<Block> HIDDEN_CUBE = registerBlock("hidden_cube", HiddenCubeBlock::new);
  
  public static final RegistryObject<Block> HIDDEN_IRON_DOOR = registerBlock("hidden_iron_door", HiddenIronDoorBlock::new);
  
  public static final RegistryObject<Block> HIDDEN_WOODEN_DOOR = registerBlock("hidden_wooden_door", HiddenWoodenDoorBlock::new);
  
  public static final RegistryObject<Block> HIDDEN_PRESSURE_PLATE = registerBlock("hidden_pressure_plate", HiddenPressurePlateBlock::new);
  
  // Registered with a plain BlockItem through registerBlock.
  public static final RegistryObject<Block> MUSIC_BLOCK = registerBlock("music_block", MusicBlock::new);
  
  // Of the PixelmonBlock constructions in this class, this is the only one that passes a second
  // argument, true.
  public static final RegistryObject<Block> POKE_GRASS = registerBlock("poke_grass", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56740_).m_284180_(MapColor.f_283898_), true));
  
  // Uses the same sound type as POKE_GRASS and the same PixelmonBlock constructor, but without the
  // true flag and with a different MapColor.
  public static final RegistryObject<Block> POKE_DIRT = registerBlock("poke_dirt", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56740_).m_284180_(MapColor.f_283819_)));
  
  // POKE_SAND and its eight corner and side variants below share identical properties and
  // constructors, so the nine blocks differ only by id.
  public static final RegistryObject<Block> POKE_SAND = registerBlock("poke_sand", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56746_).m_284180_(MapColor.f_283761_)));
  
  public static final RegistryObject<Block> POKE_SAND_CORNER_1 = registerBlock("poke_sand_corner1", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56746_).m_284180_(MapColor.f_283761_)));
  
  public static final RegistryObject<Block> POKE_SAND_CORNER_2 = registerBlock("poke_sand_corner2", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56746_).m_284180_(MapColor.f_283761_)));
  
  public static final RegistryObject<Block> POKE_SAND_CORNER_3 = registerBlock("poke_sand_corner3", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56746_).m_284180_(MapColor.f_283761_)));
  
  public static final RegistryObject<Block> POKE_SAND_CORNER_4 = registerBlock("poke_sand_corner4", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56746_).m_284180_(MapColor.f_283761_)));
  
  public static final RegistryObject<Block> POKE_SAND_SIDE_1 = registerBlock("poke_sand_side1", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56746_).m_284180_(MapColor.f_283761_)));
  
  public static final RegistryObject<Block> POKE_SAND_SIDE_2 = registerBlock("poke_sand_side2", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56746_).m_284180_(MapColor.f_283761_)));
  
  public static final RegistryObject<Block> POKE_SAND_SIDE_3 = registerBlock("poke_sand_side3", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56746_).m_284180_(MapColor.f_283761_)));
  
  public static final RegistryObject<Block> POKE_SAND_SIDE_4 = registerBlock("poke_sand_side4", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56746_).m_284180_(MapColor.f_283761_)));
  
  // setBase and setDeviant are chained on the new block, and their result is what the supplier
  // returns to the register. Ruby, sapphire and crystal ores all use base 2 and deviant 3 with the
  // same m_60913_(5.0F, 0.0F) and m_60999_ settings.
  public static final RegistryObject<Block> RUBY_ORE = registerBlock("ruby_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56742_).m_284180_(MapColor.f_283947_)).setBase(2).setDeviant(3));
  
  public static final RegistryObject<Block> SAPPHIRE_ORE = registerBlock("sapphire_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56742_).m_284180_(MapColor.f_283947_)).setBase(2).setDeviant(3));
  
  public static final RegistryObject<Block> CRYSTAL_ORE = registerBlock("crystal_ore", () -> new GenericOreBlock(BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56742_).m_284180_(MapColor.f_283947_)).setBase(2).setDeviant(3));
  
  // A PixelmonBlock, not a GenericOreBlock, so unlike the three gem ores above it has no setBase
  // or setDeviant values.
  public static final RegistryObject<Block> SILICON_ORE = registerBlock("silicon_ore", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56742_).m_284180_(MapColor.f_283947_)));
  
  // The ruby, sapphire and crystal blocks share m_60913_(5.0F, 0.0F), m_60999_ and
  // SoundType.f_56743_, and differ only in MapColor.
  public static final RegistryObject<Block> RUBY_BLOCK = registerBlock("ruby_block", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56743_).m_284180_(MapColor.f_283816_)));
  
  public static final RegistryObject<Block> SAPPHIRE_BLOCK = registerBlock("sapphire_block", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56743_).m_284180_(MapColor.f_283743_)));
  
  public static final RegistryObject<Block> CRYSTAL_BLOCK = registerBlock("crystal_block", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 0.0F).m_60999_().m_60918_(SoundType.f_56743_).m_284180_(MapColor.f_283821_)));
  
  // Uses m_60978_(8.5F), as the metal blocks do, rather than the gem blocks' m_60913_(5.0F, 0.0F).
  public static final RegistryObject<Block> SILICON_BLOCK = registerBlock("silicon_block", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60999_().m_60918_(SoundType.f_56743_).m_60978_(8.5F).m_284180_(MapColor.f_283907_)));
  
  // The shingles, their two corners, and the outside and inside walls all use m_60978_(0.5F). The
  // shingles are told apart only by id.
  public static final RegistryObject<Block> SHINGLES = registerBlock("shingles", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60978_(0.5F).m_284180_(MapColor.f_283870_)));
  
  public static final RegistryObject<Block> SHINGLES_CORNER_1 = registerBlock("shingles_corner1", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60978_(0.5F).m_284180_(MapColor.f_283870_)));
  
  public static final RegistryObject<Block> SHINGLES_CORNER_2 = registerBlock("shingles_corner2", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60978_(0.5F).m_284180_(MapColor.f_283870_)));
  
  public static final RegistryObject<Block> OUTSIDE_WALL = registerBlock("outside_wall", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F).m_284180_(MapColor.f_283843_)));
  
  public static final RegistryObject<Block> INSIDE_WALL = registerBlock("inside_wall", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F).m_284180_(MapColor.f_283761_)));
  
  public static final RegistryObject<Block> INSIDE_WALL_MOULDING = registerBlock("inside_wall_moulding", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F).m_284180_(MapColor.f_283761_)));
  
  // TREE_TOP and TREE_BOTTOM go through registerBlockNoItem, so neither has an item.
  public static final RegistryObject<Block> TREE_TOP = registerBlockNoItem("tree_top", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F).m_284180_(MapColor.f_283915_)));
  
  public static final RegistryObject<Block> TREE_BOTTOM = registerBlockNoItem("tree_bottom", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F).m_284180_(MapColor.f_283915_)));
  
  // Wooden flooring and the two shop signs share m_60978_(0.5F) and SoundType.f_56736_, and differ
  // in MapColor.
  public static final RegistryObject<Block> WOODEN_FLOORING = registerBlock("wooden_flooring", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F).m_284180_(MapColor.f_283832_)));
  
  public static final RegistryObject<Block> POKE_MART_SIGN = registerBlock("poke_mart_sign", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F).m_284180_(MapColor.f_283811_)));
  
  public static final RegistryObject<Block> POKE_CENTER_SIGN = registerBlock("poke_center_sign", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(0.5F).m_284180_(MapColor.f_283811_)));
  
  // The lambda passed to m_60971_ returns false for every state, level and position. Both windows
  // also receive an explicit render layer in setRenderLayers.
  public static final RegistryObject<Block> WINDOW_1 = registerBlock("window1", () -> new WindowBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56744_).m_60955_().m_60978_(0.5F).m_60971_((state, level, pos) -> false).m_284180_(MapColor.f_283808_)));
  
  // Same properties and class as WINDOW_1, so only the id separates the two.
  public static final RegistryObject<Block> WINDOW_2 = registerBlock("window2", () -> new WindowBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56744_).m_60955_().m_60978_(0.5F).m_60971_((state, level, pos) -> false).m_284180_(MapColor.f_283808_)));
  
  public static final RegistryObject<Block> SANDY_GRASS = registerBlock("sandy_grass", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56746_).m_60978_(0.5F).m_284180_(MapColor.f_283761_)));
  
  public static final RegistryObject<Block> ROCK = registerBlock("rock", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60978_(0.5F).m_284180_(MapColor.f_283843_)));
  
  public static final RegistryObject<Block> CAVE_ROCK = registerBlock("cave_rock", () -> new PixelmonBlock(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60978_(0.5F).m_284180_(MapColor.f_283907_)));
  
  // Gets a PixelmonBlockItem and a render layer in setRenderLayers.
  public static final RegistryObject<Block> BRIDGE_BLOCK = registerBlockPixelmon("bridge_block", BridgeBlock::new);
  
  public static final RegistryObject<Block> TREE = registerBlockPixelmon("tree", TreeBlock::new);
  
  public static final RegistryObject<Block> BOULDER = registerBlock("boulder", BoulderBlock::new);
  
  // BOX and CLUTTERED_BOX both come from BoxBlock::new, so only the id tells them apart.
  public static final RegistryObject<Block> BOX = registerBlockPixelmon("box", BoxBlock::new);
  
  public static final RegistryObject<Block> CLUTTERED_BOX = registerBlockPixelmon("cluttered_box", BoxBlock::new);
  
  public static final RegistryObject<Block> GLASS_TABLE = registerBlockPixelmon("glass_table", GlassTableBlock::new);
  
  // The trash can goes through registerBlock, so its item is a plain BlockItem, unlike most
  // furniture here.
  public static final RegistryObject<Block> TRASH_CAN = registerBlock("trash_can", TrashCanBlock::new);
  
  // The three TVs use three different classes: OldTVBlock, SmallTVBlock and LargeTVBlock.
  public static final RegistryObject<Block> TV = registerBlockPixelmon("tv", OldTVBlock::new);
  
  public static final RegistryObject<Block> TV2 = registerBlockPixelmon("tv2", SmallTVBlock::new);
  
  public static final RegistryObject<Block> TV3 = registerBlockPixelmon("tv3", LargeTVBlock::new);
  
  public static final RegistryObject<Block> FOSSIL_DISPLAY = registerBlockPixelmon("fossil_display", FossilDisplayBlock::new);
  
  public static final RegistryObject<Block> END_TABLE = registerBlockPixelmon("end_table", EndTableBlock::new);
  
  // The six benches share BenchBlock::new. The wood name appears only in the id, not in the
  // block's construction.
  public static final RegistryObject<Block> BENCH = registerBlockPixelmon("bench", BenchBlock::new);
  
  public static final RegistryObject<Block> BIRCH_BENCH = registerBlockPixelmon("birch_bench", BenchBlock::new);
  
  public static final RegistryObject<Block> ACACIA_BENCH = registerBlockPixelmon("acacia_bench", BenchBlock::new);
  
  public static final RegistryObject<Block> JUNGLE_BENCH = registerBlockPixelmon("jungle_bench", BenchBlock::new);
  
  public static final RegistryObject<Block> SPRUCE_BENCH = registerBlockPixelmon("spruce_bench", BenchBlock::new);
  
  public static final RegistryObject<Block> DARK_OAK_BENCH = registerBlockPixelmon("dark_oak_bench", BenchBlock::new);
  
  // Both workplaces use WorkplaceBlock::new, so light and dark differ only by id.
  public static final RegistryObject<Block> LIGHT_WORKPLACE = registerBlockPixelmon("lightworkplace", WorkplaceBlock::new);
  
  public static final RegistryObject<Block> DARK_WORKPLACE = registerBlockPixelmon("darkworkplace", WorkplaceBlock::new);
  
  public static final RegistryObject<Block> FRIDGE = registerBlockPixelmon("fridge", FridgeBlock::new);
  
  // A vanilla FurnaceBlock with properties chosen here, paired with a PixelmonBlockItem instead of
  // a plain BlockItem.
  public static final RegistryObject<Block> OVEN = registerBlockPixelmon("oven", () -> new FurnaceBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56743_).m_60955_().m_284180_(MapColor.f_283906_)));
  
  // The grass block also receives a render layer in setRenderLayers.
  public static final RegistryObject<Block> PIXELMON_GRASS = registerBlock("pixelmon_grass", PixelmonGrassBlock::new);
  
  public static final RegistryObject<Block> SPAWNER_CAVE_ROCK = registerBlock("spawner_cave_rock", SpawnerCaveRockBlock::new);
  
  // FAN and WASHING_MACHINE both receive render layers in setRenderLayers.
  public static final RegistryObject<Block> FAN = registerBlockPixelmon("fan", FanBlock::new);
  
  public static final RegistryObject<Block> WASHING_MACHINE = registerBlockPixelmon("washing_machine", WashingMachineBlock::new);
  
  // Shares DeepSeaCrystalBlock::new with ULTRA_DEEP_CRYING_CRYSTAL, so the two differ only by id.
  public static final RegistryObject<Block> ULTRA_DEEP_CRYSTAL = registerBlock("ultra_deep_crystal", DeepSeaCrystalBlock::new);
  
  // Uses a block-bodied lambda so the properties sit in a local before construction. The m_60953_
  // lambda gives 5 for every state, and the m_60991_ predicate returns true everywhere.
  public static final RegistryObject<Block> ULTRA_DEEP_KELP = registerBlock("ultra_deep_kelp", () -> {
        // Compared with ULTRA_DEEP_KELP_PLANT's chain, this one adds m_60977_. The other calls
        // match.
        BlockBehaviour.Properties p = BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60953_(state -> 5).m_60991_((state, level, pos) -> true).m_60966_().m_60918_(SoundType.f_56752_).m_284180_(MapColor.f_283889_);
        // The kelp is the half of the pair that has an item. The kelp plant registered further
        // down has none.
        return new UltraDeepKelp(p);
      });
  
  // The short seagrass gets a plain BlockItem. Its tall form below gets no item.
  public static final RegistryObject<Block> ULTRA_DEEP_SEAGRASS = registerBlock("ultra_deep_seagrass", () -> new UltraDeepSeaGrass(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56752_).m_284180_(MapColor.f_283889_)));
  
  // Has no item, yet still receives a render layer in setRenderLayers, because those layers are
  // set per block.
  public static final RegistryObject<Block> ULTRA_DEEP_SEAGRASS_TALL = registerBlockNoItem("ultra_deep_tall_seagrass", () -> new UltraDeepTallSeaGrass(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56752_).m_284180_(MapColor.f_283889_)));
  
  // Light level comes from the block state. When SeaPickleBlock.m_56132_ returns true the level is
  // 0. Otherwise it is 3 + 3 × the pickle count, so a count of 1 gives 6 and a count of 4 gives
  // 15.
  public static final RegistryObject<Block> ULTRA_DEEP_SEA_PICKLE = registerBlock("ultra_deep_sea_pickle", () -> new SeaPickleBlock(BlockBehaviour.Properties.m_284310_().m_60953_(state -> SeaPickleBlock.m_56132_(state) ? 0 : (3 + 3 * ((Integer) state.m_61143_((Property) SeaPickleBlock.f_56074_)).intValue())).m_60918_(SoundType.f_56750_).m_60955_().m_284180_(MapColor.f_283889_)));
  
  // No item. Its property chain matches ULTRA_DEEP_KELP's except that m_60977_ is missing.
  public static final RegistryObject<Block> ULTRA_DEEP_KELP_PLANT = registerBlockNoItem("ultra_deep_kelp_plant", () -> {
        BlockBehaviour.Properties p = BlockBehaviour.Properties.m_284310_().m_60910_().m_60953_(state -> 5).m_60991_((state, level, pos) -> true).m_60966_().m_60918_(SoundType.f_56752_).m_284180_(MapColor.f_283889_);
        return new UltraDeepKelpBlock(p);
      });
  
  public static final RegistryObject<Block> ULTRA_DEEP_CRYING_CRYSTAL = registerBlock("ultra_deep_crying_crystal", DeepSeaCrystalBlock::new);
  
  // Clay and gravel share DeepSeaShovelableBlock::new and differ only by id.
  public static final RegistryObject<Block> ULTRA_DEEP_CLAY = registerBlock("ultra_deep_clay", DeepSeaShovelableBlock::new);
  
  public static final RegistryObject<Block> ULTRA_DEEP_GRAVEL = registerBlock("ultra_deep_gravel", DeepSeaShovelableBlock::new);
  
  // A vanilla Block with m_60999_ and m_60913_(1.5F, 6.0F), not one of the UltraSpaceStone
  // classes.
  public static final RegistryObject<Block> CHISELED_ULTRA_SPACE_STONE = registerBlock("chiseled_ultra_space_stone", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F).m_284180_(MapColor.f_283908_)));
  
  // UltraSpaceStone::new also builds the polished stone, the deep-sea stone, the desert sandstone
  // and the gilded sand.
  public static final RegistryObject<Block> ULTRA_SPACE_STONE = registerBlock("ultra_space_stone", UltraSpaceStone::new);
  
  // Copies its properties from ULTRA_SPACE_STONE when the supplier runs. ULTRA_SPACE_STONE must
  // stay registered above this field and the other derived stone shapes.
  public static final RegistryObject<Block> ULTRA_SPACE_STONE_WALL = registerBlock("ultra_space_stone_wall", () -> new WallBlock(BlockBehaviour.Properties.m_60926_((BlockBehaviour) ULTRA_SPACE_STONE.get()).m_284180_(MapColor.f_283908_)));
  
  // Passes ULTRA_SPACE_STONE's resolved default state directly to StairBlock, so both get() calls
  // run when this supplier runs.
  public static final RegistryObject<Block> ULTRA_SPACE_STONE_STAIRS = registerBlock("ultra_space_stone_stairs", () -> new StairBlock(ULTRA_SPACE_STONE.get().m_49966_(), BlockBehaviour.Properties.m_60926_((BlockBehaviour)ULTRA_SPACE_STONE.get()).m_284180_(MapColor.f_283908_)));
  
  public static final RegistryObject<Block> ULTRA_SPACE_STONE_SLAB = registerBlock("ultra_space_stone_slab", () -> new SlabBlock(BlockBehaviour.Properties.m_60926_((BlockBehaviour) ULTRA_SPACE_STONE.get()).m_284180_(MapColor.f_283908_)));
  
  // Both ultra-space stone buttons build their own properties rather than copying the stone, so
  // they have no ordering dependency. Both pass BlockSetType.f_271479_, 20 and true.
  public static final RegistryObject<Block> ULTRA_SPACE_STONE_BUTTON = registerBlock("ultra_space_stone_button", () -> new ButtonBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(0.5F).m_284180_(MapColor.f_283908_), BlockSetType.f_271479_, 20, true));
  
  // The two ultra-space stone pressure plates use Sensitivity.MOBS. The ginkgo, elm, jungle and
  // berry-wood plates use EVERYTHING.
  public static final RegistryObject<Block> ULTRA_SPACE_STONE_PRESSURE_PLATE = registerBlock("ultra_space_stone_pressure_plate",
										           () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.MOBS,
											               BlockBehaviour.Properties.m_284310_().m_60999_().m_60910_().m_60978_(0.5F).m_284180_(MapColor.f_283908_),
											                       BlockSetType.f_271479_));
  
  // Base block for the cobblestone stairs and wall, which copy from it inside their suppliers.
  public static final RegistryObject<Block> ULTRA_SPACE_COBBLESTONE = registerBlock("ultra_space_cobblestone", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(2.0F, 6.0F).m_284180_(MapColor.f_283908_)));
  
  // Builds the same m_60999_ and m_60913_(2.0F, 6.0F) chain as the cobblestone instead of copying
  // it, so this slab does not need the cobblestone registered first.
  public static final RegistryObject<Block> ULTRA_SPACE_COBBLESTONE_SLAB = registerBlock("ultra_space_cobblestone_slab", () -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(2.0F, 6.0F).m_284180_(MapColor.f_283908_)));
  
  // Depends on ULTRA_SPACE_COBBLESTONE, which is registered just above, for both its base state
  // and its copied properties.
  public static final RegistryObject<Block> ULTRA_SPACE_COBBLESTONE_STAIRS = registerBlock("ultra_space_cobblestone_stairs", () -> new StairBlock(ULTRA_SPACE_COBBLESTONE.get().m_49966_(), BlockBehaviour.Properties.m_60926_((BlockBehaviour)ULTRA_SPACE_COBBLESTONE.get()).m_284180_(MapColor.f_283908_)));
  
  // Copies ULTRA_SPACE_COBBLESTONE's properties, so the cobblestone must already be registered
  // when this supplier runs.
  public static final RegistryObject<Block> ULTRA_SPACE_COBBLESTONE_WALL = registerBlock("ultra_space_cobblestone_wall", () -> new WallBlock(BlockBehaviour.Properties.m_60926_((BlockBehaviour) ULTRA_SPACE_COBBLESTONE.get()).m_284180_(MapColor.f_283908_)));
  
  // Same three constructor arguments as the stone button.
  public static final RegistryObject<Block> ULTRA_SPACE_COBBLESTONE_BUTTON = registerBlock("ultra_space_cobblestone_button", () -> new ButtonBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(0.5F).m_284180_(MapColor.f_283908_), BlockSetType.f_271479_, 20, true));
  
  public static final RegistryObject<Block> ULTRA_SPACE_COBBLESTONE_PRESSURE_PLATE = registerBlock("ultra_space_cobblestone_pressure_plate",
	                  () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.MOBS,
		                      BlockBehaviour.Properties.m_284310_().m_60999_().m_60910_().m_60978_(0.5F).m_284180_(MapColor.f_283908_),
		                              BlockSetType.f_271479_));
  
  public static final RegistryObject<Block> POLISHED_ULTRA_SPACE_STONE = registerBlock("polished_ultra_space_stone", UltraSpaceStone::new);
  
  // Copies ULTRA_SPACE_STONE's properties, as the polished stairs and slab below also do. All
  // three therefore need ULTRA_SPACE_STONE registered before their suppliers run.
  public static final RegistryObject<Block> POLISHED_ULTRA_SPACE_STONE_WALL = registerBlock("polished_ultra_space_stone_wall", () -> new WallBlock(BlockBehaviour.Properties.m_60926_((BlockBehaviour) ULTRA_SPACE_STONE.get()).m_284180_(MapColor.f_283908_)));
  
  public static final RegistryObject<Block> POLISHED_ULTRA_SPACE_STONE_STAIRS = registerBlock("polished_ultra_space_stone_stairs", () -> new StairBlock(ULTRA_SPACE_STONE.get().m_49966_(), BlockBehaviour.Properties.m_60926_((BlockBehaviour)ULTRA_SPACE_STONE.get()).m_284180_(MapColor.f_283908_)));
  
  public static final RegistryObject<Block> POLISHED_ULTRA_SPACE_STONE_SLAB = registerBlock("polished_ultra_space_stone_slab", () -> new SlabBlock(BlockBehaviour.Properties.m_60926_((BlockBehaviour) ULTRA_SPACE_STONE.get()).m_284180_(MapColor.f_283908_)));
  
  public static final RegistryObject<Block> ULTRA_DEEP_SEA_STONE = registerBlock("ultra_deep_stone", UltraSpaceStone::new);
  
  public static final RegistryObject<Block> ULTRA_DESERT_SANDSTONE = registerBlock("ultra_desert_sandstone", UltraSpaceStone::new);
  
  // The only block in this class built from UltraSpaceSand.
  public static final RegistryObject<Block> ULTRA_DESERT_SAND = registerBlock("ultra_desert_sand", UltraSpaceSand::new);
  
  public static final RegistryObject<Block> ULTRA_DESERT_GILDED_SAND = registerBlock("ultra_desert_gilded_sand", UltraSpaceStone::new);
  
  // The cut and chiseled sandstone use m_60978_(1.5F), while the smooth sandstone and the slabs
  // use m_60913_(2.0F, 6.0F).
  public static final RegistryObject<Block> ULTRA_DESERT_CUT_SANDSTONE = registerBlock("ultra_desert_cut_sandstone", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60978_(1.5F).m_284180_(MapColor.f_283942_)));
  
  public static final RegistryObject<Block> ULTRA_DESERT_CUT_SANDSTONE_SLAB = registerBlock("ultra_desert_cut_sandstone_slab", () -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(2.0F, 6.0F).m_284180_(MapColor.f_283942_)));
  
  public static final RegistryObject<Block> ULTRA_DESERT_CHISELED_SANDSTONE = registerBlock("ultra_desert_chiseled_sandstone", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60978_(1.5F).m_284180_(MapColor.f_283942_)));
  
  public static final RegistryObject<Block> ULTRA_DESERT_SMOOTH_SANDSTONE = registerBlock("ultra_desert_smooth_sandstone", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(2.0F, 6.0F).m_284180_(MapColor.f_283942_)));
  
  // Based on a vanilla block from Blocks, which exists before this register fires, so no other
  // entry in this class has to come first.
  public static final RegistryObject<Block> ULTRA_DESERT_SMOOTH_SANDSTONE_STAIRS = registerBlock("ultra_desert_smooth_sandstone_stairs", () -> new StairBlock(Blocks.f_50471_.m_49966_(), BlockBehaviour.Properties.m_60926_(Blocks.f_50471_).m_60999_().m_60978_(1.5F).m_284180_(MapColor.f_283942_)));
  
  public static final RegistryObject<Block> ULTRA_DESERT_SMOOTH_SANDSTONE_SLAB = registerBlock("ultra_desert_smooth_sandstone_slab", () -> new SlabBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50471_).m_60999_().m_60978_(1.5F).m_284180_(MapColor.f_283942_)));
  
  // Copies the properties of the vanilla Blocks.f_50062_. The desert sandstone stairs below take
  // that same block's default state.
  public static final RegistryObject<Block> ULTRA_DESERT_SANDSTONE_WALL = registerBlock("ultra_desert_sandstone_wall", () -> new WallBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50062_).m_60999_().m_284180_(MapColor.f_283942_)));
  
  public static final RegistryObject<Block> ULTRA_DESERT_SANDSTONE_SLAB = registerBlock("ultra_desert_sandstone_slab", () -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(2.0F, 6.0F).m_60999_().m_284180_(MapColor.f_283942_)));
  
  public static final RegistryObject<Block> ULTRA_DESERT_SANDSTONE_STAIRS = registerBlock("ultra_desert_sandstone_stairs", () -> new StairBlock(Blocks.f_50062_.m_49966_(), BlockBehaviour.Properties.m_60926_(Blocks.f_50062_).m_60978_(1.5F).m_60999_().m_284180_(MapColor.f_283942_)));
  
  public static final RegistryObject<Block> ULTRA_DESERT_CACTUS = registerBlock("ultra_desert_cactus", () -> new UltraDesertCactus(BlockBehaviour.Properties.m_284310_().m_60977_().m_60978_(0.4F).m_60918_(SoundType.f_56745_).m_60999_().m_60978_(1.5F).m_284180_(MapColor.f_283915_)));
  
  // Each ultra wood set follows one layout: log, wood, leaves, sapling, planks, door, trapdoor,
  // stripped log and wood, sign, wall sign, fence, fence gate, button, pressure plate, slab and
  // stairs. The jungle set adds vines after its planks.
  public static final RegistryObject<Block> ULTRA_GINKGO_LOG = registerBlock("ultra_ginkgo_log", () -> new LogBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283895_)));
  
  public static final RegistryObject<Block> ULTRA_GINKGO_WOOD = registerBlock("ultra_ginkgo_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283895_)));
  
  // The lambdas passed to m_60960_ and m_60971_ return false for every state, level and position.
  // The elm and jungle leaves use the same pair.
  public static final RegistryObject<Block> ULTRA_GINKGO_LEAVES = registerBlock("ultra_ginkgo_leaves", () -> new UltraLeaveBlocks(BlockBehaviour.Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_().m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false).m_284180_(MapColor.f_283930_)));
  
  // A new UltraGinkgoTree is created each time this supplier runs, so the sapling holds its own
  // tree object.
  public static final RegistryObject<Block> ULTRA_GINKGO_SAPLING = registerBlock("ultra_ginkgo_sapling", () -> new SaplingBlock(new UltraGinkgoTree(), BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_).m_284180_(MapColor.f_283915_)));
  
  public static final RegistryObject<Block> ULTRA_GINKGO_PLANKS = registerBlock("ultra_ginkgo_planks", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283750_)));
  
  // The ultra wood doors and trapdoors are among the blocks given RenderType.m_110466_ in
  // setRenderLayers.
  public static final RegistryObject<Block> ULTRA_GINKGO_DOOR = registerBlock("ultra_ginkgo_door", () -> new DoorBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_284180_(MapColor.f_283750_), BlockSetType.f_271198_));
  
  // The m_60922_ predicate returns false for every state, level, position and entity type. The elm
  // and jungle trapdoors use the same predicate.
  public static final RegistryObject<Block> ULTRA_GINKGO_TRAP_DOOR = registerBlock("ultra_ginkgo_trapdoor", () -> new TrapDoorBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_60922_((state, level, pos, entityType) -> false).m_284180_(MapColor.f_283750_), BlockSetType.f_271198_));
  
  public static final RegistryObject<Block> STRIPPED_ULTRA_GINKGO_LOG = registerBlock("stripped_ultra_ginkgo_log", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283750_)));
  
  public static final RegistryObject<Block> STRIPPED_ULTRA_GINKGO_WOOD = registerBlock("stripped_ultra_ginkgo_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283750_)));
  
  // No item is registered for the sign. The static block adds it to SIGNS.
  public static final RegistryObject<Block> ULTRA_GINKGO_SIGN = registerBlockNoItem("ultra_ginkgo_sign", () -> new PixelmonStandingSignBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283750_), PixelmonWoodType.ULTRA_GINKGO_WOOD));
  
  // Resolves ULTRA_GINKGO_SIGN inside the supplier, so the standing sign has to stay registered
  // before its wall sign. The elm and jungle wall signs follow the same rule.
  public static final RegistryObject<Block> ULTRA_GINKGO_WALL_SIGN = registerBlockNoItem("ultra_ginkgo_wall_sign", () -> new PixelmonWallSignBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60916_(ULTRA_GINKGO_SIGN.get()).m_284180_(MapColor.f_283750_), PixelmonWoodType.ULTRA_GINKGO_WOOD));
  
  public static final RegistryObject<Block> ULTRA_GINKGO_FENCE = registerBlock("ultra_ginkgo_fence", () -> new FenceBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283750_)));
  
  public static final RegistryObject<Block> ULTRA_GINKGO_FENCE_GATE = registerBlock("ultra_ginkgo_fence_gate", () -> new FenceGateBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283750_), WoodType.f_61830_));
  
  public static final RegistryObject<Block> ULTRA_GINKGO_BUTTON = registerBlock("ultra_ginkgo_button", () -> new ButtonBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283808_).m_284180_(MapColor.f_283750_), BlockSetType.f_271479_, 20, true));
  
  public static final RegistryObject<Block> ULTRA_GINKGO_PRESSURE_PLATE = registerBlock("ultra_ginkgo_pressure_plate", () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING, BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283750_), BlockSetType.f_271198_));
  
  public static final RegistryObject<Block> ULTRA_GINKGO_SLAB = registerBlock("ultra_ginkgo_slab", () -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283750_)));
  
  // Base state and properties come from ULTRA_GINKGO_PLANKS. The planks are registered above, so
  // they exist by the time this supplier runs.
  public static final RegistryObject<Block> ULTRA_GINKGO_STAIRS = registerBlock("ultra_ginkgo_stairs", () -> new StairBlock(ULTRA_GINKGO_PLANKS.get().m_49966_(), BlockBehaviour.Properties.m_60926_((BlockBehaviour)ULTRA_GINKGO_PLANKS.get()).m_284180_(MapColor.f_283750_)));
  
  public static final RegistryObject<Block> ULTRA_ELM_LOG = registerBlock("ultra_elm_log", () -> new LogBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283779_)));
  
  public static final RegistryObject<Block> ULTRA_ELM_WOOD = registerBlock("ultra_elm_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283779_)));
  
  public static final RegistryObject<Block> ULTRA_ELM_LEAVES = registerBlock("ultra_elm_leaves", () -> new UltraLeaveBlocks(BlockBehaviour.Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_().m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false).m_284180_(MapColor.f_283930_)));
  
  public static final RegistryObject<Block> ULTRA_ELM_SAPLING = registerBlock("ultra_elm_sapling", () -> new SaplingBlock(new UltraElmTree(), BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_).m_284180_(MapColor.f_283915_)));
  
  public static final RegistryObject<Block> ULTRA_ELM_PLANKS = registerBlock("ultra_elm_planks", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283930_)));
  
  public static final RegistryObject<Block> ULTRA_ELM_DOOR = registerBlock("ultra_elm_door", () -> new DoorBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_284180_(MapColor.f_283930_), BlockSetType.f_271198_));
  
  public static final RegistryObject<Block> ULTRA_ELM_TRAP_DOOR = registerBlock("ultra_elm_trapdoor", () -> new TrapDoorBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_60922_((state, level, pos, entityType) -> false).m_284180_(MapColor.f_283930_), BlockSetType.f_271198_));
  
  public static final RegistryObject<Block> STRIPPED_ULTRA_ELM_LOG = registerBlock("stripped_ultra_elm_log", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283779_)));
  
  public static final RegistryObject<Block> STRIPPED_ULTRA_ELM_WOOD = registerBlock("stripped_ultra_elm_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283779_)));
  
  // The elm wall sign below resolves this entry inside its own supplier.
  public static final RegistryObject<Block> ULTRA_ELM_SIGN = registerBlockNoItem("ultra_elm_sign", () -> new PixelmonStandingSignBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283930_), PixelmonWoodType.ULTRA_ELM_WOOD));
  
  public static final RegistryObject<Block> ULTRA_ELM_WALL_SIGN = registerBlockNoItem("ultra_elm_wall_sign", () -> new PixelmonWallSignBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60916_(ULTRA_ELM_SIGN.get()).m_284180_(MapColor.f_283930_), PixelmonWoodType.ULTRA_ELM_WOOD));
  
  public static final RegistryObject<Block> ULTRA_ELM_FENCE = registerBlock("ultra_elm_fence", () -> new FenceBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283930_)));
  
  public static final RegistryObject<Block> ULTRA_ELM_FENCE_GATE = registerBlock("ultra_elm_fence_gate", () -> new FenceGateBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283930_), PixelmonWoodType.ULTRA_ELM_WOOD));
  
  public static final RegistryObject<Block> ULTRA_ELM_BUTTON = registerBlock("ultra_elm_button", () -> new ButtonBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283808_), BlockSetType.f_271198_, 20, true));
  
  public static final RegistryObject<Block> ULTRA_ELM_PRESSURE_PLATE = registerBlock("ultra_elm_pressure_plate", () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING, BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283930_), BlockSetType.f_271198_));
  
  public static final RegistryObject<Block> ULTRA_ELM_SLAB = registerBlock("ultra_elm_slab", () -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283930_)));
  
  public static final RegistryObject<Block> ULTRA_ELM_STAIRS = registerBlock("ultra_elm_stairs", () -> new StairBlock(ULTRA_GINKGO_PLANKS.get().m_49966_(), BlockBehaviour.Properties.m_60926_((BlockBehaviour)ULTRA_GINKGO_PLANKS.get()).m_284180_(MapColor.f_283930_)));
  
  public static final RegistryObject<Block> ULTRA_JUNGLE_LOG = registerBlock("ultra_jungle_log", () -> new LogBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283750_)));
  
  public static final RegistryObject<Block> ULTRA_JUNGLE_WOOD = registerBlock("ultra_jungle_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283750_)));
  
  public static final RegistryObject<Block> ULTRA_JUNGLE_LEAVES = registerBlock("ultra_jungle_leaves", () -> new UltraLeaveBlocks(BlockBehaviour.Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_().m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false).m_284180_(MapColor.f_283915_)));
  
  public static final RegistryObject<Block> ULTRA_JUNGLE_SAPLING = registerBlock("ultra_jungle_sapling", () -> new SaplingBlock(new UltraJungleTree(), BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_).m_284180_(MapColor.f_283915_)));
  
  public static final RegistryObject<Block> ULTRA_JUNGLE_PLANKS = registerBlock("ultra_jungle_planks", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283877_)));
  
  // Only the jungle set has vines. They get a render layer in setRenderLayers.
  public static final RegistryObject<Block> ULTRA_JUNGLE_VINES = registerBlock("ultra_jungle_vine", () -> new VineBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60978_(0.2F).m_60918_(SoundType.f_56760_).m_284180_(MapColor.f_283915_)));
  
  public static final RegistryObject<Block> ULTRA_JUNGLE_DOOR = registerBlock("ultra_jungle_door", () -> new DoorBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_284180_(MapColor.f_283877_), BlockSetType.f_271198_));
  
  public static final RegistryObject<Block> ULTRA_JUNGLE_TRAP_DOOR = registerBlock("ultra_jungle_trapdoor", () -> new TrapDoorBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_60922_((state, level, pos, entityType) -> false).m_284180_(MapColor.f_283877_), BlockSetType.f_271198_));
  
  public static final RegistryObject<Block> STRIPPED_ULTRA_JUNGLE_LOG = registerBlock("stripped_ultra_jungle_log", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283877_)));
  
  public static final RegistryObject<Block> STRIPPED_ULTRA_JUNGLE_WOOD = registerBlock("stripped_ultra_jungle_wood", () -> new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283877_)));
  
  public static final RegistryObject<Block> ULTRA_JUNGLE_SIGN = registerBlockNoItem("ultra_jungle_sign", () -> new PixelmonStandingSignBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283877_), PixelmonWoodType.ULTRA_JUNGLE_WOOD));
  
  public static final RegistryObject<Block> ULTRA_JUNGLE_WALL_SIGN = registerBlockNoItem("ultra_jungle_wall_sign", () -> new PixelmonWallSignBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60916_(ULTRA_JUNGLE_SIGN.get()).m_284180_(MapColor.f_283877_), PixelmonWoodType.ULTRA_JUNGLE_WOOD));
  
  public static final RegistryObject<Block> ULTRA_JUNGLE_FENCE = registerBlock("ultra_jungle_fence", () -> new FenceBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283877_)));
  
  public static final RegistryObject<Block> ULTRA_JUNGLE_FENCE_GATE = registerBlock("ultra_jungle_fence_gate", () -> new FenceGateBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283877_), PixelmonWoodType.ULTRA_JUNGLE_WOOD));
  
  public static final RegistryObject<Block> ULTRA_JUNGLE_BUTTON = registerBlock("ultra_jungle_button", () -> new ButtonBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283808_), BlockSetType.f_271198_, 20, true));
  
  public static final RegistryObject<Block> ULTRA_JUNGLE_PRESSURE_PLATE = registerBlock("ultra_jungle_pressure_plate", () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING, BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283877_), BlockSetType.f_271198_));
  
  public static final RegistryObject<Block> ULTRA_JUNGLE_SLAB = registerBlock("ultra_jungle_slab", () -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283877_)));
  
  // Depends on ULTRA_JUNGLE_PLANKS being registered earlier in this class.
  public static final RegistryObject<Block> ULTRA_JUNGLE_STAIRS = registerBlock("ultra_jungle_stairs", () -> new StairBlock(ULTRA_JUNGLE_PLANKS.get().m_49966_(), BlockBehaviour.Properties.m_60926_((BlockBehaviour)ULTRA_JUNGLE_PLANKS.get()).m_284180_(MapColor.f_283877_)));
  
  public static final RegistryObject<Block> ULTRA_FOREST_FLOWER = registerBlock("ultra_forest_flower", () -> new UltraForestFlowerBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56740_).m_284180_(MapColor.f_283832_)));
  
  public static final RegistryObject<Block> ULTRA_FOREST_FALLEN_LEAVES = registerBlock("ultra_forest_fallen_leaves", () -> new FallenLeafBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_60918_(SoundType.f_56740_).m_284180_(MapColor.f_283942_)));
  
  // The gift block gets a PixelmonBlockItem. The event gift below uses a different class and has
  // no item.
  public static final RegistryObject<Block> POKE_GIFT = registerBlockPixelmon("poke_gift", PokeGiftBlock::new);
  
  public static final RegistryObject<Block> POKE_GIFT_EVENT = registerBlockNoItem("poke_gift_event", PokeGiftEventBlock::new);
  
  // Registered without an item.
  public static final RegistryObject<Block> GRACIDEA = registerBlockNoItem("gracidea", GracideaBlock::new);
  
  // Has no item, yet setRenderLayers gives it a render layer.
  public static final RegistryObject<Block> MAX_MUSHROOM = registerBlockNoItem("max_mushroom", MaxMushroomBlock::new);
  
  public static final RegistryObject<Block> ARC_CHALICE = registerBlock("arc_chalice", ArcChaliceBlock::new);
  
  // The three orbs share OrbBlock, differ only by EnumOrbShard, and none has an item.
  public static final RegistryObject<Block> RED_ORB = registerBlockNoItem("red_orb", () -> new OrbBlock(EnumOrbShard.RED));
  
  public static final RegistryObject<Block> BLUE_ORB = registerBlockNoItem("blue_orb", () -> new OrbBlock(EnumOrbShard.BLUE));
  
  public static final RegistryObject<Block> JADE_ORB = registerBlockNoItem("jade_orb", () -> new OrbBlock(EnumOrbShard.JADE));
  
  public static final RegistryObject<Block> MOWER = registerBlockPixelmon("mower", MowerBlock::new);
  
  // Both bells use BellBlock and differ only by BellBlock.Type. Each gets a plain BlockItem.
  public static final RegistryObject<Block> TIDAL_BELL = registerBlock("tidal_bell", () -> new BellBlock(BellBlock.Type.TIDAL));
  
  public static final RegistryObject<Block> CLEAR_BELL = registerBlock("clear_bell", () -> new BellBlock(BellBlock.Type.CLEAR));
  
  public static final RegistryObject<Block> REASSEMBLY_UNIT = registerBlockPixelmon("reassembly_unit", ZygardeAssemblyBlock::new);
  
  // The cell and the core share ZygardeCellBlock::new and differ only by id.
  public static final RegistryObject<Block> ZYGARDE_CELL = registerBlock("zygarde_cell", ZygardeCellBlock::new);
  
  public static final RegistryObject<Block> ZYGARDE_CORE = registerBlock("zygarde_core", ZygardeCellBlock::new);
  
  // Gets a plain BlockItem, and the block receives a render layer in setRenderLayers.
  public static final RegistryObject<Block> MINT = registerBlock("mint", MintBlock::new);
  
  public static final RegistryObject<Block> STREET_LIGHT = registerBlockPixelmon("street_light", StreetLightBlock::new);
  
  // The three mugs share MugBlock::new and each gets a PixelmonBlockItem.
  public static final RegistryObject<Block> MUG_BASE = registerBlockPixelmon("mug_base", MugBlock::new);
  
  public static final RegistryObject<Block> MUG_BALL = registerBlockPixelmon("mug_ball", MugBlock::new);
  
  public static final RegistryObject<Block> MUG_PIKA = registerBlockPixelmon("mug_pika", MugBlock::new);
  
  // All ten incense blocks, from the burner down to wave, share IncenseBlock::new and none has an
  // item.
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
  
  public static final RegistryObject<Block> GALARICA_CUFF = registerBlockPixelmon("galarica_cuff", GalaricaCuffBlock::new);
  
  // RelicBlock also backs the crown, statue and vase. Only the crown gets a custom item. The
  // others get PixelmonBlockItems.
  public static final RegistryObject<Block> RELIC_BAND = registerBlockPixelmon("relic_band", RelicBlock::new);
  
  // The item factory receives the resolved block, because registerBlockWithCustomItem calls
  // result.get() only when the item is created.
  public static final RegistryObject<Block> RELIC_CROWN = registerBlockWithCustomItem("relic_crown", RelicBlock::new, RelicCrownItem::new);
  
  public static final RegistryObject<Block> RELIC_STATUE = registerBlockPixelmon("relic_statue", RelicBlock::new);
  
  public static final RegistryObject<Block> RELIC_VASE = registerBlockPixelmon("relic_vase", RelicBlock::new);
  
  // Both scroll blocks use nested classes of ScrollBlock and have no item.
  public static final RegistryObject<Block> STANDING_SCROLL = registerBlockNoItem("standing_scroll", ScrollBlock.ScrollBlockStanding::new);
  
  public static final RegistryObject<Block> HANGING_SCROLL = registerBlockNoItem("hanging_scroll", ScrollBlock.ScrollBlockHanging::new);
  
  public static final RegistryObject<Block> POKE_DISPLAY = registerBlock("poke_display", PokeDisplayBlock::new);
  
  // The boolean is true only for TALL_TOMBSTONE. The cross and vertical tombstones both pass
  // false, so they differ only by id.
  public static final RegistryObject<Block> CROSS_TOMBSTONE = registerBlock("cross_tombstone", () -> new TombstoneBlock(false));
  
  public static final RegistryObject<Block> TALL_TOMBSTONE = registerBlock("tall_tombstone", () -> new TombstoneBlock(true));
  
  public static final RegistryObject<Block> VERTICAL_TOMBSTONE = registerBlock("vertical_tombstone", () -> new TombstoneBlock(false));
  
  public static final RegistryObject<Block> FROGGY_CHAIR = registerBlockPixelmon("froggy_chair", FroggyChairBlock::new);
  
  // The item factory ignores the block it is given. The item is built purely from the hourglass
  // type.
  public static final RegistryObject<Block> COPPER_HOURGLASS = registerBlockWithCustomItem("copper_hourglass", HourGlassBlock::new, block -> new IsiHourglassItem(IsiHourglassItem.HourGlassType.COPPER));
  
  // Each hourglass pairs HourGlassBlock::new with an IsiHourglassItem of its own HourGlassType.
  public static final RegistryObject<Block> SILVER_HOURGLASS = registerBlockWithCustomItem("silver_hourglass", HourGlassBlock::new, block -> new IsiHourglassItem(IsiHourglassItem.HourGlassType.SILVER));
  
  public static final RegistryObject<Block> GOLD_HOURGLASS = registerBlockWithCustomItem("gold_hourglass", HourGlassBlock::new, block -> new IsiHourglassItem(IsiHourglassItem.HourGlassType.GOLD));
  
  public static final RegistryObject<Block> DIAMOND_HOURGLASS = registerBlockWithCustomItem("diamond_hourglass", HourGlassBlock::new, block -> new IsiHourglassItem(IsiHourglassItem.HourGlassType.DIAMOND));
  
  // Each stop is built with an RGB Color and its own loot table. Here the colour is red 89, green
  // 209, blue 255, with the common loot table.
  public static final RegistryObject<Block> COMMON_POKESTOP = registerBlockPixelmon("common_pokestop", () -> new PokeStopBlock(new Color(89, 209, 255), LootTableRegistration.COMMON_POKESTOP));
  
  // Red 80, green 243, blue 126, with the rare loot table.
  public static final RegistryObject<Block> RARE_POKESTOP = registerBlockPixelmon("rare_pokestop", () -> new PokeStopBlock(new Color(80, 243, 126), LootTableRegistration.RARE_POKESTOP));
  
  // Red 171, green 92, blue 243, with the legendary loot table.
  public static final RegistryObject<Block> LEGENDARY_POKESTOP = registerBlockPixelmon("legendary_pokestop", () -> new PokeStopBlock(new Color(171, 92, 243), LootTableRegistration.LEGENDARY_POKESTOP));
  
  // APRICORN_LOG and BERRY_LOG are appended to BERRY_LEAVES at the start of the static block.
  public static final RegistryObject<Block> APRICORN_LOG = registerBlock("apricorn_log", () -> new BerryLogBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.2F).m_60918_(SoundType.f_56736_).m_60955_().m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false).m_284180_(MapColor.f_283825_)));
  
  // Unlike APRICORN_LOG, it uses m_60978_(2.0F) and m_60977_, and it has no m_60955_ call and no
  // false predicates.
  public static final RegistryObject<Block> BERRY_LOG = registerBlock("berry_log", () -> new BerryLogBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F).m_60977_().m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283825_)));
  
  // Registered at the end of the static block, after the generated variants
  public static final RegistryObject<Block> MYSTERY_BOX;
  
  // These are blank finals. Java requires each one to be assigned exactly once before the static
  // block ends, and the block assigns each once.
  public static final RegistryObject<Block> BLUE_TUMBLESTONE;
  
  public static final RegistryObject<Block> RED_TUMBLESTONE;
  
  public static final RegistryObject<Block> BLACK_TUMBLESTONE;
  
  public static final RegistryObject<Block> RAINBOW_TUMBLESTONE;
  
  public static final RegistryObject<Block> POKEMON_EGG;
  
  // Reverse lookup maps. They are filled only through addToMapping and are never written during
  // registration.
  private static final Map<Item, Block> itemToBlock = new HashMap<>();
  
  // The block-to-item direction of the pair that addToMapping writes. Lookups are by equals and
  // hashCode.
  private static final Map<Block, Item> itemMapping = new HashMap<>();
  
  static {
    // The logs are added by hand because they are declared as fields rather than generated below.
    // Adding them puts them under the shared render layer as well.
    BERRY_LEAVES.add(APRICORN_LOG);
    BERRY_LEAVES.add(BERRY_LOG);
    // Holds the letters a to z in order. Each char is concatenated directly onto the id prefix.
    char[] alphabet = { 
        'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 
        'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 
        'u', 'v', 'w', 'x', 'y', 'z' };
    // Registers two blocks per letter, so 26 letters give 52 blocks. The names run from
    // "unown_block_a" and "braille_block_a" to "..._z". Every one of them also gets a BlockItem.
    for (char letter : alphabet) {
      // The unown and braille blocks both use UnownBraileBlock::new, so only the id separates a
      // letter's unown block from its braille block.
      registerBlock("unown_block_" + letter, UnownBraileBlock::new);
      registerBlock("braille_block_" + letter, UnownBraileBlock::new);
    } 
    // Symbols that the letter loop does not cover. They bring the total to 59 unown and braille
    // blocks.
    registerBlock("unown_block_exclaim", UnownBraileBlock::new);
    // Three extra unown symbols plus the four extra braille symbols below, added to the loop's 52,
    // give the 59 blocks.
    registerBlock("unown_block_question", UnownBraileBlock::new);
    registerBlock("unown_block_blank", UnownBraileBlock::new);
    registerBlock("braille_block_stop", UnownBraileBlock::new);
    registerBlock("braille_block_comma", UnownBraileBlock::new);
    registerBlock("braille_block_underscore", UnownBraileBlock::new);
    registerBlock("braille_block_blank", UnownBraileBlock::new);
    // Several berry types can share one DyeColor. The set makes sure each colour's wood blocks are
    // registered only once. A second registration under the same name, such as
    // "red_berry_wood_button", would be rejected by the deferred register.
    Set<DyeColor> registeredColors = Sets.newHashSet();
    // Iterates every BerryType in declaration order, so the first berry of each colour decides
    // what that colour's wood blocks are built from.
    for (BerryType berry : BerryType.values()) {
      // A colour passes this check only once. Every later berry of the same colour skips the whole
      // branch. With three berries sharing RED, only the first produces the red_berry_wood blocks.
      if (!registeredColors.contains(berry.color)) {
        registeredColors.add(berry.color);
        // The names are built from the colour's lower-case name with Locale.ROOT. RED becomes
        // "red_berry_wood_button" whatever the system locale is, so the registry ids stay stable.
        BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_button", () -> new ButtonBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283808_), BlockSetType.f_271198_, 20, true)));
        // Each colour yields eleven blocks in this branch, all appended to BERRY_LEAVES: button,
        // door, fence, fence gate, planks, pressure plate, wall sign, sign, slab, stairs and
        // trapdoor. Nine get a plain BlockItem and the two signs get none.
        BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT)
											+ "_berry_wood_door", () -> new DoorBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_284180_(MapColor.f_283825_), BlockSetType.f_271198_)));
        // The fence uses m_60978_(3.0F) and m_60955_, as the door does, rather than the planks'
        // m_60913_(2.0F, 3.0F).
        BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT)
											+ "_berry_wood_fence", () -> new FenceBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_284180_(MapColor.f_283825_))));
        // The lambda captures this iteration's berry. The fence gate therefore uses the wood type
        // of the first berry seen with this colour, and later berries of the same colour never
        // replace it.
        BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT)
											+ "_berry_wood_fence_gate", () -> new FenceGateBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_284180_(MapColor.f_283825_), berry.getWoodType())));
        // The planks are registered here, but no other block in this branch takes them as a base.
        BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT)
											+ "_berry_wood_planks", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283825_))));
        BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT)
											+ "_berry_wood_pressure_plate", () -> new PressurePlateBlock(PressurePlateBlock.Sensitivity.EVERYTHING, BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(0.5F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283825_), BlockSetType.f_271198_)));
        // Signs have no BlockItem of their own here. They go into both BERRY_LEAVES, for the
        // render layer, and SIGNS.
        RegistryObject<Block> wallSign = registerBlockNoItem(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_wall_sign", () -> new PixelmonWallSignBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60916_(Blocks.f_50095_).m_284180_(MapColor.f_283825_), berry.getWoodType()));
        // The wall sign is registered before its standing sign, but neither supplier resolves the
        // other. m_60916_ receives the vanilla Blocks.f_50095_ instead.
        BERRY_LEAVES.add(wallSign);
        // SIGNS receives each colour's wall sign and then its standing sign. With N colours it
        // holds 2N berry signs before the six ultra signs are appended.
        SIGNS.add(wallSign);
        RegistryObject<Block> standingSign = registerBlockNoItem(berry.getColor().name().toLowerCase(Locale.ROOT) + "_berry_wood_sign", () -> new PixelmonStandingSignBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(1.0F).m_60918_(SoundType.f_56736_).m_60916_(Blocks.f_50095_).m_284180_(MapColor.f_283825_), berry.getWoodType()));
        BERRY_LEAVES.add(standingSign);
        SIGNS.add(standingSign);
        BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT)
											+ "_berry_wood_slab", () -> new SlabBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_).m_284180_(MapColor.f_283825_))));
        // Stairs are based on the vanilla block Blocks.f_50705_ rather than on this colour's own
        // planks. This means the supplier does not depend on the planks registered a few lines
        // above.
        BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT)
											+ "_berry_wood_stairs", () -> new StairBlock(Blocks.f_50705_.m_49966_(), BlockBehaviour.Properties.m_60926_(Blocks.f_50705_).m_284180_(MapColor.f_283825_))));
        // Last of the eleven blocks per colour. Its m_60922_ predicate returns false for every
        // entity type, as it does for the ultra trapdoors.
        BERRY_LEAVES.add(registerBlock(berry.getColor().name().toLowerCase(Locale.ROOT)
											+ "_berry_wood_trapdoor", () -> new TrapDoorBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.0F).m_60918_(SoundType.f_56736_).m_60955_().m_60922_((state, level, pos, entityType) -> false).m_284180_(MapColor.f_283825_), BlockSetType.f_271198_)));
      } 
    } 
    // The ultra-space signs are declared as fields, so they are added to SIGNS here, after the
    // berry signs.
    SIGNS.addAll((List) Arrays.asList(new RegistryObject[] { 
            ULTRA_JUNGLE_SIGN, ULTRA_JUNGLE_WALL_SIGN, 
            ULTRA_GINKGO_SIGN, ULTRA_GINKGO_WALL_SIGN,
            ULTRA_ELM_SIGN, ULTRA_ELM_WALL_SIGN }));
    // Runs once per DyeColor, so each furniture type gets 16 variants, for example
    // "light_blue_couch". Each lambda captures its own value, so every block keeps the colour of
    // its own iteration.
    for (DyeColor value : DyeColor.values()) {
      // Each iteration registers twenty blocks, three of them item-less gym signs. The sixteen
      // DyeColors therefore give 320 blocks and 272 items.
      registerBlock(value.name().toLowerCase(Locale.ROOT) + "_armchair", () -> new ArmchairBlock(value));
      COUCHES.add(registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_couch", () -> new CouchBlock(value)));
      // The colour is part of the name only. The day care, letter box and mail box blocks are
      // built without it.
      registerBlock(value.name().toLowerCase(Locale.ROOT) + "_day_care", DayCareBlock::new);
      registerBlock(value.name().toLowerCase(Locale.ROOT) + "_letter_box", LetterBoxBlock::new);
      registerBlock(value.name().toLowerCase(Locale.ROOT) + "_mail_box", MailBoxBlock::new);
      CUSHION_CHAIR.add(registerBlock(value.name().toLowerCase(Locale.ROOT) + "_cushion_chair", () -> new CushionChairBlock(value)));
      // FoldingChairBlock, VendingMachineBlock, RugBlock, UmbrellaBlock, WaterFloatBlock,
      // CashRegisterBlock and ChairBlock are also built without the colour.
      registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_folding_chair", FoldingChairBlock::new);
      VENDING_MACHINES.add(registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_vending_machine", VendingMachineBlock::new));
      registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_rug", RugBlock::new);
      // Gym signs are registered without an item. Each one is reachable only through its colour
      // key in these maps and through GYM_SIGNS.
      FLOOR_GYM_SIGNS.put(value.name().toLowerCase(Locale.ROOT), registerBlockNoItem(value.name().toLowerCase(Locale.ROOT) + "_floor_gym_sign", () -> new GymSignBlock(GymSignType.FLOOR)));
      WALL_GYM_SIGNS.put(value.name().toLowerCase(Locale.ROOT), registerBlockNoItem(value.name().toLowerCase(Locale.ROOT) + "_wall_gym_sign", () -> new GymSignBlock(GymSignType.WALL)));
      HANGING_GYM_SIGNS.put(value.name().toLowerCase(Locale.ROOT), registerBlockNoItem(value.name().toLowerCase(Locale.ROOT) + "_hanging_gym_sign", () -> new GymSignBlock(GymSignType.HANGING)));
      UMBRELLAS.add(registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_umbrella", UmbrellaBlock::new));
      CLOCKS.add(registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_clock", () -> new ClockBlock(value)));
      // The custom item is given the resolved water float block when the item is created.
      WATER_FLOATS.add(registerBlockWithCustomItem(value.name().toLowerCase(Locale.ROOT) + "_water_float", WaterFloatBlock::new, waterFloatBlock -> new WaterFloatItem(waterFloatBlock, new Item.Properties())));
      registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_cash_register", CashRegisterBlock::new);
      registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_chair", ChairBlock::new);
      // PCs, healers and trade machines are the last three registrations of each iteration, and
      // each of them is built with the colour.
      PCS.add(registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_pc", () -> new PCBlock(value)));
      HEALERS.add(registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_healer", () -> new HealerBlock(value)));
      TRADE_MACHINES.add(registerBlockPixelmon(value.name().toLowerCase(Locale.ROOT) + "_trade_machine", () -> new TradeMachineBlock(value)));
    } 
    // This runs after the colour loop so that all three maps are complete. The floor signs come
    // first, then the wall signs, then the hanging signs, each in HashMap order.
    FLOOR_GYM_SIGNS.forEach((color, blockRegistryObject) -> GYM_SIGNS.add(blockRegistryObject));
    // Adds sixteen more entries, giving 32 after this line and 48 after the next.
    WALL_GYM_SIGNS.forEach((color, blockRegistryObject) -> GYM_SIGNS.add(blockRegistryObject));
    HANGING_GYM_SIGNS.forEach((color, blockRegistryObject) -> GYM_SIGNS.add(blockRegistryObject));
    // Each apricorn type gets a plant, which has no item, and a leaves block, which has one. Both
    // go into BERRY_LEAVES for the render layer.
    for (ApricornType value : ApricornType.values()) {
      // A new ApricornTree is built inside the supplier, so each plant is created with its own
      // tree for its apricorn type. The ids come from the enum name, lower-cased with Locale.ROOT.
      BERRY_LEAVES.add(registerBlockNoItem("apricorn_plant_" + value.name().toLowerCase(Locale.ROOT), () -> new BerrySaplingBlock(new ApricornTree(value), value, BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_).m_284180_(MapColor.f_283915_))));
      BERRY_LEAVES.add(registerBlock("apricorn_leaves_" + value.name().toLowerCase(Locale.ROOT), () -> new ApricornLeavesBlock(value, BlockBehaviour.Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_().m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false).m_284180_(MapColor.f_283915_))));
    } 
    // Only berries with isImplemented set get plant and leaves blocks. The wood blocks above were
    // registered for every berry colour, whether implemented or not.
    for (BerryType berry : BerryType.values()) {
      if (berry.isImplemented) {
        // The id comes from the berry's enum name, not its colour. Two berries that share a colour
        // therefore still get distinct ids and need no duplicate check.
        BERRY_LEAVES.add(registerBlockNoItem("berry_plant_" + berry.name().toLowerCase(Locale.ROOT), () -> new BerrySaplingBlock(new BerryTree(berry), berry, BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_).m_284180_(MapColor.f_283915_))));
        BERRY_LEAVES.add(registerBlock("berry_leaves_" + berry.name().toLowerCase(Locale.ROOT), () -> new BerryLeavesBlock(berry, BlockBehaviour.Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60918_(SoundType.f_56740_).m_60955_().m_60960_((state, level, pos) -> false).m_60971_((state, level, pos) -> false).m_284180_(MapColor.f_283915_))));
      } 
    } 
    // Registered after every generated variant. It uses the mystery-box BEWLR for its item, and
    // its hardness and resistance are 30 and 1000.
    MYSTERY_BOX = registerBlockWithISTER("mystery_box", () -> new MysteryBoxBlock(BlockBehaviour.Properties.m_284310_().m_60999_().m_60913_(30.0F, 1000.0F).m_60918_(SoundType.f_56743_).m_284180_(MapColor.f_283774_)), () -> PixelmonBEWLRs.MYSTERY_BOX_ISTER);
    // The four tumblestones share TumblestoneBlock::new and have no item.
    BLUE_TUMBLESTONE = registerBlockNoItem("blue_tumblestone", TumblestoneBlock::new);
    RED_TUMBLESTONE = registerBlockNoItem("red_tumblestone", TumblestoneBlock::new);
    BLACK_TUMBLESTONE = registerBlockNoItem("black_tumblestone", TumblestoneBlock::new);
    RAINBOW_TUMBLESTONE = registerBlockNoItem("rainbow_tumblestone", TumblestoneBlock::new);
    // The last registration made during class initialisation. It gets a plain BlockItem.
    POKEMON_EGG = registerBlock("pokemon_egg", PokemonEggBlock::new);
  }
  
  // Registers a block and an item under the same name. The item factory runs lazily, inside the
  // item supplier, so result.get() is only called once the block has been registered. Calling it
  // earlier would fail.
  private static <A extends Block, B extends Item> RegistryObject<A> registerBlockWithCustomItem(String name, Supplier<A> block, Function<A, B> item) {
    // BLOCKS.register returns the RegistryObject at once. The block supplier has not run at this
    // point.
    RegistryObject<A> result = BLOCKS.register(name, block);
    ItemRegistration.ITEMS.register(name, () -> item.apply(result.get()));
    return result;
  }
  
  // Default path: the block plus a plain BlockItem with the same id.
  private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
    // The item is queued right after its block, under the same name, on ItemRegistration.ITEMS.
    RegistryObject<T> result = BLOCKS.register(name, block);
    registerBlockItem(name, result);
    return result;
  }
  
  // The BEWLR supplier is passed to the item without being called, so client-only renderer classes
  // are not touched at registration time.
  private static <T extends Block> RegistryObject<T> registerBlockWithISTER(String name, Supplier<T> block, Supplier<BEWLRCallable> bewlr) {
    RegistryObject<T> result = BLOCKS.register(name, block);
    registerBlockItemWithBEWLR(name, result, bewlr);
    return result;
  }
  
  // Same as registerBlock, but the item is a PixelmonBlockItem instead of a plain BlockItem.
  private static <T extends Block> RegistryObject<T> registerBlockPixelmon(String name, Supplier<T> block) {
    RegistryObject<T> result = BLOCKS.register(name, block);
    registerBlockItemPixelmon(name, result);
    return result;
  }
  
  // For blocks that must not have an item of their own, such as signs, plants, gym signs and orbs.
  private static <T extends Block> RegistryObject<T> registerBlockNoItem(String name, Supplier<T> block) {
    // Only the block is queued. Nothing is added to ItemRegistration.ITEMS, so no item shares this
    // id unless another class registers one.
    return BLOCKS.register(name, block);
  }
  
  private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block) {
    // The cast widens T to Block. Each item gets its own new Item.Properties with nothing set on
    // it.
    ItemRegistration.ITEMS.register(name, () -> new BlockItem((Block)block.get(), new Item.Properties()));
  }
  
  private static <T extends Block> void registerBlockItemWithBEWLR(String name, RegistryObject<T> block, Supplier<BEWLRCallable> bewlr) {
    // Passes the BEWLR supplier to PixelmonBlockItem without calling it.
    ItemRegistration.ITEMS.register(name, () -> new PixelmonBlockItem((Block)block.get(), new Item.Properties(), bewlr));
  }
  
  private static <T extends Block> void registerBlockItemPixelmon(String name, RegistryObject<T> block) {
    // The same as registerBlockItem except for the item class. No BEWLR supplier is passed here.
    ItemRegistration.ITEMS.register(name, () -> new PixelmonBlockItem((Block)block.get(), new Item.Properties()));
  }
  
  // Returns null for any item that was never passed to addToMapping.
  public static Block getBlockFromItem(Item item) {
    return itemToBlock.get(item);
  }
  
  // Returns null for any block that was never passed to addToMapping.
  public static Item getItemFromBlock(Block block) {
    return itemMapping.get(block);
  }
  
  // Writes both directions together, so the two maps stay inverse to each other. If a block or
  // item is mapped again, the new pair replaces the old one in that direction, but the stale entry
  // in the other map is not removed.
  protected static void addToMapping(Block block, Item item) {
    itemMapping.put(block, item);
    itemToBlock.put(item, block);
  }
  
  // Client setup runs after registration, so every get() below resolves. Most entries use one
  // render type. The hourglasses, the wooden doors and trapdoors, and the glass table use the
  // other one.
  @SubscribeEvent
  public static void setRenderLayers(FMLClientSetupEvent event) {
    // Layers are set per block, so blocks without an item, such as MAX_MUSHROOM,
    // ULTRA_DEEP_KELP_PLANT and ULTRA_DEEP_SEAGRASS_TALL, are still covered.
    ItemBlockRenderTypes.setRenderLayer(PIXELMON_SPAWNER.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_DEEP_KELP.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_DESERT_CACTUS.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_DEEP_KELP_PLANT.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_DEEP_SEAGRASS.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_DEEP_SEAGRASS_TALL.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(WINDOW_1.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(WINDOW_2.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(MINT.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(BRIDGE_BLOCK.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(GALARICA_CUFF.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(PIXELMON_GRASS.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(MAX_MUSHROOM.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(COPPER_HOURGLASS.get(), RenderType.m_110466_());
    ItemBlockRenderTypes.setRenderLayer(SILVER_HOURGLASS.get(), RenderType.m_110466_());
    ItemBlockRenderTypes.setRenderLayer(GOLD_HOURGLASS.get(), RenderType.m_110466_());
    ItemBlockRenderTypes.setRenderLayer(DIAMOND_HOURGLASS.get(), RenderType.m_110466_());
    ItemBlockRenderTypes.setRenderLayer(COMMON_POKESTOP.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(RARE_POKESTOP.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(LEGENDARY_POKESTOP.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_JUNGLE_VINES.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_JUNGLE_SAPLING.get(), RenderType.m_110463_());
    // Berry-wood doors and trapdoors get their layer from the BERRY_LEAVES loop below, not from
    // single calls like these.
    ItemBlockRenderTypes.setRenderLayer(ULTRA_JUNGLE_DOOR.get(), RenderType.m_110466_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_JUNGLE_TRAP_DOOR.get(), RenderType.m_110466_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_GINKGO_SAPLING.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_GINKGO_DOOR.get(), RenderType.m_110466_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_GINKGO_TRAP_DOOR.get(), RenderType.m_110466_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_ELM_SAPLING.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_ELM_DOOR.get(), RenderType.m_110466_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_ELM_TRAP_DOOR.get(), RenderType.m_110466_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_FOREST_FLOWER.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(ULTRA_FOREST_FALLEN_LEAVES.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(FAN.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(WASHING_MACHINE.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(MOWER.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(TIMESPACE_ALTAR.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(ZAPDOS_SHRINE.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(MOLTRES_SHRINE.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(ARTICUNO_SHRINE.get(), RenderType.m_110463_());
    ItemBlockRenderTypes.setRenderLayer(GLASS_TABLE.get(), RenderType.m_110466_());
    // Every colour variant gets the same layer, so new entries in these lists need no change here.
    for (RegistryObject<Block> block : CLOCKS)
      ItemBlockRenderTypes.setRenderLayer(block.get(), RenderType.m_110463_()); 
    // The loops run after the single calls above. None of the blocks named above is also in one of
    // these lists, so no block is set twice.
    for (RegistryObject<Block> block : WATER_FLOATS)
      ItemBlockRenderTypes.setRenderLayer(block.get(), RenderType.m_110463_()); 
    for (RegistryObject<Block> block : BERRY_LEAVES)
      ItemBlockRenderTypes.setRenderLayer(block.get(), RenderType.m_110463_()); 
    for (RegistryObject<Block> block : VENDING_MACHINES)
      ItemBlockRenderTypes.setRenderLayer(block.get(), RenderType.m_110463_()); 
    for (RegistryObject<Block> block : UMBRELLAS)
      ItemBlockRenderTypes.setRenderLayer(block.get(), RenderType.m_110463_()); 
    // Each of the colour lists walked here holds one block per DyeColor, so each loop makes
    // sixteen calls.
    for (RegistryObject<Block> block : CUSHION_CHAIR)
      ItemBlockRenderTypes.setRenderLayer(block.get(), RenderType.m_110463_()); 
  }
}
