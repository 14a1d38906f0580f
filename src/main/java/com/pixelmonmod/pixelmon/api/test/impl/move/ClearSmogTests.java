/*
 * Battle tests for Clear Smog, each with Amoonguss using it against a foe that changes its own
 * stat stages in the same turn. Most foes carry Prankster, so their status move goes first and the
 * stages exist before Clear Smog lands. The tests check that Clear Smog resets the target's
 * stages, does not act through a Substitute, does nothing to a Poison-immune Steel type, and
 * leaves the user's own stages alone. A last test checks that the reset happens before Anger Point
 * reacts to a critical hit.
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
public class ClearSmogTests {

    @BattleTest
    public static CompletableFuture<TestResult> testRemovesStagesFromTarget(BattleTestHelper helper) {
        // Prankster lets Calm Mind go before Clear Smog, so the target is at +1 Special Attack and
        // +1 Special Defense when it is hit.
        TestParticipant amoonguss = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.AMOONGUSS).moves(AttackRegistry.CLEAR_SMOG).build()});
        TestParticipant sableye = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.SABLEYE).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.CALM_MIND).build()});
        return helper.setupSingleBattleBuilder(amoonguss, sableye).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                amoonguss.attackOpponent(1);
                sableye.attackSelf(1);
            });
            // Both stages Calm Mind raised must be back at 0.
            return sableye.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) == 0 && sableye.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) == 0 ? TestResult.success() : TestResult.failure("Clear Smog did not remove stat stages.");
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemoveStagesBehindSubstitute(BattleTestHelper helper) {
        // Each side has two moves, and the slot number picks which one runs each turn.
        TestParticipant amoonguss = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.AMOONGUSS).moves(AttackRegistry.CLEAR_SMOG, AttackRegistry.TOXIC).build()});
        TestParticipant sableye = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.SABLEYE).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.CALM_MIND, AttackRegistry.SUBSTITUTE).build()});
        return helper.setupSingleBattleBuilder(amoonguss, sableye).forceChance().noCrits().start().thenApply(controller -> {
            // Turn one puts up Substitute from slot 2, so on turn two Calm Mind raises both stages
            // to +1 before Clear Smog strikes the substitute.
            controller.takeFullTurn(() -> {
                amoonguss.attackOpponent(2);
                sableye.attackSelf(2);
            });
            controller.takeFullTurn(() -> {
                amoonguss.attackOpponent(1);
                sableye.attackSelf(1);
            });
            // Both stages must still be +1, showing the substitute blocked the reset.
            return sableye.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) == 1 && sableye.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) == 1 ? TestResult.success() : TestResult.failure("Clear Smog removed stat stages from behind substitute.");
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotClearStagesOnImmunity(BattleTestHelper helper) {
        TestParticipant amoonguss = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.AMOONGUSS).moves(AttackRegistry.CLEAR_SMOG).build()});
        // Steelix is Steel type and so immune to the Poison-type Clear Smog; Prankster Iron
        // Defense gives it +2 Defense first.
        TestParticipant steelix = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.STEELIX).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.IRON_DEFENSE).build()});
        return helper.setupSingleBattleBuilder(amoonguss, steelix).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                amoonguss.attackOpponent(1);
                steelix.attackSelf(1);
            });
            // Any Defense stage other than 2 means the immune target's boost was cleared.
            return steelix.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 2 ? TestResult.failure("Clear Smog removed stat stages from an immune Pokemon.") : TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotClearUserStages(BattleTestHelper helper) {
        TestParticipant amoonguss = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.AMOONGUSS).moves(AttackRegistry.CLEAR_SMOG).build()});
        // Intimidate drops Amoonguss's Attack to -1 on entry, giving the user a stage the move
        // must keep, while Nasty Plot gives the foe +2 Special Attack.
        TestParticipant regieleki = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.NASTY_PLOT).build()});
        return helper.setupSingleBattleBuilder(amoonguss, regieleki).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                amoonguss.attackOpponent(1);
                regieleki.attackSelf(1);
            });
            // The foe's Special Attack is checked first, then the user's Attack must still be at
            // -1 from Intimidate.
            return regieleki.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0 ? TestResult.failure("Clear Smog did not remove the opponent's stat stages.") : amoonguss.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1 ? TestResult.failure("Clear Smog removed the user's stat stages.") : TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldActivateBeforeAngerPoint(BattleTestHelper helper) {
        // Laser Focus makes the next hit a critical one, which triggers Anger Point, so this test
        // does not disable crits.
        TestParticipant amoonguss = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.AMOONGUSS).moves(AttackRegistry.CLEAR_SMOG, AttackRegistry.LASER_FOCUS).build()});
        TestParticipant primeape = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.PRIMEAPE).ability(AbilityRegistry.ANGER_POINT).moves(AttackRegistry.BULK_UP).build()});
        // noCrits is left out here because the test needs the guaranteed critical hit from Laser
        // Focus.
        return helper.setupSingleBattleBuilder(amoonguss, primeape).forceChance().start().thenApply(controller -> {
            // Turn one sets up Laser Focus while Bulk Up raises Primeape's Attack.
            controller.takeFullTurn(() -> {
                amoonguss.attackSelf(2);
                primeape.attackSelf(1);
            });
            // On turn two the critical Clear Smog lands; if the reset runs first, Anger Point then
            // sets Attack to +6, but if Anger Point runs first the reset drops it to 0.
            controller.takeFullTurn(() -> {
                amoonguss.attackOpponent(1);
                primeape.attackSelf(1);
            });
            // Attack must end at +6, the maximum stage, which only happens when Clear Smog's reset
            // comes before Anger Point.
            return primeape.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 6 ? TestResult.failure("Clear Smog activated after Anger Point.") : TestResult.success();
        });
    }
}
