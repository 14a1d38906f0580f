/*
 * Battle tests for the move Thief. Each static method builds the attacker and its target through
 * the helper's Pokémon builder, wraps them in test participants and starts a single battle. Once
 * the future hands over the controller, it plays one or two full turns and then checks held items,
 * health or fainting. Inside each takeFullTurn block both sides queue their action before the turn
 * resolves, and any switch is queued after the attacks. The checks run in order and the first
 * failing one returns its message. Success is returned only when every check passes.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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
public class ThiefTests {

    /**
     * Baseline case: mew starts empty-handed and blissey holds a Shed Shell, so after one turn the
     * item must sit with the user and not with the target.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldStealTheHeldItemOfTheTarget(BattleTestHelper helper) {
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW).moves(AttackRegistry.THIEF).build();
        // The target's only move is Soft-Boiled, which deals no damage, so Thief is the only move
        // in the turn that can change who holds an item.
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).heldItem(PixelmonItems.shed_shell)
                .moves(AttackRegistry.SOFT_BOILED).build();
        TestParticipant player1 = helper.createParticipant(mew), player2 = helper.createParticipant(blissey);
        // forceChance() is applied to the builder before start(). The lambda runs with the started
        // controller, and its return value becomes the future's TestResult.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // attackAuto queues each side's move for the turn. takeFullTurn resolves the whole
            // turn before the checks below read any state.
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // Both sides are checked: the user must gain an item and the target must lose it, so a
            // copy without removal still fails.
            if (!player1.asWrapper().hasHeldItem())
                return TestResult.failure("The Mew should have stolen the Blissey's Shed Shell.");
            if (player2.asWrapper().hasHeldItem())
                return TestResult.failure("The Blissey should no longer have its Shed Shell.");
            return TestResult.success();
        });
    }

    /**
     * Same setup as the baseline, except mew already holds a Focus Sash. After the turn, both
     * Pokémon must still report holding an item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailToStealHeldItemsIfTheUserHasAHeldItem(BattleTestHelper helper) {
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW).heldItem(PixelmonItems.focus_sash)
                .moves(AttackRegistry.THIEF).build();
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).heldItem(PixelmonItems.shed_shell)
                .moves(AttackRegistry.SOFT_BOILED).build();
        TestParticipant player1 = helper.createParticipant(mew), player2 = helper.createParticipant(blissey);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // hasHeldItem reports only whether an item is present, not which one.
            if (!player1.asWrapper().hasHeldItem())
                return TestResult.failure("The Mew should have a held item.");
            if (!player2.asWrapper().hasHeldItem())
                return TestResult.failure("The Blissey should still have a held item.");
            return TestResult.success();
        });
    }

    /**
     * Blissey is handed a Life Orb, and the turn is the same as the baseline.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldTakeLifeOrbDamageFromAStolenLifeOrb(BattleTestHelper helper) {
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW).moves(AttackRegistry.THIEF).build();
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).heldItem(PixelmonItems.life_orb)
                .moves(AttackRegistry.SOFT_BOILED).build();
        TestParticipant player1 = helper.createParticipant(mew), player2 = helper.createParticipant(blissey);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            if (!player1.asWrapper().hasHeldItem())
                return TestResult.failure("The Mew should have a Life Orb.");
            if (player2.asWrapper().hasHeldItem())
                return TestResult.failure("The Blissey should not have its Life Orb.");
            // Blissey only uses Soft-Boiled, so it deals no damage. Any HP mew lost this turn
            // therefore comes from something other than the target's attack, and the test expects
            // it to be the recoil of the Life Orb it just stole.
            if (player1.asWrapper().hasFullHealth())
                return TestResult.failure("The Mew should not be at full health.");
            return TestResult.success();
        });
    }

    /**
     * Shedinja, with its single hit point, uses Thief on a Ferrothorn whose Iron Barbs and Rocky
     * Helmet both hurt a contact attacker. The test expects the user to faint mid-move and the
     * helmet to stay with the target.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRemoveItemsIfTheUserFaintsMidMoveDueToTarget(BattleTestHelper helper) {
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).moves(AttackRegistry.THIEF).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        // Ferrothorn only knows Curse, so any damage shedinja takes during the turn comes from
        // contact with the target, not from an attack.
        Pokemon ferrothorn = helper.createDefaultPokemon(PixelmonSpecies.FERROTHORN).ability(AbilityRegistry.IRON_BARBS)
                .heldItem(PixelmonItems.rocky_helmet).moves(AttackRegistry.CURSE)
                .build();
        // player1 holds two Pokémon, so a replacement is available once shedinja faints.
        TestParticipant player1 = helper.createParticipant(shedinja, magikarp),
                player2 = helper.createParticipant(ferrothorn);
        // noCrits() is added to the builder here, as in the other tests whose checks depend on HP
        // totals or fainting.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
                // The switch from shedinja to magikarp is queued after both attacks within the
                // same turn.
                player1.switchPokemon(shedinja, magikarp);
            });

            // The checks name shedinja and ferrothorn explicitly through asWrapper(pokemon) rather
            // than the no-argument form, since player1 switched during the turn.
            if (player1.asWrapper(shedinja).isAlive())
                return TestResult.failure("The Shedinja should have fainted.");
            if (!player2.asWrapper(ferrothorn).hasHeldItem())
                return TestResult.failure("The Shedinja's Thief should not have stolen the Rocky Helmet because " +
                        "the Shedinja fainted during the attack.");
            return TestResult.success();
        });
    }


    /**
     * Two turns. In the first, accelgor survives and Sticky Hold is expected to keep its Lum
     * Berry. In the second, accelgor is expected to faint, and Thief should then take the berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldStealItemsFromTargetsWithStickyHoldIfTheTargetFaints(BattleTestHelper helper) {
        // Bombirdier starts with no item, so any item it holds later can only have come from
        // Thief.
        Pokemon bombirdier = helper.createDefaultPokemon(PixelmonSpecies.BOMBIRDIER).moves(AttackRegistry.THIEF)
                .build();
        Pokemon accelgor = helper.createDefaultPokemon(PixelmonSpecies.ACCELGOR).ability(AbilityRegistry.STICKY_HOLD)
                .heldItem(PixelmonItems.lum_berry).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        TestParticipant player1 = helper.createParticipant(bombirdier),
                player2 = helper.createParticipant(accelgor, magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // After turn one the item must not have moved in either direction. This separates
            // "Sticky Hold blocked the steal" from "the steal happened too early".
            if (player1.asWrapper(bombirdier).hasHeldItem())
                return TestResult.failure("The Bombirdier should not have a held item yet.");
            if (!player2.asWrapper(accelgor).hasHeldItem())
                return TestResult.failure("The Accelgor should still have its Lum Berry.");

            // The second turn repeats both attacks and queues accelgor's switch to magikarp as the
            // replacement.
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
                player2.switchPokemon(accelgor, magikarp);
            });

            // Fainting is checked first, so a failure here points at the damage rather than the
            // item transfer.
            if (player2.asWrapper(accelgor).isAlive())
                return TestResult.failure("The Accelgor should have fainted.");
            if (!player1.asWrapper(bombirdier).hasHeldItem())
                return TestResult.failure("The Bombirdier's Thief should have stolen the Lum Berry.");
            // The fainted accelgor is still read through its own wrapper to confirm the berry left
            // it.
            if (player2.asWrapper(accelgor).hasHeldItem())
                return TestResult.failure("The Accelgor should have had the Lum Berry stolen after it fainted.");
            return TestResult.success();
        });
    }

    /**
     * Hoopa is expected to survive Thief at exactly 1 HP by using up its Focus Sash, which leaves
     * nothing to steal.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFocusSashActivatesAndIsConsumedBeforeThiefCanStealIt(BattleTestHelper helper) {
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW).moves(AttackRegistry.THIEF).build();
        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA).heldItem(PixelmonItems.focus_sash)
                .moves(AttackRegistry.SLEEP_TALK).build();
        // Both participants are created with the same extra argument, 1, unlike the earlier tests,
        // and the same form recurs in the next two tests.
        TestParticipant player1 = helper.createParticipant(1, mew), player2 = helper.createParticipant(1, hoopa);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // An exact comparison to 1 HP confirms the survival item triggered. Checking health
            // before items tells apart a sash that never fired from one that fired and then
            // vanished.
            if (player2.asWrapper().getHealth() != 1)
                return TestResult.failure("Hoopa's should definitely be at 1 HP.");
            if (player2.asWrapper().hasHeldItem())
                return TestResult.failure("Hoopa's Focus Sash should have been consumed.");
            if (player1.asWrapper().hasHeldItem())
                return TestResult.failure("Mew should have been unable to steal the Focus Sash.");
            return TestResult.success();
        });
    }

    /**
     * Unlike the Focus Sash case, the test expects Hoopa to hang on at 1 HP through its Focus Band
     * while the band itself stays available, so Thief then takes it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFocusBandActivatesBeforeThiefCanStealItAndIsThenStolen(BattleTestHelper helper) {
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW).moves(AttackRegistry.THIEF).build();
        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA).heldItem(PixelmonItems.focus_band)
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(1, mew), player2 = helper.createParticipant(1, hoopa);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            if (player2.asWrapper().getHealth() != 1)
                return TestResult.failure("Hoopa should definitely be at 1 HP.");
            // The item checks are reversed from the Focus Sash test: here the target must end
            // empty-handed and the user must hold the band.
            if (player2.asWrapper().hasHeldItem())
                return TestResult.failure("Hoopa's Focus Band should have been stolen by Thief.");
            if (!player1.asWrapper().hasHeldItem())
                return TestResult.failure("Mew should have been able to steal the Focus Band.");
            return TestResult.success();
        });
    }

    /**
     * Colbur Berry weakens a super-effective Dark-type hit and is then used up. The test expects
     * Hoopa not to faint, and the berry to be gone before Thief could take it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testColburBerryActivatesAndIsConsumedBeforeThiefCanStealIt(BattleTestHelper helper) {
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW).moves(AttackRegistry.THIEF).build();
        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA).heldItem(PixelmonItems.colbur_berry)
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(1, mew), player2 = helper.createParticipant(1, hoopa);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // This only requires Hoopa not to have fainted, not an exact HP figure.
            if (player2.asWrapper().isFainted())
                return TestResult.failure("Hoopa's Colbur Berry should have prevented it from fainting.");
            // The failure message adds getHealthDeficit so a run that fails here shows how much
            // damage actually landed.
            if (player2.asWrapper().hasHeldItem())
                return TestResult.failure("Hoopa's Colbur Berry should have been consumed. " +
                        "Amount of damage Hoopa took: " + player2.asWrapper().getHealthDeficit());
            if (player1.asWrapper().hasHeldItem())
                return TestResult.failure("Mew should not have been able to steal the Colbur Berry.");
            return TestResult.success();
        });
    }

    /**
     * Gengar's only move is Substitute. The checks expect Thief to strike the substitute, so no
     * item moves and Gengar keeps its Shed Shell.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailToStealIfItHitsASubstitute(BattleTestHelper helper) {
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW).moves(AttackRegistry.THIEF).build();
        Pokemon gengar = helper.createDefaultPokemon(PixelmonSpecies.GENGAR).heldItem(PixelmonItems.shed_shell)
                .moves(AttackRegistry.SUBSTITUTE).build();
        TestParticipant player1 = helper.createParticipant(mew), player2 = helper.createParticipant(gengar);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // The test passes only if the user stays empty-handed and the target keeps its item.
            if (player1.asWrapper().hasHeldItem())
                return TestResult.failure("The Mew should not have a held item.");
            if (!player2.asWrapper().hasHeldItem())
                return TestResult.failure("The Gengar should still have its held item.");
            return TestResult.success();
        });
    }

    /**
     * Same setup as the Substitute test, but the user is Noibat with Infiltrator. Now the steal is
     * expected to go through despite the substitute.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSuccessfullyStealIfItHitsASubstituteWithInfiltrator(BattleTestHelper helper) {
        Pokemon noibat = helper.createDefaultPokemon(PixelmonSpecies.NOIBAT).ability(AbilityRegistry.INFILTRATOR)
                .moves(AttackRegistry.THIEF).build();
        Pokemon gengar = helper.createDefaultPokemon(PixelmonSpecies.GENGAR).heldItem(PixelmonItems.shed_shell)
                .moves(AttackRegistry.SUBSTITUTE).build();
        TestParticipant player1 = helper.createParticipant(noibat), player2 = helper.createParticipant(gengar);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // The expected item outcome is the reverse of the Substitute test.
            if (!player1.asWrapper().hasHeldItem())
                return TestResult.failure("The Noibat should have a held item.");
            if (player2.asWrapper().hasHeldItem())
                return TestResult.failure("The Gengar should not have its held item.");
            return TestResult.success();
        });
    }
}
