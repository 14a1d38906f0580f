/*
 * Battle tests for Gravity. Each test sets up a single battle in which one side uses Gravity
 * during the first full turn, confirms through the global status controller that Gravity is
 * active, and then checks its effects. The effects covered are grounding a Flying type or a
 * Levitate user, the health lost to a Ground move, whether a status move lands, a damage range for
 * Grav Apple, a disabled move slot for Fly and Splash, and the Attack stage after a Z-Move. Health
 * deficits are compared with inclusive ranges through TestResult.damageResult, and each test
 * returns at its first failed check.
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

@BattleTestClass
public class GravityTests {

    @BattleTest
    public static CompletableFuture<TestResult> testShouldGroundFlyingTypesAndRemoveGroundImmunity(BattleTestHelper helper) {
        // Aerodactyl sets Gravity while Aron attacks it with Earth Power, a Ground move that lands
        // only if Aerodactyl has lost its immunity.
        TestParticipant aerodactyl = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL).moves(AttackRegistry.GRAVITY).ability(AbilityRegistry.PRESSURE).build()});
        TestParticipant aron = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ARON).moves(AttackRegistry.EARTH_POWER).ability(AbilityRegistry.STURDY).build()});
        return helper.setupSingleBattleBuilder(aerodactyl, aron).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                aerodactyl.attackAutoTarget(1);
                aron.attackOpponent(1);
            });
            if (!controller.globalStatusController.hasStatus(StatusType.Gravity))
                return TestResult.failure("Gravity did not get added.");
            if (!aerodactyl.asWrapper().isGrounded())
                return TestResult.failure("Gravity did not ground Flying-types.");
            // Full health after the turn means Earth Power did no damage, so Aerodactyl still had
            // its Ground immunity.
            if (aerodactyl.asWrapper().hasFullHealth())
                return TestResult.failure("Gravity did not remove Flying immunity.");
            // The lost health must be within 82 to 98 inclusive.
            return TestResult.damageResult(aerodactyl.asWrapper().getHealthDeficit(), 82, 98);
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldBoostMoveAccuracyIndependentOfEvasionOrAccuracy(BattleTestHelper helper) {
        TestParticipant aerodactyl = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL).moves(AttackRegistry.GRAVITY).ability(AbilityRegistry.PRESSURE).build()});
        TestParticipant aron = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ARON).moves(AttackRegistry.HYPNOSIS).ability(AbilityRegistry.STURDY).build()});
        // Unlike every other test in this class, this builder leaves out forceChance(), so whether
        // Hypnosis hits depends on the move's accuracy as set under Gravity.
        return helper.setupSingleBattleBuilder(aerodactyl, aron).noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                aerodactyl.attackAutoTarget(1);
                aron.attackOpponent(1);
            });
            if (!controller.globalStatusController.hasStatus(StatusType.Gravity))
                return TestResult.failure("Gravity did not get added.");
            // Aerodactyl being asleep is the proof that Hypnosis landed.
            if (!aerodactyl.asWrapper().hasStatus(StatusType.Sleep))
                return TestResult.failure("Hypnosis should be 100% accurate under Gravity.");
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldBoostGravAppleBy50Percent(BattleTestHelper helper) {
        TestParticipant aerodactyl = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL).moves(AttackRegistry.GRAVITY).ability(AbilityRegistry.PRESSURE).build()});
        // Aron attacks with Grav Apple in the same turn that Aerodactyl sets Gravity.
        TestParticipant aron = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ARON).moves(AttackRegistry.GRAV_APPLE).ability(AbilityRegistry.STURDY).build()});
        return helper.setupSingleBattleBuilder(aerodactyl, aron).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                aerodactyl.attackAutoTarget(1);
                aron.attackOpponent(1);
            });
            if (!controller.globalStatusController.hasStatus(StatusType.Gravity))
                return TestResult.failure("Gravity did not get added.");
            // The expected 91 to 109 range is the boosted damage; a failed status check above
            // stops the test before this point.
            return TestResult.damageResult(aerodactyl.asWrapper().getHealthDeficit(), 91, 109);
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldGroundLevitatePokemonAndRemoveGroundImmunity(BattleTestHelper helper) {
        // Rotom's immunity comes from Levitate rather than from a type, so this repeats the
        // grounding test for an ability.
        TestParticipant rotom = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ROTOM).moves(AttackRegistry.GRAVITY).ability(AbilityRegistry.LEVITATE).build()});
        TestParticipant aron = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ARON).moves(AttackRegistry.EARTH_POWER).ability(AbilityRegistry.STURDY).build()});
        return helper.setupSingleBattleBuilder(rotom, aron).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                rotom.attackAutoTarget(1);
                aron.attackOpponent(1);
            });
            if (!controller.globalStatusController.hasStatus(StatusType.Gravity))
                return TestResult.failure("Gravity did not get added.");
            if (!rotom.asWrapper().isGrounded())
                return TestResult.failure("Gravity did not ground Levitate pokemon.");
            if (rotom.asWrapper().hasFullHealth())
                return TestResult.failure("Gravity did not remove Flying immunity.");
            // Expected Earth Power damage here is 80 to 96 inclusive.
            return TestResult.damageResult(rotom.asWrapper().getHealthDeficit(), 80, 96);
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldInterruptAndDisableAirborneMoves(BattleTestHelper helper) {
        TestParticipant aerodactyl = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL).moves(AttackRegistry.FLY).ability(AbilityRegistry.PRESSURE).build()});
        TestParticipant spiritomb = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.SPIRITOMB).moves(AttackRegistry.GRAVITY).ability(AbilityRegistry.PRESSURE).build()});
        return helper.setupSingleBattleBuilder(aerodactyl, spiritomb).forceChance().noCrits().start().thenApply(controller -> {
            // Aerodactyl starts Fly on this turn, while Spiritomb sets Gravity.
            controller.takeFullTurn(() -> {
                aerodactyl.attackOpponent(1);
                spiritomb.attackAutoTarget(1);
            });
            if (!controller.globalStatusController.hasStatus(StatusType.Gravity))
                return TestResult.failure("Gravity did not get added.");
            if (!aerodactyl.asWrapper().isGrounded())
                return TestResult.failure("Gravity did not ground Flying pokemon.");
            // The Flying status marks the airborne half of Fly; if it is still there, Gravity did
            // not stop the move.
            if (aerodactyl.asWrapper().hasStatus(StatusType.Flying))
                return TestResult.failure("Gravity did not end Fly.");
            // Slot 0 is Fly, the only move Aerodactyl has, and it must now be disabled.
            if (!aerodactyl.asWrapper().getMoveset().attacks[0].getDisabled())
                return TestResult.failure("Gravity did not disable Fly.");
            // Full health on Spiritomb shows the interrupted Fly never hit.
            if (!spiritomb.asWrapper().hasFullHealth())
                return TestResult.failure("Early-ended fly should not complete, doing damage to Spiritomb.");
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldAllowZMovesUnderGravityButOnlyZPowerEffects(BattleTestHelper helper) {
        // Magikarp holds a Normalium Z with Splash as its only move, so its only Z-Move is
        // Z-Splash.
        TestParticipant magikarp = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).heldItem(PixelmonItems.normalium_z).build()});
        TestParticipant accelgor = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ACCELGOR).moves(AttackRegistry.GRAVITY).build()});
        return helper.setupSingleBattleBuilder(magikarp, accelgor).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                accelgor.attackAutoTarget(1);
                // Turn one: Accelgor sets Gravity while Magikarp uses Splash on itself.
                magikarp.attackSelf(1);
            });
            if (!controller.globalStatusController.hasStatus(StatusType.Gravity)) {
                return TestResult.failure("Gravity did not get added.");
            }
            // Slot 0 is Splash, which must be disabled once Gravity is up.
            if (!magikarp.asWrapper().getMoveset().attacks[0].getDisabled()) {
                return TestResult.failure("Gravity did not disable Splash.");
            }
            // Turn two tries Splash again, this time as a Z-Move through useZMove().
            controller.takeFullTurn(() -> {
                accelgor.attackAutoTarget(1);
                magikarp.attackSelf(1);
                magikarp.useZMove();
            });
            // An Attack stage of exactly 3 shows that the Z-Power effect still applied, even
            // though Splash itself is disabled.
            if (magikarp.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 3) {
                return TestResult.failure("Z-Splash under Gravity should still cause Z-Power.");
            }
            return TestResult.success();
        });
    }
}
