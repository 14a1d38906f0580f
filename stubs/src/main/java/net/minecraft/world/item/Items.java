// Stand-in for Minecraft's Items: working (the vanilla items this code names, registered in the item registry under their ids).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item f_41852_ = register("air", new AirItem(new Item.Properties()));
    public static final Item f_41905_ = register("dirt", new BlockItem(Blocks.f_50493_, new Item.Properties()));
    /**
     * Minecraft makes iron_block, oak_fence, anvil and the amethyst block and cluster block items,
     * gives iron_sword, iron_hoe, bucket, compass, potion, honey_bottle and firework_rocket their
     * own item classes, and gives apple, carrot and potato food properties; here they are plain
     * Items with at most a stack size or durability.
     */
    public static final Item f_41913_ = register("iron_block", new Item(new Item.Properties()));
    public static final Item f_42009_ = register("grass_block", new BlockItem(Blocks.f_50440_, new Item.Properties()));
    public static final Item f_42040_ = register("oak_fence", new Item(new Item.Properties()));
    public static final Item f_42146_ = register("anvil", new Item(new Item.Properties()));
    public static final Item f_42404_ = register("wheat_seeds", new Item(new Item.Properties()));
    public static final Item f_42409_ = register("flint_and_steel", new FlintAndSteelItem(new Item.Properties().m_41503_(64)));
    public static final Item f_42410_ = register("apple", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42419_ = register("netherite_scrap", new Item(new Item.Properties()));
    public static final Item f_42425_ = register("iron_sword", new Item(new Item.Properties().m_41503_(250)));
    public static final Item f_42426_ = register("iron_shovel", new DiggerItem(1.5F, -3.0F, Tiers.IRON, BlockTags.f_144283_, new Item.Properties()));
    public static final Item f_42427_ = register("iron_pickaxe", new DiggerItem(1.0F, -2.8F, Tiers.IRON, BlockTags.f_144282_, new Item.Properties()));
    public static final Item f_42428_ = register("iron_axe", new DiggerItem(6.0F, -3.1F, Tiers.IRON, BlockTags.f_144280_, new Item.Properties()));
    public static final Item f_42429_ = register("iron_hoe", new Item(new Item.Properties().m_41503_(250)));
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42454_ = register("leather", new Item(new Item.Properties()));
    public static final Item f_42499_ = register("bone_meal", new BoneMealItem(new Item.Properties()));
    public static final Item f_42522_ = register("compass", new Item(new Item.Properties()));
    public static final Item f_42533_ = register("sugar", new Item(new Item.Properties()));
    public static final Item f_42548_ = register("honey_bottle", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42589_ = register("potion", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42619_ = register("carrot", new Item(new Item.Properties()));
    public static final Item f_42620_ = register("potato", new Item(new Item.Properties()));
    public static final Item f_42688_ = register("firework_rocket", new Item(new Item.Properties()));
    public static final Item f_42749_ = register("iron_nugget", new Item(new Item.Properties()));
    public static final Item f_150998_ = register("amethyst_block", new Item(new Item.Properties()));
    public static final Item f_151049_ = register("amethyst_shard", new Item(new Item.Properties()));
    public static final Item f_151086_ = register("amethyst_cluster", new Item(new Item.Properties()));

    static {
        // The items of the vanilla logs and leaves (what breaking one drops).
        register("oak_log", new BlockItem(Blocks.f_49999_, new Item.Properties()));
        register("spruce_log", new BlockItem(Blocks.f_50000_, new Item.Properties()));
        register("oak_leaves", new BlockItem(Blocks.f_50050_, new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        return Registry.m_122965_(BuiltInRegistries.f_257033_, new ResourceLocation("minecraft", id), item);
    }
}
