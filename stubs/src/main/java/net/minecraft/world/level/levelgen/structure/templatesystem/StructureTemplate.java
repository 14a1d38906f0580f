// Stand-in for Minecraft's StructureTemplate: plain (a saved block layout; placing writes its blocks, turned by the settings' rotation).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructureTemplate {
    private final List<StructureBlockInfo> blocks = new ArrayList<>();
    private Vec3i size = new Vec3i(0, 0, 0);

    public Vec3i m_163801_() {
        return this.size;
    }

    public Vec3i m_163808_(Rotation rotation) {
        return rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90 ? new Vec3i(this.size.m_123343_(), this.size.m_123342_(), this.size.m_123341_()) : this.size;
    }

    /** Adds a block to the layout; the size grows to hold it. */
    public void addBlock(BlockPos relative, BlockState state, @Nullable CompoundTag nbt) {
        this.blocks.add(new StructureBlockInfo(relative, state, nbt));
        this.size = new Vec3i(Math.max(this.size.m_123341_(), relative.m_123341_() + 1), Math.max(this.size.m_123342_(), relative.m_123342_() + 1), Math.max(this.size.m_123343_(), relative.m_123343_() + 1));
    }

    public static BlockPos m_74593_(StructurePlaceSettings settings, BlockPos pos) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        // Rotates about the origin only and ignores the mirror; Minecraft mirrors first and
        // rotates about the settings' pivot.
        switch (settings.m_74404_()) {
            case CLOCKWISE_90:
                return new BlockPos(-z, y, x);
            case CLOCKWISE_180:
                return new BlockPos(-x, y, -z);
            case COUNTERCLOCKWISE_90:
                return new BlockPos(z, y, -x);
            default:
                return pos;
        }
    }

    public ObjectArrayList<StructureBlockInfo> m_230335_(BlockPos offset, StructurePlaceSettings settings, Block block, boolean relative) {
        ObjectArrayList<StructureBlockInfo> list = new ObjectArrayList<>();
        for (StructureBlockInfo info : this.blocks) {
            if (info.f_74676_().m_60713_(block)) {
                BlockPos at = relative ? m_74593_(settings, info.f_74675_()).m_121955_(offset) : info.f_74675_();
                list.add(new StructureBlockInfo(at, info.f_74676_().m_60717_(settings.m_74404_()), info.f_74677_()));
            }
        }
        return list;
    }

    /**
     * The rotated far corner goes in as is, so size 3x2x4 at CLOCKWISE_90 puts the second x at
     * pos.x-3; Minecraft orders both corners and applies the mirror too.
     */
    public BoundingBox m_74633_(StructurePlaceSettings settings, BlockPos pos) {
        BlockPos corner = m_74593_(settings, new BlockPos(Math.max(0, this.size.m_123341_() - 1), Math.max(0, this.size.m_123342_() - 1), Math.max(0, this.size.m_123343_() - 1)));
        return new BoundingBox(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + corner.m_123341_(), pos.m_123342_() + corner.m_123342_(), pos.m_123343_() + corner.m_123343_());
    }

    public boolean m_230328_(ServerLevelAccessor level, BlockPos offset, BlockPos pos, StructurePlaceSettings settings, RandomSource random, int flags) {
        if (this.blocks.isEmpty()) {
            return false;
        }
        // Blocks get only rotation here; processors, mirror, block entity NBT and pos are ignored,
        // unlike in Minecraft.
        for (StructureBlockInfo info : this.blocks) {
            BlockPos at = m_74593_(settings, info.f_74675_()).m_121955_(offset);
            BoundingBox box = settings.m_74409_();
            if (box == null || box.m_71051_(at)) {
                level.m_7731_(at, info.f_74676_().m_60717_(settings.m_74404_()), flags);
            }
        }
        return true;
    }

    public static List<StructureBlockInfo> m_74517_(LevelAccessor level, BlockPos offset, BlockPos pos, StructurePlaceSettings settings, List<StructureBlockInfo> infos) {
        List<StructureBlockInfo> list = new ArrayList<>();
        for (StructureBlockInfo info : infos) {
            // Only moves positions; Minecraft also runs the settings' processors on each block.
            list.add(new StructureBlockInfo(m_74593_(settings, info.f_74675_()).m_121955_(offset), info.f_74676_(), info.f_74677_()));
        }
        return list;
    }

    public record StructureBlockInfo(BlockPos f_74675_, BlockState f_74676_, @Nullable CompoundTag f_74677_) {
    }
}
