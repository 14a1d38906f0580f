/*
 * Battle tests for the Dazzling ability on a Bruxish. Each test starts a single battle through the
 * helper, queues one move per side by 1-based slot and runs full turns. It then reads the
 * Bruxish's Attack stage or Perish status to decide whether a move was blocked. Prankster supplies
 * the priority in the first two tests and a Quick Claw in the third. Swords Dance is the probe,
 * since its +2 Attack shows whether the Bruxish acted before being Taunted.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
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

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class DazzlingTests {

    /**
     * Prankster gives the Sableye's Taunt positive priority. If Dazzling blocks it, the Bruxish's
     * Swords Dance still goes through and its Attack stage reads 2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlocksMovesWithPositivePriority(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SABLEYE).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.TAUNT).build()
        );
        TestParticipant defense = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BRUXISH).ability(AbilityRegistry.DAZZLING).moves(AttackRegistry.SWORDS_DANCE).build()
        );
        return helper.createSingleBattle(attacker, defense)
                .thenApply(controller -> {
                    attacker.attackAutoTarget(1);
                    defense.attackAutoTarget(1);
                    controller.takeFullTurn();
                    if (defense.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 2) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Dazzling should block moves with positive priority");
                });
    }

    /**
     * Mew's Perish Song and Haze both target every Pokémon, and as status moves both gain
     * Prankster priority. Per the failure text, Perish Song should be blocked while Haze should
     * not.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotBlockMovesThatTargetAllPokemonWithSomeExceptions(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BRUXISH)
                        .ability(AbilityRegistry.DAZZLING)
                        .moves(AttackRegistry.SWORDS_DANCE, AttackRegistry.SLEEP_TALK).build()
        );
        TestParticipant defense = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEW)
                        .ability(AbilityRegistry.PRANKSTER)
                        .moves(AttackRegistry.PERISH_SONG, AttackRegistry.HAZE).build()
        );
        return helper.createSingleBattle(attacker, defense)
                .thenApply(controller -> {
                    // Turn one: Swords Dance raises the Bruxish's Attack to +2 while Mew uses
                    // Perish Song.
                    attacker.attackAutoTarget(1);
                    defense.attackAutoTarget(1);
                    controller.takeFullTurn();
                    // Turn two: Sleep Talk does nothing for the awake Bruxish, and Haze resets
                    // every stat stage, so Attack back at 0 means Haze was not blocked.
                    attacker.attackAutoTarget(2);
                    defense.attackAutoTarget(2);
                    controller.takeFullTurn();

                    // Both checks are needed: Attack at 0 proves Haze got through, and no Perish
                    // status proves Perish Song was stopped.
                    if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 0 && !attacker.asWrapper().hasStatus(StatusType.Perish)) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Dazzling should not block moves that target all Pokemon except Perish Song, Rototiller, and Flower Shield");
                });
    }

    /**
     * A Quick Claw can let the Shuckle move first without raising Taunt's priority, so Dazzling
     * should let Taunt through.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBlockNonPriorityMovesWithQuickClawBoost(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).heldItem(PixelmonItems.quick_claw).moves(AttackRegistry.TAUNT).build()
        );
        TestParticipant defense = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BRUXISH).ability(AbilityRegistry.DAZZLING).moves(AttackRegistry.SWORDS_DANCE).build()
        );
        return helper.setupSingleBattleBuilder(attacker, defense)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    attacker.attackAutoTarget(1);
                    defense.attackAutoTarget(1);
                    controller.takeFullTurn();
                    // A Taunt that lands before the Bruxish moves stops its Swords Dance, leaving
                    // Attack at 0; a blocked Taunt would leave it at 2.
                    if (defense.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 0) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Dazzling should not block non-priority moves with quick claw boost");
                });
    }
}
