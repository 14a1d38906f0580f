/*
 * Battle tests for the Disguise ability. Each test builds a Mimikyu with Disguise and one
 * opponent, starts a single battle with forced chance, runs one full turn, and then checks
 * Mimikyu's form, health, held item, stat stages, status or types. Every test has the same shape.
 * createParticipant wraps one built Pokémon, setupSingleBattleBuilder pairs the two, and the
 * checks run inside thenApply after start completes, so the controller is only used once the
 * battle exists. Moves are queued with attackSelf or attackOpponent before takeFullTurn, and the
 * number picks the move by its 1-based position in the moves list. The first failing check decides
 * the returned result.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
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
public class DisguiseTests {

	/**
	 * Psyduck's Water Gun should hit Mimikyu's intact disguise, move it out of the "disguised"
	 * form, and cost it 1/8 of its max HP in place of the move's damage.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testDisguiseWorks(BattleTestHelper helper) {
		TestParticipant mimikyu =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
				.ability(AbilityRegistry.DISGUISE)
				.moves(AttackRegistry.SPLASH).build()});
		TestParticipant psyduck =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.PSYDUCK)
				.ability(AbilityRegistry.SWIFT_SWIM)
				.moves(AttackRegistry.WATER_GUN).build()});

		return helper.setupSingleBattleBuilder(mimikyu, psyduck)

				.forceChance()
				.start().thenApply(controller ->  {

					// Splash lets Mimikyu take its turn without changing anything the checks read.
					mimikyu.attackSelf(1);
					psyduck.attackOpponent(1);
					controller.takeFullTurn();

					// Form is checked before health, so a disguise that stays up gets the first
					// message and not an HP mismatch. Integer division rounds the 1/8 down: with a
					// max of 100 HP the expected health is 100 - 12 = 88.
					if (mimikyu.asWrapper().getForm().isForm("disguised"))
						return TestResult.failure("Mimikyu's disguise wasn't busted.");
					else if	(mimikyu.asWrapper().getHealth()
							!= (mimikyu.asWrapper().getMaxHealth() - mimikyu.asWrapper().getMaxHealth() / 8))
						return TestResult.failure("Mimikyu didn't take 1/8 of its max HP in damage after the disguise busted.");
					else
						return TestResult.success();
				});
	}

	/**
	 * Dual Wingbeat hits twice. Disguise should absorb only the first hit, so the second hit
	 * should deal its own damage instead of a second 1/8 charge.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testDisguiseDoesntBlockMultipleHits(BattleTestHelper helper) {
		TestParticipant mimikyu =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
						.ability(AbilityRegistry.DISGUISE)
						.moves(AttackRegistry.SPLASH).build()});
		TestParticipant wattrel =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.WATTREL)
						.ability(AbilityRegistry.WIND_POWER)
						.moves(AttackRegistry.DUAL_WINGBEAT)
						.heldItem(PixelmonItems.life_orb).build()});

		return helper.setupSingleBattleBuilder(mimikyu, wattrel)

				.forceChance()
				.start().thenApply(controller ->  {

					mimikyu.attackSelf(1);
					wattrel.attackOpponent(1);
					controller.takeFullTurn();

					// This fails only on the exact value that two 1/8 charges would leave. It
					// multiplies before dividing, so a max of 100 gives 100 * 6 / 8 = 75. Any
					// other health passes, so the second hit's damage is not pinned down.
					if (mimikyu.asWrapper().getHealth()
							== (mimikyu.asWrapper().getMaxHealth() * 6 / 8))
						return TestResult.failure("Mimikyu's Disguise activated twice, making it take damage equal to 1/8 of its HP twice.");
					else
						return TestResult.success();
				});
	}

	/**
	 * The test expects Substitute to be up before Flamethrower lands, so the substitute should
	 * absorb the hit and Mimikyu should never reach the "busted" form.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testSubstituteActivatesBeforeDisguise(BattleTestHelper helper) {
		TestParticipant mimikyu =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
						.ability(AbilityRegistry.DISGUISE)
						.moves(AttackRegistry.SUBSTITUTE).build()});
		TestParticipant dragonite =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
						.ability(AbilityRegistry.INNER_FOCUS)
						.moves(AttackRegistry.FLAMETHROWER).build()});

		return helper.setupSingleBattleBuilder(mimikyu, dragonite)

				.forceChance()
				.start().thenApply(controller ->  {

					mimikyu.attackSelf(1);
					dragonite.attackOpponent(1);
					controller.takeFullTurn();

					// Only the "busted" form fails; any other form passes.
					if (mimikyu.asWrapper().getForm().isForm("busted"))
						return TestResult.failure("Mimikyu's Disguise took the damage before its Substitute.");
					else
						return TestResult.success();
				});
	}

	/**
	 * Earthquake from a Mold Breaker Haxorus should ignore Disguise, so Mimikyu takes the hit
	 * while its form stays out of "busted".
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testDisguiseSuppressedByMoldBreaker(BattleTestHelper helper) {
		TestParticipant mimikyu =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
						.ability(AbilityRegistry.DISGUISE)
						.moves(AttackRegistry.SPLASH).build()});
		TestParticipant haxorus =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.HAXORUS)
						.ability(AbilityRegistry.MOLD_BREAKER)
						.moves(AttackRegistry.EARTHQUAKE).build()});

		return helper.setupSingleBattleBuilder(mimikyu, haxorus)

				.forceChance()
				.start().thenApply(controller ->  {

					mimikyu.attackSelf(1);
					haxorus.attackOpponent(1);
					controller.takeFullTurn();

					if (mimikyu.asWrapper().getForm().isForm("busted"))
						return TestResult.failure("Mold Breaker did not bypass the Disguise, and Mimikyu is now in Busted form.");
					else
						return TestResult.success();
				});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testDisguiseBypassedByStarterGMaxMoves(BattleTestHelper helper) {
		TestParticipant mimikyu =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
						.ability(AbilityRegistry.DISGUISE)
						.moves(AttackRegistry.SPLASH)
						.heldItem(PixelmonItems.focus_sash).build()});
		TestParticipant rillaboom =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.RILLABOOM)
						.ability(AbilityRegistry.OVERGROW)
						.moves(AttackRegistry.BRANCH_POKE)
						.gigantamaxFactor().build()});

		return helper.setupSingleBattleBuilder(mimikyu, rillaboom)

				.forceChance()
				.start().thenApply(controller ->  {

					// evolve runs before the moves are queued. The check below then needs
					// isDynamax to read 2, which the failure text ties to Gigantamax. In that
					// state Branch Poke becomes the G-Max Drum Solo named in the later message.
					rillaboom.evolve();

					mimikyu.attackSelf(1);
					rillaboom.attackOpponent(1);
					controller.takeFullTurn();

					// This is checked first so that a Rillaboom that never transformed can't pass
					// the Disguise check by default.
					if (rillaboom.asWrapper().isDynamax != 2)
						return TestResult.failure("Rillaboom didn't gigantamax");
					if (mimikyu.asWrapper().getForm().isForm("busted"))
						return TestResult.failure("G-Max Drum Solo did not bypass the Disguise, and Mimikyu is now in Busted form.");
					else
						return TestResult.success();
				});
	}

	/**
	 * Reflect Type gives Mimikyu Haxorus's Dragon typing, so Dragon Claw can hit it and would be
	 * super effective. Lagging Tail makes Haxorus move last, so the type change comes first.
	 * Disguise should absorb the hit, so Weakness Policy is neither triggered nor used up.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testDisguisePreventsWeaknessPolicyActivating(BattleTestHelper helper) {
		TestParticipant mimikyu =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
						.ability(AbilityRegistry.DISGUISE)
						.moves(AttackRegistry.REFLECT_TYPE)
						.heldItem(PixelmonItems.weakness_policy).build()});
		TestParticipant haxorus =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.HAXORUS)
						.ability(AbilityRegistry.RIVALRY)
						.moves(AttackRegistry.DRAGON_CLAW)
						.heldItem(PixelmonItems.lagging_tail).build()});

		return helper.setupSingleBattleBuilder(mimikyu, haxorus)

				.forceChance()
				.start().thenApply(controller ->  {

					mimikyu.attackOpponent(1);
					haxorus.attackOpponent(1);
					controller.takeFullTurn();

					if (!mimikyu.asWrapper().hasHeldItem())
						return TestResult.failure("The Mimikyu's Weakness Policy got removed.");

					// Any nonzero stage fails, whether it was raised or lowered.
					for (int i : mimikyu.asWrapper().getBattleStats().getStages())
						if (i != 0)
							return TestResult.failure("The Mimikyu's Weakness Policy raised its " +
									"stats even though Disguise should prevent it from activating.");
					return TestResult.success();
				});
	}

	/**
	 * Crunch should pop the Air Balloon and break the disguise in the same hit.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testAirBalloonStillPopsWhenDisguiseActivates(BattleTestHelper helper) {
		TestParticipant mimikyu =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
						.ability(AbilityRegistry.DISGUISE)
						.moves(AttackRegistry.SPLASH)
						.heldItem(PixelmonItems.air_balloon).build()});
		TestParticipant haxorus =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.HAXORUS)
						.ability(AbilityRegistry.RIVALRY)
						.moves(AttackRegistry.CRUNCH).build()});

		return helper.setupSingleBattleBuilder(mimikyu, haxorus)

				.forceChance()
				.start().thenApply(controller ->  {

					mimikyu.attackSelf(1);
					haxorus.attackOpponent(1);
					controller.takeFullTurn();

					// The balloon counts as not popped if Mimikyu is still airborne or still holds
					// an item. The form is checked only after the balloon check passes.
					if (mimikyu.asWrapper().isAirborne() || mimikyu.asWrapper().hasHeldItem())
						return TestResult.failure("The Mimikyu's Air Balloon didn't activate.");
					else if	(mimikyu.asWrapper().getForm().isForm("disguised"))
						return TestResult.failure("Mimikyu's disguise wasn't busted while testing" +
								" for air balloon.");
					else
						return TestResult.success();
				});
	}

	/**
	 * Nuzzle's paralysis should still land even though Disguise absorbs the damage.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testDisguiseDoesntBlockSecondaryEffects(BattleTestHelper helper) {
		TestParticipant mimikyu =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
						.ability(AbilityRegistry.DISGUISE)
						.moves(AttackRegistry.SPLASH).build()});
		TestParticipant pikachu =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
						.ability(AbilityRegistry.STATIC)
						.moves(AttackRegistry.NUZZLE).build()});

		return helper.setupSingleBattleBuilder(mimikyu, pikachu)

				.forceChance()
				.start().thenApply(controller ->  {

					mimikyu.attackSelf(1);
					pikachu.attackOpponent(1);
					controller.takeFullTurn();

					// The disguise must be broken first; only then is paralysis required.
					if (mimikyu.asWrapper().getForm().isForm("disguised"))
						return TestResult.failure("Mimikyu's disguise wasn't busted while testing" +
								" for secondary effects.");
					else if	(!mimikyu.asWrapper().hasStatus(StatusType.Paralysis))
						return TestResult.failure("Mimikyu was not paralyzed from Nuzzle.");
					else
						return TestResult.success();
				});
	}

	/**
	 * Mimikyu copies Pikachu's single Electric type with Reflect Type, then Thunder Shock breaks
	 * the disguise. The form change should bring back Mimikyu's own two types.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testDisguiseRevertsTypesAfterSwitchingForm(BattleTestHelper helper) {
		TestParticipant mimikyu =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
						.ability(AbilityRegistry.DISGUISE)
						.moves(AttackRegistry.REFLECT_TYPE).build()});
		TestParticipant pikachu =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
						.ability(AbilityRegistry.STATIC)
						.moves(AttackRegistry.THUNDER_SHOCK)
						.build()});

		return helper.setupSingleBattleBuilder(mimikyu, pikachu)

				.forceChance()
				.start().thenApply(controller ->  {

					mimikyu.attackOpponent(1);
					pikachu.attackOpponent(1);
					controller.takeFullTurn();

					// Being single-typed or still having Electric both mean the copied type
					// survived the form change.
					if (mimikyu.asWrapper().isSingleType() || mimikyu.asWrapper().hasType(Element.ELECTRIC))
						return TestResult.failure("Mimikyu's types didn't reset when its disguise was busted.");
					else
						return TestResult.success();
				});
	}

	/**
	 * Both sides use Psywave. Ditto's Imposter copies Mimikyu, and the test expects the copied
	 * Disguise not to shield Ditto from Mimikyu's hit.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testDisguiseCantBeUsedByDitto(BattleTestHelper helper) {
		TestParticipant mimikyu =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
						.ability(AbilityRegistry.DISGUISE)
						.moves(AttackRegistry.PSYWAVE).build()});
		TestParticipant ditto =
				helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.DITTO)
						.ability(AbilityRegistry.IMPOSTER)
						.moves(AttackRegistry.PSYWAVE).build()});

		return helper.setupSingleBattleBuilder(mimikyu, ditto)

				.forceChance()
				.start().thenApply(controller ->  {

					mimikyu.attackOpponent(1);
					ditto.attackOpponent(1);
					controller.takeFullTurn();

					// Damage is read as the health deficit, which must be exactly 100. A triggered
					// Disguise would leave a different deficit, which the message points to.
					if (ditto.asWrapper().getHealthDeficit() != 100)
						return TestResult.failure("Ditto doesn't have exactly 100 health lost from" +
								" Psywave. Disguise likely activated.");
					else
						return TestResult.success();
				});
	}
}
