/*
 * Battle tests for G-Max Chi Strike's critical-hit boost, built on the shared battle test helper.
 * Each static method builds its teams, starts a single or double battle, then runs scripted turns
 * with takeFullTurn, where the lambda queues every participant's action for that turn. After each
 * turn it reads the ChiStrike status and crit stage through the participant wrappers, returning a
 * failure at the first mismatch and success once every check passes. Move indices count from 1 in
 * listed order: in the Focus Energy test, index 2 is Focus Energy, and the test then expects the
 * Pumped status.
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
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * Has no fields, so the tests share no state; each one builds its own Pokémon, participants and
 * battle.
 */
@BattleTestClass
public class GmaxChiStrikeTests {
    /**
     * Expects one Chi Strike to give both the user and its partner the ChiStrike status at crit
     * stage 1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBoostSelfAndAlliedCritRateByOne(BattleTestHelper helper) {
        Pokemon machamp = helper.createDefaultPokemon(PixelmonSpecies.MACHAMP)
                .moves(AttackRegistry.BRICK_BREAK).gigantamaxFactor().build();
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.PROTECT).build();
        // The 2 makes two Pokémon active at once, which the double battle needs so Shedinja can
        // sit beside Machamp as the ally.
        TestParticipant team = helper.createParticipant(2, machamp, shedinja);

        Pokemon volcarona = helper.createDefaultPokemon(PixelmonSpecies.VOLCARONA)
                .moves(AttackRegistry.PROTECT).build();
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .moves(AttackRegistry.PROTECT).build();
        TestParticipant opponent = helper.createParticipant(2, volcarona, charizard);

        // Every opposing action in this test is Protect, so the crit stages read afterwards come
        // only from Machamp's move.
        return helper.setupDoubleBattleBuilder(team, opponent)
                .forceChance().noCrits().start()
                .thenApply(controller -> {
                    // The queued evolve makes Machamp's Brick Break come out as the G-Max move
                    // this turn; the later tests check isDynamax to see that it ends.
                    controller.takeFullTurn(() -> {
                        team.attackSelf(shedinja, 1);
                        team.attackTarget(machamp, 1, charizard);
                        team.evolve(machamp);
                        opponent.attackSelf(volcarona, 1);
                        opponent.attackSelf(charizard, 1);
                    });
                    // Both conditions must hold: having the status at the wrong stage, such as 2
                    // after a double application, still fails.
                    if (!team.asWrapper(machamp).hasStatus(StatusType.ChiStrike) || team.asWrapper(machamp).getCritStage() != 1) {
                        return TestResult.failure("Machamp did not get boosted by GMaxChiStrike.");
                    }

                    // Shedinja only used Protect, so any ChiStrike status or stage on it must come
                    // from its ally's move.
                    if (!team.asWrapper(shedinja).hasStatus(StatusType.ChiStrike) || team.asWrapper(shedinja).getCritStage() != 1) {
                        return TestResult.failure("Allied Shedinja did not get boosted by GMaxChiStrike.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Expects Chi Strike and Focus Energy to stack on the same Pokémon. After turn two, Shedinja
     * should be at stage 4: 1 from each of the two Chi Strikes plus 2 from Focus Energy.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBeIndependentFromFocusEnergy(BattleTestHelper helper) {
        // Lagging Tail makes Machamp act last, so in turn two Shedinja's Focus Energy resolves
        // before the second Chi Strike.
        Pokemon machamp = helper.createDefaultPokemon(PixelmonSpecies.MACHAMP)
                .moves(AttackRegistry.BRICK_BREAK).heldItem(PixelmonItems.lagging_tail).gigantamaxFactor()
                .build();
        // Slot 1 is Protect, used in turn one; slot 2 is Focus Energy, used in turn two.
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.PROTECT, AttackRegistry.FOCUS_ENERGY).build();
        TestParticipant team = helper.createParticipant(2, machamp, shedinja);

        Pokemon volcarona = helper.createDefaultPokemon(PixelmonSpecies.VOLCARONA)
                .moves(AttackRegistry.PROTECT).build();
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .moves(AttackRegistry.PROTECT).build();
        TestParticipant opponent = helper.createParticipant(2, volcarona, charizard);

        return helper.setupDoubleBattleBuilder(team, opponent)
                .forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.attackSelf(shedinja, 1);
                        team.attackTarget(machamp, 1, charizard);
                        team.evolve(machamp);
                        opponent.attackSelf(volcarona, 1);
                        opponent.attackSelf(charizard, 1);
                    });
                    if (!team.asWrapper(machamp).hasStatus(StatusType.ChiStrike) || team.asWrapper(machamp).getCritStage() != 1) {
                        return TestResult.failure("Machamp did not get boosted by GMaxChiStrike.");
                    }

                    if (!team.asWrapper(shedinja).hasStatus(StatusType.ChiStrike) || team.asWrapper(shedinja).getCritStage() != 1) {
                        return TestResult.failure("Allied Shedinja did not get boosted by GMaxChiStrike.");
                    }

                    // Machamp is still Dynamaxed, so index 1 again gives Chi Strike and Machamp's
                    // own stage should go from 1 to 2.
                    controller.takeFullTurn(() -> {
                        team.attackSelf(shedinja, 2);
                        team.attackTarget(machamp, 1, charizard);
                        opponent.attackSelf(volcarona, 1);
                        opponent.attackSelf(charizard, 1);
                    });
                    if (!team.asWrapper(machamp).hasStatus(StatusType.ChiStrike) || team.asWrapper(machamp).getCritStage() != 2) {
                        return TestResult.failure("Machamp did not have GMaxChiStrike boost stack.");
                    }

                    // hasAllStatuses with the single type Pumped confirms that Focus Energy took
                    // effect even though ChiStrike was already present.
                    if (!team.asWrapper(shedinja).hasAllStatuses(StatusType.Pumped)) {
                        return TestResult.failure("FocusEnergy should not be blocked by G-Max ChiStrike.");
                    }

                    if (!team.asWrapper(shedinja).hasStatus(StatusType.ChiStrike) || team.asWrapper(shedinja).getCritStage() != 4) {
                        return TestResult.failure("Allied Shedinja's crit boosts did not stack.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Expects Psych Up to copy the ChiStrike status and its stage without taking them from the
     * source.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCopiedByPsychUp(BattleTestHelper helper) {
        TestParticipant machamp = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MACHAMP)
                .moves(AttackRegistry.BRICK_BREAK).gigantamaxFactor().build());

        // Deoxys uses Recover in slot 1 to outlast the G-Max hits, and Psych Up in slot 2 for the
        // copy.
        TestParticipant deoxys = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .form("defense").moves(AttackRegistry.RECOVER, AttackRegistry.PSYCH_UP).build());

        return helper.setupSingleBattleBuilder(machamp, deoxys).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                deoxys.attackSelf(1);
                machamp.attackOpponent(1);
                machamp.evolve();
            });
            if (!machamp.asWrapper().hasStatus(StatusType.ChiStrike)) {
                return TestResult.failure("Machamp did not get the ChiStrike status.");
            }
            // Two more Chi Strike turns take Machamp from stage 1 to 3; after three turns in all,
            // the test expects Dynamax to have run out.
            controller.takeFullTurn(() -> {
                deoxys.attackSelf(1);
                machamp.attackOpponent(1);
            });
            controller.takeFullTurn(() -> {
                deoxys.attackSelf(1);
                machamp.attackOpponent(1);
            });
            // Stopping here stops the next turn's Brick Break from counting as a fourth Chi
            // Strike, which would push the stage past 3.
            if (machamp.asWrapper().isDynamax()) {
                return TestResult.failure("Dynamax did not end.");
            }
            if (machamp.asWrapper().getCritStage() != 3) {
                return TestResult.failure("G-max ChiStrike's crit rate boost did not stack.");
            }
            // With Dynamax over, Machamp's index 1 is plain Brick Break and should leave its stage
            // at 3, so the checks below see only Psych Up's effect.
            controller.takeFullTurn(() -> {
                deoxys.attackOpponent(2);
                machamp.attackOpponent(1);
            });
            if (!machamp.asWrapper().hasStatus(StatusType.ChiStrike) || machamp.asWrapper().getCritStage() != 3) {
                return TestResult.failure("G-max ChiStrike's crit rate boost should not be stolen by PsychUp.");
            }
            if (!deoxys.asWrapper().hasStatus(StatusType.ChiStrike) || deoxys.asWrapper().getCritStage() != 3) {
                return TestResult.failure("G-max ChiStrike's crit rate boost did not get copied by PsychUp.");
            }
            return TestResult.success();
        });
    }

    /**
     * Expects Baton Pass not to hand ChiStrike or its stage to the incoming Pokémon. It also
     * expects Psych Up on a target without the boost to clear the copier's ChiStrike and reset its
     * stage to 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNotPassedByBatonPass(BattleTestHelper helper) {
        Pokemon machamp = helper.createDefaultPokemon(PixelmonSpecies.MACHAMP)
                .moves(AttackRegistry.BRICK_BREAK, AttackRegistry.BATON_PASS).gigantamaxFactor().build();
        Pokemon magikarp = helper.createMagikarp().moves(AttackRegistry.SPLASH).build();
        // Without the 2 used in the double-battle tests, Machamp starts active and Magikarp waits
        // in reserve for Baton Pass.
        TestParticipant tester = helper.createParticipant(machamp, magikarp);

        TestParticipant deoxys = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .form("defense").moves(AttackRegistry.RECOVER, AttackRegistry.PSYCH_UP).build());

        // Turns one to three repeat the Psych Up test's setup, leaving Machamp at stage 3 with
        // Dynamax ended.
        return helper.setupSingleBattleBuilder(tester, deoxys).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                deoxys.attackSelf(1);
                tester.attackOpponent(machamp, 1);
                tester.evolve();
            });
            if (!tester.asWrapper(machamp).hasStatus(StatusType.ChiStrike)) {
                return TestResult.failure("Machamp did not get the ChiStrike status.");
            }
            controller.takeFullTurn(() -> {
                deoxys.attackSelf(1);
                tester.attackOpponent(machamp, 1);
            });
            controller.takeFullTurn(() -> {
                deoxys.attackSelf(1);
                tester.attackOpponent(machamp, 1);
            });
            if (tester.asWrapper(machamp).isDynamax()) {
                return TestResult.failure("Dynamax did not end.");
            }
            if (tester.asWrapper().getCritStage() != 3) {
                return TestResult.failure("G-max ChiStrike's crit rate boost did not stack.");
            }
            // Index 2 is Baton Pass, and switchPokemon names Magikarp as the Pokémon it brings in;
            // Deoxys copies Machamp's stage 3 this same turn.
            controller.takeFullTurn(() -> {
                deoxys.attackOpponent(2);
                tester.attackSelf(machamp, 2);
                tester.switchPokemon(machamp, magikarp);
            });

            if (!deoxys.asWrapper().hasStatus(StatusType.ChiStrike) || deoxys.asWrapper().getCritStage() != 3) {
                return TestResult.failure("G-max ChiStrike's crit rate boost did not get copied by PsychUp.");
            }
            // Magikarp must have neither the status nor any stage, even though Machamp left at
            // stage 3.
            if (tester.asWrapper(magikarp).hasStatus(StatusType.ChiStrike) || tester.asWrapper(magikarp).getCritStage() != 0) {
                return TestResult.failure("G-max ChiStrike's crit rate boost should not be passed by BatonPass.");
            }
            // Deoxys now uses Psych Up on Magikarp, which is at stage 0 with no ChiStrike, while
            // Magikarp uses Splash.
            controller.takeFullTurn(() -> {
                deoxys.attackOpponent(2);
                tester.attackSelf(magikarp, 1);
            });
            // Copying from Magikarp should replace Deoxys's stage 3 with 0 and drop the status,
            // not just lower the stage.
            if (deoxys.asWrapper().hasStatus(StatusType.ChiStrike) || deoxys.asWrapper().getCritStage() != 0) {
                return TestResult.failure("G-max ChiStrike's crit rate boost did not get removed by PsychUp on a pokemon without it.");
            }
            if (tester.asWrapper(magikarp).hasStatus(StatusType.ChiStrike) || tester.asWrapper(magikarp).getCritStage() != 0) {
                return TestResult.failure("G-max ChiStrike's crit rate boost should not be passed by BatonPass.");
            }

            return TestResult.success();
        });
    }

    /**
     * Expects a Ditto that transforms into the boosted Machamp to take on ChiStrike at the same
     * stage, 1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCopiedByTransform(BattleTestHelper helper) {
        TestParticipant machamp = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MACHAMP)
                .moves(AttackRegistry.BRICK_BREAK).gigantamaxFactor().build());

        // Focus Sash lets Ditto survive the G-Max hit at full health, so it can still use
        // Transform later in the same turn.
        TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.LIMBER).moves(AttackRegistry.TRANSFORM)
                .heldItem(PixelmonItems.focus_sash).build());

        return helper.setupSingleBattleBuilder(machamp, ditto).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                machamp.attackOpponent(1);
                machamp.evolve();
                ditto.attackOpponent(1);
            });
            // Machamp acts first here, so its boost already exists when Ditto transforms.
            if (!machamp.asWrapper().hasStatus(StatusType.ChiStrike) || machamp.asWrapper().getCritStage() != 1) {
                return TestResult.failure("Machamp did not get the ChiStrike status.");
            }
            if (!ditto.asWrapper().hasStatus(StatusType.ChiStrike) || ditto.asWrapper().getCritStage() != 1) {
                return TestResult.failure("Ditto's Transformation did not get the ChiStrike status.");
            }
            return TestResult.success();
        });
    }

    /**
     * Expects Costar to copy ChiStrike from the ally on entry, and a later Chi Strike in the same
     * turn to raise it again.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCopiedByCostar(BattleTestHelper helper) {
        Pokemon machamp = helper.createDefaultPokemon(PixelmonSpecies.MACHAMP)
                .moves(AttackRegistry.BRICK_BREAK, AttackRegistry.BATON_PASS).gigantamaxFactor().build();
        Pokemon magikarp = helper.createMagikarp().moves(AttackRegistry.SPLASH).build();
        Pokemon costar = helper.createDefaultPokemon(PixelmonSpecies.FLAMIGO)
                .ability(AbilityRegistry.COSTAR).moves(AttackRegistry.SPLASH).build();
        // Machamp and Magikarp start active in the double battle, with Flamigo held back as the
        // third Pokémon.
        TestParticipant tester = helper.createParticipant(2, machamp, magikarp, costar);

        TestParticipant deoxys = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .form("defense").moves(AttackRegistry.RECOVER).build());

        return helper.setupDoubleBattleBuilder(tester, deoxys).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                deoxys.attackSelf(1);
                tester.attackSelf(magikarp, 1);
                tester.attackOpponent(machamp, 1);
                tester.evolve();
            });
            if (!tester.asWrapper(machamp).hasStatus(StatusType.ChiStrike)) {
                return TestResult.failure("Machamp did not get the ChiStrike status.");
            }
            if (!tester.asWrapper(magikarp).hasStatus(StatusType.ChiStrike)) {
                return TestResult.failure("Magikarp did not get the ChiStrike status.");
            }
            // A reserve Pokémon should not be hit by the ally-wide boost, so Flamigo must start
            // clean before it switches in.
            if (tester.asWrapper(costar).hasStatus(StatusType.ChiStrike)) {
                return TestResult.failure("Flamigo should not have the ChiStrike status before entering battle.");
            }
            // The switch runs before Machamp's move: Flamigo enters and copies Machamp's stage 1,
            // then the second Chi Strike raises Flamigo to 2 and Machamp from 1 to 2.
            controller.takeFullTurn(() -> {
                deoxys.attackSelf(1);
                tester.attackOpponent(machamp, 1);
                tester.switchPokemon(magikarp, costar);
            });
            if (tester.asWrapper(machamp).getCritStage() != 2) {
                return TestResult.failure("G-max ChiStrike's crit rate boost did not stack.");
            }
            if (!tester.asWrapper(costar).hasStatus(StatusType.ChiStrike)) {
                return TestResult.failure("Flamigo should have copied the ChiStrike status.");
            }
            // A result of 1 here means Costar copied the boost but Chi Strike missed the newcomer;
            // 3 would mean the copy took place after the boost.
            if (tester.asWrapper(costar).getCritStage() != 2) {
                return TestResult.failure("Costar should have copied ChiStrike, then been boosted by the next ChiStrike.");
            }

            return TestResult.success();
        });
    }
}
