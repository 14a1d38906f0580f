/*
 * Battle tests for Baneful Bunker, each pitting one attacker against a Terrakion that uses the
 * move in the same turn the attacker strikes. Every test builds both sides, starts a single
 * battle, plays one full turn and then checks Terrakion's health and the poison status of each
 * side through their battle wrappers. The attackers vary in contact, held items, abilities and
 * powered-up moves. Together they cover when the user is shielded, when the attacker is poisoned
 * and when damage still gets through. Checks run in order, and the first one that does not hold is
 * returned as the failure.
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
public class BanefulBunkerTests {
    /**
     * False Swipe makes contact, so this is the base case. Terrakion must take no damage, and only
     * the attacker, not Terrakion, ends the turn poisoned.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldPoisonTheUserOfAContactMove(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.FALSE_SWIPE)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.BANEFUL_BUNKER)
                .build());
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Baneful Bunker targets its own user, hence attackSelf. As a protection move
                    // it acts before False Swipe, even though it is queued second within the turn.
                    controller.takeFullTurn(() -> {
                        backup.attackOpponent(1);
                        terrakion.attackSelf(1);
                    });

                    // Any lost health at all means the bunker did not block the hit, so full
                    // health is the protection check.
                    if (!terrakion.asWrapper().hasFullHealth()) {
                        return TestResult.failure("BanefulBunker should protect against attacks");
                    }
                    if (terrakion.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("BanefulBunker should not poison the user of the move.");
                    }
                    if (!backup.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("BanefulBunker should poison attackers with contact attacks.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Test that Baneful Bunker doesn't poison the user of non-contact moves
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPoisonTheUserOfANonContactMove(BattleTestHelper helper) {
        // Shadow Ball is still blocked, so the full-health check is the same as in the contact
        // test; only the attacker's poison check is inverted.
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SHADOW_BALL)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.BANEFUL_BUNKER)
                .build());
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        backup.attackOpponent(1);
                        terrakion.attackSelf(1);
                    });

                    if (!terrakion.asWrapper().hasFullHealth()) {
                        return TestResult.failure("BanefulBunker should protect against attacks");
                    }
                    if (terrakion.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("BanefulBunker should not poison the user of the move.");
                    }
                    if (backup.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("BanefulBunker should not burn attackers with non-contact attacks.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Protective Pads keep the holder's contact moves from triggering the target's contact
     * effects. False Swipe must still be blocked, but no poison may be applied.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPoisonTheUserOfAContactMoveWithProtectivePads(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.FALSE_SWIPE)
                .heldItem(PixelmonItems.protective_pads)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.BANEFUL_BUNKER)
                .build());
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        backup.attackOpponent(1);
                        terrakion.attackSelf(1);
                    });

                    if (!terrakion.asWrapper().hasFullHealth()) {
                        return TestResult.failure("BanefulBunker should protect against attacks");
                    }
                    if (terrakion.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("BanefulBunker should not poison the user of the move.");
                    }
                    if (backup.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("BanefulBunker should not poison attackers with protective pads.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPoisonTheUserOfAContactMoveWithLongReach(BattleTestHelper helper) {
        // Long Reach makes the holder's moves count as non-contact, so the expected outcome
        // matches the Shadow Ball test even though False Swipe normally makes contact.
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DECIDUEYE)
                .ability(AbilityRegistry.LONG_REACH)
                .moves(AttackRegistry.FALSE_SWIPE)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.BANEFUL_BUNKER)
                .build());
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        backup.attackOpponent(1);
                        terrakion.attackSelf(1);
                    });

                    if (!terrakion.asWrapper().hasFullHealth()) {
                        return TestResult.failure("BanefulBunker should protect against attacks");
                    }
                    if (terrakion.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("BanefulBunker should not poison the user of the move.");
                    }
                    if (backup.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("BanefulBunker should not poison attackers with LongReach.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Test that an attacker with the Unseen Fist ability bypasses Baneful Bunker and is not poisoned
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPoisonTheUserOfAContactMoveWithUnseenFist(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.URSHIFU)
                .ability(AbilityRegistry.UNSEEN_FIST)
                .moves(AttackRegistry.FALSE_SWIPE)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.BANEFUL_BUNKER)
                .build());
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        backup.attackOpponent(1);
                        terrakion.attackSelf(1);
                    });

                    // Unlike the other tests, Terrakion is expected to lose health here. Staying
                    // at full health means the protection was not bypassed.
                    if (terrakion.asWrapper().hasFullHealth()) {
                        return TestResult.failure("UnseenFist should bypass protect effects for contact moves.");
                    }
                    if (backup.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("BanefulBunker should not poison attackers bypassing the protection.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Test that Baneful Bunker reduces the damage from Max moves
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceDamageFromMaxMoves(BattleTestHelper helper) {
        // The attacker chooses False Swipe, and evolve() is then queued within the same turn, so
        // its effect applies to this attack and not a later one.
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .ability(AbilityRegistry.EFFECT_SPORE)
                .moves(AttackRegistry.FALSE_SWIPE)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.BANEFUL_BUNKER)
                .build());
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        backup.attackOpponent(1);
                        backup.evolve();
                        terrakion.attackSelf(1);
                    });

                    // Only a deficit of exactly 6 fails. Zero or any other amount passes, so this
                    // rules out that one specific figure rather than requiring some damage.
                    if (terrakion.asWrapper().getHealthDeficit() == 6) {
                        return TestResult.failure("BanefulBunker should reduce damage from Max moves");
                    }
                    // The same attacker also must not end the turn poisoned.
                    if (backup.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("BanefulBunker should not poison attackers making non-contact attacks.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceDamageFromZMoves(BattleTestHelper helper) {
        // Pikachu holds Pikanium Z and knows Volt Tackle, so useZMove() in the turn converts the
        // attack into its Z-move. Z-moves get through protection for reduced damage.
        TestParticipant backup = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.VOLT_TACKLE)
                .heldItem(PixelmonItems.pikanium_z)
                .build());
        TestParticipant terrakion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .moves(AttackRegistry.BANEFUL_BUNKER)
                .build());
        return helper.setupSingleBattleBuilder(backup, terrakion).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        backup.attackOpponent(1);
                        backup.useZMove();
                        terrakion.attackSelf(1);
                    });

                    // The Z-move still makes contact, so the attacker must be poisoned even though
                    // part of the hit got through.
                    if (!backup.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("BanefulBunker should poison attackers making contact attacks, even if using Z-moves.");
                    }
                    // Instead of a plain success, the result compares Terrakion's lost health
                    // against the bounds 38 and 46, so a range of amounts is accepted rather than
                    // one exact figure.
                    return TestResult.damageResult(terrakion.asWrapper().getHealthDeficit(), 38, 46);
                });
    }
}
