/*
 * Double-battle tests for Kommo-o's Z-move, reached by choosing Clanging Scales while holding
 * Kommonium Z and then asking for the Z-move. The first test has the Z-move hit two Turtonator
 * where only one uses Protect. It checks that the allied Pachirisu is untouched, that the
 * protected foe survives and that the unprotected foe faints. The second test checks the Z-move's
 * self boost: +1 to every stat stage except accuracy and evasion, which stay at 0.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

/**
 * Unit tests for Clangorous Soulblaze.
 */
@BattleTestClass
public class ClangorousSoulblazeTests {

    /**
     * Checks that Protect on one foe softens the Z-move only for that foe, and leaves its
     * unprotected partner taking full damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotReduceDamageAgainstUnprotectedDoubles(BattleTestHelper helper) {
        // Kommo-O uses Clangorous Soulblaze
        Pokemon kommoo = helper.createDefaultPokemon(PixelmonSpecies.KOMMOO)
                .moves(AttackRegistry.CLANGING_SCALES)
                .heldItem(PixelmonItems.kommonium_z)
                .build();

        // Pachirisu protects itself
        Pokemon pachirisu = helper.createDefaultPokemon(PixelmonSpecies.PACHIRISU)
                .moves(AttackRegistry.PROTECT)
                .build();

        // Kommo-o and Pachirisu share one participant so they fight side by side in the double
        // battle.
        TestParticipant attacker = helper.createParticipant(2, new Pokemon[]{kommoo, pachirisu});

        // Only the first foe uses Protect
        Pokemon turtonator = helper.createDefaultPokemon(PixelmonSpecies.TURTONATOR)
                .moves(AttackRegistry.PROTECT)
                .build();
        // The second Turtonator only has Sleep Talk, so it has no protection and should faint from
        // the full-power hit.
        Pokemon turtonator2 = helper.createDefaultPokemon(PixelmonSpecies.TURTONATOR).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant defender = helper.createParticipant(2, new Pokemon[]{turtonator, turtonator2});

        return helper.setupDoubleBattleBuilder(attacker, defender)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The move choice comes first and useZMove follows for the same Pokemon,
                        // so the chosen Clanging Scales is the move that is upgraded.
                        attacker.attackOpponent(kommoo, 1);
                        attacker.useZMove(kommoo);
                        attacker.attackSelf(pachirisu, 1);

                        // Slot 1 is Protect for the first Turtonator and Sleep Talk for the
                        // second, so only one foe is guarded.
                        defender.attackSelf(turtonator, 1);
                        defender.attackSelf(turtonator2, 1);
                    });

                    // Pachirisu only used Protect, so any lost HP would mean the attack struck its
                    // own side.
                    if (!attacker.asWrapper(pachirisu).hasFullHealth()) {
                        return TestResult.failure("An allied pokemon was hit by ClangorousOversoul");
                    }
                    // A Z-move still gets through Protect but with reduced damage, so the
                    // protected Turtonator fainting means the reduction was not applied.
                    if (defender.asWrapper(turtonator).isFainted()) {
                        return TestResult.failure("A Pokemon using Protect did not take reduced damage from Clangorous Soulblaze.");
                    }
                    // The partner did not protect, so it must take the full hit and faint;
                    // surviving means its ally's Protect wrongly reduced the damage.
                    if (!defender.asWrapper(turtonator2).isFainted()) {
                        return TestResult.failure("A Pokemon not using Protect took reduced damage from Clangorous Soulblaze when its ally used Protect.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Checks that the Z-move's self boost is +1 per stat in a double battle, not more from hitting
     * two targets.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testClangorousSoulblazeCorrectBoostAmountInDoubles(BattleTestHelper helper) {
        // Both Magikarp only know Splash, so neither side's actions change Kommo-o's stages.
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH).build();

        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH).build();

        TestParticipant doubleTarget = helper.createParticipant(2, new Pokemon[]{magikarp1, magikarp2});

        Pokemon kommoo = helper.createDefaultPokemon(PixelmonSpecies.KOMMOO)
                .moves(AttackRegistry.CLANGING_SCALES)
                .heldItem(PixelmonItems.kommonium_z).build();
        // Kommo-o is the only Pokemon on its side, so controlledPokemon index 0 below is always
        // it.
        TestParticipant kommoTrainer = helper.createParticipant(new Pokemon[]{kommoo});

        return helper.setupDoubleBattleBuilder(doubleTarget, kommoTrainer)
                .start()
                .thenApply(controller -> {
                    // Choices here are queued before the no-argument takeFullTurn call, which then
                    // resolves them.
                    kommoTrainer.attackAuto(kommoo);
                    kommoTrainer.useZMove();
                    doubleTarget.attackSelf(magikarp1, 1);
                    doubleTarget.attackSelf(magikarp2, 1);
                    controller.takeFullTurn();

                    // The stages array is taken to hold accuracy and evasion at indices 0 and 1
                    // and the other stats after them, as the loop and the next check assume.
                    int[] stages = kommoTrainer.controlledPokemon.get(0).getBattleStats().getStages();

                    // check stats excluding accuracy and evasion
                    for (int i = 2; i < stages.length; i++) {
                        // For example, stages {0, 0, 1, 1, 1, 1, 1} pass, while a 2 in any slot
                        // from index 2 on means the boost was applied twice.
                        if (stages[i] != 1) {
                            return TestResult.failure("The Kommo-O achieved an incorrect boost ("
                                    + stages[i]
                                    + ") in a double battle instead of just a +1 boost.");
                        }
                    }

                    // Accuracy and evasion must stay untouched at 0 even though the Z-move raises
                    // every other stat.
                    if (stages[0] != 0 || stages[1] != 0) {
                        return TestResult.failure("The Kommo-O achieved an incorrect boost on its Accuracy or Evasion.");
                    }

                    return TestResult.success();
                });
    }
}
