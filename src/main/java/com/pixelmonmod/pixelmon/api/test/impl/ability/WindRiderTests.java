/*
 * Battle tests for Wind Rider. Each @BattleTest method builds Pokémon with a fixed species,
 * ability and moves and wraps them in TestParticipant objects. It then starts a single or double
 * battle, queues move choices and plays whole turns. Finally it reads stat stages, health and
 * statuses from the battle wrappers and returns a future holding success or the first failed
 * check. The cases cover a direct wind-move hit, Mold Breaker bypass, Sandstorm, and Tailwind set
 * on the holder's own side, on the opposing side, and before the holder switches in.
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
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * Every test is static and takes only the helper, so no state is shared between tests; each builds
 * its own participants and battle.
 */
@BattleTestClass
public class WindRiderTests {


    @BattleTest
    public static CompletableFuture<TestResult> testWindRiderShouldNullifyWindAndBoostAttack(BattleTestHelper helper) {
        // Brambleghast's only move is Sleep Talk, queued against itself below, so any change to it
        // this turn comes from Azumarill's Icy Wind.
        TestParticipant windrider = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BRAMBLEGHAST).ability(AbilityRegistry.WIND_RIDER)
                        .moves(AttackRegistry.SLEEP_TALK).build());
        TestParticipant azumarill = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT)
                        .moves(AttackRegistry.ICY_WIND).build());
        // The checks run inside thenApply once start() completes; each returns at the first failed
        // condition, so later turns are played only if earlier checks pass.
        return helper.setupSingleBattleBuilder(windrider, azumarill).forceChance().start().thenApply(bc -> {
            // Argument 1 selects the first move slot, counting from 1, which is the only move each
            // Pokémon here knows.
            windrider.attackSelf(1);
            azumarill.attackOpponent(1);
            bc.takeFullTurn();
            if (!windrider.asWrapper().hasFullHealth()) {
                return TestResult.failure("WindRider should prevent damage from wind-type attacks");
            } else if (windrider.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                return TestResult.failure("WindRider should negate effects of wind-type attacks");
            } else if (windrider.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                return TestResult.failure("WindRider should increase ATK stage by 1");
            }

            // A second identical turn checks that the boost stacks: Attack must go from 1 to 2, so
            // a boost that fired only once per battle would stop at 1.
            windrider.attackSelf(1);
            azumarill.attackOpponent(1);
            bc.takeFullTurn();

            if (windrider.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
                return TestResult.failure("WindRider should increase ATK stage each time it is hit");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testWindRiderShouldNotBlockMoldBreaker(BattleTestHelper helper) {
        // Same setup as the first test, but Veluza's Mold Breaker should make Icy Wind land as if
        // Wind Rider were absent.
        TestParticipant windrider = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BRAMBLEGHAST).ability(AbilityRegistry.WIND_RIDER)
                        .moves(AttackRegistry.SLEEP_TALK).build());
        TestParticipant moldbreaker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.VELUZA).ability(AbilityRegistry.MOLD_BREAKER)
                        .moves(AttackRegistry.ICY_WIND).build());
        return helper.setupSingleBattleBuilder(windrider, moldbreaker).forceChance().start().thenApply(bc -> {
            windrider.attackSelf(1);
            moldbreaker.attackOpponent(1);
            bc.takeFullTurn();

            // Success needs all three: Attack still at 0, Speed lowered to -1 by Icy Wind, and
            // health no longer full; any one failing means Wind Rider still acted.
            if (windrider.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0 ||
                    windrider.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -1 ||
                    windrider.asWrapper().hasFullHealth()) {
                return TestResult.failure("WindRider should be bypassed by MoldBreaker");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testWindRiderShouldNotBlockSandstorm(BattleTestHelper helper) {
        TestParticipant windrider = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BRAMBLEGHAST).ability(AbilityRegistry.WIND_RIDER)
                        .moves(AttackRegistry.SLEEP_TALK).build());
        // Aron's Sandstorm is queued with attackAutoTarget, leaving the target choice to the
        // battle, unlike the attackOpponent calls in the earlier tests.
        TestParticipant sandstorm = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ARON).ability(AbilityRegistry.STURDY)
                        .moves(AttackRegistry.SANDSTORM).build());
        return helper.setupSingleBattleBuilder(windrider, sandstorm).forceChance().start().thenApply(bc -> {
            windrider.attackSelf(1);
            sandstorm.attackAutoTarget(1);
            bc.takeFullTurn();

            // Only Attack is checked: a stage of 0 means Wind Rider did not count Sandstorm as a
            // wind hit; health and weather damage are not examined.
            if (windrider.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                return TestResult.failure("WindRider should not block the wind move Sandstorm");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testWindRiderActivatesIfTailwindIsActivatedOnTheirSide(BattleTestHelper helper) {
        Pokemon windrider = helper.createDefaultPokemon(PixelmonSpecies.BRAMBLEGHAST).ability(AbilityRegistry.WIND_RIDER)
                        .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon tailwind = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER).ability(AbilityRegistry.KEEN_EYE)
                .moves(AttackRegistry.TAILWIND).build();
        // The leading 2 matches the double battle below, so Brambleghast and Pelipper are on the
        // field together as partners.
        TestParticipant teamOne = helper.createParticipant(2, windrider, tailwind);

        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.SPLASH).build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.SPLASH).build();
        // Two Magikarp that only Splash give the opposing side no moves that change stats, so
        // Brambleghast's Attack can only change through Tailwind.
        TestParticipant teamTwo = helper.createParticipant(2, magikarp1, magikarp2);

        return helper.setupDoubleBattleBuilder(teamOne, teamTwo).forceChance().start().thenApply(bc -> {
            // Choices are queued per Pokémon inside the lambda given to takeFullTurn, because each
            // participant here controls two active Pokémon.
            bc.takeFullTurn(() -> {
                teamOne.attackAutoTarget(tailwind, 1);
                teamOne.attackSelf(windrider, 1);
                teamTwo.attackSelf(magikarp1, 1);
                teamTwo.attackSelf(magikarp2, 1);
            });
            // Brambleghast uses only Sleep Talk on itself, yet its Attack stage must reach exactly
            // 1 from its partner's Tailwind.
            if (teamOne.asWrapper(windrider).getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                return TestResult.failure("WindRider should be activated if TailWind activates");
            } else if (!(teamOne.asWrapper(windrider).hasStatus(StatusType.Tailwind) &&
                    teamOne.asWrapper(tailwind).hasStatus(StatusType.Tailwind))) {
                // Reached only after the boost happened; Tailwind must still be on both
                // Brambleghast and Pelipper, so Wind Rider must not swallow the move.
                return TestResult.failure("WindRider should not prevent Tailwind despite boosting attack");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testWindRiderActivatesIfTailwindIsActivatedOnTheirSideEvenWithMoldBreaker(BattleTestHelper helper) {
        Pokemon windrider = helper.createDefaultPokemon(PixelmonSpecies.BRAMBLEGHAST).ability(AbilityRegistry.WIND_RIDER)
                .moves(AttackRegistry.SLEEP_TALK).build();
        // Identical to the previous test except that Pelipper has Mold Breaker; unlike the Icy
        // Wind case, an ally's Tailwind is still expected to trigger Wind Rider.
        Pokemon tailwind = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER).ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.TAILWIND).build();
        TestParticipant teamOne = helper.createParticipant(2, windrider, tailwind);

        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.SPLASH).build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.SPLASH).build();
        TestParticipant teamTwo = helper.createParticipant(2, magikarp1, magikarp2);

        return helper.setupDoubleBattleBuilder(teamOne, teamTwo).forceChance().start().thenApply(bc -> {
            bc.takeFullTurn(() -> {
                teamOne.attackAutoTarget(tailwind, 1);
                teamOne.attackSelf(windrider, 1);
                teamTwo.attackSelf(magikarp1, 1);
                teamTwo.attackSelf(magikarp2, 1);
            });
            if (teamOne.asWrapper(windrider).getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                return TestResult.failure("WindRider should be activated if TailWind activates");
            } else if (!(teamOne.asWrapper(windrider).hasStatus(StatusType.Tailwind) &&
                    teamOne.asWrapper(tailwind).hasStatus(StatusType.Tailwind))) {
                return TestResult.failure("WindRider should not prevent Tailwind despite boosting attack");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testWindRiderNotActivatedIfTailwindIsActivatedOnOtherSide(BattleTestHelper helper) {
        // In a single battle Pelipper is on the opposing side, so its Tailwind covers only that
        // side.
        TestParticipant windrider = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BRAMBLEGHAST).ability(AbilityRegistry.WIND_RIDER)
                        .moves(AttackRegistry.SLEEP_TALK).build());
        TestParticipant tailwind = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.PELIPPER).ability(AbilityRegistry.KEEN_EYE)
                        .moves(AttackRegistry.TAILWIND).build());
        return helper.setupSingleBattleBuilder(windrider, tailwind).forceChance().start().thenApply(bc -> {
            windrider.attackSelf(1);
            tailwind.attackSelf(1);
            bc.takeFullTurn();

            // Only an Attack stage of exactly 1 counts as failure; any other value passes this
            // check.
            if (windrider.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 1) {
                return TestResult.failure("WindRider should not be activated if TailWind activates on other side");
            } else if (!tailwind.asWrapper().hasStatus(StatusType.Tailwind)) {
                // Tailwind must still be on Pelipper, which confirms the move worked, so an
                // unchanged Attack stage is not just the result of a failed move.
                return TestResult.failure("Tailwind should not be prevented by opposing WindRider");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testWindRiderActivatesIfSwitchIntoTailwind(BattleTestHelper helper) {
        Pokemon windrider = helper.createDefaultPokemon(PixelmonSpecies.BRAMBLEGHAST).ability(AbilityRegistry.WIND_RIDER)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon tailwind = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER).ability(AbilityRegistry.KEEN_EYE)
                .moves(AttackRegistry.TAILWIND).build();
        // With a count of 1 only Pelipper, listed first, starts on the field; Brambleghast waits
        // in reserve until the switch below.
        TestParticipant pair = helper.createParticipant(1, tailwind, windrider);

        TestParticipant magikarp = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.SWIFT_SWIM)
                        .moves(AttackRegistry.SPLASH).build());
        return helper.setupSingleBattleBuilder(pair, magikarp).forceChance().start().thenApply(bc -> {

            pair.attackSelf(1);
            magikarp.attackSelf(1);
            bc.takeFullTurn();
            // This check only confirms the setup turn: if Tailwind is not up, the switch check
            // below would prove nothing, so the failure names the setup.
            if (!pair.asWrapper().hasStatus(StatusType.Tailwind)) {
                return TestResult.failure("WindRiderTests.testWindRiderActivatesIfSwitchIntoTailwind failed setup");
            }
            bc.takeFullTurn(() -> {
                // Pelipper is swapped for Brambleghast while the Tailwind from the previous turn
                // is still on their side.
                pair.switchPokemon(tailwind, windrider);
                magikarp.attackSelf(1);
            });
            // Brambleghast neither attacks nor is attacked this turn, so a +1 Attack can only come
            // from entering while Tailwind is up.
            if (pair.asWrapper(windrider).getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                return TestResult.failure("WindRider should be activated by switching into a TailWind");
            } else if (!pair.asWrapper(windrider).hasStatus(StatusType.Tailwind)) {
                return TestResult.failure("Tailwind should not be prevented by switching into WindRider");
            }

            return TestResult.success();
        });
    }
}
