// Stand-in for Forge's block snapshot: plain (a block's state at a position in a level, recorded before a change).
package net.minecraftforge.common.util;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class BlockSnapshot
{
    private final ResourceKey<Level> dim;
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;
    @Nullable
    private final CompoundTag nbt;
    private final int flags;

    public BlockSnapshot(ResourceKey<Level> dim, LevelAccessor level, BlockPos pos, BlockState state, @Nullable CompoundTag nbt, int flags)
    {
        this.dim = dim;
        this.level = level;
        this.pos = pos;
        this.state = state;
        this.nbt = nbt;
        this.flags = flags;
    }

    public static BlockSnapshot create(ResourceKey<Level> dim, LevelAccessor level, BlockPos pos)
    {
        // This stub always records a null tag, while Forge also saves the data of the block entity
        // at that position.
        return new BlockSnapshot(dim, level, pos, level.m_8055_(pos), null, 3);
    }

    public BlockState getCurrentBlock()
    {
        return this.level.m_8055_(this.pos);
    }

    public BlockState getReplacedBlock()
    {
        return this.state;
    }

    public LevelAccessor getLevel()
    {
        return this.level;
    }

    public ResourceKey<Level> getDimension()
    {
        return this.dim;
    }

    public BlockPos getPos()
    {
        return this.pos;
    }

    @Nullable
    public CompoundTag getTag()
    {
        return this.nbt;
    }

    public int getFlag()
    {
        return this.flags;
    }
}
