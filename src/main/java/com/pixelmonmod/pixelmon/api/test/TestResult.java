/*
 * Immutable outcome of a battle test: a success, a failure with a reason, or an error carrying its
 * throwable. Static factories build results from checks such as damage ranges, exact equality and
 * stat stages. `join` combines several results into one.
 */
package com.pixelmonmod.pixelmon.api.test;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

public class TestResult {

    private final boolean success;
    @Nullable
    private final String reason;
    @Nullable
    private final Throwable error;

    /**
     * Private, so results are made only through the static factories.
     */
    private TestResult(boolean success, @Nullable String reason, @Nullable Throwable error) {
        this.success = success;
        this.reason = reason;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    @Nullable
    public String getReason() {
        return reason;
    }

    @Nullable
    public Throwable getError() {
        return error;
    }

    public static TestResult success() {
        return new TestResult(true, null, null);
    }

    public static TestResult failure(String reason) {
        return new TestResult(false, reason, null);
    }

    public static TestResult error(Throwable throwable) {
        // The reason is the throwable's message, which may be null.
        return new TestResult(false, throwable.getMessage(), throwable);
    }

    /**
     * `test` is evaluated exactly once.
     */
    public static TestResult ifSuccess(BooleanSupplier test, String failure) {
        return test.getAsBoolean() ? success() : failure(failure);
    }

    /**
     * Both ends are inclusive. With [42,50], damage 40 is too low, 50 succeeds and 51 is too high.
     */
    public static TestResult damageResult(int damage, int min, int max) {
        String damageRange = "[" + min + "," + max + "]";
        if (min <= damage) {
            if (damage <= max) return success();
            else return failure("Damage (" + damage + ") is too high, outside of damage range " + damageRange);
        } else return failure("Damage (" + damage + ") is too low, outside of damage range " + damageRange);
    }

    public static TestResult equal(double actual, double expected) {
        return equal(actual, expected, "");
    }

    /**
     * Uses exact `==` with no tolerance. A non-empty `error` is prefixed to the message with a
     * space.
     */
    public static TestResult equal(double actual, double expected, String error) {
        if (actual == expected) return success();
        return failure((error.isEmpty() ? "" : error + " ") + "Expected " + expected + ", but got " + actual + ".");
    }

    public static TestResult statStage(TestParticipant participant, BattleStatsType stat, int stage) {
        return statStage(participant.asWrapper(), stat, stage);
    }

    public static TestResult statStage(PixelmonWrapper pw, BattleStatsType stat, int stage) {
        return statStage(pw, stat, stage, "");
    }

    public static TestResult statStage(TestParticipant participant, BattleStatsType stat, int stage, String error) {
        return statStage(participant.asWrapper(), stat, stage, error);
    }

    /**
     * Compares against the stage held in the wrapper's battle stats. The message names the stat by
     * its translated name.
     */
    public static TestResult statStage(PixelmonWrapper pw, BattleStatsType stat, int stage, String error) {
        int actualStage = pw.getBattleStats().getStage(stat);
        if (actualStage == stage) return success();
        return failure((error.isEmpty() ? "" : error + " ") + "Expected " + stat.getTranslatedName().getString() + " to be stage " + stage + ", but is " + actualStage + ".");
    }

    /**
     * Joins the reasons of every failed result with " + ", so two failures "A" and "B" give "A +
     * B". With no failures, or no results, it returns success. A failed result with a null reason
     * appends "null" and still makes the join fail.
     */
    public static TestResult join(TestResult... results) {
        StringBuilder builder = new StringBuilder();
        for (TestResult result : results) {
            if (!result.isSuccess()) {
                if (!builder.isEmpty()) builder.append(" + ");
                builder.append(result.reason);
            }
        }
        return builder.isEmpty() ? success() : failure(builder.toString());
    }

    /**
     * Stops at the first failed result and reports only the given `error`, dropping the individual
     * reasons.
     */
    public static TestResult join(String error, TestResult... results) {
        boolean success = true;
        for (TestResult result : results) {
            if (!result.isSuccess()) {
                success = false;
                break;
            }
        }
        return success ? success() : failure(error);
    }
}
