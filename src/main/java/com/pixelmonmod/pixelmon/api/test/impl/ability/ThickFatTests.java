/*
 * Battle tests for the Thick Fat ability. A Miltank with Thick Fat uses Lucky Chant on itself
 * while an attacker hits it with one Fire or Ice move, and after one full turn the Miltank's
 * health deficit is passed with two bounds to TestResult.damageResult. Four tests pair a Miltank
 * holding a Lum Berry with a Wynaut that differs only by move, one special and one physical move
 * per type. The last test swaps in a Pinsir with Mold Breaker and drops the berry, so its bounds
 * check Thick Fat being ignored.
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

import java.util.concurrent.CompletableFuture;

/**
 * Each test builds its own two participants and its own battle, so no state is shared between
 * tests.
 */
@BattleTestClass
public class ThickFatTests {

    /**
     * Flamethrower from Wynaut; its 17 to 20 window matches the Ice Beam test, so both special
     * moves are expected to land alike after Thick Fat.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testThickFatShouldHalveDamageOfFireTypeSpecialAttacks(BattleTestHelper helper) {
        TestParticipant miltank = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MILTANK)
                .ability(AbilityRegistry.THICK_FAT)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.LUCKY_CHANT)
                .build());

        // Wynaut has no ability set and keeps whatever default the helper gives, so only its move
        // changes across the first four tests.
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.FLAMETHROWER)
                .build());

        return helper.setupSingleBattleBuilder(miltank, wynaut)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Miltank's Lucky Chant targets itself, so the only damage in the turn comes
                    // from Wynaut.
                    miltank.attackSelf(1);
                    wynaut.attackOpponent(1);
                    controller.takeFullTurn();
                    // The deficit equals the whole damage Miltank took, since nothing else hits it
                    // during the turn.
                    return TestResult.damageResult(miltank.asWrapper().getHealthDeficit(), 17, 20);
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testThickFatShouldHalveDamageOfIceTypeSpecialAttacks(BattleTestHelper helper) {
        TestParticipant miltank = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MILTANK)
                .ability(AbilityRegistry.THICK_FAT)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.LUCKY_CHANT)
                .build());

        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.ICE_BEAM)
                .build());

        return helper.setupSingleBattleBuilder(miltank, wynaut)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    miltank.attackSelf(1);
                    wynaut.attackOpponent(1);
                    controller.takeFullTurn();
                    return TestResult.damageResult(miltank.asWrapper().getHealthDeficit(), 17, 20);
                });
    }

    /**
     * Flame Charge is the physical Fire case, with a 7 to 9 window well below the 17 to 20 of the
     * special moves.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testThickFatShouldHalveDamageOfFireTypePhysicalAttacks(BattleTestHelper helper) {
        TestParticipant miltank = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MILTANK)
                .ability(AbilityRegistry.THICK_FAT)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.LUCKY_CHANT)
                .build());

        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.FLAME_CHARGE)
                .build());

        return helper.setupSingleBattleBuilder(miltank, wynaut)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    miltank.attackSelf(1);
                    wynaut.attackOpponent(1);
                    controller.takeFullTurn();
                    return TestResult.damageResult(miltank.asWrapper().getHealthDeficit(), 7, 9);
                });
    }

    /**
     * Ice Fang is the physical Ice case, accepting 9 to 11, slightly above the Flame Charge
     * window.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testThickFatShouldHalveDamageOfIceTypePhysicalAttacks(BattleTestHelper helper) {
        TestParticipant miltank = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MILTANK)
                .ability(AbilityRegistry.THICK_FAT)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.LUCKY_CHANT)
                .build());

        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.ICE_FANG)
                .build());

        return helper.setupSingleBattleBuilder(miltank, wynaut)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    miltank.attackSelf(1);
                    wynaut.attackOpponent(1);
                    controller.takeFullTurn();
                    return TestResult.damageResult(miltank.asWrapper().getHealthDeficit(), 9, 11);
                });
    }

    /**
     * There is no Lum Berry here and the attacker is a Pinsir rather than a Wynaut, so the 55 to
     * 65 window cannot be compared directly with the 9 to 11 of the Wynaut Ice Fang test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testThickFatShouldBeSuppressedByMoldbreaker(BattleTestHelper helper) {
        TestParticipant miltank = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MILTANK)
                .ability(AbilityRegistry.THICK_FAT)
                .moves(AttackRegistry.LUCKY_CHANT)
                .build());

        TestParticipant pinsir = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PINSIR)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.ICE_FANG)
                .build());

        return helper.setupSingleBattleBuilder(miltank, pinsir)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    miltank.attackSelf(1);
                    // The test relies on Pinsir's Mold Breaker to strip Thick Fat from the Ice
                    // Fang hit.
                    pinsir.attackOpponent(1);
                    controller.takeFullTurn();
                    return TestResult.damageResult(miltank.asWrapper().getHealthDeficit(), 55, 65);
                });
    }
}
