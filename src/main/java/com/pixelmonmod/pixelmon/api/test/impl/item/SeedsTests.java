/*
 * Runs battle tests that pit terrain seed items against terrain-setting abilities, Magic Room and
 * switch-in order. Each test uses the helper to build Pokemon, wraps them in TestParticipant
 * objects and starts a single battle. It then judges the outcome inside the thenApply callback on
 * the future returned by start(). Turns are scripted inside that callback with takeFullTurn or
 * autoTurn, in the same order as the battle should play out. Afterwards the test reads held items,
 * global statuses or the battle log and returns a TestResult.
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
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SeedsTests {
    /**
     * Each lead holds the seed that matches the other lead's terrain. Tapu Koko holds the Grassy
     * Seed that Tapu Bulu's Grassy Surge should trigger, and Tapu Bulu holds the Electric Seed
     * that Electric Surge should trigger.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSeedsAndDoubleSwitchIn(BattleTestHelper helper) {
        Pokemon tapukoko = helper.createDefaultPokemon(PixelmonSpecies.TAPU_KOKO)
                .ability(AbilityRegistry.ELECTRIC_SURGE).heldItem(PixelmonItems.grassy_seed)
                .moves(AttackRegistry.PROTECT).build();

        Pokemon tapubulu = helper.createDefaultPokemon(PixelmonSpecies.TAPU_BULU)
                .ability(AbilityRegistry.GRASSY_SURGE).heldItem(PixelmonItems.electric_seed)
                .moves(AttackRegistry.PROTECT).build();

        TestParticipant player1 = helper.createParticipant(tapukoko);
        TestParticipant player2 = helper.createParticipant(tapubulu);

        // No turn is taken before the check, so only the effects of the opening switch-in are
        // observed. The test passes only when neither active Pokemon still holds an item.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            if (!player1.asWrapper().hasHeldItem() && !player2.asWrapper().hasHeldItem())
                return TestResult.success();
            else
                return TestResult.failure("Multiple Seeds were not both consumed on a simultaneous switch-in.");
        });
    }

    /**
     * Tapu Koko sets Electric Terrain with a Terrain Extender. Hawlucha then switches in holding
     * an Electric Seed while Alakazam's Magic Room is up. The test expects the seed to still be
     * held after Magic Room has ended, with Electric Terrain still active at that point.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSeedsAndMagicRoom(BattleTestHelper helper) {
        Pokemon tapukoko = helper.createDefaultPokemon(PixelmonSpecies.TAPU_KOKO)
                .ability(AbilityRegistry.ELECTRIC_SURGE).heldItem(PixelmonItems.terrain_extender)
                .moves(AttackRegistry.PROTECT).build();

        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA)
                .heldItem(PixelmonItems.electric_seed).moves(AttackRegistry.PROTECT).build();

        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .moves(AttackRegistry.MAGIC_ROOM, AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(tapukoko, hawlucha);
        TestParticipant player2 = helper.createParticipant(alakazam);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Alakazam's first move slot is Magic Room, so this opening turn is where the room is
            // expected to be set.
            helper.autoTurn(controller); // Turn 1

            // Turn 2
            controller.takeFullTurn(() -> {
                // Hawlucha comes in while Magic Room is active.
                player1.switchPokemon(tapukoko, hawlucha);
                // Slot 2 is Sleep Talk, so Alakazam does not use Magic Room a second time this
                // turn.
                player2.attackSelf(2);
            });

            // Wait for Magic Room to end
            while (controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
                controller.takeFullTurn(() -> {
                    // Hawlucha's only move is Protect, in slot 1.
                    player1.attackSelf(1);
                    player2.attackSelf(2);
                });
            }

            // Terrain Extender is what should keep Electric Terrain running past the end of Magic
            // Room. If the terrain is gone by now, the seed check below would say nothing useful.
            if (!controller.globalStatusController.hasStatus(StatusType.ElectricTerrain))
                return TestResult.failure("ElectricTerrain faded before Magic Room was removed from the field.");

            // player1's active Pokemon is Hawlucha at this point, so this check reads Hawlucha's
            // held item.
            if (!player1.asWrapper().hasHeldItem())
                return TestResult.failure("Electric Seed was consumed after Magic Room was removed from the field.");

            return TestResult.success();
        });
    }

    /**
     * Both leads go down on Turn 1, and the two replacements come in together. On one side Groudon
     * brings Drought and a Red Orb, and on the other Shuckle holds an Electric Seed while Electric
     * Terrain is still up. Only the order of the two resulting messages is checked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSeedsOrdering(BattleTestHelper helper) {
        Pokemon tapukoko = helper.createDefaultPokemon(PixelmonSpecies.TAPU_KOKO)
                .ability(AbilityRegistry.ELECTRIC_SURGE).moves(AttackRegistry.FINAL_GAMBIT).build();

        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DROUGHT).heldItem(PixelmonItems.red_orb)
                .moves(AttackRegistry.SLEEP_TALK).build();

        Pokemon bounsweet = helper.createDefaultPokemon(PixelmonSpecies.BOUNSWEET)
                .moves(AttackRegistry.SLEEP_TALK).build();

        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .heldItem(PixelmonItems.electric_seed).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(tapukoko, groudon);
        TestParticipant player2 = helper.createParticipant(bounsweet, shuckle);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Turn 1
            controller.takeFullTurn(() -> {
                // Slot 1 is Tapu Koko's only move, Final Gambit. The switch queued in the same
                // turn is Groudon coming in for Tapu Koko.
                player1.attackOpponent(1);
                player1.switchPokemon(tapukoko, groudon);
                // Bounsweet uses Sleep Talk, and its switch to Shuckle is queued in the same turn
                // as the replacement.
                player2.attackSelf(1);
                player2.switchPokemon(bounsweet, shuckle);
            });

            // The order is judged purely by message text in the battle log. Primal Reversion must
            // be logged before Electric Seed, because Groudon is expected to act first on speed.
            if (!controller.battleLog.areMessagesInOrder("Primal Reversion", "Electric Seed"))
                return TestResult.failure("Electric Seed should activate after Primal Reversion due to speed differences.");

            return TestResult.success();
        });
    }
}
