/*
 * Battle tests for a White Herb held by Wynaut. Each test builds two participants with fixed
 * moves, starts a battle through the helper, plays scripted turns and then inspects the holder's
 * item and stat stages. Each returns a future that completes with the message of the first check
 * that fails, or with success once every check passes. Moves are picked by 1-based slot, so slot 1
 * is the first move given to the builder; Torracat's single Parting Shot is used as slot 1.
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

@BattleTestClass
public class WhiteHerbTests {

    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbAndPartingShot(BattleTestHelper helper) {
        // Torracat is first in the array, so it leads and uses Parting Shot. Litten is only there
        // as the Pokémon it switches to.
        Pokemon torracat = helper.createDefaultPokemon(PixelmonSpecies.TORRACAT)
                .ability(AbilityRegistry.BLAZE).moves(AttackRegistry.PARTING_SHOT).build();
        Pokemon litten = helper.createDefaultPokemon(PixelmonSpecies.LITTEN)
                .ability(AbilityRegistry.BLAZE).moves(AttackRegistry.SLEEP_TALK).build();
        // Array order sets the lead: Torracat starts on the field and Litten waits in reserve for
        // the switch.
        TestParticipant partingShotUser = helper.createParticipant(new Pokemon[]{torracat, litten});
        TestParticipant wynaut = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .moves(AttackRegistry.SLEEP_TALK).heldItem(PixelmonItems.white_herb).build()});

        // The checks run inside thenApply, so they see the battle only after start has completed
        // and the scripted turn has been played.
        return helper.setupSingleBattleBuilder(partingShotUser, wynaut)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One takeFullTurn call queues all three actions: Parting Shot from slot 1,
                    // the switch from Torracat to Litten that follows it, and Wynaut's Sleep Talk,
                    // which gives the other side an action.
                    controller.takeFullTurn(() -> {
                        partingShotUser.attackOpponent(1);
                        partingShotUser.switchPokemon(torracat, litten);
                        wynaut.attackSelf(1);
                    });

                    // The item check comes first, so a herb that never fired is reported as not
                    // consumed rather than as a stat failure.
                    if (wynaut.asWrapper().hasHeldItem()) {
                        return TestResult.failure("White Herb was not consumed after Parting Shot's stats change.");
                    }
                    // Attack and Special Attack are checked separately, so a reset that covers
                    // only one of them still fails.
                    if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("White Herb did not reset Attack stage to 0 after Parting Shot.");
                    }
                    if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure("White Herb did not reset Special Attack stage to 0 after Parting Shot.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Wynaut's Draco Meteor knocks out a level 1 Litten, so Grim Neigh's boost lands in the same
     * action as Draco Meteor's drop. The herb is expected to fire once, after both changes, and
     * leave Special Attack at 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWhiteHerbAndKOStatBoostAbilities(BattleTestHelper helper) {
        Pokemon litten = helper.createDefaultPokemon(PixelmonSpecies.LITTEN)
                .moves(AttackRegistry.SLEEP_TALK)
                .ability(AbilityRegistry.NO_GUARD)
                .level(1).build();
        Pokemon torracat = helper.createDefaultPokemon(PixelmonSpecies.TORRACAT)
                .moves(AttackRegistry.PARTING_SHOT)
                .ability(AbilityRegistry.BLAZE).build();
        // Litten leads so that it takes the hit. Torracat is only the replacement the knockout
        // requires, and its Parting Shot is never used here.
        TestParticipant koUser = helper.createParticipant(new Pokemon[]{litten, torracat});
        TestParticipant wynaut = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .moves(AttackRegistry.DRACO_METEOR)
                        .ability(AbilityRegistry.GRIM_NEIGH)
                        .heldItem(PixelmonItems.white_herb).build()});

        return helper.setupSingleBattleBuilder(koUser, wynaut)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Wynaut's attack is queued first, then Litten's Sleep Talk, then the switch
                    // to Torracat that fills the slot left by the knockout.
                    controller.takeFullTurn(() -> {
                        wynaut.attackOpponent(1);
                        koUser.attackOpponent(1);
                        koUser.switchPokemon(litten, torracat);
                    });

                    if (wynaut.asWrapper().hasHeldItem()) {
                        return TestResult.failure("White Herb was not consumed after Draco Meteor + Grim Neigh's stats change.");
                    }
                    // A stage of exactly -1 is read as the herb firing between the two changes.
                    // This check runs before the general non-zero check so that this case gets its
                    // own message.
                    if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) == -1) {
                        return TestResult.failure("White Herb activated inbetween Draco Meteor + Grim Neigh, when it should activate afterwards.");
                    }
                    // Any other non-zero stage, positive or negative, means the herb left Special
                    // Attack changed.
                    if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure("White Herb did not reset Special Attack stage to 0 after Draco Meteor + Grim Neigh.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Marked experimental. Two Intimidate leads act at battle start, then two more Intimidate
     * users switch in mid-battle, and the herb must clear Wynaut's Attack after each batch.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testWhiteHerbAndDoubleIntimidateInDoubles(BattleTestHelper helper) {
		Pokemon litten1 = helper.createDefaultPokemon(PixelmonSpecies.LITTEN)
				.moves(AttackRegistry.SLEEP_TALK)
				.ability(AbilityRegistry.INTIMIDATE).build();
		Pokemon torracat = helper.createDefaultPokemon(PixelmonSpecies.TORRACAT)
				.moves(AttackRegistry.SLEEP_TALK, AttackRegistry.FINAL_GAMBIT)
				.ability(AbilityRegistry.INTIMIDATE).build();
		Pokemon litten2 = helper.createDefaultPokemon(PixelmonSpecies.LITTEN)
				.moves(AttackRegistry.SLEEP_TALK)
				.ability(AbilityRegistry.INTIMIDATE).build();
		Pokemon landorus = helper.createDefaultPokemon(PixelmonSpecies.LANDORUS)
				.form("therian")
				.moves(AttackRegistry.SLEEP_TALK)
				.ability(AbilityRegistry.INTIMIDATE).build();
		Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
				.moves(AttackRegistry.SLEEP_TALK, AttackRegistry.RECYCLE)
				.heldItem(PixelmonItems.white_herb).build();
		Pokemon fraxure = helper.createDefaultPokemon(PixelmonSpecies.FRAXURE)
				.moves(AttackRegistry.SLEEP_TALK).build();
		// The same leading 2 is passed for both sides of this doubles battle. Array order puts
		// Litten1 and Torracat in front and keeps Litten2 and Landorus in reserve, matching the
		// later switches.
		TestParticipant participant1 = helper.createParticipant(2, new Pokemon[]{litten1, torracat, litten2, landorus});
		TestParticipant participant2 = helper.createParticipant(2, new Pokemon[]{wynaut, fraxure});

		return helper.setupDoubleBattleBuilder(participant1, participant2)
				.forceChance()
				.start()
				.thenApply(controller -> {
					// Wynaut's wrapper is captured once and reused for both rounds of checks,
					// which relies on Wynaut staying in the first controlled slot across turns.
					PixelmonWrapper controlledWynaut = participant2.controlledPokemon.get(0);

					// The turn runs with no scripted actions, so only the battle-start Intimidates
					// and the herb's response have resolved before the first checks.
					controller.takeFullTurn();
					if (controlledWynaut.hasHeldItem()) {
						return TestResult.failure("White Herb was not consumed after multiple battle start Intimidates' stats changes.");
					}
					if (controlledWynaut.getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
						return TestResult.failure("White Herb did not reset Attack stage to 0 after multiple battle start Intimidates.");
					}

					// Torracat uses slot 2, Final Gambit, aimed at its ally Litten1. Wynaut uses
					// slot 2, Recycle, so the spent herb can be held again. Then Litten2 and
					// Landorus, both with Intimidate, come in for Litten1 and Torracat.
					controller.takeFullTurn(() -> {
						participant1.attackAutoTarget(litten1, 1);
						participant1.attackTarget(torracat, 2, litten1);
						participant2.attackAutoTarget(wynaut, 2);
						participant2.attackAutoTarget(fraxure, 1);
						participant1.switchPokemon(litten1, litten2);
						participant1.switchPokemon(torracat, landorus);
					});

					// To pass here, the herb must have been restored and then spent a second time
					// within this turn.
					if (controlledWynaut.hasHeldItem()) {
						return TestResult.failure("White Herb was not consumed after multiple during battle Intimidates' stats change.");
					}
					if (controlledWynaut.getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
						return TestResult.failure("White Herb did not reset Attack stage to 0 after multiple during battle Intimidates.");
					}

					return TestResult.success();
				});
	}
}
