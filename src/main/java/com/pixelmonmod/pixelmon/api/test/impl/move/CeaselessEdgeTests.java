/*
 * Checks when Ceaseless Edge lays Spikes, in single and double battles, with a weak level 1
 * Hisuian Samurott as the user. Targets are level 100 and mostly hold a Focus Sash, so the hit
 * doesn't knock them out and they stay on the field to be inspected. Each test plays one full turn
 * with chance forced and critical hits off. It then reads Spikes from a participant's battle
 * wrapper: Spikes on the foe's wrapper mean the move laid them, and Spikes on the user's wrapper
 * mean they landed on the wrong side.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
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
public class CeaselessEdgeTests {

    /**
     * This is the baseline case: a plain hit on a Registeel that only uses Splash must leave
     * Spikes on Registeel's side.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSetsSpikesOnHit(BattleTestHelper helper) {
        TestParticipant samurott = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SAMUROTT).level(1).moves(AttackRegistry.CEASELESS_EDGE).form("hisuian").build()
        );

        TestParticipant registeel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).level(100).heldItem(PixelmonItems.focus_sash).moves(AttackRegistry.SPLASH).build()
        );

        // Every battle in this class sets forceChance and noCrits, so chance rolls and critical
        // hits can't change whether the hit lands or how hard.
        return helper.setupSingleBattleBuilder(samurott, registeel)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Samurott aims its one move at the foe, and Registeel's Splash has no
                        // effect, so Samurott's hit is the only thing that can produce Spikes.
                        samurott.attackOpponent(1);
                        registeel.attackSelf(1);
                    });

                    if (!registeel.asWrapper().hasStatus(StatusType.Spikes)) {
                        return TestResult.failure("Ceaseless Edge did not set spikes.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * In a double battle Samurott hits its own partner, Pikachu. The Spikes must still go to the
     * opposing side and not onto the attacker's.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSpikesTargetAlly(BattleTestHelper helper) {
        Pokemon samurott = helper.createDefaultPokemon(PixelmonSpecies.SAMUROTT).level(1).moves(AttackRegistry.CEASELESS_EDGE).form("hisuian").build();
        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU).level(100).ability(AbilityRegistry.LIGHTNING_ROD).heldItem(PixelmonItems.focus_sash).moves(AttackRegistry.SPLASH).build();

        // Both Pokémon go into one participant with a leading 2, the form used for each side of
        // this double battle.
        TestParticipant attacker = helper.createParticipant(2, samurott, pikachu);

        Pokemon squirtle = helper.createDefaultPokemon(PixelmonSpecies.SQUIRTLE).level(100).heldItem(PixelmonItems.focus_sash).moves(AttackRegistry.SPLASH).build();
        Pokemon bulbasaur = helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR).level(100).heldItem(PixelmonItems.focus_sash).moves(AttackRegistry.SPLASH).build();

        TestParticipant defender = helper.createParticipant(2, squirtle, bulbasaur);

        return helper.setupDoubleBattleBuilder(attacker, defender)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // attackTarget names Pikachu, the ally, as the target of Samurott's move.
                        // Every other Pokémon only uses Splash, so this hit is the only source of
                        // Spikes.
                        attacker.attackTarget(samurott, 1, pikachu);
                        attacker.attackSelf(pikachu, 1);

                        defender.attackSelf(squirtle, 1);
                        defender.attackSelf(bulbasaur, 1);
                    });

                    // Either defender showing Spikes is enough, because the check fails only when
                    // both of them lack it.
                    if (!defender.asWrapper(squirtle).hasStatus(StatusType.Spikes) && !defender.asWrapper(bulbasaur).hasStatus(StatusType.Spikes)) {
                        return TestResult.failure("Ceaseless Edge used against an ally did not set spikes for the opponent.");
                    }

                    // Pikachu is on Samurott's own side, so Spikes there would mean the move laid
                    // them against its own side rather than the foes'.
                    if (attacker.asWrapper(pikachu).hasStatus(StatusType.Spikes)) {
                        return TestResult.failure("Ceaseless Edge set spikes against an ally.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Regieleki puts up a Substitute and Samurott's hit lands on it, yet Spikes must still appear.
     * At level 100 Regieleki outspeeds the level 1 Samurott, so the substitute is in place before
     * Ceaseless Edge arrives.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSetsSpikesOnSubstitute(BattleTestHelper helper) {
        TestParticipant samurott = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SAMUROTT).level(1).moves(AttackRegistry.CEASELESS_EDGE).form("hisuian").build()
        );

        TestParticipant regieleki = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).level(100).heldItem(PixelmonItems.focus_sash).moves(AttackRegistry.SUBSTITUTE).build()
        );

        return helper.setupSingleBattleBuilder(samurott, regieleki)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        samurott.attackOpponent(1);
                        regieleki.attackSelf(1);
                    });

                    if (!regieleki.asWrapper().hasStatus(StatusType.Spikes)) {
                        return TestResult.failure("Ceaseless Edge did not set spikes against a Substitute.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Protect blocks the hit entirely, and with no hit there must be no Spikes. Protect's raised
     * priority puts it ahead of Samurott's move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotSetSpikesUnlessHit(BattleTestHelper helper) {
        TestParticipant samurott = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SAMUROTT).level(1).moves(AttackRegistry.CEASELESS_EDGE).form("hisuian").build()
        );

        TestParticipant regieleki = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).level(100).heldItem(PixelmonItems.focus_sash).moves(AttackRegistry.PROTECT).build()
        );

        return helper.setupSingleBattleBuilder(samurott, regieleki)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        samurott.attackOpponent(1);
                        regieleki.attackSelf(1);
                    });

                    if (regieleki.asWrapper().hasStatus(StatusType.Spikes)) {
                        return TestResult.failure("Ceaseless Edge set spikes on Protect.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Magic Bounce reflects status moves but not damaging ones. Spikes from this hit must
     * therefore stay on Registeel's side and not bounce back to Samurott's.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNotAffectedByMagicBounce(BattleTestHelper helper) {
        TestParticipant samurott = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SAMUROTT).level(1).moves(AttackRegistry.CEASELESS_EDGE).form("hisuian").build()
        );

        TestParticipant registeel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).level(100).ability(AbilityRegistry.MAGIC_BOUNCE)
                        .heldItem(PixelmonItems.focus_sash).moves(AttackRegistry.SPLASH).build()
        );

        return helper.setupSingleBattleBuilder(samurott, registeel)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        samurott.attackOpponent(1);
                        registeel.attackSelf(1);
                    });

                    // The bounce case is tested first, so Spikes that landed on Samurott's side
                    // are reported as a bounce. Only after that is missing Spikes on Registeel's
                    // side reported.
                    if (samurott.asWrapper().hasStatus(StatusType.Spikes)) {
                        return TestResult.failure("Ceaseless Edge was affected by Magic Bounce.");
                    } else if (!registeel.asWrapper().hasStatus(StatusType.Spikes)) {
                        return TestResult.failure("Ceaseless Edge's Spikes were blocked by Magic Bounce.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAffectedBySheerForce(BattleTestHelper helper) {
        // Sheer Force removes the move's added effect. The check reads the target's wrapper, as
        // the other tests do.
        TestParticipant samurott = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SAMUROTT).level(1).ability(AbilityRegistry.SHEER_FORCE)
                        .moves(AttackRegistry.CEASELESS_EDGE).form("hisuian").build()
        );

        TestParticipant registeel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).level(100).heldItem(PixelmonItems.focus_sash).moves(AttackRegistry.SPLASH).build()
        );

        return helper.setupSingleBattleBuilder(samurott, registeel)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        samurott.attackOpponent(1);
                        registeel.attackSelf(1);
                    });

                    // Registeel's level and Focus Sash keep it on the field, so a lack of Spikes
                    // here can only come from Sheer Force and not from the target leaving.
                    if (registeel.asWrapper().hasStatus(StatusType.Spikes)) {
                        return TestResult.failure("Ceaseless Edge set spikes despite the user having Sheer Force.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Regieleki, faster at level 100, hits first with Aura Sphere, and Sturdy lets the level 1
     * Samurott survive that from full health. Its contact hit then meets the Rocky Helmet, whose
     * recoil faints it, and after that no Spikes may remain.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotSetSpikesIfUserFaints(BattleTestHelper helper) {
        Pokemon samurott1 = helper.createDefaultPokemon(PixelmonSpecies.SAMUROTT).level(1).ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.CEASELESS_EDGE).form("hisuian").build();
        Pokemon samurott2 = helper.createDefaultPokemon(PixelmonSpecies.SAMUROTT).level(1).ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.CEASELESS_EDGE).form("hisuian").build();

        // A second Samurott is included so the side still has a Pokémon to send in once the first
        // faints.
        TestParticipant attacker = helper.createParticipant(samurott1, samurott2);

        TestParticipant regieleki = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).level(100).ability(AbilityRegistry.STURDY)
                        .heldItem(PixelmonItems.rocky_helmet).moves(AttackRegistry.AURA_SPHERE).build()
        );

        return helper.setupSingleBattleBuilder(attacker, regieleki)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(samurott1,1);
                        // This supplies the replacement for samurott1, which is expected to faint
                        // during this same turn.
                        attacker.switchPokemon(samurott1, samurott2);
                        regieleki.attackOpponent(1);
                    });

                    if (regieleki.asWrapper().hasStatus(StatusType.Spikes)) {
                        return TestResult.failure("Ceaseless Edge set spikes despite the user fainting to Rocky Helmet.");
                    }

                    return TestResult.success();
                });
    }
}
