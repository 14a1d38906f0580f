/*
 * Checks that Battle Armor blocks critical hits and that Mold Breaker gets past it. In both tests
 * Cryogonal uses Frost Breath on a Slowbro with Battle Armor, and the damage taken is compared
 * with a fixed window. The stat stages, moves and forced chance are the same in both tests. The
 * difference between the 16–21 window and the 57–67 window therefore comes from whether Battle
 * Armor takes effect.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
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
public class BattleArmorTests {

    @BattleTest
    public static CompletableFuture<TestResult> testBattleArmorStopsCrits(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CRYOGONAL)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.FROST_BREATH)
                .build());
        TestParticipant defender = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SLOWBRO)
                .ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.QUICK_ATTACK)
                .build());
        // forceChance is set before start so that chance outcomes in the turn are forced rather
        // than rolled, which keeps the damage inside a narrow window.
        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The stages are applied after the battle starts and before any move runs: +1
                    // Special Defense for the target and -1 Special Attack for the user. The
                    // second test applies the same pair, so the two damage windows can be
                    // compared.
                    defender.asWrapper().getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_DEFENSE);
                    attacker.asWrapper().getBattleStats().modifyStat(-1, BattleStatsType.SPECIAL_ATTACK);

                    attacker.attackOpponent(1);
                    defender.attackOpponent(1);
                    controller.takeFullTurn();
                    // getHealthDeficit is the HP Slowbro has lost. Slowbro's own Quick Attack also
                    // runs this turn, but it only damages the opponent.
                    return TestResult.damageResult(defender.asWrapper().getHealthDeficit(), 16, 21);
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testBattleArmorIsBypassedByMoldBreaker(BattleTestHelper helper) {
        // Unlike the first test, the user has Mold Breaker and holds a Zoom Lens instead of having
        // No Guard.
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CRYOGONAL)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .heldItem(PixelmonItems.zoom_lens)
                .moves(AttackRegistry.FROST_BREATH)
                .build());
        TestParticipant defender = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SLOWBRO)
                .ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.QUICK_ATTACK)
                .build());
        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    defender.asWrapper().getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_DEFENSE);
                    attacker.asWrapper().getBattleStats().modifyStat(-1, BattleStatsType.SPECIAL_ATTACK);

                    attacker.attackOpponent(1);
                    defender.attackOpponent(1);
                    controller.takeFullTurn();
                    // This higher window is the damage the first test must stay below.
                    return TestResult.damageResult(defender.asWrapper().getHealthDeficit(), 57, 67);
                });
    }

}
