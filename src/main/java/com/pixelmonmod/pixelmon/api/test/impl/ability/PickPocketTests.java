/*
 * Runs single battles around a Weavile with Pickpocket and checks where the attacker's Choice
 * Scarf ends up after one turn. The first test expects the scarf to move when Sylveon's Quick
 * Attack lands. The other two put a Chansey behind Weavile, with either an Eject Button on Weavile
 * or Dragon Tail on the attacker, and expect the scarf to stay with its holder. Each test queues
 * both sides' actions in takeFullTurn, then compares held items by reference to the registered
 * Choice Scarf.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class PickPocketTests {

    /**
     * Weavile starts with no held item, so after the turn any item other than NoItem on it must
     * have come from Sylveon. The second check also requires that Sylveon no longer holds the
     * scarf, so the item must have moved rather than been copied.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStealsFoesItemWhenHitByContactMove(BattleTestHelper helper) {
        TestParticipant pickpocketParticipant = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEAVILE).ability(AbilityRegistry.PICKPOCKET).moves(
                AttackRegistry.AGILITY).build());
        TestParticipant contactMoveParticipant = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SYLVEON).heldItem(PixelmonItems.choice_scarf).moves(
                AttackRegistry.QUICK_ATTACK).build());
        return helper.setupSingleBattleBuilder(pickpocketParticipant, contactMoveParticipant).forceChance().noCrits().start()
                     .thenApply(controller -> {
                         controller.takeFullTurn(() -> {
                             pickpocketParticipant.attackSelf(1);
                             contactMoveParticipant.attackOpponent(1);
                         });
                         if (pickpocketParticipant.asWrapper().getHeldItem() instanceof NoItem) {
                             return TestResult.failure("PickPocket ability did not steal opponent's item on contact damage");
                         }
                         if (contactMoveParticipant.asWrapper().getHeldItem() == PixelmonItems.choice_scarf) {
                             return TestResult.failure("PicketPocket ability did not take opponent's item on contact damage");
                         }
                         return TestResult.success();
                     });
    }

    /**
     * Weavile holds an Eject Button and has Chansey behind it. The turn queues Weavile's Agility
     * and a switch request for the same participant before Sylveon's Quick Attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotStealAfterEjectButton(BattleTestHelper helper) {
        Pokemon pickpocketPon = helper.createDefaultPokemon(PixelmonSpecies.WEAVILE).ability(AbilityRegistry.PICKPOCKET).heldItem(PixelmonItems.eject_button).moves(
                AttackRegistry.AGILITY).build();
        Pokemon secondPon = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).moves(AttackRegistry.SOFT_BOILED).build();
        TestParticipant pickpocketParticipant = helper.createParticipant(pickpocketPon, secondPon);
        TestParticipant contactMoveParticipant = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SYLVEON).heldItem(PixelmonItems.choice_scarf).moves(
                AttackRegistry.QUICK_ATTACK).build());
        return helper.setupSingleBattleBuilder(pickpocketParticipant, contactMoveParticipant).forceChance().noCrits().start()
                     .thenApply(controller -> {
                         controller.takeFullTurn(() -> {
                             pickpocketParticipant.attackSelf(1);
                             pickpocketParticipant.switchPokemon(pickpocketPon, secondPon);
                             contactMoveParticipant.attackOpponent(1);
                         });
                         // Only the attacker's item is checked: the test passes as long as Sylveon
                         // still holds the same registered Choice Scarf instance after the turn.
                         if (contactMoveParticipant.asWrapper().getHeldItem() != PixelmonItems.choice_scarf) {
                             return TestResult.failure(
                                     "Weavile stole the choice scarf from Sylveon despite being swapped out by the eject button");
                         }
                         return TestResult.success();
                     });
    }

    /**
     * Same shape as the Eject Button test, but Weavile holds no item and the attacker is a
     * Duraludon using Dragon Tail. The pass condition is again that the scarf stays with the
     * attacker after the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotStealAfterForcedOutOfBattle(BattleTestHelper helper) {
        Pokemon pickpocketPon = helper.createDefaultPokemon(PixelmonSpecies.WEAVILE).ability(AbilityRegistry.PICKPOCKET).moves(
                AttackRegistry.AGILITY).build();
        Pokemon secondPon = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).moves(AttackRegistry.SOFT_BOILED).build();
        TestParticipant pickpocketParticipant = helper.createParticipant(pickpocketPon, secondPon);
        TestParticipant moveParticipant = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DURALUDON).ability(AbilityRegistry.COMPOUND_EYES).heldItem(PixelmonItems.choice_scarf).moves(AttackRegistry.DRAGON_TAIL).build());
        return helper.setupSingleBattleBuilder(pickpocketParticipant, moveParticipant).forceChance().noCrits().start()
                     .thenApply(controller -> {
                         controller.takeFullTurn(() -> {
                             pickpocketParticipant.attackSelf(1);
                             pickpocketParticipant.switchPokemon(pickpocketPon, secondPon);
                             moveParticipant.attackOpponent(1);
                         });
                         if (moveParticipant.asWrapper().getHeldItem() != PixelmonItems.choice_scarf) {
                             return TestResult.failure("Weavile stole the choice scarf from Duraludon despite being forced out by dragon tail");
                         }
                         return TestResult.success();
                     });
    }
}
