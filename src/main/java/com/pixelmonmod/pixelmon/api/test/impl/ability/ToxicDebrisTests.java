/*
 * Battle tests for the Toxic Debris ability. Each test builds a Glimmora with that ability and an
 * opposing side, starts a battle with forceChance, and drives one or two full turns. It then reads
 * the ToxicSpikes status from the participants' wrappers and returns a TestResult. All turn logic
 * runs inside the thenApply callback, so the checks run only after start() has produced a
 * controller. Layer counts are read by casting the status to ToxicSpikes and calling getNumLayers;
 * the instanceof guard turns a missing status into a failure instead of an exception.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.ToxicSpikes;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ToxicDebrisTests {
    /**
     * Checks a single contact hit: Glimmora uses Endure so it stays in through Magikarp's Tackle.
     * The test passes if the attacking participant holds any ToxicSpikes status afterwards,
     * whatever the layer count.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPlacesToxicSpikesOnContact(BattleTestHelper helper) {
        TestParticipant debris = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA)
                        .ability(AbilityRegistry.TOXIC_DEBRIS)
                        .moves(AttackRegistry.ENDURE)
                        .build());
        TestParticipant targets = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                        .ability(AbilityRegistry.SWIFT_SWIM)
                        .moves(AttackRegistry.TACKLE)
                        .build());

        return helper.setupSingleBattleBuilder(debris, targets)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Both actions are queued inside one takeFullTurn lambda, so they resolve in
                    // the same turn before any check below runs.
                    controller.takeFullTurn(() -> {
                        debris.attackSelf(1);
                        targets.attackOpponent(1);
                    });
                    // The status is read from the attacker's wrapper, because Toxic Debris is
                    // expected to put the spikes on the side of the Pokémon that hit Glimmora.
                    if (!targets.asWrapper().hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("ToxicDebris should place ToxicSpikes on being hit by Tackle");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Double Kick hits twice, and the test expects one layer per hit rather than one per move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPlacesToxicSpikesMultipleTimesOnMultihitMoes(BattleTestHelper helper) {
        TestParticipant debris = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA)
                        .ability(AbilityRegistry.TOXIC_DEBRIS)
                        .moves(AttackRegistry.ENDURE)
                        .build());
        TestParticipant targets = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                        .ability(AbilityRegistry.SWIFT_SWIM)
                        .moves(AttackRegistry.DOUBLE_KICK)
                        .build());

        return helper.setupSingleBattleBuilder(debris, targets)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        debris.attackSelf(1);
                        targets.attackOpponent(1);
                    });
                    StatusBase status = targets.asWrapper().getStatus(StatusType.ToxicSpikes);
                    // Worked case: two hits give getNumLayers() == 2 and pass. A single layer, as
                    // if only the first hit had counted, fails, as does a status that is not a
                    // ToxicSpikes.
                    if (status instanceof ToxicSpikes && ((ToxicSpikes) status).getNumLayers() == 2) {
                        return TestResult.success();
                    }
                    return TestResult.failure("ToxicDebris should place ToxicSpikes on each hit by DoubleKick");
                });
    }

    /**
     * Same setup as the single-hit test except the attacker has Mold Breaker. Passing means Mold
     * Breaker does not stop the holder's ability from laying spikes on the attacker.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPlacesToxicSpikesWhenHitByMoldBreaker(BattleTestHelper helper) {
        TestParticipant debris = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA)
                        .ability(AbilityRegistry.TOXIC_DEBRIS)
                        .moves(AttackRegistry.ENDURE)
                        .build());
        TestParticipant targets = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                        .ability(AbilityRegistry.MOLD_BREAKER)
                        .moves(AttackRegistry.TACKLE)
                        .build());

        return helper.setupSingleBattleBuilder(debris, targets)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        debris.attackSelf(1);
                        targets.attackOpponent(1);
                    });
                    if (!targets.asWrapper().hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("ToxicDebris should place ToxicSpikes on being hit by MoldBreaker pokemon");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The attacker has Magic Bounce, and two conditions must hold: the spikes land on the
     * attacker, and none land on Glimmora's own side.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPlacesToxicSpikesAgainstMagicBounce(BattleTestHelper helper) {
        TestParticipant debris = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA)
                        .ability(AbilityRegistry.TOXIC_DEBRIS)
                        .moves(AttackRegistry.ENDURE)
                        .build());
        TestParticipant targets = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                        .ability(AbilityRegistry.MAGIC_BOUNCE)
                        .moves(AttackRegistry.TACKLE)
                        .build());

        return helper.setupSingleBattleBuilder(debris, targets)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        debris.attackSelf(1);
                        targets.attackOpponent(1);
                    });
                    if (!targets.asWrapper().hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("ToxicDebris should place ToxicSpikes on being hit by MagicBounce pokemon");
                    }
                    // This second check catches the spikes being reflected onto the holder's side
                    // instead of, or as well as, the attacker's.
                    if (debris.asWrapper().hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("MagicBounce should not bounce ToxicDebris back");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Two-turn check against a Corviknight with the Gigantamax factor. Glimmora uses Protect here
     * rather than Endure.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testOccursAfterGmaxWindRageDefog(BattleTestHelper helper) {
        TestParticipant debris = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA)
                        .ability(AbilityRegistry.TOXIC_DEBRIS)
                        .moves(AttackRegistry.PROTECT)
                        .build());
        TestParticipant corviknight = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CORVIKNIGHT)
                        .gigantamaxFactor()
                        .moves(AttackRegistry.DRILL_PECK)
                        .build());

        return helper.setupSingleBattleBuilder(debris, corviknight)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Evolving is queued in the same turn as the attack. After this turn a
                    // ToxicSpikes status must exist on Corviknight's side, even though the failure
                    // text expects the Gmax move's Defog effect to clear hazards, so the spikes
                    // must be placed after that clearing.
                    controller.takeFullTurn(() -> {
                        debris.attackSelf(1);
                        corviknight.attackOpponent(1);
                        corviknight.evolve(); // Gmax Form
                    });

                    if (!corviknight.asWrapper().hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("ToxicDebris should place ToxicSpikes after Gmax WindRage's Defog.");
                    }

                    // The second turn repeats the attack while one layer is already down, which
                    // tells apart "clear, then place" from plain stacking.
                    controller.takeFullTurn(() -> {
                        debris.attackSelf(1);
                        corviknight.attackOpponent(1);
                    });

                    StatusBase status = corviknight.asWrapper().getStatus(StatusType.ToxicSpikes);
                    // Worked case: turn one leaves 1 layer; turn two clears it and adds 1, so the
                    // count is 1 and the test passes. Without the clearing the count would reach 2
                    // and fail.
                    if (status instanceof ToxicSpikes && (((ToxicSpikes)status).getNumLayers() == 1)) {
                        return TestResult.success();
                    }
                    return TestResult.failure("ToxicDebris should place ToxicSpikes after Gmax WindRage removes existing ones.");
                });
    }

    /**
     * Double battle. Glimmora is paired with a Long Reach Decidueye; the opposing side is a
     * Protect Shuckle and a Tackle Magikarp.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPlacesToxicSpikesOnOpponents(BattleTestHelper helper) {
        Pokemon debrisWrapper = helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA)
                .ability(AbilityRegistry.TOXIC_DEBRIS)
                .moves(AttackRegistry.ENDURE)
                .build();
        Pokemon ally = helper.createDefaultPokemon(PixelmonSpecies.DECIDUEYE)
                .ability(AbilityRegistry.LONG_REACH)
                .moves(AttackRegistry.TACKLE)
                .build();
        TestParticipant debris = helper.createParticipant(2, debrisWrapper, ally);

        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .moves(AttackRegistry.PROTECT)
                .build();
        Pokemon enemy = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.TACKLE)
                .build();
        TestParticipant targets = helper.createParticipant(2, shuckle, enemy);

        return helper.setupDoubleBattleBuilder(debris, targets)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Shuckle protects, Glimmora endures, then the ally and the enemy both hit Glimmora
                        targets.attackSelf(shuckle, 1);
                        debris.attackSelf(debrisWrapper, 1);
                        // The third argument names Glimmora as the target, so the ally's Tackle is
                        // a same-side hit on the ability holder.
                        debris.attackTarget(ally, 1, debrisWrapper);
                        targets.attackTarget(enemy, 1, debrisWrapper);
                    });
                    // After being hit by its own ally, neither Glimmora's wrapper nor the ally's
                    // may hold spikes; any layer on Glimmora's side fails the test.
                    if (debris.asWrapper(ally).hasStatus(StatusType.ToxicSpikes) || debris.asWrapper(debrisWrapper).hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("ToxicDebris should place ToxicSpikes on opponents when hit by ally");
                    }
                    // Glimmora is hit twice this turn, once by the ally and once by the enemy. The
                    // enemy's wrapper must show 2 layers, so every hit adds a layer to the
                    // opposing side no matter which side the attacker is on.
                    StatusBase status = targets.asWrapper(enemy).getStatus(StatusType.ToxicSpikes);
                    if (status instanceof ToxicSpikes && (((ToxicSpikes)status).getNumLayers() == 2)) {
                        // Shuckle is read separately and must also show 2 layers while it is
                        // protecting, so Protect does not block the layers and this case gets its
                        // own failure message.
                        status = targets.asWrapper(shuckle).getStatus(StatusType.ToxicSpikes);
                        if (status instanceof ToxicSpikes && ((ToxicSpikes)status).getNumLayers() == 2) {
                            return TestResult.success();
                        } else {
                            return TestResult.failure("ToxicDebris should place ToxicSpikes past Protect");
                        }
                    }
                    return TestResult.failure("ToxicDebris should place ToxicSpikes on each hit");
                });
    }
}
