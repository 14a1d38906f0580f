/*
 * Supplies the ultra forest flower block state for world generation, drawing its TALL property
 * from the random source each time a state is requested.
 */
package com.pixelmonmod.pixelmon.world.generation.blockstateprovider;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.blocks.ultraspace.UltraForestFlowerBlock;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProviderType;

public class UltraForestFlowerBlockStateProvider extends BlockStateProvider {
    public static final UltraForestFlowerBlockStateProvider INSTANCE = new UltraForestFlowerBlockStateProvider();
    /**
     * Codec.unit carries no fields, so decoding always yields the shared INSTANCE and the provider
     * has nothing to configure.
     */
    public static final Codec<UltraForestFlowerBlockStateProvider> CODEC = Codec.unit(() -> {
        return INSTANCE;
    });

    /**
     * Serialization uses the type returned here to choose which codec writes this provider.
     */
    protected BlockStateProviderType<?> m_5923_() {
        return BlockStateProviderType.f_68752_;
    }

    @Override
    public BlockState m_213972_(RandomSource random, BlockPos pos) {
        // Starts from the block's default state and sets TALL from one draw on the random source.
        // The position argument is not used, so output depends only on the random sequence.
        return BlockRegistration.ULTRA_FOREST_FLOWER.get().m_49966_().m_61124_((Property) UltraForestFlowerBlock.TALL, random.m_188499_());
    }
}
