package com.pixelmonmod.pixelmon.api.test.example;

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
 * <h1>Splash Test</h1>
 * <p>ID: splash_no_damage</p>
 *
 * <p>Tests that the Splash attack does no damage.</p>
 *
 * <p>This test serves as an example of how to write a unit test.</p>
 */
public class SplashTest
{
    /**
     * The class only holds static tests, so instantiating it is rejected outright.
     */
    private SplashTest()
    {
        throw new UnsupportedOperationException("Unit test");
    }

    @UnitTest("splash_no_damage")
    public static CompletableFuture<TestResult> testSplashDealsNoDamage()
    {
        // One mutable Splash instance is shared by both Magikarp as their move and by the attack
        // order below.
        Attack splash = AttackRegistry.SPLASH.get().ofMutable();
        WildPixelmonParticipant magikarpOne = createMagikarpWithOnlySplash(splash);
        WildPixelmonParticipant magikarpTwo = createMagikarpWithOnlySplash(splash);

        // A frozen battle is presumably driven by hand here, which is why the turn is ended
        // explicitly on the next tick instead of by the AI.
        return BattleBuilder.builder()
            .frozen()
            .rules(new BattleRules(BattleType.SINGLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both))
            .teamOne(magikarpOne)
            .teamTwo(magikarpTwo)
            .start()
            .thenCompose(controller -> {
                // Set the attack:
                magikarpOne.asWrapper().setAttack(
                        splash,
                        Lists.newArrayList(magikarpTwo.asWrapper()),
                        false
                );

                // Make Magikarp One use Splash on Magikarp Two.
                magikarpOne.asWrapper().useAttack();

                // Ends the turn on the next BattleTickEvent.Pre, and returns the
                // BattleController when the TurnEndEvent occurs.
                controller.addTaskAtEvent(
                        BattleTickEvent.Pre.class,
                        (pre, bc) -> controller.endTurn()
                );
                // The returned future completes with the controller only once TurnEndEvent fires,
                // so the checks below see the state after the turn.
                return controller.addFunctionAtEvent(
                        TurnEndEvent.class,
                        (turnEndEvent, bc) -> bc
                );
            })
            .thenApply(controller -> {
                // Exact comparison against 100.0 works because any damage at all lowers the
                // percentage; both sides are checked so recoil or self-damage also fails the test.
                if (magikarpOne.asWrapper().getHealthPercent() == 100.0 &&
                    magikarpTwo.asWrapper().getHealthPercent() == 100.0)
                {
                    return TestResult.success();
                }

                return TestResult.failure("Splash effect dealt damage");
            }
        );
    }

    // Convenience method to make Magikarps.
    private static WildPixelmonParticipant createMagikarpWithOnlySplash(Attack... attacks)
    {
        WildPixelmonParticipant participant = new WildPixelmonParticipant(PokemonBuilder.builder()
                .species(PixelmonSpecies.MAGIKARP.getValue())
                .moves(attacks)
                .build()
        );
        // NoOpAI keeps the participant from choosing its own move, so only the attack set by the
        // test is used.
        participant.setBattleAI(new NoOpAI(participant));
        return participant;
    }

    /**
     * An example method for tests that need to be run many times per test run.
     * Fails if any of the runs fails.
     *
     * @param runs The number of times to run the underlying unit test.
     */
    @UnitTest("example")
    public static CompletableFuture<TestResult> example(int runs)
    {
        // Results are appended from future callbacks, so their order follows completion, not start
        // order.
        List<TestResult> testResults = Lists.newArrayList();
        List<CompletableFuture<Boolean>> futures =Lists.newArrayList();
        for (int i = 0; i < runs; i++)
        {
            futures.add(
                testSplashDealsNoDamage()
                    .thenApply(testResults::add)
            );
        }

        // allOf waits for every run; with runs of zero the list is empty and the test succeeds
        // immediately.
        return CompletableFuture.allOf(futures.toArray(new CompletableFuture[0]))
            .thenApply(unused -> {
                for(TestResult testResult : testResults)
                {
                    // A single failed run fails the whole batch; the individual failure message is
                    // not passed on.
                    if (!testResult.isSuccess())
                    {
                        return TestResult.failure("One of them failued");
                    }
                }
                return TestResult.success();
            });
    }
}
