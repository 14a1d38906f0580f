/*
 * Holds battle tests for the Magic Room field effect. Each static method builds Pokemon with
 * chosen items, moves and abilities, puts them in a scripted single or double battle, and returns
 * a future that completes with a TestResult. Every battle is started through the helper's builder
 * with forceChance, and all checks sit in the thenApply callback, so they run only after the
 * battle has started. Inside it, takeFullTurn takes a lambda that queues each side's action for
 * one turn. State is read through the controller's global status controller and the participants'
 * wrappers, and each check returns early with its own failure message.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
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
 * Ensures Magic Room works as expected.
 */
@BattleTestClass
public class MagicRoomTests {

	/**
	 * Tests that Magic Room prevents Leftovers from healing a Pokemon at the end of the turn.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldNegateResidualHealingEvents(BattleTestHelper helper) {
		// Lopunny holds Leftovers and knows only Belly Drum, so its health after one turn shows
		// whether the end-of-turn heal ran.
		Pokemon lopunny = helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
				.ability(AbilityRegistry.LIMBER)
				.heldItem(PixelmonItems.leftovers)
				.moves(AttackRegistry.BELLY_DRUM)
				.build();

		Pokemon golem = helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
				.moves(AttackRegistry.MAGIC_ROOM)
				.build();

		// Each side gets one Pokemon, so attackAuto has a single user and a single move to pick on
		// each side.
		TestParticipant player1 = helper.createParticipant(lopunny);
		TestParticipant player2 = helper.createParticipant(golem);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					// Both actions go into one turn, and Golem's Magic Room has to be in place by
					// the end of that turn for the Leftovers heal to be blocked.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});

					// The room is a battle-wide status, so it is read from the controller's global
					// status controller rather than from either Pokemon.
					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					// The int cast truncates the percentage, so only an exact 50 passes: the half
					// lost to Belly Drum with nothing healed back. A Leftovers heal would lift it
					// above 50.
					int hpPercent = (int) player1.asWrapper().getHealthPercent();
					if (hpPercent != 50) {
						return TestResult.failure("The Lopunny's health was only at " + hpPercent + "% when it should be at 50%.");
					}

					return TestResult.success();
				});
	}

	/**
	 * Tests that items do not trigger while Magic Room is active, such as damage-reducing berries.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldPreventItemsFromBeingConsumed(BattleTestHelper helper) {
		// The Chople Berry is the item under test, and Lopunny is the one setting up the room this
		// time, before Golem's Low Kick lands.
		Pokemon lopunny = helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
				.ability(AbilityRegistry.LIMBER)
				.heldItem(PixelmonItems.chople_berry)
				.moves(AttackRegistry.MAGIC_ROOM)
				.build();

		Pokemon golem = helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
				.moves(AttackRegistry.LOW_KICK)
				.build();

		TestParticipant player1 = helper.createParticipant(lopunny);
		TestParticipant player2 = helper.createParticipant(golem);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					// The held-item check below only means something if Lopunny's room is up
					// before the Low Kick hits in this same turn.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					// Keeping the item is the only sign checked that the berry was not spent; the
					// damage taken is not compared.
					if (!player1.asWrapper().hasHeldItem()) {
						return TestResult.failure("The Lopunny should still have a held item.");
					}

					return TestResult.success();
				});
	}

	/**
	 * Tests that Magic Room will prevent an item that makes it so a Pokemon cannot use moves of a certain selection from functioning correctly.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldIgnoreTheEffectsOfItemsThatDisableMoves(BattleTestHelper helper) {
		// Lopunny holds an Assault Vest and knows only Protect, so the test expects it to fall
		// back to Struggle while the vest is in force.
		Pokemon lopunny = helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
				.ability(AbilityRegistry.LIMBER)
				.heldItem(PixelmonItems.assault_vest)
				.moves(AttackRegistry.PROTECT)
				.build();

		Pokemon golem = helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
				.moves(AttackRegistry.MAGIC_ROOM)
				.build();

		TestParticipant player1 = helper.createParticipant(lopunny);
		TestParticipant player2 = helper.createParticipant(golem);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});

					// Turn one is expected to end in Struggle because the vest still applies when
					// Lopunny picks its move. The name of the move that did run goes into the
					// failure message.
					if (!player1.asWrapper().lastAttack.isAttack(AttackRegistry.STRUGGLE)) {
						return TestResult.failure("The Lopunny did not use Struggle. The Lopunny's last attack was " + player1.asWrapper().lastAttack.getMove().getAttackName());
					}

					// A Lopunny at full health would mean no Struggle recoil was taken; this is
					// checked separately from the exact percentage below.
					if (player1.asWrapper().hasFullHealth()) {
						return TestResult.failure("The Lopunny should have used Struggle.");
					}

					// 75 is the percent expected after one Struggle, a quarter of max HP lost. The
					// int cast drops any fraction, so 75.4 still reads as 75.
					int hpPercent = (int) player1.asWrapper().getHealthPercent();
					if (hpPercent != 75) {
						return TestResult.failure("The Lopunny's health was at " + hpPercent + "% when it should be at 75% from using Struggle.");
					}

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					// On turn two the room is active, so Protect can be chosen. Health still at 75
					// afterwards shows Lopunny did not Struggle a second time.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});

					hpPercent = (int) player1.asWrapper().getHealthPercent();
					if (hpPercent != 75) {
						return TestResult.failure("The Lopunny's health was at " + hpPercent + "% when it should still be at 75% after using Struggle once and then Protect.");
					}

					return TestResult.success();
				});
	}

	/**
	 * Tests that Magic Room will prevent Fling from working correctly.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldCauseFlingToFail(BattleTestHelper helper) {
		// Sea Incense is what Fling would throw, and Fling is Lopunny's only move.
		Pokemon lopunny = helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
				.ability(AbilityRegistry.LIMBER)
				.heldItem(PixelmonItems.sea_incense)
				.moves(AttackRegistry.FLING)
				.build();

		// The form is set by its string name. The test relies on this Deoxys acting before
		// Lopunny, so the room is up by the time Fling is used.
		Pokemon deoxysSpeed = helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
				.form("speed")
				.moves(AttackRegistry.MAGIC_ROOM)
				.build();

		TestParticipant player1 = helper.createParticipant(lopunny);
		TestParticipant player2 = helper.createParticipant(deoxysSpeed);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					// Two signs that Fling failed are checked: the target keeps full health and
					// the thrower keeps its item.
					if (!player2.asWrapper().hasFullHealth()) {
						return TestResult.failure("The Deoxys should not have taken damage from Fling.");
					}

					if (!player1.asWrapper().hasHeldItem()) {
						return TestResult.failure("The Lopunny should still have a held item.");
					}

					return TestResult.success();
				});
	}

	/**
	 * Tests that Magic Room will not prevent a Pokemon from using its mega evolution.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldNotPreventMegaEvolution(BattleTestHelper helper) {
		// Lopunny holds Lopunnite and knows only Sleep Talk, so the one change the test looks for
		// is the mega evolution itself.
		Pokemon lopunny = helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
				.ability(AbilityRegistry.LIMBER)
				.heldItem(PixelmonItems.lopunnite)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		Pokemon deoxysSpeed = helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
				.form("speed")
				.moves(AttackRegistry.MAGIC_ROOM, AttackRegistry.SLEEP_TALK)
				.build();

		TestParticipant player1 = helper.createParticipant(lopunny);
		TestParticipant player2 = helper.createParticipant(deoxysSpeed);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						// The Deoxys uses Magic Room on the first turn and Sleep Talk on the second
						player2.attackAutoTarget(deoxysSpeed, 1);
						player1.attackAuto();
					});

					controller.takeFullTurn(() -> {
						// evolve is queued ahead of attackAuto in the second turn, after the room
						// went up in the first turn, so the evolution is attempted while the room
						// is active.
						player2.attackAutoTarget(deoxysSpeed, 2);
						player1.evolve();
						player1.attackAuto();
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					// isMega is read from the wrapper only after both turns have run.
					if (!player1.asWrapper().isMega) {
						return TestResult.failure("The Lopunny should have Mega Evolved.");
					}

					return TestResult.success();
				});
	}

	/**
	 * Tests that Magic Room will not prevent a Groudon holding the Red Orb from undergoing Primal Reversion when it switches in.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldNotPreventPrimalReversion(BattleTestHelper helper) {
		// Zapdos leads with U-turn so that Groudon switches in while Magic Room is active
		Pokemon zapdos = helper.createDefaultPokemon(PixelmonSpecies.ZAPDOS)
				.moves(AttackRegistry.U_TURN)
				.build();

		// Groudon is the second Pokemon in player one's party and starts off the field. It holds
		// the Red Orb, is built with Drought, and knows only Protect.
		Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
				.ability(AbilityRegistry.DROUGHT)
				.heldItem(PixelmonItems.red_orb)
				.moves(AttackRegistry.PROTECT)
				.build();

		Pokemon accelgor = helper.createDefaultPokemon(PixelmonSpecies.ACCELGOR)
				.moves(AttackRegistry.MAGIC_ROOM)
				.build();

		// Player one owns two Pokemon, so later lookups pass the Pokemon to asWrapper to get
		// Groudon's wrapper specifically.
		TestParticipant player1 = helper.createParticipant(zapdos, groudon);
		TestParticipant player2 = helper.createParticipant(accelgor);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						// The switch from Zapdos to Groudon is queued right after Zapdos's attack,
						// within the same turn.
						player1.switchPokemon(zapdos, groudon);
						player2.attackAuto();
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					// Groudon must be on the field before its ability is judged; otherwise the
					// ability check could fail for an unrelated reason.
					if (!player1.asWrapper(groudon).getOnBattleField()) {
						return TestResult.failure("The Groudon should be on the battlefield.");
					}

					// Groudon was built with Drought, so reading Desolate Land as its battle
					// ability is what shows Primal Reversion took place.
					if (!player1.asWrapper(groudon).getBattleAbility().isAbility(AbilityRegistry.DESOLATE_LAND)) {
						return TestResult.failure("The Groudon's ability is not Desolate Land. The Groudon did not undergo Primal Reversion.");
					}

					return TestResult.success();
				});
	}

	/**
	 *  Tests that if Magic Room is used when it's already active, it will remove the effect.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldRemoveTheEffectIfUsedWhileAlreadyActive(BattleTestHelper helper) {
		// Two moves let each turn choose one by its position in this list: 1 for Belly Drum and 2
		// for Sleep Talk.
		Pokemon lopunny = helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
				.ability(AbilityRegistry.LIMBER)
				.heldItem(PixelmonItems.leftovers)
				.moves(AttackRegistry.BELLY_DRUM, AttackRegistry.SLEEP_TALK)
				.build();

		Pokemon lunatone = helper.createDefaultPokemon(PixelmonSpecies.LUNATONE)
				.moves(AttackRegistry.MAGIC_ROOM)
				.build();

		TestParticipant player1 = helper.createParticipant(lopunny);
		TestParticipant player2 = helper.createParticipant(lunatone);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					// In turn one, Belly Drum halves Lopunny's HP and Lunatone opens Magic Room,
					// so Leftovers must not heal at the end of the turn.
					controller.takeFullTurn(() -> {
						player1.attackAutoTarget(1);
						player2.attackAuto();
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					int hpPercent = (int) player1.asWrapper().getHealthPercent();
					if (hpPercent != 50) {
						return TestResult.failure("The Lopunny's health was only at " + hpPercent + "% when it should be at 50%.");
					}

					// In turn two, Lunatone uses Magic Room again, which is expected to end it,
					// while Lopunny uses only Sleep Talk.
					controller.takeFullTurn(() -> {
						player1.attackAutoTarget(2);
						player2.attackAuto();
					});

					// The room must be gone after the second use, before the healing result is
					// judged.
					if (controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The Magic Room status should have been removed by the second Magic Room that Lunatone used.");
					}

					// With the room gone, Leftovers heals at the end of the turn: 1/2 + 1/16 =
					// 9/16 = 56.25%, which the int cast turns into 56.
					hpPercent = (int) player1.asWrapper().getHealthPercent();
					if (hpPercent != 56) {
						return TestResult.failure("The Lopunny's health was only at " + hpPercent + "% when it should be at 9/16 (about 56%) of max HP.");
					}

					return TestResult.success();
				});
	}

	/**
	 *  Tests that Magic Room will not stop Pluck or Bug Bite from functioning as expected.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldNotSuppressPluckOrBugBite(BattleTestHelper helper) {
		// Weedle holds nothing and knows only Bug Bite, while Lunatone holds the Liechi Berry that
		// Bug Bite should take.
		Pokemon weedle = helper.createDefaultPokemon(PixelmonSpecies.WEEDLE)
				.moves(AttackRegistry.BUG_BITE)
				.build();

		Pokemon lunatone = helper.createDefaultPokemon(PixelmonSpecies.LUNATONE)
				.heldItem(PixelmonItems.liechi_berry)
				.moves(AttackRegistry.MAGIC_ROOM)
				.build();

		TestParticipant player1 = helper.createParticipant(weedle);
		TestParticipant player2 = helper.createParticipant(lunatone);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					// The berry has to leave Lunatone and its boost has to land on Weedle. Both
					// are checked, so a berry that is merely lost does not pass.
					if (player2.asWrapper().hasHeldItem()) {
						return TestResult.failure("The Lunatone should have lost its Liechi Berry.");
					}

					// An Attack stage of exactly 1 is the single raise the test expects from the
					// eaten berry; any other stage fails.
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
						return TestResult.failure("The Weedle should have raised its Attack from eating the Lunatone's Liechi Berry.");
					}

					return TestResult.success();
				});
	}

	/**
	 *  Tests that Magic Room will not stop Trick from transferring items.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldNotPreventTrickFromWorking(BattleTestHelper helper) {
		// Banette holds nothing, so after Trick the items should simply have moved: Lunatone empty
		// and Banette holding the berry.
		Pokemon banette = helper.createDefaultPokemon(PixelmonSpecies.BANETTE)
				.moves(AttackRegistry.TRICK)
				.build();

		Pokemon lunatone = helper.createDefaultPokemon(PixelmonSpecies.LUNATONE)
				.heldItem(PixelmonItems.liechi_berry)
				.moves(AttackRegistry.MAGIC_ROOM)
				.build();

		TestParticipant player1 = helper.createParticipant(banette);
		TestParticipant player2 = helper.createParticipant(lunatone);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					if (player2.asWrapper().hasHeldItem()) {
						return TestResult.failure("The Lunatone should have lost its Liechi Berry.");
					}

					// Both sides of the swap are checked, so an item that vanishes instead of
					// moving still fails.
					if (!player1.asWrapper().hasHeldItem()) {
						return TestResult.failure("The Banette should have received the Lunatone's Liechi Berry.");
					}

					return TestResult.success();
				});
	}

	/**
	 *  Tests that Magic Room will not stop Pickpocket from transferring items when the opposing Pokemon uses a move that makes contact with the Pickpocket Pokemon.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldNotPreventPickpocketFromWorking(BattleTestHelper helper) {
		// Seedot has Pickpocket and only Sleep Talk, so any item it ends up holding must have come
		// through the ability.
		Pokemon seedot = helper.createDefaultPokemon(PixelmonSpecies.SEEDOT)
				.ability(AbilityRegistry.PICKPOCKET)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		Pokemon lunatone = helper.createDefaultPokemon(PixelmonSpecies.LUNATONE)
				.heldItem(PixelmonItems.liechi_berry)
				.moves(AttackRegistry.MAGIC_ROOM, AttackRegistry.STOMPING_TANTRUM)
				.build();

		TestParticipant player1 = helper.createParticipant(seedot);
		TestParticipant player2 = helper.createParticipant(lunatone);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					// Turn one sets up the room with Lunatone's first move.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAutoTarget(1);
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					// In turn two, Lunatone uses its second move, Stomping Tantrum, on Seedot
					// while the room is still up.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAutoTarget(2);
					});

					// The room is checked again after turn two, which ties the theft to a turn in
					// which Magic Room was active.
					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					if (player2.asWrapper().hasHeldItem()) {
						return TestResult.failure("The Lunatone should have lost its Liechi Berry.");
					}

					if (!player1.asWrapper().hasHeldItem()) {
						return TestResult.failure("The Seedot should have received the Lunatone's Liechi Berry.");
					}

					return TestResult.success();
				});
	}

	/**
	 * Tests that Magic Room makes moves whose type depends on the held item, such as Judgment, become Normal-type.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldMakeAttacksWithTypesBasedOnHeldItemsNormalType(BattleTestHelper helper) {
		// Arceus holds a plate and knows only Judgment, so the type of its last attack shows
		// whether the plate applied.
		Pokemon arceus = helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
				.heldItem(PixelmonItems.draco_plate)
				.moves(AttackRegistry.JUDGMENT)
				.build();

		Pokemon klefki = helper.createDefaultPokemon(PixelmonSpecies.KLEFKI)
				.ability(AbilityRegistry.MAGICIAN)
				.moves(AttackRegistry.MAGIC_ROOM, AttackRegistry.SLEEP_TALK)
				.build();

		TestParticipant player1 = helper.createParticipant(arceus);
		TestParticipant player2 = helper.createParticipant(klefki);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAutoTarget(1);
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					// Dragon is expected after turn one, which means the plate still applied when
					// Arceus moved, even though the room is up by the end of the turn.
					Element judgmentType = player1.asWrapper().lastAttack.getType();
					if (!judgmentType.equals(Element.DRAGON)) {
						return TestResult.failure("The Arceus' Judgment was " + judgmentType.getName() + "-type when it should have been Dragon-type.");
					}

					// Klefki picks Sleep Talk, its second move, in turn two, so the room is not
					// used again; a second use would end it.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAutoTarget(2);
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					// The same Judgment under an active room must now read as Normal.
					judgmentType = player1.asWrapper().lastAttack.getType();
					if (!judgmentType.equals(Element.NORMAL)) {
						return TestResult.failure("The Arceus' Judgment was " + judgmentType.getName() + "-type" + "when it should have been Normal-type.");
					}

					return TestResult.success();
				});
	}

	/**
	 * Tests that Magic Room does not negate held items that boost Exp gain, such as the Lucky Egg.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldNotNegateExpGainingHeldItems(BattleTestHelper helper) {
		// Two level-50 Gastly differ only in the Lucky Egg, so the one without it sets the
		// baseline for Exp gain.
		Pokemon gastly1 = helper.createDefaultPokemon(PixelmonSpecies.GASTLY)
				.heldItem(PixelmonItems.lucky_egg)
				.level(50)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		Pokemon gastly2 = helper.createDefaultPokemon(PixelmonSpecies.GASTLY)
				.level(50)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		Pokemon klefki = helper.createDefaultPokemon(PixelmonSpecies.KLEFKI)
				.moves(AttackRegistry.MAGIC_ROOM)
				.build();

		Pokemon glimmet = helper.createDefaultPokemon(PixelmonSpecies.GLIMMET)
				.moves(AttackRegistry.SELF_DESTRUCT)
				.build();

		// Each side brings two Pokemon, with the same leading 2, for the double battle set up
		// below.
		TestParticipant player1 = helper.createParticipant(2, gastly1, gastly2);
		TestParticipant player2 = helper.createParticipant(2, klefki, glimmet);

		return helper.setupDoubleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					// In this single turn Klefki opens the room and Glimmet uses Self-Destruct.
					// Its fainting is what should give Exp to both Gastly.
					controller.takeFullTurn(() -> {
						player1.attackAuto(gastly1);
						player1.attackAuto(gastly2);
						player2.attackAuto(klefki);
						player2.attackAuto(glimmet);
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					if (!player2.asWrapper(glimmet).isFainted()) {
						return TestResult.failure("The Glimmet should have fainted.");
					}

					int pokemonExp1 = player1.asWrapper(gastly1).getExp();
					int pokemonExp2 = player1.asWrapper(gastly2).getExp();
					// Expected Exp is the baseline times 1.5, truncated: a baseline of 100 gives
					// 150, and one of 101 gives 151.
					int expectedExp = (int) (pokemonExp2 * 1.5);

					// The zero check stops a pass when neither Gastly got any Exp, since 0 times
					// 1.5 is also 0.
					if (pokemonExp1 != expectedExp || pokemonExp1 == 0) {
						return TestResult.failure("The first Gastly received " + pokemonExp1 + " Exp. instead of 150% of the " + pokemonExp2 + " Exp. the second Gastly gained, an expected value of " + expectedExp + " Exp.");
					}

					return TestResult.success();
				});
	}

	/**
	 * Tests that Magic Room will not affect a Pokemon that has a held item that affects EV gain, such as the Macho Brace.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldNotNegateEVGainingHeldItems(BattleTestHelper helper) {
		// Both Gastly are level 1 and differ only in the Macho Brace, so the second sets the
		// baseline for Sp. Atk EVs.
		Pokemon gastly1 = helper.createDefaultPokemon(PixelmonSpecies.GASTLY)
				.heldItem(PixelmonItems.macho_brace)
				.level(1)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		Pokemon gastly2 = helper.createDefaultPokemon(PixelmonSpecies.GASTLY)
				.level(1)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		Pokemon klefki = helper.createDefaultPokemon(PixelmonSpecies.KLEFKI)
				.moves(AttackRegistry.MAGIC_ROOM)
				.build();

		Pokemon glimmet = helper.createDefaultPokemon(PixelmonSpecies.GLIMMET)
				.moves(AttackRegistry.SELF_DESTRUCT)
				.build();

		TestParticipant player1 = helper.createParticipant(2, gastly1, gastly2);
		TestParticipant player2 = helper.createParticipant(2, klefki, glimmet);

		return helper.setupDoubleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						player1.attackAuto(gastly1);
						player1.attackAuto(gastly2);
						player2.attackAuto(klefki);
						player2.attackAuto(glimmet);
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					if (!player2.asWrapper(glimmet).isFainted()) {
						return TestResult.failure("The Glimmet should have fainted.");
					}

					// EVs are read from the underlying Pokemon through the wrapper's pokemon
					// field.
					int pokemonEVs1 = player1.asWrapper(gastly1).pokemon.getEVs().getStat(BattleStatsType.SPECIAL_ATTACK);
					int pokemonEVs2 = player1.asWrapper(gastly2).pokemon.getEVs().getStat(BattleStatsType.SPECIAL_ATTACK);
					// Doubling is exact in int, so a baseline of 1 EV means 2 are expected.
					int expectedEVs = pokemonEVs2 * 2;

					// Same zero guard as the Exp test: 0 doubled is 0, so two Gastly that gained
					// nothing would otherwise pass.
					if (pokemonEVs1 != expectedEVs || pokemonEVs1 == 0) {
						return TestResult.failure("The first Gastly received " + pokemonEVs1 + " Sp Atk EVs instead of double the " + pokemonEVs2 + " Sp AtkEVs the second Gastly gained, an expected value of " + expectedEVs + " Sp Atk EVs.");
					}

					return TestResult.success();
				});
	}

	/**
	 * Tests that Magic Room will not affect a Pokemon that has a held item that affects Friendship gain, such as the Soothe Bell.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldNotNegateFriendshipGainingHeldItems(BattleTestHelper helper) {
		// Both Gastly start at the same friendship, so each one's gain is its final value minus
		// this starting value.
		int startingFriendshipValue = 200;

		Pokemon gastly1 = helper.createDefaultPokemon(PixelmonSpecies.GASTLY)
				.friendship(startingFriendshipValue)
				.heldItem(PixelmonItems.soothe_bell)
				.level(20)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		Pokemon gastly2 = helper.createDefaultPokemon(PixelmonSpecies.GASTLY)
				.friendship(startingFriendshipValue)
				.level(20)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		// Klefki also knows Self-Destruct, so in turn two it can knock itself out as well.
		Pokemon klefki = helper.createDefaultPokemon(PixelmonSpecies.KLEFKI)
				.moves(AttackRegistry.MAGIC_ROOM, AttackRegistry.SELF_DESTRUCT)
				.build();

		Pokemon glimmet = helper.createDefaultPokemon(PixelmonSpecies.GLIMMET)
				.moves(AttackRegistry.SELF_DESTRUCT)
				.build();

		TestParticipant player1 = helper.createParticipant(2, gastly1, gastly2);
		TestParticipant player2 = helper.createParticipant(2, klefki, glimmet);

		return helper.setupDoubleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					// In turn one, Klefki uses Magic Room, its first move, while Glimmet uses
					// Self-Destruct.
					controller.takeFullTurn(() -> {
						player1.attackAuto(gastly1);
						player1.attackAuto(gastly2);
						player2.attackAutoTarget(klefki, 1);
						player2.attackAuto(glimmet);
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("After turn 1, the battle should be affected by Magic Room.");
					}

					if (!player2.asWrapper(glimmet).isFainted()) {
						return TestResult.failure("The Glimmet should have fainted.");
					}

					// Only three actions are queued because Glimmet fainted in turn one. Klefki
					// uses its second move, Self-Destruct.
					controller.takeFullTurn(() -> {
						player1.attackAuto(gastly1);
						player1.attackAuto(gastly2);
						player2.attackAutoTarget(klefki, 2);
					});

					// Klefki must have fainted too before the battle is ended.
					if (!player2.asWrapper(klefki).isFainted()) {
						return TestResult.failure("The Klefki should have fainted.");
					}

					// The battle is ended before friendship is read, and the values come from the
					// Pokemon objects rather than from the battle wrappers.
					controller.endBattle();

					int pokemonFriendshipGained1 = gastly1.getFriendship() - startingFriendshipValue;
					int pokemonFriendshipGained2 = gastly2.getFriendship() - startingFriendshipValue;
					// Expected gain is the baseline gain times 1.5, truncated: a baseline gain of
					// 3 gives 4, and one of 4 gives 6.
					int expectedFriendshipGained = (int) (pokemonFriendshipGained2 * 1.5);

					// The zero check stops a pass when neither Gastly gained friendship, since 0
					// times 1.5 is still 0.
					if (pokemonFriendshipGained1 != expectedFriendshipGained || pokemonFriendshipGained1 == 0) {
						return TestResult.failure("The first Gastly has gained " + pokemonFriendshipGained1  + " points of Friendship instead of the expected value of " + expectedFriendshipGained + " points, which is 150% of the " + pokemonFriendshipGained2 + " points that the second Gastly has gained.");
					}

					return TestResult.success();
				});
	}

	/**
	 * Tests that Magic Room will negate the speed-dropping effect of the Macho Brace.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldNegateTheSpeedDropFromMachoBrace(BattleTestHelper helper) {
		// Grumpig holds the Macho Brace and knows only Payback, whose power each turn is read from
		// the last attack.
		Pokemon grumpig = helper.createDefaultPokemon(PixelmonSpecies.GRUMPIG)
				.heldItem(PixelmonItems.macho_brace)
				.moves(AttackRegistry.PAYBACK)
				.build();

		// Klefki chooses Magic Room in turn one and Sleep Talk in turn two by position, so the
		// room stays up.
		Pokemon klefki = helper.createDefaultPokemon(PixelmonSpecies.KLEFKI)
				.ability(AbilityRegistry.MAGICIAN)
				.moves(AttackRegistry.MAGIC_ROOM, AttackRegistry.SLEEP_TALK)
				.build();

		TestParticipant player1 = helper.createParticipant(grumpig);
		TestParticipant player2 = helper.createParticipant(klefki);

		return helper.setupDoubleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAutoTarget(1);
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					// The test expects 100 power in turn one, before the room is up, and 50 in
					// turn two under the room. That change is what shows the Macho Brace speed
					// drop stopped applying.
					int movePower = player1.asWrapper().lastAttack.movePower;
					if (player1.asWrapper().lastAttack.movePower != 100) {
						return TestResult.failure("The power of the Grumpig's first Payback was " + movePower + " when 100 was expected.");
					}

					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAutoTarget(2);
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					movePower = player1.asWrapper().lastAttack.movePower;
					if (movePower != 50) {
						return TestResult.failure("The power of the Grumpig's second Payback was " + movePower + " when 50 was expected.");
					}

					return TestResult.success();
				});
	}

	/**
	 * Tests that Magic Room does not prevent an Articuno with an Icium-Z from being able to use its Z-move, Sub-zero Slammer.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testShouldNotPreventUsingZMoves(BattleTestHelper helper) {
		// Articuno holds Icium-Z and knows only Ice Beam, the move it uses as the base for its
		// Z-move.
		Pokemon articuno = helper.createDefaultPokemon(PixelmonSpecies.ARTICUNO)
				.heldItem(PixelmonItems.icium_z)
				.moves(AttackRegistry.ICE_BEAM)
				.build();

		Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
				.moves(AttackRegistry.MAGIC_ROOM)
				.build();

		TestParticipant player1 = helper.createParticipant(articuno);
		TestParticipant player2 = helper.createParticipant(delphox);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						// useZMove is called before attackAuto, so the attack queued next is sent
						// as a Z-move.
						player1.useZMove();
						player1.attackAuto();
						player2.attackAuto();
					});

					if (!controller.globalStatusController.hasStatus(StatusType.MagicRoom)) {
						return TestResult.failure("The battle should be affected by Magic Room.");
					}

					// isZ on the last attack is the only thing checked; the attack's power and
					// damage are not compared.
					if (!player1.asWrapper().lastAttack.isZ) {
						return TestResult.failure("The Articuno's previous attack should have been a Z-Move.");
					}

					return TestResult.success();
				});
	}

	/**
	 * Tests that Magic Room does not prevent blank TMs from working.
	 */
	@BattleTest(experimental = true)
	public static CompletableFuture<TestResult> testShouldNotPreventBlankTMsFromWorking(BattleTestHelper helper) {
		// Seedot holds a blank TR and knows only Sleep Talk, the move the test expects to be
		// recorded on it.
		Pokemon seedot = helper.createDefaultPokemon(PixelmonSpecies.SEEDOT)
				.heldItem(PixelmonItems.tr8_blank)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		Pokemon lunatone = helper.createDefaultPokemon(PixelmonSpecies.LUNATONE)
				.moves(AttackRegistry.MAGIC_ROOM)
				.build();

		TestParticipant player1 = helper.createParticipant(seedot);
		TestParticipant player2 = helper.createParticipant(lunatone);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					// Lunatone's action is queued first in this test.
					controller.takeFullTurn(() -> {
						player2.attackAuto();
						player1.attackAuto();
					});

					// The test passes as soon as the held item's lookup under the "tm" key returns
					// non-null. Which move is recorded is not compared, and this test never checks
					// that the room is active.
					if (player1.asWrapper().pokemon.getHeldItem().m_41737_(("tm")) == null) {
						return TestResult.failure("The Seedot's Blank TR doesn't have the 'tm' tag and hasn't imprinted Sleep Talk on to it.");
					}

					return TestResult.success();
				});
	}

}
