/*
 * Battle tests for what Glaive Rush does to its own user afterwards. In each test a Battle Armour
 * Baxcalibur uses Glaive Rush, and the opponent's move is then checked against it in three ways:
 * the damage falls in a raised range, a one-hit-knockout move lands, and the effect stops after
 * one turn. Results come from the Baxcalibur's health deficit or fainted state after takeFullTurn,
 * wrapped in a TestResult.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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
public class GlaiveRushTests {
    @BattleTest
    public static CompletableFuture<TestResult> testGlaiveRushCausingDoubleDamageAfterUse(BattleTestHelper helper) {
        TestParticipant glaiver = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BAXCALIBUR)
                        .ability(AbilityRegistry.BATTLE_ARMOUR)
                        .moves(AttackRegistry.GLAIVE_RUSH)
                        .build()
        );
        // This opponent supplies the hit whose damage on the glaiver is measured.
        TestParticipant dualList = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SKELEDIRGE)
                        .ability(AbilityRegistry.NO_GUARD)
                        .moves(AttackRegistry.SHADOW_BALL)
                        .build()
        );

        return helper.setupSingleBattleBuilder(glaiver, dualList)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        glaiver.attackAuto();
                        dualList.attackAuto();
                    });

                    // Reads the glaiver's deficit, not the opponent's; 212 to 252 is the range
                    // expected after Glaive Rush.
                    int damage = glaiver.asWrapper().getHealthDeficit();
                    return TestResult.damageResult(damage, 212, 252);
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGlaiveRushCausingNoMissAfterUse(BattleTestHelper helper) {
        TestParticipant glaiver = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BAXCALIBUR)
                        .ability(AbilityRegistry.BATTLE_ARMOUR)
                        .moves(AttackRegistry.GLAIVE_RUSH)
                        .build()
        );
        // Fissure is Dondozo's only move, so the result depends only on whether it connects.
        TestParticipant dugTroAtk = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DONDOZO)
                        .moves(AttackRegistry.FISSURE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(glaiver, dugTroAtk)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        glaiver.attackAuto();
                        dugTroAtk.attackAuto();
                    });

                    // allPokemon[0] is the glaiver's only Pokémon; it must have fainted, which
                    // means Fissure hit.
                    if (!glaiver.allPokemon[0].isFainted()) {
                        return TestResult.failure(
                                "Glaive Rush should cause moves never to miss the user after use"
                        );
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGlaiveRushLastsOneTurnOnly(BattleTestHelper helper) {
        // Shore Up sits in slot 2 and is used on the glaiver itself in turn two via attackSelf(2).
        TestParticipant glaiver = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BAXCALIBUR)
                        .heldItem(PixelmonItems.safety_goggles)
                        .ability(AbilityRegistry.BATTLE_ARMOUR)
                        .moves(AttackRegistry.GLAIVE_RUSH, AttackRegistry.SHORE_UP)
                        .build()
        );
        // A Sand Stream Tyranitar attacks with Ice Punch on both turns.
        TestParticipant sandPunch = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TYRANITAR)
                        .ability(AbilityRegistry.SAND_STREAM)
                        .moves(AttackRegistry.ICE_PUNCH)
                        .build()
        );

        return helper.setupSingleBattleBuilder(glaiver, sandPunch)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Turn one uses slot 1, Glaive Rush.
                        glaiver.attackOpponent(1);
                        sandPunch.attackAuto();
                    });
                    int damage = glaiver.asWrapper().getHealthDeficit();
                    // Returns early if the first turn's damage is already off, so the second turn
                    // never runs.
                    if (!helper.inRange(damage, 149, 178)) {
                        return TestResult.failure(
                                "Glaive Rush should cause the user to take double damage after use: " + damage
                        );
                    }

                    // Glaive Rush is not used this turn, so Ice Punch should hit at normal
                    // strength.
                    controller.takeFullTurn(() -> {
                        glaiver.attackSelf(2);
                        sandPunch.attackAuto();
                    });

                    damage = glaiver.asWrapper().getHealthDeficit();
                    // The deficit is cumulative, so a value below the first range can only pass if
                    // Shore Up restored health this turn; 75 to 89 is about half of 149 to 178.
                    if (!helper.inRange(damage, 75, 89)) {
                        return TestResult.failure(
                                "Glaive Rush should not cause double damage for more than one turn: " + damage
                        );
                    }
                    return TestResult.success();
                });
    }
}
