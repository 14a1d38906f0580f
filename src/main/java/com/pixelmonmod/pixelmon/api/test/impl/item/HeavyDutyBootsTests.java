/*
 * Checks that Heavy-Duty Boots shield the holder from entry hazards. Over four turns, Cloyster
 * uses its hazard moves while the Magikarp without boots stays in and only splashes. On the fifth
 * turn the Magikarp wearing the boots switches in, and the test checks it for each hazard's
 * effect: lost HP, a poison status, and a lowered Speed stage.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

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
public class HeavyDutyBootsTests {

    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventEntryHazardsAffectingTheHolder(BattleTestHelper helper) {
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.SWIFT_SWIM).moves(AttackRegistry.SPLASH).build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.SWIFT_SWIM).heldItem(PixelmonItems.heavy_duty_boots).moves(AttackRegistry.SPLASH).build();
        Pokemon cloyster = helper.createDefaultPokemon(PixelmonSpecies.CLOYSTER).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SPIKES, AttackRegistry.TOXIC_SPIKES, AttackRegistry.STEALTH_ROCK, AttackRegistry.STICKY_WEB).build();

        TestParticipant player1 = helper.createParticipant(magikarp1, magikarp2);
        TestParticipant player2 = helper.createParticipant(cloyster);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Cloyster's four turns pass the values 1 to 4 to attackAutoTarget, one per turn,
            // matching the four hazard moves it was built with (Spikes, Toxic Spikes, Stealth
            // Rock, Sticky Web).
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAutoTarget(1);
            });
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAutoTarget(2);
            });
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAutoTarget(3);
            });
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAutoTarget(4);
            });
            controller.takeFullTurn(() -> {
                // This switch is the booted Magikarp's first entry into the battle, which is the
                // moment the laid hazards would apply to it.
                player1.switchPokemon(magikarp1, magikarp2);
                player2.attackAuto();
            });
            // Spikes and Stealth Rock would both show up as HP below the maximum.
            if (!player1.asWrapper(magikarp2).hasFullHealth()) {
                return TestResult.failure("The Magikarp with Heavy-Duty Boots should not have taken damage from Spikes or Stealth Rock.");
            }
            // Toxic Spikes would leave a non-volatile poison status, so any such status fails the
            // test.
            if (player1.asWrapper(magikarp2).hasNonVolatileStatus()) {
                return TestResult.failure("The Magikarp with Heavy-Duty Boots should not have been poisoned from the Toxic Spikes.");
            }
            // A fresh switch-in starts at stage 0, and every move Cloyster knows is a hazard, so a
            // nonzero Speed stage could only come from Sticky Web.
            if (player1.asWrapper(magikarp2).getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                return TestResult.failure("The Magikarp with Heavy-Duty Boots should not have had its Speed lowered by Sticky Web.");
            }
            return TestResult.success();
        });
    }
}
