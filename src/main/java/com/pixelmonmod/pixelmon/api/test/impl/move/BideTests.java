/*
 * Battle tests for Bide. The stored damage, once released, must break a Substitute, and it must
 * still land after the foe that caused it has switched out. In each test Aerodactyl chooses Bide
 * every turn from its start, is hit by Dragon Rage while storing, and releases on a later turn,
 * after which the Bide status must be gone. The expected numbers rest on Dragon Rage's fixed 40
 * damage and on the released hit being double the damage stored.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class BideTests {
    @BattleTest
    public static CompletableFuture<TestResult> testBideDamagesSubstitute(BattleTestHelper helper) {
        TestParticipant aerodactyl = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                        .level(100)
                        .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.BIDE)
                        .build()
        );
        TestParticipant gyarados = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                        .level(100)
                        .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.DRAGON_RAGE, AttackRegistry.SLEEP_TALK)
                        .build()
        );
        return helper.setupSingleBattleBuilder(
                        aerodactyl,
                        gyarados
                )
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one gives Gyarados its Substitute while Aerodactyl only fills the turn
                    // with Sleep Talk.
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackSelf(1);
                        gyarados.attackSelf(1);
                    });
                    // Turns two and three: Aerodactyl chooses Bide (move 2) while Dragon Rage hits
                    // it twice, storing 80, which is 40 twice.
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackSelf(2);
                        gyarados.attackOpponent(2);
                    });
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackSelf(2);
                        gyarados.attackOpponent(2);
                    });
                    // Turn four: Bide releases twice the stored 80 into the Substitute. Gyarados
                    // only idles with Sleep Talk, so no new Substitute or damage interferes.
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackSelf(2);
                        gyarados.attackSelf(3);
                    });
                    // Bide must have ended, and the Substitute must be gone after taking the
                    // released hit.
                    if (aerodactyl.asWrapper().hasStatus(StatusType.Bide)) {
                        return TestResult.failure("Bide is still active.");
                    } else if (gyarados.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Bide did not hit through Substitute.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDamageAccumulatesAfterSwitch(BattleTestHelper helper) {
        TestParticipant aerodactyl = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                        .level(100)
                        .moves(AttackRegistry.BIDE)
                        .build()
        );
        Pokemon gyarados = helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .level(100)
                .moves(AttackRegistry.DRAGON_RAGE, AttackRegistry.SPLASH)
                .build();
        Pokemon exeggutor = helper.createDefaultPokemon(PixelmonSpecies.EXEGGUTOR)
                .level(100)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Gyarados leads and Exeggutor waits to be switched in. Exeggutor takes no damage before
        // the switch, so all of its HP loss comes from Bide.
        TestParticipant switcher = helper.createParticipant(
                1,
                gyarados,
                exeggutor
        );
        return helper.setupSingleBattleBuilder(
                        aerodactyl,
                        switcher
                )
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one: Bide starts, and Dragon Rage deals its fixed 40 to Aerodactyl.
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackSelf(1);
                        switcher.attackOpponent(gyarados, 1);
                    });
                    // Turn two: Gyarados uses Splash (move 2), which adds nothing, so the store
                    // stays at 40.
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackSelf(1);
                        switcher.attackSelf(gyarados, 2);
                    });
                    // Turn three: Bide releases after Gyarados has left, so the hit lands on
                    // Exeggutor.
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackSelf(1);
                        switcher.switchPokemon(gyarados, exeggutor);
                    });
                    // An 80 deficit on Exeggutor is the stored 40 doubled; any other figure means
                    // damage was lost or misrouted across the switch.
                    if (aerodactyl.asWrapper().hasStatus(StatusType.Bide)) {
                        return TestResult.failure("Bide is still active.");
                    } else if (switcher.asWrapper(exeggutor).getHealthDeficit() != 80) {
                        return TestResult.failure("Bide did not properly accumulate damage after a switch. " +
                                "The damage dealt was " + switcher.asWrapper(exeggutor).getHealthDeficit() + " " +
                                "when it should have been 80.");
                    }
                    return TestResult.success();
                });
    }
}
