/*
 * Each test method builds a one-on-one battle in which a Pokémon uses Body Press, then compares
 * the target's lost HP with an expected range. A method builds both participants from default
 * Pokémon with a fixed ability and moves, and sometimes an item, status or form. It starts the
 * battle through the helper's builder and, once the controller is ready inside thenApply, plays
 * one or two full turns before reading the target's health deficit. Most tests aim at Shuckle with
 * Shell Armour, and the ranges are read against the 23–29 baseline from the first test.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Burn;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class BodyPressTests {
    /**
     * Body Press deals damage based on the user's Defense stat.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBodyPressUsesUsersDefenseStat(BattleTestHelper helper) {
        // Sap Sipper is picked rather than Huge Power so nothing changes Azumarill's Attack; this
        // setup is the baseline the other Shuckle tests are compared with.
        TestParticipant azumarill = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                .ability(AbilityRegistry.SAP_SIPPER)
                .moves(AttackRegistry.BODY_PRESS)
                .build());
        // Shell Armour blocks critical hits on Shuckle, so these tests get by without noCrits.
        // Dragon Rage deals fixed damage to Azumarill, which gives Shuckle a move to pick without
        // affecting Shuckle's own deficit.
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.DRAGON_RAGE)
                .build());

        // The battle only starts when the returned future completes, so all turn-taking happens
        // inside thenApply on the controller it yields.
        return helper.setupSingleBattleBuilder(azumarill, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The runnable queues each side's choice for one turn, and takeFullTurn then
                    // plays the whole turn before returning.
                    controller.takeFullTurn(() -> {
                        // Move slots are numbered from 1, so 1 is the first move passed to
                        // moves(), here Body Press.
                        azumarill.attackOpponent(1);
                        shuckle.attackOpponent(1);
                    });

                    // With no modifiers in play, 23–29 is the reference range; later expectations
                    // such as 46–55 or 91–108 are multiples of it.
                    return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 23, 29);
                });
    }

    /**
     * Using Body Press must not leave changes behind that affect later attacks in the same battle.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBodyPressDoesNotPersist(BattleTestHelper helper) {
        // Crunch is listed second, so attackOpponent(2) selects it on the second turn.
        TestParticipant azumarill = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                .ability(AbilityRegistry.SAP_SIPPER)
                .moves(AttackRegistry.BODY_PRESS, AttackRegistry.CRUNCH)
                .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.DRAGON_RAGE)
                .build());

        return helper.setupSingleBattleBuilder(azumarill, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The first turn uses Body Press, which has to finish before Crunch runs so
                    // that any stat swap it makes could leak into the next attack.
                    controller.takeFullTurn(() -> {
                        azumarill.attackOpponent(1);
                        shuckle.attackOpponent(1);
                    });
                    // Crunch is computed from Attack, so if Body Press had left Defense standing
                    // in for Attack, this hit would fall outside the expected range.
                    controller.takeFullTurn(() -> {
                        azumarill.attackOpponent(2);
                        shuckle.attackOpponent(1);
                    });

                    // The deficit builds up over both turns, so 40–49 is Body Press's share plus
                    // Crunch's share, not a single hit.
                    return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 40, 49);
                });
    }

    /**
     * An ability that boosts Attack, such as Huge Power, boosts Body Press.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBodyPressIsBoostedByAbilityBoostingAttack(BattleTestHelper helper) {
        // Huge Power doubles Attack, so the expected range is about twice the 23–29 baseline.
        TestParticipant azumarill = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                .ability(AbilityRegistry.HUGE_POWER)
                .moves(AttackRegistry.BODY_PRESS)
                .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.DRAGON_RAGE)
                .build());

        return helper.setupSingleBattleBuilder(azumarill, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        azumarill.attackOpponent(1);
                        shuckle.attackOpponent(1);
                    });

                    // Roughly 2 × (23–29), which matches a doubled Attack feeding Body Press.
                    return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 46, 55);
                });
    }

    /**
     * An ability that boosts Defense, such as Grass Pelt, does not boost Body Press.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBodyPressIsNotBoostedByAbilityBoostingDefense(BattleTestHelper helper) {
        // Grass Pelt raises Defense only while Grassy Terrain is up, and the opponent is the one
        // that sets the terrain.
        TestParticipant gogoat = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOGOAT)
                .ability(AbilityRegistry.GRASS_PELT)
                .moves(AttackRegistry.BODY_PRESS)
                .build());
        // Levitate keeps Rillaboom off the ground, so Grassy Terrain's end-of-turn healing does
        // not shrink the deficit being measured.
        TestParticipant rillaboom = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RILLABOOM)
                .moves(AttackRegistry.GRASSY_TERRAIN)
                .ability(AbilityRegistry.LEVITATE)
                .build());

        // No Shell Armour on this target, so noCrits is needed to keep critical hits out of the
        // range.
        return helper.setupSingleBattleBuilder(gogoat, rillaboom)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        gogoat.attackOpponent(1);
                        // Grassy Terrain is a field move, so it is sent with attackAutoTarget
                        // instead of at a chosen opponent.
                        rillaboom.attackAutoTarget(1);
                    });

                    // The range assumes Gogoat's Defense without the Grass Pelt boost.
                    return TestResult.damageResult(rillaboom.asWrapper().getHealthDeficit(), 43, 52);
                });
    }

    /**
     * An item that boosts Attack, such as Choice Band, boosts Body Press.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBodyPressIsBoostedByAttackBoostingItem(BattleTestHelper helper) {
        // Choice Band multiplies Attack by 1.5 and also locks the holder into one move, which does
        // not matter when Body Press is the only move.
        TestParticipant azumarill = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                .ability(AbilityRegistry.SAP_SIPPER)
                .heldItem(PixelmonItems.choice_band)
                .moves(AttackRegistry.BODY_PRESS)
                .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.DRAGON_RAGE)
                .build());

        return helper.setupSingleBattleBuilder(azumarill, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        azumarill.attackOpponent(1);
                        shuckle.attackOpponent(1);
                    });

                    // 34–42 is about 1.5 × the 23–29 baseline, the Choice Band factor on Attack.
                    return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 34, 42);
                });
    }

    /**
     * An item that boosts Defense, such as Eviolite, does not boost Body Press.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBodyPressIsNotBoostedByDefenseBoostingItem(BattleTestHelper helper) {
        // Marill is used because Eviolite only works on a Pokémon that can still evolve, and
        // Azumarill cannot.
        TestParticipant marill = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MARILL)
                .ability(AbilityRegistry.SAP_SIPPER)
                .heldItem(PixelmonItems.eviolite)
                .moves(AttackRegistry.BODY_PRESS)
                .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.DRAGON_RAGE)
                .build());

        return helper.setupSingleBattleBuilder(marill, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        marill.attackOpponent(1);
                        shuckle.attackOpponent(1);
                    });

                    // The range is lower than the Azumarill baseline because Marill's own stats
                    // are lower; it assumes Eviolite has no effect on the hit.
                    return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 17, 20);
                });
    }

    /**
     * A status that modifies the Attack stat, such as Burn, modifies Body Press.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBodyPressIsModifiedByStatusModifyingAttack(BattleTestHelper helper) {
        // Burn halves the Attack used by physical moves, and the test expects that cut to carry
        // over to Body Press.
        TestParticipant azumarill = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                .ability(AbilityRegistry.SAP_SIPPER)
                .status(new Burn())
                .moves(AttackRegistry.BODY_PRESS)
                .build());
        // Blissey's very large HP pool leaves room for a wide deficit range. Shell Armour is
        // assigned directly, so critical hits are kept out here too.
        TestParticipant blissey = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.DRAGON_RAGE)
                .build());

        return helper.setupSingleBattleBuilder(azumarill, blissey)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        azumarill.attackOpponent(1);
                        blissey.attackOpponent(1);
                    });

                    // This range belongs to Blissey's low Defense and cannot be compared with the
                    // Shuckle ranges.
                    return TestResult.damageResult(blissey.asWrapper().getHealthDeficit(), 201, 240);
                });
    }

    /**
     * A status that modifies the Defense stat does not boost Body Press.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBodyPressIsNotBoostedByStatusModifyingDefense(BattleTestHelper helper) {
        // Alolan Ninetales is Ice type, and Snow Warning sets weather on entry. The test uses that
        // pairing as the Defense-changing condition on the user.
        TestParticipant ninetales = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NINETALES)
                .form("alolan")
                .ability(AbilityRegistry.SNOW_WARNING)
                .moves(AttackRegistry.BODY_PRESS)
                .build());
        // Aromatherapy does no damage, so Ninetales takes nothing back during the turn.
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.AROMATHERAPY)
                .build());

        return helper.setupSingleBattleBuilder(ninetales, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        ninetales.attackOpponent(1);
                        // Aromatherapy is aimed at its own side with attackSelf rather than at the
                        // opponent.
                        shuckle.attackSelf(1);
                    });

                    // The expected range assumes the weather-related Defense change plays no part
                    // in Body Press damage.
                    return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 22, 27);
                });
    }

    /**
     * Body Press ignores the user's Attack stage boosts.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBodyPressIsBoostedByDefenseStatBoosts(BattleTestHelper helper) {
        TestParticipant azumarill = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                .ability(AbilityRegistry.SAP_SIPPER)
                .moves(AttackRegistry.BODY_PRESS)
                .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.DRAGON_RAGE)
                .build());

        return helper.setupSingleBattleBuilder(azumarill, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The boost is applied through the battle stats after the battle starts and
                    // before the turn. Six stages is the maximum, so this is the strongest Attack
                    // boost possible.
                    azumarill.asWrapper().getBattleStats().modifyStat(6, BattleStatsType.ATTACK);

                    controller.takeFullTurn(() -> {
                        azumarill.attackOpponent(1);
                        shuckle.attackOpponent(1);
                    });

                    // The same 23–29 as the baseline test, so the Attack stages are expected to
                    // play no part.
                    return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 23, 29); // Effectively unchanged
                });
    }

    /**
     * The user's Defense stage boosts raise Body Press damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBodyPressIsNotBoostedByAttackStatBoosts(BattleTestHelper helper) {
        TestParticipant azumarill = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                .ability(AbilityRegistry.SAP_SIPPER)
                .moves(AttackRegistry.BODY_PRESS)
                .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.DRAGON_RAGE)
                .build());

        return helper.setupSingleBattleBuilder(azumarill, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Six Defense stages multiply Defense by 8/2 = 4, and Body Press is expected
                    // to read the boosted value.
                    azumarill.asWrapper().getBattleStats().modifyStat(6, BattleStatsType.DEFENSE);

                    controller.takeFullTurn(() -> {
                        azumarill.attackOpponent(1);
                        shuckle.attackOpponent(1);
                    });

                    // Four times the 23–29 baseline is about 92–116; the expected 91–108 follows
                    // that scale, allowing for rounding in the damage formula.
                    return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 91, 108); // About four times as much
                });
    }
}
