/*
 * Checks that Splash deals no damage. Two Magikarp that know only Splash take one full turn using
 * attackAuto(), and the test passes only if both are still at full health.
 */
package com.pixelmonmod.pixelmon.api.test.impl;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SplashTest {

    @BattleTest
    public static CompletableFuture<TestResult> testSplashDealsNoDamage(final BattleTestHelper helper) {
        final TestParticipant magikarpOne = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                        .moves(AttackRegistry.SPLASH)
                        .build()
        );

        final TestParticipant magikarpTwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                        .moves(AttackRegistry.SPLASH)
                        .build()
        );

        return helper.setupSingleBattleBuilder(magikarpOne, magikarpTwo).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Splash is the only known move on each side, so automatic move selection has
                // nothing else to choose.
                magikarpOne.attackAuto();
                magikarpTwo.attackAuto();
            });

            // Both must be at full health, so damage to either side fails the test.
            if(magikarpOne.asWrapper().hasFullHealth() && magikarpTwo.asWrapper().hasFullHealth()) {
                return TestResult.success();
            }
            return TestResult.failure("Splash effect dealt damage");
        });
    }
}
