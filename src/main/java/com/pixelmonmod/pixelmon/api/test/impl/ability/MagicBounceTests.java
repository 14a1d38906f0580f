/*
 * Battle tests for Magic Bounce. Each case builds two teams through the helper, starts a single
 * battle with forceChance() and noCrits() on the builder, queues one choice per side, resolves the
 * turn with takeFullTurn and maps the result to a TestResult. The checks sit inside thenApply on
 * the future from start(), so they run only once the battle has begun. Four of the five cases read
 * the Attack stage of each active Pokémon after a Growl: -1 means Growl landed on that side and 0
 * means it did not. The remaining case checks the last move recorded for a Choice Scarf holder.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

/**
 * Tests for {@link AbilityRegistry#MAGIC_BOUNCE}
 */
@BattleTestClass
public class MagicBounceTests {

    /**
     * Bulbasaur's Growl is aimed at a Magic Bounce Espeon and should come back to Bulbasaur. The
     * test passes only with Attack stage -1 on Bulbasaur and 0 on Espeon.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBouncesGrowl(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR)
                        .ability(AbilityRegistry.OVERGROW)
                        .moves(AttackRegistry.GROWL)
                        .build()
        );
        // Espeon's only move is Future Sight, which changes no Attack stage, so any change to
        // Espeon's stage this turn can only come from Growl.
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ESPEON)
                        .ability(AbilityRegistry.MAGIC_BOUNCE)
                        .moves(AttackRegistry.FUTURE_SIGHT)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Both choices are queued before takeFullTurn() resolves the turn. Move index
                    // 1 picks the first move passed to moves(...), which is the only move each
                    // side has here.
                    teamA.attackOpponent(1);
                    teamB.attackOpponent(1);
                    controller.takeFullTurn();
                    // The checks read each team's active wrapper after the turn, and the first
                    // mismatch decides which failure message is returned. A Bulbasaur stage of 0
                    // means Growl never reached it, and -2 would mean it was hit twice.
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Magic Bounce did not bounce Growl");
                    } else if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Magic Bounce did not bounce Growl - checking magic bounce user");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Both sides have Magic Bounce. Espeon's Growl should reflect off Xatu exactly once and not be
     * reflected back again by Espeon's own ability, so the expected result is Espeon at -1 and
     * Xatu at 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBouncesOnceWhenTargetAndSourceShareAbility(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.XATU)
                        .ability(AbilityRegistry.MAGIC_BOUNCE)
                        .moves(AttackRegistry.ROOST)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ESPEON)
                        .ability(AbilityRegistry.MAGIC_BOUNCE)
                        .moves(AttackRegistry.GROWL)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Xatu targets itself with Roost, which leaves its Attack stage alone, so
                    // Xatu's stage after the turn shows only what Growl did to it.
                    teamA.attackSelf(1);
                    teamB.attackOpponent(1);
                    controller.takeFullTurn();
                    // Xatu at 0 with Espeon at -1 means exactly one reflection. A second
                    // reflection would flip this to Xatu -1 and Espeon 0, which fails the first
                    // check.
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Magic Bounce did not bounce Roost");
                    } else if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Magic Bounce did not bounce Growl");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Checks that a reflected move does not count as Xatu choosing it. Xatu holds a Choice Scarf,
     * and a recorded Growl afterwards is read as proof that the bounce set a choice lock.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotCauseChoiceLock(BattleTestHelper helper) {
        Pokemon xatu = helper.createDefaultPokemon(PixelmonSpecies.XATU)
                .heldItem(PixelmonItems.choice_scarf)
                .ability(AbilityRegistry.MAGIC_BOUNCE)
                .moves(AttackRegistry.ROOST, AttackRegistry.GROWL)
                .build();
        Pokemon spoink = helper.createDefaultPokemon(PixelmonSpecies.SPOINK)
                .ability(AbilityRegistry.THICK_FAT)
                .moves(AttackRegistry.BOUNCE)
                .build();
        // Spoink is listed first and is the one switched out on turn 1, so Xatu enters only after
        // the battle has started.
        TestParticipant teamA = helper.createParticipant(
                spoink,
                xatu
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ESPEON)
                        .ability(AbilityRegistry.MAGIC_BOUNCE)
                        .moves(AttackRegistry.GROWL, AttackRegistry.RECOVER)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn 1: Xatu replaces Spoink while Espeon's Growl (slot 1) targets team A,
                    // so the incoming Xatu has a move to reflect.
                    controller.takeFullTurn(() -> {
                        teamA.switchPokemon(spoink, xatu);
                        teamB.attackOpponent(1);
                    });
                    // Turn 2: Xatu picks Roost (slot 1) and Espeon heals itself with Recover (slot
                    // 2), so Espeon sends nothing Xatu could reflect on this turn.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackSelf(2);
                    });

                    // The active wrapper here is Xatu after the switch. If Roost was accepted, its
                    // last attack is Roost. If the reflected Growl had locked it, the last attack
                    // would be Growl.
                    PixelmonWrapper source = teamA.asWrapper();
                    if (source.lastAttack.isAttack(AttackRegistry.GROWL)) {
                        return TestResult.failure("Magic Bounce caused a choice lock");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Mold Breaker on the attacker should let Growl ignore Magic Bounce. The expected stages are
     * therefore the reverse of the first test: Bulbasaur at 0 and Espeon at -1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMoldBreakerSuppression(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR)
                        .ability(AbilityRegistry.MOLD_BREAKER)
                        .moves(AttackRegistry.GROWL)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ESPEON)
                        .ability(AbilityRegistry.MAGIC_BOUNCE)
                        .moves(AttackRegistry.FUTURE_SIGHT)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    teamA.attackOpponent(1);
                    // Espeon's Future Sight is aimed at itself and touches no Attack stage, so
                    // only Growl can move the numbers checked below.
                    teamB.attackSelf(1);
                    controller.takeFullTurn();
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Magic Bounce was not suppressed by Mold Breaker");
                    } else if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Magic Bounce was not suppressed by Mold Breaker");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Xatu uses Fly in the same turn as Bulbasaur's Growl. The test expects both Attack stages to
     * stay 0, meaning Growl neither lands on the semi-invulnerable Xatu nor is reflected by it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotBounceMovesWhenSemiInvulnerable(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR)
                        .ability(AbilityRegistry.OVERGROW)
                        .moves(AttackRegistry.GROWL)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.XATU)
                        .ability(AbilityRegistry.MAGIC_BOUNCE)
                        .moves(AttackRegistry.FLY)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    teamA.attackOpponent(1);
                    teamB.attackOpponent(1);
                    controller.takeFullTurn();
                    // Xatu is checked first for a drop that Growl landing would cause, then
                    // Bulbasaur for a drop a reflection would cause. Both checks use the same
                    // failure message, so a failure does not say which side was hit.
                    if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Magic Bounce bounced when it shouldn't due to semi-invulnerability");
                    } else if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Magic Bounce bounced when it shouldn't due to semi-invulnerability");
                    } else {
                        return TestResult.success();
                    }
                });
    }
}
