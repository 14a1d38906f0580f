/*
 * Battle tests for Heal Bell: each static method builds Pokémon with set moves, abilities, items
 * or starting statuses, groups them into participants, starts a battle through the helper and
 * returns a future that completes with a TestResult. Inside the thenApply callback, each
 * takeFullTurn lambda queues one action per participant, and the blocks run in order, so their
 * order is the order of the battle. Move arguments are one-based slots in the list given to
 * moves(). After the last turn, status checks run in sequence; the first mismatch returns a
 * failure, and success is returned only when every check passes.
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
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.status.Freeze;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * The class keeps no state, so each test builds its own Pokémon and battle and does not depend on
 * the others.
 */
@BattleTestClass
public class HealBellTests {

	/**
	 * Tests that heal bell heals all members of the user's Pokémon
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testHealsStatusOfUsersFullTeam(BattleTestHelper helper) {
		// Chansey's only move is Heal Bell, so slot 1 is always Heal Bell for it.
		Pokemon dunsparce = helper.createDefaultPokemon(PixelmonSpecies.DUNSPARCE).moves(AttackRegistry.SLEEP_TALK).build();
		Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).moves(AttackRegistry.HEAL_BELL).build();

		// Dunsparce is listed first and leads; chansey waits in reserve until the switch on the
		// second turn.
		TestParticipant team = helper.createParticipant(dunsparce, chansey);
		TestParticipant nidoking = helper
				.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NIDOKING).moves(AttackRegistry.TOXIC, AttackRegistry.GLARE).build());

		return helper.setupSingleBattleBuilder(team, nidoking).forceChance().start().thenApply(controller -> {
			// Turn 1: dunsparce uses Sleep Talk while Nidoking uses Glare (slot 2), which the
			// later check expects to have left dunsparce paralysed.
			controller.takeFullTurn(() -> {
				team.attackOpponent(1);
				nidoking.attackOpponent(2);
			});

			// Turn 2: dunsparce goes to the bench carrying its paralysis, and Nidoking's Toxic
			// (slot 1) targets chansey, giving the badly poisoned status checked below.
			controller.takeFullTurn(() -> {
				team.switchPokemon(dunsparce, chansey);
				nidoking.attackOpponent(1);
			});

			// Turn 3: chansey uses Heal Bell while dunsparce is still benched, so the cure must
			// reach a Pokémon that is not on the field.
			controller.takeFullTurn(() -> {
				team.attackOpponent(1);
				nidoking.attackOpponent(2);
			});

			// asWrapper finds each Pokémon by its object, which works for the benched dunsparce as
			// well as the active chansey.
			if (team.asWrapper(chansey).hasStatus(StatusType.PoisonBadly))
				return TestResult.failure("HealBell should remove own poisoned status.");

			if (team.asWrapper(dunsparce).hasStatus(StatusType.Paralysis))
				return TestResult.failure("HealBell should remove reserve pokemon's paralyzed status.");

			return TestResult.success();
		});
	}

	/**
	 * Tests that heal bell heals all members of the user's Pokémon
	 * and that it can heal pokemon behind a substitute
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testBypassesSubstituteToHealStatus(BattleTestHelper helper) {
		// Substitute is slot 1 for both team members; slot 2 is Heal Bell for chansey and Sleep
		// Talk for dunsparce.
		Pokemon dunsparce = helper.createDefaultPokemon(PixelmonSpecies.DUNSPARCE).moves(AttackRegistry.SUBSTITUTE, AttackRegistry.SLEEP_TALK).build();
		Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).ability(AbilityRegistry.SERENE_GRACE)
				.moves(AttackRegistry.SUBSTITUTE, AttackRegistry.HEAL_BELL).build();

		// The leading 2 gives two active slots, so chansey and dunsparce are on the field
		// together.
		TestParticipant team = helper.createParticipant(2, dunsparce, chansey);
		TestParticipant glimmora = helper.createParticipant(2, helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA).moves(AttackRegistry.MORTAL_SPIN, AttackRegistry.SLEEP_TALK).build());

		return helper.setupDoubleBattleBuilder(team, glimmora).forceChance().start().thenApply(controller -> {
			// Turn 1: chansey and dunsparce each use Substitute on themselves while Glimmora uses
			// Mortal Spin on the opposing side.
			controller.takeFullTurn(() -> {
				team.attackSelf(chansey, 1);
				team.attackSelf(dunsparce, 1);
				glimmora.attackOpponent(1);
			});

			// Turn 2: chansey uses Heal Bell from behind its Substitute while the other two use
			// Sleep Talk.
			controller.takeFullTurn(() -> {
				team.attackSelf(chansey, 2);
				team.attackSelf(dunsparce, 2);
				glimmora.attackSelf(2);
			});

			// Plain Poison is checked here, not PoisonBadly, matching the status the turn-1 move
			// is expected to inflict.
			if (team.asWrapper(chansey).hasStatus(StatusType.Poison))
				return TestResult.failure("HealBell should remove own poisoned status behind Substitute.");

			if (team.asWrapper(dunsparce).hasStatus(StatusType.Poison))
				return TestResult.failure("HealBell should bypass Substitute to remove ally's poisoned status.");

			return TestResult.success();
		});
	}

	/**
	 * Tests that heal bell heals all members of the user's Pokémon
	 * and that it can heal pokemon behind a substitute
	 * but does not heal opponents
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testDoesNotCureOpponents(BattleTestHelper helper) {
		Pokemon dunsparce = helper.createDefaultPokemon(PixelmonSpecies.DUNSPARCE).moves(AttackRegistry.SUBSTITUTE, AttackRegistry.SLEEP_TALK).build();
		Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).ability(AbilityRegistry.SERENE_GRACE)
				.moves(AttackRegistry.SUBSTITUTE, AttackRegistry.HEAL_BELL).build();

		TestParticipant team = helper.createParticipant(2, dunsparce, chansey);
		// The Flame Orb gives the opposing side a status of its own, which the Burn check at the
		// end uses.
		TestParticipant glimmora = helper.createParticipant(2, helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA)
				.moves(AttackRegistry.MORTAL_SPIN, AttackRegistry.SLEEP_TALK).heldItem(PixelmonItems.flame_orb).build());

		return helper.setupDoubleBattleBuilder(team, glimmora).forceChance().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				team.attackSelf(chansey, 1);
				team.attackSelf(dunsparce, 1);
				glimmora.attackAutoTarget(1);
			});

			controller.takeFullTurn(() -> {
				// Heal Bell goes through attackAutoTarget here instead of attackSelf as in the
				// previous test; the checks for the team are the same.
				team.attackAutoTarget(chansey, 2);
				team.attackSelf(dunsparce, 2);
				glimmora.attackSelf(2);
			});

			if (team.asWrapper(chansey).hasStatus(StatusType.Poison))
				return TestResult.failure("HealBell should remove own poisoned status behind Substitute.");

			if (team.asWrapper(dunsparce).hasStatus(StatusType.Poison))
				return TestResult.failure("HealBell should bypass Substitute to remove ally's poisoned status.");

			// The check is negated: Glimmora must still be burned after Heal Bell.
			if (!glimmora.asWrapper().hasStatus(StatusType.Burn))
				return TestResult.failure("HealBell should not remove opponent's status.");

			return TestResult.success();
		});
	}

	/**
	 * Tests that if two allied teams fight together,
	 * the user can heal the other player's pokemon
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testHealsStatusOfAlliedFullTeams(BattleTestHelper helper) {
		// Every Pokémon in this test starts with a non-volatile status, so a single turn is enough
		// to test the cure.
		Pokemon azumarill = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).moves(AttackRegistry.SLEEP_TALK).status(new Burn()).build();
		Pokemon reserve = helper.createDefaultPokemon(PixelmonSpecies.DUDUNSPARCE).moves(AttackRegistry.SLEEP_TALK).status(new Freeze()).build();

		// Each two-Pokémon participant leads with its first Pokémon and keeps the second in
		// reserve.
		TestParticipant ally = helper.createParticipant(azumarill, reserve);

		Pokemon dunsparce = helper.createDefaultPokemon(PixelmonSpecies.DUNSPARCE).moves(AttackRegistry.SLEEP_TALK).status(new Paralysis()).build();
		Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).moves(AttackRegistry.HEAL_BELL).status(new Poison()).build();

		TestParticipant team = helper.createParticipant(chansey, dunsparce);

		TestParticipant nidoking = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NIDOKING).moves(AttackRegistry.SLEEP_TALK).status(new Burn()).build());
		TestParticipant glimmora = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA).moves(AttackRegistry.SLEEP_TALK).status(new PoisonBadly()).build());

		// With four participants, ally and team share one side against nidoking and glimmora, and
		// each participant fields one Pokémon.
		return helper.setupDoubleBattleBuilder(ally, team, nidoking, glimmora).forceChance().start()
				.thenApply(controller -> {
					// Only chansey uses Heal Bell this turn; every other participant uses Sleep
					// Talk on itself.
					controller.takeFullTurn(() -> {
						glimmora.attackSelf(1);
						nidoking.attackSelf(1);
						ally.attackSelf(1);
						team.attackAutoTarget(1);
					});

					// hasNonVolatileStatus counts any leftover status as a failure, whatever its
					// type.
					if (team.asWrapper(chansey).hasNonVolatileStatus())
						return TestResult.failure("HealBell should remove own poisoned status.");

					if (team.asWrapper(dunsparce).hasNonVolatileStatus())
						return TestResult.failure("HealBell should remove reserve pokemon's paralyzed status.");

					if (ally.asWrapper(azumarill).hasNonVolatileStatus())
						return TestResult.failure("HealBell should remove ally's burned status.");

					if (ally.asWrapper(reserve).hasNonVolatileStatus())
						return TestResult.failure("HealBell should remove ally's reserve pokemon's frozen status.");

					// The opponents must keep their statuses, so these two checks are negated.
					if (!nidoking.asWrapper().hasNonVolatileStatus())
						return TestResult.failure("HealBell should not remove opponent's burn status.");

					if (!glimmora.asWrapper().hasNonVolatileStatus())
						return TestResult.failure("HealBell should not remove opponent's badly poisoned status.");

					return TestResult.success();
				});
	}

	/**
	 * Tests that in double battles only the active soundproof pokemon
	 * is ignored by heal bell.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testDoesNotHealActiveSoundproofAllies(BattleTestHelper helper) {
		TestParticipant azumarill = helper
				.createParticipant(2, helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).moves(AttackRegistry.SLEEP_TALK).build());

		// All three team members have Soundproof, each with a different status, so each check
		// below can tell them apart.
		Pokemon voltorb = helper.createDefaultPokemon(PixelmonSpecies.VOLTORB).ability(AbilityRegistry.SOUNDPROOF).moves(AttackRegistry.SLEEP_TALK)
				.status(new Paralysis()).build();
		Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).ability(AbilityRegistry.SOUNDPROOF).moves(AttackRegistry.HEAL_BELL)
				.status(new Poison()).build();
		Pokemon reserve = helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE).ability(AbilityRegistry.SOUNDPROOF).moves(AttackRegistry.SLEEP_TALK)
				.status(new Freeze()).build();

		// With two active slots, chansey and voltorb start on the field and Electrode stays
		// benched.
		TestParticipant team = helper.createParticipant(2, chansey, voltorb, reserve);

		// Azumarill's only move is Sleep Talk.
		return helper.setupDoubleBattleBuilder(azumarill, team).forceChance().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				azumarill.attackSelf(1);
				team.attackSelf(voltorb, 1);
				team.attackAutoTarget(chansey, 1);
			});

			if (team.asWrapper(chansey).hasNonVolatileStatus())
				return TestResult.failure("HealBell should remove own poisoned status ignoring Soundproof.");

			// Expected outcome: chansey cured although it has Soundproof, voltorb still paralysed
			// because it is active with Soundproof, Electrode cured because it is benched.
			if (!team.asWrapper(voltorb).hasNonVolatileStatus())
				return TestResult.failure("Soundproof pokemon on the field should ignore HealBell.");

			if (team.asWrapper(reserve).hasNonVolatileStatus())
				return TestResult.failure("Soundproof pokemon not on the field should not ignore HealBell.");

			return TestResult.success();
		});
	}
}
