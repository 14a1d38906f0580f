package com.pixelmonmod.pixelmon.sounds;

/**
 * The kinds of battle music; each has the sound "pixelmon.music.battle.<lower-case name>" and a
 * music disc "<lower-case name>_music_disc" that plays it for its duration.
 */
public enum BattleMusicType {
    DEFAULT(120),
    WILD(120),
    PLAYER(120),
    TRAINER(120),
    GYM(120),
    BOSS(120),
    LEGENDARY(120),
    RAID(120),
    CUSTOM(120);

    /**
     * Every type is currently 120 seconds, so each disc plays for two minutes.
     */
    private final int durationInSeconds;

    BattleMusicType(int durationInSeconds) {
        this.durationInSeconds = durationInSeconds;
    }

    public int getDurationInSeconds() {
        return this.durationInSeconds;
    }
}
