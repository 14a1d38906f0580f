/*
 * Lets a duel table act through its block entity. Using the table hands the server player to the
 * controller, placing it records the placer as owner, and removing it force-ends the controller's
 * game. Each hook acts only when the block entity at the position is a
 * BattleOwnedTileEntityController.
 */
package com.pixelmonmod.tcg.block;

import com.pixelmonmod.tcg.tileentity.BattleOwnedTileEntityController;
import com.pixelmonmod.tcg.tileentity.ServerOwnedTileEntityBattleController;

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
 * The table duels are played at: two players use it to sit down, anyone else who uses it while a
 * duel runs watches.
 */
public class BattleControllerBlock extends BaseEntityBlock {
    private final String name;
    private final float scale;

    public BattleControllerBlock(String name, float scale) {
        super(BlockBehaviour.Properties.m_284310_().m_60955_());
        this.name = name;
        this.scale = scale;
    }

    public String getName() {
        return this.name;
    }

    public float getScale() {
        return this.scale;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Acts only for a ServerPlayer using the main hand, and only when f_46443_ is false. An
        // off-hand use still gets SUCCESS without reaching the controller.
        if (!level.f_46443_ && hand == InteractionHand.MAIN_HAND && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof BattleOwnedTileEntityController controller) {
            controller.interact(serverPlayer);
        }
        // SUCCESS is returned whether or not the controller was reached.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Only a Player placer sets the owner, from its m_20149_ value. A table placed any other
        // way keeps whatever owner its controller starts with.
        if (placer instanceof Player && level.m_7702_(pos) instanceof BattleOwnedTileEntityController controller) {
            controller.setOwnerId(placer.m_20149_());
        }
    }

    /**
     * Taking the table away ends the duel at it.
     */
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Force-ends the duel only when f_46443_ is false and m_60713_ rejects the new state's
        // block. The block entity is looked up at pos before the super call runs.
        if (!level.f_46443_ && !state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof BattleOwnedTileEntityController controller) {
            controller.getGameServer().forceEnd();
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Returning MODEL replaces BaseEntityBlock's default shape, so the table is drawn from its
        // model.
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed table gets a ServerOwnedTileEntityBattleController, whatever its name or
        // scale.
        return new ServerOwnedTileEntityBattleController(pos, state);
    }
}
