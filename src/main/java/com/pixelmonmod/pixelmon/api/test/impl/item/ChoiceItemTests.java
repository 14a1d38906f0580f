/*
 * A single battle test for the Choice Scarf move lock around Dynamax. Gyarados holds the scarf and
 * knows Splash and then Sleep Talk, and a full turn is run for each step. It uses Splash once,
 * Dynamaxes, uses the first and then the second move while Dynamaxed, and ends on the turn Dynamax
 * runs out. After that its moveset is checked to confirm the lock still points at Splash and not
 * at the move used while Dynamaxed.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ChoiceItemTests {

    @BattleTest
    public static CompletableFuture<TestResult> testChosenMoveIsTheSameAfterDynamaxEnds(BattleTestHelper helper) {
        Pokemon gyarados =
                helper.createDefaultPokemon(PixelmonSpecies.GYARADOS).heldItem(PixelmonItems.choice_scarf).moves(AttackRegistry.SPLASH, AttackRegistry.SLEEP_TALK)
                        .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(gyarados);
        TestParticipant player2 = helper.createParticipant(wynaut);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(
                controller -> {
                    controller.takeFullTurn(() -> {
                        // This first use of Splash, before Dynamax, is the choice the lock should
                        // keep.
                        player1.attackAutoTarget(1); // Splash
                        player2.attackAuto(); // Sleep Talk
                    });
                    controller.takeFullTurn(() -> {
                        // evolve() is how the participant Dynamaxes here, and it is requested
                        // together with an attack in the same turn.
                        player1.evolve(); // Dynamax
                        player1.attackAutoTarget(1);
                        player2.attackAuto(); // Sleep Talk
                    });
                    controller.takeFullTurn(() -> {
                        // This is the only use of the second move, made while Dynamaxed; if it
                        // changed the lock, Splash would end up disabled and fail the check.
                        player1.attackAutoTarget(2);
                        player2.attackAuto(); // Sleep Talk
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(2);
                        // Dynamax lasts three turns, and this fourth turn of the test is the one
                        // where it ends.
                        player2.attackAuto(); // Sleep Talk. Dynamax ends.
                    });

                    // Check that the choice item is still locking out the right move after Dynamax ends
                    for (Attack move : player1.asWrapper().getMoveset()) {
                        if (move.getMove().isAttack(AttackRegistry.SPLASH) && move.getDisabled()) {
                            return TestResult.failure("After Dynamax ended, the Gyarados' Splash move was disabled by the choice item.");
                        } else if (move.getMove().isAttack(AttackRegistry.SLEEP_TALK) && !move.getDisabled()) {
                            return TestResult.failure("After Dynamax ended, the Gyarados' Sleep Talk move was not disabled by the choice item.");
                        }
                    }
                    return TestResult.success();
                }
        );
    }
}
