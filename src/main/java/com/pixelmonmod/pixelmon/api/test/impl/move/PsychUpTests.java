/*
 * Battle tests for Psych Up in a double battle. Palkia and Smeargle share one side against two
 * Suicune, and Palkia uses Psych Up on its own partner Smeargle. Each test builds the four Pokémon
 * and chooses moves for one or two turns inside takeFullTurn. Once the battle future completes, it
 * checks the statuses, critical-hit stage and stat stages of both Pokémon. The checks cover both
 * directions: Palkia gains the Focus Energy, Laser Focus and stat stages Smeargle holds, loses the
 * ones Smeargle lacks, and Smeargle's own state stays unchanged. The first failing check returns
 * its message; otherwise the test succeeds.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.CURSE;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.FOCUS_ENERGY;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.LASER_FOCUS;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.PSYCH_UP;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.SLEEP_TALK;
import static com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry.OWN_TEMPO;
import static com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry.SHELL_ARMOUR;
import static com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry.SYNCHRONIZE;
import static com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType.ATTACK;
import static com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType.DEFENSE;
import static com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType.SPEED;

/**
 * Every method is a static BattleTest that takes the helper and returns its verdict as a
 * CompletableFuture, so the checks only run after the battle the helper starts is ready.
 */
@BattleTestClass
public class PsychUpTests {

