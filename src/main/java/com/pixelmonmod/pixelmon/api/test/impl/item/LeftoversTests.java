/*
 * Checks the Leftovers held item in scripted singles battles, comparing the holder's HP after each
 * turn with a value worked out from its max HP. Each test builds Pokémon with fixed moves, puts
 * them in participants, starts a battle and then chains turns inside `thenApply`. The future
 * resolves to a failure as soon as one check misses, otherwise to success. The damage checks
 * assume Miltank's Seismic Toss takes exactly 100 HP.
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
public class LeftoversTests
{

    /**
     * Checks that Leftovers does not heal while its holder is benched and heals again once the
     * holder is back on the field.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldHealAfterSwitch(BattleTestHelper helper) {
        // Blissey holds the Leftovers. Heal Bell is only there so it has a move to pick with
        // `attackAuto`.
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).heldItem(PixelmonItems.leftovers)
                                .moves(AttackRegistry.HEAL_BELL)
                                .build();
        // A Magikarp with Sturdy. It is only a switch-in target that stands in front of Miltank's
        // attack for one turn.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                                .ability(AbilityRegistry.STURDY)
                                .moves(AttackRegistry.SPLASH)
                                .build();
        // Miltank's slot 1 is Seismic Toss and slot 2 is Splash. The slot numbers passed to
        // `attackAutoTarget` are 1-based.
        Pokemon miltank = helper.createDefaultPokemon(PixelmonSpecies.MILTANK)
                                .moves(AttackRegistry.SEISMIC_TOSS, AttackRegistry.SPLASH)
                                .build();

        // Blissey comes first in the party, so it leads the battle and Magikarp waits in reserve.
        TestParticipant player1 = helper.createParticipant(blissey, magikarp);
        TestParticipant player2 = helper.createParticipant(miltank);

        // The turns run in the `thenApply` callback, so they only start once the battle has
        // started.
        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         // Turn 1: Blissey takes the 100 HP Seismic Toss and then gets one
                         // end-of-turn Leftovers heal.
                         controller.takeFullTurn(() -> {
                             player1.attackAuto();
                             player2.attackAutoTarget(miltank, 1);
                         });

                         // The int max HP is divided by 16.0, so the fraction is kept until the
                         // floor below. For example, a max HP of 650 gives 40.625.
                         double oneSixteenthOfMaxHP = player1.asWrapper()
                                                             .getMaxHealth() / 16.0;
                         // Rounds down but never below 1. With 650 max HP this gives 40. With 15
                         // max HP it gives floor(0.9375) = 0, which is raised to 1.
                         int amountLeftoversRecovers = (int) Math.max(1, Math.floor(oneSixteenthOfMaxHP));
                         // Expected HP after turn 1 is max − 100 + one heal. For 650 max HP that
                         // is 650 − 100 + 40 = 590.
                         int healthExpected = player1.asWrapper()
                                                     .getMaxHealth() - 100 + amountLeftoversRecovers;
                         if (player1.asWrapper()
                                    .getHealth() != healthExpected) {
                             return TestResult.failure("Blissey's health was at " + player1.asWrapper()
                                                                                           .getHealth() + "/" + player1.asWrapper()
                                                                                                                       .getMaxHealth() + ", instead of the expected " + healthExpected + ".");
                         }

                         // Turn 2: Blissey goes out and Magikarp takes the Seismic Toss in its
                         // place, so Blissey's HP must not change while it is benched.
                         controller.takeFullTurn(() -> {
                             player1.switchPokemon(blissey, magikarp);
                             player2.attackAutoTarget(miltank, 1);
                         });

                         // Turn 3: Blissey comes back and Miltank only uses Splash (slot 2), so
                         // the only change to Blissey's HP is one end-of-turn heal.
                         controller.takeFullTurn(() -> {
                             player1.switchPokemon(magikarp, blissey);
                             player2.attackAutoTarget(miltank, 2);
                         });

                         // Exactly one more heal over turns 2 and 3. A heal while benched would
                         // add a second heal and fail this check, and so would a missing heal
                         // after the return.
                         int secondHealthExpected = healthExpected + amountLeftoversRecovers;
                         if (player1.asWrapper()
                                    .getHealth() != secondHealthExpected) {
                             return TestResult.failure("Blissey's health was at " + player1.asWrapper()
                                                                                           .getHealth() + ", instead of the expected " + secondHealthExpected + ".");
                         }

                         return TestResult.success();
                     });
    }

    /**
     * Checks that a Pokémon under Heal Block gets no Leftovers heal at the end of a turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotHealIfAffectedByHealBlock(BattleTestHelper helper) {
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).heldItem(PixelmonItems.leftovers)
                                .moves(AttackRegistry.SPLASH)
                                .build();
        // Slot 1 is Heal Block and slot 2 is Seismic Toss, so the block is applied a turn before
        // the damage.
        Pokemon miltank = helper.createDefaultPokemon(PixelmonSpecies.MILTANK)
                                .moves(AttackRegistry.HEAL_BLOCK, AttackRegistry.SEISMIC_TOSS)
                                .build();

        TestParticipant player1 = helper.createParticipant(blissey);
        TestParticipant player2 = helper.createParticipant(miltank);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         // Turn 1: Miltank uses Heal Block while Blissey is still at full HP.
                         controller.takeFullTurn(() -> {
                             player1.attackAuto();
                             player2.attackAutoTarget(miltank, 1);
                         });

                         // Turn 2: Seismic Toss takes 100 HP. Any end-of-turn Leftovers heal here
                         // would leave Blissey above max − 100.
                         controller.takeFullTurn(() -> {
                             player1.attackAuto();
                             player2.attackAutoTarget(miltank, 2);
                         });

                         // No heal is allowed, so the expected HP is simply max − 100. With 650
                         // max HP that is 550.
                         int healthAfterSeismicToss = player1.asWrapper()
                                                             .getMaxHealth() - 100;
                         if (player1.asWrapper()
                                    .getHealth() != healthAfterSeismicToss) {
                             return TestResult.failure("Blissey's health was at " + player1.asWrapper()
                                                                                           .getHealth() + "/" + player1.asWrapper()
                                                                                                                       .getMaxHealth() + ", instead of the expected " + healthAfterSeismicToss + ".");
                         }

                         return TestResult.success();
                     });
    }

}
