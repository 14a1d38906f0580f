/*
 * Checks that a dynamaxed Shedinja keeps 1 current HP and 1 max HP. Both Shedinja know only
 * Splash, so neither takes damage. evolve() is called on the first one during turn one. If
 * isDynamax() is false the test fails; otherwise current HP and max HP must each equal 1.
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
public class ShedinjaHPDynamaxTest {

    @BattleTest
    public static CompletableFuture<TestResult> testShedinjaHPDynamax(final BattleTestHelper helper) {
        final TestParticipant shedinjaOne = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                        .moves(AttackRegistry.SPLASH)
                        .build()
        );

        // Splash on both sides keeps attacks from changing any HP, so any value other than 1 comes
        // from the dynamax change.
        final TestParticipant shedinjaTwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                        .moves(AttackRegistry.SPLASH)
                        .build()
        );

        return helper.setupSingleBattleBuilder(shedinjaOne, shedinjaTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                            controller.takeFullTurn(() -> {
                                shedinjaOne.evolve();
                                shedinjaOne.attackSelf(1);
                                shedinjaTwo.attackSelf(1);
                            });
                            if(shedinjaOne.asWrapper().isDynamax()) {
                                // Current HP is checked before max HP; for example, a scaled 2/2
                                // fails the first check and a 1/2 fails the second.
                                if(shedinjaOne.asWrapper().getHealth() != 1) {
                                    return TestResult.failure("Shedinja does not have only 1 HP!");
                                } else if(shedinjaOne.asWrapper().getMaxHealth() != 1) {
                                    return TestResult.failure("Shedinja has 1 HP, but the max HP increased!");
                                }
                                return TestResult.success();
                            }
                            return TestResult.failure("Shedinja did not dynamax!");
                        }
                );
    }
}
