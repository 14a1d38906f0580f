/*
 * A leaves block that keeps all of the parent's behaviour except one per-state check, which
 * answers false for every state.
 */
package com.pixelmonmod.pixelmon.blocks.ultraspace;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class UltraLeaveBlocks extends LeavesBlock {
    public UltraLeaveBlocks(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    @Override
    public boolean m_6724_(BlockState pState) {
        return false;
    }
}
