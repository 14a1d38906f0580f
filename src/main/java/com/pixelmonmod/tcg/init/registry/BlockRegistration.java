/*
 * Registers the mod's blocks in a deferred block register under the "tcg" namespace, and gives
 * most of them an item of the same name in ItemRegistration.ITEMS. Each helper first registers the
 * block and then registers an item whose supplier reads the block's RegistryObject only when it
 * runs. The helpers differ only in the item they build: a plain BlockItem, a PixelmonBlockItem
 * with or without a renderer supplier and custom properties, an item from a caller-given function,
 * or no item at all. The public fields at the bottom call these helpers while the class is being
 * initialized.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.pixelmon.client.models.items.BEWLRCallable;
import com.pixelmonmod.pixelmon.client.models.items.PixelmonBEWLRs;
import com.pixelmonmod.pixelmon.items.PixelmonBlockItem;
import com.pixelmonmod.tcg.block.BattleControllerBlock;
import com.pixelmonmod.tcg.block.BattleSpectatorBlock;
import com.pixelmonmod.tcg.block.EssenceJarBlock;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "tcg", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
@SuppressWarnings("unused")
public class BlockRegistration {
    /**
     * This must stay above the registry fields below, because static initializers run from top to
     * bottom and each of those fields calls register on it.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "tcg");

    @SuppressWarnings("SameParameterValue")
    private static <A extends Block, B extends Item> void registerBlockWithCustomItem(String name, Supplier<A> block, Function<A, B> item) {
        // result.get() is called only inside the item supplier, not here, so the block is resolved
        // only when the item registry runs its suppliers.
        RegistryObject<A> result = BlockRegistration.BLOCKS.register(name, block);
        ItemRegistration.ITEMS.register(name, () -> item.apply(result.get()));
    }

    /**
     * Pairs the block with a plain BlockItem that uses default item properties, and returns the
     * block handle for the public fields.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> result = BlockRegistration.BLOCKS.register(name, block);
        BlockRegistration.registerBlockItem(name, result);
        return result;
    }

    @SuppressWarnings("SameParameterValue")
    private static <T extends Block> RegistryObject<T> registerBlockWithISTER(String name, Supplier<T> block, Supplier<BEWLRCallable> ister) {
        RegistryObject<T> result = BlockRegistration.BLOCKS.register(name, block);
        BlockRegistration.registerBlockItemWithBEWLR(name, result, ister);
        return result;
    }

    @SuppressWarnings("SameParameterValue")
    private static <T extends Block> RegistryObject<T> registerBlockWithISTER(String name, Supplier<T> block, Supplier<BEWLRCallable> ister, Item.Properties itemProperties) {
        RegistryObject<T> result = BlockRegistration.BLOCKS.register(name, block);
        BlockRegistration.registerBlockItemWithBEWLR(name, result, ister, itemProperties);
        return result;
    }

    @SuppressWarnings("SameParameterValue")
    private static <T extends Block> RegistryObject<T> registerBlockPixelmon(String name, Supplier<T> block) {
        RegistryObject<T> result = BlockRegistration.BLOCKS.register(name, block);
        BlockRegistration.registerBlockItemPixelmon(name, result);
        return result;
    }

    /**
     * No item is registered under this name, so the block can't exist as an inventory stack
     * through this class.
     */
    private static <T extends Block> RegistryObject<T> registerBlockNoItem(String name, Supplier<T> block) {
        return BlockRegistration.BLOCKS.register(name, block);
    }

    private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block) {
        ItemRegistration.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    private static <T extends Block> void registerBlockItemWithBEWLR(String name, RegistryObject<T> block, Supplier<BEWLRCallable> bewlr) {
        // A fresh Item.Properties is created each time the supplier runs, so these items never
        // share a properties object.
        ItemRegistration.ITEMS.register(name, () -> new PixelmonBlockItem(block.get(), new Item.Properties(), bewlr));
    }

    private static <T extends Block> void registerBlockItemPixelmon(String name, RegistryObject<T> block) {
        ItemRegistration.ITEMS.register(name, () -> new PixelmonBlockItem(block.get(), new Item.Properties()));
    }

    private static <T extends Block> void registerBlockItemWithBEWLR(String name, RegistryObject<T> block, Supplier<BEWLRCallable> bewlr, Item.Properties itemProperties) {
        // The one itemProperties instance is captured by the lambda and handed to the item as it
        // is, not copied here.
        ItemRegistration.ITEMS.register(name, () -> new PixelmonBlockItem(block.get(), itemProperties, bewlr));
    }

    /**
     * The three controllers differ only in their name and the float passed to
     * BattleControllerBlock: 1.0 for small, 2.0 for medium and 4.0 for large.
     */
    public static final RegistryObject<Block> SMALL_BATTLE_CONTROLLER = BlockRegistration.registerBlock("small_battle_controller", () -> new BattleControllerBlock("small_battle_controller", 1.0f));
    public static final RegistryObject<Block> MEDIUM_BATTLE_CONTROLLER = BlockRegistration.registerBlock("medium_battle_controller", () -> new BattleControllerBlock("medium_battle_controller", 2.0f));
    public static final RegistryObject<Block> LARGE_BATTLE_CONTROLLER = BlockRegistration.registerBlock("large_battle_controller", () -> new BattleControllerBlock("large_battle_controller", 4.0f));

    public static final RegistryObject<Block> BATTLE_SPECTATOR = BlockRegistration.registerBlock("battle_spectator", BattleSpectatorBlock::new);

    /**
     * This is the only block here that uses a renderer supplier and custom item properties.
     * PixelmonBEWLRs.ESSENCE_JAR_ISTER is read lazily through the lambda.
     */
    public static final RegistryObject<Block> ESSENCE_JAR = BlockRegistration.registerBlockWithISTER("essence_jar", EssenceJarBlock::new, () -> PixelmonBEWLRs.ESSENCE_JAR_ISTER, new Item.Properties().m_41487_(1));
}
