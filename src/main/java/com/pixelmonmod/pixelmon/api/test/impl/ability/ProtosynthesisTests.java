package com.pixelmonmod.pixelmon.api.test.impl.ability;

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
import com.pixelmonmod.pixelmon.battles.status.ParadoxBoost;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ProtosynthesisTests {

	/**
	 * Protosynthesis boosts the Pokémon's highest stat other than HP while the sun is out,
	 * and the boost ends when the weather changes.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testBoostsHighestStatExceptHP(BattleTestHelper helper) {
		// Rain Dance is the only move. The first turn uses it to replace Drought's sun, which is
		// what should end the boost.
		TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SCREAMTAIL).ability(AbilityRegistry.PROTOSYNTHESIS).moves(AttackRegistry.RAIN_DANCE).build());
		TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TORKOAL).ability(AbilityRegistry.DROUGHT).moves(AttackRegistry.SLEEP_TALK).build());
		return helper.setupSingleBattleBuilder(teamA, teamB)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(bc -> {
					// Protosynthesis should boost Special Defense since SpD is our highest stat
					if (((ParadoxBoost) teamA.asWrapper().getStatus(StatusType.ParadoxBoost)).boostedStat != BattleStatsType.SPECIAL_DEFENSE) {
						return TestResult.failure("Protosynthesis boosted " + ((ParadoxBoost) teamA.asWrapper().getStatus(StatusType.ParadoxBoost)).boostedStat + " instead of Special Defense");
					}
					// Advance the weather
					bc.takeFullTurn(() -> {
						teamA.attackSelf(1);
						teamB.attackSelf(1);
					});
					// Protosynthesis was removed when the weather changed.
					if (teamA.asWrapper().getStatus(StatusType.ParadoxBoost) != null) {
						return TestResult.failure("Protosynthesis did not deactivate after weather changed");
					}
					return TestResult.success();
				});
	}

	/**
	 * Stat stages, such as the Attack drop from Intimidate, do not change which stat Protosynthesis boosts.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testTakesStatStagesAndNoOtherBoostsIntoAccount(BattleTestHelper helper) {
		// Setup battle state.
		TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ROARINGMOON)
				.ability(AbilityRegistry.PROTOSYNTHESIS)
				.moves(AttackRegistry.TAILWIND)
				.ev(BattleStatsType.ATTACK, 252)
				.ev(BattleStatsType.SPECIAL_DEFENSE, 252)
				.build());
		// Intimidate lowers Roaring Moon's Attack on entry, and Sunny Day starts the sun during
		// the first turn.
		TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SALAMENCE)
				.ability(AbilityRegistry.INTIMIDATE)
				.moves(AttackRegistry.SUNNY_DAY)
				.build());
		return helper.setupSingleBattleBuilder(teamA, teamB)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(bc -> {
					// Use tailwind + start the sun to set up the intended state
					bc.takeFullTurn(() -> {
						teamA.attackSelf(1);
						teamB.attackSelf(1);
					});
					// Attack should now be -1. Assert the attack stat was actually dropped to make sure.
					if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
						return TestResult.failure("Attack stat was not lowered");
					}
					// Protosynthesis should still pick Special Defense despite the Attack drop.
					if (((ParadoxBoost) teamA.asWrapper().getStatus(StatusType.ParadoxBoost)).boostedStat != BattleStatsType.SPECIAL_DEFENSE) {
						return TestResult.failure("Protosynthesis boosted " + ((ParadoxBoost) teamA.asWrapper().getStatus(StatusType.ParadoxBoost)).boostedStat + " instead of Special Defense");
					}
					return TestResult.success();
				});
	}

	/**
	 * Protosynthesis does not activate while Desolate Land is active.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testDoesNotActivateWhileDesolateLandActive(BattleTestHelper helper) {
		TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ROARINGMOON)
				.ability(AbilityRegistry.PROTOSYNTHESIS)
				.moves(AttackRegistry.SLEEP_TALK)
				.build());
		// Primal Groudon sets Desolate Land's extremely harsh sun on entry. Protosynthesis must
		// stay off under it even though the weather is sunny.
		TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
				.form("primal")
				.ability(AbilityRegistry.DESOLATE_LAND)
				.moves(AttackRegistry.SLEEP_TALK)
				.build());
		return helper.setupSingleBattleBuilder(teamA, teamB)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(bc -> {
					// Assert it was not activated
					if (teamA.asWrapper().getStatus(StatusType.ParadoxBoost) != null) {
						return TestResult.failure("Protosynthesis activated while Desolate Land was active");
					}
					return TestResult.success();
				});
	}

	/**
	 * If the Pokémon holds Booster Energy, its Protosynthesis will activate and boost
	 * its highest stat (Special Defense for Scream Tail) even when it is not in harsh sunlight.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testActivatedByBoosterEnergy(BattleTestHelper helper) {
		TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SCREAMTAIL)
				.ability(AbilityRegistry.PROTOSYNTHESIS)
				.moves(AttackRegistry.RAIN_DANCE, AttackRegistry.SUNNY_DAY)
				.heldItem(PixelmonItems.booster_energy)
				.build());
		TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TORKOAL)
				.ability(AbilityRegistry.DROUGHT)
				.moves(AttackRegistry.SLEEP_TALK)
				.build());
		return helper.setupSingleBattleBuilder(teamA, teamB)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(bc -> {
					// The sun should have activated Protosynthesis without the item boost.
					if (((ParadoxBoost) teamA.asWrapper().getStatus(StatusType.ParadoxBoost)).boostedStat != BattleStatsType.SPECIAL_DEFENSE) {
						return TestResult.failure("Scream Tail's special defence should have been boosted by Protosynthesis in Sun");
					}
					// While the sun is up, the boost must come from the weather and the item must
					// not be used. Otherwise the item-based check after the rain would prove
					// nothing.
					if (((ParadoxBoost) teamA.asWrapper().getStatus(StatusType.ParadoxBoost)).itemBased) {
						return TestResult.failure("Scream Tail's special defence should not have been boosted by Booster Energy in Sun");
					}

					// Start the rain and wait a turn.
					bc.takeFullTurn(() -> {
						teamA.attackSelf(1);
						teamB.attackSelf(1);
					});
					// Now Protosynthesis should be active through the item boost.
					if (!((ParadoxBoost) teamA.asWrapper().getStatus(StatusType.ParadoxBoost)).itemBased) {
						return TestResult.failure("Scream Tail's special defence should have been boosted by Booster Energy in Rain");
					}
					// When the sun appears again, the boost should still be active.
					bc.takeFullTurn(() -> {
						// Move slot 2 is Sunny Day. The check after this turn requires the boost
						// to persist when the sun returns on top of an item-based boost.
						teamA.attackSelf(2);
						teamB.attackSelf(1);
					});
					// This only checks that the boost is present. It does not check whether the
					// boost is item-based or weather-based after the sun comes back.
					if (teamA.asWrapper().getStatus(StatusType.ParadoxBoost) == null) {
						return TestResult.failure("Scream Tail's special defence should still be boosted by Protosynthesis in Sun");
					}

					return TestResult.success();
				});
	}


	/**
	 * Neutralizing Gas nullifies the Booster Energy boost while it is active.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testBoostNullifiedByNeutralizingGas(BattleTestHelper helper) {
		// Lucky Chant and Recover are only filler self-targeted moves. The damage taken comes from
		// Weezing's Venoshock.
		TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SCREAMTAIL)
				.ability(AbilityRegistry.PROTOSYNTHESIS)
				.moves(AttackRegistry.LUCKY_CHANT, AttackRegistry.RECOVER)
				.heldItem(PixelmonItems.booster_energy)
				.build());
		Pokemon weezing1 = helper.createDefaultPokemon(PixelmonSpecies.WEEZING).moves(AttackRegistry.VENOSHOCK).build();
		Pokemon weezing2 = helper.createDefaultPokemon(PixelmonSpecies.WEEZING).ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.VENOSHOCK).build();
		// Both Weezing are on one participant. weezing1 leads, so the order of the arguments
		// decides which one starts the battle.
		TestParticipant teamB = helper.createParticipant(weezing1, weezing2);
		return helper.setupSingleBattleBuilder(teamA, teamB)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(bc -> {
					// Without Neutralizing Gas active, Scream Tail should be boosted by Booster Energy.
					bc.takeFullTurn(() -> {
						teamA.attackSelf(1);
						teamB.attackOpponent(1);
					});
					// Both bounds are ranges, not exact values, because damage rolls still vary
					// even with forceChance and noCrits. Only the ranges move when the boost is
					// removed.
					if (!helper.inRange(teamA.asWrapper().getHealthDeficit(), 84, 105)) {
						return TestResult.failure("Expected damage to be between 84 and 105, but was " + teamA.asWrapper().getHealthDeficit());
					}
					// Now, switch in the Neutralizing Gas Weezing.
					bc.takeFullTurn(() -> {
						teamA.attackSelf(1);
						// Weezing with Neutralizing Gas comes in through a switch, not as the
						// lead. The first turn therefore measures the boosted damage before the
						// gas is ever active.
						teamB.switchPokemon(weezing1, weezing2);
					});
					// With Neutralizing Gas, the boost should be nullified.
					bc.takeFullTurn(() -> {
						teamA.attackSelf(2);
						teamB.attackOpponent(1);
					});
					// The higher range marks the turn where Neutralizing Gas has cancelled the
					// Special Defense boost. Tightening this range is only safe if the boosted
					// range at 84 to 105 stays clearly separate from it.
					if (!helper.inRange(teamA.asWrapper().getHealthDeficit(), 105, 132)) {
						return TestResult.failure("Expected damage to be between 105 and 132, but was " + teamA.asWrapper().getHealthDeficit());
					}
					// Switching the Neutralizing Gas Weezing out again restores the boost.
					bc.takeFullTurn(() -> {
						teamA.attackSelf(1);
						// Switching back to the first Weezing, which does not have Neutralizing
						// Gas, lifts the nullification. The next turn then measures the boosted
						// range again.
						teamB.switchPokemon(weezing2, weezing1);
					});
					bc.takeFullTurn(() -> {
						teamA.attackSelf(2);
						teamB.attackOpponent(1);
					});
					if (!helper.inRange(teamA.asWrapper().getHealthDeficit(), 84, 105)) {
						return TestResult.failure("Expected damage to be between 84 and 105, but was " + teamA.asWrapper().getHealthDeficit());
					}
					return TestResult.success();
				});
	}

	/**
	 * The Booster Energy boost obeys the level cap.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testBoosterEnergyObeysLevelCap(BattleTestHelper helper) {
		TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SCREAMTAIL)
				.ability(AbilityRegistry.PROTOSYNTHESIS)
				.moves(AttackRegistry.MOONBLAST)
				.heldItem(PixelmonItems.booster_energy)
				.build());
		// The opponent uses White Smoke instead of Drought, so no sun is set. The only way
		// Protosynthesis can activate here is through the held Booster Energy.
		TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TORKOAL)
				.ability(AbilityRegistry.WHITE_SMOKE)
				.moves(AttackRegistry.SLEEP_TALK)
				.build());
		// The level cap of 50 is what makes the expected Special Defense of 175 valid. Changing
		// the cap or the species changes that number.
		return helper.setupSingleBattleBuilderWithLevelCap(teamA, teamB, 50)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(bc -> {
					// Booster Energy boost will happen - SpDef will be boosted, but only to the level cap.
					bc.takeFullTurn(() -> {
						teamA.attackOpponent(1);
						teamB.attackSelf(1);
					});
					if (!((ParadoxBoost) teamA.asWrapper().getStatus(StatusType.ParadoxBoost)).itemBased) {
						return TestResult.failure("Scream Tail's special defence should have been boosted by Booster Energy in Rain");
					}
					int spdefStat = teamA.asWrapper().getBattleStats().specialDefenseStat;
					// This expects the stat value after the boost and after the level cap is
					// applied. If the boost were applied to the uncapped stat, the value would
					// differ.
					if (spdefStat != 175) {
						return TestResult.failure("Scream Tail's SpDef should be 175 after boost due to the level cap, not " + spdefStat);
					}
					// This checks the damage dealt to Torkoal as well, since the cap also scales
					// Scream Tail's attacking stats.
					return TestResult.damageResult(teamB.asWrapper().getHealthDeficit(), 25, 30);
				});
	}

	/**
	 * The Protosynthesis boost from sun obeys the level cap.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testProtosynthesisViaSunObeysLevelCap(BattleTestHelper helper) {
		TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SCREAMTAIL)
				.ability(AbilityRegistry.PROTOSYNTHESIS)
				.moves(AttackRegistry.MOONBLAST)
				.build());
		TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TORKOAL)
				.ability(AbilityRegistry.DROUGHT)
				.moves(AttackRegistry.SLEEP_TALK)
				.build());
		return helper.setupSingleBattleBuilderWithLevelCap(teamA, teamB, 50)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(bc -> {
					// Sun will activate, Scream Tails spdef is boosted, but only to the level cap.
					bc.takeFullTurn(() -> {
						teamA.attackOpponent(1);
						teamB.attackSelf(1);
					});
					int spdefStat = teamA.asWrapper().getBattleStats().specialDefenseStat;
					if (spdefStat != 175) {
						return TestResult.failure("Scream Tail's SpDef should be 175 after boost due to the level cap, not " + spdefStat);
					}
					return TestResult.damageResult(teamB.asWrapper().getHealthDeficit(), 25, 30);
				});
	}
}
