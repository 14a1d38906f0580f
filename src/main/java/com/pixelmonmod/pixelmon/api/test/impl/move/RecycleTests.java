/*
 * Scripted battle scenarios check how the move Recycle works with a Pokémon's held item and with
 * its record of the last consumed item. Each static method builds two Pokémon through the helper
 * and wraps each in a TestParticipant. It then starts a single or double battle with the builder
 * and, inside thenApply on the started controller, drives whole turns with takeFullTurn and
 * inspects the participants' wrappers. The checks run in order: the first one that fails returns a
 * TestResult failure naming the expectation, and reaching the end returns success. The methods
 * share no state, so each scenario stands on its own.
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
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.concurrent.CompletableFuture;

/**
 * Every test method here is static, takes only the BattleTestHelper, and returns its verdict as a
 * CompletableFuture that completes once the battle has started and the scripted turns have been
 * checked.
 */
@BattleTestClass
public class RecycleTests {

    @BattleTest
    public static CompletableFuture<TestResult> testRecycleRecoversPreviouslyConsumedHeldItems(BattleTestHelper helper) {
        // Recycle is the only move, so attackAuto can only pick it; the Lum Berry is the item
        // expected to be eaten and then restored.
        Pokemon panpour = helper.createDefaultPokemon(PixelmonSpecies.PANPOUR)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.RECYCLE)
                .build();

        // Thunder Wave supplies the Paralysis that makes the Lum Berry trigger.
        Pokemon magneton = helper.createDefaultPokemon(PixelmonSpecies.MAGNETON)
                .moves(AttackRegistry.THUNDER_WAVE)
                .build();

        TestParticipant player1 = helper.createParticipant(panpour);
        TestParticipant player2 = helper.createParticipant(magneton);

