/*
 * Defines a rotatable shrine block that holds a ShrineType and adds a USED flag to its state.
 * Server-side main-hand clicks hand the player, the block, the current state and the held stack to
 * the BirdShrineTileEntity at the clicked position, which does the work. USED starts false both in
 * the default state and in every placement state.
 */
package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.enums.ShrineType;
import com.pixelmonmod.pixelmon.api.util.helpers.BlockHelper;
import com.pixelmonmod.pixelmon.blocks.GenericRotatableModelBlock;
import com.pixelmonmod.pixelmon.blocks.tileentity.BirdShrineTileEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The shrine of one legendary bird; a full orb of its bird used on it summons the bird (see
 * BirdShrineTileEntity). USED is set once a shrine that works only once has been used.
 */
public class ShrineBlock extends GenericRotatableModelBlock {

    /**
     * Added to the state definition in m_7926_; setting it on a state of a block that never
     * registered it would throw.
     */
    public static final BooleanProperty USED = BooleanProperty.m_61465_("used");

    private final ShrineType rockType;

    public ShrineBlock(ShrineType rockType) {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 6000000.0F).m_60955_());
        this.rockType = rockType;
        // Runs after the base constructor, so it replaces the default state the base left, keeping
        // its values and adding USED=false.
        this.m_49959_(this.m_49966_().m_61124_(USED, false));
    }

    public ShrineType getRockType() {
        return this.rockType;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent's properties are added first so they stay in the definition alongside USED.
        super.m_7926_(builder);
        builder.m_61104_(USED);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The parent chooses the placement state and null means placement is refused; any non-null
        // state is reset to USED=false so a newly placed shrine never starts marked used.
        BlockState state = super.m_5573_(context);
        return state == null ? null : state.m_61124_(USED, false);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Client calls and off-hand calls stop here, so each click reaches the tile entity at most
        // once, on the server with the main hand.
        if (world.f_46443_ || hand == InteractionHand.OFF_HAND) {
            return InteractionResult.SUCCESS;
        }
        // May be null when no BirdShrineTileEntity sits at pos; the click is still reported as
        // handled.
        BirdShrineTileEntity shrine = BlockHelper.getTileEntity(BirdShrineTileEntity.class, world, pos);
        if (shrine != null) {
            // Passing this block and its current state gives the tile entity the shrine's type and
            // state to work with.
            shrine.activate(player, this, state, player.m_21120_(hand));
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BirdShrineTileEntity(pos, state);
    }
}
