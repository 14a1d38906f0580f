package com.pixelmonmod.pixelmon.api.battles;

/**
 * What started a wild battle from a block (tall grass, cave rock...).
 */
public enum BattleStartTypes {
    PUGRASSSINGLE,
    PUGRASSDOUBLE,
    CAVEROCK,
    FISHING,
    HEADBUTT,
    ROCKSMASH,
    SWEETSCENT
}
