package com.pixelmonmod.tcg.tileentity;

import com.pixelmonmod.tcg.init.registry.TileEntityRegistration;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity of the small, medium and large battle controllers.
 */
public class ServerOwnedTileEntityBattleController extends BattleOwnedTileEntityController {

    /**
     * One block entity type serves every controller size. The size comes from the block, as
     * getScale shows.
     */
    public ServerOwnedTileEntityBattleController(BlockPos blockPos, BlockState state) {
        super(TileEntityRegistration.BATTLE_CONTROLLER.get(), blockPos, state);
    }
}
