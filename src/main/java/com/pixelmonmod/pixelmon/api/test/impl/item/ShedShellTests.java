/*
 * Runs battle tests that check whether a Shed Shell holder can switch out under three kinds of
 * trapping. These are Shadow Tag, Mean Look together with Ingrain, and Sky Drop. Each test scripts
 * one or two turns with takeFullTurn, then asks player2 to switch its holder for Heatran. It
 * judges the result by the species of player2's active Pokemon afterwards. The first two tests
 * expect Heatran to be in, while the Sky Drop test expects the holder to still be active.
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
public class ShedShellTests {
    /**
     * Shadow Tag traps Starmie from the moment both sides are in, so the switch is requested on
     * the very first turn with no setup turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShedShellAndTrappingAbilities(BattleTestHelper helper) {
        Pokemon gothitelle = helper.createDefaultPokemon(PixelmonSpecies.GOTHITELLE)
                .ability(AbilityRegistry.SHADOW_TAG)
                .moves(AttackRegistry.CALM_MIND).build();

        Pokemon starmie = helper.createDefaultPokemon(PixelmonSpecies.STARMIE)
                .ability(AbilityRegistry.NATURAL_CURE)
                .heldItem(PixelmonItems.shed_shell).moves(AttackRegistry.RECOVER).build();

        Pokemon heatran = helper.createDefaultPokemon(PixelmonSpecies.HEATRAN)
                .ability(AbilityRegistry.FLASH_FIRE).moves(AttackRegistry.REST).build();

        TestParticipant player1 = helper.createParticipant(gothitelle);
        TestParticipant player2 = helper.createParticipant(starmie, heatran);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Turn 1
            controller.takeFullTurn(() -> {
                // Gothitelle's only move is Calm Mind, so player1 deals no damage and cannot make
                // the switch fail by knocking Starmie out.
                player1.attackAuto();
                player2.switchPokemon(starmie, heatran);
            });

            // asWrapper reflects the active Pokemon, so its species shows whether the requested
            // switch actually happened.
            if (!player2.asWrapper().getSpecies().is(PixelmonSpecies.HEATRAN)) {
                return TestResult.failure("Shed Shell did not allow a switch while under the effect of a trapping ability.");
            } else {
                return TestResult.success();
            }
        });
    }

    /**
     * Turn 1 traps Venusaur in two ways at once: Gengar uses Mean Look and Venusaur roots itself
     * with Ingrain. Turn 2 then requests the switch to Heatran, which Shed Shell should allow
     * despite both effects.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShedShellAndTrappingMoves(BattleTestHelper helper) {
        Pokemon gengar = helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                .ability(AbilityRegistry.LEVITATE).moves(AttackRegistry.MEAN_LOOK).build();

        Pokemon venusaur = helper.createDefaultPokemon(PixelmonSpecies.VENUSAUR)
                .ability(AbilityRegistry.OVERGROW).heldItem(PixelmonItems.shed_shell)
                .moves(AttackRegistry.INGRAIN).build();

        Pokemon heatran = helper.createDefaultPokemon(PixelmonSpecies.HEATRAN)
                .ability(AbilityRegistry.FLASH_FIRE).moves(AttackRegistry.REST).build();

        TestParticipant player1 = helper.createParticipant(gengar);
        TestParticipant player2 = helper.createParticipant(venusaur, heatran);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Turn 1
            controller.takeFullTurn(() -> {
                // Slot 1 is each Pokemon's only move, Mean Look for Gengar and Ingrain for
                // Venusaur.
                player1.attackAutoTarget(1);
                player2.attackAutoTarget(1);
            });

            // Turn 2
            controller.takeFullTurn(() -> {
                // Gengar repeats Mean Look while the switch is requested. No move in this test
                // deals damage.
                player1.attackAutoTarget(1);
                player2.switchPokemon(venusaur, heatran);
            });

            if (!player2.asWrapper().getSpecies().is(PixelmonSpecies.HEATRAN)) {
                return TestResult.failure("Shed Shell did not allow a switch while under the effects of trapping moves.");
            } else {
                return TestResult.success();
            }
        });
    }

    /**
     * Dragonite starts Sky Drop on Turn 1, and player2 requests the switch on Turn 2 while
     * Magnezone is still being carried. This test passes in the opposite case to the other two:
     * the switch must be blocked even with Shed Shell.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShedShellAndSkyDrop(BattleTestHelper helper) {
        Pokemon dragonite = helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .ability(AbilityRegistry.MULTISCALE).moves(AttackRegistry.SKY_DROP).build();

        Pokemon magnezone = helper.createDefaultPokemon(PixelmonSpecies.MAGNEZONE)
                .ability(AbilityRegistry.STURDY).heldItem(PixelmonItems.shed_shell)
                .moves(AttackRegistry.SLEEP_TALK).build();

        Pokemon heatran = helper.createDefaultPokemon(PixelmonSpecies.HEATRAN)
                .ability(AbilityRegistry.FLASH_FIRE).moves(AttackRegistry.REST).build();

        TestParticipant player1 = helper.createParticipant(dragonite);
        TestParticipant player2 = helper.createParticipant(magnezone, heatran);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Turn 1
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(1);
                // Magnezone's Sleep Talk fills its action slot on the turn Sky Drop begins.
                player2.attackAutoTarget(1);
            });

            // Turn 2
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(1);
                player2.switchPokemon(magnezone, heatran);
            });

            // The test fails if Heatran is active, because Sky Drop is expected to override Shed
            // Shell.
            if (player2.asWrapper().getSpecies().is(PixelmonSpecies.HEATRAN)) {
                return TestResult.failure("Shed Shell did allow a switch while under the effects of Sky Drop.");
            } else {
                return TestResult.success();
            }
        });
    }
}
