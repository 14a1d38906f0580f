/*
 * Block with one horizontal FACING property that faces the player who placed it and follows
 * structure rotation and mirroring. The constructor sets NORTH as the default, and the state
 * definition registers FACING. Placement picks the direction, and the rotate and mirror overrides
 * remap the stored direction.
 */
package com.pixelmonmod.pixelmon.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * A plain block with a horizontal FACING that faces the player who placed it.
 */
public class GenericRotatableBlock extends Block {

    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    protected GenericRotatableBlock(BlockBehaviour.Properties builder) {
        super(builder);
        // The default state faces NORTH, which holds wherever no direction has been chosen.
        this.m_49959_(this.m_49965_().m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Without this registration, FACING could not be set on any state.
        builder.m_61104_(FACING);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The placer's facing is turned around, so the block's front points back at the player.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Only FACING changes; other properties stay as they are.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_61124_(FACING, mirror.m_54848_(state.m_61143_(FACING)));
    }
}
