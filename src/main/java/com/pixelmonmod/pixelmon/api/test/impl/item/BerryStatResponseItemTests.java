/*
 * Runs battle tests that check a berry held by a Pokémon is used up and raises one defensive stat
 * stage after the holder is hit by a move of the matching kind. Each test builds Pokémon with the
 * helper, wraps them in two test participants and starts a battle from a builder. In the future's
 * thenApply callback it plays one full turn, then reads the defender's held item, its stat stage
 * and, in the last test, its health deficit. The callback returns success or a failure naming what
 * went wrong, and the returned CompletableFuture carries that result back to the caller.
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
public class BerryStatResponseItemTests {

    /**
     * Kee Berry case: Geodude holds the berry and knows only Sleep Talk, while Magikarp's only
     * move is the physical Tackle, so the one damaging hit of the turn is the kind that should
     * trigger the berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testKeeBerryRaisesDefenseByOneStageWhenHitByPhysicalMove(BattleTestHelper helper) {
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.TACKLE)
                .build();
        Pokemon geodude = helper.createDefaultPokemon(PixelmonSpecies.GEODUDE)
                .heldItem(PixelmonItems.kee_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(magikarp);
        TestParticipant player2 = helper.createParticipant(geodude);

        // One Pokémon per side is passed to the triple-battle builder, and forceChance and noCrits
        // are set before start. The turn is only played once the future hands over the controller.
        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Both sides queue an automatic move inside the lambda given to takeFullTurn,
                    // and the checks below run after it returns, once the turn is done.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    // The item check comes first, so a berry that never fired is reported as still
                    // held rather than as a missing stat raise.
                    if (player2.asWrapper().hasHeldItem())
                        return TestResult.failure("Geodude still has its Kee Berry.");
                    // The stage must be exactly 1, which assumes Geodude began at stage 0; a raise
                    // of 2, or no raise, both fail.
                    if (player2.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 1)
                        return TestResult.failure("Geodude's Defense did not raise by 1.");
                    return TestResult.success();
                });
    }

    /**
     * Same shape as the Kee Berry test but with a special move: Smeargle's Round hits Geodude,
     * whose Maranga Berry should raise Special Defense instead of Defense.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMarangaBerryRaisesSpecialDefenseWhenHitBySpecialMove(BattleTestHelper helper) {
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .moves(AttackRegistry.ROUND)
                .build();
        Pokemon geodude = helper.createDefaultPokemon(PixelmonSpecies.GEODUDE)
                .heldItem(PixelmonItems.maranga_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(geodude);

        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    if (player2.asWrapper().hasHeldItem())
                        return TestResult.failure("Geodude still has its Maranga Berry.");
                    if (player2.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != 1)
                        return TestResult.failure("Geodude's Special Defense did not raise by 1.");
                    return TestResult.success();
                });
    }

    /**
     * Flapple has Ripen and holds a Maranga Berry, Lapras' Water Gun is a special move, and Endure
     * keeps Flapple from fainting to the hit. Ripen doubles the berry's effect, so the expected
     * Special Defense stage is 2 rather than 1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeAffectedByRipen(BattleTestHelper helper) {
        Pokemon flapple = helper.createDefaultPokemon(PixelmonSpecies.FLAPPLE)
                .ability(AbilityRegistry.RIPEN)
                .heldItem(PixelmonItems.maranga_berry)
                .moves(AttackRegistry.ENDURE)
                .build();
        Pokemon lapras = helper.createDefaultPokemon(PixelmonSpecies.LAPRAS)
                .moves(AttackRegistry.WATER_GUN)
                .build();

        TestParticipant player1 = helper.createParticipant(flapple);
        TestParticipant player2 = helper.createParticipant(lapras);

        // Unlike the other tests, this one uses a single battle.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    if (player1.asWrapper().hasHeldItem())
                        return TestResult.failure("Flapple did not consume its Maranga Berry.");
                    // The stage is kept in a local so the failure message can report the value
                    // actually reached.
                    int spDefStage = player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    if (spDefStage != 2)
                        return TestResult.failure("Flapple's Special Defense stage is at " + spDefStage + " instead of 2.");
                    return TestResult.success();
                });
    }

    /**
     * Three pairings share one triple battle, and each Wynaut uses Double Iron Bash, which strikes
     * twice. alakazam1's Kee Berry should fire after the first hit, so the second hit lands at
     * Defense +1. alakazam2 has no berry and takes both hits at its starting stage. alakazam3 uses
     * Defense Curl, and its Choice Scarf lets it act first, so both hits land after the raise.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRaisesDefenseAfterFirstHitOfMultiHitMove(BattleTestHelper helper) {
        Pokemon wynaut1 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.DOUBLE_IRON_BASH)
                .build();
        Pokemon wynaut2 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.DOUBLE_IRON_BASH)
                .build();
        Pokemon wynaut3 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.DOUBLE_IRON_BASH)
                .build();

        Pokemon alakazam1 = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .ability(AbilityRegistry.INNER_FOCUS)
                .heldItem(PixelmonItems.kee_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon alakazam2 = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .ability(AbilityRegistry.INNER_FOCUS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon alakazam3 = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .ability(AbilityRegistry.INNER_FOCUS)
                .heldItem(PixelmonItems.choice_scarf)
                .moves(AttackRegistry.DEFENSE_CURL)
                .build();

        // Each participant is created with the count 3 followed by its three Pokémon, one per slot
        // of the triple battle.
        TestParticipant player1 = helper.createParticipant(3, wynaut1, wynaut2, wynaut3);
        TestParticipant player2 = helper.createParticipant(3, alakazam1, alakazam2, alakazam3);

        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The stage is read before the turn, so the later check compares against the
                    // starting stage instead of assuming 0.
                    int alakazam1DefenseStageBefore = player2.asWrapper(alakazam1).getBattleStats().getStage(BattleStatsType.DEFENSE);
                    controller.takeFullTurn(() -> {
                        // Each Wynaut is aimed at the Alakazam with the same number, so every
                        // defender takes both hits from exactly one attacker.
                        player1.attackTarget(wynaut1, 1, alakazam1);
                        player1.attackTarget(wynaut2, 1, alakazam2);
                        player1.attackTarget(wynaut3, 1, alakazam3);
                        // alakazam1 and alakazam2 only know Sleep Talk, so neither deals damage;
                        // alakazam3 uses Defense Curl.
                        player2.attackAuto(alakazam1);
                        player2.attackAuto(alakazam2);
                        player2.attackAuto(alakazam3);
                    });
                    int alakazam1DefenseStageAfter = player2.asWrapper(alakazam1).getBattleStats().getStage(BattleStatsType.DEFENSE);
                    if (player2.asWrapper(alakazam1).hasHeldItem())
                        return TestResult.failure("An Alakazam holding a Kee Berry did not consume the berry upon being struck by a physical move.");
                    if (alakazam1DefenseStageBefore + 1 != alakazam1DefenseStageAfter)
                        return TestResult.failure("The Kee Berry held by one of the Alakazam was consumed did not raise the stage of that Alakazam's Defense.");
                    // The health deficit is used as the damage taken. The expected order is
                    // damage3 < damage1 < damage2: alakazam2 takes two hits at stage 0, alakazam1
                    // one hit at 0 and one at +1, and alakazam3 two hits at +1.
                    int damage1 = player2.asWrapper(alakazam1).getHealthDeficit();
                    int damage2 = player2.asWrapper(alakazam2).getHealthDeficit();
                    int damage3 = player2.asWrapper(alakazam3).getHealthDeficit();
                    // Both comparisons are strict, so equal damage between any two Alakazam counts
                    // as a failure.
                    if (damage1 < damage2 && damage1 > damage3)
                        return TestResult.success();
                    return TestResult.failure("The Alakazam with the Kee Berry did not take less damage (" + damage1 + ") " +
                            "than the Alakazam without one (" + damage2 + ") and more damage (" + damage3 + ") than the Alakazam " +
                            "that had its Defense raised for both hits of the Double Iron Bash attack.");
                });
    }
}
