/*
 * These tests check whether Brick Break removes Reflect from its target, with and without a type
 * immunity in the way. Every test pits Mew against a Reflect user over two full turns. On the
 * first turn Mew uses Splash while the opponent sets up Reflect; on the second, Mew uses Brick
 * Break, and then the target's Reflect status is read. Gengar, a Ghost type, is the target immune
 * to Fighting moves. Ring Target, Scrappy or an Electrify that turns the move Electric each let
 * the hit land, and in those cases Reflect must be gone.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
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

@BattleTestClass
public class BrickBreakTests {
    /**
     * Sanity check that Brick Break breaks Reflect.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBreaksReflect(BattleTestHelper helper) {
        // Splash in slot 2 lets Mew pass the first turn, so Reflect is already up before Brick
        // Break is used.
        TestParticipant mew = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.BRICK_BREAK, AttackRegistry.SPLASH)
                .build());
        // Focus Sash lets Ninjask survive Brick Break from full HP, so it stays in battle and its
        // status can still be read.
        TestParticipant ninjask = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NINJASK)
                .heldItem(PixelmonItems.focus_sash)
                .moves(AttackRegistry.REFLECT, AttackRegistry.SPLASH)
                .build());

        return helper.setupSingleBattleBuilder(mew, ninjask)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // attackSelf(2) plays Splash, while slot 1 on the opponent sets Reflect;
                        // this ordering across two turns is what every test in the class relies
                        // on.
                        mew.attackSelf(2);
                        ninjask.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        mew.attackOpponent(1);
                        // The opponent uses Splash on the second turn so it does not set Reflect
                        // again after Brick Break.
                        ninjask.attackSelf(2);
                    });

                    // Reflect is tracked as a status on the target's wrapper, so its presence
                    // after the second turn shows whether Brick Break removed it.
                    if (ninjask.asWrapper().hasStatus(StatusType.Reflect)) {
                        return TestResult.failure("Brick Break did not break Reflect.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Brick Break does not break Reflect when the target is immune to it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBreakReflectIfTargetIsImmune(BattleTestHelper helper) {
        TestParticipant mew = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.BRICK_BREAK, AttackRegistry.SPLASH)
                .build());
        // No item or special ability is needed here, since the Fighting-type hit does no damage to
        // a Ghost type.
        TestParticipant gengar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                .moves(AttackRegistry.REFLECT, AttackRegistry.SPLASH)
                .build());

        return helper.setupSingleBattleBuilder(mew, gengar)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        mew.attackSelf(2);
                        gengar.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        mew.attackOpponent(1);
                        gengar.attackSelf(2);
                    });

                    // The check is inverted: in this test Reflect must still be present, because
                    // the move never connects.
                    if (!gengar.asWrapper().hasStatus(StatusType.Reflect)) {
                        return TestResult.failure("Brick Break broke Reflect despite the target being immune.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * A held Ring Target removes the target's immunity, so Brick Break breaks Reflect.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBreakReflectIfImmunityIsIgnoredRingTarget(BattleTestHelper helper) {
        TestParticipant mew = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.BRICK_BREAK, AttackRegistry.SPLASH)
                .build());
        // Ring Target removes Gengar's Ghost immunity, so Brick Break lands. Sturdy stands in for
        // Focus Sash, letting Gengar survive a hit from full HP, since the held slot already has
        // Ring Target.
        TestParticipant gengar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                .ability(AbilityRegistry.STURDY)
                .heldItem(PixelmonItems.ring_target)
                .moves(AttackRegistry.REFLECT, AttackRegistry.SPLASH)
                .build());

        return helper.setupSingleBattleBuilder(mew, gengar)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        mew.attackSelf(2);
                        gengar.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        mew.attackOpponent(1);
                        gengar.attackSelf(2);
                    });

                    // With the immunity gone, the hit connects and Reflect should be removed.
                    if (gengar.asWrapper().hasStatus(StatusType.Reflect)) {
                        return TestResult.failure("Brick Break did not break Reflect despite the target's immunity being ignored.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Scrappy lets the user hit the target despite its immunity, so Brick Break breaks Reflect.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBreakReflectIfImmunityIsIgnoredScrappy(BattleTestHelper helper) {
        // Scrappy lets Fighting and Normal moves hit Ghost types, so this time the immunity is
        // bypassed from the attacker's side.
        TestParticipant mew = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .ability(AbilityRegistry.SCRAPPY)
                .moves(AttackRegistry.BRICK_BREAK, AttackRegistry.SPLASH)
                .build());
        TestParticipant gengar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                .heldItem(PixelmonItems.focus_sash)
                .moves(AttackRegistry.REFLECT, AttackRegistry.SPLASH)
                .build());

        return helper.setupSingleBattleBuilder(mew, gengar)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        mew.attackSelf(2);
                        gengar.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        mew.attackOpponent(1);
                        gengar.attackSelf(2);
                    });

                    if (gengar.asWrapper().hasStatus(StatusType.Reflect)) {
                        return TestResult.failure("Brick Break did not break Reflect despite the target's immunity being ignored.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * If Electrify makes the attack Electric, the target is no longer immune to it, so Brick Break breaks Reflect.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBreakReflectAgainstImmunityIfElectified(BattleTestHelper helper) {
        // Stall makes Mew act last in the turn, so Gengar's Electrify is in place before Brick
        // Break runs.
        TestParticipant mew = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .ability(AbilityRegistry.STALL)
                .moves(AttackRegistry.BRICK_BREAK, AttackRegistry.SPLASH)
                .build());
        // Electrify in slot 2 turns the target's next move Electric that turn, and Ghost types are
        // not immune to Electric.
        TestParticipant gengar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                .heldItem(PixelmonItems.focus_sash)
                .moves(AttackRegistry.REFLECT, AttackRegistry.ELECTRIFY)
                .build());

        return helper.setupSingleBattleBuilder(mew, gengar)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        mew.attackSelf(2);
                        gengar.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        mew.attackOpponent(1);
                        // Electrify is aimed at Mew, which Stall guarantees has not moved yet.
                        gengar.attackOpponent(2);
                    });

                    // Once the move is Electric it hits Gengar, so it is expected to clear Reflect
                    // the same way as in the non-immune case.
                    if (gengar.asWrapper().hasStatus(StatusType.Reflect)) {
                        return TestResult.failure("Brick Break did not break Reflect despite the target's immunity being removed because the move was Electrified.");
                    }

                    return TestResult.success();
                });
    }
}
