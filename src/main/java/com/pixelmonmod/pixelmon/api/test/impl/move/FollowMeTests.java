/*
 * Battle scenarios that check how Follow Me redirects moves. Each static test builds its own
 * Pokémon and participants with the helper, starts a double or triple battle, queues every active
 * Pokémon's move and runs the turn. It then inspects the wrappers for hit counts, stat stages,
 * health or statuses. The returned CompletableFuture completes through thenApply once the battle
 * has started, so every check sees only the state after the turns driven inside that callback. The
 * first broken expectation yields a failure result; otherwise the test returns success, and no
 * state is shared between tests.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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

@BattleTestClass
public class FollowMeTests {

    /**
     * Triple battle in which Clefable uses Follow Me while all three opposing Low Kicks are aimed
     * at Clefairy. The expected split is 2 hits on Clefable, 1 on Clefairy and 0 on Cleffa, which
     * accounts for all three kicks, so exactly one kick is expected to keep its chosen target.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRedirectSingleTargetMovesIfValidTarget(BattleTestHelper helper) {
        Pokemon pokemon1 = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.FOLLOW_ME).build();
        Pokemon pokemon2 = helper.createDefaultPokemon(PixelmonSpecies.CLEFAIRY).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.CALM_MIND).build();
        Pokemon pokemon3 = helper.createDefaultPokemon(PixelmonSpecies.CLEFFA).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.CALM_MIND).build();
        // Three Pokémon are given, one for each active slot of the triple battle set up below.
        TestParticipant participantOne = helper.createParticipant(3, pokemon1, pokemon2, pokemon3);

        Pokemon pokemon4 = helper.createDefaultPokemon(PixelmonSpecies.ABRA).ability(AbilityRegistry.SYNCHRONIZE).moves(AttackRegistry.LOW_KICK).build();
        Pokemon pokemon5 = helper.createDefaultPokemon(PixelmonSpecies.KADABRA).ability(AbilityRegistry.SYNCHRONIZE).moves(AttackRegistry.LOW_KICK).build();
        Pokemon pokemon6 = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM).ability(AbilityRegistry.SYNCHRONIZE).moves(AttackRegistry.LOW_KICK).build();
        TestParticipant participantTwo = helper.createParticipant(3, pokemon4, pokemon5, pokemon6);

        // The checks run after takeFullTurn returns, so they see the hit counts as they stand at
        // the end of the turn.
        return helper.setupTripleBattleBuilder(participantOne, participantTwo).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // The number is a one-based move index: 1 picks the first move in each moveset,
                // which is Follow Me for Clefable.
                participantOne.attackSelf(pokemon1, 1); // Follow me
                participantOne.attackSelf(pokemon2, 1); // Calm MInd
                participantOne.attackSelf(pokemon3, 1); // Calm Mind
                participantTwo.attackTarget(pokemon4, 1, pokemon2); // Low kick
                participantTwo.attackTarget(pokemon5, 1, pokemon2); // Low Kick
                participantTwo.attackTarget(pokemon6, 1, pokemon2); // Low Kick
            });
            // Cleffa was never targeted, so any hit on it means a kick reached the wrong ally.
            if (participantOne.asWrapper(pokemon3).amountOfTimesHit != 0) {
                return TestResult.failure("Cleffa took the wrong number of hits");
            } else if (participantOne.asWrapper(pokemon2).amountOfTimesHit != 1) {
                return TestResult.failure("Clefairy took the wrong number of hits");
            } else if (participantOne.asWrapper(pokemon1).amountOfTimesHit != 2) {
                return TestResult.failure("Clefable took the wrong number of hits");
            }
            return TestResult.success();
        });
    }

    /**
     * Double battle in which the opponents use only self-targeting boosts, which Follow Me must
     * leave on their users. The test checks both sides: Clefable's Attack and Special Attack
     * stages must stay at 0, while Abra's Attack and Kadabra's Special Attack must each reach 2,
     * the rise from one Swords Dance or one Nasty Plot.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRedirectSelfTargetingMoves(BattleTestHelper helper) {
        Pokemon pokemon1 = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.FOLLOW_ME).build();
        Pokemon pokemon2 = helper.createDefaultPokemon(PixelmonSpecies.CLEFAIRY).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.CALM_MIND).build();
        TestParticipant participantOne = helper.createParticipant(2, pokemon1, pokemon2);

        Pokemon pokemon3 = helper.createDefaultPokemon(PixelmonSpecies.ABRA).ability(AbilityRegistry.SYNCHRONIZE).moves(AttackRegistry.SWORDS_DANCE).build();
        Pokemon pokemon4 = helper.createDefaultPokemon(PixelmonSpecies.KADABRA).ability(AbilityRegistry.SYNCHRONIZE).moves(AttackRegistry.NASTY_PLOT).build();
        TestParticipant participantTwo = helper.createParticipant(2, pokemon3, pokemon4);

        return helper.setupDoubleBattleBuilder(participantOne, participantTwo).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                participantOne.attackSelf(pokemon1, 1); // Follow me
                participantOne.attackSelf(pokemon2, 1); // Calm MInd
                participantTwo.attackSelf(pokemon3, 1); // Swords Dance
                participantTwo.attackSelf(pokemon4, 1); // Nasty Plot
            });
            // Clefable itself only uses Follow Me, so any nonzero stage here could only come from
            // a redirected boost.
            if (participantOne.asWrapper(pokemon1).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                return TestResult.failure("SwordsDance got redirected by FollowMe");
            } else if (participantTwo.asWrapper(pokemon3).getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
                return TestResult.failure("SwordsDance got redirected by FollowMe");
            } else if (participantOne.asWrapper(pokemon1).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                return TestResult.failure("NastyPlot got redirected by FollowMe");
            } else if (participantTwo.asWrapper(pokemon4).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 2) {
                return TestResult.failure("NastyPlot got redirected by FollowMe");
            }
            return TestResult.success();
        });
    }

    /**
     * On turn one Accelgor aims Final Gambit at its own ally Blissey, and Final Gambit knocks out
     * its user. On turn two Blissey uses Follow Me while each Wynaut tackles its partner. Three
     * hits are expected on Blissey: one from Final Gambit plus the two redirected Tackles. Both
     * Wynaut must also stay at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRedirectAsLastSlot(BattleTestHelper helper) {
        Pokemon pokemon1 = helper.createDefaultPokemon(PixelmonSpecies.ACCELGOR).moves(AttackRegistry.FINAL_GAMBIT).build();
        Pokemon pokemon2 = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).moves(AttackRegistry.SOFT_BOILED, AttackRegistry.FOLLOW_ME).build();
        TestParticipant participantOne = helper.createParticipant(2, pokemon1, pokemon2);

        Pokemon pokemon3 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.TACKLE).build();
        Pokemon pokemon4 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.TACKLE).build();
        TestParticipant participantTwo = helper.createParticipant(2, pokemon3, pokemon4);

        return helper.setupDoubleBattleBuilder(participantOne, participantTwo).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                participantOne.attackTarget(pokemon1, 1, pokemon2); // Final gambit
                participantOne.attackSelf(pokemon2, 1); // Soft Boiled
                participantTwo.attackSelf(pokemon3, 1); // Sleep Talk
                participantTwo.attackSelf(pokemon4, 1); // Sleep Talk
            });
            controller.takeFullTurn(() -> {
                // Index 2 picks Follow Me, the second move in Blissey's list of Soft-Boiled and
                // Follow Me.
                participantOne.attackSelf(pokemon2, 2); // Follow me
                // Each Wynaut aims its Tackle at its own partner, so a hit on Blissey can only
                // come from redirection.
                participantTwo.attackTarget(pokemon3, 2, pokemon4); // Tackle
                participantTwo.attackTarget(pokemon4, 2, pokemon3); // Tackle
            });
            if (participantOne.asWrapper(pokemon2).amountOfTimesHit != 3) {
                return TestResult.failure("Tackles were not redirected by FollowMe");
            } else if (!participantTwo.asWrapper(pokemon3).hasFullHealth() || !participantTwo.asWrapper(pokemon4).hasFullHealth()) {
                return TestResult.failure("Tackles were not redirected by FollowMe");
            }
            return TestResult.success();
        });
    }

    /**
     * Drives the battle in steps instead of takeFullTurn: choices are queued once, advanceToMoves
     * reaches the move phase, and each doTurnLogic call advances the battle so statuses can be
     * checked between steps. After the first step Togekiss must hold the FollowMe status, and
     * after the second it must have lost it. After two more steps Lairon, the target of Jirachi's
     * Tackle, must have taken damage, which the failure message ties to Follow Me ending once
     * Togekiss is Sky Dropped.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBlockedBySkyDrop(BattleTestHelper helper) {
        Pokemon pokemon1 = helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL).moves(AttackRegistry.SKY_DROP).build();
        Pokemon pokemon2 = helper.createDefaultPokemon(PixelmonSpecies.JIRACHI).moves(AttackRegistry.TACKLE).build();
        TestParticipant teamOne = helper.createParticipant(2, pokemon1, pokemon2);

        Pokemon pokemon3 = helper.createDefaultPokemon(PixelmonSpecies.LAIRON).moves(AttackRegistry.SWORDS_DANCE).build();
        Pokemon pokemon4 = helper.createDefaultPokemon(PixelmonSpecies.TOGEKISS).moves(AttackRegistry.FOLLOW_ME).build();
        TestParticipant teamTwo = helper.createParticipant(2, pokemon3, pokemon4);

        return helper.setupDoubleBattleBuilder(teamOne, teamTwo).forceChance().start().thenApply(controller -> {
            // Sky Drop is aimed at Togekiss, the Follow Me user.
            teamOne.attackTarget(pokemon1, 1, pokemon4); // Sky drop Togekiss
            teamOne.attackTarget(pokemon2, 1, pokemon3); // Tackle Lairon
            teamTwo.attackSelf(pokemon3, 1); // Swords Dance
            teamTwo.attackSelf(pokemon4, 1); // Follow Me
            controller.advanceToMoves();
            controller.doTurnLogic();
            if (!teamTwo.asWrapper(pokemon4).hasStatus(StatusType.FollowMe)) {
                return TestResult.failure("Togekiss should be the center of attention.");
            }
            controller.doTurnLogic();
            if (teamTwo.asWrapper(pokemon4).hasStatus(StatusType.FollowMe)) {
                return TestResult.failure("Togekiss should have lost the center of attention.");
            }
            controller.doTurnLogic();
            controller.doTurnLogic();
            if (teamTwo.asWrapper(pokemon3).hasFullHealth()) {
                return TestResult.failure("Togekiss's FollowMe should have ended when it got SkyDropped");
            }
            return TestResult.success();
        });
    }
}
