/*
 * Battle tests for Protective Pads, each pitting a Wynaut holding them against one opponent in a
 * single battle started with forceChance and noCrits. Most tests have the Wynaut hit a
 * contact-triggered ability, item or protect move with a contact move. After the turn they check
 * that the triggered effect missed it, reading its ability, health, Speed or Defense stage, or
 * status. Other tests mark the limits: Pickpocket still takes the pads, a move's own effect still
 * applies when the Wynaut is the target, and Gulp Missile still hits. Each test returns the first
 * failure it finds, else success.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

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
public class ProtectivePadsTests {

    /**
     * Mummy on the Cofagrigus is the ability-changing effect. Sturdy is given to the Wynaut so
     * that a replaced ability shows up as isAbility(STURDY) turning false.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventAbilityChangingAbilitiesActivatedByContact(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.STURDY)
                .heldItem(PixelmonItems.protective_pads)
                .moves(AttackRegistry.BULLET_PUNCH)
                .build();
        Pokemon cofagrigus = helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(wynaut);
        TestParticipant player2 = helper.createParticipant(cofagrigus);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Each side has only one move, so the Wynaut uses Bullet Punch and the
                    // Cofagrigus uses Sleep Talk, which gives the Cofagrigus no attack of its own
                    // against the Wynaut.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    if (!player1.asWrapper().getBattleAbility().isAbility(AbilityRegistry.STURDY)) {
                        return TestResult.failure("The Wynaut was not protected from Mummy by its Protective Pads.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Iron Barbs hurts a Pokémon that makes contact. With the Ferrothorn only using Sleep Talk,
     * any HP the Wynaut loses is laid to it, so full health is the pass condition.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventDamageFromAbilitiesThatActivateViaContact(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.protective_pads)
                .moves(AttackRegistry.BULLET_PUNCH)
                .build();
        Pokemon ferrothorn = helper.createDefaultPokemon(PixelmonSpecies.FERROTHORN)
                .ability(AbilityRegistry.IRON_BARBS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(wynaut);
        TestParticipant player2 = helper.createParticipant(ferrothorn);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The attacking Wynaut should not have been damaged.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Gooey drops a contact attacker's Speed by one stage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventStatsLoweringFromAbilitiesThatActivateViaContact(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.protective_pads)
                .moves(AttackRegistry.BULLET_PUNCH)
                .build();
        Pokemon goodra = helper.createDefaultPokemon(PixelmonSpecies.GOODRA)
                .ability(AbilityRegistry.GOOEY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(wynaut);
        TestParticipant player2 = helper.createParticipant(goodra);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    // Stage 0 is the starting value; the one-stage drop from Gooey would leave -1.
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                        return TestResult.failure("The Wynaut should have avoided its Speed being lowered.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The pads block contact effects, but this test expects Pickpocket to still steal them, so
     * after Bullet Punch the Wynaut must hold nothing.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotStopPickpocket(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.protective_pads)
                .moves(AttackRegistry.BULLET_PUNCH)
                .build();
        Pokemon weavile = helper.createDefaultPokemon(PixelmonSpecies.WEAVILE)
                .ability(AbilityRegistry.PICKPOCKET)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(wynaut);
        TestParticipant player2 = helper.createParticipant(weavile);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    // Here a held item is the failure, the reverse of the other item checks in
                    // this class.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Wynaut's Protective Pads should have been stolen by "
                                + "Weavile's Pickpocket.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Counterpart to the Pickpocket test: Earthquake is the non-contact case, so Pickpocket has
     * nothing to react to and the Wynaut must still hold its pads.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBePickpocketedIfMoveDoesNotMakeContact(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.protective_pads)
                .moves(AttackRegistry.EARTHQUAKE)
                .build();
        Pokemon weavile = helper.createDefaultPokemon(PixelmonSpecies.WEAVILE)
                .ability(AbilityRegistry.PICKPOCKET)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(wynaut);
        TestParticipant player2 = helper.createParticipant(weavile);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Wynaut's Protective Pads should not have been stolen by "
                                + "Weavile's Pickpocket.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Rocky Helmet is the item form of contact damage. As with Iron Barbs, the Miltank only uses
     * Sleep Talk, so the Wynaut's full health after its Bullet Punch is the pass condition.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventItemEffectsThatActivateFromContactWhenAttacking(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.protective_pads)
                .moves(AttackRegistry.BULLET_PUNCH)
                .build();
        Pokemon miltank = helper.createDefaultPokemon(PixelmonSpecies.MILTANK)
                .heldItem(PixelmonItems.rocky_helmet)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(wynaut);
        TestParticipant player2 = helper.createParticipant(miltank);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The attacking Wynaut should not have been damaged.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Roles are reversed: the Wynaut only uses Sleep Talk and is hit by the Happiny's Lunge. The
     * pads are expected to guard the holder only when it attacks, so the one-stage Attack drop
     * from Lunge must still apply. The check wants exactly -1: 0 means the pads blocked it, and -2
     * or lower means an extra drop.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotPreventMoveEffectsWhenDefending(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.protective_pads)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon happiny = helper.createDefaultPokemon(PixelmonSpecies.HAPPINY)
                .moves(AttackRegistry.LUNGE)
                .build();
        TestParticipant player1 = helper.createParticipant(wynaut);
        TestParticipant player2 = helper.createParticipant(happiny);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("The Wynaut should not have avoided its Attack being lowered.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Perish Body would put the Perish status on both the contact attacker and the Cursola, so
     * both sides are checked, and either one having it fails the test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventPerishBodyActivating(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.protective_pads)
                .moves(AttackRegistry.BULLET_PUNCH)
                .build();
        Pokemon cursola = helper.createDefaultPokemon(PixelmonSpecies.CURSOLA)
                .ability(AbilityRegistry.PERISH_BODY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(wynaut);
        TestParticipant player2 = helper.createParticipant(cursola);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    if (player1.asWrapper().hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Wynaut should not have the Perish status.");
                    }
                    if (player2.asWrapper().hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Cursola should not have the Perish status.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Plays one turn per protect move. The Aggron's slots 1, 2 and 3 are Baneful Bunker, Obstruct
     * and Spiky Shield, in the order passed to moves(...). The Wynaut uses Tackle into each, and
     * the check after each turn looks for that shield's contact penalty: poison, a lowered Defense
     * stage, or lost health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventEffectsFromProtectMovesThatHaveSideEffects(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.protective_pads)
                .moves(AttackRegistry.TACKLE)
                .build();
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .moves(AttackRegistry.BANEFUL_BUNKER, AttackRegistry.OBSTRUCT, AttackRegistry.SPIKY_SHIELD)
                .build();
        TestParticipant player1 = helper.createParticipant(wynaut);
        TestParticipant player2 = helper.createParticipant(aggron);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The Wynaut is given slot 1, Tackle, its only move, on each of the three
                        // turns; only the Aggron's slot changes.
                        player1.attackAutoTarget(wynaut, 1);
                        player2.attackAutoTarget(aggron, 1);
                    });
                    // Each check runs straight after its own turn, so a later shield's effect
                    // cannot hide this one's.
                    if (player1.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("The Wynaut's Protective Pads should have prevented poison from "
                                + "Baneful Bunker.");
                    }
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(wynaut, 1);
                        player2.attackAutoTarget(aggron, 2);
                    });
                    // Any Defense stage other than 0 counts as Obstruct getting through, whatever
                    // the size of the drop.
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                        return TestResult.failure("The Wynaut's Protective Pads should have prevented Wynaut's "
                                + "Defense from being lowered by Obstruct.");
                    }
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(wynaut, 1);
                        player2.attackAutoTarget(aggron, 3);
                    });
                    // The Aggron only has protect moves, so health lost in this turn can only come
                    // from Spiky Shield.
                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Wynaut's Protective Pads should have prevented losing health"
                                + " to Spiky Shield.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The Cramorant is built in its gorging form and holds a Rocky Helmet, so a contact hit faces
     * both Gulp Missile and the helmet. The pads are expected to stop the helmet but not Gulp
     * Missile, whose counterattack costs a quarter of max HP and paralyzes the attacker.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotProtectAgainstGulpMissileWhenUsingAContactMove(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.protective_pads)
                .moves(AttackRegistry.BULLET_PUNCH)
                .build();
        Pokemon cramorant = helper.createDefaultPokemon(PixelmonSpecies.CRAMORANT)
                .ability(AbilityRegistry.GULP_MISSILE)
                .form("gorging")
                .heldItem(PixelmonItems.rocky_helmet)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(wynaut);
        TestParticipant player2 = helper.createParticipant(cramorant);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    // Integer maths: with 100 max HP the target is 100 - 25 = 75, and with 45 it
                    // is 45 - 11 = 34. The match must be exact, so helmet damage on top of the
                    // Gulp Missile quarter drops the Wynaut below the target and fails the test.
                    int expectedWynautHealth = player1.asWrapper().getMaxHealth()
                            - (player1.asWrapper().getMaxHealth() / 4);
                    if (player1.asWrapper().getHealth() != expectedWynautHealth) {
                        return TestResult.failure("The Wynaut does not have 3/4 of its Max HP left.");
                    }
                    // Paralysis is the second half of the gorging Gulp Missile effect, so losing a
                    // quarter of HP without paralysis still fails.
                    if (!player1.asWrapper().hasStatus(StatusType.Paralysis)) {
                        return TestResult.failure("The Wynaut should be paralyzed from being hit with a Pikachu.");
                    }
                    return TestResult.success();
                });
    }

}
