/*
 * Defines a machine block that creates a WashingMachineTileEntity for each placement, opens a
 * WashingMachineContainer menu on a main-hand click and draws itself from its model with a
 * constant shade value.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.blocks.tileentity.WashingMachineTileEntity;
import com.pixelmonmod.pixelmon.client.gui.machines.washingmachine.WashingMachineContainer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Block whose state carries a WashingMachineTileEntity, rendered from its model.
 */
public class WashingMachineBlock extends BlockMachine {

    /**
     * Each placed block gets its own WashingMachineTileEntity, built from the same position and
     * state that are passed in.
     */
    @Override
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new WashingMachineTileEntity(blockPos, blockState);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The server opens the washing machine's menu for a main-hand click.
        if (!world.m_5776_() && hand == InteractionHand.MAIN_HAND) {
            ((ServerPlayer) player).openMenu(new SimpleMenuProvider((id, inventory, menuPlayer) -> new WashingMachineContainer(id, inventory), Component.m_237119_()), pos);
        }
        // SUCCESS is returned on both sides and for either hand, so the click counts as handled
        // even when no menu is opened, as with an off-hand click.
        return InteractionResult.SUCCESS;
    }

    /**
     * Exists only on the client and returns the same 1.0 whatever the state or position.
     */
    @OnlyIn(Dist.CLIENT)
    public float getShadeBrightness(BlockState state, LevelReader level, BlockPos pos) {
        return 1.0F;
    }

    /**
     * MODEL makes the block draw from its block model rather than being left invisible.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    /**
     * Always true for every state.
     */
    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

}
