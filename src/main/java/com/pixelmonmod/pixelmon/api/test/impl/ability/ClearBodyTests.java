/*
 * Exercises Clear Body across several scripted battles that share one pattern. Each builds
 * participants from default Pokémon with fixed moves and starts a single or double battle with
 * forceChance(). It then queues one move per side by slot number, runs a turn and compares stat
 * stages read from the participant's battle stats. The first test expects every opposing stat drop
 * to be blocked. The rest expect the ability to leave alone self-inflicted drops, boosts and
 * Topsy-Turvy inversions, drops from a Mold Breaker user including on a forced switch-in, and the
 * stat-floor message at -6. Each test returns at its first failing check, so later stages go
 * unchecked once one fails.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ClearBodyTests {

    @BattleTest
    public static CompletableFuture<TestResult> testClearBodyNegatesStatDropsFromOpposingEffects(BattleTestHelper helper) {
        // The leading 2 is passed to both sides of the double battle started below; Tentacruel is
        // the only Pokémon on its side.
        TestParticipant tentacruel = helper.createParticipant(2,
                helper.createDefaultPokemon(PixelmonSpecies.TENTACRUEL)
                        .ability(AbilityRegistry.CLEAR_BODY)
                        .moves(AttackRegistry.SPLASH)
                        .build());

        // Move slots line up with Murkrow's so each turn pairs drops on two different stats: slot
        // 1 is Sand Attack with Confide, slot 2 Leer with Fake Tears, slot 3 Scary Face with
        // Defog. Intimidate supplies the attack drop checked after turn one.
        Pokemon arbok = helper.createDefaultPokemon(PixelmonSpecies.ARBOK)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SAND_ATTACK, AttackRegistry.LEER, AttackRegistry.SCARY_FACE)
                .build();
        Pokemon murkrow = helper.createDefaultPokemon(PixelmonSpecies.MURKROW)
                .moves(AttackRegistry.CONFIDE, AttackRegistry.FAKE_TEARS, AttackRegistry.DEFOG)
                .build();

        TestParticipant droppers = helper.createParticipant(2, arbok, murkrow);
        // Tentacruel faces Arbok and Murkrow together, so two sources of drops act on it in the
        // same turn.
        return helper.setupDoubleBattleBuilder(tentacruel, droppers).forceChance().start()
                .thenApply(controller -> {
                    // Splash changes nothing, so Tentacruel's stages can move only through the
                    // droppers' effects.
                    tentacruel.attackSelf(1);
                    droppers.attackOpponent(arbok, 1);
                    droppers.attackOpponent(murkrow, 1);
                    controller.takeFullTurn();

                    // Stages start at 0, so any nonzero value here means a drop got through.
                    if (tentacruel.asWrapper().getBattleStats().getStage(BattleStatsType.ACCURACY) != 0) {
                        return TestResult.failure("Clear Body should negate accuracy drops from opposing effects");
                    }
                    if (tentacruel.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Clear Body should negate attack drops from opposing effects");
                    }
                    if (tentacruel.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure("Clear Body should negate special attack drops from opposing effects");
                    }

                    // Stages persist across turns in the same battle, so these later checks rely
                    // on the earlier ones having left every stage at 0.
                    tentacruel.attackSelf(1);
                    droppers.attackOpponent(arbok, 2);
                    droppers.attackOpponent(murkrow, 2);
                    controller.takeFullTurn();

                    if (tentacruel.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                        return TestResult.failure("Clear Body should negate defense drops from opposing effects");
                    }
                    if (tentacruel.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != 0) {
                        return TestResult.failure("Clear Body should negate special defense drops from opposing effects");
                    }

                    tentacruel.attackSelf(1);
                    droppers.attackOpponent(arbok, 3);
                    droppers.attackOpponent(murkrow, 3);
                    controller.takeFullTurn();

                    if (tentacruel.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                        return TestResult.failure("Clear Body should negate speed drops from opposing effects");
                    }
                    if (tentacruel.asWrapper().getBattleStats().getStage(BattleStatsType.EVASION) != 0) {
                        return TestResult.failure("Clear Body should negate evasion drops from opposing effects");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> checkClearBodyDoesNotStopSelfStatNegation(BattleTestHelper helper) {
        TestParticipant tentacruel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TENTACRUEL)
                        .ability(AbilityRegistry.CLEAR_BODY)
                        .moves(AttackRegistry.SUPERPOWER)
                        .build());
        TestParticipant arbok = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ARBOK)
                        .ability(AbilityRegistry.UNNERVE)
                        .moves(AttackRegistry.COIL)
                        .build());

        return helper.setupSingleBattleBuilder(tentacruel, arbok).forceChance().start()
                .thenApply(controller -> {
                    // Superpower lowers the user's own attack and defense, and Clear Body should
                    // ignore self-inflicted drops, so each is expected at exactly -1.
                    tentacruel.attackOpponent(1);
                    // Arbok only uses Coil on itself, so nothing it does touches Tentacruel's
                    // stages.
                    arbok.attackSelf(1);
                    controller.takeFullTurn();

                    if (tentacruel.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Clear Body should not negate stat drops from the user's moves");
                    }
                    if (tentacruel.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != -1) {
                        return TestResult.failure("Clear Body should not negate stat drops from the user's moves");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> checkClearBodyDoesNotStopStatBoosts(BattleTestHelper helper) {
        TestParticipant tentacruel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TENTACRUEL)
                        .ability(AbilityRegistry.CLEAR_BODY)
                        .moves(AttackRegistry.SHADOW_SNEAK)
                        .build());
        TestParticipant arbok = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ARBOK)
                        .ability(AbilityRegistry.UNNERVE)
                        .moves(AttackRegistry.SWAGGER)
                        .build());

        return helper.setupSingleBattleBuilder(tentacruel, arbok).forceChance().start()
                .thenApply(controller -> {
                    // Shadow Sneak only fills Tentacruel's turn; the stage change under test comes
                    // from Arbok's Swagger.
                    tentacruel.attackOpponent(1);
                    arbok.attackOpponent(1);
                    controller.takeFullTurn();

                    // Swagger raises the target's attack by two stages, so from 0 the expected
                    // stage is +2.
                    if (tentacruel.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
                        return TestResult.failure("Clear Body should not stop stat boosts");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> checkClearBodyDoesNotStopAbsoluteStatChanges(BattleTestHelper helper) {
        TestParticipant tentacruel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TENTACRUEL)
                        .ability(AbilityRegistry.CLEAR_BODY)
                        .moves(AttackRegistry.COIL)
                        .build());
        TestParticipant arbok = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ARBOK)
                        .ability(AbilityRegistry.UNNERVE)
                        .moves(AttackRegistry.TOPSY_TURVY)
                        .build());

        return helper.setupSingleBattleBuilder(tentacruel, arbok).forceChance().start()
                .thenApply(controller -> {
                    // Worked case: Coil takes attack, defense and accuracy from 0 to +1, then
                    // Topsy-Turvy flips each to -1. The checks below assume Coil resolves before
                    // Topsy-Turvy within the turn.
                    tentacruel.attackSelf(1);
                    arbok.attackOpponent(1);
                    controller.takeFullTurn();

                    if (tentacruel.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Clear Body should not negate absolute stat changes");
                    }
                    if (tentacruel.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != -1) {
                        return TestResult.failure("Clear Body should not negate absolute stat changes");
                    }
                    if (tentacruel.asWrapper().getBattleStats().getStage(BattleStatsType.ACCURACY) != -1) {
                        return TestResult.failure("Clear Body should not negate absolute stat changes");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> checkClearBodySuppressedByMoldBreaker(BattleTestHelper helper) {
        TestParticipant tentacruel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TENTACRUEL)
                        .ability(AbilityRegistry.CLEAR_BODY)
                        .moves(AttackRegistry.RECOVER)
                        .build());
        TestParticipant haxorus = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.HAXORUS)
                        .ability(AbilityRegistry.MOLD_BREAKER)
                        .moves(AttackRegistry.GROWL)
                        .build());

        return helper.setupSingleBattleBuilder(tentacruel, haxorus).forceChance().start()
                .thenApply(controller -> {
                    // Recover leaves stages alone, so only Growl's one-stage drop can put attack
                    // at -1, which needs Mold Breaker to bypass Clear Body.
                    tentacruel.attackSelf(1);
                    haxorus.attackOpponent(1);
                    controller.takeFullTurn();

                    if (tentacruel.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Clear Body should be suppressed by Mold Breaker");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> checkClearBodySuppressedByMoldBreakerFromForcedSwap(BattleTestHelper helper) {
        Pokemon swapTo = helper.createDefaultPokemon(PixelmonSpecies.METANG)
                .ability(AbilityRegistry.CLEAR_BODY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon metagross = helper.createDefaultPokemon(PixelmonSpecies.METAGROSS)
                .ability(AbilityRegistry.CLEAR_BODY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Metagross leads and Metang is the only other party member, so a forced switch can only
        // bring in Metang.
        TestParticipant metagrosses = helper.createParticipant(metagross, swapTo);
        TestParticipant haxorus = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.HAXORUS)
                        .ability(AbilityRegistry.MOLD_BREAKER)
                        .moves(AttackRegistry.ROAR, AttackRegistry.STICKY_WEB)
                        .build());

        return helper.setupSingleBattleBuilder(metagrosses, haxorus).forceChance().start()
                .thenApply(controller -> {
                    // Turn one lays Sticky Web from Haxorus's slot 2 while the Metagross side uses
                    // Sleep Talk.
                    metagrosses.attackSelf(1);
                    haxorus.attackOpponent(2);
                    controller.takeFullTurn();

                    // Turn two queues both Sleep Talk and a switch to Metang, while Haxorus uses
                    // Roar; whichever Pokémon comes in lands on the web.
                    metagrosses.attackSelf(1);
                    metagrosses.switchPokemon(metagross, swapTo);
                    haxorus.attackOpponent(1);
                    controller.takeFullTurn();

                    // Stats are read from the wrapper after the switch, and the expected -1 speed
                    // is the web's drop getting past Clear Body.
                    if (metagrosses.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -1) {
                        return TestResult.failure("Clear Body should be suppressed by Mold Breaker if it is forced out by a move");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> checkClearBodyNotOverridingNegativeSixStatStage(BattleTestHelper helper) {
        TestParticipant dragapult = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                        .ability(AbilityRegistry.CLEAR_BODY)
                        .moves(AttackRegistry.BELLY_DRUM, AttackRegistry.COUNTER)
                        .build()
        );
        TestParticipant malamar = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MALAMAR)
                        .moves(AttackRegistry.TOPSY_TURVY, AttackRegistry.GROWL)
                        .build()
        );

        return helper.setupSingleBattleBuilder(dragapult, malamar).forceChance().start()
                .thenApply(controller -> {
                    // Belly Drum sets attack to +6 and Topsy-Turvy then inverts it, so 6 becomes
                    // -6 by the end of turn one, assuming Belly Drum resolves first.
                    dragapult.attackSelf(1);
                    malamar.attackOpponent(1);
                    controller.takeFullTurn();

                    // Slot 2 pairs Counter with Growl, aiming Growl at an attack stage already at
                    // its -6 floor.
                    dragapult.attackOpponent(2);
                    malamar.attackOpponent(2);
                    // Runs advanceToMoves and then doTurnLogic instead of takeFullTurn; the
                    // message check below reads the last message key left after this step.
                    controller.advanceToMoves();
                    controller.doTurnLogic();

                    // Fails if the stage moved either way from -6.
                    if (dragapult.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -6) {
                        return TestResult.failure("Stat should remain at -6 when affected by stat drop in ClearBody pokemon");
                    }
                    // The expected key is the "too low" message, which shows the floor check ran
                    // before Clear Body could report blocking the drop.
                    if (!dragapult.lastMessageKey().contains("attacktoolow")) {
                        return TestResult.failure("Attack being at -6 should block Growl before ClearBody prevents it.");
                    }
                    return TestResult.success();
                });
    }

}
