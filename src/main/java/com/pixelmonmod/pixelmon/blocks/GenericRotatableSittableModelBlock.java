package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.entities.ChairMountEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A rotatable model block a player can sit on: using it seats the player on a chair mount at
 * {@link #getSittingHeight()} above the block's bottom.
 */
public class GenericRotatableSittableModelBlock extends GenericRotatableModelBlock {

    protected GenericRotatableSittableModelBlock(BlockBehaviour.Properties builder) {
        super(builder);
    }

    /**
     * Subclasses override this for higher or lower seats.
     */
    public float getSittingHeight() {
        return 0.5F;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return sit(world, pos, player, this.getSittingHeight());
    }

    /**
     * Seats the player unless they already ride something; the mount removes itself once the
     * rider leaves or the block changes.
     */
    public static InteractionResult sit(Level world, BlockPos pos, Player player, float height) {
        // The client only reports SUCCESS. The mount is spawned on the server alone.
        if (world.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        // When either player check holds, PASS is returned and no mount is spawned.
        if (player.m_20159_() || player.m_6144_()) {
            return InteractionResult.PASS;
        }
        ChairMountEntity mount = new ChairMountEntity(world, pos);
        // Centred on the block, at y = block bottom + height - 0.5. With the default 0.5 and a
        // block at y 64, the mount sits at 64.0.
        mount.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + height - 0.5D, pos.m_123343_() + 0.5D);
        world.m_7967_(mount);
        player.m_20329_(mount);
        return InteractionResult.SUCCESS;
    }
}
