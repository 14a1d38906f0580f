/*
 * Battle tests for the Desolate Land ability. Each test builds its own Pokemon and participants
 * through BattleTestHelper, starts a single battle and returns a CompletableFuture. That future
 * runs the checks once the battle controller is ready, driving whole turns and then reading the
 * weather, health, forms or stat stages to produce a TestResult. No state is shared between tests.
 * Inside each callback the checks run in order and return at the first one that fails, so a later
 * check only runs when every earlier one has passed.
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
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class DesolateLandTests {

    //- When the user enters battle, the weather gets replaced with extreme harsh sunlight.
    @BattleTest
    public static CompletableFuture<TestResult> testDesolateLandWeatherActivesOnSwitchIn(BattleTestHelper helper) {
        // Only the switch-in matters here, so no turn is taken and the weather is read as soon as
        // the battle has been created.
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build());
        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ABRA)
                .ability(AbilityRegistry.MAGIC_GUARD).moves(AttackRegistry.TELEPORT).build());

        return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
            Weather weather = controller.globalStatusController.getWeather();
            // Both parts are needed: the weather must be a Sunny instance and its extreme flag
            // must be set. Ordinary sun with extreme false would fall through to the failure.
            if (weather instanceof Sunny sunny && sunny.extreme) {
                return TestResult.success();
            }
            return TestResult.failure("Desolate Land should activate on switch in");
        });
    }

    // - Fire-type attacks have their power boosted.
    @BattleTest
    public static CompletableFuture<TestResult> testDesolteLandIncreasesDamageOfFireAttacks(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NINETALES)
                .ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.INCINERATE).build());
        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CRYOGONAL)
                .ability(AbilityRegistry.BATTLE_ARMOUR).moves(AttackRegistry.SPLASH).build());

        // forceChance() is applied to the builder before start(), so the chance-based parts of the
        // turn are forced and the exact damage comparison below is repeatable. Battle Armour on
        // Cryogonal also rules out critical hits changing the number.
        return helper.setupSingleBattleBuilder(attacker, defense).forceChance().start().thenApply(controller -> {
            attacker.attackAutoTarget(1);
            defense.attackAutoTarget(1);
            controller.takeFullTurn();
            // 153 is the exact damage Incinerate must deal under this fixed setup. Changing the
            // species, move, ability or chance settings changes the value this line needs.
            if(attacker.asWrapper().lastAttack.moveResult.getDamage() != 153){
                return TestResult.failure("Desolate Land should increase the damage of Fire-type attacks expected 153 but instead got: " + attacker.asWrapper().lastAttack.moveResult.getDamage());
            }
            //Check that the move power matches the modified power
            int modifiedFirePower = AttackRegistry.INCINERATE.getValueUnsafe().ofMutable().modifyMoveStats(
                    attacker.asWrapper(),
                    defense.asWrapper(),
                    attacker.asWrapper().getBattleAbility(),
                    defense.asWrapper().getBattleAbility(),
                    AttackRegistry.INCINERATE.getValueUnsafe().getBasePower())[0];
            // After the turn, the power stored on the moveset's first move (Incinerate) must equal
            // the power returned by modifyMoveStats. Index 0 of its result is the recomputed
            // power, worked out from the base power with both battle abilities passed in. A
            // mismatch means the boosted power was not written back to the move.
            if(modifiedFirePower != attacker.asWrapper().pokemon.getMoveset().get(0).movePower){
                return TestResult.failure("Desolate Land should increase the damage of Fire-type attacks power: " + modifiedFirePower + " expected power: " + attacker.asWrapper().pokemon.getMoveset().get(0).movePower);
            }
            return TestResult.success();
        });
    }

    //- Water-type attacks fail.
    @BattleTest
    public static CompletableFuture<TestResult> shouldCauseWaterTypeAttacksToFail(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build());
        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BLASTOISE)
                .ability(AbilityRegistry.TORRENT).moves(AttackRegistry.SURF).build());

        return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
            // Groudon uses Helping Hand on itself, which deals no damage, so any health Groudon
            // loses this turn can only come from Blastoise's Surf.
            attacker.attackSelf(1);
            defense.attackAutoTarget(1);
            controller.takeFullTurn();
            // Full health after the turn is the only sign checked that Surf failed under the
            // extreme sun.
            if(!attacker.asWrapper().hasFullHealth()){
                return TestResult.failure("Desolate Land should cause Water-type attacks to fail");
            }
            return TestResult.success();
        });
    }

    // - Water-type status moves fail (Soak).
    @BattleTest
    public static CompletableFuture<TestResult> shouldCauseWaterTypeStatusMovesToFail(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build());
        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BLASTOISE)
                .ability(AbilityRegistry.TORRENT).moves(AttackRegistry.SOAK).build());

        return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
            // Same setup as the Surf test, but the Blastoise carries Soak, and the same
            // full-health check on Groudon decides the result.
            attacker.attackSelf(1);
            defense.attackAutoTarget(1);
            controller.takeFullTurn();
            if(!attacker.asWrapper().hasFullHealth()){
                return TestResult.failure("Desolate Land should cause Water-type status moves to fail");
            }
            return TestResult.success();
        });
    }

    // - Treated as the sunny day weather for any form's move or ability.
    @BattleTest
    public static CompletableFuture<TestResult> testTreatedAsSunnyDayForAnyFormsMoveOrAbility(BattleTestHelper helper) {
        // Groudon carries Solar Beam as its second move, so later turns can pick it with number 2
        // while number 1 stays Helping Hand.
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND,AttackRegistry.SOLAR_BEAM).build());
        Pokemon castForm = helper.createDefaultPokemon(PixelmonSpecies.CASTFORM)
                .ability(AbilityRegistry.FORECAST).moves(AttackRegistry.WEATHER_BALL).build();
        Pokemon cherrim = helper.createDefaultPokemon(PixelmonSpecies.CHERRIM)
                .ability(AbilityRegistry.FLOWER_GIFT).moves(AttackRegistry.GROWTH).build();
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .ability(AbilityRegistry.SOLAR_POWER).moves(AttackRegistry.ROOST).build();
        Pokemon venusaur = helper.createDefaultPokemon(PixelmonSpecies.VENUSAUR)
                .ability(AbilityRegistry.CHLOROPHYLL).moves(AttackRegistry.GROWTH).build();
        Pokemon toxicroak = helper.createDefaultPokemon(PixelmonSpecies.TOXICROAK)
                .ability(AbilityRegistry.DRY_SKIN).moves(AttackRegistry.BULK_UP).build();
        // Party order sets the lead: Castform enters first, and the later turns switch in Cherrim,
        // Charizard, Venusaur and Toxicroak one at a time. Each switch names the Pokemon currently
        // on the field.
        TestParticipant defense = helper.createParticipant(castForm,cherrim,charizard,venusaur,toxicroak);

        return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
            attacker.attackSelf(1);
            defense.attackAutoTarget(1);
            controller.takeFullTurn();
            // Forecast has to have changed the active Castform to its "sun" form by the end of the
            // first turn.
            if(!defense.asWrapper().pokemon.getForm().is("sun")){
                return TestResult.failure("Desolate Land should treat the weather as Sunny Day for any form's move or ability");
            }
            // In this form of takeFullTurn, both sides' choices for the turn are made inside the
            // lambda: Groudon uses Helping Hand on itself while Castform is swapped for Cherrim.
            controller.takeFullTurn(() -> {
                attacker.attackSelf(1);
                defense.switchPokemon(castForm, cherrim);
            });
            // The cherrim Pokemon object itself is checked, so its form must have become
            // "sunshine" after Flower Gift reacted on entry.
            if(!cherrim.getForm().is("sunshine")){
                return TestResult.failure("Desolate Land should treat the weather as Sunny Day for any form's move or ability");
            }
            controller.takeFullTurn(() -> {
                attacker.attackSelf(1);
                // Charizard enters while Groudon only uses Helping Hand, so any health Charizard
                // has lost after the turn points to Solar Power's end-of-turn cost in the sun.
                defense.switchPokemon(cherrim, charizard);
            });
            if(defense.asWrapper().hasFullHealth()){
                return TestResult.failure("Desolate Land should treat the weather as Sunny Day and so Charizard should be hurt by Solar Power");
            }
            // Venusaur's speed stage is read before it comes in, so the comparison after the
            // switch can see what Chlorophyll changed.
            int speed = defense.asWrapper(venusaur).getBattleStats().getStage(BattleStatsType.SPEED);
            controller.takeFullTurn(() -> {
                // Number 2 selects Solar Beam, aimed at whichever Pokemon is on the field, so it
                // hits Venusaur as it switches in. Damage landing within this same turn shows that
                // the charge-up turn was skipped.
                attacker.attackAutoTarget(2);
                defense.switchPokemon(charizard, venusaur);
            });
            // The stage after the turn must be exactly twice the value read before Venusaur
            // entered.
            if(2 * speed != defense.asWrapper(venusaur).getBattleStats().getStage(BattleStatsType.SPEED)){
                return TestResult.failure("Desolate Land should treat the weather as Sunny Day and so Chlorophyll should be activated");
            }
            // Venusaur losing health here can only come from Groudon's Solar Beam, because the
            // switch-in itself does not hurt it.
            if(defense.asWrapper(venusaur).hasFullHealth()){
                return TestResult.failure("Desolate Land should treat the weather as Sunny Day and so Slower Power's charge up turn should be skipped");
            }
            controller.takeFullTurn(() -> {
                // Solar Beam is used again while Toxicroak comes in, and the test then needs
                // Toxicroak to have lost health by the end of the turn.
                attacker.attackAutoTarget(2);
                defense.switchPokemon(venusaur, toxicroak);
            });
            if(defense.asWrapper(toxicroak).hasFullHealth()){
                return TestResult.failure("Desolate Land should treat the weather as Sunny Day and so Dry Skin should be activated");
            }
            return TestResult.success();
        });
    }

    //- Harsh sunlight does not stack with itself; if the user is switched out but another Pokemon with Desolate Land remains, then the weather persists.

    //- The weather that this ability creates fades when the user leaves battle.
    @BattleTest
    public static CompletableFuture<TestResult> testDesolateLandWeatherFadesWhenSwitchedOut(BattleTestHelper helper) {
        // Ho-Oh sits on the bench so Groudon has something to switch to; both Pressure users only
        // use Roost, so no move changes the weather.
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build();
        Pokemon hooh = helper.createDefaultPokemon(PixelmonSpecies.HOOH)
                .ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ROOST).build();
        TestParticipant attacker = helper.createParticipant(groudon,hooh);
        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LUGIA)
                .ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ROOST).build());

        return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
            // Lugia Roosts while Groudon is switched for Ho-Oh, which leaves no Desolate Land user
            // on the field once the turn ends.
            controller.takeFullTurn(() -> {
                defense.attackSelf(1);
                attacker.switchPokemon(groudon, hooh);
            });

            // Any kind of Sunny fails this check, whether extreme or not, so the sun must be fully
            // gone rather than merely weakened.
            if (controller.globalStatusController.getWeather() instanceof Sunny) {
                return TestResult.failure("Desolate Land should fade when switched out");
            }
            return TestResult.success();
        });
    }

    /**
     * Covers the rule that the weather persists while another Desolate Land user remains: the
     * defending side has its own Desolate Land Groudon, which stays in while the attacker's
     * Groudon leaves.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDesolateLandWeatherNotFadeWhenSwitchedOutButOtherActive(BattleTestHelper helper) {
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build();
        Pokemon hooh = helper.createDefaultPokemon(PixelmonSpecies.HOOH)
                .ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ROOST).build();
        TestParticipant attacker = helper.createParticipant(groudon,hooh);
        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.BULK_UP).build());

        return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
            controller.takeFullTurn(() -> {
                defense.attackSelf(1);
                attacker.switchPokemon(groudon, hooh);
            });

            // Unlike the fade tests, this check passes only if the extreme sun is still in place
            // after the switch.
            Weather weather = controller.globalStatusController.getWeather();
            if (weather instanceof Sunny sunny && sunny.extreme) {
                return TestResult.success();
            }
            return TestResult.failure("Desolate Land should not fade when switched out but other active");
        });
    }

    //- If Desolate Land is suppressed or replaced by another effect, the weather fades unless another Desolate Land user is active.
    @BattleTest
    public static CompletableFuture<TestResult> testDesolateLandWeatherFadesAfterSupressed(BattleTestHelper helper) {
        // Groudon is the only Pokemon on its side, so it cannot switch out, and the ability can
        // only be lost through Gastro Acid.
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build();
        TestParticipant attacker = helper.createParticipant(groudon);

        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LUGIA)
                .ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.GASTRO_ACID).build());

        return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Lugia aims Gastro Acid at Groudon, while Groudon's own move goes to itself and
                // leaves the weather untouched.
                defense.attackAutoTarget(1);
                attacker.attackSelf(1);
            });

            if (controller.globalStatusController.getWeather() instanceof Sunny) {
                return TestResult.failure("Desolate Land should fade after supressed");
            }
            return TestResult.success();
        });
    }

    /**
     * Same Gastro Acid turn as the previous test, except the Gastro Acid user is itself a Desolate
     * Land Groudon. Its ability keeps the extreme sun alive after the target's ability is
     * suppressed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDesolateLandWeatherNotFadeAfterSupressedAndOtherStillActive(BattleTestHelper helper) {
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build();
        TestParticipant attacker = helper.createParticipant(groudon);

        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.GASTRO_ACID).build());

        return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
            controller.takeFullTurn(() -> {
                defense.attackAutoTarget(1);
                attacker.attackSelf(1);
            });

            Weather weather = controller.globalStatusController.getWeather();
            if (weather instanceof Sunny sunny && sunny.extreme) {
                return TestResult.success();
            }
            return TestResult.failure("Desolate Land should not fade after supressed but other still active");
        });
    }

    /**
     * Covers the replaced-ability case: Entrainment gives the target the user's own ability, so
     * Groudon's Desolate Land is swapped for Lugia's Pressure.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDesolateLandWeatherFadesAfterAbilityChange(BattleTestHelper helper) {
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build();
        TestParticipant attacker = helper.createParticipant(groudon);

        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LUGIA)
                .ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ENTRAINMENT).build());

        return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
            controller.takeFullTurn(() -> {
                defense.attackAutoTarget(1);
                attacker.attackSelf(1);
            });

            // Once Groudon no longer has Desolate Land and no other user of it is active, no Sunny
            // weather of any kind may remain.
            if (controller.globalStatusController.getWeather() instanceof Sunny) {
                return TestResult.failure("Desolate Land should fade after ability change");
            }
            return TestResult.success();
        });
    }

    //- If the user is forced out of battle, e.g. by Roar, the weather fades as if the user had left battle.
    @BattleTest
    public static CompletableFuture<TestResult> testDesolateLandWeatherFadesAfterRoar(BattleTestHelper helper) {
        // This Groudon gets no ability from the builder, only the red_orb held item, so the sun
        // this test expects to fade has to come from that setup. Wynaut is the only bench Pokemon,
        // so Roar can only bring it in.
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .heldItem(PixelmonItems.red_orb).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant attacker = helper.createParticipant(groudon,wynaut);

        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.ROAR).build());

        return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
            // The defending Wynaut uses Roar on Groudon, and Groudon's Sleep Talk is aimed at
            // itself, so being forced out is the only way Groudon leaves the field.
            controller.takeFullTurn(() -> {
                defense.attackAutoTarget(1);
                attacker.attackSelf(1);
            });

            if (controller.globalStatusController.getWeather() instanceof Sunny) {
                return TestResult.failure("Desolate Land should fade after Roar");
            }
            return TestResult.success();
        });
    }

    //- Water-type Natural Gift fails
    @BattleTest
    public static CompletableFuture<TestResult> testDesolateLandWeatherCauseWaterTypeNaturalGiftFailure(BattleTestHelper helper) {
        // Built like the Roar test, with Groudon relying on red_orb, but alone in its party so
        // that it stays on the field for the whole turn.
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .heldItem(PixelmonItems.red_orb).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant attacker = helper.createParticipant(groudon);

        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.NATURAL_GIFT).build());

        return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
            controller.takeFullTurn(() -> {
                defense.attackAutoTarget(1);
                attacker.attackSelf(1);
            });

            // Groudon's Sleep Talk is aimed at itself, so it keeps full health only if the
            // defender's Natural Gift dealt it nothing.
            if (!attacker.asWrapper().hasFullHealth()) {
                return TestResult.failure("Desolate Land should cause Water-type Natural Gift to fail");
            }
            return TestResult.success();
        });
    }

}
