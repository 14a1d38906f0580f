/*
 * Runs battle tests for Damp, which should block self-destructing moves and the Aftermath ability,
 * and for Mold Breaker overriding it. Each test creates the battle with createSingleBattle, queues
 * both participants' actions, and then runs controller.takeFullTurn() with no argument. Results
 * are read from full-health checks and from whether the lone defending Pokémon fainted.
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

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class DampTests {
    /**
     * Electrode aims Explosion at slot 1 while Politoed only uses Calm Mind, so any HP loss could
     * only come from the blast. Success needs both sides at full health, meaning Damp stopped
     * Explosion before it did anything.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsSelfDestructMoves(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.POLITOED)
                .ability(AbilityRegistry.DAMP)
                .moves(AttackRegistry.CALM_MIND)
                .build());
        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.EXPLOSION)
                .build());

        return helper.createSingleBattle(attacker, defense)
                .thenApply((controller) -> {
                    attacker.attackSelf(1);
                    defense.attackSelf(1);
                    controller.takeFullTurn();

                    if (attacker.asWrapper().hasFullHealth() && defense.asWrapper().hasFullHealth()) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Damp did not prevent explosion from activating");
                });
    }

    /**
     * Poliwrath's Close Combat must knock out Aron, whose only move is Leer. Aron's Aftermath must
     * then be blocked so Poliwrath takes no damage on the knockout.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsAftermath(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.POLIWRATH)
                .ability(AbilityRegistry.DAMP)
                .moves(AttackRegistry.CLOSE_COMBAT)
                .build());
        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARON)
                .ability(AbilityRegistry.AFTERMATH)
                .moves(AttackRegistry.LEER)
                .build());

        return helper.createSingleBattle(attacker, defense)
                .thenApply((controller) -> {
                    attacker.attackOpponent(1);
                    defense.attackOpponent(1);
                    controller.takeFullTurn();

                    // Success needs three things: Poliwrath untouched, Aron's side with no Pokémon
                    // left in play, and its one Pokémon fainted. If Aron fainted while Poliwrath
                    // was hurt, Aftermath went off.
                    if (attacker.asWrapper().hasFullHealth() && defense.controlledPokemon.isEmpty() && defense.allPokemon[0].isFainted()) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Damp did not prevent aftermath from activating");
                });
    }

    /**
     * Uses the same pairing as the first test, but Electrode has Mold Breaker, so Explosion should
     * go through despite Damp.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMoldBreakerSupresses(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.POLITOED)
                .ability(AbilityRegistry.DAMP)
                .moves(AttackRegistry.CALM_MIND)
                .build());
        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.EXPLOSION)
                .build());

        return helper.createSingleBattle(attacker, defense)
                .thenApply((controller) -> {
                    attacker.attackOpponent(1);
                    defense.attackOpponent(1);
                    controller.takeFullTurn();

                    // The success conditions invert the first test: Politoed must have lost HP and
                    // Electrode must have fainted, both of which follow from Explosion actually
                    // firing.
                    if (!attacker.asWrapper().hasFullHealth() && defense.controlledPokemon.isEmpty() && defense.allPokemon[0].isFainted()) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Damp still prevented explosion from activating even with mold breaker on the field!");
                });
    }
}
