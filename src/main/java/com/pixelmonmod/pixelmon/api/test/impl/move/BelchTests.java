/*
 * Battle tests checking that Belch succeeds only once its user has eaten a berry. Four routes
 * count as eating one: its own berry, the foe's taken with Bug Bite or Pluck, a berry flung at it,
 * or a berry eaten before switching out and back in. Each test builds two participants through
 * BattleTestHelper, starts a single battle, then inside thenApply plays whole turns with
 * takeFullTurn and reads lastAttack.moveResult from each side's wrapper. The number given to
 * attackOpponent or attackSelf picks a move by its 1-based place in the list passed to moves. A
 * test returns at its first failed check, and succeeds only if every check passes.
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
public class BelchTests {
    @BattleTest
    public static CompletableFuture<TestResult> testFailsUnlessBerryHasBeenConsumed(BattleTestHelper helper) {
        // Both sides hold a Lum Berry and know Belch and Glare. Both have Sturdy, so a Belch
        // landing at full HP cannot knock out the target before the later turns run.
        TestParticipant gulpin = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GULPIN)
                        .heldItem(PixelmonItems.lum_berry)
                        .ability(AbilityRegistry.STURDY)
                        .moves(AttackRegistry.BELCH, AttackRegistry.GLARE)
                        .build()
        );
        TestParticipant swalot = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SWALOT)
                        .heldItem(PixelmonItems.lum_berry)
                        .ability(AbilityRegistry.STURDY)
                        .moves(AttackRegistry.BELCH, AttackRegistry.GLARE)
                        .build()
        );
        return helper.setupSingleBattleBuilder(
                        gulpin,
                        swalot
                )
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one has both sides use Belch (move 1) while still holding their
                    // berries, so both must fail.
                    controller.takeFullTurn(() -> {
                        gulpin.attackOpponent(1);
                        swalot.attackOpponent(1);
                    });
                    // A success on either side fails the test.
                    if (gulpin.asWrapper().lastAttack.moveResult.result.isSuccess() || swalot.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belch succeeded when the user had not yet consumed a berry.");
                    }
                    // Turn two has each side Glare the other, and that paralysis is what gets each
                    // Lum Berry eaten, which Belch needs.
                    controller.takeFullTurn(() -> {
                        gulpin.attackOpponent(2);
                        swalot.attackOpponent(2);
                    });
                    // Turn three repeats Belch, and it must now work for both sides.
                    controller.takeFullTurn(() -> {
                        gulpin.attackOpponent(1);
                        swalot.attackOpponent(1);
                    });
                    if (!gulpin.asWrapper().lastAttack.moveResult.result.isSuccess() || !swalot.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belch failed despite the user having consumed a berry.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedIfBerryConsumedByBugBite(BattleTestHelper helper) {
        // Gulpin eats the opponent's berry with Bug Bite
        TestParticipant gulpin = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GULPIN)
                        .heldItem(PixelmonItems.lum_berry)
                        .ability(AbilityRegistry.STURDY)
                        .moves(AttackRegistry.BUG_BITE, AttackRegistry.BELCH, AttackRegistry.SLEEP_TALK)
                        .build()
        );
        // Swalot has Pluck in place of Bug Bite. Move 3 on both sides is Sleep Talk aimed at the
        // user, only to fill a turn.
        TestParticipant swalot = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SWALOT)
                        .heldItem(PixelmonItems.lum_berry)
                        .ability(AbilityRegistry.STURDY)
                        .moves(AttackRegistry.PLUCK, AttackRegistry.BELCH, AttackRegistry.SLEEP_TALK)
                        .build()
        );
        return helper.setupSingleBattleBuilder(
                        gulpin,
                        swalot
                )
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one: Bug Bite takes Swalot's Lum Berry while Gulpin keeps its own.
                    controller.takeFullTurn(() -> {
                        gulpin.attackOpponent(1);
                        swalot.attackSelf(3);
                    });
                    // Turn two has both use Belch (move 2). Gulpin ate a berry and must succeed;
                    // Swalot only lost one and must fail.
                    controller.takeFullTurn(() -> {
                        gulpin.attackOpponent(2);
                        swalot.attackOpponent(2);
                    });
                    if (!gulpin.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belch failed despite the user having consumed the opponent's berry and not its own.");
                    }
                    // Having a berry eaten by the foe must not count as eating one for Belch.
                    if (swalot.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belch succeeded despite the user having its berry consumed by the opponent's Bug Bite.");
                    }
                    // Swalot eats the opponent's berry with Pluck
                    controller.takeFullTurn(() -> {
                        // Gulpin only fills this turn and the next with Sleep Talk, so its own Lum
                        // Berry is still held for Pluck to take.
                        gulpin.attackSelf(3);
                        swalot.attackOpponent(1);
                    });
                    // Turn four: Swalot uses Belch after its Pluck, and it must now succeed.
                    controller.takeFullTurn(() -> {
                        gulpin.attackSelf(3);
                        swalot.attackOpponent(2);
                    });
                    if (!swalot.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belch failed despite the user having Plucked its opponents berry.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Gulpin holds no item and knows only Belch, while Swalot's only move is Fling with its Lum
     * Berry, so the flung berry is the only one Gulpin can have eaten.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedIfBerryWasFlung(BattleTestHelper helper) {
        TestParticipant gulpin = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GULPIN)
                        .ability(AbilityRegistry.STURDY)
                        .moves(AttackRegistry.BELCH)
                        .build()
        );
        TestParticipant swalot = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SWALOT)
                        .heldItem(PixelmonItems.lum_berry)
                        .moves(AttackRegistry.FLING)
                        .build()
        );
        return helper.setupSingleBattleBuilder(
                        gulpin,
                        swalot
                )
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Both moves run in the same turn, so the check can pass only if Fling
                    // resolves before Belch.
                    controller.takeFullTurn(() -> {
                        gulpin.attackOpponent(1);
                        swalot.attackOpponent(1);
                    });
                    if (!gulpin.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belch failed despite the user having eaten a flung berry.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Gulpin eats its berry, switches out to Magikarp and back, then uses Belch; the eaten berry
     * must still count after the switch.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldStillBeConsumedAfterSwitch(BattleTestHelper helper) {
        Pokemon gulpin = helper.createDefaultPokemon(PixelmonSpecies.GULPIN)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.BELCH)
                .build();
        Pokemon magikarp = helper.createMagikarp().build();
        // Gulpin alone starts on the field; Magikarp is the bench member used for the switch.
        TestParticipant switcher = helper.createParticipant(1, gulpin, magikarp);
        // Swalot's Spore puts Gulpin to sleep, which sets off its Lum Berry; Swalot fills its
        // other turns with Sleep Talk.
        TestParticipant swalot = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SWALOT)
                        .ability(AbilityRegistry.STURDY)
                        .moves(AttackRegistry.SPORE, AttackRegistry.SLEEP_TALK)
                        .build()
        );
        return helper.setupSingleBattleBuilder(
                        switcher,
                        swalot
                )
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one: Gulpin fills its turn with Sleep Talk while Spore lands on it and
                    // its berry is eaten.
                    controller.takeFullTurn(() -> {
                        switcher.attackSelf(gulpin, 1);
                        swalot.attackOpponent(1);
                    });
                    controller.takeFullTurn(() -> {
                        // Turns two and three swap Magikarp in and then Gulpin back; the first
                        // Pokemon argument leaves and the second enters.
                        switcher.switchPokemon(gulpin, magikarp);
                        swalot.attackSelf(2);
                    });
                    controller.takeFullTurn(() -> {
                        switcher.switchPokemon(magikarp, gulpin);
                        swalot.attackSelf(2);
                    });
                    controller.takeFullTurn(() -> {
                        // Turn four: Gulpin uses Belch. The result is read from Gulpin's own
                        // wrapper because this participant holds two Pokemon.
                        switcher.attackOpponent(gulpin, 2);
                        swalot.attackSelf(2);
                    });
                    if (!switcher.asWrapper(gulpin).lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belch failed after switching out despite the user having used its berry before switching out.");
                    }
                    return TestResult.success();
                });
    }
}
