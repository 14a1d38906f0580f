/*
 * Checks Multiscale's damage cut against Wynaut's Wicked Blow. Dragonite only uses Sleep Talk, so
 * every HP it loses comes from the opposing move. Each test runs scripted turns, measures
 * Dragonite's health deficit and compares it with a damage window through helper.inRange. The
 * failure message quotes that window and the measured deficit.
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
public class MultiscaleTests {

    // From full HP it halves the damage dealt
    @BattleTest
    public static CompletableFuture<TestResult> testHalvesDamageWhenAtFullHealth(BattleTestHelper helper) {
        // Sleep Talk is Dragonite's only move, so Dragonite deals no damage and the deficit
        // reflects Wicked Blow alone.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .ability(AbilityRegistry.MULTISCALE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        // Wynaut has no ability set here, so nothing on the attacking side interacts with
        // Multiscale in this test.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.WICKED_BLOW)
                .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    // The first hit lands while Dragonite is at full HP, and the deficit is tested
                    // against the [15, 18] window quoted in the message.
                    if (helper.inRange(teamA.asWrapper().getHealthDeficit(), 15, 18)) {
                        return TestResult.failure("Dragonite took too much damage from Wicked Blow should be [15, 18] but was " +
                                teamA.asWrapper().getHealthDeficit());
                    }

                    // The first turn's deficit is kept so the second check can isolate the second
                    // hit: with a deficit of 50 after two turns and damage of 17, the measured hit
                    // is 50 - 17 = 33.
                    int damage = teamA.asWrapper().getHealthDeficit();
                    // The second turn lands while Dragonite is already below full HP, so it
                    // measures a hit taken without full health.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    // Max health minus current health is the total deficit after both turns;
                    // subtracting damage leaves the second hit alone, compared with [30, 36].
                    if (helper.inRange(teamA.asWrapper().getMaxHealth() - teamA.asWrapper().getHealth() - damage, 30, 36)) {
                        return TestResult.failure("Multi scale should not reduce damage as dragonite was already damaged. " +
                                "Expected [30, 36] but instead got " + teamA.asWrapper().getHealthDeficit());
                    }

                    return TestResult.success();
                });
    }

    // Mold Breaker suppresses Multiscale
    @BattleTest
    public static CompletableFuture<TestResult> testSuppressedByMoldBreaker(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .ability(AbilityRegistry.MULTISCALE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        // Mold Breaker on the attacker is the only difference from the first test's opening turn,
        // so any change in damage comes from it.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.WICKED_BLOW)
                .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });

                    // A single hit from full HP is compared with [30, 36], the same window the
                    // first test uses for a hit taken without Multiscale's reduction.
                    return helper.inRange(teamA.asWrapper().getHealthDeficit(), 30, 36)
                            ? TestResult.failure("Dragonite took incorrect damage from Wicked Blow should be [30, 36] but was "
                                    + teamA.asWrapper().getHealthDeficit())
                            : TestResult.success();
                });
    }
}
