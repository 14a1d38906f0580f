package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.blocks.machines.ElevatorBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Jumping on an elevator takes the player up to the next one; going down is sent by the client
 * when the player sneaks (ElevatorUsedPacket).
 */
public class ElevatorEvents {

    @SubscribeEvent
    public static void onJump(LivingEvent.LivingJumpEvent event) {
        // Only server-side players, so the move is made once, by the server.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        BlockPos below = player.m_20183_().m_7495_();
        // Nothing happens unless the block at below is an ElevatorBlock.
        if (player.m_9236_().m_8055_(below).m_60734_() instanceof ElevatorBlock) {
            ElevatorBlock.takeElevator(player.m_9236_(), below, player, true);
        }
    }
}
