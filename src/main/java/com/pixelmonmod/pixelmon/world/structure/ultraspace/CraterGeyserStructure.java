/*
 * Describes a structure that reads its common settings plus integer height and depth from data.
 * When a generation point is requested, it places a single CraterGeyserPiece at a surface height
 * found from the heightmap. The piece's bounding box reaches 10 blocks past the chosen x and z and
 * twice the height above the surface y, and height and depth are passed on to the piece, which
 * does the block placement.
 */
package com.pixelmonmod.pixelmon.world.structure.ultraspace;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.init.registry.StructureTypeRegistry;

import java.util.Optional;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class CraterGeyserStructure extends Structure {

    public static final Codec<CraterGeyserStructure> CODEC = RecordCodecBuilder.<CraterGeyserStructure>create(instance -> instance.group(
            m_226567_(instance), Codec.INT.fieldOf("height").forGetter(o -> o.height), Codec.INT.fieldOf("depth").forGetter(o -> o.depth)).apply(instance, CraterGeyserStructure::new));

    /**
     * Read back by the codec getters, so whatever is decoded here is what gets encoded again.
     */
    private int height;
    private int depth;

    public CraterGeyserStructure(StructureSettings settings, int height, int depth) {
        super(settings);
        this.height = height;
        this.depth = depth;
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        ChunkPos leftBottomChunk = context.f_226628_();
        int x = leftBottomChunk.m_151382_(2);
        int z = leftBottomChunk.m_151391_(2);
        // The surface y is sampled once for the chunk with the WORLD_SURFACE_WG heightmap, before
        // the piece is built.
        int y = context.f_226622_().m_223235_(leftBottomChunk.m_151390_(), leftBottomChunk.m_151393_(), Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());

        return m_226585_(context, Heightmap.Types.WORLD_SURFACE_WG, builder -> {
            // Example: height 20 at surface y 64 gives a box from y 64 to 104.
            builder.m_142679_(new CraterGeyserPiece(0, new BoundingBox(x, y, z, x + 10, y + (this.height * 2), z + 10), this.height, this.depth));
        });
    }

    @Override
    public StructureType<?> m_213658_() {
        return (StructureType) StructureTypeRegistry.CRATER_GEYSER.get();
    }
}
