/*
 * Checks a type immunity by having a Normal-type move strike a Ghost-type pokemon for one turn and
 * then confirming that no damage was dealt. A single test builds both participants, starts a
 * single battle, plays one full turn and reads both pokemon's health afterwards.
 */
package com.pixelmonmod.pixelmon.api.test.impl;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class TypeTesting {

	@BattleTest
	public static CompletableFuture<TestResult> testNormalDoesNotDamageGhost(BattleTestHelper helper) {
        // The "baile" form of Oricorio is used as the Tackle user.
        TestParticipant oricorio= helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ORICORIO).form("baile").moves(AttackRegistry.TACKLE).build());
        // Gastly only knows Splash, so it deals no damage back and Oricorio's health should also
        // stay full.
        TestParticipant gastly = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GASTLY).moves(AttackRegistry.SPLASH).build());
        
        
        return helper.setupSingleBattleBuilder(oricorio, gastly).forceChance().start().thenApply(controller -> {
        	controller.takeFullTurn(() -> {
        		oricorio.attackAuto();
        		gastly.attackAuto();
        	});
        	
        	// The test passes only when both sides are at full health. Damage to either pokemon
        	// produces the failure below, even though its message names only Tackle.
        	if(oricorio.asWrapper().hasFullHealth() && gastly.asWrapper().hasFullHealth()) {
        		return TestResult.success();
        	}
        	
        	return TestResult.failure("Tackle damaged a Ghost-type.");
        });
    }
}
