/*
 * Registers three tree decorator types under the pixelmon namespace, each pairing a registry id
 * with a decorator codec so tree configurations naming that id as a decorator type decode into the
 * matching decorator.
 */
package com.pixelmonmod.pixelmon.world.generation;

import com.pixelmonmod.pixelmon.world.generation.features.tree.berry.decorator.PresentTreeDecorator;
import com.pixelmonmod.pixelmon.world.generation.treedecorator.UltraTrunkVineDecorator;

import net.minecraft.world.level.levelgen.feature.treedecorators.TreeDecoratorType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TreeDecoratorTypes {

    public static final DeferredRegister<TreeDecoratorType<?>> TREE_DECORATOR_TYPES = DeferredRegister.create(ForgeRegistries.TREE_DECORATOR_TYPES, "pixelmon");

    /**
     * Both ultra jungle vine ids decode through UltraTrunkVineDecorator's codec, so data under
     * either id yields the same decorator class and only the stored id differs.
     */
    public static RegistryObject<TreeDecoratorType<?>> ULTRA_JUNGLE_TRUNK_VINES = TREE_DECORATOR_TYPES.register("ultra_jungle_trunk_vines", () -> new TreeDecoratorType<>(UltraTrunkVineDecorator.CODEC));
    public static RegistryObject<TreeDecoratorType<?>> ULTRA_JUNGLE_LEAVE_VINES = TREE_DECORATOR_TYPES.register("ultra_jungle_leave_vines", () -> new TreeDecoratorType<>(UltraTrunkVineDecorator.CODEC));

    public static RegistryObject<TreeDecoratorType<?>> CHRISTMAS_PRESENTS = TREE_DECORATOR_TYPES.register("christmas_presents", () -> new TreeDecoratorType<>(PresentTreeDecorator.CODEC));

}
