/*
 * Double-battle tests for the Frisk ability, which announces opposing held items in battle
 * messages. Both tests start a double battle with forced chance and run turn logic. They then
 * stream every action in the controller's battle log, keep only BattleMessageAction entries, and
 * search their text. The first test needs messages naming both opposing held items. The second
 * queues Weezing's Explosion and a switch to Pichu and needs no message containing "frisked" at
 * any point.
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
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.BattleMessageAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class FriskTests {

    /**
     * A Frisk Dusclops faces Spectrier holding Choice Specs and Glastrier holding Choice Band; the
     * test passes if the log has a message mentioning each item name.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRevealsOpposingItems(BattleTestHelper helper) {
        // Both participants are created with 2 as the first argument and two Pokémon each,
        // matching setupDoubleBattleBuilder below.
        TestParticipant attacker = helper.createParticipant(2, new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.DUSCLOPS)
                        .ability(AbilityRegistry.FRISK)
                        .moves(AttackRegistry.SNORE)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.DUSKULL)
                        .ability(AbilityRegistry.LEVITATE)
                        .moves(AttackRegistry.SNORE)
                        .build()});
        TestParticipant defense = helper.createParticipant(2, new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.SPECTRIER)
                .ability(AbilityRegistry.GRIM_NEIGH)
                .heldItem(PixelmonItems.choice_specs)
                .moves(AttackRegistry.SHADOW_BALL)
                .build(), helper.createDefaultPokemon(PixelmonSpecies.GLASTRIER)
                .ability(AbilityRegistry.CHILLING_NEIGH)
                .heldItem(PixelmonItems.choice_band)
                .moves(AttackRegistry.AVALANCHE)
                .build()});
        return helper.setupDoubleBattleBuilder(attacker, defense).forceChance().start().thenApply(controller -> {
            // doTurnLogic runs twice with no moves queued; the checks only need the log entries
            // written by then, including any from the battle's start.
            controller.doTurnLogic();
            controller.doTurnLogic();
            // findFirst with orElse(null) turns a missing message into null, which the next check
            // treats as failure; the match is a case-sensitive String.contains.
            String choiceSpecs = controller.battleLog.getAllActions().stream()
                    .filter(BattleMessageAction.class::isInstance)
                    .map(battleAction -> ((BattleMessageAction) battleAction).getMessage())
                    .filter(message -> message.contains("Choice Specs"))
                    .findFirst()
                    .orElse(null);
            if (choiceSpecs == null) {
                return TestResult.failure("Frisk did not reveal the Choice Specs held item");
            }
            // The second item gets its own search, so a failure names which item was not revealed.
            String choiceBand = controller.battleLog.getAllActions().stream()
                    .filter(BattleMessageAction.class::isInstance)
                    .map(battleAction -> ((BattleMessageAction) battleAction).getMessage())
                    .filter(message -> message.contains("Choice Band"))
                    .findFirst()
                    .orElse(null);
            if (choiceBand == null) {
                return TestResult.failure("Frisk did not reveal the Choice Band held item");
            }
            return TestResult.success();
        });
    }

    /**
     * Pikachu and Weezing lead for the defender, with Pichu in reserve. Frisk must announce
     * nothing while Neutralizing Gas is active, and nothing after Weezing leaves.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNeutralizingGasInteraction(BattleTestHelper helper) {
        Pokemon dusclops = helper.createDefaultPokemon(PixelmonSpecies.DUSCLOPS)
                .ability(AbilityRegistry.FRISK)
                .moves(AttackRegistry.SNORE)
                .build();
        Pokemon duskull = helper.createDefaultPokemon(PixelmonSpecies.DUSKULL)
                .ability(AbilityRegistry.LEVITATE)
                .moves(AttackRegistry.SNORE)
                .build();
        TestParticipant attacker = helper.createParticipant(2, new Pokemon[]{dusclops, duskull});
        // Pikachu holds a Light Ball, so there is still an item Frisk could reveal once the gas is
        // gone.
        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .ability(AbilityRegistry.STATIC)
                .heldItem(PixelmonItems.light_ball)
                .moves(AttackRegistry.SNORE)
                .build();
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .heldItem(PixelmonItems.choice_band)
                .moves(AttackRegistry.EXPLOSION)
                .build();
        // Pichu holds no item and is only the switch-in for Weezing.
        Pokemon pichu = helper.createDefaultPokemon(PixelmonSpecies.PICHU)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.SNORE)
                .build();
        TestParticipant defense = helper.createParticipant(2, new Pokemon[]{pikachu, weezing, pichu});
        return helper.setupDoubleBattleBuilder(attacker, defense).forceChance().start().thenApply(controller -> {
            // Every active Pokémon uses its first move on itself: Snore for Duskull, Dusclops and
            // Pikachu, and Explosion for Weezing, which is also queued to switch out for Pichu.
            controller.takeFullTurn(() -> {
                attacker.attackSelf(duskull, 1);
                attacker.attackSelf(dusclops, 1);
                defense.attackSelf(pikachu, 1);
                defense.attackSelf(weezing, 1);
                defense.switchPokemon(weezing, pichu);
            });
            // Any logged message containing "frisked" fails the test, whichever Pokémon or item it
            // names.
            String reveal = controller.battleLog.getAllActions().stream()
                    .filter(BattleMessageAction.class::isInstance)
                    .map(battleAction -> ((BattleMessageAction) battleAction).getMessage())
                    .filter(message -> message.contains("frisked"))
                    .findFirst()
                    .orElse(null);
            if (reveal != null) {
                return TestResult.failure("Frisk should not have revealed the held item of the opposing Pok\u00e9mon when Neutralizing Gas was active or after it was active!");
            }
            return TestResult.success();
        });
    }
}