    @BattleTest
    public static CompletableFuture<TestResult> testShouldLoseFocusEnergyIfTargetLacksIt(BattleTestHelper helper) {
        // Move slots are chosen by position counting from one: here 1 is Sleep Talk, 2 Focus
        // Energy, 3 Psych Up and 4 Laser Focus. The Laser Focus gain test confirms this by
        // choosing slot 1 for Pokémon that know a single move.
        Pokemon palkia = helper.createDefaultPokemon(PixelmonSpecies.PALKIA)
                .moves(SLEEP_TALK, FOCUS_ENERGY, PSYCH_UP, LASER_FOCUS)
                .ability(SHELL_ARMOUR)
                .build();
        // Smeargle's slots are 1 Laser Focus, 2 Sleep Talk and 3 Focus Energy. Sleep Talk fails
        // when the user is awake, so slot 2 lets Smeargle pass a turn without changing its state.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .moves(LASER_FOCUS, SLEEP_TALK, FOCUS_ENERGY)
                .ability(OWN_TEMPO)
                .level(1)
                .build();
        TestParticipant targets = helper.createParticipant(2, palkia, smeargle);
        // Both Suicune know only Sleep Talk, so the opposing side passes every turn and never
        // touches the state being checked.
        Pokemon wall = helper.createDefaultPokemon(PixelmonSpecies.SUICUNE)
                .ability(SYNCHRONIZE)
                .moves(SLEEP_TALK)
                .build();
        Pokemon wall2 = helper.createDefaultPokemon(PixelmonSpecies.SUICUNE)
                .ability(SYNCHRONIZE)
                .moves(SLEEP_TALK)
                .build();
        TestParticipant others = helper.createParticipant(2, wall, wall2);

        // The Palkia and Smeargle side faces the two walls. Each takeFullTurn lambda makes all
        // four choices for one turn before the turn resolves, and the checks follow the last turn.
        return helper.setupDoubleBattleBuilder(targets, others)
                .forceChance()
                .start().thenApply(controller -> {
                    // Turn one: Palkia uses Focus Energy (slot 2) while Smeargle and both walls
                    // pass, so only Palkia holds a critical-hit boost.
                    controller.takeFullTurn(() -> {
                        targets.attackSelf(palkia, 2);
                        targets.attackSelf(smeargle, 2);

                        others.attackSelf(wall, 1);
                        others.attackSelf(wall2, 1);
                    });
                    controller.takeFullTurn(() -> {
                        // Turn two: Palkia aims Psych Up (slot 3) at its partner Smeargle, which
                        // has no boost to copy.
                        targets.attackTarget(palkia, 3, smeargle);
                        targets.attackSelf(smeargle, 2);

                        others.attackSelf(wall, 1);
                        others.attackSelf(wall2, 1);
                    });

                    // Smeargle must still have no Pumped status and crit stage 0. This shows Psych
                    // Up did not push Palkia's state onto its target.
                    if (targets.asWrapper(smeargle).hasStatus(StatusType.Pumped) || targets.asWrapper(smeargle).getCritStage() != 0) {
                        return TestResult.failure("Pokemon targeted by PsychUp should not receive the user's boosts.");
                    }

                    // Palkia's Pumped status and crit stage must be cleared, because Psych Up
                    // replaces the user's boosts with the target's, and here the target has none.
                    if (targets.asWrapper(palkia).hasStatus(StatusType.Pumped) || targets.asWrapper(palkia).getCritStage() != 0) {
                        return TestResult.failure("Pokemon should lose FocusEnergy boost if the target of PsychUp does not have the boost.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldGainFocusEnergyIfTargetHasIt(BattleTestHelper helper) {
        Pokemon palkia = helper.createDefaultPokemon(PixelmonSpecies.PALKIA)
                .moves(SLEEP_TALK, FOCUS_ENERGY, PSYCH_UP, LASER_FOCUS)
                .ability(SHELL_ARMOUR)
                .build();
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .moves(LASER_FOCUS, SLEEP_TALK, FOCUS_ENERGY)
                .ability(OWN_TEMPO)
                .level(1)
                .build();
        TestParticipant targets = helper.createParticipant(2, palkia, smeargle);
        Pokemon wall = helper.createDefaultPokemon(PixelmonSpecies.SUICUNE)
                .ability(SYNCHRONIZE)
                .moves(SLEEP_TALK)
                .build();
        Pokemon wall2 = helper.createDefaultPokemon(PixelmonSpecies.SUICUNE)
                .ability(SYNCHRONIZE)
                .moves(SLEEP_TALK)
                .build();
        TestParticipant others = helper.createParticipant(2, wall, wall2);

        return helper.setupDoubleBattleBuilder(targets, others)
                .forceChance()
                .start().thenApply(controller -> {
                    // Roles swap: Palkia passes with Sleep Talk (slot 1) and Smeargle uses Focus
                    // Energy (slot 3), so only Smeargle holds the boost going into turn two.
                    controller.takeFullTurn(() -> {
                        targets.attackSelf(palkia, 1);
                        targets.attackSelf(smeargle, 3);

                        others.attackSelf(wall, 1);
                        others.attackSelf(wall2, 1);
                    });
                    controller.takeFullTurn(() -> {
                        // Psych Up now copies Smeargle's boost onto a Palkia that has none of its
                        // own.
                        targets.attackTarget(palkia, 3, smeargle);
                        targets.attackSelf(smeargle, 2);

                        others.attackSelf(wall, 1);
                        others.attackSelf(wall2, 1);
                    });

                    // Focus Energy is expected to give crit stage 2. Smeargle keeps both the
                    // Pumped status and that stage after being copied.
                    if (!targets.asWrapper(smeargle).hasStatus(StatusType.Pumped) || targets.asWrapper(smeargle).getCritStage() != 2) {
                        return TestResult.failure("Pokemon targeted by PsychUp should not lose their boost.");
                    }

                    // Palkia should now match Smeargle exactly: Pumped status and crit stage 2.
                    if (!targets.asWrapper(palkia).hasStatus(StatusType.Pumped) || targets.asWrapper(palkia).getCritStage() != 2) {
                        return TestResult.failure("Pokemon should gain FocusEnergy boost if the target of PsychUp does have the boost.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldLoseLaserFocusIfTargetLacksIt(BattleTestHelper helper) {
        Pokemon palkia = helper.createDefaultPokemon(PixelmonSpecies.PALKIA)
                .moves(SLEEP_TALK, FOCUS_ENERGY, PSYCH_UP, LASER_FOCUS)
                .ability(SHELL_ARMOUR)
                .build();
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .moves(LASER_FOCUS, SLEEP_TALK, FOCUS_ENERGY)
                .ability(OWN_TEMPO)
                .level(1)
                .build();
        TestParticipant targets = helper.createParticipant(2, palkia, smeargle);
        Pokemon wall = helper.createDefaultPokemon(PixelmonSpecies.SUICUNE)
                .ability(SYNCHRONIZE)
                .moves(SLEEP_TALK)
                .build();
        Pokemon wall2 = helper.createDefaultPokemon(PixelmonSpecies.SUICUNE)
                .ability(SYNCHRONIZE)
                .moves(SLEEP_TALK)
                .build();
        TestParticipant others = helper.createParticipant(2, wall, wall2);

        return helper.setupDoubleBattleBuilder(targets, others)
                .forceChance()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Palkia uses Laser Focus (slot 4) while Smeargle passes, so on the next
                        // turn Psych Up has to remove Palkia's Laser Focus.
                        targets.attackSelf(palkia, 4);
                        targets.attackSelf(smeargle, 2);

                        others.attackSelf(wall, 1);
                        others.attackSelf(wall2, 1);
                    });
                    controller.takeFullTurn(() -> {
                        // Smeargle holds no Laser Focus, so copying it should leave Palkia with
                        // neither the status nor a raised crit stage.
                        targets.attackTarget(palkia, 3, smeargle);
                        targets.attackSelf(smeargle, 2);

                        others.attackSelf(wall, 1);
                        others.attackSelf(wall2, 1);
                    });

                    // Both Pokémon are expected at crit stage 0 with no LaserFocus status after
                    // the copy.
                    if (targets.asWrapper(smeargle).hasStatus(StatusType.LaserFocus) || targets.asWrapper(smeargle).getCritStage() != 0) {
                        return TestResult.failure("Pokemon targeted by PsychUp should not receive the user's boosts.");
                    }

                    if (targets.asWrapper(palkia).hasStatus(StatusType.LaserFocus) || targets.asWrapper(palkia).getCritStage() != 0) {
                        return TestResult.failure("Pokemon should lose LaserFocus boost if the target of PsychUp does not have the boost.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldGainLaserFocusIfTargetHasIt(BattleTestHelper helper) {
        // Palkia knows only Psych Up and holds a Lagging Tail, which makes the holder move last.
        // Within the single turn, Smeargle's Laser Focus therefore resolves before Psych Up reads
        // Smeargle's state.
        Pokemon palkia = helper.createDefaultPokemon(PixelmonSpecies.PALKIA)
                .moves(PSYCH_UP)
                .ability(SHELL_ARMOUR)
                .heldItem(PixelmonItems.lagging_tail)
                .build();
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .moves(LASER_FOCUS)
                .ability(OWN_TEMPO)
                .build();
        TestParticipant targets = helper.createParticipant(2, palkia, smeargle);
        Pokemon wall = helper.createDefaultPokemon(PixelmonSpecies.SUICUNE)
                .ability(SYNCHRONIZE)
                .moves(SLEEP_TALK)
                .build();
        Pokemon wall2 = helper.createDefaultPokemon(PixelmonSpecies.SUICUNE)
                .ability(SYNCHRONIZE)
                .moves(SLEEP_TALK)
                .build();
        TestParticipant others = helper.createParticipant(2, wall, wall2);

        return helper.setupDoubleBattleBuilder(targets, others)
                .forceChance()
                .start().thenApply(controller -> {
                    // Everything happens in one turn: Smeargle uses Laser Focus from slot 1, the
                    // walls pass, and Palkia aims Psych Up at Smeargle.
                    controller.takeFullTurn(() -> {
                        targets.attackSelf(smeargle, 1);
                        others.attackSelf(wall, 1);
                        others.attackSelf(wall2, 1);
                        targets.attackTarget(palkia, 1, smeargle);
                    });

                    // While Laser Focus is active the expected crit stage is 5. The test checks
                    // this first on Smeargle, then on the Palkia that copied it.
                    if (!targets.asWrapper(smeargle).hasStatus(StatusType.LaserFocus) || targets.asWrapper(smeargle).getCritStage() != 5) {
                        return TestResult.failure("Pokemon targeted by PsychUp should not lose their boost.");
                    }

                    if (!targets.asWrapper(palkia).hasStatus(StatusType.LaserFocus) || targets.asWrapper(palkia).getCritStage() != 5) {
                        return TestResult.failure("Pokemon should gain LaserFocus boost if the target of PsychUp does have the boost.");
                    }
                    return TestResult.success();
                });
    }


    @BattleTest
    public static CompletableFuture<TestResult> testShouldCopyPositiveAndNegativeStatBoosts(BattleTestHelper helper) {
        Pokemon palkia = helper.createDefaultPokemon(PixelmonSpecies.PALKIA)
                .moves(SLEEP_TALK, PSYCH_UP)
                .ability(SHELL_ARMOUR)
                .build();
        // Smeargle is not a Ghost type, so Curse takes its non-Ghost form: Attack +1, Defense +1,
        // Speed -1. This gives one boost of each sign to copy.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .moves(CURSE, SLEEP_TALK)
                .ability(OWN_TEMPO)
                .level(1)
                .build();
        TestParticipant targets = helper.createParticipant(2, palkia, smeargle);
        Pokemon wall = helper.createDefaultPokemon(PixelmonSpecies.SUICUNE)
                .ability(SYNCHRONIZE)
                .moves(SLEEP_TALK)
                .build();
        Pokemon wall2 = helper.createDefaultPokemon(PixelmonSpecies.SUICUNE)
                .ability(SYNCHRONIZE)
                .moves(SLEEP_TALK)
                .build();
        TestParticipant others = helper.createParticipant(2, wall, wall2);

        return helper.setupDoubleBattleBuilder(targets, others)
                .forceChance()
                .start().thenApply(controller -> {
                    // Turn one: Smeargle uses Curse (slot 1) while everyone else passes, leaving
                    // Smeargle at Attack +1, Defense +1 and Speed -1.
                    controller.takeFullTurn(() -> {
                        targets.attackSelf(palkia, 1);
                        targets.attackSelf(smeargle, 1);
                        others.attackSelf(wall, 1);
                        others.attackSelf(wall2, 1);
                    });
                    controller.takeFullTurn(() -> {
                        // Turn two: Palkia uses Psych Up (slot 2) on Smeargle. Smeargle passes, so
                        // its stages stay as Curse left them.
                        targets.attackTarget(palkia, 2, smeargle);
                        targets.attackSelf(smeargle, 2);

                        others.attackSelf(wall, 1);
                        others.attackSelf(wall2, 1);
                    });

                    // Smeargle's stages must still read Attack 1, Defense 1 and Speed -1 after
                    // being copied.
                    if (targets.asWrapper(smeargle).getBattleStats().getStage(ATTACK) != 1 ||
                            targets.asWrapper(smeargle).getBattleStats().getStage(DEFENSE) != 1 ||
                            targets.asWrapper(smeargle).getBattleStats().getStage(SPEED) != -1) {
                        return TestResult.failure("Pokemon targeted by PsychUp should not lose their boosts.");
                    }

                    // Positive and negative stages are checked separately, so the failure message
                    // tells which sign of stage Psych Up failed to copy.
                    if (targets.asWrapper(palkia).getBattleStats().getStage(ATTACK) != 1 ||
                            targets.asWrapper(palkia).getBattleStats().getStage(DEFENSE) != 1) {
                        return TestResult.failure("PsychUp should copy positive boosts.");
                    }
                    // The Speed stage of -1 comes only from Curse's drop on Smeargle, so a match
                    // here shows Psych Up copies lowered stages as well as raised ones.
                    if (targets.asWrapper(palkia).getBattleStats().getStage(SPEED) != -1) {
                        return TestResult.failure("PsychUp should copy negative boosts.");
                    }
                    return TestResult.success();
                });
    }
}
