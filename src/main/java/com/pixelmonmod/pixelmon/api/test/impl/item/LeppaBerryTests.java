/*
 * Checks how a Leppa Berry restores PP in scripted singles battles, both when its holder eats it
 * on its own and when eating is forced by Fling, Bug Bite, Stuff Cheeks or Teatime. Most tests
 * first use up PP on chosen moves through blocked attacks or a Grudge knockout, then trigger the
 * berry. After that they read each move's `pp` against `getMaxPP()`, in moveset order. The
 * expected values pin down which single move the berry refills and by how much. The moves checked
 * as max − 1 or max − 2 show which moves were left untouched.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class LeppaBerryTests
{

    /**
     * Grudge leaves the move that knocks Shedinja out at 0 PP. Because Turtonator's only move is
     * Flamethrower, that is the move the held Leppa Berry must restore.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRestorePPToMovesWithNoPP(BattleTestHelper helper) {
        // Turtonator holds the berry and has just Flamethrower.
        Pokemon turtonator = helper.createDefaultPokemon(PixelmonSpecies.TURTONATOR)
                                   .heldItem(PixelmonItems.leppa_berry)
                                   .moves(AttackRegistry.FLAMETHROWER)
                                   .build();
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                                 .moves(AttackRegistry.GRUDGE)
                                 .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                                 .moves(AttackRegistry.SPLASH)
                                 .build();

        TestParticipant player1 = helper.createParticipant(turtonator);
        // Magikarp is in reserve to replace Shedinja once it faints.
        TestParticipant player2 = helper.createParticipant(shedinja, magikarp);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         // Shedinja uses Grudge, then Flamethrower knocks it out. The switch to
                         // Magikarp is issued inside the same turn.
                         controller.takeFullTurn(() -> {
                             player2.attackAuto();
                             player1.attackAuto();
                             player2.switchPokemon(shedinja, magikarp);
                         });

                         // Exactly 10 means the berry added a fixed 10 PP to an empty move instead
                         // of filling it to max. A value still at 0 means the berry did not
                         // trigger.
                         if (player1.asWrapper().getMoveset().get(0).pp != 10) {
                             return TestResult.failure("Turtonator's Flamethrower does not have exactly 10 PP from the Leppa Berry it held.");
                         }

                         return TestResult.success();
                     });
    }

    /**
     * Checks that when an opponent's Fling makes Ninetales eat the berry, the first move in
     * moveset order that is missing PP is refilled, not the one used last.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRestorePPToFirstMoveWithMissingPPWhenForciblyEaten(BattleTestHelper helper) {
        Pokemon ninetales = helper.createDefaultPokemon(PixelmonSpecies.NINETALES)
                                  .moves(AttackRegistry.FLAMETHROWER, AttackRegistry.INCINERATE, AttackRegistry.EMBER)
                                  .build();
        // Pelipper holds the berry and throws it with Fling (slot 1). Protect is slot 2.
        Pokemon pelipper = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                                 .heldItem(PixelmonItems.leppa_berry)
                                 .moves(AttackRegistry.FLING, AttackRegistry.PROTECT)
                                 .build();

        TestParticipant player1 = helper.createParticipant(ninetales);
        TestParticipant player2 = helper.createParticipant(pelipper);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         // Turn 1: Protect blocks Incinerate. Incinerate still loses one PP, and
                         // Pelipper keeps its berry for the Fling.
                         controller.takeFullTurn(() -> {
                             player2.attackAutoTarget(pelipper, 2); // Protect
                             player1.attackAutoTarget(ninetales, 2); // Incinerate
                         });

                         // Turn 2: Ember spends a PP, and Fling makes Ninetales eat the Leppa
                         // Berry. Flamethrower is never used, so it stays full.
                         controller.takeFullTurn(() -> {
                             player1.attackAutoTarget(ninetales, 3); // Ember
                             player2.attackAutoTarget(pelipper, 1); // Fling
                         });

                         // Flamethrower was never used, so anything other than max PP shows the
                         // berry refilled a move that was not missing any.
                         Attack flamethrower = player1.asWrapper().getMoveset().get(0);
                         if (flamethrower.pp != flamethrower.getMaxPP()) {
                             return TestResult.failure("Ninetales's Flamethrower has " + flamethrower.pp + " PP. It does not have all of its PP.");
                         }

                         // Ember must still be one short. It is missing PP too, but it comes after
                         // Incinerate in the moveset.
                         Attack ember = player1.asWrapper().getMoveset().get(2);
                         if (ember.pp != (ember.getMaxPP() - 1)) {
                             return TestResult.failure("Ninetales's Ember has " + ember.pp + " PP. It does not have exactly 1 PP less than max.");
                         }

                         // Incinerate was one below max, so the berry's restore is capped at max
                         // PP. It is the first move missing PP.
                         Attack incinerate = player1.asWrapper().getMoveset().get(1);
                         if (incinerate.pp != incinerate.getMaxPP()) {
                             return TestResult.failure("Ninetales's Incinerate has " + incinerate.pp + " PP. It does not have maximum PP from the Leppa Berry flung at it.");
                         }

                         return TestResult.success();
                     });
    }

    /**
     * Same rule as the Fling test, but the berry is eaten through Araquanid's own Bug Bite on
     * Magikarp's held Leppa Berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRestorePPToFirstMoveWithMissingPPWhenForciblyEatenDueToBugBite(BattleTestHelper helper) {
        Pokemon araquanid = helper.createDefaultPokemon(PixelmonSpecies.ARAQUANID)
                                  .moves(AttackRegistry.AQUA_RING, AttackRegistry.WIDE_GUARD, AttackRegistry.BUG_BITE)
                                  .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                                 .heldItem(PixelmonItems.leppa_berry)
                                 .moves(AttackRegistry.SPLASH)
                                 .build();

        TestParticipant player1 = helper.createParticipant(araquanid);
        TestParticipant player2 = helper.createParticipant(magikarp);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         // Turn 1: Aqua Ring spends one PP, making slot 1 the first move missing
                         // PP.
                         controller.takeFullTurn(() -> {
                             player1.attackAutoTarget(araquanid, 1); // Aqua Ring
                             player2.attackAuto();
                         });

                         // Turn 2: Wide Guard spends one PP but sits after Aqua Ring in the
                         // moveset.
                         controller.takeFullTurn(() -> {
                             player1.attackAutoTarget(araquanid, 2); // Wide Guard
                             player2.attackAuto();
                         });

                         // Turn 3: Bug Bite spends its PP and eats Magikarp's berry in the same
                         // action.
                         controller.takeFullTurn(() -> {
                             player1.attackAutoTarget(araquanid, 3); // Bug Bite
                             player2.attackAuto();
                         });

                         // Aqua Ring must be back to max because it is the earliest slot missing
                         // PP, even though Bug Bite was the last move used.
                         Attack aquaRing = player1.asWrapper().getMoveset().get(0);
                         if (aquaRing.pp != aquaRing.getMaxPP()) {
                             return TestResult.failure("Araquanid's Aqua Ring has " + aquaRing.pp + " PP. It does not have all of its PP from forcing itself to eat the Leppa Berry.");
                         }

                         Attack wideGuard = player1.asWrapper().getMoveset().get(1);
                         if (wideGuard.pp != (wideGuard.getMaxPP() - 1)) {
                             return TestResult.failure("Araquanid's Wide Guard has " + wideGuard.pp + " PP. It does not have exactly 1 PP less than max.");
                         }

                         // Bug Bite's own spent PP must stay spent, showing the berry went to slot
                         // 1 and not to the move that ate it.
                         Attack bugBite = player1.asWrapper().getMoveset().get(2);
                         if (bugBite.pp != (bugBite.getMaxPP() - 1)) {
                             return TestResult.failure("Araquanid's Bug Bite has " + bugBite.pp + " PP. It does not have exactly 1 PP less than max.");
                         }

                         return TestResult.success();
                     });
    }
    /**
     * Same first-missing-slot rule, with Greedent eating its own held berry through Stuff Cheeks.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRestorePPToFirstMoveWithMissingPPWhenForciblyEatenDueToStuffCheeks(BattleTestHelper helper) {
        Pokemon greedent = helper.createDefaultPokemon(PixelmonSpecies.GREEDENT)
                                 .heldItem(PixelmonItems.leppa_berry)
                                 .moves(AttackRegistry.STOCKPILE, AttackRegistry.SWALLOW, AttackRegistry.STUFF_CHEEKS)
                                 .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                                 .moves(AttackRegistry.SPLASH)
                                 .build();

        TestParticipant player1 = helper.createParticipant(greedent);
        TestParticipant player2 = helper.createParticipant(magikarp);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         // Turn 1: Stockpile spends one PP and sets up the stockpile that Swallow
                         // uses next turn.
                         controller.takeFullTurn(() -> {
                             player1.attackAutoTarget(greedent, 1); // Stockpile
                             player2.attackAuto();
                         });

                         // Turn 2: Swallow spends one PP, leaving two moves each one below max.
                         controller.takeFullTurn(() -> {
                             player1.attackAutoTarget(greedent, 2); // Swallow
                             player2.attackAuto();
                         });

                         // Turn 3: Stuff Cheeks makes Greedent eat its own Leppa Berry, after
                         // three moves have each lost one PP.
                         controller.takeFullTurn(() -> {
                             player1.attackAutoTarget(greedent, 3); // Stuff Cheeks
                             player2.attackAuto();
                         });

                         // Stockpile is slot 1, the first move missing PP, so it alone should be
                         // refilled to max. Swallow and Stuff Cheeks stay one short.
                         Attack stockpile = player1.asWrapper().getMoveset().get(0);
                         if (stockpile.pp != stockpile.getMaxPP()) {
                             return TestResult.failure("Greedent's Stockpile has " + stockpile.pp + " PP. It does not have all of its PP from forcing itself to eat the Leppa Berry.");
                         }

                         Attack swallow = player1.asWrapper().getMoveset().get(1);
                         if (swallow.pp != (swallow.getMaxPP() - 1)) {
                             return TestResult.failure("Greedents's Swallow has " + swallow.pp + " PP. It does not have exactly 1 PP less than max.");
                         }

                         Attack stuffCheeks = player1.asWrapper().getMoveset().get(2);
                         if (stuffCheeks.pp != (stuffCheeks.getMaxPP() - 1)) {
                             return TestResult.failure("Greedents's Stuff Cheeks has " + stuffCheeks.pp + " PP. It does not have exactly 1 PP less than max.");
                         }

                         return TestResult.success();
                     });
    }

    /**
     * Same first-missing-slot rule, with Polteageist's Teatime forcing Ninetales to eat the berry
     * it holds itself.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRestorePPToFirstMoveWithMissingPPWhenForciblyEatenDueToTeatime(BattleTestHelper helper) {
        Pokemon ninetales = helper.createDefaultPokemon(PixelmonSpecies.NINETALES)
                                  .heldItem(PixelmonItems.leppa_berry)
                                  .moves(AttackRegistry.FLAMETHROWER, AttackRegistry.INCINERATE, AttackRegistry.EMBER)
                                  .build();
        Pokemon polteageist = helper.createDefaultPokemon(PixelmonSpecies.POLTEAGEIST)
                                    .moves(AttackRegistry.TEATIME, AttackRegistry.PROTECT)
                                    .build();

        TestParticipant player1 = helper.createParticipant(ninetales);
        TestParticipant player2 = helper.createParticipant(polteageist);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         // Turn 1: Protect blocks Incinerate, so Incinerate drops one PP and
                         // Flamethrower stays full.
                         controller.takeFullTurn(() -> {
                             player2.attackAutoTarget(polteageist, 2); // Protect
                             player1.attackAutoTarget(ninetales, 2); // Incinerate
                         });

                         // Polteageist's Teatime is what triggers the berry. Ember's PP loss this
                         // turn must survive.
                         controller.takeFullTurn(() -> {
                             player1.attackAutoTarget(ninetales, 3); // Ember, and eat the Leppa Berry due to Teatime
                             player2.attackAutoTarget(polteageist, 1); // Teatime
                         });

                         Attack flamethrower = player1.asWrapper().getMoveset().get(0);
                         if (flamethrower.pp != flamethrower.getMaxPP()) {
                             return TestResult.failure("Ninetales's Flamethrower has " + flamethrower.pp + " PP. It does not have all of its PP.");
                         }

                         Attack ember = player1.asWrapper().getMoveset().get(2);
                         if (ember.pp != (ember.getMaxPP() - 1)) {
                             return TestResult.failure("Ninetales's Ember has " + ember.pp + " PP. It does not have exactly 1 PP less than max.");
                         }

                         // Incinerate, one below max and the first slot missing PP, must be back
                         // at max. The berry's 10 PP is capped at max.
                         Attack incinerate = player1.asWrapper().getMoveset().get(1);
                         if (incinerate.pp != incinerate.getMaxPP()) {
                             return TestResult.failure("Ninetales's Incinerate has " + incinerate.pp + " PP. It does not have maximum PP from being forced to eat its Lum Berry.");
                         }

                         return TestResult.success();
                     });
    }

    /**
     * Checks that a forced Leppa Berry prefers the first move at 0 PP over an earlier move that is
     * only partly used, and restores 10 PP to it. A later move also at 0 is left as it is.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRestorePPToFirstMoveWithZeroPPWhenForciblyEaten(BattleTestHelper helper) {
        Pokemon turtonator = helper.createDefaultPokemon(PixelmonSpecies.TURTONATOR)
                                  .moves(AttackRegistry.FLAMETHROWER, AttackRegistry.INCINERATE, AttackRegistry.EMBER, AttackRegistry.OVERHEAT)
                                  .build();
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                                    .moves(AttackRegistry.GRUDGE, AttackRegistry.PROTECT)
                                    .build();
        // Ting-Lu holds the berry. Slot 1 is Spite, slot 2 is Fling and slot 3 is Protect.
        Pokemon tingLu = helper.createDefaultPokemon(PixelmonSpecies.TING_LU)
                                  .heldItem(PixelmonItems.leppa_berry)
                                  .moves(AttackRegistry.SPITE, AttackRegistry.FLING, AttackRegistry.PROTECT)
                                  .build();

        TestParticipant player1 = helper.createParticipant(turtonator);
        // Shedinja leads so its Grudge can empty a move, and Ting-Lu waits in reserve.
        TestParticipant player2 = helper.createParticipant(shedinja, tingLu);

        return helper.setupSingleBattleBuilder(player1, player2)
                     .forceChance()
                     .start()
                     .thenApply(controller -> {
                         // Turn 1: Shedinja's Protect blocks Flamethrower, so Flamethrower ends
                         // one below max and is the earliest move missing PP.
                         controller.takeFullTurn(() -> {
                             player2.attackAutoTarget(shedinja, 2); // Protect
                             player1.attackAutoTarget(turtonator, 1); // Flamethrower
                         });

                         // Turn 2: Incinerate knocks out Shedinja while Grudge is active, leaving
                         // Incinerate at 0 PP.
                         controller.takeFullTurn(() -> {
                             player2.attackAutoTarget(shedinja, 1); // Grudge
                             player1.attackAutoTarget(turtonator, 2); // Incinerate
                             // Ting-Lu comes in for the fainted Shedinja within the same turn, so
                             // it is on the field for turn 3.
                             player2.switchPokemon(shedinja, tingLu);
                         });

                         // Turn 3: Ting-Lu's Protect blocks Overheat, spending one of Overheat's
                         // PP and making it Turtonator's last used move.
                         controller.takeFullTurn(() -> {
                             player2.attackAutoTarget(tingLu, 3); // Protect
                             player1.attackAutoTarget(turtonator, 4); // Overheat
                         });

                         // Turn 4: Spite must act on Overheat, the last move used, before Ember is
                         // used. Otherwise Spite would cut Ember instead, and the Ember check
                         // below would fail.
                         controller.takeFullTurn(() -> {
                             player2.attackAutoTarget(tingLu, 1); // Spite
                             player1.attackAutoTarget(turtonator, 3); // Ember
                         });

                         // Turn 5: Fling makes Turtonator eat the berry while Incinerate and
                         // Overheat are both at 0. Ember is used a second time.
                         controller.takeFullTurn(() -> {
                             player2.attackAutoTarget(tingLu, 2); // Fling Leppa
                             player1.attackAutoTarget(turtonator, 3); // Ember
                         });

                         // Flamethrower is the first move missing PP, but it must stay one below
                         // max. A 0-PP move takes priority over it.
                         Attack flamethrower = player1.asWrapper().getMoveset().get(0);
                         if (flamethrower.pp != (flamethrower.getMaxPP() - 1)) {
                             return TestResult.failure("Turtonators's Flamethrower has " + flamethrower.pp + " PP. It is not at max PP.");
                         }

                         // Incinerate is the first slot at 0 PP, so it should go from 0 to exactly
                         // 10, not to its max.
                         Attack incinerate = player1.asWrapper().getMoveset().get(1);
                         if (incinerate.pp != 10) {
                             return TestResult.failure("Turtonators's Incinerate has " + incinerate.pp + " PP. It is not at 10 PP from the Leppa Berry flung at it.");
                         }

                         // Two uses of Ember, one in each of turns 4 and 5, leave it at max − 2
                         // with nothing restored.
                         Attack ember = player1.asWrapper().getMoveset().get(2);
                         if (ember.pp != (ember.getMaxPP() - 2)) {
                             return TestResult.failure("Turtonators's Ember has " + ember.pp + " PP. It does not have exactly 2 PP less than max.");
                         }

                         // Overheat is also at 0 but comes after Incinerate, so it must stay at 0.
                         // This shows only one move is restored.
                         Attack overheat = player1.asWrapper().getMoveset().get(3);
                         if (overheat.pp != 0) {
                             return TestResult.failure("Turtonators's Overheat has " + overheat.pp + " PP. It is not at 0 PP from being used once plus being hit with Spite.");
                         }

                         return TestResult.success();
                     });
    }

}
