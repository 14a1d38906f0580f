/*
 * Battle tests for Anger Point. Each pits a Primeape with the ability against a critical hit, then
 * reads its Attack stage from the battle stats after one full turn. Two tests expect the stage to
 * reach 6 when Primeape is struck by a critical hit, including one from a Mold Breaker user. Two
 * expect it to stay at 0: when Primeape deals the critical hit itself, and when the hit lands on
 * its Substitute. Each test queues both sides' choices and calls takeFullTurn inside the callback
 * of the battle-start future.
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

@BattleTestClass
public class AngerPointTests {
    
    @BattleTest
    public static CompletableFuture<TestResult> testAngerPointCritStatRaise(BattleTestHelper helper) {
        // No Guard keeps Frost Breath from missing. Primeape only knows Endure, used on itself, so
        // it survives the hit and its stage is read from a Pokémon still in battle.
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.CRYOGONAL).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.FROST_BREATH).build()});
        TestParticipant angerIncrease = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.PRIMEAPE).ability(AbilityRegistry.ANGER_POINT).moves(AttackRegistry.ENDURE).build()});
        // setupSingleBattleBuilder lets forceChance be applied before start; the other tests in
        // this class start through createSingleBattle without it.
        return helper.setupSingleBattleBuilder(attacker, angerIncrease)
                .forceChance()
                .start()
                .thenApply(battleController -> {
            angerIncrease.attackSelf(1);
            attacker.attackOpponent(1);
            battleController.takeFullTurn();
            // Stage 6 is the top of the stage range. The stage value is compared, not the computed
            // Attack stat, so a partial raise such as +2 fails the check.
            return angerIncrease.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 6 ? TestResult.success() :
                    TestResult.failure("Anger point should maximize Attack when hit by a critical hit");
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAngerPointCritStatRaiseIgnoringMoldBreaker(BattleTestHelper helper) {
        // Pinsir's Mold Breaker checks that Anger Point still triggers against it. This test
        // relies on Storm Throw landing the critical hit without forceChance.
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.PINSIR).ability(AbilityRegistry.MOLD_BREAKER).moves(AttackRegistry.STORM_THROW).build()});
        TestParticipant angerIncrease = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.PRIMEAPE).ability(AbilityRegistry.ANGER_POINT).moves(AttackRegistry.ENDURE).build()});
        return helper.createSingleBattle(attacker, angerIncrease).thenApply(controller -> {
            attacker.attackOpponent(1);
            angerIncrease.attackSelf(1);
            controller.takeFullTurn();

            return angerIncrease.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 6 ? TestResult.success() :
                    TestResult.failure("Anger point should maximize Attack when hit by a critical hit even if the foe has Mold Breaker");
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAngerPointDoesNotIncreaseStatFromDealingCritical(BattleTestHelper helper) {
        // Roles swap here: Primeape with Anger Point uses Storm Throw, and Cryogonal uses Endure
        // on itself so it takes the hit without fainting.
        TestParticipant defender = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.CRYOGONAL).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.ENDURE).build()});
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.PRIMEAPE).ability(AbilityRegistry.ANGER_POINT).moves(AttackRegistry.STORM_THROW).build()});
        return helper.createSingleBattle(defender, attacker).thenApply(controller -> {
            defender.attackSelf(1);
            attacker.attackOpponent(1);
            controller.takeFullTurn();

            // An exact 0 means dealing the critical hit left Primeape's own Attack stage
            // untouched; any other stage change during the turn also fails.
            return attacker.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 0 ? TestResult.success() :
                    TestResult.failure("Anger point should not maximize Attack when dealing a critical hit");
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAngerPointDoesNotStatIncreaseBehindSubstitute(BattleTestHelper helper) {
        // Lagging Tail makes Cryogonal move last, so Primeape's Substitute is already up when
        // Frost Breath lands; No Guard keeps the hit from missing.
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.CRYOGONAL).ability(AbilityRegistry.NO_GUARD).heldItem(PixelmonItems.lagging_tail).moves(AttackRegistry.FROST_BREATH).build()});
        TestParticipant angerpoint = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.PRIMEAPE).ability(AbilityRegistry.ANGER_POINT).moves(AttackRegistry.SUBSTITUTE).build()});
        return helper.createSingleBattle(attacker, angerpoint).thenApply(controller -> {
            attacker.attackOpponent(1);
            angerpoint.attackSelf(1);
            controller.takeFullTurn();

            // Stage 0 means the critical hit that struck the Substitute did not raise Primeape's
            // Attack.
            return angerpoint.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 0 ? TestResult.success() :
                    TestResult.failure("Anger point should not maximize Attack when substitute is hit by a crit");
        });
    }
}
