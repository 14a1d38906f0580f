/*
 * Battle tests checking that the Emergency Exit ability replaces its holder with the reserve once
 * its HP falls to half or below. Each test builds a two-Pokémon team for the attacker and a
 * one-Pokémon opposing team through the BattleTestHelper. It then starts a single battle with
 * forced chance and, once the start future supplies the controller, queues one turn's choices
 * inside takeFullTurn. Every turn also calls switchPokemon from the holder to the reserve, naming
 * the replacement. The assertions then read HP and the onBattlefield flag of each team member's
 * wrapper to produce the TestResult.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class EmergencyExitTests {

    /**
     * A Golisopod at full health takes Super Fang from a No Guard Raticate. The test expects
     * Raticate still at full health, Golisopod at or below half its max HP, and Clefable on the
     * field.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSwitchOutRequestIfDamagedBelowHalfHP(BattleTestHelper helper) {
        // Golisopod's only move is Bulk Up, used on itself, so it deals no damage; every IV is
        // pinned to 0 for this level-85 build.
        Pokemon attackerPokemon = helper.createDefaultPokemon(PixelmonSpecies.GOLISOPOD)
                .ability(AbilityRegistry.EMERGENCY_EXIT)
                .level(85)
                .moves(AttackRegistry.BULK_UP)
                .ivs(0, 0, 0, 0, 0, 0)
                .build();
        // The reserve's only move is Sleep Talk, which fails when the user is awake, so Clefable
        // cannot hurt Raticate if it comes in.
        Pokemon attackerReserve = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.UNAWARE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{attackerPokemon, attackerReserve});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.RATICATE)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.SUPER_FANG)
                .build()});
        // The lambda only runs after the battle has started and the future has completed with its
        // controller.
        return helper.setupSingleBattleBuilder(attacker, defense).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // The turn's choices: Golisopod uses its first move on itself, the switch to the
                // reserve is queued, and Raticate uses its first move on the active opponent.
                attacker.attackSelf(1);
                attacker.switchPokemon(attackerPokemon, attackerReserve);
                defense.attackOpponent(1);
            });
            // Neither attacker-side move deals damage, so a Raticate below full HP fails the test
            // here, using the same message as the switch check.
            if (!defense.asWrapper().hasFullHealth()) {
                return TestResult.failure("Emergency Exit did not switch out Golisopod when it was damaged below half HP");
            }
            // The bound uses integer division, so an odd max HP such as 231 gives 115; atMost
            // compares Golisopod's current HP with it.
            if (!helper.atMost(attacker.asWrapper(attackerPokemon).getHealth(), attackerPokemon.getMaxHealth() / 2)) {
                return TestResult.failure("Golisopod did not take enough damage to trigger Emergency Exit expected at most " + attackerPokemon.getMaxHealth() / 2 + " but got " + attacker.asWrapper(attackerPokemon).getHealth());
            }
            // The reserve's onBattlefield flag shows whether Golisopod was replaced during the
            // turn.
            if (!attacker.asWrapper(attackerReserve).onBattlefield) {
                return TestResult.failure("Emergency Exit did not switch out Golisopod when it was damaged below half HP");
            }
            return TestResult.success();
        });
    }

    /**
     * Bullet Seed from a Skill Link Cinccino hits Golisopod several times in one move. The test
     * passes only if Clefable is on the field afterwards and still at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSwitchesOutAtEndOfMultiHitMoves(BattleTestHelper helper) {
        // Golisopod's Sleep Talk is used on itself and fails while it is awake, so the Bullet Seed
        // hits are the only damage in the turn.
        Pokemon attackerPokemon = helper.createDefaultPokemon(PixelmonSpecies.GOLISOPOD)
                .ability(AbilityRegistry.EMERGENCY_EXIT)
                .level(60)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Clefable does not act this turn; it only has to be available as the switch target.
        Pokemon attackerReserve = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.UNAWARE)
                .moves(AttackRegistry.METRONOME)
                .build();
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{attackerPokemon, attackerReserve});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.CINCCINO)
                .ability(AbilityRegistry.SKILL_LINK)
                .moves(AttackRegistry.BULLET_SEED)
                .build()});
        return helper.setupSingleBattleBuilder(attacker, defense).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                attacker.attackSelf(1);
                attacker.switchPokemon(attackerPokemon, attackerReserve);
                defense.attackOpponent(1);
            });
            if (!attacker.asWrapper(attackerReserve).onBattlefield) {
                return TestResult.failure("Emergency Exit did not switch out Golisopod when it was damaged below half HP");
            }
            if (!attacker.asWrapper(attackerReserve).hasFullHealth()) {
                // The reserve only takes damage if Emergency Exit switched out before the last hit of Bullet Seed
                return TestResult.failure("Emergency Exit did not wait until the end of the multi hit move!");
            }
            return TestResult.success();
        });
    }

    /**
     * Mew starts just above half HP and is poisoned by Crobat's Toxic. The end-of-turn poison
     * damage should take it to half or below and bring Shaymin in.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSwitchesOutIfDamagedByResidualDamage(BattleTestHelper helper) {
        Pokemon attackerPokemon = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .ability(AbilityRegistry.EMERGENCY_EXIT)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Shaymin has no ability set; it only needs to be available to switch in.
        Pokemon attackerReserve = helper.createDefaultPokemon(PixelmonSpecies.SHAYMIN)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{attackerPokemon, attackerReserve});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.CROBAT)
                .moves(AttackRegistry.TOXIC)
                .build()});
        return helper.setupSingleBattleBuilder(attacker, defense).forceChance().start().thenApply(controller -> {
            // Example: with a max HP of 341, health becomes 341 / 2 + 2 = 172, two points above
            // the 170 threshold, so a single poison tick is enough to cross it.
            attacker.asWrapper(attackerPokemon).setHealth(attackerPokemon.getMaxHealth() / 2 + 2);
            controller.takeFullTurn(() -> {
                // Splash does nothing, and Toxic deals no direct damage, so the only HP loss is
                // the residual poison.
                attacker.attackSelf(1);
                attacker.switchPokemon(attackerPokemon, attackerReserve);
                defense.attackOpponent(1);
            });
            if (!attacker.asWrapper(attackerReserve).onBattlefield) {
                return TestResult.failure("Emergency Exit did not switch out Mew when it was damaged below half HP");
            }
            return TestResult.success();
        });
    }

    /**
     * A full-health Charmeleon with Emergency Exit is hit by Mew's Photon Geyser; the test passes
     * when Shaymin has replaced it by the end of the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSwitchesOutIfBelowHalfHPFromProtonGeyser(BattleTestHelper helper) {
        Pokemon attackerPokemon = helper.createDefaultPokemon(PixelmonSpecies.CHARMELEON)
                .ability(AbilityRegistry.EMERGENCY_EXIT)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon attackerReserve = helper.createDefaultPokemon(PixelmonSpecies.SHAYMIN)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{attackerPokemon, attackerReserve});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.PHOTON_GEYSER)
                .build()});
        return helper.setupSingleBattleBuilder(attacker, defense).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Here the holder's Splash targets the opponent rather than itself; it still has
                // no effect on either side.
                attacker.attackOpponent(1);
                attacker.switchPokemon(attackerPokemon, attackerReserve);
                defense.attackOpponent(1);
            });
            if (!attacker.asWrapper(attackerReserve).onBattlefield) {
                return TestResult.failure("Emergency Exit did not switch out Mew when it was brought below half HP by Photon Geyser");
            }
            return TestResult.success();
        });
    }
}
