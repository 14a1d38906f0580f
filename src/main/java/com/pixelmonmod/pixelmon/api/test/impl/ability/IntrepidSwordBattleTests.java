/*
 * Checks that Intrepid Sword raises Attack at most once per battle. Each test pits a Zacian/Wynaut
 * side against a Mew whose Sleep Talk is filler, and switches between the two over several full
 * turns. After that it reads the active Pokemon's Attack stage. The cases are: a second entry
 * gives no raise, an entry already at +6 (Belly Drum passed by Baton Pass) still uses up the
 * single raise, and an entry under Gastro Acid does not use it up.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class IntrepidSwordBattleTests {

    /**
     * Zacian leads, so its boost is applied during start-up, and a +1 stage is expected before any
     * turn is taken.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testOnlyIncreasesAttackOnce(BattleTestHelper helper) {
        Pokemon zacian = helper.createDefaultPokemon(PixelmonSpecies.ZACIAN)
                .ability(AbilityRegistry.INTREPID_SWORD)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant teamA = helper.createParticipant(zacian, wynaut);
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEW)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // It should have increased the attack
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                        return TestResult.failure("Intrepid Sword did not increase the attack of the Pokemon by one stage");
                    }
                    // Switch Zacian out
                    controller.takeFullTurn(() -> {
                        // Mew's slot 1 is Sleep Talk, which does nothing useful while awake, so
                        // the opposing side changes no stages during these turns.
                        teamB.attackSelf(1);
                        // Switching out clears Zacian's stages, so after re-entry a stage of 0
                        // means no new raise, and 1 would mean a second activation.
                        teamA.switchPokemon(zacian, wynaut);
                    });
                    // Take another turn
                    controller.takeFullTurn(() -> {
                        teamB.attackSelf(1);
                        // Wynaut switches out so that Zacian re-enters the battle.
                        teamA.switchPokemon(wynaut, zacian);
                    });
                    // It shouldn't have increased it this time
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Intrepid Sword increased the attack of the Pokemon multiple times when it should only increase it once");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testOnlyIncreasesAttackOnceWhenSwitchInWithMaxAttack(BattleTestHelper helper) {
        // Wynaut leads (it is listed first) with Belly Drum in slot 1 and Baton Pass in slot 2, so
        // Zacian can be brought in already at +6 Attack.
        Pokemon zacian = helper.createDefaultPokemon(PixelmonSpecies.ZACIAN)
                .ability(AbilityRegistry.INTREPID_SWORD)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.BELLY_DRUM, AttackRegistry.BATON_PASS)
                .build();
        TestParticipant teamA = helper.createParticipant(wynaut, zacian);
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEW)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamB.attackSelf(1);
                        // Slot 1 is Belly Drum, taking Wynaut's Attack to the +6 maximum.
                        teamA.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        teamB.attackSelf(1);
                        // Slot 2 is Baton Pass, and the switch request below names Zacian as the
                        // Pokemon it sends in with the passed stages.
                        teamA.attackSelf(2);
                        teamA.switchPokemon(wynaut, zacian);
                    });
                    // Zacian leaves, clearing the passed +6, and comes back next turn at stage 0.
                    controller.takeFullTurn(() -> {
                        teamB.attackSelf(1);
                        teamA.switchPokemon(zacian, wynaut);
                    });
                    controller.takeFullTurn(() -> {
                        teamB.attackSelf(1);
                        // If the capped entry did not use up the raise, this second entry would
                        // give +1. The check expects 0 instead, so the +6 entry must count as the
                        // single use.
                        teamA.switchPokemon(wynaut, zacian);
                    });
                    // It shouldn't have increased it as it switched in with +6
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Intrepid Sword increased the attack of Zacian even though it switched in with +6 attack");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotUseUpOneUseWhenSuppressed(BattleTestHelper helper) {
        // Zacian starts in reserve here, so its first entry can happen while its ability is
        // suppressed.
        Pokemon zacian = helper.createDefaultPokemon(PixelmonSpecies.ZACIAN)
                .ability(AbilityRegistry.INTREPID_SWORD)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.BATON_PASS)
                .build();
        TestParticipant teamA = helper.createParticipant(wynaut, zacian);
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEW)
                        .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.GASTRO_ACID)
                        .build()
        );
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Suppress Zacian
                    controller.takeFullTurn(() -> {
                        // Slot 2 of Mew is Gastro Acid, aimed at the opposing active Pokemon. It
                        // is queued in the same turn as Wynaut's Baton Pass into Zacian, and the
                        // check below relies on Zacian arriving with its ability suppressed.
                        teamB.attackOpponent(2);
                        teamA.attackSelf(1);
                        teamA.switchPokemon(wynaut, zacian);
                    });
                    // Verify that did not increase the attack as it was suppressed
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        // Stage 0 is required here, because a suppressed ability must not raise
                        // Attack.
                        return TestResult.failure("Intrepid Sword increased the attack of Zacian even though it was suppressed");
                    }
                    // Switch Zacian out
                    controller.takeFullTurn(() -> {
                        // Switching out drops the suppression along with the stages, so Zacian's
                        // next entry has a working ability.
                        teamB.attackSelf(1);
                        teamA.switchPokemon(zacian, wynaut);
                    });
                    // Switch Zacian back in
                    controller.takeFullTurn(() -> {
                        teamB.attackSelf(1);
                        teamA.switchPokemon(wynaut, zacian);
                    });
                    // The suppression should have worn off so this time it should have increased the attack
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                        // A stage of 1 after the unsuppressed entry shows the earlier suppressed
                        // entry did not use up the single raise; 0 would mean it had.
                        return TestResult.failure("Intrepid Sword did not increase the attack of Zacian even though it was no longer suppressed");
                    }
                    return TestResult.success();
                });
    }

}
