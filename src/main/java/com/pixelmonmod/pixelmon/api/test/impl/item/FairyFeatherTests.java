/*
 * Checks fairy_feather by computing Moonblast's power directly instead of playing a turn. After
 * the battle starts, it asks a mutable form of the move for modified stats between the two active
 * Pokémon and compares the first value with 114. The test is marked experimental.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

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
public class FairyFeatherTests {

    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testFairyFeatherWorks(final BattleTestHelper helper) {
        TestParticipant player1 = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AGGRON).heldItem(PixelmonItems.fairy_feather).moves(AttackRegistry.MOONBLAST).build());
        TestParticipant player2 = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build());


        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Both ability arguments are fresh Air Lock instances, and the last argument is the
            // movePower of the holder's first move; element 0 of the returned array is read as the
            // resulting power.
            int[] propics = AttackRegistry.MOONBLAST.get().ofMutable().modifyMoveStats(player1.controlledPokemon.get(0), player2.controlledPokemon.get(0), AbilityRegistry.AIR_LOCK.get().getNewInstance(), AbilityRegistry.AIR_LOCK.get().getNewInstance(), player1.controlledPokemon.get(0).getMoveset().get(0).movePower);
            // The int is widened and compared with 114.0 exactly: 114 is 95 × 1.2, the 20% raise
            // named in the message, so a result of 113 or 115 fails.
            if (propics[0] == 114.0)
                return TestResult.success();
            else return TestResult.failure("Fairy Feather did not increase the power of Moonblast by 20% as expected we got "+propics[0]+" instead of 114.0");
        });
    }

}
