/*
 * Checks the Delta Stream ability's Mysterious Air Current weather in scripted single battles,
 * with one static method per case. Each method builds two TestParticipant parties through the
 * BattleTestHelper and starts a single battle. In the thenApply callback it queues each side's
 * choices, advances with takeFullTurn, then reads the battle state: the weather held by
 * globalStatusController, stat stages from getBattleStats, the held item or the health. The first
 * failed check returns a failure result and ends the test, and reaching the end returns success.
 * Move arguments are one-based indexes into the moveset given to the builder, so 1 picks the only
 * move of a one-move Pokémon.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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
import com.pixelmonmod.pixelmon.battles.status.MysteriousAirCurrent;

import java.util.concurrent.CompletableFuture;

/**
 * Tests for {@link AbilityRegistry#DELTA_STREAM}: the Mysterious Air Current weather it sets,
 * its effect on type weaknesses, and when it fades.
 */
@BattleTestClass
public class DeltaStreamTests
{

    /**
     * No turn is taken here. The weather is read as soon as createSingleBattle completes, so it
     * must already be set by Rayquaza's switch-in at battle start. Roost and Teleport are never
     * used; they only give each side a valid moveset.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDeltaStreamWeatherActivesOnSwitchIn(BattleTestHelper helper)
    {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .moves(AttackRegistry.ROOST)
                        .build());
        TestParticipant defense = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ABRA)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .moves(AttackRegistry.TELEPORT)
                        .build());
        // thenApply runs the check once the battle future completes, and the future it returns
        // carries the TestResult back to the test runner.
        return helper.createSingleBattle(attacker, defense)
                .thenApply(controller -> {
                    // Check if the weather is the Mysterious Air Current
                    if(controller.globalStatusController.getWeather() instanceof MysteriousAirCurrent)
                    {
                        return TestResult.success();
                    }
                    return TestResult.failure("Delta Stream should activate on switch in");
                });
    }

    /**
     * Weakness Policy acts as the detector: it raises Attack and Special Attack when its holder
     * takes a super-effective hit. Stages left at 0 therefore show that none of the three moves
     * counted as super effective against Tornadus under Mysterious Air Current.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDeltaStreamNegatesTheTypeWeaknessOfFlying(BattleTestHelper helper)
    {
        // Tornadus is a pure Flying type, weak to Electric, Ice and Rock-type moves
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TORNADUS)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .heldItem(PixelmonItems.weakness_policy)
                        .moves(AttackRegistry.RECOVER)
                        .build());
        TestParticipant defense = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                        .ability(AbilityRegistry.OWN_TEMPO)
                        .moves(AttackRegistry.THUNDER_SHOCK, AttackRegistry.POWDER_SNOW, AttackRegistry.POWER_GEM)
                        .build());
        return helper.createSingleBattle(attacker, defense)
                .thenApply(controller -> {
                    // Failure if the weakness is not negated
                    for (int i = 1; i < 4; i++)
                    {
                        // Tornadus's only move, Recover, is its choice each turn, so it never
                        // attacks and its stat stages can change only through Weakness Policy.
                        attacker.attackSelf(1);
                        // The checks read stages after a full turn, so the queued moves have
                        // resolved by then.
                        defense.attackAutoTarget(i);
                        controller.takeFullTurn();
                        // Check if the weakness has been negated
                        if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                        {
                            return TestResult.failure("Delta Stream should negate the type weakness of Flying");
                        }
                        // Check if the weakness has been negated
                        if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0)
                        {
                            return TestResult.failure("Delta Stream should negate the type weakness of Flying");
                        }
                    }
                    return TestResult.success();
                });
    }

    /**
     * Counterpart to the previous test: Dragon Pulse hits Rayquaza's Dragon type, which Delta
     * Stream leaves alone, so Weakness Policy must fire. The expected stage of 2 on both stats is
     * the item's boost. A third check confirms the item was used up.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotNegateTypeWeaknessOfOtherTypesEvenIfFlyingType(BattleTestHelper helper)
    {
        // Rayquaza's second type is Flying, and it has a 2x weakness to Dragon-type moves
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .heldItem(PixelmonItems.weakness_policy)
                        .moves(AttackRegistry.RECOVER)
                        .build());
        TestParticipant defense = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                        .ability(AbilityRegistry.OWN_TEMPO)
                        .moves(AttackRegistry.DRAGON_PULSE)
                        .build());
        return helper.createSingleBattle(attacker, defense)
                .thenApply(controller -> {
                    // Failure if the weakness is negated
                    attacker.attackAutoTarget(1);
                    defense.attackAutoTarget(1);
                    controller.takeFullTurn();
                    // Check if the weakness has activated after one turn
                    if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 2)
                    {
                        return TestResult.failure("Delta Stream should not negate the type weaknesses of any other type, even if the Pokemon is Flying-type");
                    }
                    // Check if the weakness has activated after one turn
                    if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 2)
                    {
                        return TestResult.failure("Delta Stream should not negate the type weaknesses of any other type, even if the Pokemon is Flying-type");
                    }
                    // The weakness policy should have been consumed
                    if (attacker.asWrapper().getHeldItem() == PixelmonItems.weakness_policy)
                    {
                        return TestResult.failure("Delta Stream should not negate the type weakness of other types");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Lugia carries Delta Stream while both of the attacker's Pokémon have Pressure, so the
     * weather comes only from the opponent. Ho-Oh is Fire/Flying, four times weak to Rock. Stealth
     * Rock deals one eighth of max health scaled by that multiplier, so an unreduced hit takes
     * exactly half.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStealthRockDamageNotReduced(BattleTestHelper helper)
    {
        // Should not prevent stealth rock damage
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.ROOST)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.HOOH)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.ROOST)
                        .build());
        // Lugia stays in for the whole test, so its Delta Stream keeps the weather up while Ho-Oh
        // enters.
        TestParticipant defense = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUGIA)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .moves(AttackRegistry.STEALTH_ROCK)
                        .build());
        return helper.createSingleBattle(attacker, defense)
                .thenApply(controller -> {
                    // Failure if the rock damage is reduced
                    int health;
                    // Rayquaza uses Roost
                    attacker.attackAutoTarget(1);
                    // Lugia sets up Stealth Rock
                    defense.attackAutoTarget(1);
                    // Take a full turn
                    controller.takeFullTurn();
                    // Switch to Ho-Oh
                    controller.takeFullTurn(() -> {
                        // Switch to Ho-Oh (second Pokemon in the attacker's party)
                        attacker.switchPokemon(
                                attacker.asWrapper().pokemon,
                                attacker.allPokemon[1].pokemon
                        );
                        defense.attackAutoTarget(1);
                    });
                    // Half of max health, rounded to the nearest whole number. A max of 200 gives
                    // 100, while 201 gives 100.5f, which Math.round turns into 101. Dividing by
                    // the float 2f matters, since integer division would give 100 for 201. Ho-Oh
                    // has not battled before entering, so it starts from full health.
                    int targetHealth = Math.round(attacker.asWrapper().getMaxHealth()/2f);
                    health = attacker.asWrapper().getHealth();
                    if (health != targetHealth)
                    {
                        // On a mismatch the result is built with TestResult.equal, passing both
                        // the actual and the expected health.
                        return TestResult.equal(health, targetHealth, "Delta Stream should not reduce the damage of Stealth Rock");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Defense slot 0 is Abra, used only as the opening Pokémon. Slots 1 to 4 each set a weather
     * twice: by ability on entry and by move. Rayquaza's Helping Hand is a filler choice with no
     * partner to boost in a single battle.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsMovesAndAbilitiesFromChangingTheWeather(BattleTestHelper helper)
    {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .moves(AttackRegistry.HELPING_HAND)
                        .build());
        TestParticipant defense = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ABRA)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .moves(AttackRegistry.TELEPORT)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.KYOGRE)
                        .ability(AbilityRegistry.DRIZZLE)
                        .moves(AttackRegistry.RAIN_DANCE)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                        .ability(AbilityRegistry.DROUGHT)
                        .moves(AttackRegistry.SUNNY_DAY)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.TYRANITAR)
                        .ability(AbilityRegistry.SAND_STREAM)
                        .moves(AttackRegistry.SANDSTORM)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW)
                        .ability(AbilityRegistry.SNOW_WARNING)
                        .moves(AttackRegistry.HAIL)
                        .build());
        return helper.createSingleBattle(attacker, defense)
                .thenApply(controller -> {
                    // For each weather setter in the defense party
                    for (int i = 1; i <= 4; i++)
                    {
                        attacker.attackSelf(1); // Use helping hand
                        // defense.asWrapper().pokemon is whichever Pokémon is active at that
                        // moment, so the outgoing Pokémon changes from pass to pass.
                        defense.switchPokemon( // Switch defense's pokemon
                                defense.asWrapper().pokemon,
                                defense.allPokemon[i].pokemon
                        );
                        controller.takeFullTurn(); // Take a full turn

                        // Check if the weather is the Mysterious Air Current
                        if(!(controller.globalStatusController.getWeather() instanceof MysteriousAirCurrent))
                        {
                            return TestResult.failure("Delta Stream should prevent moves and abilities from changing the weather");
                        }

                        attacker.attackSelf(1); // Use helping hand
                        defense.attackAutoTarget(1); // Use rain dance, sunny day, sandstorm, hail
                        controller.takeFullTurn(); // Take a full turn

                        // Check if the weather is the Mysterious Air Current
                        if(!(controller.globalStatusController.getWeather() instanceof MysteriousAirCurrent))
                        {
                            return TestResult.failure("Delta Stream should prevent moves and abilities from changing the weather");
                        }
                    }
                    return TestResult.success();
                });
    }

    /**
     * Only Rayquaza has Delta Stream. Once it is switched out for Ho-Oh, and with Lugia holding
     * Pressure, nothing on the field keeps the weather, so it must be gone after the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDeltaStreamFadesAfterSwitchOut(BattleTestHelper helper)
    {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .moves(AttackRegistry.HELPING_HAND)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.HOOH)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.ROOST)
                        .build());
        TestParticipant defense = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUGIA)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.ROOST)
                        .build());
        return helper.createSingleBattle(attacker, defense)
                .thenApply(controller -> {
                    // Take a full turn
                    controller.takeFullTurn(() -> {
                        // Switch the Rayquaza for Ho-Oh
                        attacker.switchPokemon(
                                attacker.asWrapper().pokemon,
                                attacker.allPokemon[1].pokemon
                        );
                        // Lugia uses Roost
                        defense.attackAutoTarget(1);
                    });

                    // Check if the weather is not the Mysterious Air Current anymore
                    if(controller.globalStatusController.getWeather() instanceof MysteriousAirCurrent)
                    {
                        return TestResult.failure("Delta Stream should fade after switch out");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same switch as the previous test, but the opposing Rayquaza also has Delta Stream and stays
     * in. The weather must therefore survive the switch; the expected outcome is reversed only
     * because of this second source.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDeltaStreamNotFadesAfterSwitchOutWithOtherActive(BattleTestHelper helper)
    {
        // Rayquaza (first pokemon), Hooh
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .moves(AttackRegistry.HELPING_HAND)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.HOOH)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.ROOST)
                        .build());
        // Rayquaza (first pokemon)
        TestParticipant defense = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .moves(AttackRegistry.BULK_UP)
                        .build());
        return helper.createSingleBattle(attacker, defense)
                .thenApply(controller -> {
                    // Take a full turn
                    controller.takeFullTurn(() -> {
                        // Switch Rayquaza for the second Pokemon
                        attacker.switchPokemon(
                                attacker.asWrapper().pokemon,
                                attacker.allPokemon[1].pokemon
                        );
                        // Use Bulk Up
                        defense.attackAutoTarget(1);
                    });
                    // Check if the weather is still the Mysterious Air Current
                    if(!(controller.globalStatusController.getWeather() instanceof MysteriousAirCurrent))
                    {
                        return TestResult.failure("Delta Stream should not fade after switch out with other active");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Gastro Acid suppresses the target's ability. With Lugia holding Pressure, the suppressed
     * Rayquaza was the only Delta Stream source, so the weather must end within the same turn the
     * move lands.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDeltaStreamFadesWhenSuppressed(BattleTestHelper helper)
    {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .moves(AttackRegistry.HELPING_HAND)
                        .build());
        TestParticipant defense = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUGIA)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.GASTRO_ACID)
                        .build());
        return helper.createSingleBattle(attacker, defense)
                .thenApply(controller -> {
                    // Attack self
                    attacker.attackSelf(1);
                    // Attack Rayquaza
                    defense.attackAutoTarget(1);
                    // Take a full turn
                    controller.takeFullTurn();
                    // Check if the weather is still the Mysterious Air Current
                    if(controller.globalStatusController.getWeather() instanceof MysteriousAirCurrent)
                    {
                        return TestResult.failure("Delta Stream should fake if the ability is suppressed and there is not another active");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Both sides run Delta Stream. The defending Rayquaza suppresses the other with Gastro Acid,
     * and its own still-active Delta Stream must keep the weather up after the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDeltaStreamDoesNotFadeWhenSuppressedAndAnotherActive(BattleTestHelper helper)
    {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .moves(AttackRegistry.HELPING_HAND)
                        .build());
        TestParticipant defense = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .moves(AttackRegistry.GASTRO_ACID)
                        .build());
        return helper.createSingleBattle(attacker, defense)
                .thenApply(controller -> {
                    // Attack self
                    attacker.attackSelf(1);
                    // Attack Rayquaza
                    defense.attackAutoTarget(1);
                    // Take a full turn
                    controller.takeFullTurn();
                    // Check if the weather is still the Mysterious Air Current
                    if(!(controller.globalStatusController.getWeather() instanceof MysteriousAirCurrent))
                    {
                        return TestResult.failure("Delta Stream should not fade if the ability is suppressed and there is another active");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Entrainment replaces the target's ability with the user's, here Pressure. Rayquaza loses
     * Delta Stream outright rather than having it suppressed, and with no other source the weather
     * must end after the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDeltaStreamFadesWhenAbilityChangedAndNoOtherActive(BattleTestHelper helper)
    {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .moves(AttackRegistry.HELPING_HAND)
                        .build());
        TestParticipant defense = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUGIA)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.ENTRAINMENT)
                        .build());
        return helper.createSingleBattle(attacker, defense)
                .thenApply(controller -> {
                    // Attack self
                    attacker.attackSelf(1);
                    // Attack Rayquaza
                    defense.attackAutoTarget(1);
                    // Take a full turn
                    controller.takeFullTurn();
                    // Check if the weather is still the Mysterious Air Current
                    if(controller.globalStatusController.getWeather() instanceof MysteriousAirCurrent)
                    {
                        return TestResult.failure("Delta Stream should fade if the ability is changed and there is not another active");
                    }
                    return TestResult.success();
                });
    }
}
