/*
 * Battle tests for Magic Guard that put a Magic Guard Clefable against effects that hurt or heal
 * outside direct attack damage. Each case queues both sides' choices inside the Runnable passed to
 * takeFullTurn, with move slots counting from 1 in the order given to moves(...). The first failed
 * check is returned as the TestResult. A case passes only if Clefable keeps full health at every
 * checkpoint. In the Leech Seed case the opponent's HP must also match what the direct hit alone
 * leaves.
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
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class MagicGuardTests {

    /**
     * Runs five turns, each aimed at one source of non-attack damage, and checks Clefable's health
     * after turns 2 to 5. Life Orb is held throughout, so each checkpoint after an attacking turn
     * also covers its recoil.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsNonAttackDamage(BattleTestHelper helper) {
        Pokemon clefable = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .heldItem(PixelmonItems.life_orb)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .moves(
                        AttackRegistry.DOUBLE_EDGE,
                        AttackRegistry.MIND_BLOWN,
                        AttackRegistry.HIGH_JUMP_KICK
                )
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Magikarp is listed first and is switched out for Clefable on turn 2, so Crobat can lay
        // Spikes before Clefable arrives.
        TestParticipant teamA = helper.createParticipant(
                magikarp,
                clefable
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CROBAT)
                        .ability(AbilityRegistry.ROUGH_SKIN)
                        .ev(BattleStatsType.HP, 4)
                        .moves(
                                AttackRegistry.LUCKY_CHANT,
                                AttackRegistry.SPIKES,
                                AttackRegistry.TOXIC,
                                AttackRegistry.PROTECT
                        )
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn 1: Magikarp uses Splash on itself while Crobat lays Spikes (slot 2) on
                    // team A's side.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(2);
                    });

                    // Turn 2: Clefable switches in over the Spikes and is targeted by Toxic (slot
                    // 3). This checkpoint covers both entry damage and poison, and any poison that
                    // landed stays for the later checkpoints too.
                    controller.takeFullTurn(() -> {
                        teamA.switchPokemon(magikarp, clefable);
                        teamB.attackOpponent(3);
                    });

                    if (!teamA.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Magic Guard did not prevent either Spikes damage or Toxic");
                    }

                    // Turn 3: Clefable uses Mind Blown (slot 2) while Crobat uses Lucky Chant
                    // (slot 1) on its own side. Any HP loss then comes from Mind Blown's
                    // self-damage, Life Orb or poison.
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(2);
                        teamB.attackSelf(1);
                    });

                    if (!teamA.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Magic Guard did not prevent MindBlown recoil");
                    }

                    // Turn 4: Double-Edge (slot 1) hits the Rough Skin Crobat, so recoil and Rough
                    // Skin are tested together. Crobat repeats Spikes so it does not attack
                    // Clefable directly.
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(1);
                        teamB.attackOpponent(2);
                    });

                    if (!teamA.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Magic Guard did not prevent either DoubleEdge or RoughSkin damage");
                    }

                    // Turn 5: Crobat uses Protect (slot 4) so that High Jump Kick (slot 3) fails
                    // to connect, which is what brings in the crash damage under test.
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(3);
                        teamB.attackSelf(4);
                    });

                    if (!teamA.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Magic Guard did not prevent crash damage from HiJumpKick");
                    }

                    return TestResult.success();
                });
    }

    /**
     * No Guard makes Leech Seed certain to land on Clefable. Ferrothorn must end the turn with
     * exactly the HP Moonblast left it, as nothing may be drained back to it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsLeechSeedHealing(BattleTestHelper helper) {
        // Clefable's only move is Moonblast, so any HP loss it shows can come only from the seed.
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .moves(AttackRegistry.MOONBLAST)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.FERROTHORN)
                        .ability(AbilityRegistry.NO_GUARD)
                        .moves(AttackRegistry.LEECH_SEED)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(1);
                        teamB.attackOpponent(1);
                    });

                    // Full health on Clefable means the seed drained nothing from it.
                    if (!teamA.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Magic Guard did not prevent damage");
                    } else if (teamB.asWrapper().getHealth() != teamB.asWrapper().getMaxHealth() - teamB.asWrapper().lastDirectDamage) {
                        return TestResult.failure("Magic Guard did not prevent healing from Leech Seed");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Mold Breaker on Haxorus must not switch off Magic Guard. Clefable is brought in over Stealth
     * Rock set by the Mold Breaker user and must still be at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMoldBreakerDoesNotSuppress(BattleTestHelper helper) {
        Pokemon clefable = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.DOUBLE_EDGE)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant teamA = helper.createParticipant(
                magikarp,
                clefable
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.HAXORUS)
                        .ability(AbilityRegistry.MOLD_BREAKER)
                        .moves(AttackRegistry.STEALTH_ROCK, AttackRegistry.ROAR)
                        .build()
        );

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn 1: Magikarp uses Splash while Haxorus sets Stealth Rock (slot 1) on
                    // team A's side.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });
                    // Turn 2: team A queues both a move and the switch to Clefable, and Haxorus
                    // uses Roar (slot 2). The check that follows requires whichever Pokémon is
                    // active on team A to be unhurt.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamA.switchPokemon(magikarp, clefable);
                        teamB.attackOpponent(2);
                    });

                    if (!teamA.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Magic Guard did not prevent all non attack damage " +
                                "because it was incorrectly suppressed by mold breaker");
                    }
                    return TestResult.success();
                });
    }
}
