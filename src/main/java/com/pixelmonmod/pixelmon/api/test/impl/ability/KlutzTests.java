/*
 * Battle tests of how the Klutz ability treats held items. Each test builds two single-Pokémon
 * participants through BattleTestHelper and starts a single battle with forceChance and noCrits.
 * In the thenApply callback it picks each side's first move and has the controller run one full
 * turn. It then inspects the Klutz holder's health, held item, last move or form. The returned
 * future completes with success or with a failure carrying a message, so a result is known only
 * once the battle start has completed.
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

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class KlutzTests {
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesResidualHealingEvents(BattleTestHelper helper) {
        // Lopunny with Klutz holds Leftovers and knows only Belly Drum, so its turn costs half its
        // maximum health. The only thing that could give any back is the end-of-turn Leftovers
        // heal, which Klutz should block.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY).ability(AbilityRegistry.KLUTZ).heldItem(PixelmonItems.leftovers).moves(AttackRegistry.BELLY_DRUM).build());
        // The exact comparison below assumes Lopunny's only health change is the Belly Drum cost,
        // so Giratina's choice also goes through attackSelf rather than at Lopunny.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GIRATINA).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.SHADOW_SNEAK).build());

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            teamA.attackSelf(1);
            teamB.attackSelf(1);

            controller.takeFullTurn();

            // Integer division rounds down. With 200 maximum health the expected deficit is 100;
            // had Leftovers healed 200 / 16 = 12, the deficit would read 88 and the test fails.
            int targetDamage = teamA.asWrapper().getMaxHealth() / 2;
            int damage = teamA.asWrapper().getHealthDeficit();

            // An exact match is required, so extra healing and extra damage both count as failure.
            if (damage != targetDamage) {
                return TestResult.failure("Leftovers healed the Pokemon when it should not have");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testPreventsItemConsumption(BattleTestHelper helper) {
        // Level 1 keeps Lopunny's health low enough that Deoxys's Psychic would knock it out.
        // Endure holds it at 1 health, well under the half-health point at which a Sitrus Berry
        // would normally be eaten.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY).ability(AbilityRegistry.KLUTZ).level(1).heldItem(PixelmonItems.sitrus_berry).moves(AttackRegistry.ENDURE).build());
        // No Guard makes Psychic hit whatever the accuracy, and attackOpponent aims it at Lopunny.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.PSYCHIC).build());

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            teamA.attackSelf(1);
            teamB.attackOpponent(1);

            controller.takeFullTurn();

            // Compared with != against the registry constant, so the berry must still be held
            // exactly as given.
            if (teamA.asWrapper().getHeldItem() != PixelmonItems.sitrus_berry) {
                return TestResult.failure("The Pokemon's held item was consumed when it should not have");
            }

            // The berry still being held is not enough. Health must be exactly 1, the value Endure
            // leaves, which rules out a heal from the berry even if the item stayed.
            if (teamA.asWrapper().getHealth() != 1) {
                return TestResult.failure("The Pokemon ate its held item when it should not have");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testIgnoresEffectsOfMoveDisablingItems(BattleTestHelper helper) {
        // Assault Vest normally forbids status moves, and Protect, the only move this Lopunny
        // knows, is one.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY).ability(AbilityRegistry.KLUTZ).heldItem(PixelmonItems.assault_vest).moves(AttackRegistry.PROTECT).build());
        // No Guard keeps Psychic from missing, so the turn goes the same way each run.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.PSYCHIC).build());

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            teamA.attackSelf(1);
            teamB.attackOpponent(1);

            controller.takeFullTurn();

            // The test treats lastAttack as the move Lopunny went through with, and it must be
            // Protect for a pass.
            if (!teamA.asWrapper().lastAttack.isAttack(AttackRegistry.PROTECT)) {
                return TestResult.failure("The Pokemon's held item prevented it from using the move even though it had Klutz");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotIngoreItemsPreventingRemoval(BattleTestHelper helper) {
        // Genesect holds a Drive. Klutz suppresses item effects, but the Drive is expected to stay
        // locked to its holder.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GENESECT).ability(AbilityRegistry.KLUTZ).heldItem(PixelmonItems.douse_drive).moves(AttackRegistry.CALM_MIND).build());
        // Trick tries to swap items with its target, and No Guard ensures it connects.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.TRICK).build());

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            teamA.attackSelf(1);
            teamB.attackOpponent(1);

            controller.takeFullTurn();

            // Pass only if Genesect still holds the Douse Drive after Trick.
            if (teamA.asWrapper().getHeldItem() != PixelmonItems.douse_drive) {
                return TestResult.failure("The Pokemon's held item was removed when it should not have been due to Klutz");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCausesFlingFailure(BattleTestHelper helper) {
        // Fling throws the user's held item; under Klutz it should fail, leaving the Sea Incense
        // in place.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY).ability(AbilityRegistry.KLUTZ).heldItem(PixelmonItems.sea_incense).moves(AttackRegistry.FLING).build());
        // Deoxys only uses Calm Mind on itself, so nothing it does can take Lopunny's item.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.CALM_MIND).build());

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            teamA.attackSelf(1);
            teamB.attackSelf(1);

            controller.takeFullTurn();

            // An unchanged item means Fling never used it up.
            if (teamA.asWrapper().getHeldItem() != PixelmonItems.sea_incense) {
                return TestResult.failure("The Pokemon's held item was removed when it should not have been due to Klutz");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testMegaEvolutionStillWorks(BattleTestHelper helper) {
        // Lopunnite is what lets Lopunny mega evolve, and Klutz must not stop it from serving that
        // purpose.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY).ability(AbilityRegistry.KLUTZ).heldItem(PixelmonItems.lopunnite).moves(AttackRegistry.PROTECT).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.CALM_MIND).build());

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            // The move choices and the mega evolution request go in the callback passed to
            // takeFullTurn, not before the call.
            controller.takeFullTurn(() -> {
                teamA.attackSelf(1);
                teamB.attackSelf(1);

                // Marks the active Lopunny to mega evolve this turn; without it the form check
                // below fails whatever Klutz does.
                teamA.asWrapper().willEvolve = true;
            });

            // A pass needs Lopunny's form after the turn to be the one named mega.
            if (!teamA.asWrapper().getForm().is("mega")) {
                return TestResult.failure("Klutz erroneously prevented the Pokemon from mega evolving");
            }

            return TestResult.success();
        });
    }
}
