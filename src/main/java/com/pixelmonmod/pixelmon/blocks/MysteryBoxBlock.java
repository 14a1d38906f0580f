/*
 * Passes a main-hand use on the server to the box's block entity, along with the player, the state
 * and the held stack. It also hands out that entity's tick for the MYSTERY_BOX type and creates a
 * fresh entity for each placed block.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.MysteryBoxTileEntity;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The Mystery Box: fed with Meltan scraps and opened, it draws Meltan to it (all handled by its
 * block entity).
 */
public class MysteryBoxBlock extends GenericRotatableModelBlock {

    public MysteryBoxBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Client calls and the off-hand call still return SUCCESS so the click is consumed. The
        // box reacts only once per click, on the server.
        if (world.f_46443_ || hand == InteractionHand.OFF_HAND) {
            return InteractionResult.SUCCESS;
        }
        MysteryBoxTileEntity box = BlockHelper.getTileEntity(MysteryBoxTileEntity.class, world, pos);
        // When no box entity is found at pos, the click does nothing.
        if (box != null) {
            box.activate(player, state, player.m_21120_(hand));
        }
        return InteractionResult.SUCCESS;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is returned only when the asked type is MYSTERY_BOX; for any other type the
        // helper gives null and nothing ticks.
        return m_152132_(type, TileEntityRegistration.MYSTERY_BOX.get(), MysteryBoxTileEntity::tick);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MysteryBoxTileEntity(pos, state);
    }
}
