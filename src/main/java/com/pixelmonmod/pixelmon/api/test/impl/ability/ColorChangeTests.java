/*
 * Battle tests for the Color Change ability on Kecleon. Each test pits Kecleon against one
 * attacker, runs one or two full turns, and checks Kecleon's types through its wrapper, along with
 * its status in the final test. Most tests use createSingleBattle, but the last one uses the
 * builder with forceChance(). Some tests queue moves before takeFullTurn; others pass them in a
 * callback that runs inside takeFullTurn.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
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

/**
 * Only static test methods, with no shared state; each one builds its own participants.
 */
@BattleTestClass
public class ColorChangeTests {
    /**
     * Check that color change changes the temporary type of the user when struck.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTheUserTypeChangesWhenStruck(BattleTestHelper helper) {
        // Recover is a non-damaging move for Kecleon, so Paras's Absorb is the only hit that can
        // trigger Color Change.
        TestParticipant kelceon = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .ability(AbilityRegistry.COLOR_CHANGE)
                .moves(AttackRegistry.RECOVER)
                .build());


        TestParticipant paras = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PARAS)
                .ability(AbilityRegistry.DAMP)
                .moves(AttackRegistry.ABSORB)
                .build());
        return helper.createSingleBattle(kelceon, paras)
                     .thenApply(controller -> {
                         kelceon.attackSelf(1);
                         paras.attackOpponent(1);
                         controller.takeFullTurn();

                         // Kecleon must now be Grass alone, matching Absorb's type, not Grass
                         // added to its Normal type.
                         if (!kelceon.asWrapper().isSingleType(Element.GRASS)) {
                             return TestResult.failure("Color change should change the user's type when struck by a move");
                         }
                         return TestResult.success();
                     });
    }


    /**
     * Check that a Substitute blocks Color change
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTypeDoesNotChangeWhenSubstituteHit(BattleTestHelper helper) {
        // Kecleon sets up Substitute first. Lagging Tail makes Machamp's Close Combat land on the
        // Substitute afterwards.
        TestParticipant kelceon = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .ability(AbilityRegistry.COLOR_CHANGE)
                .moves(AttackRegistry.SUBSTITUTE)
                .build());


        TestParticipant machamp = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MACHAMP)
                .ability(AbilityRegistry.PURE_POWER)
                .heldItem(PixelmonItems.lagging_tail)
                .moves(AttackRegistry.CLOSE_COMBAT)
                .build());
        return helper.createSingleBattle(kelceon, machamp)
                     .thenApply(controller -> {
                         kelceon.attackSelf(1);
                         machamp.attackOpponent(1);
                         controller.takeFullTurn();

                         // hasType rather than isSingleType, so gaining Fighting in any form fails
                         // the test.
                         if (kelceon.asWrapper().hasType(Element.FIGHTING)) {
                             return TestResult.failure("Color change should not change the user's type if it had a Substitute when hit");
                         }
                         return TestResult.success();
                     });
    }

    /**
     * Check that, if the attacker bypasses the Substitute, Color Change works as normal.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTypeChangesWhenSubstituteBypassed(BattleTestHelper helper) {
        TestParticipant kelceon = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .ability(AbilityRegistry.COLOR_CHANGE)
                .moves(AttackRegistry.SUBSTITUTE)
                .build());

        // Infiltrator lets Drill Peck pass the Substitute and hit Kecleon directly.
        TestParticipant zubat = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ZUBAT)
                .ability(AbilityRegistry.INFILTRATOR)
                .heldItem(PixelmonItems.lagging_tail)
                .moves(AttackRegistry.DRILL_PECK)
                .build());
        return helper.createSingleBattle(kelceon, zubat)
                     .thenApply(controller -> {
                         kelceon.attackSelf(1);
                         zubat.attackOpponent(1);
                         controller.takeFullTurn();

                         // After the bypassed hit, Kecleon must be Flying alone.
                         if (!kelceon.asWrapper().isSingleType(Element.FLYING)) {
                             return TestResult.failure("Color change should change the user's type if it had a Substitute bypassed");
                         }
                         return TestResult.success();
                     });
    }

    /**
     * Check that Color change does not change the target's type if it already has that type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotTriggerWhenTargetAlreadyHasType(BattleTestHelper helper) {
        TestParticipant kelceon = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .ability(AbilityRegistry.COLOR_CHANGE)
                .moves(AttackRegistry.RECOVER)
                .build());

        // Slot 1 is Forest's Curse, a status move that adds Grass; slot 2 is Energy Ball, a
        // damaging Grass move.
        TestParticipant trevenant = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TREVENANT)
                .moves(AttackRegistry.FORESTS_CURSE, AttackRegistry.ENERGY_BALL)
                .build());

        return helper.createSingleBattle(kelceon, trevenant)
                     .thenApply(controller -> {
                         // Moves are queued inside the callback passed to takeFullTurn, not before
                         // the call as in the earlier tests.
                         controller.takeFullTurn(() -> {
                             kelceon.attackSelf(1);
                             trevenant.attackOpponent(1);
                         });

                         // After Forest's Curse, Kecleon must be Normal plus Grass: the added type
                         // is present, and Color Change did not reduce it to Grass alone.
                         if (!kelceon.asWrapper().hasAllTypes(Element.NORMAL, Element.GRASS)) {
                             return TestResult.failure("ForestsCurse should add a Grass type, but not trigger ColorChange as a status move.");
                         }

                         controller.takeFullTurn(() -> {
                             kelceon.attackSelf(1);
                             trevenant.attackOpponent(2);
                         });

                         // Kecleon already has Grass, so Energy Ball must leave the Normal and
                         // Grass pair unchanged.
                         if (!kelceon.asWrapper().hasAllTypes(Element.NORMAL, Element.GRASS)) {
                             return TestResult.failure("EnergyBall should not trigger ColorChange, since Kecleon is already part-Grass.");
                         }
                         return TestResult.success();
                     });
    }

    /**
     * Check that a move's status effects, such as Poison Sting's, apply before Color change changes the type.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testTriggersStatusEffectsBeforeTypeChange(BattleTestHelper helper) {
        // Recover again keeps Kecleon from dealing damage, so only Poison Sting acts on it.
        TestParticipant kelceon = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                                                                 .ability(AbilityRegistry.COLOR_CHANGE)
                                                                 .moves(AttackRegistry.RECOVER)
                                                                 .build());

        TestParticipant nidoking = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NIDOKING)
                                                                  .moves(AttackRegistry.POISON_STING)
                                                                  .build());

        // This test starts through the builder with forceChance(), and its poison check relies on
        // Poison Sting's secondary effect landing.
        return helper.setupSingleBattleBuilder(kelceon, nidoking)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         controller.takeFullTurn(() -> {
                             kelceon.attackSelf(1);
                             nidoking.attackOpponent(1);
                         });

                         // First check: Poison Sting's hit must change Kecleon to Poison type.
                         if (!kelceon.asWrapper().hasAllTypes(Element.POISON)) {
                             return TestResult.failure("PoisonSting should change Kecleon to a Poison type.");
                         }

                         // The poison must still be applied. If the type change came first, the
                         // new Poison typing would block it.
                         if (!kelceon.asWrapper().hasStatus(StatusType.Poison)) {
                             return TestResult.failure("PoisonSting should poison Kecleon before becoming immune by changing to a Poison type.");
                         }
                         return TestResult.success();
                     });
    }

}
