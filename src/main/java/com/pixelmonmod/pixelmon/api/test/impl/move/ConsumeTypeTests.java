/*
 * Battle tests for Burn Up, a move that takes away its user's Fire type. They check that Burn Up
 * thaws a frozen user only while it still has Fire, and that the user is left as Mystery or
 * Mystery plus Flying. They also check that a second use fails without Fire, and that Mega
 * Evolution or switching out and back in restores Fire and the move. Two tests check what types
 * Transform copies from such a user. Each test builds its participants through the helper and
 * starts a single battle with forceChance and noCrits set. In thenApply it drives turns with
 * takeFullTurn, reads state through asWrapper, and returns a failure with a message at the first
 * unmet check, or success otherwise.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Freeze;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ConsumeTypeTests {

    /**
     * Burn Up must thaw and strip Fire on its first use; after Ice Beam refreezes the now typeless
     * Arcanine, a second Burn Up must leave it frozen.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBurnUpShouldThawOnlyIfFireTypePresent(BattleTestHelper helper) {
        // Kyogre's move 1, Ice Beam, is the refreeze source; move 2, Sleep Talk, is used on itself
        // in the second turn so that Kyogre adds no new freeze then.
        TestParticipant freezer = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE)
                .moves(AttackRegistry.ICE_BEAM, AttackRegistry.SLEEP_TALK)
                .build());
        // Arcanine is built already holding a Freeze status, so the first turn tests thawing by
        // Burn Up rather than freezing by Ice Beam.
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.BURN_UP)
                .status(new Freeze())
                .build());
        return helper.setupSingleBattleBuilder(freezer, target)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The instanceof pattern both confirms the freeze is present and gives typed
                    // access to doesNotMelt; a missing freeze falls through to the last failure.
                    StatusBase status = target.asWrapper().getStatus(StatusType.Freeze);
                    if (status instanceof Freeze freeze) {
                        //Keep it from thawing naturally
                        freeze.doesNotMelt = true;
                        // Both sides use move slot 1 in the same turn: Ice Beam from Kyogre and
                        // Burn Up from Arcanine.
                        controller.takeFullTurn(() -> {
                            freezer.attackOpponent(1);
                            target.attackOpponent(1);
                        });
                        // The "breakice" message is the evidence that Burn Up itself did the
                        // thawing.
                        if (!target.hasMessageContaining("breakice")) {
                            return TestResult.failure("BurnUp didn't thaw Arcanine when successful.");
                        }
                        if (!target.asWrapper().isSingleType(Element.MYSTERY)) {
                            return TestResult.failure("Pure Fire-type Arcanine should have become typeless after using BurnUp.");
                        }
                        // The first freeze was removed by the thaw, so a Freeze found here is a
                        // new object from Ice Beam and needs its own doesNotMelt flag.
                        StatusBase refrozenStatus = target.asWrapper().getStatus(StatusType.Freeze);
                        if (refrozenStatus instanceof Freeze refrozen) {
                            //Keep it from thawing naturally
                            refrozen.doesNotMelt = true;
                            // Sleep Talk on Kyogre itself adds no freeze, so a freeze still
                            // present after this turn shows that Burn Up without Fire did not thaw
                            // Arcanine.
                            controller.takeFullTurn(() -> {
                                freezer.attackSelf(2);
                                target.attackOpponent(1);
                            });
                            if (!target.asWrapper().hasStatus(StatusType.Freeze)) {
                                return TestResult.failure("Arcanine should not thaw from BurnUp when not fire type.");
                            }
                            return TestResult.success();
                        }
                        return TestResult.failure("Kyogre's IceBeam didn't refreeze Arcanine.");
                    }
                    return TestResult.failure("Arcanine did not start frozen.");
                });
    }

    /**
     * A pure Fire Arcanine must end with Mystery as its single type after one Burn Up.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSingleTypeBecomesTypeless(BattleTestHelper helper) {
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.SCRATCH)
                .build();
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .moves(AttackRegistry.CALM_MIND)
                .build();
        // Shedinja leads and takes the first Burn Up; Blissey is the second member of this side.
        TestParticipant test = helper.createParticipant(
                shedinja,
                blissey
        );
        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                        .moves(AttackRegistry.BURN_UP)
                        .build()
        );
        return helper.setupSingleBattleBuilder(test, target)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Burn Up and Shedinja's Scratch are queued, and Blissey is switched in for
                    // Shedinja within the same turn.
                    controller.takeFullTurn(() -> {
                        target.attackOpponent(1);
                        test.attackOpponent(1);
                        test.switchPokemon(shedinja, blissey);
                    });
                    if (!target.asWrapper().isSingleType(Element.MYSTERY)) {
                        return TestResult.failure("Pure Fire-type Arcanine should have become typeless after using BurnUp.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * On a Fire and Flying Charizard, Burn Up must remove only Fire, leaving Mystery and Flying,
     * and a second Burn Up must then fail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTypeConsumingMovesShouldFailIfNoLongerTheType(BattleTestHelper helper) {
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.SCRATCH)
                .build();
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .moves(AttackRegistry.CALM_MIND)
                .build();
        TestParticipant test = helper.createParticipant(
                shedinja,
                blissey
        );
        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                        .moves(AttackRegistry.BURN_UP)
                        .build()
        );
        return helper.setupSingleBattleBuilder(test, target)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackOpponent(1);
                        test.attackOpponent(1);
                        test.switchPokemon(shedinja, blissey);
                    });

                    // Either condition fails the test: Mystery and Flying must both be present,
                    // and Fire must be gone.
                    if (!target.asWrapper().hasAllTypes(Element.MYSTERY, Element.FLYING) || target.asWrapper().hasType(Element.FIRE)) {
                        return TestResult.failure("Charizard should have lost its fire typing by using BurnUp.");
                    }
                    // Blissey only uses Calm Mind on itself, so its health can drop this turn only
                    // if Burn Up hits; full health is read as Burn Up failing.
                    controller.takeFullTurn(() -> {
                        target.attackOpponent(1);
                        test.attackSelf(1);
                    });
                    if (test.asWrapper(blissey).hasFullHealth()) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Charizard was able to use BurnUp after losing its fire type.");
                });
    }

    /**
     * Mega Evolution must give Charizard back its Fire type and with it the use of Burn Up.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCanUseAgainIfFormChanges(BattleTestHelper helper) {
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.SCRATCH)
                .build();
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .moves(AttackRegistry.CALM_MIND)
                .build();
        TestParticipant test = helper.createParticipant(
                shedinja,
                blissey
        );
        // Charizardite Y is held so that evolve() in the second turn can change Charizard into the
        // "megay" form.
        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                        .moves(AttackRegistry.BURN_UP)
                        .heldItem(PixelmonItems.charizardite_y)
                        .build()
        );
        return helper.setupSingleBattleBuilder(test, target)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackOpponent(1);
                        test.attackOpponent(1);
                        test.switchPokemon(shedinja, blissey);
                    });

                    if (!target.asWrapper().hasAllTypes(Element.MYSTERY, Element.FLYING) || target.asWrapper().hasType(Element.FIRE)) {
                        return TestResult.failure("Charizard should have lost its fire typing by using BurnUp.");
                    }
                    // The mega evolution is queued in the same turn as Burn Up, and the test
                    // expects Blissey to take damage. The form change and its Fire type must
                    // therefore apply before Burn Up runs.
                    controller.takeFullTurn(() -> {
                        target.attackOpponent(1);
                        test.attackSelf(1);
                        target.evolve();
                    });
                    // The form is checked first, so a failed mega evolution is reported apart from
                    // a failed Burn Up.
                    if (!target.asWrapper().getForm().is("megay")) {
                        return TestResult.failure("Charizard did not mega evolve into Mega Charizard Y.");
                    }
                    if (test.asWrapper(blissey).hasFullHealth()) {
                        return TestResult.failure("Charizard should be able to use BurnUp after regaining its fire type.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Switching out and back in must restore the types Burn Up took away and allow Burn Up again.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCanUseAgainIfSwitchedOut(BattleTestHelper helper) {
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.SCRATCH)
                .build();
        // This Blissey carries Roar instead of Calm Mind, so it can force the Charizard side to
        // swap during the second turn.
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .moves(AttackRegistry.ROAR)
                .build();
        TestParticipant test = helper.createParticipant(
                shedinja,
                blissey
        );
        // Magikarp is the only other member of Charizard's side, so a forced switch away from
        // Magikarp can bring back only Charizard.
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .moves(AttackRegistry.BURN_UP)
                .build();
        Pokemon magikarp = helper.createMagikarp().build();
        TestParticipant target = helper.createParticipant(
                charizard,
                magikarp
        );
        return helper.setupSingleBattleBuilder(test, target)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackOpponent(1);
                        test.attackOpponent(1);
                        test.switchPokemon(shedinja, blissey);
                    });

                    if (!target.asWrapper().hasAllTypes(Element.MYSTERY, Element.FLYING) || target.asWrapper().hasType(Element.FIRE)) {
                        return TestResult.failure("Charizard should have lost its fire typing by using BurnUp.");
                    }
                    // Charizard switches to Magikarp, then Blissey's Roar forces Magikarp out,
                    // which returns Charizard to the field in the same turn.
                    controller.takeFullTurn(() -> {
                        target.switchPokemon(charizard, magikarp);
                        test.attackOpponent(1);
                    });
                    // If Roar did not bring Charizard back, the type check that follows would test
                    // the wrong state, so this is reported as a setup failure.
                    if (!target.asWrapper(charizard).onBattlefield) {
                        return TestResult.failure("Setup failed, charizard is not back on the battlefield");
                    }
                    // Charizard's own wrapper is read and must hold both Flying and Fire again
                    // after the switch.
                    if (!target.asWrapper(charizard).hasAllTypes(Element.FLYING, Element.FIRE)) {
                        return TestResult.failure("Switching did not restore types.");
                    }
                    // A drop in Blissey's health this turn is the sign that the restored Charizard
                    // could use Burn Up.
                    controller.takeFullTurn(() -> {
                        target.attackOpponent(1);
                        test.attackSelf(1);
                        target.evolve();
                    });
                    if (test.asWrapper(blissey).hasFullHealth()) {
                        return TestResult.failure("Charizard should be able to use BurnUp after regaining its fire type by switching.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * A Ditto transforming into the Burn Up user must copy its current Mystery and Flying types,
     * not the Fire it lost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTransformShouldRemainMysteryIfOtherTypeExists(BattleTestHelper helper) {
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.SCRATCH)
                .build();
        // Ditto's only move is Transform; it sits behind Shedinja, so it faces Charizard only
        // after Burn Up has run.
        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.LIMBER)
                .moves(AttackRegistry.TRANSFORM)
                .build();
        TestParticipant test = helper.createParticipant(
                shedinja,
                ditto
        );
        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                        .moves(AttackRegistry.BURN_UP)
                        .build()
        );
        return helper.setupSingleBattleBuilder(test, target)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackOpponent(1);
                        test.attackOpponent(1);
                        test.switchPokemon(shedinja, ditto);
                    });
                    // Charizard's Burn Up fails this turn for lack of Fire, and Ditto's move 1,
                    // Transform, copies Charizard as it is now.
                    controller.takeFullTurn(() -> {
                        target.attackOpponent(1);
                        test.attackOpponent(1);
                    });
                    if (!test.asWrapper(ditto).hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Ditto did not transform.");
                    }
                    if (!(test.asWrapper(ditto).hasType(Element.MYSTERY) && test.asWrapper(ditto).hasType(Element.FLYING))) {
                        return TestResult.failure("Ditto's type did not maintain Mystery type");

                    }
                    return TestResult.success();
                });
    }

    /**
     * When the copied target's only remaining type is Mystery, Transform must give Ditto Normal in
     * its place alongside Flying.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTransformTurnsNormalTypeIfTypeless(BattleTestHelper helper) {
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.SCRATCH)
                .build();
        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.LIMBER)
                .moves(AttackRegistry.TRANSFORM)
                .build();
        TestParticipant test = helper.createParticipant(
                shedinja,
                ditto
        );
        // Charizard starts at 75 percent health, so Roost, its second move, has health to restore
        // in the second turn.
        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                        .healthPercent(75)
                        .moves(AttackRegistry.BURN_UP, AttackRegistry.ROOST)
                        .build()
        );
        return helper.setupSingleBattleBuilder(test, target)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackOpponent(1);
                        test.attackOpponent(1);
                        test.switchPokemon(shedinja, ditto);
                    });
                    // Charizard uses Roost on itself while Ditto transforms; the check below
                    // expects Ditto to hold both Normal and Flying.
                    controller.takeFullTurn(() -> {
                        target.attackSelf(2);
                        test.attackOpponent(1);
                    });
                    if (!test.asWrapper(ditto).hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Ditto did not transform.");
                    }
                    // Both Normal and Flying must be present, so Mystery alone, or Mystery with
                    // Flying, fails this check.
                    if (!(test.asWrapper(ditto).hasType(Element.NORMAL) && test.asWrapper(ditto).hasType(Element.FLYING))) {
                        return TestResult.failure("Ditto's type did not change typeless to Normal.");

                    }
                    return TestResult.success();
                });
    }

}
