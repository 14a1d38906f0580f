/*
 * Battle scenarios checking that Belch only works once its user has eaten a berry during the
 * battle. Each method builds two test participants with fixed species, abilities, held items and
 * move lists, then starts a single battle. In the future's continuation it scripts whole turns
 * through the controller and reads each user's last move result. The number passed to
 * attackOpponent picks a slot from the list given to moves(...), so the order of moves in the
 * builder decides what each turn does. Each method returns a failure naming the first broken
 * expectation, or success.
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
    /**
     * Both sides hold a Lum Berry and know Belch then Glare. Sturdy on both lets each survive a
     * Belch taken at full HP, so both users still act on the third turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFailsUnlessBerryHasBeenConsumed(BattleTestHelper helper)
    {
        TestParticipant gulpin = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GULPIN).heldItem(PixelmonItems.lum_berry).ability(AbilityRegistry.STURDY).moves(AttackRegistry.BELCH, AttackRegistry.GLARE).build()
        );

        TestParticipant swalot = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SWALOT).heldItem(PixelmonItems.lum_berry).ability(AbilityRegistry.STURDY).moves(AttackRegistry.BELCH, AttackRegistry.GLARE).build()
        );
        return helper.setupSingleBattleBuilder(gulpin, swalot)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Belch should fail while the user has not consumed a berry
                    controller.takeFullTurn(
                            () -> {
                                // Slot 1 is Belch, and neither side has eaten its Lum Berry yet,
                                // so both results must be failures.
                                gulpin.attackOpponent(1);
                                swalot.attackOpponent(1);
                            }
                    );

                    if (gulpin.asWrapper().lastAttack.moveResult.result.isSuccess() || swalot.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belch succeeded when the user had not yet consumed a berry.");
                    }

                    // Eat the berries
                    controller.takeFullTurn(
                            () -> {
                                // Slot 2 is Glare. The paralysis it inflicts is cured by the
                                // target's Lum Berry, which is how each side comes to eat its own
                                // berry.
                                gulpin.attackOpponent(2);
                                swalot.attackOpponent(2);
                            }
                    );

                    // Use Belch
                    controller.takeFullTurn(
                            () -> {
                                // This repeats the first turn's Belch order. The only change since
                                // then is the consumed berries, so a different result here
                                // isolates that condition.
                                gulpin.attackOpponent(1);
                                swalot.attackOpponent(1);
                            }
                    );

                    // See if belch succeeded
                    if (!gulpin.asWrapper().lastAttack.moveResult.result.isSuccess() || !swalot.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belch failed despite the user having consumed a berry.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Gulpin carries Bug Bite and Swalot carries Pluck, and both moves eat the target's berry, so
     * each side can consume a berry that is not its own. Sleep Talk is a filler move that has no
     * effect while the user is awake.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedIfBerryConsumedByBugBite(BattleTestHelper helper)
    {
        TestParticipant gulpin = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GULPIN).heldItem(PixelmonItems.lum_berry).ability(AbilityRegistry.STURDY).moves(AttackRegistry.BUG_BITE, AttackRegistry.BELCH, AttackRegistry.SLEEP_TALK).build()
        );

        TestParticipant swalot = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SWALOT).heldItem(PixelmonItems.lum_berry).ability(AbilityRegistry.STURDY).moves(AttackRegistry.PLUCK, AttackRegistry.BELCH, AttackRegistry.SLEEP_TALK).build()
        );
        return helper.setupSingleBattleBuilder(gulpin, swalot)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Gulpin eats Swalot's berry with Bug Bite
                    controller.takeFullTurn(
                            () -> {
                                // Gulpin's Bug Bite in slot 1 eats Swalot's Lum Berry, while
                                // Swalot's slot 3 Sleep Talk does nothing because it is awake.
                                // Gulpin keeps its own berry.
                                gulpin.attackOpponent(1);
                                swalot.attackOpponent(3);
                            }
                    );

                    // Both use belch
                    controller.takeFullTurn(
                            () -> {
                                // Slot 2 is Belch for both. Gulpin counts as having eaten a berry,
                                // while Swalot only lost its berry, which does not satisfy Belch.
                                gulpin.attackOpponent(2);
                                swalot.attackOpponent(2);
                            }
                    );

                    // Gulpin should have succeeded, Swalot should have failed
                    if (!gulpin.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belch failed despite the user having consumed the opponent's berry and not its own.");
                    }

                    if (swalot.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belch succeeded despite the user having its berry consumed by the opponent's Bug Bite.");
                    }

                    // Swalot eats Gulpin's berry with Pluck
                    controller.takeFullTurn(
                            () -> {
                                // The roles reverse: Swalot's Pluck eats the Lum Berry that Gulpin
                                // still holds, and Gulpin idles with Sleep Talk.
                                gulpin.attackOpponent(3);
                                swalot.attackOpponent(1);
                            }
                    );

                    // Have Swalot check if it can use belch
                    controller.takeFullTurn(
                            () -> {
                                // Only Swalot's Belch result is checked afterwards. Gulpin's idle
                                // Sleep Talk is there so that Gulpin still has an action for the
                                // turn.
                                gulpin.attackOpponent(3);
                                swalot.attackOpponent(2);
                            }
                    );

                    // Verify that Swalot has now succeeded in Belching
                    if (!swalot.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belch failed despite the user having Plucked its opponents berry.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldSucceedIfBerryWasFlung(BattleTestHelper helper)
    {
        // Gulpin holds no item and knows only Belch, so the berry it eats must come from Swalot's
        // Fling, which throws the held Lum Berry at the target for it to consume.
        TestParticipant gulpin = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GULPIN).ability(AbilityRegistry.STURDY).moves(AttackRegistry.BELCH).build()
        );

        TestParticipant swalot = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SWALOT).heldItem(PixelmonItems.lum_berry).moves(AttackRegistry.FLING).build()
        );
        return helper.setupSingleBattleBuilder(gulpin, swalot)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Eat the berry via fling
                    controller.takeFullTurn(
                            () -> {
                                // Both moves happen in one turn, so the success check below only
                                // holds if Fling resolves before Gulpin's Belch.
                                gulpin.attackOpponent(1);
                                swalot.attackOpponent(1);
                            }
                    );

                    if (!gulpin.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belch failed despite the user having eaten a flung berry.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldStillBeConsumedAfterSwitch(BattleTestHelper helper)
    {
        Pokemon gulpin = helper.createDefaultPokemon(PixelmonSpecies.GULPIN).heldItem(PixelmonItems.lum_berry).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.BELCH).build();
        Pokemon magikarp = helper.createMagikarp().build();

        // The switcher owns both Pokemon, so later calls name which one acts or switches, and
        // asWrapper(gulpin) reads Gulpin's state by Pokemon rather than by whoever is on the
        // field.
        TestParticipant switcher = helper.createParticipant(1,
                gulpin,
                magikarp
        );

        TestParticipant swalot = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SWALOT).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPORE, AttackRegistry.SLEEP_TALK).build()
        );
        return helper.setupSingleBattleBuilder(switcher, swalot)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Have the user eat the berry, then switch out
                    controller.takeFullTurn(
                            () -> {
                                // Swalot's Spore puts Gulpin to sleep and the Lum Berry wakes it,
                                // which consumes the berry. Gulpin's Sleep Talk is only a
                                // placeholder action.
                                switcher.attackOpponent(gulpin, 1);
                                swalot.attackOpponent(1);
                            }
                    );

                    controller.takeFullTurn(
                            () -> {
                                // Swalot's slot 2 is Sleep Talk, which is harmless while it is
                                // awake, so these two swap turns change nothing but who is on the
                                // field.
                                switcher.switchPokemon(gulpin, magikarp);
                                swalot.attackOpponent(2);
                            }
                    );

                    // Switch back in to make sure belch hasn't disappeared
                    controller.takeFullTurn(
                            () -> {
                                switcher.switchPokemon(magikarp, gulpin);
                                swalot.attackOpponent(2);
                            }
                    );

                    // Make sure Gulpin can use belch
                    controller.takeFullTurn(
                            () -> {
                                // Belch from slot 2 must still succeed, which means the record
                                // that Gulpin ate a berry survived leaving and re-entering the
                                // battle.
                                switcher.attackOpponent(gulpin, 2);
                                swalot.attackOpponent(2);
                            }
                    );

                    if (!switcher.asWrapper(gulpin).lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belch failed after switching out despite the user having used its berry before switching out.");
                    }

                    return TestResult.success();
                });
    }

}
