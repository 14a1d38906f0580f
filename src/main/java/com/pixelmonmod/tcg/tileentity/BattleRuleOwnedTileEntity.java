package com.pixelmonmod.tcg.tileentity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * An owned block entity that runs duels under its own battle rules, so a rulebook cannot be used
 * on it.
 */
public abstract class BattleRuleOwnedTileEntity extends OwnedTileEntity {

    /**
     * Adds nothing to OwnedTileEntity: being of this type is what sets these blocks apart.
     */
    public BattleRuleOwnedTileEntity(BlockEntityType<?> type, BlockPos blockPos, BlockState state) {
        super(type, blockPos, state);
    }
}
