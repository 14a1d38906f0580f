/*
 * Runs one long singles battle in which a Dugtrio with Arena Trap faces a six-member team, and
 * each member tests a different way of being exempt from trapping or freed from it. On every turn
 * the attacker uses a move and the defender tries to switch. The species that is active afterwards
 * shows whether the switch went through. The first check that fails returns its failure; otherwise
 * the test succeeds. Each step depends on the ones before it, because the active member, Magnet
 * Rise, Telekinesis and Gravity carry over from turn to turn.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ArenaTrapTests {

    @BattleTest
    public static CompletableFuture<TestResult> testArenaTrap(BattleTestHelper helper) {
        // The move indexes passed to the attack calls are 1-based positions in this list: 1 is
        // Snore, 2 is Telekinesis and 3 is Gravity.
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DUGTRIO)
                .ability(AbilityRegistry.ARENA_TRAP)
                .moves(AttackRegistry.SNORE, AttackRegistry.TELEKINESIS, AttackRegistry.GRAVITY)
                .build()
        );

        Pokemon tornadus = helper.createDefaultPokemon(PixelmonSpecies.TORNADUS)
                .ability(AbilityRegistry.DEFIANT)
                .moves(AttackRegistry.TAILWIND)
                .build();
        Pokemon heatran = helper.createDefaultPokemon(PixelmonSpecies.HEATRAN)
                .ability(AbilityRegistry.FLASH_FIRE)
                .heldItem(PixelmonItems.air_balloon)
                .moves(AttackRegistry.ROAR)
                .build();
        Pokemon claydol = helper.createDefaultPokemon(PixelmonSpecies.CLAYDOL)
                .ability(AbilityRegistry.LEVITATE)
                .moves(AttackRegistry.REST)
                .build();
        Pokemon dusknoir = helper.createDefaultPokemon(PixelmonSpecies.DUSKNOIR)
                .ability(AbilityRegistry.FRISK)
                .moves(AttackRegistry.REST)
                .build();
        Pokemon magnezone = helper.createDefaultPokemon(PixelmonSpecies.MAGNEZONE)
                .ability(AbilityRegistry.MAGNET_PULL)
                .moves(AttackRegistry.MAGNET_RISE)
                .build();
        Pokemon vaporeon = helper.createDefaultPokemon(PixelmonSpecies.VAPOREON)
                .ability(AbilityRegistry.WATER_ABSORB)
                .moves(AttackRegistry.ROAR)
                .build();
        // Tornadus is the lead. Each switch call below names the member that is currently active
        // and the next member in this chain, so the order of the checks has to follow this
        // sequence.
        TestParticipant defense = helper.createParticipant(tornadus, heatran, claydol, dusknoir, magnezone, vaporeon);

        return helper.createSingleBattle(defense, attacker)
                .thenApply(controller -> {
                    // Snore only gives the attacker an action for the turn; the thing being tested
                    // is the defender's switch.
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defense.switchPokemon(tornadus, heatran);
                    });
                    if (!defense.asWrapper().getSpecies().is(PixelmonSpecies.HEATRAN))
                        return TestResult.failure("Arena Trap should not prevent flying Pokemon from switching out normally.");
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defense.switchPokemon(heatran, claydol);
                    });
                    if (!defense.asWrapper().getSpecies().is(PixelmonSpecies.CLAYDOL))
                        return TestResult.failure("Arena Trap should not prevent Pokemon with an AirBalloon from switching out normally.");
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defense.switchPokemon(claydol, dusknoir);
                    });
                    if (!defense.asWrapper().getSpecies().is(PixelmonSpecies.DUSKNOIR))
                        return TestResult.failure("Arena Trap should not prevent levitating Pokemon from switching out normally");
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defense.switchPokemon(dusknoir, magnezone);
                    });
                    if (!defense.asWrapper().getSpecies().is(PixelmonSpecies.MAGNEZONE))
                        return TestResult.failure("Arena Trap should not prevent Ghost-type Pokemon from switching out normally");
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defense.switchPokemon(magnezone, vaporeon);
                    });
                    // Here the expected species is still Magnezone, so the attempted switch to
                    // Vaporeon must be refused.
                    if(!defense.asWrapper().getSpecies().is(PixelmonSpecies.MAGNEZONE))
                        return TestResult.failure("Arena Trap should prevent grounded Pokemon that are not immune to trapping from switching out normally");
                    // Magnezone spends this turn on Magnet Rise, its only move. The next switch
                    // attempt depends on that effect.
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defense.attackAutoTarget(1);
                    });
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defense.switchPokemon(magnezone, vaporeon);
                    });
                    if(!defense.asWrapper().getSpecies().is(PixelmonSpecies.VAPOREON))
                        return TestResult.failure("Arena Trap should not prevent Pokemon levitating with MagnetRise from switching out normally");
                    // Vaporeon has not used Magnet Rise, so its attempt to switch to Tornadus must
                    // fail and Vaporeon must stay in.
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defense.switchPokemon(vaporeon, tornadus);
                    });
                    if(!defense.asWrapper().getSpecies().is(PixelmonSpecies.VAPOREON))
                        return TestResult.failure("MagnetRise should only work on the pokemon that used it.");
                    // Choices can also be queued before a bare takeFullTurn. Here Telekinesis is
                    // aimed at Vaporeon while Vaporeon uses Roar, and the following turn retries
                    // the switch.
                    attacker.attackOpponent(2);
                    defense.attackOpponent(1);
                    controller.takeFullTurn();
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defense.switchPokemon(vaporeon, tornadus);
                    });
                    if(!defense.asWrapper().getSpecies().is(PixelmonSpecies.TORNADUS))
                        return TestResult.failure("Telekinesis should free its target from Arena Trap.");
                    // Gravity is queued with automatic targeting while Tornadus uses Tailwind on
                    // itself. The next switch attempt therefore happens under Gravity, with
                    // Tornadus, a Flying type, as the active member.
                    attacker.attackAutoTarget(3);
                    defense.attackSelf(1);
                    controller.takeFullTurn();
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defense.switchPokemon(tornadus, dusknoir);
                    });
                    if(!defense.asWrapper().getSpecies().is(PixelmonSpecies.TORNADUS))
                        return TestResult.failure("Gravity should remove airborne status, trapping flying pokemon in ArenaTrap");

                    return TestResult.success();
                });
    }

}
