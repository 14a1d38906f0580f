/*
 * Battle tests for Liquid Ooze. A Tentacruel holding it and using only Sleep Talk faces a
 * Serperior that drains HP, first with Giga Drain and then with Leech Seed, in a single battle
 * with no critical hits. After one full turn each test passes only if Serperior is below full HP,
 * since the drain hurting it is the only way it can lose HP.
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

/**
 * Tests retaliation functionality of ability Liquid Ooze
 *
 */
@BattleTestClass
public class LiquidOozeTests {

    /**
     * Test that Liquid Ooze damages attacker after using a draining move
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDamagesTargetAfterDrainingMove(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TENTACRUEL)
                        .ability(AbilityRegistry.LIQUID_OOZE)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );
        // No ability is chosen for Serperior in this builder; it carries only the draining move.
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SERPERIOR)
                        .moves(AttackRegistry.GIGA_DRAIN)
                        .build()
        );
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            teamA.attackSelf(1);
            teamB.attackOpponent(1);
            // One full turn covers the Giga Drain hit and its drain, after which Serperior's HP is
            // read.
            controller.takeFullTurn();
            // Serperior takes no direct damage from Sleep Talk, so a drop below full HP must come
            // from the drained HP turning into damage.
            if (teamB.asWrapper().hasFullHealth()) {
                return TestResult.failure("Liquid Ooze did not damage as retaliation for draining move when it should have");
            }
            return TestResult.success();
        });
    }

    /**
     * Test that Liquid Ooze damages attacker after using leech seed
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDamagesTargetAfterLeechSeed(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TENTACRUEL)
                        .ability(AbilityRegistry.LIQUID_OOZE)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SERPERIOR)
                        .moves(AttackRegistry.LEECH_SEED)
                        .build()
        );
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            teamA.attackSelf(1);
            teamB.attackOpponent(1);
            // Leech Seed drains at the end of the turn, so this check relies on takeFullTurn also
            // running end-of-turn effects.
            controller.takeFullTurn();
            // Serperior starts at full HP, so staying there means the sap did not hurt it.
            if (teamB.asWrapper().hasFullHealth()) {
                return TestResult.failure("Liquid Ooze did not damage as retaliation for leech seed when it should have");
            }
            return TestResult.success();
        });
    }
}
