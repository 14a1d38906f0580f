/*
 * Pairs each battle item with the stat it raises and by how many stages. Items with no stat change
 * carry a null type, with an amount of 0, or 1 for MAX_MUSHROOM.
 */
package com.pixelmonmod.pixelmon.api.battles;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

/**
 * The items used in battle that raise a stat stage or have a special effect.
 */
public enum BattleItem {
    X_ATTACK(BattleStatsType.ATTACK, 2),
    X_DEFENSE(BattleStatsType.DEFENSE, 2),
    X_SPECIAL_ATTACK(BattleStatsType.SPECIAL_ATTACK, 2),
    X_SPECIAL_DEFENSE(BattleStatsType.SPECIAL_DEFENSE, 2),
    X_SPEED(BattleStatsType.SPEED, 2),
    X_ACCURACY(BattleStatsType.ACCURACY, 2),
    /**
     * From this entry on, the type is null, so callers must check getEffectType before using it as
     * a stat.
     */
    DIRE_HIT(null, 0),
    GUARD_SPEC(null, 0),
    MAX_MUSHROOM(null, 1),
    FLUFFY_TAIL(null, 0),
    RED_FLUTE(null, 0),
    GREEN_FLUTE(null, 0),
    YELLOW_FLUTE(null, 0),
    BLUE_FLUTE(null, 0);

    private final BattleStatsType effectType;
    private final int effectAmount;

    BattleItem(BattleStatsType effectType, int effectAmount) {
        this.effectType = effectType;
        this.effectAmount = effectAmount;
    }

    public BattleStatsType getEffectType() {
        return this.effectType;
    }

    public int getEffectAmount() {
        return this.effectAmount;
    }
}
