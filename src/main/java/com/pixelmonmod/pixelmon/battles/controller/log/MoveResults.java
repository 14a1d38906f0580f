/*
 * Holds the outcome of one move use against one target in public mutable fields that callers may
 * set directly or through the constructors; the result starts as proceed until something changes
 * it.
 */
package com.pixelmonmod.pixelmon.battles.controller.log;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * What one use of a move did to one target: damage dealt (damage after the target's HP cap,
 * fullDamage before), the accuracy used, and the result.
 */
public class MoveResults {
    public PixelmonWrapper target;
    public int damage = 0;
    public int fullDamage = 0;
    public int accuracy = 0;
    public AttackResult result = AttackResult.proceed;
    public float weightMod = 0;
    public boolean isCritical = false;
    public double effectiveness = 1;

    public MoveResults(PixelmonWrapper target) {
        this.target = target;
    }

    /**
     * Both damage fields get the same value here, so fullDamage only differs if a caller lowers
     * damage afterwards.
     */
    public MoveResults(PixelmonWrapper target, int damage, AttackResult result) {
        this.target = target;
        this.damage = damage;
        this.fullDamage = damage;
        this.result = result;
    }

    /**
     * Delegates to the three-argument constructor first, then sets the accuracy, which otherwise
     * stays 0.
     */
    public MoveResults(PixelmonWrapper target, int damage, int accuracy, AttackResult result) {
        this(target, damage, result);
        this.accuracy = accuracy;
    }

    public PixelmonWrapper getTarget() {
        return this.target;
    }

    public int getDamage() {
        return this.damage;
    }

    public AttackResult getResult() {
        return this.result;
    }

    @Override
    public String toString() {
        // The critical flag appears only when set, e.g. "[result=hit, damage=30, fullDamage=30,
        // accuracy=100, critical]".
        return "[result=" + this.result + ", damage=" + this.damage + ", fullDamage=" + this.fullDamage + ", accuracy=" + this.accuracy + (this.isCritical ? ", critical" : "") + "]";
    }
}
