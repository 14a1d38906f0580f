/*
 * Battle tests for the Dancer ability. Each static method builds Pokémon through the helper, wraps
 * them in test participants and starts a single or double battle. Once the battle future
 * completes, it queues one move per active Pokémon, runs full turns, and turns the resulting stat
 * stages, faint states, health or held item into a success or failure result. Moves are chosen by
 * 1-based slot in the order they were passed to moves(...). Every slot's move must be queued
 * before takeFullTurn runs the turn.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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

/**
 * Holds no state, so each test builds its own participants and battle from the helper it receives.
 */
@BattleTestClass
public class DancerTests {

    /**
     * Both sides are Oricorio with Dancer, but only Swords Dance is a dance move; Howl is not, so
     * only the defender's Dancer should fire.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testOnlyCopiesDanceMovesUsedByOtherPokemon(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ORICORIO).ability(AbilityRegistry.DANCER).moves(AttackRegistry.SWORDS_DANCE).build()
        );
        TestParticipant defense = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ORICORIO).ability(AbilityRegistry.DANCER).moves(AttackRegistry.HOWL).build()
        );
        return helper.setupSingleBattleBuilder(attacker, defense)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Each side uses its only move on itself in the same turn.
                    attacker.attackSelf(1);
                    defense.attackSelf(1);
                    controller.takeFullTurn();
                    // Worked numbers: Swords Dance gives the attacker +2 Attack, and the defender
                    // gets +1 from Howl plus +2 from its Dancer copy of Swords Dance, making 3. If
                    // the attacker also copied Howl it would reach 3, and if it re-copied the
                    // copied Swords Dance it would reach 4. The exact pair 2 and 3 therefore pins
                    // down the rule.
                    if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 2 &&
                                defense.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 3) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Dancer should only copy dance moves used by other Pokemon");
                });
    }

    /**
     * Four Shedinja fight a double battle. The two attacking Dancers differ only in level, 98 and
     * 99, so their raw speeds differ. The defending side supplies Fiery Dance from a Wonder Guard
     * Shedinja and adds a third Dancer.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testActivatesInOrderOfLowestToHighestRawSpeed(BattleTestHelper helper) {
        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .level(98).ability(AbilityRegistry.DANCER).heldItem(PixelmonItems.focus_sash)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .level(99).ability(AbilityRegistry.DANCER)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon defense1 = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .ability(AbilityRegistry.WONDER_GUARD).moves(AttackRegistry.FIERY_DANCE).build();
        Pokemon defense2 = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .ability(AbilityRegistry.DANCER).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant attacker = helper.createParticipant(2, attacker1, attacker2);
        TestParticipant defense = helper.createParticipant(2, defense1, defense2);
        return helper.setupDoubleBattleBuilder(attacker, defense)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Index 1 is attacker2, the second Pokémon passed to createParticipant. The +6
                    // Speed stage makes it the faster one in battle, so ordering Dancer copies by
                    // modified speed would put it first, while ordering by raw speed keeps the
                    // level-98 attacker1 first.
                    attacker.controlledPokemon.get(1).getBattleStats().setStage(BattleStatsType.SPEED, 6);
                    attacker.attackAutoTarget(attacker1, 1);
                    attacker.attackAutoTarget(attacker2, 1);
                    // Only defense1 uses a real move, aimed at attacker1, the one holding the
                    // Focus Sash. Every other slot uses Sleep Talk, which does nothing while
                    // awake, so any further hits this turn come from Dancer copies.
                    defense.attackTarget(defense1, 1, attacker1);
                    defense.attackAutoTarget(defense2, 1);
                    controller.takeFullTurn();
                    // The test expects both defenders to faint. That outcome needs the Dancer
                    // copies of Fiery Dance to land on both, in the order the test expects from
                    // lowest-raw-speed-first activation.
                    if (defense1.isFainted() && defense2.isFainted()) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Dancer activate in order of lowest to highest raw speed");
                });
    }

    /**
     * Same line-up as the previous test, except defense1 also knows Trick Room, so it can set it
     * up one turn before using Fiery Dance.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testActivatesInOrderOfLowestToHighestRawSpeedInsideTrickRoom(BattleTestHelper helper) {
        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .level(98).ability(AbilityRegistry.DANCER).heldItem(PixelmonItems.focus_sash)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .level(99).ability(AbilityRegistry.DANCER)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon defense1 = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .ability(AbilityRegistry.WONDER_GUARD).moves(AttackRegistry.FIERY_DANCE, AttackRegistry.TRICK_ROOM).build();
        Pokemon defense2 = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .ability(AbilityRegistry.DANCER).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant attacker = helper.createParticipant(2, attacker1, attacker2);
        TestParticipant defense = helper.createParticipant(2, defense1, defense2);
        return helper.setupDoubleBattleBuilder(attacker, defense)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    attacker.controlledPokemon.get(1).getBattleStats().setStage(BattleStatsType.SPEED, 6);
                    attacker.attackAutoTarget(attacker1, 1);
                    attacker.attackAutoTarget(attacker2, 1);
                    // Turn one: defense1 uses its second move, Trick Room, while every other slot
                    // uses Sleep Talk; the +6 Speed stage set above stays on attacker2.
                    defense.attackAutoTarget(defense1, 2);
                    defense.attackAutoTarget(defense2, 1);
                    controller.takeFullTurn();
                    // Turn two repeats the previous test's orders inside Trick Room. The expected
                    // result is unchanged, so Dancer order must still follow raw speed and must
                    // not be flipped by Trick Room.
                    attacker.attackAutoTarget(attacker1, 1);
                    attacker.attackAutoTarget(attacker2, 1);
                    defense.attackTarget(defense1, 1, attacker1);
                    defense.attackAutoTarget(defense2, 1);
                    controller.takeFullTurn();
                    if (defense1.isFainted() && defense2.isFainted()) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Dancer activate in order of lowest to highest raw speed in Trick Room");
                });
    }

    /**
     * The Oricorio protects itself while the Wynaut's Fiery Dance targets it; both have Dancer.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotCopyProtectBlockedMoves(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ORICORIO).ability(AbilityRegistry.DANCER).moves(AttackRegistry.PROTECT).build()
        );
        TestParticipant defense = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).ability(AbilityRegistry.DANCER).moves(AttackRegistry.FIERY_DANCE).build()
        );
        return helper.setupSingleBattleBuilder(attacker, defense)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    attacker.attackSelf(1);
                    defense.attackOpponent(1);
                    controller.takeFullTurn();
                    // If the Oricorio's Dancer copied the blocked Fiery Dance, the copy would hit
                    // the Wynaut and leave it below full health.
                    if (defense.asWrapper().hasFullHealth()) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Dancer should not copy moves blocked by Protect");
                });
    }

    /**
     * Marked experimental. Slowbro and Slowking have Own Tempo and cannot be confused, so whether
     * Teeter Dance confuses anyone depends only on whether the Oricorio protects. The Persim Berry
     * on the Wynaut shows whether a Dancer copy of Teeter Dance confused it.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testDoesNotCopyTeeterDanceWhenTargetsAreConfused(BattleTestHelper helper) {
        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.ORICORIO)
                .ability(AbilityRegistry.DANCER).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.PROTECT).build();
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.SLOWBRO)
                .ability(AbilityRegistry.OWN_TEMPO).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon defense1 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.DANCER).heldItem(PixelmonItems.persim_berry)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.TEETER_DANCE).build();
        Pokemon defense2 = helper.createDefaultPokemon(PixelmonSpecies.SLOWKING)
                .ability(AbilityRegistry.OWN_TEMPO).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant attacker = helper.createParticipant(2, attacker1, attacker2);
        TestParticipant defense = helper.createParticipant(2, defense1, defense2);
        return helper.setupDoubleBattleBuilder(attacker, defense)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Turn one: attacker1 uses Protect (slot 2) and defense1 uses Teeter Dance
                    // (slot 2), so Teeter Dance confuses nobody.
                    attacker.attackAutoTarget(attacker1, 2);
                    attacker.attackAutoTarget(attacker2, 1);
                    defense.attackAutoTarget(defense1, 2);
                    defense.attackAutoTarget(defense2, 1);
                    controller.takeFullTurn();
                    // The berry must still be held: with no target confused, the Oricorio's Dancer
                    // should not copy Teeter Dance back onto the Wynaut.
                    if (!defense1.getHeldItem().m_150930_(PixelmonItems.persim_berry)) {
                        return TestResult.failure("The Persim berry should not be consumed as Dancer did not activate");
                    }
                    // Turn two: attacker1 switches to Sleep Talk, so Teeter Dance now confuses it.
                    attacker.attackAutoTarget(attacker1, 1);
                    attacker.attackAutoTarget(attacker2, 1);
                    defense.attackAutoTarget(defense1, 2);
                    defense.attackAutoTarget(defense2, 1);
                    controller.takeFullTurn();
                    // Now the Dancer copy should confuse the Wynaut, which then eats its Persim
                    // Berry, so a berry still held fails the test.
                    if (defense1.getHeldItem().m_150930_(PixelmonItems.persim_berry)) {
                        return TestResult.failure("The persim berry should be consumed as Dancer activated");
                    }

                    return TestResult.success();
                });
    }
}
