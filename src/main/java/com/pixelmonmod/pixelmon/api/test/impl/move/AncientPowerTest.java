/*
 * Runs one-turn single battles in which a Mamoswine uses Ancient Power on a Golem, then checks the
 * attacker's stat stages and, in some tests, how much health the Golem lost. Each test builds two
 * participants, starts the battle with forceChance and noCrits, and plays one full turn inside
 * takeFullTurn. It then reads the state in thenApply and returns a TestResult. The baseline and
 * Shield Dust tests expect every stage from index 2 upward at exactly 1 and damage inside a
 * window. The Protect and Sheer Force tests expect every stage to stay at 0.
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
public class AncientPowerTest {

    /**
     * Baseline case with no abilities or items on either side. The Shield Dust test below repeats
     * its stage and damage expectations exactly.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAncientPowerDamage(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAMOSWINE)
                        .moves(AttackRegistry.ANCIENT_POWER)
                        .build()
        );
        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
                        .moves(AttackRegistry.TACKLE)
                        .build()
        );

        // The builder options are chained before start(), and the checks sit in thenApply, so they
        // run only once the started battle hands back its controller.
        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Both actions are queued inside the lambda so takeFullTurn resolves them as a
                    // single turn. The argument 1 picks the first and only move each side was
                    // given.
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackOpponent(1);
                    });
                    // Each position in this array is passed to BattleStatsType.fromIndex for the
                    // failure message, so the message names the stat stored there.
                    int[] stages = attacker.asWrapper().getBattleStats().getStages();
                    // Starts at 2, so the first two entries are never checked. Every later entry
                    // must be exactly 1, and a 0 or a 2 fails alike; the loop stops at the first
                    // mismatch.
                    for (int i = 2; i < stages.length; i++) {
                        if (stages[i] != 1) {
                            return TestResult.failure("AncientPower should boost " + BattleStatsType.fromIndex(i));
                        }
                    }
                    // Reached only when every checked stage was 1. The result then depends on the
                    // Golem's health deficit measured against the bounds 23 and 27.
                    return TestResult.damageResult(defender.asWrapper().getHealthDeficit(), 23, 27);
                });
    }

    /**
     * Protect is the Golem's only move and it is used on itself, so Ancient Power is blocked and
     * no boost may follow.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAncientPowerNoBoostProtect(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAMOSWINE)
                        .moves(AttackRegistry.ANCIENT_POWER)
                        .build()
        );
        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
                        .moves(AttackRegistry.PROTECT)
                        .build()
        );

        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackSelf(1);
                    });
                    int[] stages = attacker.asWrapper().getBattleStats().getStages();
                    // Unlike the damage tests, this loop covers every index, so any stage away
                    // from 0 fails, including the first two.
                    for (int stat : stages) {
                        if (stat != 0) {
                            return TestResult.failure("AncientPower should not boost if attack blocked");
                        }
                    }
                    return TestResult.success();
                });
    }

    /**
     * Sheer Force on the attacker must suppress the boost while the hit still lands. Here the
     * Golem also carries Sturdy.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAncientPowerDoesNotBoostOnSheerForce(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAMOSWINE)
                        .ability(AbilityRegistry.SHEER_FORCE)
                        .moves(AttackRegistry.ANCIENT_POWER)
                        .build()
        );
        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
                        .ability(AbilityRegistry.STURDY)
                        .moves(AttackRegistry.TACKLE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackOpponent(1);
                    });
                    int[] stages = attacker.asWrapper().getBattleStats().getStages();
                    for (int stat : stages) {
                        if (stat != 0) {
                            return TestResult.failure("AncientPower should not boost if user is SheerForce");
                        }
                    }
                    // The expected window of 30 to 35 sits above the 23 to 27 of the baseline
                    // test, so passing also requires a different amount of damage from the plain
                    // hit.
                    return TestResult.damageResult(defender.asWrapper().getHealthDeficit(), 30, 35);
                });
    }

    /**
     * Shield Dust and a Covert Cloak on the defender must not stop the boost, because it goes to
     * the attacker, whose stages are checked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAncientPowerNotBlockedByShieldDust(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAMOSWINE)
                        .moves(AttackRegistry.ANCIENT_POWER)
                        .build()
        );
        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
                        .ability(AbilityRegistry.SHIELD_DUST)
                        .heldItem(PixelmonItems.covert_cloak) // Has no effect on AncientPower
                        .moves(AttackRegistry.TACKLE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackOpponent(1);
                    });
                    int[] stages = attacker.asWrapper().getBattleStats().getStages();
                    for (int i = 2; i < stages.length; i++) {
                        if (stages[i] != 1) {
                            return TestResult.failure("AncientPower should boost " + BattleStatsType.fromIndex(i));
                        }
                    }
                    return TestResult.damageResult(defender.asWrapper().getHealthDeficit(), 23, 27);
                });
    }
}
