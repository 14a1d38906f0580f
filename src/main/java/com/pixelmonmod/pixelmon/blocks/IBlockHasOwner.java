/*
 * Lets a block record a player as owner of the block at a given position.
 */
package com.pixelmonmod.pixelmon.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public interface IBlockHasOwner {
    void setOwner(BlockPos pos, Player entity);
}
