/*
 * Builds the ore_sense skill. It scans every block in a cube around the user and keeps the
 * positions whose block registry id has an entry in the ore colour config. It sends those
 * positions, with their colours, to the owning player in one IlluminatePositionsPacket lasting
 * DURATION. Without an owning ServerPlayer, or with no matches, it returns -1 and sends nothing.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.move_skills;

import com.pixelmonmod.pixelmon.api.config.OreColorConfig;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.moveskills.MoveSkill;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.IlluminatePositionsPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The Pokémon senses the ores around it, and its owner sees them light up for a while.
 */
public class OreSense {
    /**
     * This is half the cube's side. Offsets from -10 to 10 give 21 positions per axis, so each use
     * checks 21 × 21 × 21 = 9261 blocks.
     */
    public static final int RADIUS = 10;
    /**
     * Handed to the packet as its duration, separate from the skill's cooldown of 1200.
     */
    public static final int DURATION = 400;

    public static MoveSkill createMoveSkill() {
        return MoveSkill.builder("ore_sense")
                .sprite(MoveSkillHelper.sprite("ore_sense"))
                .setDefaultCooldownTicks(1200)
                .setAnyMoves("Rock Polish", "Stealth Rock", "Magnet Rise")
                .setBehaviourNoTarget((PixelmonEntity user) -> {
                    // The packet goes only to this player. A user whose owner is not a
                    // ServerPlayer therefore stops here, before any scan.
                    ServerPlayer owner = MoveSkillHelper.owner(user);
                    if (owner == null) {
                        return -1;
                    }
                    Level level = user.m_9236_();
                    BlockPos center = user.m_20183_();
                    HashMap<BlockPos, OreColorConfig.OreColor> found = new HashMap<>();
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                            for (int dz = -RADIUS; dz <= RADIUS; dz++) {
                                BlockPos pos = center.m_7918_(dx, dy, dz);
                                // A block with no registry key gives null and is skipped, like any
                                // block the config has no entry for.
                                ResourceLocation id = ForgeRegistries.BLOCKS.getKey(level.m_8055_(pos).m_60734_());
                                OreColorConfig.OreColor color = id == null ? null : PixelmonConfigProxy.getOreColor().getEntryForBlock(id.toString());
                                if (color != null) {
                                    found.put(pos, color);
                                }
                            }
                        }
                    }
                    if (found.isEmpty()) {
                        return -1;
                    }
                    NetworkHelper.sendPacket(new IlluminatePositionsPacket(level, DURATION, found), owner);
                    return 1200;
                });
    }
}
