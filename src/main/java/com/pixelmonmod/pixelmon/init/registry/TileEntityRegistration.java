/*
 * Declares the mod's block entity types as entries of one Forge deferred register, and binds
 * client renderers to some of them. Each entry is a supplier. When Forge builds the register, it
 * calls the builder with a factory for the entity and the blocks allowed to hold it, which are
 * read through get() from BlockRegistration, so those blocks must be registered by then. Entries
 * fed by a BlockRegistration list turn that list into a block array at the same moment.
 * registerTileEntityRenderers reads the built types through get() and pairs each chosen type with
 * a renderer factory; types it skips get no block entity renderer from this class.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.blocks.BellBlock;
import com.pixelmonmod.pixelmon.blocks.ScrollBlock;
import com.pixelmonmod.pixelmon.blocks.enums.GymSignType;
import com.pixelmonmod.pixelmon.blocks.tileentity.AnvilTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ArcChaliceTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.BellTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.BirdShrineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.BoxTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ClockTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.CloningMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.CookingPotTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.CustomSignTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.DecorativeBaseTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.EndTableTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.EvolutionRockTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilCleanerTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilDisplayTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.FridgeTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.GracideaTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.GymSignTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.HealerTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.IlexShrineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.InfuserTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.MowerTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.MultiCouchTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.MusicBlockTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.OrbTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PCTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PicketFenceNormalTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PixelmonSpawnerTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeChestTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeGiftTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeStopTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ReassemblyUnitTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ScrollTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TV3TileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TVTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TemporaryLightTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TimespaceAltarTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TradeMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TrashCanTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TreeTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.VendingMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.WarpPlateTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.WashingMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.WaterFloatTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ZygardeCellTileEntity;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityAnvil;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityArcChalice;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityBell;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityCloningMachine;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityCookingPot;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityDecorativeBase;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityFossilCleaner;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityFossilDisplay;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityFossilMachine;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityGenericSMD;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityGymSign;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityHealer;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityInfuser;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityMysteryBox;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityOrb;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityPicketFence;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityPokeChest;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityPokeDisplay;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityPokeGift;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityPokeStop;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityReassemblyUnit;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityScroll;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityTV;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityTimespaceAltar;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityTree;
import com.pixelmonmod.pixelmon.client.render.tileEntities.RenderTileEntityZygardeCell;

import java.util.stream.Collectors;

import net.minecraft.client.renderer.blockentity.SignRenderer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds every block entity type of the mod, each tied to the blocks that may carry it; renderers
 * for a subset are attached on the client in registerTileEntityRenderers.
 */
