/*
 * Battle tests for King's Shield. Each method builds two single-Pokemon participants and starts a
 * single battle with forced chance and no critical hits. It plays one turn in which Terrakion
 * (Aegislash in the last test) uses King's Shield on itself while the other side attacks. It then
 * reads health and Attack stages to produce a TestResult. The returned CompletableFuture completes
 * with that result once start() hands over the controller and the turn has run. Checks run in
 * order and the first one that does not hold returns its failure message, so later checks are
 * reached only when earlier ones pass.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static BattleTest methods that each take a BattleTestHelper. No field or state is
 * shared, because every test creates its own Pokemon and participants.
 */
@BattleTestClass
public class KingsShieldTests {

    /**
     * Baseline contact case with False Swipe. The hit must be fully blocked, the attacker's Attack
     * must drop exactly one stage to -1, and Terrakion's own Attack stage must stay at 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldLowerAttackOfTheUserOfAContactMove(BattleTestHelper helper) {
        TestParticipant backup = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.FALSE_SWIPE).build());
        TestParticipant terrakion = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION).moves(AttackRegistry.KINGS_SHIELD).build());
        // forceChance and noCrits pin down random outcomes so the exact stage and health
        // comparisons below are stable, and thenApply runs the checks only after start() supplies
        // the controller.
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            // Both choices are queued inside the takeFullTurn callback, so the attack and the
            // shield belong to the same turn.
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });

            // Any health lost at all counts as a failed block, and it is reported before the stage
            // checks.
            if (!terrakion.asWrapper().hasFullHealth())
                return TestResult.failure("KingsShield should protect against attacks");

            // The shield's own user must be left untouched, so any stage other than 0 on Terrakion
            // fails.
            if (terrakion.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                return TestResult.failure("KingsShield should not weaken the user of the move.");
            // Requires exactly -1: a stage of 0 means no drop happened, and -2 or lower means the
            // drop was applied more than once.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1)
                return TestResult.failure("KingsShield should reduce Attack of attackers with contact attacks.");
            return TestResult.success();
        });
    }

    /**
     * Shadow Ball is used as the non-contact case. It must still be blocked, but neither side's
     * Attack may move from 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotLowerAttackAgainstANonContactMove(BattleTestHelper helper) {
        TestParticipant backup = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SHADOW_BALL).build());
        TestParticipant terrakion = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION).moves(AttackRegistry.KINGS_SHIELD).build());
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });

            if (!terrakion.asWrapper().hasFullHealth())
                return TestResult.failure("KingsShield should protect against attacks");

            if (terrakion.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                return TestResult.failure("KingsShield should not reduce attack of the user of the move.");
            // Unlike the contact test, the attacker is expected to stay at 0 here rather than
            // reach -1.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                return TestResult.failure("KingsShield should not reduce attack against non-contact attacks.");
            return TestResult.success();
        });
    }

    /**
     * Same contact setup as the baseline, but the attacker holds Protective Pads. The block must
     * still happen while the Attack drop is skipped.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotWeakenTheUserOfAContactMoveWithProtectivePads(BattleTestHelper helper) {
        TestParticipant backup = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.FALSE_SWIPE).heldItem(PixelmonItems.protective_pads).build());
        TestParticipant terrakion = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION).moves(AttackRegistry.KINGS_SHIELD).build());
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });

            // Protective Pads must not cancel the protection itself, only the drop, so full health
            // is still required.
            if (!terrakion.asWrapper().hasFullHealth())
                return TestResult.failure("KingsShield should protect against attacks");

            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                return TestResult.failure("KingsShield should not reduce attack of attackers with protective pads.");
            return TestResult.success();
        });
    }

    /**
     * Decidueye with Long Reach uses False Swipe. The block still applies, but the Attack stage
     * must remain 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotWeakenTheUserOfAContactMoveWithLongReach(BattleTestHelper helper) {
        TestParticipant backup = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DECIDUEYE).ability(AbilityRegistry.LONG_REACH).moves(AttackRegistry.FALSE_SWIPE).build());
        TestParticipant terrakion = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION).moves(AttackRegistry.KINGS_SHIELD).build());
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });

            if (!terrakion.asWrapper().hasFullHealth())
                return TestResult.failure("KingsShield should protect against attacks");

            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                return TestResult.failure("KingsShield should not weaken attackers with LongReach.");
            return TestResult.success();
        });
    }

    /**
     * Urshifu with Unseen Fist attacks into the shield, and the health check is inverted: the
     * contact hit must get through.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotWeakenTheUserOfAContactMoveWithUnseenFist(BattleTestHelper helper) {
        TestParticipant backup = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.URSHIFU).ability(AbilityRegistry.UNSEEN_FIST).moves(AttackRegistry.FALSE_SWIPE).build());
        TestParticipant terrakion = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION).moves(AttackRegistry.KINGS_SHIELD).build());
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });

            // Full health is the failure case here. Any deficit passes, because the test does not
            // check how much damage went through.
            if (terrakion.asWrapper().hasFullHealth())
                return TestResult.failure("UnseenFist should bypass protect effects for contact moves.");

            // A hit that bypasses the protection must also skip the Attack drop, so the stage
            // stays 0.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                return TestResult.failure("KingsShield should not weaken attackers bypassing the protection.");
            return TestResult.success();
        });
    }

    /**
     * Breloom with Effect Spore uses False Swipe and has evolve() queued in the same turn. The
     * test then expects the damage taken not to be 6 and the Attack stage to stay at 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceDamageFromMaxMoves(BattleTestHelper helper) {
        TestParticipant backup = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM).ability(AbilityRegistry.EFFECT_SPORE).moves(AttackRegistry.FALSE_SWIPE).build());
        TestParticipant terrakion = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION).moves(AttackRegistry.KINGS_SHIELD).build());
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                // evolve() is called inside the turn callback, between the attack choice and
                // Terrakion's shield choice.
                backup.evolve();
                terrakion.attackSelf(1);
            });

            // Only a deficit of exactly 6 fails. Any other value, including 0, passes this check.
            if (terrakion.asWrapper().getHealthDeficit() == 6)
                return TestResult.failure("KingsShield should reduce damage from Max moves");
            // Matching its failure message, this check treats the attack as non-contact, so the
            // stage must remain 0.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                return TestResult.failure("KingsShield should not weaken attackers making non-contact attacks.");
            return TestResult.success();
        });
    }

    /**
     * Pikachu holds Pikanium Z and uses Volt Tackle with useZMove() queued in the same turn.
     * Contact must still trigger the Attack drop, while part of the damage is expected to get
     * through.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceDamageFromZMoves(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.VOLT_TACKLE)
                .heldItem(PixelmonItems.pikanium_z).build());
        TestParticipant terrakion = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION).moves(AttackRegistry.KINGS_SHIELD).build());
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                backup.useZMove();
                terrakion.attackSelf(1);
            });

            // The stage check comes before the damage check, so a missing drop is reported even
            // when the damage lands in range.
            if(backup.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1)
                return TestResult.failure("KingsShield should weaken attackers making contact attacks, even if using Z-moves.");

            // damageResult compares Terrakion's health deficit with the bounds 25 and 31, so the
            // outcome depends on the damage actually dealt through the shield.
            return TestResult.damageResult(terrakion.asWrapper().getHealthDeficit(), 25, 31);
        });
    }

    /**
     * Breloom's Spore is used as the status-move case. Spore must land and put Terrakion to sleep,
     * and Breloom's Attack must stay at 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockStatusMoves(BattleTestHelper helper) {
        TestParticipant backup =
                helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM).moves(AttackRegistry.SPORE).build());
        TestParticipant terrakion = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION).moves(AttackRegistry.KINGS_SHIELD).build());
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });

            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                return TestResult.failure("KingsShield should not weaken attackers using status moves");

            // Sleep on Terrakion shows the shield did not stop the status move. This is checked
            // after the stage so a wrongly applied drop is reported first.
            if (!terrakion.asWrapper().hasStatus(StatusType.Sleep))
                return TestResult.failure("Breloom's Spore should have put Terrakion to sleep");
            return TestResult.success();
        });
    }

    /**
     * Double Kick is used as a multi-hit contact move. Repeated drops across the hits would push
     * the stage to -2, so the check demands exactly -1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldOnlyReduceAttackOnceForMultiHitMoves(BattleTestHelper helper) {
        TestParticipant backup =
                helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM).moves(AttackRegistry.DOUBLE_KICK).build());
        TestParticipant terrakion = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION).moves(AttackRegistry.KINGS_SHIELD).build());
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });

            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1)
                return TestResult.failure("KingsShield should reduce attack once vs multihit moves");
            return TestResult.success();
        });
    }

    /**
     * Same Double Kick setup as the multi-hit test, but Aegislash is the defender in place of
     * Terrakion.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceAttackEvenIfImmuneToAttack(BattleTestHelper helper) {
        TestParticipant backup =
                helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM).moves(AttackRegistry.DOUBLE_KICK).build());
        // Per the test name, Aegislash is immune to Double Kick, and the drop must happen anyway.
        TestParticipant aegislash = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH).moves(AttackRegistry.KINGS_SHIELD).build());
        return helper.setupSingleBattleBuilder(backup, aegislash).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                aegislash.attackSelf(1);
            });

            // The attacker must reach -1 here too, as in the Terrakion contact cases.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1)
                return TestResult.failure("KingsShield should reduce attack even if immune to attack");
            return TestResult.success();
        });
    }
}
