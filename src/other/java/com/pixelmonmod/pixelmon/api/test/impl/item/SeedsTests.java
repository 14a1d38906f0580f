/*
 * Three single-battle tests of terrain seeds. The first pits Tapu Koko (Electric Surge, Grassy
 * Seed) against Tapu Bulu (Grassy Surge, Electric Seed) and checks, right after start with no turn
 * taken, that neither active Pokemon still holds an item. The second brings in Hawlucha holding an
 * Electric Seed after Alakazam's Magic Room turn; the third, experimental, checks the battle log
 * for Primal Reversion before Electric Seed. Each builds its participants through the helper,
 * starts with forceChance and decides the result in thenApply.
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

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SeedsTests {
    @BattleTest
    public static CompletableFuture<TestResult> testSeedsAndDoubleSwitchIn(BattleTestHelper helper) {
        Pokemon tapukoko = helper.createDefaultPokemon(PixelmonSpecies.TAPU_KOKO)
                .ability(AbilityRegistry.ELECTRIC_SURGE)
                .heldItem(PixelmonItems.grassy_seed)
                .moves(AttackRegistry.PROTECT)
                .build();

        Pokemon tapubulu = helper.createDefaultPokemon(PixelmonSpecies.TAPU_BULU)
                .ability(AbilityRegistry.GRASSY_SURGE)
                .heldItem(PixelmonItems.electric_seed)
                .moves(AttackRegistry.PROTECT)
                .build();

        TestParticipant player1 = helper.createParticipant(
                tapukoko
        );
        TestParticipant player2 = helper.createParticipant(
                tapubulu
        );

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // No turn runs before this check, so only what happens as the battle starts
                    // can have consumed the seeds. Both must be gone, and either one still held
                    // fails the test.
                    if (!player1.asWrapper().hasHeldItem() && !player2.asWrapper().hasHeldItem()) {
                        return TestResult.success();
                    }

                    return TestResult.failure("Multiple Seeds were not both consumed on a simultaneous switch-in.");
                });
    }

    /**
     * Tapu Koko leads with Electric Surge, Hawlucha waits on the bench holding the Electric Seed,
     * and Alakazam, the only foe, knows just Magic Room.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSeedsAndMagicRoom(BattleTestHelper helper) {
        Pokemon tapukoko = helper.createDefaultPokemon(PixelmonSpecies.TAPU_KOKO)
                .ability(AbilityRegistry.ELECTRIC_SURGE)
                .moves(AttackRegistry.PROTECT)
                .build();

        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA)
                .heldItem(PixelmonItems.electric_seed)
                .moves(AttackRegistry.PROTECT)
                .build();

        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .moves(AttackRegistry.MAGIC_ROOM)
                .build();

        TestParticipant player1 = helper.createParticipant(
                tapukoko, hawlucha
        );
        TestParticipant player2 = helper.createParticipant(
                alakazam
        );

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Alakazam's only move is Magic Room, so it is chosen both in this autoTurn
                    // and by attackAutoTarget in the next turn, during which player1 switches Tapu
                    // Koko out for Hawlucha.
                    helper.autoTurn(controller);
                    controller.takeFullTurn(() -> {
                        player1.switchPokemon(tapukoko, hawlucha);
                        player2.attackAutoTarget();
                    });

                    // After the switch, asWrapper() reads Hawlucha, and the test fails if Hawlucha
                    // no longer holds the Electric Seed.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Electric Seed was consumed after Magic Room was removed from the field.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * In this experimental test Tapu Koko and Bounsweet lead. In the first turn both sides switch,
     * bringing in Groudon with Drought and a Red Orb, and Shuckle with the Electric Seed.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testSeedsOrdering(BattleTestHelper helper) {
        Pokemon tapukoko = helper.createDefaultPokemon(PixelmonSpecies.TAPU_KOKO)
                .ability(AbilityRegistry.ELECTRIC_SURGE)
                .moves(AttackRegistry.FINAL_GAMBIT)
                .build();

        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DROUGHT)
                .heldItem(PixelmonItems.red_orb)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon bounsweet = helper.createDefaultPokemon(PixelmonSpecies.BOUNSWEET)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .heldItem(PixelmonItems.electric_seed)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(
                tapukoko, groudon
        );
        TestParticipant player2 = helper.createParticipant(
                bounsweet, shuckle
        );

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    helper.autoTurn(controller, () -> {
                        player1.switchPokemon(tapukoko, groudon);
                        player2.switchPokemon(bounsweet, shuckle);
                    });
                    // A second autoTurn runs with no queued choices before the log is read.
                    helper.autoTurn(controller);

                    // The test passes only if areMessagesInOrder finds a Primal Reversion message
                    // logged before an Electric Seed message.
                    if (!controller.battleLog.areMessagesInOrder("Primal Reversion", "Electric Seed")) {
                        return TestResult.failure("Electric Seed should activate after Primal Reversion due to speed differences.");
                    }

                    return TestResult.success();
                });
    }
}
