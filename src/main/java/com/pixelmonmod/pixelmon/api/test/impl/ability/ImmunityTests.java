/*
 * Battle tests for the Immunity ability. Each pits Snorlax against Crobat in a single battle with
 * forced chance rolls and no critical hits. Both sides' moves are queued before takeFullTurn, and
 * the test then checks whether Snorlax carries the badly poisoned status from Toxic. The cases are
 * Immunity blocking Toxic, Immunity gained through Skill Swap curing an existing poison, and
 * Immunity curing poison after Mold Breaker let Toxic through.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * The battle test runner picks up this class; each static test method returns its result as a
 * future.
 */
@BattleTestClass
public class ImmunityTests {
    /**
     * Crobat's Toxic against an Immunity Snorlax must leave no PoisonBadly status; the test
     * expects Infiltrator not to get past Immunity.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUserImmuneToPoison(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                        .ability(AbilityRegistry.IMMUNITY)
                        .moves(AttackRegistry.CURSE)
                        .build()
        );

        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CROBAT)
                        .ability(AbilityRegistry.INFILTRATOR)
                        .moves(AttackRegistry.TOXIC)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Unlike the Ice Face tests, choices are queued directly and then
                    // takeFullTurn() with no argument resolves them, so the moves must be set
                    // before that call.
                    teamA.attackOpponent(1);
                    teamB.attackOpponent(1);

                    controller.takeFullTurn();

                    if (teamA.asWrapper().getStatus(StatusType.PoisonBadly) != null) {
                        return TestResult.failure("Snorlax was poisoned by Toxic even though it had Immunity");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Runs two turns. Toxic first poisons a Thick Fat Snorlax, then Crobat uses Skill Swap (slot
     * 2) to give Snorlax Immunity. That must remove the poison by the end of the second turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCurePoisonWhenReceivedAbility(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                        .ability(AbilityRegistry.THICK_FAT)
                        .moves(AttackRegistry.CURSE)
                        .build()
        );

        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CROBAT)
                        .ability(AbilityRegistry.IMMUNITY)
                        .moves(AttackRegistry.TOXIC, AttackRegistry.SKILL_SWAP)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    teamA.attackOpponent(1);
                    teamB.attackOpponent(1);

                    controller.takeFullTurn();

                    // Confirms Toxic landed; if it had not, the later cure check would pass for
                    // the wrong reason. On success, the moves for turn two are queued.
                    if (teamA.asWrapper().getStatus(StatusType.PoisonBadly) == null) {
                        return TestResult.failure("Snorlax was not poisoned... but should have been!");
                    } else {
                        teamA.attackOpponent(1);
                        teamB.attackOpponent(2);
                    }

                    controller.takeFullTurn();

                    if (teamA.asWrapper().getStatus(StatusType.PoisonBadly) != null) {
                        return TestResult.failure("Snorlax was not cured of poison after receiving Immunity");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * With Mold Breaker, Crobat's Toxic is expected to ignore Immunity when it hits, after which
     * Immunity should cure the poison. PoisonBadly must therefore be absent after one turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSupressedByMoldBreaker(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                        .ability(AbilityRegistry.IMMUNITY)
                        .moves(AttackRegistry.CURSE)
                        .build()
        );

        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CROBAT)
                        .ability(AbilityRegistry.MOLD_BREAKER)
                        .moves(AttackRegistry.TOXIC)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {

                    teamA.attackOpponent(1);
                    teamB.attackOpponent(1);

                    controller.takeFullTurn();


                    // A remaining PoisonBadly status here means the poison was still on Snorlax
                    // after the turn ended.
                    if (teamA.asWrapper().getStatus(StatusType.PoisonBadly) != null) {
                        return TestResult.failure("Snorlax's Immunity did not properly cure the poison after it was hit by toxic and initially suppressed");
                    } else {
                        return TestResult.success();
                    }
                });
    }
}
