/*
 * Battle tests that check how Spiky Shield on a Terrakion handles an incoming attack over one full
 * turn. Each test builds two participants through the helper and starts a single battle with
 * forced chance and no critical hits, so exact damage can be asserted. Both choices are queued
 * inside takeFullTurn, and health is read once the turn is done. The checks run in thenApply on
 * the future from start(), so they wait for the battle to be set up, and the returned future
 * carries the TestResult. The first failing check returns at once and skips the rest.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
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
public class SpikyShieldTests {

    /**
     * Wynaut's contact move False Swipe hits the shield. Terrakion must take nothing, and the
     * attacker must lose exactly 41 HP from the shield's contact damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldDamageTheUserOfAContactMove(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.FALSE_SWIPE).build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SPIKY_SHIELD).build());

        // forceChance() and noCrits() are set on the builder before start(), so they already apply
        // to the turn played in thenApply. That fixed setup is what makes the exact 41 below
        // assertable.
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            // Both participants' choices go into the lambda passed to takeFullTurn, and the turn
            // is resolved before the health checks below read the result.
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                // Terrakion's only move is Spiky Shield, so its choice, whatever the target call,
                // is the protecting move.
                terrakion.attackSelf(1); // Yes, this should not actually do anything, but it should be allowed.
            });

            // The shield must block the hit completely. Any HP lost by Terrakion fails the test
            // before the attacker's damage is looked at.
            if (!terrakion.asWrapper().hasFullHealth()) {
                return TestResult.failure("SpikyShield should protect against attacks");
            }

            // The health deficit is the HP missing from the attacker. Passing 41 as both bounds
            // turns the range check into an exact match: 40 or 42 would fail.
            return TestResult.damageResult(backup.asWrapper().getHealthDeficit(), 41, 41);
        });
    }

    /**
     * Shadow Ball makes no contact, so the shield still blocks it but must not hurt the attacker.
     * Both sides must end the turn at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotDamageTheUserOfANonContactMove(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SHADOW_BALL).build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SPIKY_SHIELD).build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1); // Yes, this should not actually do anything, but it should be allowed.
            });

            if (!terrakion.asWrapper().hasFullHealth()) {
                return TestResult.failure("SpikyShield should protect against attacks");
            }
            // Unlike the contact case, any HP lost by Wynaut here is a failure.
            if (!backup.asWrapper().hasFullHealth()) {
                return TestResult.failure("SpikyShield should not damage attackers with non-contact attacks.");
            }

            return TestResult.success();
        });
    }

    /**
     * Same contact attack as the first test, but the attacker holds Protective Pads. The block
     * must still happen and the contact damage must not.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotDamageTheUserOfAContactMoveWithProtectivePads(BattleTestHelper helper) {
        // The pads are set on the built Pokemon through heldItem, so they are in place before the
        // battle starts.
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.FALSE_SWIPE).heldItem(PixelmonItems.protective_pads).build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SPIKY_SHIELD).build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1); // Yes, this should not actually do anything, but it should be allowed.
            });

            if (!terrakion.asWrapper().hasFullHealth()) {
                return TestResult.failure("SpikyShield should protect against attacks");
            }
            if (!backup.asWrapper().hasFullHealth()) {
                return TestResult.failure("SpikyShield should not damage attackers with protective pads.");
            }

            return TestResult.success();
        });
    }

    /**
     * Decidueye with Long Reach uses the contact move False Swipe. The shield must block it, and
     * Long Reach must spare the attacker the contact damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotDamageTheUserOfAContactMoveWithLongReach(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DECIDUEYE)
                .ability(AbilityRegistry.LONG_REACH).moves(AttackRegistry.FALSE_SWIPE).build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SPIKY_SHIELD).build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1); // Yes, this should not actually do anything, but it should be allowed.
            });

            if (!terrakion.asWrapper().hasFullHealth()) {
                return TestResult.failure("SpikyShield should protect against attacks");
            }
            if (!backup.asWrapper().hasFullHealth()) {
                return TestResult.failure("SpikyShield should not damage attackers with LongReach.");
            }

            return TestResult.success();
        });
    }

    /**
     * Urshifu with Unseen Fist uses the contact move False Swipe. The expected outcome is
     * reversed: the hit must get through the shield, and the attacker takes no contact damage
     * because the protection was bypassed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotDamageTheUserOfAContactMoveWithUnseenFist(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.URSHIFU)
                .ability(AbilityRegistry.UNSEEN_FIST).moves(AttackRegistry.FALSE_SWIPE).build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SPIKY_SHIELD).build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1); // Yes, this should not actually do anything, but it should be allowed.
            });

            // The condition is the opposite of the other tests. Here, Terrakion at full health
            // means the protection was not bypassed, which is the failure case.
            if (terrakion.asWrapper().hasFullHealth()) {
                return TestResult.failure("UnseenFist should bypass protect effects for contact moves.");
            }
            // The attacker must stay undamaged even though its contact move landed, since the
            // shield's effect never triggered.
            if (!backup.asWrapper().hasFullHealth()) {
                return TestResult.failure("SpikyShield should not damage attackers bypassing the protection.");
            }

            return TestResult.success();
        });
    }

    /**
     * Breloom with Effect Spore queues False Swipe and also calls evolve() in the same turn. The
     * test then checks Terrakion's health deficit and that Breloom is unhurt.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceDamageFromMaxMoves(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .ability(AbilityRegistry.EFFECT_SPORE).moves(AttackRegistry.FALSE_SWIPE).build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SPIKY_SHIELD).build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                // evolve() is queued inside the same turn lambda, after the attack choice and
                // before Terrakion's choice.
                backup.evolve();
                terrakion.attackSelf(1); // Yes, this should not actually do anything, but it should be allowed.
            });

            // Only a deficit of exactly 6 counts as failure. Any other value, 0 included, passes
            // this check.
            if (terrakion.asWrapper().getHealthDeficit() == 6) {
                return TestResult.failure("SpikyShield should reduce damage from Max moves");
            }
            // Breloom must end the turn at full health for the test to succeed.
            if (!backup.asWrapper().hasFullHealth()) {
                return TestResult.failure("SpikyShield should not damage attackers making non-contact attacks.");
            }

            return TestResult.success();
        });
    }

    /**
     * Pikachu holding Pikanium Z with the contact move Volt Tackle calls useZMove. The shield must
     * still deal contact damage to it, and only part of the Z-move's damage may reach Terrakion.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceDamageFromZMoves(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .ability(AbilityRegistry.STATIC).moves(AttackRegistry.VOLT_TACKLE).heldItem(PixelmonItems.pikanium_z)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SPIKY_SHIELD).build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                // useZMove() comes after the attack choice in the same lambda, so the queued Volt
                // Tackle is the move it applies to.
                backup.useZMove();
                terrakion.attackSelf(1); // Yes, this should not actually do anything, but it should be allowed.
            });

            // Pikachu's deficit must be exactly 26. Any other value, including 0 when no contact
            // damage was dealt, fails.
            if (backup.asWrapper().getHealthDeficit() != 26) {
                return TestResult.failure("SpikyShield should damage attackers making contact attacks, even if using Z-moves.");
            }

            // Terrakion passes when its deficit lies between 38 and 46. A deficit of 0 (a full
            // block) fails, and so would full damage above 46.
            return TestResult.damageResult(terrakion.asWrapper().getHealthDeficit(), 38, 46);
        });
    }
}
