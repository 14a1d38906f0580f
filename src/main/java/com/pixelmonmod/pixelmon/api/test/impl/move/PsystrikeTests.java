/*
 * Battle tests for the move Psystrike. Every test builds a level 50 Mewtwo with Pressure and
 * Psystrike among its moves, plus one defender. It starts a single battle with forceChance and
 * noCrits set, plays one or two full turns, and turns the defender's resulting state into a
 * TestResult. Damage is read as the defender's health deficit, which adds up across turns, and is
 * compared with fixed expected totals. The first test's 72 is the figure that the Assault Vest,
 * Z-Move and redirect tests check against again.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class PsystrikeTests {

	/**
	 * Baseline case: Komala's only move is Recover, used on itself while Mewtwo hits it with
	 * Psystrike, so the deficit after the turn should be 72.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testPsystrikeHitsPhysicalDefense(BattleTestHelper helper) {
		TestParticipant mewtwo = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
						.ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.PSYSTRIKE).level(50).build()
		);
		TestParticipant komala = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.KOMALA)
						.ability(AbilityRegistry.COMATOSE).moves(AttackRegistry.RECOVER).build()
		);

		return helper.setupSingleBattleBuilder(mewtwo, komala)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						// Move slot 1 is the participant's first listed move, here Recover aimed
						// at Komala itself, so Komala adds no damage of its own to the turn.
						komala.attackSelf(1);
						mewtwo.attackOpponent(1);
					});

					// takeFullTurn has returned by this point, so the deficit reflects the whole
					// turn's outcome rather than a partial state.
					int damage = komala.asWrapper().getHealthDeficit();
					if (damage != 72) {
						return TestResult.failure("Komala took the wrong amount of damage (" + damage + ")");
					}
					return TestResult.success();
				});
	}

	/**
	 * The setup matches the baseline except that Mewtwo holds Psychium Z and the chosen move is
	 * flagged as a Z-Move, which raises the expected total from 72 to 94.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testPsystrikeHitsSpecialDefenseOnZMove(BattleTestHelper helper) {
		TestParticipant mewtwo = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
						.ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.PSYSTRIKE).heldItem(
						PixelmonItems.psychium_z).level(50).build()
		);
		TestParticipant komala = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.KOMALA)
						.ability(AbilityRegistry.COMATOSE).moves(AttackRegistry.RECOVER).build()
		);

		return helper.setupSingleBattleBuilder(mewtwo, komala)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						komala.attackSelf(1);
						mewtwo.attackOpponent(1);
						// useZMove is called inside the same turn lambda, after the move choice,
						// so it is tied to the Psystrike Mewtwo has just selected.
						mewtwo.useZMove();
					});

					int damage = komala.asWrapper().getHealthDeficit();
					if (damage != 94) {
						return TestResult.failure("Komala took the wrong amount of damage (" + damage + ")");
					}
					return TestResult.success();
				});
	}

	/**
	 * Komala's only move is Light Screen, used on its own side in the same turn as Psystrike, and
	 * the expected 36 is exactly half of the 72 baseline.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testPsystrikeReducedByLightScreen(BattleTestHelper helper) {
		TestParticipant mewtwo = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
						.ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.PSYSTRIKE).level(50).build()
		);
		TestParticipant komala = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.KOMALA)
						.ability(AbilityRegistry.COMATOSE).moves(AttackRegistry.LIGHT_SCREEN).build()
		);

		return helper.setupSingleBattleBuilder(mewtwo, komala)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						komala.attackSelf(1);
						mewtwo.attackOpponent(1);
					});

					int damage = komala.asWrapper().getHealthDeficit();
					if (damage != 36) {
						return TestResult.failure("Komala took the wrong amount of damage (" + damage + ")");
					}
					return TestResult.success();
				});
	}

	/**
	 * Choice Specs on Mewtwo is the only change from the baseline, and the expected hit rises from
	 * 72 to 106.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testPsystrikeBoostedByChoiceSpecs(BattleTestHelper helper) {
		TestParticipant mewtwo = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
						.ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.PSYSTRIKE).heldItem(
						PixelmonItems.choice_specs).level(50).build()
		);
		TestParticipant komala = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.KOMALA)
						.ability(AbilityRegistry.COMATOSE).moves(AttackRegistry.RECOVER).build()
		);

		return helper.setupSingleBattleBuilder(mewtwo, komala)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						komala.attackSelf(1);
						mewtwo.attackOpponent(1);
					});

					int damage = komala.asWrapper().getHealthDeficit();
					if (damage != 106) {
						return TestResult.failure("Komala took the wrong amount of damage (" + damage + ")");
					}
					return TestResult.success();
				});
	}

	/**
	 * Komala holds a Maranga Berry and uses Recover, so Psystrike is the only hit that can trigger
	 * the berry this turn.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testPsystrikeTriggersMarangaBerry(BattleTestHelper helper) {
		TestParticipant mewtwo = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
						.ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.PSYSTRIKE).level(50).build()
		);
		TestParticipant komala = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.KOMALA)
						.ability(AbilityRegistry.COMATOSE).moves(AttackRegistry.RECOVER).heldItem(
						PixelmonItems.maranga_berry).build()
		);

		return helper.setupSingleBattleBuilder(mewtwo, komala)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						komala.attackSelf(1);
						mewtwo.attackOpponent(1);
					});

					// Passes only when both hold: the Special Defense stage is exactly +1 and
					// Komala no longer has a held item, meaning the berry was consumed. Either
					// condition failing gives the same message.
					if (komala.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) == 1 && !komala.asWrapper().hasHeldItem()) {
						return TestResult.success();
					}
					return TestResult.failure("Did not eat Maranga berry when hit by Psystrike");
				});
	}

	/**
	 * Gigalith carries Sand Stream and uses Endure on itself, so the turn's only damage source
	 * under test is Psystrike.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testPsystrikeNotReducedBySandstorm(BattleTestHelper helper) {
		TestParticipant mewtwo = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
						.ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.PSYSTRIKE).level(50).build()
		);
		TestParticipant gigalith = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.GIGALITH)
						.ability(AbilityRegistry.SAND_STREAM).moves(AttackRegistry.ENDURE).build()
		);

		return helper.setupSingleBattleBuilder(mewtwo, gigalith)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						gigalith.attackSelf(1);
						mewtwo.attackOpponent(1);
					});

					// Weather is checked before damage so that a wrong figure is never compared
					// after Sandstorm has left the field. Only then is the deficit compared
					// against 42.
					if (!(controller.globalStatusController.getWeather() instanceof Sandstorm)) {
						return TestResult.failure("Sandstorm was removed from the field");
					}

					int damage = gigalith.asWrapper().getHealthDeficit();
					if (damage != 42) {
						return TestResult.failure("Gigalith took the wrong amount of damage (" + damage + ")");
					}
					return TestResult.success();
				});
	}

	/**
	 * Unlike the other tests, Komala attacks Mewtwo here with Dragon Rage, so nothing heals or
	 * screens Komala's side. The expected deficit is the same 72 as the baseline despite the
	 * Assault Vest.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testPsystrikeNotReducedByAssaultVest(BattleTestHelper helper) {
		TestParticipant mewtwo = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
						.ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.PSYSTRIKE).level(50).build()
		);
		TestParticipant komala = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.KOMALA)
						.ability(AbilityRegistry.COMATOSE).heldItem(PixelmonItems.assault_vest).moves(AttackRegistry.DRAGON_RAGE).build()
		);

		return helper.setupSingleBattleBuilder(mewtwo, komala)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						// Dragon Rage targets the opponent, so Mewtwo also takes a hit, but only
						// Komala's deficit is checked.
						komala.attackOpponent(1);
						mewtwo.attackOpponent(1);
					});

					int damage = komala.asWrapper().getHealthDeficit();
					if (damage != 72) {
						return TestResult.failure("Komala took the wrong amount of damage (" + damage + ")");
					}
					return TestResult.success();
				});
	}

	/**
	 * Two turns are played. The first flags Psystrike as a Z-Move and must reach 94, and the
	 * second repeats the plain choices with no useZMove call.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testPsystrikeZMoveDoesNotPersist(BattleTestHelper helper) {
		TestParticipant mewtwo = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
						.ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.PSYSTRIKE).heldItem(
						PixelmonItems.psychium_z).level(50).build()
		);

		TestParticipant komala = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.KOMALA)
						.ability(AbilityRegistry.COMATOSE).moves(AttackRegistry.RECOVER).build()
		);

		return helper.setupSingleBattleBuilder(mewtwo, komala)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						komala.attackSelf(1);
						mewtwo.attackOpponent(1);
						mewtwo.useZMove();
					});

					// Stopping here keeps a wrong Z-Move result from being misread as a
					// persistence failure in the second turn.
					if (komala.asWrapper().getHealthDeficit() != 94) {
						return TestResult.failure("Zmove did not do correct damage.");
					}

					controller.takeFullTurn(() -> {
						komala.attackSelf(1);
						mewtwo.attackOpponent(1);
					});

					// The deficit carries over from turn one, so 72 is the total after Komala's
					// Recover and a second, plain Psystrike, not the damage of that hit alone.
					int damage = komala.asWrapper().getHealthDeficit();
					if (damage != 72) {
						return TestResult.failure("Komala took the wrong amount of damage (" + damage + ")");
					}
					return TestResult.success();
				});
	}

	/**
	 * Mewtwo knows Psystrike in slot 1 and Dream Eater in slot 2. Turn one uses Psystrike and must
	 * match the 72 baseline, and turn two switches to Dream Eater.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testPsystrikeRedirectDoesNotPersist(BattleTestHelper helper) {
		TestParticipant mewtwo = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
						.ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.PSYSTRIKE, AttackRegistry.DREAM_EATER).level(50)
						.build()
		);

		TestParticipant komala = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.KOMALA)
						.ability(AbilityRegistry.COMATOSE).moves(AttackRegistry.RECOVER).build()
		);

		return helper.setupSingleBattleBuilder(mewtwo, komala)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						komala.attackSelf(1);
						mewtwo.attackOpponent(1);
					});

					if (komala.asWrapper().getHealthDeficit() != 72) {
						return TestResult.failure("Psystrike did not do correct damage.");
					}

					controller.takeFullTurn(() -> {
						komala.attackSelf(1);
						// Slot 2 selects Dream Eater, which can land on Komala because Comatose
						// counts as being asleep.
						mewtwo.attackOpponent(2);
					});

					// As in the Z-Move test, 54 is a running total: the deficit after turn one,
					// then Recover, then the Dream Eater hit.
					int damage = komala.asWrapper().getHealthDeficit();
					if (damage != 54) {
						return TestResult.failure("Komala took the wrong amount of damage (" + damage + ")");
					}
					return TestResult.success();
				});
	}
}
