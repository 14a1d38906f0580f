/*
 * Runs battle scenarios that check when a held Quick Claw lets its holder act first: against a
 * faster foe, only within its own priority bracket, under Trick Room, alongside Stall, for two
 * holders in one battle, and not for a Pokémon that receives the claw mid-turn. Each test builds
 * Pokémon and participants through the helper, starts a single or double battle with forceChance,
 * and queues choices inside takeFullTurn. Turn order is judged indirectly: most tests pair a sleep
 * move against a damaging one, so a holder that stays at full health must have moved first.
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
public class QuickClawTests
{

    /**
     * Tests that Quick Claw increases priority.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testQuickClawIncreasesPriority(BattleTestHelper helper)
    {
        // The Snorlax carries the claw and Spore against a Deoxys with Seismic Toss, so it stays
        // at full health only if Spore lands before the toss.
        Pokemon snorlax = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .heldItem(PixelmonItems.quick_claw)
                .moves(AttackRegistry.SPORE)
                .build();
        Pokemon deoxys = helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .moves(AttackRegistry.SEISMIC_TOSS)
                .build();
        TestParticipant player1 = helper.createParticipant(snorlax);
        TestParticipant player2 = helper.createParticipant(deoxys);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance() //allows Quick Claw (and other items like it)
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Snorlax did not attack first.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testQuickClawOnlyIncreasesPriorityInPriorityBracket(BattleTestHelper helper)
    {
        Pokemon snorlax = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .heldItem(PixelmonItems.quick_claw)
                .moves(AttackRegistry.SPORE)
                .build();
        // Quick Attack sits in a higher priority bracket than Spore, so the claw's boost must not
        // let the Snorlax act first, and the attack should land.
        Pokemon deoxys = helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .moves(AttackRegistry.QUICK_ATTACK)
                .build();
        TestParticipant player1 = helper.createParticipant(snorlax);
        TestParticipant player2 = helper.createParticipant(deoxys);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance() //important to ensure the Quick Attack works
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAuto();
                    });
                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Snorlax should not have attacked first.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testQuickClawIncreasesPriorityInTrickRoom(BattleTestHelper helper)
    {
        // The Deoxys holds the claw; on the setup turn it uses slot 2, Sleep Talk, as filler while
        // the Snorlax uses slot 2, Trick Room.
        Pokemon deoxys = helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .heldItem(PixelmonItems.quick_claw)
                .moves(AttackRegistry.SPORE, AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon snorlax = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .moves(AttackRegistry.SEISMIC_TOSS, AttackRegistry.TRICK_ROOM)
                .build();
        TestParticipant player1 = helper.createParticipant(deoxys);
        TestParticipant player2 = helper.createParticipant(snorlax);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance() //in case Quick Claw doesn't activate (doubtful)
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(2);
                        player2.attackAutoTarget(2);
                    });
                    // With Trick Room up, the slower Snorlax would normally toss first; only the
                    // claw can put Spore ahead of it.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(1);
                        player2.attackAutoTarget(1);
                    });
                    // This checks Deoxys's health, not the opponent's. The fast Deoxys should put
                    // Snorlax to sleep before it can toss.
                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Deoxys did not attack first during Trick Room.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Each holder rolls its own Quick Claw chance. Sableye's Stall keeps its own Claw from
     * activating, and its priority is asked for first; Snorlax's Claw must still roll and let it
     * put the fast Deoxys to sleep before it can toss.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testQuickClawRollsForEachHolder(BattleTestHelper helper)
    {
        // The Sableye and the Wynaut only use Splash on themselves, so the Deoxys and the Snorlax
        // are the only ones acting on each other.
        Pokemon sableye = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE)
                .ability(AbilityRegistry.STALL)
                .heldItem(PixelmonItems.quick_claw)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon deoxys = helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .moves(AttackRegistry.SEISMIC_TOSS)
                .build();
        Pokemon snorlax = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .heldItem(PixelmonItems.quick_claw)
                .moves(AttackRegistry.SPORE)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant player1 = helper.createParticipant(2, sableye, deoxys);
        TestParticipant player2 = helper.createParticipant(2, snorlax, wynaut);
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackSelf(sableye, 1);
                        player1.attackTarget(deoxys, 1, snorlax);
                        player2.attackTarget(snorlax, 1, deoxys);
                        player2.attackSelf(wynaut, 1);
                    });
                    // The Snorlax's health is checked because it is the second holder whose roll
                    // is under test.
                    if (!player2.asWrapper(snorlax).hasFullHealth()) {
                        return TestResult.failure("The second Quick Claw holder did not get its own roll.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testQuickClawIncreasesPriorityWithStallAbility(BattleTestHelper helper)
    {
        // Stall alone would make the Sableye move after the Snorlax, so the check expects the claw
        // to override that.
        Pokemon sableye = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE)
                .ability(AbilityRegistry.STALL)
                .heldItem(PixelmonItems.quick_claw)
                .moves(AttackRegistry.SPORE)
                .build();
        Pokemon snorlax = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .moves(AttackRegistry.SEISMIC_TOSS)
                .build();
        TestParticipant player1 = helper.createParticipant(sableye);
        TestParticipant player2 = helper.createParticipant(snorlax);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance() //allows Quick Claw (and other items like it)
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Sableye did not attack first with Quick Claw, despite having Stall.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testQuickClawOnlyAffectsTurnOrderAtStartOfTurn(BattleTestHelper helper)
    {
        // The Deoxys holds the claw and uses Switcheroo on its ally Munchlax, handing it the claw
        // during the turn, while the Golem and the Snorlax both aim False Swipe at the Munchlax.
        Pokemon munchlax = helper.createDefaultPokemon(PixelmonSpecies.MUNCHLAX)
                .moves(AttackRegistry.DARK_VOID)
                .build();
        Pokemon deoxys = helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .heldItem(PixelmonItems.quick_claw)
                .moves(AttackRegistry.SWITCHEROO)
                .build();
        Pokemon golem = helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
                .moves(AttackRegistry.FALSE_SWIPE)
                .build();
        Pokemon snorlax = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .moves(AttackRegistry.FALSE_SWIPE)
                .build();
        TestParticipant player1 = helper.createParticipant(2, munchlax, deoxys);
        TestParticipant player2 = helper.createParticipant(2, golem, snorlax);
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance() //in case Quick Claw doesn't activate (doubtful)
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(deoxys,1, munchlax);
                        player2.attackTarget(golem,1, munchlax);
                        player2.attackTarget(snorlax,1, munchlax);
                        // The Munchlax's own choice, Dark Void, is entered last; it would stop the
                        // False Swipes if the Munchlax moved before them.
                        player1.attackAuto(munchlax);
                    });
                    // The Munchlax must have taken damage, showing that the Golem and the Snorlax
                    // acted before it even though it held the claw by then.
                    if (player1.asWrapper(munchlax).hasFullHealth()) {
                        return TestResult.failure("The Munchlax should not have moved before the Golem and Snorlax.");
                    }
                    return TestResult.success();
                });
    }
}
