/*
 * Battle tests for the Technician ability. Each static method builds a Breloom with Technician and
 * a Registeel defender with Shell Armour, starts a single or double battle through the helper with
 * forceChance, and queues one action per Pokémon. It then runs one full turn and returns a
 * TestResult built from the defender side's health deficit and a fixed lower and upper bound. The
 * returned future completes only after start() completes and the turn inside the thenApply
 * callback has run. Tests differ in the move, held item, defender action or ally, so each pair of
 * bounds encodes the expected effect of that difference.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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

import java.util.concurrent.CompletableFuture;

/**
 * Every test is a static method that builds fresh participants from the helper, so nothing in this
 * class is shared between tests.
 */
@BattleTestClass
public class TechnicianTests {

    /**
     * Shadow Punch with Technician against a passive Registeel, the baseline that the held-item
     * test below is compared against.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTechnicianShouldBoostMovesEqualTo60Power(BattleTestHelper helper) {
        TestParticipant breloom = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .moves(AttackRegistry.SHADOW_PUNCH)
                .ability(AbilityRegistry.TECHNICIAN)
                .build());

        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                .moves(AttackRegistry.SLEEP_TALK)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .build());

        // start() yields a future of the controller, and the lambda runs only once the battle
        // exists, which is why the actions are queued inside it rather than before.
        return helper.setupSingleBattleBuilder(breloom, regi)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The 1 picks the first move slot, the only move given to each Pokémon here,
                    // and Breloom aims it at Registeel.
                    breloom.attackOpponent(1);
                    // Registeel uses Sleep Talk on itself, so Breloom takes no hit and the turn's
                    // only damage is Breloom's attack.
                    regi.attackSelf(1);
                    controller.takeFullTurn();
                    // Reads Registeel's deficit after the turn and accepts 57 to 69; adding a
                    // punching glove in the held-item test moves this to 63 to 75.
                    return TestResult.damageResult(regi.asWrapper().getHealthDeficit(), 57, 69);
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testTechnicianShouldBoostMovesBelow60Power(BattleTestHelper helper) {
        TestParticipant breloom = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .moves(AttackRegistry.MACH_PUNCH)
                .ability(AbilityRegistry.TECHNICIAN)
                .build());

        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                .moves(AttackRegistry.SLEEP_TALK)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .build());

        return helper.setupSingleBattleBuilder(breloom, regi)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    breloom.attackOpponent(1);
                    regi.attackSelf(1);
                    controller.takeFullTurn();
                    // Mach Punch expects 116 to 138, roughly double the Shadow Punch window, but
                    // the move itself differs, so the ratio reflects more than Technician.
                    return TestResult.damageResult(regi.asWrapper().getHealthDeficit(), 116, 138);
                });
    }

    /**
     * Surging Strikes is the multi-hit case; the deficit read after the turn is the total of every
     * hit that landed, expected at 72 to 87.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTechnicianShouldBoostMultihitMovesBelow60Power(BattleTestHelper helper) {
        TestParticipant breloom = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .moves(AttackRegistry.SURGING_STRIKES)
                .ability(AbilityRegistry.TECHNICIAN)
                .build());

        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                .moves(AttackRegistry.SLEEP_TALK)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .build());

        return helper.setupSingleBattleBuilder(breloom, regi)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    breloom.attackOpponent(1);
                    regi.attackSelf(1);
                    controller.takeFullTurn();
                    return TestResult.damageResult(regi.asWrapper().getHealthDeficit(), 72, 87);
                });
    }

    /**
     * Rage Fist is the variable-power case; nothing hits Breloom first here, which gives a 48 to
     * 58 window.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTechnicianShouldBoostVariableMovesBelow60Power(BattleTestHelper helper) {
        TestParticipant breloom = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .moves(AttackRegistry.RAGE_FIST)
                .ability(AbilityRegistry.TECHNICIAN)
                .build());

        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                .moves(AttackRegistry.SLEEP_TALK)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .build());

        return helper.setupSingleBattleBuilder(breloom, regi)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    breloom.attackOpponent(1);
                    regi.attackSelf(1);
                    controller.takeFullTurn();
                    return TestResult.damageResult(regi.asWrapper().getHealthDeficit(), 48, 58);
                });
    }

    /**
     * Same Breloom and Rage Fist as the previous test; the only setup change is that Registeel
     * knows Quick Attack instead of Sleep Talk.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTechnicianShouldNotBoostMovesBelow60PowerWithOverridePowerOver60Power(BattleTestHelper helper) {
        TestParticipant breloom = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .moves(AttackRegistry.RAGE_FIST)
                .ability(AbilityRegistry.TECHNICIAN)
                .build());

        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                .moves(AttackRegistry.QUICK_ATTACK)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .build());

        return helper.setupSingleBattleBuilder(breloom, regi)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    breloom.attackOpponent(1);
                    // Unlike every other test in this class, the defender attacks its opponent, so
                    // Breloom is hit during the turn before the deficit is read.
                    regi.attackOpponent(1);
                    controller.takeFullTurn();
                    // Accepts 64 to 76 against 48 to 58 without the incoming hit; the lower bound
                    // rises from 48 to 64, a factor of 4/3, purely from Registeel's Quick Attack.
                    return TestResult.damageResult(regi.asWrapper().getHealthDeficit(), 64, 76);
                });
    }

    /**
     * Adds a punching glove to the Shadow Punch setup of the first test, so any change in the
     * window comes from the item stacking with Technician.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTechnicianShouldBoostMovesBeforeHeldItemBoosts(BattleTestHelper helper) {
        TestParticipant breloom = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .moves(AttackRegistry.SHADOW_PUNCH)
                .ability(AbilityRegistry.TECHNICIAN)
                .heldItem(PixelmonItems.punching_glove)
                .build());

        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                .moves(AttackRegistry.SLEEP_TALK)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .build());

        return helper.setupSingleBattleBuilder(breloom, regi)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    breloom.attackOpponent(1);
                    regi.attackSelf(1);
                    controller.takeFullTurn();
                    return TestResult.damageResult(regi.asWrapper().getHealthDeficit(), 63, 75);
                });
    }

    /**
     * Double battle in which Breloom with Dragon Breath stands beside a Charjabug with Battery,
     * facing two Registeel.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTechnicianShouldBoostMovesBeforeAllyAbilities(BattleTestHelper helper) {
        Pokemon breloom = helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .moves(AttackRegistry.DRAGON_BREATH)
                .ability(AbilityRegistry.TECHNICIAN)
                .build();

        Pokemon charjabug = helper.createDefaultPokemon(PixelmonSpecies.CHARJABUG)
                .moves(AttackRegistry.SLEEP_TALK)
                .ability(AbilityRegistry.BATTERY)
                .build();

        // Both Pokémon go into one participant for the double battle, so each action below names
        // which of them acts.
        TestParticipant technician = helper.createParticipant(2, breloom, charjabug);

        Pokemon regi1 = helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                .moves(AttackRegistry.SLEEP_TALK)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .build();

        Pokemon regi2 = helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                .moves(AttackRegistry.SLEEP_TALK)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .build();

        TestParticipant regi = helper.createParticipant(2, regi1, regi2);

        return helper.setupDoubleBattleBuilder(technician, regi)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Only Breloom attacks; Charjabug and both Registeel use Sleep Talk on
                    // themselves, leaving Battery as the only ally effect on the hit.
                    technician.attackOpponent(breloom, 1);
                    technician.attackSelf(charjabug, 1);
                    regi.attackSelf(regi1, 1);
                    regi.attackSelf(regi2, 1);
                    controller.takeFullTurn();
                    // The deficit is read from the Registeel participant's wrapper after the
                    // single Dragon Breath and must fall within 19 to 23.
                    return TestResult.damageResult(regi.asWrapper().getHealthDeficit(), 19, 23);
                });
    }
}
