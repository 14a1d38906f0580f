/*
 * Battle tests for the move Dragon Darts. Each one builds two sides of Pokémon with fixed moves
 * and abilities, starts a singles, doubles or triples battle, queues one full turn of choices and
 * then reads the result from battle state. Hits are counted indirectly. Stamina adds one Defense
 * stage per damaging hit taken. Weak Armor lowers Defense and raises Speed per physical hit. A
 * level 1 Aron with Sturdy lives through one hit but not two. So a stage value or a faint shows
 * how many darts landed and where. Checks run in order and return at the first mismatch, so later
 * expectations are reached only when earlier ones pass.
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

@BattleTestClass
public class DragonDartsTests {

	/**
	 * Singles case: with only one foe in play, both darts must land on Mudsdale, so its Stamina
	 * Defense stage should read 2 after the turn.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldHitTwiceInSingles(BattleTestHelper helper) {
		// Dragon Darts is Dragapult's only move, so slot 1 in the turn below selects it.
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		TestParticipant attacker = helper.createParticipant(dragapult);

		// Mudsdale with Stamina is the hit counter, and Splash keeps its own action from changing
		// any stat.
		Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.MUDSDALE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant opponent = helper.createParticipant(target);

		// forceChance() and noCrits() are set on the builder before start(). The turn and the
		// checks run inside thenApply once the started battle hands back its controller, so the
		// verdict becomes the value of the returned future.
		return helper.setupSingleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				// attackAutoTarget leaves the target to the battle, which in singles has only
				// Mudsdale to pick.
				attacker.attackAutoTarget(dragapult, 1);
				opponent.attackSelf(target, 1); // splash
			});

			// Stage 2 means two Stamina triggers. A 1 would mean the second dart was lost, and 3
			// or more would mean extra hits landed.
			if(opponent.asWrapper(target).getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
				return TestResult.failure("DragonDarts should trigger Stamina twice.");
			}

			return TestResult.success();
		});
	}

	/**
	 * Doubles case aimed at one foe while both foes are open: the darts should split, one to
	 * Mudsdale and one to its partner Mudbray, with none going to the user's own partner.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldHitEachOpponentOnceInDoubles(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		// Magikarp also has Stamina, so a stray dart into the user's own side would show up as a
		// Defense stage on it.
		Pokemon side = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		// createParticipant(2, ...) gives the side two Pokémon for the double battle set up below.
		TestParticipant attacker = helper.createParticipant(2, dragapult, side);

		Pokemon mudsdale = helper.createDefaultPokemon(PixelmonSpecies.MUDSDALE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		Pokemon mudbray = helper.createDefaultPokemon(PixelmonSpecies.MUDBRAY).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant opponent = helper.createParticipant(2, mudsdale, mudbray);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				// Mudsdale is named as the target of slot 1, Dragon Darts, and every other Pokémon
				// on the field uses Splash.
				attacker.attackTarget(dragapult, 1, mudsdale);
				attacker.attackSelf(side, 1); // splash

				opponent.attackSelf(mudbray, 1);
				opponent.attackSelf(mudsdale, 1);

			});

			// Each foe should show exactly 1 Defense stage. A 2 on one foe and 0 on the other
			// would mean the darts did not split.
			if(opponent.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) != 1) {
				return TestResult.failure("DragonDarts should hit the target once.");
			} else if(opponent.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 1) {
				return TestResult.failure("DragonDarts should hit the target's ally once.");
			} else if(attacker.asWrapper(side).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
				return TestResult.failure("DragonDarts should not hit the user's ally.");
			}

			return TestResult.success();
		});
	}

	/**
	 * Assist case: Liepard with Prankster uses Assist, which draws a move from its partner's set,
	 * and the Dragon Darts it gets carries Prankster's boost. Spiritomb is Dark-type, and
	 * Prankster-boosted moves do not affect Dark-type foes, so both darts should go to Arcanine.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldHitNonDarkTargetTwiceIfPranksterBoosted(BattleTestHelper helper) {
		// Dragapult holds Dragon Darts for Assist to draw from, plus Sleep Talk as the move it
		// actually picks this turn.
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS, AttackRegistry.SLEEP_TALK).build();
		Pokemon prankster = helper.createDefaultPokemon(PixelmonSpecies.LIEPARD).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.ASSIST).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, prankster);

		// Both foes have Stamina, so either one's Defense stage shows whether a dart reached it.
		Pokemon stamina = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SLEEP_TALK).build();
		Pokemon dark = helper.createDefaultPokemon(PixelmonSpecies.SPIRITOMB).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SLEEP_TALK).build();
		TestParticipant opponent = helper.createParticipant(2, stamina, dark);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				// Dragapult chooses slot 2, Sleep Talk, so any dart this turn comes through
				// Liepard's Assist and not from Dragapult's own Dragon Darts.
				attacker.attackSelf(dragapult, 2);
				attacker.attackSelf(prankster, 1);
				opponent.attackSelf(stamina, 1);
				opponent.attackSelf(dark, 1);

			});

			// Arcanine at stage 2 shows that both darts went to it. Spiritomb must stay at 0.
			if(opponent.asWrapper(stamina).getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
				return TestResult.failure("Prankster-boosted DragonDarts should hit the non-dark pokemon twice.");
			} else if(opponent.asWrapper(dark).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
				return TestResult.failure("Prankster-boosted DragonDarts should not hit the dark pokemon.");
			}

			return TestResult.success();
		});
	}

	/**
	 * Miss case: Dragapult aims at Mudsdale and the dart at Mudsdale is forced to miss. The move
	 * should then put both darts into Mudbray, yet still count as a miss for the Blunder Policy on
	 * the user.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldHitTargetsAllyTwiceIfInitialHitMisses(BattleTestHelper helper) {
		// Blunder Policy raises the holder's Speed by two stages after a move misses, which is the
		// Speed value of 2 checked below.
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).heldItem(PixelmonItems.blunder_policy).build();
		Pokemon side = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, side);

		Pokemon mudsdale = helper.createDefaultPokemon(PixelmonSpecies.MUDSDALE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		Pokemon mudbray = helper.createDefaultPokemon(PixelmonSpecies.MUDBRAY).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant opponent = helper.createParticipant(2, mudsdale, mudbray);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				attacker.attackTarget(dragapult, 1, mudsdale);
                // forceMiss makes Dragapult's attack miss Mudsdale. It is set inside the turn
                // lambda, next to the move choice it affects.
                attacker.forceMiss(dragapult, mudsdale);
				attacker.attackSelf(side, 1); // splash

				opponent.attackSelf(mudbray, 1);
				opponent.attackSelf(mudsdale, 1);

			});

			// Mudsdale at 0 proves the miss happened, Mudbray at 2 proves both darts went to it,
			// and Dragapult's Speed at 2 proves the miss still set off the item.
			if(opponent.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
				return TestResult.failure("DragonDarts should have missed the target.");
			} else if(opponent.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
				return TestResult.failure("DragonDarts should hit the missed target's ally twice.");
			} else if(attacker.asWrapper(dragapult).getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
				return TestResult.failure("Missing the initial target should trigger BlunderPolicy despite hitting target's ally twice.");
			}
			return TestResult.success();
		});
	}

	/**
	 * Double-miss case: Dragon Darts is forced to miss both foes. The check counts missedattack
	 * messages so the user gets one failure line, not one per dart.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldFailOnceIfBothHitsWouldFail(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		Pokemon side = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, side);

		Pokemon mudsdale = helper.createDefaultPokemon(PixelmonSpecies.MUDSDALE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		Pokemon mudbray = helper.createDefaultPokemon(PixelmonSpecies.MUDBRAY).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant opponent = helper.createParticipant(2, mudsdale, mudbray);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				attacker.attackTarget(dragapult, 1, mudsdale);
				// Misses are forced against both Mudbray and Mudsdale, so neither foe is left as a
				// place for a dart to land.
				attacker.forceMiss(dragapult, mudbray);
				attacker.forceMiss(dragapult, mudsdale);
				attacker.attackSelf(side, 1); // splash

				opponent.attackSelf(mudbray, 1);
				opponent.attackSelf(mudsdale, 1);

			});

			// numberOfMessageOccurrences counts the attacker's messages with the missedattack key,
			// so both 0 and 2 fail this check. Stat stages are not read here, since every attempt
			// is forced to miss.
			if(attacker.numberOfMessageOccurrences("missedattack") != 1)
				return TestResult.failure("Missing both targets should cause only one failure message.");

			return TestResult.success();
		});
	}

	/**
	 * Faint case: Mudsdale is level 1, so the first dart knocks it out. The second dart should
	 * then move on to Mudbray and not be lost on the fainted target.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldHitEachOpponentOnceEvenIfFirstFaints(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		Pokemon side = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, side);

		// level(1) keeps Mudsdale's HP low enough for one dart to KO it. It still has Stamina, but
		// only isFainted is read for it.
		Pokemon mudsdale = helper.createDefaultPokemon(PixelmonSpecies.MUDSDALE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).level(1).build();
		Pokemon mudbray = helper.createDefaultPokemon(PixelmonSpecies.MUDBRAY).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant opponent = helper.createParticipant(2, mudsdale, mudbray);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				attacker.attackTarget(dragapult, 1, mudsdale);
				attacker.attackSelf(side, 1); // splash

				opponent.attackSelf(mudbray, 1);
				opponent.attackSelf(mudsdale, 1);

			});

			// The KO is checked first, because without it the Mudbray check would not be testing
			// the path after a faint.
			if(!opponent.asWrapper(mudsdale).isFainted()) {
				return TestResult.failure("DragonDarts should KO the level 1 target.");
			} else if(opponent.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 1) {
				return TestResult.failure("DragonDarts should still hit the target's ally once after KOing the target.");
			} else if(attacker.asWrapper(side).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
				return TestResult.failure("DragonDarts should not hit the user's ally.");
			}

			return TestResult.success();
		});
	}

	/**
	 * Ally target case: aiming at the user's own partner sends both darts there and none at the
	 * foes. Crustle's Weak Armor lowers Defense by one and raises Speed by two per physical hit,
	 * so two darts read as Defense -2 and Speed +4.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldHitAllyTwiceInDoubles(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		Pokemon side = helper.createDefaultPokemon(PixelmonSpecies.CRUSTLE).ability(AbilityRegistry.WEAK_ARMOR).moves(AttackRegistry.SPLASH).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, side);

		Pokemon mudsdale = helper.createDefaultPokemon(PixelmonSpecies.MUDSDALE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		Pokemon mudbray = helper.createDefaultPokemon(PixelmonSpecies.MUDBRAY).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant opponent = helper.createParticipant(2, mudsdale, mudbray);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				// The chosen target is side, the user's partner, not a foe.
				attacker.attackTarget(dragapult, 1, side);
				attacker.attackSelf(side, 1); // splash

				opponent.attackSelf(mudbray, 1);
				opponent.attackSelf(mudsdale, 1);

			});

			// Both stats are read so that one hit (-1, +2) and two hits (-2, +4) can be told
			// apart, and any other mix fails.
			if(attacker.asWrapper(side).getBattleStats().getStage(BattleStatsType.DEFENSE) != -2 || attacker.asWrapper(side).getBattleStats().getStage(BattleStatsType.SPEED) != 4) {
				return TestResult.failure("DragonDarts should hit a targeted ally twice.");
			} else if(opponent.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0 || opponent.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
				return TestResult.failure("DragonDarts should not hit opponent when aimed at ally.");
			}

			return TestResult.success();
		});
	}
	/**
	 * Protected ally case: with the ally behind Protect, the darts should not get through, turn
	 * back onto Dragapult or go across to the foes.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldFailWhenTargetingProtectedAllyInDoubles(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		Pokemon side = helper.createDefaultPokemon(PixelmonSpecies.CRUSTLE).moves(AttackRegistry.PROTECT).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, side);

		Pokemon mudsdale = helper.createDefaultPokemon(PixelmonSpecies.MUDSDALE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		Pokemon mudbray = helper.createDefaultPokemon(PixelmonSpecies.MUDBRAY).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant opponent = helper.createParticipant(2, mudsdale, mudbray);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				// Crustle's only move is Protect, and Protect's raised priority makes it act
				// before Dragon Darts whatever order the choices are queued in.
				attacker.attackSelf(side, 1);
				attacker.attackTarget(dragapult, 1, side);

				opponent.attackSelf(mudbray, 1);
				opponent.attackSelf(mudsdale, 1);

			});

			// Full health on both Pokémon of the user's side shows that no dart landed on either,
			// and the foes' Defense at 0 shows that none went across.
			if(!attacker.asWrapper(side).hasFullHealth()) {
				return TestResult.failure("DragonDarts should not bypass an ally's Protect.");
			} else if(!attacker.asWrapper(dragapult).hasFullHealth()) {
				return TestResult.failure("DragonDarts should not redirect to itself if an ally is protected.");
			} else if(opponent.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0 || opponent.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
				return TestResult.failure("DragonDarts should not hit opponent when aimed at ally.");
			}

			return TestResult.success();
		});
	}

	/**
	 * Ally Switch case: Crustle uses Ally Switch, which has raised priority, so the two partners
	 * swap places before the darts fly. The expected split is one dart to Crustle and one to
	 * Dragapult itself.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldHitSelfAndAllyOnceIfAllySwitchedToTargetSelf(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		Pokemon side = helper.createDefaultPokemon(PixelmonSpecies.CRUSTLE).ability(AbilityRegistry.WEAK_ARMOR).moves(AttackRegistry.ALLY_SWITCH).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, side);

		Pokemon mudsdale = helper.createDefaultPokemon(PixelmonSpecies.MUDSDALE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		Pokemon mudbray = helper.createDefaultPokemon(PixelmonSpecies.MUDBRAY).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant opponent = helper.createParticipant(2, mudsdale, mudbray);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				// attackAutoTarget leaves Ally Switch's target for the battle to pick.
				attacker.attackAutoTarget(side, 1);
				// Dragon Darts is aimed at side, whose position has changed by the time the move
				// is used.
				attacker.attackTarget(dragapult, 1, side);

				opponent.attackSelf(mudbray, 1);
				opponent.attackSelf(mudsdale, 1);

			});

			// Crustle must have taken damage, but its Weak Armor stages must show exactly one hit,
			// Defense -1 and Speed +2. Dragapult must also be below full health from the other
			// dart.
			if(attacker.asWrapper(side).hasFullHealth()) {
				return TestResult.failure("DragonDarts should hit the AllySwitched ally once.");
			} else if(!(attacker.asWrapper(side).getBattleStats().getStage(BattleStatsType.DEFENSE) == -1 && attacker.asWrapper(side).getBattleStats().getStage(BattleStatsType.SPEED) == 2)) {
				return TestResult.failure("DragonDarts should hit an AllySwitched ally only once.");
			} else if(attacker.asWrapper(dragapult).hasFullHealth()) {
				return TestResult.failure("DragonDarts should hit the AllySwitched user once.");
			} else if(opponent.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0 || opponent.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
				return TestResult.failure("DragonDarts should not hit opponent when aimed at ally.");
			}

			return TestResult.success();
		});
	}

	/**
	 * Same Ally Switch setup, but the partner is Clefairy, a Fairy type that Dragon-type moves
	 * cannot affect, so both darts should end up in Dragapult.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldHitSelfTwiceIfAllySwitchedToTargetSelfAndPartnerImmune(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		// Magic Guard only stops indirect damage, so it has no say in whether a dart lands on
		// Clefairy.
		Pokemon side = helper.createDefaultPokemon(PixelmonSpecies.CLEFAIRY).ability(AbilityRegistry.MAGIC_GUARD).moves(AttackRegistry.ALLY_SWITCH).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, side);

		Pokemon mudsdale = helper.createDefaultPokemon(PixelmonSpecies.MUDSDALE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		Pokemon mudbray = helper.createDefaultPokemon(PixelmonSpecies.MUDBRAY).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant opponent = helper.createParticipant(2, mudsdale, mudbray);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				attacker.attackAutoTarget(side, 1);
				attacker.attackTarget(dragapult, 1, side);

				opponent.attackSelf(mudbray, 1);
				opponent.attackSelf(mudsdale, 1);

			});

			// Clefairy is immune so DragonDarts will not hit it.
			if(!attacker.asWrapper(side).hasFullHealth()) {
				return TestResult.failure("DragonDarts should not hit the immune ally.");
			} else if(!attacker.asWrapper(dragapult).isFainted()) {
				return TestResult.failure("DragonDarts should hit the AllySwitched user twice, doing 102-121% damage.");
			} else if(opponent.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0 || opponent.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
				return TestResult.failure("DragonDarts should not hit opponent when aimed at ally.");
			}

			return TestResult.success();
		});
	}

	/**
	 * Protected target case: Mudsdale uses Protect, so Dragon Darts aimed at it should move both
	 * darts to the open foe, Mudbray.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldSmartRedirectToNonProtectingOpponent(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		Pokemon side = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, side);

		Pokemon mudsdale = helper.createDefaultPokemon(PixelmonSpecies.MUDSDALE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.PROTECT).build();
		Pokemon mudbray = helper.createDefaultPokemon(PixelmonSpecies.MUDBRAY).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant opponent = helper.createParticipant(2, mudsdale, mudbray);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				// Protect mudsdale to force DragonDarts to choose the non-protecting mudbray.
				opponent.attackSelf(mudsdale, 1);

				// Dragon Darts still names Mudsdale. The move itself has to pick Mudbray once
				// Mudsdale is protected.
				attacker.attackTarget(dragapult, 1, mudsdale);
				attacker.attackSelf(side, 1); // splash

				opponent.attackSelf(mudbray, 1);

			});

			// Mudsdale at 0 shows no dart reached it, and Mudbray at 2 shows it took both.
			if(opponent.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
				return TestResult.failure("DragonDarts should have not been aimed at the target.");
			} else if(opponent.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
				return TestResult.failure("DragonDarts should hit the protected target's ally twice.");
			}
			return TestResult.success();
		});
	}

	/**
	 * Substitute case: a Substitute does not count as blocking the move, so one dart should break
	 * the substitute on Riolu and the other should still go to Mudbray.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldNotRedirectToAvoidSubstitute(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).ability(AbilityRegistry.CLEAR_BODY)
				.moves(AttackRegistry.DRAGON_DARTS).build();
		Pokemon side = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, side);

		// Prankster gives Riolu's Substitute priority so it is up before Dragon Darts. Level 5
		// keeps that substitute small enough for one dart to break.
		Pokemon prankster = helper.createDefaultPokemon(PixelmonSpecies.RIOLU).ability(AbilityRegistry.PRANKSTER)
				.moves(AttackRegistry.SUBSTITUTE).level(5).build();
		Pokemon mudbray = helper.createDefaultPokemon(PixelmonSpecies.MUDBRAY).ability(AbilityRegistry.STAMINA)
				.moves(AttackRegistry.SPLASH).build();
		TestParticipant opponent = helper.createParticipant(2, prankster, mudbray);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						// Substitute the prankster before DragonDarts is used
						opponent.attackSelf(prankster, 1);

						attacker.attackTarget(dragapult, 1, prankster);
						attacker.attackSelf(side, 1); // splash

						opponent.attackSelf(mudbray, 1);

					});

					// No Substitute status left on Riolu means a dart hit it. Mudbray at 1 means
					// the other dart split off and did not also go to Riolu.
					if(opponent.asWrapper(prankster).hasStatus(StatusType.Substitute)) {
						return TestResult.failure("DragonDarts should have hit and broken the substitute.");
					} else if(opponent.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 1) {
						return TestResult.failure("DragonDarts should hit the substituted target's ally once.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Protected partner case: the foe beside the target uses Protect, so both darts should stay on
	 * the chosen target, Mudsdale.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldDoubleAttackNonProtectingTarget(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		Pokemon side = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, side);

		Pokemon mudsdale = helper.createDefaultPokemon(PixelmonSpecies.MUDSDALE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		Pokemon mudbray = helper.createDefaultPokemon(PixelmonSpecies.MUDBRAY).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.PROTECT).build();
		TestParticipant opponent = helper.createParticipant(2, mudsdale, mudbray);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				// Protect mudbray to force DragonDarts to not target it
				opponent.attackSelf(mudbray, 1);

				// The target is Mudsdale. Mudbray's Protect acts first and rules Mudbray out as
				// the place for the second dart.
				attacker.attackTarget(dragapult, 1, mudsdale);
				attacker.attackSelf(side, 1); // splash

				opponent.attackSelf(mudsdale, 1);

			});


			// Mudbray must show no Stamina trigger, and Mudsdale must show both.
			if(opponent.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
				return TestResult.failure("DragonDarts should have not been aimed at the target's protected ally.");
			} else if(opponent.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
				return TestResult.failure("DragonDarts should hit the target twice if target's ally is protected.");
			}
			return TestResult.success();
		});
	}

	/**
	 * Follow Me case: Mudbray draws attacks to itself, so Dragon Darts aimed at Mudsdale should be
	 * pulled onto Mudbray for both hits instead of splitting.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldBeRedirected(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		Pokemon side = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, side);

		Pokemon mudsdale = helper.createDefaultPokemon(PixelmonSpecies.MUDSDALE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		// Follow Me has raised priority, so Mudbray's redirect is in place before Dragon Darts is
		// used.
		Pokemon mudbray = helper.createDefaultPokemon(PixelmonSpecies.MUDBRAY).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.FOLLOW_ME).build();
		TestParticipant opponent = helper.createParticipant(2, mudsdale, mudbray);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				// Redirect to mudbray
				opponent.attackSelf(mudbray, 1);

				attacker.attackTarget(dragapult, 1, mudsdale);
				attacker.attackSelf(side, 1); // splash

				opponent.attackSelf(mudsdale, 1);

			});


			// Mudsdale at 0 and Mudbray at 2 together show that the redirect took both darts.
			if(opponent.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
				return TestResult.failure("DragonDarts should have been redirected.");
			} else if(opponent.asWrapper(mudbray).getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
				return TestResult.failure("DragonDarts should hit the redirect target twice.");
			}
			return TestResult.success();
		});
	}

	/**
	 * Type immunity case: Grimmsnarl's Electrify turns Dragapult's next move Electric, which
	 * cannot affect the Ground-type Mudsdale, so both darts should go to Aron. A level 1 Aron with
	 * Sturdy lives through one hit at 1 HP and faints on the second, so a faint means two hits.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldSmartRedirectToAvoidBeingBlockedByTypeImmunity(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		// Electrify is a status move, so Prankster gives it priority and it lands on Dragapult
		// before Dragon Darts is used.
		Pokemon side = helper.createDefaultPokemon(PixelmonSpecies.GRIMMSNARL).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.ELECTRIFY).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, side);

		Pokemon mudsdale = helper.createDefaultPokemon(PixelmonSpecies.MUDSDALE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		Pokemon aron = helper.createDefaultPokemon(PixelmonSpecies.ARON).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).level(1).build();
		TestParticipant opponent = helper.createParticipant(2, mudsdale, aron);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				// Grimmsnarl aims Electrify at its own partner, Dragapult.
				attacker.attackTarget(side, 1, dragapult);
				attacker.attackTarget(dragapult, 1, mudsdale);

				opponent.attackSelf(aron, 1);
				opponent.attackSelf(mudsdale, 1);

			});


			// Mudsdale's stages are not read here. Aron fainting is the whole check.
			if(!opponent.asWrapper(aron).isFainted()) {
				return TestResult.failure("DragonDarts should have hit Aron twice, breaking Sturdy.");
			}
			return TestResult.success();
		});
	}

	/**
	 * Ability immunity case: like the Electrify test, but the foe aimed at is Electivire, whose
	 * Motor Drive absorbs Electric moves.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldSmartRedirectToAvoidBeingBlockedByAbilities(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		Pokemon side = helper.createDefaultPokemon(PixelmonSpecies.GRIMMSNARL).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.ELECTRIFY).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, side);

		// Electric type MotorDrive on Electivire makes it electric-typed-immune but boosts speed
		Pokemon electivire = helper.createDefaultPokemon(PixelmonSpecies.ELECTIVIRE).ability(AbilityRegistry.MOTOR_DRIVE).moves(AttackRegistry.SPLASH).build();
		// Aron again counts the hits through Sturdy at level 1.
		Pokemon aron = helper.createDefaultPokemon(PixelmonSpecies.ARON).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).level(1).build();
		TestParticipant opponent = helper.createParticipant(2, electivire, aron);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				attacker.attackTarget(side, 1, dragapult);
				attacker.attackTarget(dragapult, 1, electivire);

				opponent.attackSelf(aron, 1);
				opponent.attackSelf(electivire, 1);

			});


			// Two conditions must hold together. Aron takes two darts, and Motor Drive has still
			// raised Electivire's Speed by exactly one stage, not zero and not two.
			if(!opponent.asWrapper(aron).isFainted()) {
				return TestResult.failure("DragonDarts should have hit Aron twice, breaking Sturdy.");
			} else if(opponent.asWrapper(electivire).getBattleStats().getStage(BattleStatsType.SPEED) != 1) {
				return TestResult.failure("Electric-typed DragonDarts aimed at MotorDrive get redirected, but still trigger MotorDrive once");
			}
			return TestResult.success();
		});
	}

	/**
	 * Semi-invulnerable case: Talonflame uses Fly and is in the air when Dragon Darts aims at it,
	 * so both darts should go to Aron.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldSmartRedirectToAvoidBeingBlockedBySemiInvulnerableStatus(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		Pokemon side = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, side);

		// Fly makes Talonflame semi-invulnerable for the turn
		Pokemon talonflame = helper.createDefaultPokemon(PixelmonSpecies.TALONFLAME).ability(AbilityRegistry.GALE_WINGS).moves(AttackRegistry.FLY).build();
		// Aron at level 1 with Sturdy again stands in for a count of two hits.
		Pokemon aron = helper.createDefaultPokemon(PixelmonSpecies.ARON).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).level(1).build();
		TestParticipant opponent = helper.createParticipant(2, talonflame, aron);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				// Gale Wings gives the Flying-type Fly priority while Talonflame is at full HP, so
				// it is airborne before Dragon Darts. Its Fly is aimed at the opposing Magikarp.
				opponent.attackTarget(talonflame, 1, side);
				attacker.attackTarget(dragapult, 1, talonflame);
				attacker.attackSelf(side, 1);

				opponent.attackSelf(aron, 1);

			});


			// Aron fainting means two darts. Talonflame must still have the Flying status and full
			// health, which shows it was never hit.
			if(!opponent.asWrapper(aron).isFainted()) {
				return TestResult.failure("DragonDarts should have hit Aron twice, breaking Sturdy.");
			} else if(!opponent.asWrapper(talonflame).hasStatus(StatusType.Flying) || !opponent.asWrapper(talonflame).hasFullHealth()) {
				return TestResult.failure("DragonDarts should have not hit Flying Talonflame.");
			}
			return TestResult.success();
		});
	}

	/**
	 * Fainted partner case: Talonflame's priority Dual Wingbeat knocks Aron out first, leaving
	 * Mudsdale as the only foe, so both darts should hit it.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldHitTargetTwiceIfOtherOpponentIsFainted(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		Pokemon talonflame = helper.createDefaultPokemon(PixelmonSpecies.TALONFLAME).ability(AbilityRegistry.GALE_WINGS).moves(AttackRegistry.DUAL_WINGBEAT).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, talonflame);

		Pokemon mudsdale = helper.createDefaultPokemon(PixelmonSpecies.MUDSDALE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		Pokemon aron = helper.createDefaultPokemon(PixelmonSpecies.ARON).ability(AbilityRegistry.STURDY).moves(AttackRegistry.SPLASH).level(1).build();
		TestParticipant opponent = helper.createParticipant(2, mudsdale, aron);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				// Dual Wingbeat strikes twice, which gets past Aron's Sturdy, and Gale Wings lets
				// it act before Dragon Darts.
				attacker.attackTarget(talonflame, 1, aron);
				attacker.attackTarget(dragapult, 1, mudsdale);

				opponent.attackSelf(mudsdale, 1);
				opponent.attackSelf(aron, 1);

			});


			// Aron must be down before the Mudsdale count means anything, so that check comes
			// first.
			if(!opponent.asWrapper(aron).isFainted()) {
				return TestResult.failure("DualWingbeat should have hit Aron twice, breaking Sturdy.");
			} else if(opponent.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
				return TestResult.failure("DragonDarts should have hit Mudsdale twice.");
			}
			return TestResult.success();
		});
	}

	/**
	 * No-target case: Talonflame's priority Air Cutter hits both opposing Shedinja. Each has 1 HP,
	 * so both faint, and Dragon Darts should then fail with an effectfailed message instead of
	 * hitting anything.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldFailIfOpponentsAreFainted(BattleTestHelper helper) {
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		Pokemon talonflame = helper.createDefaultPokemon(PixelmonSpecies.TALONFLAME).ability(AbilityRegistry.GALE_WINGS).moves(AttackRegistry.AIR_CUTTER).build();
		TestParticipant attacker = helper.createParticipant(2, dragapult, talonflame);

		Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).ability(AbilityRegistry.WONDER_GUARD).moves(AttackRegistry.SPLASH).build();
		Pokemon target2 = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).ability(AbilityRegistry.WONDER_GUARD).moves(AttackRegistry.SPLASH).build();
		Pokemon target3 = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).ability(AbilityRegistry.WONDER_GUARD).moves(AttackRegistry.SPLASH).build();
		// The third Shedinja sits in reserve, so the opposing side is not out of Pokémon once both
		// active ones faint.
		TestParticipant opponent = helper.createParticipant(2, target1, target2, target3);

		return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				// Use AirCutter to hit both targets
				attacker.attackAutoTarget(talonflame, 1);
				// Dragon Darts aims at target1, which is already down by the time Dragapult moves.
				attacker.attackTarget(dragapult, 1, target1);

				opponent.attackSelf(target1, 1);
				opponent.attackSelf(target2, 1);

				opponent.switchPokemon(target1, target3);

			});


			// Both faints are checked first, so the message check is reached only when Dragon
			// Darts truly had no foe left. hasMessageContaining searches the attacker's messages
			// for effectfailed.
			if(!opponent.asWrapper(target1).isFainted() || !opponent.asWrapper(target2).isFainted()) {
				return TestResult.failure("AirCutter should have fainted both opponents.");
			} else if(!attacker.hasMessageContaining("effectfailed")) {
				return TestResult.failure("DragonDarts should have failed when both opponents are fainted.");
			}
			return TestResult.success();
		});
	}

	/**
	 * Triple battle case: Dragapult is listed third of its three, and the opposing side has only
	 * Lucario and Mudsdale. The test expects Lucario untouched and Mudsdale hit twice, so the
	 * second dart must not go to a foe out of Dragapult's reach.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldSwitchOuterPokemonIfUsedInTripleBattle(BattleTestHelper helper) {
		Pokemon clefairy = helper.createDefaultPokemon(PixelmonSpecies.CLEFAIRY).moves(AttackRegistry.SPLASH).build();
		Pokemon lopunny = helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY).moves(AttackRegistry.SPLASH).build();
		Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.DRAGON_DARTS).build();
		TestParticipant attacker = helper.createParticipant(3, clefairy, lopunny, dragapult);

		Pokemon lucario = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO).moves(AttackRegistry.SPLASH).build();
		Pokemon mudsdale = helper.createDefaultPokemon(PixelmonSpecies.MUDSDALE).ability(AbilityRegistry.STAMINA).moves(AttackRegistry.SPLASH).build();
		// Only two Pokémon are given for a side that has three places.
		TestParticipant opponent = helper.createParticipant(3, lucario, mudsdale);


		// setupTripleBattleBuilder uses the same forceChance().noCrits().start() chain as the
		// doubles tests.
		return helper.setupTripleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				attacker.attackSelf(lopunny, 1);
				attacker.attackSelf(clefairy, 1);
				attacker.attackTarget(dragapult, 1, mudsdale);

				opponent.attackSelf(lucario, 1);
				opponent.attackSelf(mudsdale, 1);

			});

			// Lucario at full health shows no dart reached it, and Mudsdale at Defense 2 shows
			// both darts landed there.
			if(!opponent.asWrapper(lucario).hasFullHealth()) {
				return TestResult.failure("Dragapult's DragonDarts should not have been in range to hit Lucario.");
			} else if(opponent.asWrapper(mudsdale).getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
				return TestResult.failure("Dragapult's DragonDarts should have hit Mudsdale twice.");
			}
			return TestResult.success();
		});
	}
}
