/*
 * Checks that Destiny Bond fails when used on two turns in a row and leaves no DestinyBond status
 * behind. The first Magikarp uses Destiny Bond on both turns while the second uses Bulk Up. After
 * turn two, the result stored on the first Magikarp's attack must be failed, and the status must
 * be absent.
 */
package com.pixelmonmod.pixelmon.api.test.impl;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SpammableDestinyBondTest {

    @BattleTest
    public static CompletableFuture<TestResult> testSpammableDestinyBond(final BattleTestHelper helper) {
        final TestParticipant magikarpOne = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                        .moves(AttackRegistry.DESTINY_BOND)
                        .build()
        );

        // Bulk Up only raises the user's own stats, so nothing faints and Destiny Bond's effect
        // never fires to clear the status in some other way.
        final TestParticipant magikarpTwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                        .moves(AttackRegistry.BULK_UP)
                        .build()
        );

        return helper.setupSingleBattleBuilder(magikarpOne, magikarpTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                            controller.takeFullTurn(() -> {
                                magikarpOne.attackSelf(1);
                                magikarpTwo.attackSelf(1);
                            });

                            // The second turn is identical to the first, and only this use of
                            // Destiny Bond is expected to fail.
                            controller.takeFullTurn(() -> {
                                magikarpOne.attackSelf(1);
                                magikarpTwo.attackSelf(1);
                            });

                            // The moveResult read here comes after turn two, so it reflects the
                            // repeated use rather than the first one.
                            if(magikarpOne.asWrapper().attack.moveResult.result != AttackResult.failed) {
                                return TestResult.failure("Destiny Bond was used twice in a row successfully.");
                            } else if(magikarpOne.asWrapper().hasStatus(StatusType.DestinyBond)) {
                                return TestResult.failure("Destiny Bond status was maintained despite failing.");
                            }
                            return TestResult.success();
                        }
                );
    }
}
