/*
 * Battle tests for the Trace ability, checking which ability the Trace holder ends up with as the
 * opposing side switches. Each test builds teams with the helper and starts a single or double
 * battle with forceChance, several of them skipping 10 ticks first. Full turns then queue switches
 * and non-damaging moves, and the Trace side's getBattleAbility() is compared against
 * StanceChange, ComingSoon, Intimidate and Trace. The tests encode these expectations: Stance
 * Change and ComingSoon are not copied, and Intimidate is copied when it arrives under the shown
 * conditions. Trace stays in place if it first met ComingSoon, and copying leaves the source's
 * ability in place. Each if/else chain is ordered so that the more specific wrong copy is reported
 * before the generic failure.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.ComingSoon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Intimidate;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.StanceChange;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Trace;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class TraceTests {
    /**
     * Single battle with the opposing party in the order: Regieleki with Stance Change, Aegislash
     * with ComingSoon, Arcanine with Intimidate. The first of these is active when the battle
     * starts.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTraceHandlesUntraceableSwitchingIntoNullAbilities(BattleTestHelper helper) {
        Pokemon aegislash1 = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                .ability(AbilityRegistry.STANCE_CHANGE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon aegislash2 = helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
                .ability(AbilityRegistry.COMING_SOON)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon intimidate = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant aegislash = helper.createParticipant(aegislash1, aegislash2, intimidate);
        TestParticipant trace = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GARDEVOIR)
                .ability(AbilityRegistry.TRACE)
                .moves(AttackRegistry.SPLASH)
                .build());

        return helper.setupSingleBattleBuilder(trace, aegislash)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Switch from the untraceable ability to the null ability
                    controller.takeFullTurn(() -> {
                        // switchPokemon takes the outgoing Pokémon first and the incoming one
                        // second, so this brings the ComingSoon holder in.
                        aegislash.switchPokemon(aegislash1, aegislash2);
                        // Gardevoir's only move is Splash, so its action never changes an ability;
                        // only the switch-ins can affect Trace.
                        trace.attackOpponent(1);
                    });
                    // Switch from the null ability to a traceable ability
                    controller.takeFullTurn(() -> {
                        aegislash.switchPokemon(aegislash2, intimidate);
                        trace.attackOpponent(1);
                    });
                    // Expected end state is Intimidate. Trace should pass over Stance Change at
                    // battle start and ComingSoon after the first switch, then copy Intimidate on
                    // the second switch-in.
                    if (trace.asWrapper().getBattleAbility() instanceof StanceChange) {
                        return TestResult.failure("Gardevoir copied an untraceable ability.");
                    }
                    else if (trace.asWrapper().getBattleAbility() instanceof ComingSoon) {
                        return TestResult.failure("Gardevoir copied a null ability ComingSoon.");
                    }
                    else if (!(trace.asWrapper().getBattleAbility() instanceof Intimidate)) {
                        return TestResult.failure("Gardevoir failed to copy Intimidate on its switch-in");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Doubles variant: both opposing leads start with Stance Change, and in a single turn they are
     * replaced by the ComingSoon holder and Arcanine.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTraceHandlesUntraceableSwitchingIntoNullAbilitiesDoubles(BattleTestHelper helper) {
        Pokemon aegislash1 = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                .ability(AbilityRegistry.STANCE_CHANGE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon aegislash2 = helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
                .ability(AbilityRegistry.STANCE_CHANGE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon aegislash3 = helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
                .ability(AbilityRegistry.COMING_SOON)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon intimidate = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // The switch calls below treat aegislash1 and aegislash2 as the two active Pokémon, and
        // aegislash3 and intimidate as the bench.
        TestParticipant aegislash = helper.createParticipant(2, aegislash1, aegislash2, aegislash3, intimidate);
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon gardevoir = helper.createDefaultPokemon(PixelmonSpecies.GARDEVOIR)
                .ability(AbilityRegistry.TRACE)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant trace = helper.createParticipant(2, gardevoir, magikarp);

        return helper.setupDoubleBattleBuilder(trace, aegislash)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    helper.skipTicks(controller, 10);
                    // Switch both untraceable abilities out for the null ability and a traceable ability
                    controller.takeFullTurn(() -> {
                        // Both switches are queued in the same turn, so ComingSoon and Intimidate
                        // arrive together rather than one after the other.
                        aegislash.switchPokemon(aegislash1, aegislash3);
                        aegislash.switchPokemon(aegislash2, intimidate);
                        // Each of the Trace side's two Pokémon gets an action; both know only
                        // Splash, so neither affects abilities.
                        trace.attackAuto(magikarp);
                        trace.attackAuto(gardevoir);
                    });
                    // Even with ComingSoon arriving in the same turn, Trace is expected to pick
                    // Intimidate rather than stay unchanged or take the ComingSoon ability.
                    if (trace.asWrapper().getBattleAbility() instanceof StanceChange) {
                        return TestResult.failure("Gardevoir copied an untraceable ability.");
                    }
                    else if (trace.asWrapper().getBattleAbility() instanceof ComingSoon) {
                        return TestResult.failure("Gardevoir copied a null ability ComingSoon.");
                    }
                    else if (!(trace.asWrapper().getBattleAbility() instanceof Intimidate)) {
                        return TestResult.failure("Gardevoir failed to copy Intimidate on it switch-in");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The opponent leads with ComingSoon and then switches to Arcanine. Gardevoir is expected to
     * keep Trace: once it has faced ComingSoon, a later traceable switch-in does not make it
     * activate.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTraceDoesNotTraceNullSwitchingIntoTraceableAbilities(BattleTestHelper helper) {
        Pokemon aegislash2 = helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
                .ability(AbilityRegistry.COMING_SOON)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon intimidate = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant aegislash = helper.createParticipant(aegislash2, intimidate);
        TestParticipant trace = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GARDEVOIR)
                .ability(AbilityRegistry.TRACE)
                .moves(AttackRegistry.SPLASH)
                .build());

        return helper.setupSingleBattleBuilder(trace, aegislash)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The 10 skipped ticks come before any turn is queued, as in the other tests
                    // that switch on their first turn.
                    helper.skipTicks(controller, 10);
                    // Switch to Pokemon with traceable ability and see ability breaks
                    controller.takeFullTurn(() -> {
                        aegislash.switchPokemon(aegislash2, intimidate);
                        trace.attackOpponent(1);
                    });

                    // The only passing result is Trace itself. Copying ComingSoon or Intimidate,
                    // or ending with some other ability, each fails with its own message.
                    if (trace.asWrapper().getBattleAbility() instanceof ComingSoon) {
                        return TestResult.failure("Gardevoir copied a null ability ComingSoon.");
                    }
                    else if (trace.asWrapper().getBattleAbility() instanceof Intimidate) {
                        return TestResult.failure("Gardevoir copied Intimidate with it should have broken.");
                    }
                    else if (!(trace.asWrapper().getBattleAbility() instanceof Trace)) {
                        return TestResult.failure("Gardevoir lost its ability");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Doubles variant where the ComingSoon holder is active from the start, next to a Stance
     * Change Aegislash. Both are switched out in one turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTraceDoesNotTraceNullSwitchingIntoTraceableAbilitiesDoubles(BattleTestHelper helper) {
        Pokemon aegislash1 = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                .ability(AbilityRegistry.STANCE_CHANGE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon aegislash2 = helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
                .ability(AbilityRegistry.STANCE_CHANGE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon aegislash3 = helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
                .ability(AbilityRegistry.COMING_SOON)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon intimidate = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Party order 3, 2, intimidate, 1 puts aegislash3 (ComingSoon) and aegislash2 (Stance
        // Change) in front. aegislash1 (Stance Change) and Arcanine wait on the bench.
        TestParticipant aegislash = helper.createParticipant(2, aegislash3, aegislash2, intimidate, aegislash1);
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon gardevoir = helper.createDefaultPokemon(PixelmonSpecies.GARDEVOIR)
                .ability(AbilityRegistry.TRACE)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant trace = helper.createParticipant(2, gardevoir, magikarp);

        return helper.setupDoubleBattleBuilder(trace, aegislash)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    helper.skipTicks(controller, 10);
                    // Switch the null ability out for an untraceable one and bring in a traceable ability
                    controller.takeFullTurn(() -> {
                        // The ComingSoon lead is replaced by the Stance Change Regieleki and the
                        // other lead by Arcanine, all in the same turn.
                        aegislash.switchPokemon(aegislash3, aegislash1);
                        aegislash.switchPokemon(aegislash2, intimidate);
                        // The Pokémon argument picks which of the Trace side's two active Pokémon
                        // uses its move; both use only Splash.
                        trace.attackOpponent(gardevoir, 1);
                        trace.attackOpponent(magikarp, 1);
                    });
                    // As in the singles case, Trace must remain, but the chain also rejects a
                    // Stance Change copy from the Regieleki that has just switched in.
                    if (trace.asWrapper().getBattleAbility() instanceof ComingSoon) {
                        return TestResult.failure("Gardevoir copied a null ability ComingSoon.");
                    }
                    else if (trace.asWrapper().getBattleAbility() instanceof StanceChange) {
                        return TestResult.failure("Gardevoir copied an untraceable ability.");
                    }
                    else if (trace.asWrapper().getBattleAbility() instanceof Intimidate) {
                        return TestResult.failure("Gardevoir copied Intimidate with it should have broken.");
                    }
                    else if (!(trace.asWrapper().getBattleAbility() instanceof Trace)) {
                        return TestResult.failure("Gardevoir lost its ability somehow.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Checks that copying is one-way: the traced Pokémon keeps its own ability.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTraceDoesNotRemoveAbilities(BattleTestHelper helper) {
        TestParticipant intimidate = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());
        TestParticipant gardevoir = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GARDEVOIR)
                .ability(AbilityRegistry.TRACE)
                .moves(AttackRegistry.SPLASH)
                .build());

        return helper.setupSingleBattleBuilder(gardevoir, intimidate)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    helper.skipTicks(controller, 10);
                    // Trace Intimidate and check that Arcanine still keeps it
                    controller.takeFullTurn(() -> {
                        // Both moves leave abilities alone (Sleep Talk and Splash), so the checks
                        // after this turn see only what Trace has done.
                        intimidate.attackOpponent(1);
                        gardevoir.attackOpponent(1);
                    });
                    // Both wrappers must report Intimidate: Gardevoir because it copied it, and
                    // Arcanine because being traced must not remove it.
                    if (!(gardevoir.asWrapper().getBattleAbility() instanceof Intimidate)) {
                        return TestResult.failure("Gardevoir failed to trace Intimidate.");
                    }
                    else if (!(intimidate.asWrapper().getBattleAbility() instanceof Intimidate)) {
                        return TestResult.failure("Arcanine lost Intimidate when it was traced.");
                    }
                    return TestResult.success();
                });
    }


}
