/*
 * Defines a cooking pot as a MultiBlock whose inventory and cooking state live in a
 * CookingPotTileEntity stored at the structure's base. Interaction, breaking and neighbour updates
 * each resolve that base with findBaseBlock before acting, so whichever part of the structure is
 * touched reaches the same tile entity. Interaction either lights the pot with flint and steel,
 * opens its menu, or forwards to the tile entity while it is cooking.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.CookingPotTileEntity;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class CookingPotBlock extends MultiBlock {

    public CookingPotBlock() {
        super(
                BlockBehaviour.Properties.m_284310_().m_60978_(2.5F).m_60955_(),
                1,
                2,
                1);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The requested type is passed together with the registered COOKING_POT type, binding
        // CookingPotTileEntity::tick to that one tile entity type.
        return m_152132_(type, TileEntityRegistration.COOKING_POT.get(), CookingPotTileEntity::tick);
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level world, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // Any part of the structure may be the one broken, so the base is looked up first; the
        // inventory is only reachable from there, and only until the block is removed.
        BlockPos base = findBaseBlock(world, pos.m_122032_(), state);
        CookingPotTileEntity cookingPot = BlockHelper.getTileEntity(CookingPotTileEntity.class, world, base);
        if (cookingPot != null) {
            // Every slot is dropped, empty ones included, at pos (the part that was broken) rather
            // than at the base; the m_6211_ call on the tile entity comes after the loop.
            for (int i = 0; i < cookingPot.itemStacks.getSlots(); i++)
                Containers.m_18992_(world, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), cookingPot.itemStacks.getStackInSlot(i));
            cookingPot.m_6211_();
        }
        return super.onDestroyedByPlayer(state, world, pos, player, willHarvest, fluid);
    }

    @Override
    public void m_6786_(LevelAccessor levelAccessor, BlockPos pos, BlockState state) {
        // The state is read again from the accessor at pos instead of using the state argument,
        // then used to locate the base.
        BlockPos base = findBaseBlock(levelAccessor, pos.m_122032_(), levelAccessor.m_8055_(pos));
        ((Level) levelAccessor).m_46717_(base, this);
        super.m_6786_(levelAccessor, pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Returning early when world.f_46443_ is set or the off hand is used leaves the main-hand
        // call as the only one that acts, and makes the ServerPlayer casts below hold.
        if (world.f_46443_ || hand == InteractionHand.OFF_HAND)
            return InteractionResult.SUCCESS;

        pos = findBaseBlock(world, pos.m_122032_(), state);
        CookingPotTileEntity cookingPot = BlockHelper.getTileEntity(CookingPotTileEntity.class, world, pos);
        if (cookingPot != null) {
            // Three outcomes: idle with flint and steel and canStart() true starts cooking; idle
            // otherwise opens the menu at the base position; already cooking forwards to
            // processCookingInteract().
            if (!cookingPot.isCooking()) {
                if (player.m_21120_(hand).m_41720_() instanceof FlintAndSteelItem && cookingPot.canStart()) {
                    cookingPot.startCooking((ServerPlayer) player);
                    // Unless m_7500_ is true, the flint and steel takes one point of damage; the
                    // lambda passes the same hand on to m_21190_.
                    if (!player.m_7500_())
                        player.m_21120_(hand).m_41622_(1, player, p -> p.m_21190_(hand));
                } else
                    ((ServerPlayer) player).openMenu(cookingPot, pos);
            } else
                cookingPot.processCookingInteract();
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
        // A new tile entity is created on each call, so the Optional is never empty here.
        return Optional.of(new CookingPotTileEntity(pos, state));
    }

    /**
     * Left empty on purpose so that this call does nothing for the cooking pot.
     */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
}
