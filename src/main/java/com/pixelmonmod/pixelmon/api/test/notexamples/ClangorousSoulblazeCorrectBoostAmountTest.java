/*
 * Runs one scripted battle turn in which a Kommo-O uses Clangorous Soulblaze against two Magikarp
 * that each answer with Splash, then checks that none of Kommo-O's stat stages rose above +1. The
 * two Magikarp form team one and Kommo-O is alone on team two. The thenCompose stage sets every
 * move and takes every turn before it registers the turn-end hooks. The future returned by
 * addFunctionAtEvent completes with the controller at TurnEndEvent, so the thenApply stage reads
 * the stages only after the turn has ended.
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
 * <h1>Clangorous Soulblaze Correct Boost Amount Test</h1>
 * <p>ID: clangorous_soulblaze_correct_boost_amount</p>
 *
 * <p>Tests that the Clangorous Soulblaze attack only boosts one stage, not more.</p>
 */
public class ClangorousSoulblazeCorrectBoostAmountTest
{
    /**
     * Throws on every call, so no instance can exist and the test runs only through its static
     * method.
     */
    private ClangorousSoulblazeCorrectBoostAmountTest()
    {
        throw new UnsupportedOperationException("Unit test");
    }

    @UnitTest("clangorous_soulblaze_correct_boost_amount")
    public static CompletableFuture<TestResult> testClangorousSoulblazeCorrectBoostAmount()
    {
        // Each move is taken from its registry entry through ofMutable, and the one Splash
        // instance is shared by both Magikarp.
        Attack clangorousSoulblaze = AttackRegistry.CLANGOROUS_SOULBLAZE.get().ofMutable();
        Attack splash = AttackRegistry.SPLASH.get().ofMutable();

        WildPixelmonParticipant magikarpOne = createMagikarp();
        WildPixelmonParticipant magikarpTwo = createMagikarp();
        WildPixelmonParticipant kommoO = createKommoO();

        return BattleBuilder.builder()
            .frozen()
            .rules(new BattleRules(BattleType.SINGLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both))
            .teamOne(magikarpOne, magikarpTwo)
            .teamTwo(kommoO)
            .start()
            .thenCompose(controller -> {
                // Set the attack:
                kommoO.asWrapper().setAttack(
                    clangorousSoulblaze,
                    Lists.newArrayList(
                            magikarpOne.asWrapper(),
                            magikarpTwo.asWrapper()
                    ),
                    false
                );
                // Both Magikarp target Kommo-O with Splash, so Clangorous Soulblaze is the only
                // move in the turn aimed at more than one target.
                magikarpOne.asWrapper().setAttack(
                    splash,
                    Lists.newArrayList(kommoO.asWrapper()),
                    false
                );
                magikarpTwo.asWrapper().setAttack(
                    splash,
                    Lists.newArrayList(kommoO.asWrapper()),
                    false
                );
                // Make Kommo-O use the attack.
                kommoO.asWrapper().takeTurn();

                // All three attacks are set before any turn is taken, and the turns run in the
                // order Kommo-O, Magikarp one, Magikarp two.
                magikarpOne.asWrapper().takeTurn();
                magikarpTwo.asWrapper().takeTurn();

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
                // getStages gives one entry per stat, and the loop fails on the first entry above
                // 1. For example, an entry of 1 passes while an entry of 2 fails at once. Entries
                // of 0 or below also pass, because only the upper bound is checked.
                int[] stages = kommoO.asWrapper().getBattleStats().getStages();
                for (int stage : stages)
                {
                    if (stage > 1)
                    {
                        return TestResult.failure("The Kommo-O achieved a +2 boost in a double battle instead of just a +1 boost.");
                    }
                }

                return TestResult.success();
            }
        );
    }

    // Convenience method to make Magikarps.
    private static WildPixelmonParticipant createMagikarp()
    {
        // Builds a Magikarp with no moves passed to the builder, so its Splash comes only from the
        // setAttack call in the test.
        WildPixelmonParticipant participant = new WildPixelmonParticipant(PokemonBuilder.builder()
                .species(PixelmonSpecies.MAGIKARP.getValue())
                .build()
        );
        participant.setBattleAI(new NoOpAI(participant));
        return participant;
    }

    // Convenience method to make Kommo-O's.
    private static WildPixelmonParticipant createKommoO()
    {
        // Built the same way as createMagikarp but with the KOMMOO species, and Clangorous
        // Soulblaze is likewise supplied only through setAttack.
        WildPixelmonParticipant participant = new WildPixelmonParticipant(PokemonBuilder.builder()
                .species(PixelmonSpecies.KOMMOO.getValue())
                .build()
        );
        participant.setBattleAI(new NoOpAI(participant));
        return participant;
    }
}
