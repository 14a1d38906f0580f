/*
 * Replacement logic registered as bees. It always cancels the joining bee, but spawns a
 * replacement Pokémon from the inherited specs list only when a nearby hive has not yet been used.
 * It scans points of interest around the bee's position. For each eligible BeehiveBlockEntity, it
 * rewrites the stored bee entries and sets a SPAWNED flag in the persistent data, then delegates
 * to SimpleReplacementLogic.
 */
package com.pixelmonmod.pixelmon.api.replacement.logic;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiRecord;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class BeeReplacementLogic extends SimpleReplacementLogic {
    public BeeReplacementLogic() {
        super("bees");
    }

    @Override
    public void replaceSpawn(EntityJoinLevelEvent event) {
        event.setCanceled(true);
        // The entity must be a Bee; if detection matches any other entity, this cast throws a
        // ClassCastException.
        Bee bee = (Bee)(Object)event.getEntity();
        BlockPos blockpos = bee.m_20183_();
        PoiManager pointofinterestmanager = ((ServerLevel) event.getLevel()).m_8904_();
        Stream<BlockPos> stream = pointofinterestmanager.m_27181_(poi -> poi.m_203565_(PoiTypes.f_218062_) || poi.m_203565_(PoiTypes.f_218063_), blockpos, 20, PoiManager.Occupancy.ANY).map(PoiRecord::m_27257_);
        boolean spawn = false;
        for (BlockPos blockPos : stream.toList()) {
            BlockEntity tileentity = event.getLevel().m_7702_(blockPos);
            if (tileentity != null) {
                // Each hive only triggers a replacement once
                boolean spawned = tileentity.getPersistentData().m_128441_("SPAWNED") && tileentity.getPersistentData().m_128471_("SPAWNED");
                // A hive counts when m_58901_ is false, it is a beehive and it is not yet flagged.
                // Several hives in range can all be flagged in one call, yet only one Pokémon is
                // made.
                if (!tileentity.m_58901_() && tileentity instanceof BeehiveBlockEntity beeHive && !spawned) {
                    for (BeehiveBlockEntity.BeeData beeData : beeHive.f_58732_) {
                        beeData.f_58783_ = Integer.MIN_VALUE + 1;
                    }
                    tileentity.getPersistentData().m_128379_("SPAWNED", true);
                    spawn = true;
                }
            }
        }
        // When no hive qualifies, the bee stays cancelled and nothing replaces it.
        if (spawn) {
            super.replaceSpawn(event);
        }
    }
}
