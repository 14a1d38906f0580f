/*
 * Defines an abstract sittable multi-block that passes the width, height and length to MultiBlock
 * and seats a player on any click through the shared sit helper of
 * GenericRotatableSittableModelBlock, at the height each subclass supplies.
 */
package com.pixelmonmod.pixelmon.blocks.multi;

import com.pixelmonmod.pixelmon.blocks.GenericRotatableSittableModelBlock;
import com.pixelmonmod.pixelmon.blocks.MultiBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A multi-block a player can sit on (couches, water floats): the seat is on the clicked part, at
 * {@link #getSittingHeight()} above its bottom.
 */
public abstract class BlockGenericSittableModelMultiblock extends MultiBlock {

    protected BlockGenericSittableModelMultiblock(BlockBehaviour.Properties properties, int width, double height, int length) {
        super(properties, width, height, length);
    }

    /**
     * Package-private and abstract, so only subclasses in this package can supply the seat height.
     */
    abstract float getSittingHeight();

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Every click, on either side and with either hand, goes straight to the shared helper
        // with the clicked position, and its result is returned unchanged.
        return GenericRotatableSittableModelBlock.sit(world, pos, player, this.getSittingHeight());
    }
}
