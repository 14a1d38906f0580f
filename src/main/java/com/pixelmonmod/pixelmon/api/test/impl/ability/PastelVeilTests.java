/*
 * Runs scripted double battles in which a Ponyta with Pastel Veil and a Wynaut ally face a
 * Croagunk and a second Wynaut, then checks the poison statuses left on the human side. Every test
 * method follows the same order: build the Pokémon, wrap them in two participants, start the
 * battle, and inside thenApply queue each slot's action in a takeFullTurn lambda before reading
 * statuses through asWrapper. The checks run in sequence and return the first failure they meet. A
 * later check is reached only when the earlier ones pass, and success comes only when all of them
 * pass.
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
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static test methods. Each takes the BattleTestHelper it is given and returns a future
 * of its result, so no state is kept between tests.
 */
@BattleTestClass
public class PastelVeilTests {

    /**
     * After one turn in which both opponents use their poison moves while the human side only uses
     * Sleep Talk, Ponyta must be without PoisonBadly and its Wynaut ally without Poison.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlocksPoison(BattleTestHelper helper) {
        Pokemon pastelVeilPon = helper.createDefaultPokemon(PixelmonSpecies.PONYTA).ability(AbilityRegistry.PASTEL_VEIL).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon pastelWynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon poison = helper.createDefaultPokemon(PixelmonSpecies.CROAGUNK).moves(AttackRegistry.TOXIC).build();
        // The two opponents bring different poison moves, Toxic on Croagunk and Poison Gas on this
        // Wynaut, and the checks below look for PoisonBadly on Ponyta and plain Poison on the
        // Wynaut ally.
        Pokemon poisonNaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).ability(AbilityRegistry.COMPOUND_EYES).moves(AttackRegistry.POISON_GAS).build();
        TestParticipant humanParticipant = helper.createParticipant(2, pastelVeilPon, pastelWynaut);
        TestParticipant cpuParticipant = helper.createParticipant(2, poison, poisonNaut);
        // forceChance and noCrits are set on the builder before start. Every check then runs
        // inside thenApply, so the returned future completes only after the scripted turn and the
        // checks have run.
        return helper.setupDoubleBattleBuilder(humanParticipant, cpuParticipant).forceChance().noCrits().start()
                     .thenApply(controller -> {
                         // All four actions are queued inside the lambda and played out as one
                         // turn. The status checks that follow read the state left once
                         // takeFullTurn returns.
                         controller.takeFullTurn(() -> {
                             humanParticipant.attackSelf(pastelWynaut, 1);
                             humanParticipant.attackSelf(pastelVeilPon, 1);
                             cpuParticipant.attackOpponent(poison, 1);
                             cpuParticipant.attackOpponent(poisonNaut, 1);
                         });
                         if (humanParticipant.asWrapper(pastelVeilPon).hasStatus(StatusType.PoisonBadly)) {
                             return TestResult.failure("Ponyta was poisoned by Croagunk");
                         }
                         if (humanParticipant.asWrapper(pastelWynaut).hasStatus(StatusType.Poison)) {
                             return TestResult.failure("Wynaut was poisoned by Croagunk");
                         }
                         return TestResult.success();
                     });
    }

    /**
     * Plays the first test's attacks over three turns while Ponyta leaves and returns. On turn one
     * both sides act as before, on turn two Ponyta is switched out for the spare Wynaut while the
     * poison moves keep coming, and on turn three it is switched back in. The final checks match
     * testBlocksPoison, so they pass only if neither poison status is present after Ponyta's
     * return.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testClearsPoisonOnSwitchIn(BattleTestHelper helper) {
        Pokemon pastelVeilPon = helper.createDefaultPokemon(PixelmonSpecies.PONYTA).ability(AbilityRegistry.PASTEL_VEIL).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon pastelWynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        // The spare Wynaut is the third member of the human party and fills Ponyta's slot during
        // the second turn. Without it, the switchPokemon calls below would have no party member to
        // bring in.
        Pokemon wynaut2 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon poison = helper.createDefaultPokemon(PixelmonSpecies.CROAGUNK).moves(AttackRegistry.TOXIC).build();
        Pokemon poisonNaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).ability(AbilityRegistry.COMPOUND_EYES).moves(AttackRegistry.POISON_GAS).build();
        TestParticipant humanParticipant = helper.createParticipant(2, pastelVeilPon, pastelWynaut, wynaut2);
        TestParticipant cpuParticipant = helper.createParticipant(2, poison, poisonNaut);
        return helper.setupDoubleBattleBuilder(humanParticipant, cpuParticipant).forceChance().noCrits().start()
                     .thenApply(controller -> {
                         controller.takeFullTurn(() -> {
                             humanParticipant.attackSelf(pastelWynaut, 1);
                             humanParticipant.attackSelf(pastelVeilPon, 1);
                             cpuParticipant.attackOpponent(poison, 1);
                             cpuParticipant.attackOpponent(poisonNaut, 1);
                         });
                         controller.takeFullTurn(() -> {
                             humanParticipant.attackSelf(pastelWynaut, 1);
                             // switchPokemon takes the leaving Pokémon first and the entering one
                             // second. The third turn reverses the pair to bring Ponyta back.
                             humanParticipant.switchPokemon(pastelVeilPon, wynaut2);
                             cpuParticipant.attackOpponent(poison, 1);
                             cpuParticipant.attackOpponent(poisonNaut, 1);
                         });
                         controller.takeFullTurn(() -> {
                             humanParticipant.attackSelf(pastelWynaut, 1);
                             humanParticipant.switchPokemon(wynaut2, pastelVeilPon);
                             cpuParticipant.attackOpponent(poison, 1);
                             cpuParticipant.attackOpponent(poisonNaut, 1);
                         });
                         if (humanParticipant.asWrapper(pastelVeilPon).hasStatus(StatusType.PoisonBadly)) {
                             return TestResult.failure("Ponyta was poisoned by Croagunk");
                         }
                         if (humanParticipant.asWrapper(pastelWynaut).hasStatus(StatusType.Poison)) {
                             return TestResult.failure("Wynaut was poisoned by Croagunk");
                         }
                         return TestResult.success();
                     });
    }

    /**
     * Aims the poison inward: both human Pokémon carry Toxic and each targets its own ally, while
     * both opponents only use Sleep Talk. Any PoisonBadly found afterwards can only come from the
     * ally.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsAllyPoison(BattleTestHelper helper) {
        Pokemon pastelVeilPon = helper.createDefaultPokemon(PixelmonSpecies.PONYTA).ability(AbilityRegistry.PASTEL_VEIL).moves(AttackRegistry.TOXIC).build();
        Pokemon pastelWynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.TOXIC).build();
        Pokemon poison = helper.createDefaultPokemon(PixelmonSpecies.CROAGUNK).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon poisonNaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).ability(AbilityRegistry.COMPOUND_EYES).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant humanParticipant = helper.createParticipant(2, pastelVeilPon, pastelWynaut);
        TestParticipant cpuParticipant = helper.createParticipant(2, poison, poisonNaut);
        return helper.setupDoubleBattleBuilder(humanParticipant, cpuParticipant).forceChance().noCrits().start()
                     .thenApply(controller -> {
                         controller.takeFullTurn(() -> {
                             humanParticipant.attackTarget(pastelWynaut, 1, pastelVeilPon);
                             humanParticipant.attackTarget(pastelVeilPon, 1, pastelWynaut);
                             cpuParticipant.attackSelf(poison, 1);
                             cpuParticipant.attackSelf(poisonNaut, 1);
                         });
                         if (humanParticipant.asWrapper(pastelVeilPon).hasStatus(StatusType.PoisonBadly)) {
                             return TestResult.failure("Ponyta was poisoned by Wynaut");
                         }
                         if (humanParticipant.asWrapper(pastelWynaut).hasStatus(StatusType.PoisonBadly)) {
                             return TestResult.failure("Wynaut was poisoned by Ponyta");
                         }
                         return TestResult.success();
                     });
    }

    /**
     * Croagunk here holds Skill Swap and Sleep Talk and targets Ponyta in both turns, while the
     * opposing Wynaut keeps using Poison Gas. The checks expect neither human Pokémon to end the
     * second turn with plain Poison.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testClearsAffectsWhenAcquiredViaSkillSwap(BattleTestHelper helper) {
        Pokemon pastelVeilPon = helper.createDefaultPokemon(PixelmonSpecies.PONYTA).ability(AbilityRegistry.PASTEL_VEIL).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon pastelWynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon poisonSwap = helper.createDefaultPokemon(PixelmonSpecies.CROAGUNK).moves(AttackRegistry.SKILL_SWAP, AttackRegistry.SLEEP_TALK).build();
        Pokemon poisonNaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).ability(AbilityRegistry.COMPOUND_EYES).moves(AttackRegistry.POISON_GAS).build();
        TestParticipant humanParticipant = helper.createParticipant(2, pastelVeilPon, pastelWynaut);
        TestParticipant cpuParticipant = helper.createParticipant(2, poisonSwap, poisonNaut);
        return helper.setupDoubleBattleBuilder(humanParticipant, cpuParticipant).forceChance().noCrits().start()
                     .thenApply(controller -> {
                         controller.takeFullTurn(() -> {
                             humanParticipant.attackSelf(pastelWynaut, 1);
                             humanParticipant.attackSelf(pastelVeilPon, 1);
                             cpuParticipant.attackTarget(poisonSwap, 1, pastelVeilPon);
                             cpuParticipant.attackOpponent(poisonNaut, 1);
                         });
                         controller.takeFullTurn(() -> {
                             humanParticipant.attackSelf(pastelWynaut, 1);
                             humanParticipant.attackSelf(pastelVeilPon, 1);
                             cpuParticipant.attackTarget(poisonSwap, 1, pastelVeilPon);
                             cpuParticipant.attackOpponent(poisonNaut, 1);
                         });
                         // Only plain Poison is checked because Poison Gas is the only poisoning
                         // move on the field in this test.
                         if (humanParticipant.asWrapper(pastelVeilPon).hasStatus(StatusType.Poison)) {
                             return TestResult.failure("Ponyta was poisoned by Wynaut");
                         }
                         if (humanParticipant.asWrapper(pastelWynaut).hasStatus(StatusType.Poison)) {
                             return TestResult.failure("Wynaut was poisoned by Ponyta");
                         }
                         return TestResult.success();
                     });
    }

    /**
     * Croagunk has Mold Breaker and Toxic and aims at Ponyta on turn one and at the Wynaut ally on
     * turn two. The opposing Wynaut has neither Compound Eyes nor Poison Gas here and only uses
     * Sleep Talk, so Croagunk is the only source of poison.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMoldBreakerInteraction(BattleTestHelper helper) {
        Pokemon pastelVeilPon = helper.createDefaultPokemon(PixelmonSpecies.PONYTA).ability(AbilityRegistry.PASTEL_VEIL).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon pastelWynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon poisonMoldBreaker = helper.createDefaultPokemon(PixelmonSpecies.CROAGUNK).ability(AbilityRegistry.MOLD_BREAKER).moves(AttackRegistry.TOXIC).build();
        Pokemon poisonNaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant humanParticipant = helper.createParticipant(2, pastelVeilPon, pastelWynaut);
        TestParticipant cpuParticipant = helper.createParticipant(2, poisonMoldBreaker, poisonNaut);
        return helper.setupDoubleBattleBuilder(humanParticipant, cpuParticipant).forceChance().noCrits().start()
                     .thenApply(controller -> {
                         controller.takeFullTurn(() -> {
                             humanParticipant.attackSelf(pastelWynaut, 1);
                             humanParticipant.attackSelf(pastelVeilPon, 1);
                             cpuParticipant.attackTarget(poisonMoldBreaker, 1, pastelVeilPon);
                             cpuParticipant.attackSelf(poisonNaut, 1);
                         });
                         controller.takeFullTurn(() -> {
                             humanParticipant.attackSelf(pastelWynaut, 1);
                             humanParticipant.attackSelf(pastelVeilPon, 1);
                             cpuParticipant.attackTarget(poisonMoldBreaker, 1, pastelWynaut);
                             cpuParticipant.attackSelf(poisonNaut, 1);
                         });
                         if (humanParticipant.asWrapper(pastelVeilPon).hasStatus(StatusType.PoisonBadly)) {
                             return TestResult.failure("Ponyta was poisoned by Croagunk");
                         }
                         // Unlike the other tests, this check is negated: the test fails when the
                         // Wynaut ally is not badly poisoned after the second Toxic.
                         if (!humanParticipant.asWrapper(pastelWynaut).hasStatus(StatusType.PoisonBadly)) {
                             return TestResult.failure("Wynaut was not poisoned by Croagunk");
                         }
                         return TestResult.success();
                     });
    }

    /**
     * Gives Ponyta a Lum Berry and faces it with the Mold Breaker Croagunk for one turn. The test
     * passes only when Ponyta both ends the turn without PoisonBadly and no longer holds the Lum
     * Berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testOnlyCuresAfterLumPechaBerry(BattleTestHelper helper) {
        Pokemon pastelVeilPon = helper.createDefaultPokemon(PixelmonSpecies.PONYTA).ability(AbilityRegistry.PASTEL_VEIL).heldItem(PixelmonItems.lum_berry).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon pastelWynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon poisonMoldBreaker = helper.createDefaultPokemon(PixelmonSpecies.CROAGUNK).ability(AbilityRegistry.MOLD_BREAKER).moves(AttackRegistry.TOXIC).build();
        Pokemon poisonNaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant humanParticipant = helper.createParticipant(2, pastelVeilPon, pastelWynaut);
        TestParticipant cpuParticipant = helper.createParticipant(2, poisonMoldBreaker, poisonNaut);
        return helper.setupDoubleBattleBuilder(humanParticipant, cpuParticipant).forceChance().noCrits().start()
                     .thenApply(controller -> {
                         controller.takeFullTurn(() -> {
                             humanParticipant.attackSelf(pastelWynaut, 1);
                             humanParticipant.attackSelf(pastelVeilPon, 1);
                             cpuParticipant.attackTarget(poisonMoldBreaker, 1, pastelVeilPon);
                             cpuParticipant.attackSelf(poisonNaut, 1);
                         });
                         if (humanParticipant.asWrapper(pastelVeilPon).hasStatus(StatusType.PoisonBadly)) {
                             return TestResult.failure("Ponyta was poisoned by Croagunk");
                         }
                         // The held item is compared to the registered Lum Berry by reference, so
                         // any other item in that slot counts as the berry having been used.
                         if (humanParticipant.asWrapper(pastelVeilPon).getHeldItem() == PixelmonItems.lum_berry) {
                             return TestResult.failure("Ponyta's Lum Berry was not consumed");
                         }
                         return TestResult.success();
                     });
    }

}
