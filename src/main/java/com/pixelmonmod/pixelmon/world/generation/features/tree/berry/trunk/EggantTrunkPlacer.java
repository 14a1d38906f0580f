package com.pixelmonmod.pixelmon.world.generation.features.tree.berry.trunk;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.function.BiConsumer;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelSimulatedReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FoliagePlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.TrunkPlacerType;

/**
 * Trunk placer that lays a fixed five-log shape and ignores the base height and random height
 * values when placing logs. Those values only affect where foliage attaches.
 */
public class EggantTrunkPlacer extends TrunkPlacer {

    /**
     * The codec reference for {@link EggantTrunkPlacer}.
     */
    public static final Codec<EggantTrunkPlacer> CODEC = RecordCodecBuilder.create(instance ->
            m_70305_(instance).apply(instance, EggantTrunkPlacer::new));

    /**
     * A trunk placer instance that places logs in specific positions.
     *
     * @param baseHeight The trunks base height.
     * @param heightRandA The first variation in height for the trunk.
     * @param heightRandB The second variation in height for the trunk.
     */
    public EggantTrunkPlacer(final int baseHeight, final int heightRandA, final int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    /**
     * Creates a trunk placer with a base height of 4 and no height variation.
     */
    public EggantTrunkPlacer() { this(4, 0, 0); }

    @Nonnull
    @Override
    protected TrunkPlacerType<?> m_7362_() {
        // This returns a vanilla trunk placer type instead of one built around this class's codec.
        // Any type lookup or serialization that goes through this type will therefore not resolve
        // back to this class.
        return TrunkPlacerType.f_70319_;
    }

    @Nonnull
    @Override
    public List<FoliagePlacer.FoliageAttachment> m_213934_(
            @Nonnull LevelSimulatedReader level,
            @Nonnull BiConsumer<BlockPos, BlockState> setter,
            @Nonnull RandomSource random,
            int height, @Nonnull BlockPos blockPos,
            @Nonnull TreeConfiguration config) {


        /* Creates the trunk of the tree. */
        m_226187_(level, setter, random, blockPos, config);
        // The trunk rises one block, then the column shifts one block along +X and climbs three
        // more. The logs sit at the origin, up 1, then (1, 1, 0), (1, 2, 0) and (1, 3, 0).
        m_226187_(level, setter, random, blockPos.m_7494_(), config);
        m_226187_(level, setter, random, blockPos.m_7494_().m_7918_(1, 0,0), config);
        m_226187_(level, setter, random, blockPos.m_7494_().m_7918_(1, 0,0).m_7494_(), config);

        m_226187_(level, setter, random, blockPos.m_7494_().m_7918_(1, 0,0).m_7494_().m_7494_(), config);

        // Foliage attaches directly above the origin at the trunk height. With the default height
        // of 4, that is (0, 4, 0), one block past the top of the offset log column.
        return ImmutableList.of(new FoliagePlacer.FoliageAttachment(blockPos.m_6630_(height),  0, false));

    }

}
