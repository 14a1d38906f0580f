/*
 * On a server main-hand use, scans the player's inventory slots in order for the first Zygarde
 * Cube. It adds this block to that cube as a core when the block is ZYGARDE_CORE and as a cell
 * otherwise, removes the block and reports the cube's new counts. With no cube it only sends a
 * message.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.blocks.tileentity.ZygardeCellTileEntity;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.items.ZygardeCubeItem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A Zygarde cell (or core) lying in the world; a player carrying a Zygarde Cube collects it into
 * the cube by using it.
 */
public class ZygardeCellBlock extends GenericRotatableModelBlock {

    public ZygardeCellBlock() {
        // Hardness -1 makes it unbreakable by mining, and the high resistance keeps explosions
        // from destroying it.
        super(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 6000000.0F).m_60918_(SoundType.f_56740_).m_60955_().m_60910_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (world.f_46443_ || hand == InteractionHand.OFF_HAND) {
            return InteractionResult.SUCCESS;
        }
        // Stops at the first cube found, so with several cubes only the one in the earliest slot
        // is updated.
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_41720_() instanceof ZygardeCubeItem) {
                // One class serves both cells and cores; a core is told apart by comparing the
                // block with the registered ZYGARDE_CORE.
                boolean core = state.m_60713_(BlockRegistration.ZYGARDE_CORE.get());
                ZygardeCubeItem.addCell(stack, core);
                // The block is cleared after the cube is updated. The message then reads the
                // counts from the stack just changed.
                world.m_46597_(pos, Blocks.f_50016_.m_49966_());
                ChatHandler.sendChat(player, core ? "pixelmon.blocks.zygarde.core" : "pixelmon.blocks.zygarde.cell", ZygardeCubeItem.getCells(stack), ZygardeCubeItem.getCores(stack));
                return InteractionResult.SUCCESS;
            }
        }
        // Reached only when no slot holds a cube, and the block stays in place.
        ChatHandler.sendChat(player, "pixelmon.blocks.zygarde.nocube");
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new ZygardeCellTileEntity(pos, state);
    }
}
