/*
 * Battle tests for the Storm Drain ability, each checking immunity to Water moves, the Special
 * Attack boost and which Water moves get redirected to the Storm Drain user. Every test builds its
 * own Pokemon through the helper's builder and groups them into TestParticipant sides. It then
 * starts a single, double or triple battle, queues one turn of choices inside takeFullTurn, and
 * inspects health and stat stages once that turn has run. No state is shared between tests. A
 * Special Attack stage of N on a Storm Drain user means it absorbed N Water moves, and full health
 * means nothing damaged that Pokemon.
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
public class StormDrainTests {

    // STORM DRAIN
    // Redirects Water-type moves to this Pokemon.
    // [This Pokemon] raises its Sp. Atk. by 1 stage when hit by a Water-type move. Ability is ignored by Mold Breaker.

    @BattleTest
    public static CompletableFuture<TestResult> testShouldGrantImmunityToWaterAndBoostSpAtk(BattleTestHelper helper) {
        // Gastrodon only knows Sleep Talk, so it deals no damage itself; Azumarill's Aqua Jet is
        // the only Water move in the battle.
        TestParticipant stormdrain = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SLEEP_TALK).build()
        );
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.AQUA_JET).build()
        );
        // The checks run in thenApply, after the battle has started, so the turn is played against
        // a live controller.
        return helper.setupSingleBattleBuilder(stormdrain, attacker).forceChance().start().thenApply(
                controller -> {
                    // Both choices are queued inside the lambda so they resolve together as a
                    // single turn.
                    controller.takeFullTurn(() -> {
                        stormdrain.attackSelf(1);
                        attacker.attackOpponent(1);
                    });
                    // Full health means Aqua Jet dealt no damage; one Water hit should then leave
                    // Special Attack at stage 1 rather than 0 or 2.
                    if (!stormdrain.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Storm Drain should provide immunity to Water moves");
                    } else if (stormdrain.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1) {
                        return TestResult.failure("Being hit by a Water move should increase Sp.Atk. by 1 stage.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldRedirectAlliedMaxGeyser(BattleTestHelper helper) {
        // The side's participant is built first and then passed with its Pokemon, so individual
        // Pokemon can be addressed later through attackSelf, attackOpponent, evolve and asWrapper.
        Pokemon stormdrain = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.AQUA_JET).build();
        // The leading count matches the battle format set up below: 2 for doubles here and 3 for
        // the triple-battle tests.
        TestParticipant defender = helper.createParticipant(2, stormdrain, attacker);
        // Golem with Sturdy is the intended target; its full health after the turn shows whether
        // the Water move was pulled away from it.
        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLEM).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupDoubleBattleBuilder(defender, target).forceChance().start().thenApply(
                controller -> {
                    controller.takeFullTurn(() -> {
                        defender.attackSelf(stormdrain, 1);
                        defender.attackOpponent(attacker, 1);
                        // The Azumarill is dynamaxed in the same turn it attacks, so its Aqua Jet
                        // is used as a Max move aimed at the opposing side.
                        defender.evolve(attacker);
                        target.attackSelf(1);
                    });
                    // This guard comes first so that a failed dynamax is not misreported as a
                    // redirection failure. Both the dynamax flag and the isMax flag on the last
                    // attack must hold.
                    if(defender.asWrapper(attacker).isDynamax != 1 || !defender.asWrapper(attacker).lastAttack.isMax) {
                        return TestResult.failure("Azumarill did not dynamax");
                    } else if (!target.asWrapper().hasFullHealth()) {
                        // Golem untouched means the Max move left its chosen target, and
                        // Gastrodon's full health and +1 stage show that it absorbed the move.
                        return TestResult.failure("Storm Drain should redirect Max Geyser");
                    } else if (!defender.asWrapper(stormdrain).hasFullHealth()) {
                        return TestResult.failure("Storm Drain should provide immunity to Water moves");
                    } else if (defender.asWrapper(stormdrain).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1) {
                        return TestResult.failure("Being hit by a Water move should increase Sp.Atk. by 1 stage.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldRedirectSingleTargetWaterAttacksIfValidTarget(BattleTestHelper helper) {
        // In this triple battle every Pokemon, the Storm Drain user included, knows only Aqua Jet,
        // so each of the six moves is a single-target Water move.
        Pokemon stormdrain = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.AQUA_JET).build();
        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.AQUA_JET).build();
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.AQUA_JET).build();
        TestParticipant attacker = helper.createParticipant(3, stormdrain, attacker1, attacker2);
        Pokemon defender1 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.AQUA_JET).build();
        Pokemon defender2 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.AQUA_JET).build();
        Pokemon defender3 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.AQUA_JET).build();
        TestParticipant defender = helper.createParticipant(3, defender1, defender2, defender3);
        return helper.setupTripleBattleBuilder(attacker, defender).forceChance().start().thenApply(
                controller -> {
                    controller.takeFullTurn(() -> {
                        // Each attacker aims straight ahead at the defender in the matching slot,
                        // and each defender aims straight back.
                        attacker.attackTarget(stormdrain, 1, defender1);
                        attacker.attackTarget(attacker1, 1, defender2);
                        attacker.attackTarget(attacker2, 1, defender3);
                        defender.attackTarget(defender1, 1, stormdrain);
                        defender.attackTarget(defender2, 1, attacker1);
                        defender.attackTarget(defender3, 1, attacker2);
                    });
                    // Expected absorptions: defender1's and defender2's moves from the foes, plus
                    // attacker1's move from its ally. That gives 3 hits, so attacker1, Gastrodon
                    // and defender2 stay at full health.
                    if (attacker.asWrapper(attacker1).hasFullHealth() && attacker.asWrapper(stormdrain).hasFullHealth() && defender.asWrapper(defender2).hasFullHealth()) {
                        // Gastrodon's own Aqua Jet must still land on defender1, because a Storm
                        // Drain user's own move is not pulled back to itself.
                        if (defender.asWrapper(defender1).hasFullHealth()) return TestResult.failure("Storm Drain should not redirect its own moves");
                        else if (defender.asWrapper(defender3).hasFullHealth() || attacker.asWrapper(attacker2).hasFullHealth()) return TestResult.failure("Storm Drain should not redirect moves that cannot reach it");
                        else if (attacker.asWrapper(stormdrain).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 3) return TestResult.failure("Being hit by a Water move should increase Sp.Atk. by 1 stage each.");
                    } else return TestResult.failure("Storm Drain should redirect moves that can hit it");
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldRedirectSingleTargetWaterAttacksIfValidTargetExtended(BattleTestHelper helper) {
        // Only the two far-slot Azumarills carry a Water move, Water Pulse. Every other Pokemon
        // uses Sleep Talk so that only those two moves can cause damage.
        Pokemon stormdrain = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.WATER_PULSE).build();
        TestParticipant attacker = helper.createParticipant(3, stormdrain, attacker1, attacker2);
        Pokemon defender1 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon defender2 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon defender3 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.WATER_PULSE).build();
        TestParticipant defender = helper.createParticipant(3, defender1, defender2, defender3);
        return helper.setupTripleBattleBuilder(attacker, defender).forceChance().start().thenApply(
                controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(stormdrain, 1);
                        attacker.attackSelf(attacker1, 1);
                        // The Water Pulse users aim at each other across the field. Unlike Aqua
                        // Jet in the previous test, both moves are expected to reach and be
                        // absorbed by Gastrodon.
                        attacker.attackTarget(attacker2, 1, defender3);
                        defender.attackSelf(defender1, 1);
                        defender.attackSelf(defender2, 1);
                        defender.attackTarget(defender3, 1, attacker2);
                    });
                    // All six Pokemon must be at full health: the two Water Pulse uses were the
                    // only damaging moves, and both should have gone to Gastrodon.
                    if (!(attacker.asWrapper(stormdrain).hasFullHealth() && attacker.asWrapper(attacker1).hasFullHealth() && attacker.asWrapper(attacker2).hasFullHealth()
                            && defender.asWrapper(defender1).hasFullHealth() && defender.asWrapper(defender2).hasFullHealth() && defender.asWrapper(defender3).hasFullHealth())) {
                    return TestResult.failure("Storm Drain should redirect moves that can hit it");
                } else if (attacker.asWrapper(stormdrain).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 2) return TestResult.failure("Being hit by a Water move should increase Sp.Atk. by 1 stage each.");
                    return TestResult.success();
            });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldRedirectToTheFastestStormDrainUser(BattleTestHelper helper) {
        // Both Gastrodon share a species, ability and move, so only the Speed change below tells
        // them apart.
        Pokemon fast = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon slow = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant stormdrain = helper.createParticipant(2, fast, slow);
        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.AQUA_JET).build();
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.AQUA_JET).build();
        TestParticipant attacker = helper.createParticipant(2, attacker1, attacker2);
        return helper.setupDoubleBattleBuilder(attacker, stormdrain).forceChance().start().thenApply(
                controller -> {
                    // This is applied before the turn, so "fast" has the higher Speed when the
                    // game picks which Storm Drain user takes a redirected move.
                    stormdrain.asWrapper(fast).getBattleStats().modifyStat(6, BattleStatsType.SPEED);
                    controller.takeFullTurn(() -> {
                        // Each Aqua Jet aims at a different Gastrodon; if redirection prefers the
                        // faster one, both moves land on "fast".
                        attacker.attackTarget(attacker1, 1, fast);
                        attacker.attackTarget(attacker2, 1, slow);
                        stormdrain.attackSelf(fast, 1);
                        stormdrain.attackSelf(slow, 1);
                    });
                    // The expected split is 2 for "fast" and 0 for "slow". A result of 1 and 1
                    // would mean each move simply hit the Pokemon it was aimed at.
                    if(stormdrain.asWrapper(fast).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 2) {
                        return TestResult.failure("Water attacks should redirect to the faster user.");
                    }
                    if(stormdrain.asWrapper(slow).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure("Water attacks should redirect to the faster user.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCanRedirectOwnAttacksToSlowerStormDrain(BattleTestHelper helper) {
        // Only the fast Gastrodon has a Water move, Scald, and both Azumarills use Sleep Talk, so
        // Scald is the only Water move in the turn.
        Pokemon fast = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SCALD).build();
        Pokemon slow = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant stormdrain = helper.createParticipant(2, fast, slow);
        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant attacker = helper.createParticipant(2, attacker1, attacker2);
        return helper.setupDoubleBattleBuilder(attacker, stormdrain).forceChance().start().thenApply(
                controller -> {
                    // The Speed boost makes "fast" the preferred redirector. The test checks that
                    // its own Scald still goes to the slower ally, because a user's own move is
                    // not redirected to itself.
                    stormdrain.asWrapper(fast).getBattleStats().modifyStat(6, BattleStatsType.SPEED);
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(attacker1, 1);
                        attacker.attackSelf(attacker2, 1);
                        // Scald aims at the opposing attacker1 and is expected to be caught by the
                        // ally "slow" on the way.
                        stormdrain.attackTarget(fast, 1, attacker1);
                        stormdrain.attackSelf(slow, 1);
                    });
                    // Stage 1 on "slow" confirms it took the Scald. This test does not check the
                    // health of the attackers or of "fast".
                    if(stormdrain.asWrapper(slow).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1) {
                        return TestResult.failure("Faster StormDrain's Water attacks should redirect to the slower user.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldRedirectSingleTargetWaterAttacksToLongestTimeIfSpeedTied(BattleTestHelper helper) {
        // Three Gastrodon with identical builds set up a Speed tie, so the order in which they
        // entered the field becomes the tie-breaker.
        Pokemon stormdrain = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon stormdrain2 = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon stormdrain3 = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wall1 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wall2 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.WATER_PULSE).build();
        // Five Pokemon on a side with three active: the walls and the first Gastrodon act this
        // turn, so they start on the field, and the other two Gastrodon wait to be switched in.
        TestParticipant attacker = helper.createParticipant(3, wall1, wall2, stormdrain, stormdrain2, stormdrain3);

        Pokemon defender1 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.WATER_PULSE).build();
        Pokemon defender2 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.WATER_PULSE).build();
        Pokemon defender3 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.WATER_PULSE).build();
        TestParticipant defender = helper.createParticipant(3, defender1, defender2, defender3);
        return helper.setupTripleBattleBuilder(attacker, defender).forceChance().start().thenApply(
                controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(stormdrain, 1);
                        // Switching the walls out puts stormdrain2 and stormdrain3 onto the field
                        // during the turn. stormdrain has then been out longer than either
                        // newcomer.
                        attacker.switchPokemon(wall1, stormdrain2);
                        attacker.switchPokemon(wall2, stormdrain3);
                        // The Water Pulse moves aim at the slots that held the walls and at
                        // stormdrain. After the switches those slots hold Storm Drain users, but
                        // all three moves are expected to go to stormdrain.
                        defender.attackTarget(defender1, 1, wall1);
                        defender.attackTarget(defender2, 1, wall2);
                        defender.attackTarget(defender3, 1, stormdrain);
                    });

                    // The walls stay at full health because they left the field before the
                    // attacks, and the three Gastrodon stay at full health because of the
                    // immunity.
                    if(attacker.asWrapper(stormdrain).hasFullHealth() && attacker.asWrapper(wall1).hasFullHealth() && attacker.asWrapper(wall2).hasFullHealth()
                            && attacker.asWrapper(stormdrain2).hasFullHealth() && attacker.asWrapper(stormdrain3).hasFullHealth()) {
                        // The expected result is 3, 0 and 0: all three moves go to the Pokemon
                        // that has been on the field longest, none to the two that just switched
                        // in.
                        if(attacker.asWrapper(stormdrain).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) == 3
                                && attacker.asWrapper(stormdrain2).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) == 0
                                && attacker.asWrapper(stormdrain3).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) == 0) return TestResult.success();
                        else return TestResult.failure("Redirecting abilities should prioritize longest on the field if speed tied");
                    } else return TestResult.failure("Storm Drain should redirect moves that can hit it");
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRedirectIfFollowMeHasBeenUsed(BattleTestHelper helper) {
        // Snorlax uses Follow Me to draw single-target moves, competing with Storm Drain for the
        // same Aqua Jets.
        Pokemon storm = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon follow = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.FOLLOW_ME).build();
        TestParticipant targets = helper.createParticipant(2, storm, follow);

        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.AQUA_JET).build();
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.AQUA_JET).build();
        TestParticipant attacker = helper.createParticipant(2, attacker1, attacker2);
        return helper.setupDoubleBattleBuilder(attacker, targets).forceChance().start().thenApply(
                controller -> {
                    controller.takeFullTurn(() -> {
                        // One Aqua Jet even aims straight at Gastrodon, so stage 0 means Follow Me
                        // pulled that move away as well.
                        attacker.attackTarget(attacker1, 1, storm);
                        attacker.attackTarget(attacker2, 1, follow);
                        targets.attackSelf(storm, 1);
                        targets.attackSelf(follow, 1);
                    });
                    // Any Special Attack boost means at least one Aqua Jet reached Gastrodon
                    // despite Follow Me.
                    return targets.asWrapper(storm).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0
                            ? TestResult.failure("StormDrain should not redirect attacks attracted by FollowMe")
                            : TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRedirectMultiTargetMoves(BattleTestHelper helper) {
        // The partner is a second Gastrodon with Thick Fat instead of Storm Drain, so only "storm"
        // can absorb Water moves.
        Pokemon storm = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wall = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant targets = helper.createParticipant(2, storm, wall);

        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SURF).build();
        TestParticipant attacker = helper.createParticipant(2, attacker1, attacker2);
        return helper.setupDoubleBattleBuilder(attacker, targets).forceChance().start().thenApply(
                controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(attacker1, 1);
                        // Surf is used with automatic targeting, so it spreads over the other
                        // Pokemon on the field instead of going to one chosen target.
                        attacker.attackAutoTarget(attacker2, 1);
                        targets.attackSelf(storm, 1);
                        targets.attackSelf(wall, 1);
                    });
                    // Surf still hits Gastrodon directly, so the immunity and a single +1 stage
                    // are expected; the move is not pulled away from the others.
                    if(targets.asWrapper(storm).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1) {
                        return TestResult.failure("StormDrain should get boosted by multi-target water moves");
                    } else if (!targets.asWrapper(storm).hasFullHealth()) {
                        return TestResult.failure("StormDrain should be immune to multi-target water moves");
                    } else if(attacker.asWrapper(attacker1).hasFullHealth() || targets.asWrapper(wall).hasFullHealth()) {
                        return TestResult.failure("StormDrain should not redirect multi-target water moves");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRedirectMovesPreventingRedirection(BattleTestHelper helper) {
        Pokemon storm = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wall = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant targets = helper.createParticipant(2, storm, wall);

        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SLEEP_TALK).build();
        // The failure messages treat Snipe Shot as a move that prevents redirection; it is aimed
        // at the Thick Fat Gastrodon.
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SNIPE_SHOT).build();
        TestParticipant attacker = helper.createParticipant(2, attacker1, attacker2);
        return helper.setupDoubleBattleBuilder(attacker, targets).forceChance().start().thenApply(
                controller -> {
                    controller.takeFullTurn(() -> {
                        // Azumarill's ally uses Sleep Talk on itself, so Snipe Shot is the only
                        // attack that can cause damage this turn.
                        attacker.attackSelf(attacker1, 1);
                        attacker.attackTarget(attacker2, 1, wall);
                        targets.attackSelf(storm, 1);
                        targets.attackSelf(wall, 1);
                    });
                    // Stage 0 shows that Snipe Shot did not reach "storm", and the wall must have
                    // taken the damage instead.
                    if(targets.asWrapper(storm).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure("StormDrain should not boosted by water moves at ally preventing redirection");
                    } else if (targets.asWrapper(wall).hasFullHealth()) {
                        return TestResult.failure("StormDrain should not redirect water moves with PreventRedirection");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeSuppressedByMoldBreaker(BattleTestHelper helper) {
        Pokemon storm = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wall = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant targets = helper.createParticipant(2, storm, wall);

        // Both attackers have Mold Breaker and Scald, so every Water move this turn comes from an
        // attacker that ignores the target's ability.
        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.MOLD_BREAKER).moves(AttackRegistry.SCALD).build();
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.MOLD_BREAKER).moves(AttackRegistry.SCALD).build();
        TestParticipant attacker = helper.createParticipant(2, attacker1, attacker2);
        return helper.setupDoubleBattleBuilder(attacker, targets).forceChance().start().thenApply(
                controller -> {
                    controller.takeFullTurn(() -> {
                        // Scald goes directly at each Gastrodon. Without redirection, the wall and
                        // "storm" should each take one hit.
                        attacker.attackTarget(attacker1, 1, storm);
                        attacker.attackTarget(attacker2, 1, wall);
                        targets.attackSelf(storm, 1);
                        targets.attackSelf(wall, 1);
                    });
                    // The three checks cover the ways Storm Drain can work: redirection, the stat
                    // boost and immunity. Under Mold Breaker all three must fail to take effect.
                    if(targets.asWrapper(wall).hasFullHealth()) {
                        return TestResult.failure("StormDrain should not redirect MoldBreaker'd water moves");
                    } else if (targets.asWrapper(storm).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure("StormDrain should not get boosted by MoldBreaker'd water moves");
                    } else if(targets.asWrapper(storm).hasFullHealth()){
                        return TestResult.failure("StormDrain should not be immune to MoldBreaker'd water moves");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRedirectIfAttackerHasPropellerTail(BattleTestHelper helper) {
        Pokemon storm = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wall = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON).ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant targets = helper.createParticipant(2, storm, wall);

        // Propeller Tail attackers again aim one Scald at each Gastrodon. Unlike Mold Breaker,
        // only redirection is expected to be skipped.
        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.PROPELLER_TAIL).moves(AttackRegistry.SCALD).build();
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.PROPELLER_TAIL).moves(AttackRegistry.SCALD).build();
        TestParticipant attacker = helper.createParticipant(2, attacker1, attacker2);
        return helper.setupDoubleBattleBuilder(attacker, targets).forceChance().start().thenApply(
                controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackTarget(attacker1, 1, storm);
                        attacker.attackTarget(attacker2, 1, wall);
                        targets.attackSelf(storm, 1);
                        targets.attackSelf(wall, 1);
                    });
                    // The wall must take its own Scald, while the Scald aimed directly at "storm"
                    // is still absorbed: stage 1 and full health.
                    if(targets.asWrapper(wall).hasFullHealth()) {
                        return TestResult.failure("StormDrain should not redirect PropellerTail'd water moves");
                    } else if (targets.asWrapper(storm).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1) {
                        return TestResult.failure("StormDrain should get boosted by PropellerTail'd water moves that hit it");
                    } else if(!targets.asWrapper(storm).hasFullHealth()){
                        // Immunity still applies under Propeller Tail, so any damage to "storm"
                        // here means the ability was wrongly bypassed.
                        return TestResult.failure("StormDrain should be immune to PropellerTail'd water moves");
                    }
                    return TestResult.success();
                });
    }
}
