/*
 * Battle tests for the Weakness Policy held item, each building Pokémon and participants through
 * the helper, starting a single or double battle, playing one or more full turns and then
 * inspecting the holder. The verdict is produced inside thenApply, so it is computed only once the
 * future returned by start() completes. Most checks go through testWeaknessPolicy, which expects
 * either the item gone with Attack and Special Attack at exactly +2, or the item kept with both
 * stages at 0. The doubles test carries battle state across three turns, so it re-equips the item
 * and clears stat stages between turns to keep those exact-stage checks meaningful.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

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
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

/**
 * Every test here is a static method taking a BattleTestHelper and returning a future TestResult;
 * none shares fields with another.
 */
@BattleTestClass
public class WeaknessPolicyTests {

	/**
	 * These labels are only spliced into testWeaknessPolicy's failure text and do not change what
	 * is checked.
	 */
	private static final String SUPER_EFFECTIVE = "super effective";
	private static final String NON_SUPER_EFFECTIVE = "non-super effective";
	private static final String FIXED_DAMAGE = "fixed damage";

	/**
	 * Blissey only uses Soft-Boiled, so the sole hit of the turn is Lucario's Aura Sphere. A
	 * Fighting move against a Normal type is super effective, so the item should be spent for +2
	 * Attack and +2 Special Attack.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testWeaknessPolicyOnSuperEffectiveHit(BattleTestHelper helper) {

		TestParticipant holder = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.NATURAL_CURE)
						.heldItem(PixelmonItems.weakness_policy).moves(AttackRegistry.SOFT_BOILED).build());

		TestParticipant attacker = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.LUCARIO).ability(AbilityRegistry.JUSTIFIED)
						.moves(AttackRegistry.AURA_SPHERE).build());

		return helper.setupSingleBattleBuilder(attacker, holder).forceChance().start().thenApply(controller -> {

			// Both actions are queued inside the lambda before the turn resolves. Move indices are
			// 1-based, so 1 picks each Pokémon's only move.
			controller.takeFullTurn(() -> {
				holder.attackAutoTarget(1);
				attacker.attackAutoTarget(1);
			});

			String failure = testWeaknessPolicy(holder.asWrapper(), true, SUPER_EFFECTIVE);
			return failure.isEmpty() ? TestResult.success() : TestResult.failure(failure);
		});
	}

	/**
	 * Each turn Stunfisk uses a spread move that also hits its ally Volcarona, while the other
	 * three only heal. Exactly one of the three holders takes super-effective damage per turn:
	 * Earthquake hits Zekrom, Discharge hits Pyukumuku and Surf hits Volcarona. This checks that
	 * effectiveness is judged per target rather than once per move.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testWeaknessPolicyIndividualEffectivenessInDoubles(
			BattleTestHelper helper) {

		Pokemon stunfiskPokemon = helper.createDefaultPokemon(PixelmonSpecies.STUNFISK).ability(AbilityRegistry.LIMBER)
				.moves(AttackRegistry.EARTHQUAKE, AttackRegistry.SURF, AttackRegistry.DISCHARGE).build();
		Pokemon volcaronaPokemon = helper.createDefaultPokemon(PixelmonSpecies.VOLCARONA)
				.ability(AbilityRegistry.SWARM).heldItem(PixelmonItems.weakness_policy)
				.moves(AttackRegistry.ROOST).build();
		Pokemon zekromPokemon = helper.createDefaultPokemon(PixelmonSpecies.ZEKROM).ability(AbilityRegistry.TERAVOLT)
				.heldItem(PixelmonItems.weakness_policy).moves(AttackRegistry.ROOST).build();
		Pokemon pyukumukuPokemon = helper.createDefaultPokemon(PixelmonSpecies.PYUKUMUKU)
				.ability(AbilityRegistry.UNAWARE).heldItem(PixelmonItems.weakness_policy)
				.moves(AttackRegistry.RECOVER).build();

		TestParticipant player1 = helper.createParticipant(2, stunfiskPokemon, volcaronaPokemon);
		TestParticipant player2 = helper.createParticipant(2, zekromPokemon, pyukumukuPokemon);

		return helper.setupDoubleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
			PixelmonWrapper zekrom = player2.asWrapper(zekromPokemon);
			PixelmonWrapper pyuk = player2.asWrapper(pyukumukuPokemon);
			PixelmonWrapper volc = player1.asWrapper(volcaronaPokemon);

			// Zekrom takes a SE move and its Weakness Policy triggers
			controller.takeFullTurn(() -> {
				// Index 1 is Earthquake. Its Ground type is neutral on Pyukumuku and, through Bug
				// cancelling Fire, on Volcarona.
				player1.attackAutoTarget(stunfiskPokemon, 1);
				player1.attackAutoTarget(volcaronaPokemon, 1);
				player2.attackAutoTargetAll();
			});

			// Each if below reassigns failure inside its condition, so the first non-empty message
			// ends the test and later checks are skipped.
			String failure = "";

			if (!(failure = testWeaknessPolicy(zekrom, true, SUPER_EFFECTIVE)).isEmpty()) {
				return TestResult.failure(failure);
			}

			if (!(failure = testWeaknessPolicy(pyuk, false, NON_SUPER_EFFECTIVE)).isEmpty()) {
				return TestResult.failure(failure);
			}

			if (!(failure = testWeaknessPolicy(volc, false, NON_SUPER_EFFECTIVE)).isEmpty()) {
				return TestResult.failure(failure);
			}

			// Give Zekrom a new Weakness Policy
			zekrom.setHeldItem(PixelmonItems.weakness_policy);
			// Without this reset Zekrom would keep its +2 stages from turn 1, and the next
			// not-triggered check, which demands exactly 0, would fail even if the item behaved
			// correctly.
			zekrom.getBattleStats().clearBattleStats();

			// Pyukumuku takes a SE move and its Weakness Policy triggers
			controller.takeFullTurn(() -> {
				// Index 3 is Discharge. Its Electric type is resisted by Zekrom, super effective
				// on Pyukumuku and neutral on Volcarona.
				player1.attackAutoTarget(stunfiskPokemon, 3);
				player1.attackAutoTarget(volcaronaPokemon, 1);
				player2.attackAutoTargetAll();
			});

			// Zekrom holds a fresh policy, so keeping it with stages at 0 shows a resisted hit
			// does not trigger it.
			if (!(failure = testWeaknessPolicy(zekrom, false, NON_SUPER_EFFECTIVE)).isEmpty()) {
				return TestResult.failure(failure);
			}

			if (!(failure = testWeaknessPolicy(pyuk, true, SUPER_EFFECTIVE)).isEmpty()) {
				return TestResult.failure(failure);
			}

			if (!(failure = testWeaknessPolicy(volc, false, NON_SUPER_EFFECTIVE)).isEmpty()) {
				return TestResult.failure(failure);
			}

			// Give Pyukumuku a Weakness Policy
			pyuk.setHeldItem(PixelmonItems.weakness_policy);
			// Pyukumuku's +2 from turn 2 is cleared for the same reason as Zekrom's above.
			pyuk.getBattleStats().clearBattleStats();

			// Volcarona takes SE move and its Weakness Policy triggers
			controller.takeFullTurn(() -> {
				// Index 2 is Surf. Its Water type is resisted by Zekrom and Pyukumuku but super
				// effective on Volcarona.
				player1.attackAutoTarget(stunfiskPokemon, 2);
				player1.attackAutoTarget(volcaronaPokemon, 1);
				player2.attackAutoTargetAll();
			});

			if (!(failure = testWeaknessPolicy(zekrom, false, NON_SUPER_EFFECTIVE)).isEmpty()) {
				return TestResult.failure(failure);
			}

			if (!(failure = testWeaknessPolicy(pyuk, false, NON_SUPER_EFFECTIVE)).isEmpty()) {
				return TestResult.failure(failure);
			}

			if (!(failure = testWeaknessPolicy(volc, true, SUPER_EFFECTIVE)).isEmpty()) {
				return TestResult.failure(failure);
			}

			return TestResult.success();
		});
	}

	/**
	 * Seismic Toss deals damage based on level rather than on type effectiveness. Even though it
	 * is a Fighting move against Blissey, the policy must stay held and no stage may change.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testWeaknessPolicyOnFixedDamageHit(BattleTestHelper helper) {

		TestParticipant holder = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.NATURAL_CURE)
						.heldItem(PixelmonItems.weakness_policy).moves(AttackRegistry.SOFT_BOILED).build());

		TestParticipant attacker = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.LUCARIO).ability(AbilityRegistry.JUSTIFIED)
						.moves(AttackRegistry.SEISMIC_TOSS).build());

		return helper.setupSingleBattleBuilder(attacker, holder).forceChance().start().thenApply(controller -> {

			controller.takeFullTurn(() -> {
				holder.attackAutoTarget(1);
				attacker.attackAutoTarget(1);
			});

			String failure = testWeaknessPolicy(holder.asWrapper(), false, FIXED_DAMAGE);
			return failure.isEmpty() ? TestResult.success() : TestResult.failure(failure);
		});
	}

	/**
	 * A level 1 Blissey survives both turns only through Endure, which is its first move and is
	 * used on itself with attackSelf(1).
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testWeaknessPolicyOnSuperEffectiveHitAt1HP(BattleTestHelper helper) {

		TestParticipant holder = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.NATURAL_CURE)
						.heldItem(PixelmonItems.weakness_policy).moves(AttackRegistry.ENDURE).level(1).build());

		TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
				.ability(AbilityRegistry.JUSTIFIED).moves(AttackRegistry.FALSE_SWIPE, AttackRegistry.AURA_SPHERE)
				.build());

		return helper.setupSingleBattleBuilder(attacker, holder).forceChance().start().thenApply(controller -> {

			controller.takeFullTurn(() -> {
				holder.attackSelf(1);
				// Lucario's move 1 is False Swipe, which cannot knock out its target.
				attacker.attackOpponent(1);
			});

			// False Swipe is a Normal move and only neutral on Blissey, so the item must still be
			// held here.
			if (!holder.asWrapper().hasHeldItem()) {
				return TestResult.failure("WeaknessPolicy should not trigger off of FalseSwipe.");
			}

			// Exactly 1 HP confirms that False Swipe's floor applied and sets up the next turn's
			// hit at the minimum health.
			if (holder.asWrapper().getHealth() != 1) {
				return TestResult.failure("FalseSwipe did not bring Blissey to 1HP.");
			}

			controller.takeFullTurn(() -> {
				holder.attackSelf(1);
				// Move 2, Aura Sphere, is super effective; with Endure holding Blissey at 1 HP,
				// the policy is expected to trigger even though the hit cannot take any more
				// health.
				attacker.attackOpponent(2);
			});

			String failure = testWeaknessPolicy(holder.asWrapper(), true, SUPER_EFFECTIVE);
			return failure.isEmpty() ? TestResult.success() : TestResult.failure(failure);
		});
	}

	/**
	 * Tyranitar's Sand Stream starts a sandstorm, so Dragonite takes weather damage at the end of
	 * the turn. That damage must not count as a super-effective hit.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testWeaknessPolicyOnWeather(BattleTestHelper helper) {

		Pokemon tyranitar = helper.createDefaultPokemon(PixelmonSpecies.TYRANITAR).ability(AbilityRegistry.SAND_STREAM)
				.moves(AttackRegistry.IRON_DEFENSE).build();
		Pokemon dragonite = helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
				.heldItem(PixelmonItems.weakness_policy).moves(AttackRegistry.ICE_SHARD).build();

		TestParticipant player1 = helper.createParticipant(tyranitar);
		TestParticipant player2 = helper.createParticipant(dragonite);

		return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {

			controller.takeFullTurn(() -> {
				// Iron Defense targets Tyranitar itself, so the only damaging move of the turn is
				// Dragonite's Ice Shard.
				player1.attackSelf(1);
				player2.attackOpponent(1);
			});

			// Only item retention is checked here; stat stages are not inspected.
			if (!player2.asWrapper().hasHeldItem()) {
				return TestResult.failure("Weakness Policy was consumed by weather.");
			}

			return TestResult.success();
		});
	}

	/**
	 * With both offensive stages already at the +6 cap, the +2 boost has no room, so the item
	 * should stay held.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testWeaknessPolicyDoesntTriggerOnSuperEffectiveHitWhenStatsAlreadyMaxed(
			BattleTestHelper helper) {

		TestParticipant holder = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.NATURAL_CURE)
						.heldItem(PixelmonItems.weakness_policy).moves(AttackRegistry.SOFT_BOILED).build());

		TestParticipant attacker = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.LUCARIO).ability(AbilityRegistry.JUSTIFIED)
						.moves(AttackRegistry.AURA_SPHERE).build());

		return helper.setupSingleBattleBuilder(attacker, holder).forceChance().start().thenApply(controller -> {

			// Set holder's stat boosts to already be maxed
			holder.asWrapper().getBattleStats().setStage(BattleStatsType.ATTACK, 6);
			holder.asWrapper().getBattleStats().setStage(BattleStatsType.SPECIAL_ATTACK, 6);
			// The stages are set before the turn is played, so they are already capped when Aura
			// Sphere lands.
			controller.takeFullTurn(() -> {
				holder.attackAutoTarget(1);
				attacker.attackAutoTarget(1);
			});

			// Check that damage was super-effective, and make sure Weakness Policy wasn't
			// consumed
			if (!holder.hasMessageContaining("supereffective")) {
				return TestResult.failure("Move was not super-effective.");
			} else if (!holder.asWrapper().hasHeldItem()) {
				return TestResult.failure("Weakness Policy was consumed when already at maximum stats");
			}

			return TestResult.success();
		});
	}

	/**
	 * Contrary reverses stat changes, so the policy's +2 would become −2. With both stages already
	 * at the −6 floor there is no room, so the item should stay held. Bullet Punch is a Steel
	 * move, super effective against Shuckle.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testWeaknessPolicyDoesntTriggerOnSuperEffectiveHitWhenContraryStatsAlreadyMinimum(
			BattleTestHelper helper) {

		TestParticipant holder = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).ability(AbilityRegistry.CONTRARY)
						.heldItem(PixelmonItems.weakness_policy).moves(AttackRegistry.IRON_DEFENSE).build());

		TestParticipant attacker = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.LUCARIO).ability(AbilityRegistry.JUSTIFIED)
						.moves(AttackRegistry.BULLET_PUNCH).build());

		return helper.setupSingleBattleBuilder(attacker, holder).forceChance().start().thenApply(controller -> {

			// Set holder's stat boosts to already be maxed (but thanks to Contrary, really
			// maximally un-boosted)
			holder.asWrapper().getBattleStats().setStage(BattleStatsType.ATTACK, -6);
			holder.asWrapper().getBattleStats().setStage(BattleStatsType.SPECIAL_ATTACK, -6);
			controller.takeFullTurn(() -> {
				holder.attackAutoTarget(1);
				attacker.attackAutoTarget(1);
			});

			// Check that damage was super-effective, and make sure Weakness Policy wasn't
			// consumed
			if (!holder.hasMessageContaining("supereffective")) {
				return TestResult.failure("Move was not super-effective.");
			} else if (!holder.asWrapper().hasHeldItem()) {
				return TestResult.failure("Weakness Policy was consumed when already at minimum stats");
			}

			return TestResult.success();
		});
	}

	/**
	 * Zygarde's Substitute, a status move, goes before the negative-priority Dragon Tail, so the
	 * super-effective Dragon hit lands on the substitute rather than on Zygarde.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testWeaknessPolicyShouldNotTriggerOnSubstituteHits(
			BattleTestHelper helper) {

		Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).ability(AbilityRegistry.COMPOUND_EYES)
				.moves(AttackRegistry.DRAGON_TAIL).build();
		Pokemon zygarde = helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE).heldItem(PixelmonItems.weakness_policy)
				.moves(AttackRegistry.SUBSTITUTE).build();
		Pokemon aron = helper.createDefaultPokemon(PixelmonSpecies.ARON).moves(AttackRegistry.SLEEP_TALK).build();

		TestParticipant player1 = helper.createParticipant(wynaut);
		TestParticipant player2 = helper.createParticipant(zygarde, aron);

		return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {

			// Opponent creates a substitute, Weakness Policy should not trigger
			controller.takeFullTurn(() -> {
				player1.attackAutoTarget(1);
				player2.attackAutoTarget(1);
			});

			// asWrapper(zygarde) selects Zygarde even though the party also holds Aron.
			if (!player2.asWrapper(zygarde).hasHeldItem()) {
				return TestResult.failure("Weakness Policy was consumed when a Substitute intercepted the hit.");
			}

			return TestResult.success();
		});
	}

	/**
	 * Without a substitute, Dragon Tail hits Zygarde super effectively and then forces a switch to
	 * Aron.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testWeaknessPolicyOnForcedSwitchHit(BattleTestHelper helper) {

		Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).ability(AbilityRegistry.COMPOUND_EYES)
				.moves(AttackRegistry.DRAGON_TAIL).build();
		Pokemon zygarde = helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE).heldItem(PixelmonItems.weakness_policy)
				.moves(AttackRegistry.SLEEP_TALK).build();
		Pokemon aron = helper.createDefaultPokemon(PixelmonSpecies.ARON).moves(AttackRegistry.SLEEP_TALK).build();

		TestParticipant player1 = helper.createParticipant(wynaut);
		TestParticipant player2 = helper.createParticipant(zygarde, aron);

		return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {

			// Opponent will be swapped to their teammate Aron, weakness policy should be
			// consumed
			controller.takeFullTurn(() -> {
				player1.attackAutoTarget(1);
				player2.attackAutoTarget(1);
			});

			// Zygarde has been switched out by now, yet its wrapper is still looked up by Pokémon,
			// so this checks that the item was consumed before the switch took effect.
			if (player2.asWrapper(zygarde).hasHeldItem()) {
				return TestResult.failure(
						"Weakness Policy was not consumed before a forced switch, when it should have been.");
			}

			return TestResult.success();
		});
	}

	/**
	 * Conditions are tested in order (item state, then Attack, then Special Attack), and the
	 * message for the first mismatch is returned. The exact equality to 2 or 0 means any stages
	 * left from an earlier turn fail the check, which is why callers clear stats before reusing a
	 * Pokémon.
	 */
	private static String testWeaknessPolicy(PixelmonWrapper pw, boolean testForActivation, String moveType) {
		if (testForActivation) {
			if (pw.hasHeldItem()) {
				return "Weakness Policy was not consumed after being hit by a " + moveType + " move.";
			} else if (pw.getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
				return "Weakness Policy did not cause Attack stat to be raised by two stages.";
			} else if (pw.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 2) {
				return "Weakness Policy did not cause Special Attack stat to be raised by two stages.";
			}
		} else {
			if (!pw.hasHeldItem()) {
				return "Weakness Policy was consumed after being hit by a " + moveType + " move.";
			} else if (pw.getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
				return "Weakness Policy did cause Attack stat to be raised by two stages when it shouldn't have.";
			} else if (pw.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
				return "Weakness Policy did cause Special Attack stat to be raised by two stages when it shouldn't have.";
			}
		}
		// An empty string means every condition passed; callers test it with isEmpty.
		return "";
	}
}
