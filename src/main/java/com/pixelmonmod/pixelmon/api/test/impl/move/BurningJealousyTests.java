/*
 * Checks Burning Jealousy with the same flow as the other move tests: build the Pokémon, start a
 * single battle with forceChance() and noCrits(), run one full turn, then check for a burn. The
 * cases cover a stat raise earlier in the turn (Dragon Dance), a raise triggered only after the
 * hit (Weakness Policy), a Download raise at battle start, and a switch-in after a Memento faint.
 * A Sheer Force case checks both the burn and the move's recorded power.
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

@BattleTestClass
public class BurningJealousyTests {

    /**
     * Mew uses Dragon Dance on itself in the same turn that Torkoal attacks. The test expects Mew
     * to end up burned.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBurnsTargetAfterStatRaise(BattleTestHelper helper) {
        TestParticipant mew = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEW)
                        .moves(AttackRegistry.DRAGON_DANCE)
                        .heldItem(PixelmonItems.focus_sash)
						.build());

        TestParticipant torkoal = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.TORKOAL)
						.moves(AttackRegistry.BURNING_JEALOUSY)
						.build()
		);

        return helper.setupSingleBattleBuilder(mew, torkoal)
                .forceChance().noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        mew.attackSelf(1);
                        torkoal.attackOpponent(1);
                    });

                    if (!mew.asWrapper().hasStatus(StatusType.Burn)) {
                        return TestResult.failure("Burning Jealousy did not burn the target after its stats were raised.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Magearna has Sturdy and holds Weakness Policy, so any raise it gets comes from being hit.
     * The test passes only if Magearna is not burned.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotBurnIfStatsRaiseAfterMove(BattleTestHelper helper) {
		TestParticipant magearna = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.MAGEARNA)
						.ability(AbilityRegistry.STURDY)
						.moves(AttackRegistry.IMPRISON)
						.heldItem(PixelmonItems.weakness_policy)
						.build());

		TestParticipant ninetales = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.NINETALES)
						.moves(AttackRegistry.BURNING_JEALOUSY)
						.build()
		);

        return helper.setupSingleBattleBuilder(magearna, ninetales)
                .forceChance().noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        magearna.attackOpponent(1);
                        ninetales.attackOpponent(1);
                    });

                    if (magearna.asWrapper().hasStatus(StatusType.Burn)) {
                        return TestResult.failure("Burning Jealousy burned the target despite the stat raise happening after the move was used.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Porygon's only action is Sleep Talk on itself, so any raise must come from Download at
     * battle start. The test expects a burn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBurnsIfBoostedAtStartOfBattle(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
						.moves(AttackRegistry.BURNING_JEALOUSY)
						.build());

        TestParticipant porygon = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.PORYGON)
						.ability(AbilityRegistry.DOWNLOAD)
						.moves(AttackRegistry.SLEEP_TALK)
						.heldItem(PixelmonItems.focus_sash)
						.build()
		);

        return helper.setupSingleBattleBuilder(wynaut, porygon)
                .forceChance().noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        porygon.attackSelf(1);
                    });

                    if (!porygon.asWrapper().hasStatus(StatusType.Burn)) {
                        return TestResult.failure("Burning Jealousy did not burn the target after its stats were boosted at the start of the battle.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Wynaut holds Lagging Tail. Porygon uses Memento and is replaced by a second Porygon with
     * Download before Wynaut's attack lands on it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotBurnAfterFaintingSwitch(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
						.moves(AttackRegistry.BURNING_JEALOUSY)
						.heldItem(PixelmonItems.lagging_tail)
						.build());

        Pokemon porygon = helper.createDefaultPokemon(PixelmonSpecies.PORYGON)
				.ability(AbilityRegistry.DOWNLOAD)
				.moves(AttackRegistry.MEMENTO)
				.build();

        Pokemon porygon2 = helper.createDefaultPokemon(PixelmonSpecies.PORYGON)
				.ability(AbilityRegistry.DOWNLOAD)
				.moves(AttackRegistry.SLEEP_TALK)
				.heldItem(PixelmonItems.focus_sash)
				.build();

        TestParticipant switcher = helper.createParticipant(porygon, porygon2);

        return helper.setupSingleBattleBuilder(wynaut, switcher)
                .forceChance().noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        switcher.attackOpponent(porygon, 1);
                        // switchPokemon is queued in the same turn, naming the outgoing Pokemon
                        // and the incoming one.
                        switcher.switchPokemon(porygon, porygon2);
                        wynaut.attackOpponent(1);
                    });

                    // Only the replacement is checked, through asWrapper(porygon2), and a burn on
                    // it fails the test.
                    if (switcher.asWrapper(porygon2).hasStatus(StatusType.Burn)) {
                        return TestResult.failure("Burning Jealousy burned the target after it switched in from a fainted teammate.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Cobalion uses Swords Dance on itself while Darmanitan, with Sheer Force and holding Lagging
     * Tail, uses Burning Jealousy.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBoostedBySheerForce(BattleTestHelper helper) {
        TestParticipant cobalion = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.COBALION)
                        .heldItem(PixelmonItems.focus_sash)
                        .moves(AttackRegistry.SWORDS_DANCE)
                        .build());

        TestParticipant darmanitan = helper.createParticipant(
				helper.createDefaultPokemon(PixelmonSpecies.DARMANITAN)
						.ability(AbilityRegistry.SHEER_FORCE)
						.moves(AttackRegistry.BURNING_JEALOUSY)
						.heldItem(PixelmonItems.lagging_tail)
						.build());

		return helper.setupSingleBattleBuilder(cobalion, darmanitan)
                .forceChance().noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        cobalion.attackSelf(1);
                        darmanitan.attackOpponent(1);
                    });

                    // The two checks are independent and run in order. A burn fails first;
                    // otherwise lastAttack.movePower must equal exactly 91, and any other value
                    // fails.
                    if (cobalion.asWrapper().hasStatus(StatusType.Burn)) {
                        return TestResult.failure("Burning Jealousy's secondary effect was not cancelled by Sheer Force.");
                    }

                    if (darmanitan.asWrapper().lastAttack.movePower != 91) {
                        return TestResult.failure("Burning Jealousy's base power was not boosted by Sheer Force.");
                    }

                    return TestResult.success();
                });
    }
}
