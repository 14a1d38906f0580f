package com.pixelmonmod.pixelmon.battles;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.attackAnimations.AttackAnimation;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Ticks the registered battles once per server tick (registered on the Forge bus by CommonProxy);
 * while /freeze is on, battles wait.
 */
public class BattleTickHandler {

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs once per tick, in the END phase only. While Pixelmon.freeze is set, neither battles
        // nor animations advance.
        if (event.phase == TickEvent.Phase.END && !Pixelmon.freeze) {
            BattleRegistry.updateBattles();
            // Each animation sends its effects to the battle's players on their ticks, and is dropped once over.
            BattleController.currentAnimations.removeIf(AttackAnimation::tick);
        }
    }

    @SubscribeEvent
    public static void onServerStopping(ServerStoppingEvent event) {
        // Every battle is ended with FORCE when the server stops.
        BattleRegistry.endAllBattles();
    }
}
