/*
 * Starts a Mega-mode single battle between a Rayquaza and a Castform, in which Rayquaza uses
 * Protect and Castform uses Sunny Day in the same turn. The test succeeds if the battle's weather
 * after that turn is a MysteriousAirCurrent. Inside thenCompose, both attacks are set, the
 * battle's turn-zero update runs, and the two turns are taken, Rayquaza first, before the end-turn
 * task and TurnEndEvent hook are registered. The thenApply stage then reads the weather from the
 * global status controller, reached through Rayquaza's wrapper.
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
import com.pixelmonmod.pixelmon.battles.status.MysteriousAirCurrent;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import java.util.concurrent.CompletableFuture;

/**
 * <h1>Non Extreme Weather Fails During Delta Stream Test</h1>
 * <p>ID: non_extreme_weather_fails_during_delta_stream</p>
 *
 * <p>Tests that non-extreme weather created during Delta Stream does not replace the already existing weather.</p>
 *
 */
public class NonExtremeWeatherFailsDuringDeltaStreamTest
{
    private NonExtremeWeatherFailsDuringDeltaStreamTest()
    {
        throw new UnsupportedOperationException("Unit test");
    }

    @UnitTest("non_extreme_weather_fails_during_delta_stream")
    public static CompletableFuture<TestResult> testNonExtremeWeatherFailsDuringDeltaStream()
    {
        // Dragon Ascent is the only move given to the Rayquaza builder; Protect and Sunny Day
        // reach the battle only through setAttack.
        Attack dragonAscent = AttackRegistry.DRAGON_ASCENT.get().ofMutable();
        Attack protect = AttackRegistry.PROTECT.get().ofMutable();
        Attack sunnyDay = AttackRegistry.SUNNY_DAY.get().ofMutable();

        WildPixelmonParticipant rayquaza = createRayquaza(dragonAscent);
        WildPixelmonParticipant castform = createCastform();

        return BattleBuilder.builder()
                .frozen()
                .rules(new BattleRules(BattleType.SINGLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Mega))
                .teamOne(rayquaza)
                .teamTwo(castform)
                .start()
                .thenCompose(controller -> {
                    System.out.println("Starting test for non-extreme weather failing to replace Delta Stream's weather.");
                    // Set the attack:
                    rayquaza.asWrapper().setAttack(
                            protect,
                            Lists.newArrayList(rayquaza.asWrapper()),
                            true
                    );
                    // Both moves target their own user, with Rayquaza's setAttack passing true as
                    // the last argument and Castform's passing false.
                    castform.asWrapper().setAttack(
                            sunnyDay,
                            Lists.newArrayList(castform.asWrapper()),
                            false
                    );

                    // Castform's Sunny Day should fail to replace Delta Stream's weather.
                    rayquaza.asWrapper().bc.updateTurnZero();
                    // Both turns are taken after the turn-zero update, with Rayquaza's first, so
                    // Castform's Sunny Day is the last move attempted before the turn ends.
                    rayquaza.asWrapper().takeTurn();
                    castform.asWrapper().takeTurn();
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
                    System.out.println("Finishing test for non-extreme weather failing to replace Delta Stream's weather.");
                    // Success requires the weather object to be a MysteriousAirCurrent instance,
                    // so any other weather, including one set by Sunny Day, fails. The controller
                    // is read through Rayquaza's wrapper field bc rather than through the
                    // controller passed to this stage.
                    if (rayquaza.asWrapper().bc.globalStatusController.getWeather() instanceof MysteriousAirCurrent)
                    {
                        return TestResult.success();
                    }
                    else
                    {
                        return TestResult.failure("The weather Rayquaza created was replaced by a non-extreme weather.");
                    }
                }
        );
    }

    // Convenience method to make Rayquaza.
    private static WildPixelmonParticipant createRayquaza(Attack... attacks)
    {
        // Builds a Rayquaza that holds only the moves passed in and attaches a NoOpAI to it.
        WildPixelmonParticipant participant = new WildPixelmonParticipant(PokemonBuilder.builder()
                .species(PixelmonSpecies.RAYQUAZA.getValue())
                .moves(attacks)
                .build()
        );
        participant.setBattleAI(new NoOpAI(participant));
        return participant;
    }

    private static WildPixelmonParticipant createCastform()
    {
        // Builds a Castform with no moves passed to the builder, so its Sunny Day comes only from
        // setAttack in the test.
        WildPixelmonParticipant participant = new WildPixelmonParticipant(PokemonBuilder.builder()
                .species(PixelmonSpecies.CASTFORM.getValue())
                .build()
        );
        participant.setBattleAI(new NoOpAI(participant));
        return participant;
    }

}
