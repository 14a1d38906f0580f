/*
 * Battle tests for Dry Skin on a Toxicroak. They cover end-of-turn damage in sun, healing in rain,
 * Water immunity with healing, the Fire damage multiplier, and suppression by Mold Breaker. Each
 * test builds two single-Pokémon participants and starts a single battle with forced chance; the
 * tests that compare exact damage windows also turn off critical hits. Each turn queues one move
 * per side by its 1-based slot and runs takeFullTurn, sometimes twice, reading health or the last
 * move's damage between turns. The two Incinerate tests are a pair whose damage windows differ by
 * the 1.25 factor.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class DrySkinTests {
    /**
     * Ninetales sets Sunny Day while Toxicroak uses Bulk Up on itself, so the only HP loss in the
     * turn should come from Dry Skin in the sun.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTakesOneEigthOfMaxHPEveryTurnSunnyDayActive(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.TOXICROAK)
                .ability(AbilityRegistry.DRY_SKIN)
                .moves(AttackRegistry.BULK_UP).build()});
        TestParticipant defender = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.NINETALES)
                .ability(AbilityRegistry.FLASH_FIRE)
                .moves(AttackRegistry.SUNNY_DAY).build()});

        return helper.setupSingleBattleBuilder(attacker, defender)

                .forceChance()
                .start().thenApply(controller -> {
                    attacker.attackSelf(1);
                    defender.attackSelf(1);
                    controller.takeFullTurn();

                    // This check fails unless Toxicroak lost exactly 1/8 of its max HP (rounded
                    // down), as the message it returns says. With a max of 307 that leaves 269.
                    if (attacker.asWrapper().getHealth() != attacker.asWrapper().getMaxHealth() - attacker.asWrapper().getMaxHealth() / 8) {
                        return TestResult.failure("Dry Skin did not damage Toxic Croak for 1/8 of its max HP");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testHealsOneEigthMaxHpWithRainDance(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.TOXICROAK)
                .ability(AbilityRegistry.DRY_SKIN)
                .moves(AttackRegistry.SUBSTITUTE).build()});
        TestParticipant defender = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.POLITOED)
                .ability(AbilityRegistry.DAMP)
                .moves(AttackRegistry.ENCORE, AttackRegistry.RAIN_DANCE).build()});

        return helper.setupSingleBattleBuilder(attacker, defender)

                .forceChance()
                .start().thenApply(controller -> {
                    // In turn one Toxicroak pays HP for Substitute and Politoed uses its first
                    // move. This leaves Toxicroak below full before the rain starts, so a heal has
                    // room to show.
                    attacker.attackSelf(1);
                    defender.attackSelf(1);
                    controller.takeFullTurn();

                    // Health is captured between the turns, after the Substitute cost.
                    int preHealth = attacker.asWrapper().getHealth();

                    attacker.attackSelf(1);
                    // Slot 2 is Rain Dance, so the rain and the Dry Skin heal both come in turn
                    // two.
                    defender.attackSelf(2);
                    controller.takeFullTurn();

                    // With a max of 200, 200 / 8 = 25, so from 150 the target is 175. A heal that
                    // stopped at the maximum could never reach a target above it, so the equality
                    // would fail.
                    int targetHealth = preHealth + attacker.asWrapper().getMaxHealth() / 8;
                    int currentHealth = attacker.asWrapper().getHealth();

                    if (currentHealth != targetHealth) {
                        return TestResult.failure("Dry Skin did not heal Toxic Croak for 1/8 of its max HP");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testImmuneToWaterMovesAndHealQuarterHealth(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.TOXICROAK)
                .ability(AbilityRegistry.DRY_SKIN)
                .moves(AttackRegistry.SUBSTITUTE).build()});
        TestParticipant defender = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.POLITOED)
                .ability(AbilityRegistry.DAMP)
                .moves(AttackRegistry.WATER_GUN).build()});

        return helper.setupSingleBattleBuilder(attacker, defender)

                .forceChance()
                .start().thenApply(controller -> {
                    // Substitute costs Toxicroak HP, and the quarter-HP Dry Skin heal from Water
                    // Gun should win it back. So only full health passes: damage from Water Gun or
                    // a missing heal both fail.
                    attacker.attackSelf(1);
                    defender.attackOpponent(1);
                    controller.takeFullTurn();

                    if (!attacker.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Dry Skin did not make Toxic Croak immune to Water Gun");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testFireDamageMultiplier(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.TOXICROAK)
                .ability(AbilityRegistry.DRY_SKIN)
                .moves(AttackRegistry.BULK_UP).build()});
        TestParticipant defender = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.HAXORUS)
                .ability(AbilityRegistry.UNNERVE)
                .moves(AttackRegistry.INCINERATE).build()});

        return helper.setupSingleBattleBuilder(attacker, defender)

                .forceChance().noCrits()
                .start().thenApply(controller -> {
                    // Bulk Up only raises physical Attack and Defense, so it leaves Incinerate's
                    // special damage unchanged and the window stays comparable.
                    attacker.attackSelf(1);
                    defender.attackOpponent(1);
                    controller.takeFullTurn();

                    // This window is the Mold Breaker test's [41, 49] scaled by 1.25 and rounded
                    // down: 41 * 1.25 = 51.25 and 49 * 1.25 = 61.25.
                    if (!helper.inRange(defender.asWrapper().lastAttack.moveResult.getDamage(), 51, 61)) {
                        return TestResult.failure("Dry Skin did not multiply Incinerate damage by 1.25." +
                                " Expected [51, 61] but instead got " +
                                defender.asWrapper().lastAttack.moveResult.getDamage());
                    }
                    return TestResult.success();
                });
    }

    /**
     * The same Incinerate hit as the multiplier test is expected to deal unscaled damage here, and
     * Surf is then expected to hurt Toxicroak instead of healing it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSuppressedByMoldBreaker(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.TOXICROAK)
                .ability(AbilityRegistry.DRY_SKIN)
                .moves(AttackRegistry.BULK_UP).build()});
        TestParticipant defender = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.HAXORUS)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.INCINERATE, AttackRegistry.SURF).build()});

        return helper.setupSingleBattleBuilder(attacker, defender)

                .forceChance().noCrits()
                .start().thenApply(controller -> {
                    attacker.attackSelf(1);
                    defender.attackOpponent(1);
                    controller.takeFullTurn();

                    // Unscaled damage means Mold Breaker skipped Dry Skin's Fire multiplier.
                    if (!helper.inRange(defender.asWrapper().lastAttack.moveResult.getDamage(), 41, 49)) {
                        return TestResult.failure("Dry Skin was not suppressed by Mold Breaker." +
                                " Expected [41, 49] but instead got " +
                                defender.asWrapper().lastAttack.moveResult.getDamage());
                    }

                    // Health is taken after the Incinerate damage, so any further change comes
                    // from turn two alone.
                    int preHealth = attacker.asWrapper().getHealth();

                    attacker.attackSelf(1);
                    // Slot 2 is Surf.
                    defender.attackOpponent(2);
                    controller.takeFullTurn();

                    // Haxorus uses Surf; Toxicroak should take damage from it
                    if (preHealth == attacker.asWrapper().getHealth()) {
                        return TestResult.failure("Dry Skin was not suppressed by Mold Breaker." +
                                " Expected Toxic Croak to take damage from Surf");
                    }
                    return TestResult.success();
                });
    }
}
