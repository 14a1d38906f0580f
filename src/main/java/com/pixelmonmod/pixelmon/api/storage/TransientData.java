package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.pixelmon.storage.playerData.CaptureCombo;

/**
 * Per-player data of a party that lives only while the server runs; none of it is saved.
 */
public class TransientData {

    /**
     * Each instance gets a new combo, so the combo restarts whenever this data is made again.
     */
    public CaptureCombo captureCombo = new CaptureCombo();

    /**
     * Ticks counted by the egg hatcher between its step checks.
     */
    public int eggTick = 0;
    /**
     * The block position where the egg hatcher last counted steps from.
     */
    public int lastEggX = 0;
    public int lastEggZ = 0;

    /**
     * Ticks counted towards the next wear of the lure.
     */
    public int lureTick = 0;

    /**
     * When a Black or White Flute was last used (System.currentTimeMillis), 0 if never.
     */
    public long lastBlackFlute = 0;
    /**
     * Same rule as lastBlackFlute: milliseconds, or 0 if never used.
     */
    public long lastWhiteFlute = 0;

    /**
     * Overwrites the previous use time; nothing here checks the time against a cooldown.
     */
    public void useBlackFlute(long time) {
        this.lastBlackFlute = time;
    }

    public void useWhiteFlute(long time) {
        this.lastWhiteFlute = time;
    }
}
