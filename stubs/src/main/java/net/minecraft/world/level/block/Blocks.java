// Stand-in for Minecraft's Blocks: working (the vanilla blocks this code names, each a real Block with the properties and tags the game gives it; names not known to the stand-in are the field names).
package net.minecraft.world.level.block;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.Fluids;

public class Blocks {
    private static final Map<String, Block> BY_NAME = new LinkedHashMap<>();

    public static final Block f_50016_ = register("air", new AirBlock(BlockBehaviour.Properties.m_284310_().m_280574_().m_60910_().m_60988_().m_60996_()), BlockTags.f_278394_);
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.f_76193_, BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(100.0F).m_60988_().m_278788_().m_280574_()), BlockTags.f_278394_);
    public static final Block f_49991_ = register("lava", new LiquidBlock(Fluids.f_76195_, BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(100.0F).m_60988_().m_278788_().m_280574_()), BlockTags.f_278394_);
    public static final Block WATER = f_49990_;
    public static final Block LAVA = f_49991_;
    /**
     * The game gives stone strength 1.5 and requires the correct tool for drops; this and most
     * blocks below use bare properties, so hardness, resistance, sound and tool needs stay at
     * their defaults.
     */
    public static final Block f_50069_ = register("stone", new Block(BlockBehaviour.Properties.m_284310_()), BlockTags.f_144282_);
    /**
     * The game makes grass_block a GrassBlock that spreads and takes bone meal; here it is a plain
     * Block, as are sand, gravel, farmland, mycelium and podzol, so none falls, spreads or gets
     * trampled.
     */
    public static final Block f_50440_ = register("grass_block", new Block(BlockBehaviour.Properties.m_284310_()), BlockTags.f_144274_, BlockTags.f_144283_);
    public static final Block f_50493_ = register("dirt", new Block(BlockBehaviour.Properties.m_284310_()), BlockTags.f_144274_, BlockTags.f_144283_);
    public static final Block f_49992_ = register("sand", new Block(BlockBehaviour.Properties.m_284310_()), BlockTags.f_144283_);
    public static final Block f_49994_ = register("gravel", new Block(BlockBehaviour.Properties.m_284310_()), BlockTags.f_144283_);
    /**
     * In the game this is a bone-mealable plant that needs support below; here it is a plain
     * Block.
     */
    public static final Block f_50034_ = register("grass", new Block(BlockBehaviour.Properties.m_284310_().m_280574_().m_60910_().m_60966_()), BlockTags.f_278394_);
    public static final Block f_50062_ = register("sandstone", new Block(BlockBehaviour.Properties.m_284310_()), BlockTags.f_144282_);
    public static final Block f_50471_ = register("smooth_sandstone", new Block(BlockBehaviour.Properties.m_284310_()), BlockTags.f_144282_);
    public static final Block f_50705_ = register("oak_planks", new Block(BlockBehaviour.Properties.m_284310_()), BlockTags.f_144280_);
    public static final Block f_50093_ = register("farmland", new Block(BlockBehaviour.Properties.m_284310_()), BlockTags.f_144283_);
    /**
     * The game uses its own kelp plant class here; this is a plain Block with no growth or water
     * rules.
     */
    public static final Block f_50576_ = register("kelp_plant", new Block(BlockBehaviour.Properties.m_284310_()));
    /**
     * The game's ice melts near light and leaves water when broken; this plain Block does neither.
     */
    public static final Block f_50126_ = register("ice", new Block(BlockBehaviour.Properties.m_284310_()), BlockTags.f_144282_);
    /**
     * The game makes bedrock unbreakable with a huge blast resistance; these bare properties give
     * neither.
     */
    public static final Block f_50752_ = register("bedrock", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50195_ = register("mycelium", new Block(BlockBehaviour.Properties.m_284310_()), BlockTags.f_144274_, BlockTags.f_144283_);
    public static final Block f_50335_ = register("podzol", new Block(BlockBehaviour.Properties.m_284310_()), BlockTags.f_144274_, BlockTags.f_144283_);
    public static final Block f_50677_ = register("structure_block", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50678_ = register("jigsaw", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50652_ = register("cobblestone", new Block(BlockBehaviour.Properties.m_284310_()), BlockTags.f_144282_);
    public static final Block f_50075_ = register("iron_ore", new Block(BlockBehaviour.Properties.m_284310_()), BlockTags.f_144282_);
    public static final Block f_50191_ = register("vine", new VineBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60978_(0.2F).m_280574_()), BlockTags.f_278394_, BlockTags.f_144280_);
    public static final Block f_50375_ = register("barrier", new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.8F).m_60988_().m_60955_()));
    public static final Block f_50087_ = register("chest", new ChestBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.5F)), BlockTags.f_144280_);
    public static final Block f_50575_ = register("kelp", new KelpBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60977_().m_60966_()));
    public static final Block f_50037_ = register("seagrass", new SeagrassBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_280574_()), BlockTags.f_278394_);
    public static final Block f_50038_ = register("tall_seagrass", new TallSeagrassBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_280574_()), BlockTags.f_278394_);
    public static final Block f_50124_ = register("stone_button", new ButtonBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(0.5F), BlockSetType.f_271479_, 20, false), BlockTags.f_144282_);
    public static final Block f_50152_ = register("oak_sign", new StandingSignBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(1.0F), WoodType.f_61830_), BlockTags.f_144280_);
    public static final Block f_50162_ = register("oak_wall_sign", new WallSignBlock(BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(1.0F), WoodType.f_61830_), BlockTags.f_144280_);
    public static final Block RED_BED = register("red_bed", new BedBlock(net.minecraft.world.item.DyeColor.RED, BlockBehaviour.Properties.m_284310_().m_60978_(0.2F).m_60955_()), BlockTags.f_144280_);
    /**
     * Each of these plain blocks gets its field name as its registry id, so its id and toString
     * show that name, not the game's id, and it carries no tags.
     */
    public static final Block f_50095_ = register("f_50095_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_49999_ = register("oak_log", new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F)), BlockTags.f_13106_, BlockTags.f_144280_);
    public static final Block f_50050_ = register("oak_leaves", new LeavesBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.2F).m_60977_().m_60955_()), BlockTags.f_13035_, BlockTags.f_144281_);
    public static final Block f_50000_ = register("spruce_log", new RotatedPillarBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F)), BlockTags.f_13106_, BlockTags.f_144280_);
    public static final Block f_50080_ = register("f_50080_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50090_ = register("f_50090_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50092_ = register("f_50092_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50099_ = register("f_50099_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50108_ = register("f_50108_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50141_ = register("f_50141_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50143_ = register("f_50143_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50204_ = register("f_50204_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50249_ = register("f_50249_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50250_ = register("f_50250_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50307_ = register("f_50307_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50322_ = register("f_50322_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50334_ = register("f_50334_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50386_ = register("f_50386_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50450_ = register("f_50450_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50453_ = register("f_50453_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50479_ = register("f_50479_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50480_ = register("f_50480_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50494_ = register("f_50494_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50504_ = register("f_50504_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50530_ = register("f_50530_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50531_ = register("f_50531_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50536_ = register("f_50536_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50540_ = register("f_50540_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50542_ = register("f_50542_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50543_ = register("f_50543_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50546_ = register("f_50546_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50573_ = register("f_50573_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50599_ = register("f_50599_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50680_ = register("f_50680_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50681_ = register("f_50681_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50722_ = register("f_50722_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_50730_ = register("f_50730_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152481_ = register("f_152481_", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block f_152490_ = register("f_152490_", new Block(BlockBehaviour.Properties.m_284310_()));

    @SafeVarargs
    private static Block register(String name, Block block, TagKey<Block>... tags) {
        BY_NAME.put(name, block);
        // In the block registry under its id, as the game's vanilla blocks are.
        Registry.m_122965_(BuiltInRegistries.f_256975_, new ResourceLocation("minecraft", name), block);
        // The block's tags as the game's own data gives them (only the tags this code reads).
        block.bindTags(List.of(tags));
        return block;
    }

    /** The vanilla blocks above by their plain names, for whoever fills the block registry. */
    public static Map<String, Block> byName() {
        return Collections.unmodifiableMap(BY_NAME);
    }
}
