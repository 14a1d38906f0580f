/*
 * Checks the Jaboca Berry, which hurts an attacker by one eighth of the attacker's own max HP when
 * that attacker hits the holder with a physical move. Every holder is a Cramorant that only uses
 * Sleep Talk, which fails while it is awake and never deals damage. So any HP the attacker loses
 * can only come from the berry. The scenarios cover a special hit versus a physical hit, a
 * non-contact physical hit, a holder that faints from the hit, and an attacker with Magic Guard.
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

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class JabocaBerryTests {

    /**
     * This test plays two turns. In the first, slot 1 is Ember, a special move, and Charizard must
     * stay at full health. In the second, slot 2 is Scratch, a physical move, and Charizard must
     * end at max HP minus max/8. For example, a max of 360 must leave 315.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testActivatesAfterAPhysicalMove(BattleTestHelper helper) {
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .ev(BattleStatsType.HP, 252)
                .moves(AttackRegistry.EMBER, AttackRegistry.SCRATCH)
                .build();
        Pokemon cramorant = helper.createDefaultPokemon(PixelmonSpecies.CRAMORANT)
                .heldItem(PixelmonItems.jaboca_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(charizard);
        TestParticipant player2 = helper.createParticipant(cramorant);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAuto();
                        // The berry is only expected to stay unconsumed here if special damage
                        // does not trigger it. That lets it fire on the next turn's Scratch.
                        player1.attackAutoTarget(charizard, 1);
                    });

                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Charizard doesn't have full health when it should.");
                    }

                    controller.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAutoTarget(charizard, 2);
                    });

                    // The expected loss is max/8, where the division truncates if the health
                    // values are integers. The check compares the remaining health rather than the
                    // deficit.
                    if (player1.asWrapper().getHealth() != (player1.asWrapper().getMaxHealth() - player1.asWrapper().getMaxHealth() / 8)) {
                        // In the message, max * 1/8 is evaluated left to right as (max * 1) / 8,
                        // which gives the same number as max / 8.
                        return TestResult.failure("Charizard lost exactly " + player1.asWrapper().getHealthDeficit() + " HP instead of 1/8 of its health (" + player1.asWrapper().getMaxHealth() * 1/8 + ") from the Jaboca Berry.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Long Reach stops Decidueye's physical Peck from making contact. The berry must still fire,
     * because it reacts to the move's physical category rather than to contact.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testActivatesAfterAPhysicalNonContactMove(BattleTestHelper helper) {
        Pokemon decidueye = helper.createDefaultPokemon(PixelmonSpecies.DECIDUEYE)
                .ability(AbilityRegistry.LONG_REACH)
                .moves(AttackRegistry.PECK)
                .build();
        Pokemon cramorant = helper.createDefaultPokemon(PixelmonSpecies.CRAMORANT)
                .heldItem(PixelmonItems.jaboca_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(decidueye);
        TestParticipant player2 = helper.createParticipant(cramorant);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAuto();
                    });

                    // Full health means the berry did not fire at all. This is checked separately
                    // from the amount so the failure message says which part went wrong.
                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Decidueye has full health when it shouldn't.");
                    }
                    // The deficit must equal one eighth of max HP. For example, a max of 320 must
                    // show a deficit of exactly 40.
                    if (player1.asWrapper().getHealthDeficit() != (player1.asWrapper().getMaxHealth() * 1/8)) {
                        return TestResult.failure("Decidueye lost exactly " + player1.asWrapper().getHealthDeficit() + " HP instead of 1/8 of its health (" + player1.asWrapper().getMaxHealth() * 1/8 + ") from the Jaboca Berry.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Morpeko's Aura Wheel knocks out the berry holder, and the berry must still damage Morpeko by
     * one eighth of its max HP. A second Cramorant sits in reserve so the battle can go on after
     * the faint.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testActivatesEvenIfHolderIsFainted(BattleTestHelper helper) {
        Pokemon morpeko = helper.createDefaultPokemon(PixelmonSpecies.MORPEKO)
                .ev(BattleStatsType.HP, 252)
                .heldItem(PixelmonItems.lagging_tail)
                .moves(AttackRegistry.AURA_WHEEL)
                .build();
        Pokemon cramorant1 = helper.createDefaultPokemon(PixelmonSpecies.CRAMORANT)
                .heldItem(PixelmonItems.jaboca_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon cramorant2 = helper.createDefaultPokemon(PixelmonSpecies.CRAMORANT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(morpeko);
        TestParticipant player2 = helper.createParticipant(cramorant1, cramorant2);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAuto();
                        // The switch to cramorant2 is queued within the same turn, so it replaces
                        // the fainted holder before the checks run.
                        player2.switchPokemon(cramorant1, cramorant2);
                    });

                    // If the holder survived, the berry firing would prove nothing about fainted
                    // holders, so the test fails early.
                    if (!player2.asWrapper(cramorant1).isFainted()) {
                        return TestResult.failure("Cramorant was not fainted which defeats the point of this test.");
                    }

                    // Morpeko must end at exactly max minus max/8. Losing any other amount, or
                    // nothing, fails the test.
                    if (player1.asWrapper().getHealth() != player1.asWrapper().getMaxHealth() - player1.asWrapper().getMaxHealth() / 8) {
                        return TestResult.failure("Morpeko didn't lose exactly 1/8 of its health from the Jaboca Berry.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Clefable has Magic Guard and attacks with the physical move Pound. The berry must neither
     * hurt Clefable nor be used up, so both Clefable's health and Cramorant's held item are
     * checked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotActivateAfterPhysicalMoveFromPokemonWithMagicGuard(BattleTestHelper helper) {
        Pokemon clefable = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.POUND)
                .build();
        Pokemon cramorant = helper.createDefaultPokemon(PixelmonSpecies.CRAMORANT)
                .heldItem(PixelmonItems.jaboca_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(clefable);
        TestParticipant player2 = helper.createParticipant(cramorant);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Clefable should not have taken damage from the Jaboca Berry.");
                    }
                    // If the item were gone, the berry was consumed even though its damage was
                    // blocked, so keeping the item proves it never triggered.
                    if (!player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Cramorant's Jaboca Berry should not have been consumed.");
                    }

                    return TestResult.success();
                });
    }

}
