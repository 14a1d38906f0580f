// Stand-in for Minecraft's StructurePoolElement: plain (a piece a jigsaw pool can place).
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class StructurePoolElement {
    @Nullable
    private volatile StructureTemplatePool.Projection projection;

    protected StructurePoolElement(StructureTemplatePool.Projection projection) {
        this.projection = projection;
    }

    protected static <E extends StructurePoolElement> RecordCodecBuilder<E, StructureTemplatePool.Projection> m_210538_() {
        return StructureTemplatePool.Projection.f_210591_.fieldOf("projection").forGetter(StructurePoolElement::m_210539_);
    }

    public abstract Vec3i m_213577_(StructureTemplateManager templateManager, Rotation rotation);

    public abstract List<StructureTemplate.StructureBlockInfo> m_213638_(StructureTemplateManager templateManager, BlockPos pos, Rotation rotation, RandomSource random);

    public abstract BoundingBox m_214015_(StructureTemplateManager templateManager, BlockPos pos, Rotation rotation);

    public abstract boolean m_213695_(StructureTemplateManager templateManager, WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, BlockPos offset, BlockPos pos, Rotation rotation, BoundingBox box, RandomSource random, boolean keepJigsaws);

    public abstract StructurePoolElementType<?> m_207234_();

    public void m_227329_(LevelAccessor level, StructureTemplate.StructureBlockInfo blockInfo, BlockPos pos, Rotation rotation, RandomSource random, BoundingBox box) {
    }

    public StructurePoolElement m_210541_(StructureTemplatePool.Projection projection) {
        this.projection = projection;
        return this;
    }

    public StructureTemplatePool.Projection m_210539_() {
        StructureTemplatePool.Projection current = this.projection;
        if (current == null) {
            throw new IllegalStateException();
        }
        return current;
    }

    public int m_210540_() {
        return 1;
    }
}
