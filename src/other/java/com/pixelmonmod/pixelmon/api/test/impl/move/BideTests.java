/*
 * Battle scenarios for Bide, which stores the damage its user takes and releases double that
 * amount when it ends. Each method scripts full turns with Aerodactyl repeatedly choosing Bide,
 * then checks that the Bide status has ended and that the release reached the expected target.
 * Dragon Rage is the damage source because it deals a fixed 40 per hit, which gives a known stored
 * total.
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
    public static CompletableFuture<TestResult> testBideDamagesSubstitute(BattleTestHelper helper)
    {
        TestParticipant aerodactyl = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL).level(100).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.BIDE).build()
        );

        TestParticipant gyarados = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GYARADOS).level(100).moves(AttackRegistry.SUBSTITUTE, AttackRegistry.DRAGON_RAGE, AttackRegistry.SLEEP_TALK).build()
        );
        return helper.setupSingleBattleBuilder(aerodactyl, gyarados)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                // On turn one Aerodactyl idles with Sleep Talk while Gyarados
                                // raises a Substitute on itself through attackSelf.
                                aerodactyl.attackOpponent(1);
                                gyarados.attackSelf(1);
                            }
                    );

                    controller.takeFullTurn(
                            () -> {
                                // Bide starts here. Gyarados's Dragon Rage on this turn and the
                                // next are the 40-damage hits it stores.
                                aerodactyl.attackOpponent(2);
                                gyarados.attackOpponent(2);
                            }
                    );

                    controller.takeFullTurn(
                            () -> {
                                aerodactyl.attackOpponent(2);
                                gyarados.attackOpponent(2);
                            }
                    );

                    controller.takeFullTurn(
                            () -> {
                                // The third Bide turn releases 80 damage, which is expected to
                                // break Gyarados's Substitute rather than be absorbed by it.
                                // Gyarados idles with Sleep Talk.
                                aerodactyl.attackOpponent(2);
                                gyarados.attackOpponent(3);
                            }
                    );

                    if (aerodactyl.asWrapper().hasStatus(StatusType.Bide)) {
                        return TestResult.failure("Bide is still active.");
                    }

                    if (gyarados.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Bide did not hit through Substitute.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDamageAccumulatesAfterSwitch(BattleTestHelper helper)
    {
        TestParticipant aerodactyl = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL).level(100).moves(AttackRegistry.BIDE).build()
        );

        Pokemon gyarados = helper.createDefaultPokemon(PixelmonSpecies.GYARADOS).level(100).moves(AttackRegistry.DRAGON_RAGE, AttackRegistry.SPLASH).build();
        Pokemon exeggutor = helper.createDefaultPokemon(PixelmonSpecies.EXEGGUTOR).level(100).moves(AttackRegistry.SLEEP_TALK).build();

        // Gyarados and Exeggutor share one participant so that the Pokemon Bide is charging
        // against can be replaced partway through.
        TestParticipant switcher = helper.createParticipant(1,
                gyarados,
                exeggutor
        );
        return helper.setupSingleBattleBuilder(aerodactyl, switcher)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                aerodactyl.attackOpponent(1);
                                switcher.attackOpponent(gyarados, 1);
                            }
                    );

                    controller.takeFullTurn(
                            () -> {
                                aerodactyl.attackOpponent(1);
                                // Splash deals no damage, so the stored total stays at the 40 from
                                // the single Dragon Rage.
                                switcher.attackOpponent(gyarados, 2);
                            }
                    );

                    controller.takeFullTurn(
                            () -> {
                                aerodactyl.attackOpponent(1);
                                // Switching resolves before moves, so Bide's release lands on the
                                // incoming Exeggutor.
                                switcher.switchPokemon(gyarados, exeggutor);
                            }
                    );

                    if (aerodactyl.asWrapper().hasStatus(StatusType.Bide)) {
                        return TestResult.failure("Bide is still active.");
                    }

                    // The expected deficit is 80 = 2 × 40: the one Dragon Rage taken, doubled,
                    // even though the Pokemon that dealt it has left the field.
                    if (switcher.asWrapper(exeggutor).getHealthDeficit() != 80) {
                        return TestResult.failure("Bide did not properly accumulate damage after a switch. The damage dealt was " + switcher.asWrapper(exeggutor).getHealthDeficit() + " when it should have been 80.");
                    }

                    return TestResult.success();
                });
    }
}
