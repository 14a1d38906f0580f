/*
 * Checks that a Normal-type Tackle deals no damage to a Ghost-type Gastly. A Baile-form Oricorio
 * and a Gastly, each with a no-op AI, meet in a frozen single battle. Oricorio is given Tackle
 * against Gastly and fires it through useAttack. The turn is then forced to end, and both Pokémon
 * must still be at full health for the test to pass.
 */
package com.pixelmonmod.pixelmon.api.test.notexamples;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.battles.BattleTickEvent;
import com.pixelmonmod.pixelmon.api.events.battles.TurnEndEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.api.test.UnitTest;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.controller.ai.NoOpAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import java.util.concurrent.CompletableFuture;

public class TypeTesting {

    /**
     * The test is registered under this readable sentence.
     */
    @UnitTest("Normal doesn't damage ghost")
    public static CompletableFuture<TestResult> testNormalDoesNotDamageGhost() {
        // The Baile form is chosen by name through the builder; the species and the form are both
        // fixed so the attacker's setup is the same on every run.
        WildPixelmonParticipant oricorio = createParticipant(PokemonBuilder.builder().species(PixelmonSpecies.ORICORIO.getValue()).form("baile").build());
        WildPixelmonParticipant gastly = createParticipant(PokemonBuilder.builder().species(PixelmonSpecies.GASTLY.getValue()).build());

        return BattleBuilder.builder().frozen()
                .rules(new BattleRules(BattleType.SINGLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both))
                .teamOne(oricorio)
                .teamTwo(gastly)
                .start()
                .thenCompose(controller -> {
                    oricorio.asWrapper().setAttack(AttackRegistry.TACKLE.get().ofMutable(), Lists.newArrayList(gastly.asWrapper()), false);
                    // useAttack is called right after setAttack, with no takeTurn, so the move
                    // runs outside normal turn handling.
                    oricorio.asWrapper().useAttack();

                    // Each pre-tick event ends the turn, and the next line returns a future that
                    // completes at the turn-end event.
                    controller.addTaskAtEvent(BattleTickEvent.Pre.class, (pre, bc) -> controller.endTurn());

                    return controller.addFunctionAtEvent(TurnEndEvent.class, (turnEndEvent, bc) -> bc);
                })
                .thenApply(controller -> {
                    // Exact comparisons with 100.0: any damage to Gastly, or to Oricorio itself,
                    // fails the test.
                    if (oricorio.asWrapper().getHealthPercent() == 100.0 && gastly.asWrapper().getHealthPercent() == 100.0) {
                        return TestResult.success();
                    }
                    else {
                        return TestResult.failure("Tackle effect dealt damage to Gastly");
                    }
                });

    }

    /**
     * Takes an already built Pokemon so that each caller can pick the species and form, then wraps
     * it as a wild participant with a NoOpAI.
     */
    private static WildPixelmonParticipant createParticipant(Pokemon pokemon) {
        WildPixelmonParticipant participant = new WildPixelmonParticipant(pokemon);
        participant.setBattleAI(new NoOpAI(participant));
        return participant;
    }
}
