/*
 * Links each terrain to its field status and back again. getTerrain scans the four values for the
 * one whose status matches.
 */
package com.pixelmonmod.pixelmon.api.battles;

import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * The four battle terrains, by the status each one puts on the field.
 */
public enum Terrain {
    ELECTRIC(StatusType.ElectricTerrain),
    GRASSY(StatusType.GrassyTerrain),
    MISTY(StatusType.MistyTerrain),
    PSYCHIC(StatusType.PsychicTerrain);

    private final StatusType statusType;

    Terrain(StatusType statusType) {
        this.statusType = statusType;
    }

    public StatusType getStatusType() {
        return this.statusType;
    }

    public static Terrain getTerrain(StatusType type) {
        for (Terrain terrain : values()) {
            if (terrain.statusType == type) {
                return terrain;
            }
        }
        // Any status that is not a terrain, including null, gives null.
        return null;
    }
}
