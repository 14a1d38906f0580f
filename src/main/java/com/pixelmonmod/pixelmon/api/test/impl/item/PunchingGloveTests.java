/*
 * Runs battle scenarios that check how a held Punching Glove changes the holder's punching moves.
 * Contact-triggered item, ability and protect-move side effects are expected to be skipped, power
 * and damage are expected to rise by a factor of 1.1, and the effect is expected to stop once the
 * glove leaves its holder. Each test builds Pokémon through the helper's builder and wraps them in
 * participants. It then starts a single or double battle with forceChance and noCrits, and queues
 * move choices inside takeFullTurn. Once the turn resolves, it inspects the wrappers' health, stat
 * stages, status or held item. Inside thenApply, every test returns a failure on its first failed
 * check and success otherwise.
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
public class PunchingGloveTests
{

    /**
     * Tests that moves with the Punching flag do not activate effects that occur when the holder is made contact with.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventItemEffectsThatActivateFromContact(BattleTestHelper helper)
    {
        // The Miltank holds a Rocky Helmet and knows only Sleep Talk, which does nothing while it
        // is awake, so the helmet's reaction to the Bullet Punch is the only way the Wynaut can
        // lose health this turn.
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.punching_glove)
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
                    // Full health after the turn means the helmet did not trigger; any lost HP
                    // fails the test.
                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The attacking Wynaut should not have been damaged.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotPreventItemEffectsThatActivateFromContactIfUsingNonPunchingMove(BattleTestHelper helper)
    {
        // The setup matches the previous test except for Tackle, a contact move that is not a
        // punch, so the glove must leave the Rocky Helmet reaction in place.
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.punching_glove)
                .moves(AttackRegistry.TACKLE)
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
                    // This is the inverse of the previous test's check: here the Wynaut keeping
                    // full health is the failure.
                    if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The attacking Wynaut should have been damaged.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotPreventMoveEffectsWhenDefending(BattleTestHelper helper)
    {
        // The roles are reversed: the glove holder only uses Sleep Talk and is hit by the
        // Happiny's Lunge, so the glove's protection must apply to the holder's own punches and
        // not to moves it receives.
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.punching_glove)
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
                    // The Attack stage must be exactly -1 after one Lunge; a stage of 0 means the
                    // glove blocked the drop, and any other value also fails.
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("The Wynaut should not have avoided its Attack being lowered.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldStopPickpocket(BattleTestHelper helper)
    {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.punching_glove)
                .moves(AttackRegistry.BULLET_PUNCH)
                .build();
        // The Weavile has Pickpocket and no held item of its own, so contact from the Bullet Punch
        // would give it a chance to take the glove.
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
                    // The Wynaut must still hold an item after the punch; losing it means
                    // Pickpocket fired.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Wynaut's Punching Glove should not be stolen by Weavile's Pickpocket.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventEffectsFromProtectMovesThatHaveSideEffects(BattleTestHelper helper)
    {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.punching_glove)
                .moves(AttackRegistry.BULLET_PUNCH)
                .build();
        // The Aggron's move order fixes the slot numbers used below: the failure messages after
        // each turn pair slot 1 with Baneful Bunker, slot 2 with Obstruct and slot 3 with Spiky
        // Shield.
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
                        // The Wynaut always uses slot 1, its only move, while the Aggron's slot
                        // changes each turn to raise one protect move at a time.
                        player1.attackAutoTarget(wynaut, 1);
                        player2.attackAutoTarget(aggron, 1);
                    });
                    // Each check runs before the next turn, so a failure names the protect move
                    // responsible.
                    if (player1.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("The Wynaut's Punching Glove should have prevented poison from Baneful Bunker.");
                    }
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(wynaut, 1);
                        player2.attackAutoTarget(aggron, 2);
                    });
                    // Defense must stay at stage 0; Obstruct lowering it would leave a negative
                    // stage.
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                        return TestResult.failure("The Wynaut's Punching Glove should have prevented Wynaut's Defense from being lowered by Obstruct.");
                    }
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(wynaut, 1);
                        player2.attackAutoTarget(aggron, 3);
                    });
                    // Full health here also covers the earlier turns, so damage from any of the
                    // three turns, including from poison taken earlier, fails at this point.
                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Wynaut's Punching Glove should have prevented losing health to Spiky Shield.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldIncreasePowerOfPunchingMovesByTenPercent(BattleTestHelper helper)
    {
        // The two Wynaut differ only in the glove, and each punches its own Miltank, so the power
        // and damage of both attacks can be compared within one turn.
        Pokemon wynaut1 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.BULLET_PUNCH)
                .build();
        Pokemon wynaut2 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.punching_glove)
                .moves(AttackRegistry.BULLET_PUNCH)
                .build();
        Pokemon miltank1 = helper.createDefaultPokemon(PixelmonSpecies.MILTANK)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon miltank2 = helper.createDefaultPokemon(PixelmonSpecies.MILTANK)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(2, wynaut1, wynaut2);
        TestParticipant player2 = helper.createParticipant(2, miltank1, miltank2);
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Each attacker targets a different Miltank, so each Miltank's health
                        // deficit comes from exactly one Bullet Punch.
                        player1.attackTarget(wynaut1,1, miltank1);
                        player1.attackTarget(wynaut2,1, miltank2);
                        player2.attackAuto(miltank1);
                        player2.attackAuto(miltank2);
                    });
                    // Power is read from each attacker's last attack, so the gloved value is
                    // checked against the plain value instead of a hard-coded base power.
                    int overriddenPower = player1.asWrapper(wynaut2).lastAttack.movePower;
                    int basePower = player1.asWrapper(wynaut1).lastAttack.movePower;
                    // The cast truncates: for example, a base of 40 gives 40 * 1.1 = 44.0..., so
                    // 44 is expected, and exact equality means the battle code must round the same
                    // way.
                    int expectedOverriddenPower = (int) (basePower * 1.1);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The (overridden) power of the Punching Glove Bullet Punch was not 10% more than the Base Power of Bullet Punch. " +
                                "Overridden Power: " + overriddenPower +
                                "  Base Power: " + basePower +
                                " Base Power * 1.1: " + expectedOverriddenPower);
                    }
                    // Damage is the health each Miltank lost; for example, 37 without the glove
                    // gives (int) 40.7 = 40 expected with it.
                    int damageWithoutPunchingGlove = player2.asWrapper(miltank1).getHealthDeficit();
                    int damageWithPunchingGlove = player2.asWrapper(miltank2).getHealthDeficit();
                    int expectedDamage = (int) (damageWithoutPunchingGlove * 1.1);
                    if (damageWithPunchingGlove != expectedDamage) {
                        return TestResult.failure("Bullet Punch with a Punching Glove did not do 10% more damage than a Bullet Punch without a Punching Glove. " +
                                "No Punching Glove Damage: " + damageWithoutPunchingGlove +
                                "  Punching Glove Damage: " + damageWithPunchingGlove +
                                "  Expected Damage: " + expectedDamage);
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldStackWithIronFist(BattleTestHelper helper)
    {
        Pokemon wynaut1 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.BULLET_PUNCH)
                .build();
        // Only the second Wynaut carries both Iron Fist and the glove; the first is the unboosted
        // baseline.
        Pokemon wynaut2 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.IRON_FIST)
                .heldItem(PixelmonItems.punching_glove)
                .moves(AttackRegistry.BULLET_PUNCH)
                .build();
        Pokemon miltank1 = helper.createDefaultPokemon(PixelmonSpecies.MILTANK)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon miltank2 = helper.createDefaultPokemon(PixelmonSpecies.MILTANK)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(2, wynaut1, wynaut2);
        TestParticipant player2 = helper.createParticipant(2, miltank1, miltank2);
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(wynaut1,1, miltank1);
                        player1.attackTarget(wynaut2,1, miltank2);
                        player2.attackAuto(miltank1);
                        player2.attackAuto(miltank2);
                    });
                    int overriddenPower = player1.asWrapper(wynaut2).lastAttack.movePower;
                    int basePower = player1.asWrapper(wynaut1).lastAttack.movePower;
                    // The factors are multiplied left to right and truncated once: a base of 40
                    // gives 44.0 * 1.2 = 52.8, so 52 is expected.
                    int expectedOverriddenPower = (int) (basePower * 1.1 * 1.2);
                    if (overriddenPower != expectedOverriddenPower) {
                        return TestResult.failure("The (overridden) power of the boosted Bullet Punch was not 10% and 20% (1.1 * 1.2) more than the Base Power of Bullet Punch. " +
                                "Overridden Power: " + overriddenPower +
                                "  Base Power: " + basePower +
                                " Base Power * 1.1 * 1.2: " + expectedOverriddenPower);
                    }
                    int damage = player2.asWrapper(miltank1).getHealthDeficit();
                    int damageBoosted = player2.asWrapper(miltank2).getHealthDeficit();
                    // Damage uses the same truncation: 37 lost without boosts expects (int) (40.7
                    // * 1.2) = (int) 48.84 = 48.
                    int expectedDamage = (int) (damage * 1.1 * 1.2);
                    if (damageBoosted != expectedDamage) {
                        return TestResult.failure("Bullet Punch with Iron Fist and a Punching Glove did not do 1.1 * 1.2 more damage than a Bullet Punch without any boosts. " +
                                "Normal Damage: " + damage +
                                "  Boosted Damage: " + damageBoosted +
                                "  Expected Damage: " + expectedDamage);
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotMakeMovesStayNoContactIfPunchingGloveIsStolen(BattleTestHelper helper) {
        Pokemon riolu = helper.createDefaultPokemon(PixelmonSpecies.RIOLU)
                .heldItem(PixelmonItems.punching_glove)
                .moves(AttackRegistry.BULLET_PUNCH)
                .build();
        // The Electrike holds nothing, so Switcheroo in slot 1 moves the glove to it and leaves
        // the Riolu empty-handed, after which Static can act on the next contact.
        Pokemon electrike = helper.createDefaultPokemon(PixelmonSpecies.ELECTRIKE)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.SWITCHEROO, AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(riolu);
        TestParticipant player2 = helper.createParticipant(electrike);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(electrike, 1);
                    });
                    // Any held item on the Riolu after turn one means the swap did not happen,
                    // which would make the paralysis check meaningless.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Riolu's Punching Glove should have transferred to Electrike.");
                    }
                    // The Electrike uses Sleep Talk in slot 2, so the Riolu's now unguarded Bullet
                    // Punch making contact is the only event this turn.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(electrike, 2);
                    });
                    // Paralysis is required after a single contact, so this check relies on
                    // forceChance making Static's chance-based effect activate.
                    if (!player1.asWrapper().hasStatus(StatusType.Paralysis)) {
                        return TestResult.failure("The Riolu should be paralyzed.");
                    }
                    return TestResult.success();
                });
    }
}
