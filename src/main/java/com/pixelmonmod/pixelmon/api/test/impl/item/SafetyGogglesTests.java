/*
 * Battle tests that Safety Goggles are named in the battle log when a powder or spore move is
 * aimed at the holder, even when something else could also stop that move. Each test plays one
 * automatic turn, then searches the log for the text 'Safety Goggles' and returns a failure if it
 * is absent.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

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

@BattleTestClass
public class SafetyGogglesTests {
    @BattleTest
    public static CompletableFuture<TestResult> testSafetyGogglesAndTerrainRevealInLog(BattleTestHelper helper) {
        // Electric Surge sets Electric Terrain, which also keeps a grounded Tapu Koko from falling
        // asleep. The log must still mention the goggles when Spore is used.
        Pokemon tapukoko = helper.createDefaultPokemon(PixelmonSpecies.TAPU_KOKO)
                .ability(AbilityRegistry.ELECTRIC_SURGE)
                .heldItem(PixelmonItems.safety_goggles)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon amoonguss = helper.createDefaultPokemon(PixelmonSpecies.AMOONGUSS)
                .moves(AttackRegistry.SPORE).build();

        TestParticipant player1 = helper.createParticipant(tapukoko);
        TestParticipant player2 = helper.createParticipant(amoonguss);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    helper.autoTurn(controller);
                    if (!controller.battleLog.isMessagePresent("Safety Goggles")) {
                        return TestResult.failure("Safety Goggles didn't announce in battle log in the presence of " +
                                "terrain.");
                    }
                    return TestResult.success();
                });
    }
    @BattleTest
    public static CompletableFuture<TestResult> testSafetyGogglesAndMissRevealInLog(BattleTestHelper helper) {
        // Yveltal only has Sleep Talk, so the goggles are the item under test against Venusaur's
        // Sleep Powder.
        Pokemon yveltal = helper.createDefaultPokemon(PixelmonSpecies.YVELTAL)
                .heldItem(PixelmonItems.safety_goggles)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon venusaur = helper.createDefaultPokemon(PixelmonSpecies.VENUSAUR)
                .moves(AttackRegistry.SLEEP_POWDER).build();

        TestParticipant player1 = helper.createParticipant(yveltal);
        TestParticipant player2 = helper.createParticipant(venusaur);
        // Unlike the other tests, forceChance is not set here. The two failure messages below
        // cover a miss and a hit of Sleep Powder, and the goggles must appear in the log either
        // way.
        return helper.setupSingleBattleBuilder(player1, player2)
                .start()
                .thenApply(controller -> {
                    helper.autoTurn(controller);
                    if (!controller.battleLog.isMessagePresent("Safety Goggles")) {
                        // The log's 'avoided' text marks the miss case and picks the message
                        // naming a miss; without it the hit case is reported.
                        if (controller.battleLog.isMessagePresent("avoided")) {
                            return TestResult.failure("Safety Goggles didn't announce in battle log on " +
                                    "attack miss of a move that would be blocked by them.");
                        }
                        return TestResult.failure("Safety Goggles didn't announce in battle log on " +
                                "attack hit of a move that would be blocked by them.");
                    }
                    return TestResult.success();
                });
    }
}
