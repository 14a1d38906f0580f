/*
 * Checks, for four dance moves, that when one Oricorio hits another with the move, both end the
 * turn below full health: the target from the hit, and the user from the copy that Dancer is
 * expected to make. testDancerCopiesDanceMoves starts one independent battle per move through
 * testDancerCopiesDamageDealingMove and collects their results into a shared list. It reports a
 * single result once all four futures finish. Each battle sets and uses the move inside
 * thenCompose, then registers the end-turn task and the TurnEndEvent hook, whose completion passes
 * the controller to the health checks.
 */
package com.pixelmonmod.pixelmon.api.test.notexamples;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.battles.BattleTickEvent;
import com.pixelmonmod.pixelmon.api.events.battles.TurnEndEvent;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.api.test.UnitTest;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.ai.NoOpAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * <h1>Dancer Test</h1>
 * <p>ID: dancer_copies_damage_dealing_dance_moves</p>
 *
 * <p>Tests that an Oricorio with the Dancer ability copies damage-dealing dance moves used by another Oricorio.</p>
 *
 */
public class DancerTest
{
    @UnitTest("dancer_copies_damage_dealing_dance_moves")
    public static CompletableFuture<TestResult> testDancerCopiesDanceMoves()
    {
        // Each sub-test appends its result here when its future completes. The list is read only
        // after allOf has completed, and by then all four appends have run.
        List<TestResult> testResults = Lists.newArrayList();
        Attack aquaStep = AttackRegistry.AQUA_STEP.get().ofMutable();
        Attack fieryDance = AttackRegistry.FIERY_DANCE.get().ofMutable();
        Attack petalDance = AttackRegistry.PETAL_DANCE.get().ofMutable();
        Attack revelationDance = AttackRegistry.REVELATION_DANCE.get().ofMutable();
        // allOf completes only when all four battles have finished. If any sub-future completes
        // exceptionally, allOf does too and the summary below is skipped, so the exception
        // propagates instead of a failure result.
        return CompletableFuture.allOf(testDancerCopiesDamageDealingMove(aquaStep).thenApply(testResults::add),
            testDancerCopiesDamageDealingMove(fieryDance).thenApply(testResults::add),
            testDancerCopiesDamageDealingMove(petalDance).thenApply(testResults::add),
            testDancerCopiesDamageDealingMove(revelationDance).thenApply(testResults::add))
            .thenApply(unused -> {
                // A single failing sub-test yields one generic failure and drops that sub-test's
                // own message, so success needs all four moves to pass.
                for(TestResult testResult : testResults)
                {
                    if (!testResult.isSuccess())
                    {
                        return TestResult.failure("One of them failed.");
                    }
                }
                return TestResult.success();
            });
    }

    /**
     * Runs one battle for the given move and is called once per dance move by
     * testDancerCopiesDanceMoves; it has no UnitTest annotation of its own.
     */
    public static CompletableFuture<TestResult> testDancerCopiesDamageDealingMove(Attack dancingMove)
    {

        WildPixelmonParticipant oricorioOne = createOricorio();
        WildPixelmonParticipant oricorioTwo = createOricorio();

        return BattleBuilder.builder()
                .frozen()
                .rules(new BattleRules(BattleType.SINGLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both))
                .teamOne(oricorioOne)
                .teamTwo(oricorioTwo)
                .start()
                .thenCompose(controller -> {
                    // The progress lines printed to standard output trace each setup step for the
                    // given move.
                    System.out.println("Running Dancer test for Attack " + dancingMove);
                    // Set the attack:
                    oricorioOne.asWrapper().setAttack(
                            dancingMove,
                            Lists.newArrayList(oricorioTwo.asWrapper()),
                            false
                    );
                    System.out.println("Set attack finished. Now doing useAttack()");

                    // Make Oricorio One use that dance on Oricorio Two.
                    oricorioOne.asWrapper().useAttack();
                    System.out.println("UseAttack() finished.");

                    // Ends the turn on the next BattleTickEvent.Pre, and returns the
                    // BattleController when the TurnEndEvent occurs.
                    controller.addTaskAtEvent(
                            BattleTickEvent.Pre.class,
                            (pre, bc) -> controller.endTurn()
                    );
                System.out.println("finished.");
                    return controller.addFunctionAtEvent(
                            TurnEndEvent.class,
                            (turnEndEvent, bc) -> bc
                    );
                })
                .thenApply(controller -> {
                            // The user is checked first, so when neither Oricorio lost health the
                            // failure names Dancer. For example, user 100.0 and target 80.0 gives
                            // the Dancer failure, while user 90.0 and target 80.0 succeeds. The
                            // comparison is exact, so any drop below 100.0 counts as damage.
                            if (oricorioOne.asWrapper().pokemon.getHealthPercentage() == 100.0)
                            {
                                return TestResult.failure("The dancer ability did not activate.");
                            }
                            else if (oricorioTwo.asWrapper().pokemon.getHealthPercentage() == 100.0)

                            {
                                return TestResult.failure("The attacking Oricorio did not deal damage.");
                            }
                            return TestResult.success();
                        }
                );

    }

    /**
     * Both Oricorio are built the same way, in the baile form at level 100 with no moves passed to
     * the builder; only the first receives the dance move, through setAttack.
     */
    private static WildPixelmonParticipant createOricorio()
    {
        WildPixelmonParticipant participant = new WildPixelmonParticipant(PokemonBuilder.builder()
                .species(PixelmonSpecies.ORICORIO.getValue())
                .form("baile")
                .level(100)
                .build()
        );
        participant.setBattleAI(new NoOpAI(participant));
        return participant;
    }
}
