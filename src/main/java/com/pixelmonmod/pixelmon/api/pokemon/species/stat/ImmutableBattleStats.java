/*
 * Holds a form's six base stats as values fixed in the constructor and reads them back by
 * BattleStatsType through getStat. ImmutableBattleStatsTypeAdapter writes them out through getStat
 * and reads them back in through this constructor.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.stat;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

/**
 * A form's base stats.
 */
public class ImmutableBattleStats {

    private final int hp;
    private final int attack;
    private final int defense;
    private final int specialAttack;
    private final int specialDefense;
    private final int speed;

    /**
     * The arguments come in a fixed order: hp, attack, defense, special attack, special defense,
     * speed. Callers pass them by position, so swapping two arguments swaps those two stats with
     * no error.
     */
    public ImmutableBattleStats(int hp, int attack, int defense, int specialAttack, int specialDefense, int speed) {
        this.hp = hp;
        this.attack = attack;
        this.defense = defense;
        this.specialAttack = specialAttack;
        this.specialDefense = specialDefense;
        this.speed = speed;
    }

    /**
     * @return the base stat, or 0 for a stat that has none (accuracy, evasion)
     */
    public int getStat(BattleStatsType stat) {
        switch (stat) {
            case HP:
                return this.hp;
            case ATTACK:
                return this.attack;
            case DEFENSE:
                return this.defense;
            case SPECIAL_ATTACK:
                return this.specialAttack;
            case SPECIAL_DEFENSE:
                return this.specialDefense;
            case SPEED:
                return this.speed;
            default:
                return 0;
        }
    }
}
