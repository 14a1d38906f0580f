/*
 * Tests how the Obstruct move behaves in battle. Each test builds two participants, each with one
 * move, and starts a one-on-one battle through the helper. In one turn the first participant
 * attacks and the Obstruct user targets itself; then the test checks health, Defense stages or
 * status. The tests vary the attacker's held item, ability, Z-Move or evolve call, and the
 * defender's species. The checks run inside thenApply on the started battle and return the first
 * failure found, or success once every check passes.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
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
 * The class has only static test methods and no fields, so every test builds its own participants
 * and no state carries from one test to the next.
 */
@BattleTestClass
public class ObstructTests {

    /**
     * If the affected foe makes contact with you directly with an attack,
     * that foe will have their Defense lowered by 2 stages.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldLowerDefenseOfTheUserOfAContactMove(BattleTestHelper helper) {
        // The attacker is always built first and passed first to the battle setup below, so in
        // each test it faces the Obstruct user.
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.FALSE_SWIPE)
                .build());
        // Terrakion knows only Obstruct, so its one action each turn can only be protecting
        // itself.
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.OBSTRUCT)
                .build());

        // forceChance and noCrits are chained onto the builder before start, so they apply to the
        // battle this test checks; the controller reaches the lambda only after the battle has
        // started.
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            // Both participants' choices for the turn are given inside this callback, and every
            // check below reads state after takeFullTurn returns.
            controller.takeFullTurn(() -> {
                // Each Pokémon here is built with a single move, so the argument 1 refers to that
                // move.
                backup.attackOpponent(1);
                // Obstruct targets its user, which is why Terrakion uses attackSelf rather than
                // attackOpponent.
                terrakion.attackSelf(1);
            });

            // Checked first: if the attack got through, the Defense checks below would not show
            // whether Obstruct itself lowered anything.
            if (!terrakion.asWrapper().hasFullHealth()) {
                return TestResult.failure("Obstruct should protect against attacks");
            }
            // Obstruct must leave its own user's stages alone; any stage other than 0 fails,
            // whether raised or lowered.
            if (terrakion.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                return TestResult.failure("Obstruct should not weaken the user of the move.");
            }
            // The check needs exactly -2, so a drop of one stage or of three or more stages both
            // fail.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != -2) {
                return TestResult.failure("Obstruct should reduce Defense of attackers with contact attacks.");
            }
            return TestResult.success();
        });
    }

    /**
     * Obstruct will not lower the Defense of attackers using non-contact moves.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotLowerDefenseAgainstANonContactMove(BattleTestHelper helper) {
        // Shadow Ball replaces False Swipe as the attacker's move; the rest of the setup matches
        // the contact test, so any change in the result comes from the move lacking contact.
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SHADOW_BALL)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.OBSTRUCT)
                .build());

        // The battle is built the same way as in the contact test, so the two tests compare only
        // the type of move used.
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });

            // Protection must still hold against a non-contact attack; only the Defense penalty is
            // expected to be missing.
            if (!terrakion.asWrapper().hasFullHealth()) {
                return TestResult.failure("Obstruct should protect against attacks");
            }
            if (terrakion.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                return TestResult.failure("Obstruct should not reduce defense of the user of the move.");
            }
            // Here the attacker's Defense must stay at 0; the same check wants -2 when the move
            // makes contact.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                return TestResult.failure("Obstruct should not reduce defense against non-contact attacks.");
            }
            return TestResult.success();
        });
    }



    /**
     * Obstruct will not lower the defense of attackers holding Protective Pads.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotWeakenTheUserOfAContactMoveWithProtectivePads(BattleTestHelper helper) {
        // The attacker holds Protective Pads and uses the same contact move as the first test, so
        // the item alone must stop the Defense drop.
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.FALSE_SWIPE)
                .heldItem(PixelmonItems.protective_pads)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.OBSTRUCT)
                .build());

        // Same turn order as the other tests: the attacker's choice is given before Obstruct.
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });

            if (!terrakion.asWrapper().hasFullHealth()) {
                return TestResult.failure("Obstruct should protect against attacks");
            }
            // The user's own Defense is not checked here; only blocking and the attacker's
            // unchanged stage are required.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                return TestResult.failure("Obstruct should not reduce defense of attackers with protective pads.");
            }
            return TestResult.success();
        });
    }

    /**
     * Obstruct will not lower the defense of attackers with LongReach Ability
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotWeakenTheUserOfAContactMoveWithLongReach(BattleTestHelper helper) {
        // Decidueye is given Long Reach, so its contact move must not trigger Obstruct's penalty
        // while Obstruct still blocks the hit.
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DECIDUEYE)
                .ability(AbilityRegistry.LONG_REACH)
                .moves(AttackRegistry.FALSE_SWIPE)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.OBSTRUCT)
                .build());

        // The setup matches the Protective Pads test, with the ability in place of the held item.
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });

            if (!terrakion.asWrapper().hasFullHealth()) {
                return TestResult.failure("Obstruct should protect against attacks");
            }
            // Passes only when the attacker's Defense stage is exactly 0.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                return TestResult.failure("Obstruct should not weaken attackers with LongReach.");
            }
            return TestResult.success();
        });
    }

    /**
     * Obstruct will not protect the user and it will not lower the defense of attackers with UnseenFist Ability
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotWeakenTheUserOfAContactMoveWithUnseenFist(BattleTestHelper helper) {
        // Urshifu with Unseen Fist attacks with the same contact move; unlike the tests above, the
        // hit is expected to get through.
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.URSHIFU)
                .ability(AbilityRegistry.UNSEEN_FIST)
                .moves(AttackRegistry.FALSE_SWIPE)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.OBSTRUCT)
                .build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });

            // The health check is reversed here: the test fails when Terrakion is still at full
            // health, because the attack must have landed.
            if (terrakion.asWrapper().hasFullHealth()) {
                return TestResult.failure("UnseenFist should bypass protect effects for contact moves.");
            }
            // Because the protection was bypassed, the attacker must not pay the Defense penalty
            // either, so its stage must stay at 0.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                return TestResult.failure("Obstruct should not weaken attackers bypassing the protection.");
            }
            return TestResult.success();
        });
    }

    /**
     * Obstruct should reduce the damage taken from Max Moves.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceDamageFromMaxMoves(BattleTestHelper helper) {
        // Breloom with Effect Spore attacks with False Swipe and has evolve called in the same
        // turn.
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .ability(AbilityRegistry.EFFECT_SPORE)
                .moves(AttackRegistry.FALSE_SWIPE)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.OBSTRUCT)
                .build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                // evolve is called after the attack choice and before Obstruct's choice, inside
                // the same turn callback.
                backup.evolve();
                terrakion.attackSelf(1);
            });

            // This check fails only when the health deficit is exactly 6; any other amount,
            // including no damage at all, moves on to the Defense check.
            if (terrakion.asWrapper().getHealthDeficit() == 6) {
                return TestResult.failure("Obstruct should reduce damage from Max moves");
            }
            else if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                return TestResult.failure("Obstruct should not weaken attackers making non-contact attacks.");
            }
            return TestResult.success();
        });
    }

    /**
     * A contact Z-Move still gets the attacker's Defense lowered by 2 stages,
     * and the damage it deals must fall in the expected range.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceDamageFromZMoves(BattleTestHelper helper) {
        // Pikachu holds Pikanium Z and knows only Volt Tackle, a contact move, so the Z-Move has
        // to come from that move.
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.VOLT_TACKLE)
                .heldItem(PixelmonItems.pikanium_z)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.OBSTRUCT)
                .build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                // useZMove is called after attackOpponent inside the turn callback, turning the
                // chosen attack into the Z-Move for this turn.
                backup.useZMove();
                terrakion.attackSelf(1);
            });

            // Even though a Z-Move is used, the attacker's Defense must be exactly -2 after the
            // turn.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != -2) {
                return TestResult.failure("Obstruct should weaken attackers making contact attacks, even if using Z-moves.");
            }
            // The test passes or fails on Terrakion's health deficit, checked against the bounds
            // 38 and 46 by damageResult.
            return TestResult.damageResult(terrakion.asWrapper().getHealthDeficit(), 38, 46);
        });
    }

    /**
     * Using Obstruct will NOT block status moves
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockStatusMoves(BattleTestHelper helper) {
        // Breloom's only move is Spore, a status move, so Obstruct must neither block it nor lower
        // Breloom's Defense.
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .moves(AttackRegistry.SPORE)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.OBSTRUCT)
                .build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });

            // The Defense stage is checked before the sleep status, so when both checks would
            // fail, the Defense message is the one reported.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                return TestResult.failure("Obstruct should not weaken attackers using status moves");
            }
            // The sleep status proves Spore reached Terrakion despite Obstruct.
            if (!terrakion.asWrapper().hasStatus(StatusType.Sleep)) {
                return TestResult.failure("Breloom's Spore should have put Terrakion to sleep");
            }
            return TestResult.success();
        });
    }

    /**
     * If you are hit by a multi-hit attack, it only lowers the opponent's defense once
     * per move (and not once per hit).
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldOnlyReduceDefenseOnceForMultiHitMoves(BattleTestHelper helper) {
        // Double Kick hits twice in one use, so the test can tell whether the penalty applies per
        // hit or per move.
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .moves(AttackRegistry.DOUBLE_KICK)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.OBSTRUCT)
                .build());

        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                terrakion.attackSelf(1);
            });

            // With two contact hits, a penalty applied per hit would give -4; only exactly -2
            // passes.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != -2) {
                return TestResult.failure("Obstruct should reduce defense once vs multihit moves");
            }
            return TestResult.success();
        });
    }

    /**
     * An attacker's Defense will still be lowered even if the user of Obstruct is immune to the attack
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceDefenseEvenIfImmuneToAttack(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .moves(AttackRegistry.DOUBLE_KICK)
                .build());
        // The Obstruct user here is an Aegislash. This is the target that is immune to the attack,
        // as the method's description says.
        TestParticipant aegislash = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
                .moves(AttackRegistry.OBSTRUCT)
                .build());

        // The battle is built like the others, with Aegislash in place of Terrakion as the
        // Obstruct user.
        return helper.setupSingleBattleBuilder(backup, aegislash).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                backup.attackOpponent(1);
                aegislash.attackSelf(1);
            });

            // Only the attacker's Defense is checked here; neither side's health is examined,
            // since the target takes no damage from this attack.
            if (backup.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != -2) {
                return TestResult.failure("Obstruct should reduce defense even if immune to attack");
            }
            // Reached only when the attacker's Defense stage is exactly -2.
            return TestResult.success();
        });
    }
}
