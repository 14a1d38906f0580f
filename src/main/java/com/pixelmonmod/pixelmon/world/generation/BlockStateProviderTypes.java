/*
 * Registers two block state provider types under the pixelmon namespace, each wrapping a provider
 * class's codec so world generation data naming pixelmon:ultra_flower or
 * pixelmon:ultra_fallen_leaves as a provider type decodes into that provider.
 */
package com.pixelmonmod.pixelmon.world.generation;

import com.pixelmonmod.pixelmon.world.generation.blockstateprovider.FallenLeavesBlockStateProvider;
import com.pixelmonmod.pixelmon.world.generation.blockstateprovider.UltraForestFlowerBlockStateProvider;

import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProviderType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockStateProviderTypes {

    /**
     * Entries are built only once this register is attached to the mod event bus and the registry
     * event fires, so the RegistryObjects below hold nothing before then.
     */
    public static final DeferredRegister<BlockStateProviderType<?>> BLOCK_STATE_PROVIDER_TYPE = DeferredRegister.create(ForgeRegistries.BLOCK_STATE_PROVIDER_TYPES, "pixelmon");

    public static final RegistryObject<BlockStateProviderType<?>> ULTRA_FLOWER = BLOCK_STATE_PROVIDER_TYPE.register("ultra_flower", () -> new BlockStateProviderType<>(UltraForestFlowerBlockStateProvider.CODEC));

    public static final RegistryObject<BlockStateProviderType<?>> ULTRA_FALLEN_LEAVES = BLOCK_STATE_PROVIDER_TYPE.register("ultra_fallen_leaves", () -> new BlockStateProviderType<>(FallenLeavesBlockStateProvider.CODEC));

}
