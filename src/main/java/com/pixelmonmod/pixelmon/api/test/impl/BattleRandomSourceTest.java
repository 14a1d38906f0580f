/*
 * Checks that a battle started with a fixed seed produces the same damage on every turn when the
 * battle's random source is reset as part of each turn. Two Glaceon that know only Tackle fight. A
 * baseline turn records each side's health deficit. Twenty more turns then restore both to full
 * health, repeat the turn and compare, failing on the first turn whose deficits differ from the
 * baseline. All checks run in the thenApply callback once start() has completed and supplied the
 * controller.
 */
package com.pixelmonmod.pixelmon.api.test.impl;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class BattleRandomSourceTest {

    @BattleTest
    public static CompletableFuture<TestResult> testBattleRandomSource(final BattleTestHelper helper) {
        final TestParticipant glaceonOne = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GLACEON).moves(AttackRegistry.TACKLE).build()
        );

        final TestParticipant glaceonTwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GLACEON).moves(AttackRegistry.TACKLE).build()
        );

        // Only repeatability between turns is compared, so the exact seed value does not matter as
        // long as it stays fixed.
        long seed = 1L;
        return helper.setupSingleBattleBuilder(glaceonOne, glaceonTwo)
                .seed(seed)
                .start()
                .thenApply(
                        controller -> {
                            final PixelmonWrapper pw1 = glaceonOne.asWrapper();
                            final PixelmonWrapper pw2 = glaceonTwo.asWrapper();

                            // resetState() is passed to autoTurn here and again in the loop, so
                            // the baseline and every repeat get the same reset of the random
                            // source.
                            helper.autoTurn(controller, () -> controller.random().resetState());

                            // These deficits become the baseline that all twenty repeats must
                            // match exactly.
                            int damage1 = pw1.getHealthDeficit();
                            int damage2 = pw2.getHealthDeficit();

                            for (int i = 0; i < 20; ++i) {
                                // Restoring full health first makes each new deficit measure only
                                // this turn's damage, so it can be compared with the baseline
                                // taken from full health.
                                pw1.setHealth(pw1.getMaxHealth());
                                pw2.setHealth(pw2.getMaxHealth());

                                helper.autoTurn(controller, () -> controller.random().resetState());

                                int damage1New = pw1.getHealthDeficit();
                                int damage2New = pw2.getHealthDeficit();

                                // A change on either side fails at once; for example, a baseline
                                // of 12 and 10 followed by a repeat of 12 and 11 returns failure
                                // on that iteration.
                                if (damage1New != damage1 || damage2New != damage2) {
                                    return TestResult.failure("Damage variance changed despite same seed and state in BattleRandomSource.");
                                }
                            }

                            return TestResult.success();
                        });
    }
}
