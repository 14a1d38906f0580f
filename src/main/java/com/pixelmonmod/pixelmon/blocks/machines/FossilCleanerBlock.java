/*
 * Implements a fossil cleaner as a MultiBlock whose FossilCleanerTileEntity holds a single Item.
 * Using it with the main hand either hands the contained item to the player, firing
 * FossilCleanerEvent.ObtainingCleanFossil, or, if the m_7983_ check on the tile entity reports it
 * empty, inserts one CoveredFossilItem from the hand, firing FossilCleanerEvent.PutFossil. In both
 * cases nothing changes when EVENT_BUS.post returns true. Breaking the block spawns the contained
 * item as an ItemEntity through m_6786_, and m_6378_ turns the tile entity's timer into a 0 to 15
 * value.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.FossilCleanerEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.DropItemHelper;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.FossilCleanerTileEntity;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;
import com.pixelmonmod.pixelmon.items.CoveredFossilItem;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerChunkCache;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class FossilCleanerBlock extends MultiBlock {

    public FossilCleanerBlock() {
        super(
                BlockBehaviour.Properties.m_284310_().m_60978_(1.0f).m_60955_().m_60918_(SoundType.f_56742_),
                1,
                1,
                1);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Binds FossilCleanerTileEntity::tick to the registered FOSSIL_CLEANER tile entity type.
        return m_152132_(blockEntityType, TileEntityRegistration.FOSSIL_CLEANER.get(), FossilCleanerTileEntity::tick);
    }

    @Override
    protected Optional<BlockEntity> getTileEntity(BlockPos pos, BlockState state) {
        return Optional.of(new FossilCleanerTileEntity(pos, state));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (world.f_46443_ || hand == InteractionHand.OFF_HAND) {
            return InteractionResult.SUCCESS;
        }
        // No base lookup is done here, unlike the cooking pot; the tile entity is expected at the
        // clicked position itself.
        FossilCleanerTileEntity fossilCleaner = BlockHelper.getTileEntity(FossilCleanerTileEntity.class, world, pos);
        ServerChunkCache playerChunkMap = ((ServerLevel) world).m_7726_();
        if (fossilCleaner != null) {
            // If m_7983_ returns false, the contained item is handed out; otherwise the held stack
            // may be inserted.
            if (!fossilCleaner.m_7983_()) {
                Item item = fossilCleaner.getItemInCleaner();
                FossilCleanerEvent.ObtainingCleanFossil event = new FossilCleanerEvent.ObtainingCleanFossil((ServerPlayer) player, fossilCleaner, item);
                if (!Pixelmon.EVENT_BUS.post(event)) {
                    // The cleaner is cleared before the stack is given, and the stack is built
                    // from event.getFossil() rather than from item, so it reflects whatever the
                    // event reports after posting.
                    fossilCleaner.setItemInCleaner(null);
                    DropItemHelper.giveItemStack((ServerPlayer) player, new ItemStack(event.getFossil()), false);
                }
            } else {
                ItemStack heldItem = player.m_21120_(hand);
                // Only a non-empty stack whose item is a CoveredFossilItem can be inserted; any
                // other held item leaves the cleaner unchanged.
                if (!heldItem.m_41619_() && heldItem.m_41720_() instanceof CoveredFossilItem) {
                    FossilCleanerEvent.PutFossil event = new FossilCleanerEvent.PutFossil((ServerPlayer) player, fossilCleaner, heldItem.m_41720_());
                    if (!Pixelmon.EVENT_BUS.post(event)) {
                        fossilCleaner.setItemInCleaner(heldItem.m_41720_());
                        // One item leaves the held stack even when m_7500_ is true; a count of
                        // zero or less is replaced by ItemStack.f_41583_ in that hand.
                        heldItem.m_41774_(1);
                        if (heldItem.m_41613_() <= 0) {
                            player.m_21008_(hand, ItemStack.f_41583_);
                        }
                    }
                }
            }
            // Runs whenever a tile entity was found, whichever branch ran and even if an event was
            // cancelled or nothing was inserted.
            playerChunkMap.m_8450_(pos);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level world, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // The contents are dropped only when m_7500_ is false, using the state currently at pos
        // rather than the state argument.
        if (!player.m_7500_())
            m_6786_(world, pos, world.m_8055_(pos));
        return super.onDestroyedByPlayer(state, world, pos, player, willHarvest, fluid);
    }

    @Override
    public void m_6786_(LevelAccessor world, BlockPos pos, BlockState state) {
        // No item is spawned when m_5776_ is true; the super call still runs in both cases.
        if (!world.m_5776_()) {
            FossilCleanerTileEntity fossilCleaner = BlockHelper.getTileEntity(FossilCleanerTileEntity.class, world, pos);
            if (fossilCleaner != null && fossilCleaner.getItemInCleaner() != null) {
                // The item appears at the block's corner x and z, 1.3 blocks above its base, as a
                // new stack of one; 10 is passed to m_32010_.
                ItemEntity entityItem = new ItemEntity((Level) world, pos.m_123341_(), pos.m_123342_() + 1.3, pos.m_123343_(), new ItemStack(fossilCleaner.getItemInCleaner()));
                entityItem.m_32010_(10);
                world.m_7967_(entityItem);
            }
        }
        super.m_6786_(world, pos, state);
    }

    public int m_6378_(BlockState blockState, BlockGetter blockAccess, BlockPos pos, Direction side) {
        // The cast assumes any tile entity at pos is a FossilCleanerTileEntity.
        FossilCleanerTileEntity tile = (FossilCleanerTileEntity) blockAccess.m_7702_(pos);
        if (tile != null && tile.isOn()) {
            // When on, the value is timer / 24 + 1: timer 0 gives 1, 100 gives 5 (100 / 24 = 4),
            // and 336 to 359 already give 15; a timer of exactly 360 is answered with 15 directly.
            // When off or missing, the result is 0.
            if (tile.timer == 360) {
                return 15;
            }
            return (tile.timer / 24) + 1;
        }
        return 0;
    }

    /**
     * Returns true for every state.
     */
    public boolean m_7899_(BlockState state) {
        return true;
    }
}
