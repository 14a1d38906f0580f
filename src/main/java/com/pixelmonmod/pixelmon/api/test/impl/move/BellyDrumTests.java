/*
 * Battle tests for Belly Drum. A plain use must cost half the user's maximum HP and raise Attack
 * to stage 6, the highest stage. It must fail when the user has too little HP. The Z-move form
 * must heal to full first, so it works even from low HP. Each test builds a Linoone whose only
 * move, index 1, is Belly Drum, plays one full turn against a single foe, then checks the
 * wrapper's health, Attack stage or lastAttack result.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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
public class BellyDrumTests {
    @BattleTest
    public static CompletableFuture<TestResult> testCutsHPAndMaxesAttack(BattleTestHelper helper) {
        TestParticipant linoone = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LINOONE)
                        .moves(AttackRegistry.BELLY_DRUM)
                        .build()
        );
        // Terrakion only aims Sleep Talk at itself, so Belly Drum's own cost is the only change to
        // Linoone's HP.
        TestParticipant terrakion = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );
        return helper.setupSingleBattleBuilder(
                        linoone,
                        terrakion
                )
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        linoone.attackSelf(1);
                        terrakion.attackSelf(1);
                    });
                    // The HP lost, not the HP left, is compared to half the maximum; with a
                    // maximum of 200, the deficit must be 100. After that, Attack must sit at
                    // stage 6.
                    if (linoone.asWrapper().getHealthDeficit() != linoone.asWrapper().getPercentMaxHealth(50.0F)) {
                        return TestResult.failure("Belly Drum did not halve the user's HP. " +
                                "The user has " + linoone.asWrapper().getHealth() + " when it is " +
                                "meant to have " + Math.floor(linoone.asWrapper().getPercentMaxHealth(50.0F)) + ".");
                    } else if (linoone.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 6) {
                        return TestResult.failure("Belly Drum did not max the user's Attack stages.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * A level 1 Linoone with Sturdy takes Close Combat from a level 100 Terrakion in the same
     * turn. The test relies on that hit landing first and Sturdy leaving Linoone at 1 HP, which is
     * too little to halve without fainting, so Belly Drum must fail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFailsIfCanNotBeUsedWithoutFainting(BattleTestHelper helper) {
        TestParticipant linoone = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LINOONE)
                        .level(1)
                        .ability(AbilityRegistry.STURDY)
                        .moves(AttackRegistry.BELLY_DRUM)
                        .build()
        );
        TestParticipant terrakion = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                        .level(100)
                        .moves(AttackRegistry.CLOSE_COMBAT)
                        .build()
        );
        return helper.setupSingleBattleBuilder(
                        linoone,
                        terrakion
                )
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        linoone.attackSelf(1);
                        terrakion.attackOpponent(1);
                    });
                    // Any success here means Belly Drum went ahead on too little HP.
                    if (linoone.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belly Drum did not fail despite the user being below 50% HP.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Z-Belly Drum is chosen by picking move 1 and then calling useZMove while holding the
     * Normalium Z. Rattata's Quick Attack damages Linoone first, so a correct result shows the
     * heal came before the cut.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldHealBeforeBellyDrum(BattleTestHelper helper) {
        TestParticipant linoone = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LINOONE)
                        .ability(AbilityRegistry.STURDY)
                        .heldItem(PixelmonItems.normalium_z)
                        .moves(AttackRegistry.BELLY_DRUM)
                        .build()
        );
        TestParticipant rattata = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RATTATA)
                        .moves(AttackRegistry.QUICK_ATTACK)
                        .build()
        );
        return helper.setupSingleBattleBuilder(
                        linoone,
                        rattata
                )
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        linoone.attackSelf(1);
                        // useZMove comes after the move is picked, turning that chosen Belly Drum
                        // into its Z form.
                        linoone.useZMove();
                        rattata.attackOpponent(1);
                    });
                    // After healing to full, the cut leaves ceil(max / 2). A maximum of 151 gives
                    // 75.5, rounded up to 76, and a maximum of 150 gives exactly 75; any leftover
                    // Quick Attack damage would make the health lower.
                    if (linoone.asWrapper().getHealth() != Math.ceil(linoone.asWrapper().getMaxHealth() / 2.0)) {
                        return TestResult.failure("Z-Belly Drum did not heal the user to 100% before cutting HP.");
                    } else if (linoone.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 6) {
                        return TestResult.failure("Z-Belly Drum did not max the user's Attack.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * This is the level 1 setup from the plain failing test, but with the Z-move. The heal to full
     * comes before the cut, so Belly Drum must succeed, max Attack, and leave health at exactly
     * 50%.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSucceedsEvenIfCanNotBeUsedWithoutFainting(BattleTestHelper helper) {
        TestParticipant linoone = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LINOONE)
                        .level(1)
                        .ability(AbilityRegistry.STURDY)
                        .heldItem(PixelmonItems.normalium_z)
                        .moves(AttackRegistry.BELLY_DRUM)
                        .build()
        );
        TestParticipant terrakion = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                        .level(100)
                        .moves(AttackRegistry.CLOSE_COMBAT)
                        .build()
        );
        return helper.setupSingleBattleBuilder(
                        linoone,
                        terrakion
                )
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        linoone.attackSelf(1);
                        linoone.useZMove();
                        terrakion.attackOpponent(1);
                    });
                    // All three conditions must hold, and each one that fails produces the same
                    // failure message.
                    if (!linoone.asWrapper().lastAttack.moveResult.result.isSuccess() || linoone.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 6 || linoone.asWrapper().getHealthPercent() != 50.0F) {
                        return TestResult.failure("Z-Belly Drum failed while the user was below 50% HP.");
                    }
                    return TestResult.success();
                });
    }
}
