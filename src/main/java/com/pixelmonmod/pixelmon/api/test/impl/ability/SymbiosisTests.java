/*
 * Runs battle tests of the Symbiosis ability: whether a Smeargle holding an item hands it to its
 * partner Latias once Latias uses up its own item. Each test puts both in one participant against
 * two Regieleki that use Bite, starts a double battle, queues all four choices, then plays one
 * turn with takeFullTurn. Afterwards nested checks read held items, battle stat stages and field
 * presence from PixelmonWrapper objects. Each check returns a failure naming the first condition
 * that did not hold, and success is returned only when every check passes. The tests change the
 * item Smeargle holds and the item Latias uses up.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.items.heldItems.ChoiceItem;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SymbiosisTests {

    /**
     * Smeargle holds a Choice Band and Latias holds a Weakness Policy. Bite on Latias should
     * trigger the policy, and Smeargle should then pass the Choice Band to Latias.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSymbiosisSharesItsItemWithItsAlly(BattleTestHelper helper) {

        // Arrange
        Pokemon symbiosis = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.SYMBIOSIS)
                .heldItem(PixelmonItems.choice_band)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon latias = helper.createDefaultPokemon(PixelmonSpecies.LATIAS)
                .ability(AbilityRegistry.LEVITATE)
                .heldItem(PixelmonItems.weakness_policy)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Smeargle and Latias share one participant, so each later call names which Pokémon it
        // refers to.
        TestParticipant symbiote = helper.createParticipant(2, symbiosis, latias);

        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                .ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.BITE)
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                .ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.BITE)
                .build();
        // Both opposing Pokémon go into one participant and are told apart by the Pokémon objects.
        TestParticipant karps = helper.createParticipant(2, magikarp1, magikarp2);

        // Act
        return helper.setupDoubleBattleBuilder(symbiote, karps)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Here choices are queued before takeFullTurn, which is called without a
                    // lambda, unlike the Sword of Ruin tests.
                    symbiote.attackOpponent(symbiosis, 1);
                    symbiote.attackOpponent(latias, 1);

                    // Latias must be targeted so its Weakness Policy has a hit that can trigger
                    // it. The second Bite goes to Smeargle.
                    karps.attackTarget(magikarp1, 1, latias);
                    karps.attackTarget(magikarp2, 1, symbiosis);

                    // All checks run after this single turn, so an item change must happen within
                    // it to be seen.
                    controller.takeFullTurn();

                    // If Latias was attacked
                    if (!symbiote.asWrapper(latias).hasFullHealth()) {

                        // And our WeaknessPolicy goes off
                        if (symbiote.asWrapper(latias).getBattleStats().getStage(BattleStatsType.ATTACK) == 2) {

                            // But Smeargle still holds its item
                            if (symbiote.asWrapper(symbiosis).hasHeldItem()) {
                                // An empty hand on Smeargle is needed before the type of Latias's
                                // new item is checked.
                                return TestResult.failure("Smeargle should have given its item to Latias.");
                            }

                            // Or Latias did not receive the Choice Band
                            if (!(symbiote.asWrapper(latias).getHeldItem() instanceof ChoiceItem)) {
                                return TestResult.failure("Latias should have gotten its item from Smeargle.");
                            }
                        } else {
                            return TestResult.failure("Latias should have activated its WeaknessPolicy.");
                        }
                    } else {
                        return TestResult.failure("Latias should have been attacked.");
                    }

                    // If we passed all the test cases, then we must have succeeded
                    return TestResult.success();
                });
    }

    /**
     * Same battle as the sharing test, but Smeargle holds a Latiasite. It should keep that item
     * after Latias's Weakness Policy is used.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSymbiosisDoesNotShareSpecialItems(BattleTestHelper helper) {

        // Arrange
        Pokemon symbiosis = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.SYMBIOSIS)
                .heldItem(PixelmonItems.latiasite)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon latias = helper.createDefaultPokemon(PixelmonSpecies.LATIAS)
                .ability(AbilityRegistry.LEVITATE)
                .heldItem(PixelmonItems.weakness_policy)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant symbiote = helper.createParticipant(2, symbiosis, latias);

        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                .ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.BITE)
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                .ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.BITE)
                .build();
        TestParticipant karps = helper.createParticipant(2, magikarp1, magikarp2);

        // Act
        return helper.setupDoubleBattleBuilder(symbiote, karps)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Ten ticks pass on the controller before any choice is queued. The sharing
                    // test skips this step.
                    helper.skipTicks(controller, 10);

                    symbiote.attackOpponent(symbiosis, 1);
                    symbiote.attackOpponent(latias, 1);

                    karps.attackTarget(magikarp1, 1, latias);
                    karps.attackTarget(magikarp2, 1, symbiosis);

                    controller.takeFullTurn();
                    // If Latias was attacked
                    if (!symbiote.asWrapper(latias).hasFullHealth()) {

                        // And our WeaknessPolicy goes off
                        if (symbiote.asWrapper(latias).getBattleStats().getStage(BattleStatsType.ATTACK) == 2) {

                            // But Smeargle gave away its item when it shouldn't have!
                            if (!symbiote.asWrapper(symbiosis).hasHeldItem()) {
                                return TestResult.failure("Smeargle should have kept its item from Latias.");
                            }

                            // NoItem is the held-item type expected when Latias holds nothing
                            // after its policy is spent.
                            if (!(symbiote.asWrapper(latias).getHeldItem() instanceof NoItem)) {
                                return TestResult.failure("Latias should not have gotten an item.");
                            }
                        } else {
                            return TestResult.failure("Latias should have activated its WeaknessPolicy.");
                        }
                    } else {
                        return TestResult.failure("Latias should have been attacked.");
                    }

                    // If we passed all the test cases, then we must have succeeded
                    return TestResult.success();
                });
    }

    /**
     * Smeargle holds Leftovers and Latias holds an eject_button, with Corphish as a third team
     * member. After Latias is hit, Corphish should come in, and no item should pass from Smeargle.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSymbiosisDoesNotShareOnEjectPackUse(BattleTestHelper helper) {

        // Arrange
        Pokemon symbiosis = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.SYMBIOSIS)
                .heldItem(PixelmonItems.leftovers)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon latias = helper.createDefaultPokemon(PixelmonSpecies.LATIAS)
                .ability(AbilityRegistry.LEVITATE)
                .heldItem(PixelmonItems.eject_button)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Corphish starts off the field as the Pokémon Latias switches out to.
        Pokemon corphish = helper.createDefaultPokemon(PixelmonSpecies.CORPHISH)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant symbiote = helper.createParticipant(
                2, symbiosis, latias, corphish
        );

        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                .ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.BITE)
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                .ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.BITE)
                .build();
        TestParticipant karps = helper.createParticipant(2, magikarp1, magikarp2);

        // Act
        return helper.setupDoubleBattleBuilder(symbiote, karps)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    helper.skipTicks(controller, 10);

                    symbiote.attackOpponent(symbiosis, 1);
                    symbiote.attackOpponent(latias, 1);
                    // A switch from Latias to Corphish is queued as well as Latias's Splash, and
                    // the checks below expect Corphish on the field.
                    symbiote.switchPokemon(latias, corphish);

                    karps.attackTarget(magikarp1, 1, latias);
                    karps.attackTarget(magikarp2, 1, symbiosis);

                    controller.takeFullTurn();
                    // Wrappers are read after the turn so that item and field state reflect
                    // everything that happened during it.
                    PixelmonWrapper pwLatias = symbiote.asWrapper(latias);
                    PixelmonWrapper pwCorphish = symbiote.asWrapper(corphish);
                    PixelmonWrapper pwSmeargle = symbiote.asWrapper(symbiosis);

                    // Corphish on the field with Latias off it is required before any item is
                    // checked; otherwise the switch failure is returned.
                    if (pwCorphish.onBattlefield && !pwLatias.onBattlefield) {

                        // Corphish should have no item, since Smeargle's Leftovers must not pass
                        // to it.
                        if (pwCorphish.hasHeldItem()) {
                            return TestResult.failure("Corphish should not have any item.");
                        }
                        if (!pwSmeargle.hasHeldItem()) {
                            return TestResult.failure("Smeargle should not have given its item away.");
                        }
                        // Latias should have no item left, having used its eject_button during the
                        // turn.
                        if (pwLatias.hasHeldItem()) {
                            return TestResult.failure("Latias should have used up its Eject Button.");
                        }
                        return TestResult.success();
                    } else {
                        return TestResult.failure("Latias should have switched to Corphish.");
                    }
                });
    }
}
