/*
 * Double-battle tests of a Red Card held by Aggron, whose Rock Slide hits the opposing side while
 * player2 queues a switch from Gardevoir to its benched Corsola. Both tests use the same five
 * Pokemon and differ only in the move of the level 1 Prankster Wynaut: Destiny Bond in the
 * experimental test, Sleep Talk in the other. Each runs one turn with autoTurn and judges the
 * outcome by calling m_41619_ on Aggron's held item, reading true as the card having been
 * consumed.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class RedCardTests {
    /**
     * This experimental test passes only when Aggron still holds the card and Gardevoir has
     * fainted.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testRedCardAndDestinyBond(BattleTestHelper helper) {
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .heldItem(PixelmonItems.red_card)
                .moves(AttackRegistry.ROCK_SLIDE)
                .build();

        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.PRANKSTER)
                .level(1)
                .moves(AttackRegistry.DESTINY_BOND)
                .build();

        Pokemon conkeldurr = helper.createDefaultPokemon(PixelmonSpecies.CONKELDURR)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon gardevoir = helper.createDefaultPokemon(PixelmonSpecies.GARDEVOIR)
                .moves(AttackRegistry.STRUGGLE_BUG)
                .build();

        Pokemon corsola = helper.createDefaultPokemon(PixelmonSpecies.CORSOLA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // player1 has just its two active Pokemon, while player2 lists a third, Corsola, which
        // starts on the bench.
        TestParticipant player1 = helper.createParticipant(2, aggron, wynaut);

        TestParticipant player2 = helper.createParticipant(
                2, conkeldurr, gardevoir, corsola
        );


        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The lambda passed to autoTurn queues only one choice, player2 switching
                    // Gardevoir for Corsola.
                    helper.autoTurn(controller, () -> {
                        player2.switchPokemon(gardevoir, corsola);
                    });

                    // A true result from m_41619_ counts as the card being consumed and fails the
                    // test; Gardevoir's faint is checked only when the card is still held.
                    if (aggron.getHeldItem().m_41619_()) {
                        return TestResult.failure("Red Card was consumed by an attacker which is about to faint to Destiny Bond.");
                    } else if (!gardevoir.isFainted()) {
                        return TestResult.failure("Red Card activated instead of the attacker fainting to Destiny Bond.");
                    }

                    return TestResult.success();
                });

    }

    /**
     * This uses the same lineup with Wynaut using Sleep Talk instead of Destiny Bond, so the card
     * is expected to be consumed and to force a replacement.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRedCard(BattleTestHelper helper) {
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .heldItem(PixelmonItems.red_card)
                .moves(AttackRegistry.ROCK_SLIDE)
                .build();

        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.PRANKSTER)
                .level(1)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon conkeldurr = helper.createDefaultPokemon(PixelmonSpecies.CONKELDURR)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon gardevoir = helper.createDefaultPokemon(PixelmonSpecies.GARDEVOIR)
                .moves(AttackRegistry.STRUGGLE_BUG)
                .build();

        Pokemon corsola = helper.createDefaultPokemon(PixelmonSpecies.CORSOLA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, aggron, wynaut);

        TestParticipant player2 = helper.createParticipant(
                2, conkeldurr, gardevoir, corsola
        );


        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    helper.autoTurn(controller, () -> {
                        player2.switchPokemon(gardevoir, corsola);
                    });

                    // Here a false result from m_41619_ fails the test, the opposite of the check
                    // in the Destiny Bond test.
                    if (!aggron.getHeldItem().m_41619_()) {
                        return TestResult.failure("Red Card was not consumed on hit.");
                    }

                    // The test succeeds as soon as any active, unfainted Pokemon of player2 is
                    // Corsola; if the loop finds none, the failure below is returned.
                    for (PixelmonWrapper pw : player2.getActiveUnfaintedPokemon()) {
                        if (pw.getSpecies().is(PixelmonSpecies.CORSOLA)) {
                            return TestResult.success(); //Red Card forced a replacement, test passes
                        }
                    }

                    return TestResult.failure("Red Card did not activate on hit.");
                });

    }
}
