package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.TickHandler;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;

import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * When a server level loads with real-time syncing on, its time of day is set from the system
 * clock at once rather than at the next sync.
 */
public class WorldLoaded {

    @SubscribeEvent
    public static void onWorldLoad(LevelEvent.Load event) {
        // Client levels are skipped; each server level is synced as it loads.
        if (event.getLevel() instanceof ServerLevel level && PixelmonConfigProxy.getGeneral().isUseSystemTimeForWorldTime()) {
            TickHandler.syncWorldTime(level);
        }
    }
}
