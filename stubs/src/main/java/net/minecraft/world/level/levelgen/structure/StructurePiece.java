// Stand-in for Minecraft's StructurePiece: plain (one part of a structure with its box; saves its own fields to NBT).
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
    protected BoundingBox f_73383_;
    protected int f_73384_;
    private final StructurePieceType type;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.type = type;
        this.f_73384_ = genDepth;
        this.f_73383_ = boundingBox;
    }

    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), readBox(tag));
    }

    /**
     * A BB array that is not six long gives a zero box here; Minecraft's version fails to parse it
     * instead.
     */
    private static BoundingBox readBox(CompoundTag tag) {
        int[] box = tag.m_128465_("BB");
        return box.length == 6 ? new BoundingBox(box[0], box[1], box[2], box[3], box[4], box[5]) : new BoundingBox(0, 0, 0, 0, 0, 0);
    }

    /**
     * Writes only GD, BB and the subclass data; Minecraft also saves the piece type id and the
     * orientation.
     */
    public final CompoundTag m_192646_(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("GD", this.f_73384_);
        tag.m_128385_("BB", new int[]{this.f_73383_.f_162356_, this.f_73383_.f_162357_, this.f_73383_.f_162358_, this.f_73383_.f_162359_, this.f_73383_.f_162360_, this.f_73383_.f_162361_});
        this.m_183620_(context, tag);
        return tag;
    }

    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pos);

    public BoundingBox m_73547_() {
        return this.f_73383_;
    }

    public int m_73548_() {
        return this.f_73384_;
    }

    public StructurePieceType m_210088_() {
        return this.type;
    }
}
