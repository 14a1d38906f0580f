/*
 * Battle tests for Booster Energy held by Paradox Pokémon with Quark Drive or Protosynthesis. They
 * cover when the item activates compared with Sticky Web on entry and with Drought's sun, and
 * whether Trick can move it. Results are read from the ParadoxBoost status on the active Pokémon.
 * Its boostedStat field shows which stat was raised, and its itemBased field shows whether the
 * item or the weather/terrain caused the boost. Some tests take turns first and some check
 * straight after start, so the timing each one covers differs.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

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
import com.pixelmonmod.pixelmon.battles.status.ParadoxBoost;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class BoosterEnergyTests {

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotActivateBeforeStickyWeb(BattleTestHelper helper) {
        // Magikarp leads so Iron Bundle stays in reserve until the web is already down.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        Pokemon ironBundle =
                helper.createDefaultPokemon(PixelmonSpecies.IRONBUNDLE).ability(AbilityRegistry.QUARK_DRIVE).heldItem(PixelmonItems.booster_energy)
                        .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon ribombee =
                helper.createDefaultPokemon(PixelmonSpecies.RIBOMBEE).ability(AbilityRegistry.SHIELD_DUST).moves(AttackRegistry.STICKY_WEB).build();

        TestParticipant player1 = helper.createParticipant(magikarp, ironBundle);
        TestParticipant player2 = helper.createParticipant(ribombee);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(
                controller -> {
                    // In this turn Ribombee lays Sticky Web while Magikarp splashes, and nothing
                    // should trigger yet because Iron Bundle is still benched.
                    controller.takeFullTurn(() -> {
                        // Should not trigger my item or ability
                        player2.attackAuto();
                        player1.attackAuto();
                    });

                    // Iron Bundle switches in onto the Sticky Web
                    controller.takeFullTurn(() -> {
                        // Iron Bundle enters onto the web, so its Speed drop and the item's stat
                        // choice both happen at this switch.
                        player1.switchPokemon(magikarp, ironBundle);
                        player2.attackAuto(ribombee);
                    });

                    // Iron Bundle's Booster Energy should have triggered and buffed its Sp. Atk
                    if (!player1.asWrapper(ironBundle).hasStatus(StatusType.ParadoxBoost)) {
                        return TestResult.failure("The Paradox Pokémon's Booster Energy did not activate.");
                    } else if (((ParadoxBoost) player1.asWrapper(ironBundle).getStatus(StatusType.ParadoxBoost)).boostedStat != BattleStatsType.SPECIAL_ATTACK) {
                        return TestResult.failure("The Iron Bundle's boosted stat was not its Special Attack.");
                    }
                    return TestResult.success();
                }
        );
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCannotBeManipulatedByMoves(BattleTestHelper helper) {
        // Here the Booster Energy sits on Shuppet, and Iron Bundle holds nothing, so Trick would
        // try to hand the item to the Paradox Pokémon.
        Pokemon ironBundle =
                helper.createDefaultPokemon(PixelmonSpecies.IRONBUNDLE).ability(AbilityRegistry.QUARK_DRIVE).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon shuppet =
                helper.createDefaultPokemon(PixelmonSpecies.SHUPPET).heldItem(PixelmonItems.booster_energy).moves(AttackRegistry.TRICK).build();

        TestParticipant player1 = helper.createParticipant(ironBundle);
        TestParticipant player2 = helper.createParticipant(shuppet);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(
                controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(); // Sleep Talk
                        player2.attackAuto(); // Trick
                    });

                    // Shuppet still holding an item after the turn means Trick did not move the
                    // Booster Energy.
                    if (!player2.asWrapper(shuppet).hasHeldItem()) {
                        return TestResult.failure("The Booster Energy was tricked onto a Paradox Pokémon.");
                    }
                    return TestResult.success();
                }
        );
    }

    @BattleTest
    public static CompletableFuture<TestResult> testTriggersAfterSychronizedSwitchesAtStartOfBattle(BattleTestHelper helper) {
        Pokemon fluttermane =
                helper.createDefaultPokemon(PixelmonSpecies.FLUTTERMANE).ability(AbilityRegistry.PROTOSYNTHESIS).heldItem(PixelmonItems.booster_energy)
                        .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon torkoal = helper.createDefaultPokemon(PixelmonSpecies.TORKOAL).ability(AbilityRegistry.DROUGHT).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(fluttermane);
        TestParticipant player2 = helper.createParticipant(torkoal);

        // No turn is taken; the check runs right after start, so it covers only the Pokémon sent
        // out at the opening of the battle.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(
                controller -> {
                    // Torkoal's Drought should take priority over Fluttermane's Booster Energy
                    StatusBase status = player1.asWrapper().getStatus(StatusType.ParadoxBoost);
                    // The instanceof pattern is false on a null status, so a missing boost falls
                    // through to the failure just like an item-based one.
                    if (status instanceof ParadoxBoost boost && !boost.itemBased) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Fluttermane's Protosynthesis should have triggered off of Drought and not BoosterEnergy.");
                }
        );
    }

    @BattleTest
    public static CompletableFuture<TestResult> testTriggersBeforeDroughtIfSwitchedInFirst(BattleTestHelper helper) {
        // Regieleki and Shuckle lead on each side so that Fluttermane and Torkoal both enter
        // through switches in the same turn.
        Pokemon regieleki = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon fluttermane =
                helper.createDefaultPokemon(PixelmonSpecies.FLUTTERMANE).ability(AbilityRegistry.PROTOSYNTHESIS).heldItem(PixelmonItems.booster_energy)
                        .moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(regieleki, fluttermane);

        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).build();
        Pokemon torkoal = helper.createDefaultPokemon(PixelmonSpecies.TORKOAL).ability(AbilityRegistry.DROUGHT).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player2 = helper.createParticipant(shuckle, torkoal);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(
                controller -> {
                    // The expected item-based boost means Fluttermane's entry must be processed
                    // before Torkoal's Drought sets the sun.
                    controller.takeFullTurn(() -> {
                        player1.switchPokemon(regieleki, fluttermane);
                        player2.switchPokemon(shuckle, torkoal);
                    });

                    // Fluttermane switched in first, so its boost should come from the item
                    StatusBase status = player1.asWrapper().getStatus(StatusType.ParadoxBoost);
                    // Success needs the status to be present and item-based; a boost from the sun
                    // fails this test.
                    if (status instanceof ParadoxBoost boost && boost.itemBased) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Fluttermane's Protosynthesis should have triggered off of BoosterEnergy and not Drought.");
                }
        );
    }
}
