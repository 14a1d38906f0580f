/*
 * Battle tests for the Suction Cups ability. In each test a Shuckle with Suction Cups leads a
 * two-member party with Forretress in reserve. After one scripted turn, the active species read
 * through asWrapper() shows whether Shuckle left the field. The team's choices and the opponent's
 * move are queued before takeFullTurn(). Forced removal by the opponent should leave Shuckle in,
 * while Mold Breaker, a self-switching move and a plain switch should each bring Forretress in.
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

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SuctionCupsTests {

    @BattleTest
    public static CompletableFuture<TestResult> testSuctionCupsPreventBeingForcedOut(BattleTestHelper helper) {
        // Rapid Spin hits the opponent, which lets the opponent's Red Card try to force Shuckle
        // out.
        Pokemon suctioncups = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SUCTION_CUPS).moves(AttackRegistry.RAPID_SPIN).build();
        Pokemon reserve = helper.createDefaultPokemon(PixelmonSpecies.FORRETRESS)
                .ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).build();

        TestParticipant team = helper.createParticipant(suctioncups, reserve);
        // Slots 1 to 4 are Heal Pulse, Dragon Tail, Circle Throw and Roar; the last three each
        // force their target out in ordinary play. The Red Card adds another route on any turn
        // that Rapid Spin connects.
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).moves(
                AttackRegistry.HEAL_PULSE,
                AttackRegistry.DRAGON_TAIL,
                AttackRegistry.CIRCLE_THROW,
                AttackRegistry.ROAR
        ).ability(AbilityRegistry.SHELL_ARMOUR).heldItem(PixelmonItems.red_card).build());

        return helper.setupSingleBattleBuilder(team, opponent)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn for each of the opponent's four moves
                    for (int i = 1; i <= 4; i++) {
                        team.attackOpponent(1); // Rapid Spin
                        // With the attack already chosen, this switch is only expected to take
                        // effect if Shuckle is removed. Forretress appearing on any turn means
                        // something forced Shuckle out past Suction Cups.
                        team.switchPokemon(suctioncups, reserve);
                        // i picks slot i, so turn 1 uses Heal Pulse and turn 4 uses Roar.
                        opponent.attackOpponent(i);
                        controller.takeFullTurn();
                        // Checked after every turn so the failure names the turn, and thus the
                        // move, that succeeded.
                        if (team.asWrapper().getSpecies().is(PixelmonSpecies.FORRETRESS)) {
                            return TestResult.failure("Forretress was somehow forced out on turn " + i);
                        }
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testSuctionCupsIsSuppressedByMoldBreaker(BattleTestHelper helper) {
        Pokemon suctioncups = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SUCTION_CUPS).moves(AttackRegistry.SPLASH).build();
        Pokemon reserve = helper.createDefaultPokemon(PixelmonSpecies.FORRETRESS)
                .ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).build();

        TestParticipant team = helper.createParticipant(suctioncups, reserve);
        // Roar is Smeargle's only move, and Mold Breaker is expected to make it ignore Suction
        // Cups.
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).moves(
                AttackRegistry.ROAR).ability(AbilityRegistry.MOLD_BREAKER).build());

        return helper.setupSingleBattleBuilder(team, opponent)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    team.attackSelf(1); // This doesn't matter
                    team.switchPokemon(suctioncups, reserve);
                    opponent.attackOpponent(1); // Roar is a move that always forces out the pokemon
                    controller.takeFullTurn();
                    // Success here is the reverse of the first test: Forretress must be active
                    // because Shuckle was forced out.
                    if (!team.asWrapper().getSpecies().is(PixelmonSpecies.FORRETRESS)) {
                        return TestResult.failure("Shuckle managed to stay in battle");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testSuctionCupsDoesNotPreventSwitchMoves(BattleTestHelper helper) {
        // Volt Switch stands in for the self-switching moves
        Pokemon suctioncups = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SUCTION_CUPS).moves(AttackRegistry.VOLT_SWITCH).build();
        Pokemon reserve = helper.createDefaultPokemon(PixelmonSpecies.FORRETRESS)
                .ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).build();

        TestParticipant team = helper.createParticipant(suctioncups, reserve);
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .moves(AttackRegistry.SPLASH).build());

        return helper.setupSingleBattleBuilder(team, opponent)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    team.attackOpponent(1); // Volt switch
                    // Forretress is named as the Pokémon to bring in when Volt Switch sends
                    // Shuckle back, since Suction Cups only resists removal by others.
                    team.switchPokemon(suctioncups, reserve);
                    opponent.attackSelf(1); // This doesn't matter
                    controller.takeFullTurn();
                    if (!team.asWrapper().getSpecies().is(PixelmonSpecies.FORRETRESS)) {
                        return TestResult.failure("Shuckle stayed in battle after using a switch move");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testSuctionCupsDoesNotPreventVoluntarySwitches(BattleTestHelper helper) {
        Pokemon suctioncups = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SUCTION_CUPS).moves(AttackRegistry.SPLASH).build();
        Pokemon reserve = helper.createDefaultPokemon(PixelmonSpecies.FORRETRESS)
                .ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).build();

        TestParticipant team = helper.createParticipant(suctioncups, reserve);
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .moves(AttackRegistry.SPLASH).build());

        return helper.setupSingleBattleBuilder(team, opponent)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Only a switch is queued for the team, with no move, so this turn is a
                    // voluntary switch.
                    team.switchPokemon(suctioncups, reserve);
                    opponent.attackSelf(1); // This doesn't matter
                    controller.takeFullTurn();
                    if (!team.asWrapper().getSpecies().is(PixelmonSpecies.FORRETRESS)) {
                        return TestResult.failure("Shuckle stayed in battle after trying to switch");
                    }

                    return TestResult.success();
                });
    }
}
