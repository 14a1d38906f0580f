/*
 * Checks Burning Bulwark through scripted battles that the @BattleTestClass and @BattleTest
 * annotations mark as tests. Each test builds participants with the helper and starts a battle
 * whose builder has forceChance() and noCrits() set. It scripts one or two full turns, then
 * returns a TestResult from the future's thenApply stage based on HP and burn status. The cases
 * cover contact and non-contact attackers, Protective Pads, Long Reach, Unseen Fist, evolve and
 * Z-move turns, and a double battle where Phantom Force lifts the protection. In every test the
 * first check that fails decides the message.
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
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static test methods that take the shared BattleTestHelper; no state is kept between
 * tests, so each one builds fresh Pokémon.
 */
@BattleTestClass
public class BurningBulwarkTests {

    /**
     * Wynaut's False Swipe targets the opponent while Terrakion uses Burning Bulwark on itself.
     * The test passes only if Terrakion keeps full HP, stays unburned and Wynaut ends up burned.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBurnTheUserOfAContactMove(BattleTestHelper helper) {
        TestParticipant backup = helper.createParticipant(
			helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
					.moves(AttackRegistry.FALSE_SWIPE)
					.build());

        TestParticipant terrakion = helper.createParticipant(
			helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
					.moves(AttackRegistry.BURNING_BULWARK)
					.build());

        return helper.setupSingleBattleBuilder(backup, terrakion)
			.forceChance().noCrits()
			.start().thenApply(controller -> {
				// The lambda only queues each side's choice for the turn; the checks below read
				// the battle state after takeFullTurn has run the whole turn.
				controller.takeFullTurn(() -> {
					backup.attackOpponent(1);
					terrakion.attackSelf(1);
				});

				// The checks run in order, so a failed block is reported before any burn check. A
				// missing burn on Wynaut is reported only once Terrakion is both unharmed and
				// unburned.
				if (!terrakion.asWrapper().hasFullHealth()) {
					return TestResult.failure("BurningBulwark should protect against attacks");
				} else if (terrakion.asWrapper().hasStatus(StatusType.Burn)) {
					return TestResult.failure("BurningBulwark should not burn the user of the move.");
				} else if (!backup.asWrapper().hasStatus(StatusType.Burn)) {
					return TestResult.failure("BurningBulwark should burn attackers with contact attacks.");
				} else {
					return TestResult.success();
				}
			});
	}

	/**
	 * Same setup as the contact case, but Wynaut uses Shadow Ball. The last check is therefore
	 * inverted: any burn on Wynaut fails the test.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldNotBurnTheUserOfANonContactMove(BattleTestHelper helper) {
		TestParticipant backup = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
						.moves(AttackRegistry.SHADOW_BALL)
						.build());

		TestParticipant terrakion = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
						.moves(AttackRegistry.BURNING_BULWARK)
						.build());

		return helper.setupSingleBattleBuilder(backup, terrakion)
				.forceChance().noCrits()
				.start().thenApply(controller -> {
					controller.takeFullTurn(() -> {
						backup.attackOpponent(1);
						terrakion.attackSelf(1);
					});

					if (!terrakion.asWrapper().hasFullHealth()) {
						return TestResult.failure("BurningBulwark should protect against attacks");
					} else if (terrakion.asWrapper().hasStatus(StatusType.Burn)) {
						return TestResult.failure("BurningBulwark should not burn the user of the move.");
					} else if (backup.asWrapper().hasStatus(StatusType.Burn)) {
						return TestResult.failure("BurningBulwark should not burn attackers with non-contact attacks.");
					} else {
						return TestResult.success();
					}
				});
	}

	/**
	 * Wynaut uses the same contact move while holding Protective Pads. The block must still hold
	 * and Wynaut must stay unburned.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldNotBurnTheUserOfAContactMoveWithProtectivePads(BattleTestHelper helper) {
		TestParticipant backup = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
						.moves(AttackRegistry.FALSE_SWIPE)
						.heldItem(PixelmonItems.protective_pads)
						.build());

		TestParticipant terrakion = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
						.moves(AttackRegistry.BURNING_BULWARK)
						.build());

		return helper.setupSingleBattleBuilder(backup, terrakion)
				.forceChance().noCrits()
				.start().thenApply(controller -> {
					controller.takeFullTurn(() -> {
						backup.attackOpponent(1);
						terrakion.attackSelf(1);
					});

					if (!terrakion.asWrapper().hasFullHealth()) {
						return TestResult.failure("BurningBulwark should protect against attacks");
					} else if (terrakion.asWrapper().hasStatus(StatusType.Burn)) {
						return TestResult.failure("BurningBulwark should not burn the user of the move.");
					} else if (backup.asWrapper().hasStatus(StatusType.Burn)) {
						return TestResult.failure("BurningBulwark should not burn attackers with protective pads.");
					} else {
						return TestResult.success();
					}
				});
	}

	/**
	 * Decidueye with Long Reach uses the contact move False Swipe. The block must hold and
	 * Decidueye must stay unburned.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldNotBurnTheUserOfAContactMoveWithLongReach(BattleTestHelper helper) {
		TestParticipant backup = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.DECIDUEYE)
						.ability(AbilityRegistry.LONG_REACH)
						.moves(AttackRegistry.FALSE_SWIPE)
						.build());

		TestParticipant terrakion = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
						.moves(AttackRegistry.BURNING_BULWARK)
						.build());

		return helper.setupSingleBattleBuilder(backup, terrakion)
				.forceChance().noCrits()
				.start().thenApply(controller -> {
					controller.takeFullTurn(() -> {
						backup.attackOpponent(1);
						terrakion.attackSelf(1);
					});

					if (!terrakion.asWrapper().hasFullHealth()) {
						return TestResult.failure("BurningBulwark should protect against attacks");
					} else if (terrakion.asWrapper().hasStatus(StatusType.Burn)) {
						return TestResult.failure("BurningBulwark should not burn the user of the move.");
					} else if (backup.asWrapper().hasStatus(StatusType.Burn)) {
						return TestResult.failure("BurningBulwark should not burn attackers with LongReach.");
					} else {
						return TestResult.success();
					}
				});
	}

	/**
	 * Urshifu with Unseen Fist uses False Swipe. Here Terrakion taking damage is the expected
	 * outcome, and this test does not check Terrakion's own burn status.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldNotBurnTheUserOfAContactMoveWitUnseenFist(BattleTestHelper helper) {
		TestParticipant backup = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.URSHIFU)
						.ability(AbilityRegistry.UNSEEN_FIST)
						.moves(AttackRegistry.FALSE_SWIPE)
						.build());

		TestParticipant terrakion = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
						.moves(AttackRegistry.BURNING_BULWARK)
						.build());

		return helper.setupSingleBattleBuilder(backup, terrakion)
				.forceChance().noCrits()
				.start().thenApply(controller -> {
					controller.takeFullTurn(() -> {
						backup.attackOpponent(1);
						terrakion.attackSelf(1);
					});

					// The health check is inverted compared with the other tests: full HP means
					// the protection was not bypassed, which is the failure case.
					if (terrakion.asWrapper().hasFullHealth()) {
						return TestResult.failure("UnseenFist should bypass protect effects for contact moves.");
					} else if (backup.asWrapper().hasStatus(StatusType.Burn)) {
						return TestResult.failure("BurningBulwark should not burn attackers bypassing the protection.");
					} else {
						return TestResult.success();
					}
				});
	}

	/**
	 * Breloom with Poison Heal queues False Swipe and evolve() in the same turn before Terrakion
	 * protects.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldReduceDamageFromMaxMoves(BattleTestHelper helper) {
		TestParticipant backup = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
						.ability(AbilityRegistry.POISON_HEAL)
						.moves(AttackRegistry.FALSE_SWIPE)
						.build());

		TestParticipant terrakion = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
						.moves(AttackRegistry.BURNING_BULWARK)
						.build());

		return helper.setupSingleBattleBuilder(backup, terrakion)
				.forceChance().noCrits()
				.start().thenApply(controller -> {
					controller.takeFullTurn(() -> {
						backup.attackOpponent(1);
						// evolve() is called inside the turn lambda, after Breloom's move choice
						// and before Terrakion's.
						backup.evolve();
						terrakion.attackSelf(1);
					});

					// This check fails only when Terrakion's health deficit is exactly 6. Any
					// other deficit, zero included, passes it and moves on to the burn check.
					if (terrakion.asWrapper().getHealthDeficit() == 6) {
						return TestResult.failure("BurningBulwark should reduce damage from Max moves");
					} else if (backup.asWrapper().hasStatus(StatusType.Burn)) {
						return TestResult.failure("BurningBulwark should not burn attackers making non-contact attacks.");
					} else {
						return TestResult.success();
					}
				});
	}

	/**
	 * Pikachu with Static holds Pikanium Z and queues Volt Tackle followed by useZMove() in the
	 * same turn.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> shouldReduceDamageFromZMoves(BattleTestHelper helper) {
		TestParticipant backup = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
						.ability(AbilityRegistry.STATIC)
						.moves(AttackRegistry.VOLT_TACKLE)
						.heldItem(PixelmonItems.pikanium_z)
						.build());

		TestParticipant terrakion = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.TERRAKION)
						.moves(AttackRegistry.BURNING_BULWARK)
						.build());

		return helper.setupSingleBattleBuilder(backup, terrakion)
				.forceChance().noCrits()
				.start().thenApply(controller -> {
					controller.takeFullTurn(() -> {
						backup.attackOpponent(1);
						backup.useZMove();
						terrakion.attackSelf(1);
					});

					// The burn must be present first. After that the result comes from
					// damageResult, which is given Terrakion's health deficit together with the
					// bounds 38 and 46.
					if (!backup.asWrapper().hasStatus(StatusType.Burn)) {
						return TestResult.failure("BurningBulwark should burn attackers making contact attacks, even if using Z-moves.");
					} else {
						return TestResult.damageResult(terrakion.asWrapper().getHealthDeficit(), 38, 46);
					}
				});
	}

    /**
     * Double battle. Dragapult (Burning Bulwark, Focus Sash) and Kingdra (Splash) face Appletun
     * (Splash, Avalanche) and Giratina (Phantom Force) over two turns.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBeRemovedOnAllPokemonByFeint(BattleTestHelper helper) {
        Pokemon bulwark = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.BURNING_BULWARK)
				.heldItem(PixelmonItems.focus_sash)
                .build();
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.SPLASH)
                .build();

        // Each side is one participant with two Pokémon, and later calls pick a member by passing
        // its Pokemon object.
        TestParticipant attacker = helper.createParticipant(2, bulwark, kingdra);

        Pokemon avalanche = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.SPLASH, AttackRegistry.AVALANCHE)
                .build();
        Pokemon phantom = helper.createDefaultPokemon(PixelmonSpecies.GIRATINA)
                .moves(AttackRegistry.PHANTOM_FORCE)
                .build();

        TestParticipant opponent = helper.createParticipant(2, avalanche, phantom);

        return helper.setupDoubleBattleBuilder(attacker, opponent)
                .forceChance().noCrits()
                .start().thenApply(controller -> {
                    // Use our Bulwark and let them take phantom force hits to remove protection
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(bulwark, 1);
                        // Giratina's Phantom Force aims at Dragapult explicitly, so it is not left
                        // to automatic targeting.
                        opponent.attackTarget(phantom, 1, bulwark);
                        // On the first turn Appletun uses slot 1, Splash, on itself, so the only
                        // attack aimed at Dragapult is Phantom Force.
                        opponent.attackSelf(avalanche, 1);
                        attacker.attackSelf(kingdra, 1);
                    });

                    // Phantom Force lifts the protection again, letting Avalanche hit
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(bulwark, 1);
                        attacker.attackSelf(kingdra, 1);
                        opponent.attackTarget(phantom, 1, bulwark);
                        // Move slots are 1-based, so slot 2 is Avalanche, the second move given to
                        // Appletun's builder.
                        opponent.attackTarget(avalanche, 2, bulwark);
					});

                    // Dragapult must have lost HP and then fainted. Neither opposing Pokémon may
                    // be burned, since the attacks that landed passed through lifted protection.
                    if (attacker.asWrapper(bulwark).hasFullHealth()) {
                        return TestResult.failure("BurningBulwark should have been bypassed by PhantomForce.");
                    } else if (attacker.asWrapper(bulwark).isAlive()) {
                        return TestResult.failure("BurningBulwark should have been removed by PhantomForce, letting avalanche ko it.");
                    } else if (opponent.asWrapper(phantom).hasStatus(StatusType.Burn)) {
                        return TestResult.failure("BurningBulwark should not have burned PhantomForce user.");
                    } else if (opponent.asWrapper(avalanche).hasStatus(StatusType.Burn)) {
                        return TestResult.failure("BurningBulwark should not have burned Avalanche user after PhantomForce.");
                    } else return TestResult.success();
                });
    }

}
