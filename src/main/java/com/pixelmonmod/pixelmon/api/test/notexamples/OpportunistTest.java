/*
 * Checks that the Opportunist ability copies an opponent's stat boost and that the copied boost is
 * not copied back again. Two wild Espathra, each with Opportunist and a NoOpAI, meet in a frozen
 * single battle in which both old-gen modes are allowed. Participant one is given Dragon Dance and
 * participant two Splash, so only one side raises its stats. The test then forces one turn by
 * ending it at the next battle tick, waits for TurnEndEvent, and checks both Attack stages.
 */
package com.pixelmonmod.pixelmon.api.test.notexamples;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.battles.BattleTickEvent;
import com.pixelmonmod.pixelmon.api.events.battles.TurnEndEvent;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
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

public class OpportunistTest {
    private OpportunistTest() {
        throw new UnsupportedOperationException("Unit test");
    }

    /**
     * Runs as the registered unit test named in the annotation and finishes when the future
     * returns a success or a failure.
     */
    @UnitTest("espathra_all_the_way_down")
    public static CompletableFuture<TestResult> testOpportunistDoesNotCopyOpportunist() {
        Attack dragonDance = AttackRegistry.DRAGON_DANCE.get().ofMutable();
        Attack splash = AttackRegistry.SPLASH.get().ofMutable();

        WildPixelmonParticipant magikarpOne = createMagikarp();
        WildPixelmonParticipant magikarpTwo = createMagikarp();

        return BattleBuilder.builder().frozen() // put on ice, we're going to manually fire each turn later
                .rules(new BattleRules(BattleType.SINGLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both))
                .teamOne(magikarpOne)
                .teamTwo(magikarpTwo)
                .start()
                .thenCompose(controller -> {
                    // set each pixelmon to use one move only
                    magikarpOne.asWrapper().setAttack(dragonDance, Lists.newArrayList(magikarpOne.asWrapper()), false);
                    // Splash changes no stats, so any boost on participant two can only come from
                    // Opportunist copying Dragon Dance.
                    magikarpTwo.asWrapper().setAttack(splash, Lists.newArrayList(magikarpOne.asWrapper()), false);

                    // make both of our magikarp take a turn
                    magikarpOne.asWrapper().takeTurn();
                    // Both sides must have taken their turn before the tick task ends the turn;
                    // otherwise the battle has no actions to resolve.
                    magikarpTwo.asWrapper().takeTurn();

                    // also allow our turn to proceed
                    controller.addTaskAtEvent(BattleTickEvent.Pre.class, (pre, bc) -> controller.endTurn());

                    // wait for the turn to end
                    return controller.addFunctionAtEvent(TurnEndEvent.class, (turnEndEvent, bc) -> bc);
                }).thenApply(controller -> {
                    // Dragon Dance gives participant one +1 Attack, so Opportunist on participant
                    // two should copy it as exactly +1.
                    if (magikarpTwo.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1)
                        return TestResult.failure("The Opportunist did not activate.");
                    // Participant one should still be at +1. A value of 2 means its own
                    // Opportunist reacted to the boost that participant two copied.
                    if (magikarpOne.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1)
                        return TestResult.failure("The Opportunist copied Opportunist.");
                    return TestResult.success();
                });
    }

    /**
     * Builds an Espathra with Opportunist, whatever the method name suggests.
     */
    private static WildPixelmonParticipant createMagikarp() {
        WildPixelmonParticipant participant = new WildPixelmonParticipant(
                PokemonBuilder.builder().species(PixelmonSpecies.ESPATHRA.getValue()).ability(AbilityRegistry.OPPORTUNIST.get()).build()
        );
        // Without a real AI, the test's setAttack calls alone set what each side does.
        participant.setBattleAI(new NoOpAI(participant));
        return participant;
    }
}
