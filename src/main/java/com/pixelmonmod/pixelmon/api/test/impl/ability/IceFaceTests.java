/*
 * Battle tests for Eiscue's Ice Face ability. Each test builds two participants with fixed moves,
 * items and abilities, then starts a single battle with forced chance rolls and no critical hits
 * so that damage is deterministic. It then drives turns and checks health deficit, form and battle
 * messages. Each test returns a future that completes with success, or with a failure naming the
 * first expectation that did not hold. Expected damage values are hard-coded, so changing species,
 * levels, moves or damage formulas means recomputing them. Forms are checked by the names
 * "ice_face" and "noice_face".
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;

import java.util.concurrent.CompletableFuture;

/**
 * The battle test runner picks up this class; each annotated static method receives a helper and
 * returns its result asynchronously.
 */
@BattleTestClass
public class IceFaceTests {
    /**
     * Walks one Eiscue, which knows only Sleep Talk, through six turns against Mewtwo. The failure
     * messages show its slots are 1 Water Gun, 2 Tackle and 3 Hail. The special move must hit
     * through the ice, the first Tackle must be absorbed and break the form, and the second must
     * land. Hail starting must then restore the form, and the next Tackle is absorbed again
     * without a second restore while that Hail lasts.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBlockOnePhysicalMove(BattleTestHelper helper) {
        var iceface = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.EISCUE)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        var opponent = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                        .moves(AttackRegistry.WATER_GUN, AttackRegistry.TACKLE, AttackRegistry.HAIL)
                        .ability(AbilityRegistry.UNNERVE)
                        .build()
        );

        // forceChance and noCrits remove randomness, so the exact deficits below can be compared
        // with plain inequality.
        return helper.setupSingleBattleBuilder(iceface, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // takeFullTurn runs the lambda to queue both sides' choices and then resolves
                    // the turn; slot 1 here is Water Gun.
                    controller.takeFullTurn(() -> {
                        iceface.attackAuto();
                        opponent.attackOpponent(1);
                    });

                    // The deficit after the special hit (56) becomes the baseline. Later Tackle
                    // checks compare against it, so a blocked hit shows up as an unchanged
                    // deficit.
                    var lastDeficit = iceface.asWrapper().getHealthDeficit();
                    if (lastDeficit != 56 || iceface.asWrapper().getForm().is("noice_face")) {
                        return TestResult.failure("IceFace should not block damage from Special attacks");
                    }

                    controller.takeFullTurn(() -> {
                        iceface.attackAuto();
                        opponent.attackOpponent(2);
                    });
                    // The Tackle must leave the deficit exactly at the baseline and move the form
                    // off ice_face; any damage taken or the ice still being there fails.
                    if (iceface.asWrapper().getHealthDeficit() != lastDeficit || iceface.asWrapper().getForm().is("ice_face")) {
                        return TestResult.failure("IceFace should break to block first damage from Physical attacks");
                    }
                    controller.takeFullTurn(() -> {
                        iceface.attackAuto();
                        opponent.attackOpponent(2);
                    });
                    // An unblocked Tackle adds 51, so with the baseline of 56 the expected value
                    // is 107.
                    var newDeficit = iceface.asWrapper().getHealthDeficit();
                    if (newDeficit != lastDeficit + 51 || iceface.asWrapper().getForm().is("ice_face")) {
                        return TestResult.failure("IceFace should not block second Physical attack");
                    }

                    // attackAutoTarget(3) uses Hail, which needs no chosen target; the new weather
                    // should switch Eiscue back to ice_face.
                    controller.takeFullTurn(() -> {
                        iceface.attackAuto();
                        opponent.attackAutoTarget(3);
                    });
                    if (iceface.asWrapper().getForm().is("noice_face")) {
                        return TestResult.failure("IceFace should reform on Hail starting.");
                    }
                    // The restored ice must absorb this Tackle, so the deficit stays at newDeficit
                    // (107 in the trace above). The form must not come back as ice_face within the
                    // same Hail.
                    controller.takeFullTurn(() -> {
                        iceface.attackAuto();
                        opponent.attackOpponent(2);
                    });

                    if (iceface.asWrapper().getHealthDeficit() != newDeficit) {
                        return TestResult.failure("IceFace should break to block first damage from Physical attacks");
                    }
                    if (iceface.asWrapper().getForm().is("ice_face")) {
                        return TestResult.failure("IceFace should not reform in existing Hail");
                    }
                    // A second Tackle inside the ongoing Hail lands for 51, giving 158 in the
                    // trace, and the form stays broken.
                    controller.takeFullTurn(() -> {
                        iceface.attackAuto();
                        opponent.attackOpponent(2);
                    });
                    if (iceface.asWrapper().getHealthDeficit() != newDeficit + 51 || iceface.asWrapper().getForm().is("ice_face")) {
                        return TestResult.failure("IceFace should not block second Physical attack in Hail");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that a Ditto transformed into ice-face Eiscue gets no Ice Face protection, while the
     * real Eiscue keeps its own. Eiscue holds Lagging Tail so it acts after Ditto. Ditto therefore
     * transforms first and then takes Eiscue's Tackle at full value.
     */
    @BattleTest
    public static CompletableFuture<TestResult> doesNotWorkOnTransformedIce(BattleTestHelper helper) {
        var iceface = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.EISCUE)
                        .moves(AttackRegistry.TACKLE)
                        .heldItem(PixelmonItems.lagging_tail)
                        .build()
        );

        var ditto = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .moves(AttackRegistry.TRANSFORM)
                        .ability(AbilityRegistry.LIMBER)
                        .build()
        );

        return helper.setupSingleBattleBuilder(iceface, ditto)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        ditto.attackAutoTarget(1);
                        iceface.attackAuto();
                    });

                    // A Tackle from Eiscue costs Ditto 28, and the Transformed status must record
                    // the ice_face form it copied. The cast below relies on hasStatus having just
                    // been checked.
                    var lastDeficit = ditto.asWrapper().getHealthDeficit();
                    if (!ditto.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Ditto failed to transform into Eiscue.");
                    }
                    Transformed transformed = (Transformed) ditto.asWrapper().getStatus(StatusType.Transformed);
                    if (lastDeficit != 28 || !transformed.transformedForm.equals("ice_face")) {
                        return TestResult.failure("IceFace should not block damage on Transformed targets");
                    }

                    // On the second turn Ditto uses its copied move on Eiscue and takes another 28
                    // from Eiscue's Tackle, giving 56. The Transformed status is read again, so
                    // the null check covers it having been removed.
                    controller.takeFullTurn(() -> {
                        ditto.attackAuto();
                        iceface.attackAuto();
                    });
                    var newDeficit = ditto.asWrapper().getHealthDeficit();
                    transformed = (Transformed) ditto.asWrapper().getStatus(StatusType.Transformed);
                    if (newDeficit != lastDeficit + 28 || transformed == null || !transformed.transformedForm.equals("ice_face")) {
                        return TestResult.failure("IceFace should not block damage on Transformed targets");
                    } else if (iceface.asWrapper().getHealthDeficit() != 0 || iceface.asWrapper().getForm().is("ice_face")) {
                        return TestResult.failure("IceFace should protect Eiscue from physical attacks.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Mirror test starting from the broken noice_face form. Eiscue's Snowscape should restore its
     * own ice but not the form Ditto copied. In the following exchange of Tackles only Eiscue is
     * protected.
     */
    @BattleTest
    public static CompletableFuture<TestResult> doesNotWorkOnTransformedNoIce(BattleTestHelper helper) {
        var iceface = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.EISCUE)
                        .form("noice_face")
                        .moves(AttackRegistry.SNOWSCAPE, AttackRegistry.TACKLE)
                        .heldItem(PixelmonItems.lagging_tail)
                        .build()
        );

        var ditto = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .moves(AttackRegistry.TRANSFORM)
                        .ability(AbilityRegistry.LIMBER)
                        .build()
        );

        return helper.setupSingleBattleBuilder(iceface, ditto)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Confirms the form given to the builder is in place before any turn;
                    // otherwise the later form checks would not test anything.
                    if (!iceface.asWrapper().getForm().is("noice_face")) {
                        return TestResult.failure("Eiscue should start in NoIce form");
                    }

                    // Ditto transforms while Eiscue, moving last with Lagging Tail, uses Snowscape
                    // from slot 1. Afterwards the real Eiscue should be ice_face and the copy
                    // still noice_face.
                    controller.takeFullTurn(() -> {
                        ditto.attackOpponent(1);
                        iceface.attackAutoTarget(1);
                    });

                    // The copy's recorded form must stay noice_face even though snow has started
                    // this turn.
                    Transformed transformed = (Transformed) ditto.asWrapper().getStatus(StatusType.Transformed);
                    if (!transformed.transformedForm.equals("noice_face")) {
                        return TestResult.failure("Snow should not reform Transformed IceFace");
                    } else if (!iceface.asWrapper().getForm().is("ice_face")) {
                        return TestResult.failure("Snow should reform Eiscue's IceFace.");
                    }

                    // Both sides use Tackle from slot 2. Eiscue must stay at full health with its
                    // ice broken, and Ditto, unprotected, must end with a deficit of 27 (written
                    // as 54 - 27).
                    controller.takeFullTurn(() -> {
                        ditto.attackOpponent(2);
                        iceface.attackOpponent(2);
                    });
                    if (!iceface.asWrapper().hasFullHealth() || !iceface.asWrapper().getForm().is("noice_face")) {
                        return TestResult.failure("IceFace should break to protect Eiscue.");
                    } else if (ditto.asWrapper().getHealthDeficit() != 54 - 27) {
                        return TestResult.failure("IceFace should not reform for ditto.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that a fainted Eiscue is not restored. A level 1 Eiscue first loses its ice to
     * Sneasel's Ice Punch. On the second turn a switch to the Magikarp is queued, and the opponent
     * attacks again and calls evolve. Eiscue must end fainted, with no "iceface.restore" message;
     * the failure message ties this to Max Hailstorm.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRepairOnFainted(BattleTestHelper helper) {
        var eiscPoke = helper.createDefaultPokemon(PixelmonSpecies.EISCUE).moves(AttackRegistry.SLEEP_TALK).level(1).build();
        var nextBlocker = helper.createMagikarp().build();

        var iceface = helper.createParticipant(
                1,
                eiscPoke,
                nextBlocker
        );

        var opponent = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SNEASEL)
                        .moves(AttackRegistry.ICE_PUNCH)
                        .build()
        );

        return helper.setupSingleBattleBuilder(iceface, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Ice Punch is physical, so the first hit is absorbed: no damage, and the form
                    // leaves ice_face.
                    controller.takeFullTurn(() -> {
                        iceface.attackAuto();
                        opponent.attackOpponent(1);
                    });

                    if (iceface.asWrapper(eiscPoke).getHealthDeficit() != 0 || iceface.asWrapper(eiscPoke).getForm().is("ice_face")) {
                        return TestResult.failure("IceFace should break to block first damage from Physical attacks");
                    }

                    // From here Eiscue is read through asWrapper(eiscPoke), because the
                    // participant holds two Pokémon and a switch is queued in this turn.
                    controller.takeFullTurn(() -> {
                        iceface.attackAuto();
                        iceface.switchPokemon(eiscPoke, nextBlocker);
                        opponent.attackOpponent(1);
                        opponent.evolve();
                    });
                    // Eiscue must be fainted and the participant's messages must hold no restore
                    // text; either condition failing fails the test.
                    if (!iceface.asWrapper(eiscPoke).isFainted() || iceface.hasMessageContaining("iceface.restore")) {
                        return TestResult.failure("IceFace should not be repaired when KO'd by Max Hailstorm");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that Ice Face absorbs only the first hit of a multi-hit move: Smeargle's Double Kick
     * should break the ice on its first hit, and its second hit should deal damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testOnlyBlocksFirstHit(BattleTestHelper helper) {
        var iceface = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.EISCUE)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        var opponent = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                        .moves(AttackRegistry.DOUBLE_KICK)
                        .ability(AbilityRegistry.OWN_TEMPO)
                        .build()
        );

        return helper.setupSingleBattleBuilder(iceface, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        iceface.attackAuto();
                        opponent.attackOpponent(1);
                    });

                    // The expected deficit is 26 (written as 54 - 28), together with a form that
                    // is no longer ice_face.
                    if (iceface.asWrapper().getHealthDeficit() != 54 - 28 || iceface.asWrapper().getForm().is("ice_face")) {
                        return TestResult.failure("IceFace should break to block first hit from Physical attacks, rest go through");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that Eiscue entering snow that is already present restores its ice. Abomasnow with
     * Snow Warning leads, then switches out for a broken-form Eiscue while Sneasel uses Tackle.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRepairOnSwitchIntoSnow(BattleTestHelper helper) {
        var eiscPoke = helper.createDefaultPokemon(PixelmonSpecies.EISCUE).moves(AttackRegistry.SLEEP_TALK).form("noice_face").build();
        var blockerPoke = helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW).moves(AttackRegistry.SLEEP_TALK).ability(AbilityRegistry.SNOW_WARNING).build();

        var blockers = helper.createParticipant(1, blockerPoke, eiscPoke);

        var opponent = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SNEASEL)
                        .moves(AttackRegistry.TACKLE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(blockers, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The switch resolves before the Tackle, so the Tackle meets the Eiscue that
                    // has just come in.
                    controller.takeFullTurn(() -> {
                        blockers.switchPokemon(blockerPoke, eiscPoke);
                        opponent.attackOpponent(1);
                    });

                    // The checks run in order: first the restore message, then full health on
                    // Eiscue from the absorbed Tackle, then the broken form on the active Pokémon,
                    // read through the default wrapper.
                    if (!blockers.hasMessageContaining("iceface.restore")) {
                        return TestResult.failure("IceFace should be restored by switching into Snow.");
                    } else if (!blockers.asWrapper(eiscPoke).hasFullHealth()) {
                         return TestResult.failure("IceFace should break to block first damage from Physical attacks.");
                    } else if (!blockers.asWrapper().getForm().is("noice_face")) {
                        return TestResult.failure("IceFace should have broken from the Tackle.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks the order of switch-in effects. The Abomasnow side uses Sleep Talk and switches to a
     * broken Eiscue, while Guzzlord uses Final Gambit and its side switches to Torkoal with
     * Drought. The test passes only if no restore message appears and Eiscue is not ice_face, so
     * Drought must replace the snow before Ice Face checks on entry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRepairAfterSwitchAbilitiesActivate(BattleTestHelper helper) {
        var eiscPoke = helper.createDefaultPokemon(PixelmonSpecies.EISCUE).moves(AttackRegistry.SLEEP_TALK).form("noice_face").build();
        var blockerPoke = helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW).moves(AttackRegistry.SLEEP_TALK).ability(AbilityRegistry.SNOW_WARNING).build();

        var blockers = helper.createParticipant(1, blockerPoke, eiscPoke);

        var guzzlord = helper.createDefaultPokemon(PixelmonSpecies.GUZZLORD).moves(AttackRegistry.FINAL_GAMBIT).build();
        var torkoal = helper.createDefaultPokemon(PixelmonSpecies.TORKOAL).moves(AttackRegistry.SLEEP_TALK).ability(AbilityRegistry.DROUGHT).build();

        var imposterAndDrought = helper.createParticipant(1, guzzlord, torkoal);

        return helper.setupSingleBattleBuilder(blockers, imposterAndDrought)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // attackSelf aims slot 1, Sleep Talk, at the user's own side; both switches
                    // are queued alongside the moves in the same turn.
                    controller.takeFullTurn(() -> {
                        blockers.attackSelf(blockerPoke, 1);
                        blockers.switchPokemon(blockerPoke, eiscPoke);
                        imposterAndDrought.attackOpponent(guzzlord, 1);
                        imposterAndDrought.switchPokemon(guzzlord, torkoal);
                    });

                    // This check uses isForm where the others use is; both conditions must be
                    // false for success.
                    if (blockers.hasMessageContaining("iceface.restore") || blockers.asWrapper(eiscPoke).getForm().isForm("ice_face")) {
                        return TestResult.failure("Drought should remove Snow before IceFace restores itself");
                    } else {
                        return TestResult.success();
                    }
                });
    }
}
