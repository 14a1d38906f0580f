package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.StructureTags;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * With alwaysSpawnInVillage on (structures config), the overworld's first spawn point is put in the
 * village nearest to the origin, so players joining for the first time start there.
 */
public class VillageListener {

    /**
     * How far from the origin a village is looked for, in chunks.
     */
    private static final int SEARCH_RADIUS = 100;

    @SubscribeEvent
    public static void onCreateSpawnPosition(LevelEvent.CreateSpawnPosition event) {
        // Only a server's overworld is changed; any other level keeps the normal spawn.
        if (!PixelmonConfigProxy.getStructures().shouldAlwaysSpawnInVillage() || !(event.getLevel() instanceof ServerLevel level) || level.m_46472_() != Level.f_46428_) {
            return;
        }
        // The search starts at the origin; 100 chunks is about 1600 blocks.
        BlockPos village = level.m_215011_(StructureTags.f_215882_, BlockPos.f_121853_, SEARCH_RADIUS, false);
        // Without a village nearby the game picks the spawn as usual.
        if (village == null) {
            return;
        }
        level.m_8733_(village, 0.0F);
        // Cancelled only after the spawn is set, so the game keeps the village spawn instead of
        // choosing its own.
        event.setCanceled(true);
    }
}
