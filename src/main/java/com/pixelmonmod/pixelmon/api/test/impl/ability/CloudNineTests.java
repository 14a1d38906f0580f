/*
 * Battle tests for the Cloud Nine ability. Each static method builds two participants through the
 * helper, starts a single battle with forceChance(), queues one move per side, runs one full turn
 * (two in the Snow test), and turns what it finds into a TestResult. It inspects the controller's
 * global status controller, the participants' health, or the power and accuracy returned by
 * modifyMoveStats. The tests cover three cases: the weather stays active but its effects are
 * suppressed, weather boosts to moves are cancelled, and primal weathers still block Rain Dance
 * when Cloud Nine is on the field. No state is shared between tests, and all checks run inside
 * thenApply, after the battle has started.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.MysteriousAirCurrent;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static test methods, each taking a BattleTestHelper and returning a future result;
 * nothing is stored on the class.
 */
@BattleTestClass
public class CloudNineTests {

    /**
     * Check that Cloud Nine prevents both weather effects and Cherrim from changing form.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCloudNinePreventsWeatherEffects(BattleTestHelper helper) {
        // Golduck has Cloud Nine and sets the sun itself with Sunny Day, so the weather starts
        // while Cloud Nine is already on the field.
        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.SUNNY_DAY)
                .build());

        // Cherrim holds Lagging Tail so it acts after Sunny Day has resolved. Solar Beam would
        // fire in a single turn in real sun, but needs a charge turn when the weather counts as
        // none.
        TestParticipant cherrim = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CHERRIM)
                .ability(AbilityRegistry.FLOWER_GIFT)
                .heldItem(PixelmonItems.lagging_tail)
                .moves(AttackRegistry.SOLAR_BEAM)
                .build());
        return helper.setupSingleBattleBuilder(golduck, cherrim)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         // Move slots are 1-based, so slot 1 is each Pokémon's only move; both
                         // moves must be queued before takeFullTurn runs.
                         golduck.attackSelf(1);
                         cherrim.attackOpponent(1);
                         controller.takeFullTurn();
                         // Full health means Solar Beam did not fire this turn, so the sun did not
                         // skip its charge turn.
                         if (golduck.asWrapper().getHealthPercent() != 100) {
                             return TestResult.failure("Cloud Nine should treat the weather as none for the purposes moves");
                         }
                         // The two checks together set the rule: the raw status list still holds
                         // Sunny, while getWeather() reports null because the weather is
                         // suppressed.
                         if (!controller.globalStatusController.hasStatus(StatusType.Sunny)) {
                             return TestResult.failure("Cloud Nine should not remove the weather, just suppress the effects");
                         }
                         if (controller.globalStatusController.getWeather() != null) {
                             return TestResult.failure("Cloud Nine should treat the weather as none.");
                         }
                         // Flower Gift reads the effective weather, so Cherrim must stay in its
                         // "overcast" form rather than switch for sun.
                         if (!cherrim.asWrapper().getForm().isForm("overcast")) {
                             return TestResult.failure("Cloud Nine should treat the weather as none for the purposes of forms and abilities");
                         }
                         return TestResult.success();
                     });
    }

    /**
     * Check that Cloud Nine disables the power-boosting of Fire and Water-type moves in Sun
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineSunNegatesFireAndWaterAttacks(BattleTestHelper helper) {
        // Drought sets the sun as Groudon enters. Rest and Calm Mind only pass the turn without
        // touching the weather or the later power checks.
        TestParticipant groudon = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DROUGHT)
                .moves(AttackRegistry.REST)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.CALM_MIND)
                .build());

        return helper.setupSingleBattleBuilder(groudon, golduck)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         groudon.attackSelf(1);
                         golduck.attackSelf(1);
                         controller.takeFullTurn();

                         // Calls modifyMoveStats on a mutable copy of Fire Pledge, with Groudon as
                         // user and Golduck as target, their battle abilities, and the base power.
                         // Element [0] of the returned array is the adjusted power. The copy keeps
                         // the registry's move unchanged for the comparison on the next line.
                         int modifiedFirePower = AttackRegistry.FIRE_PLEDGE.getValueUnsafe()
                                                                           .ofMutable()
                                                                           .modifyMoveStats(groudon.asWrapper(),
                                                                                            golduck.asWrapper(),
                                                                                            groudon.asWrapper()
                                                                                                   .getBattleAbility(),
                                                                                            golduck.asWrapper()
                                                                                                   .getBattleAbility(),
                                                                                            AttackRegistry.FIRE_PLEDGE.getValueUnsafe()
                                                                                                                      .getBasePower())[0];
                         // Any weather multiplier would make these differ: for example, a 1.5x
                         // boost on a base of 80 gives 120 and fails the test.
                         if (modifiedFirePower != AttackRegistry.FIRE_PLEDGE.getValueUnsafe().getBasePower()) {
                             return TestResult.failure("Cloud Nine should negate the effects of Sun on Fire-type attacks");
                         }

                         // The roles are swapped here, so the Cloud Nine holder is the attacker.
                         // Suppression has to work whichever side holds the ability.
                         int modifiedWaterPower = AttackRegistry.WATER_PLEDGE.getValueUnsafe()
                                                                             .ofMutable()
                                                                             .modifyMoveStats(golduck.asWrapper(),
                                                                                              groudon.asWrapper(),
                                                                                              golduck.asWrapper()
                                                                                                     .getBattleAbility(),
                                                                                              groudon.asWrapper()
                                                                                                     .getBattleAbility(),
                                                                                              AttackRegistry.WATER_PLEDGE.getValueUnsafe()
                                                                                                                         .getBasePower())[0];
                         if (modifiedWaterPower != AttackRegistry.WATER_PLEDGE.getValueUnsafe().getBasePower()) {
                             return TestResult.failure("Cloud Nine should negate the effects of Sun on Water-type attacks");
                         }
                         return TestResult.success();
                     });
    }

    /**
     * Check that Cloud Nine disables the power-boosting of Fire and Water-type moves and the auto-hit of Thunder in Rain
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineRainNegatesFireAndWaterAttacks(BattleTestHelper helper) {
        // Drizzle sets rain as Kyogre enters. The rest of this test mirrors the sun test, adding a
        // check on Thunder's accuracy.
        TestParticipant kyogre = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE)
                .ability(AbilityRegistry.DRIZZLE)
                .moves(AttackRegistry.REST)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.CALM_MIND)
                .build());

        return helper.setupSingleBattleBuilder(kyogre, golduck)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         kyogre.attackSelf(1);
                         golduck.attackSelf(1);
                         controller.takeFullTurn();

                         // Same direct modifyMoveStats call as in the sun test. In rain, a working
                         // Cloud Nine leaves Fire Pledge's power at its base value instead of
                         // weakening it.
                         int modifiedFirePower = AttackRegistry.FIRE_PLEDGE.getValueUnsafe()
                                                                           .ofMutable()
                                                                           .modifyMoveStats(kyogre.asWrapper(),
                                                                                            golduck.asWrapper(),
                                                                                            kyogre.asWrapper()
                                                                                                  .getBattleAbility(),
                                                                                            golduck.asWrapper()
                                                                                                   .getBattleAbility(),
                                                                                            AttackRegistry.FIRE_PLEDGE.getValueUnsafe()
                                                                                                                      .getBasePower())[0];
                         if (modifiedFirePower != AttackRegistry.FIRE_PLEDGE.getValueUnsafe().getBasePower()) {
                             return TestResult.failure("Cloud Nine should negate the effects of Rain on Fire-type attacks");
                         }

                         // Golduck is again the attacker. Rain would otherwise boost Water Pledge
                         // above its base power.
                         int modifiedWaterPower = AttackRegistry.WATER_PLEDGE.getValueUnsafe()
                                                                             .ofMutable()
                                                                             .modifyMoveStats(golduck.asWrapper(),
                                                                                              kyogre.asWrapper(),
                                                                                              golduck.asWrapper()
                                                                                                     .getBattleAbility(),
                                                                                              kyogre.asWrapper()
                                                                                                    .getBattleAbility(),
                                                                                              AttackRegistry.WATER_PLEDGE.getValueUnsafe()
                                                                                                                         .getBasePower())[0];
                         if (modifiedWaterPower != AttackRegistry.WATER_PLEDGE.getValueUnsafe().getBasePower()) {
                             return TestResult.failure("Cloud Nine should negate the effects of Rain on Water-type attacks");
                         }

                         // Element [1] of the array is read as the accuracy. The test treats a
                         // negative value as the marker for a move that always hits, which rain
                         // would grant to Thunder.
                         int modifiedThunderAccuracy = AttackRegistry.THUNDER.getValueUnsafe()
                                                                             .ofMutable()
                                                                             .modifyMoveStats(kyogre.asWrapper(),
                                                                                              golduck.asWrapper(),
                                                                                              kyogre.asWrapper()
                                                                                                    .getBattleAbility(),
                                                                                              golduck.asWrapper()
                                                                                                     .getBattleAbility(),
                                                                                              AttackRegistry.THUNDER.getValueUnsafe()
                                                                                                                    .getBasePower())[1];
                         if (modifiedThunderAccuracy < 0) {
                             return TestResult.failure("Cloud Nine should negate the auto-hit effects of Rain on Thunder");
                         }
                         return TestResult.success();
                     });
    }

    /**
     * Check that Cloud Nine disables the damage-dealing effects of Sandstorm.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineStopsSandStormDamage(BattleTestHelper helper) {
        // Sand Stream starts a sandstorm as Tyranitar enters. Dragon Dance and Calm Mind deal no
        // damage, so any health Golduck loses could only come from the weather.
        TestParticipant tyranitar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TYRANITAR)
                .ability(AbilityRegistry.SAND_STREAM)
                .moves(AttackRegistry.DRAGON_DANCE)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.CALM_MIND)
                .build());

        return helper.setupSingleBattleBuilder(tyranitar, golduck)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         tyranitar.attackSelf(1);
                         golduck.attackSelf(1);
                         controller.takeFullTurn();

                         // The sandstorm must still be listed as active. Only its effects are
                         // meant to be suppressed.
                         if (!controller.globalStatusController.hasStatus(StatusType.Sandstorm)) {
                             return TestResult.failure("Cloud Nine should not block adding the weather, just suppress the effects");
                         }
                         // Golduck is a Water type and not immune to sand, so any end-of-turn
                         // sandstorm damage would leave it below full health.
                         if (golduck.asWrapper().hasFullHealth()) {
                             return TestResult.success();
                         }
                         return TestResult.failure("Cloud Nine should negate the damage-dealing effects of Sandstorm");
                     });
    }

    /**
     * Check that Cloud Nine disables the SpDef-boosting effects of Sandstorm on Rock type specifically.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineStopsSandStormRockSpDefBoost(BattleTestHelper helper) {
        // Lucky Chant deals no damage, so Water Gun is the only damage Tyranitar takes. Lagging
        // Tail makes Golduck act second.
        TestParticipant tyranitar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TYRANITAR)
                .ability(AbilityRegistry.SAND_STREAM)
                .moves(AttackRegistry.LUCKY_CHANT)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .heldItem(PixelmonItems.lagging_tail)
                .moves(AttackRegistry.WATER_GUN)
                .build());

        return helper.setupSingleBattleBuilder(tyranitar, golduck)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         tyranitar.attackSelf(1);
                         golduck.attackOpponent(1);
                         controller.takeFullTurn();

                         // The expected deficit range of 84 to 102 is Water Gun's damage without
                         // Sandstorm's Special Defence boost for Rock types. If the boost applied,
                         // the deficit would fall below this range.
                         if (helper.inRange(tyranitar.asWrapper().getHealthDeficit(), 84, 102)) {
                             return TestResult.success();
                         }
                         return TestResult.failure("Cloud Nine should negate the SpDef boosting effects of Sandstorm on Rock-types");
                     });
    }

    /**
     * Check that Cloud Nine disables the damage-dealing effects of Hail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineStopsHailDamage(BattleTestHelper helper) {
        // Abomasnow has Soundproof rather than a weather-setting ability, so hail comes only from
        // the Hail move used this turn.
        TestParticipant abomasnow = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW)
                .ability(AbilityRegistry.SOUNDPROOF)
                .moves(AttackRegistry.HAIL)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.CALM_MIND)
                .build());

        return helper.setupSingleBattleBuilder(abomasnow, golduck)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         // Hail is a field move, so it is sent with attackAutoTarget instead of at
                         // a chosen side.
                         abomasnow.attackAutoTarget(1);
                         golduck.attackSelf(1);
                         controller.takeFullTurn();

                         if (!controller.globalStatusController.hasStatus(StatusType.Hail)) {
                             return TestResult.failure("Cloud Nine should not prevent weather from starting, only their effects.");
                         }
                         // Golduck is not an Ice type, so any end-of-turn hail damage would leave
                         // it below full health.
                         if (!golduck.asWrapper().hasFullHealth()) {
                             return TestResult.failure("Cloud Nine should negate the damage-dealing effects of Hail");
                         }
                         return TestResult.success();
                     });
    }

    /**
     * Check that Cloud Nine disables the Def-boosting effects of Snow on Ice-type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineStopsSnowIceTypeDefBoost(BattleTestHelper helper) {
        // Slot 1 is Snowscape, which starts the snow; slot 2 is Lucky Chant, used on the second
        // turn so Waterfall's damage stays steady.
        TestParticipant abomasnow = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW)
                .ability(AbilityRegistry.SOUNDPROOF)
                .moves(AttackRegistry.SNOWSCAPE, AttackRegistry.LUCKY_CHANT)
                .build());

        // Lagging Tail makes Golduck act after Abomasnow on both turns. Sleep Talk in slot 2 only
        // passes the first turn, because Golduck is awake.
        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.WATERFALL, AttackRegistry.SLEEP_TALK)
                .heldItem(PixelmonItems.lagging_tail)
                .build());

        return helper.setupSingleBattleBuilder(abomasnow, golduck)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         // Turn 1 only sets up the snow. The Waterfall hit comes on turn 2, once
                         // the snow is already active.
                         abomasnow.attackAutoTarget(1);
                         golduck.attackSelf(2);
                         controller.takeFullTurn();
                         abomasnow.attackSelf(2);
                         golduck.attackOpponent(1);
                         controller.takeFullTurn();

                         if (!controller.globalStatusController.hasStatus(StatusType.Snow)) {
                             return TestResult.failure("Cloud Nine should not prevent weather from starting, only their effects.");
                         }

                         // The expected deficit range of 46 to 55 is Waterfall's damage on
                         // Abomasnow without Snow's Defence boost for Ice types. A boosted Defence
                         // would give a smaller deficit.
                         if (!helper.inRange(abomasnow.asWrapper().getHealthDeficit(), 46, 55)) {
                             return TestResult.failure("Cloud Nine should negate the Def boosting effects of Snow on Ice-types.");
                         }
                         return TestResult.success();
                     });
    }

    /**
     * Check that Cloud Nine does not stop Desolate Land from negating other weather conditions.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineDoesNotStopDesolateLand(BattleTestHelper helper) {
        // The Red Orb makes Groudon change into its primal form, giving Desolate Land. Sunny Day
        // and Golduck's Rain Dance both try to replace that weather during the turn.
        TestParticipant groudon = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DROUGHT)
                .heldItem(PixelmonItems.red_orb)
                .moves(AttackRegistry.SUNNY_DAY)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.RAIN_DANCE)
                .build());

        return helper.setupSingleBattleBuilder(groudon, golduck)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         // Both weather moves target the field, so they are sent with
                         // attackAutoTarget.
                         groudon.attackAutoTarget(1);
                         golduck.attackAutoTarget(1);
                         controller.takeFullTurn();

                         // Passes only if the active weather is still the extreme version of
                         // Sunny, meaning Rain Dance failed even with Cloud Nine out.
                         if (controller.globalStatusController.getWeather() instanceof Sunny && controller.globalStatusController.getWeather().extreme) {
                             return TestResult.success();
                         }
                         return TestResult.failure("Cloud Nine should not negate Desolate Land's ability to prevent other weathers from activating");
                     });
    }

    /**
     * Check that Cloud Nine does not stop Primordial Sea from negating other weather conditions.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineDoesNotStopPrimordealSea(BattleTestHelper helper) {
        // The Blue Orb gives Kyogre its primal form with Primordial Sea. Sunny Day is used here as
        // one more attempt to override it.
        TestParticipant kyogre = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE)
                .ability(AbilityRegistry.DRIZZLE)
                .heldItem(PixelmonItems.blue_orb)
                .moves(AttackRegistry.SUNNY_DAY)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.RAIN_DANCE)
                .build());

        return helper.setupSingleBattleBuilder(kyogre, golduck)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         kyogre.attackAutoTarget(1);
                         golduck.attackAutoTarget(1);
                         controller.takeFullTurn();

                         // Passes only if the extreme Rainy weather survives both Sunny Day and
                         // Rain Dance.
                         if (controller.globalStatusController.getWeather() instanceof Rainy && controller.globalStatusController.getWeather().extreme) {
                             return TestResult.success();
                         }
                         return TestResult.failure("Cloud Nine should not negate Primordial Sea's ability to prevent other weathers from activating");
                     });
    }

    /**
     * Check that Cloud Nine does not stop Delta Stream from negating other weather conditions.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineDoesNotStopDeltaStream(BattleTestHelper helper) {
        // Delta Stream sets the MysteriousAirCurrent weather as Rayquaza enters. Sunny Day and
        // Rain Dance both try to replace it.
        TestParticipant rayquaza = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                .ability(AbilityRegistry.DELTA_STREAM)
                .moves(AttackRegistry.SUNNY_DAY)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.RAIN_DANCE)
                .build());

        return helper.setupSingleBattleBuilder(rayquaza, golduck)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         rayquaza.attackAutoTarget(1);
                         golduck.attackAutoTarget(1);
                         controller.takeFullTurn();

                         // Passes only if the extreme MysteriousAirCurrent weather is still active
                         // after both weather moves.
                         if (controller.globalStatusController.getWeather() instanceof MysteriousAirCurrent && controller.globalStatusController.getWeather().extreme) {
                             return TestResult.success();
                         }
                         return TestResult.failure("Cloud Nine should not negate Delta Stream's ability to prevent other weathers from activating");
                     });
    }
}
