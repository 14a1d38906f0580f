/*
 * Has two spawn hooks. The first denies and cancels every FinalizeSpawn. The second hands each
 * entity joining a level whose f_46443_ is false to SpawnReplacementRegistry.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.api.replacement.SpawnReplacementRegistry;

import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MobSpawnReplacement {

    @SubscribeEvent
    public void onCheckSpawn(MobSpawnEvent.FinalizeSpawn event) {
        // Blocks every standard mob spawn
        event.setResult(Event.Result.DENY);
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onEntitySpawn(EntityJoinLevelEvent event) {
        if (event.getLevel().f_46443_) return;


        // Every remaining join is passed on whole, so any replacement decision is made by
        // SpawnReplacementRegistry, not here.
        SpawnReplacementRegistry.handleEvent(event);
    }
}
