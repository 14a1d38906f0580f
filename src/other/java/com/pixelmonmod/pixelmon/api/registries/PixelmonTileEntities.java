/*
 * Holds the tile entity types registered under the pixelmon namespace, one public static field per
 * type, for other code to read. Forge's @ObjectHolder fills each field by reflection after
 * registration, looking up the registry name made from the namespace and the field's own name.
 * Every field is therefore null until then, and code must not read them earlier. The null
 * initializers are not compile-time constants, so reads are not inlined and see the injected
 * value.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.blocks.tileentity.AnvilTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ArcChaliceTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.BellTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.BirdShrineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.BoxTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ClockTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.CloningMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.CookingPotTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.EvolutionRockTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilCleanerTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilDisplayTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.FridgeTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.GracideaTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.GymSignTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.HealerTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.IlexShrineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.MultiCouchTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.MusicBlockTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PCTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PicketFenceNormalTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeChestTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeGiftTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ReassemblyUnitTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TV3TileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TVTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TemporaryLightTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TimespaceAltarTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TradeMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.TreeTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.VendingMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.WarpPlateTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.WashingMachineTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.WaterFloatTileEntity;
import com.pixelmonmod.pixelmon.blocks.tileentity.ZygardeCellTileEntity;

import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.registries.ObjectHolder;

/**
 * The namespace here plus each field name forms the full registry name, for example pixelmon:anvil
 * for the anvil field.
 */
@ObjectHolder("pixelmon")
public class PixelmonTileEntities {
    /**
     * Field names are lookup keys, so renaming one makes it look up a different name and leaves it
     * null unless a type is registered under that name.
     */
    public static final TileEntityType<AnvilTileEntity> anvil = null;
    public static final TileEntityType<BellTileEntity> bell = null;
    public static final TileEntityType<BoxTileEntity> box = null;
    public static final TileEntityType<ClockTileEntity> clock = null;
    /**
     * Multi-word names keep underscores because they must match registry paths, which are
     * lower-case; cloning_machine looks up pixelmon:cloning_machine.
     */
    public static final TileEntityType<CloningMachineTileEntity> cloning_machine = null;
    public static final TileEntityType<CookingPotTileEntity> cooking_pot = null;
    public static final TileEntityType<EvolutionRockTileEntity> evolution_rock = null;
    public static final TileEntityType<FossilCleanerTileEntity> fossil_cleaner = null;
    public static final TileEntityType<FossilDisplayTileEntity> fossil_display = null;
    public static final TileEntityType<FossilMachineTileEntity> fossil_machine = null;
    public static final TileEntityType<FridgeTileEntity> fridge = null;
    public static final TileEntityType<GracideaTileEntity> gracidea = null;
    public static final TileEntityType<GymSignTileEntity> gym_sign = null;
    public static final TileEntityType<HealerTileEntity> healer = null;
    public static final TileEntityType<IlexShrineTileEntity> ilex_shrine = null;
    public static final TileEntityType<MultiCouchTileEntity> multi_couch = null;
    public static final TileEntityType<MusicBlockTileEntity> music_block = null;
    public static final TileEntityType<PCTileEntity> pc = null;
    /**
     * The key is picket_fence, not anything taken from the class name, since the lookup follows
     * the field name only.
     */
    public static final TileEntityType<PicketFenceNormalTileEntity> picket_fence = null;
    /**
     * Fields need not follow any order; injection matches each by name, so arc_chalice and
     * bird_shrine sitting among unrelated entries changes nothing.
     */
    public static final TileEntityType<ArcChaliceTileEntity> arc_chalice = null;
    public static final TileEntityType<PokeChestTileEntity> poke_chest = null;
    public static final TileEntityType<PokeGiftTileEntity> poke_gift = null;
    public static final TileEntityType<BirdShrineTileEntity> bird_shrine = null;
    public static final TileEntityType<TemporaryLightTileEntity> temporary_light = null;
    public static final TileEntityType<TimespaceAltarTileEntity> timespace_altar = null;
    public static final TileEntityType<TradeMachineTileEntity> trade_machine = null;
    /**
     * decorative_tree is the key for TreeTileEntity; the type parameter is not checked against the
     * registered object's generic type, since generics are erased at runtime.
     */
    public static final TileEntityType<TreeTileEntity> decorative_tree = null;
    /**
     * tv3 and tv are separate keys with separate types, and each is filled on its own.
     */
    public static final TileEntityType<TV3TileEntity> tv3 = null;
    public static final TileEntityType<TVTileEntity> tv = null;
    public static final TileEntityType<VendingMachineTileEntity> vending_machine = null;
    public static final TileEntityType<WarpPlateTileEntity> warp_plate = null;
    public static final TileEntityType<WashingMachineTileEntity> washing_machine = null;
    public static final TileEntityType<WaterFloatTileEntity> water_float = null;
    public static final TileEntityType<ReassemblyUnitTileEntity> reassembly_unit = null;
    /**
     * The last holder, filled like the rest; adding a type means registering it under pixelmon and
     * adding a field here whose name equals its registry path.
     */
    public static final TileEntityType<ZygardeCellTileEntity> zygarde_cell = null;
}
