/*
 * Carries the context of a battle started through a block-spawning handler: the handler, world,
 * block position, player, spawned Pixelmon entity and battle start type. Listeners on the Forge
 * bus may cancel it; what a cancellation skips is decided by the code that posts it.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.battles.BattleStartTypes;
import com.pixelmonmod.pixelmon.blocks.spawning.BlockSpawningHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * All six fields are public and final, so listeners read them directly but cannot replace any of
 * them.
 */
@Cancelable
public class PixelmonBlockTriggeredBattleEvent extends Event {

    public final BlockSpawningHandler handler;
    public final Level world;
    public final BlockPos pos;
    public final ServerPlayer player;
    public final PixelmonEntity pixelmon;
    public final BattleStartTypes startType;

    public PixelmonBlockTriggeredBattleEvent(BlockSpawningHandler handler, Level world, BlockPos pos,
                                             ServerPlayer player, PixelmonEntity entityPixelmon, BattleStartTypes startType) {
        this.handler = handler;
        this.world = world;
        this.pos = pos;
        this.player = player;
        this.pixelmon = entityPixelmon;
        this.startType = startType;
    }
}
