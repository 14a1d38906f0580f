/*
 * Rolls one Aggression per call from three whole-number percentage weights for timid, passive and
 * aggressive, and returns PASSIVE without rolling when given a non-null UUID. Equality and hashing
 * compare the three weights.
 */
package com.pixelmonmod.pixelmon.api.pokemon.species.aggression;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public class AggressionChances {

    private final int timid;
    private final int passive;
    private final int aggressive;

    public AggressionChances(int timid, int passive, int aggressive) {
        this.timid = timid;
        this.passive = passive;
        this.aggressive = aggressive;
    }

    public AggressionChances(int timid, int aggressive) {
        // Passive takes whatever is left of 100, so timid 20 and aggressive 30 give passive 50.
        this(timid, 100 - (timid + aggressive), aggressive);
    }

    public Aggression calculateAggression() {
        return this.calculateAggression(null);
    }

    public Aggression calculateAggression(UUID uuid) {
        // Owned pokemon are always passive
        if (uuid != null) {
            return Aggression.PASSIVE;
        }

        // The roll falls in 1 to 100 inclusive. With weights 20/50/30, a roll of 1 to 20 gives
        // TIMID, 21 to 70 gives PASSIVE, and 71 to 100 gives AGGRESSIVE.
        int random = ThreadLocalRandom.current().nextInt(100) + 1;

        // The chances are percentages stacked one after another
        if (random <= this.timid) {
            return Aggression.TIMID;
        } else if (random <= this.timid + this.passive) {
            return Aggression.PASSIVE;
        } else if (random <= this.timid + this.passive + this.aggressive) {
            return Aggression.AGGRESSIVE;
        }

        // Reached only when the three weights add up to less than the roll, for example a total of
        // 90 with a roll of 95.
        return Aggression.PASSIVE;
    }

    public int getTimid() {
        return this.timid;
    }

    public int getPassive() {
        return this.passive;
    }

    public int getAggressive() {
        return this.aggressive;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AggressionChances)) return false;
        AggressionChances that = (AggressionChances)o;
        return getTimid() == that.getTimid() && getPassive() == that.getPassive() && getAggressive() == that.getAggressive();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTimid(), getPassive(), getAggressive());
    }
}
