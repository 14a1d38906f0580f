/*
 * Three battle tests for Baton Pass. Each one builds its Pokemon and participants through the
 * helper, starts a battle with chance forced and crits off, and plays scripted full turns inside
 * the future returned by start. It then reads the wrapped battle state and returns the first
 * failure it finds, or success. The first test checks that crit stage, Leech Seed, Attack stage
 * and Substitute reach the Pokemon switched in. The other two check that, with no benched
 * teammate, the move fails, the user stays on the field and its boost stays, in singles and in
 * doubles.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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
 * Each static method marked BattleTest takes the helper and returns a future that completes with
 * the test's result.
 */
@BattleTestClass
public class BatonPassTests {
	/**
	 * Over four turns Wynaut builds up crit stage, a Leech Seed, an Attack boost and a Substitute,
	 * then passes to Wingull. The test checks each effect separately, so a failure message names
	 * the one that was lost.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testSwitchesOutWithStatChanges(BattleTestHelper helper) {
		// Baton Pass user is Wynaut holding Lagging Tail, so it always moves last.
		Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
			.heldItem(PixelmonItems.lagging_tail)
			.ability(AbilityRegistry.MAGIC_GUARD)
			.moves(AttackRegistry.BATON_PASS, AttackRegistry.SUBSTITUTE, AttackRegistry.SWORDS_DANCE, AttackRegistry.FOCUS_ENERGY)
			.build();
		// And a second Pokemon as a teammate to receive the pass.
		Pokemon wingull = helper.createDefaultPokemon(PixelmonSpecies.WINGULL)
			.moves(AttackRegistry.SLEEP_TALK)
			.build();

		// The leading count is 1 here for a single battle and 2 in the doubles test. Wynaut is
		// listed first so it starts on the field, leaving Wingull on the bench as the switch
		// target.
		TestParticipant passer = helper.createParticipant(1, wynaut, wingull);

		// The opposing Pokemon is Pichu with No Guard.
		TestParticipant pichu = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PICHU)
			.ability(AbilityRegistry.NO_GUARD)
			.moves(AttackRegistry.LEECH_SEED, AttackRegistry.SLEEP_TALK)
			.build());

		// Forcing chance makes Leech Seed and the status moves land every time, so the later
		// checks never depend on a roll.
		return helper.setupSingleBattleBuilder(passer, pichu)
			.forceChance()
			.noCrits()
			.start()
			.thenApply(controller -> {
				controller.takeFullTurn(() -> {
					// Move indices are 1-based positions in each moves list. For Wynaut, 4 is
					// Focus Energy, 3 is Swords Dance, 2 is Substitute and 1 is Baton Pass. For
					// Pichu, 1 is Leech Seed and 2 is Sleep Talk, which acts as a filler turn.
					passer.attackSelf(wynaut, 4); // Wynaut uses Focus Energy, Pichu uses Leech Seed.
					pichu.attackOpponent(1);
				});
				controller.takeFullTurn(() -> {
					passer.attackSelf(wynaut, 3); // Wynaut uses Swords Dance.
					pichu.attackOpponent(2);
				});
				controller.takeFullTurn(() -> {
					passer.attackSelf(wynaut, 2); // Wynaut uses Substitute.
					pichu.attackOpponent(2);
				});
				controller.takeFullTurn(() -> {
					passer.attackSelf(wynaut, 1); // Wynaut uses Baton Pass into Wingull.
					// Baton Pass needs a replacement, so the switch target is given in the same
					// turn as the move.
					passer.switchPokemon(wynaut, wingull);
					pichu.attackOpponent(2);
				});
				// Expected values come from single uses. Focus Energy gives crit stage 2 and one
				// Swords Dance gives Attack stage 2, so anything else means the stage was dropped
				// or changed when the stage moved across.
				if (passer.asWrapper(wingull).getBattleStats().getCritStage() != 2) {
					return TestResult.failure("Baton Pass did not pass Focus Energy.");
				}
				if (!passer.asWrapper(wingull).hasStatus(StatusType.Leech)) {
					return TestResult.failure("Baton Pass did not pass Leech Seed.");
				}
				if (passer.asWrapper(wingull).getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
					return TestResult.failure("Baton Pass did not pass stat changes.");
				}
				if (!passer.asWrapper(wingull).hasStatus(StatusType.Substitute)) {
					return TestResult.failure("Baton Pass did not pass Substitute");
				}
				return TestResult.success();
			});
	}

	/**
	 * Wynaut is the only Pokemon on its side, so Baton Pass has no one to switch to.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testFailsWithoutSwitchSingles(BattleTestHelper helper) {
		// The boosting Pokemon is Wynaut, without a teammate to switch to.
		TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
			.moves(AttackRegistry.BATON_PASS, AttackRegistry.SWORDS_DANCE)
			.build());

		// The opposing Pokemon is Pichu.
		TestParticipant pichu = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PICHU)
			.moves(AttackRegistry.SLEEP_TALK)
			.build());

		return helper.setupSingleBattleBuilder(wynaut, pichu)
			.forceChance()
			.noCrits()
			.start()
			.thenApply(controller -> {
				controller.takeFullTurn(() -> {
					wynaut.attackSelf(2); // Wynaut uses Swords Dance.
					pichu.attackOpponent(1);
				});
				controller.takeFullTurn(() -> {
					wynaut.attackSelf(1); // Wynaut uses Baton Pass (should fail).
					pichu.attackOpponent(1);
				});
				// Three separate checks: the user stays on the field, its last move result is not
				// a success, and the +2 from Swords Dance survives the failed move.
				if (!wynaut.asWrapper().onBattlefield) {
					return TestResult.failure("Baton Pass could be used despite the user not having a teammate to switch to, and the user left the field.");
				}
				if (wynaut.asWrapper().lastAttack.moveResult.result.isSuccess()) {
					return TestResult.failure("Baton Pass could be used despite the user not having a teammate to switch to.");
				}
				if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
					return TestResult.failure("Baton Pass removed stat changes despite the user not switching out.");
				}
				return TestResult.success();
			});
	}

	/**
	 * Both passer Pokemon start on the field, so the side has no benched member for Baton Pass to
	 * bring in.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testFailsWithoutSwitchDoubles(BattleTestHelper helper) {
		// The boosting side has Wynaut and its teammate, both already on the field.
		Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
			.moves(AttackRegistry.BATON_PASS, AttackRegistry.SWORDS_DANCE)
			.build();
		Pokemon pichu1 = helper.createDefaultPokemon(PixelmonSpecies.PICHU)
			.moves(AttackRegistry.SLEEP_TALK)
			.build();
		TestParticipant passer = helper.createParticipant(2, wynaut, pichu1);

		// The opposing side has two Pichu.
		Pokemon pichu2 = helper.createDefaultPokemon(PixelmonSpecies.PICHU)
			.moves(AttackRegistry.SLEEP_TALK)
			.build();
		Pokemon pichu3 = helper.createDefaultPokemon(PixelmonSpecies.PICHU)
			.moves(AttackRegistry.SLEEP_TALK)
			.build();
		TestParticipant defender = helper.createParticipant(2, pichu2, pichu3);

		return helper.setupDoubleBattleBuilder(passer, defender)
			.forceChance()
			.noCrits()
			.start()
			.thenApply(controller -> {
				controller.takeFullTurn(() -> {
					passer.attackSelf(wynaut, 2); // Wynaut uses Swords Dance.
					// Every active Pokemon gets an action each turn. Sleep Talk at index 1 is used
					// as a filler for pichu1 and both defenders.
					passer.attackOpponent(pichu1, 1);
					defender.attackOpponent(pichu2, 1);
					defender.attackOpponent(pichu3, 1);
				});
				controller.takeFullTurn(() -> {
					passer.attackSelf(wynaut, 1); // Wynaut uses Baton Pass (should fail).
					passer.attackOpponent(pichu1, 1);
					defender.attackOpponent(pichu2, 1);
					defender.attackOpponent(pichu3, 1);
				});
				// These are the same three checks as the singles test, read through the wrapper
				// for Wynaut.
				if (!passer.asWrapper(wynaut).onBattlefield) {
					return TestResult.failure("Baton Pass could be used despite the user not having a teammate to switch to, and the user left the field.");
				}
				if (passer.asWrapper(wynaut).lastAttack.moveResult.result.isSuccess()) {
					return TestResult.failure("Baton Pass could be used despite the user not having a teammate to switch to.");
				}
				if (passer.asWrapper(wynaut).getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
					return TestResult.failure("Baton Pass removed stat changes despite the user not switching out.");
				}
				return TestResult.success();
			});
	}
}
