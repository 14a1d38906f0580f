/*
 * Scenario tests for how the Dynamaxed form of a protection move, which the failure messages call
 * MaxGuard, interacts with other moves. Each static method builds Pokémon through the helper and
 * wraps them in participants. It then starts a single or double battle with forced chance (most
 * tests also turn off crits) and queues one turn's choices inside controller.takeFullTurn. It
 * reads the results through asWrapper once the turn resolves. The guarding side picks a protection
 * or status move and calls evolve in the same turn, and the isDynamax checks show that evolve is
 * expected to Dynamax it. Each test returns the message of the first failing check, or success,
 * from the future that completes once the battle has started.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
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
 * Holds only independent static tests with no shared fields, so each test builds its own
 * participants from the helper it is given and can run in any order.
 */
@BattleTestClass
public class MaxGuardTests {

    /**
     * Takes two turns. In turn one Wynaut uses Taunt while Terrakion uses False Swipe and
     * Dynamaxes. In turn two Terrakion picks Growl, which the failure text treats as MaxGuard once
     * Dynamaxed, and Wynaut fires Shadow Ball. The test passes only if Taunt landed despite
     * Dynamax and then kept the guard from working, so Terrakion loses health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBePreventedByTaunt(BattleTestHelper helper) {
        // Move slots are 1-based in these calls: slot 1 is Taunt (checked after turn one) and slot
        // 2 is Shadow Ball (the damage source in turn two).
        TestParticipant backup = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .moves(AttackRegistry.TAUNT, AttackRegistry.SHADOW_BALL)
                        .build()
        );
        // Slot 1, False Swipe, is only filler for turn one. Slot 2, Growl, is the status move that
        // serves as the guard in turn two.
        TestParticipant terrakion = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                        .moves(AttackRegistry.FALSE_SWIPE, AttackRegistry.GROWL)
                        .build()
        );

        return helper.setupSingleBattleBuilder(backup, terrakion)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // Every choice for one turn goes inside this lambda, and the checks after it
                    // see the battle only after both sides have acted.
                    controller.takeFullTurn(() -> {
                        backup.attackOpponent(1);
                        terrakion.attackOpponent(1);
                        // Dynamax is requested in the same turn as the Taunt, so the check below
                        // shows that a Dynamaxed Pokémon can still be Taunted.
                        terrakion.evolve();
                    });
                    // Without Taunt on Terrakion, turn two would not test Taunt against MaxGuard
                    // at all, so the test stops here.
                    if (!terrakion.asWrapper().hasStatus(StatusType.Taunt)) {
                        return TestResult.failure("Dynamax should not protect against being Taunted.");
                    }

                    // Terrakion is still Dynamaxed from turn one, so no second evolve call is
                    // made.
                    controller.takeFullTurn(() -> {
                        backup.attackOpponent(2);
                        terrakion.attackOpponent(2);
                    });

                    // Full health would mean the guard absorbed Shadow Ball even though Terrakion
                    // was Taunted.
                    if (terrakion.asWrapper().hasFullHealth()) {
                        return TestResult.failure("MaxGuard should have been blocked by Taunt.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Baneful Bunker is Terrakion's only move and becomes MaxGuard once Dynamaxed. Wynaut's
     * contact move, False Swipe, must deal no damage, and Wynaut must not end up poisoned, which
     * would be Baneful Bunker's own contact effect.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockContactMove(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .moves(AttackRegistry.FALSE_SWIPE)
                        .build();
        TestParticipant backup = helper.createParticipant(wynaut);
        TestParticipant terrakion = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                        .moves(AttackRegistry.BANEFUL_BUNKER)
                        .build()
        );

        return helper.setupSingleBattleBuilder(backup, terrakion)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        backup.attackOpponent(1);
                        // attackSelf aims slot 1 at the user, which is how a self-targeted
                        // protection move is chosen.
                        terrakion.attackSelf(1);
                        terrakion.evolve();
                    });

                    if (!terrakion.asWrapper().hasFullHealth()) {
                        return TestResult.failure("MaxGuard should protect against attacks");
                    }

                    // Confirms that evolve really Dynamaxed Terrakion; otherwise full health could
                    // just mean plain Baneful Bunker blocked the hit.
                    if (!terrakion.asWrapper().isDynamax()) {
                        return TestResult.failure("Terrakion should be dynamaxed.");
                    }

                    // Poison on the attacker would mean the base move's contact penalty carried
                    // over into MaxGuard.
                    if (backup.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("MaxGuard should lose the effects of its base move.");
                    }
                    return TestResult.success();

                });
    }


    /**
     * Same setup and checks as shouldBlockContactMove, except Wynaut has Unseen Fist. The test
     * expects the ability to change nothing: no damage gets through and no poison is applied.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockUnseenFistContactMove(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .moves(AttackRegistry.FALSE_SWIPE)
                        .ability(AbilityRegistry.UNSEEN_FIST)
                        .build();
        TestParticipant backup = helper.createParticipant(wynaut);
        TestParticipant terrakion = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                        .moves(AttackRegistry.BANEFUL_BUNKER)
                        .build()
        );

        return helper.setupSingleBattleBuilder(backup, terrakion)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        backup.attackOpponent(1);
                        terrakion.attackSelf(1);
                        terrakion.evolve();
                    });

                    if (!terrakion.asWrapper().hasFullHealth()) {
                        return TestResult.failure("MaxGuard should protect against attacks");
                    }

                    if (!terrakion.asWrapper().isDynamax()) {
                        return TestResult.failure("Terrakion should be dynamaxed.");
                    }

                    if (backup.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("MaxGuard should lose the effects of its base move.");
                    }
                    return TestResult.success();

                });
    }

    /**
     * Non-contact case: Shadow Ball against a Dynamaxed King's Shield. Only damage and Dynamax
     * state are checked, with no side effect on the attacker.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockNonContactMove(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SHADOW_BALL)
                .build();
        TestParticipant backup = helper.createParticipant(wynaut);
        TestParticipant terrakion = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                        .moves(AttackRegistry.KINGS_SHIELD)
                        .build()
        );

        return helper.setupSingleBattleBuilder(backup, terrakion)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        backup.attackOpponent(1);
                        terrakion.attackSelf(1);
                        terrakion.evolve();
                    });

                    if (!terrakion.asWrapper().hasFullHealth()) {
                        return TestResult.failure("MaxGuard should protect against attacks");
                    }

                    if (!terrakion.asWrapper().isDynamax()) {
                        return TestResult.failure("Terrakion should be dynamaxed.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Wynaut holds ghostium_z and marks its Shadow Ball as a Z-Move. The check requires Terrakion
     * to stay at full health, so none of the Z-Move's damage may get through MaxGuard.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldFullyBlockDamagingZmoves(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SHADOW_BALL)
                .heldItem(PixelmonItems.ghostium_z)
                .build();
        TestParticipant backup = helper.createParticipant(wynaut);
        TestParticipant terrakion = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                        .moves(AttackRegistry.KINGS_SHIELD)
                        .build()
        );

        return helper.setupSingleBattleBuilder(backup, terrakion)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        backup.attackOpponent(1);
                        // Queued after slot 1 is chosen in the same turn, so it applies to that
                        // Shadow Ball choice.
                        backup.useZMove();
                        terrakion.attackSelf(1);
                        terrakion.evolve();
                    });

                    if (!terrakion.asWrapper().hasFullHealth()) {
                        return TestResult.failure("MaxGuard should protect against attacks");
                    }

                    if (!terrakion.asWrapper().isDynamax()) {
                        return TestResult.failure("Terrakion should be dynamaxed.");
                    }
                    return TestResult.success();

                });
    }

    /**
     * Both sides Dynamax, so Wynaut's Shadow Ball is used as a Max Move. Terrakion must still take
     * no damage from it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldFullyBlockMostMaxMoves(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SHADOW_BALL)
                .build();
        TestParticipant backup = helper.createParticipant(wynaut);
        TestParticipant terrakion = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                        .moves(AttackRegistry.KINGS_SHIELD)
                        .build()
        );

        return helper.setupSingleBattleBuilder(backup, terrakion)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        backup.attackOpponent(1);
                        // The attacker's evolve call is what turns its damaging move into a Max
                        // Move.
                        backup.evolve();
                        terrakion.attackSelf(1);
                        terrakion.evolve();
                    });

                    if (!terrakion.asWrapper().hasFullHealth()) {
                        return TestResult.failure("MaxGuard should protect against most max attacks");
                    }

                    if (!terrakion.asWrapper().isDynamax()) {
                        return TestResult.failure("Terrakion should be dynamaxed.");
                    }
                    return TestResult.success();

                });
    }


    /**
     * Spore deals no damage, so success is judged by the Sleep status rather than health. A
     * sleeping Terrakion means MaxGuard let a status move through.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockStatusMove(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SPORE)
                .build();
        TestParticipant backup = helper.createParticipant(wynaut);
        TestParticipant terrakion = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                        .moves(AttackRegistry.KINGS_SHIELD)
                        .build()
        );

        return helper.setupSingleBattleBuilder(backup, terrakion)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // Spore is aimed at the opponent while Terrakion guards itself and Dynamaxes
                    // in the same turn.
                    controller.takeFullTurn(() -> {
                        backup.attackOpponent(1);
                        terrakion.attackSelf(1);
                        terrakion.evolve();
                    });

                    if (terrakion.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("MaxGuard should protect against status attacks");
                    }

                    if (!terrakion.asWrapper().isDynamax()) {
                        return TestResult.failure("Terrakion should be dynamaxed.");
                    }
                    return TestResult.success();
                });
    }


    /**
     * Double battle in which Wynaut's Feint and No Guard Machamp's Fissure both target Goodra.
     * Goodra uses Sleep Talk as its guard base and Dynamaxes, while Armaldo uses Sleep Talk on
     * itself as filler. Goodra must survive, so Fissure must not land, and its total health lost
     * after the turn must fall in the 11 to 14 band.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeBypassedButNotRemovedByFeint(BattleTestHelper helper) {
        Pokemon machamp = helper.createDefaultPokemon(PixelmonSpecies.MACHAMP)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.FISSURE)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.FEINT)
                .build();
        // Each side is a single participant holding two Pokémon; per-Pokémon calls below pick
        // which one acts.
        TestParticipant teamOne = helper.createParticipant(2, machamp, wynaut);

        Pokemon armaldo = helper.createDefaultPokemon(PixelmonSpecies.ARMALDO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon goodra = helper.createDefaultPokemon(PixelmonSpecies.GOODRA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant teamTwo = helper.createParticipant(2, armaldo, goodra);

        // A double battle gives each side two active Pokémon, so attackTarget can aim both
        // attackers at Goodra.
        return helper.setupDoubleBattleBuilder(teamOne, teamTwo)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamOne.attackTarget(wynaut, 1, goodra); //Feint bypasses MaxGuard
                        teamOne.attackTarget(machamp, 1, goodra); //Fissure doing 11-14 damage
                        teamTwo.attackSelf(armaldo, 1);
                        teamTwo.attackSelf(goodra, 1);
                        teamTwo.evolve(goodra);
                    });


                    // Fainting would mean Fissure connected, so the guard either failed or was
                    // removed by Feint before Fissure moved.
                    if (teamTwo.asWrapper(goodra).isFainted()) {
                        return TestResult.failure("Goodra should be protected by MaxGuard");
                    }

                    // The health deficit is Goodra's maximum health minus its current health. It
                    // is checked against the 11 to 14 band instead of a single value.
                    return TestResult.damageResult(teamTwo.asWrapper(goodra).getHealthDeficit(), 11, 14);
                });
    }

    /**
     * Two turns against Goodra. In turn one Dragapult starts Phantom Force on it while Machamp
     * uses Sleep Talk as filler. In turn two Phantom Force is aimed again and Machamp uses
     * Fissure, while Goodra guards with Sleep Talk and Dynamaxes. The full-health check after turn
     * two also shows that turn one did no damage. It requires that neither Phantom Force nor the
     * later Fissure gets through, so the guard was neither bypassed nor removed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBeBypassedOrRemovedByPhantomForce(BattleTestHelper helper) {
        Pokemon machamp = helper.createDefaultPokemon(PixelmonSpecies.MACHAMP)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.FISSURE)
                .build();
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.PHANTOM_FORCE)
                .build();
        TestParticipant teamOne = helper.createParticipant(2, machamp, dragapult);

        Pokemon armaldo = helper.createDefaultPokemon(PixelmonSpecies.ARMALDO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon goodra = helper.createDefaultPokemon(PixelmonSpecies.GOODRA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant teamTwo = helper.createParticipant(2, armaldo, goodra);

        return helper.setupDoubleBattleBuilder(teamOne, teamTwo)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // Goodra does not evolve in turn one, so it is not yet guarded while Phantom
                    // Force starts.
                    controller.takeFullTurn(() -> {
                        teamOne.attackTarget(dragapult, 1, goodra);
                        teamOne.attackSelf(machamp, 1);
                        teamTwo.attackSelf(armaldo, 1);
                        teamTwo.attackSelf(goodra, 1);
                    });

                    controller.takeFullTurn(() -> {
                        teamOne.attackTarget(dragapult, 1, goodra); //Phantom Force
                        // Slot 2 is Fissure, which with No Guard cannot miss. Any damage at all
                        // would break the full-health check.
                        teamOne.attackTarget(machamp, 2, goodra); //Fissure does not bypass MaxGuard
                        teamTwo.attackSelf(armaldo, 1);
                        teamTwo.attackSelf(goodra, 1);
                        teamTwo.evolve(goodra);
                    });

                    if (!teamTwo.asWrapper(goodra).hasFullHealth()) {
                        return TestResult.failure("Goodra should be protected by MaxGuard");
                    }

                    return TestResult.success();
                });
    }


    /**
     * Dragonite uses plain Protect while Machamp uses Protect and Dynamaxes, so Machamp's move
     * becomes MaxGuard. Armaldo uses Block on Machamp and Goodra uses Block on Dragonite. Block's
     * MeanLook status must reach Dragonite through Protect but not reach Machamp through MaxGuard,
     * which sets the two protections apart.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBeBypassedByBlock(BattleTestHelper helper) {
        Pokemon machamp = helper.createDefaultPokemon(PixelmonSpecies.MACHAMP)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.PROTECT)
                .build();
        Pokemon dragonite = helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .moves(AttackRegistry.PROTECT)
                .build();
        TestParticipant teamOne = helper.createParticipant(2, machamp, dragonite);

        Pokemon armaldo = helper.createDefaultPokemon(PixelmonSpecies.ARMALDO)
                .moves(AttackRegistry.BLOCK)
                .build();
        Pokemon goodra = helper.createDefaultPokemon(PixelmonSpecies.GOODRA)
                .moves(AttackRegistry.BLOCK)
                .build();
        TestParticipant teamTwo = helper.createParticipant(2, armaldo, goodra);

        return helper.setupDoubleBattleBuilder(teamOne, teamTwo)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamOne.attackSelf(machamp, 1);
                        teamOne.attackSelf(dragonite, 1);
                        teamOne.evolve(machamp);
                        teamTwo.attackTarget(armaldo, 1, machamp);
                        teamTwo.attackTarget(goodra, 1, dragonite);
                    });

                    // Checked first so that a Block that never applies at all cannot pass as
                    // MaxGuard stopping it.
                    if (!teamOne.asWrapper(dragonite).hasStatus(StatusType.MeanLook)) {
                        return TestResult.failure("Block should bypass Protect.");
                    }

                    if (teamOne.asWrapper(machamp).hasStatus(StatusType.MeanLook)) {
                        return TestResult.failure("Block should not bypass MaxGuard.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Sunflora, with Minus and a Sitrus Berry, guards with Sleep Talk and Dynamaxes. Its partner
     * and opponents then use moves that would reach it. In turn one these are Magnetic Flux,
     * Flower Shield and Psych Up; in turn two they are Gear Up, Teatime and Transform. Each check
     * confirms that the effect did not reach Sunflora. The last check confirms that Teatime still
     * works on an unguarded Pokémon.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBlockCertainProtectBypassingMoves(BattleTestHelper helper) {
        // Minus lets Plusle's Magnetic Flux and Gear Up boost this ally, and the held berry is
        // what Teatime would make it eat.
        Pokemon sunflora = helper.createDefaultPokemon(PixelmonSpecies.SUNFLORA)
                .heldItem(PixelmonItems.sitrus_berry)
                .ability(AbilityRegistry.MINUS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon plusle = helper.createDefaultPokemon(PixelmonSpecies.PLUSLE)
                .moves(AttackRegistry.MAGNETIC_FLUX, AttackRegistry.GEAR_UP)
                .ability(AbilityRegistry.PLUS)
                .build();
        TestParticipant teamOne = helper.createParticipant(2, sunflora, plusle);

        Pokemon ferrothorn = helper.createDefaultPokemon(PixelmonSpecies.FERROTHORN)
                .moves(AttackRegistry.FLOWER_SHIELD, AttackRegistry.TEATIME)
                .heldItem(PixelmonItems.sitrus_berry)
                .build();
        // Mew's Intrepid Sword gives it the Attack boost that Psych Up would overwrite if it
        // copied Sunflora's unchanged stages.
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.PSYCH_UP, AttackRegistry.TRANSFORM)
                .ability(AbilityRegistry.INTREPID_SWORD)
                .build();
        TestParticipant teamTwo = helper.createParticipant(2, ferrothorn, mew);

        return helper.setupDoubleBattleBuilder(teamOne, teamTwo)
                .forceChance().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamOne.attackSelf(sunflora, 1);
                        teamOne.evolve(sunflora);
                        teamOne.attackAutoTarget(plusle, 1); //Magnetic Flux - would boost defense
                        teamTwo.attackAutoTarget(ferrothorn, 1); //Flower Shield - would boost defense
                        teamTwo.attackTarget(mew, 1, sunflora); //Psych Up - would wipe stat boosts
                    });

                    // Any stage other than 0 means Magnetic Flux or Flower Shield raised
                    // Sunflora's Defense through MaxGuard.
                    if (teamOne.asWrapper(sunflora).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                        return TestResult.failure("MaxGuard should have prevented MagneticFlux and Flower Shield boosting defense");
                    }

                    if (teamOne.asWrapper(sunflora).getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != 0) {
                        return TestResult.failure("MaxGuard should have prevented MagneticFlux boosting special defense");
                    }

                    // Mew's Attack stage must still be 1. Copying Sunflora's stages, all 0 after
                    // the checks above, would have reset it to 0.
                    if (teamTwo.asWrapper(mew).getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                        return TestResult.failure("MaxGuard should have prevented Psychup wiping stats boost");
                    }

                    // Sunflora uses its guard again while still Dynamaxed; Plusle, Ferrothorn and
                    // Mew switch to their slot 2 moves.
                    controller.takeFullTurn(() -> {
                        teamOne.attackSelf(sunflora, 1);
                        teamOne.attackAutoTarget(plusle, 2); //GearUp
                        teamTwo.attackAutoTarget(ferrothorn, 2); //TeaTime
                        teamTwo.attackTarget(mew, 2, sunflora); //Transform
                    });

                    if (teamOne.asWrapper(sunflora).getBattleStats().getStage(BattleStatsType.ATTACK) != 0 ||
                        teamOne.asWrapper(sunflora).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure("MaxGuard should have prevented GearUp boosting attack and special attack");
                    }

                    // Transformed status on Mew would mean Transform copied the guarded Sunflora.
                    if (teamTwo.asWrapper(mew).hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("MaxGuard should have prevented Transform from working");
                    }

                    // Sunflora still holding its Sitrus Berry shows Teatime did not make it eat
                    // through MaxGuard.
                    if (!teamOne.asWrapper(sunflora).hasHeldItem()) {
                        return TestResult.failure("MaxGuard should have prevented TeaTime making it eat its berry");
                    }

                    if (teamTwo.asWrapper(ferrothorn).hasHeldItem()) { //Test we don't block the behaviour in general
                        return TestResult.failure("MaxGuard should not have prevented TeaTime making other pokemon eat their berry");
                    }
                    return TestResult.success();
                });
    }

}
