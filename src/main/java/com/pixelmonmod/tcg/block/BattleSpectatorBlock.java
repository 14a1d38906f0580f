/*
 * Sends a player who uses this block to watch the duel at a linked battle controller, and records
 * who placed it. The block entity holds the controller position and a player index. A use reads
 * both, finds the controller's block entity at that position and passes the ServerPlayer and the
 * index to the controller's game server.
 */
package com.pixelmonmod.tcg.block;

import com.pixelmonmod.tcg.tileentity.BattleOwnedTileEntityController;
import com.pixelmonmod.tcg.tileentity.BattleSpectatorOwnedTileEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A block linked (with a rulebook) to a battle controller; using it watches the duel there.
 */
public class BattleSpectatorBlock extends BaseEntityBlock {

    public BattleSpectatorBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60955_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // All of these must hold: the main hand, a ServerPlayer, this block's own entity, and a
        // battle controller entity at the stored position. If any fails, for example because the
        // controller was broken, nothing happens.
        if (!level.f_46443_ && hand == InteractionHand.MAIN_HAND && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof BattleSpectatorOwnedTileEntity spectator
                && level.m_7702_(spectator.getControllerPosition()) instanceof BattleOwnedTileEntityController controller) {
            // The index stored on the block decides which player's side of the duel is watched.
            controller.getGameServer().spectate(serverPlayer, spectator.getPlayerIndex());
        }
        // SUCCESS is returned even when one of the checks failed.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Only a Player who places the block is recorded as owner; any other placer, or none,
        // leaves the owner unset.
        if (placer instanceof Player && level.m_7702_(pos) instanceof BattleSpectatorOwnedTileEntity spectator) {
            spectator.setOwnerId(placer.m_20149_());
        }
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BattleSpectatorOwnedTileEntity(pos, state);
    }
}
