package com.pixelmonmod.pixelmon.client.listener;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.blocks.machines.ElevatorBlock;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ElevatorUsedPacket;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The client's half of the elevator (ElevatorEvents is the server's): the player starting to sneak
 * on an elevator asks the server to take them down to the next one.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE, modid = "pixelmon")
public class ElevatorClientListener {
    /**
     * Sneak state from the previous input update, kept so that holding the sneak key sends one
     * request, not one every tick.
     */
    private static boolean sneaking;

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        // Only the update where sneaking starts counts. The key must be released before the next
        // request can be sent.
        boolean wasSneaking = sneaking;
        sneaking = event.getInput().f_108573_;
        Player player = event.getEntity();
        if (sneaking && !wasSneaking && player.m_9236_().m_8055_(player.m_20183_().m_7495_()).m_60734_() instanceof ElevatorBlock) {
            NetworkHelper.sendToServer(new ElevatorUsedPacket());
        }
    }
}
