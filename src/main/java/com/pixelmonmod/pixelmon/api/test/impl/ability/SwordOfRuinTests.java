/*
 * Runs battle tests of the Sword of Ruin ability and checks how much damage a defender takes in
 * each setup. Each test builds Pokémon with one ability and one move, wraps them in
 * TestParticipant objects and starts a single or double battle from a builder chain that calls
 * forceChance before start. Once the battle starts, the test queues each side's move for one full
 * turn, then passes the chosen defender's health deficit and two bounds to
 * TestResult.damageResult. The tests vary which Pokémon holds Sword of Ruin, so the expected
 * bounds differ between cases.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SwordOfRuinTests {

    /**
     * Baseline case: Chien-Pao with Sword of Ruin hits a Regieleki that has a different ability,
     * and the expected damage is 58 to 69.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSwordOfRuinLowersOtherPokemonsDefense(BattleTestHelper helper) {
        // The defender only uses Sleep Talk on itself, so the only damage in the turn comes from
        // Chien-Pao's Aerial Ace.
        TestParticipant regieleki = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build());
        TestParticipant chienpao = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CHIEN_PAO)
                        .ability(AbilityRegistry.SWORD_OF_RUIN)
                        .moves(AttackRegistry.AERIAL_ACE)
                        .build());

        // The returned future completes with the result built inside thenApply, after the turn has
        // been played on the started controller.
        return helper.setupSingleBattleBuilder(regieleki, chienpao)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The lambda gives both choices to takeFullTurn, which plays them as a single
                    // turn before the health check below runs.
                    controller.takeFullTurn(() -> {
                        regieleki.attackSelf(1);
                        chienpao.attackOpponent(1);
                    });

                    // The health deficit is HP lost during the turn; the bounds 58 and 69 also
                    // appear in the Vessel of Ruin test, where the defender lacks Sword of Ruin.
                    return TestResult.damageResult(regieleki.asWrapper().getHealthDeficit(), 58, 69);
                });
    }

    /**
     * Same attacker and move as the baseline, but the defender also holds Sword of Ruin. The
     * expected range drops from 58–69 to 44–52, so this defender's Defense is not lowered by the
     * opposing holder.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSwordOfRuinDoesNotLowerOtherSoRPokemonsDefense(BattleTestHelper helper) {
        // Lucky Chant is this defender's only move, used on itself.
        TestParticipant regieleki = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                        .ability(AbilityRegistry.SWORD_OF_RUIN)
                        .moves(AttackRegistry.LUCKY_CHANT)
                        .build());
        TestParticipant chienpao = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CHIEN_PAO)
                        .ability(AbilityRegistry.SWORD_OF_RUIN)
                        .moves(AttackRegistry.AERIAL_ACE)
                        .build());

        return helper.setupSingleBattleBuilder(regieleki, chienpao)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        regieleki.attackSelf(1);
                        chienpao.attackOpponent(1);
                    });

                    // Bounds 44 and 52 sit wholly below the baseline's 58, so a lowered Defense
                    // here would fail the check.
                    return TestResult.damageResult(regieleki.asWrapper().getHealthDeficit(), 44, 52);
                });
    }

    /**
     * A defender with Vessel of Ruin instead of Sword of Ruin expects the baseline range 58 to 69,
     * so a different "of Ruin" ability does not exempt it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSwordOfRuinDoesLowerOtherOfRuinPokemonsDefense(BattleTestHelper helper) {
        TestParticipant regieleki = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                        .ability(AbilityRegistry.VESSEL_OF_RUIN)
                        .moves(AttackRegistry.LUCKY_CHANT)
                        .build());
        TestParticipant chienpao = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CHIEN_PAO)
                        .ability(AbilityRegistry.SWORD_OF_RUIN)
                        .moves(AttackRegistry.AERIAL_ACE)
                        .build());

        return helper.setupSingleBattleBuilder(regieleki, chienpao)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        regieleki.attackSelf(1);
                        chienpao.attackOpponent(1);
                    });

                    return TestResult.damageResult(regieleki.asWrapper().getHealthDeficit(), 58, 69);
                });
    }

    /**
     * Double battle: Chien-Pao with Sword of Ruin is Regieleki's partner, and an opposing Gyarados
     * hits Regieleki with Waterfall; the expected range 241 to 285 covers the ally being weakened
     * too.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSwordOfRuinLowersAllyPokemonsDefense(BattleTestHelper helper) {
        Pokemon regieleki = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                .ability(AbilityRegistry.TRANSISTOR)
                .moves(AttackRegistry.LUCKY_CHANT)
                .build();
        Pokemon chienpao = helper.createDefaultPokemon(PixelmonSpecies.CHIEN_PAO)
                .ability(AbilityRegistry.SWORD_OF_RUIN)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Both Pokémon go into one participant, so each later call names the Pokémon whose choice
        // it sets.
        TestParticipant team = helper.createParticipant(2, regieleki, chienpao);
        TestParticipant opponent = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                        .ability(AbilityRegistry.MOXIE)
                        .moves(AttackRegistry.WATERFALL)
                        .build());

        return helper.setupDoubleBattleBuilder(team, opponent)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Regieleki's Lucky Chant gets an automatic target and Chien-Pao's Sleep
                        // Talk targets itself, so neither ally damages the other.
                        team.attackAutoTarget(regieleki, 1);
                        team.attackSelf(chienpao, 1);
                        // Gyarados is sent at Regieleki explicitly; the next test uses the same
                        // team but targets Chien-Pao.
                        opponent.attackTarget(1, regieleki);
                    });

                    // Only Regieleki's wrapper is read, so the check ignores any damage elsewhere.
                    return TestResult.damageResult(team.asWrapper(regieleki).getHealthDeficit(), 241, 285);
                });
    }

    /**
     * Same battle as the ally test, but Waterfall hits the Sword of Ruin holder itself. The
     * expected 127 to 150 is the damage with the holder's own Defense unchanged.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSwordOfRuinDoesNotLowerOwnDefense(BattleTestHelper helper) {
        Pokemon regieleki = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                .ability(AbilityRegistry.TRANSISTOR)
                .moves(AttackRegistry.LUCKY_CHANT)
                .build();
        Pokemon chienpao = helper.createDefaultPokemon(PixelmonSpecies.CHIEN_PAO)
                .ability(AbilityRegistry.SWORD_OF_RUIN)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant team = helper.createParticipant(2, regieleki, chienpao);
        TestParticipant opponent = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                        .ability(AbilityRegistry.MOXIE)
                        .moves(AttackRegistry.WATERFALL)
                        .build());

        return helper.setupDoubleBattleBuilder(team, opponent)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.attackAutoTarget(regieleki, 1);
                        team.attackSelf(chienpao, 1);
                        opponent.attackTarget(1, chienpao);
                    });

                    // The wrapper is taken for Chien-Pao, the Pokémon the opponent targeted.
                    return TestResult.damageResult(team.asWrapper(chienpao).getHealthDeficit(), 127, 150);
                });
    }

    /**
     * Two Sword of Ruin holders share a side while only one attacks. The expected 63 to 76 is set
     * for a single Defense reduction on the opponent, not one per holder.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSwordOfRuinDoesNotStack(BattleTestHelper helper) {
        // Only this Chien-Pao has a damaging move; its partner has Splash so that it adds no
        // damage.
        Pokemon ofRuin1 = helper.createDefaultPokemon(PixelmonSpecies.CHIEN_PAO)
                .ability(AbilityRegistry.SWORD_OF_RUIN)
                .moves(AttackRegistry.WATERFALL)
                .build();
        Pokemon ofRuin2 = helper.createDefaultPokemon(PixelmonSpecies.CHIEN_PAO)
                .ability(AbilityRegistry.SWORD_OF_RUIN)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant team = helper.createParticipant(2, ofRuin1, ofRuin2);
        // Registeel uses Sleep Talk on itself, so it deals no damage during the turn.
        TestParticipant opponent = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build());

        return helper.setupDoubleBattleBuilder(team, opponent)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The attacking holder aims at the opponent while the second holder uses
                        // Splash on itself.
                        team.attackOpponent(ofRuin1, 1);
                        team.attackSelf(ofRuin2, 1);
                        opponent.attackSelf(1);
                    });

                    // Registeel's health deficit comes only from the single Waterfall, so it
                    // reflects how many times its Defense was lowered.
                    return TestResult.damageResult(opponent.asWrapper().getHealthDeficit(), 63, 76);
                });
    }
}
