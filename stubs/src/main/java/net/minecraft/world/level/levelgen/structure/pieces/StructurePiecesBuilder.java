// Stand-in for Minecraft's StructurePiecesBuilder: working (collects the pieces of a structure start).
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public class StructurePiecesBuilder {
    private final List<StructurePiece> pieces = new ArrayList<>();

    public void m_142679_(StructurePiece piece) {
        this.pieces.add(piece);
    }

    public boolean m_142566_() {
        return this.pieces.isEmpty();
    }

    public List<StructurePiece> pieces() {
        return this.pieces;
    }
}
