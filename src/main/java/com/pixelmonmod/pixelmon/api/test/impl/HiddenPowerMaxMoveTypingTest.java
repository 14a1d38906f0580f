/*
 * Checks that Hidden Power turns into the Max move of Hidden Power's own type when evolve() is
 * called in the same turn. Each test builds an Unown whose only move is Hidden Power and pits it
 * against a Latias holding a berry that matches the expected type. It runs one turn and then reads
 * three signs in order: the target lost health, the berry was consumed, and the stat that the
 * expected Max move lowers sits at stage -1. The two tests differ only in Unown's attack IV and in
 * the berry and stat checked.
 */
package com.pixelmonmod.pixelmon.api.test.impl;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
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
public class HiddenPowerMaxMoveTypingTest {

    /**
     * The constructor throws, so this holder of static tests cannot be instantiated, even through
     * reflection.
     */
    private HiddenPowerMaxMoveTypingTest() {
        throw new UnsupportedOperationException("Unit test");
    }

    @BattleTest
    public static CompletableFuture<TestResult> testMaxHiddenPowerHasCorrectTypingHPDark(BattleTestHelper helper) {
        // With default IVs, this test expects Hidden Power to come out Dark.
        TestParticipant unown = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.UNOWN).moves(AttackRegistry.HIDDEN_POWER).build()
        );

        // Colbur Berry is consumed only by a Dark hit, so a berry still held after a hit means the
        // type was wrong; Lucky Chant on itself keeps Latias from dealing damage.
        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LATIAS).moves(AttackRegistry.LUCKY_CHANT).heldItem(PixelmonItems.colbur_berry).build()
        );

        return helper.setupSingleBattleBuilder(unown, target).forceChance().start().thenApply(controller -> {
            // evolve() runs within the same turn action as the attack, and the test expects this
            // to turn the attack into its Max form.
            controller.takeFullTurn(() -> {
                unown.attackAuto();
                target.attackSelf(1);
                unown.evolve();
            });

            if(target.asWrapper().hasFullHealth()) {
                return TestResult.failure("The attack didn't hit.");
            } else if(target.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Max Hidden Power attack was not a dark type attack.");
            } else if (target.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != -1) {
                return TestResult.failure("The dark type attack was not Max Darkness.");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testMaxHiddenPowerHasCorrectTypingHPDragon(BattleTestHelper helper) {
        // Setting only the attack IV to 30 changes the IV spread from the default build, and this
        // test expects Hidden Power to come out Dragon.
        TestParticipant unown = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.UNOWN).moves(AttackRegistry.HIDDEN_POWER).iv(BattleStatsType.ATTACK, 30).build()
        );

        // Haban Berry is consumed only by a Dragon hit, so it serves as the type check here.
        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LATIAS).moves(AttackRegistry.LUCKY_CHANT).heldItem(PixelmonItems.haban_berry).build()
        );

        return helper.setupSingleBattleBuilder(unown, target).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                unown.attackAuto();
                target.attackSelf(1);
                unown.evolve();
            });

            if(target.asWrapper().hasFullHealth()) {
                return TestResult.failure("The attack didn't hit.");
            } else if(target.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Max Hidden Power attack was not a dragon type attack.");
            } else if (target.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                return TestResult.failure("The dragon type attack was not Max Wyrmwind.");
            }
            return TestResult.success();
        });
    }

}
