package com.pixelmonmod.pixelmon.api.util;

import java.util.UUID;

/**
 * One player's claim on a loot source (a PokéStop), with the time it was claimed in milliseconds.
 */
public class LootClaim {
    private final UUID playerID;
    private final long timeClaimed;

    /**
     * Both fields are final; each claim time needs a new claim.
     */
    public LootClaim(UUID playerID, long timeClaimed) {
        this.playerID = playerID;
        this.timeClaimed = timeClaimed;
    }

    public UUID getPlayerID() {
        return this.playerID;
    }

    public long getTimeClaimed() {
        return this.timeClaimed;
    }
}
