/*
 * Battle tests that check an active Neutralizing Gas ability holds back other Pokémon's abilities,
 * and that those abilities return correctly once it leaves the field. Each static method builds
 * Pokémon with the helper's builder, wraps them into TestParticipant sides, and starts a single
 * battle with forced chance. In the thenApply callback it queues each side's choice, runs turns on
 * the controller, and then reads stat stages, speed, health, status or weather to return a
 * TestResult. No fields exist, so nothing is shared between tests. Inside a callback, choices for
 * a turn must be queued before that turn runs, and every check reads the state left after it.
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
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static test methods and no state, so each test stands alone and can run in any order.
 */
@BattleTestClass
public class NeutralizingGasTests {
    /**
     * Intimidate on the opposing lead would lower Weezing's Attack as the battle starts, unless
     * the gas holds it back.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNeutralizingGasStopsSwitchInAbilities(BattleTestHelper helper) {
        TestParticipant gyarados = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GYARADOS).ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.SPLASH).build());
        TestParticipant weezing = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.TOXIC_SPIKES).build());
        return helper.setupSingleBattleBuilder(gyarados, weezing)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The check runs right after start() with no turn taken, so it covers only the
                    // switch-in at battle start; any stage other than 0 means Intimidate went
                    // through.
                    if (weezing.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Neutralizing Gas should prevent switch-in abilities from activating");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testIgnoreDamageReducingAbilities(BattleTestHelper helper) {
        // Mr. Mime's Filter is the damage-reducing ability under test; its only move, Lucky Chant,
        // deals no damage to Weezing.
        TestParticipant mrmime = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MRMIME).ability(AbilityRegistry.FILTER).heldItem(PixelmonItems.lum_berry).moves(AttackRegistry.LUCKY_CHANT).build());
        TestParticipant weezing = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING).heldItem(PixelmonItems.expert_belt).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.SLUDGE_BOMB).build());
        return helper.setupSingleBattleBuilder(mrmime, weezing)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Index 1 picks the first listed move: each Pokémon here has a single move, so
                    // both use it; the two choices are queued, and the next line runs the turn.
                    mrmime.attackOpponent(1);
                    weezing.attackOpponent(1);
                    controller.takeFullTurn();

                    // The health deficit is the damage Sludge Bomb dealt. It must fall in the 175
                    // to 208 band, which the failure message ties to Filter being ignored; damage
                    // outside the band fails the test.
                    if (!helper.inRange(mrmime.asWrapper().getHealthDeficit(), 175, 208)) {
                        return TestResult.failure("Neutralizing Gas should ignore damage-reducing abilities");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testNegateSelfHealingAbilities(BattleTestHelper helper) {
        // Poison Heal would turn poison into healing, so Breloom would stay at full health if the
        // ability still worked.
        TestParticipant breloom = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM).ability(AbilityRegistry.POISON_HEAL).moves(AttackRegistry.SWORDS_DANCE).build());
        TestParticipant weezing = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.TOXIC).build());
        return helper.setupSingleBattleBuilder(breloom, weezing)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // attackSelf is used because Swords Dance targets its user rather than the
                    // foe.
                    breloom.attackSelf(1);
                    weezing.attackOpponent(1);
                    controller.takeFullTurn();

                    // Toxic from Weezing poisons Breloom; any lost HP at the end of the turn shows
                    // Poison Heal did not cancel the poison damage.
                    if (breloom.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Neutralizing Gas should negate self-healing abilities");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testNegatesAbilitiesSupressingItemEffects(BattleTestHelper helper) {
        // Magic Guard would block Life Orb's recoil, so Reuniclus could stay at full health after
        // attacking.
        TestParticipant reuniclus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REUNICLUS).ability(AbilityRegistry.MAGIC_GUARD).heldItem(PixelmonItems.life_orb).moves(AttackRegistry.SHADOW_BALL).build());
        TestParticipant weezing = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.REFLECT).build());
        return helper.setupSingleBattleBuilder(reuniclus, weezing)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Reuniclus hits with Shadow Ball while Weezing only sets Reflect, so
                    // Reuniclus can lose HP only from its own item's recoil.
                    reuniclus.attackOpponent(1);
                    weezing.attackOpponent(1);
                    controller.takeFullTurn();

                    // Still at full health means Magic Guard blocked the recoil even with the gas
                    // active, which fails the test.
                    if (reuniclus.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Neutralizing Gas should negate abilities that suppress item effects");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testNegatesAbilitesThatModifyBoosts(BattleTestHelper helper) {
        // Contrary would flip Superpower's stat drop into a raise, so the sign of the Attack stage
        // shows whether the ability was held back.
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).ability(AbilityRegistry.CONTRARY).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SUPERPOWER).build());
        TestParticipant weezing = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.SPORE).build());
        return helper.setupSingleBattleBuilder(shuckle, weezing)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The lambda supplies this turn's choices: Shuckle's first move, Sleep Talk,
                    // and Weezing's Spore, so Superpower can only come from Sleep Talk while
                    // Shuckle sleeps.
                    controller.takeFullTurn(() -> {
                        shuckle.attackOpponent(1);
                        weezing.attackOpponent(1);
                    });

                    // Exactly -1 is the plain Superpower drop; +1 would mean Contrary flipped it,
                    // and 0 would mean Superpower never landed.
                    if (shuckle.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Neutralizing Gas should negate abilities that modify boosts");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testNegateAbilitiesActivationOnSwitchOut(BattleTestHelper helper) {
        // Corsola holds Natural Cure, the switch-out ability under test, and leads team one;
        // U-turn lets it leave the field.
        Pokemon corsola = helper.createDefaultPokemon(PixelmonSpecies.CORSOLA).ability(AbilityRegistry.NATURAL_CURE).moves(AttackRegistry.U_TURN).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.RATTLED).moves(AttackRegistry.SPLASH).build();
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.TOXIC).build();
        Pokemon typeNull = helper.createDefaultPokemon(PixelmonSpecies.TYPENULL).ability(AbilityRegistry.BATTLE_ARMOUR).moves(AttackRegistry.FACADE).build();
        // Each side has two Pokémon, and the first listed starts on the field, which is what the
        // later switch calls assume.
        TestParticipant teamOne = helper.createParticipant(corsola, magikarp);
        TestParticipant teamTwo = helper.createParticipant(weezing, typeNull);

        return helper.setupSingleBattleBuilder(teamOne, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Turn one: Corsola's U-turn and a switch to Magikarp are both queued, while
                    // Weezing picks its move with attackAuto and can only use Toxic.
                    controller.takeFullTurn(() -> {
                        teamOne.attackOpponent(1);
                        teamOne.switchPokemon(corsola, magikarp);
                        teamTwo.attackAuto();
                    });
                    // Turn two brings Corsola back in for Magikarp and sends Type: Null in for
                    // Weezing, so the gas leaves as this turn ends.
                    controller.takeFullTurn(() -> {
                        teamOne.switchPokemon(magikarp, corsola);
                        teamTwo.switchPokemon(weezing, typeNull);
                    });

                    // The wrapper is read after both turns; it must still be badly poisoned, since
                    // Natural Cure clearing status on switch-out while the gas was present would
                    // fail the test.
                    if (!teamOne.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("Neutralizing Gas should negate abilites that activate on switch-out");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testNegatesAbilitiesModifyingMoveType(BattleTestHelper helper) {
        // Pixilate would turn Hyper Voice into a Fairy move; left as Normal it cannot touch
        // Gengar, a Ghost type, which here also carries the gas.
        TestParticipant sylveon = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SYLVEON).ability(AbilityRegistry.PIXILATE).moves(AttackRegistry.HYPER_VOICE).build());
        TestParticipant gengar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GENGAR).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.LASER_FOCUS).build());
        return helper.setupSingleBattleBuilder(sylveon, gengar)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        sylveon.attackOpponent(1);
                        gengar.attackOpponent(1);
                    });

                    // Any HP lost by Gengar means Hyper Voice connected, so its type was changed
                    // by Pixilate despite the gas.
                    if (!gengar.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Neutralizing Gas should negate abilities that modify move type");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testNegatesAbilitiesThatDamageAttacker(BattleTestHelper helper) {
        TestParticipant ferrothorn = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.FERROTHORN).ability(AbilityRegistry.IRON_BARBS).moves(AttackRegistry.ROCK_POLISH).build());
        // form("galarian") picks the Galarian Weezing; Payback makes contact, which is what Iron
        // Barbs punishes.
        TestParticipant galarWeezing = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING).ability(AbilityRegistry.NEUTRALIZING_GAS).form("galarian").moves(AttackRegistry.PAYBACK).build());
        return helper.setupSingleBattleBuilder(ferrothorn, galarWeezing)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Ferrothorn only raises its own Speed, so the only way Galarian Weezing can
                    // lose HP this turn is Iron Barbs striking back at its contact move.
                    controller.takeFullTurn(() -> {
                        ferrothorn.attackOpponent(1);
                        galarWeezing.attackOpponent(1);
                    });

                    if (!galarWeezing.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Neutralizing Gas should negate abilities that damage the attacker");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testNegatesPrimalWeatherAbilities(BattleTestHelper helper) {
        // Groudon holds the Red Orb, and the failure messages tie this set-up to Desolate Land and
        // its extreme sun.
        TestParticipant groudon = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON).heldItem(PixelmonItems.red_orb).moves(AttackRegistry.SLEEP_TALK).build());
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant teamTwo = helper.createParticipant(wynaut, weezing);
        return helper.setupSingleBattleBuilder(groudon, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Wynaut leads team two, so the gas enters only when this turn swaps Weezing
                    // in; Groudon's Sleep Talk does nothing here.
                    controller.takeFullTurn(() -> {
                        groudon.attackOpponent(1);
                        teamTwo.switchPokemon(wynaut, weezing);
                    });

                    Weather weather = controller.globalStatusController.getWeather();

                    // Extreme sun still up after Weezing arrives means Desolate Land was not held
                    // back; ordinary sun or no weather passes this check.
                    if (weather instanceof Sunny && ((Sunny) weather).extreme) {
                        return TestResult.failure("Desolate Land should be negated, turning off the weather");
                    }

                    // The reverse switch takes Weezing off the field, so Desolate Land should
                    // start again at the end of this turn.
                    controller.takeFullTurn(() -> {
                        groudon.attackOpponent(1);
                        teamTwo.switchPokemon(weezing, wynaut);
                    });

                    Weather laterWeather = controller.globalStatusController.getWeather();

                    // Success needs extreme sun again; no weather, ordinary sun or any other
                    // weather all fail.
                    if (laterWeather instanceof Sunny && ((Sunny) laterWeather).extreme) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Desolate Land should be active again now that Neutralizing Gas is gone");
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testImposterDoesNotActiveIfNeutralizingGasLeaves(BattleTestHelper helper) {
        // Ditto's Imposter would transform it into the foe on entry; Weezing leads team two so the
        // gas is on the field from the start.
        TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.IMPOSTER).moves(AttackRegistry.SLEEP_TALK).build());
        Pokemon greninja = helper.createDefaultPokemon(PixelmonSpecies.GRENINJA).ability(AbilityRegistry.TORRENT).moves(AttackRegistry.TELEKINESIS).build();
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.SNORE).build();
        TestParticipant teamTwo = helper.createParticipant(weezing, greninja);
        return helper.setupSingleBattleBuilder(ditto, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Checked before any turn: Transformed here means Imposter fired even with the
                    // gas present.
                    if (ditto.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Imposter should not activate if Neutralizing Gas is present");
                    }
                    // Weezing switches out for Greninja; Ditto must still not transform, because
                    // Imposter does not fire just because the gas leaves.
                    controller.takeFullTurn(() -> {
                        ditto.attackOpponent(1);
                        teamTwo.switchPokemon(weezing, greninja);
                    });
                    if (ditto.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Imposter should not activate when Neutralizing Gas leaves the field");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testUnburdenPreventedWhenActiveOnField(BattleTestHelper helper) {
        // Belly Drum costs half of Wynaut's HP, which should set off the Sitrus Berry and so
        // remove the item that Unburden reacts to.
        TestParticipant wynaut = helper.createParticipant(
                helper
                        .createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .ability(AbilityRegistry.UNBURDEN)
                        .heldItem(PixelmonItems.sitrus_berry)
                        .ev(BattleStatsType.HP, 4)
                        .moves(AttackRegistry.BELLY_DRUM)
                        .build()
        );
        Pokemon whismur = helper.createDefaultPokemon(PixelmonSpecies.WHISMUR).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon pancham = helper.createDefaultPokemon(PixelmonSpecies.PANCHAM).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.SLEEP_TALK).build();
        // Pancham, holding the gas, is listed first and so is on the field when Wynaut uses up its
        // berry.
        TestParticipant teamTwo = helper.createParticipant(pancham, whismur);
        return helper.setupSingleBattleBuilder(wynaut, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Base Speed is recorded before any turn, so later reads can be compared with
                    // it directly.
                    int wynautSpeed = wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        teamTwo.attackOpponent(1);
                    });
                    // Speed must be unchanged after the berry is eaten, since Unburden was held
                    // back when the item was lost.
                    if (wynautSpeed != wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED)) {
                        return TestResult.failure("Neutralizing Gas should prevent Unburden's activation when it is active on the field");
                    }
                    // Pancham leaves the field; the item was lost while Unburden was suppressed,
                    // so the Speed must stay at its base value.
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        teamTwo.switchPokemon(pancham, whismur);
                    });
                    if (wynautSpeed != wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED)) {
                        return TestResult.failure("The chance for the unburden speed boost was missed so it should not be activating after!");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGasNegatesUnburdenEffectWhenEnteringField(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(
                helper
                        .createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .ability(AbilityRegistry.UNBURDEN)
                        .heldItem(PixelmonItems.sitrus_berry)
                        .ev(BattleStatsType.HP, 4)
                        .moves(AttackRegistry.BELLY_DRUM)
                        .build()
        );
        Pokemon whismur = helper.createDefaultPokemon(PixelmonSpecies.WHISMUR).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon pancham = helper.createDefaultPokemon(PixelmonSpecies.PANCHAM).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.SLEEP_TALK).build();
        // Whismur leads this time, so Unburden is free to act when the berry is used and the gas
        // only arrives later.
        TestParticipant teamTwo = helper.createParticipant(whismur, pancham);
        return helper.setupSingleBattleBuilder(wynaut, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    int wynautSpeed = wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        teamTwo.attackOpponent(1);
                    });
                    controller.modifyStats();
                    // The same Sitrus set-up as above, but with no gas present the Speed must
                    // double, e.g. a base of 20 must read 40.
                    if (2 * wynautSpeed != wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED)) {
                        return TestResult.failure("Unburden failed to double the speed stat of Wynaut");
                    }
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        // Pancham enters with the gas, which must hold Unburden back and bring
                        // Speed down to the base value.
                        teamTwo.switchPokemon(whismur, pancham);
                    });
                    if (wynautSpeed != wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED)) {
                        return TestResult.failure("Neutralizing gas should negate Unburden when entering the field");
                    }
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        // Pancham leaves again; Unburden should apply once more, giving twice the
                        // base Speed, e.g. 40 for a base of 20.
                        teamTwo.switchPokemon(pancham, whismur);
                    });
                    if (2 * wynautSpeed != wynaut.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED)) {
                        return TestResult.failure("Unburden failed to return to double the speed stat of Wynaut");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testSlowStartWearsOffWhenNeutralizingGasAooears(BattleTestHelper helper) {
        // Regigigas carries Slow Start; Eternatus is a second team member and never comes in
        // during this test.
        TestParticipant regigigas = helper.createParticipant(
                helper
                        .createDefaultPokemon(PixelmonSpecies.REGIGIGAS)
                        .ability(AbilityRegistry.SLOW_START)
                        .moves(AttackRegistry.SLEEP_TALK).build(),
                helper
                        .createDefaultPokemon(PixelmonSpecies.ETERNATUS)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant teamTwo = helper.createParticipant(wynaut, weezing);
        return helper.setupSingleBattleBuilder(regigigas, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Ticks are skipped before the first Speed read, which is taken while Slow
                    // Start is in effect.
                    helper.skipTicks(controller, 10);
                    int slowStartSpeed = regigigas.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);
                    controller.takeFullTurn(() -> {
                        regigigas.attackOpponent(1);
                        teamTwo.switchPokemon(wynaut, weezing);
                    });
                    int updatedSpeed = regigigas.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);
                    // With the gas in, Slow Start should stop, so Speed must be exactly twice the
                    // earlier value, e.g. 30 becomes 60.
                    if (slowStartSpeed * 2 != updatedSpeed) {
                        return TestResult.failure("Neutralizing Gas should cause Slow Start to instantly wear off/restart when Neutralizing Gas leaves/enters the field");
                    }
                    controller.takeFullTurn(() -> {
                        regigigas.attackOpponent(1);
                        // Weezing leaves; Slow Start should apply again, so Speed must match the
                        // first reading.
                        teamTwo.switchPokemon(weezing, wynaut);
                    });
                    updatedSpeed = regigigas.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);
                    if (slowStartSpeed != updatedSpeed) {
                        return TestResult.failure("Neutralizing Gas should cause Slow Start to instantly wear off/restart when Neutralizing Gas leaves/enters the field");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGlutonyNotInstantlyEatingWhenLeaving(BattleTestHelper helper) {
        // Wynaut uses Belly Drum to drop itself to half HP, with an Aguav Berry held under
        // Gluttony.
        TestParticipant wynaut = helper.createParticipant(
                helper
                        .createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .ability(AbilityRegistry.GLUTTONY)
                        .heldItem(PixelmonItems.aguav_berry)
                        .ev(BattleStatsType.HP, 4)
                        .moves(AttackRegistry.BELLY_DRUM)
                        .build()
        );
        Pokemon pancham = helper.createDefaultPokemon(PixelmonSpecies.PANCHAM).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.SLEEP_TALK).build();
        // Whismur is level 1 and its only move is Seismic Toss, which the last check counts as
        // taking exactly 1 HP.
        Pokemon whismur = helper.createDefaultPokemon(PixelmonSpecies.WHISMUR).level(1).moves(AttackRegistry.SEISMIC_TOSS).build();
        TestParticipant teamTwo = helper.createParticipant(pancham, whismur);
        return helper.setupSingleBattleBuilder(wynaut, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    helper.skipTicks(controller, 10);
                    // Pancham leads and uses Sleep Talk, so the only HP change this turn comes
                    // from Belly Drum.
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        teamTwo.attackOpponent(1);
                    });
                    // HP must equal floor(max / 2), the cost of Belly Drum with no berry eaten,
                    // e.g. 30 for a max of 60.
                    if (wynaut.asWrapper().getHealth() != Math.floor(wynaut.asWrapper().getMaxHealth() / 2.0)) {
                        return TestResult.failure("Neutralizing Gas should not cause Gluttony to instantly eat Berries when Neutralizing Gas leaves the field");
                    }
                    // Wynaut picks Belly Drum again while Pancham switches out, so the gas leaves
                    // the field during this turn.
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        teamTwo.switchPokemon(pancham, whismur);
                    });
                    int health = wynaut.asWrapper().getHealth();
                    double half = Math.floor(wynaut.asWrapper().getMaxHealth() / 2.0);
                    // HP is compared with the floor as a double; an unchanged value shows Gluttony
                    // did not eat the berry just because the gas left.
                    if (health != half) {
                        return TestResult.failure("Neutralizing Gas should not cause Gluttony to instantly eat Berries when Neutralizing Gas leaves the field");
                    }
                    // Whismur now on the field hits Wynaut, so this hit is what can set off the
                    // berry.
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        teamTwo.attackOpponent(1);
                    });
                    int maxHealth = wynaut.asWrapper().getMaxHealth();
                    // Expected HP is floor(max / 2) - 1 + floor(max / 3): the 1 HP hit, then the
                    // berry heals a third of the max, e.g. a max of 61 gives 30 - 1 + 20 = 49.
                    if (wynaut.asWrapper().getHealth() != Math.floor(maxHealth / 2.0) - 1 + Math.floor(maxHealth / 3.0)) {
                        return TestResult.failure("Neutralizing Gas should not cause Gluttony to instantly eat Berries when Neutralizing Gas leaves the field");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testItDoesNotTriggerTwice(BattleTestHelper helper) {
        // Intrepid Sword raises Attack by one stage on entry; Gastro Acid and Simple Beam each
        // change the foe's ability, giving two ways to end the gas.
        TestParticipant wynaut = helper.createParticipant(
                helper
                        .createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .ability(AbilityRegistry.INTREPID_SWORD)
                        .moves(AttackRegistry.GASTRO_ACID, AttackRegistry.SIMPLE_BEAM)
                        .build()
        );
        TestParticipant weezing = helper.createParticipant(
                helper
                        .createDefaultPokemon(PixelmonSpecies.WEEZING)
                        .ability(AbilityRegistry.NEUTRALIZING_GAS)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );
        return helper.setupSingleBattleBuilder(wynaut, weezing)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    helper.skipTicks(controller, 10);
                    // Move 1, Gastro Acid, is used on Weezing, ending its gas while both stay on
                    // the field.
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        weezing.attackOpponent(1);
                    });
                    // The Attack stage must be exactly 1, a single Intrepid Sword raise; a higher
                    // stage means the ability fired again as the gas ended.
                    if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                        return TestResult.failure("Neutralizing Gas should not trigger twice");
                    }
                    controller.takeFullTurn(() -> {
                        // Move 2, Simple Beam, changes Weezing's ability once more, and the Attack
                        // stage must stay at 1.
                        wynaut.attackOpponent(2);
                        weezing.attackOpponent(1);
                    });
                    if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                        return TestResult.failure("Neutralizing Gas should not trigger twice");
                    }
                    return TestResult.success();
                });
    }
}
