/*
 * Wall-shaped log block for berry trees. It always drops exactly one item made from itself,
 * connects only to berry logs and berry leaves, and uses fixed fire values of 5.
 */
package com.pixelmonmod.pixelmon.blocks;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BerryLogBlock extends WallBlock {

    public BerryLogBlock(Properties properties) {
        super(properties);
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // Ignores the state and whatever the loot builder holds, so the drop is always this single
        // stack.
        return Collections.singletonList(new ItemStack(Item.m_41439_(this)));
    }

    // Logs connect only to other berry logs and berry leaves
    public boolean m_58020_(BlockState state, boolean flag, Direction direction) {
        // The flag and direction arguments play no part; only the neighbour's block class decides.
        Block block = state.m_60734_();
        return block instanceof BerryLogBlock || block instanceof BerryLeavesBlock;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        // Fixed at 5 for every state and face, below the 30 and 60 the leaf blocks use.
        return 5;
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 5;
    }

    /**
     * Returns true when Shapes.m_83157_, given the other shape first and BooleanOp.f_82685_,
     * returns false.
     */
    private static boolean m_58038_(VoxelShape pShape, VoxelShape pOtherShape) {
        return !Shapes.m_83157_(pOtherShape, pShape, BooleanOp.f_82685_);
    }

}
