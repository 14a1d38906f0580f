/*
 * Runs battle tests that check how much HP Shell Bell restores when one attack deals damage to
 * several targets or over several hits. Each test scripts one or two turns so that the holder's HP
 * before the attack is known. It then compares the holder's HP with an exact expected value
 * through TestResult.equal.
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
public class ShellBellTests {
    /**
     * In a double battle, Tornadus uses Super Fang on its own partner Landorus to halve Landorus's
     * HP. Landorus then uses Earthquake against two level-1 Sturdy foes, so the damage it deals is
     * small and known.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShellBellAndMultiTarget(BattleTestHelper helper) {
        Pokemon tornadus = helper.createDefaultPokemon(PixelmonSpecies.TORNADUS)
                .ability(AbilityRegistry.COMPOUND_EYES).moves(AttackRegistry.SUPER_FANG).build();

        Pokemon landorus = helper.createDefaultPokemon(PixelmonSpecies.LANDORUS)
                .heldItem(PixelmonItems.shell_bell).moves(AttackRegistry.EARTHQUAKE).build();

        Pokemon roggenrola = helper.createDefaultPokemon(PixelmonSpecies.ROGGENROLA)
                .ability(AbilityRegistry.STURDY).level(1).moves(AttackRegistry.SLEEP_TALK).build();

        Pokemon aron = helper.createDefaultPokemon(PixelmonSpecies.ARON)
                .ability(AbilityRegistry.STURDY).level(1).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(2, tornadus, landorus);
        TestParticipant player2 = helper.createParticipant(2, roggenrola, aron);

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Turn 1
            controller.takeFullTurn(() -> {
                // Tornadus's slot-1 Super Fang is aimed at its ally, which leaves Landorus at its
                // maximum HP minus half of that maximum, rounded down.
                player1.attackTarget(tornadus, 1, landorus);
                player1.attackAutoTarget(landorus, 1);
                // Both level-1 foes use Sleep Talk, so the only damage Landorus takes comes from
                // Super Fang.
                player2.attackAutoTargetAll();
            });

            // Math.floor(2.75) is 2, so the expected heal is a fixed 2 HP. For a maximum of 300 HP
            // the expected value is 300 − 150 + 2 = 152.
            return TestResult.equal(landorus.getHealth(),
                    landorus.getMaxHealth() - Math.floor(landorus.getMaxHealth() / 2.0) + Math.floor(2.75),
                    "Shell Bell did not heal properly from an attack with multiple targets.");
        });
    }

    /**
     * Shelmet's Final Gambit leaves Cloyster low on HP on Turn 1. On Turn 2, Cloyster's Icicle
     * Spear hits five times because of Skill Link, and it knocks Landorus out. The expectation
     * models Cloyster at 1 HP before the attack, with one eighth of Landorus's maximum HP healed,
     * floored once over all the hits.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShellBellAndMultiHit(BattleTestHelper helper) {
        Pokemon shelmet = helper.createDefaultPokemon(PixelmonSpecies.SHELMET)
                .moves(AttackRegistry.FINAL_GAMBIT).build();

        Pokemon landorus = helper.createDefaultPokemon(PixelmonSpecies.LANDORUS)
                .moves(AttackRegistry.SLEEP_TALK).build();

        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK).build();

        Pokemon cloyster = helper.createDefaultPokemon(PixelmonSpecies.CLOYSTER)
                .ability(AbilityRegistry.SKILL_LINK).heldItem(PixelmonItems.shell_bell)
                .ev(BattleStatsType.HP, 4).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.ICICLE_SPEAR).build();

        TestParticipant player1 = helper.createParticipant(shelmet, landorus, wynaut);
        TestParticipant player2 = helper.createParticipant(cloyster);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Turn 1
            controller.takeFullTurn(() -> {
               // Final Gambit is Shelmet's only move. The switch to Landorus is queued as
               // Shelmet's replacement in the same turn.
               player1.attackAuto();
               player1.switchPokemon(shelmet, landorus);
            });

            // Turn 2
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(1);
                // Slot 2 is Icicle Spear. Wynaut is queued to replace Landorus after the hits.
                player2.attackAutoTarget(2);
                player1.switchPokemon(landorus, wynaut);
            });

            // For a Landorus maximum of 300 HP the expected value is 1 + floor(37.5) = 38.
            return TestResult.equal(cloyster.getHealth(), 1.0 + Math.floor(landorus.getMaxHealth() / 8.0),
                    "Shell Bell did not heal properly from an attack with multiple hits.");
        });
    }
}
