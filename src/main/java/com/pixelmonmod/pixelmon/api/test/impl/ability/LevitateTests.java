/*
 * Battle tests for the Levitate ability: immunity to ground moves, how Mold Breaker affects that
 * immunity, and Spikes on switch-in. Each test builds participants through BattleTestHelper and
 * starts a single battle with forceChance and noCrits. It then runs one or two full turns, giving
 * each side's move or switch choice in the callback passed to takeFullTurn. The checks read the
 * Levitate holder's health, defeat flag or status afterwards. Tests with two Pokémon on a side
 * look up the Levitate one through asWrapper(levitate).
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
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class LevitateTests {
    @BattleTest
    public static CompletableFuture<TestResult> testImmuneToGroundMoves(BattleTestHelper helper) {
        // Sleep Talk fails while the user is awake, so Rotom does nothing itself and any health it
        // loses must come from Earthquake.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ROTOM).ability(AbilityRegistry.LEVITATE).moves(AttackRegistry.SLEEP_TALK).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AGGRON).moves(AttackRegistry.EARTHQUAKE).build());

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                teamA.attackAutoTarget(1);
                teamB.attackAutoTarget(1);
            });

            // Both a knockout and partial damage count as failure, so Rotom must end the turn
            // untouched.
            if (teamA.isDefeated || !teamA.asWrapper().hasFullHealth()) {
                return TestResult.failure("Levitate should prevent ground attacks.");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testMakesPokemonAirborne(BattleTestHelper helper) {
        // The opponent's Magic Bounce reflects Unown's Spore back, so the sleep check is about
        // Unown putting itself to sleep.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.UNOWN).ability(AbilityRegistry.LEVITATE).moves(AttackRegistry.SPORE).build());
        // Electric Terrain keeps grounded Pokémon from falling asleep, but a Levitate holder
        // counts as airborne and gets no such cover.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESPEON).ability(AbilityRegistry.MAGIC_BOUNCE).moves(AttackRegistry.ELECTRIC_TERRAIN).build());

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                teamA.attackAutoTarget(1);
                teamB.attackAutoTarget(1);
            });

            // Pass only when Unown ended up asleep, meaning the terrain did not shield it from its
            // own bounced Spore.
            if (!teamA.asWrapper().hasStatus(StatusType.Sleep)) {
                return TestResult.failure("Levitate should prevent terrain effects.");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeSuppressedByMoldBreaker(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CRESSELIA).ability(AbilityRegistry.LEVITATE).moves(AttackRegistry.SLEEP_TALK).build());
        // Mold Breaker lets the attacker ignore the target's Levitate, so Earthquake should land
        // on Cresselia.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).ability(AbilityRegistry.MOLD_BREAKER).moves(AttackRegistry.EARTHQUAKE).build());

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                teamA.attackAutoTarget(1);
                teamB.attackAutoTarget(1);
            });

            // This is the reverse of the immunity test: it fails only when Cresselia is both
            // standing and at full health.
            if (!teamA.isDefeated && teamA.asWrapper().hasFullHealth()) {
                return TestResult.failure("Levitate should not prevent ground attacks when user has MoldBreaker.");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAirborneShouldBeSuppressedByMoldBreaker(BattleTestHelper helper) {
        Pokemon karp = helper.createMagikarp().build();
        Pokemon levitate = helper.createDefaultPokemon(PixelmonSpecies.CRESSELIA).ability(AbilityRegistry.LEVITATE).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant teamA = helper.createParticipant(karp, levitate);
        // Magikarp leads and Cresselia waits on the bench. Haxorus with Mold Breaker lays Spikes
        // with move 1 and forces a switch with Roar, move 2.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).ability(AbilityRegistry.MOLD_BREAKER).moves(AttackRegistry.SPIKES, AttackRegistry.ROAR).build());

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            // Turn one: Haxorus sets Spikes while Magikarp uses its first move.
            controller.takeFullTurn(() -> {
                teamA.attackAutoTarget(1);
                teamB.attackAutoTarget(1);
            });
            // Turn two: Haxorus uses Roar, and since Cresselia is the only Pokémon in reserve, a
            // forced switch can only bring it in over the Spikes. A manual switch to Cresselia is
            // queued for team A as well.
            controller.takeFullTurn(() -> {
                teamA.attackAutoTarget(1);
                teamB.attackAutoTarget(2);
                teamA.switchPokemon(karp, levitate);
            });

            // The branches are flipped compared with the other tests: lost health means Spikes hit
            // through Levitate, which is the expected outcome here.
            if (!teamA.asWrapper(levitate).hasFullHealth()) {
                return TestResult.success();
            }
            return TestResult.failure("Levitate should not prevent spikes damage when forced in by a MoldBreaker pokemon.");
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAirborneShouldNotBeSuppressedByMoldBreakerIfSwitchedByEjectButton(BattleTestHelper helper) {
        // The Eject Button on Magikarp makes it leave the field after being hit, so Cresselia
        // comes in without Roar.
        Pokemon karp = helper.createMagikarp().heldItem(PixelmonItems.eject_button).build();
        Pokemon levitate = helper.createDefaultPokemon(PixelmonSpecies.CRESSELIA).ability(AbilityRegistry.LEVITATE).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant teamA = helper.createParticipant(karp, levitate);
        // False Swipe always leaves the target at least 1 health, so Magikarp survives and the
        // Eject Button switch happens instead of a faint.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).ability(AbilityRegistry.MOLD_BREAKER).moves(AttackRegistry.SPIKES, AttackRegistry.FALSE_SWIPE).build());

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                teamA.attackAutoTarget(1);
                teamB.attackAutoTarget(1);
            });
            // Turn two: False Swipe sets off the Eject Button, so Cresselia enters over Spikes
            // laid by the Mold Breaker user, but the switch comes from the item rather than from
            // the move.
            controller.takeFullTurn(() -> {
                teamA.attackAutoTarget(1);
                teamB.attackAutoTarget(2);
                teamA.switchPokemon(karp, levitate);
            });

            // Pass only if Cresselia is still at full health after coming in over Spikes.
            if (!teamA.asWrapper(levitate).hasFullHealth()) {
                return TestResult.failure("Levitate should prevent spikes damage despite MoldBreaker if switched in via EjectButton.");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventSpikesOnHardSwitch(BattleTestHelper helper) {
        Pokemon karp = helper.createMagikarp().build();
        Pokemon levitate = helper.createDefaultPokemon(PixelmonSpecies.CRESSELIA).ability(AbilityRegistry.LEVITATE).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant teamA = helper.createParticipant(levitate, karp);
        // Cresselia leads here, and no ability is given to Haxorus, unlike in the Mold Breaker
        // tests.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).moves(AttackRegistry.SPIKES).build());

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            // Turn one: Cresselia switches out to Magikarp while Haxorus lays Spikes.
            controller.takeFullTurn(() -> {
                teamA.switchPokemon(levitate, karp);
                teamB.attackAutoTarget(1);
            });
            // Turn two: a voluntary switch brings Cresselia back in over the Spikes.
            controller.takeFullTurn(() -> {
                teamA.switchPokemon(karp, levitate);
                teamB.attackAutoTarget(1);
            });

            // Any lost health means Spikes reached Cresselia despite Levitate.
            if (!teamA.asWrapper(levitate).hasFullHealth()) {
                return TestResult.failure("Levitate should prevent spikes damage when switching in.");
            }
            return TestResult.success();
        });
    }
}
