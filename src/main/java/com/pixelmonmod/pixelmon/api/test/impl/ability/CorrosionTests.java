/*
 * Runs battle scenarios checking that the Corrosion ability lets poison statuses land on Steel-
 * and Poison-type Pokémon while leaving other protections in place. Each test builds Pokémon
 * through the helper and wraps them in TestParticipants. It then starts a single or double battle
 * with forceChance() and noCrits() set on the builder. Inside the future's thenApply callback, it
 * queues every participant's action within controller.takeFullTurn and then inspects statuses,
 * health or messages. A test returns the first failure it meets, otherwise success or a
 * damage-band result from TestResult.damageResult.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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
public class CorrosionTests {
    /**
     * Steelix and Venusaur share one participant so that the double battle fields them side by
     * side against a lone Garbodor. Garbodor has the Gigantamax factor and Corrosion, and calls
     * evolve() in the same turn as its Acid Spray.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAllowsPoisoningSteelAndPoisonTypes(BattleTestHelper helper) {
        // Both defenders know only Splash and aim it at themselves, so their own actions add no
        // damage or status that could blur the checks.
        Pokemon steel = helper.createDefaultPokemon(PixelmonSpecies.STEELIX).moves(AttackRegistry.SPLASH).build();
        Pokemon poison = helper.createDefaultPokemon(PixelmonSpecies.VENUSAUR).moves(AttackRegistry.SPLASH).build();
        TestParticipant target = helper.createParticipant(2, steel, poison);
        TestParticipant garbodor = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GARBODOR)
                .gigantamaxFactor().ability(AbilityRegistry.CORROSION)
                .moves(AttackRegistry.ACID_SPRAY).build());
        return helper.setupDoubleBattleBuilder(target, garbodor).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Only Venusaur is aimed at, yet the check below needs Steelix and
                        // Venusaur both poisoned after the turn, so the poison must reach the
                        // whole opposing side and not just the chosen target.
                        garbodor.attackTarget(1, poison);
                        garbodor.evolve();
                        target.attackSelf(steel, 1);
                        target.attackSelf(poison, 1);
                    });
                    // A missing Poison status on either defender fails the test before any damage
                    // is looked at.
                    if (!target.asWrapper(poison).hasStatus(StatusType.Poison) || !target.asWrapper(steel).hasStatus(StatusType.Poison)) {
                        return TestResult.failure("Corrosion should let Steel and Poison types get poisoned.");
                    }
                    // Once both are poisoned, Venusaur's lost HP is graded against the band 88 to
                    // 98 through damageResult.
                    return TestResult.damageResult(target.asWrapper(poison).getHealthDeficit(), 88, 98);
                });
    }

    /**
     * Uses the same setup as the first test, but the Acid Spray is aimed at Ferrothorn, the
     * Steel-type. The test shows that Corrosion changes who can be poisoned but not whether a
     * Poison-type damaging move can hit a Steel-type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotAllowPoisonDamagingMovesAgainstSteelTypes(BattleTestHelper helper) {
        Pokemon steel = helper.createDefaultPokemon(PixelmonSpecies.FERROTHORN).moves(AttackRegistry.SPLASH).build();
        Pokemon poison = helper.createDefaultPokemon(PixelmonSpecies.DRAGALGE).moves(AttackRegistry.SPLASH).build();
        TestParticipant target = helper.createParticipant(2, steel, poison);
        TestParticipant garbodor = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GARBODOR)
                .gigantamaxFactor().ability(AbilityRegistry.CORROSION)
                .moves(AttackRegistry.ACID_SPRAY).build());
        return helper.setupDoubleBattleBuilder(target, garbodor).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Aiming at the Steel-type is the point of this test, and the same
                        // evolve() call follows as before.
                        garbodor.attackTarget(1, steel);
                        garbodor.evolve();
                        target.attackSelf(steel, 1);
                        target.attackSelf(poison, 1);
                    });
                    // Full health on Ferrothorn shows the move dealt it no damage at all.
                    if (!target.asWrapper(steel).hasFullHealth()) {
                        return TestResult.failure("Corrosion should not allow poison attacks to hit Steel types.");
                    }
                    // Neither defender may end up poisoned, including the untargeted Dragalge, so
                    // a hit that failed on the Steel-type must not spread the status sideways
                    // either.
                    if (target.asWrapper(poison).hasStatus(StatusType.Poison) || target.asWrapper(steel).hasStatus(StatusType.Poison)) {
                        return TestResult.failure("Corrosion should not poison Steel and Poison types when hitting a Steel type with a damaging poison move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Runs two turns. First, Salazzle's held Toxic Orb must badly poison Salazzle itself, then
     * flinging that orb must badly poison Revavroom. Slot 1 is Sleep Talk and slot 2 is Fling,
     * following the order passed to moves().
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldAllowToxicOrbToPoisonImmuneTypes(BattleTestHelper helper) {
        TestParticipant corrosion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SALAZZLE)
                .ability(AbilityRegistry.CORROSION).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.FLING)
                .heldItem(PixelmonItems.toxic_orb).build());
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REVAVROOM)
                .moves(AttackRegistry.AGILITY).build());
        return helper.setupSingleBattleBuilder(corrosion, opponent).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Slot 1 is Sleep Talk, aimed at Salazzle itself, so the orb stays held
                        // through turn one. Revavroom only knows Agility, which leaves the orb as
                        // the one possible source of the bad poison checked next.
                        corrosion.attackSelf(1);
                        opponent.attackSelf(1);
                    });
                    if (!corrosion.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("Corrosion should allow ToxicOrb to poison Salazzle despite being Poison-Type.");
                    }

                    // Slot 2 is Fling, aimed at the opponent, so the orb now travels to Revavroom
                    // instead of staying with Salazzle.
                    controller.takeFullTurn(() -> {
                        corrosion.attackOpponent(2);
                        opponent.attackSelf(1);
                    });
                    if (!opponent.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("Corrosion should allow a Flung ToxicOrb to poison Revavroom despite being Poison/Steel-Type.");
                    }
                    // Revavroom's lost HP is graded against the band 35 to 39 through
                    // damageResult. The deficit covers everything it lost by the end of the second
                    // turn.
                    return TestResult.damageResult(opponent.asWrapper().getHealthDeficit(), 35, 39);
                });
    }

    /**
     * Covers the plain case of Toxic used directly by the Corrosion holder. Revavroom must end the
     * turn badly poisoned, and no damage is checked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldAllowToxicToPoisonImmuneTypes(BattleTestHelper helper) {
        TestParticipant corrosion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SALAZZLE)
                .ability(AbilityRegistry.CORROSION).moves(AttackRegistry.TOXIC).build());
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REVAVROOM)
                .moves(AttackRegistry.AGILITY).build());
        return helper.setupSingleBattleBuilder(corrosion, opponent).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        corrosion.attackOpponent(1);
                        opponent.attackSelf(1);
                    });
                    if (!opponent.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("Corrosion should allow Toxic to poison Poison- and Steel-type pokemon.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Synchronize passes a status back to its source. Espeon must first be badly poisoned by
     * Toxic. Salazzle must then stay free of bad poison, because the copied status should not
     * inherit Corrosion's bypass and land on the Poison-type Salazzle.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotAllowSynchronizeToPoisonImmuneTypes(BattleTestHelper helper) {
        TestParticipant corrosion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SALAZZLE)
                .ability(AbilityRegistry.CORROSION).moves(AttackRegistry.TOXIC).build());
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESPEON)
                .ability(AbilityRegistry.SYNCHRONIZE).moves(AttackRegistry.AGILITY).build());
        return helper.setupSingleBattleBuilder(corrosion, opponent).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        corrosion.attackOpponent(1);
                        opponent.attackSelf(1);
                    });
                    // Confirming the first step matters because otherwise the second check could
                    // pass simply because nothing was ever inflicted.
                    if (!opponent.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("Espeon should be badly poisoned.");
                    }
                    if (corrosion.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("Espeon's Synchronize should not copy Corrosion's immunity ignoring effect.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Magic Bounce sends Toxic back at Salazzle. Espeon must stay unpoisoned, and Salazzle must
     * not be badly poisoned either, because the bounced move no longer belongs to the Corrosion
     * holder.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotAllowMagicBounceToPoisonImmuneTypes(BattleTestHelper helper) {
        TestParticipant corrosion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SALAZZLE)
                .ability(AbilityRegistry.CORROSION).moves(AttackRegistry.TOXIC).build());
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESPEON)
                .ability(AbilityRegistry.MAGIC_BOUNCE).moves(AttackRegistry.AGILITY).build());
        return helper.setupSingleBattleBuilder(corrosion, opponent).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        corrosion.attackOpponent(1);
                        opponent.attackSelf(1);
                    });
                    if (opponent.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("Espeon should have reflected the Toxic.");
                    }
                    if (corrosion.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("Espeon's MagicBounce should not copy Corrosion's immunity ignoring effect.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Murkrow has Prankster and only Safeguard. The test relies on Safeguard being in place before
     * Toxic lands within the same turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotPoisonSafeguard(BattleTestHelper helper) {
        TestParticipant corrosion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SALAZZLE)
                .ability(AbilityRegistry.CORROSION).moves(AttackRegistry.TOXIC).build());
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MURKROW)
                .ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.SAFEGUARD).build());
        return helper.setupSingleBattleBuilder(corrosion, opponent).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        corrosion.attackOpponent(1);
                        opponent.attackSelf(1);
                    });
                    // Checking for SafeGuard first separates a Safeguard that never went up from
                    // one that went up but failed to block.
                    if (!opponent.asWrapper().hasStatus(StatusType.SafeGuard)) {
                        return TestResult.failure("Murkrow failed to place Safeguard.");
                    }
                    if (opponent.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("Murkrow's Safeguard should have blocked the Toxic.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Snorlax's Immunity must stop Toxic outright even though Corrosion ignores the type check.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotPoisonImmunity(BattleTestHelper helper) {
        TestParticipant corrosion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SALAZZLE)
                .ability(AbilityRegistry.CORROSION).moves(AttackRegistry.TOXIC).build());
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .ability(AbilityRegistry.IMMUNITY).moves(AttackRegistry.SPLASH).build());
        return helper.setupSingleBattleBuilder(corrosion, opponent).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        corrosion.attackOpponent(1);
                        opponent.attackSelf(1);
                    });
                    if (opponent.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("Snorlax's Immunity should have blocked the Toxic.");
                    }
                    // The log must hold the immunity message key and no message containing
                    // "poison". A poison message would mean the status was applied and cured
                    // afterwards rather than blocked.
                    if (!opponent.hasMessageContaining("pixelmon.abilities.immunity") || opponent.hasMessageContaining("poison")) {
                        return TestResult.failure("Snorlax's Immunity should have blocked the Toxic, not removed it afterwards.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Here the Corrosion holder is the defender. Salazzle uses Magic Coat on itself while Muk aims
     * Toxic at it. Muk must end badly poisoned, so Corrosion must apply to the move once Salazzle
     * reflects it back at a Poison-type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBypassTypeImmunityWhenReflectingPoisoningMove(BattleTestHelper helper) {
        TestParticipant corrosion = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SALAZZLE)
                .ability(AbilityRegistry.CORROSION).moves(AttackRegistry.MAGIC_COAT).build());
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MUK)
                .moves(AttackRegistry.TOXIC).build());
        return helper.setupSingleBattleBuilder(corrosion, opponent).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        opponent.attackOpponent(1);
                        corrosion.attackSelf(1);
                    });
                    if (!opponent.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("Salazzle's Corrosion should have caused the reflected Toxic to badly poison Muk.");
                    }
                    return TestResult.success();
                });
    }
}