        // forceChance and noCrits are applied on the builder before start, so the controller
        // handed to the lambda belongs to a battle already set up that way; every test below uses
        // the same chain.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // One turn covers both choices: the Runnable queues each side's move and
                    // takeFullTurn then resolves the turn, so every check below sees the state
                    // after both moves.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // All three checks hold together only if the berry was eaten and then
                    // recovered within this one turn. That means Thunder Wave and the Lum Berry
                    // cure resolved before Recycle; had Recycle gone first with the berry still
                    // held, it would have had nothing to restore.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Panpour should have recovered it Lum Berry with Recycle.");
                    }

                    // A successful Recycle is expected to clear the consumed-item record, so the
                    // record no longer reports a berry.
                    if (player1.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The value of the Panpour's consumed item should have been reset by Recycle.");
                    }

                    // The missing Paralysis proves the berry was actually eaten for its effect,
                    // not merely removed.
                    if (player1.asWrapper().hasStatus(StatusType.Paralysis)) {
                        return TestResult.failure("The Panpour should have cured its Paralysis with its first Lum Berry.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRecycleFailsIfTheUserHasAHeldItem(BattleTestHelper helper) {
        // The Lum Berry is held from the start, and with Sleep Talk as the opponent's only move
        // nothing in this turn removes it, so Recycle is used while the user still holds an item.
        Pokemon panpour = helper.createDefaultPokemon(PixelmonSpecies.PANPOUR)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.RECYCLE)
                .build();

        Pokemon magneton = helper.createDefaultPokemon(PixelmonSpecies.MAGNETON)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(panpour);
        TestParticipant player2 = helper.createParticipant(magneton);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The berry must still be held and never recorded as consumed; otherwise the
                    // Recycle check below would be testing a different situation.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Panpour should never have lost its Lum Berry.");
                    }

                    if (player1.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Panpour should never have consumed its item.");
                    }

                    // lastAttack holds the Panpour's most recent move, which can only be Recycle
                    // since it is the sole move; its result must not report success.
                    if (player1.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("The Panpour last attack, its Recycle, should not have succeeded.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRecycleOnlyRecoversMostRecentConsumedItem(BattleTestHelper helper) {
        // The turns below pick moves by number, and the expectations treat 1 as the first listed
        // move, so for this Hydrapple 1 is Sleep Talk, 2 is Bug Bite and 3 is Recycle.
        Pokemon hydrapple = helper.createDefaultPokemon(PixelmonSpecies.HYDRAPPLE)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.BUG_BITE, AttackRegistry.RECYCLE)
                .build();

        // For the Magneton, 1 is Thunder Wave, 2 is Sleep Talk and 3 is Thief; its Ganlon Berry is
        // the item the Hydrapple later eats with Bug Bite.
        Pokemon magneton = helper.createDefaultPokemon(PixelmonSpecies.MAGNETON)
                .heldItem(PixelmonItems.ganlon_berry)
                .moves(AttackRegistry.THUNDER_WAVE, AttackRegistry.SLEEP_TALK, AttackRegistry.THIEF)
                .build();

        TestParticipant player1 = helper.createParticipant(hydrapple);
        TestParticipant player2 = helper.createParticipant(magneton);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one: Thunder Wave paralyses the Hydrapple, its Lum Berry cures it, and
                    // so the consumed record becomes a status berry (berryStatus).
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(1);
                        player2.attackAutoTarget(1);
                    });

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Hydrapple should have consumed its Lum Berry to cure its Paralysis.");
                    }

                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.berryStatus) {
                        return TestResult.failure("The Hydrapple's consumed item should be a status restoring berry.");
                    }

                    if (player1.asWrapper().hasStatus(StatusType.Paralysis)) {
                        return TestResult.failure("The Hydrapple should have cured its Paralysis with its Lum Berry.");
                    }

                    // Turn two: Bug Bite eats the Magneton's Ganlon Berry. The check below expects
                    // the Hydrapple's record to switch from the Lum Berry to this stat-raising
                    // berry, since only the latest item is kept.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(2);
                        player2.attackAutoTarget(2);
                    });

                    // Eating an opponent's berry with Bug Bite leaves the Hydrapple's item slot
                    // empty; it only changes the record.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Hydrapple should not have recovered an item yet.");
                    }

                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.berryStatIncrease) {
                        return TestResult.failure("The Hydrapple's consumed item should be a stat-increasing berry.");
                    }

                    // Turn three: Recycle restores whatever the record holds, which is the Ganlon
                    // Berry and not the earlier Lum Berry; the Magneton's Sleep Talk is filler.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(3);
                        player2.attackAutoTarget(2);
                    });

                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Hydrapple should have recovered an item.");
                    }

                    if (player1.asWrapper().getHeldItem().getHeldItemType() != EnumHeldItems.berryStatIncrease) {
                        return TestResult.failure("The Hydrapple should have recovered the Ganlon Berry it ate.");
                    }

                    // The record must be cleared after the restore, and the final turn depends on
                    // this, because a leftover entry would let the next Recycle succeed again.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() == EnumHeldItems.berryStatIncrease) {
                        return TestResult.failure("The Hydrapple's consumed item that was set to a stat-increasing berry should have been set to nothing after Recycle was used.");
                    }

                    // Turn four: the Magneton, itemless since its Ganlon Berry was eaten, uses
                    // Thief to take the recycled berry while the Hydrapple uses Recycle again. In
                    // either order this second Recycle finds nothing: before Thief the Hydrapple
                    // still holds an item, and after Thief its record is already empty.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(3);
                        player2.attackAutoTarget(3);
                    });

                    if (!player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Magneton should have stolen the recycled Ganlon Berry.");
                    }

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Hydrapple should not have recovered a second item.");
                    }

                    // Neither berry type may appear in the record, proving the overwritten Lum
                    // Berry entry was not kept as a fallback.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() == EnumHeldItems.berryStatIncrease || player1.asWrapper().getConsumedItem().getHeldItemType() == EnumHeldItems.berryStatus) {
                        return TestResult.failure("The Hydrapple's consumed item that was set to a stat-increasing berry should have been set to nothing after Recycle was used.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRecycleDoesNotRestoreItemsLostToAnOpponentsBugBite(BattleTestHelper helper) {
        Pokemon panpour = helper.createDefaultPokemon(PixelmonSpecies.PANPOUR)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.RECYCLE)
                .build();

        // The Joltik's Bug Bite eats the Panpour's Lum Berry, so the berry is recorded on the
        // Joltik, not on the Panpour.
        Pokemon joltik = helper.createDefaultPokemon(PixelmonSpecies.JOLTIK)
                .moves(AttackRegistry.BUG_BITE)
                .build();

        TestParticipant player1 = helper.createParticipant(panpour);
        TestParticipant player2 = helper.createParticipant(joltik);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Panpour ends with no item whichever move goes first. Recycle before Bug
                    // Bite fails because the berry is still held, and Recycle after it finds no
                    // berry in the Panpour's own record.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Panpour should not have recovered it Lum Berry with Recycle.");
                    }

                    if (player1.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Panpour's consumed item should not be a berry.");
                    }

                    // berryStatus on the Joltik shows which side Bug Bite credits with eating the
                    // berry.
                    if (player2.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.berryStatus) {
                        return TestResult.failure("The Joltik's consumed item should be a status-restoring berry.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRecycleRestoresBerriesConsumedViaTeatime(BattleTestHelper helper) {
        Pokemon panpour = helper.createDefaultPokemon(PixelmonSpecies.PANPOUR)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.RECYCLE)
                .build();

        // Teatime makes the Panpour eat its own Lum Berry, which, unlike Bug Bite, leaves the
        // berry in the Panpour's consumed record.
        Pokemon polteageist = helper.createDefaultPokemon(PixelmonSpecies.POLTEAGEIST)
                .moves(AttackRegistry.TEATIME)
                .build();

        TestParticipant player1 = helper.createParticipant(panpour);
        TestParticipant player2 = helper.createParticipant(polteageist);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Holding the berry after one turn requires Teatime to resolve before Recycle,
                    // since Recycle cannot succeed while the berry is still held, as the second
                    // test checks.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Panpour should have recovered it Lum Berry with Recycle.");
                    }

                    if (player1.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Panpour's consumed item should be null/no item after using Recycle.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRecycleCanBeStolenBySnatch(BattleTestHelper helper) {
        // Each side fields one Pokémon in a battle built by setupDoubleBattleBuilder. The
        // Hydrapple holds a Ganlon Berry and the Heatmor a Lum Berry, so a mutual Bug Bite swaps
        // which berry each side has consumed.
        Pokemon hydrapple = helper.createDefaultPokemon(PixelmonSpecies.HYDRAPPLE)
                .heldItem(PixelmonItems.ganlon_berry)
                .ability(AbilityRegistry.REGENERATOR)
                .moves(AttackRegistry.BUG_BITE, AttackRegistry.RECYCLE)
                .build();

        Pokemon heatmor = helper.createDefaultPokemon(PixelmonSpecies.HEATMOR)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.BUG_BITE, AttackRegistry.SNATCH)
                .build();

        TestParticipant player1 = helper.createParticipant(hydrapple);
        TestParticipant player2 = helper.createParticipant(heatmor);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one: both use move 1, Bug Bite, and each eats the other's berry. The
                    // Hydrapple's record should then hold the status berry it ate, and the
                    // Heatmor's the stat-raising Ganlon Berry.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(1);
                        player2.attackAutoTarget(1);
                    });

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Hydrapple's held item should have been lost to the Heatmor's Bug Bite.");
                    }

                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.berryStatus) {
                        return TestResult.failure("The Hydrapple's consumed item should be a status-restoring berry.");
                    }

                    if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Heatmor's held item should have been lost to the Hydrapple's Bug Bite.");
                    }

                    if (player2.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.berryStatIncrease) {
                        return TestResult.failure("The Heatmor's consumed item should be a stat-raising berry.");
                    }

                    // Turn two: the Hydrapple picks Recycle and the Heatmor picks Snatch, which
                    // takes the Recycle over. The restore then uses the snatcher's own record, so
                    // the Heatmor regains the Ganlon Berry it ate.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(2);
                        player2.attackAutoTarget(2);
                    });

                    // The Hydrapple's Recycle was taken, so its item slot stays empty and its
                    // record keeps the Lum Berry entry untouched.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Hydrapple should not have recovered a held item via Recycle.");
                    }

                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.berryStatus) {
                        return TestResult.failure("The Hydrapple's consumed item should still be a status-restoring berry.");
                    }

                    if (!player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Heatmor should have recovered a Ganlon Berry via the Recycle it stole from the Hydrapple.");
                    }

                    // The Heatmor's record is cleared, just as a normal Recycle clears its user's
                    // record.
                    if (player2.asWrapper().getConsumedItem().getHeldItemType() == EnumHeldItems.berryStatIncrease) {
                        return TestResult.failure("The Heatmor's consumed item should be no item now.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testZRecycleFailsButRaisesStats(BattleTestHelper helper) {
        // Normalium Z gives access to the Z-powered form of Recycle, and the opponent only has
        // Sleep Talk.
        Pokemon panpour = helper.createDefaultPokemon(PixelmonSpecies.PANPOUR)
                .heldItem(PixelmonItems.normalium_z)
                .moves(AttackRegistry.RECYCLE)
                .build();

        Pokemon magneton = helper.createDefaultPokemon(PixelmonSpecies.MAGNETON)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(panpour);
        TestParticipant player2 = helper.createParticipant(magneton);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // useZMove is called before attackAuto so that the choice queued for this
                        // turn is the Z form of Recycle.
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The Recycle part fails, since nothing was consumed, yet the Z-crystal stays
                    // held and is not recorded as consumed.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Panpour should have its Normalium Z.");
                    }

                    if (player1.asWrapper().getConsumedItem().getHeldItemType() == EnumHeldItems.zCrystal) {
                        return TestResult.failure("Despite using it, the Panpour should not have consumed its Normalium-Z.");
                    }

                    // The stage check expects exactly +2 Speed from the Z effect, which applies
                    // even though the move itself failed: starting from stage 0, a single +2 gives
                    // 2.
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
                        return TestResult.failure("The Panpour's Speed should have been raised by two stages.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRecycleCannotRestoreKnockedOffItems(BattleTestHelper helper) {
        Pokemon panpour = helper.createDefaultPokemon(PixelmonSpecies.PANPOUR)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.RECYCLE)
                .build();

        // Knock Off removes the Lum Berry without it being eaten.
        Pokemon mandibuzz = helper.createDefaultPokemon(PixelmonSpecies.MANDIBUZZ)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        TestParticipant player1 = helper.createParticipant(panpour);
        TestParticipant player2 = helper.createParticipant(mandibuzz);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Either order leaves no item. Recycle before Knock Off fails while the berry
                    // is held, and afterwards the record has no berry because a knocked-off item
                    // is not recorded as consumed.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Panpour should not have a held item.");
                    }

                    if (player1.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Panpour should never have consumed its item.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRecycleCannotRestoreIncineratedItems(BattleTestHelper helper) {
        Pokemon panpour = helper.createDefaultPokemon(PixelmonSpecies.PANPOUR)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.RECYCLE)
                .build();

        // Incinerate destroys the berry, which the test expects not to count as consumption.
        Pokemon heatmor = helper.createDefaultPokemon(PixelmonSpecies.HEATMOR)
                .moves(AttackRegistry.INCINERATE)
                .build();

        TestParticipant player1 = helper.createParticipant(panpour);
        TestParticipant player2 = helper.createParticipant(heatmor);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // As with Knock Off, the record must not show a berry, so Recycle has nothing
                    // to bring back.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Panpour should not have a held item.");
                    }

                    if (player1.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Panpour should never have consumed its item.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRecycleCannotRestoreBurstAirBalloons(BattleTestHelper helper) {
        Pokemon panpour = helper.createDefaultPokemon(PixelmonSpecies.PANPOUR)
                .heldItem(PixelmonItems.air_balloon)
                .moves(AttackRegistry.RECYCLE)
                .build();

        // Tackle's hit pops the Air Balloon, so a plain damaging move is enough here and no
        // item-removing move is needed.
        Pokemon heatmor = helper.createDefaultPokemon(PixelmonSpecies.HEATMOR)
                .moves(AttackRegistry.TACKLE)
                .build();

        TestParticipant player1 = helper.createParticipant(panpour);
        TestParticipant player2 = helper.createParticipant(heatmor);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Panpour should not have a held item.");
                    }

                    // The check uses airBalloon instead of isBerry because the lost item is not a
                    // berry; a popped balloon must not land in the record.
                    if (player1.asWrapper().getConsumedItem().getHeldItemType() == EnumHeldItems.airBalloon) {
                        return TestResult.failure("The Panpour should never have consumed its item.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRecycleCanRecoverItemsTheRecycleUserThrewWithFling(BattleTestHelper helper) {
        // Black Sludge is not a berry, so this test shows the record also covers non-berry items
        // thrown by the user; move 1 is Fling and move 2 is Recycle.
        Pokemon panpour = helper.createDefaultPokemon(PixelmonSpecies.PANPOUR)
                .heldItem(PixelmonItems.black_sludge)
                .moves(AttackRegistry.FLING, AttackRegistry.RECYCLE)
                .build();

        Pokemon magneton = helper.createDefaultPokemon(PixelmonSpecies.MAGNETON)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(panpour);
        TestParticipant player2 = helper.createParticipant(magneton);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one: Fling throws the Black Sludge, and the checks below expect it to
                    // be recorded as the Panpour's consumed item.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(1);
                        player2.attackAuto();
                    });

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Panpour should have thrown its Black Sludge with Fling.");
                    }

                    if (player1.asWrapper().getConsumedItem().getHeldItemType() != EnumHeldItems.blackSludge) {
                        return TestResult.failure("The Panpour's consumed item should be its Black Sludge.");
                    }

                    // Turn two: Recycle reads that record back into the held slot and then clears
                    // it.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(2);
                        player2.attackAuto();
                    });

                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Panpour should have recovered its Black Sludge with Recycle.");
                    }

                    if (player1.asWrapper().getConsumedItem().getHeldItemType() == EnumHeldItems.blackSludge) {
                        return TestResult.failure("The Panpour's consumed item should no longer be Black Sludge.");
                    }

                    return TestResult.success();
                });
    }
}
