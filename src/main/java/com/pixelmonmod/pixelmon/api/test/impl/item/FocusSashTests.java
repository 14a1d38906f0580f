/*
 * Checks that the Focus Sash lets its holder survive one hit from full HP and is then used up. It
 * also checks that the sash stays unused against recoil, bad poison, delayed Future Sight damage
 * and the second strike of a multi-hit move. Most tests give the sash to a Shedinja with Wonder
 * Guard, whose maximum HP is 1. That means any damage that gets through would faint it unless the
 * sash steps in. Each test scripts turns through controller.takeFullTurn and then inspects the
 * holder. Where the holder should survive, it uses asWrapper(); where it should faint, it uses the
 * participant's isDefeated flag and the first party slot, allPokemon[0].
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
public class FocusSashTests {

    /**
     * Paras starts at full HP, which is the condition the sash needs. After Delphox's Incinerate,
     * the test expects it alive at exactly 1 HP with its held item gone.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeConsumedAndAllowUserToSurviveAnAttackFromFullHP(BattleTestHelper helper) {
        Pokemon paras = helper.createDefaultPokemon(PixelmonSpecies.PARAS).ability(AbilityRegistry.DRY_SKIN).heldItem(PixelmonItems.focus_sash).moves(AttackRegistry.SPLASH).build();
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX).ability(AbilityRegistry.MAGICIAN).moves(AttackRegistry.INCINERATE).build();

        TestParticipant player1 = helper.createParticipant(paras);
        TestParticipant player2 = helper.createParticipant(delphox);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player1.asWrapper().isFainted()) {
                return TestResult.failure("The Paras fainted when its Focus Sash should have allowed it to survive.");
            }
            // 1 HP is the amount the sash leaves behind. A higher value would mean the hit was
            // never lethal, so the sash played no part in the result.
            if (player1.asWrapper().getHealth() != 1) {
                return TestResult.failure("The Paras is not at 1 HP.");
            }
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Focus Sash was used but not consumed.");
            }
            return TestResult.success();
        });
    }

    /**
     * Klefki's action is queued first, and Prankster gives Confuse Ray priority, so Shedinja is
     * already confused when it tries Absorb. The checks assume it hits itself this turn, since
     * only that damage could use up the sash.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeConsumedAndAllowUserToSurviveConfusionDamageFromFullHP(BattleTestHelper helper) {
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).ability(AbilityRegistry.WONDER_GUARD).heldItem(PixelmonItems.focus_sash).moves(AttackRegistry.ABSORB).build();
        Pokemon klefki = helper.createDefaultPokemon(PixelmonSpecies.KLEFKI).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.CONFUSE_RAY).build();

        TestParticipant player1 = helper.createParticipant(shedinja);
        TestParticipant player2 = helper.createParticipant(klefki);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });
            if (!player1.asWrapper().hasStatus(StatusType.Confusion)) {
                return TestResult.failure("The Shedinja was not confused by the Confuse Ray.");
            }
            if (player1.asWrapper().isFainted()) {
                return TestResult.failure("The Shedinja fainted when its Focus Sash should have allowed it to survive.");
            }
            // An empty held-item slot is the evidence that the confusion self-hit happened and the
            // sash absorbed it; a surviving Shedinja that still held the sash would mean no
            // self-hit at all.
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Focus Sash was used but not consumed.");
            }
            return TestResult.success();
        });
    }

    /**
     * Shedinja's only move is Double-Edge and Klefki's only move is Reflect, so Klefki deals no
     * damage. The only damage Shedinja takes is Double-Edge's recoil, which the sash must not
     * prevent.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotActivateUponTakingRecoilDamage(BattleTestHelper helper) {
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).ability(AbilityRegistry.WONDER_GUARD).heldItem(PixelmonItems.focus_sash).moves(AttackRegistry.DOUBLE_EDGE).build();
        Pokemon klefki = helper.createDefaultPokemon(PixelmonSpecies.KLEFKI).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.REFLECT).build();

        TestParticipant player1 = helper.createParticipant(shedinja);
        TestParticipant player2 = helper.createParticipant(klefki);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // The side holds just Shedinja, so a defeated participant means Shedinja itself
            // fainted.
            if (!player1.isDefeated) {
                return TestResult.failure("The Shedinja did not faint even though its Focus Sash should not have prevented recoil damage from Double-Edge.");
            }
            // allPokemon[0] is Shedinja's party slot. Its sash must still be there after Shedinja
            // faints from recoil.
            if (!player1.allPokemon[0].hasHeldItem()) {
                return TestResult.failure("The Shedinja's Focus Sash should not have been consumed by recoil damage.");
            }
            return TestResult.success();
        });
    }

    /**
     * Sleep Talk does nothing for an awake user, so Shedinja's turn has no effect, and Crobat's
     * Toxic badly poisons it. The end-of-turn poison damage should then faint it with the sash
     * still held.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotActivateUponTakingResidualDamage(BattleTestHelper helper) {
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).ability(AbilityRegistry.WONDER_GUARD).heldItem(PixelmonItems.focus_sash).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon crobat = helper.createDefaultPokemon(PixelmonSpecies.CROBAT).ability(AbilityRegistry.INFILTRATOR).moves(AttackRegistry.TOXIC).build();

        TestParticipant player1 = helper.createParticipant(shedinja);
        TestParticipant player2 = helper.createParticipant(crobat);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (!player1.isDefeated) {
                return TestResult.failure("The Shedinja did not faint even though its Focus Sash should not have prevented residual damage from being badly poisoned.");
            }
            if (!player1.allPokemon[0].hasHeldItem()) {
                return TestResult.failure("The Shedinja's Focus Sash should not have been consumed by the residual damage from being badly poisoned.");
            }
            return TestResult.success();
        });
    }

    /**
     * Future Sight lands two turns after it is used, so the three takeFullTurn calls cover the
     * turn it is used and the turn it lands. Mold Breaker is set on Celebi, and the test expects
     * the delayed hit to faint Shedinja with the sash unused.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotActivateUponTakingDamageFromFutureSight(BattleTestHelper helper) {
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).ability(AbilityRegistry.WONDER_GUARD).heldItem(PixelmonItems.focus_sash).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon celebi = helper.createDefaultPokemon(PixelmonSpecies.CELEBI).ability(AbilityRegistry.MOLD_BREAKER).moves(AttackRegistry.FUTURE_SIGHT).build();

        TestParticipant player1 = helper.createParticipant(shedinja);
        TestParticipant player2 = helper.createParticipant(celebi);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // Turns two and three repeat the same choices only to move the battle forward to the
            // turn Future Sight lands.
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (!player1.isDefeated) {
                return TestResult.failure("The Shedinja did not faint even though its Focus Sash should not have prevented damage from Future Sight.");
            }
            if (!player1.allPokemon[0].hasHeldItem()) {
                return TestResult.failure("The Shedinja's Focus Sash should not have been consumed by the damage from Future Sight.");
            }
            return TestResult.success();
        });
    }

    /**
     * Dual Wingbeat hits twice. Shedinja's maximum HP is 1, so after the sash saves it from the
     * first hit it is still at full HP. Only the sash being used up stops it from saving Shedinja
     * again on the second hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldOnlyPreventDamageFromOneHitOfMultiStrikeMove(BattleTestHelper helper) {
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).ability(AbilityRegistry.WONDER_GUARD).heldItem(PixelmonItems.focus_sash).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon salamence = helper.createDefaultPokemon(PixelmonSpecies.SALAMENCE).moves(AttackRegistry.DUAL_WINGBEAT).build();

        TestParticipant player1 = helper.createParticipant(shedinja);
        TestParticipant player2 = helper.createParticipant(salamence);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // The test expects Shedinja fainted and the slot empty, which together show the sash
            // fired once and did not fire again.
            if (!player1.isDefeated) {
                return TestResult.failure("The Shedinja did not faint even though its Focus Sash should only have protected from the first hit of Dual Wingbeat.");
            }
            if (player1.allPokemon[0].hasHeldItem()) {
                return TestResult.failure("The Shedinja's Focus Sash should have been consumed by the first hit of Dual Wingbeat.");
            }
            return TestResult.success();
        });
    }
}
