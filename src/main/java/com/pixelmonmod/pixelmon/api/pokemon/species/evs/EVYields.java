/*
 * Holds the effort-value yield of each of the six battle stats as an immutable record. Every
 * setter, adder and scaler returns a new instance, built through setYield, addToYield, set or
 * multiply, and leaves the receiver unchanged. Because of this, the one zero() instance can be
 * returned to every caller. Values travel in the fixed order HP, attack, defense, special attack,
 * special defense, speed, which both the array constructor and toArray follow.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.evs;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.function.BiFunction;

public record EVYields(int hp, int attack, int defense, int specialAttack, int specialDefense, int speed) {
    /**
     * One all-zero instance shared by every zero() call; sharing works because no method changes a
     * record's components.
     */
    private static EVYields ZERO = new EVYields(0, 0, 0, 0, 0, 0);

    /**
     * Reads indices 0 to 5 in component order. A shorter array throws
     * ArrayIndexOutOfBoundsException and extra entries are ignored, so new EVYields(y.toArray())
     * equals y.
     */
    public EVYields(int[] yields) {
        this(yields[0], yields[1], yields[2], yields[3], yields[4], yields[5]);
    }

    /**
     * Each named setter or adder delegates to setYield or addToYield with its own stat.
     */
    public EVYields setHP(int hp) {
        return setYield(BattleStatsType.HP, hp);
    }

    public EVYields setAttack(int attack) {
        return setYield(BattleStatsType.ATTACK, attack);
    }

    public EVYields setDefense(int defense) {
        return setYield(BattleStatsType.DEFENSE, defense);
    }

    public EVYields setSpecialAttack(int specialAttack) {
        return setYield(BattleStatsType.SPECIAL_ATTACK, specialAttack);
    }

    public EVYields setSpecialDefense(int specialDefense) {
        return setYield(BattleStatsType.SPECIAL_DEFENSE, specialDefense);
    }

    public EVYields setSpeed(int speed) {
        return setYield(BattleStatsType.SPEED, speed);
    }

    public EVYields addToHP(int hp) {
        return addToYield(BattleStatsType.HP, hp);
    }

    public EVYields addToAttack(int attack) {
        return addToYield(BattleStatsType.ATTACK, attack);
    }

    public EVYields addToDefense(int defense) {
        return addToYield(BattleStatsType.DEFENSE, defense);
    }

    public EVYields addToSpecialAttack(int specialAttack) {
        return addToYield(BattleStatsType.SPECIAL_ATTACK, specialAttack);
    }

    public EVYields addToSpecialDefense(int specialDefense) {
        return addToYield(BattleStatsType.SPECIAL_DEFENSE, specialDefense);
    }

    public EVYields addToSpeed(int speed) {
        return addToYield(BattleStatsType.SPEED, speed);
    }

    /**
     * Calls the handler once per stat, in component order, with the stat and its current yield,
     * and uses each result as the new yield. For example, (s, v) -> v + 1 turns (1, 0, 0, 0, 0, 2)
     * into (2, 1, 1, 1, 1, 3). A null result throws NullPointerException on unboxing.
     */
    public EVYields set(BiFunction<BattleStatsType, Integer, Integer> handler) {
        return new EVYields(
                handler.apply(BattleStatsType.HP, hp),
                handler.apply(BattleStatsType.ATTACK, attack),
                handler.apply(BattleStatsType.DEFENSE, defense),
                handler.apply(BattleStatsType.SPECIAL_ATTACK, specialAttack),
                handler.apply(BattleStatsType.SPECIAL_DEFENSE, specialDefense),
                handler.apply(BattleStatsType.SPEED, speed)
        );
    }

    public int getYield(BattleStatsType stat) {
        return switch (stat) {
            case HP -> hp();
            case ATTACK -> attack();
            case DEFENSE -> defense();
            case SPECIAL_ATTACK -> specialAttack();
            case SPECIAL_DEFENSE -> specialDefense();
            case SPEED -> speed();
            // Any BattleStatsType other than the six yield stats has no yield and reads as 0.
            default -> 0;
        };
    }

    public EVYields setYield(BattleStatsType type, int amount) {
        // Only the component matching type takes amount; for a type outside the six, the result
        // equals this record.
        var hp = type == BattleStatsType.HP ? amount : hp();
        var attack = type == BattleStatsType.ATTACK ? amount : attack();
        var defense = type == BattleStatsType.DEFENSE ? amount : defense();
        var specialAttack = type == BattleStatsType.SPECIAL_ATTACK ? amount : specialAttack();
        var specialDefense = type == BattleStatsType.SPECIAL_DEFENSE ? amount : specialDefense();
        var speed = type == BattleStatsType.SPEED ? amount : speed();
        return new EVYields(hp, attack, defense, specialAttack, specialDefense, speed);
    }

    public EVYields addToYield(BattleStatsType stat, int amount) {
        // Adds amount to one component only. A negative amount subtracts, and int addition wraps
        // on overflow.
        var hp = hp() + (stat == BattleStatsType.HP ? amount : 0);
        var attack = attack() + (stat == BattleStatsType.ATTACK ? amount : 0);
        var defense = defense() + (stat == BattleStatsType.DEFENSE ? amount : 0);
        var specialAttack = specialAttack() + (stat == BattleStatsType.SPECIAL_ATTACK ? amount : 0);
        var specialDefense = specialDefense() + (stat == BattleStatsType.SPECIAL_DEFENSE ? amount : 0);
        var speed = speed() + (stat == BattleStatsType.SPEED ? amount : 0);
        return new EVYields(hp, attack, defense, specialAttack, specialDefense, speed);
    }

    public EVYields multiply(double multiplier) {
        // The int cast truncates each product toward zero: with multiplier 1.5, a yield of 3
        // becomes 4 and a yield of 1 stays 1.
        return new EVYields(
                (int) (hp * multiplier),
                (int) (attack * multiplier),
                (int) (defense * multiplier),
                (int) (specialAttack * multiplier),
                (int) (specialDefense * multiplier),
                (int) (speed * multiplier)
        );
    }

    public EVYields doubleYields() {
        return multiply(2);
    }

    public int[] toArray() {
        return new int[]{hp, attack, defense, specialAttack, specialDefense, speed};
    }

    /**
     * Record equality is by component, so the copy equals this record while being a distinct
     * object.
     */
    public EVYields copy() {
        return new EVYields(hp, attack, defense, specialAttack, specialDefense, speed);
    }

    public static EVYields random() {
        // Each stat is drawn independently from RandomHelper between 0 and 3.
        return new EVYields(
                RandomHelper.getRandomNumberBetween(0, 3),
                RandomHelper.getRandomNumberBetween(0, 3),
                RandomHelper.getRandomNumberBetween(0, 3),
                RandomHelper.getRandomNumberBetween(0, 3),
                RandomHelper.getRandomNumberBetween(0, 3),
                RandomHelper.getRandomNumberBetween(0, 3)
        );
    }

    public static EVYields zero() {
        return ZERO;
    }
}
