/*
 * Battle tests for the Poison Touch ability. Each test receives a BattleTestHelper, builds a
 * Wynaut holding Poison Touch and a Shuckle opponent, and starts a single battle. It then queues
 * both sides' moves, drives the battle forward with the controller, and inspects statuses, items
 * or abilities to return a TestResult. Together the tests cover the basic contact poison, blocking
 * by Shield Dust and Substitute, ordering against Lum Berry and Mummy, contact moves that never
 * reach the opponent, and whether a Water Pledge on the user's side changes the poison chance.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.WaterPledge;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Holds only static test methods, and each builds its own participants and battle from locals, so
 * no state is shared between tests and they can run in any order.
 */
@BattleTestClass
public class PoisonTouchTests {

    /**
     * Both sides use False Swipe, a contact move, so each touches the other. The test passes only
     * if Poison Touch poisons the Pokemon Wynaut hit and never Wynaut itself.
     */
    @BattleTest
    public static CompletableFuture<TestResult> poisonsTargetsIfUserDamagesTargetWithContactMove(
        BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
            .ability(AbilityRegistry.POISON_TOUCH)
            .moves(AttackRegistry.FALSE_SWIPE)
            .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
            .moves(AttackRegistry.FALSE_SWIPE)
            .build());

        // forceChance is chained before start because the checks require the poison to land on the
        // very first turn rather than on a roll.
        return helper.setupSingleBattleBuilder(wynaut, shuckle)
            .forceChance()
            .start()
            .thenApply(controller -> {
                // Both moves are queued before takeFullTurn, so the checks below see the state
                // after Wynaut and Shuckle have each attacked once.
                wynaut.attackOpponent(1);
                shuckle.attackOpponent(1);
                controller.takeFullTurn();
                // The holder is checked first, so a poison landing on the wrong side reports that
                // specific failure rather than a generic one.
                if (wynaut.asWrapper().hasStatus(StatusType.Poison)) {
                    return TestResult.failure("Wynaut should not be poisoned by its own ability.");
                } else if (!shuckle.asWrapper().hasStatus(StatusType.Poison)) {
                    return TestResult.failure("Shuckle should be poisoned.");
                } else {
                    return TestResult.success();
                }
            });
    }

    /**
     * Same setup as the basic case except that Shuckle has Shield Dust, so a landed False Swipe
     * must leave Shuckle unpoisoned.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPoisonTargetsWithShieldDust(
        BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
            .ability(AbilityRegistry.POISON_TOUCH)
            .moves(AttackRegistry.FALSE_SWIPE)
            .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
            .ability(AbilityRegistry.SHIELD_DUST)
            .moves(AttackRegistry.FALSE_SWIPE)
            .build());

        return helper.setupSingleBattleBuilder(wynaut, shuckle)
            .forceChance()
            .start()
            .thenApply(controller -> {
                wynaut.attackOpponent(1);
                shuckle.attackOpponent(1);
                controller.takeFullTurn();
                if (wynaut.asWrapper().hasStatus(StatusType.Poison)) {
                    return TestResult.failure("Wynaut should not be poisoned by its own ability.");
                } else if (shuckle.asWrapper().hasStatus(StatusType.Poison)) {
                    return TestResult.failure("ShieldDust should block poison.");
                } else {
                    return TestResult.success();
                }
            });
    }

    /**
     * Shuckle has Prankster and uses Substitute on itself, so it is expected to set up the
     * substitute before Wynaut's False Swipe lands. The hit then goes into the substitute, and
     * Poison Touch must not trigger.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPoisonIfHitSubsitute(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
            .ability(AbilityRegistry.POISON_TOUCH)
            .moves(AttackRegistry.FALSE_SWIPE)
            .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
            .ability(AbilityRegistry.PRANKSTER)
            .moves(AttackRegistry.SUBSTITUTE)
            .build());

        return helper.setupSingleBattleBuilder(wynaut, shuckle)
            .forceChance()
            .start()
            .thenApply(controller -> {
                wynaut.attackOpponent(1);
                // attackSelf is used because Substitute targets its user. Only Shuckle's status is
                // checked below.
                shuckle.attackSelf(1);
                controller.takeFullTurn();
                if (shuckle.asWrapper().hasStatus(StatusType.Poison)) {
                    return TestResult.failure("Shuckle should be protected by the Substitute.");
                } else {
                    return TestResult.success();
                }
            });
    }

    /**
     * The forced Fire Punch burn and the held Lum Berry let the test check ordering. The berry
     * must be spent curing the burn first, and Poison Touch must apply afterwards. No Guard on
     * Shuckle takes accuracy out of the picture for Fire Punch.
     */
    @BattleTest
    public static CompletableFuture<TestResult> poisonsAfterSecondaryMoves(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
            .ability(AbilityRegistry.POISON_TOUCH)
            .moves(AttackRegistry.FIRE_PUNCH)
            .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
            .heldItem(PixelmonItems.lum_berry)
            .moves(AttackRegistry.SLEEP_TALK)
            .ability(AbilityRegistry.NO_GUARD)
            .build());

        return helper.setupSingleBattleBuilder(wynaut, shuckle)
            .forceChance()
            .start()
            .thenApply(controller -> {
                wynaut.attackOpponent(1);
                // Sleep Talk aimed at itself gives Shuckle an action that does not hit Wynaut.
                shuckle.attackSelf(1);
                controller.takeFullTurn();
                // The checks run in order: item consumed, burn gone, then poison present. If the
                // poison had come first, the berry would have cured it, and the last check would
                // fail.
                if (shuckle.asWrapper().hasHeldItem()) {
                    return TestResult.failure("Shuckle should have used its lum berry.");
                } else if (shuckle.asWrapper().hasStatus(StatusType.Burn)) {
                    return TestResult.failure("Shuckle should be cured of burn by the LumBerry.");
                } else if (!shuckle.asWrapper().hasStatus(StatusType.Poison)) {
                    return TestResult.failure("Shuckle should have used the lum berry before being poisoned by Poison Touch.");
                } else {
                    return TestResult.success();
                }
            });
    }

    /**
     * Shuckle's Mummy replaces Wynaut's ability on contact. Poison Touch must still resolve from
     * that same False Swipe, so the test requires both the ability change and the poison.
     */
    @BattleTest
    public static CompletableFuture<TestResult> poisonsBeforeMummyStealsAbility(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
            .ability(AbilityRegistry.POISON_TOUCH)
            .moves(AttackRegistry.FALSE_SWIPE)
            .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
            .ability(AbilityRegistry.MUMMY)
            .moves(AttackRegistry.BIDE)
            .build());

        return helper.setupSingleBattleBuilder(wynaut, shuckle)
            .forceChance()
            .start()
            .thenApply(controller -> {
                wynaut.attackOpponent(1);
                // Shuckle uses Bide on itself, so the only contact this turn is Wynaut's False
                // Swipe.
                shuckle.attackSelf(1);
                controller.takeFullTurn();
                if (!wynaut.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MUMMY)) {
                    return TestResult.failure("Wynaut should have lost PoisonTouch to Mummy");
                } else if (!shuckle.asWrapper().hasStatus(StatusType.Poison)) {
                    return TestResult.failure("Shuckle should have been poisoned before switching abilities.");
                } else {
                    return TestResult.success();
                }
            });
    }

    /**
     * Wynaut uses Bide, a move aimed at itself, while Shuckle only uses Sleep Talk, so no move of
     * Wynaut's is aimed at the opponent.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPoisonItselfIfUsingContactMovesNotHittingOthers(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
            .ability(AbilityRegistry.POISON_TOUCH)
            .moves(AttackRegistry.BIDE)
            .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
            .moves(AttackRegistry.SLEEP_TALK)
            .build());

        return helper.setupSingleBattleBuilder(wynaut, shuckle)
            .forceChance()
            .start()
            .thenApply(controller -> {
                // Four turns cover Bide's waiting turns and its release. Shuckle deals no damage
                // during them, and Wynaut must not end up poisoned by its own ability at any point
                // in the run.
                for (int i = 0; i < 4; i++) {
                    shuckle.attackSelf(1);
                    wynaut.attackSelf(1);
                    controller.takeFullTurn();
                }

                if (wynaut.asWrapper().hasStatus(StatusType.Poison)) {
                    return TestResult.failure("Wynaut should not poison itself if contact move does not hit opponent");
                } else {
                    return TestResult.success();
                }
            });
    }

    /**
     * Checks that a Water Pledge team status on Wynaut's side leaves Poison Touch's chance at 30.
     * There is no forceChance here, because the test reads the chance value instead of waiting for
     * the poison to land.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBeBoostedByRainbowPledge(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
            .ability(AbilityRegistry.POISON_TOUCH)
            .moves(AttackRegistry.TACKLE)
            .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
            .moves(AttackRegistry.SLEEP_TALK)
            .build());
        return helper.setupSingleBattleBuilder(wynaut, shuckle)
            .start()
            .thenApply(controller -> {
                // The Water Pledge is added directly to Wynaut's team, with Wynaut as its source,
                // so the boosted state exists before any move runs.
                wynaut.asWrapper().addTeamStatus(new WaterPledge(), wynaut.asWrapper());
        	    shuckle.attackOpponent(1);
                wynaut.attackOpponent(1);
                // advanceToMoves stops at the move phase without finishing the turn, so Wynaut's
                // chosen attack is set and its effects can be read.
                controller.advanceToMoves();

        	    // The move's effects are copied into a new ArrayList, so whatever
        	    // modifyMoveEffects does to the list it receives lands in this local copy and not
        	    // in the move's own list.
        	    List<EffectBase> effects = new ArrayList<>(wynaut.asWrapper().attack.getMove().effects);
        	    Attack.modifyMoveEffects(wynaut.asWrapper(), shuckle.asWrapper(), effects);
        	    // Index 0 is taken to be the Poison Touch effect after modification. Any chance
        	    // other than 30, for instance 60 if doubled, counts as a change.
        	    if (effects.get(0).getChance() != 30) {
        	        // checkChance is called in both branches, so the effect's chance is checked
        	        // against the controller whichever result is returned.
        	        effects.get(0).checkChance(controller);
                    return TestResult.failure("Poison chance was changed by Rainbow");
                } else {
        	        effects.get(0).checkChance(controller);
                    return TestResult.success();
                }
            });
    }
}
