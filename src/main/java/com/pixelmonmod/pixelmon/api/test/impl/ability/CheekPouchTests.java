/*
 * Checks Cheek Pouch in two scripted single battles run through BattleTestHelper. Each builds a
 * Wynaut holding a Lum Berry and a Pichu, queues one move per side, runs one full turn and
 * inspects the outcome inside the battle future. One test expects the heal to bring a damaged
 * Wynaut back to full; the other expects no heal when Wynaut was never hurt.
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
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.HealPokemonAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class CheekPouchTests {

    @BattleTest
    public static CompletableFuture<TestResult> testCheekPouchActivatesCorrectly(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.CHEEK_POUCH)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        TestParticipant pichu = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PICHU)
                .moves(AttackRegistry.NUZZLE)
                .build());

        return helper.createSingleBattle(wynaut, pichu).thenApply(controller -> {
            // Wynaut's own move is filler, so Pichu's Nuzzle is the only thing meant to hurt it
            // and set off the berry this turn.
            wynaut.attackSelf(1);
            pichu.attackOpponent(1);
            controller.takeFullTurn();

            // Full health is the pass signal, not an exact HP amount, so this holds only if the
            // post-berry heal covers all of Nuzzle's damage.
            if (!wynaut.asWrapper().hasFullHealth()) {
                return TestResult.failure("Cheek Pouch should restore 1/3 HP to the user after eating a Berry");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCheekPouchDoesNotActivateAtFullHP(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.CHEEK_POUCH)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        // Glare deals no damage, so Wynaut should eat its berry while still at full HP.
        TestParticipant pichu = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PICHU)
                .moves(AttackRegistry.GLARE)
                .build());

        return helper.createSingleBattle(wynaut, pichu).thenApply(controller -> {
            wynaut.attackSelf(1);
            pichu.attackOpponent(1);
            controller.takeFullTurn();

            // Scans every logged action, not only Wynaut's, so any HealPokemonAction recorded
            // during the turn fails the test.
            if (controller.battleLog.getAllActions().stream().anyMatch(HealPokemonAction.class::isInstance)) {
                return TestResult.failure("Cheek Pouch should not activate if the user was at full HP");
            }

            return TestResult.success();
        });
    }
}
