/*
 * Checks that Foul Play takes its Attack figure from the target while the user's own modifiers
 * still apply. Each static method builds an Azumarill holding Foul Play and a defender (Shuckle in
 * all but one test), starts a single battle, plays one or two full turns and compares the
 * defender's health deficit against an expected range with TestResult.damageResult. The ranges
 * work as comparisons: 9 to 11 is the plain baseline and 17 to 20 is the boosted case. Each test
 * passes only if its modifier moves damage off the baseline, or keeps it there, as its name says.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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
import com.pixelmonmod.pixelmon.battles.status.Burn;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static test methods that each take a BattleTestHelper and return a future TestResult;
 * no fields are shared between them.
 */
@BattleTestClass
public class FoulPlayTests {
    @BattleTest
    public static CompletableFuture<TestResult> testFoulPlayUsesTargetAttackStat(BattleTestHelper helper) {
        // Sap Sipper Azumarill is the plain attacker, and Foul Play is its only move, so
        // attackOpponent(1) below selects it by its 1-based slot.
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                        .ability(AbilityRegistry.SAP_SIPPER)
                        .moves(AttackRegistry.FOUL_PLAY)
                        .build()
        );
        // Shuckle with Shell Armour takes the hit; its Dragon Rage lands on the attacker, whose
        // health is never read, so it cannot shift the measured value.
        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .moves(AttackRegistry.DRAGON_RAGE)
                        .build()
        );

        // Every builder in this class calls forceChance(); start() yields a future, and thenApply
        // plays the turns on the controller it completes with.
        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Each participant queues one action inside the lambda, and takeFullTurn plays
                    // them as a single turn.
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackOpponent(1);
                    });

                    // Reads the defender's lost HP; 9 to 11 is the baseline that the later tests
                    // either match or exceed.
                    return TestResult.damageResult(defender.asWrapper().getHealthDeficit(), 9, 11);
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testFoulPlayDoesNotPersist(BattleTestHelper helper) {
        // Waterfall sits in slot 2 so a second turn can land an ordinary hit after Foul Play.
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                        .ability(AbilityRegistry.SAP_SIPPER)
                        .moves(AttackRegistry.FOUL_PLAY, AttackRegistry.WATERFALL)
                        .build()
        );
        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .moves(AttackRegistry.DRAGON_RAGE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackOpponent(1);
                    });
                    // Turn two picks slot 2; if Foul Play's use of the target's Attack carried
                    // over, this hit's damage would move out of range.
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(2);
                        defender.attackOpponent(1);
                    });

                    // The deficit is cumulative over both turns: after Foul Play's 9 to 11, 59 to
                    // 71 leaves roughly 50 to 60 for Waterfall.
                    return TestResult.damageResult(defender.asWrapper().getHealthDeficit(), 59, 71);
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testFoulPlayIsBoostedByUserAbility(BattleTestHelper helper) {
        // Huge Power on the user is the only change from the baseline setup.
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                        .ability(AbilityRegistry.HUGE_POWER)
                        .moves(AttackRegistry.FOUL_PLAY)
                        .build()
        );
        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .moves(AttackRegistry.DRAGON_RAGE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackOpponent(1);
                    });

                    // 17 to 20 lies above the 9 to 11 baseline, so the user's ability must raise
                    // Foul Play's damage for this to pass.
                    return TestResult.damageResult(defender.asWrapper().getHealthDeficit(), 17, 20);
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testFoulPlayIsNotBoostedByTargetAbility(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                        .ability(AbilityRegistry.SAP_SIPPER)
                        .moves(AttackRegistry.FOUL_PLAY)
                        .build()
        );
        // Huge Power moves onto the defender, which therefore lacks Shell Armour here.
        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.HUGE_POWER)
                        .moves(AttackRegistry.DRAGON_RAGE)
                        .build()
        );

        // This is the only test whose defender has no Shell Armour, and the only one that calls
        // noCrits().
        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackOpponent(1);
                    });

                    // Same 9 to 11 as the baseline, so the target's ability must leave the damage
                    // unchanged.
                    return TestResult.damageResult(defender.asWrapper().getHealthDeficit(), 9, 11);
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testFoulPlayIsBoostedByUserItem(BattleTestHelper helper) {
        // A Choice Band held by the user is the only change from the baseline.
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                        .ability(AbilityRegistry.SAP_SIPPER)
                        .heldItem(PixelmonItems.choice_band)
                        .moves(AttackRegistry.FOUL_PLAY)
                        .build()
        );
        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .moves(AttackRegistry.DRAGON_RAGE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackOpponent(1);
                    });

                    // 12 to 16 sits between the baseline and the Huge Power range, so the item
                    // must raise damage, but by less than Huge Power does.
                    return TestResult.damageResult(defender.asWrapper().getHealthDeficit(), 12, 16);
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testFoulPlayIsNotBoostedByTargetItem(BattleTestHelper helper) {
        // The attacker keeps Huge Power here, so the reference is the 17 to 20 range from
        // testFoulPlayIsBoostedByUserAbility, not the baseline.
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                        .ability(AbilityRegistry.HUGE_POWER)
                        .moves(AttackRegistry.FOUL_PLAY)
                        .build()
        );
        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .heldItem(PixelmonItems.choice_band)
                        .moves(AttackRegistry.DRAGON_RAGE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackOpponent(1);
                    });

                    // This matches the user-ability range, so the defender's Choice Band must add
                    // nothing.
                    return TestResult.damageResult(defender.asWrapper().getHealthDeficit(), 17, 20);
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testFoulPlayIsModifiedByUserStatus(BattleTestHelper helper) {
        // The attacker starts burned, and the defender is Blissey rather than Shuckle, so 34 to 42
        // cannot be compared with the Shuckle ranges.
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                        .ability(AbilityRegistry.SAP_SIPPER)
                        .status(new Burn())
                        .moves(AttackRegistry.FOUL_PLAY)
                        .build()
        );
        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .moves(AttackRegistry.DRAGON_RAGE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackOpponent(1);
                    });

                    return TestResult.damageResult(defender.asWrapper().getHealthDeficit(), 34, 42);
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testFoulPlayIsNotBoostedByTargetStatus(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                        .ability(AbilityRegistry.HUGE_POWER)
                        .moves(AttackRegistry.FOUL_PLAY)
                        .build()
        );
        // The defender starts burned, and its only move is Aromatherapy, which it uses on itself
        // via attackSelf(1) instead of attacking.
        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .status(new Burn())
                        .moves(AttackRegistry.AROMATHERAPY)
                        .build()
        );

        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackSelf(1);
                    });

                    // With Huge Power on the attacker, landing in 17 to 20 shows that the target's
                    // burn added nothing beyond the ability.
                    return TestResult.damageResult(defender.asWrapper().getHealthDeficit(), 17, 20);
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testFoulPlayIsBoostedByTargetStatBoosts(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                        .ability(AbilityRegistry.SAP_SIPPER)
                        .moves(AttackRegistry.FOUL_PLAY)
                        .build()
        );
        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .moves(AttackRegistry.DRAGON_RAGE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Raises the defender's Attack by two stages before the turn, so that Foul
                    // Play reads the boosted value.
                    defender.asWrapper().getBattleStats().modifyStat(2, BattleStatsType.ATTACK);
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackOpponent(1);
                    });

                    // Expects 17 to 20, above the 9 to 11 baseline, so the target's stat stages
                    // must raise the damage.
                    return TestResult.damageResult(defender.asWrapper().getHealthDeficit(), 17, 20);
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testFoulPlayIsNotBoostedByUserStatBoosts(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                        .ability(AbilityRegistry.SAP_SIPPER)
                        .moves(AttackRegistry.FOUL_PLAY)
                        .build()
        );
        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .moves(AttackRegistry.DRAGON_RAGE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Gives the user six Attack stages before the turn.
                    attacker.asWrapper().getBattleStats().modifyStat(6, BattleStatsType.ATTACK);
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackOpponent(1);
                    });

                    // The baseline range again: the user's own stages must not affect Foul Play.
                    return TestResult.damageResult(defender.asWrapper().getHealthDeficit(), 9, 11);
                });
    }
}
