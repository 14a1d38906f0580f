/*
 * One double-battle test of Mighty Cleave against Burning Bulwark. Terrakion uses Mighty Cleave
 * and Wynaut, holding Lagging Tail, uses False Swipe on an Entei side that has only one Pokémon.
 * Entei guards itself with Burning Bulwark. The checks require that Entei takes damage, that
 * Terrakion is not burned, and that Wynaut's later contact hit still gets burned. Together these
 * show that Mighty Cleave goes through the protection without removing it.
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
public class MightyCleaveTests {

    @BattleTest
    public static CompletableFuture<TestResult> shouldGoThroughProtect(BattleTestHelper helper) {
        Pokemon terrakion = helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
                .ability(AbilityRegistry.JUSTIFIED)
                .moves(AttackRegistry.MIGHTY_CLEAVE).build();
        // Lagging Tail makes Wynaut act after the guard is up, so its False Swipe tests whether
        // Burning Bulwark is still active.
        Pokemon backup = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).heldItem(PixelmonItems.lagging_tail).moves(AttackRegistry.FALSE_SWIPE).build();
        TestParticipant attackers = helper.createParticipant(2, terrakion, backup);
        TestParticipant entei = helper.createParticipant(2,
                helper.createDefaultPokemon(PixelmonSpecies.ENTEI).ability(AbilityRegistry.INNER_FOCUS).moves(AttackRegistry.BURNING_BULWARK).build());

        return helper.setupDoubleBattleBuilder(attackers, entei).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                attackers.attackOpponent(terrakion, 1);
                attackers.attackOpponent(backup, 1);
                entei.attackSelf(1);
            });

            // Full health means Mighty Cleave was stopped like any other move.
            if (entei.asWrapper().hasFullHealth()) {
                return TestResult.failure("MightyCleave should bypass protect");
            }

            if (attackers.asWrapper(terrakion).hasStatus(StatusType.Burn)) {
                return TestResult.failure("Bypassing BurningBulwark should prevent burn.");
            }
            // A burned Wynaut shows that Burning Bulwark stayed up after Mighty Cleave passed
            // through it.
            if (!attackers.asWrapper(backup).hasStatus(StatusType.Burn)) {
                return TestResult.failure("MightyCleave should not remove BurningBulwark status.");
            }
            return TestResult.success();
        });
    }
}
