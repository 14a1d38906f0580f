/*
 * Battle tests for G-Max Replenish. Each test builds small teams in which a Snorlax with the
 * Gigantamax factor, and sometimes an ally, loses a Lum Berry in the first turn. In the second
 * turn the Snorlax Gigantamaxes, and the test asserts which Pokémon hold an item afterwards. Every
 * test has the same shape: build Pokémon, wrap them in TestParticipant sides, start a single or
 * double battle through the helper, then run turns with takeFullTurn inside thenApply and read
 * state back through asWrapper. Taken together, the checks expect a berry to return only to a
 * Pokémon on the Snorlax's side whose consumed item is a berry and whose hands are empty.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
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

@SuppressWarnings("Duplicates")
@BattleTestClass
public class GMaxReplenishTests {

    /**
     * Double battle in which the opponents' Thunder Wave makes both Lum Berries trigger in turn
     * one. The Snorlax's Max Move in turn two should then give the berry back to both the Snorlax
     * and its Pinsir ally, which shows the effect reaches the ally too.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDealsDamageCanRestoreBerries(BattleTestHelper helper) {
        // Slot numbers used below are read against the order passed to moves(...): slot 1 is Sleep
        // Talk, and slot 2 is Swift, the move that becomes the Max Move once the Snorlax has
        // Gigantamaxed. gigantamaxFactor() is what lets evolve produce the Gigantamax form that
        // the isDynamax check later demands.
        Pokemon snorlax1 = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .gigantamaxFactor()
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SWIFT)
                .build();
        // The Pinsir only knows Sleep Talk and never Gigantamaxes, so any berry it gets back must
        // come from its ally's move.
        Pokemon pinsir1 = helper.createDefaultPokemon(PixelmonSpecies.PINSIR)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Thunder Wave in slot 1 is what paralyzes the Snorlax and the Pinsir in turn one, which
        // is why their Lum Berries are expected to be used up.
        Pokemon electabuzz = helper.createDefaultPokemon(PixelmonSpecies.ELECTABUZZ)
                .moves(AttackRegistry.THUNDER_WAVE, AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon elekid = helper.createDefaultPokemon(PixelmonSpecies.ELEKID)
                .moves(AttackRegistry.THUNDER_WAVE, AttackRegistry.SLEEP_TALK)
                .build();
        // Both sides of the double battle use the createParticipant overload with a leading 2; the
        // single-battle tests below use the overload without it.
        TestParticipant player1 = helper.createParticipant(2, new Pokemon[]{snorlax1, pinsir1});
        TestParticipant player2 = helper.createParticipant(2, new Pokemon[]{electabuzz, elekid});
        // start() yields a future of the battle controller. All turn driving and assertions run
        // inside thenApply, so they happen only after the battle has started.
        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            // Turn one: each opponent aims slot 1, Thunder Wave, at one of player1's Pokémon. The
            // Snorlax and Pinsir only use Sleep Talk, so the only item activity comes from the
            // status they receive.
            controller.takeFullTurn(() -> {
                player2.attackTarget(electabuzz, 1, snorlax1);
                player2.attackTarget(elekid, 1, pinsir1);
                player1.attackTarget(snorlax1, 1, electabuzz);
                player1.attackTarget(pinsir1, 1, elekid);
            });
            // Both berries must be gone, and the paralysis checks below confirm that the berries
            // were actually eaten to cure it rather than just disappearing.
            if (player1.asWrapper(snorlax1).hasHeldItem()) {
                return TestResult.failure("The Snorlax should have consumed its Lum Berry.");
            }
            if (player1.asWrapper(pinsir1).hasHeldItem()) {
                return TestResult.failure("The Pinsir should have consumed its Lum Berry.");
            }
            if (player1.asWrapper(snorlax1).hasStatus(StatusType.Paralysis)) {
                return TestResult.failure("The Snorlax should have cured its paralysis.");
            }
            if (player1.asWrapper(pinsir1).hasStatus(StatusType.Paralysis)) {
                return TestResult.failure("The Pinsir should have cured its paralysis.");
            }
            // Turn two: evolve is queued before the Snorlax's attack in the same turn, so slot 2
            // should be used in Gigantamax form. The opponents switch to slot 2, Sleep Talk, so
            // they inflict no new status that could make a restored berry trigger and vanish
            // again.
            controller.takeFullTurn(() -> {
                player2.attackTarget(electabuzz, 2, snorlax1);
                player2.attackTarget(elekid, 2, pinsir1);
                player1.evolve(snorlax1);
                player1.attackTarget(snorlax1, 2, electabuzz);
                player1.attackTarget(pinsir1, 1, elekid);
            });
            // isDynamax is read as a level. 2 passes, 1 gets the specific "Dynamaxed" message, and
            // any other value, for example 0, falls through to "not Gigantamaxed".
            if (player1.asWrapper(snorlax1).isDynamax != 2) {
                if (player1.asWrapper(snorlax1).isDynamax == 1) {
                    return TestResult.failure("The Snorlax is Dynamaxed when it should be Gigantamaxed.");
                }
                return TestResult.failure("The Snorlax is not Gigantamaxed.");
            }
            // Uses player2's no-argument wrapper, which the failure message takes to be the
            // Electabuzz. This confirms the Max Move actually landed before the berry checks are
            // trusted.
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Electabuzz was not damaged by the Snorlax.");
            }
            // lastAttack.isMax guards against the Snorlax having used plain Swift. Without it, a
            // missing berry could be blamed on the wrong move.
            if (!player1.asWrapper(snorlax1).lastAttack.isMax) {
                return TestResult.failure("The Snorlax's last attack was neither a Max Move nor a G-Max Move.");
            }
            // Both Pokémon are checked because the restoration is expected on the user and on its
            // ally alike.
            if (!player1.asWrapper(snorlax1).hasHeldItem()) {
                return TestResult.failure("The Snorlax should have restored its Lum Berry with G-Max Replenish.");
            }
            if (!player1.asWrapper(pinsir1).hasHeldItem()) {
                return TestResult.failure("The Pinsir should have restored its Lum Berry with G-Max Replenish.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same double-battle layout, but Glare replaces Thunder Wave. The builder chain omits
     * forceChance(), so the final check does not demand restoration. It only demands that the two
     * Pokémon end up alike.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRecoversAllBerriesOrNoBerries(BattleTestHelper helper) {
        Pokemon snorlax1 = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .gigantamaxFactor()
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SWIFT)
                .build();
        Pokemon pinsir1 = helper.createDefaultPokemon(PixelmonSpecies.PINSIR)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Glare in slot 1 supplies the paralysis that makes both Lum Berries trigger in turn one.
        Pokemon sandaconda = helper.createDefaultPokemon(PixelmonSpecies.SANDACONDA)
                .moves(AttackRegistry.GLARE, AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon silicobra = helper.createDefaultPokemon(PixelmonSpecies.SILICOBRA)
                .moves(AttackRegistry.GLARE, AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(2, new Pokemon[]{snorlax1, pinsir1});
        TestParticipant player2 = helper.createParticipant(2, new Pokemon[]{sandaconda, silicobra});
        // Unlike every other test here, forceChance() is absent from this chain. The turn-one
        // checks still require both berries to be used and both paralyses cured.
        return helper.setupDoubleBattleBuilder(player1, player2).noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackTarget(sandaconda, 1, snorlax1);
                player2.attackTarget(silicobra, 1, pinsir1);
                player1.attackTarget(snorlax1, 1, sandaconda);
                player1.attackTarget(pinsir1, 1, silicobra);
            });
            // These checks mirror the first test: a held berry or remaining paralysis means the
            // setup turn failed, and the G-Max outcome would not be meaningful.
            if (player1.asWrapper(snorlax1).hasHeldItem()) {
                return TestResult.failure("The Snorlax should have consumed its Lum Berry.");
            }
            if (player1.asWrapper(pinsir1).hasHeldItem()) {
                return TestResult.failure("The Pinsir should have consumed its Lum Berry.");
            }
            if (player1.asWrapper(snorlax1).hasStatus(StatusType.Paralysis)) {
                return TestResult.failure("The Snorlax should have cured its paralysis.");
            }
            if (player1.asWrapper(pinsir1).hasStatus(StatusType.Paralysis)) {
                return TestResult.failure("The Pinsir should have cured its paralysis.");
            }
            // The Pinsir keeps using slot 1, Sleep Talk, because it has no second move. Only the
            // Snorlax Gigantamaxes and attacks with slot 2.
            controller.takeFullTurn(() -> {
                player2.attackTarget(sandaconda, 2, snorlax1);
                player2.attackTarget(silicobra, 2, pinsir1);
                player1.evolve(snorlax1);
                player1.attackTarget(snorlax1, 2, sandaconda);
                player1.attackTarget(pinsir1, 1, silicobra);
            });
            // XOR of the two "has no item" flags is true exactly when the two differ. Snorlax
            // holding and Pinsir empty gives false ^ true = true and fails. Both holding (false ^
            // false) or both empty (true ^ true) passes.
            if (!player1.asWrapper(snorlax1).hasHeldItem() ^ !player1.asWrapper(pinsir1).hasHeldItem()) {
                return TestResult.failure("The Snorlax and Pinsir should have either both restored their Lum Berries or both still not have a held item.");
            }
            return TestResult.success();
        });
    }

    /**
     * Single battle in which the Snorlax flings its own Lum Berry. The checks expect the berry to
     * be recorded as the Snorlax's consumed item and then restored by its Max Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRecoversBerriesFromTheUsersFling(BattleTestHelper helper) {
        // Fling in slot 1 throws the held Lum Berry in turn one, and Swift in slot 2 becomes the
        // Max Move in turn two.
        Pokemon snorlax1 = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .gigantamaxFactor()
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.FLING, AttackRegistry.SWIFT)
                .build();
        // The Electabuzz only has Sleep Talk, so attackAuto has a single move to pick and does
        // nothing to items.
        Pokemon electabuzz = helper.createDefaultPokemon(PixelmonSpecies.ELECTABUZZ)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{snorlax1});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{electabuzz});
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackTarget(snorlax1, 1, electabuzz);
            });
            // After Fling the Snorlax must be empty-handed, and its consumed item must be the Lum
            // Berry. That record is what the turn-two restoration relies on.
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax should not have its Lum Berry.");
            }
            if (!player1.asWrapper().getConsumedItem().equals(PixelmonItems.lum_berry)) {
                return TestResult.failure("The Snorlax's consumed items should be its Lum Berry.");
            }
            // The target of Fling must not have the berry recorded as its consumed item. Otherwise
            // restoration could end up on the wrong side.
            if (!player2.asWrapper().getConsumedItem().equals(PixelmonItems.no_item)) {
                return TestResult.failure("The Electabuzz should not have a consumed item.");

            }
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.evolve(snorlax1);
                player1.attackTarget(snorlax1, 2, electabuzz);
            });
            // Same level check as the first test: 2 is Gigantamax, 1 is plain Dynamax, anything
            // else is neither.
            if (player1.asWrapper().isDynamax != 2) {
                if (player1.asWrapper().isDynamax == 1) {
                    return TestResult.failure("The Snorlax is Dynamaxed when it should be Gigantamaxed.");
                }
                return TestResult.failure("The Snorlax is not Gigantamaxed.");
            }
            if (!player1.asWrapper().lastAttack.isMax) {
                return TestResult.failure("The Snorlax's last attack was neither a Max Move nor a G-Max Move.");
            }
            // Passing here means a berry the user threw away counts as recoverable.
            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax should have restored its Lum Berry with G-Max Replenish.");
            }
            return TestResult.success();
        });
    }

    /**
     * Reverse of the previous test: the opposing Electabuzz flings its Lum Berry at the Snorlax.
     * The consumed item is recorded on the Electabuzz, and the Snorlax's Max Move must give the
     * berry to neither side.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotRecoverBerriesFromTheOpponentsFling(BattleTestHelper helper) {
        // This Snorlax starts with no held item, so any item it holds after turn two would have to
        // come from the Max Move.
        Pokemon snorlax1 = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .gigantamaxFactor()
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SWIFT)
                .build();
        Pokemon electabuzz = helper.createDefaultPokemon(PixelmonSpecies.ELECTABUZZ)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.FLING, AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{snorlax1});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{electabuzz});
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackTarget(snorlax1, 1, electabuzz);
            });
            // The berry must have left the Electabuzz and be recorded as its consumed item, while
            // the Snorlax, the one hit by it, has no_item as its consumed item.
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Electabuzz should not have its Lum Berry.");
            }
            if (!player2.asWrapper().getConsumedItem().equals(PixelmonItems.lum_berry)) {
                return TestResult.failure("The Electabuzz's consumed items should be its Lum Berry.");
            }
            if (!player1.asWrapper().getConsumedItem().equals(PixelmonItems.no_item)) {
                return TestResult.failure("The Snorlax should not have a consumed item.");
            }
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.evolve(snorlax1);
                player1.attackTarget(snorlax1, 2, electabuzz);
            });
            if (player1.asWrapper().isDynamax != 2) {
                if (player1.asWrapper().isDynamax == 1) {
                    return TestResult.failure("The Snorlax is Dynamaxed when it should be Gigantamaxed.");
                }
                return TestResult.failure("The Snorlax is not Gigantamaxed.");
            }
            if (!player1.asWrapper().lastAttack.isMax) {
                return TestResult.failure("The Snorlax's last attack was neither a Max Move nor a G-Max Move.");
            }
            // Both Pokémon are checked. The Snorlax has no consumed berry of its own, and the
            // Electabuzz's berry belongs to the other side, so neither should be refilled.
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax's G-Max Replenish should not have restored a Lum Berry to it.");
            }
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax's G-Max Replenish should not have restored a Lum Berry to the Electabuzz.");
            }
            return TestResult.success();
        });
    }

    /**
     * Bestow hands the Snorlax's Lum Berry to the Electabuzz. Since nothing was eaten, no consumed
     * berry exists and the Max Move in turn two must not recreate one.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotRecoverBerriesTransferredToAnotherPokemon(BattleTestHelper helper) {
        // Bestow in slot 1 moves the held item to the target; Swift in slot 2 becomes the Max Move
        // after evolve.
        Pokemon snorlax1 = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .heldItem(PixelmonItems.lum_berry)
                .gigantamaxFactor()
                .moves(AttackRegistry.BESTOW, AttackRegistry.SWIFT)
                .build();
        Pokemon electabuzz = helper.createDefaultPokemon(PixelmonSpecies.ELECTABUZZ)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{snorlax1});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{electabuzz});
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                // attackAutoTarget(1) selects slot 1, Bestow, and leaves target choice to the
                // helper. In a single battle there is only the Electabuzz to pick.
                player1.attackAutoTarget(1);
            });
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax should not have its Lum Berry.");
            }
            // A transfer is not consumption, so neither side's consumed item may be a berry.
            // isBerry() is used here rather than an equality with no_item.
            if (player1.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Snorlax should not have a consumed item.");
            }
            if (!player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Electabuzz should have the Snorlax's Lum Berry.");
            }
            if (player2.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Electabuzz should not have a consumed item.");
            }
            // Unlike the Fling tests, this test does not check isDynamax or lastAttack after turn
            // two. It only asserts the item outcome.
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.evolve(snorlax1);
                player1.attackAutoTarget(2);
            });
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax's G-Max Replenish should not have restored a Lum Berry to it.");
            }
            // The Electabuzz must keep the bestowed berry, so the Max Move neither restores it to
            // the Snorlax nor takes it away from its holder.
            if (!player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Electabuzz should still have a held item.");
            }
            return TestResult.success();
        });
    }

    /**
     * Incinerate burns the Snorlax's Lum Berry. Neither side records a consumed item, so turn two
     * must restore nothing.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotRecoverBerriesDestroyedByIncinerate(BattleTestHelper helper) {
        Pokemon snorlax1 = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .heldItem(PixelmonItems.lum_berry)
                .gigantamaxFactor()
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SWIFT)
                .build();
        // Incinerate is the Pansear's only move, so attackAuto uses it in both turns. Turn two's
        // Incinerate finds the Snorlax already empty-handed.
        Pokemon pansear = helper.createDefaultPokemon(PixelmonSpecies.PANSEAR)
                .moves(AttackRegistry.INCINERATE)
                .build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{snorlax1});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{pansear});
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAutoTarget(1);
            });
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax should not have its Lum Berry.");
            }
            // Both consumed-item slots must stay no_item. A destroyed berry is not a consumed
            // berry, and that is what sets this case apart from Fling and Bug Bite.
            if (!player1.asWrapper().getConsumedItem().equals(PixelmonItems.no_item)) {
                return TestResult.failure("The Snorlax should not have a consumed item.");
            }
            if (!player2.asWrapper().getConsumedItem().equals(PixelmonItems.no_item)) {
                return TestResult.failure("The Pansear should not have a consumed item.");
            }
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.evolve(snorlax1);
                player1.attackAutoTarget(2);
            });
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax's G-Max Replenish should not have restored a Lum Berry to it.");
            }
            // The Pansear never held anything, so a held item here would mean the berry had been
            // handed to the wrong Pokémon.
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Pansear should not have a held item.");
            }
            return TestResult.success();
        });
    }

    /**
     * Knock Off removes the Snorlax's Lum Berry without anyone eating it, so the expectations
     * match the Incinerate test: no consumed item and nothing restored.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotRecoverBerriesRemovedByKnockOff(BattleTestHelper helper) {
        Pokemon snorlax1 = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .heldItem(PixelmonItems.lum_berry)
                .gigantamaxFactor()
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SWIFT)
                .build();
        // Knock Off is the Machoke's only move, so attackAuto repeats it in turn two against an
        // already empty-handed Snorlax.
        Pokemon machoke = helper.createDefaultPokemon(PixelmonSpecies.MACHOKE)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{snorlax1});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{machoke});
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAutoTarget(1);
            });
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax should not have its Lum Berry.");
            }
            // Removal must not record a consumed item on either side. Otherwise turn two would
            // have a berry it could legitimately restore.
            if (!player1.asWrapper().getConsumedItem().equals(PixelmonItems.no_item)) {
                return TestResult.failure("The Snorlax should not have a consumed item.");
            }
            if (!player2.asWrapper().getConsumedItem().equals(PixelmonItems.no_item)) {
                return TestResult.failure("The Machoke should not have a consumed item.");
            }
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.evolve(snorlax1);
                player1.attackAutoTarget(2);
            });
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax's G-Max Replenish should not have restored a Lum Berry to it.");
            }
            // The Machoke must not have picked up the knocked-off berry, nor received it from the
            // Max Move.
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Machoke should not have a held item.");
            }
            return TestResult.success();
        });
    }

    /**
     * Ariados eats the Snorlax's Lum Berry with Bug Bite. The consumed berry is recorded on the
     * Ariados, the eater, so the Snorlax has nothing to recover and the opposing Ariados gets
     * nothing back either.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotRecoverBerriesTheOpponentAteWithBugBite(BattleTestHelper helper) {
        Pokemon snorlax1 = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .heldItem(PixelmonItems.lum_berry)
                .gigantamaxFactor()
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SWIFT)
                .build();
        // Bug Bite is the Ariados's only move; attackAuto uses it in both turns.
        Pokemon ariados = helper.createDefaultPokemon(PixelmonSpecies.ARIADOS)
                .moves(AttackRegistry.BUG_BITE)
                .build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{snorlax1});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{ariados});
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAutoTarget(1);
            });
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax should not have its Lum Berry.");
            }
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Ariados should not have a held item.");
            }
            // The consumed berry must be tracked on the eater, not on the original holder. That
            // split is exactly what the next test relies on from the other side.
            if (player1.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Snorlax should not have a consumed item.");
            }
            if (!player2.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Ariados should have a Lum Berry as its consumed item.");
            }
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.evolve(snorlax1);
                player1.attackAutoTarget(2);
            });
            // Both the Snorlax and the Ariados stay empty-handed. The Ariados's consumed berry
            // sits on the opposing side of the Max Move's user, so it is not refilled.
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax's G-Max Replenish should not have restored a Lum Berry to it.");
            }
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Ariados should not have a held item.");
            }
            return TestResult.success();
        });
    }

    /**
     * Mirror of the previous test: the Snorlax eats the Pansear's Lum Berry with Bug Bite. The
     * berry is then the Snorlax's consumed item, so its Max Move should give it a Lum Berry it
     * never originally held.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesRecoverBerriesEatenWithBugBite(BattleTestHelper helper) {
        // No held item at the start, so a held item after turn two can only come from restoring
        // the eaten berry. Bug Bite is in slot 1 and Swift in slot 2.
        Pokemon snorlax1 = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .gigantamaxFactor()
                .moves(AttackRegistry.BUG_BITE, AttackRegistry.SWIFT)
                .build();
        Pokemon pansear = helper.createDefaultPokemon(PixelmonSpecies.PANSEAR)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{snorlax1});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{pansear});
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAutoTarget(1);
            });
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax should not have a held item.");
            }
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Pansear should not have its Lum Berry.");
            }
            // The eaten berry must be recorded on the Snorlax and not on the Pansear, so that
            // restoration goes to the eater.
            if (!player1.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Snorlax should have a Lum Berry as its consumed item.");
            }
            if (player2.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Pansear should not have a consumed item.");
            }
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.evolve(snorlax1);
                player1.attackAutoTarget(2);
            });
            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax's G-Max Replenish should have restored a Lum Berry to it.");
            }
            // The Pansear loses its berry for good; the Max Move must not return it to the
            // original owner.
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Pansear should not have a held item.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same Bug Bite setup, but the Snorlax holds Leftovers. It has a consumed berry yet is not
     * empty-handed, and the restore must not replace the Leftovers.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesRecoverBerriesEatenWithBugBiteAndDoesNotOverrideItems(BattleTestHelper helper) {
        Pokemon snorlax1 = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .gigantamaxFactor()
                .heldItem(PixelmonItems.leftovers)
                .moves(AttackRegistry.BUG_BITE, AttackRegistry.SWIFT)
                .build();
        Pokemon pansear = helper.createDefaultPokemon(PixelmonSpecies.PANSEAR)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{snorlax1});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{pansear});
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAutoTarget(1);
            });
            // Eating a berry with Bug Bite must leave the eater's own held item in place. Only the
            // consumed-item slot changes.
            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax should have a Leftovers.");
            }
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Pansear should not have its Lum Berry.");
            }
            // The Snorlax must hold Leftovers and still carry the eaten Lum Berry as its consumed
            // item. Both conditions are needed for turn two to test the "does not override" rule.
            if (!player1.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Snorlax should have a Lum Berry as its consumed item.");
            }
            if (player2.asWrapper().getConsumedItem().isBerry()) {
                return TestResult.failure("The Pansear should not have a consumed item.");
            }
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.evolve(snorlax1);
                player1.attackAutoTarget(2);
            });
            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Snorlax should still have a held item.");
            }
            // Compares the held item's type with EnumHeldItems.leftovers rather than only checking
            // hasHeldItem. A Lum Berry written over the Leftovers would still pass hasHeldItem.
            if (!player1.asWrapper().getHeldItem().getHeldItemType().equals(EnumHeldItems.leftovers)) {
                return TestResult.failure("The Snorlax's G-Max Replenish should not have restored a Lum Berry to it while it still holds a Leftovers.");
            }
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Pansear should not have a held item.");
            }
            return TestResult.success();
        });
    }

    /**
     * Double battle in which the Munchlax's Pickup collects the Lum Berry the Snorlax used. This
     * clears the Snorlax's consumed item, so the Max Move has nothing to restore and the Munchlax
     * keeps the berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotRestoreBerriesCollectedByPickup(BattleTestHelper helper) {
        Pokemon snorlax1 = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .gigantamaxFactor()
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SWIFT)
                .build();
        // Pickup is set explicitly with ability(...), so the test does not depend on the species'
        // default ability.
        Pokemon munchlax1 = helper.createDefaultPokemon(PixelmonSpecies.MUNCHLAX)
                .ability(AbilityRegistry.PICKUP)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon electabuzz = helper.createDefaultPokemon(PixelmonSpecies.ELECTABUZZ)
                .moves(AttackRegistry.THUNDER_WAVE, AttackRegistry.SLEEP_TALK)
                .build();
        // player2 fields only the Electabuzz, yet it uses the same leading-2 overload as player1
        // in this double battle.
        TestParticipant player1 = helper.createParticipant(2, new Pokemon[]{snorlax1, munchlax1});
        TestParticipant player2 = helper.createParticipant(2, new Pokemon[]{electabuzz});
        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackTarget(electabuzz, 1, snorlax1);
                player1.attackTarget(snorlax1, 1, electabuzz);
                // The Munchlax has only Sleep Talk; attackAuto(munchlax1) lets the helper choose
                // its action. Its Pickup takes part without any move choice.
                player1.attackAuto(munchlax1);
            });
            if (player1.asWrapper(snorlax1).hasHeldItem()) {
                return TestResult.failure("The Snorlax should have used its Lum Berry.");
            }
            // Pickup must have moved the used berry onto the Munchlax by the end of turn one. The
            // checks below confirm that the Snorlax's paralysis was still cured, so the berry was
            // eaten before being collected.
            if (!player1.asWrapper(munchlax1).hasHeldItem()) {
                return TestResult.failure("The Munchlax should have collected the Snorlax's Lum Berry.");
            }
            if (player1.asWrapper(snorlax1).hasStatus(StatusType.Paralysis)) {
                return TestResult.failure("The Snorlax should have cured its paralysis.");
            }
            // Once Pickup has collected the berry, the Snorlax's consumed item must no longer be a
            // berry. The Munchlax must not carry it as consumed either, since it only picked it
            // up.
            if (player1.asWrapper(snorlax1).getConsumedItem().isBerry()) {
                return TestResult.failure("The Snorlax should no longer have a consumed item after Munchlax stole the value with Pickup.");
            }
            if (player1.asWrapper(munchlax1).getConsumedItem().isBerry()) {
                return TestResult.failure("The Munchlax should not have consumed an item.");
            }
            // Turn two repeats the Gigantamax step. The Electabuzz switches to slot 2, Sleep Talk,
            // so it inflicts no new paralysis that could make the collected berry trigger.
            controller.takeFullTurn(() -> {
                player2.attackTarget(electabuzz, 2, snorlax1);
                player1.evolve(snorlax1);
                player1.attackTarget(snorlax1, 2, electabuzz);
                player1.attackAuto(munchlax1);
            });
            // No consumed berry remains on the Snorlax, so it stays empty-handed. The Munchlax
            // must keep the berry it collected.
            if (player1.asWrapper(snorlax1).hasHeldItem()) {
                return TestResult.failure("The Snorlax should not have restored its Lum Berry.");
            }
            if (!player1.asWrapper(munchlax1).hasHeldItem()) {
                return TestResult.failure("The Munchlax should have the Snorlax's Lum Berry.");
            }
            return TestResult.success();
        });
    }
}
