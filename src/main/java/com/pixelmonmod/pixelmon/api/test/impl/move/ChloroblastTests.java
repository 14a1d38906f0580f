/*
 * Battle tests for Chloroblast, using a Hisuian Electrode as the user. Each test builds two
 * one-Pokemon participants and starts a single battle with forced chance and no critical hits.
 * Each plays one full turn and then reads the user's health or the foe's fainted state to pick
 * success or failure. The checks are: recoil of half max HP rounded up, no recoil when Protect
 * blocks the hit, no power boost from Reckless, and no recoil with Rock Head.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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
 * Unit tests for {@link AttackRegistry#CHLOROBLAST chloroblast}.
 */
@BattleTestClass
public class ChloroblastTests {

    /**
     * Checks that the recoil equals half the user's max HP, rounded up, by comparing the health
     * deficit after one hit on a bulky Blissey.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDealsHalfMaxHPAsRecoilCeil(BattleTestHelper helper) {

        // The hisuian form is needed because only that Electrode is meant to carry Chloroblast,
        // and Chloroblast is its only move, so slot 1 always picks it.
        TestParticipant electrodehisui = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .level(100)
                .moves(AttackRegistry.CHLOROBLAST)
                .form("hisuian")
                .build()});

        // Blissey only knows Sleep Talk, so it deals no damage to Electrode and the whole health
        // deficit comes from recoil.
        TestParticipant blissey = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .level(100)
                .moves(AttackRegistry.SLEEP_TALK)
                .build()});

        // Critical hits are disabled so the turn's outcome is repeatable between runs.
        return helper.setupSingleBattleBuilder(electrodehisui, blissey)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Both choices are queued inside the lambda, and the turn resolves before the
                    // checks below read any health values.
                    controller.takeFullTurn(() -> {
                        //Electrode-Hisui uses Chloroblast (1)
                        electrodehisui.attackOpponent(1);
                        //Blissey uses Sleep talk
                        blissey.attackSelf(1);
                    });

                    // damage is rounded up based on Chloroblast's recoil parameter (50%), so ceiling to match
                    if (electrodehisui.asWrapper().getHealthDeficit() != Math.ceil(electrodehisui.asWrapper().getMaxHealth() / 2d)) {
                        // Reached when the deficit is not half max HP rounded up; for example, max
                        // HP 301 gives 301 / 2d = 150.5, ceil 151, so the user should end at 150.
                        // Dividing by 2d keeps the half, where integer 301 / 2 would give 150.
                        return TestResult.failure("Chloroblast did not deal recoil equal to 50% of Max HP. The user has "
                                + electrodehisui.asWrapper().getHealth()
                                + " when it is meant to have "
                                + (electrodehisui.asWrapper().getMaxHealth() - Math.ceil(electrodehisui.asWrapper().getMaxHealth() / 2d))
                                + ".");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that a Chloroblast blocked by Protect costs the user no HP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotRecoilOnProtect(BattleTestHelper helper) {

        TestParticipant electrodehisui = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .level(100)
                .moves(AttackRegistry.CHLOROBLAST)
                .form("hisuian")
                .build()});

        // Blissey's only move is Protect, so its slot 1 choice guards it against Chloroblast in
        // the same turn.
        TestParticipant blissey = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .level(100)
                .moves(AttackRegistry.PROTECT)
                .build()});

        return helper.setupSingleBattleBuilder(electrodehisui, blissey)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        //Electrode-Hisui uses Chloroblast (1)
                        electrodehisui.attackOpponent(1);
                        //Blissey uses Protect
                        blissey.attackSelf(1);
                    });

                    // Full health means no recoil was taken, since Blissey's Protect does no
                    // damage of its own.
                    if (!electrodehisui.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Chloroblast dealt recoil when used against Protect.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that Reckless does not raise Chloroblast's power, judged by whether the target
     * survives.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowerNotBoostedByReckless(BattleTestHelper helper) {

        // Choice Specs adds Special Attack so the hit is strong; no level is set, so both sides
        // use the helper's default level.
        TestParticipant electrodehisui = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .form("hisuian")
                .heldItem(PixelmonItems.choice_specs)
                .moves(AttackRegistry.CHLOROBLAST)
                .ability(AbilityRegistry.RECKLESS)
                .build()});

        // Happiny is the target whose survival is the signal; the test relies on the unboosted hit
        // leaving it standing.
        TestParticipant happiny = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.HAPPINY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build()});

        return helper.setupSingleBattleBuilder(electrodehisui, happiny)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        //Electrode-Hisui uses Chloroblast (1)
                        electrodehisui.attackOpponent(1);
                        //Happiny uses Sleep talk
                        happiny.attackSelf(1);
                    });

                    // Happiny should only be knocked out if Reckless boosted the attack.
                    if (happiny.isDefeated) {
                        // Happiny fainting is taken as evidence that Reckless added power to the
                        // move.
                        return TestResult.failure("Chloroblast had its power boosted by Reckless.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that Rock Head stops Chloroblast's recoil.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRecoilNegatedByRockHead(BattleTestHelper helper) {

        TestParticipant electrodehisui = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .form("hisuian")
                .moves(AttackRegistry.CHLOROBLAST)
                .ability(AbilityRegistry.ROCK_HEAD)
                .build()});

        TestParticipant blissey = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build()});

        return helper.setupSingleBattleBuilder(electrodehisui, blissey)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        //Electrode-Hisui uses Chloroblast (1)
                        electrodehisui.attackOpponent(1);
                        //Blissey uses Sleep talk
                        blissey.attackSelf(1);
                    });

                    // Any HP lost here can only be recoil, since Blissey's Sleep Talk does not
                    // attack.
                    if (!electrodehisui.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Chloroblast dealt recoil despite the user having Rock Head.");
                    }

                    return TestResult.success();
                });
    }
}
