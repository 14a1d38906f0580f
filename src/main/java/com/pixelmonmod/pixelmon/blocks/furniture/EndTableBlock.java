/*
 * A rotatable model block with a boolean OPEN state, backed by an EndTableTileEntity at each
 * position. OPEN starts false and only the use handler changes it. On the server, a main-hand use
 * either flips OPEN (when the player's m_6047_ is true) or passes the tile entity to m_5893_.
 * Replacing the block with a different block first hands the tile's contents to
 * Containers.m_19010_.
 */
package com.pixelmonmod.pixelmon.blocks.furniture;

import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.EndTableTileEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class EndTableBlock extends GenericRotatableModelBlock {

    /**
     * Added to the state definition in m_7926_ under the name "open". The constructor, placement
     * and use handler all read or set it.
     */
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");

    public EndTableBlock() {
        super(Properties.m_284310_().m_60978_(1f).m_60918_(SoundType.f_56736_));
        m_49959_(m_49965_().m_61090_().m_61124_(OPEN, false));
    }

    @Override
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        // Keeps whatever super chose for the other properties and only pins OPEN to false, so a
        // fresh table never starts open.
        return super.m_5573_(context).m_61124_(OPEN, false);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState blockState, Level world, BlockPos blockPos, Player playerIn, InteractionHand hand, BlockHitResult hit) {
        // Only main-hand uses are handled; an off-hand call returns PASS straight away.
        if(hand == InteractionHand.OFF_HAND) return InteractionResult.PASS;
        // Players that are not ServerPlayer instances skip both branches and get PASS.
        if(playerIn instanceof ServerPlayer player) {
            if(player.m_6047_()) {
                // Flips the stored value, so an open table becomes closed and a closed one open.
                // The check below is the exact negation, so this path then falls through to PASS.
                world.m_46597_(blockPos, blockState.m_61124_(OPEN, !blockState.m_61143_(OPEN)));
            }
            if(!player.m_6047_()) {
                // The cast relies on m_142194_ having created an EndTableTileEntity at this
                // position.
                EndTableTileEntity inv = (EndTableTileEntity) world.m_7702_(blockPos);
                player.m_5893_(inv);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.PASS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new EndTableTileEntity(pos, state);
    }

    @Override

    public void m_6810_(BlockState newState, Level world, BlockPos pos, BlockState oldState, boolean isMoving) {
        // Runs only when the block itself changes. A state-only change such as flipping OPEN keeps
        // the same block, so nothing drops and super is not called.
        if(!newState.m_60713_(oldState.m_60734_())) {
            EndTableTileEntity tile = BlockHelper.getTileEntity(EndTableTileEntity.class, world, pos);
            // If no EndTableTileEntity is found, nothing drops but super still runs.
            if(tile != null) {
                Containers.m_19010_(world, pos, tile.getContents());
                tile.m_6211_();
            }
            super.m_6810_(newState, world, pos, oldState, isMoving);
        }

    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(OPEN);
    }

    @OnlyIn(Dist.CLIENT)
    public float m_7749_(BlockState state, BlockGetter level, BlockPos pos) {
        // Returns 1.0F for every state and position.
        return 1.0F;
    }
}
