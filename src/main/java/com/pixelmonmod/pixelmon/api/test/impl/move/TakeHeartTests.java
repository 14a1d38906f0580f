/*
 * Battle tests for the Take Heart move. Each test builds its participants, starts a single or
 * double battle with forced chance and no critical hits, and plays one or two full turns through
 * the controller. It then inspects statuses and stat stages. The checks run inside thenApply,
 * after the battle has started and the turns have resolved, and return a failure naming the first
 * unmet expectation, or success otherwise.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class TakeHeartTests {
    /**
     * In the same turn, Gengar's Toxic poisons Phione and Phione uses Take Heart, its only move.
     * The status check can pass only if Take Heart resolves after Toxic. If Phione acted first,
     * the poison would land afterwards and the test would fail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCuresStatusConditionsAndRaisesStats(BattleTestHelper helper) {
        TestParticipant gengar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                .moves(AttackRegistry.TOXIC)
                .build()
        );
        TestParticipant phione = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PHIONE)
                .moves(AttackRegistry.TAKE_HEART)
                .build()
        );

        return helper.setupSingleBattleBuilder(gengar, phione)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        gengar.attackAuto();
                        phione.attackSelf(1);
                    });

                    // Both poison kinds are checked because the test does not rely on which one
                    // Toxic inflicted.
                    if (phione.asWrapper().hasStatus(StatusType.Poison) || phione.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("Take Heart did not cure Phione of its status conditions.");
                    }

                    // The stage must be exactly 1 rather than at least 1. A double raise, or no
                    // raise, both fail.
                    if (phione.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1) {
                        return TestResult.failure("Take Heart did not raise Phione's Special Attack by 1.");
                    }

                    if (phione.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != 1) {
                        return TestResult.failure("Take Heart did not raise Phione's Special Defense by 1.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Phione starts the battle poisoned on the bench as the third party member. Only two of the
     * three Pokémon are active at a time.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotCureAlliesAndShouldNotCureTeammatesNotOnTheBattlefield(BattleTestHelper helper) {
        Pokemon koffing = helper.createDefaultPokemon(PixelmonSpecies.KOFFING)
                .moves(AttackRegistry.POISON_GAS, AttackRegistry.NASTY_PLOT)
                .build();
        Pokemon ekans = helper.createDefaultPokemon(PixelmonSpecies.EKANS)
                .moves(AttackRegistry.TOXIC_SPIKES, AttackRegistry.AGILITY)
                .build();
        Pokemon unown = helper.createDefaultPokemon(PixelmonSpecies.UNOWN).level(1)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).level(1)
                .moves(AttackRegistry.BATON_PASS)
                .build();
        Pokemon phione = helper.createDefaultPokemon(PixelmonSpecies.PHIONE)
                .status(new Poison())
                .moves(AttackRegistry.TAKE_HEART)
                .build();

        // The leading 2 matches the double battle: the first two listed Pokémon start on the
        // field.
        TestParticipant player1 = helper.createParticipant(2, koffing, ekans);
        TestParticipant player2 = helper.createParticipant(2, unown, magikarp, phione);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one poisons Phione's future allies. Koffing's Poison Gas targets the
                    // opposing side, poisoning Unown and Magikarp. Magikarp's self-targeted move
                    // is paired with a switch to Phione, so Magikarp leaves the field still
                    // poisoned and Phione enters.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(ekans, 1);
                        player1.attackAutoTarget(koffing, 1);
                        player2.attackSelf(magikarp, 1);
                        player2.switchPokemon(magikarp, phione);
                        player2.attackAuto(unown);
                    });
                    // Turn two has Phione use Take Heart. The other three actions use
                    // self-targeted moves or Sleep Talk, so no new poison is applied.
                    controller.takeFullTurn(() -> {
                        player2.attackSelf(phione, 1);
                        player1.attackSelf(ekans, 2);
                        player1.attackSelf(koffing, 2);
                        player2.attackAuto(unown);
                    });

                    // Only plain Poison is checked here because that is the status Phione was
                    // built with.
                    if (player2.asWrapper(phione).hasStatus(StatusType.Poison)) {
                        return TestResult.failure("Take Heart did not cure the Phione of its status conditions.");
                    }

                    // Unown is an active ally on the field. Its poison staying proves Take Heart
                    // affects only the user.
                    if (!player2.asWrapper(unown).hasStatus(StatusType.Poison)) {
                        return TestResult.failure("The Phione's Take Heart shouldn't have cured the Unown of its status conditions.");
                    }

                    // Magikarp is on the bench after switching out. Its poison staying proves Take
                    // Heart does not act like a party-wide cure.
                    if (!player2.asWrapper(magikarp).hasStatus(StatusType.Poison)) {
                        return TestResult.failure("The Phione's Take Heart shouldn't have cured the Magikarp of its status conditions.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Gengar's Torment lands in the same turn as Take Heart. As with Toxic in the first test, this
     * relies on Take Heart resolving after Torment, so that the status is already present when the
     * cure runs.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotCureVolatileStatuses(BattleTestHelper helper) {
        Pokemon gengar = helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                .moves(AttackRegistry.TORMENT)
                .build();
        Pokemon phione = helper.createDefaultPokemon(PixelmonSpecies.PHIONE)
                .moves(AttackRegistry.TAKE_HEART)
                .build();

        TestParticipant player1 = helper.createParticipant(gengar);
        TestParticipant player2 = helper.createParticipant(phione);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackSelf(1);
                    });

                    // Torment is expected to survive Take Heart, so its absence is the failure
                    // case. This separates it from the non-volatile poison that the first two
                    // tests expect to be cleared.
                    if (!player2.asWrapper().hasStatus(StatusType.Torment)) {
                        return TestResult.failure("Take Heart cured the Phione of its volatile status condition (torment).");
                    }

                    return TestResult.success();
                });
    }
}
