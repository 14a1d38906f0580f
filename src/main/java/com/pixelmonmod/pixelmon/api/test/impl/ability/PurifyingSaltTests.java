/*
 * Battle tests for the Purifying Salt ability on Garganacl, covering damage from Ghost moves,
 * blocking of new statuses, keeping an existing status, and Mold Breaker or Mycelium Might getting
 * past the ability. Each test builds its own participants, starts a single battle with forceChance
 * and noCrits set on the builder, runs one or two full turns, then checks health deficit or
 * status. Each method returns a CompletableFuture that completes with the TestResult once the
 * controller has run the turns. No state is shared between tests.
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
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class PurifyingSaltTests {
	/**
	 * Shadow Claw is a physical Ghost move. The expected deficit of 8 to 10 is about half the 15
	 * to 18 in the Mold Breaker version below, which is the halving the ability should apply.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testPurifyingSaltHalvesAttackOnPhysicalGhostMoves(
			BattleTestHelper helper) {
		// Garganacl only knows Tackle, so its own turn never changes the Ghost damage it takes.
		TestParticipant garganacl = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.GARGANACL)
						.ability(AbilityRegistry.PURIFYING_SALT)
						.moves(AttackRegistry.TACKLE)
						.build());
		// Shadow Tag is any ability other than Mold Breaker, making this the control for the Mold
		// Breaker test that follows.
		TestParticipant wynaut = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
						.ability(AbilityRegistry.SHADOW_TAG)
						.moves(AttackRegistry.SHADOW_CLAW)
						.build());
		return helper.setupSingleBattleBuilder(garganacl, wynaut)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Both choices are queued inside the lambda and the turn then resolves. The
					// argument to attackOpponent selects a move slot as listed in moves(...),
					// starting at 1.
					controller.takeFullTurn(() -> {
						garganacl.attackOpponent(1);
						wynaut.attackOpponent(1);
					});
					// damageResult compares the health Garganacl lost against an inclusive range
					// rather than one value, so small differences in the damage roll still pass.
					return TestResult.damageResult(garganacl.asWrapper().getHealthDeficit(), 8, 10);
				});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testPurifyingSaltDoesNotHalveAttackOnPhysicalGhostMovesWhenMoldbroken(
			BattleTestHelper helper) {
		TestParticipant garganacl = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.GARGANACL)
						.ability(AbilityRegistry.PURIFYING_SALT)
						.moves(AttackRegistry.TACKLE)
						.build());
		TestParticipant wynaut = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
						.ability(AbilityRegistry.MOLD_BREAKER)
						.moves(AttackRegistry.SHADOW_CLAW)
						.build());
		return helper.setupSingleBattleBuilder(garganacl, wynaut)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						garganacl.attackOpponent(1);
						wynaut.attackOpponent(1);
					});
					// The range is roughly twice the 8 to 10 of the first test, because Mold
					// Breaker bypasses Purifying Salt.
					return TestResult.damageResult(garganacl.asWrapper().getHealthDeficit(), 15, 18);
				});
	}

	/**
	 * Shadow Ball is special, so this checks the halving on the special side. The expected 11 to
	 * 15 is about half the 22 to 28 expected under Mold Breaker.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testPurifyingSaltHalvesSpAttackOnSpecialGhostMoves(
			BattleTestHelper helper) {
		TestParticipant garganacl = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.GARGANACL)
						.ability(AbilityRegistry.PURIFYING_SALT)
						.moves(AttackRegistry.TACKLE)
						.build());
		TestParticipant wynaut = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
						.ability(AbilityRegistry.SHADOW_TAG)
						.moves(AttackRegistry.SHADOW_BALL)
						.build());
		return helper.setupSingleBattleBuilder(garganacl, wynaut)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						garganacl.attackOpponent(1);
						wynaut.attackOpponent(1);
					});
					return TestResult.damageResult(garganacl.asWrapper().getHealthDeficit(), 11, 15);
				});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testPurifyingSaltDoesNotHalveSpAttackOnSpecialGhostMovesWhileMoldbroken(
			BattleTestHelper helper) {
		TestParticipant garganacl = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.GARGANACL)
						.ability(AbilityRegistry.PURIFYING_SALT)
						.moves(AttackRegistry.TACKLE)
						.build());
		TestParticipant wynaut = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
						.ability(AbilityRegistry.MOLD_BREAKER)
						.moves(AttackRegistry.SHADOW_BALL)
						.build());
		return helper.setupSingleBattleBuilder(garganacl, wynaut)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						garganacl.attackOpponent(1);
						wynaut.attackOpponent(1);
					});
					// About double the 11 to 15 range, because the ability does not apply here.
					return TestResult.damageResult(garganacl.asWrapper().getHealthDeficit(), 22, 28);
				});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testPurifyingSaltIsImmuneToNewPersistentStatus(BattleTestHelper helper) {
		// Magikarp leads so the hazards can be set before Garganacl enters, and it lands the
		// contact Tackle on Glimmora.
		Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.TACKLE).build();
		Pokemon garganacl = helper.createDefaultPokemon(PixelmonSpecies.GARGANACL)
				.ability(AbilityRegistry.PURIFYING_SALT)
				.moves(AttackRegistry.TACKLE)
				.build();
		TestParticipant team = helper.createParticipant(magikarp, garganacl);
		TestParticipant glimmora = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA)
						.ability(AbilityRegistry.TOXIC_DEBRIS)
						.moves(AttackRegistry.SPIKES, AttackRegistry.TOXIC)
						.build());
		// The team participant holds two Pokémon, so asWrapper() with no argument gives whichever
		// one is active at that point.
		return helper.setupSingleBattleBuilder(team, glimmora)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						team.attackOpponent(1);
						glimmora.attackOpponent(1);
					});
					// Both Spikes and Toxic Spikes must be on the team's side before the switch.
					// Otherwise the later checks would pass without Purifying Salt being tested.
					if (!team.asWrapper().hasStatus(StatusType.Spikes) || !team.asWrapper()
							.hasStatus(StatusType.ToxicSpikes))
						return TestResult.failure("Did not have spikes and toxic spikes placed before swap");

					// Garganacl switches in while Glimmora uses slot 2, Toxic. The Toxic Spikes on
					// entry and the direct Toxic are both new statuses the ability must block.
					controller.takeFullTurn(() -> {
						team.switchPokemon(magikarp, garganacl);
						glimmora.attackOpponent(2);
					});
					// asWrapper(garganacl) targets Garganacl itself, confirming the switch took
					// effect before the rest of the checks rely on it.
					if (!team.asWrapper(garganacl).onBattlefield)
						return TestResult.failure("Switch failed");

					// The hazards should still be on the field after the switch-in
					if (!team.asWrapper().hasStatus(StatusType.Spikes) || !team.asWrapper()
							.hasStatus(StatusType.ToxicSpikes))
						return TestResult.failure("PurifyingSalt should not remove hazards");

					// The exact deficit is pinned. Any change to Garganacl's default stats or to
					// Spikes damage means this value must change too.
					if (team.asWrapper().getHealthDeficit() != 42)
						return TestResult.failure("PurifyingSalt should be damaged by the Spikes");

					// Passing both types fails the test if either regular or bad poison is
					// present.
					if (team.asWrapper().hasStatus(StatusType.Poison, StatusType.PoisonBadly))
						return TestResult.failure("PurifyingSalt should block poison from ToxicSpikes, poison-typed Toxic");

					return TestResult.success();
				});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testPurifyingSaltDoesNotCureExistingStatuses(BattleTestHelper helper) {
		// Garganacl starts already poisoned. It knows Rest, which would normally replace the
		// status with sleep.
		TestParticipant garganacl = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.GARGANACL)
						.ability(AbilityRegistry.PURIFYING_SALT)
						.status(new Poison())
						.moves(AttackRegistry.REST)
						.build());
		// Iron Defense, used on itself, keeps Glimmora from touching Garganacl's health or status.
		TestParticipant glimorra = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA).moves(AttackRegistry.IRON_DEFENSE).build());
		return helper.setupSingleBattleBuilder(garganacl, glimorra).forceChance().noCrits().start().thenApply(controller -> {
			// Checked before any turn runs, so a cure on battle entry is caught here.
			if (!garganacl.asWrapper().hasStatus(StatusType.Poison))
				return TestResult.failure("PurifyingSalt should not cure existing Status");
			controller.takeFullTurn(() -> {
				// attackSelf makes Garganacl use Rest. Glimmora also targets itself, so the only
				// change to Garganacl comes from Rest and the poison.
				garganacl.attackSelf(1);
				glimorra.attackSelf(1);
			});
			// A working Rest would have added Sleep and cleared Poison, so either sign means the
			// ability failed to block it.
			if (garganacl.asWrapper().hasStatus(StatusType.Sleep) || !garganacl.asWrapper().hasStatus(StatusType.Poison))
				return TestResult.failure("Rest should fail on PurifyingSalt pokemon");
			// Expects the same fixed deficit of 42 as the hazard test, here coming from
			// end-of-turn poison after Rest did not heal.
			if (garganacl.asWrapper().getHealthDeficit() != 42)
				return TestResult.failure("PurifyingSalt should be damaged by the Poison");
			return TestResult.success();
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testPurifyingDoesNotIgnoreMoldBreaker(BattleTestHelper helper) {
		TestParticipant garganacl = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GARGANACL)
				.ability(AbilityRegistry.PURIFYING_SALT)
				.moves(AttackRegistry.SALT_CURE)
				.build());
		TestParticipant glimorra = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA)
				.ability(AbilityRegistry.MOLD_BREAKER)
				.moves(AttackRegistry.TOXIC)
				.build());
		// Unlike the damage tests, this only checks whether a status landed.
		return helper.setupSingleBattleBuilder(garganacl, glimorra).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				garganacl.attackOpponent(1);
				glimorra.attackOpponent(1);
			});
			// Any non-volatile status passes, so this covers both regular and bad poison from
			// Toxic.
			if (!garganacl.asWrapper().hasNonVolatileStatus())
				return TestResult.failure("PurifyingSalt should be afflicted by Toxic");
			return TestResult.success();
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testPurifyingSaltDoesNotIgnoreMycelliumMight(BattleTestHelper helper) {
		TestParticipant garganacl = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GARGANACL)
				.ability(AbilityRegistry.PURIFYING_SALT)
				.moves(AttackRegistry.SALT_CURE)
				.build());
		// Mycelium Might is expected to let Toedscruel's status move ignore the target's ability,
		// as Mold Breaker does above.
		TestParticipant toedscruel = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TOEDSCRUEL)
				.ability(AbilityRegistry.MYCELIUM_MIGHT)
				.moves(AttackRegistry.SPORE)
				.build());
		return helper.setupSingleBattleBuilder(garganacl, toedscruel).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				garganacl.attackOpponent(1);
				toedscruel.attackOpponent(1);
			});
			// Spore should leave Garganacl asleep. Any non-volatile status counts as success, so
			// this does not check for sleep in particular.
			if (!garganacl.asWrapper().hasNonVolatileStatus())
				return TestResult.failure("PurifyingSalt should be afflicted by Spore");
			return TestResult.success();
		});
	}
}
