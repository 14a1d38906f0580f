/*
 * Checks the Steely Spirit ability in double battles by measuring the damage that Iron Head does.
 * Each test puts two Aron with Iron Head against two Wynaut with Battle Armour. It plays one full
 * turn and reads each Wynaut's health deficit as the damage taken. That damage must fall inside a
 * fixed range, so random damage rolls pass while a missing, extra or doubled boost fails. The
 * three tests cover a boost to the holder and its ally, two holders stacking, and no boost from an
 * opposing holder.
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
public class SteelySpiritTests {

    /**
     * Only the first Aron has Steely Spirit; the same damage range for both Wynaut shows that the
     * holder and its ally get the same boost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBoostsSteelAttacksForBothAllyAndSelf(BattleTestHelper helper) {
        Pokemon steely = helper.createDefaultPokemon(PixelmonSpecies.ARON)
                .ability(AbilityRegistry.STEELY_SPIRIT)
                .moves(AttackRegistry.IRON_HEAD).build();
        Pokemon sturdy = helper.createDefaultPokemon(PixelmonSpecies.ARON)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.IRON_HEAD).build();
        TestParticipant attacker = helper.createParticipant(2, new Pokemon[]{steely, sturdy});

        // Battle Armour on both Wynaut blocks critical hits, which would otherwise push damage
        // above the expected range.
        Pokemon wynautOne = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wynautTwo = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant defender = helper.createParticipant(2, new Pokemon[]{wynautOne, wynautTwo});

        return helper.setupDoubleBattleBuilder(attacker, defender)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackTarget(steely, 1, wynautOne);
                        attacker.attackTarget(sturdy, 1, wynautTwo);
                        // The defenders only use Sleep Talk while awake, so any health lost comes
                        // from the two Iron Heads alone.
                        defender.attackOpponent(wynautOne, 1);
                        defender.attackOpponent(wynautTwo, 1);
                    });
                    int wynautOneDamage = defender.asWrapper(wynautOne).getHealthDeficit();
                    // Range of 172 to 204 is the damage accepted for one Steely Spirit boost;
                    // checked on wynautOne for the holder's own Iron Head.
                    if (!(172 <= wynautOneDamage && wynautOneDamage <= 204)) {
                        return TestResult.failure("SteelySpirit did not boost its own power, doing " + wynautOneDamage);
                    }
                    int wynautTwoDamage = defender.asWrapper(wynautTwo).getHealthDeficit();
                    // Same range checked on wynautTwo for the ally's Iron Head, so the ally gets
                    // neither more nor less than the holder.
                    if (!(172 <= wynautTwoDamage && wynautTwoDamage <= 204)) {
                        return TestResult.failure("SteelySpirit did not boost its ally's power, doing " + wynautTwoDamage);
                    }
                    return TestResult.success();
                });
    }

    /**
     * Both Aron carry Steely Spirit, so each Iron Head gets two boosts on top of each other.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSteelySpiritBoostsStack(BattleTestHelper helper) {
        Pokemon steely = helper.createDefaultPokemon(PixelmonSpecies.ARON)
                .ability(AbilityRegistry.STEELY_SPIRIT)
                .moves(AttackRegistry.IRON_HEAD).build();
        Pokemon sturdy = helper.createDefaultPokemon(PixelmonSpecies.ARON)
                .ability(AbilityRegistry.STEELY_SPIRIT)
                .moves(AttackRegistry.IRON_HEAD).build();
        TestParticipant attacker = helper.createParticipant(2, new Pokemon[]{steely, sturdy});

        Pokemon wynautOne = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wynautTwo = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant defender = helper.createParticipant(2, new Pokemon[]{wynautOne, wynautTwo});

        return helper.setupDoubleBattleBuilder(attacker, defender)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackTarget(steely, 1, wynautOne);
                        attacker.attackTarget(sturdy, 1, wynautTwo);
                        defender.attackOpponent(wynautOne, 1);
                        defender.attackOpponent(wynautTwo, 1);
                    });
                    int wynautOneDamage = defender.asWrapper(wynautOne).getHealthDeficit();
                    // The bounds are 1.5 times the single-boost range (172 × 1.5 = 258, 204 × 1.5
                    // = 306), matching one extra boost multiplied onto the first; only wynautOne
                    // is checked, since both attacks are set up the same way.
                    if (!(258 <= wynautOneDamage && wynautOneDamage <= 306)) {
                        return TestResult.failure("Paired SteelySpirits did not stack, doing " + wynautOneDamage);
                    }
                    return TestResult.success();
                });
    }

    /**
     * Here wynautTwo on the defending side also holds Steely Spirit and uses Iron Head; its boost
     * must not reach the opposing Aron's attacks.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSteelySpiritOnlyBoostsAllies(BattleTestHelper helper) {
        Pokemon steely = helper.createDefaultPokemon(PixelmonSpecies.ARON)
                .ability(AbilityRegistry.STEELY_SPIRIT)
                .moves(AttackRegistry.IRON_HEAD).build();
        // The ally Aron has Battle Armour instead of Sturdy, so it does not survive wynautTwo's
        // hit through an ability effect.
        Pokemon sturdy = helper.createDefaultPokemon(PixelmonSpecies.ARON)
                .ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.IRON_HEAD).build();
        TestParticipant attacker = helper.createParticipant(2, new Pokemon[]{steely, sturdy});

        Pokemon wynautOne = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wynautTwo = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.STEELY_SPIRIT)
                .moves(AttackRegistry.IRON_HEAD).build();
        TestParticipant defender = helper.createParticipant(2, new Pokemon[]{wynautOne, wynautTwo});

        return helper.setupDoubleBattleBuilder(attacker, defender)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackTarget(steely, 1, wynautOne);
                        attacker.attackTarget(sturdy, 1, wynautTwo);
                        defender.attackOpponent(wynautOne, 1);
                        // wynautTwo aims Iron Head at the attacking ally Aron, so during the same
                        // turn an opposing Steely Spirit holder acts as well.
                        defender.attackTarget(wynautTwo, 1, sturdy);
                    });
                    int wynautOneDamage = defender.asWrapper(wynautOne).getHealthDeficit();
                    // Damage to wynautOne must stay in the single-boost range of 172 to 204; a
                    // reading in the stacked range would mean the opposing holder's boost was
                    // applied as well.
                    if (!(172 <= wynautOneDamage && wynautOneDamage <= 204)) {
                        return TestResult.failure("SteelySpirit boosted the opponent, doing " + wynautOneDamage);
                    }
                    return TestResult.success();
                });
    }
}
