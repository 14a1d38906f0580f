/*
 * Builds one model out of a box of blocks of the same type. Placement first checks that every cell
 * of the box can be replaced. It then fills the non-base cells with TOP or BOTTOM copies of the
 * base state, so they keep its FACING. Only the base renders and carries a block entity. getParts
 * is the single geometry rule used by placement, by the base search and by removal, so all three
 * agree on which cells make up a box. Replacing any cell with another block clears the other
 * cells, which are found from the base.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.blocks.enums.MultiBlockPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * A model block that fills a box of width x height x length blocks. The block the player placed
 * is the BASE (it holds the block entity); the rest of the bottom layer is BOTTOM and the layers
 * above are TOP. The width runs to the side of the facing, the length away from the front.
 * Breaking any part breaks them all.
 */
public abstract class MultiBlock extends GenericRotatableModelBlock {

    public static final EnumProperty<MultiBlockPosition> MULTIPOS = EnumProperty.m_61587_("multipos", MultiBlockPosition.class);

    public final int width;
    /**
     * May be fractional; getBlockHeight rounds it up to whole layers, so 1.5 gives 2 layers.
     */
    public final double height;
    public final int length;

    protected MultiBlock(BlockBehaviour.Properties properties, int width, double height, int length) {
        super(properties);
        this.width = width;
        this.height = height;
        this.length = length;
        // The default state is a north-facing BASE.
        this.m_49959_(this.m_49966_().m_61124_(MULTIPOS, MultiBlockPosition.BASE).m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(MULTIPOS);
    }

    /** How many blocks tall the box is. */
    public int getBlockHeight() {
        // Rounds up and never goes below 1. Height 2.2 gives 3, and both 0 and 0.4 give 1.
        return Math.max(1, (int) Math.ceil(this.height));
    }

    protected abstract Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state);

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Non-base cells get no block entity. A base whose getTileEntity is empty gets none
        // either.
        return state.m_61143_(MULTIPOS) == MultiBlockPosition.BASE ? this.getTileEntity(pos, state).orElse(null) : null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Only the base draws, through its block entity; every other cell renders nothing.
        return state.m_61143_(MULTIPOS) == MultiBlockPosition.BASE ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
    }

    /** The side the width runs to, for a block facing the given way. */
    private static Direction side(Direction facing) {
        // Turns the facing a quarter turn clockwise seen from above: NORTH to EAST, EAST to SOUTH,
        // SOUTH to WEST. WEST and any other value fall to NORTH.
        switch (facing) {
            case NORTH:
                return Direction.EAST;
            case EAST:
                return Direction.SOUTH;
            case SOUTH:
                return Direction.WEST;
            default:
                return Direction.NORTH;
        }
    }

    private static BlockPos move(BlockPos pos, Direction direction, int steps) {
        // Moves one block per step; zero or negative steps return pos unchanged.
        for (int i = 0; i < steps; i++) {
            pos = pos.m_121945_(direction);
        }
        return pos;
    }

    /** Every position of the box whose base is at the given position, the base first. */
    public List<BlockPos> getParts(BlockPos base, Direction facing) {
        List<BlockPos> parts = new ArrayList<>();
        Direction side = side(facing);
        Direction back = facing.m_122424_();
        // Loops layer, then width, then length, so the first entry, with all three at 0, is the
        // base itself. Example: width 2, length 3, height 1, facing NORTH gives 6 cells: two
        // columns running east and three rows running south from the base.
        for (int y = 0; y < this.getBlockHeight(); y++) {
            for (int w = 0; w < this.width; w++) {
                for (int l = 0; l < this.length; l++) {
                    parts.add(move(move(base.m_6630_(y), side, w), back, l));
                }
            }
        }
        return parts;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The parent picks the facing; a null from it blocks placement.
        BlockState state = super.m_5573_(context);
        if (state == null) {
            return null;
        }
        Level world = context.m_43725_();
        for (BlockPos part : this.getParts(context.m_8083_(), state.m_61143_(FACING))) {
            // The clicked cell is skipped because the context already allows it. Any other cell
            // that cannot be replaced in this context refuses the whole placement.
            if (!part.equals(context.m_8083_()) && !world.m_8055_(part).m_60629_(context)) {
                return null;
            }
        }
        return state.m_61124_(MULTIPOS, MultiBlockPosition.BASE);
    }

    @Override
    public void m_6402_(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(world, pos, state, placer, stack);
        // Cells are written only on the server; flag 3 updates neighbours and sends the change to
        // clients.
        if (world.f_46443_) {
            return;
        }
        for (BlockPos part : this.getParts(pos, state.m_61143_(FACING))) {
            if (!part.equals(pos)) {
                // Cells above the base's layer are TOP; the rest of the base layer is BOTTOM.
                MultiBlockPosition position = part.m_123342_() > pos.m_123342_() ? MultiBlockPosition.TOP : MultiBlockPosition.BOTTOM;
                // Each cell copies the base state, so it keeps the same FACING, which findBase
                // needs to match cells to their base.
                world.m_7731_(part, state.m_61124_(MULTIPOS, position), 3);
            }
        }
    }

    /**
     * Finds the base of the box the block at pos belongs to; pos itself when it is the base or no
     * base is found. The mutable position passed in is moved to the result.
     */
    public BlockPos findBaseBlock(LevelAccessor world, BlockPos.MutableBlockPos pos, BlockState state) {
        // Copies the mutable position so that moving pos later cannot change start.
        BlockPos start = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        BlockPos base = this.findBase(world, start, state);
        if (base == null) {
            base = start;
        }
        // Moves the caller's mutable position to the result as a second way of returning it.
        pos.m_122178_(base.m_123341_(), base.m_123342_(), base.m_123343_());
        return base;
    }

    @Nullable
    private BlockPos findBase(LevelAccessor world, BlockPos pos, BlockState state) {
        if (!state.m_60713_(this)) {
            return null;
        }
        if (state.m_61143_(MULTIPOS) == MultiBlockPosition.BASE) {
            return pos;
        }
        Direction facing = state.m_61143_(FACING);
        // Searches a square of half-side max(width, length) on each layer, from pos's own layer
        // down to getBlockHeight - 1 below it. This covers every base whose box could hold pos.
        // Example: width 2, length 3, height 2 checks 7 by 7 columns on 2 layers, 98 positions.
        int reach = Math.max(this.width, this.length);
        for (int y = 0; y < this.getBlockHeight(); y++) {
            for (int x = -reach; x <= reach; x++) {
                for (int z = -reach; z <= reach; z++) {
                    BlockPos candidate = pos.m_7918_(x, -y, z);
                    BlockState candidateState = world.m_8055_(candidate);
                    // A candidate counts only if it is a BASE of this block with the same facing
                    // and its own box contains pos, which keeps neighbouring boxes of the same
                    // block apart.
                    if (candidateState.m_60713_(this) && candidateState.m_61143_(MULTIPOS) == MultiBlockPosition.BASE
                            && candidateState.m_61143_(FACING) == facing && this.getParts(candidate, facing).contains(pos)) {
                        return candidate;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block is replaced by something else; a change to another state of
        // this block leaves the box as it is.
        if (!newState.m_60713_(this)) {
            // A cell whose base cannot be found removes only itself.
            BlockPos base = state.m_61143_(MULTIPOS) == MultiBlockPosition.BASE ? pos : this.findBase(world, pos, state);
            if (base != null) {
                for (BlockPos part : this.getParts(base, state.m_61143_(FACING))) {
                    // Only cells still holding this block are cleared, so blocks that already took
                    // a cell's place are left alone and no cell is cleared twice.
                    if (!part.equals(pos) && world.m_8055_(part).m_60713_(this)) {
                        world.m_7731_(part, Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }
        super.m_6810_(state, world, pos, newState, isMoving);
    }
}
