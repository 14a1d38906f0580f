package com.pixelmonmod.pixelmon.sounds;

/**
 * The kinds of battle music; each has the sound "pixelmon.music.battle.<lower-case name>".
 */
public enum BattleMusicType {
    DEFAULT,
    WILD,
    TRAINER,
    LEGENDARY,
    BOSS,
    RAID;
}
