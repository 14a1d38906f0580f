/*
 * Runs two single battles that check how a held Assault Vest interacts with status moves. Each
 * test builds Pokémon that know exactly one move and pairs them through the helper's single-battle
 * builder with forced chance. It then plays one full turn in which both sides act automatically.
 * Finally it reads the battle wrappers to return a success or a failure that carries a readable
 * reason, delivered through the future that start() produces.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.CALM_MIND;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.STRUGGLE;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.TELEPORT;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.TRICK;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.ABRA;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.LOPUNNY;

@BattleTestClass
public class AssaultVestTests {

    @BattleTest
    public static CompletableFuture<TestResult> testAssaultVestDisablesStatusMoves(BattleTestHelper helper) {
        // The plain Abra exists only to give player2 an opponent and a turn partner; Teleport is
        // its sole move.
        TestParticipant player1 = helper.createParticipant(
                helper.createDefaultPokemon(ABRA)
                        .ability(AbilityRegistry.SYNCHRONIZE)
                        .moves(TELEPORT)
                        .build());

        // Teleport is player2's only move, so while it holds the vest it has nothing selectable,
        // and the check below expects Struggle in its place.
        TestParticipant player2 = helper.createParticipant(
                helper.createDefaultPokemon(ABRA)
                        .ability(AbilityRegistry.SYNCHRONIZE)
                        .heldItem(PixelmonItems.assault_vest)
                        .moves(TELEPORT)
                        .build());

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // lastAttack holds the move that actually ran, so anything other than Struggle
                    // means the vest did not block Teleport; the failure text prints that move's
                    // name.
                    if(!player2.asWrapper().lastAttack.isAttack(STRUGGLE))
                        return TestResult.failure("The Pokémon did not use Struggle. The Abra's last attack was " + player2.asWrapper().lastAttack.getMove().getAttackName());
                    // Struggle hurts its own user, so an Abra still at full health means Struggle
                    // did not resolve completely even if it was recorded.
                    if(player2.asWrapper().getHealth() == player2.asWrapper().getMaxHealth())
                        return TestResult.failure("Abra did not take damage from Struggle.");
                    else
                        return TestResult.success();
                });
    }


    @BattleTest
    public static CompletableFuture<TestResult> testAssaultVestDoesntPreventUsingStatusMoves(BattleTestHelper helper) {
        // Lopunny carries the vest and only Trick; the failure message below treats Trick as
        // handing the vest to Abra during this turn.
        Pokemon lopunny = helper.createDefaultPokemon(LOPUNNY)
                .ability(AbilityRegistry.KLUTZ)
                .heldItem(PixelmonItems.assault_vest)
                .moves(TRICK)
                .build();

        // The Iron Ball gives Abra an item of its own to swap, and Calm Mind is the status move
        // whose success is measured.
        Pokemon abra = helper.createDefaultPokemon(ABRA)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .heldItem(PixelmonItems.iron_ball)
                .moves(CALM_MIND)
                .build();

        TestParticipant player1 = helper.createParticipant(lopunny);
        TestParticipant player2 = helper.createParticipant(abra);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Passes only when Special Attack sits at exactly +1, the result of one Calm
                    // Mind, so a vest received mid-turn must not have blocked Abra's move.
                    return TestResult.statStage(player2, BattleStatsType.SPECIAL_ATTACK, 1,
                            "The Abra's Special Attack was not raised because the Assault Vest it was given prevented it from using Calm Mind.");
                });
    }

}
