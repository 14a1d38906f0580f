/*
 * Checks the timing of the Syrup Bomb status on an Applin across four full turns. Wynaut has No
 * Guard and Syrup Bomb as its only move, so it uses that move every turn. Applin has Ripen and
 * only Sleep Talk. After three turns, Applin's Speed must sit at -3 with the status still on.
 * After a fourth turn, Speed must still be -3 and the status must be gone, so the new hit could
 * not renew it.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SyrupBombTests {

    @BattleTest
    public static CompletableFuture<TestResult> testBombLowersSpeedFor3TurnsButLasts4(BattleTestHelper helper) {
        // Stuffing Wynaut with NoGuard to ensure the Syrup Bomb hits
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.SYRUP_BOMB).build());
        TestParticipant applin = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.APPLIN)
                .ability(AbilityRegistry.RIPEN).moves(AttackRegistry.SLEEP_TALK).build());

        return helper.setupSingleBattleBuilder(wynaut, applin).forceChance().noCrits().start().thenApply(controller -> {
            // Three turns in a row. Each turn Syrup Bomb hits Applin again, and one Speed drop per
            // turn gives the -3 expected below.
            for (int i = 0; i < 3; i++) {
                controller.takeFullTurn(() -> {
                    applin.attackSelf(1);
                    wynaut.attackOpponent(1);
                });
            }

            // The Speed stage must be exactly -3 after three turns. Fewer or more drops both fail.
            if (applin.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -3) {
                return TestResult.failure("Syrup Bomb did not reduce speed 3 times.");
            }
            // The status must still be present after the third turn, because it lasts into a
            // fourth.
            if (!applin.asWrapper().hasStatus(StatusType.SyrupBomb)) {
                return TestResult.failure("Syrup Bomb should not be removed at end of 3rd turn.");
            }

            // On the fourth turn Wynaut uses Syrup Bomb again while the status is still active.
            controller.takeFullTurn(() -> {
                applin.attackSelf(1);
                wynaut.attackOpponent(1);
            });

            // Speed must stay at -3, so the fourth turn brings no further drop.
            if (applin.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -3) {
                return TestResult.failure("Syrup Bomb should not reduce speed on the fourth turn.");
            }
            // The status must be gone after the fourth turn, which shows the repeated hit did not
            // renew it.
            if (applin.asWrapper().hasStatus(StatusType.SyrupBomb)) {
                return TestResult.failure("Syrup Bomb should be removed at the end of the fourth turn, preventing the refresh.");
            }

            return TestResult.success();
        });
    }
}
