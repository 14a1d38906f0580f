/*
 * Battle tests for the Contrary ability, each putting a Contrary holder against one opponent,
 * running a single turn and comparing the holder's stat stages with exact expected numbers. The
 * first four use single battles and cover ordinary stat changes being flipped, Topsy-Turvy's flip
 * not being flipped again, Belly Drum and Mold Breaker suppression. The last three use a
 * double-battle builder with `forceChance()` and a Drought Ninetales, and check how Contrary
 * treats the base effect versus the extra Z-Power effect of Z-moves. Moves are selected by 1-based
 * slot, and every test returns a future holding the first failure or success.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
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

/**
 * Found by the battle test runner through the class annotation; every test method is static and
 * uses only the helper passed in.
 */
@BattleTestClass
public class ContraryTests {

    /**
     * After Superpower the holder must have +1 in both Attack and Defense, meaning the drops its
     * own move gives it were applied with the opposite sign.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRelativeStatChangesGetInverted(BattleTestHelper helper) {
        final TestParticipant spinda = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SPINDA)
                .ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.SUPERPOWER)
                .build());

        // Dragonite uses Dragon Dance on itself, so it does nothing to the Contrary holder's
        // stages.
        final TestParticipant dragonite = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .ability(AbilityRegistry.MULTISCALE)
                .moves(AttackRegistry.DRAGON_DANCE)
                .build());

        return helper.createSingleBattle(spinda, dragonite).thenApply(controller -> {
            spinda.attackOpponent(1);
            dragonite.attackSelf(1);
            controller.takeFullTurn();

            // Both stages must be exactly 1; a normal -1, or an unchanged 0, fails.
            if (spinda.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                return TestResult.failure("Contrary should invert relative stat changes");
            }
            if (spinda.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 1) {
                return TestResult.failure("Contrary should invert relative stat changes");
            }
            return TestResult.success();
        });
    }

    /**
     * Intimidate on entry and Topsy-Turvy during the turn act on the holder's Attack, and the
     * result must show Topsy-Turvy's flip was not inverted again.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAbsoluteChangesNotInverted(BattleTestHelper helper) {
        final TestParticipant serperior = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SERPERIOR)
                .ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.LEECH_SEED)
                .build());

        // Intimidate works on entry, and Topsy-Turvy, aimed at the opponent, then flips the stages
        // it finds.
        final TestParticipant growlithe = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROWLITHE)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.TOPSY_TURVY)
                .build());

        return helper.createSingleBattle(serperior, growlithe).thenApply(controller -> {
            serperior.attackOpponent(1);
            growlithe.attackOpponent(1);
            controller.takeFullTurn();

            // Tracing the expected -1: Intimidate's drop lands as +1 under Contrary, and
            // Topsy-Turvy turns +1 into -1; had Contrary also inverted the flip, Attack would have
            // stayed at +1.
            if (serperior.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                return TestResult.failure("Contrary should not invert absolute stat changes");
            }

            return TestResult.success();
        });
    }

    /**
     * Belly Drum on a Contrary holder must drive Attack to -6 rather than to the top of the scale.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testContraryInvertsBellyDrumMaximizingAttack(BattleTestHelper helper) {
        final TestParticipant spinda = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SPINDA)
                .ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.BELLY_DRUM)
                .build());

        final TestParticipant dragonite = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .moves(AttackRegistry.DRAGON_DANCE)
                .build());

        return helper.createSingleBattle(spinda, dragonite).thenApply(controller -> {
            spinda.attackSelf(1);
            dragonite.attackSelf(1);
            controller.takeFullTurn();

            // The check demands exactly -6, the lowest stage, not just any drop.
            if (spinda.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -6) {
                return TestResult.failure("Contrary should invert Belly Drum's attack maximization");
            }

            return TestResult.success();
        });
    }

    /**
     * Growl from a Mold Breaker user must lower the holder's Attack normally, showing Contrary was
     * ignored.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testContrarySuppressedByMoldBreaker(BattleTestHelper helper) {
        final TestParticipant spinda = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SPINDA)
                .ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.TACKLE)
                .build());

        // Growl is aimed at the Contrary holder; under Contrary alone it would end at +1 instead
        // of -1.
        final TestParticipant dragonite = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.GROWL)
                .build());

        return helper.createSingleBattle(spinda, dragonite).thenApply(controller -> {
            spinda.attackOpponent(1);
            dragonite.attackOpponent(1);
            controller.takeFullTurn();

            // Exactly -1 means Contrary was suppressed; +1 means it was not.
            if (spinda.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                return TestResult.failure("Contrary should be suppressed by mold breaker");
            }

            return TestResult.success();
        });
    }

    /**
     * A Z-powered Growth in sun must reverse Growth's own boosts but keep the extra Special Attack
     * boost from Z-Power positive.
     */
    @BattleTest
    public static CompletableFuture<TestResult> contraryDoesNotReverseZPowerEffects(BattleTestHelper helper) {
        // The failure messages of the Z-move tests below name Simple, though the holder has
        // Contrary.
        final TestParticipant contrary = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.GROWTH)
                .heldItem(PixelmonItems.normalium_z)
                .build());

        // Drought sets sun at the start, and Ninetales only uses Endure on itself, so it changes
        // no stat of the Z-move user.
        final TestParticipant sunny = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NINETALES)
                .ability(AbilityRegistry.DROUGHT)
                .moves(AttackRegistry.ENDURE)
                .build());

        // The double battle is built from the two participants, `forceChance()` is applied to the
        // builder, and `start()` returns the future that supplies the controller.
        return helper.setupDoubleBattleBuilder(contrary, sunny).forceChance().start().thenApply(controller -> {
            // The callback passed to `takeFullTurn` queues the choices for the turn; `useZMove`
            // comes after the move is picked for the same participant.
            controller.takeFullTurn(() -> {
                contrary.attackSelf(1);
                contrary.useZMove();
                sunny.attackSelf(1);
            });

            // Expected -2 Attack is Growth's +2 in sun, reversed by Contrary.
            if (contrary.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -2) {
                return TestResult.failure("Contrary should reverse normal effects for status Z-moves");
            }

            // Worked number: Special Attack also takes Growth's reversed -2, plus a Z-Power +1
            // that is not reversed, giving -2 + 1 = -1.
            if (contrary.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1) {
                return TestResult.failure("Contrary should not reverse Z-Power effects for status Z-moves");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> contraryReversesClangorousSoulblaze(BattleTestHelper helper) {
        // Kommonium Z with Clanging Scales is used as the Z-move here; it is aimed at the
        // opponent, and the checks below read only the user's own stages.
        final TestParticipant contrary = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KOMMOO)
                .ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.CLANGING_SCALES)
                .heldItem(PixelmonItems.kommonium_z)
                .build());

        final TestParticipant sunny = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NINETALES)
                .ability(AbilityRegistry.DROUGHT)
                .moves(AttackRegistry.ENDURE)
                .build());

        return helper.setupDoubleBattleBuilder(contrary, sunny).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                contrary.attackOpponent(1);
                contrary.useZMove();
                sunny.attackSelf(1);
            });

            // Each of the five stats is expected at exactly -1, the user's +1 boosts with the sign
            // reversed.
            if (contrary.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }

            if (contrary.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != -1) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }
            
            if (contrary.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }
            
            if (contrary.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != -1) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }
            
            // Speed follows the same -1 expectation as the other four stats.
            if (contrary.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -1) {
                return TestResult.failure("Simple should not boost secondary Z-effects.");
            }

            return TestResult.success();
        });
    }

    /**
     * Eevium Z with Last Resort used on the user must leave all five stats at -2, the reversed
     * form of a +2 boost to each.
     */
    @BattleTest
    public static CompletableFuture<TestResult> contraryReversesExtremeEvoboost(BattleTestHelper helper) {
        final TestParticipant contrary = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.EEVEE)
                .ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.LAST_RESORT)
                .heldItem(PixelmonItems.eevium_z)
                .build());

        final TestParticipant sunny = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NINETALES)
                .ability(AbilityRegistry.DROUGHT)
                .moves(AttackRegistry.ENDURE)
                .build());

        return helper.setupDoubleBattleBuilder(contrary, sunny).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                contrary.attackSelf(1);
                contrary.useZMove();
                sunny.attackSelf(1);
            });

            // The five checks that follow differ only in the stat read; all expect exactly -2.
            if (contrary.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -2) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }

            if (contrary.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != -2) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }

            if (contrary.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -2) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }

            if (contrary.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != -2) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }

            // Speed is held to -2 as well, so a +2 here or a missing change fails the test.
            if (contrary.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -2) {
                return TestResult.failure("Simple should not boost secondary Z-effects.");
            }

            return TestResult.success();
        });
    }

}
