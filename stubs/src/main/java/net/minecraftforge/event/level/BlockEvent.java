// Stand-in for Forge's block events: plain (a block is broken, placed, or notifies its neighbours; crops grow).
package net.minecraftforge.event.level;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.HasResult;

public class BlockEvent extends Event
{
    private final LevelAccessor level;
    private final BlockPos pos;
    private final BlockState state;

    public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state)
    {
        this.level = level;
        this.pos = pos;
        this.state = state;
    }

    public LevelAccessor getLevel()
    {
        return this.level;
    }

    public BlockPos getPos()
    {
        return this.pos;
    }

    public BlockState getState()
    {
        return this.state;
    }

    /** A player breaks a block; cancelling keeps it. */
    @Cancelable
    public static class BreakEvent extends BlockEvent
    {
        private final Player player;
        private int exp;

        public BreakEvent(Level level, BlockPos pos, BlockState state, Player player)
        {
            super(level, pos, state);
            // Here exp stays 0 until setExpToDrop is called. Forge's constructor instead sets it
            // from the block's own experience drop when the player can harvest the block, and to 0
            // otherwise.
            this.player = player;
        }

        public Player getPlayer()
        {
            return this.player;
        }

        public int getExpToDrop()
        {
            return this.exp;
        }

        public void setExpToDrop(int exp)
        {
            this.exp = exp;
        }
    }

    /** An entity places a block; cancelling undoes it. */
    @Cancelable
    public static class EntityPlaceEvent extends BlockEvent
    {
        @Nullable
        private final Entity entity;
        private final BlockSnapshot blockSnapshot;
        private final BlockState placedBlock;
        private final BlockState placedAgainst;

        public EntityPlaceEvent(BlockSnapshot blockSnapshot, BlockState placedAgainst, @Nullable Entity entity)
        {
            super(blockSnapshot.getLevel(), blockSnapshot.getPos(), blockSnapshot.getCurrentBlock());
            this.entity = entity;
            this.blockSnapshot = blockSnapshot;
            this.placedBlock = blockSnapshot.getCurrentBlock();
            this.placedAgainst = placedAgainst;
        }

        @Nullable
        public Entity getEntity()
        {
            return this.entity;
        }

        public BlockSnapshot getBlockSnapshot()
        {
            return this.blockSnapshot;
        }

        public BlockState getPlacedBlock()
        {
            return this.placedBlock;
        }

        public BlockState getPlacedAgainst()
        {
            return this.placedAgainst;
        }
    }

    /** An entity places several blocks at once (a bed, a door). */
    @Cancelable
    public static class EntityMultiPlaceEvent extends EntityPlaceEvent
    {
        private final List<BlockSnapshot> blockSnapshots;

        public EntityMultiPlaceEvent(List<BlockSnapshot> blockSnapshots, BlockState placedAgainst, @Nullable Entity entity)
        {
            super(blockSnapshots.get(0), placedAgainst, entity);
            this.blockSnapshots = List.copyOf(blockSnapshots);
        }

        public List<BlockSnapshot> getReplacedBlockSnapshots()
        {
            return this.blockSnapshots;
        }
    }

    /** A block tells its neighbours it changed; cancelling keeps them from being told. */
    @Cancelable
    public static class NeighborNotifyEvent extends BlockEvent
    {
        private final EnumSet<Direction> notifiedSides;
        private final boolean forceRedstoneUpdate;

        public NeighborNotifyEvent(Level level, BlockPos pos, BlockState state, EnumSet<Direction> notifiedSides, boolean forceRedstoneUpdate)
        {
            super(level, pos, state);
            this.notifiedSides = notifiedSides;
            this.forceRedstoneUpdate = forceRedstoneUpdate;
        }

        public EnumSet<Direction> getNotifiedSides()
        {
            return this.notifiedSides;
        }

        public boolean getForceRedstoneUpdate()
        {
            return this.forceRedstoneUpdate;
        }
    }

    public static class CropGrowEvent extends BlockEvent
    {
        public CropGrowEvent(Level level, BlockPos pos, BlockState state)
        {
            super(level, pos, state);
        }

        /** Before a crop grows: DENY stops it, ALLOW forces it, DEFAULT leaves it to chance. */
        @HasResult
        public static class Pre extends CropGrowEvent
        {
            public Pre(Level level, BlockPos pos, BlockState state)
            {
                super(level, pos, state);
            }
        }

        public static class Post extends CropGrowEvent
        {
            private final BlockState originalState;

            public Post(Level level, BlockPos pos, BlockState original, BlockState state)
            {
                super(level, pos, state);
                this.originalState = original;
            }

            public BlockState getOriginalState()
            {
                return this.originalState;
            }
        }
    }
}
