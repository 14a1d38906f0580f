// Stand-in for Minecraft's StructureStart: plain (a placed structure: its kind, chunk, pieces and box).
package net.minecraft.world.level.levelgen.structure;

import java.util.List;
import net.minecraft.world.level.ChunkPos;

public final class StructureStart {
    private final Structure structure;
    private final ChunkPos chunkPos;
    private final List<StructurePiece> pieces;

    public StructureStart(Structure structure, ChunkPos chunkPos, List<StructurePiece> pieces) {
        this.structure = structure;
        this.chunkPos = chunkPos;
        this.pieces = pieces;
    }

    public Structure m_226861_() {
        return this.structure;
    }

    public Structure getStructure() {
        return this.structure;
    }

    public ChunkPos m_163625_() {
        return this.chunkPos;
    }

    public List<StructurePiece> m_73602_() {
        return this.pieces;
    }

    public BoundingBox m_73601_() {
        // With no pieces this gives a one-point box at y 0 instead of throwing as Minecraft does;
        // Minecraft also caches the box, while this recomputes it on each call.
        if (this.pieces.isEmpty()) {
            return new BoundingBox(this.chunkPos.m_45604_(), 0, this.chunkPos.m_45605_(), this.chunkPos.m_45604_(), 0, this.chunkPos.m_45605_());
        }
        BoundingBox first = this.pieces.get(0).m_73547_();
        BoundingBox box = new BoundingBox(first.f_162356_, first.f_162357_, first.f_162358_, first.f_162359_, first.f_162360_, first.f_162361_);
        for (StructurePiece piece : this.pieces) {
            BoundingBox other = piece.m_73547_();
            box.f_162356_ = Math.min(box.f_162356_, other.f_162356_);
            box.f_162357_ = Math.min(box.f_162357_, other.f_162357_);
            box.f_162358_ = Math.min(box.f_162358_, other.f_162358_);
            box.f_162359_ = Math.max(box.f_162359_, other.f_162359_);
            box.f_162360_ = Math.max(box.f_162360_, other.f_162360_);
            box.f_162361_ = Math.max(box.f_162361_, other.f_162361_);
        }
        return box;
    }

    public BoundingBox getBoundingBox() {
        return this.m_73601_();
    }

    public boolean m_73603_() {
        return !this.pieces.isEmpty();
    }
}
