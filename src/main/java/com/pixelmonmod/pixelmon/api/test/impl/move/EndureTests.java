/*
 * Battle tests for Endure when the user is already at 1 HP. Inside each started-battle callback,
 * the enduring Pokemon's health is set to 1, and one or more turns are run with the move choices
 * passed to takeFullTurn as lambdas. The tests then inspect fainting, the participant's defeat
 * flag, battle messages or the attacker's stat stages. The first three use a single battle of a
 * Goodra with Gooey against a Rhyperior. The last uses a double battle, where moves are aimed at
 * specific Pokemon through the participant's per-Pokemon overloads.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class EndureTests {
    /**
     * Goodra at 1 HP uses Endure against Rhyperior's Dragon Claw, a contact move. It must survive
     * the hit, and Gooey must still lower the attacker's Speed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMaintainsHealthIfAtOneHP(BattleTestHelper helper) {
        TestParticipant goodra = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOODRA)
                                                                .ability(AbilityRegistry.GOOEY)
                                                                .moves(AttackRegistry.ENDURE)
                                                                .build());
        TestParticipant rhyperior = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RHYPERIOR)
                                                                  .moves(AttackRegistry.DRAGON_CLAW)
                                                                  .build());

        CompletableFuture<BattleController> future = helper.setupSingleBattleBuilder(goodra, rhyperior)
                                                           .forceChance()
                                                           .noCrits()
                                                           .start();
        return future.thenApply(controller -> {
            // Health is set to 1 after start resolves and before the turn runs, so the battle
            // begins with Goodra already at the Endure threshold.
            goodra.asWrapper().setHealth(1);
            controller.takeFullTurn(() -> {
                goodra.attackSelf(1);
                rhyperior.attackOpponent(1);
            });

            if (goodra.asWrapper().isFainted()) {
                return TestResult.failure("Endure should prevent damage if at 1HP");
            }
            // A Speed stage of exactly -1 shows that Gooey fired once on contact even though
            // Endure held Goodra at 1 HP.
            if (rhyperior.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -1) {
                return TestResult.failure("Endure should not prevent contact abilities when no damage is taken.");
            }

            return TestResult.success();
        });
    }

    /**
     * Same setup, but Rhyperior uses Poison Jab. The test expects Endure to block the hit's damage
     * while the poison still lands and then finishes Goodra at the end of the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotPreventEffectsIfAt1HP(BattleTestHelper helper) {
        TestParticipant goodra = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOODRA)
                                                                .ability(AbilityRegistry.GOOEY)
                                                                .moves(AttackRegistry.ENDURE)
                                                                .build());
        TestParticipant rhyperior = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RHYPERIOR)
                                                                  .moves(AttackRegistry.POISON_JAB)
                                                                  .build());

        CompletableFuture<BattleController> future = helper.setupSingleBattleBuilder(goodra, rhyperior)
                                                           .forceChance()
                                                           .noCrits()
                                                           .start();
        return future.thenApply(controller -> {
            goodra.asWrapper().setHealth(1);
            controller.takeFullTurn(() -> {
                goodra.attackSelf(1);
                rhyperior.attackOpponent(1);
            });

            // isDefeated is a field on the participant rather than a query on the wrapped Pokemon.
            // Here it must be true once the poison damage has knocked Goodra out.
            if (!goodra.isDefeated) {
                return TestResult.failure("Endure should prevent damage if at 1HP, but not prevent effects like poison.");
            }
            // The participant's recorded battle messages must include the poison-damage key, which
            // confirms what caused the defeat.
            if (!goodra.hasMessageContaining("hurtbypoison")) {
                return TestResult.failure("Endure should not prevent end-of-turn damage.");
            }
            if (rhyperior.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                return TestResult.failure("Endure should not prevent contact abilities when no damage is taken.");
            }

            return TestResult.success();
        });
    }

    /**
     * Future Sight strikes two turns after it is used. The damage from the turn-one Future Sight
     * therefore arrives during the third turn, while Goodra, still at 1 HP, uses Endure again.
     * Goodra must not be defeated by that delayed hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlocksFutureSight(BattleTestHelper helper) {
        TestParticipant goodra = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOODRA)
                                                                .ability(AbilityRegistry.GOOEY)
                                                                .moves(AttackRegistry.ENDURE)
                                                                .build());
        TestParticipant rhyperior = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RHYPERIOR)
                                                                  .moves(AttackRegistry.FUTURE_SIGHT)
                                                                  .build());

        CompletableFuture<BattleController> future = helper.setupSingleBattleBuilder(goodra, rhyperior)
                                                           .forceChance()
                                                           .noCrits()
                                                           .start();
        return future.thenApply(controller -> {
            goodra.asWrapper().setHealth(1);
            controller.takeFullTurn(() -> {
                goodra.attackSelf(1);
                rhyperior.attackOpponent(1);
            });
            // All three turns repeat the same choices, so Endure is selected on the turn the
            // delayed hit lands.
            controller.takeFullTurn(() -> {
                goodra.attackSelf(1);
                rhyperior.attackOpponent(1);
            });
            controller.takeFullTurn(() -> {
                goodra.attackSelf(1);
                rhyperior.attackOpponent(1);
            });

            if (goodra.isDefeated) {
                return TestResult.failure("Endure should prevent dying to FutureSight's damage.");
            }

            return TestResult.success();
        });
    }

    /**
     * This double-battle test checks that Feint does not strip Endure. Dragonite uses Endure at 1
     * HP, the Appletun with Feint targets it, and then the Appletun with Quick Attack hits it.
     * Endure moves before Feint, and Feint before Quick Attack, so Quick Attack would knock
     * Dragonite out if Feint had removed Endure.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBeNotRemovedByFeint(BattleTestHelper helper) {
        Pokemon endure = helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .moves(AttackRegistry.ENDURE).build();
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.SPLASH).build();
        // The leading argument 2 is passed as given, ahead of the two Pokemon that make up each
        // side.
        TestParticipant attacker = helper.createParticipant(2, endure, kingdra);

        Pokemon quickattack = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.QUICK_ATTACK).build();
        Pokemon feint = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.FEINT).build();
        TestParticipant opponent = helper.createParticipant(2, quickattack, feint);

        CompletableFuture<BattleController> future = helper.setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start();

        return future.thenApply(controller -> {
            // asWrapper takes the Pokemon instance to pick which battler on the side to act on.
            // Only Dragonite is set to 1 HP.
            attacker.asWrapper(endure).setHealth(1);
            controller.takeFullTurn(() -> {
                // Dragonite's Endure uses auto-targeting, while both Appletun are aimed explicitly
                // at Dragonite so that neither hit goes to Kingdra.
                attacker.attackAutoTarget(endure, 1);
                opponent.attackTarget(feint, 1, endure);
                opponent.attackTarget(quickattack, 1, endure);
                // Kingdra's Splash fills the second slot's choice so the turn can run without
                // affecting the outcome.
                attacker.attackSelf(kingdra, 1);
            });

            // Dragonite must still be standing after both hits, which shows that Endure outlasted
            // Feint.
            if (attacker.asWrapper(endure).isFainted()) {
                return TestResult.failure("Endure should not have been removed by Feint, preventing the final damage");
            }

            return TestResult.success();
        });
    }
}
