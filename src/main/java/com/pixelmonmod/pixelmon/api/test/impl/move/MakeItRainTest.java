/*
 * Battle tests checking that Make It Rain lowers its user's own Special Attack by one stage, and
 * only when the move lands on at least one target. Each method builds its Pokémon and participants
 * through BattleTestHelper and starts a battle with forceChance. It plays one full turn by queuing
 * every side's choice inside takeFullTurn, then reads stat stages or health from the participants'
 * wrappers. The verdict is returned as a TestResult through the CompletableFuture from start().
 * Single battles against Steelix compare a hit with a Protect block, and the double battles
 * separate one blocked target from every target being blocked.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class MakeItRainTest {

    /**
     * Single battle with noCrits, where the hit reaches Steelix, so both the stage drop and the
     * damage dealt can be checked in one turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testReducesSpecialAttackAfterUse(BattleTestHelper helper) {
        TestParticipant attacker = helper
                .createParticipant(
                        helper.createDefaultPokemon(PixelmonSpecies.GHOLDENGO)
                                .moves(AttackRegistry.MAKE_IT_RAIN)
                                .build());
        // Steelix knows only Endure, so its own action adds no Special Attack change of its own to
        // either side.
        TestParticipant defender = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.STEELIX).moves(AttackRegistry.ENDURE)
                        .build());

        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The lambda only queues both choices, and takeFullTurn resolves the whole
                    // turn before the checks below read any state.
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackSelf(1);
                    });

                    // The stage must be exactly -1: a missing drop (0) or a doubled one (-2) both
                    // fail.
                    if (attacker.asWrapper()
                            .getBattleStats()
                            .getStage(BattleStatsType.SPECIAL_ATTACK) != -1) {
                        return TestResult.failure("MakeItRain should reduce special attack after use");
                    }

                    // The drop belongs to the user alone, so the target's stage must stay at 0.
                    if (defender.asWrapper()
                            .getBattleStats()
                            .getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure("MakeItRain should not reduce opponent special attack");
                    }

                    // Also proves the hit connected: the result is decided by whether Steelix's
                    // lost health falls between 117 and 138.
                    return TestResult.damageResult(defender.asWrapper()
                            .getHealthDeficit(), 117, 138);
                });
    }

    /**
     * Same setup as the previous test, but Steelix uses Protect, so the move reaches no target.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testReducesSpecialAttackOnlyAfterSuccess(BattleTestHelper helper) {
        TestParticipant attacker = helper
                .createParticipant(
                        helper.createDefaultPokemon(PixelmonSpecies.GHOLDENGO)
                                .moves(AttackRegistry.MAKE_IT_RAIN)
                                .build());
        TestParticipant defender = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.STEELIX).moves(AttackRegistry.PROTECT)
                        .build());

        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackSelf(1);
                    });

                    // A blocked move must leave the user's stage at 0, so any drop here fails the
                    // test.
                    if (attacker.asWrapper()
                            .getBattleStats()
                            .getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure("MakeItRain should only reduce special attack after success");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Double battle in which one foe protects and the other does not, so Make It Rain hits one
     * target out of two.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testReducesAfterPartialSuccess(BattleTestHelper helper) {
        Pokemon gholdengo = helper.createDefaultPokemon(PixelmonSpecies.GHOLDENGO)
                .moves(AttackRegistry.MAKE_IT_RAIN)
                .build();
        Pokemon ally = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.TACKLE)
                .build();
        // The leading 2 goes with setupDoubleBattleBuilder below, pairing Gholdengo with a
        // Tackle-only Magikarp on one side.
        TestParticipant rain = helper.createParticipant(2, gholdengo, ally);

        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .moves(AttackRegistry.PROTECT)
                .build();
        // This Magikarp does not protect, so it is the target that is still hit while Shuckle's
        // Protect blocks the other.
        Pokemon enemyKarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.TACKLE)
                .build();

        TestParticipant collectors = helper.createParticipant(2, shuckle, enemyKarp);

        return helper.setupDoubleBattleBuilder(rain, collectors)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Shuckle's Protect is queued first, and both Magikarp aim Tackle at
                    // Gholdengo, so neither of them touches a Special Attack stage.
                    controller.takeFullTurn(() -> {
                        collectors.attackSelf(shuckle, 1);
                        rain.attackAutoTarget(gholdengo, 1);

                        rain.attackTarget(ally, 1, gholdengo);
                        collectors.attackTarget(enemyKarp, 1, gholdengo);
                    });

                    // One landed hit out of two is enough, so the user must still end at -1.
                    if (rain.asWrapper(gholdengo)
                            .getBattleStats()
                            .getStage(BattleStatsType.SPECIAL_ATTACK) != -1) {
                        return TestResult.failure("MakeItRain should reduce special attack after use");
                    }

                    // The ally's stage must not change, even though it shares the user's side.
                    if (rain.asWrapper(ally)
                            .getBattleStats()
                            .getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure("MakeItRain should not reduce allied special attack");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Both foes know only Protect, so Make It Rain is blocked on every target.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotReduceAfterMultiTargetUnsuccessful(BattleTestHelper helper) {
        Pokemon gholdengo = helper.createDefaultPokemon(PixelmonSpecies.GHOLDENGO)
                .moves(AttackRegistry.MAKE_IT_RAIN)
                .build();
        Pokemon ally = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.TACKLE)
                .build();
        TestParticipant rain = helper.createParticipant(2, gholdengo, ally);

        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .moves(AttackRegistry.PROTECT)
                .build();
        Pokemon enemyKarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.PROTECT)
                .build();

        TestParticipant collectors = helper.createParticipant(2, shuckle, enemyKarp);

        return helper.setupDoubleBattleBuilder(rain, collectors)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Both foes protect, and only the allied Magikarp attacks, using Tackle on
                    // Gholdengo.
                    controller.takeFullTurn(() -> {
                        collectors.attackSelf(shuckle, 1);
                        collectors.attackSelf(enemyKarp, 1);
                        rain.attackAutoTarget(gholdengo, 1);

                        rain.attackTarget(ally, 1, gholdengo);
                    });

                    // With every hit blocked, the user's stage must stay at 0.
                    if (rain.asWrapper(gholdengo)
                            .getBattleStats()
                            .getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure(
                                "MakeItRain should not reduce special attack after both hits are blocked");
                    }

                    if (rain.asWrapper(ally)
                            .getBattleStats()
                            .getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure("MakeItRain should not reduce allied special attack");
                    }

                    return TestResult.success();
                });
    }
}
