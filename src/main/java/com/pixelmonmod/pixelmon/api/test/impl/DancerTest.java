/*
 * Checks that Oricorio in its baile form copies each dance move an opponent uses. The first
 * Oricorio knows Aqua Step, Fiery Dance, Revelation Dance and Petal Dance. The second knows only
 * Sleep Talk and uses it on itself every turn. Over four full turns the first uses moves 1 to 4 in
 * slot order. After each turn the test expects both sides to have lost health: the target from the
 * hit and the attacker from the copied dance. Both are healed to full between turns, and the first
 * missing damage returns a failure that names the move.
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
public class DancerTest {

    @BattleTest
    public static CompletableFuture<TestResult> testDancerCopiesDanceMoves(final BattleTestHelper helper) {
        final TestParticipant oricorioOne = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ORICORIO)
                        .form("baile")
                        .moves(AttackRegistry.AQUA_STEP, AttackRegistry.FIERY_DANCE, AttackRegistry.REVELATION_DANCE, AttackRegistry.PETAL_DANCE)
                        .build()
        );

        // The defender's only move is Sleep Talk, so it has no damaging move of its own, and the
        // test treats any health lost by the attacker as the copied dance.
        final TestParticipant oricorioTwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ORICORIO)
                        .form("baile")
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        return helper.setupSingleBattleBuilder(oricorioOne, oricorioTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                            // The index selects a move slot in the order given to moves(), so 1 is
                            // Aqua Step, 2 Fiery Dance, 3 Revelation Dance and 4 Petal Dance.
                            controller.takeFullTurn(() -> {
                                oricorioOne.attackOpponent(1);
                                oricorioTwo.attackSelf(1);
                            });

                            // The attacker is checked first, so a missing Dancer copy is reported
                            // even when the original hit also failed to land.
                            if (oricorioOne.asWrapper().hasFullHealth()) {
                                return TestResult.failure("The dancer ability did not activate with Aqua Step.");
                            } else if (oricorioTwo.asWrapper().hasFullHealth()) {
                                return TestResult.failure("The attacking Oricorio did not deal damage with Aqua Step.");
                            }
                            // Healing both to full is required because hasFullHealth would
                            // otherwise still be false from this turn's damage, and the later
                            // checks would pass without any new copy.
                            oricorioOne.asWrapper().healByPercent(100F);
                            oricorioTwo.asWrapper().healByPercent(100F);

                            // Same pattern with slot 2, Fiery Dance.
                            controller.takeFullTurn(() -> {
                                oricorioOne.attackOpponent(2);
                                oricorioTwo.attackSelf(1);
                            });

                            if (oricorioOne.asWrapper().hasFullHealth()) {
                                return TestResult.failure("The dancer ability did not activate with Fiery Dance.");
                            } else if (oricorioTwo.asWrapper().hasFullHealth()) {
                                return TestResult.failure("The attacking Oricorio did not deal damage with Fiery Dance.");
                            }
                            oricorioOne.asWrapper().healByPercent(100F);
                            oricorioTwo.asWrapper().healByPercent(100F);

                            // Same pattern with slot 3, Revelation Dance.
                            controller.takeFullTurn(() -> {
                                oricorioOne.attackOpponent(3);
                                oricorioTwo.attackSelf(1);
                            });

                            if (oricorioOne.asWrapper().hasFullHealth()) {
                                return TestResult.failure("The dancer ability did not activate with Revelation Dance.");
                            } else if (oricorioTwo.asWrapper().hasFullHealth()) {
                                return TestResult.failure("The attacking Oricorio did not deal damage with Revelation Dance.");
                            }
                            oricorioOne.asWrapper().healByPercent(100F);
                            oricorioTwo.asWrapper().healByPercent(100F);

                            // Last turn uses slot 4, Petal Dance; success is reached only if all
                            // four turns passed both checks.
                            controller.takeFullTurn(() -> {
                                oricorioOne.attackOpponent(4);
                                oricorioTwo.attackSelf(1);
                            });

                            if (oricorioOne.asWrapper().hasFullHealth()) {
                                return TestResult.failure("The dancer ability did not activate with Petal Dance.");
                            } else if (oricorioTwo.asWrapper().hasFullHealth()) {
                                return TestResult.failure("The attacking Oricorio did not deal damage with Petal Dance.");
                            }
                            return TestResult.success();
                        }
                );
    }
}
