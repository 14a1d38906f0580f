/*
 * A village jigsaw piece that carries one extra flag, saved to and read back from NBT under
 * "TransformSurroundingLand". It answers false from func_214810_a whenever the flag is off.
 */
package com.pixelmonmod.pixelmon.world.generation.features;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.gen.feature.jigsaw.JigsawPiece;
import net.minecraft.world.gen.feature.structure.AbstractVillagePiece;
import net.minecraft.world.gen.feature.template.TemplateManager;

public class GymVillagePiece extends AbstractVillagePiece {

    /**
     * Fixed at construction: the caller gives it for new pieces, and it is read back from NBT for
     * loaded ones.
     */
    private final boolean transformSurroundingLand;

    public GymVillagePiece(TemplateManager templateManagerIn, JigsawPiece jigsawPieceIn, BlockPos posIn, int groundLevelDelta, Rotation rotationIn, MutableBoundingBox boundingBoxIn, boolean transformSurroundingLand) {
        super(templateManagerIn, jigsawPieceIn, posIn, groundLevelDelta, rotationIn, boundingBoxIn);
        this.transformSurroundingLand = transformSurroundingLand;
    }

    public GymVillagePiece(TemplateManager templateManagerIn, CompoundNBT nbt) {
        super(templateManagerIn, nbt);
        this.transformSurroundingLand = nbt.func_74767_n("TransformSurroundingLand");
    }

    /**
     * Writes the flag under the same key the NBT constructor reads, so the two strings must stay
     * equal or a loaded piece would not get the saved value.
     */
    @Override
    protected void func_143011_b(CompoundNBT nbt) {
        super.func_143011_b(nbt);
        nbt.func_74757_a("TransformSurroundingLand", this.transformSurroundingLand);
    }

    @Override
    public boolean func_214810_a(ChunkPos chunkPos, int distance) {
        // The && short-circuits: with the flag off, the parent check is never called and the
        // result is false. With it on, the parent's answer is returned unchanged.
        return this.transformSurroundingLand && super.func_214810_a(chunkPos, distance);
    }
}
