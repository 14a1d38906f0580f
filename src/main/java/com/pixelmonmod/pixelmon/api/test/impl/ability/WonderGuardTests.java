/*
 * Battle tests for Wonder Guard. Damaging moves that are not super effective must leave the holder
 * at full health, status moves must still take effect, and Turboblaze on the attacker must get
 * through. Each test sets one Pokémon per side and plays whole turns with queued move slots. It
 * then checks health, stat stages, statuses or the active ability through the participant wrappers
 * and returns the first failure or success.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.WonderGuard;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class WonderGuardTests {
    @BattleTest
    public static CompletableFuture<TestResult> testWonderGuardBlocksNonSuperEffectiveAttacks(BattleTestHelper helper) {
        TestParticipant aerodactyl = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL).ability(AbilityRegistry.WONDER_GUARD)
                        .moves(AttackRegistry.SLEEP_TALK).build());
        TestParticipant smeargle = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).ability(AbilityRegistry.OWN_TEMPO)
                        .moves(AttackRegistry.KNOCK_OFF, AttackRegistry.FLAMETHROWER, AttackRegistry.THOUSAND_ARROWS, AttackRegistry.MOONBLAST).build());
        return helper.setupSingleBattleBuilder(aerodactyl, smeargle).forceChance().start().thenApply(bc -> {
            // None of these moves is super effective, so none may deal damage
            for (int i = 1; i <= 4; i++) {
                // The loop counter doubles as the move slot, so turn i uses Smeargle's i-th move,
                // counting from 1, from Knock Off to Moonblast.
                aerodactyl.attackSelf(1);
                smeargle.attackOpponent(i);
                bc.takeFullTurn();
                // Health is checked after every turn, so the first move that gets through ends the
                // test before the remaining slots run.
                if (!aerodactyl.asWrapper().hasFullHealth()) {
                    return TestResult.failure("WonderGuard should block non-supereffective attacks");
                }
            }

            // Checked once after all four turns, so a SmackedDown status left by any of the moves
            // fails the test.
            if (aerodactyl.asWrapper().hasStatus(StatusType.SmackedDown)) {
                return TestResult.failure("SmackDown status should not apply if blocked by WonderGuard");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testWonderGuardShouldNotBlockStatusEffects(BattleTestHelper helper) {
        // Smeargle's four status moves are used one per turn below, and later checks see the
        // effects left by earlier turns.
        TestParticipant wonderguard = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KADABRA).ability(AbilityRegistry.WONDER_GUARD)
                        .moves(AttackRegistry.SLEEP_TALK).build());
        TestParticipant smeargle = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).ability(AbilityRegistry.NO_GUARD)
                        .moves(AttackRegistry.POISON_GAS, AttackRegistry.SCREECH, AttackRegistry.HEAL_PULSE, AttackRegistry.GASTRO_ACID).build());
        return helper.setupSingleBattleBuilder(wonderguard, smeargle).forceChance().start().thenApply(bc -> {
            bc.takeFullTurn(() -> {
                wonderguard.attackSelf(1);
                smeargle.attackOpponent(1);
            });
            if (!wonderguard.asWrapper().hasStatus(StatusType.Poison)) {
                return TestResult.failure("WonderGuard should not block PoisonGas");
            }
            bc.takeFullTurn(() -> {
                wonderguard.attackSelf(1);
                smeargle.attackOpponent(2);
            });
            // A single Screech from a starting stage of 0 is expected to leave Defense at -2.
            if (wonderguard.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != -2) {
                return TestResult.failure("WonderGuard should not block Screech");
            }
            // Poison from the first turn is cleared before the Heal Pulse turn; otherwise
            // end-of-turn poison damage could leave Kadabra below full health even if Heal Pulse
            // worked.
            wonderguard.asWrapper().removePrimaryStatus();
            bc.takeFullTurn(() -> {
                wonderguard.attackSelf(1);
                smeargle.attackOpponent(3);
            });
            // Full health after this turn requires Heal Pulse to restore any poison damage taken
            // in the earlier turns.
            if (!wonderguard.asWrapper().hasFullHealth()) {
                return TestResult.failure("WonderGuard should not block HealPulse");
            }
            bc.takeFullTurn(() -> {
                wonderguard.attackSelf(1);
                smeargle.attackOpponent(4);
            });
            // Gastro Acid is checked twice: its status must be present, and the active battle
            // ability must no longer be a WonderGuard instance.
            if (!wonderguard.asWrapper().hasStatus(StatusType.GastroAcid)) {
                return TestResult.failure("WonderGuard should not block GastroAcid");
            }

            if (wonderguard.asWrapper().getBattleAbility() instanceof WonderGuard) {
                return TestResult.failure("WonderGuard should be disabled by GastroAcid");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testWonderGuardIsBypassedByMoldBreaker(BattleTestHelper helper) {
        // Zekrom is Dragon and Electric, and Fusion Flare is a Fire move that Dragon resists, so
        // Wonder Guard would block it; Reshiram's Turboblaze is expected to bypass that.
        TestParticipant zekrom = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ZEKROM).ability(AbilityRegistry.WONDER_GUARD)
                        .moves(AttackRegistry.SLEEP_TALK).build());
        TestParticipant reshiram = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RESHIRAM).ability(AbilityRegistry.TURBOBLAZE)
                        .moves(AttackRegistry.FUSION_FLARE).build());
        return helper.setupSingleBattleBuilder(zekrom, reshiram).forceChance().start().thenApply(bc -> {
            zekrom.attackSelf(1);
            reshiram.attackOpponent(1);
            bc.takeFullTurn();

            // Any damage at all counts as a bypass; the amount is not checked.
            if (zekrom.asWrapper().hasFullHealth()) {
                return TestResult.failure("WonderGuard should not block MoldBreaker");
            }

            return TestResult.success();
        });
    }
}
