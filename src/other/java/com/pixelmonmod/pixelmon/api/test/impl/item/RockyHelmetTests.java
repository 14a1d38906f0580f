/*
 * A single-battle check that Haxorus, using Outrage on a Drampa that holds a Rocky Helmet, loses a
 * sixth of its max HP. After one autoTurn, Haxorus's health must equal its max health minus
 * m_14107_ of its max health divided by 6.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

import net.minecraft.util.Mth;

@BattleTestClass
public class RockyHelmetTests {
    @BattleTest
    public static CompletableFuture<TestResult> testRockyHelmetDamage(BattleTestHelper helper) {
        Pokemon haxorus = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS)
                .moves(AttackRegistry.OUTRAGE)
                .build();

        Pokemon drampa = helper.createDefaultPokemon(PixelmonSpecies.DRAMPA)
                .heldItem(PixelmonItems.rocky_helmet)
                .moves(AttackRegistry.SLEEP_TALK)
                .build(); // Drampa holds the Rocky Helmet and takes Haxorus' contact move

        TestParticipant player1 = helper.createParticipant(
                haxorus
        );

        TestParticipant player2 = helper.createParticipant(
                 drampa
        );


        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // This autoTurn gets no lambda, so no extra choices are queued; Drampa's only
                    // move is Sleep Talk.
                    helper.autoTurn(controller);

                    // The cast makes the division floating point before m_14107_ is applied. For
                    // example, a max health of 300 gives 300.0 / 6 = 50.0, so health must be 250.
                    // Any other damage Haxorus takes during the turn also makes this fail.
                    return TestResult.equal(haxorus.getHealth(), haxorus.getMaxHealth() - Mth.m_14107_((double) haxorus.getMaxHealth() / 6),  "Rocky Helmet didn't deal 1/6 of max HP on contact hit.");
                });

    }
}
