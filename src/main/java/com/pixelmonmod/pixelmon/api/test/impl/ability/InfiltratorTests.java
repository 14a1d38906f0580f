/*
 * Checks the Infiltrator ability in single battles: its holder's moves should pass through
 * Substitute, Light Screen, Reflect, Aurora Veil, Mist and Safeguard, and their side effects
 * should still apply. Each @BattleTest method builds two participants with BattleTestHelper,
 * starts a battle with forceChance and noCrits set, and then does all its checks in the thenApply
 * callback. Inside that callback, takeFullTurn queues both sides' moves for one turn and resolves
 * it before the wrappers' status, item, stat stage and health are read. The first check that fails
 * returns its own failure, so later checks are skipped.
 */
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
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.concurrent.CompletableFuture;

/**
 * Tests for Infiltrator.
 */
@BattleTestClass
public class InfiltratorTests {

	/**
	 * Garchomp puts up a Substitute while holding Rocky Helmet with Rough Skin, and Muk hits it
	 * with Poison Jab. Because Garchomp moves first in the turn, the Substitute is already up when
	 * the attack lands.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldTriggerContactEffectsOnAttacksThatBypassSubstitute(BattleTestHelper helper) {
		TestParticipant garchomp = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.GARCHOMP)
						.heldItem(PixelmonItems.rocky_helmet)
						.ability(AbilityRegistry.ROUGH_SKIN)
						.moves(AttackRegistry.SUBSTITUTE)
						.build()
		);
		TestParticipant muk = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.MUK)
						.moves(AttackRegistry.POISON_JAB)
						.ability(AbilityRegistry.INFILTRATOR)
						.build()
		);
		// The future completes with the started controller. Everything in the lambda runs on that
		// controller, and its TestResult becomes the test's result.
		return helper.setupSingleBattleBuilder(garchomp, muk)
				.forceChance().noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						garchomp.attackSelf(1);
						muk.attackOpponent(1);
					});
					// Substitute must still be present after the hit. That shows the attack went
					// past the decoy rather than breaking it, which the later checks depend on.
					if(!garchomp.asWrapper().hasStatus(StatusType.Substitute)) {
						return TestResult.failure("Substitute should have been bypassed.");
					}
					if(!garchomp.asWrapper().hasStatus(StatusType.Poison)) {
						return TestResult.failure("Substitute should not have prevented the poison from PoisonJab.");
					}
					if(muk.asWrapper().hasFullHealth()) {
						return TestResult.failure("Substitute should not have prevented contact effects from RoughSkin and RockyHelmet.");
					}
					// The exact value 101 is the combined recoil from Rough Skin and Rocky Helmet
					// that the test expects. It holds only under the fixed chance and no-crit
					// settings, so any change to those numbers or settings needs this constant
					// updated.
					if(muk.asWrapper().getHealthDeficit() != 101) {
						return TestResult.failure("RoughSkin and RockyHelmet dealt the wrong amount of damage.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Snorlax uses Head Charge on Tinkaton behind its Substitute. This checks two effects that
	 * come after the hit: Pickpocket stealing Snorlax's item, and recoil based on the damage
	 * actually dealt.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldTriggerLateContactEffectsOnAttacksThatBypassSubstitute(BattleTestHelper helper) {
		TestParticipant tinkaton = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.TINKATON)
						.ability(AbilityRegistry.PICKPOCKET)
						.moves(AttackRegistry.SUBSTITUTE)
						.build()
		);
		TestParticipant snorlax = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
						.heldItem(PixelmonItems.lagging_tail)
						.moves(AttackRegistry.HEAD_CHARGE)
						.ability(AbilityRegistry.INFILTRATOR)
						.build()
		);
		return helper.setupSingleBattleBuilder(tinkaton, snorlax)
				.forceChance().noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						tinkaton.attackSelf(1);
						snorlax.attackOpponent(1);
					});
					if(!tinkaton.asWrapper().hasStatus(StatusType.Substitute)) {
						return TestResult.failure("Substitute should have been bypassed.");
					}
					// Pickpocket is a contact reaction, so the Lagging Tail moving from Snorlax to
					// Tinkaton shows contact was made through the Substitute.
					if(tinkaton.asWrapper().getHeldItem().getHeldItemType() != EnumHeldItems.laggingTail) {
						return TestResult.failure("Substitute should not have prevented the Pickpocket from stealing the LaggingTail.");
					}
					// Tinkaton's health deficit also includes the cost of making the Substitute,
					// which is max health divided by four. For example, a max health of 300 and a
					// deficit of 175 give 175 − 75 = 100 damage from Head Charge.
					int damage = tinkaton.asWrapper().getHealthDeficit() - (tinkaton.asWrapper().getMaxHealth() / 4);
					// Recoil is expected to be a quarter of the full damage, using integer
					// division. With the example above, 100 / 4 gives 25. If the attack had only
					// hit the Substitute, the recoil would not match.
					if(snorlax.asWrapper().getHealthDeficit() != (damage / 4)) {
						return TestResult.failure("Attack should bypass Substitute, causing recoil from full damage.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Alakazam's Substitute goes up before Kadabra's Trick in the same turn. Trick should still
	 * swap items, leaving Alakazam holding Kadabra's Lagging Tail.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldAllowItemSwitchingPastOpposingSubstitutes(BattleTestHelper helper) {
		TestParticipant alakazam = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
						.moves(AttackRegistry.SUBSTITUTE)
						.ability(AbilityRegistry.MAGIC_GUARD)
						.build()
		);
		TestParticipant kadabra = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
						.moves(AttackRegistry.TRICK)
						.ability(AbilityRegistry.INFILTRATOR)
						.heldItem(PixelmonItems.lagging_tail)
						.build()
		);
		return helper.setupSingleBattleBuilder(alakazam, kadabra)
				.forceChance().noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						alakazam.attackSelf(1);
						kadabra.attackOpponent(1);
					});
					if(alakazam.asWrapper().getHeldItem().getHeldItemType() != EnumHeldItems.laggingTail) {
						return TestResult.failure("Substitute should not block the user's Trick.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Melmetal with Infiltrator uses Double Iron Bash on Empoleon behind its Substitute. The test
	 * checks that the flinch still happens through the Substitute.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldAllowFlinchingForAttacksBypassingSubstitute(BattleTestHelper helper) {
		TestParticipant melmetal = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.MELMETAL)
						.moves(AttackRegistry.SLEEP_TALK, AttackRegistry.DOUBLE_IRON_BASH)
						.ability(AbilityRegistry.INFILTRATOR)
						.ev(BattleStatsType.ATTACK, 252)
						.ev(BattleStatsType.SPEED, 252)
						.build()
		);
		TestParticipant empoleon = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.EMPOLEON)
						.moves(AttackRegistry.SUBSTITUTE, AttackRegistry.WATER_GUN)
						.ability(AbilityRegistry.TORRENT)
						.build()
		);
		return helper.setupSingleBattleBuilder(melmetal, empoleon)
				.forceChance().noCrits()
				.start()
				.thenApply(controller -> {
					// On the first turn, Melmetal uses Sleep Talk and Empoleon raises its
					// Substitute. This gets the decoy up before any attack comes.
					controller.takeFullTurn(() -> {
						melmetal.attackSelf(1);
						empoleon.attackSelf(1);
					});
					// On the second turn, Double Iron Bash and Water Gun go at each other. The
					// flinch check below only passes if Melmetal's attack resolves before Empoleon
					// acts.
					controller.takeFullTurn(() -> {
						melmetal.attackOpponent(2);
						empoleon.attackOpponent(2);
					});
					if(!empoleon.asWrapper().hasStatus(StatusType.Substitute)) {
						return TestResult.failure("Substitute should have been bypassed.");
					}
					// Both parts must hold: a flinch message for Empoleon, and Melmetal at full
					// health. Full health means Water Gun never landed, so the flinch actually
					// stopped Empoleon's move.
					if(!empoleon.hasMessageContaining("flinched") || !melmetal.asWrapper().hasFullHealth()) {
						return TestResult.failure("Empoleon should have flinched from DoubleIronBash.");
					}
					return TestResult.success();
				});
	}

	/**
	 * The test checks that Defog from an Infiltrator user both clears hazards and lowers evasion,
	 * even when the target is behind a Substitute.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldNotPreventBlockEvasionDropOnDefog(BattleTestHelper helper) {
		TestParticipant alakazam = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
						.moves(AttackRegistry.SPIKES, AttackRegistry.SUBSTITUTE)
						.ability(AbilityRegistry.MAGIC_GUARD)
						.build()
		);
		TestParticipant kadabra = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
						.moves(AttackRegistry.SPLASH, AttackRegistry.DEFOG)
						.ability(AbilityRegistry.INFILTRATOR)
						.heldItem(PixelmonItems.lagging_tail)
						.build()
		);
		return helper.setupSingleBattleBuilder(alakazam, kadabra)
				.forceChance().noCrits()
				.start()
				.thenApply(controller -> {
					// On the first turn, Alakazam lays Spikes on Kadabra's side while Kadabra uses
					// Splash. The presence check that follows confirms there is a hazard for Defog
					// to clear.
					controller.takeFullTurn(() -> {
						alakazam.attackAutoTarget(1);
						kadabra.attackSelf(1);
					});
					if(!kadabra.asWrapper().hasStatus(StatusType.Spikes)) {
						return TestResult.failure("Spikes should have been placed");
					}
					// On the second turn, Alakazam raises its Substitute and Kadabra uses Defog on
					// it.
					controller.takeFullTurn(() -> {
						alakazam.attackSelf(2);
						kadabra.attackOpponent(2);
					});
					if(kadabra.asWrapper().hasStatus(StatusType.Spikes)) {
						return TestResult.failure("Spikes should have been removed.");
					}
					// The evasion stage must be exactly −1. Any other stage, including 0 when the
					// drop is blocked, fails the test.
					if(alakazam.asWrapper().getBattleStats().getStage(BattleStatsType.EVASION) != -1) {
						return TestResult.failure("Defog's evasion drop should not have been blocked by the Substitute.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Alakazam has a Magikarp in reserve so that Dragon Tail has something to drag in. Dragon Tail
	 * is aimed at Alakazam behind its Substitute.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldStopSubsPreventingForcedSwitchMoves(BattleTestHelper helper) {
		Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
				.moves(AttackRegistry.SUBSTITUTE)
				.ability(AbilityRegistry.MAGIC_GUARD)
				.build();
		Pokemon back = helper.createMagikarp().build();
		TestParticipant team = helper.createParticipant(alakazam, back);
		TestParticipant kadabra = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
						.moves(AttackRegistry.DRAGON_TAIL)
						.ability(AbilityRegistry.INFILTRATOR)
						.heldItem(PixelmonItems.lagging_tail)
						.build()
		);
		return helper.setupSingleBattleBuilder(team, kadabra)
				.forceChance().noCrits()
				.start()
				.thenApply(controller -> {
					// Both the Substitute and a switch are queued for the Alakazam side in the
					// same turn as Kadabra's Dragon Tail.
					controller.takeFullTurn(() -> {
						team.attackSelf(alakazam, 1);
						team.switchPokemon(alakazam, back);
						kadabra.attackOpponent(1);
					});
					// Success needs the Magikarp on the field and Alakazam off it. Every other
					// arrangement falls through to the failure below.
					if(team.asWrapper(back).onBattlefield && !team.asWrapper(alakazam).onBattlefield) {
						return TestResult.success();
					}
					return TestResult.failure("Substitute should not prevent the forced switch when bypassed.");
				});
	}

	/**
	 * Both sides have Infiltrator, so each side's item-destroying move should reach through the
	 * other's Substitute.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldNotPreventBerryDestruction(BattleTestHelper helper) {
		TestParticipant alakazam = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
						.moves(AttackRegistry.SUBSTITUTE, AttackRegistry.INCINERATE)
						.ability(AbilityRegistry.INFILTRATOR)
						.heldItem(PixelmonItems.liechi_berry)
						.build()
		);
		TestParticipant kadabra = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
						.moves(AttackRegistry.SUBSTITUTE, AttackRegistry.BUG_BITE)
						.ability(AbilityRegistry.INFILTRATOR)
						.heldItem(PixelmonItems.fire_gem)
						.build()
		);
		return helper.setupSingleBattleBuilder(alakazam, kadabra)
				.forceChance().noCrits()
				.start()
				.thenApply(controller -> {
					// On the first turn, both sides raise a Substitute, so the attacks on the
					// second turn have to reach past it.
					controller.takeFullTurn(() -> {
						alakazam.attackSelf(1);
						kadabra.attackSelf(1);
					});
					controller.takeFullTurn(() -> {
						alakazam.attackOpponent(2);
						kadabra.attackOpponent(2);
					});
					// Alakazam should lose the berry it is holding to Bug Bite, and Kadabra should
					// lose its Fire Gem to Incinerate.
					if(alakazam.asWrapper().hasHeldItem()) {
						return TestResult.failure("LiechiBerry should have been eaten by BugBite.");
					}
					if(kadabra.asWrapper().hasHeldItem()) {
						return TestResult.failure("Incinerate should have destroyed the FireGem.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Alakazam sets up Light Screen and Kadabra sets up Reflect. Each then takes the kind of
	 * attack its own screen would weaken, from an Infiltrator user.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldBypassScreens(BattleTestHelper helper) {
		TestParticipant alakazam = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
						.moves(AttackRegistry.LIGHT_SCREEN, AttackRegistry.PSYCHO_CUT)
						.ability(AbilityRegistry.INFILTRATOR)
						.build()
		);
		TestParticipant kadabra = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
						.moves(AttackRegistry.REFLECT, AttackRegistry.PSYCHIC)
						.ability(AbilityRegistry.INFILTRATOR)
						.build()
		);
		return helper.setupSingleBattleBuilder(alakazam, kadabra)
				.forceChance().noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						alakazam.attackSelf(1);
						kadabra.attackSelf(1);
					});
					// The screens are already up from the first turn when Psychic and Psycho Cut
					// land on this turn.
					controller.takeFullTurn(() -> {
						alakazam.attackOpponent(2);
						kadabra.attackOpponent(2);
					});
					// The values 70 and 63 are the expected unreduced damage for these exact
					// attackers and settings. A deficit that differs from them means a screen
					// changed the damage, or the damage formula changed.
					if(alakazam.asWrapper().getHealthDeficit() != 70) {
						return TestResult.failure("Kadabra's Psychic should not have been reduced by LightScreen.");
					}
					if(kadabra.asWrapper().getHealthDeficit() != 63) {
						return TestResult.failure("Alakazam's PsychoCut should not have been reduced by Reflect.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Alakazam raises Mist and Kadabra raises Safeguard. Then each uses an effect its opponent's
	 * guard would normally block, and both users have Infiltrator.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldBypassMistAndSafeguard(BattleTestHelper helper) {
		TestParticipant alakazam = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
						.moves(AttackRegistry.MIST, AttackRegistry.WILL_O_WISP)
						.ability(AbilityRegistry.INFILTRATOR)
						.build()
		);
		TestParticipant kadabra = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
						.moves(AttackRegistry.SAFEGUARD, AttackRegistry.PLAY_NICE)
						.ability(AbilityRegistry.INFILTRATOR)
						.build()
		);
		return helper.setupSingleBattleBuilder(alakazam, kadabra)
				.forceChance().noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						alakazam.attackSelf(1);
						kadabra.attackSelf(1);
					});
					controller.takeFullTurn(() -> {
						alakazam.attackOpponent(2);
						kadabra.attackOpponent(2);
					});
					// Play Nice should lower Alakazam's Attack by exactly one stage despite Mist.
					// Will-O-Wisp should burn Kadabra despite Safeguard.
					if(alakazam.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
						return TestResult.failure("Kadabra's PlayNice should not have been blocked by Alakazam's Mist.");
					}
					if(!kadabra.asWrapper().hasStatus(StatusType.Burn)) {
						return TestResult.failure("Alakazam's Will-o-wisp should not have been blocked by Kadabra's Safeguard.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Abomasnow raises Aurora Veil in the same turn that Kadabra's Psychic hits it. This checks
	 * that the veil does not lower the damage.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldBypassAuroraVeil(BattleTestHelper helper) {
		TestParticipant abomasnow = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW)
						.moves(AttackRegistry.AURORA_VEIL)
						.ability(AbilityRegistry.SNOW_WARNING)
						.build()
		);
		TestParticipant kadabra = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
						.moves(AttackRegistry.PSYCHIC)
						.ability(AbilityRegistry.INFILTRATOR)
						.heldItem(PixelmonItems.lagging_tail)
						.build()
		);
		return helper.setupSingleBattleBuilder(abomasnow, kadabra)
				.forceChance().noCrits()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						abomasnow.attackSelf(1);
						kadabra.attackOpponent(1);
					});
					// The test passes or fails by whether Abomasnow's health deficit falls within
					// the expected range of 130 to 154. A reduced hit would come out below that
					// range.
					return TestResult.damageResult(abomasnow.asWrapper().getHealthDeficit(), 130, 154);
				});
	}
}
