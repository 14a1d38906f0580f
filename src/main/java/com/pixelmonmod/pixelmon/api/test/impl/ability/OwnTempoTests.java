/*
 * A single battle test checks that Own Tempo stops Intimidate from lowering Smeargle's Attack
 * while still letting its Adrenaline Orb react. No turn is played: the checks run right after
 * start(), when switch-in abilities and the held item have already resolved.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class OwnTempoTests {

    @BattleTest
    public static CompletableFuture<TestResult> testBlocksIntimidate(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.SPLASH).build());
        // Sleep Talk only fills the move list, since no turn is taken.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.OWN_TEMPO).heldItem(PixelmonItems.adrenaline_orb)
                .moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Smeargle Adrenaline Orb activates, but Intimidate doesn't
                    if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Smeargle's Attack was lowered by Intimidate");
                    }
                    // The orb responds to the Intimidate attempt itself, so Speed +1 is expected
                    // even though Attack stays at 0.
                    if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 1) {
                        return TestResult.failure("Smeargle's Speed was not raised by Adrenaline Orb");
                    }
                    return TestResult.success();
                });
    }
}