public class TileEntityRegistration {
    /**
     * Entries are only suppliers until Forge fires the registry event for this register, so no
     * RegistryObject below may be read with get() before then.
     */
    public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "pixelmon");

    /**
     * The HEALERS list is expanded into an array when the supplier runs, so every healer block
     * must already be registered; a block added to the list later is not valid for this type.
     */
    public static RegistryObject<BlockEntityType<HealerTileEntity>> HEALER = TILE_ENTITIES.register("healer", () -> BlockEntityType.Builder.m_155273_(HealerTileEntity::new, BlockRegistration.HEALERS.stream().map(RegistryObject::get).collect(Collectors.toList()).toArray(new Block[0])).m_58966_(null));
    /**
     * Most entries have this shape. The factory is a constructor reference taking position and
     * block state, and a single block read from BlockRegistration is the only valid holder. No
     * renderer is bound to the fridge type in registerTileEntityRenderers.
     */
    public static RegistryObject<BlockEntityType<FridgeTileEntity>> FRIDGE = TILE_ENTITIES.register("fridge", () -> BlockEntityType.Builder.m_155273_(FridgeTileEntity::new, BlockRegistration.FRIDGE.get()).m_58966_(null));
    /**
     * Each registry name, such as "box", has to be unique within TILE_ENTITIES. Registering a
     * second entry under a name already in use throws when this class is initialised, before any
     * supplier runs.
     */
    public static RegistryObject<BlockEntityType<BoxTileEntity>> BOX = TILE_ENTITIES.register("box", () -> BlockEntityType.Builder.m_155273_(BoxTileEntity::new, BlockRegistration.BOX.get()).m_58966_(null));
    // The anvil and picket fence blocks are no longer registered (old saves remap them to vanilla
    // blocks in CommonProxy), so these two types have no valid blocks.
    public static RegistryObject<BlockEntityType<AnvilTileEntity>> ANVIL = TILE_ENTITIES.register("anvil", () -> BlockEntityType.Builder.m_155273_(AnvilTileEntity::new).m_58966_(null));
    /**
     * The ice rock and mossy rock blocks share this one type, so an entity's type cannot tell
     * which rock it sits in; that has to come from the block state at its position.
     */
    public static RegistryObject<BlockEntityType<EvolutionRockTileEntity>> EVOLUTION_ROCK = TILE_ENTITIES.register("evolution_rock", () -> BlockEntityType.Builder.m_155273_(EvolutionRockTileEntity::new, BlockRegistration.ICE_ROCK.get(), BlockRegistration.MOSSY_ROCK.get()).m_58966_(null));
    /**
     * toList() gives an unmodifiable list, while the Collectors.toList() form on HEALERS and PCS
     * gives a modifiable one; both are copied into an array at once, so the result is the same.
     */
    public static RegistryObject<BlockEntityType<ClockTileEntity>> CLOCK = TILE_ENTITIES.register("clock", () -> BlockEntityType.Builder.m_155273_(ClockTileEntity::new, BlockRegistration.CLOCKS.stream().map(RegistryObject::get).toList().toArray(new Block[0])).m_58966_(null));
    /**
     * The bell type is fixed here by the factory, which is why tidal and clear bells are two
     * separate entity types instead of one type with two blocks.
     */
    public static RegistryObject<BlockEntityType<BellTileEntity>> TIDAL_BELL = TILE_ENTITIES.register("tidal_bell", () -> BlockEntityType.Builder.m_155273_((pos, state) -> new BellTileEntity(BellBlock.Type.TIDAL, pos, state), BlockRegistration.TIDAL_BELL.get()).m_58966_(null));
    /**
     * The clear bell's entities differ from the tidal bell's only by the BellBlock.Type passed
     * here. Both types are bound to the same renderer class below, so any visible difference must
     * come from that value.
     */
    public static RegistryObject<BlockEntityType<BellTileEntity>> CLEAR_BELL = TILE_ENTITIES.register("clear_bell", () -> BlockEntityType.Builder.m_155273_((pos, state) -> new BellTileEntity(BellBlock.Type.CLEAR, pos, state), BlockRegistration.CLEAR_BELL.get()).m_58966_(null));
    public static RegistryObject<BlockEntityType<InfuserTileEntity>> INFUSER = TILE_ENTITIES.register("infuser", () -> BlockEntityType.Builder.m_155273_(InfuserTileEntity::new, BlockRegistration.INFUSER.get()).m_58966_(null));
    public static RegistryObject<BlockEntityType<CookingPotTileEntity>> COOKING_POT = TILE_ENTITIES.register("cooking_pot", () -> BlockEntityType.Builder.m_155273_(CookingPotTileEntity::new, BlockRegistration.COOKING_POT.get()).m_58966_(null));
    /**
     * The fossil machine, cleaner and display are separate types. Each has one block and, in
     * registerTileEntityRenderers, its own renderer class, so changing one of them leaves the
     * other two untouched.
     */
    public static RegistryObject<BlockEntityType<FossilMachineTileEntity>> FOSSIL_MACHINE = TILE_ENTITIES.register("fossil_machine", () -> BlockEntityType.Builder.m_155273_(FossilMachineTileEntity::new, BlockRegistration.FOSSIL_MACHINE.get()).m_58966_(null));
    public static RegistryObject<BlockEntityType<FossilCleanerTileEntity>> FOSSIL_CLEANER = TILE_ENTITIES.register("fossil_cleaner", () -> BlockEntityType.Builder.m_155273_(FossilCleanerTileEntity::new, BlockRegistration.FOSSIL_CLEANER.get()).m_58966_(null));
    public static RegistryObject<BlockEntityType<FossilDisplayTileEntity>> FOSSIL_DISPLAY = TILE_ENTITIES.register("fossil_display", () -> BlockEntityType.Builder.m_155273_(FossilDisplayTileEntity::new, BlockRegistration.FOSSIL_DISPLAY.get()).m_58966_(null));
    /**
     * No block entity renderer is bound to the spawner type by this class.
     */
    public static RegistryObject<BlockEntityType<PixelmonSpawnerTileEntity>> PIXELMON_SPAWNER = TILE_ENTITIES.register("pixelmon_spawner", () -> BlockEntityType.Builder.m_155273_(PixelmonSpawnerTileEntity::new, BlockRegistration.PIXELMON_SPAWNER.get()).m_58966_(null));
    /**
     * The Articuno, Zapdos and Moltres shrine blocks all create entities of this single type, and
     * no renderer is bound to it below. Anything that differs per bird must be decided from the
     * block or its state, not from the type.
     */
    public static RegistryObject<BlockEntityType<BirdShrineTileEntity>> BIRD_SHRINE = TILE_ENTITIES.register("bird_shrine", () -> BlockEntityType.Builder.m_155273_(BirdShrineTileEntity::new, BlockRegistration.ARTICUNO_SHRINE.get(), BlockRegistration.ZAPDOS_SHRINE.get(), BlockRegistration.MOLTRES_SHRINE.get()).m_58966_(null));
    public static RegistryObject<BlockEntityType<TimespaceAltarTileEntity>> TIMESPACE_ALTAR = TILE_ENTITIES.register("timespace_altar", () -> BlockEntityType.Builder.m_155273_(TimespaceAltarTileEntity::new, BlockRegistration.TIMESPACE_ALTAR.get()).m_58966_(null));
    /**
     * Unlike the bird shrines, the Ilex shrine has a type of its own. Like them, it is not given a
     * renderer in registerTileEntityRenderers.
     */
    public static RegistryObject<BlockEntityType<IlexShrineTileEntity>> ILEX_SHRINE = TILE_ENTITIES.register("ilex_shrine", () -> BlockEntityType.Builder.m_155273_(IlexShrineTileEntity::new, BlockRegistration.ILEX_SHRINE.get()).m_58966_(null));
    /**
     * This single-block type gets RenderTileEntityArcChalice in registerTileEntityRenderers.
     */
    public static RegistryObject<BlockEntityType<ArcChaliceTileEntity>> ARC_CHALICE = TILE_ENTITIES.register("arc_chalice", () -> BlockEntityType.Builder.m_155273_(ArcChaliceTileEntity::new, BlockRegistration.ARC_CHALICE.get()).m_58966_(null));
    /**
     * No valid blocks are passed, so the type's valid-block set is empty; any block that creates
     * this entity has to be allowed for it by code outside this class.
     */
    public static RegistryObject<BlockEntityType<DecorativeBaseTileEntity>> DECORATIVE = TILE_ENTITIES.register("decorative", () -> BlockEntityType.Builder.m_155273_(DecorativeBaseTileEntity::new).m_58966_(null));

    /**
     * The poke, ultra, master and beast chest blocks share this type, and so they share the one
     * RenderTileEntityPokeChest bound below. A chest-specific look has to be chosen inside that
     * renderer or from the block.
     */
    public static RegistryObject<BlockEntityType<PokeChestTileEntity>> POKE_CHEST = TILE_ENTITIES.register("poke_chest", () -> BlockEntityType.Builder.m_155273_(PokeChestTileEntity::new, BlockRegistration.POKE_CHEST.get(), BlockRegistration.ULTRA_CHEST.get(), BlockRegistration.MASTER_CHEST.get(), BlockRegistration.BEAST_CHEST.get()).m_58966_(null));
    public static RegistryObject<BlockEntityType<CloningMachineTileEntity>> CLONING_MACHINE = TILE_ENTITIES.register("cloning_machine", () -> BlockEntityType.Builder.m_155273_(CloningMachineTileEntity::new, BlockRegistration.CLONING_MACHINE.get()).m_58966_(null));
    /**
     * The warp plate type has one block and no renderer bound in this class.
     */
    public static RegistryObject<BlockEntityType<WarpPlateTileEntity>> WARP_PLATE = TILE_ENTITIES.register("warp_plate", () -> BlockEntityType.Builder.m_155273_(WarpPlateTileEntity::new, BlockRegistration.WARP_PLATE.get()).m_58966_(null));
    /**
     * The gracidea type is paired below with the generic SMD renderer, which rotates and scales
     * its model, rather than with a renderer class of its own.
     */
    public static RegistryObject<BlockEntityType<GracideaTileEntity>> GRACIDEA = TILE_ENTITIES.register("gracidea", () -> BlockEntityType.Builder.m_155273_(GracideaTileEntity::new, BlockRegistration.GRACIDEA.get()).m_58966_(null));
    /**
     * The registry name is "decorative_tree", while the block field is TREE and the entity class
     * is TreeTileEntity. The registry name, not the field, is what identifies the type in saved
     * block entity data.
     */
    public static RegistryObject<BlockEntityType<TreeTileEntity>> DECORATIVE_TREE = TILE_ENTITIES.register("decorative_tree", () -> BlockEntityType.Builder.m_155273_(TreeTileEntity::new, BlockRegistration.TREE.get()).m_58966_(null));
    /**
     * The trash can is also drawn by the generic SMD renderer below, with its model and texture
     * given by file name.
     */
    public static RegistryObject<BlockEntityType<TrashCanTileEntity>> TRASH_CAN = TILE_ENTITIES.register("trash_can", () -> BlockEntityType.Builder.m_155273_(TrashCanTileEntity::new, BlockRegistration.TRASH_CAN.get()).m_58966_(null));
    /**
     * The same TV block is given twice; the builder keeps the valid blocks as a set, so the second
     * copy adds nothing.
     */
    public static RegistryObject<BlockEntityType<TVTileEntity>> TV = TILE_ENTITIES.register("tv", () -> BlockEntityType.Builder.m_155273_(TVTileEntity::new, BlockRegistration.TV.get(), BlockRegistration.TV.get()).m_58966_(null));
    /**
     * TV3 lists the same TV block as TV, so one block state is valid for two entity types; which
     * one a placed block gets depends on that block's own factory.
     */
    public static RegistryObject<BlockEntityType<TV3TileEntity>> TV3 = TILE_ENTITIES.register("tv3", () -> BlockEntityType.Builder.m_155273_(TV3TileEntity::new, BlockRegistration.TV.get()).m_58966_(null));
    public static RegistryObject<BlockEntityType<EndTableTileEntity>> END_TABLE = TILE_ENTITIES.register("end_table", () -> BlockEntityType.Builder.m_155273_(EndTableTileEntity::new, BlockRegistration.END_TABLE.get()).m_58966_(null));
    public static RegistryObject<BlockEntityType<TemporaryLightTileEntity>> TEMPORARY_LIGHT = TILE_ENTITIES.register("temporary_light", () -> BlockEntityType.Builder.m_155273_(TemporaryLightTileEntity::new, BlockRegistration.TEMPORARY_LIGHT.get()).m_58966_(null));
    /**
     * No block may carry this type, yet it still gets RenderTileEntityPicketFence in
     * registerTileEntityRenderers. The entry must stay registered for that get() call to succeed.
     */
    public static RegistryObject<BlockEntityType<PicketFenceNormalTileEntity>> PICKET_FENCE = TILE_ENTITIES.register("picket_fence", () -> BlockEntityType.Builder.m_155273_(PicketFenceNormalTileEntity::new).m_58966_(null));
    public static RegistryObject<BlockEntityType<PokeGiftTileEntity>> POKE_GIFT = TILE_ENTITIES.register("poke_gift", () -> BlockEntityType.Builder.m_155273_(PokeGiftTileEntity::new, BlockRegistration.POKE_GIFT.get()).m_58966_(null));
    /**
     * Every gym sign entity made by this type starts as FLOOR whatever the block; a different sign
     * type must be set on the entity after it is created.
     */
    public static RegistryObject<BlockEntityType<GymSignTileEntity>> GYM_SIGN = TILE_ENTITIES.register("gym_sign", () -> BlockEntityType.Builder.m_155273_((pos, state) -> new GymSignTileEntity(GymSignType.FLOOR, pos, state), BlockRegistration.GYM_SIGNS.stream().map(RegistryObject::get).toList().toArray(new Block[0])).m_58966_(null));
    /**
     * Built from a list like HEALER and CLOCK: the VENDING_MACHINES entries are read when this
     * supplier runs. An empty list yields a type with no valid blocks rather than an error. No
     * renderer is bound to this type below.
     */
    public static RegistryObject<BlockEntityType<VendingMachineTileEntity>> VENDING_MACHINE = TILE_ENTITIES.register("vending_machine", () -> BlockEntityType.Builder.m_155273_(VendingMachineTileEntity::new, BlockRegistration.VENDING_MACHINES.stream().map(RegistryObject::get).toList().toArray(new Block[0])).m_58966_(null));
    /**
     * Same list pattern for WATER_FLOATS. A float block counts only if it is in that list before
     * TILE_ENTITIES is built.
     */
    public static RegistryObject<BlockEntityType<WaterFloatTileEntity>> WATER_FLOAT = TILE_ENTITIES.register("water_float", () -> BlockEntityType.Builder.m_155273_(WaterFloatTileEntity::new, BlockRegistration.WATER_FLOATS.stream().map(RegistryObject::get).toList().toArray(new Block[0])).m_58966_(null));
    /**
     * The red and blue orb blocks share this type, and so both are drawn by the single
     * RenderTileEntityOrb bound below.
     */
    public static RegistryObject<BlockEntityType<OrbTileEntity>> ORB = TILE_ENTITIES.register("orb", () -> BlockEntityType.Builder.m_155273_(OrbTileEntity::new, BlockRegistration.RED_ORB.get(), BlockRegistration.BLUE_ORB.get()).m_58966_(null));
    /**
     * The mower and washing machine types each hold one block and have no renderer bound in this
     * class.
     */
    public static RegistryObject<BlockEntityType<MowerTileEntity>> MOWER = TILE_ENTITIES.register("mower", () -> BlockEntityType.Builder.m_155273_(MowerTileEntity::new, BlockRegistration.MOWER.get()).m_58966_(null));
    public static RegistryObject<BlockEntityType<WashingMachineTileEntity>> WASHING_MACHINE = TILE_ENTITIES.register("washing_machine", () -> BlockEntityType.Builder.m_155273_(WashingMachineTileEntity::new, BlockRegistration.WASHING_MACHINE.get()).m_58966_(null));
    public static RegistryObject<BlockEntityType<ReassemblyUnitTileEntity>> REASSEMBLY_UNIT = TILE_ENTITIES.register("reassembly_unit", () -> BlockEntityType.Builder.m_155273_(ReassemblyUnitTileEntity::new, BlockRegistration.REASSEMBLY_UNIT.get()).m_58966_(null));
    /**
     * The Zygarde cell and core blocks share one type, so both are drawn by
     * RenderTileEntityZygardeCell. Telling them apart is left to the block state.
     */
    public static RegistryObject<BlockEntityType<ZygardeCellTileEntity>> ZYGARDE_CELL = TILE_ENTITIES.register("zygarde_cell", () -> BlockEntityType.Builder.m_155273_(ZygardeCellTileEntity::new, BlockRegistration.ZYGARDE_CELL.get(), BlockRegistration.ZYGARDE_CORE.get()).m_58966_(null));
    /**
     * Each scroll entity built here gets WATERS as its type, for standing and hanging scrolls
     * alike.
     */
    public static RegistryObject<BlockEntityType<ScrollTileEntity>> SCROLL = TILE_ENTITIES.register("scroll", () -> BlockEntityType.Builder.m_155273_((pos, state) -> new ScrollTileEntity(pos, state, ScrollBlock.Type.WATERS), BlockRegistration.STANDING_SCROLL.get(), BlockRegistration.HANGING_SCROLL.get()).m_58966_(null));
    /**
     * The music block has a type here but no renderer bound in this class.
     */
    public static RegistryObject<BlockEntityType<MusicBlockTileEntity>> MUSIC_BLOCK = TILE_ENTITIES.register("music_block", () -> BlockEntityType.Builder.m_155273_(MusicBlockTileEntity::new, BlockRegistration.MUSIC_BLOCK.get()).m_58966_(null));
    /**
     * Couch blocks come from the COUCHES list through toList(). No renderer is bound to this type,
     * unlike several decorative types that get one below.
     */
    public static RegistryObject<BlockEntityType<MultiCouchTileEntity>> MULTI_COUCH = TILE_ENTITIES.register("multi_couch", () -> BlockEntityType.Builder.m_155273_(MultiCouchTileEntity::new, BlockRegistration.COUCHES.stream().map(RegistryObject::get).toList().toArray(new Block[0])).m_58966_(null));
    /**
     * PC blocks come from the PCS list, and the PC type has no renderer bound in
     * registerTileEntityRenderers.
     */
    public static RegistryObject<BlockEntityType<PCTileEntity>> PC = TILE_ENTITIES.register("pc", () -> BlockEntityType.Builder.m_155273_(PCTileEntity::new, BlockRegistration.PCS.stream().map(RegistryObject::get).collect(Collectors.toList()).toArray(new Block[0])).m_58966_(null));
    public static RegistryObject<BlockEntityType<TradeMachineTileEntity>> TRADE_MACHINE = TILE_ENTITIES.register("trade_machine", () -> BlockEntityType.Builder.m_155273_(TradeMachineTileEntity::new, BlockRegistration.TRADE_MACHINES.stream().map(RegistryObject::get).collect(Collectors.toList()).toArray(new Block[0])).m_58966_(null));
    /**
     * Every block in SIGNS maps to this single type, so all of them share the one renderer bound
     * to SIGN below.
     */
    public static RegistryObject<BlockEntityType<CustomSignTileEntity>> SIGN = TILE_ENTITIES.register("sign", () -> BlockEntityType.Builder.m_155273_(CustomSignTileEntity::new, BlockRegistration.SIGNS.stream().map(RegistryObject::get).collect(Collectors.toList()).toArray(new Block[0])).m_58966_(null));
    public static RegistryObject<BlockEntityType<MysteryBoxTileEntity>> MYSTERY_BOX = TILE_ENTITIES.register("mystery_box", () -> BlockEntityType.Builder.m_155273_(MysteryBoxTileEntity::new, BlockRegistration.MYSTERY_BOX.get()).m_58966_(null));
    public static RegistryObject<BlockEntityType<PokeDisplayTileEntity>> POKE_DISPLAY = TILE_ENTITIES.register("poke_display", () -> BlockEntityType.Builder.m_155273_(PokeDisplayTileEntity::new, BlockRegistration.POKE_DISPLAY.get()).m_58966_(null));
    /**
     * The common, rare and legendary PokeStop blocks share this type, so RenderTileEntityPokeStop
     * below draws all three.
     */
    public static RegistryObject<BlockEntityType<PokeStopTileEntity>> POKESTOP = TILE_ENTITIES.register("pokestop", () -> BlockEntityType.Builder.m_155273_(PokeStopTileEntity::new, BlockRegistration.COMMON_POKESTOP.get(), BlockRegistration.RARE_POKESTOP.get(), BlockRegistration.LEGENDARY_POKESTOP.get()).m_58966_(null));


    /**
     * Client-only, so the renderer classes are never loaded on a dedicated server. It must run in
     * the RegisterRenderers event, after the types above have been built, because each get() below
     * throws if its type is not yet registered.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerTileEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The third argument is the texture file name; the clock passes null, unlike the gracidea
        // and trash can, which name a png.
        event.registerBlockEntityRenderer(CLOCK.get(), dispatcher -> new RenderTileEntityGenericSMD<>(
                dispatcher, "pixelutilities/Clock/Clock.pqc", null));
        // The anvil type has no valid blocks, yet get() still returns it here because the type
        // itself is registered. Removing the ANVIL entry would make this line fail.
        event.registerBlockEntityRenderer(ANVIL.get(), RenderTileEntityAnvil::new);
        // The tidal and clear bell types share RenderTileEntityBell, with one binding per type. A
        // further bell type would need a line of its own here.
        event.registerBlockEntityRenderer(TIDAL_BELL.get(), RenderTileEntityBell::new);
        event.registerBlockEntityRenderer(CLEAR_BELL.get(), RenderTileEntityBell::new);
        event.registerBlockEntityRenderer(CLONING_MACHINE.get(), RenderTileEntityCloningMachine::new);
        event.registerBlockEntityRenderer(COOKING_POT.get(), RenderTileEntityCookingPot::new);
        // DECORATIVE lists no valid blocks, but this binding still applies to every entity of that
        // type that exists.
        event.registerBlockEntityRenderer(DECORATIVE.get(), RenderTileEntityDecorativeBase::new);
        event.registerBlockEntityRenderer(DECORATIVE_TREE.get(), RenderTileEntityTree::new);
        event.registerBlockEntityRenderer(FOSSIL_CLEANER.get(), RenderTileEntityFossilCleaner::new);
        event.registerBlockEntityRenderer(FOSSIL_MACHINE.get(), RenderTileEntityFossilMachine::new);
        event.registerBlockEntityRenderer(FOSSIL_DISPLAY.get(), RenderTileEntityFossilDisplay::new);
        // The gracidea model is turned -90 degrees about the X axis and drawn at one tenth of its
        // size; both steps apply to the renderer this factory returns.
        event.registerBlockEntityRenderer(GRACIDEA.get(), dispatcher -> new RenderTileEntityGenericSMD<>(
                dispatcher, "blocks/gracidea/gracidea.pqc", "gracidea.png").rotate(-90, 1, 0, 0).scale(0.1F));
        // Every block in GYM_SIGNS shares this one renderer, since they all create GYM_SIGN
        // entities.
        event.registerBlockEntityRenderer(GYM_SIGN.get(), RenderTileEntityGymSign::new);
        // One renderer covers all healer blocks, as every entry in HEALERS maps to the HEALER
        // type.
        event.registerBlockEntityRenderer(HEALER.get(), RenderTileEntityHealer::new);
        event.registerBlockEntityRenderer(INFUSER.get(), RenderTileEntityInfuser::new);
        event.registerBlockEntityRenderer(ORB.get(), RenderTileEntityOrb::new);
        event.registerBlockEntityRenderer(PICKET_FENCE.get(), RenderTileEntityPicketFence::new);
        event.registerBlockEntityRenderer(POKE_CHEST.get(), RenderTileEntityPokeChest::new);
        event.registerBlockEntityRenderer(POKE_GIFT.get(), RenderTileEntityPokeGift::new);
        event.registerBlockEntityRenderer(REASSEMBLY_UNIT.get(), RenderTileEntityReassemblyUnit::new);
        // Standing and hanging scrolls share this renderer, as both blocks map to SCROLL.
        event.registerBlockEntityRenderer(SCROLL.get(), RenderTileEntityScroll::new);
        // As with the clock and gracidea, the trash can is drawn by the generic SMD renderer from
        // a model path and a texture name. No rotation or scaling is applied here.
        event.registerBlockEntityRenderer(TRASH_CAN.get(), dispatcher -> new RenderTileEntityGenericSMD<>(
                dispatcher, "pixelutilities/TrashCan/TrashCan.pqc", "trash_can.png"));
        // Only TV is bound here. TV3, which lists the same TV block, gets no renderer from this
        // method.
        event.registerBlockEntityRenderer(TV.get(), RenderTileEntityTV::new);
        event.registerBlockEntityRenderer(ZYGARDE_CELL.get(), RenderTileEntityZygardeCell::new);
        // Uses the vanilla sign renderer for the mod's own signs; it works here only as long as
        // CustomSignTileEntity can be drawn as a vanilla sign entity.
        event.registerBlockEntityRenderer(SIGN.get(), SignRenderer::new);
        event.registerBlockEntityRenderer(MYSTERY_BOX.get(), RenderTileEntityMysteryBox::new);
        event.registerBlockEntityRenderer(POKE_DISPLAY.get(), RenderTileEntityPokeDisplay::new);
        event.registerBlockEntityRenderer(TIMESPACE_ALTAR.get(), RenderTileEntityTimespaceAltar::new);
        event.registerBlockEntityRenderer(ARC_CHALICE.get(), RenderTileEntityArcChalice::new);
        // This is the last binding. A type added to TILE_ENTITIES gets no block entity renderer
        // from this class until a line like this one is added.
        event.registerBlockEntityRenderer(POKESTOP.get(), RenderTileEntityPokeStop::new);
    }
}
