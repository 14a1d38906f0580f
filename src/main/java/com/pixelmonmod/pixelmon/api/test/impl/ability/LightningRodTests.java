/*
 * Battle tests for the Lightning Rod ability. Each test builds fixed teams through
 * BattleTestHelper, starts a single, double or triple battle, queues one move per battler, plays
 * one full turn, and then judges the outcome from HP and Special Attack stages. Every Lightning
 * Rod holder carries only Sleep Talk, so a change in its Special Attack stage counts the Electric
 * moves the ability drew in, at one stage per absorbed Thunderbolt. The cases cover plain
 * immunity, an already immune Ground type, redirection in a triple battle, choosing between two
 * holders, Follow Me taking precedence, and attackers whose abilities bypass Lightning Rod.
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

/**
 * Each static method below takes the helper and returns a future that completes with the verdict
 * once the scripted turn has been checked.
 */
@BattleTestClass
public class LightningRodTests {

    /**
     * Manectric absorbs a Jolteon Thunderbolt. The test passes only if Manectric still has full HP
     * and its Special Attack is at exactly +1 after the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGrantsImmunityToElectricTypeMovesAndBoostSpecialAttackByOne(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MANECTRIC)
                        .ability(AbilityRegistry.LIGHTNING_ROD)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.JOLTEON)
                        .ability(AbilityRegistry.STATIC)
                        .moves(AttackRegistry.THUNDERBOLT)
                        .build()
        );

        // The scripted turn and the checks run inside thenApply, so they happen only after start()
        // has completed and supplied the controller.
        return helper.setupSingleBattleBuilder(attacker, defender).forceChance().start().thenApply(controller -> {
            // Both choices are queued before takeFullTurn plays the turn. Move 1 is each battler's
            // only move.
            attacker.attackSelf(1);
            defender.attackOpponent(1);
            controller.takeFullTurn();

            // Sleep Talk does not hurt its own user, so any HP loss here can only come from the
            // Thunderbolt landing.
            if (!attacker.asWrapper().hasFullHealth()) {
                return TestResult.failure("Lightning Rod did not grant immunity to Electric-type moves.");
            }

            // One absorbed move gives exactly +1. A stage of 0 means no boost, and 2 would mean a
            // second boost.
            if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1) {
                return TestResult.failure("Lightning Rod did not boost Special Attack by one stage.");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotBoostSpecialAttackIfAlreadyElectricTypeImmune(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RHYDON)
                        .ability(AbilityRegistry.LIGHTNING_ROD)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        TestParticipant defender = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.JOLTEON)
                        .ability(AbilityRegistry.STATIC)
                        .moves(AttackRegistry.THUNDERBOLT)
                        .build()
        );

        return helper.setupSingleBattleBuilder(attacker, defender).forceChance().start().thenApply(controller -> {
            attacker.attackSelf(1);
            defender.attackOpponent(1);
            controller.takeFullTurn();

            if (!attacker.asWrapper().hasFullHealth()) {
                return TestResult.failure("Ground type did not grant immunity to Electric-type moves.");
            }

            if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) == 1) {
                return TestResult.failure("Lightning Rod should not boost Special Attack by one stage as Rhydon is already immune to electric type moves.");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldRedirectSingleTargetElectricAttacksIfValidTarget(BattleTestHelper helper) {
        Pokemon lightningRod = helper.createDefaultPokemon(PixelmonSpecies.MANECTRIC)
                .ability(AbilityRegistry.LIGHTNING_ROD)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        TestParticipant attacker = helper.createParticipant(3, lightningRod, attacker1, attacker2);

        Pokemon defender1 = helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        Pokemon defender2 = helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        Pokemon defender3 = helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        TestParticipant defender = helper.createParticipant(3, defender1, defender2, defender3);

        return helper.setupTripleBattleBuilder(attacker, defender).forceChance().start().thenApply(controller -> {
            // This overload of takeFullTurn receives the choices as a callback, and each choice
            // names the acting Pokémon and its target by reference.
            controller.takeFullTurn(() -> {
                attacker.attackSelf(lightningRod, 1);
                attacker.attackTarget(attacker1, 1, defender2);
                attacker.attackTarget(attacker2, 1, defender3);

                defender.attackTarget(defender1,1,lightningRod);
                defender.attackTarget(defender2,1,attacker1);
                defender.attackTarget(defender3,1,attacker2);
            });


            // Each absorbed Thunderbolt adds one stage, so three redirected moves give +3. Two or
            // four means too few or too many were drawn in.
            if(attacker.asWrapper(lightningRod).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK)!=3){
                return TestResult.failure("Lightning rod should redirect single target electric attacks if valid target");
            }
            // Both must have taken damage, because a redirected Thunderbolt would leave one of
            // them untouched. The && makes a single undamaged one fail the test.
            if(!attacker.asWrapper(attacker2).hasFullHealth() && !defender.asWrapper(defender3).hasFullHealth()){
                return TestResult.success();
            }
            return TestResult.failure("Lightning rod should redirect single target electric attacks if valid target");
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldRedirectToTheFastestLightningRodUser(BattleTestHelper helper) {
        Pokemon fast = helper.createDefaultPokemon(PixelmonSpecies.MANECTRIC)
                .ability(AbilityRegistry.LIGHTNING_ROD)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon slow = helper.createDefaultPokemon(PixelmonSpecies.MANECTRIC)
                .ability(AbilityRegistry.LIGHTNING_ROD)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant lightningRod = helper.createParticipant(2, fast, slow);


        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        TestParticipant attacker = helper.createParticipant(2, attacker1, attacker2);

        return helper.setupDoubleBattleBuilder(attacker, lightningRod).forceChance().start().thenApply(controller -> {
            // +6 Speed is applied after start and before the turn, so the two otherwise identical
            // Manectric differ only in speed. With both Thunderbolts drawn to the faster one, fast
            // ends at +2 and slow at 0.
            lightningRod.asWrapper(fast).getBattleStats().modifyStat(+6,BattleStatsType.SPEED);

            controller.takeFullTurn(() ->{
                attacker.attackTarget(attacker1, 1, fast);
                attacker.attackTarget(attacker2, 1, slow);

                lightningRod.attackSelf(fast,1);
                lightningRod.attackSelf(slow,1);
            });

            if(lightningRod.asWrapper(fast).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK)!=2){
                return TestResult.failure("Electric attacks should redirect to the faster user.");
            }
            // Slow must stay at 0 even though one Thunderbolt was aimed straight at it. Any boost
            // here means that move was not taken by fast.
            if(lightningRod.asWrapper(slow).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK)!=0) {
                return TestResult.failure("Electric attacks should redirect to the faster user.");
            }

            return TestResult.success();
        });


    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldRedirectSingleTargetElectricAttacksToLongestTimeIfSpeedTied(BattleTestHelper helper) {
        Pokemon meloetta = helper.createDefaultPokemon(PixelmonSpecies.MELOETTA)
                .ability(AbilityRegistry.SERENE_GRACE)
                .moves(AttackRegistry.ROLE_PLAY)
                .build();
        Pokemon lightningRod = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .ability(AbilityRegistry.LIGHTNING_ROD)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant attacker = helper.createParticipant(2, meloetta, lightningRod);

        Pokemon defender1 = helper.createDefaultPokemon(PixelmonSpecies.PICHU)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        Pokemon defender2 = helper.createDefaultPokemon(PixelmonSpecies.PICHU)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        TestParticipant defender = helper.createParticipant(2, defender1, defender2);

        return helper.setupDoubleBattleBuilder(attacker, defender).forceChance().start().thenApply(controller -> {

            controller.takeFullTurn(() ->{
                // Meloetta spends its turn on Role Play against its Lightning Rod ally rather than
                // on an attack.
                attacker.attackTarget(meloetta, 1, lightningRod);
                // Pikachu only uses Sleep Talk, so its Special Attack can rise only through
                // absorbed Thunderbolts.
                attacker.attackSelf(lightningRod, 1);

                defender.attackTarget(defender1, 1, meloetta);
                defender.attackTarget(defender2, 1, lightningRod);
            });


            // Success needs Pikachu at +2, meaning two absorbed Thunderbolts, and Meloetta at 0,
            // meaning neither Pichu's move was taken by Meloetta.
            if(attacker.asWrapper(lightningRod).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK)==2
                    && attacker.asWrapper(meloetta).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK)==0)
                return TestResult.success();
            return TestResult.failure("Electric attacks should redirect to the pokemon with ability who have longest time, if speed tied.");
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRedirectIfFollowMeHasBeenUsed(BattleTestHelper helper) {
        Pokemon lightningRod = helper.createDefaultPokemon(PixelmonSpecies.MANECTRIC)
                .ability(AbilityRegistry.LIGHTNING_ROD)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon follow = helper.createDefaultPokemon(PixelmonSpecies.MANECTRIC)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.FOLLOW_ME)
                .build();
        TestParticipant targets = helper.createParticipant(2, lightningRod, follow);

        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        TestParticipant attacker = helper.createParticipant(2, attacker1, attacker2);

        return helper.setupDoubleBattleBuilder(attacker, targets).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() ->{
                attacker.attackTarget(attacker1, 1, lightningRod);
                attacker.attackTarget(attacker2, 1, follow);

                targets.attackSelf(lightningRod, 1);
                targets.attackSelf(follow, 1);
            });


            // A stage of 0 means neither Thunderbolt was absorbed by the Lightning Rod user,
            // including the one aimed directly at it.
            if(targets.asWrapper(lightningRod).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK)==0)
                return TestResult.success();
            return TestResult.failure("Lightning Rod should not redirect attacks attracted by FollowMe");
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeSuppressedByMoldBreaker(BattleTestHelper helper) {
        Pokemon lightningRod = helper.createDefaultPokemon(PixelmonSpecies.MANECTRIC)
                .ability(AbilityRegistry.LIGHTNING_ROD)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon wall = helper.createDefaultPokemon(PixelmonSpecies.MANAPHY)
                .ability(AbilityRegistry.HYDRATION)
                .moves(AttackRegistry.TAIL_GLOW)
                .build();
        TestParticipant targets = helper.createParticipant(2, lightningRod, wall);

        Pokemon attacker1 = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.THUNDER_PUNCH)
                .build();
        // Shock Wave is the move that would otherwise be redirected, so it tests whether Teravolt
        // also stops the redirection.
        Pokemon attacker2 = helper.createDefaultPokemon(PixelmonSpecies.ZEKROM)
                .ability(AbilityRegistry.TERAVOLT)
                .moves(AttackRegistry.SHOCK_WAVE)
                .build();
        TestParticipant attacker = helper.createParticipant(2, attacker1, attacker2);

        return helper.setupDoubleBattleBuilder(attacker, targets).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() ->{
                attacker.attackTarget(attacker1, 1, lightningRod);
                attacker.attackTarget(attacker2, 1, wall);

                targets.attackSelf(lightningRod, 1);
                targets.attackSelf(wall, 1);
            });


            // Manaphy only uses Tail Glow on itself, so damage on it shows Shock Wave was not
            // redirected.
            if(targets.asWrapper(wall).hasFullHealth())
                return TestResult.failure("Lightning Rod should not redirect MoldBreaker impacted electric type moves");
            // Stage 0 shows neither Electric move triggered the boost.
            if(targets.asWrapper(lightningRod).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK)!=0)
                return TestResult.failure("Lightning Rod should not get boosted by MoldBreaker impacted electric type moves");
            // Thunder Punch must land, which shows the immunity is bypassed as well as the boost.
            if(targets.asWrapper(lightningRod).hasFullHealth())
                return TestResult.failure("Lightning Rod should not be immune to MoldBreaker impacted electric type moves");
            return TestResult.success();
        });
    }

}
