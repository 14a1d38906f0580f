/*
 * A waterloggable pillar block whose state stores an axis and, for each of its six sides, whether
 * the neighbour there is air, a solid face or another temple pillar. On placement, calculate looks
 * only at the two neighbours along the placement direction, classifies each with calcTempleState
 * and writes the results into the matching pair of side properties. The other four sides keep the
 * AIR default set in the constructor. Rotation and mirroring permute the horizontal side values,
 * and quarter turns also swap the X and Z axis, so connections stay aligned when a structure is
 * transformed.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class TemplePillarBlock extends Block implements SimpleWaterloggedBlock {
    public static final EnumProperty<Direction.Axis> AXIS;
    /**
     * Each side property holds a State value; all of them are created in the static block near the
     * end of the class.
     */
    public static final EnumProperty<State> NORTH;
    public static final EnumProperty<State> EAST;
    public static final EnumProperty<State> SOUTH;
    public static final EnumProperty<State> WEST;
    public static final EnumProperty<State> UP;
    public static final EnumProperty<State> DOWN;
    public static final BooleanProperty WATERLOGGED;

    public TemplePillarBlock(BlockBehaviour.Properties prop) {
        super(prop);
        // Default state: every side AIR, axis X, not waterlogged. Placement overwrites only the
        // axis, two opposite sides and possibly WATERLOGGED.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(NORTH, State.AIR).m_61124_(EAST, State.AIR).m_61124_(SOUTH, State.AIR).m_61124_(WEST, State.AIR).m_61124_(UP, State.AIR).m_61124_(DOWN, State.AIR).m_61124_(AXIS, Direction.Axis.X).m_61124_(WATERLOGGED, false));
    }

    public FluidState m_5888_(BlockState state) {
        // A waterlogged pillar reports the fluid built from Fluids.f_76193_; otherwise the
        // parent's fluid state is used.
        return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // The context's direction does two jobs: its axis becomes AXIS, and the direction itself
        // decides which pair of neighbours calculate inspects.
        return this.calculate(this.m_49966_().m_61124_(AXIS, context.m_43719_().m_122434_()), context.m_43725_(), context.m_8083_(), context.m_43719_());
    }

    /**
     * positiveFacing is the side the direction points toward and negativeFacing is the opposite
     * side. plusPos is one step along the direction and minusPos is one step against it. Example:
     * for WEST the normal's X component is -1, so plusPos is at x-1 (stored under WEST) and
     * minusPos is at x+1 (stored under EAST).
     */
    private BlockState calculate(BlockState state, LevelAccessor world, BlockPos pos, Direction direction) {
        EnumProperty<State> positiveFacing;
        EnumProperty<State> negativeFacing;
        // Horizontal directions pick from the four compass sides; vertical directions pick UP and
        // DOWN.
        if (direction.m_122434_().m_122480_() == Direction.Plane.HORIZONTAL) {
            if (direction.m_122434_() == Direction.Axis.X) {
                if (direction == Direction.EAST) {
                    positiveFacing = EAST;
                    negativeFacing = WEST;
                } else {
                    positiveFacing = WEST;
                    negativeFacing = EAST;
                }
            } else if (direction == Direction.NORTH) {
                positiveFacing = NORTH;
                negativeFacing = SOUTH;
            } else {
                positiveFacing = SOUTH;
                negativeFacing = NORTH;
            }
        } else if (direction == Direction.UP) {
            positiveFacing = UP;
            negativeFacing = DOWN;
        } else {
            positiveFacing = DOWN;
            negativeFacing = UP;
        }

        BlockPos plusPos = pos.m_5487_(direction.m_122434_(), direction.m_122436_().m_123304_(direction.m_122434_()));
        BlockPos minusPos = pos.m_5487_(direction.m_122434_(), -direction.m_122436_().m_123304_(direction.m_122434_()));
        BlockState plus = world.m_8055_(plusPos);
        BlockState minus = world.m_8055_(minusPos);
        // Each neighbour is classified using the direction that points from this block toward it,
        // so the minus side is passed the reversed direction.
        state = state.m_61124_(positiveFacing, this.calcTempleState(world, direction, plusPos, plus)).m_61124_(negativeFacing, this.calcTempleState(world, direction.m_122424_(), minusPos, minus));
        // Waterlogging is taken from the fluid state of whatever block currently occupies pos,
        // before this block replaces it.
        if (world.m_8055_(pos).m_60819_().m_76170_()) {
            state = state.m_61124_(WATERLOGGED, true);
        }

        return state;
    }

    /**
     * Order matters: the f_50016_ block gives AIR, either pillar variant (intact or fractured)
     * gives PILLAR, and a neighbour passing m_60783_ on its side facing back toward this block
     * gives SOLID. Anything else falls back to AIR.
     */
    private State calcTempleState(LevelAccessor world, Direction direction, BlockPos pos, BlockState state) {
        if (state.m_60713_(Blocks.f_50016_)) {
            return State.AIR;
        } else {
            return state.m_60713_(PixelmonBlocks.temple_pillar) || state.m_60713_(PixelmonBlocks.temple_pillar_fractured) ? State.PILLAR : (state.m_60783_(world, pos, direction.m_122424_()) ? State.SOLID : State.AIR);
        }
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // Every property that the constructor and calculate set must be registered here, or
        // setting it on a state fails.
        builder.m_61104_(new Property[]{AXIS, NORTH, EAST, SOUTH, WEST, UP, DOWN, WATERLOGGED});
    }

    public BlockState m_6843_(BlockState state, Rotation direction) {
        // rotate never reads world or pos, so passing nulls here does not affect the result.
        return this.rotate(state, (LevelAccessor)null, (BlockPos)null, direction);
    }

    public BlockState rotate(BlockState state, LevelAccessor world, BlockPos pos, Rotation direction) {
        // Quarter turns swap X and Z and leave Y alone. Because there is no break after the inner
        // switch, execution then falls into default to cycle the four horizontal sides;
        // CLOCKWISE_180 and NONE skip the axis swap.
        switch (direction) {
            case CLOCKWISE_90:
            case COUNTERCLOCKWISE_90:
                switch (state.m_61143_(AXIS)) {
                    case X:
                        state = state.m_61124_(AXIS, Direction.Axis.Z);
                        break;
                    case Z:
                        state = state.m_61124_(AXIS, Direction.Axis.X);
                }
            default:
                State oldNorth = state.m_61143_(NORTH);
                switch (direction) {
                    // Each assignment reads a side that has not yet been overwritten, so only the
                    // original NORTH needs saving. Example: with north=PILLAR and east=SOLID, a
                    // counterclockwise turn gives north=SOLID and west=PILLAR.
                    case COUNTERCLOCKWISE_90:
                        state = state.m_61124_(NORTH, state.m_61143_(EAST));
                        state = state.m_61124_(EAST, state.m_61143_(SOUTH));
                        state = state.m_61124_(SOUTH, state.m_61143_(WEST));
                        state = state.m_61124_(WEST, oldNorth);
                        break;
                    case CLOCKWISE_90:
                        // This is the inverse cycle: NORTH takes WEST, WEST takes SOUTH, SOUTH
                        // takes EAST, and EAST takes the saved NORTH.
                        state = state.m_61124_(NORTH, state.m_61143_(WEST));
                        state = state.m_61124_(WEST, state.m_61143_(SOUTH));
                        state = state.m_61124_(SOUTH, state.m_61143_(EAST));
                        state = state.m_61124_(EAST, oldNorth);
                        break;
                    case CLOCKWISE_180:
                        state = state.m_61124_(NORTH, state.m_61143_(SOUTH));
                        state = state.m_61124_(SOUTH, oldNorth);
                        // oldWest is read after the north/south swap, which does not touch WEST.
                        // UP and DOWN never change under any rotation.
                        State oldWest = state.m_61143_(WEST);
                        state = state.m_61124_(WEST, state.m_61143_(EAST));
                        state = state.m_61124_(EAST, oldWest);
                }

                return state;
        }
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorType) {
        // A mirror maps each axis to itself, so AXIS is left unchanged. FRONT_BACK swaps WEST and
        // EAST, LEFT_RIGHT swaps NORTH and SOUTH, and any other value returns the state untouched.
        switch (mirrorType) {
            case FRONT_BACK:
                State oldWest = state.m_61143_(WEST);
                state = state.m_61124_(WEST, state.m_61143_(EAST));
                state = state.m_61124_(EAST, oldWest);
                break;
            case LEFT_RIGHT:
                State oldNorth = state.m_61143_(NORTH);
                state = state.m_61124_(NORTH, state.m_61143_(SOUTH));
                state = state.m_61124_(SOUTH, oldNorth);
        }

        return state;
    }

    static {
        AXIS = BlockStateProperties.f_61365_;
        // The quoted names are the property keys in serialized block states.
        NORTH = EnumProperty.m_61587_("north", State.class);
        EAST = EnumProperty.m_61587_("east", State.class);
        SOUTH = EnumProperty.m_61587_("south", State.class);
        WEST = EnumProperty.m_61587_("west", State.class);
        UP = EnumProperty.m_61587_("up", State.class);
        DOWN = EnumProperty.m_61587_("down", State.class);
        WATERLOGGED = BlockStateProperties.f_61362_;
    }

    /**
     * Each value serializes as its lowercase name (solid, air, pillar). Locale.ROOT keeps that
     * text the same whatever the system locale is.
     */
    public static enum State implements StringRepresentable {
        SOLID,
        AIR,
        PILLAR;

        public String toString() {
            return this.name().toLowerCase(Locale.ROOT);
        }

        public String m_7912_() {
            return this.name().toLowerCase(Locale.ROOT);
        }
    }
}
