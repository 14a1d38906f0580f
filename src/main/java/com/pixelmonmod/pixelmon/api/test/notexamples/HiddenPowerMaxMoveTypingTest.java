/*
 * Sets up a Dynamax-mode battle between two Unown that both use Hidden Power: the first uses it
 * normally and the second uses it after being dynamaxed. The test succeeds when the types held in
 * the two wrappers' attack fields match after the turn ends. The second Unown is built from the
 * first one's Pokemon rather than by the helper. All setup happens inside thenCompose before the
 * end-turn and TurnEndEvent hooks are registered, and the thenApply stage compares the types only
 * after the turn has ended.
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

import java.util.concurrent.CompletableFuture;

/**
 * <h1>Hidden Power Max Move Typing Test</h1>
 * <p>ID: hidden_power_max_move_typing</p>
 *
 * <p>Tests that the Max Move Hidden Power has the correct typing.</p>
 */
public class HiddenPowerMaxMoveTypingTest
{
    /**
     * Throws on every call, so the class is used only through its static test method.
     */
    private HiddenPowerMaxMoveTypingTest()
    {
        throw new UnsupportedOperationException("Unit test");
    }

    @UnitTest("hidden_power_max_move_typing")
    public static CompletableFuture<TestResult> testMaxHiddenPowerHasCorrectTyping()
    {
        // One Attack instance serves both Unown: it is a builder move for the first and the chosen
        // attack in setAttack for each.
        Attack hiddenPower = AttackRegistry.HIDDEN_POWER.get().ofMutable();

        WildPixelmonParticipant unown1 = createUnownWithOnlyHiddenPower(hiddenPower);
        // unown2 is built from unown1's Pokemon through PokemonBuilder.copy instead of the helper,
        // so its NoOpAI has to be attached separately on the next line.
        WildPixelmonParticipant unown2 = new WildPixelmonParticipant(PokemonBuilder.copy(unown1.asWrapper().pokemon)
                .build()
        );
        unown2.setBattleAI(new NoOpAI(unown2));

        return BattleBuilder.builder()
                .frozen()
                .rules(new BattleRules(BattleType.SINGLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Dynamax))
                .teamOne(unown1)
                .teamTwo(unown2)
                .start()
                .thenCompose(controller -> {
                    System.out.println("About to test Hidden Power typing.");
                    // Set the attack:
                    unown1.asWrapper().setAttack(
                            hiddenPower,
                            Lists.newArrayList(unown2.asWrapper()),
                            false
                    );

                    // Make Unown 1 take its turn, thus using Hidden Power on Unown 2.
                    unown1.asWrapper().takeTurn();

                    // unown2 is set up only after unown1 has taken its turn. Its setAttack, the
                    // isDynamax flag and the dynamax call all come before its own takeTurn, so
                    // that turn runs after the dynamax steps.
                    unown2.asWrapper().setAttack(
                            hiddenPower,
                            Lists.newArrayList(unown1.asWrapper()),
                            true
                    );
                    unown2.asWrapper().isDynamax = 1;
                    unown2.asWrapper().dynamax(
                            false,
                            unown2.asWrapper().getHealthPercent()
                    );
                    unown2.asWrapper().takeTurn();

                    // These lines print the attack each wrapper holds, its type, and whether
                    // unown2 reports being dynamaxed, so the output can be read alongside the
                    // result.
                    System.out.println("The attack Unown1 used: " + unown1.asWrapper().attack.toString());
                    System.out.println("The attack type: " + unown1.asWrapper().attack.getType());

                    System.out.println("Unown2 Dynamaxed? " + unown2.asWrapper().isDynamax());

                    System.out.println("The attack Unown2 used: " + unown2.asWrapper().attack.toString());
                    System.out.println("The attack type: " + unown2.asWrapper().attack.getType());


                    // Ends the turn on the next BattleTickEvent.Pre, and returns the
                    // BattleController when the TurnEndEvent occurs.
                    controller.addTaskAtEvent(
                            BattleTickEvent.Pre.class,
                            (pre, bc) -> controller.endTurn()
                    );
                    return controller.addFunctionAtEvent(
                            TurnEndEvent.class,
                            (turnEndEvent, bc) -> bc
                    );
                })
                .thenApply(controller -> {
                            // Compares the types held in each wrapper's attack field after the
                            // turn, using == by reference. Matching types pass, and any mismatch
                            // fails with the Max Hidden Power message.
                            if (unown1.asWrapper().attack.getType()  == unown2.asWrapper().attack.getType())
                            {
                                return TestResult.success();
                            }
                            else
                            {
                                return TestResult.failure("The Max Hidden Power attack had the incorrect type.");
                            }
                        }
                );

    }

    // Convenience method to make Unowns.
    private static WildPixelmonParticipant createUnownWithOnlyHiddenPower(Attack... attacks)
    {
        // Builds an Unown that holds exactly the moves passed in; the test passes only the shared
        // Hidden Power.
        WildPixelmonParticipant participant = new WildPixelmonParticipant(PokemonBuilder.builder()
                .species(PixelmonSpecies.UNOWN.getValue())
                .moves(attacks)
                .build()
        );
        participant.setBattleAI(new NoOpAI(participant));
        return participant;
    }

}
