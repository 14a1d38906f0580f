/*
 * Implements a block that, when its m_141947_ hook receives a server player who is not in a
 * battle, asks BlockSpawningHandler for a CAVEROCK battle start check once the party's encounter
 * countdown is at 1 or below. It then updates the countdown and passes to the parent hook.
 */
package com.pixelmonmod.pixelmon.blocks.spawning;

import com.pixelmonmod.pixelmon.api.battles.BattleStartTypes;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class SpawnerCaveRockBlock extends Block {
    public SpawnerCaveRockBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56742_).m_60977_());
    }

    public void m_141947_(Level level, BlockPos blockPos, BlockState blockState, Entity entity) {
        if (entity instanceof ServerPlayer) {
            // A player already in a battle returns before the countdown update and before the
            // parent hook.
            if (BattleRegistry.getBattle((ServerPlayer) entity) != null) return;

            PlayerPartyStorage storage = StorageProxy.getPartyNow((ServerPlayer) entity);
            // Unlike the grass block, no coordinate match is needed, and null is passed where the
            // grass block passes its state.
            if (storage.getTicksTillEncounter() <= 1) {
                BlockSpawningHandler
                        .getInstance()
                        .performBattleStartCheck(level, blockPos, entity, null, BattleStartTypes.CAVEROCK, null);
            }
            storage.updateTicksTillEncounter();
        }
        super.m_141947_(level, blockPos, blockState, entity);
    }
}
