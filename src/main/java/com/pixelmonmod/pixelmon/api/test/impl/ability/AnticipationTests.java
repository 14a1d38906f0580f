/*
 * Battle tests for Anticipation that check whether its alert appears when the battle starts,
 * before any turn is taken. Each test pairs an Anticipation holder with an opponent carrying a
 * chosen move and starts a single battle through the builder with forceChance. In thenApply it
 * searches the holder participant's messages for the pixelmon.abilities.anticipation key. The
 * positive cases are super-effective and doubly super-effective moves, a Hidden Power whose type
 * the failure text names, and a one-hit-KO move. The negative cases are an immunity lifted only by
 * Scrappy and Ring Target, a weakness flipped by the Inverse Battle clause, and a status move.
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
import com.pixelmonmod.pixelmon.battles.api.rules.clauses.BattleClauseRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class AnticipationTests {

    @BattleTest
    public static CompletableFuture<TestResult> testAlertsOnSuperEffectiveMove(BattleTestHelper helper) {
        // Toxicroak knows only Splash, so the result depends only on how Piplup's Drill Peck
        // matches Toxicroak's types.
        TestParticipant anticipation = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.TOXICROAK).ability(AbilityRegistry.ANTICIPATION).moves(AttackRegistry.SPLASH).build()});
        TestParticipant opponent = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.PIPLUP).moves(AttackRegistry.DRILL_PECK).build()});
        // The result is computed as soon as start's future completes, with no turn taken, so the
        // alert must already have been sent when the Pokémon entered.
        return helper.setupSingleBattleBuilder(anticipation, opponent)
                .forceChance()
                .start()
                .thenApply(battleController -> anticipation.hasMessageContaining("pixelmon.abilities.anticipation") ? TestResult.success() : TestResult.failure("Toxicroak should trigger Anticipation against DrillPeck."));
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAlertsOnHyperEffectiveMove(BattleTestHelper helper) {
        TestParticipant anticipation = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.TOXICROAK).ability(AbilityRegistry.ANTICIPATION).moves(AttackRegistry.SPLASH).build()});
        // Psychic hits both of Toxicroak's types super-effectively, so this checks that a stacked
        // multiplier still raises the alert.
        TestParticipant opponent = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).moves(AttackRegistry.PSYCHIC).build()});
        return helper.setupSingleBattleBuilder(anticipation, opponent)
                .forceChance()
                .start()
                .thenApply(battleController -> anticipation.hasMessageContaining("pixelmon.abilities.anticipation") ? TestResult.success() : TestResult.failure("Toxicroak should trigger Anticipation against Psychic."));
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAlertsOnSuperEffectiveHiddenPower(BattleTestHelper helper) {
        // Flittle holds Anticipation here. Hidden Power's type comes from the built Piplup rather
        // than from the move entry, and the failure text expects it to resolve to Dark.
        TestParticipant anticipation = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.FLITTLE).ability(AbilityRegistry.ANTICIPATION).moves(AttackRegistry.SPLASH).build()});
        TestParticipant opponent = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.PIPLUP).moves(AttackRegistry.HIDDEN_POWER).build()});
        return helper.setupSingleBattleBuilder(anticipation, opponent)
                .forceChance()
                .start()
                .thenApply(battleController -> anticipation.hasMessageContaining("pixelmon.abilities.anticipation") ? TestResult.success() : TestResult.failure("Flittle should trigger Anticipation against HiddenPower-Dark."));
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAlertsOnOHKOAttacks(BattleTestHelper helper) {
        TestParticipant anticipation = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.FLITTLE).ability(AbilityRegistry.ANTICIPATION).moves(AttackRegistry.SPLASH).build()});
        // Ground against Flittle's Psychic typing is neutral, so only the one-hit-KO case can
        // raise the alert.
        TestParticipant opponent = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.PIPLUP).moves(AttackRegistry.FISSURE).build()});
        return helper.setupSingleBattleBuilder(anticipation, opponent)
                .forceChance()
                .start()
                .thenApply(battleController -> anticipation.hasMessageContaining("pixelmon.abilities.anticipation") ? TestResult.success() : TestResult.failure("Flittle should trigger Anticipation against Fissure."));
    }

    @BattleTest
    public static CompletableFuture<TestResult> testIgnoresScrappyAndRingTarget(BattleTestHelper helper) {
        // Hisuian Zoroark is Normal and Ghost, so its Ghost type blocks Brick Break unless Scrappy
        // or Ring Target lift the immunity. The test expects Anticipation to judge the unmodified
        // matchup and stay silent.
        TestParticipant anticipation = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ZOROARK).form("hisuian").ability(AbilityRegistry.ANTICIPATION).heldItem(PixelmonItems.ring_target).moves(AttackRegistry.SPLASH).build()});
        TestParticipant opponent = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.PANGORO).ability(AbilityRegistry.SCRAPPY).moves(AttackRegistry.BRICK_BREAK).build()});
        // Success here is the absence of any message carrying the key.
        return helper.setupSingleBattleBuilder(anticipation, opponent)
                .forceChance()
                .start()
                .thenApply(battleController -> !anticipation.hasMessageContaining("pixelmon.abilities.anticipation") ? TestResult.success() : TestResult.failure("Flittle should not trigger Anticipation against BrickBreak."));
    }

    @BattleTest
    public static CompletableFuture<TestResult> testTriggersInInverseBattles(BattleTestHelper helper) {
        // Zoroark knows Night Shade and Eevee also has Anticipation, so each side can alert
        // against the other.
        TestParticipant anticipation = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ZOROARK).form("hisuian").ability(AbilityRegistry.ANTICIPATION).moves(AttackRegistry.NIGHT_SHADE).build()});
        TestParticipant opponent = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.EEVEE).ability(AbilityRegistry.ANTICIPATION).moves(AttackRegistry.POUND, AttackRegistry.TACKLE).build()});
        // The Inverse Battle clause is set on the builder before start, so the entry checks
        // already use the reversed type chart. The count of exactly 2 is taken from Zoroark's
        // messages, so both alerts must reach that participant; a missing or extra alert fails.
        return helper.setupSingleBattleBuilder(anticipation, opponent)
                .clause(BattleClauseRegistry.INVERSE_BATTLE)
                .forceChance()
                .start()
                .thenApply(battleController -> anticipation.numberOfMessageOccurrences("pixelmon.abilities.anticipation") == 2 ? TestResult.success() : TestResult.failure("Zoroark should alert against Pound and Eevee should alert against NightShade."));
    }

    @BattleTest
    public static CompletableFuture<TestResult> testInverseBattlesFlipWeakness(BattleTestHelper helper) {
        TestParticipant anticipation = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ZOROARK).form("hisuian").ability(AbilityRegistry.ANTICIPATION).moves(AttackRegistry.SPLASH).build()});
        // Bite is Dark, which is super effective on Ghost in a normal battle. Under the Inverse
        // Battle clause that becomes a resistance, so no alert should appear.
        TestParticipant opponent = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.EEVEE).moves(AttackRegistry.BITE).build()});
        return helper.setupSingleBattleBuilder(anticipation, opponent)
                .clause(BattleClauseRegistry.INVERSE_BATTLE)
                .forceChance()
                .start()
                .thenApply(battleController -> !anticipation.hasMessageContaining("pixelmon.abilities.anticipation") ? TestResult.success() : TestResult.failure("Zoroark-H should not alert against Bite in an Inverse Battle."));
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotAlertAgainstStatusMoves(BattleTestHelper helper) {
        TestParticipant anticipation = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ZOROARK).form("hisuian").ability(AbilityRegistry.ANTICIPATION).moves(AttackRegistry.SPLASH).build()});
        // Parting Shot is a Dark status move whose type alone would threaten Zoroark-H's Ghost
        // side, so this isolates the rule that status moves do not raise the alert.
        TestParticipant opponent = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.EEVEE).moves(AttackRegistry.PARTING_SHOT).build()});
        return helper.setupSingleBattleBuilder(anticipation, opponent)
                .forceChance()
                .start()
                .thenApply(battleController -> !anticipation.hasMessageContaining("pixelmon.abilities.anticipation") ? TestResult.success() : TestResult.failure("Zoroark-H should not alert against PartingShot."));
    }
}
