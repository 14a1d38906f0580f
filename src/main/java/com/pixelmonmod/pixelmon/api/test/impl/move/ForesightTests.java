/*
 * Battle scenarios for Foresight, each pitting a Smeargle that knows it against one opponent in a
 * single battle started with noCrits. Every test builds both participants and starts the battle,
 * then inside the thenApply callback runs turns with takeFullTurn. After each turn it checks the
 * Foresight status, health, the critical-hit stage or the Pumped status, returning the first
 * failure or else success. Each opponent uses only a self-healing move, so any damage seen at the
 * end of a turn comes from Smeargle's attack. Two tests cover Foresight's Z-Power, which raises
 * the critical-hit stage as Focus Energy does.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ForesightTests {

    /**
     * Dusknoir is a Ghost type, immune to Fighting and Normal moves, so once Foresight lands,
     * Vital Throw on turn two and Tackle on turn three must each leave it below full health.
     * Prankster gives Recover priority, so Dusknoir heals before the attack lands and the damage
     * is still visible when the turn ends.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesFightingAndNormalImmunities(BattleTestHelper helper) {
        TestParticipant participantOne = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                        .moves(AttackRegistry.FORESIGHT, AttackRegistry.VITAL_THROW, AttackRegistry.TACKLE)
                        .ability(AbilityRegistry.OWN_TEMPO)
                .build()
        );

        TestParticipant participantTwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DUSKNOIR)
                        .ability(AbilityRegistry.PRANKSTER)
                        .moves(AttackRegistry.RECOVER)
                .build()
        );

        return helper.setupSingleBattleBuilder(participantOne, participantTwo).forceChance().noCrits().start().thenApply(controller -> {
            // Turn 1: Foresight
            controller.takeFullTurn(() -> {
                participantOne.attackOpponent(1); // Foresight
                participantTwo.attackSelf(1); // Recover
            });
            if (!participantTwo.asWrapper().hasStatus(StatusType.Foresight)) {
                return TestResult.failure("Dusknoir did not get the Foresight status.");
            }

            // Turn 2: Fighting immunity
            controller.takeFullTurn(() -> {
                // Move index 2 is Vital Throw, the second of Foresight, Vital Throw and Tackle.
                participantOne.attackOpponent(2); // Vital Throw
                participantTwo.attackSelf(1); // Recover
            });
            if (participantTwo.asWrapper().hasFullHealth()) {
                return TestResult.failure("Dusknoir did not get damaged by a Fighting-type move.");
            }

            // Turn 3: Normal immunity
            controller.takeFullTurn(() -> {
                participantOne.attackOpponent(3); // Tackle
                participantTwo.attackSelf(1); // Recover
            });
            if (participantTwo.asWrapper().hasFullHealth()) {
                return TestResult.failure("Dusknoir did not get damaged by a Normal-type move.");
            }

            return TestResult.success();
        });
    }

    /**
     * Forretress is given +6 evasion after Foresight lands, and Avalanche must then hit on all
     * nine turns. If the +6 boost were counted, its 3/9 multiplier would let a 100-accuracy move
     * hit about a third of the time, so nine hits in a row would be very unlikely unless Foresight
     * ignores the boost. Unlike the first test, this battle is started without forceChance.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldIgnoreBoostedEvasion(BattleTestHelper helper) {
        TestParticipant participantOne = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                    .moves(AttackRegistry.FORESIGHT, AttackRegistry.AVALANCHE)
                    .ability(AbilityRegistry.OWN_TEMPO)
            .build()
        );

        TestParticipant participantTwo = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.FORRETRESS)
                    .ability(AbilityRegistry.STURDY)
                    .moves(AttackRegistry.SYNTHESIS)
                    .heldItem(PixelmonItems.leppa_berry)
            .build()
        );

        return helper.setupSingleBattleBuilder(participantOne, participantTwo).noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                participantOne.attackOpponent(1); // Foresight
                participantTwo.attackSelf(1); // Synthesis
            });
            if (!participantTwo.asWrapper().hasStatus(StatusType.Foresight)) {
                return TestResult.failure("Forretress did not get the Foresight status.");
            }

            // The stage is set directly on the battle stats to +6, the maximum, rather than raised
            // by a move, and only after Foresight has been applied.
            participantTwo.asWrapper().getBattleStats().setStage(BattleStatsType.EVASION, 6);

            // Avalanche has negative priority, so each turn Forretress heals with Synthesis first
            // and any hit shows as missing health when the turn ends.
            for (int i = 0; i < 9; i++) {
                controller.takeFullTurn(() -> {
                    participantTwo.attackSelf(1); // Synthesis
                    participantOne.attackOpponent(2); // Avalanche
                });
                if (participantTwo.asWrapper().hasFullHealth()) {
                    return TestResult.failure("Foresighted Avalanche should not miss Forretress despite +6 evasion.");
                }
            }

            return TestResult.success();
        });
    }

    /**
     * Zapdos starts at -6 evasion, and Foresight must not remove that penalty. Zap Cannon has 50
     * accuracy; at -6 evasion the stage multiplier of 9/3 gives 50 × 3 = 150, a certain hit, so
     * all nine turns must deal damage. If Foresight wrongly cleared the drop, each turn would be
     * only a 50% chance.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotIgnoreLoweredEvasion(BattleTestHelper helper) {
        TestParticipant participantOne = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                        .moves(AttackRegistry.FORESIGHT, AttackRegistry.ZAP_CANNON)
                        .ability(AbilityRegistry.OWN_TEMPO)
                .build()
        );

        TestParticipant participantTwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ZAPDOS)
                        .ability(AbilityRegistry.OWN_TEMPO)
                        .moves(AttackRegistry.ROOST)
                        .heldItem(PixelmonItems.leppa_berry)
                .build()
        );

        return helper.setupSingleBattleBuilder(participantOne, participantTwo).noCrits().start().thenApply(controller -> {
            // The stage is set before the first turn, so Foresight is applied to a Pokémon already
            // at the -6 minimum.
            participantTwo.asWrapper().getBattleStats().setStage(BattleStatsType.EVASION, -6);
            controller.takeFullTurn(() -> {
                participantOne.attackOpponent(1); // Foresight
                participantTwo.attackSelf(1); // Roost
            });
            if (!participantTwo.asWrapper().hasStatus(StatusType.Foresight)) {
                return TestResult.failure("Zapdos did not get the Foresight status.");
            }

            for (int i = 0; i < 9; i++) {
                controller.takeFullTurn(() -> {
                    participantTwo.attackSelf(1); // Roost
                    participantOne.attackOpponent(2); // Zap Cannon
                });
                if (participantTwo.asWrapper().hasFullHealth()) {
                    return TestResult.failure("Foresight should not ignore Zapdos's -6 evasion, letting ZapCannon always hit.");
                }
            }

            return TestResult.success();
        });
    }

    /**
     * Smeargle holds normalium_z and uses Z-Foresight. After turn one Zapdos must have Foresight,
     * and Smeargle must have crit stage 2 with the Pumped status, the Focus Energy effect. Turn
     * two's Focus Energy must then fail and leave the stage at 2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testZPowerShouldAddFocusEnergy(BattleTestHelper helper) {
        TestParticipant participantOne = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                        .moves(AttackRegistry.FORESIGHT, AttackRegistry.FOCUS_ENERGY)
                        .heldItem(PixelmonItems.normalium_z)
                        .ability(AbilityRegistry.OWN_TEMPO)
                .build()
        );

        TestParticipant participantTwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ZAPDOS)
                        .ability(AbilityRegistry.OWN_TEMPO)
                        .moves(AttackRegistry.ROOST)
                .build()
        );

        return helper.setupSingleBattleBuilder(participantOne, participantTwo).noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                participantOne.attackOpponent(1); // Z-Foresight
                // Marks this turn's chosen Foresight to be used as a Z-move.
                participantOne.useZMove();
                participantTwo.attackSelf(1); // Roost
            });
            if (!participantTwo.asWrapper().hasStatus(StatusType.Foresight)) {
                return TestResult.failure("Zapdos did not get the Foresight status.");
            } else if (participantOne.asWrapper().getCritStage() != 2 || !participantOne.asWrapper().hasStatus(StatusType.Pumped)) {
                return TestResult.failure("Smeargle's Z-Foresight did not apply FocusEnergy to Smeargle.");
            }

            controller.takeFullTurn(() -> {
                participantOne.attackSelf(2); // Focus Energy
                participantTwo.attackSelf(1); // Roost
            });
            // lastAttack holds Smeargle's most recent move outcome; isSuccessOrProceed returning
            // false means Focus Energy failed.
            if (participantOne.asWrapper().lastAttack.moveResult.result.isSuccessOrProceed()) {
                return TestResult.failure("FocusEnergy should be blocked by the Z-Foresight's boost.");
            } else if (participantOne.asWrapper().getCritStage() != 2 || !participantOne.asWrapper().hasStatus(StatusType.Pumped)) {
                return TestResult.failure("FocusEnergy's failure should not change the crit stage.");
            }

            return TestResult.success();
        });
    }

    /**
     * Reverse order: Focus Energy first sets crit stage 2 and Pumped. Z-Foresight must then still
     * succeed and apply Foresight, while its Z-Power fails to stack, leaving the stage at 2 rather
     * than raising it further.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testZPowerShouldBeBlockedByFocusEnergy(BattleTestHelper helper) {
        TestParticipant participantOne = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                        .moves(AttackRegistry.FORESIGHT, AttackRegistry.FOCUS_ENERGY)
                        .heldItem(PixelmonItems.normalium_z)
                        .ability(AbilityRegistry.OWN_TEMPO)
                .build()
        );

        TestParticipant participantTwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ZAPDOS)
                        .ability(AbilityRegistry.OWN_TEMPO)
                        .moves(AttackRegistry.ROOST)
                .build()
        );

        return helper.setupSingleBattleBuilder(participantOne, participantTwo).noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                participantOne.attackSelf(2); // Focus Energy
                participantTwo.attackSelf(1); // Roost
            });

            // The stage must already be 2 from plain Focus Energy before Z-Foresight is tried, so
            // the later check can tell whether the Z-Power added more.
            if (participantOne.asWrapper().getCritStage() != 2 || !participantOne.asWrapper().hasStatus(StatusType.Pumped)) {
                return TestResult.failure("Smeargle's Z-Foresight did not apply FocusEnergy to Smeargle.");
            }


            controller.takeFullTurn(() -> {
                participantOne.attackOpponent(1); // Z-Foresight
                participantOne.useZMove();
                participantTwo.attackSelf(1); // Roost
            });
            // The move as a whole must succeed even though its Z-Power boost is expected to have
            // no effect.
            if (!participantOne.asWrapper().lastAttack.moveResult.result.isSuccessOrProceed()) {
                return TestResult.failure("Z-Foresight's should not fail despite the Z-Power failing.");
            } if (!participantTwo.asWrapper().hasStatus(StatusType.Foresight)) {
                return TestResult.failure("Zapdos did not get the Foresight status.");
            } else if (participantOne.asWrapper().getCritStage() != 2 || !participantOne.asWrapper().hasStatus(StatusType.Pumped)) {
                return TestResult.failure("Z-Foresight's Z-Power failure should not change the crit stage.");
            }

            return TestResult.success();
        });
    }


}
