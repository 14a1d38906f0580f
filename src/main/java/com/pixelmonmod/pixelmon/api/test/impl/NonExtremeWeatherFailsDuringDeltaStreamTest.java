/*
 * Checks that Sunny Day fails while the Mysterious Air Current created by Rayquaza is active, and
 * that this weather stays in place. In turn one, evolve() is called on Rayquaza and it uses Dragon
 * Ascent on Castform, while Castform uses Endure on itself. In turn two, Rayquaza uses Protect and
 * Castform uses Sunny Day. The test fails if sun is active and passes only if the global weather
 * is still a MysteriousAirCurrent.
 */
package com.pixelmonmod.pixelmon.api.test.impl;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.MysteriousAirCurrent;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class NonExtremeWeatherFailsDuringDeltaStreamTest {

    @BattleTest
    public static CompletableFuture<TestResult> testNonExtremeWeatherFailsDuringDeltaStream(final BattleTestHelper helper) {
        final TestParticipant rayquaza = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .moves(AttackRegistry.DRAGON_ASCENT, AttackRegistry.PROTECT)
                        .build()
        );


        // Endure keeps Castform alive through Dragon Ascent so that it can still act in the second
        // turn.
        final TestParticipant castform = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CASTFORM)
                        .moves(AttackRegistry.ENDURE, AttackRegistry.SUNNY_DAY)
                        .build()
        );


        return helper.setupSingleBattleBuilder(rayquaza, castform)
                .forceChance()
                .start()
                .thenApply(controller -> {
                            controller.takeFullTurn(() -> {
                                // evolve() comes before the attack in the turn action, and the
                                // test expects it to start the Mysterious Air Current.
                                rayquaza.evolve();
                                rayquaza.attackOpponent(1);
                                castform.attackSelf(1);
                            });

                            controller.takeFullTurn(() -> {
                                // Rayquaza uses Protect in slot 2 instead of attacking, so the
                                // second turn only tests whether Sunny Day goes through.
                                rayquaza.attackSelf(2);
                                castform.attackSelf(2);
                            });

                            // Sun is checked first, so weather replaced by sun is reported with
                            // this more specific message rather than as a lost current.
                            if(controller.globalStatusController.hasStatus(StatusType.Sunny))
                                return TestResult.failure("Castform managed to start Sun under a MysteriousAirCurrent");

                            if(controller.globalStatusController.getWeather() instanceof MysteriousAirCurrent) {
                                return TestResult.success();
                            }
                            return TestResult.failure("The weather Rayquaza created disappeared.");
                        }
                );
    }
}
