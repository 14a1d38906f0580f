/*
 * Decodes a data-driven jigsaw structure, checks its size against its terrain adaptation, and
 * starts jigsaw generation from it. CODEC reads the eight record fields and runs verifyRange on
 * the result. The fields are set once, in the primary constructor, and never change. On
 * generation, a start height is sampled for the chunk and every stored parameter is passed to
 * JigsawPlacement.
 */
package com.pixelmonmod.pixelmon.world.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * Jigsaw structure whose maximum distance from the center allows up to 512, instead of the usual
 * smaller cap.
 */
public class LargerJigsawStructure extends Structure {
    public static final int MAX_TOTAL_STRUCTURE_RANGE = 128;
    /**
     * apply passes the decoded values by position, so the group order must match the
     * eight-argument constructor. The field range lets max_distance_from_center reach 512, so a
     * value from 501 to 512 passes field decoding but is still rejected by verifyRange when
     * terrain adaptation is not NONE.
     */
    public static final Codec<LargerJigsawStructure> CODEC = ExtraCodecs.m_285994_(
            RecordCodecBuilder.<LargerJigsawStructure>mapCodec(
                    instance -> instance.group(
                                            m_226567_(instance),
                                            StructureTemplatePool.f_210555_
                                                    .fieldOf("start_pool")
                                                    .forGetter(structure -> structure.startPool),
                                            ResourceLocation.f_135803_
                                                    .optionalFieldOf("start_jigsaw_name")
                                                    .forGetter(structure -> structure.startJigsawName),
                                            Codec.intRange(0, 64).fieldOf("size").forGetter(structure -> structure.maxDepth),
                                            HeightProvider.f_161970_
                                                    .fieldOf("start_height")
                                                    .forGetter(structure -> structure.startHeight),
                                            Codec.BOOL.fieldOf("use_expansion_hack").forGetter(structure -> structure.useExpansionHack),
                                            Heightmap.Types.f_64274_
                                                    .optionalFieldOf("project_start_to_heightmap")
                                                    .forGetter(structure -> structure.projectStartToHeightmap),
                                            Codec.intRange(1, 512)
                                                    .fieldOf("max_distance_from_center")
                                                    .forGetter(structure -> structure.maxDistanceFromCenter)
                            )
                            .apply(
                                    instance,
                                    LargerJigsawStructure::new
                            )
            ),
            LargerJigsawStructure::verifyRange
    ).codec();

    /**
     * The codec getters read these fields back for encoding, so each field must keep the value it
     * was given in the constructor.
     */
    private final Holder<StructureTemplatePool> startPool;
    private final Optional<ResourceLocation> startJigsawName;
    private final int maxDepth;
    private final HeightProvider startHeight;
    private final boolean useExpansionHack;
    /**
     * The second convenience constructor leaves this empty, so no heightmap type is passed on to
     * the placement.
     */
    private final Optional<Heightmap.Types> projectStartToHeightmap;
    private final int maxDistanceFromCenter;

    /**
     * Runs after all fields are decoded and sees the whole structure, including the terrain
     * adaptation stored in the settings given to super. On success it returns the same instance,
     * not a copy.
     */
    private static DataResult<LargerJigsawStructure> verifyRange(LargerJigsawStructure structure) {
        // Terrain adaptation other than NONE adds 12 blocks of margin to the limit.
        int i = switch (structure.m_226620_()) {
            case NONE -> 0;
            case BURY, BEARD_THIN, BEARD_BOX -> 12;
        };
        // The check allows a sum of up to 512. For example, distance 500 with BURY gives 512 and
        // passes, while 501 gives 513 and fails. The error text says 256, which differs from the
        // limit actually applied.
        return structure.maxDistanceFromCenter + i > 512
                ? DataResult.error(() -> "Structure size including terrain adaptation must not exceed 256")
                : DataResult.success(structure);
    }

    /**
     * The values are stored as given, with no checks, so the size and distance limits hold only
     * for structures built through CODEC.
     */
    public LargerJigsawStructure(
            Structure.StructureSettings settings,
            Holder<StructureTemplatePool> startPool,
            Optional<ResourceLocation> startJigsawName,
            int maxDepth,
            HeightProvider startHeight,
            boolean useExpansionHack,
            Optional<Heightmap.Types> projectStartToHeightmap,
            int maxDistanceFromcenter
    ) {
        super(settings);
        this.startPool = startPool;
        this.startJigsawName = startJigsawName;
        this.maxDepth = maxDepth;
        this.startHeight = startHeight;
        this.useExpansionHack = useExpansionHack;
        this.projectStartToHeightmap = projectStartToHeightmap;
        this.maxDistanceFromCenter = maxDistanceFromcenter;
    }

    public LargerJigsawStructure(
            Structure.StructureSettings settings,
            Holder<StructureTemplatePool> startPool,
            int maxDepth,
            HeightProvider startHeight,
            boolean useExpansionHack,
            Heightmap.Types projectStartToHeightmap
    ) {
        // Convenience constructors use no start jigsaw name and a fixed maximum distance of 80.
        // This path skips verifyRange.
        this(settings, startPool, Optional.empty(), maxDepth, startHeight, useExpansionHack, Optional.of(projectStartToHeightmap), 80);
    }

    /**
     * Unlike the previous overload, this one takes no heightmap type and stores an empty
     * projection.
     */
    public LargerJigsawStructure(
            Structure.StructureSettings settings,
            Holder<StructureTemplatePool> startPool,
            int maxDepth,
            HeightProvider startHeight,
            boolean useExpansionHack) {
        this(settings, startPool, Optional.empty(), maxDepth, startHeight, useExpansionHack, Optional.empty(), 80);
    }

    /**
     * The start height is drawn from the context's random source, so a given random state always
     * gives the same start height for this chunk.
     */
    public Optional<Structure.GenerationStub> m_214086_(Structure.GenerationContext context) {
        ChunkPos chunkpos = context.f_226628_();
        int i = this.startHeight.m_213859_(context.f_226626_(), new WorldGenerationContext(context.f_226622_(), context.f_226629_()));
        // The start point is the chunk's minimum block x and z, at the height sampled from
        // startHeight.
        BlockPos blockpos = new BlockPos(chunkpos.m_45604_(), i, chunkpos.m_45605_());
        // The placement result is returned unchanged, so an empty Optional from it means no
        // structure starts from this chunk.
        return JigsawPlacement.m_227238_(context, this.startPool, this.startJigsawName, this.maxDepth, blockpos, this.useExpansionHack, this.projectStartToHeightmap, this.maxDistanceFromCenter);
    }

    /**
     * Looks up the supplier on each call instead of caching the type in a field.
     */
    public StructureType<?> m_213658_() {
        return PixelmonPoolElementTypes.LARGER_JIGSAW.get();
    }
}
