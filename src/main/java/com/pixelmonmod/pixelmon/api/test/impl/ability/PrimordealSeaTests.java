/*
 * Battle tests for the Primordial Sea ability, held as static methods marked with BattleTest, each
 * taking a BattleTestHelper. Every test builds its own Pokemon and TestParticipant teams, starts a
 * single battle through the same builder chain, and then, in the thenApply stage, plays turns with
 * takeFullTurn. After the turns it reads the global weather, or a Pokemon's health, form, stats or
 * status. The future each method returns completes with that TestResult. Tests with several checks
 * return the first failure they meet, so the turns after it are never played.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Weather;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class PrimordealSeaTests {
    @BattleTest
    public static CompletableFuture<TestResult> testChangesWeatherOnSwitchIn(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ABRA).ability(AbilityRegistry.MAGIC_GUARD).moves(AttackRegistry.TELEPORT).build()
        );

        // All tests in this class use this same builder chain, so the chain itself is not what
        // separates their outcomes.
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    Weather weather = controller.globalStatusController.getWeather();

                    // Both parts must hold: ordinary rain without the extreme flag fails this
                    // test. The cast is reached only after instanceof succeeds, because &&
                    // short-circuits.
                    if (weather instanceof Rainy && ((Rainy)weather).extreme) {
                        return TestResult.success();
                    }

                    return TestResult.failure("Weather was not changed by Primordial Sea");
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testIncreasesPowersOfWaterTypes(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.WATER_PLEDGE).build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLASTOISE).ability(AbilityRegistry.TORRENT).moves(AttackRegistry.SPLASH).build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Kyogre's action is aimed at the opponent and Blastoise's at itself, so
                    // Blastoise's health deficit is what the check reads.
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(1);
                        teamB.attackSelf(1);
                    });

                    // The match is exact: a deficit of 104 or 106, or 0 from a miss, fails the
                    // same as no boost.
                    if (teamB.asWrapper().getHealthDeficit() == 105) {
                        return TestResult.success();
                    }

                    return TestResult.failure("Water type attack damage was not boosted by Primordial Sea expected 105 but got " + teamB.asWrapper().getHealthDeficit());
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCausesFireAttacksToFail(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).ability(AbilityRegistry.BLAZE).moves(AttackRegistry.FLAMETHROWER).build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Kyogre acts on itself, so only Charizard's move can lower Kyogre's health in
                    // this turn.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    // Flamethrower is aimed at Kyogre, so the check reads Kyogre's health. It
                    // is full only if the Fire attack did not land.
                    if (teamA.asWrapper().hasFullHealth()) {
                        return TestResult.success();
                    }

                    return TestResult.failure("Fire type attack was not blocked by Primordial Sea");
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotCausesFireStatusAttacksToFail(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.WILL_O_WISP).build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Will-O-Wisp is aimed at Kyogre, so the burn, if applied, is on teamA's
                    // active Pokemon.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    // Any Burn status object passes; its duration or other details are not
                    // checked.
                    if (teamA.asWrapper().getStatus(StatusType.Burn) != null) {
                        return TestResult.success();
                    }

                    return TestResult.failure("Fire type status attack was blocked by Primordial Sea");
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotAllowWeatherChange(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build()
        );
        Pokemon abra = helper.createDefaultPokemon(PixelmonSpecies.ABRA).ability(AbilityRegistry.MAGIC_GUARD).moves(AttackRegistry.TELEPORT).build();
        Pokemon kyogre = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.RAIN_DANCE).build();
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DROUGHT).moves(AttackRegistry.SUNNY_DAY).build();
        Pokemon tyranitar = helper.createDefaultPokemon(PixelmonSpecies.TYRANITAR).ability(AbilityRegistry.SAND_STREAM).moves(AttackRegistry.SANDSTORM).build();
        Pokemon abomasnow = helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW).ability(AbilityRegistry.SNOW_WARNING).moves(AttackRegistry.HAIL).build();

        // The array repeats the participant's order, so the loop can name the outgoing and
        // incoming Pokemon by index.
        Pokemon[] teamBPokes = {abra, kyogre, groudon, tyranitar, abomasnow};
        TestParticipant teamB = helper.createParticipant(
                abra, kyogre, groudon, tyranitar, abomasnow
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // i runs from 1 to 4, so the switches are Abra to Kyogre, Kyogre to Groudon,
                    // Groudon to Tyranitar and Tyranitar to Abomasnow. Abra, at index 0, is never
                    // switched in again.
                    for (int i = 1; i < 5; i++) {
                        // The lambda can only capture an effectively final local, and i changes
                        // each pass, so its value is copied first.
                        int finalI = i;
                        controller.takeFullTurn(() -> {
                            teamA.attackSelf(1);
                            // The switch turn lets the incoming Pokemon's weather ability try to
                            // replace the rain.
                            teamB.<TestParticipant>switchPokemon(teamBPokes[finalI - 1], teamBPokes[finalI]);
                        });

                        Weather weather = controller.globalStatusController.getWeather();

                        if (!(weather instanceof Rainy && ((Rainy)weather).extreme)) {
                            return TestResult.failure("Weather was changed despite Primordial Sea being active");
                        }

                        // The second turn lets the same Pokemon use its weather move, a separate
                        // way of changing the weather.
                        controller.takeFullTurn(() -> {
                            teamA.attackSelf(1);
                            teamB.attackAutoTarget(1);
                        });

                        weather = controller.globalStatusController.getWeather();

                        // Checking after each turn reports the failure on the first turn that
                        // breaks the rain, and skips the later Pokemon.
                        if (!(weather instanceof Rainy && ((Rainy)weather).extreme)) {
                            return TestResult.failure("Weather was changed despite Primordial Sea being active");
                        }
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testTreatedAsRainDanceForAnyMoveOrFormThatRequiresIt(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.SONIC_BOOM).build()
        );

        Pokemon castform = helper.createDefaultPokemon(PixelmonSpecies.CASTFORM).ability(AbilityRegistry.FORECAST).moves(AttackRegistry.WEATHER_BALL).build();
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).ability(AbilityRegistry.SWIFT_SWIM).moves(AttackRegistry.FOCUS_ENERGY).build();
        Pokemon ludicolo = helper.createDefaultPokemon(PixelmonSpecies.LUDICOLO).ability(AbilityRegistry.RAIN_DISH).moves(AttackRegistry.WATER_SPORT).build();
        Pokemon toxicroak = helper.createDefaultPokemon(PixelmonSpecies.TOXICROAK).ability(AbilityRegistry.DRY_SKIN).moves(AttackRegistry.BULK_UP).build();
        Pokemon manaphy = helper.createDefaultPokemon(PixelmonSpecies.MANAPHY).ability(AbilityRegistry.HYDRATION).heldItem(PixelmonItems.lagging_tail).moves(AttackRegistry.REST).build();

        TestParticipant teamB = helper.createParticipant(
                castform, kingdra, ludicolo, toxicroak, manaphy
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Castform acts first, while it leads teamB, so the form check applies to it.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    // The form must answer to the name "rain"; any other form fails and ends the
                    // test before Kingdra is sent in.
                    if (!teamB.asWrapper().getForm().is("rain")) {
                        return TestResult.failure("Castform did not change to its Rainy form");
                    }

                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        // Kyogre's action targets itself, so Kingdra enters without taking damage.
                        teamB.<TestParticipant>switchPokemon(castform, kingdra);
                    });

                    // The battle speed must be exactly twice the stored speed: for a stored Speed
                    // of 100 the check expects 200. Any other multiplier fails.
                    if (teamB.asWrapper(kingdra).getBattleStats().getStatFromEnum(BattleStatsType.SPEED) != kingdra.getStats().get(BattleStatsType.SPEED) * 2) {
                        return TestResult.failure("Kingdra's speed was not doubled by Swift Swim expected " + kingdra.getStats().get(BattleStatsType.SPEED) * 2 + " but got " + teamB.asWrapper(kingdra).getBattleStats().getStatFromEnum(BattleStatsType.SPEED));
                    }

                    controller.takeFullTurn(() -> {
                        // Kyogre's attack aims at the opponent while Ludicolo is switched in, so
                        // the hit lands on Ludicolo.
                        teamA.attackOpponent(1);
                        teamB.<TestParticipant>switchPokemon(kingdra, ludicolo);
                    });

                    // Only a deficit of exactly 20 fails. Any other value, 0 included, passes, so
                    // the check reads a deficit of 20 as a sign that no healing followed the hit.
                    if (teamB.asWrapper().getHealthDeficit() == 20) {
                        return TestResult.failure("Ludicolo's health was not restored by Rain Dish");
                    }

                    controller.takeFullTurn(() -> {
                        // The same pattern repeats for Toxicroak: it switches in, Kyogre's attack
                        // is aimed at it, and a deficit of exactly 20 is treated as no healing.
                        teamA.attackOpponent(1);
                        teamB.<TestParticipant>switchPokemon(ludicolo, toxicroak);
                    });

                    if (teamB.asWrapper().getHealthDeficit() == 20) {
                        return TestResult.failure("Toxicroak's health was not restored by Dry Skin");
                    }

                    // Manaphy is switched in on this turn. Its own move is used only on the next
                    // turn, so the status it gives itself appears there.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.<TestParticipant>switchPokemon(toxicroak, manaphy);
                    });

                    // Manaphy's Rest targets itself, and Hydration must remove the resulting sleep
                    // by the time this turn finishes.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackSelf(1);
                    });

                    // Passes only if Manaphy is no longer asleep.
                    if (teamB.asWrapper().getStatus(StatusType.Sleep) != null) {
                        return TestResult.failure("Manaphy did not cure its status with Hydration");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCausesFadeWhenSwitched(BattleTestHelper helper) {
        Pokemon kygore = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build();
        Pokemon hooh = helper.createDefaultPokemon(PixelmonSpecies.HOOH).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ROOST).build();
        TestParticipant teamA = helper.createParticipant(
                kygore, hooh
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUGIA).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ROOST).build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Lugia's action targets itself, so the switch is the only thing in this turn
                    // that could end the rain.
                    controller.takeFullTurn(() -> {
                        teamA.<TestParticipant>switchPokemon(kygore, hooh);
                        teamB.attackSelf(1);
                    });

                    Weather weather = controller.globalStatusController.getWeather();

                    // Only extreme rain counts as a failure here. Ordinary rain or any other
                    // weather left after the switch passes.
                    if (weather instanceof Rainy && ((Rainy)weather).extreme) {
                        return TestResult.failure("Weather was not removed when Primordial Sea faded");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCausesNoFadeWhenSwitchedAndOneStillActive(BattleTestHelper helper) {
        Pokemon kygore = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build();
        Pokemon hooh = helper.createDefaultPokemon(PixelmonSpecies.HOOH).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ROOST).build();
        TestParticipant teamA = helper.createParticipant(
                kygore, hooh
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.BULK_UP).build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Same turn as the fade test, but teamB's Kyogre stays in and acts on itself.
                    controller.takeFullTurn(() -> {
                        teamA.<TestParticipant>switchPokemon(kygore, hooh);
                        teamB.attackSelf(1);
                    });

                    Weather weather = controller.globalStatusController.getWeather();

                    // Extreme rain must still be present. Any other weather, ordinary rain
                    // included, fails.
                    if (weather instanceof Rainy && ((Rainy)weather).extreme) {
                        return TestResult.success();
                    }

                    return TestResult.failure("Weather removed when Kyogre switched but another Kyogre was still active");
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCausesFadeWhenSuppressedByGastricAcid(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUGIA).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.GASTRO_ACID).build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Kyogre acts on itself, so only Lugia's move affects it this turn.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    Weather weather = controller.globalStatusController.getWeather();

                    if (weather instanceof Rainy && ((Rainy)weather).extreme) {
                        return TestResult.failure("Weather was not removed when Primordial Sea was suppressed by Gastro Acid");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCausesNoFadeWhenSuppressedByGastricAcidButAnotherActive(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUGIA).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.GASTRO_ACID).build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // After this turn Kyogre's ability is suppressed, but Lugia's is not, and the
                    // extreme rain is expected to hold.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    Weather weather = controller.globalStatusController.getWeather();

                    if (weather instanceof Rainy && ((Rainy)weather).extreme) {
                        return TestResult.success();
                    }

                    return TestResult.failure("Weather was removed when Primordial Sea was suppressed by Gastro Acid but another Kyogre was still active");
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCausedFadeWhenAbilityChanged(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUGIA).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ENTRAINMENT).build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The turn order repeats the Gastro Acid tests, so the only difference from
                    // them is which move takes the ability away.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    Weather weather = controller.globalStatusController.getWeather();

                    // As in the other fade tests, only extreme rain fails. Any other weather left
                    // after Entrainment passes.
                    if (weather instanceof Rainy && ((Rainy)weather).extreme) {
                        return TestResult.failure("Weather was not removed when Primordial Sea was removed by Entrainment");
                    }

                    return TestResult.success();
                });
    }
}
