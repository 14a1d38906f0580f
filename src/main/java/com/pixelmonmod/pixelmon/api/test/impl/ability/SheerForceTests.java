/*
 * Battle tests for the Sheer Force ability that each set up a single battle between two built
 * Pokémon, play one or two turns and then check health or status on one side. Every test follows
 * the same order: build both participants through the helper, create the battle with forceChance
 * enabled, start it, and inside the returned future queue both sides' choices with takeFullTurn.
 * Only after the turns have run are the wrappers inspected, and the first failed check decides the
 * TestResult. The opponent mostly picks a self-targeting move so that any change on the attacker
 * comes from its own move or item.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Freeze;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SheerForceTests {

    /**
     * Ensures SheerForce does not block Life Orb
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotRemoveLifeOrbDamageIfNoSecondaryEffect(BattleTestHelper helper) {
        // Earthquake is paired with Life Orb here because it is the control case: a move with no
        // secondary effect gives Sheer Force nothing to act on, so recoil is expected.
        TestParticipant tauros = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TAUROS)
                .moves(AttackRegistry.EARTHQUAKE)
                .ability(AbilityRegistry.SHEER_FORCE)
                .heldItem(PixelmonItems.life_orb)
                .build());
        // Lapras only uses Rest on itself, so it never damages Tauros and any missing health on
        // Tauros can only be Life Orb recoil.
        TestParticipant lapras = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LAPRAS)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.REST)
                .heldItem(PixelmonItems.lagging_tail)
                .build());

        return helper.setupSingleBattleBuilder(tauros, lapras)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // takeFullTurn runs the lambda to queue both choices and then resolves the
                    // turn. The number passed to attackOpponent and attackSelf is a 1-based slot
                    // in the moves(...) list, as the Dynamic Punch turn further down picks slot 2.
                    controller.takeFullTurn(() -> {
                        tauros.attackOpponent(1);
                        lapras.attackSelf(1);
                    });
                    // Life Orb recoil should be exactly a tenth of max health
                    if (tauros.asWrapper().getHealthDeficit() != tauros.asWrapper().getMaxHealth() / 10) {
                        return TestResult.failure("SheerForce should not block LifeOrb recoil on its own.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Ensures SheerForce blocks secondary effects
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldEliminateSecondaryEffectsFromMoves(BattleTestHelper helper) {
        // Zap Cannon carries the paralysis secondary. Machamp's No Guard makes it land despite its
        // low accuracy, so an absent paralysis can only mean the effect was removed.
        TestParticipant tauros = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TAUROS)
                .moves(AttackRegistry.ZAP_CANNON)
                .ability(AbilityRegistry.SHEER_FORCE)
                .build());
        TestParticipant machamp = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MACHAMP)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.BULK_UP)
                .build());

        return helper.setupSingleBattleBuilder(tauros, machamp)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        tauros.attackOpponent(1);
                        machamp.attackSelf(1);
                    });

                    // Only paralysis is checked; the damage Zap Cannon dealt is not compared.
                    if (machamp.asWrapper().hasStatus(StatusType.Paralysis)) {
                        return TestResult.failure("SheerForce should prevent the secondary paralyze effect.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Ensures SheerForce does not suppress Life Orb mid-attack
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockLifeOrbIfAbilityRemovedMidAttack(BattleTestHelper helper) {
        // Lock On comes first in the list so that Dynamic Punch, in slot 2, lands on the following
        // turn.
        TestParticipant tauros = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TAUROS)
                .moves(AttackRegistry.LOCK_ON, AttackRegistry.DYNAMIC_PUNCH)
                .ability(AbilityRegistry.SHEER_FORCE)
                .heldItem(PixelmonItems.life_orb)
                .build());
        // Scyther's Mummy replaces the ability of a Pokémon that makes contact with it, so Dynamic
        // Punch costs Tauros Sheer Force while that move is resolving.
        TestParticipant scyther = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SCYTHER)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.IRON_DEFENSE)
                .build());

        return helper.setupSingleBattleBuilder(tauros, scyther)
                .forceChance()
                .start()
                .thenApply(controller -> {

                    // Lock On
                    controller.takeFullTurn(() -> {
                        tauros.attackOpponent(1);
                        scyther.attackSelf(1);
                    });

                    // Dynamic Punch
                    controller.takeFullTurn(() -> {
                        // Slot 2 is Dynamic Punch, a contact move with a confusion secondary.
                        tauros.attackOpponent(2);
                        scyther.attackSelf(1);
                    });

                    // Confusion must still be blocked, because Sheer Force was present when the
                    // move started.
                    if (scyther.asWrapper().hasStatus(StatusType.Confusion)) {
                        return TestResult.failure("SheerForce should prevent Confusion before being lost.");
                    }

                    // Recoil must still apply, because by the time Life Orb is handled the ability
                    // has already been replaced.
                    if (tauros.asWrapper().getHealthDeficit() != tauros.asWrapper().getMaxHealth() / 10) {
                        return TestResult.failure("SheerForce should not block LifeOrb recoil if lost during attack.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> shouldRemoveLifeOrbDamageIfMoveHasSecondaryEffect(BattleTestHelper helper) {
        // Body Slam has a secondary effect, so this mirrors the Earthquake test with the opposite
        // expected result.
        TestParticipant tauros = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TAUROS)
                .moves(AttackRegistry.BODY_SLAM)
                .ability(AbilityRegistry.SHEER_FORCE)
                .heldItem(PixelmonItems.life_orb)
                .build());
        TestParticipant lapras = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LAPRAS)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.REST)
                .heldItem(PixelmonItems.lagging_tail)
                .build());

        return helper.setupSingleBattleBuilder(tauros, lapras)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        tauros.attackOpponent(1);
                        lapras.attackSelf(1);
                    });
                    // Full health means the deficit is zero: the secondary effect made Sheer Force
                    // qualify, and Life Orb recoil was skipped.
                    if (!tauros.asWrapper().hasFullHealth()) {
                        return TestResult.failure("SheerForce should block LifeOrb recoil if attack has secondary effects.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> shouldNotThawAFrozenTargetWithBoostedThawsTargetMove(BattleTestHelper helper) {
        // Sleep Talk in slot 1 is only used on the first turn. Scald in slot 2 is the boosted move
        // whose thaw is under test.
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SCALD)
                .ability(AbilityRegistry.SHEER_FORCE)
                .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.METEOR_ASSAULT)
                .build());

        return helper.setupSingleBattleBuilder(wynaut, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The first turn only advances the battle, and nothing is checked after it.
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        shuckle.attackOpponent(1);
                    });
                    // Freeze is applied directly between the turns, with Shuckle as both target
                    // and source, so the second turn starts with Shuckle frozen.
                    Freeze.freeze(shuckle.asWrapper(), shuckle.asWrapper());
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(2);
                        shuckle.attackOpponent(1);
                    });
                    // Shuckle still frozen after being hit by Scald shows that the thaw, treated
                    // as a secondary effect, was suppressed.
                    if (!shuckle.asWrapper().hasStatus(StatusType.Freeze)) {
                        return TestResult.failure("SheerForce should block thawsTarget if attack has secondary effects.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> shouldThawAFrozenTargetWithBoostedFireTypeMove(BattleTestHelper helper) {
        // This setup matches the Scald test, with Flamethrower in slot 2. A Fire-type hit must
        // thaw even when Sheer Force boosts it, so the expected outcome is reversed.
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.FLAMETHROWER)
                .ability(AbilityRegistry.SHEER_FORCE)
                .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.METEOR_ASSAULT)
                .build());

        return helper.setupSingleBattleBuilder(wynaut, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        shuckle.attackOpponent(1);
                    });
                    Freeze.freeze(shuckle.asWrapper(), shuckle.asWrapper());
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(2);
                        shuckle.attackOpponent(1);
                    });
                    // Any Freeze left on Shuckle here means the Fire-type thaw was wrongly
                    // blocked.
                    if (shuckle.asWrapper().hasStatus(StatusType.Freeze)) {
                        return TestResult.failure("SheerForce should not block boosted Fire-type moves thawing the target.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> shouldPreventCeaselessEdgeSpikes(BattleTestHelper helper) {
        // Ceaseless Edge places Spikes as its secondary effect. No Guard on Shuckle removes a miss
        // as another reason for Spikes to be absent.
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.CEASELESS_EDGE)
                .ability(AbilityRegistry.SHEER_FORCE)
                .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        return helper.setupSingleBattleBuilder(wynaut, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        shuckle.attackSelf(1);
                    });
                    // The Spikes check reads Shuckle's own wrapper, which is where the entry
                    // hazard shows up as a status.
                    if (shuckle.asWrapper().hasStatus(StatusType.Spikes)) {
                        return TestResult.failure("SheerForce should block Spikes as a secondary effect.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> shouldPreventCeaselessEdgeSlinters(BattleTestHelper helper) {
        // This is the same check for the ancient variant, whose secondary effect shows up as
        // Splinters instead of Spikes.
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.ANCIENT_CEASELESS_EDGE)
                .ability(AbilityRegistry.SHEER_FORCE)
                .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        return helper.setupSingleBattleBuilder(wynaut, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        shuckle.attackSelf(1);
                    });
                    if (shuckle.asWrapper().hasStatus(StatusType.Splinters)) {
                        return TestResult.failure("SheerForce should block Splinters as a secondary effect.");
                    }
                    return TestResult.success();
                });
    }
}
