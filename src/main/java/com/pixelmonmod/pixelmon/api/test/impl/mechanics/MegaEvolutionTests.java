/*
 * Battle tests that a Charizard holding Charizardite Y gains a new ability on Mega Evolution,
 * judged by the global weather. Each test faces an opponent whose ability or moves set other
 * weather, mega evolves Charizard on the first turn and then reads getWeather after each scripted
 * turn. The four cases cover the ability firing on the evolution itself, on returning after a
 * move-based switch, on a plain switch, and on replacing a fainted teammate. Each test chains its
 * turns inside thenApply and returns the first failing check as its result. Several checks also
 * require sun to have an exact number of remaining turns, so sun with any other count fails.
 */
package com.pixelmonmod.pixelmon.api.test.impl.mechanics;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class MegaEvolutionTests {

    /**
     * Charizard starts with Solar Power and only Weather Ball. The type Weather Ball records shows
     * which weather was up when it ran.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNewAbilityTriggersOnMegaEvolution(BattleTestHelper helper) {
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .heldItem(PixelmonItems.charizardite_y)
                .ability(AbilityRegistry.SOLAR_POWER)
                .moves(AttackRegistry.WEATHER_BALL).build();

        TestParticipant attacker = helper.createParticipant(new Pokemon[]{charizard});

        Pokemon pelipper = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                .ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant defender = helper.createParticipant(new Pokemon[]{pelipper});

        return helper.setupSingleBattleBuilder(attacker, defender).forceChance().noCrits().start().thenApply(controller -> {
            // The evolve is queued in the same turn as Weather Ball. Because its recorded type
            // must be Fire, Weather Ball has to run after sun has replaced Pelipper's rain.
            controller.takeFullTurn(() -> {
                attacker.attackTarget(charizard, 1, pelipper);
                defender.attackAutoTarget(1);
                attacker.evolve();
            });
            // Both the mega flag and the megay form are required. If either is missing, the test
            // skips to the failure at the end.
            if (attacker.asWrapper().isMega && attacker.asWrapper().getForm().isForm("megay")) {
                if (!(attacker.bc.globalStatusController.getWeather() instanceof Sunny)) {
                    return TestResult.failure("Mega Charizard Y's Drought did not trigger Sun to replace Pelipper's Rain");
                }
                // lastAttack is null-checked first because getType is called on it next.
                if (attacker.asWrapper().lastAttack == null) {
                    return TestResult.failure("Mega Charizard Y's last attack was not saved.");
                }
                if (attacker.asWrapper().lastAttack.getType() != Element.FIRE) {
                    return TestResult.failure("Mega Charizard Y's WeatherBall did not change to Fire in Sun.");
                }
                return TestResult.success();
            }

            return TestResult.failure("Charizard did not mega evolve into Mega Charizard Y.");
        });
    }

    /**
     * U-turn takes the mega-evolved Charizard out to Slowking. On the next turn Slowking's Chilly
     * Reception brings snow and the switch back to Charizard, and sun must return.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNewAbilityTriggersOnSwitchMoveAfterSwitchingOut(BattleTestHelper helper) {
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .heldItem(PixelmonItems.charizardite_y)
                .ability(AbilityRegistry.SOLAR_POWER)
                .moves(AttackRegistry.U_TURN).build();
        Pokemon slowking = helper.createDefaultPokemon(PixelmonSpecies.SLOWKING)
                .moves(AttackRegistry.CHILLY_RECEPTION).build();
        // Charizard leads, and Slowking is the Pokémon U-turn switches to.
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{charizard, slowking});

        Pokemon pelipper = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                .ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant defender = helper.createParticipant(new Pokemon[]{pelipper});

        return helper.setupSingleBattleBuilder(attacker, defender).forceChance().noCrits().start().thenApply(controller -> {

            // Set up Mega Charizard Y with SlowKing in reserve
            controller.takeFullTurn(() -> {
                attacker.attackTarget(charizard, 1, pelipper);
                defender.attackAutoTarget(1);
                attacker.evolve();
                // This switch takes Charizard out and brings Slowking in, answering U-turn's
                // request to switch within the same turn.
                attacker.switchPokemon(charizard, slowking);
            });
            // From here on, wrappers are looked up for each Pokémon, because the active one
            // changes with every switch.
            if (!attacker.asWrapper(charizard).isMega || !attacker.asWrapper(charizard).getForm().isForm("megay")) {
                return TestResult.failure("Charizard did not mega evolve into Mega Charizard Y.");
            }
            if (!(attacker.bc.globalStatusController.getWeather() instanceof Sunny)) {
                return TestResult.failure("Mega Charizard Y's Drought did not trigger Sun to replace Pelipper's Rain");
            }
            // Both sides of the switch are checked: Slowking must be on the field and Charizard
            // must not.
            if (!attacker.asWrapper(slowking).onBattlefield || attacker.asWrapper(charizard).onBattlefield) {
                return TestResult.failure("Charizard did not switch out.");
            }

            // SlowKing sets up Snow and switches Charizard back in
            controller.takeFullTurn(() -> {
                // Slowking's move is queued before the switch back, and Pelipper's Sleep Talk
                // gives the other side an action.
                attacker.attackAutoTarget(slowking, 1);
                attacker.switchPokemon(slowking, charizard);
                defender.attackAutoTarget(1);
            });
            if (attacker.asWrapper(slowking).onBattlefield || !attacker.asWrapper(charizard).onBattlefield) {
                return TestResult.failure("Slowking did not switch out.");
            }
            Weather weather = attacker.bc.globalStatusController.getWeather();
            // Sun must be up with exactly 4 turns remaining. Any other weather, or sun with a
            // different count, falls through to the failure.
            if (weather instanceof Sunny && ((Sunny) weather).getRemainingTurns() == 4) {
                return TestResult.success();
            }
            return TestResult.failure("Mega Charizard Y's Drought did not refresh Sun to replace Slowking's Snow.");
        });
    }

    /**
     * Here Pelipper's Rain Dance lands after the mega evolution, so rain is up when Charizard
     * leaves. Charizard is then switched back in by hand, with no move, and sun must come back.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNewAbilityTriggersOnHardSwitchAfterSwitchingOut(BattleTestHelper helper) {
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .heldItem(PixelmonItems.charizardite_y)
                .ability(AbilityRegistry.SOLAR_POWER)
                .moves(AttackRegistry.U_TURN).build();
        Pokemon slowking = helper.createDefaultPokemon(PixelmonSpecies.SLOWKING)
                .moves(AttackRegistry.CHILLY_RECEPTION).build();
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{charizard, slowking});

        Pokemon pelipper = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                .ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.RAIN_DANCE, AttackRegistry.ROOST).build();

        TestParticipant defender = helper.createParticipant(new Pokemon[]{pelipper});

        return helper.setupSingleBattleBuilder(attacker, defender).forceChance().noCrits().start().thenApply(controller -> {

            // Set up Mega Charizard Y with SlowKing in reserve
            controller.takeFullTurn(() -> {
                attacker.attackTarget(charizard, 1, pelipper);
                defender.attackAutoTarget(1);
                attacker.evolve();
                attacker.switchPokemon(charizard, slowking);
            });
            if (!attacker.asWrapper(charizard).isMega || !attacker.asWrapper(charizard).getForm().isForm("megay")) {
                return TestResult.failure("Charizard did not mega evolve into Mega Charizard Y.");
            }
            // After the first turn the weather must be rain rather than sun, which shows Rain
            // Dance acted after the evolution. The hard switch that follows depends on rain being
            // up.
            if (!(attacker.bc.globalStatusController.getWeather() instanceof Rainy)) {
                return TestResult.failure("Mega Charizard Y's Drought should not block Pelipper's RainDance");
            }
            if (!attacker.asWrapper(slowking).onBattlefield || attacker.asWrapper(charizard).onBattlefield) {
                return TestResult.failure("Charizard did not switch out.");
            }

            // Hard switch Charizard back in while the Rain is up
            controller.takeFullTurn(() -> {
                // This is a plain switch with no attacker move, so only Charizard's entry can set
                // the sun.
                attacker.switchPokemon(slowking, charizard);
                defender.attackAutoTarget(2);
            });
            Weather weather = attacker.bc.globalStatusController.getWeather();
            // The test requires the same count of exactly 4 remaining turns as the U-turn test.
            if (weather instanceof Sunny && ((Sunny) weather).getRemainingTurns() == 4) {
                return TestResult.success();
            }
            return TestResult.failure("Mega Charizard Y's Drought did not refresh Sun to replace Pelipper's Rain.");
        });
    }

    /**
     * Shedinja comes in through U-turn and faints in Tyranitar's sandstorm. Charizard must bring
     * sun when it replaces the fainted Shedinja.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNewAbilityTriggersOnReplacingFaintedPokemon(BattleTestHelper helper) {
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .heldItem(PixelmonItems.charizardite_y)
                .ability(AbilityRegistry.SOLAR_POWER)
                .moves(AttackRegistry.U_TURN).build();
        // Shedinja is never given an action in the script. It serves only as the U-turn target
        // that later faints.
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.PROTECT).build();
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{charizard, shedinja});

        Pokemon tyranitar = helper.createDefaultPokemon(PixelmonSpecies.TYRANITAR)
                .ability(AbilityRegistry.SAND_STREAM).moves(AttackRegistry.SANDSTORM).build();

        TestParticipant defender = helper.createParticipant(new Pokemon[]{tyranitar});

        return helper.setupSingleBattleBuilder(attacker, defender).forceChance().noCrits().start().thenApply(controller -> {

            // Set up Mega Charizard Y, then bring it back in after Shedinja faints
            controller.takeFullTurn(() -> {
                // Both switches are queued in one turn. The first answers U-turn, and the second
                // replaces Shedinja after it faints, so Charizard returns within the same turn.
                attacker.attackTarget(charizard, 1, tyranitar);
                defender.attackAutoTarget(1);
                attacker.evolve();
                attacker.switchPokemon(charizard, shedinja);
                attacker.switchPokemon(shedinja, charizard);
            });
            if (!attacker.asWrapper(charizard).isMega || !attacker.asWrapper(charizard).getForm().isForm("megay")) {
                return TestResult.failure("Charizard did not mega evolve into Mega Charizard Y.");
            }
            // If Shedinja is still standing, the second switch was not a replacement for a fainted
            // Pokémon, so the test stops here.
            if (!attacker.asWrapper(shedinja).isFainted()) {
                return TestResult.failure("Shedinja did not faint from Tyranitar's Sandstorm.");
            }
            Weather weather = attacker.bc.globalStatusController.getWeather();
            // Unlike the two switch-in tests, this one requires exactly 5 remaining turns of sun.
            if (weather instanceof Sunny && ((Sunny) weather).getRemainingTurns() == 5) {
                return TestResult.success();
            }
            return TestResult.failure("Mega Charizard Y's Drought did not trigger Sun to replace Tyranitar's Sandstorm");
        });
    }

}
