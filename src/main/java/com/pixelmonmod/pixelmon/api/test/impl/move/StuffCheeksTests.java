/*
 * Battle tests for Stuff Cheeks used by a Skwovet holding an Apicot Berry, each over one full turn
 * against a different opposing condition: a plain Splash, an Unnerve ability, Magic Room, or Knock
 * Off. Each side has a single move and picks it through attackAuto. Afterwards each test reads
 * Skwovet's held item, its consumed item and its Defense and Special Defense stages. The first
 * three tests expect the berry gone, a berry recorded as consumed, Defense at +2 and Special
 * Defense at +1. The Knock Off test expects no held item, no consumed berry and both stages left
 * at 0.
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

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class StuffCheeksTests {

    /**
     * Baseline case: Magikarp only uses Splash, so nothing from the opponent interferes with
     * Skwovet eating its berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testEatsHeldBerryRaisesDefenseAndUsesBerryEffect(BattleTestHelper helper) {
        // The Pokemon are built first and then wrapped as participants. The berry is attached
        // before the battle starts, so Stuff Cheeks has something to eat on turn one.
        Pokemon skwovet = helper.createDefaultPokemon(PixelmonSpecies.SKWOVET)
                .heldItem(PixelmonItems.apicot_berry).moves(AttackRegistry.STUFF_CHEEKS).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        TestParticipant player1 = helper.createParticipant(skwovet);
        TestParticipant player2 = helper.createParticipant(magikarp);

        // The checks sit in thenApply, so they run only once start() has completed and the
        // controller exists.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // With one move each, attackAuto has exactly one choice, so the turn plays
                        // Stuff Cheeks against Splash.
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // An empty held-item slot shows the berry was taken from Skwovet.
                    if (player1.asWrapper().hasHeldItem())
                        return TestResult.failure("The Skwovet's Stuff Cheeks should have removed its Apicot Berry.");
                    // A berry recorded as consumed tells eating apart from other ways of losing
                    // the item, such as being knocked off.
                    if (!player1.asWrapper().getConsumedItem().isBerry())
                        return TestResult.failure("The Skwovet's consumed item should be a berry.");
                    // Stuff Cheeks itself raises Defense by two stages, so the stage must be
                    // exactly 2.
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 2)
                        return TestResult.failure("The Skwovet's Defense should have been raised by two stages.");
                    // The single Special Defense stage comes from the Apicot Berry's own effect,
                    // which shows the berry was actually eaten and not just removed.
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != 1)
                        return TestResult.failure("The Skwovet's Special Defense should have been raised by one stage.");

                    return TestResult.success();
                });
    }

    /**
     * Galvantula has Unnerve, and its only move, Sleep Talk, has no effect on Skwovet. The
     * expected results are identical to the baseline, so Unnerve must not stop Skwovet eating
     * through Stuff Cheeks.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWorksIfOpponentHasUnnerve(BattleTestHelper helper) {
        Pokemon skwovet = helper.createDefaultPokemon(PixelmonSpecies.SKWOVET)
                .heldItem(PixelmonItems.apicot_berry).moves(AttackRegistry.STUFF_CHEEKS).build();
        Pokemon galvantula = helper.createDefaultPokemon(PixelmonSpecies.GALVANTULA)
                .ability(AbilityRegistry.UNNERVE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(skwovet);
        TestParticipant player2 = helper.createParticipant(galvantula);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if (player1.asWrapper().hasHeldItem())
                        return TestResult.failure("The Skwovet's Stuff Cheeks should have removed its Apicot Berry.");
                    if (!player1.asWrapper().getConsumedItem().isBerry())
                        return TestResult.failure("The Skwovet's consumed item should be a berry.");
                    // Same figures as the baseline: +2 Defense from the move and +1 Special
                    // Defense from the berry.
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 2)
                        return TestResult.failure("The Skwovet's Defense should have been raised by two stages.");
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != 1)
                        return TestResult.failure("The Skwovet's Special Defense should have been raised by one stage.");

                    return TestResult.success();
                });
    }

    /**
     * Mesprit sets up Magic Room in the same turn. The test requires both the move's boost and the
     * berry's boost to apply anyway.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWorksEvenIfMagicRoomIsActive(BattleTestHelper helper) {
        Pokemon skwovet = helper.createDefaultPokemon(PixelmonSpecies.SKWOVET)
                .heldItem(PixelmonItems.apicot_berry).moves(AttackRegistry.STUFF_CHEEKS).build();
        Pokemon mesprit = helper.createDefaultPokemon(PixelmonSpecies.MESPRIT).moves(AttackRegistry.MAGIC_ROOM).build();

        TestParticipant player1 = helper.createParticipant(skwovet);
        TestParticipant player2 = helper.createParticipant(mesprit);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if (player1.asWrapper().hasHeldItem())
                        return TestResult.failure("The Skwovet's Stuff Cheeks should have removed its Apicot Berry.");
                    if (!player1.asWrapper().getConsumedItem().isBerry())
                        return TestResult.failure("The Skwovet's consumed item should be a berry.");
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 2)
                        return TestResult.failure("The Skwovet's Defense should have been raised by two stages.");
                    // The +1 here shows the berry's effect still applied while Magic Room was set
                    // up.
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != 1)
                        return TestResult.failure("The Skwovet's Special Defense should have been raised by one stage.");

                    return TestResult.success();
                });
    }

    /**
     * Bellsprout uses Knock Off on the held berry. The checks expect Skwovet to end with no item,
     * no eaten berry and no stat changes, so Stuff Cheeks must have failed for lack of a berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFailsIfBerryIsRemovedBeforeTheAttackOccurs(BattleTestHelper helper) {
        Pokemon skwovet = helper.createDefaultPokemon(PixelmonSpecies.SKWOVET)
                .heldItem(PixelmonItems.apicot_berry).moves(AttackRegistry.STUFF_CHEEKS).build();
        Pokemon bellsprout = helper.createDefaultPokemon(PixelmonSpecies.BELLSPROUT)
                .moves(AttackRegistry.KNOCK_OFF).build();

        TestParticipant player1 = helper.createParticipant(skwovet);
        TestParticipant player2 = helper.createParticipant(bellsprout);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The slot is empty for a different reason than in the other tests: Knock Off
                    // removed the berry.
                    if (player1.asWrapper().hasHeldItem())
                        return TestResult.failure("The Skwovet's Apicot Berry should have been removed by Knock Off.");
                    // This is the reverse of the other tests: a consumed berry here would mean
                    // Stuff Cheeks ate it before Knock Off landed.
                    if (player1.asWrapper().getConsumedItem().isBerry())
                        return TestResult.failure("The Skwovet's consumed item should be nothing.");
                    // Both stages must stay at exactly 0. Neither the move's +2 Defense nor the
                    // berry's +1 Special Defense may have applied.
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0)
                        return TestResult.failure("The Skwovet's Defense should not have been raised by two stages.");
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != 0)
                        return TestResult.failure("The Skwovet's Special Defense should not have been raised by one stage.");

                    return TestResult.success();
                });
    }
}
