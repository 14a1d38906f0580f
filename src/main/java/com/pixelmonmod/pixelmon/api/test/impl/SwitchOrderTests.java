/*
 * Checks the order in which switch-in effects fire, both at battle start and when replacements or
 * voluntary switches arrive together. Each test builds two participants, starts a single battle
 * with forceChance, and plays at most one full turn. It then reads the weather or stat stages and
 * the battle log to confirm which effect went first. Weather tests rely on the later of Drought
 * and Drizzle overwriting the earlier one, so the final weather names the slower side.
 */
package com.pixelmonmod.pixelmon.api.test.impl;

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

/**
 * Checks the order in which switch-in effects trigger when two pokemon enter the field together.
 */
@BattleTestClass
public class SwitchOrderTests {

	@BattleTest
	public static CompletableFuture<TestResult> testStartOfBattleTriggersBasedOnSpeed(BattleTestHelper helper) {
        // Groudon gets no explicit ability, yet the log checks for "drought", so the test depends
        // on Groudon's default ability being Drought.
        TestParticipant sun = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON).moves(AttackRegistry.TACKLE).build());
        TestParticipant rain = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PELIPPER).ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.SPLASH).build());
        
        
        return helper.setupSingleBattleBuilder(sun, rain).forceChance().start().thenApply(controller -> {
        	
        	// Groudon is faster here, so Drought goes first and Pelipper's later Drizzle should
        	// leave rain. Both the weather and the log order are checked so a wrong order cannot
        	// pass by chance.
        	if(!sun.bc.globalStatusController.hasStatus(StatusType.Rainy)) {
        		return TestResult.failure("It is not raining despite Pelipper being slower than Groudon.");
        	}
        	if(!controller.battleLog.areMessagesInOrder("drought", "drizzle")) {
        		return TestResult.failure("Drought and Drizzle did not trigger in order of base speed.");
        	}
        	
        	return TestResult.success();
        
        });
    }
	
	@BattleTest
	public static CompletableFuture<TestResult> testStartOfBattleTriggersBasedOnOverallSpeed(BattleTestHelper helper) {
        TestParticipant sun = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON).moves(AttackRegistry.TACKLE).build());
        // Choice Scarf raises Pelipper's speed above Groudon's, so the order should flip from the
        // previous test, which differs only by this item.
        TestParticipant rain = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PELIPPER).ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.SPLASH).heldItem(PixelmonItems.choice_scarf).build());
        
        
        return helper.setupSingleBattleBuilder(sun, rain).forceChance().start().thenApply(controller -> {
        	
        	// With Drizzle first and Drought second, sun should be the final weather.
        	if(!sun.bc.globalStatusController.hasStatus(StatusType.Sunny)) {
        		return TestResult.failure("It is not sunny despite Groudon being slower than Scarf!Pelipper.");
        	}
        	if(!controller.battleLog.areMessagesInOrder("drizzle", "drought")) {
        		return TestResult.failure("Drought and Drizzle did not trigger in order of overall speed.");
        	}
        	
        	return TestResult.success();
        
        });
    }
	
	@BattleTest
	public static CompletableFuture<TestResult> testPostFaintReplacementOrderBasedOnNewPokemonSpeed(BattleTestHelper helper) {
        // A level 1 Magikarp lead is meant to fall to Golem's Explosion in the same turn that
        // Golem faints.
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).level(1).build();
		Pokemon detonate = helper.createDefaultPokemon(PixelmonSpecies.GOLEM).moves(AttackRegistry.EXPLOSION).build();

		//Explosion knocks out both leads, so both sides send in replacements at the same time.
		Pokemon sun = helper.createDefaultPokemon(PixelmonSpecies.GROUDON).moves(AttackRegistry.TACKLE).build();
		TestParticipant teamOne = helper.createParticipant(target, sun);
		Pokemon rain = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER).ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.SPLASH).build();
		TestParticipant teamTwo = helper.createParticipant(detonate, rain);
		
        return helper.setupSingleBattleBuilder(teamOne, teamTwo).forceChance().start().thenApply(controller -> {
        	
        	// The switchPokemon calls supply the replacements for the fainted leads. Both arrive
        	// together, so their abilities should trigger by the newcomers' speed: Groudon first,
        	// then Pelipper, which leaves rain.
        	controller.takeFullTurn(()->{
        		teamOne.attackAuto();
        		teamTwo.attackOpponent(1);
        		
        		teamOne.switchPokemon(target, sun);
        		teamTwo.switchPokemon(detonate, rain);
			});
        	
        	if(!teamOne.bc.globalStatusController.hasStatus(StatusType.Rainy)) {
        		return TestResult.failure("It is not rainy despite Groudon being faster than Pelipper.");
        	}
        	if(!controller.battleLog.areMessagesInOrder("drought", "drizzle")) {
        		return TestResult.failure("Drought and Drizzle did not trigger in order of overall speed.");
        	}
        	
        	return TestResult.success();
        
        });
    }
	
	@BattleTest
	public static CompletableFuture<TestResult> testPostFaintReplacementOrderBasedOnNewPokemonSpeedReverseDetonate(BattleTestHelper helper) {
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).level(1).build();
		Pokemon detonate = helper.createDefaultPokemon(PixelmonSpecies.GOLEM).moves(AttackRegistry.EXPLOSION).build();
		
		//Explosion knocks out both leads, so both sides send in replacements at the same time.
		Pokemon sun = helper.createDefaultPokemon(PixelmonSpecies.GROUDON).moves(AttackRegistry.TACKLE).build();
		// Same scenario with the sides swapped: the exploding Golem now leads team one. This
		// checks that the order comes from the replacements' speed and not from which side caused
		// the double faint.
		TestParticipant teamOne = helper.createParticipant(detonate, sun);
		Pokemon rain = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER).ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.SPLASH).build();
		TestParticipant teamTwo = helper.createParticipant(target, rain);
		
        return helper.setupSingleBattleBuilder(teamOne, teamTwo).forceChance().start().thenApply(controller -> {
        	
        	controller.takeFullTurn(()->{
        		teamOne.attackAuto();
        		teamTwo.attackOpponent(1);
        		
        		// Golem is team one's fainted lead here, so it is the one being replaced by
        		// Groudon.
        		teamOne.switchPokemon(detonate, sun);
        		teamTwo.switchPokemon(target, rain);
			});
        	
        	if(!teamOne.bc.globalStatusController.hasStatus(StatusType.Rainy)) {
        		return TestResult.failure("It is not rainy despite Groudon being faster than Pelipper.");
        	}
        	if(!controller.battleLog.areMessagesInOrder("drought", "drizzle")) {
        		return TestResult.failure("Drought and Drizzle did not trigger in order of overall speed.");
        	}
        	
        	return TestResult.success();
        
        });
    }
	
	@BattleTest
	public static CompletableFuture<TestResult> testStartOfTurnSwitchesOccurInOrderOfOldPokemonsSpeed(BattleTestHelper helper) {
		// Regieleki is faster than Clefable, so team A's switch should resolve first at the start
		// of the turn.
		Pokemon starterA = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).moves(AttackRegistry.SPLASH).build();
		Pokemon starterB = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).moves(AttackRegistry.SPLASH).build();
		
		Pokemon arcanine = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE).ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.MORNING_SUN).build();
		
		Pokemon gyarados = helper.createDefaultPokemon(PixelmonSpecies.GYARADOS).ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.SPLASH).build();
		
        TestParticipant teamA = helper.createParticipant(starterA, arcanine);
        TestParticipant teamB = helper.createParticipant(starterB, gyarados);
        
		return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().start().thenApply(controller -> {
	        // Worked order: Arcanine enters first and its Intimidate hits Clefable, which is still
	        // out. Gyarados then enters and intimidates Arcanine. Expected stages are Arcanine
	        // attack -1 and Gyarados attack 0.
	        controller.takeFullTurn(()-> {
	        	teamA.switchPokemon(starterA, arcanine);
	        	teamB.switchPokemon(starterB, gyarados);
        	});
	        
        	if(teamA.asWrapper(arcanine).getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
        		return TestResult.failure("Intimidate did not decrease the attack of the opposing Pokemon by one stage");
        	}
        	// A non-zero stage on Gyarados would mean Arcanine's Intimidate fired after Gyarados
        	// was already on the field, which is the wrong order.
        	if(teamB.asWrapper(gyarados).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
        		return TestResult.failure("Intimidate targeted the switched in pokemon after switching in first");
        	}
        	
        	return TestResult.success();
        });
    }
}
