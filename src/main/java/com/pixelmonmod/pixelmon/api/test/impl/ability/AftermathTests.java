/*
 * Battle tests for the Aftermath ability. Each test builds one-Pokémon participants through
 * BattleTestHelper, starts a single battle, queues one choice per side and runs full turns before
 * checking the attacker's HP. The first test expects the attacker to lose a quarter of its max HP
 * after a contact KO. The other two expect it to keep full HP when the KO comes from a non-contact
 * hit or from indirect damage. Every assertion runs inside thenApply, after the battle-start
 * future hands over the controller.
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
public class AftermathTests {

    @BattleTest
    public static CompletableFuture<TestResult> testAftermath(BattleTestHelper helper) {
        // Galvantula knows only Lunge, and Shiftry only uses Sleep Talk, so Lunge is the only
        // thing that can KO Shiftry this turn and trigger Aftermath.
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.GALVANTULA).moves(AttackRegistry.LUNGE).build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.SHIFTRY).ability(AbilityRegistry.AFTERMATH).moves(AttackRegistry.SLEEP_TALK).build()});

        return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
            // Both choices are queued before takeFullTurn, so the HP read below sees the resolved
            // turn.
            attacker.attackOpponent(1);
            defense.attackOpponent(1);
            controller.takeFullTurn();

            // Galvantula should take 25% of their max HP from Shiftry's Aftermath
            int maxHealth = attacker.asWrapper().getMaxHealth();
            // With 150 max HP, floor(37.5) is 37 and the expected HP is 113. The right side is a
            // double, so getHealth() is widened and must match exactly; any other damage or
            // healing this turn fails the test.
            if (attacker.asWrapper().getHealth() == maxHealth - Math.floor(0.25 * maxHealth)) {
                return TestResult.success();
            } else {
                return TestResult.failure("Should damage the attacker by 1/4 of their max HP when the Pokemon is KOd by a contact move");
            }
        });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testAftermathDoesntHarmKOByNonContact(BattleTestHelper helper) {
        // Long Reach on Galvantula makes the same Lunge count as non-contact, so the contact flag
        // is the only difference from testAftermath.
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.GALVANTULA).ability(AbilityRegistry.LONG_REACH).moves(AttackRegistry.LUNGE).build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.SHIFTRY).ability(AbilityRegistry.AFTERMATH).moves(AttackRegistry.SLEEP_TALK).build()});

        return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
            attacker.attackOpponent(1);
            defense.attackOpponent(1);
            controller.takeFullTurn();

            // hasFullHealth fails on any HP loss at all, not only on the Aftermath quarter.
            if (!attacker.asWrapper().hasFullHealth()) {
                return TestResult.failure("Should not damage the attacker when the Pokemon is KOd by a non-contact move");
            } else {
                return TestResult.success();
            }
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAftermathDoesntHarmKOByIndirectDamage(BattleTestHelper helper) {
        // Focus Sash lets Shiftry survive the first Lunge, and Compound Eyes raises Toxic's
        // accuracy, so the faint in turn two comes from poison and not from a hit.
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.GALVANTULA).ability(AbilityRegistry.COMPOUND_EYES).moves(AttackRegistry.LUNGE, AttackRegistry.TOXIC).build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.SHIFTRY).ability(AbilityRegistry.AFTERMATH).moves(AttackRegistry.SLEEP_TALK).heldItem(PixelmonItems.focus_sash).build()});

        return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
            attacker.attackOpponent(1);
            // Shiftry targets itself with Sleep Talk in both turns, so it never damages
            // Galvantula.
            defense.attackSelf(1);
            controller.takeFullTurn();

            // Slot 2 is Toxic from the move list above; the poison damage at the end of this turn
            // is what should faint Shiftry.
            attacker.attackOpponent(2);
            defense.attackSelf(1);
            controller.takeFullTurn();

            // The faint is checked first, so a run where Shiftry survives fails instead of passing
            // on Galvantula's full HP alone.
            if (!defense.allPokemon[0].isFainted()) {
                return TestResult.failure("Should not damage the attacker when the Pokemon is KOd by indirect damage");
            } else {
                // Galvantula's HP is read only after Shiftry has fainted, and any loss across
                // either turn fails the test.
                return attacker.asWrapper().hasFullHealth() ? TestResult.success()
                        : TestResult.failure("Should not damage the attacker when the Pokemon is KOd by indirect damage");
            }

        });
    }


}
