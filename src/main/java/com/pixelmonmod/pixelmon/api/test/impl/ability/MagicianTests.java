/*
 * Battle tests for Magician in which a Magician Klefki hits an item-holding opponent once with
 * Flash Cannon. Afterwards the item Klefki holds is compared by reference against the
 * PixelmonItems constant. Each case queues both sides' first move with attackAutoTarget, resolves
 * one turn with takeFullTurn() and maps the started battle to a TestResult.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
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
public class MagicianTests {

    /**
     * Wynaut only has Sleep Talk, so the Flash Cannon hit is the only point where its Sea Incense
     * can change hands. Passing requires Klefki to end up holding exactly that item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStealsOpponentsItems(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KLEFKI)
                        .ability(AbilityRegistry.MAGICIAN)
                        .moves(AttackRegistry.FLASH_CANNON)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .heldItem(PixelmonItems.sea_incense)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // attackAutoTarget leaves target selection to the battle, which in this
                    // one-on-one setup has a single opponent to pick.
                    teamA.attackAutoTarget(1);
                    teamB.attackAutoTarget(1);
                    controller.takeFullTurn();
                    if (teamA.asWrapper().getHeldItem() != PixelmonItems.sea_incense) {
                        return TestResult.failure("Magician did not steal Wynaut's held item");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Flash Cannon is super effective on Hatterene, the case in which Weakness Policy would
     * activate. The test passes whenever Klefki ends without that item, whether it holds nothing
     * or something else.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotStealWeaknessPolicyOnSuperEffectiveHits(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KLEFKI)
                        .ability(AbilityRegistry.MAGICIAN)
                        .moves(AttackRegistry.FLASH_CANNON)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.HATTERENE)
                        .heldItem(PixelmonItems.weakness_policy)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    teamA.attackAutoTarget(1);
                    teamB.attackAutoTarget(1);
                    controller.takeFullTurn();
                    // Only the Weakness Policy instance on Klefki counts as a failure. Whether
                    // Hatterene keeps the item or uses it up, the test succeeds.
                    if (teamA.asWrapper().getHeldItem() == PixelmonItems.weakness_policy) {
                        return TestResult.failure("Magician stole Hatterene's Weakness Policy");
                    } else {
                        return TestResult.success();
                    }
                });
    }
}
