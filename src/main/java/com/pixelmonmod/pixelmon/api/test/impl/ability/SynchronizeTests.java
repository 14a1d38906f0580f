/*
 * Registers a battle test that gives Arcanine and Gardevoir both Synchronize and a Lum Berry, then
 * runs one turn in which Arcanine uses Glare on Gardevoir and Gardevoir uses Splash. Afterwards it
 * checks that neither Pokémon is paralysed and that both berries are used up. The result reaches
 * the test runner as a TestResult wrapped in a CompletableFuture.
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
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SynchronizeTests {

    /**
     * Glare paralyses Gardevoir, and Gardevoir's Synchronize passes the paralysis back to Arcanine.
     * Each Lum Berry must then cure its own holder.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSynchronizeOccursBeforeBerries(BattleTestHelper helper) {
        // Glare is Arcanine's only move, so it is the only source of paralysis in the battle.
        TestParticipant arcanine = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                        .ability(AbilityRegistry.SYNCHRONIZE)
                        .moves(AttackRegistry.GLARE)
                        .heldItem(PixelmonItems.lum_berry)
                        .build()
        );
        // Splash does nothing, so any status that Arcanine gets can only come back through
        // Gardevoir's Synchronize.
        TestParticipant gardevoir = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GARDEVOIR)
                        .ability(AbilityRegistry.SYNCHRONIZE)
                        .moves(AttackRegistry.SPLASH)
                        .heldItem(PixelmonItems.lum_berry)
                        .build()
        );

        // The future returned here completes with whatever the thenApply callback returns once the
        // battle has started.
        return helper.setupSingleBattleBuilder(gardevoir, arcanine)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Both move choices are made inside one full turn. Arcanine aims Glare at its
                    // opponent, and Gardevoir aims Splash at itself.
                    controller.takeFullTurn(() -> {
                        arcanine.attackOpponent(1);
                        gardevoir.attackSelf(1);
                    });

                    // Neither side may stay paralysed, and both berries must be gone. A berry
                    // still held means that Pokémon was never paralysed, which shows Synchronize
                    // did not reach it before the berries ran.
                    if (gardevoir.asWrapper().hasStatus(StatusType.Paralysis)) {
                        // Each check returns on its first failure, so later conditions are not
                        // examined. Success needs all four checks to pass.
                        return TestResult.failure("Gardevoir is paralyzed despite holding a lum berry.");
                    }
                    if (arcanine.asWrapper().hasStatus(StatusType.Paralysis)) {
                        return TestResult.failure("Ralts is paralyzed despite holding a lum berry.");
                    }
                    if (gardevoir.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Gardevoir still has a lum berry after it should have been paralyzed.");
                    }
                    if (arcanine.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Ralts still has a lum berry after it should have been paralyzed.");
                    }
                    return TestResult.success();
                });
    }
}
