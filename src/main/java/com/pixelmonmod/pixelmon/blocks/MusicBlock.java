/*
 * Defines a model block with its own block entity that plays the POKECENTER sound at its position
 * when used with the main hand.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.blocks.tileentity.MusicBlockTileEntity;
import com.pixelmonmod.pixelmon.init.registry.SoundRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Plays the Pokémon Center tune when used.
 */
public class MusicBlock extends GenericRotatableModelBlock {

    public MusicBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(1.0F).m_60918_(SoundType.f_56736_));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The sound plays only on the server and only once per click, since the off-hand call is
        // skipped. Passing a null player sends it to every nearby listener, the user included.
        if (!world.f_46443_ && hand == InteractionHand.MAIN_HAND) {
            world.m_5594_(null, pos, SoundRegistration.POKECENTER.get(), SoundSource.RECORDS, 1.0F, 1.0F);
        }
        // Returns SUCCESS on both sides and for both hands, so the click is consumed even when
        // nothing plays.
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MusicBlockTileEntity(pos, state);
    }
}
