/*
 * Checks the Slow Start ability through single battles driven turn by turn. Each test builds its
 * teams with the helper, starts the battle and queues choices inside takeFullTurn. It then
 * compares damage taken, effective stats, move power or battle messages against fixed expected
 * values. Damage is read as the target's health deficit after the turn, so two tests give Blissey
 * Soft-Boiled to recover between hits and keep each reading to one turn's damage. Every battle is
 * built with forceChance, and the exact figures rest on that and on the default Pokemon.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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
public class SlowStartTests {

    /**
     * Switching in should not delay Slow Start. Attack and Speed stay halved through turn 5, after which Slow Start
     * announces its end and the attack is back at full force.
     */
    @BattleTest
    public static CompletableFuture<TestResult> switchingShouldNotDelayActivation(BattleTestHelper helper) {
        Pokemon diglett = helper.createDefaultPokemon(PixelmonSpecies.DIGLETT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon regi = helper.createDefaultPokemon(PixelmonSpecies.REGIGIGAS)
                .ability(AbilityRegistry.SLOW_START)
                .moves(AttackRegistry.SLAM)
                .build();
        // Diglett is listed first so it leads, and Regigigas enters only through the first-turn
        // switch, which is the case the Javadoc covers.
        TestParticipant team1 = helper.createParticipant(diglett, regi);

        Pokemon diglett2 = helper.createDefaultPokemon(PixelmonSpecies.DIGLETT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Blissey's Shell Armour keeps critical hits out of the deficit checks. Its Soft-Boiled on
        // itself each turn lets the same deficit be expected on every turn.
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.SOFT_BOILED)
                .build();
        TestParticipant team2 = helper.createParticipant(blissey, diglett2);

        return helper.setupSingleBattleBuilder(team1, team2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Turn 1 is the switch, and the loop below counts Slow Start from this entry.
                team1.switchPokemon(diglett, regi);
                team2.attackSelf(1);
            });

            // Slow Start should last for turns 2, 3, 4 and 5
            for (int i = 2; i <= 5 ; i++) {

                // modifyStats is called on the active wrapper before each Speed read. The test
                // treats 118 as the halved value, per its failure text.
                controller.modifyStats(team1.asWrapper());
                int pokemonSpeed = team1.asWrapper().getBattleStats().getStatFromEnum(BattleStatsType.SPEED);
                if (pokemonSpeed != 118) {
                    return TestResult.failure("Regigigas's Speed is not halved on turn " + i);
                }

                // Blissey's Soft-Boiled is queued first in each loop turn, and Regigigas's Slam
                // follows.
                controller.takeFullTurn(() -> {
                    team2.attackSelf(1);
                    team1.attackOpponent(1);
                });

                // The same 324 must appear on every pass from 2 to 5, so the deficit is taken as
                // one Slam's halved damage rather than a running total.
                int deficit = team2.asWrapper().getHealthDeficit();
                if (deficit != 324) {
                    return TestResult.failure("Regigigas's Attack is not halved on turn " + i);
                }

                // The end message may appear only on the last pass, i = 5. Seeing it earlier means
                // Slow Start ended too soon.
                if (team1.hasMessageContaining("slowstartend")) {
                    if (i != 5) {
                        return TestResult.failure("SlowStart announced ending on turn " + i);
                    }
                }
            }

            // The end message must have been seen after the loop, so a Slow Start that never
            // announces its end fails here.
            if (!team1.hasMessageContaining("slowstartend")) {
                return TestResult.failure("SlowStart has not announced ending");
            }

            // Blissey's self move and a switch to Diglett are queued together with a Slam. The
            // check below reads Blissey by its Pokemon reference rather than by the active slot.
            controller.takeFullTurn(() -> {
                team2.attackSelf(1);
                team2.switchPokemon(blissey, diglett2);
                team1.attackOpponent(1);
            });

            // Blissey fainting is taken as the sign that Attack is no longer halved.
            if (!team2.asWrapper(blissey).isFainted()) {
                return TestResult.failure("Regigigas's Attack is halved after ending");
            }

            return TestResult.success();
        });
    }

    /**
     * If a Pokemon using Slow Start uses Z-Moves, its Special Attack is halved, regardless of if the move is
     * a physical attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> switchingShouldOnlyReduceSpecialAttackOnZmoves(BattleTestHelper helper) {
        // Regigigas carries Tackle at index 1 and Round at index 2 with Normalium Z. One Pokemon
        // can then test a physical hit, a plain special hit and a special move turned into a
        // Z-Move.
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGIGIGAS)
                .ability(AbilityRegistry.SLOW_START)
                .moves(AttackRegistry.TACKLE, AttackRegistry.ROUND)
                .heldItem(PixelmonItems.normalium_z)
                .build());
        TestParticipant blissey = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.SOFT_BOILED)
                .build());

        return helper.setupSingleBattleBuilder(regi, blissey).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                blissey.attackSelf(1);
                regi.attackOpponent(1);
            });
            // Tackle should be affected by Slow Start!
            if (blissey.asWrapper().getHealthDeficit() != 163) {
                return TestResult.failure("Regigigas's Attack is not halved on physical attacks.");
            }

            // The later deficit checks expect values without carry-over, which leans on Blissey's
            // Soft-Boiled each turn.
            controller.takeFullTurn(() -> {
                blissey.attackSelf(1);
                regi.attackOpponent(2);
            });
            // Round is a 60 BP special attack. It should not be halved
            if (regi.asWrapper().attack.movePower != 60) {
                return TestResult.failure("Regigigas did not use a 60 power Round");
            }
            // An unhalved Round is expected to leave a deficit of 51.
            if (blissey.asWrapper().getHealthDeficit() != 51) {
                return TestResult.failure("Regigigas's Special Attack is halved on non-Z special attacks.");
            }

            // Round at index 2 followed by useZMove turns it into Breakneck Blitz, whose power
            // check expects 120.
            controller.takeFullTurn(() -> {
                blissey.attackSelf(1);
                regi.attackOpponent(2);
                regi.useZMove();
            });
            // Breakneck Blitz from Round should have 120 power
            if (regi.asWrapper().attack.movePower != 120) {
                return TestResult.failure("Regigigas did not use a 120 power Breakneck Blitz");
            }
            // The same deficit of 51 as the plain Round is expected, even though the move's power
            // doubled from 60 to 120.
            if (blissey.asWrapper().getHealthDeficit() != 51) {
                return TestResult.failure("Regigigas's Attack is not halved on special based Z-moves.");
            }

            return TestResult.success();
        });
    }

    /**
     * Slow Start's effect does not take effect during Photon Geyser's physical/special calculation.
     */
    @BattleTest
    public static CompletableFuture<TestResult> switchingShouldNotActivateOnPhysicalPhotonGeyser(BattleTestHelper helper) {
        // Regigigas's only move is Assist, which calls a move known by a party ally. Necrozma is
        // the only ally and knows only Photon Geyser, so Regigigas uses Photon Geyser with Slow
        // Start active.
        Pokemon necrozma = helper.createDefaultPokemon(PixelmonSpecies.NECROZMA)
                .moves(AttackRegistry.PHOTON_GEYSER)
                .build();
        Pokemon regi = helper.createDefaultPokemon(PixelmonSpecies.REGIGIGAS)
                .ability(AbilityRegistry.SLOW_START)
                .moves(AttackRegistry.ASSIST)
                .build();
        // Regigigas is listed first so it is the active battler, and Necrozma stays in the party
        // for Assist to draw from.
        TestParticipant team1 = helper.createParticipant(regi, necrozma);

        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant team2 = helper.createParticipant(wynaut);

        return helper.setupSingleBattleBuilder(team1, team2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Assist is chosen as Regigigas's move 1. Wynaut's Battle Armour keeps critical
                // hits out of the damage reading.
                team1.attackSelf(1);
                team2.attackSelf(1);
            });

            int hpDamage = team2.asWrapper().getHealthDeficit();
            // The result is judged on Wynaut's deficit against the range 96 to 114.
            return TestResult.damageResult(hpDamage, 96, 114);
        });
    }

    /**
     * When logic dependent on ability suppression/presence is ran, Slow Start's effect should be revoked.
     * This means that, e.g: Regigigas should hit at full force while Neutralizing Gas is active.
     */
    @BattleTest
    public static CompletableFuture<TestResult> abilityBeingLostOrSuppressedResetsStats(BattleTestHelper helper) {
        // Regigigas uses Tackle every turn, so both damage readings come from the same move.
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGIGIGAS)
                .ability(AbilityRegistry.SLOW_START)
                .moves(AttackRegistry.TACKLE)
                .build());

        Pokemon necrozma = helper.createDefaultPokemon(PixelmonSpecies.NECROZMA)
                .ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.WORRY_SEED)
                .build();
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.POISON_GAS)
                .build();
        // Necrozma leads and Weezing with Neutralizing Gas waits in the party. Each turn this side
        // switches instead of attacking.
        TestParticipant callback = helper.createParticipant(necrozma, weezing);

        // noCrits is added on top of forceChance here, keeping both damage ranges free of critical
        // hits.
        return helper.setupSingleBattleBuilder(regi, callback).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                regi.attackOpponent(1);
                // The switch resolves before the Tackle, so Weezing takes the hit with
                // Neutralizing Gas active and Slow Start suppressed.
                callback.switchPokemon(necrozma, weezing);
            });

            int NeutDmg = callback.asWrapper(weezing).getHealthDeficit();
            // A deficit from 57 to 67 counts as full-strength damage. Outside that range,
            // damageResult reports the result straight away.
            if (!(57 <= NeutDmg && NeutDmg <= 67)) {
                return TestResult.damageResult(NeutDmg, 57, 67);
            }

            // Switching Weezing back out ends the gas, so the next Tackle on Necrozma should be
            // halved again.
            controller.takeFullTurn(() -> {
                regi.attackOpponent(1);
                callback.switchPokemon(weezing, necrozma);
            });

            int dmg = callback.asWrapper(necrozma).getHealthDeficit();
            // 33 to 40 is the range expected for this halved hit.
            return TestResult.damageResult(dmg, 33, 40);
        });
    }
}
