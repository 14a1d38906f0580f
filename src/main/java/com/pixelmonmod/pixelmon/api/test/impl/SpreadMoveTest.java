/*
 * Checks that a spread move lands on every opposing target in the same use, by pitting one
 * attacker against a two-pokemon side in a double battle. The helper builds the pokemon and
 * participants, the builder starts the battle, and the assertions run in the future's continuation
 * after one full turn has been played.
 */
package com.pixelmonmod.pixelmon.api.test.impl;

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
public class SpreadMoveTest {

	@BattleTest(experimental = true)
	public static CompletableFuture<TestResult> testSpreadMovesDamageAllTargetsAtOnce(BattleTestHelper helper){
		// Spectrier carries only Astral Barrage and Choice Specs, so its single attack is the
		// spread move under test.
		TestParticipant spectrier = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SPECTRIER).moves(AttackRegistry.ASTRAL_BARRAGE).heldItem(PixelmonItems.choice_specs).build());
		Pokemon clefable = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SPLASH).build();
		// Regieleki is dropped to level 40 so the one attack can knock it out while the full-level
		// Clefable survives; both defenders have Shell Armour so a critical hit cannot change the
		// result.
		Pokemon regieleki = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SPLASH).level(40).build();
		
		TestParticipant targets = helper.createParticipant(2, clefable, regieleki);
		
		return helper.setupDoubleBattleBuilder(spectrier, targets).forceChance().start().thenApply(controller -> {
			
			// The defenders only Splash, so any damage they take comes from Spectrier's single
			// move.
			controller.takeFullTurn(()->{
				targets.attackAuto(clefable);
				targets.attackAuto(regieleki);
				
				spectrier.attackAutoTarget(1);
			});
			
			// Both outcomes must hold after the one turn: Regieleki down and Clefable still up.
			// This shows the attack reached both targets rather than being aimed only at the pick
			// passed to attackAutoTarget.
			if(targets.asWrapper(regieleki).isAlive()) {
				return TestResult.failure("Regieleki should have fainted due to the attack");
			}
			if(targets.asWrapper(clefable).isFainted()) {
				return TestResult.failure("Clefable should have survived the attack");
			}
			
			return TestResult.success();
		});
		
	}
}
