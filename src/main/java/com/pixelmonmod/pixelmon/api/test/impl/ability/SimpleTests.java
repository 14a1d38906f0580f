/*
 * Checks the Simple ability in double battles. Each test builds Pokemon through the helper's
 * builders, groups them into test participants and starts a battle whose controller arrives
 * through the CompletableFuture. It then queues every side's choices inside one takeFullTurn call
 * and reads stat stages from the participant's wrapper. The first stage that does not match
 * becomes a failure result, and a test with no mismatch returns success. The expected stages are
 * exact integers, and every battle here is built with forceChance and every move list holds a
 * single move picked by index 1. The tests are static, keep no shared state and each builds its
 * own teams.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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

import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SimpleTests {

    /**
     * Curse raises Attack and Defense by one stage and lowers Speed by one for these users, as the
     * Diglett and Blissey checks encode. Simple on Bibarel should double each change to +2, +2 and
     * -2, while its ally and the foe stay at single steps.
     */
    @BattleTest
    public static CompletableFuture<TestResult> simpleDoublesStatChangesForUser(BattleTestHelper helper) {
        Pokemon diglett = helper.createDefaultPokemon(PixelmonSpecies.DIGLETT)
                .moves(AttackRegistry.CURSE)
                .build();
        Pokemon bibarel = helper.createDefaultPokemon(PixelmonSpecies.BIBAREL)
                .ability(AbilityRegistry.SIMPLE)
                .moves(AttackRegistry.CURSE)
                .build();
        // Diglett and Bibarel share team1, so the unboosted ally sits on the same side as the
        // Simple user.
        TestParticipant team1 = helper.createParticipant(2, diglett, bibarel);

        Pokemon diglett2 = helper.createDefaultPokemon(PixelmonSpecies.DIGLETT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .moves(AttackRegistry.CURSE)
                .build();
        // Blissey also uses Curse, so the opposing side gives a second unboosted reference for the
        // same move.
        TestParticipant team2 = helper.createParticipant(2, blissey, diglett2);

        // thenApply runs the turn and the checks once the started battle's controller is
        // available, and the returned future carries the TestResult.
        return helper.setupDoubleBattleBuilder(team1, team2).forceChance().start().thenApply(controller -> {
            // All four choices are queued before the turn resolves, so the stage reads below see
            // the state after every Curse and the Sleep Talk have gone.
            controller.takeFullTurn(() -> {
                team1.attackSelf(diglett, 1);
                team1.attackSelf(bibarel, 1);
                team2.attackSelf(blissey, 1);
                team2.attackSelf(diglett2, 1);
            });

            // getStages returns one array indexed by each stat's getStatIndex, so the three checks
            // pick Attack, Defense and Speed from a single read, and Arrays.toString puts the
            // whole array into the failure text.
            int[] diglettStages = team1.asWrapper(diglett).getBattleStats().getStages();
            if (diglettStages[BattleStatsType.ATTACK.getStatIndex()] != 1 ||
                    diglettStages[BattleStatsType.DEFENSE.getStatIndex()] != 1 ||
                    diglettStages[BattleStatsType.SPEED.getStatIndex()] != -1) {
                return TestResult.failure("Simple Ally got incorrect boosts for Curse " + Arrays.toString(diglettStages));
            }

            int[] blisseyStages = team2.asWrapper(blissey).getBattleStats().getStages();
            if (blisseyStages[BattleStatsType.ATTACK.getStatIndex()] != 1 ||
                    blisseyStages[BattleStatsType.DEFENSE.getStatIndex()] != 1 ||
                    blisseyStages[BattleStatsType.SPEED.getStatIndex()] != -1) {
                return TestResult.failure("Simple Opponent got incorrect boosts for Curse " + Arrays.toString(blisseyStages));
            }

            // With Simple each Curse step counts twice, so +1 becomes +2 and -1 becomes -2.
            int[] bibarelStages = team1.asWrapper(bibarel).getBattleStats().getStages();
            if (bibarelStages[BattleStatsType.ATTACK.getStatIndex()] != 2 ||
                    bibarelStages[BattleStatsType.DEFENSE.getStatIndex()] != 2 ||
                    bibarelStages[BattleStatsType.SPEED.getStatIndex()] != -2) {
                return TestResult.failure("Simple got incorrect boosts for Curse " + Arrays.toString(bibarelStages));
            }

            return TestResult.success();
        });
    }

    /**
     * Bibarel with Simple uses Sleep Talk while Blissey with Mold Breaker uses Growl on it.
     * Growl's one-stage Attack drop should land as -1, not the -2 Simple would give, because Mold
     * Breaker ignores the target's ability.
     */
    @BattleTest
    public static CompletableFuture<TestResult> simpleDoublesChangesFromOpponents(BattleTestHelper helper) {
        TestParticipant simple = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BIBAREL)
                        .ability(AbilityRegistry.SIMPLE)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build());
        TestParticipant moldBreaker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                        .ability(AbilityRegistry.MOLD_BREAKER)
                        .moves(AttackRegistry.GROWL)
                        .build());

        return helper.setupDoubleBattleBuilder(simple, moldBreaker).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Index 1 is each Pokemon's only move: Sleep Talk for Bibarel and Growl for
                // Blissey, aimed at the opposing side.
                simple.attackSelf(1);
                moldBreaker.attackOpponent(1);
            });

            // getStage reads one stat directly. Only exactly -1 passes, so an unapplied drop of 0
            // and a doubled drop of -2 both fail.
            if (simple.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                return TestResult.failure("Simple should be disabled by MoldBreaker");
            }
            return TestResult.success();
        });
    }

    /**
     * Simple is disabled by mold breaker.
     */
    @BattleTest
    public static CompletableFuture<TestResult> simpleShouldBeDisabledbyMoldbreaker(BattleTestHelper helper) {
        // The same Bibarel and Blissey pairing is built again, and the Mold Breaker Growl is again
        // expected to leave Attack at exactly -1.
        TestParticipant simple = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BIBAREL)
                        .ability(AbilityRegistry.SIMPLE)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build());
        TestParticipant moldBreaker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                        .ability(AbilityRegistry.MOLD_BREAKER)
                        .moves(AttackRegistry.GROWL)
                        .build());

        return helper.setupDoubleBattleBuilder(simple, moldBreaker).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                simple.attackSelf(1);
                moldBreaker.attackOpponent(1);
            });

            // A doubled Growl would read -2 here and fail.
            if (simple.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                return TestResult.failure("Simple should be disabled by MoldBreaker");
            }
            return TestResult.success();
        });
    }

    /**
     * Simple boosts the base effects of status Z-moves, but not their Z-Power effects.
     */
    @BattleTest
    public static CompletableFuture<TestResult> simpleNotBoostZPowerEffects(BattleTestHelper helper) {
        // Bibarel holds Normalium Z so its Growth can become a Z-Move. Ninetales with Drought
        // supplies the sun in which Growth raises each attacking stat by two.
        TestParticipant simple = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BIBAREL)
                .ability(AbilityRegistry.SIMPLE)
                .moves(AttackRegistry.GROWTH)
                .heldItem(PixelmonItems.normalium_z)
                .build());
        TestParticipant sun = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NINETALES)
                .ability(AbilityRegistry.DROUGHT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        return helper.setupDoubleBattleBuilder(simple, sun).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // useZMove follows the move choice for the same participant, so the Growth chosen
                // by index 1 is the one made into a Z-Move.
                simple.attackSelf(1);
                simple.useZMove();
                sun.attackSelf(1);
            });

            // Growth's sun raise of 2, doubled by Simple, gives the expected Attack of 4.
            if (simple.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 4) {
                return TestResult.failure("Simple should boost effects of status Z-moves");
            }

            // Special Attack gets the same doubled 4 from Growth plus the Z-Power raise. Expecting
            // 5 means that extra raise is one stage and is not doubled.
            if (simple.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 5) {
                return TestResult.failure("Simple should not boost Z-Power effects.");
            }

            return TestResult.success();
        });
    }

    /**
     * Simple can double the base effect of Z-Clangorous Soulblaze
     */
    @BattleTest
    public static CompletableFuture<TestResult> simpleBoostsClangorousSoulBlaze(BattleTestHelper helper) {
        // Kommo-o holds Kommonium Z with Clanging Scales, the pairing that gives the Z-Move the
        // Javadoc names. Ninetales uses Endure so it can survive the hit.
        TestParticipant simple = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KOMMOO)
                .ability(AbilityRegistry.SIMPLE)
                .moves(AttackRegistry.CLANGING_SCALES)
                .heldItem(PixelmonItems.kommonium_z)
                .build());
        TestParticipant sun = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NINETALES)
                .ability(AbilityRegistry.DROUGHT)
                .moves(AttackRegistry.ENDURE)
                .build());

        return helper.setupDoubleBattleBuilder(simple, sun).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Clanging Scales is aimed at the opponent and then made a Z-Move, so the damage
                // goes to Ninetales and the stat raises go to Kommo-o.
                simple.attackOpponent(1);
                simple.useZMove();
                sun.attackSelf(1);
            });

            // The Z-Move's base effect raises all five stats by one, so with Simple each should
            // read 2.
            if (simple.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }
            if (simple.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }
            if (simple.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 2) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }
            if (simple.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != 2) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }
            if (simple.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
                return TestResult.failure("Simple should not boost secondary Z-effects.");
            }

            return TestResult.success();
        });
    }

    /**
     * Simple can double the base effect of Z-Extreme Evoboost
     */
    @BattleTest
    public static CompletableFuture<TestResult> simpleBoostsExtremeEvoboost(BattleTestHelper helper) {
        // Eevee holds Eevium Z with Last Resort as its only move, the pairing behind Extreme
        // Evoboost.
        TestParticipant simple = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.EEVEE)
                .ability(AbilityRegistry.SIMPLE)
                .moves(AttackRegistry.LAST_RESORT)
                .heldItem(PixelmonItems.eevium_z)
                .build());
        TestParticipant sun = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NINETALES)
                .ability(AbilityRegistry.DROUGHT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        return helper.setupDoubleBattleBuilder(simple, sun).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Last Resort is chosen by index 1 on the self-target choice and made a Z-Move by
                // the following useZMove.
                simple.attackSelf(1);
                simple.useZMove();
                sun.attackSelf(1);
            });

            // Extreme Evoboost's base raise of two per stat, doubled by Simple, gives 4 for each
            // of the five stats checked.
            if (simple.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 4) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }
            if (simple.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 4) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }
            if (simple.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 4) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }
            if (simple.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != 4) {
                return TestResult.failure("Simple should boost base effects of status Z-moves");
            }
            if (simple.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 4) {
                return TestResult.failure("Simple should not boost secondary Z-effects.");
            }

            return TestResult.success();
        });
    }
}
