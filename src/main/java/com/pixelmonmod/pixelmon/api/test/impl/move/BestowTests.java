/*
 * Exercises the Bestow move in scripted single battles and checks where held items end up
 * afterwards. Each static test builds two Pokémon through the helper's builder (species, an
 * optional held item, a move list), wraps them as participants, and starts a battle with the same
 * builder chain. It then plays one or more full turns of automatic move submissions and inspects
 * each side's held item through the participant wrapper. The checks run in sequence and return the
 * first failure message, or success if none fires. The cases cover the plain transfer, an occupied
 * target, Substitute, evasion, protection moves, and items the assertions expect never to move:
 * mail, species-bound orbs, plates, drives, memories, Z crystals and Mega Stones.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static test methods and no fields, so every test builds its own Pokémon, participants
 * and battle, and no test reads state left by another.
 */
@BattleTestClass
public class BestowTests {

    /**
     * Baseline case: the user holds an item and the target holds none, and after one turn the item
     * must have left the user and reached the target. Both checks are needed, because the first
     * alone would pass if the item simply vanished, and the second alone would pass if the target
     * gained an item while the user still held one.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTransfersHeldItemToTheTarget(BattleTestHelper helper) {
        // The Bestow user is built with a held item and Bestow as its only move; in every test in
        // this class the Pokémon wrapped as player1 knows Bestow.
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.silk_scarf)
                .moves(AttackRegistry.BESTOW)
                .build();
        // The target holds nothing and knows only Sleep Talk, the same setup most later tests use
        // for their receiving side.
        Pokemon pidove = helper.createDefaultPokemon(PixelmonSpecies.PIDOVE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Participant order matters: player1 is passed first to the battle builder and is always
        // the Bestow user, while player2 is always the receiving side.
        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(pidove);

        // start() yields a future of the battle controller, and thenApply runs the turn and the
        // checks once it completes, so the TestResult becomes the value of the returned future. An
        // exception thrown inside this lambda completes the returned future exceptionally rather
        // than producing a failure result.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            // takeFullTurn receives both sides' move submissions as a callback; the checks below
            // read the battle state after this call returns.
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // hasHeldItem reports presence only, not which item, so this pair of checks confirms
            // that some item moved but not that it was the Silk Scarf.
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should have given its Silk Scarf to the Pidove.");
            }

            if (!player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Pidove should have received a Silk Scarf from the Togetic.");
            }

            // Reached only when neither check above fired, that is, the user ended empty-handed
            // and the target ended holding something.
            return TestResult.success();
        });
    }

    /**
     * The target already holds an item, so the assertions expect Bestow to fail and both sides to
     * keep exactly what they started with.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFailsIfTheTargetHasAHeldItem(BattleTestHelper helper) {
        // The user holds Leftovers and the target an Amulet Coin; two different items are used so
        // a swap between them would be visible in the checks below.
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.leftovers)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon pidove = helper.createDefaultPokemon(PixelmonSpecies.PIDOVE)
                .heldItem(PixelmonItems.amulet_coin)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(pidove);

        // Same battle setup and single turn as the baseline test; only the held items differ.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // Unlike the presence checks elsewhere in this class, this compares the exact item
            // type, so a swap of Leftovers and Amulet Coin would fail here even though both sides
            // would still hold an item.
            if (!player1.asWrapper().getHeldItem().getHeldItemType().equals(EnumHeldItems.leftovers)) {
                return TestResult.failure("The Togetic should have a Leftovers.");
            }

            // The second exact-type check pairs with the first: together they require each side to
            // hold its original item, not merely any item.
            if (!player2.asWrapper().getHeldItem().getHeldItemType().equals(EnumHeldItems.amuletCoin)) {
                return TestResult.failure("The Pidove should have an Amulet Coin.");
            }

            return TestResult.success();
        });
    }

    /**
     * The target's only move is Substitute, and the test expects Bestow not to reach it: the user
     * must keep its Silk Scarf and the Froakie must end without an item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFailsIfTargetIsBehindASubstitute(BattleTestHelper helper) {
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.silk_scarf)
                .moves(AttackRegistry.BESTOW)
                .build();
        // The local variable is named Froakie with a capital letter, unlike the other locals; it
        // is used only to build the second participant.
        Pokemon Froakie = helper.createDefaultPokemon(PixelmonSpecies.FROAKIE)
                .moves(AttackRegistry.SUBSTITUTE)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(Froakie);

        // The user submits first and the target second within the turn, as in the baseline test,
        // and only one turn is played before checking.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // The expected outcome is the reverse of the baseline: the item must still be present
            // on the user and absent on the target.
            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should have its Silk Scarf.");
            }

            // A Froakie holding an item here would mean the transfer reached it despite the
            // Substitute, which this check reports as a failure.
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Froakie shouldn't have an item.");
            }

            return TestResult.success();
        });
    }

    /**
     * The Staryu uses Minimize over three turns before the check, and the test expects the
     * transfer to happen anyway. The Togetic knows both Bestow and Sleep Talk, and the argument to
     * attackAutoTarget is 2 for the first two turns and 1 for the third.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBestowBypassesAccuracyChecks(BattleTestHelper helper) {
        // Two moves are given here, unlike most tests, so the Togetic's submission on each turn is
        // chosen through attackAutoTarget rather than attackAuto.
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.silk_scarf)
                .moves(AttackRegistry.BESTOW, AttackRegistry.SLEEP_TALK)
                .build();
        // The Staryu holds no item, so any item found on it after the third turn came from the
        // Togetic.
        Pokemon staryu = helper.createDefaultPokemon(PixelmonSpecies.STARYU)
                .moves(AttackRegistry.MINIMIZE)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(staryu);

        // Same battle setup as the other tests, but three full turns are played inside this one
        // lambda before any check runs.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            // In each of these turns the Staryu's submission comes before the Togetic's, the
            // reverse of the baseline test's order.
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAutoTarget(2);
            });
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAutoTarget(2);
            });
            // Only after this third turn is the item inspected; state between turns is never
            // checked, so the test cannot tell on which of the three turns the scarf moved, only
            // that it did by the end.
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAutoTarget(1);
            });

            // Same two presence checks as the baseline, applied after three turns instead of one.
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should have given its Silk Scarf to the Staryu.");
            }

            if (!player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Staryu should have received a Silk Scarf from the Togetic.");
            }

            return TestResult.success();
        });
    }

    /**
     * The target's only move is Detect, and the test expects the transfer to go through
     * regardless, so the assertions are the same as in the baseline case.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIsNotBlockedByProtectMoves(BattleTestHelper helper) {
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.silk_scarf)
                .moves(AttackRegistry.BESTOW)
                .build();
        // The Mienfoo starts without an item; in the later tests it serves as the receiving side
        // whose species has no tie to the bestowed item.
        Pokemon mienfoo = helper.createDefaultPokemon(PixelmonSpecies.MIENFOO)
                .moves(AttackRegistry.DETECT)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(mienfoo);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            // From this test on, the target's submission is always made before the user's within
            // the turn.
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            // The Togetic must end empty-handed and the Mienfoo holding something, matching the
            // baseline outcome.
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should have given its Silk Scarf to the Mienfoo.");
            }

            if (!player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Mienfoo should have received a Silk Scarf from the Togetic.");
            }

            return TestResult.success();
        });
    }

    /**
     * The target's only move is Crafty Shield, and the expected outcome is the opposite of the
     * Detect test: the scarf must stay with the Togetic and the Magearna must end without an item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIsBlockedByCraftyShield(BattleTestHelper helper) {
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.silk_scarf)
                .moves(AttackRegistry.BESTOW)
                .build();
        // The Magearna holds no item, so the second check below fails only if the scarf reached
        // it.
        Pokemon magearna = helper.createDefaultPokemon(PixelmonSpecies.MAGEARNA)
                .moves(AttackRegistry.CRAFTY_SHIELD)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(magearna);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            // The failure messages here describe the blocked transfer; the checks themselves are
            // the same presence tests used by every "should fail" case in this class.
            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should not have given its Silk Scarf to the Magearna.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Magearna should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * The user holds a Pokémail item, and the test expects Bestow to leave it with the user and
     * give the target nothing.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailIfTheUserHoldsMail(BattleTestHelper helper) {
        // The held item is a mail item; the target is the item-less Mienfoo with Sleep Talk.
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.pokemail_air)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon mienfoo = helper.createDefaultPokemon(PixelmonSpecies.MIENFOO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(mienfoo);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            // Both checks use presence only, which suffices here because the Mienfoo starts with
            // nothing and the Togetic starts with only the mail.
            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should have kept its Pok\u00e9mail Air.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Mienfoo should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * Giratina is the user and holds the Griseous Orb, and the test expects the orb to stay with
     * it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailWithGriseousOrbIfGiratinaIsTheUser(BattleTestHelper helper) {
        // Paired with the next test, this covers Giratina on the giving side; the next one puts it
        // on the receiving side with the same orb.
        Pokemon giratina = helper.createDefaultPokemon(PixelmonSpecies.GIRATINA)
                .heldItem(PixelmonItems.griseous_orb)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon mienfoo = helper.createDefaultPokemon(PixelmonSpecies.MIENFOO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(giratina);
        TestParticipant player2 = helper.createParticipant(mienfoo);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            // A Giratina without an item after the turn means the orb left it, which this test
            // treats as a failure.
            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Giratina should have kept its Griseous Orb.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Mienfoo should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * Here the Togetic holds the Griseous Orb and the Giratina is the target, and the test still
     * expects the orb to stay with the Togetic.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailWithGriseousOrbIfGiratinaIsTheTarget(BattleTestHelper helper) {
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.griseous_orb)
                .moves(AttackRegistry.BESTOW)
                .build();
        // The receiving Giratina starts with no item and knows only Sleep Talk, so the only item
        // in play is the user's orb.
        Pokemon giratina = helper.createDefaultPokemon(PixelmonSpecies.GIRATINA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(giratina);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should have kept its Griseous Orb.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Giratina should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * Arceus is the user and holds the Dread Plate, and the test expects the plate to stay with
     * it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailWithPlatesIfArceusIsTheUser(BattleTestHelper helper) {
        // Any plate would fit the case the failure message describes; the Dread Plate is the one
        // this test uses.
        Pokemon arceus = helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .heldItem(PixelmonItems.dread_plate)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon mienfoo = helper.createDefaultPokemon(PixelmonSpecies.MIENFOO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(arceus);
        TestParticipant player2 = helper.createParticipant(mienfoo);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Arceus should have kept its Plate.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Mienfoo should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * The mirror of the previous test: a Togetic holds the same plate and Arceus is the target,
     * and the plate must still stay with the user.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailWithPlatesIfArceusIsTheTarget(BattleTestHelper helper) {
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.dread_plate)
                .moves(AttackRegistry.BESTOW)
                .build();
        // The Arceus here starts without an item, so only the check on the Togetic and the absence
        // check on the Arceus decide the result.
        Pokemon arceus = helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(arceus);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should have kept its Plate.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Arceus should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * Genesect is the user and holds the Shock Drive, and the test expects the drive to stay with
     * it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailWithDrivesIfGenesectIsTheUser(BattleTestHelper helper) {
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .heldItem(PixelmonItems.shock_drive)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon mienfoo = helper.createDefaultPokemon(PixelmonSpecies.MIENFOO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(genesect);
        TestParticipant player2 = helper.createParticipant(mienfoo);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Genesect should have kept its Drive.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Mienfoo should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * The mirror case with the drive held by a Togetic and Genesect as the target; the assertions
     * expect the same outcome, the drive staying with the user.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailWithDrivesIfGenesectIsTheTarget(BattleTestHelper helper) {
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.shock_drive)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(genesect);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should have kept its Drive.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Genesect should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * The user holds a Z crystal and uses Bestow normally, and the test expects the crystal to
     * stay with the user.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailIfTheUserHoldsAZCrystal(BattleTestHelper helper) {
        // The crystal here is Darkinium Z; the Genesect is reused only as an item-less target
        // knowing Sleep Talk, with no drive involved.
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.darkinium_z)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(genesect);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should have kept its Z Crystal.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Genesect should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * The user holds Normalium Z and calls useZMove before submitting Bestow. The test expects the
     * Z version of the move to raise Speed while the crystal still stays with the user.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIfUsedAsZBestowSpeedIsRaisedButItStillFails(BattleTestHelper helper) {
        // Normalium Z is chosen here, while the previous test used Darkinium Z without calling
        // useZMove.
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.normalium_z)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(genesect);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // useZMove is called before attackAuto inside the same submission callback, so the
                // Z request is registered before the move choice for this turn.
                player1.useZMove();
                player2.attackAuto();
                player1.attackAuto();
            });

            // The check requires the Speed stage to equal exactly 2, so a raise of one stage, or
            // of more than two, fails. This holds only if the stage was 0 when the turn began, and
            // nothing in this test sets it.
            if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
                return TestResult.failure("The Togetic's Speed should have been raised by two stages.");
            }

            // The Speed check runs first, so when both the Speed stage and the item transfer are
            // wrong, only the Speed message is reported.
            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should have kept its Z Crystal.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Genesect should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * The user is an Audino holding Audinite, and the test expects the stone to stay with it; the
     * Arceus target has no item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailIfTheUserCouldUseItsHeldMegaStone(BattleTestHelper helper) {
        // This case covers the user's side; the next test covers a target matching the stone while
        // the user does not.
        Pokemon audino = helper.createDefaultPokemon(PixelmonSpecies.AUDINO)
                .heldItem(PixelmonItems.audinite)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon arceus = helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(audino);
        TestParticipant player2 = helper.createParticipant(arceus);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Audino should have kept its Audinite.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Arceus should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * A Togetic gives Medichamite to a Medicham, and the test expects the stone to stay with the
     * Togetic.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailIfTheTargetCouldUseTheUsersHeldMegaStone(BattleTestHelper helper) {
        // Medichamite is used in this test and the next; only the target's species differs between
        // them.
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.medichamite)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon medicham = helper.createDefaultPokemon(PixelmonSpecies.MEDICHAM)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(medicham);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should have kept its Medichamite.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Medicham should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * Control case for the previous test: the same Medichamite from the same Togetic goes to a
     * Mienfoo, and here the transfer must succeed. Since only the target's species changed, the
     * two tests together show that the target's species decides the outcome.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedIfNeitherTheTargetOrUserCanUseTheMegaStone(BattleTestHelper helper) {
        // Held item and user are identical to the previous test, which is what makes the
        // comparison meaningful.
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.medichamite)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon mienfoo = helper.createDefaultPokemon(PixelmonSpecies.MIENFOO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(mienfoo);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            // The checks are the reverse of the previous test: the Togetic must end empty-handed
            // and the Mienfoo must hold an item.
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should not have a held item.");
            }

            if (!player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Mienfoo should have Medichamite.");
            }

            return TestResult.success();
        });
    }

    /**
     * An Audino gives the Red Orb to a Groudon, and the test expects the orb to stay with the
     * Audino.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailIfTheTargetCouldUseTheUsersHeldColoredOrb(BattleTestHelper helper) {
        Pokemon audino = helper.createDefaultPokemon(PixelmonSpecies.AUDINO)
                .heldItem(PixelmonItems.red_orb)
                .moves(AttackRegistry.BESTOW)
                .build();
        // The Groudon is the receiving side here; in the next test it becomes the user holding the
        // same orb.
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(audino);
        TestParticipant player2 = helper.createParticipant(groudon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Audino should have kept its Red Orb.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Groudon should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * The Groudon is the user and holds the Red Orb, and the test expects the orb to stay with it;
     * the Medicham target is only an item-less receiver here.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailIfTheUserCouldUseTheUsersHeldColoredOrb(BattleTestHelper helper) {
        // The same Red Orb as the previous test, now held by the Groudon.
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .heldItem(PixelmonItems.red_orb)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon medicham = helper.createDefaultPokemon(PixelmonSpecies.MEDICHAM)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(groudon);
        TestParticipant player2 = helper.createParticipant(medicham);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Groudon should have kept its Red Orb.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Medicham should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * Control case: the Red Orb goes from a Togetic to a Mienfoo, and the transfer must succeed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedIfNeitherTheTargetOrUserCanUseTheColoredOrb(BattleTestHelper helper) {
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.red_orb)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon mienfoo = helper.createDefaultPokemon(PixelmonSpecies.MIENFOO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(mienfoo);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should not have a held item.");
            }

            if (!player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Mienfoo should have a Red Orb.");
            }

            return TestResult.success();
        });
    }

    /**
     * The Red Orb goes to a Kyogre, and the test expects the transfer to succeed. A target whose
     * species is tied to a different orb does not block this one.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedIfNeitherPokemonCanUseTheColoredOrbButCouldUseADifferentOrb(BattleTestHelper helper) {
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.red_orb)
                .moves(AttackRegistry.BESTOW)
                .build();
        // The Kyogre starts without an item and knows only Sleep Talk, like the other receiving
        // sides.
        Pokemon kyogre = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(kyogre);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should not have a held item.");
            }

            // Only presence is checked, so the Red Orb itself is not verified by name; any item on
            // the Kyogre would pass.
            if (!player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Kyogre should have a Red Orb.");
            }

            return TestResult.success();
        });
    }

    /**
     * An Audino gives the Fairy Memory to a Silvally, and the test expects the memory to stay with
     * the Audino.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailIfTheTargetCouldUseTheUsersHeldMemory(BattleTestHelper helper) {
        Pokemon audino = helper.createDefaultPokemon(PixelmonSpecies.AUDINO)
                .heldItem(PixelmonItems.fairy_memory)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon silvally = helper.createDefaultPokemon(PixelmonSpecies.SILVALLY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(audino);
        TestParticipant player2 = helper.createParticipant(silvally);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Audino should have kept its Memory.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Silvally should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * The Silvally is the user and holds the Fairy Memory, and the test expects the memory to stay
     * with it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailIfTheUserCouldUseTheUsersHeldMemory(BattleTestHelper helper) {
        // The same Fairy Memory as the previous test, now on the Silvally, so the two tests cover
        // both sides of the transfer.
        Pokemon silvally = helper.createDefaultPokemon(PixelmonSpecies.SILVALLY)
                .heldItem(PixelmonItems.fairy_memory)
                .moves(AttackRegistry.BESTOW)
                .build();
        Pokemon medicham = helper.createDefaultPokemon(PixelmonSpecies.MEDICHAM)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(silvally);
        TestParticipant player2 = helper.createParticipant(medicham);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Silvally should have kept its Memory.");
            }

            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Medicham should not have a held item.");
            }

            return TestResult.success();
        });
    }

    /**
     * Control case: the Fairy Memory goes from a Togetic to a Mienfoo, and the transfer must
     * succeed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedIfNeitherTheTargetOrUserCanUseTheMemory(BattleTestHelper helper) {
        Pokemon togetic = helper.createDefaultPokemon(PixelmonSpecies.TOGETIC)
                .heldItem(PixelmonItems.fairy_memory)
                .moves(AttackRegistry.BESTOW)
                .build();
        // The Mienfoo starts without an item, so an item found on it after the turn can only be
        // the bestowed memory.
        Pokemon mienfoo = helper.createDefaultPokemon(PixelmonSpecies.MIENFOO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(togetic);
        TestParticipant player2 = helper.createParticipant(mienfoo);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            // As in the other success cases, the user must end empty-handed first; the receiver
            // check runs only if that passes.
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Togetic should not have a held item.");
            }

            if (!player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Mienfoo should have a Memory.");
            }

            return TestResult.success();
        });
    }
}
