package com.pixelmonmod.pixelmon.battles.attacks;

/**
 * Where a loss of HP came from.
 */
public enum DamageTypeEnum {
    ATTACK,
    ATTACKFIXED,
    STATUS,
    SELF,
    CONFUSION,
    STRUGGLE,
    CRASH,
    RECOIL,
    ITEM,
    ABILITY,
    WEATHER,
    HAZARD;

    /** Damage from a move used on the Pokémon. */
    public boolean isDirect() {
        // Only ATTACK and ATTACKFIXED count; recoil, crash, Struggle and the other kinds are
        // indirect.
        return this == ATTACK || this == ATTACKFIXED;
    }
}
