/*
 * Replaces a spawning bee in one of two cases: a player found near the bee passes the m_21055_
 * check with Items.f_42548_, or an unmarked beehive lies among nearby points of interest. The
 * event is always canceled first, so if neither case holds the bee is simply dropped and
 * super.replaceSpawn never runs.
 */
package com.pixelmonmod.pixelmon.api.replacement.logic;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiRecord;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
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
        boolean spawn = false;
        Player player = event.getLevel().m_45930_(event.getEntity(), 5);
        if (player != null && player.m_21055_(Items.f_42548_)) {
            spawn = true;
        } else {
            Bee bee = (Bee) event.getEntity();
            BlockPos beePos = bee.m_20183_();
            PoiManager poiManager = ((ServerLevel)event.getLevel()).m_8904_();
            // Gathers the positions of points of interest that match either PoiTypes entry within
            // 20 of the bee's position, in any occupancy state.
            Stream<BlockPos> stream = poiManager.m_27181_(poiType -> poiType.m_203565_(PoiTypes.f_218062_) || poiType.m_203565_(PoiTypes.f_218063_), beePos, 20, PoiManager.Occupancy.ANY).map(PoiRecord::m_27257_);
            for (BlockPos blockPos : stream.toList()) {
                final BlockEntity blockEntity = event.getLevel().getExistingBlockEntity(blockPos);
                if (blockEntity == null) continue;
                // A hive whose persistent data holds SPAWNED true has already triggered a
                // replacement and is skipped, so each hive triggers at most once.
                boolean spawned = blockEntity.getPersistentData().m_128441_("SPAWNED") && blockEntity.getPersistentData().m_128471_("SPAWNED");
                if (!blockEntity.m_58901_() && (Object)blockEntity instanceof BeehiveBlockEntity beeHive && !spawned) {
                    for (final BeehiveBlockEntity.BeeData beeData : beeHive.f_58732_) {
                        // Every bee entry in the hive gets -Integer.MAX_VALUE written to f_58783_
                        // before the hive is marked.
                        beeData.f_58783_ = -Integer.MAX_VALUE;
                    }
                    blockEntity.getPersistentData().m_128379_("SPAWNED", true);
                    spawn = true;
                }
            }
        }
        if (spawn) {
            super.replaceSpawn(event);
        }
    }
}
