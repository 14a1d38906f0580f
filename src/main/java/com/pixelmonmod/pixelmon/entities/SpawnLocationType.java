package com.pixelmonmod.pixelmon.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Where a spawned entity lives: what it stands on (or swims in) and so how a position for it is
 * found. Names are those species data and spawn files use.
 */
public enum SpawnLocationType {
    /**
     * Only isWater and isAir change how getSpawnLocation works. LAVA, UNDERGROUND and the NPC
     * kinds take the land path.
     */
    LAND(false, false),
    LAND_NPC(false, false),
    LAND_VILLAGER(false, false),
    WATER(true, false),
    UNDERWATER(true, false),
    SURFACE_WATER(true, false),
    LAVA(false, false),
    AIR(false, true),
    AIR_PERSISTENT(false, true),
    UNDERGROUND(false, false),
    SEAFLOOR(true, false);

    public final boolean isWater;
    public final boolean isAir;

    SpawnLocationType(boolean isWater, boolean isAir) {
        this.isWater = isWater;
        this.isAir = isAir;
    }

    /**
     * Moves the position to where this kind of entity would stand in its column: on the first
     * solid block at or below it for land, in the water for water kinds, unchanged in the air.
     */
    public BlockPos getSpawnLocation(Level level, BlockPos pos) {
        if (this.isAir) {
            return pos;
        }
        BlockPos current = pos;
        if (this.isWater) {
            // Water kinds step down at most 16 blocks while the fluid check holds, and return
            // wherever they stopped, even when the limit ran out.
            for (int i = 0; i < 16 && level.m_6425_(current).m_76178_(); i++) {
                current = current.m_7495_();
            }
            return current;
        }
        // Land first steps down at most 16 blocks, then steps back up while the block fails the
        // same check, never reaching pos's y + 16. The result is always within 16 blocks of pos.
        for (int i = 0; i < 16 && level.m_8055_(current.m_7495_()).m_60795_(); i++) {
            current = current.m_7495_();
        }
        while (!level.m_8055_(current).m_60795_() && current.m_123342_() < pos.m_123342_() + 16) {
            current = current.m_7494_();
        }
        return current;
    }

    /**
     * Matching ignores case. An unknown name returns null, which callers must handle.
     */
    public static SpawnLocationType getFromString(String name) {
        for (SpawnLocationType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
