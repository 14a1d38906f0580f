// Stand-in for Minecraft's StructurePieceType: working (reads a structure piece back from NBT).
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public interface StructurePieceType {
    StructurePiece m_210082_(StructurePieceSerializationContext context, CompoundTag tag);

    interface ContextlessType extends StructurePieceType {
        StructurePiece m_210086_(CompoundTag tag);

        @Override
        default StructurePiece m_210082_(StructurePieceSerializationContext context, CompoundTag tag) {
            return this.m_210086_(tag);
        }
    }
}
