/*
 * Battle tests for held berries that remove status conditions, almost all built the same way: the
 * helper builds an attacker whose only move inflicts a condition and a holder carrying the berry,
 * wraps each in a TestParticipant, starts a battle, plays one or two full turns, and inspects the
 * result through asWrapper(). Each method returns the future from the builder's start() chained
 * with thenApply, so the assertions run once the battle controller is available and the future
 * completes with their TestResult. Most tests first check that the berry is gone and only then
 * check the condition. The Lum Berry tests vary the setup to cover confusion, the timing of the
 * cure and delivery by Fling.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnSpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * The class holds no state. Every test builds its own Pokémon, participants and battle from the
 * helper it is given, so nothing carries over from one test to another.
 */
@BattleTestClass
public class BerryStatusItemTests {

    /**
     * Chansey's Ice Beam has to freeze Shuckle during the single turn played. After that one turn,
     * both an empty held-item slot and the absence of Freeze are required, so the berry must act
     * within the same turn it is needed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAspearBerryCuresFreezing(BattleTestHelper helper) {
        // Ice Beam is the only move Chansey is given, so attackAuto has nothing else to pick from.
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).moves(AttackRegistry.ICE_BEAM).build();
        // Sleep Talk is Shuckle's only move. It lets Shuckle take its turn without inflicting
        // anything on Chansey, so the only status in play is the one under test.
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).heldItem(PixelmonItems.aspear_berry).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(chansey);
        TestParticipant player2 = helper.createParticipant(shuckle);

        // Each side has one Pokémon in a triple-battle builder. forceChance and noCrits are
        // applied before start(), and the checks assume the freeze from Ice Beam actually landed
        // within this one turn.
        return helper.setupTripleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // Both participants queue their action inside the callback, and takeFullTurn
                // resolves the whole turn. The berry has therefore had its chance to trigger
                // before the checks run.
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });
                // The held-item check comes first. If the berry is still held, either the
                // condition never landed or the berry ignored it, and that is reported before any
                // status is examined.
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("Shuckle still has its Aspear Berry.");
                } else if (player2.asWrapper().hasStatus(StatusType.Freeze)) {
                    return TestResult.failure("Shuckle was still frozen after consuming its Aspear Berry.");
                }
                return TestResult.success();
            });
    }

    /**
     * Same shape as the Aspear test, but Thunderbolt's paralysis is the condition the Cheri Berry
     * has to remove.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCheriBerryCuresParalysis(BattleTestHelper helper) {
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).moves(AttackRegistry.THUNDERBOLT).build();
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).heldItem(PixelmonItems.cheri_berry).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(chansey);
        TestParticipant player2 = helper.createParticipant(shuckle);

        return helper.setupTripleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });
                // A berry still held means paralysis either never arrived or was not acted on.
                // Only when the slot is empty does the Paralysis check below decide the result.
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("Shuckle still has its Cheri Berry.");
                } else if (player2.asWrapper().hasStatus(StatusType.Paralysis)) {
                    return TestResult.failure("Shuckle was still paralyzed after consuming its Cheri Berry.");
                }
                return TestResult.success();
            });
    }

    /**
     * Spore puts Shuckle to sleep without dealing damage. A Chesto Berry used within the turn
     * leaves Shuckle without the Sleep status when the turn ends.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testChestoBerryCuresSleep(BattleTestHelper helper) {
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).moves(AttackRegistry.SPORE).build();
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).heldItem(PixelmonItems.chesto_berry).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(chansey);
        TestParticipant player2 = helper.createParticipant(shuckle);

        return helper.setupTripleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("Shuckle still has its Chesto Berry.");
                } else if (player2.asWrapper().hasStatus(StatusType.Sleep)) {
                    return TestResult.failure("Shuckle was still asleep after consuming its Chesto Berry.");
                }
                return TestResult.success();
            });
    }

    /**
     * Toxic supplies the poisoning here. The final check treats ordinary and bad poisoning as
     * separate status types.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDrashBerryCuresPoison(BattleTestHelper helper) {
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).moves(AttackRegistry.TOXIC).build();
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).heldItem(PixelmonItems.drash_berry).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(chansey);
        TestParticipant player2 = helper.createParticipant(shuckle);

        return helper.setupTripleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });
                // Once the berry is confirmed gone, both Poison and PoisonBadly are checked. A
                // cure that cleared only one of the two forms would therefore still fail.
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("Shuckle still has its Drash Berry.");
                } else if (player2.asWrapper().hasStatus(StatusType.Poison) || player2.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                    return TestResult.failure("Shuckle was still poisoned after consuming its Drash Berry.");
                }
                return TestResult.success();
            });
    }

    /**
     * Attract works only between opposite genders, so Chansey is set female and Shuckle male.
     * Without these explicit genders, infatuation could fail to land, and the test would then fail
     * on the held-item check.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testEggantBerryCuresInfatuation(BattleTestHelper helper) {
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).gender(Gender.FEMALE).moves(AttackRegistry.ATTRACT).build();
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).gender(Gender.MALE).heldItem(PixelmonItems.eggant_berry).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(chansey);
        TestParticipant player2 = helper.createParticipant(shuckle);

        return helper.setupTripleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });
                // The infatuation check uses the Infatuated status type, so the cure has to remove
                // that exact status from Shuckle's wrapper.
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("Shuckle still has its Eggant Berry.");
                } else if (player2.asWrapper().hasStatus(StatusType.Infatuated)) {
                    return TestResult.failure("Shuckle was still infatuted after consuming its Eggant Berry.");
                }
                return TestResult.success();
            });
    }

    /**
     * Rapidash's only move is Inferno. Machamp carries No Guard, which makes moves involving it
     * hit, so Inferno's accuracy does not decide whether a burn is applied. Splash leaves Machamp
     * doing nothing of its own.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLumBerryShouldCureNonVolatileStatusConditions(BattleTestHelper helper) {
        Pokemon rapidash = helper.createDefaultPokemon(PixelmonSpecies.RAPIDASH).moves(AttackRegistry.INFERNO).build();
        Pokemon machamp = helper.createDefaultPokemon(PixelmonSpecies.MACHAMP).ability(AbilityRegistry.NO_GUARD).heldItem(PixelmonItems.lum_berry).moves(AttackRegistry.SPLASH).build();

        TestParticipant player1 = helper.createParticipant(rapidash);
        TestParticipant player2 = helper.createParticipant(machamp);

        // This is a single battle without noCrits. The assertion looks only at status, not damage.
        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });
                // Any non-volatile condition left on Machamp counts as a failure, not only Burn.
                // This test does not check whether the berry is still held.
                if (player2.asWrapper().hasNonVolatileStatus()) {
                    return TestResult.failure("Machamp was not cured of its burn by its Lum Berry.");
                }
                return TestResult.success();
            });
    }

    /**
     * Dynamic Punch confuses the target it hits, and Golurk's No Guard keeps the punch from
     * missing. Shuckle only uses Splash, so confusion is the sole condition the Lum Berry can
     * react to.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLumBerryShouldCureConfusion(BattleTestHelper helper) {
        Pokemon golurk = helper.createDefaultPokemon(PixelmonSpecies.GOLURK).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.DYNAMIC_PUNCH).build();
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).heldItem(PixelmonItems.lum_berry).moves(AttackRegistry.SPLASH).build();

        TestParticipant player1 = helper.createParticipant(golurk);
        TestParticipant player2 = helper.createParticipant(shuckle);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });
                // Only confusion decides this test. Whether the berry was consumed is not
                // asserted.
                if (player2.asWrapper().hasStatus(StatusType.Confusion)) {
                    return TestResult.failure("Shuckle was not cured of its confusion by its Lum Berry.");
                }
                return TestResult.success();
            });
    }

    /**
     * Charizard holds the berry and uses Outrage, and Toxapex has Recover and Baneful Bunker.
     * Toxapex is directed by the second argument of attackAutoTarget: 1 on the first turn, 2 on
     * the second. The passing state after turn two is no Poison but Confusion still present, which
     * is what results when the berry is spent on the poison as it arrives and is gone by the time
     * Outrage's confusion follows.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLumBerryShouldCureStatusConditionsImmediately(BattleTestHelper helper) {
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).heldItem(PixelmonItems.lum_berry).moves(AttackRegistry.OUTRAGE).build();
        Pokemon toxapex = helper.createDefaultPokemon(PixelmonSpecies.TOXAPEX).moves(AttackRegistry.RECOVER, AttackRegistry.BANEFUL_BUNKER).build();

        // Only Charizard's participant holds the berry, and every later check reads player1's
        // wrapper.
        TestParticipant player1 = helper.createParticipant(charizard);

        TestParticipant player2 = helper.createParticipant(toxapex);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    // Toxapex is given itself as the target with selector 1 for the first turn.
                    player2.attackAutoTarget(toxapex, 1);
                });
                // Turn one must leave nothing for the berry to act on. If the berry were already
                // gone here, the turn-two checks could not show when it was used.
                if (!player1.asWrapper().hasHeldItem()) { // The berry should still be held after the first turn
                    return TestResult.failure("Charizard was confused after turn 1.");
                }
                // Move 0 is Outrage, Charizard's only move. The loop scans its effects for the
                // multi-turn one, because its turn count is set against Charizard's wrapper rather
                // than stored on the move alone.
                for (EffectBase effect : player1.asWrapper().getMoveset().get(0).getEffects()) {
                    if (effect instanceof MultiTurnSpecialAttackBase) {
                        MultiTurnSpecialAttackBase multiTurnEffect = (MultiTurnSpecialAttackBase) effect;
                        // Adjust Outrage's turn count so it ends on the next turn
                        multiTurnEffect.setTurnCount(player1.asWrapper(), 1);
                    }
                }
                // Charizard continues Outrage, which the adjusted count makes finish this turn,
                // and Toxapex is directed with 2 instead of 1.
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAutoTarget(toxapex, 2);
                });
                // Poison is checked first, then Confusion must still be present. If confusion is
                // missing, the berry cured it as well, meaning it was not spent before Outrage
                // ended.
                if (player1.asWrapper().hasStatus(StatusType.Poison)) {
                    return TestResult.failure("Charizard was not cured of its poison by its Lum Berry.");
                } else if (!player1.asWrapper().hasStatus(StatusType.Confusion)) {
                    return TestResult.failure("Charizard was cured of its confusion by its Lum Berry.");
                }
                return TestResult.success();
            });
    }

    /**
     * Linoone starts at half health with only Rest. Primeape holds the Lum Berry and its only move
     * is Fling. The test expects Linoone to be asleep from Rest, then hit by the thrown berry, eat
     * it and wake.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLumBerryShouldCureStatusConditionsViaFling(BattleTestHelper helper) {
        // healthPercent(0.5F) sets the starting value that the exact equality check later compares
        // against.
        Pokemon linoone = helper.createDefaultPokemon(PixelmonSpecies.LINOONE).healthPercent(0.5F).moves(AttackRegistry.REST).build();
        Pokemon primeape = helper.createDefaultPokemon(PixelmonSpecies.PRIMEAPE).heldItem(PixelmonItems.lum_berry).moves(AttackRegistry.FLING).build();

        TestParticipant player1 = helper.createParticipant(linoone);
        TestParticipant player2 = helper.createParticipant(primeape);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .start()
            .thenApply(controller -> {
                // Both actions are queued for the single turn played. The checks that follow need
                // Rest's sleep and Fling's berry to have both resolved by the end of it.
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });
                // Four conditions are checked in order: Primeape no longer holds an item, Linoone
                // is not asleep, its health differs from exactly 0.5, and Linoone records a
                // consumed item. The health comparison is exact float equality, so any change in
                // either direction passes it.
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("Primeape used Fling but is still holding an item.");
                } else if (player1.asWrapper().hasStatus(StatusType.Sleep)) {
                    return TestResult.failure("The Lum Berry should have hit Linoone and awakened it, but it is still asleep.");
                } else if (player1.asWrapper().getHealthPercent() == 0.5F) {
                    return TestResult.failure("The Linoone is still at exactly 50% health, despite healing with Rest and being hit with Fling.");
                } else if (player1.asWrapper().getConsumedItem() == null) {
                    return TestResult.failure("The Linoone has not consumed an item, despite that it should have eaten a Lum Berry via a Fling attack.");
                }
                return TestResult.success();
            });
    }

    /**
     * Pecha counterpart of the Drash test. It uses the same Toxic setup and checks both poison
     * status types once the berry is gone.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPechaBerryCuresPoison(BattleTestHelper helper) {
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).moves(AttackRegistry.TOXIC).build();
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).heldItem(PixelmonItems.pecha_berry).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(chansey);
        TestParticipant player2 = helper.createParticipant(shuckle);

        return helper.setupTripleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("Shuckle still has its Pecha Berry.");
                } else if (player2.asWrapper().hasStatus(StatusType.Poison) || player2.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                    return TestResult.failure("Shuckle was still poisoned after consuming its Pecha Berry.");
                }
                return TestResult.success();
            });
    }

    /**
     * Confuse Ray confuses without dealing damage. The Persim Berry has to clear Confusion within
     * the one turn played.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPersimBerryCuresConfusion(BattleTestHelper helper) {
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).moves(AttackRegistry.CONFUSE_RAY).build();
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).heldItem(PixelmonItems.persim_berry).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(chansey);
        TestParticipant player2 = helper.createParticipant(shuckle);

        return helper.setupTripleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });
                // As in the other single-turn tests, the berry must be gone before the confusion
                // check is reached.
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("Shuckle still has its Persim Berry.");
                } else if (player2.asWrapper().hasStatus(StatusType.Confusion)) {
                    return TestResult.failure("Shuckle was still confused after consuming its Persim Berry.");
                }
                return TestResult.success();
            });
    }

    /**
     * Same Ice Beam setup as the Aspear test, with the Pumkin Berry as the item expected to clear
     * Freeze.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPumkinBerryCuresFreezing(BattleTestHelper helper) {
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).moves(AttackRegistry.ICE_BEAM).build();
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).heldItem(PixelmonItems.pumkin_berry).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(chansey);
        TestParticipant player2 = helper.createParticipant(shuckle);

        return helper.setupTripleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("Shuckle still has its Pumkin Berry.");
                } else if (player2.asWrapper().hasStatus(StatusType.Freeze)) {
                    return TestResult.failure("Shuckle was still frozen after consuming its Pumkin Berry.");
                }
                return TestResult.success();
            });
    }

    /**
     * Flamethrower supplies the condition here, and after the held-item check the status looked
     * for is Burn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRawstBerryCuresFreezing(BattleTestHelper helper) {
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).moves(AttackRegistry.FLAMETHROWER).build();
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).heldItem(PixelmonItems.rawst_berry).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(chansey);
        TestParticipant player2 = helper.createParticipant(shuckle);

        return helper.setupTripleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });
                // The Rawst Berry must be consumed within the turn. After that, only Burn is
                // examined on Shuckle's wrapper.
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("Shuckle still has its Rawst Berry.");
                } else if (player2.asWrapper().hasStatus(StatusType.Burn)) {
                    return TestResult.failure("Shuckle was still burnt after consuming its Rawst Berry.");
                }
                return TestResult.success();
            });
    }

    /**
     * Touga counterpart of the Persim test. Confuse Ray inflicts the confusion, and the same two
     * checks apply.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTougaBerryCuresConfusion(BattleTestHelper helper) {
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).moves(AttackRegistry.CONFUSE_RAY).build();
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).heldItem(PixelmonItems.touga_berry).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(chansey);
        TestParticipant player2 = helper.createParticipant(shuckle);

        return helper.setupTripleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("Shuckle still has its Touga Berry.");
                } else if (player2.asWrapper().hasStatus(StatusType.Confusion)) {
                    return TestResult.failure("Shuckle was still confused after consuming its Touga Berry.");
                }
                return TestResult.success();
            });
    }

    /**
     * Yago counterpart of the Rawst test. It uses the same Flamethrower setup, and the berry must
     * be gone with no Burn left.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testYagoBerryCuresBurn(BattleTestHelper helper) {
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).moves(AttackRegistry.FLAMETHROWER).build();
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).heldItem(PixelmonItems.yago_berry).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(chansey);
        TestParticipant player2 = helper.createParticipant(shuckle);

        return helper.setupTripleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });
                // The item check again runs before the Burn check, so an untouched berry is
                // reported on its own.
                if (player2.asWrapper().hasHeldItem()) {
                    return TestResult.failure("Shuckle still has its Yago Berry.");
                } else if (player2.asWrapper().hasStatus(StatusType.Burn)) {
                    return TestResult.failure("Shuckle was still burnt after consuming its Yago Berry.");
                }
                return TestResult.success();
            });
    }
}
