/*
 * Battle scenarios for the Moxie ability. Each test builds teams with the helper and starts a
 * battle with forceChance and noCrits. It scripts one full turn of moves inside takeFullTurn and
 * then reads Krookodile's Attack stage from its battle wrapper. A stage of 1 means Moxie fired and
 * 0 means it did not. The tests differ only in whether the opposing side still has a usable
 * Pokemon after the KO. The result reaches the caller through the CompletableFuture returned by
 * the thenApply callback, which runs once the battle has started.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

/**
 * Every test here is a static method that takes the helper and returns a future TestResult; the
 * battle state is read inside the thenApply callback, after start completes.
 */
@BattleTestClass
public class MoxieTests {

    // If the attacker KOs an opponent, their Attack is raised one stage.
    @BattleTest
    public static CompletableFuture<TestResult> testBoostsAttackWhenKOsAPokemon(BattleTestHelper helper) {
        // Crunch is Krookodile's only move, so the scripted attack can only be a Dark-type hit.
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KROOKODILE)
                        .ability(AbilityRegistry.MOXIE)
                        .moves(AttackRegistry.CRUNCH)
                        .build()
        );

        // Shedinja has a single HP and Crunch's Dark type is super-effective against its Ghost
        // typing, so one Crunch is enough to KO it.
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Magikarp stays on the bench so that, after Shedinja faints, teamB still has a Pokemon
        // and the KO is not the last one.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant teamB = helper.createParticipant(shedinja, magikarp);

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Krookodile hits the opponent while Shedinja spends its turn on Sleep
                        // Talk; both choices must be queued for the turn to resolve.
                        teamA.attackOpponent(1);
                        teamB.attackSelf(1);
                        // The replacement for the fainted Shedinja is queued inside the same turn
                        // so the turn can finish and the stat check runs afterwards.
                        teamB.switchPokemon(shedinja, magikarp);
                    });

                    // Exactly one stage is required; 0 means Moxie did not trigger, and 2 would
                    // mean it triggered twice for one KO.
                    return teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 1
                            ? TestResult.success()
                            : TestResult.failure("Krookodile did not receive an Attack boost after KOing a Pokemon");
                });
    }

    // KOing the opponent's last Pokemon does not raise Attack
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotBoostStatWhenKOsLastPokemon(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KROOKODILE)
                        .ability(AbilityRegistry.MOXIE)
                        .moves(AttackRegistry.CRUNCH)
                        .build()
        );

        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // With Shedinja as teamB's only Pokemon, the Crunch KO ends the opposing side, which is
        // the case where no boost is expected.
        TestParticipant teamB = helper.createParticipant(shedinja);

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(1);
                        teamB.attackSelf(1);
                    });

                    // The stage is checked against 0 after the battle-ending KO; any boost fails
                    // the test.
                    return teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 0
                            ? TestResult.success()
                            : TestResult.failure("Krookodile received an Attack boost after KOing the last Pokemon");
                });
    }

    // KOing all of the opponent's remaining Pokemon at once (e.g. via Earthquake) does not raise Attack
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotBoostStatWhenKOsMultipleLastPokemon(BattleTestHelper helper) {
        Pokemon krookodile = helper.createDefaultPokemon(PixelmonSpecies.KROOKODILE)
                .ability(AbilityRegistry.MOXIE)
                .moves(AttackRegistry.EARTHQUAKE)
                .build();

        Pokemon shedA = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Krookodile's partner is a default Shedinja, which keeps Wonder Guard, so Earthquake also
        // reaching the ally side leaves it untouched (Ground is not super-effective on Bug/Ghost).
        TestParticipant teamA = helper.createParticipant(2, krookodile, shedA);

        // teamB's Shedinja get a different ability in place of Wonder Guard, since Earthquake is
        // not super-effective against them and would otherwise not land.
        Pokemon shedB1 = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .ability(AbilityRegistry.MOXIE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon shedB2 = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .ability(AbilityRegistry.MOXIE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // teamB's two Moxie Shedinja, one HP each, are both on the field, so a single Earthquake
        // can KO teamB's whole side at once.
        TestParticipant teamB = helper.createParticipant(2, shedB1, shedB2);

        return helper.setupDoubleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Earthquake is the only move Krookodile has, so this one action hits both
                        // opposing Shedinja in the same turn.
                        teamA.attackOpponent(krookodile, 1);
                        // The other three slots use Sleep Talk on their own side so that
                        // Earthquake is the only damage dealt this turn.
                        teamA.attackSelf(shedA, 1);
                        teamB.attackSelf(shedB1, 1);
                        teamB.attackSelf(shedB2, 1);
                    });

                    // 0 is required because both KOs come from the same move that empties teamB; a
                    // stage of 1 or 2 fails.
                    return teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 0
                            ? TestResult.success()
                            : TestResult.failure("Krookodile received an Attack boost after KOing all the last Pokemon");
                });
    }
}
