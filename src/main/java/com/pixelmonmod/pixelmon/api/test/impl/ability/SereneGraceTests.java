/*
 * Battle tests for how Serene Grace combines with the Rainbow from Water Pledge when chances for
 * secondary effects are raised. Each test adds a WaterPledge team status by hand and runs one
 * turn. It then checks that the move's stored chance went back to its base value, and calls
 * Attack.modifyMoveEffects directly to read the boosted chance. The two tests fix different rules:
 * Bite's flinch is doubled only once (30 to 60), while Nuzzle's paralysis is doubled for each
 * source (100 to 200 to 400).
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.WaterPledge;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SereneGraceTests {

    @BattleTest
    public static CompletableFuture<TestResult> testSereneGraceDoesNotStackWithRainbowOnFlinches(BattleTestHelper helper) {
        TestParticipant zacian = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ZACIAN).ability(AbilityRegistry.SERENE_GRACE).moves(AttackRegistry.BITE).build());
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.SLEEP_TALK).build());

        return helper.setupSingleBattleBuilder(zacian, opponent).start().thenApply(controller -> {
            // The Rainbow is added directly as a team status rather than through a Pledge
            // combination, so it is present from the first move.
            zacian.asWrapper().addTeamStatus(new WaterPledge(), zacian.asWrapper());
            zacian.attackOpponent(1);
            opponent.attackOpponent(1);
            // advanceToMoves and then doTurnLogic run the queued turn in two steps, and the checks
            // afterwards read the state left by that turn.
            controller.advanceToMoves();
            controller.doTurnLogic();

            if (!zacian.asWrapper().hasStatus(StatusType.WaterPledge)) {
                return TestResult.failure("Water Pledge's Rainbow did not appear");
            }
            // After the move, the stored Bite effect must be back at its base 30, which shows that
            // the boost applied during the turn did not remain.
            if (zacian.asWrapper().attack.getEffects().get(0).getChance() != 30) {
                return TestResult.failure("Base Bite flinch chance should be reset to 30 percent");
            }
            EffectBase biteFlinch = zacian.asWrapper().attack.getEffects().get(0);
            // List.of wraps the same EffectBase the attack holds, and the result is read from that
            // object, so this check relies on modifyMoveEffects changing the chance in place.
            Attack.modifyMoveEffects(zacian.asWrapper(), opponent.asWrapper(), List.of(biteFlinch));
            if (biteFlinch.getChance() != 60) {
                // checkChance is called on both branches but its result is ignored, so only the
                // chance value decides the Bite test.
                biteFlinch.checkChance(controller);
                return TestResult.failure("Flinch chance should be doubled only once.");
            } else {
                biteFlinch.checkChance(controller);
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testSereneGraceDoesNotOverflowWithRainbowBoost(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).ability(AbilityRegistry.SERENE_GRACE).moves(AttackRegistry.NUZZLE).build());
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.SLEEP_TALK).build());

        return helper.setupSingleBattleBuilder(wynaut, opponent).start().thenApply(controller -> {
            wynaut.asWrapper().addTeamStatus(new WaterPledge(), wynaut.asWrapper());
            wynaut.attackOpponent(1);
            opponent.attackSelf(1);
            controller.takeFullTurn();

            if (!wynaut.asWrapper().hasStatus(StatusType.WaterPledge)) {
                return TestResult.failure("Water Pledge's Rainbow did not appear");
            }
            if (!opponent.asWrapper().hasStatus(StatusType.Paralysis)) {
                return TestResult.failure("Boosted Nuzzle failed to paralyze the opponent");
            }
            if (wynaut.asWrapper().attack.getEffects().get(0).getChance() != 100) {
                return TestResult.failure("Base Nuzzle chance should reset after using the move.");
            }
            // The list is copied before the call, but its elements are still the attack's own
            // effect objects.
            List<EffectBase> effects = new ArrayList<>(wynaut.asWrapper().attack.getEffects());
            Attack.modifyMoveEffects(wynaut.asWrapper(), opponent.asWrapper(), effects);
            EffectBase nuzzleParalysis = effects.get(0);
            // 100 doubled by Serene Grace and doubled again by the Rainbow gives 400, unlike Bite,
            // whose flinch chance stops at 60.
            if (nuzzleParalysis.getChance() != 400) {
                nuzzleParalysis.checkChance(controller);
                return TestResult.failure("Nuzzle paralysis chance should be doubled twice during the move.");
            } else {
                // A chance above 100 must still count as a success, so the boosted value must not
                // be rejected or turned into a failed roll.
                if (!nuzzleParalysis.checkChance(controller)) {
                    return TestResult.failure("Boosted percent caused 400% chance Nuzzle to fail.");
                }
            }

            return TestResult.success();
        });
    }
}
