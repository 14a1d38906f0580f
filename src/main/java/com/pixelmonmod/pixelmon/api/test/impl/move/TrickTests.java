/*
 * Battle tests for the move Trick, each pitting a Mew that knows only Trick against an opponent
 * and checking which side holds an item after one turn. Every method takes the same path: build
 * the Pokemon with the helper's builder, wrap them in TestParticipant objects, build a battle with
 * forceChance, start it, and in thenApply run one full turn and then inspect held items through
 * each participant's wrapper. The checks run in order, and the first one that fails returns a
 * TestResult failure with its message; if none fails, the method returns success. The cases cover
 * a plain swap, items tied to a species, mega stones, Substitute, Sticky Hold, mail, Z-Crystals
 * and a Z-powered Trick. Each species-tied case comes as a take and give pair on the owning
 * species, followed by the same pair against a Psyduck.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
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
 * Holds only static test methods, each taking a BattleTestHelper and returning a CompletableFuture
 * of TestResult. The class has no fields, so each test builds its own Pokemon, participants and
 * battle, and nothing passes from one test to another through this class.
 */
@BattleTestClass
public class TrickTests {

    /**
     * The plain swap: both sides start with different items, so after Trick each should hold the
     * other's. This is the only test that checks which item is held rather than only whether one
     * is held.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldExchangeTheUsersAndTargetsItems(BattleTestHelper helper) {
        // Mew starts with Leftovers, and the Purugly check later compares against
        // EnumHeldItems.leftovers. If this item changes, that comparison has to change with it.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.leftovers)
                .moves(AttackRegistry.TRICK)
                .build();

        // Purugly holds the berry that Mew should end up with. The Mew check only calls isBerry,
        // so any berry here would pass, not just the Sitrus Berry.
        Pokemon purugly = helper.createDefaultPokemon(PixelmonSpecies.PURUGLY)
                .ability(AbilityRegistry.DEFIANT)
                .heldItem(PixelmonItems.sitrus_berry)
                .moves(AttackRegistry.REST)
                .build();

        // Each participant wraps a single Pokemon here, which is what setupSingleBattleBuilder is
        // given.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(purugly);
        // forceChance is set on the builder before start. start's future completes with the
        // controller, and thenApply runs the turn and the checks only after that, so the future
        // this method returns carries the TestResult.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // takeFullTurn receives a runnable in which both participants choose their
                    // actions. The checks after it read the state that the whole turn left behind.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should have the Purugly's Sitrus Berry
                    if (!player1.asWrapper().getHeldItem().isBerry()) {
                        // Reached when Mew's item is not a berry, for example when it still holds
                        // its Leftovers because no swap happened. Returning here skips the Purugly
                        // check.
                        return TestResult.failure("The Mew should have the Purugly's Sitrus Berry.");
                    }

                    // The Purugly should have the Mew's Leftovers.
                    if (!player2.asWrapper().getHeldItem().getHeldItemType().equals(EnumHeldItems.leftovers)) {
                        // Compares the held item's type, so Purugly fails this check if it still
                        // holds the berry or holds anything other than Leftovers.
                        return TestResult.failure("The Purugly should have the Mew's Leftovers.");
                    }

                    // Reached only when Mew holds a berry and Purugly holds Leftovers.
                    return TestResult.success();
                });
    }

    /**
     * Arceus holds a plate and Mew holds nothing, and the test expects Trick to leave the plate
     * where it is. Because Mew starts empty, any item on Mew after the turn can only have come
     * from Arceus.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotTakePlatesFromArceus(BattleTestHelper helper) {
        // No heldItem call, so Mew starts the turn with an empty hand.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Arceus's only move is Swords Dance, so its own action has nothing to do with items and
        // the result depends on Trick alone.
        Pokemon arceus = helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .heldItem(PixelmonItems.flame_plate)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(arceus);
        // Same setup sequence as the swap test: single battle, forceChance, start, then one turn
        // inside thenApply.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Both sides act in one turn, and the checks below run after that turn.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should have no item
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew began empty, so hasHeldItem being true here means the plate moved to
                        // it.
                        return TestResult.failure("The Mew should not have an item.");
                    }

                    // The Arceus should still have its Flame Plate.
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Only presence is checked. In this setup the plate is the only item in
                        // play, so presence on Arceus means it kept the plate.
                        return TestResult.failure("The Arceus should still have its Flame Plate.");
                    }

                    // Both hands are as expected: Mew is empty and Arceus still holds an item.
                    return TestResult.success();
                });
    }

    /**
     * The reverse of the previous case: Mew offers a plate to an empty-handed Arceus, and the test
     * expects the transfer to be refused.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotGivePlatesToArceus(BattleTestHelper helper) {
        // The Fist Plate is the only item in this battle, so the checks below can track it by
        // presence alone.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.fist_plate)
                .moves(AttackRegistry.TRICK)
                .build();

        // No held item, so any item Arceus holds after the turn must be Mew's plate.
        Pokemon arceus = helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        // Participants are created in the same order as in the other tests, with the Trick user as
        // player1.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(arceus);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn in which Mew uses Trick and Arceus uses Swords Dance.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should still have its Fist Plate
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew losing its plate means the transfer went through, which this test
                        // treats as a failure.
                        return TestResult.failure("The Mew should not have given its Fist Plate to Arceus.");
                    }

                    // The Arceus should be holding nothing
                    if (player2.asWrapper().hasHeldItem()) {
                        // Checked only after Mew is confirmed to still hold the plate, so this
                        // catches any item appearing on Arceus.
                        return TestResult.failure("The Arceus should not have a held item.");
                    }

                    // Reached only when the plate stayed with Mew and Arceus stayed empty.
                    return TestResult.success();
                });
    }

    /**
     * The counterpart to the Arceus take test: the holder is a Psyduck instead of an Arceus, and
     * the plate is expected to move, so the block is tied to the holder's species.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInRemovingAPlateIfTheTargetIsNotArceus(
            BattleTestHelper helper) {
        // Mew starts empty so that receiving the plate shows up as hasHeldItem turning true.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Psyduck knows only Tail Whip, which does not involve items, and holds the Splash Plate
        // that Trick should take.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .heldItem(PixelmonItems.splash_plate)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // Single-Pokemon participants, as in every test except the Booster Energy double battle.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // After this turn, the swap is expected to have left Mew holding the plate and
                    // Psyduck holding nothing.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should now have the Splash Plate
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew still being empty means Trick did not take the plate from a
                        // non-Arceus holder.
                        return TestResult.failure("The Mew should have received the Psyduck's Splash Plate.");
                    }

                    // The Psyduck should not be holding anything
                    if (player2.asWrapper().hasHeldItem()) {
                        // With Mew confirmed to hold an item, Psyduck still holding one would mean
                        // the plate was copied or not removed.
                        return TestResult.failure("The Psyduck should not have a held item.");
                    }

                    // Success means the plate moved from Psyduck to Mew.
                    return TestResult.success();
                });
    }

    /**
     * Mew gives a plate to an empty-handed Psyduck. This is the counterpart to the Arceus give
     * test, and here the transfer is expected to work.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInGivingAPlateIfTheTargetIsNotArceus(
            BattleTestHelper helper) {
        // The Mind Plate is Mew's only item, and after the turn it should be Psyduck's.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.mind_plate)
                .moves(AttackRegistry.TRICK)
                .build();

        // Psyduck starts empty so that receiving the plate can be checked by presence.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // player1 holds the Trick user and player2 its target, matching how the checks read them.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the plate should move from Mew to Psyduck.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not be holding an item
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew still holding an item means the plate did not leave it.
                        return TestResult.failure("The Mew should have given its Mind Plate to Psyduck.");
                    }

                    // The Psyduck should now have the Mind Plate
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Psyduck being empty after Mew was emptied would mean the plate was lost
                        // instead of moved.
                        return TestResult.failure("The Psyduck should have a held item.");
                    }

                    // Success requires both halves of the transfer.
                    return TestResult.success();
                });
    }

    /**
     * Psyduck is given the Multitype ability along with a plate, and the test still expects Trick
     * to take the plate. Compared with the Arceus test, this ties the block to the species rather
     * than to the ability.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInRemovingItemsIfTheTargetHasMultitype(
            BattleTestHelper helper) {
        // An empty-handed Mew, so that receiving the plate can be checked by presence.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Multitype is set with ability on a species other than Arceus, which is the point of this
        // case.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .ability(AbilityRegistry.MULTITYPE)
                .heldItem(PixelmonItems.splash_plate)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // Participants built the same way as in the plain Psyduck plate test, so the ability is
        // the only difference between the two.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which Trick should ignore Multitype and take the plate.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should now have the Splash Plate
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Failing here would mean Multitype alone blocked the plate from being
                        // taken.
                        return TestResult.failure("The Mew should have received the Psyduck's Splash Plate.");
                    }

                    // The Psyduck should not be holding anything
                    if (player2.asWrapper().hasHeldItem()) {
                        // Psyduck must end up empty, which confirms the plate moved rather than
                        // being duplicated.
                        return TestResult.failure("The Psyduck should not have a held item.");
                    }

                    // Passing both checks shows Multitype on a non-Arceus holder does not stop the
                    // swap.
                    return TestResult.success();
                });
    }

    /**
     * The give version of the Multitype case: Mew hands a plate to a Psyduck that has Multitype,
     * and the transfer is expected to succeed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInGivingItemsIfTheTargetHasMultitype(
            BattleTestHelper helper) {
        // Mew holds the plate that should end up with Psyduck.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.mind_plate)
                .moves(AttackRegistry.TRICK)
                .build();

        // Psyduck has Multitype but no item, so its hand after the turn shows whether it received
        // the plate.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .ability(AbilityRegistry.MULTITYPE)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // Same participant order as the other tests, with the Trick user as player1.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the plate should reach a Multitype Psyduck.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not be holding an item
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew still holding the plate means Multitype on the target blocked the
                        // give.
                        return TestResult.failure("The Mew should have given its Mind Plate to Psyduck.");
                    }

                    // The Psyduck should now have the Mind Plate
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Psyduck must now hold an item for the transfer to count as complete.
                        return TestResult.failure("The Psyduck should have a held item.");
                    }

                    // Success means giving a plate is unaffected by the receiver's Multitype when
                    // it is not an Arceus.
                    return TestResult.success();
                });
    }

    /**
     * The Griseous Orb take case: Giratina holds the orb, and the test expects Trick not to remove
     * it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotTakeGriseousOrbFromGiratina(BattleTestHelper helper) {
        // An empty-handed Mew, so any item it holds afterwards can only be Giratina's orb.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Giratina knows only Swords Dance, leaving Trick as the only action that involves items.
        Pokemon giratina = helper.createDefaultPokemon(PixelmonSpecies.GIRATINA)
                .heldItem(PixelmonItems.griseous_orb)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        // Participant setup matches the plate tests, with only the species and item changed.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(giratina);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn with both sides acting.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should have no item
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew holding anything means the orb was taken from Giratina.
                        return TestResult.failure("The Mew should not have an item.");
                    }

                    // The Giratina should still have its Griseous Orb
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Giratina losing its item means the swap went through, which this test
                        // treats as a failure.
                        return TestResult.failure("The Giratina should still have its Griseous Orb.");
                    }

                    // Success means the orb stayed with Giratina and Mew stayed empty.
                    return TestResult.success();
                });
    }

    /**
     * Mew offers the Griseous Orb to an empty-handed Giratina, and the test expects the transfer
     * to be refused.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotGiveGriseousOrbToGiratina(BattleTestHelper helper) {
        // The orb starts on Mew, the reverse of the take test.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.griseous_orb)
                .moves(AttackRegistry.TRICK)
                .build();

        // Giratina knows only Defog here, in place of the Swords Dance used in the take test.
        Pokemon giratina = helper.createDefaultPokemon(PixelmonSpecies.GIRATINA)
                .moves(AttackRegistry.DEFOG)
                .build();

        // Trick user as player1 and Giratina as player2.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(giratina);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Both sides act in the same turn before the checks.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should still have its Griseous Orb
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew losing the orb means it was handed to Giratina, which this test
                        // treats as a failure.
                        return TestResult.failure("The Mew should not have given its Griseous Orb to Giratina.");
                    }

                    // The Giratina should be holding nothing
                    if (player2.asWrapper().hasHeldItem()) {
                        // Giratina must stay empty, because the orb is the only item in this
                        // battle.
                        return TestResult.failure("The Giratina should not have a held item.");
                    }

                    // Success means the orb never left Mew.
                    return TestResult.success();
                });
    }

    /**
     * The control for the Giratina take test: a Psyduck holds the orb, and Trick is expected to
     * take it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInRemovingAGriseousOrbIfTheTargetIsNotGiratina(
            BattleTestHelper helper) {
        // Mew starts empty so that receiving the orb flips hasHeldItem to true.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Psyduck holds the orb and knows only Tail Whip.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .heldItem(PixelmonItems.griseous_orb)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // Same participant wiring as the other Psyduck control tests.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the orb should move to Mew.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should now have the Griseous Orb
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew still being empty means the orb was held back even though the holder
                        // is not Giratina.
                        return TestResult.failure("The Mew should have received the Psyduck's Griseous Orb.");
                    }

                    // The Psyduck should not be holding anything
                    if (player2.asWrapper().hasHeldItem()) {
                        // With Mew now holding the orb, Psyduck must hold nothing.
                        return TestResult.failure("The Psyduck should not have a held item.");
                    }

                    // Success means the orb moved from Psyduck to Mew.
                    return TestResult.success();
                });
    }

    /**
     * Mew gives the Griseous Orb to an empty-handed Psyduck, and the transfer is expected to
     * succeed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInGivingAGriseousOrbIfTheTargetIsNotGiratina(
            BattleTestHelper helper) {
        // The orb is Mew's only item, and it should end up with Psyduck.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.griseous_orb)
                .moves(AttackRegistry.TRICK)
                .build();

        // Psyduck starts empty, so holding anything afterwards means it received the orb.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // Trick user first, receiver second, as the checks expect.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the orb should pass to Psyduck.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should now not have a held item
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew still holding an item means the give did not happen.
                        return TestResult.failure("The Mew should have given its Griseous Orb to Psyduck.");
                    }

                    // The Psyduck should now have the Griseous Orb
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Psyduck must hold the orb now, or the item went missing during the turn.
                        return TestResult.failure("The Psyduck should have a held item.");
                    }

                    // Success means the orb moved from Mew to Psyduck.
                    return TestResult.success();
                });
    }

    /**
     * The drive take case: Genesect holds a Douse Drive, and Trick is expected to leave it there.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotTakeDrivesFromGenesect(BattleTestHelper helper) {
        // An empty-handed Mew whose hand after the turn shows whether the drive was taken.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Genesect knows only Shift Gear, a move that does not involve items.
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .heldItem(PixelmonItems.douse_drive)
                .moves(AttackRegistry.SHIFT_GEAR)
                .build();

        // Standard single-battle participant setup.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(genesect);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn in which Mew uses Trick and Genesect uses Shift Gear.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should have no item
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew holding an item means the drive was taken from Genesect.
                        return TestResult.failure("The Mew should not have an item.");
                    }

                    // The Genesect should still have its Douse Drive
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Genesect must still hold an item, which can only be its own drive.
                        return TestResult.failure("The Genesect should still have its Douse Drive.");
                    }

                    // Success means the drive stayed with Genesect.
                    return TestResult.success();
                });
    }

    /**
     * Mew offers a Douse Drive to an empty-handed Genesect, and the test expects the transfer to
     * be refused.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotGiveDrivesToGenesect(BattleTestHelper helper) {
        // The drive starts on Mew, mirroring the take case.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.douse_drive)
                .moves(AttackRegistry.TRICK)
                .build();

        // Unlike the take case, this Genesect's ability is set explicitly to Download.
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .ability(AbilityRegistry.DOWNLOAD)
                .moves(AttackRegistry.SHIFT_GEAR)
                .build();

        // Trick user as player1 and Genesect as player2.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(genesect);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Both sides act in one turn before the item checks.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should still have its Douse Drive
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew losing the drive means it reached Genesect, which this test treats
                        // as a failure.
                        return TestResult.failure("The Mew should not have given its Douse Drive to Genesect.");
                    }

                    // The Genesect should be holding nothing
                    if (player2.asWrapper().hasHeldItem()) {
                        // Genesect must stay empty, because the drive is the only item in play.
                        return TestResult.failure("The Genesect should not have a held item.");
                    }

                    // Success means the drive stayed with Mew.
                    return TestResult.success();
                });
    }

    /**
     * The control for the Genesect take test: Psyduck holds a Douse Drive, and Trick is expected
     * to take it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInRemovingADriveIfTheTargetIsNotGenesect(
            BattleTestHelper helper) {
        // Mew starts empty so that receiving the drive can be checked by presence.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Psyduck holds the drive and knows only Tail Whip.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .heldItem(PixelmonItems.douse_drive)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // Same participant wiring as the other control tests.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the drive should move to Mew.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should now have the Douse Drive
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew still being empty means the drive was blocked from a non-Genesect
                        // holder.
                        return TestResult.failure("The Mew should have received the Psyduck's Douse Drive.");
                    }

                    // The Psyduck should not be holding anything
                    if (player2.asWrapper().hasHeldItem()) {
                        // Psyduck must be left empty once Mew holds the drive.
                        return TestResult.failure("The Psyduck should not have a held item.");
                    }

                    // Success means the drive changed hands.
                    return TestResult.success();
                });
    }

    /**
     * Mew gives a drive to an empty-handed Psyduck, and the transfer is expected to succeed. This
     * test uses a Chill Drive rather than a Douse Drive, but the checks only test presence, so
     * which drive is used does not change the assertions.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInGivingADriveIfTheTargetIsNotGenesect(
            BattleTestHelper helper) {
        // The Chill Drive is Mew's only item.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.chill_drive)
                .moves(AttackRegistry.TRICK)
                .build();

        // Psyduck starts empty, so holding an item afterwards means it received the drive.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // Trick user first, receiver second.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the drive should pass to Psyduck.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not be holding an item
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew still holding the drive means the give failed.
                        return TestResult.failure("The Mew should have given its Chill Drive to Psyduck.");
                    }

                    // The Psyduck should now have the Chill Drive
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Psyduck must hold the drive, or the item was lost during the turn.
                        return TestResult.failure("The Psyduck should have a held item.");
                    }

                    // Success means the drive moved from Mew to Psyduck.
                    return TestResult.success();
                });
    }

    /**
     * A mega stone held by the species it matches: Scizor holds Scizorite, and Trick is expected
     * to fail. The next test keeps Scizor and its move but changes only the stone.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotTakeCorrectlyHeldMegaStones(BattleTestHelper helper) {
        // An empty-handed Mew, so any item it holds afterwards came from Scizor.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Scizorite on a Scizor is the matching pair this case depends on.
        Pokemon scizor = helper.createDefaultPokemon(PixelmonSpecies.SCIZOR)
                .heldItem(PixelmonItems.scizorite)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        // Standard single-battle participants.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(scizor);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn in which Mew uses Trick and Scizor uses Swords Dance.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should have no item
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew holding anything means it took the Scizorite, which this test treats
                        // as a failure.
                        return TestResult.failure("The Mew should not have an item.");
                    }

                    // The Scizor should still have its Scizorite
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Scizor must still hold an item, which here can only be its Scizorite.
                        return TestResult.failure("The Scizor should still have its Scizorite.");
                    }

                    // Success means the matched stone stayed with Scizor.
                    return TestResult.success();
                });
    }

    /**
     * The same Scizor now holds Audinite, a stone that does not match it, and Trick is expected to
     * take it. Together with the previous test, this ties the block to whether the stone matches
     * its holder.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldTakeIncorrectlyHeldMegaStones(BattleTestHelper helper) {
        // Mew starts empty so that receiving the stone can be checked by presence.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Audinite on a Scizor, the mismatch that should let Trick work.
        Pokemon scizor = helper.createDefaultPokemon(PixelmonSpecies.SCIZOR)
                .heldItem(PixelmonItems.audinite)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        // Participant setup identical to the Scizorite test.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(scizor);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the mismatched stone should move to Mew.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should now have the Audinite
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew still being empty means even the mismatched stone was held back.
                        return TestResult.failure("The Mew should have received the Scizor's Audinite.");
                    }

                    // The Scizor should not be holding anything
                    if (player2.asWrapper().hasHeldItem()) {
                        // Scizor must end up empty once Mew holds the stone.
                        return TestResult.failure("The Scizor should not have a held item.");
                    }

                    // Success means the mismatched stone moved to Mew.
                    return TestResult.success();
                });
    }

    /**
     * Cobalion's only move is Substitute, and Trick is expected to fail against it. Both moves are
     * chosen in the same turn, and the assertions expect the substitute to block the swap.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailAgainstAPokemonBehindASubstitute(
            BattleTestHelper helper) {
        // Mew starts empty, so holding an item afterwards would mean it got through to Cobalion's
        // Leftovers.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Cobalion holds Leftovers and knows only Substitute.
        Pokemon cobalion = helper.createDefaultPokemon(PixelmonSpecies.COBALION)
                .heldItem(PixelmonItems.leftovers)
                .moves(AttackRegistry.SUBSTITUTE)
                .build();

        // Standard single-battle participants.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(cobalion);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Mew's Trick and Cobalion's Substitute are both chosen in this one turn.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not have received the Leftovers
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew holding the Leftovers means Trick went through despite Substitute.
                        return TestResult.failure("The Mew should not have received the Cobalion's Leftovers.");
                    }

                    // The Cobalion should still have its Leftovers
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Cobalion must still hold an item, which here can only be its Leftovers.
                        return TestResult.failure("The Cobalion should have a held item.");
                    }

                    // Success means the substitute kept the swap from happening.
                    return TestResult.success();
                });
    }

    /**
     * Swalot has Sticky Hold and holds Leftovers, and Trick is expected to fail. This case depends
     * on the ability, where most other failing cases depend on the item or the species.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailAgainstAPokemonWithTheStickyHoldsAbility(
            BattleTestHelper helper) {
        // An empty-handed Mew, so any item it gains came from Swalot.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // The ability is set explicitly to Sticky Hold, with Stockpile as the only move.
        Pokemon swalot = helper.createDefaultPokemon(PixelmonSpecies.SWALOT)
                .ability(AbilityRegistry.STICKY_HOLD)
                .heldItem(PixelmonItems.leftovers)
                .moves(AttackRegistry.STOCKPILE)
                .build();

        // Standard single-battle participants.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(swalot);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn with Trick against Stockpile.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not have received the Leftovers
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew holding the Leftovers means Sticky Hold did not stop Trick.
                        return TestResult.failure("The Mew should not have received the Swalot's Leftovers.");
                    }

                    // The Swalot should still have its Leftovers
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Swalot must still hold an item, which here can only be its Leftovers.
                        return TestResult.failure("The Swalot should have a held item.");
                    }

                    // Success means Sticky Hold kept the item on Swalot.
                    return TestResult.success();
                });
    }

    /**
     * The target holds mail, and Trick is expected to fail. The next test puts the mail on the
     * user instead.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailAgainstAPokemonHoldingMail(
            BattleTestHelper helper) {
        // Mew starts empty so that the checks can track the mail by presence.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Pelipper holds the mail and knows only Stockpile.
        Pokemon pelipper = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                .heldItem(PixelmonItems.pokemail_air)
                .moves(AttackRegistry.STOCKPILE)
                .build();

        // Standard single-battle participants.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(pelipper);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which Trick is tried against a mail holder.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not have received the Pokemail
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew holding anything means it received the mail, which this test treats
                        // as a failure.
                        return TestResult.failure("The Mew should not have received the Pelipper's Pokemail Air.");
                    }

                    // The Pelipper should still have its Pokemail
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Pelipper must still hold an item, which here can only be the mail.
                        return TestResult.failure("The Pelipper should have a held item.");
                    }

                    // Success means the mail stayed with Pelipper.
                    return TestResult.success();
                });
    }

    /**
     * The reverse of the mail case: Mew holds mail and targets an empty-handed Pelipper, and Trick
     * is expected to fail. The outcome is the same as when the target holds the mail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailIfTheUserHoldsMail(
            BattleTestHelper helper) {
        // A different mail item from the previous test, placed on the Trick user.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.pokemail_thanks)
                .moves(AttackRegistry.TRICK)
                .build();

        // Pelipper starts empty, so any item it holds afterwards must be Mew's mail.
        Pokemon pelipper = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                .moves(AttackRegistry.STOCKPILE)
                .build();

        // Trick user as player1 and Pelipper as player2.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(pelipper);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn with Trick against Stockpile.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should still have its Pokemail
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew losing the mail means it was given away, which this test treats as a
                        // failure.
                        return TestResult.failure("The Mew should not have given its Pokemail Thanks to the Pelipper.");
                    }

                    // The Pelipper should not have a held item
                    if (player2.asWrapper().hasHeldItem()) {
                        // Pelipper must stay empty, because the mail is the only item in play.
                        return TestResult.failure("The Pelipper should not have a held item.");
                    }

                    // Success means the mail stayed with Mew.
                    return TestResult.success();
                });
    }

    /**
     * The target holds a Z-Crystal, and Trick is expected to fail, which parallels the
     * mail-on-target case.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailAgainstAPokemonHoldingAZCrystal(
            BattleTestHelper helper) {
        // An empty-handed Mew, so any item it gains came from Pelipper.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Pelipper holds Waterium Z.
        Pokemon pelipper = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                .heldItem(PixelmonItems.waterium_z)
                .moves(AttackRegistry.STOCKPILE)
                .build();

        // Standard single-battle participants.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(pelipper);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which Trick is tried against a Z-Crystal holder.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not have received the Z Crystal
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew holding an item means it took the Z-Crystal, which this test treats
                        // as a failure.
                        return TestResult.failure("The Mew should not have received the Pelipper's Waterium Z.");
                    }

                    // The Pelipper should still have its Z Crystal
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Pelipper must still hold an item, which here can only be the Z-Crystal.
                        return TestResult.failure("The Pelipper should have a held item.");
                    }

                    // Success means the Z-Crystal stayed with Pelipper.
                    return TestResult.success();
                });
    }

    /**
     * Mew holds a Z-Crystal and targets an empty-handed Pelipper, and Trick is expected to fail.
     * Here Trick is used as a normal move, while the next test powers it up with useZMove.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailIfTheUserIsHoldingAZCrystal(
            BattleTestHelper helper) {
        // Psychium Z on the Trick user, the same item the Z-Trick test uses.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.psychium_z)
                .moves(AttackRegistry.TRICK)
                .build();

        // Pelipper starts empty, so holding an item afterwards means it received the crystal.
        Pokemon pelipper = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                .moves(AttackRegistry.STOCKPILE)
                .build();

        // Trick user first, target second.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(pelipper);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // No useZMove call here, so Mew uses Trick as a normal move.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should still have it's Z Crystal
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew losing the crystal means it was handed over, which this test treats
                        // as a failure.
                        return TestResult.failure("The Mew should not have given its Psychium Z to Pelipper.");
                    }

                    // The Pelipper should not have a held item
                    if (player2.asWrapper().hasHeldItem()) {
                        // Pelipper must stay empty, because the crystal is the only item in this
                        // battle.
                        return TestResult.failure("The Pelipper should not have a held item.");
                    }

                    // Success means the crystal stayed with Mew after a plain Trick.
                    return TestResult.success();
                });
    }

    /**
     * The Z-powered version of the previous test. The setup is the same, but useZMove is called
     * inside the turn, and the test adds a Speed stage check on Mew before the item checks.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldIncreaseUsersSpeedButFailIfPoweredUpToZTrick(
            BattleTestHelper helper) {
        // Extra verification that users will get their speed raised, but the item will not transfer.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.psychium_z)
                .moves(AttackRegistry.TRICK)
                .build();

        // Pelipper is empty-handed and knows only Stockpile, so nothing on its side should change
        // Mew's Speed.
        Pokemon pelipper = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                .moves(AttackRegistry.STOCKPILE)
                .build();

        // Same participants as the plain Z-Crystal test, so useZMove is the only difference
        // between the two.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(pelipper);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // This turn has three calls, one more than in the other single-battle tests.
                    controller.takeFullTurn(() -> {
                        // useZMove is called before Mew's attackAuto inside the same runnable.
                        // This is the only place in the file where it is called.
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should have +2 Speed
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
                        // Requires exactly two stages, so a stage of 1 or 3 fails, and a Speed
                        // stage left unchanged by the turn also fails.
                        return TestResult.failure("The Mew should have had its Speed raised by two stages.");
                    }

                    // The Mew should still have its Z Crystal
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Checked after the Speed check, so a missing Speed boost is reported
                        // first even if the item also moved.
                        return TestResult.failure("The Mew should not have given its Psychium Z to Pelipper.");
                    }

                    // The Pelipper should not have a held item
                    if (player2.asWrapper().hasHeldItem()) {
                        // Pelipper must stay empty, because the crystal is the only item in play.
                        return TestResult.failure("The Pelipper should not have a held item.");
                    }

                    // Success means Mew gained exactly +2 Speed and kept its crystal.
                    return TestResult.success();
                });
    }

    /**
     * Groudon holds the Red Orb, and Trick is expected to fail. The Kyogre tests below keep the
     * same orb and change only the species.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailIfTheTargetCouldUseItsColoredOrb(
            BattleTestHelper helper) {
        // An empty-handed Mew, so any item it gains came from Groudon.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Groudon holds the Red Orb and knows only Bulk Up.
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .heldItem(PixelmonItems.red_orb)
                .moves(AttackRegistry.BULK_UP)
                .build();

        // Standard single-battle participants.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(groudon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn with Trick against Bulk Up.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not have received the Red Orb
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew holding the orb means it was taken from Groudon, which this test
                        // treats as a failure.
                        return TestResult.failure("The Mew should not have received the Groudon's Red Orb.");
                    }

                    // The Groudon should still have its Red Orb
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Groudon must still hold an item, which here can only be the Red Orb.
                        return TestResult.failure("The Groudon should have a held item.");
                    }

                    // Success means the orb stayed with Groudon.
                    return TestResult.success();
                });
    }

    /**
     * Mew offers the Red Orb to an empty-handed Groudon, and the transfer is expected to be
     * refused, which mirrors the take case.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailIfTargetCouldUseTheUsersColoredOrb(
            BattleTestHelper helper) {
        // The Red Orb starts on the Trick user.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.red_orb)
                .moves(AttackRegistry.TRICK)
                .build();

        // Groudon starts empty, so holding an item afterwards means it received the orb.
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .moves(AttackRegistry.BULK_UP)
                .build();

        // Trick user first, Groudon second.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(groudon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn with both sides acting.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not have given its Red Orb
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew losing the orb means it reached Groudon, which this test treats as a
                        // failure.
                        return TestResult.failure("The Mew should not have given its Red Orb to Groudon.");
                    }

                    // The Groudon should not have anything
                    if (player2.asWrapper().hasHeldItem()) {
                        // Groudon must stay empty, because the orb is the only item in play.
                        return TestResult.failure("The Groudon should not have a held item.");
                    }

                    // Success means the orb never left Mew.
                    return TestResult.success();
                });
    }

    /**
     * The same Red Orb held by a Kyogre instead of a Groudon, and here Trick is expected to take
     * it. Compared with the Groudon test, this ties the block to the holder's species.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedIfTheTargetCannotUseItsColoredOrb(
            BattleTestHelper helper) {
        // Mew starts empty so that receiving the orb can be checked by presence.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Kyogre holds the Red Orb and knows only Calm Mind.
        Pokemon kyogre = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE)
                .heldItem(PixelmonItems.red_orb)
                .moves(AttackRegistry.CALM_MIND)
                .build();

        // Standard single-battle participants.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(kyogre);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the orb should move from Kyogre to Mew.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should have received the Red Orb
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew still being empty means the orb was held back even though Kyogre is
                        // the holder.
                        return TestResult.failure("The Mew should have received the Kyogre's Red Orb.");
                    }

                    // The Kyogre should not have its Red Orb
                    if (player2.asWrapper().hasHeldItem()) {
                        // Kyogre must end up empty once Mew holds the orb.
                        return TestResult.failure("The Kyogre should not have a held item.");
                    }

                    // Success means the orb moved to Mew.
                    return TestResult.success();
                });
    }

    /**
     * Mew gives the Red Orb to an empty-handed Kyogre, and the transfer is expected to succeed,
     * unlike the give to Groudon.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedIfTheTargetCannotUseTheUsersColoredOrb(
            BattleTestHelper helper) {
        // The Red Orb is Mew's only item.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.red_orb)
                .moves(AttackRegistry.TRICK)
                .build();

        // Kyogre starts empty, so holding an item afterwards means it received the orb.
        Pokemon kyogre = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE)
                .moves(AttackRegistry.CALM_MIND)
                .build();

        // Trick user first, Kyogre second.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(kyogre);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the orb should pass to Kyogre.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should have given its Red Orb
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew still holding the orb means the give was refused even though the
                        // receiver is Kyogre.
                        return TestResult.failure("The Mew should have given its Red Orb to Kyogre.");
                    }

                    // The Kyogre should have the Red Orb
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Kyogre must hold the orb now, or the item was lost during the turn.
                        return TestResult.failure("The Kyogre should have a held item.");
                    }

                    // Success means the orb moved from Mew to Kyogre.
                    return TestResult.success();
                });
    }

    /**
     * Silvally holds a Dark Memory, and Trick is expected to fail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailToRemoveAMemoryIfTheTargetIsASilvally(
            BattleTestHelper helper) {
        // An empty-handed Mew, so any item it gains came from Silvally.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Silvally holds the memory and knows only Metal Sound.
        Pokemon silvally = helper.createDefaultPokemon(PixelmonSpecies.SILVALLY)
                .heldItem(PixelmonItems.dark_memory)
                .moves(AttackRegistry.METAL_SOUND)
                .build();

        // Standard single-battle participants.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(silvally);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn with Trick against Metal Sound.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not have received the Dark Memory
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew holding anything means it took the memory, which this test treats as
                        // a failure.
                        return TestResult.failure("The Mew should not have received the Silvally's Dark Memory.");
                    }

                    // The Silvally should still have its Dark Memory
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Silvally must still hold an item, which here can only be its memory.
                        return TestResult.failure("The Silvally should have a held item.");
                    }

                    // Success means the memory stayed with Silvally.
                    return TestResult.success();
                });
    }

    /**
     * Mew offers a Psychic Memory to an empty-handed Silvally, and the transfer is expected to be
     * refused.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailToGiveAMemoryIfTheTargetIsASilvally(
            BattleTestHelper helper) {
        // A different memory from the take test, held by the Trick user.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.psychic_memory)
                .moves(AttackRegistry.TRICK)
                .build();

        // Silvally starts empty, so holding anything afterwards means it received the memory.
        Pokemon silvally = helper.createDefaultPokemon(PixelmonSpecies.SILVALLY)
                .moves(AttackRegistry.METAL_SOUND)
                .build();

        // Trick user first, Silvally second.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(silvally);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn with both sides acting.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should still have its Memory
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew losing the memory means it reached Silvally, which this test treats
                        // as a failure.
                        return TestResult.failure("The Mew should not have given its Psychic Memory to Silvally.");
                    }

                    // The Silvally should not have a held item
                    if (player2.asWrapper().hasHeldItem()) {
                        // Silvally must stay empty, because the memory is the only item in play.
                        return TestResult.failure("The Silvally should not have a held item.");
                    }

                    // Success means the memory never left Mew.
                    return TestResult.success();
                });
    }

    /**
     * The control for the Silvally take test: Psyduck holds a Dark Memory, and Trick is expected
     * to take it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInRemovingAMemoryIfTheTargetIsNotASilvally(
            BattleTestHelper helper) {
        // Mew starts empty so that receiving the memory can be checked by presence.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Psyduck holds the memory and knows only Tail Whip.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .heldItem(PixelmonItems.dark_memory)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // Same participant wiring as the other Psyduck control tests.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the memory should move to Mew.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should now have the Dark Memory
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew still being empty means the memory was blocked from a non-Silvally
                        // holder.
                        return TestResult.failure("The Mew should have received the Psyduck's Dark Memory.");
                    }

                    // The Psyduck should not be holding anything
                    if (player2.asWrapper().hasHeldItem()) {
                        // Psyduck must end up empty once Mew holds the memory.
                        return TestResult.failure("The Psyduck should not have a held item.");
                    }

                    // Success means the memory changed hands.
                    return TestResult.success();
                });
    }

    /**
     * Mew gives a Psychic Memory to an empty-handed Psyduck, and the transfer is expected to
     * succeed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInGivingAMemoryIfTheTargetIsNotASilvally(
            BattleTestHelper helper) {
        // The memory is Mew's only item.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.psychic_memory)
                .moves(AttackRegistry.TRICK)
                .build();

        // Psyduck starts empty, so holding an item afterwards means it received the memory.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // Trick user first, receiver second.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the memory should pass to Psyduck.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not be holding an item
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew still holding the memory means the give failed.
                        return TestResult.failure("The Mew should have given its Psychic Memory to Psyduck.");
                    }

                    // The Psyduck should now have the Memory
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Psyduck must hold the memory now, or the item was lost during the turn.
                        return TestResult.failure("The Psyduck should have a held item.");
                    }

                    // Success means the memory moved from Mew to Psyduck.
                    return TestResult.success();
                });
    }

    /**
     * Zacian holds the Rusted Sword, and Trick is expected to fail. This file has a take, give and
     * Psyduck-control group for the Rusted Sword and another for the Rusted Shield.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailToRemoveARustedSwordIfTheTargetIsAZacian(
            BattleTestHelper helper) {
        // An empty-handed Mew, so any item it gains came from Zacian.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Zacian holds the sword and knows only Swords Dance.
        Pokemon zacian = helper.createDefaultPokemon(PixelmonSpecies.ZACIAN)
                .heldItem(PixelmonItems.rusted_sword)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        // Standard single-battle participants.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(zacian);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn with Trick against Swords Dance.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not have received the Rusted Sword
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew holding the sword means it was taken from Zacian, which this test
                        // treats as a failure.
                        return TestResult.failure("The Mew should not have received the Zacian's Rusted Sword.");
                    }

                    // The Zacian should still have its Rusted Sword
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Zacian must still hold an item, which here can only be the sword.
                        return TestResult.failure("The Zacian should have a held item.");
                    }

                    // Success means the sword stayed with Zacian.
                    return TestResult.success();
                });
    }

    /**
     * Mew offers the Rusted Sword to an empty-handed Zacian, and the transfer is expected to be
     * refused.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailToGiveARustedSwordIfTheTargetIsAZacian(
            BattleTestHelper helper) {
        // The sword starts on the Trick user.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.rusted_sword)
                .moves(AttackRegistry.TRICK)
                .build();

        // Zacian starts empty, so holding anything afterwards means it received the sword.
        Pokemon zacian = helper.createDefaultPokemon(PixelmonSpecies.ZACIAN)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        // Trick user first, Zacian second.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(zacian);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn with both sides acting.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should still have its Rusted Sword
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew losing the sword means it reached Zacian, which this test treats as
                        // a failure.
                        return TestResult.failure("The Mew should not have given its Rusted Sword to Zacian.");
                    }

                    // The Zacian should not have a held item
                    if (player2.asWrapper().hasHeldItem()) {
                        // Zacian must stay empty, because the sword is the only item in play.
                        return TestResult.failure("The Zacian should not have a held item.");
                    }

                    // Success means the sword never left Mew.
                    return TestResult.success();
                });
    }

    /**
     * The control for the Zacian take test: Psyduck holds the Rusted Sword, and Trick is expected
     * to take it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInRemovingARustedSwordIfTheTargetIsNotAZacian(
            BattleTestHelper helper) {
        // Mew starts empty so that receiving the sword can be checked by presence.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Psyduck holds the sword and knows only Tail Whip.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .heldItem(PixelmonItems.rusted_sword)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // Same participant wiring as the other Psyduck control tests.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the sword should move to Mew.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should now have the Rusted Sword
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew still being empty means the sword was blocked from a non-Zacian
                        // holder.
                        return TestResult.failure("The Mew should have received the Psyduck's Rusted Sword.");
                    }

                    // The Psyduck should not be holding anything
                    if (player2.asWrapper().hasHeldItem()) {
                        // Psyduck must end up empty once Mew holds the sword.
                        return TestResult.failure("The Psyduck should not have a held item.");
                    }

                    // Success means the sword changed hands.
                    return TestResult.success();
                });
    }

    /**
     * Mew gives the Rusted Sword to an empty-handed Psyduck, and the transfer is expected to
     * succeed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInGivingARustedSwordIfTheTargetIsNotAZacian(
            BattleTestHelper helper) {
        // The sword is Mew's only item.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.rusted_sword)
                .moves(AttackRegistry.TRICK)
                .build();

        // Psyduck starts empty, so holding an item afterwards means it received the sword.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // Trick user first, receiver second.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the sword should pass to Psyduck.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not be holding an item
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew still holding the sword means the give failed.
                        return TestResult.failure("The Mew should have given its Rusted Sword to Psyduck.");
                    }

                    // The Psyduck should now have the Rusted Sword
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Psyduck must hold the sword now, or the item was lost during the turn.
                        return TestResult.failure("The Psyduck should have a held item.");
                    }

                    // Success means the sword moved from Mew to Psyduck.
                    return TestResult.success();
                });
    }

    /**
     * Zamazenta holds the Rusted Shield, and Trick is expected to fail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailToRemoveARustedShieldIfTheTargetIsAZamazenta(
            BattleTestHelper helper) {
        // An empty-handed Mew, so any item it gains came from Zamazenta.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Zamazenta holds the shield and knows only Iron Defense.
        Pokemon zamazenta = helper.createDefaultPokemon(PixelmonSpecies.ZAMAZENTA)
                .heldItem(PixelmonItems.rusted_shield)
                .moves(AttackRegistry.IRON_DEFENSE)
                .build();

        // Standard single-battle participants.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(zamazenta);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn with Trick against Iron Defense.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not have received the Rusted Shield
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew holding the shield means it was taken, which this test treats as a
                        // failure.
                        return TestResult.failure("The Mew should not have received the Zamazenta's Rusted Shield.");
                    }

                    // The Zamazenta should still have its Rusted Shield
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Zamazenta must still hold an item, which here can only be the shield.
                        return TestResult.failure("The Zamazenta should have a held item.");
                    }

                    // Success means the shield stayed with Zamazenta.
                    return TestResult.success();
                });

    }

    /**
     * Mew offers the Rusted Shield to an empty-handed Zamazenta, and the transfer is expected to
     * be refused.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailToGiveARustedShieldIfTheTargetIsAZamazenta(
            BattleTestHelper helper) {
        // The shield starts on the Trick user.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.rusted_shield)
                .moves(AttackRegistry.TRICK)
                .build();

        // Zamazenta starts empty, so holding anything afterwards means it received the shield.
        Pokemon zamazenta = helper.createDefaultPokemon(PixelmonSpecies.ZAMAZENTA)
                .moves(AttackRegistry.IRON_DEFENSE)
                .build();

        // Trick user first, Zamazenta second.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(zamazenta);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn with both sides acting.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should still have its Rusted Shield
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew losing the shield means it reached Zamazenta, which this test treats
                        // as a failure.
                        return TestResult.failure("The Mew should not have given its Rusted Shield to Zamazenta.");
                    }

                    // The Zamazenta should not have a held item
                    if (player2.asWrapper().hasHeldItem()) {
                        // Zamazenta must stay empty, because the shield is the only item in play.
                        return TestResult.failure("The Zamazenta should not have a held item.");
                    }

                    // Success means the shield never left Mew.
                    return TestResult.success();
                });
    }

    /**
     * The control for the Zamazenta take test: Psyduck holds the Rusted Shield, and Trick is
     * expected to take it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInRemovingARustedShieldIfTheTargetIsNotAZamazenta(
            BattleTestHelper helper) {
        // Mew starts empty so that receiving the shield can be checked by presence.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Psyduck holds the shield and knows only Tail Whip.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .heldItem(PixelmonItems.rusted_shield)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // Same participant wiring as the other Psyduck control tests.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the shield should move to Mew.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should now have the Rusted Shield
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew still being empty means the shield was blocked from a non-Zamazenta
                        // holder.
                        return TestResult.failure("The Mew should have received the Psyduck's Rusted Shield.");
                    }

                    // The Psyduck should not be holding anything
                    if (player2.asWrapper().hasHeldItem()) {
                        // Psyduck must end up empty once Mew holds the shield.
                        return TestResult.failure("The Psyduck should not have a held item.");
                    }

                    // Success means the shield changed hands.
                    return TestResult.success();
                });
    }

    /**
     * Mew gives the Rusted Shield to an empty-handed Psyduck, and the transfer is expected to
     * succeed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInGivingARustedShieldIfTheTargetIsNotAZamazenta(
            BattleTestHelper helper) {
        // The shield is Mew's only item.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.rusted_shield)
                .moves(AttackRegistry.TRICK)
                .build();

        // Psyduck starts empty, so holding an item afterwards means it received the shield.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // Trick user first, receiver second.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the shield should pass to Psyduck.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not be holding an item
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew still holding the shield means the give failed.
                        return TestResult.failure("The Mew should have given its Rusted Shield to Psyduck.");
                    }

                    // The Psyduck should now have the Rusted Shield
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Psyduck must hold the shield now, or the item was lost during the turn.
                        return TestResult.failure("The Psyduck should have a held item.");
                    }

                    // Success means the shield moved from Mew to Psyduck.
                    return TestResult.success();
                });
    }

    /**
     * Iron Moth holds Booster Energy, and Trick is expected to fail. This is the only double
     * battle in the file: each side has two Pokemon, and each action is chosen for a named Pokemon
     * instead of once per participant.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailToRemoveABoosterEnergyIfTheTargetIsAParadoxPokemon(
            BattleTestHelper helper) {
        // An empty-handed Mew, so any item on the Trick user afterwards came from the Iron Moth.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Magikarp is Mew's partner, knows only Splash and holds no item.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        // The Iron Moth holds the Booster Energy and knows only Screech.
        Pokemon paradox = helper.createDefaultPokemon(PixelmonSpecies.IRONMOTH)
                .heldItem(PixelmonItems.booster_energy)
                .moves(AttackRegistry.SCREECH)
                .build();

        // Miraidon is the Iron Moth's partner, knows only Charge and holds no item, so the Booster
        // Energy is the only item in the battle.
        Pokemon miraidon = helper.createDefaultPokemon(PixelmonSpecies.MIRAIDON)
                .moves(AttackRegistry.CHARGE)
                .build();

        // Each participant is given two Pokemon, and the battle is built with
        // setupDoubleBattleBuilder instead of the single-battle builder.
        TestParticipant player1 = helper.createParticipant(2, mew, magikarp);
        TestParticipant player2 = helper.createParticipant(2, paradox, miraidon);
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // All four actions are chosen inside one runnable, so the whole double turn
                    // resolves before the checks.
                    controller.takeFullTurn(() -> {
                        // attackTarget names both the user and the Iron Moth, so Trick hits the
                        // item holder rather than whichever target attackAuto would choose.
                        player1.attackTarget(mew, 1, paradox);
                        // The attackAuto overload takes the Pokemon whose action is being chosen,
                        // here Mew's partner.
                        player1.attackAuto(magikarp);
                        // The Iron Moth's Screech is aimed at Magikarp by name, away from Mew.
                        player2.attackTarget(paradox, 1, magikarp);
                        // Miraidon's action is chosen the same way as Magikarp's.
                        player2.attackAuto(miraidon);
                    });

                    // The Mew should not have received the Booster Energy
                    if (player1.asWrapper().hasHeldItem()) {
                        // The check goes through the participant's asWrapper, the same call the
                        // single-battle tests use.
                        return TestResult.failure("The Mew should not have received the Iron Moth's Booster Energy.");
                    }

                    // The Iron Moth should still have its Booster Energy
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Only presence is checked. The Booster Energy is the only item in this
                        // battle, so presence on this side means it was not taken.
                        return TestResult.failure("The Iron Moth should have a held item.");
                    }

                    // Success means the Booster Energy was not taken.
                    return TestResult.success();
                });
    }

    /**
     * Mew offers Booster Energy to an empty-handed Iron Moth, and the transfer is expected to be
     * refused. Unlike the take case, this one is a single battle.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailToGiveABoosterEnergyIfTheTargetIsAParadoxPokemon(
            BattleTestHelper helper) {
        // The Booster Energy starts on the Trick user.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.booster_energy)
                .moves(AttackRegistry.TRICK)
                .build();

        // The Iron Moth starts empty, so holding anything afterwards means it received the Booster
        // Energy.
        Pokemon paradox = helper.createDefaultPokemon(PixelmonSpecies.IRONMOTH)
                .moves(AttackRegistry.SCREECH)
                .build();

        // Single-Pokemon participants again, matching setupSingleBattleBuilder.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(paradox);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn with Trick against Screech.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should still have the Booster Energy
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew losing the Booster Energy means it reached the Iron Moth, which this
                        // test treats as a failure.
                        return TestResult.failure("The Mew should not have given its Booster Energy to the Iron Moth.");
                    }

                    // The Iron Moth should not have a held item
                    if (player2.asWrapper().hasHeldItem()) {
                        // The Iron Moth must stay empty, because the Booster Energy is the only
                        // item in play.
                        return TestResult.failure("The Iron Moth should not have a held item.");
                    }

                    // Success means the Booster Energy never left Mew.
                    return TestResult.success();
                });
    }

    /**
     * The control case in a single battle: Psyduck holds Booster Energy, and Trick is expected to
     * take it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInRemovingABoosterEnergyIfTheTargetIsNotAParadoxPokemon(
            BattleTestHelper helper) {
        // Mew starts empty so that receiving the Booster Energy can be checked by presence.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRICK)
                .build();

        // Psyduck holds the Booster Energy and knows only Tail Whip.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .heldItem(PixelmonItems.booster_energy)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // Standard single-battle participants, unlike the double battle used for the Iron Moth
        // take case.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the Booster Energy should move to Mew.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should now have the Booster Energy
                    if (!player1.asWrapper().hasHeldItem()) {
                        // Mew still being empty means the Booster Energy was blocked from a holder
                        // that is not a paradox Pokemon.
                        return TestResult.failure("The Mew should have received the Psyduck's Booster Energy.");
                    }

                    // The Psyduck should not have a held item
                    if (player2.asWrapper().hasHeldItem()) {
                        // Psyduck must end up empty once Mew holds the Booster Energy.
                        return TestResult.failure("The Psyduck should not have a held item.");
                    }

                    // Success means the Booster Energy changed hands.
                    return TestResult.success();
                });
    }

    /**
     * Mew gives Booster Energy to an empty-handed Psyduck, and the transfer is expected to
     * succeed. This is the last give case in the file.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedInGivingABoosterEnergyIfTheTargetIsNotAParadoxPokemon(
            BattleTestHelper helper) {
        // The Booster Energy is Mew's only item.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .heldItem(PixelmonItems.booster_energy)
                .moves(AttackRegistry.TRICK)
                .build();

        // Psyduck starts empty, so holding an item afterwards means it received the Booster
        // Energy.
        Pokemon psyduck = helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();

        // Trick user first, receiver second.
        TestParticipant player1 = helper.createParticipant(mew);
        TestParticipant player2 = helper.createParticipant(psyduck);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The turn in which the Booster Energy should pass to Psyduck.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Mew should not have the Booster Energy anymore
                    if (player1.asWrapper().hasHeldItem()) {
                        // Mew still holding the Booster Energy means the give failed.
                        return TestResult.failure("The Mew should have given its Booster Energy to Psyduck.");
                    }

                    // The Psyduck should have the Booster Energy
                    if (!player2.asWrapper().hasHeldItem()) {
                        // Psyduck must hold the Booster Energy now, or the item was lost during
                        // the turn.
                        return TestResult.failure("The Psyduck should have a held item.");
                    }

                    // Success means the Booster Energy moved from Mew to Psyduck.
                    return TestResult.success();
                });
    }
}
