/*
 * Supplies one fixed block state, the default state of ULTRA_FOREST_FALLEN_LEAVES, wherever a
 * BlockStateProvider is used. Its codec stores nothing and always decodes to the shared INSTANCE.
 */
package com.pixelmonmod.pixelmon.world.generation.blockstateprovider;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProviderType;

/**
 * Supplies the Ultra Forest fallen leaves, in their default state.
 */
public class FallenLeavesBlockStateProvider extends BlockStateProvider {
    public static final FallenLeavesBlockStateProvider INSTANCE = new FallenLeavesBlockStateProvider();
    public static final Codec<FallenLeavesBlockStateProvider> CODEC = Codec.unit(() -> INSTANCE);

    /**
     * Reports the existing BlockStateProviderType.f_68752_ as this provider's type.
     */
    protected BlockStateProviderType<?> m_5923_() {
        return BlockStateProviderType.f_68752_;
    }

    @Override
    public BlockState m_213972_(RandomSource random, BlockPos pos) {
        return BlockRegistration.ULTRA_FOREST_FALLEN_LEAVES.get().m_49966_();
    }
}
