/*
 * Checks how the Silk Trap move behaves in single battles. Each test builds an attacker, named
 * backup, and a defender whose only move is Silk Trap. It starts a battle with forceChance and
 * noCrits set and plays one turn in which the defender uses Silk Trap on itself while backup
 * attacks. It then reads HP, Speed stages or status to build a TestResult. The cases cover contact
 * and non-contact hits, Protective Pads, Long Reach, Unseen Fist, Max and Z forms of an attack, a
 * status move, a two-hit move and an attack the test names as one the defender is immune to.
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

@BattleTestClass
public class SilkTrapTests {

    /**
     * Baseline case: a contact move into Silk Trap must be blocked and must lower only the
     * attacker's Speed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldLowerSpeedOfTheUserOfAContactMove(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.FALSE_SWIPE).build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SILK_TRAP).build());

        // forceChance and noCrits are set on the builder before start, so every test here runs
        // under the same chance settings. The checks run inside thenApply once the future yields
        // the battle controller.
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            // Both choices go into one turn. Index 1 picks each participant's first move, so
            // backup uses False Swipe and Terrakion uses Silk Trap. The checks assume Silk Trap is
            // already up when the attack lands, whatever order the choices are given in.
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });
            // Full HP means the attack was stopped; any HP loss means Silk Trap did not protect.
            if (!terrakion.asWrapper().hasFullHealth()) {
                return TestResult.failure("SilkTrap should protect against attacks");
            }
            // The user of Silk Trap must keep its Speed stage at 0; only the attacker pays a cost.
            if (terrakion.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                return TestResult.failure("SilkTrap should not slow the user of the move.");
            }
            // Exactly one stage is expected, from 0 to -1; a drop of two stages fails just as no
            // drop does.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -1) {
                return TestResult.failure("SilkTrap should reduce speed of attackers with contact attacks.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same turn as the contact case, but with Shadow Ball. The hit must still be blocked, yet
     * neither side's Speed stage may move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotLowerSpeedAgainstANonContactMove(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SHADOW_BALL).build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SILK_TRAP).build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });
            if (!terrakion.asWrapper().hasFullHealth()) {
                return TestResult.failure("SilkTrap should protect against attacks");
            }
            if (terrakion.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                return TestResult.failure("SilkTrap should not reduce speed of the user of the move.");
            }
            // Stage 0 here shows the drop is tied to contact, not to being blocked.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                return TestResult.failure("SilkTrap should not reduce speed against non-contact attacks.");
            }
            return TestResult.success();
        });
    }

    /**
     * Protective Pads on the attacker: the block must still hold, but backup's Speed must stay at
     * stage 0. The user's Speed is not checked in this case.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotSlowTheUserOfAContactMoveWithProtectivePads(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.FALSE_SWIPE).heldItem(PixelmonItems.protective_pads).build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SILK_TRAP).build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });
            if (!terrakion.asWrapper().hasFullHealth()) {
                return TestResult.failure("SilkTrap should protect against attacks");
            }
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                return TestResult.failure("SilkTrap should not reduce speed of attackers with protective pads.");
            }
            return TestResult.success();
        });
    }

    /**
     * Decidueye with Long Reach uses False Swipe. The test expects the same outcome as a
     * non-contact move: the hit is blocked and backup's Speed stays at 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotSlowTheUserOfAContactMoveWithLongReach(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DECIDUEYE)
                .ability(AbilityRegistry.LONG_REACH).moves(AttackRegistry.FALSE_SWIPE).build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SILK_TRAP).build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });
            if (!terrakion.asWrapper().hasFullHealth()) {
                return TestResult.failure("SilkTrap should protect against attacks");
            }
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                return TestResult.failure("SilkTrap should not slow attackers with LongReach.");
            }
            return TestResult.success();
        });
    }

    /**
     * Unseen Fist reverses the first check: the attack must get through. Terrakion must therefore
     * have lost HP, and since nothing was blocked, backup's Speed must stay at 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotSlowTheUserOfAContactMoveWithUnseenFist(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.URSHIFU)
                .ability(AbilityRegistry.UNSEEN_FIST).moves(AttackRegistry.FALSE_SWIPE).build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SILK_TRAP).build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });
            // Full HP here is the failure case, the opposite of the other tests.
            if (terrakion.asWrapper().hasFullHealth()) {
                return TestResult.failure("UnseenFist should bypass protect effects for contact moves.");
            }
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                return TestResult.failure("SilkTrap should not slow attackers bypassing the protection.");
            }
            return TestResult.success();
        });
    }

    /**
     * A Max form of False Swipe into Silk Trap must deal a reduced amount of damage within a
     * narrow range, and backup's Speed must stay at 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceDamageFromMaxMoves(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .ability(AbilityRegistry.EFFECT_SPORE).moves(AttackRegistry.FALSE_SWIPE).build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SILK_TRAP).build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                // evolve is called on backup after its attack choice within the same turn. The HP
                // range below treats the attack as coming out as Max Strike.
                backup.evolve();
                terrakion.attackSelf(1);
            });
            // Unprotected, this Max Strike takes 53 HP (45 at the lowest roll); through Silk Trap
            // it deals a quarter of that. A full hit or a full block fails.
            TestResult reduced = TestResult.damageResult(terrakion.asWrapper().getHealthDeficit(), 45 / 4, 53 / 4);
            // A failed damage check is returned as it stands, keeping its own message, before
            // Speed is looked at.
            if (!reduced.isSuccess()) {
                return reduced;
            }
            // The failure message treats this Max move as non-contact, so no Speed drop is
            // allowed.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                return TestResult.failure("SilkTrap should not slow attackers making non-contact attacks.");
            }
            return TestResult.success();
        });
    }

    /**
     * Pikachu holds Pikanium Z and knows Volt Tackle; useZMove is called after its attack choice.
     * The test expects the Z-move to still count as contact, so Speed drops to -1, and the HP loss
     * must fall in the 38 to 46 range passed to damageResult.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceDamageFromZMoves(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .ability(AbilityRegistry.STATIC).moves(AttackRegistry.VOLT_TACKLE)
                .heldItem(PixelmonItems.pikanium_z).build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SILK_TRAP).build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                backup.useZMove();
                terrakion.attackSelf(1);
            });
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -1) {
                return TestResult.failure("SilkTrap should slow attackers making contact attacks, even if using Z-moves.");
            }
            // The Speed check runs first, so a missing drop is reported even when the damage would
            // pass. damageResult then settles the result from the HP deficit.
            return TestResult.damageResult(terrakion.asWrapper().getHealthDeficit(), 38, 46);
        });
    }

    /**
     * Spore is a status move. Silk Trap must leave backup's Speed at 0, and Terrakion must end the
     * turn asleep, showing that Spore was not stopped.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockStatusMoves(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .moves(AttackRegistry.SPORE).build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SILK_TRAP).build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                return TestResult.failure("SilkTrap should not slow attackers using status moves");
            }
            // If Terrakion is not asleep, the status move was blocked or failed.
            if (!terrakion.asWrapper().hasStatus(StatusType.Sleep)) {
                return TestResult.failure("Breloom's Spore should have put Terrakion to sleep");
            }
            return TestResult.success();
        });
    }

    /**
     * Double Kick strikes more than once, but Silk Trap must lower Speed by one stage in total,
     * not one stage per hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldOnlyReduceSpeedOnceForMultiHitMoves(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .moves(AttackRegistry.DOUBLE_KICK).build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.SILK_TRAP).build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });

            // A stage of -2 would mean each hit of the move set off the drop.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -1) {
                return TestResult.failure("SilkTrap should reduce Speed once vs multihit moves");
            }
            return TestResult.success();
        });
    }

    /**
     * Aegislash replaces Terrakion as the Silk Trap user. Going by the test's name, Double Kick
     * cannot affect it, yet backup must still lose one Speed stage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceSpeedEvenIfImmuneToAttack(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .moves(AttackRegistry.DOUBLE_KICK).build());
        TestParticipant silkTrap = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
                .moves(AttackRegistry.SILK_TRAP).build());

        return helper.setupSingleBattleBuilder(backup, silkTrap).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                silkTrap.attackSelf(1);
            });
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -1) {
                return TestResult.failure("SilkTrap should reduce Speed even if immune to attack");
            }
            return TestResult.success();
        });
    }
}
