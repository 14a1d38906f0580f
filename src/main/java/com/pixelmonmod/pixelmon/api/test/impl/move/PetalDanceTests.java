/*
 * Battle tests for the rampage moves Thrash, Outrage and Petal Dance, checking when the user's
 * MultiTurn status ends and when the user is left confused. Each test builds two Pokémon with
 * BattleTestHelper, wraps them in TestParticipants and starts a single battle, then plays full
 * turns inside thenApply once the battle's future completes. After the first turn each test
 * fetches the user's MultiTurn status and overwrites numTurns, so how many rampage turns remain is
 * fixed by the test. Later turns apply a disruption or none: a miss, sleep, Protect, a flinch or a
 * type immunity. The status checks then return the first failure, or success.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.MultiTurn;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

public class PetalDanceTests {

    /**
     * Thrash with no disruption. After the first turn the remaining count is cut to one, so the
     * second full turn is the rampage's last and the user must end it confused. Golem knows only
     * Splash, so it has nothing that could interrupt Thrash.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldConfuseTheUserAfterCompletingTheFinalTurn(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.NIDOKING)
                .moves(AttackRegistry.THRASH)
                .build();

        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{user});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{target});

        // The thenApply callback runs only after start completes with a controller. Every failure
        // path returns from it early, so only the first failed check is reported.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Both sides pick their action inside the callback given to takeFullTurn. This
                    // first turn is expected to put the MultiTurn status on Nidoking, which is
                    // checked next.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    StatusBase userMultiTurn = player1.asWrapper().getStatus(StatusType.MultiTurn);
                    // instanceof is false for null as well, so this branch covers both a missing
                    // status and a status of another class. It also makes sure the cast to
                    // MultiTurn that follows cannot throw.
                    if (!(userMultiTurn instanceof MultiTurn)) {
                        return TestResult.failure("Nidoking did not have the Multi Turn status from Thrash.");
                    }

                    ((MultiTurn) userMultiTurn).numTurns = 1;

                    // numTurns was set to 1 just above, which makes this the final Thrash turn.
                    // Later tests use 2 for a turn that is not final, and their confusion checks
                    // differ to match.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Only confusion is asserted here; this test does not check whether MultiTurn
                    // was removed.
                    if (!player1.asWrapper().hasStatus(StatusType.Confusion)) {
                        return TestResult.failure("Nidoking was not confused after the final turn of Thrash.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Thrash against Dig. Golem starts Dig on the first turn and is underground when Nidoking's
     * second Thrash comes, so the failure message expects that missed hit to end the rampage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeDisruptedDueToMissing(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.NIDOKING)
                .moves(AttackRegistry.THRASH)
                .build();

        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
                .moves(AttackRegistry.DIG)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{user});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{target});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // This check backs up the premise of the test: if Dig did not put Golem
                    // underground, losing MultiTurn later would say nothing about a miss.
                    if (!player2.asWrapper().hasStatus(StatusType.UnderGround)) {
                        return TestResult.failure("Golem was not underground after using Dig.");
                    }

                    StatusBase userMultiTurn = player1.asWrapper().getStatus(StatusType.MultiTurn);
                    if (!(userMultiTurn instanceof MultiTurn)) {
                        return TestResult.failure("Nidoking did not have the Multi Turn status from Thrash.");
                    }

                    ((MultiTurn) userMultiTurn).numTurns = 2;

                    // numTurns is 2 here, so an undisturbed Thrash would still be expected to keep
                    // MultiTurn after this turn. The check below treats the status being gone as
                    // the effect of missing the underground Golem.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("Nidoking's Multi Turn status did not end despite missing the Golem that was underground.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Outrage against Spore. Breloom holds a Focus Sash so it can outlast the first Outrage hit
     * and use Spore. The second turn should then leave Dragonite asleep, with its MultiTurn status
     * gone because it did not use Outrage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeDisruptedDueToFallingAsleep(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .moves(AttackRegistry.OUTRAGE)
                .build();

        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .heldItem(PixelmonItems.focus_sash)
                .moves(AttackRegistry.SPORE)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{user});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{target});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Dragonite's Outrage and Breloom's Spore are both chosen automatically, since
                    // each Pokémon has only one move.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    StatusBase userMultiTurn = player1.asWrapper().getStatus(StatusType.MultiTurn);
                    if (!(userMultiTurn instanceof MultiTurn)) {
                        return TestResult.failure("Dragonite did not have the Multi Turn status from Outrage.");
                    }

                    ((MultiTurn) userMultiTurn).numTurns = 2;

                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Sleep is checked first, so a failed Spore is reported as a failed Spore and
                    // not as a MultiTurn that failed to end.
                    if (!player1.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("The Dragonite did not fall asleep from the Breloom's Spore.");
                    }

                    if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("The Dragonite's Multi Turn status did not end despite falling asleep and not using Outrage on its second turn.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Protect ends the rampage. The number passed to attackAutoTarget changes from 1 on the first
     * turn to 2 on the second, and the check below treats the second turn as the one where Thrash
     * hits Golem's Protect.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeDisruptedDueToHittingAProtectionMove(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.NIDOKING)
                .moves(AttackRegistry.THRASH)
                .build();

        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
                .moves(AttackRegistry.SPLASH, AttackRegistry.PROTECT)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{user});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{target});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        // Golem is named as the target of its own move choice; the same pattern is
                        // used with Ambipom in the Cherubi tests below.
                        player2.attackAutoTarget(target, 1);
                    });

                    StatusBase userMultiTurn = player1.asWrapper().getStatus(StatusType.MultiTurn);
                    if (!(userMultiTurn instanceof MultiTurn)) {
                        return TestResult.failure("Nidoking was not given a Multi Turn status.");
                    }

                    ((MultiTurn) userMultiTurn).numTurns = 2;

                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(target, 2);
                    });

                    if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("Nidoking's Multi Turn status did not end despite hitting the Golem's Protect.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Flinching ends Petal Dance. Ambipom holds King's Rock and knows Fling. Its choice moves from
     * the first number to the second on turn two, and the failure message treats that turn as one
     * where Cherubi flinches before it can use Petal Dance.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeDisruptedDueToFlinching(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.CHERUBI)
                .moves(AttackRegistry.PETAL_DANCE)
                .build();

        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.AMBIPOM)
                .heldItem(PixelmonItems.kings_rock)
                .moves(AttackRegistry.SPLASH, AttackRegistry.FLING)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{user});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{target});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // In every Cherubi test player2's choice is given before player1's. The
                        // first number is used on each turn that is not meant to disrupt, and the
                        // second number only on the disrupting turn.
                        player2.attackAutoTarget(target, 1);
                        player1.attackAuto();
                    });

                    StatusBase userMultiTurn = player1.asWrapper().getStatus(StatusType.MultiTurn);
                    if (!(userMultiTurn instanceof MultiTurn)) {
                        return TestResult.failure("Cherubi was not given a Multi Turn status.");
                    }

                    ((MultiTurn) userMultiTurn).numTurns = 2;

                    controller.takeFullTurn(() -> {
                        player2.attackAutoTarget(target, 2);
                        player1.attackAuto();
                    });

                    if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("Cherubi's Multi Turn status did not end despite flinching before using Petal Dance.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The same flinch setup, but numTurns is set to 1, so the disrupted second turn is also the
     * last. The user must end with no MultiTurn status and be confused.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldConfuseTheUserIfDisruptedOnTheSecondTurnWhichIsAlsoTheFinalTurn(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.CHERUBI)
                .moves(AttackRegistry.PETAL_DANCE)
                .build();

        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.AMBIPOM)
                .heldItem(PixelmonItems.kings_rock)
                .moves(AttackRegistry.SPLASH, AttackRegistry.FLING)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{user});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{target});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The first turn is undisrupted, so Petal Dance starts normally and the
                    // MultiTurn status can be adjusted before the flinch turn.
                    controller.takeFullTurn(() -> {
                        player2.attackAutoTarget(target, 1);
                        player1.attackAuto();
                    });

                    StatusBase userMultiTurn = player1.asWrapper().getStatus(StatusType.MultiTurn);
                    if (!(userMultiTurn instanceof MultiTurn)) {
                        return TestResult.failure("Cherubi was not given a Multi Turn status.");
                    }

                    ((MultiTurn) userMultiTurn).numTurns = 1;

                    controller.takeFullTurn(() -> {
                        player2.attackAutoTarget(target, 2);
                        player1.attackAuto();
                    });

                    if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("Cherubi's Multi Turn status did not end despite flinching before using Petal Dance.");
                    }

                    if (!player1.asWrapper().hasStatus(StatusType.Confusion)) {
                        return TestResult.failure("Cherubi's was not confused after being disrupted on the second and final turn of Petal Dance.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The counterpart to the previous test. numTurns is 2, so the flinch lands before the final
     * turn, and the rampage must end without confusing the user.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotConfuseTheUserIfDisruptedOnTheSecondTurnWhichIsNotTheFinalTurn(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.CHERUBI)
                .moves(AttackRegistry.PETAL_DANCE)
                .build();

        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.AMBIPOM)
                .heldItem(PixelmonItems.kings_rock)
                .moves(AttackRegistry.SPLASH, AttackRegistry.FLING)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{user});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{target});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAutoTarget(target, 1);
                        player1.attackAuto();
                    });

                    StatusBase userMultiTurn = player1.asWrapper().getStatus(StatusType.MultiTurn);
                    if (!(userMultiTurn instanceof MultiTurn)) {
                        return TestResult.failure("Cherubi did not have the Multi Turn status from Petal Dance.");
                    }

                    ((MultiTurn) userMultiTurn).numTurns = 2;

                    controller.takeFullTurn(() -> {
                        player2.attackAutoTarget(target, 2);
                        player1.attackAuto();
                    });

                    if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("Cherubi's Multi Turn status did not end despite flinching before using Petal Dance.");
                    }

                    // This check is the only thing that separates this test from the one before
                    // it. A flinch on a turn that is not final must leave Cherubi unconfused.
                    if (player1.asWrapper().hasStatus(StatusType.Confusion)) {
                        return TestResult.failure("Cherubi's was confused when Petal Dance was interrupted before the final turn.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * numTurns is 2 again, but one undisrupted turn using the first number is played before the
     * flinch. That puts the disruption on the third turn, which is the last, so confusion is
     * expected.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldConfuseTheUserIfDisruptedOnTheThirdTurnWhichIsAlsoTheFinalTurn(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.CHERUBI)
                .moves(AttackRegistry.PETAL_DANCE)
                .build();

        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.AMBIPOM)
                .heldItem(PixelmonItems.kings_rock)
                .moves(AttackRegistry.SPLASH, AttackRegistry.FLING)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{user});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{target});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAutoTarget(target, 1);
                        player1.attackAuto();
                    });

                    StatusBase userMultiTurn = player1.asWrapper().getStatus(StatusType.MultiTurn);
                    if (!(userMultiTurn instanceof MultiTurn)) {
                        return TestResult.failure("Cherubi was not given a Multi Turn status.");
                    }

                    ((MultiTurn) userMultiTurn).numTurns = 2;

                    // This extra turn repeats the first choice so that Petal Dance continues and
                    // uses up one of the two remaining turns before the flinch on the next turn.
                    controller.takeFullTurn(() -> {
                        player2.attackAutoTarget(target, 1);
                        player1.attackAuto();
                    });

                    controller.takeFullTurn(() -> {
                        player2.attackAutoTarget(target, 2);
                        player1.attackAuto();
                    });

                    if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("Cherubi's Multi Turn status did not end despite flinching before using Petal Dance.");
                    }

                    if (!player1.asWrapper().hasStatus(StatusType.Confusion)) {
                        return TestResult.failure("Cherubi's was not confused after being disrupted on the third and final turn of Petal Dance.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Outrage against a type immunity. Player2 holds Metapod and Snubbull, and switching to
     * Snubbull on the second turn puts a Fairy type, which Dragon-type moves do not affect, in the
     * path of Outrage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeDisruptedDueToTheTargetBeingImmuneToTheAttack(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.DRATINI)
                .moves(AttackRegistry.OUTRAGE)
                .build();

        Pokemon metapod = helper.createDefaultPokemon(PixelmonSpecies.METAPOD)
                .moves(AttackRegistry.HARDEN)
                .build();

        Pokemon snubbull = helper.createDefaultPokemon(PixelmonSpecies.SNUBBULL)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{user});
        // The switchPokemon(metapod, snubbull) call below takes Metapod off the field, so Metapod
        // is the one battling on the first turn, when only Harden is available to it.
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{metapod, snubbull});

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Metapod only uses Harden, so this first turn lets Outrage start and hand out
                    // MultiTurn without any disruption.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    StatusBase userMultiTurn = player1.asWrapper().getStatus(StatusType.MultiTurn);
                    if (!(userMultiTurn instanceof MultiTurn)) {
                        return TestResult.failure("Dratini was not given a Multi Turn status.");
                    }
                    ((MultiTurn) userMultiTurn).numTurns = 2;

                    controller.takeFullTurn(() -> {
                        // The switch is given before Dratini's attack. The check below expects
                        // Outrage to reach the newly sent-in Snubbull and have no effect, which
                        // should end MultiTurn.
                        player2.switchPokemon(metapod, snubbull);
                        player1.attackAuto();
                    });

                    // If MultiTurn is still present, Outrage either kept going against the immune
                    // target or hit something else; either way the test fails here.
                    if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("Dratini's Multi Turn status did not end despite hitting the Fairy-type Snubbull which is not affected by Dragon-type moves.");
                    }

                    return TestResult.success();
                });
    }
}
