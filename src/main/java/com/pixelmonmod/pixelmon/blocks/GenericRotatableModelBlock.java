/*
 * A base for model blocks that keep a direction property, FACING, in their state. Placement sets
 * FACING from a direction derived from the placement context. Rotation and mirroring remap only
 * FACING through the Rotation and Mirror helpers. When a player places the block, the world,
 * player, position and held stack are also handed to a BlockItem static helper.
 */
package com.pixelmonmod.pixelmon.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class GenericRotatableModelBlock extends GenericModelBlock {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    protected GenericRotatableModelBlock(BlockBehaviour.Properties builder) {
        super(builder);
        this.m_49966_().m_61124_(FACING, Direction.NORTH);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // FACING must be registered here so that states of this block can hold it. Every method
        // below that reads or sets FACING depends on this registration. Calling super first keeps
        // whatever properties the parent adds.
        builder.m_61104_(FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Takes the parent's placement state and overrides only FACING, using a direction computed
        // from the context.
        return super.m_5573_(context)
                .m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // A null or non-player placer skips the BlockItem call. Because super is not called, this
        // check is the only placement handling that runs.
        if (placer instanceof Player) {
            BlockItem.m_40582_(worldIn, (Player) placer, pos, stack);
        }
    }

    @Override
    public void m_6786_(LevelAccessor worldIn, BlockPos pos, BlockState state) {
        super.m_6786_(worldIn, pos, state);
        // The extra level call runs after the parent's handling, and only when the accessor is a
        // full Level.
        if (worldIn instanceof Level) {
            ((Level) worldIn).m_46747_(pos);
        }
    }

    @Override
    public BlockState m_6843_(BlockState p_185499_1_, Rotation direction) {
        return p_185499_1_.m_61124_(FACING, direction.m_55954_(p_185499_1_.m_61143_(FACING)));
    }

    @Override
    public BlockState rotate(BlockState p_185499_1_, LevelAccessor world, BlockPos pos, Rotation direction) {
        // This override computes the same value as m_6843_ and ignores the world and position.
        // Either entry point gives the same FACING for a given Rotation.
        return p_185499_1_.m_61124_(FACING, direction.m_55954_(p_185499_1_.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_61124_(FACING, mirror.m_54848_(state.m_61143_(FACING)));
    }
}
