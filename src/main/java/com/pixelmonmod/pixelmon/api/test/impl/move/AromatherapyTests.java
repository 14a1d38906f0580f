/*
 * Drives scripted battles in which Chansey uses Aromatherapy and checks which Pokémon lose their
 * non-volatile status afterwards. Statuses come either from earlier turns, such as Glare, Toxic
 * and Mortal Spin, or are preset on the builder with status(). Each test queues every
 * participant's action inside takeFullTurn, one call per turn, and inspects each Pokémon through
 * asWrapper. The number passed to an attack call matches the move's position in that Pokémon's
 * moves() list; for example, attackOpponent(2) on the Nidoking below is Glare. The cases cover the
 * user's benched party, substitutes, opponents, allied trainers in a four-participant double
 * battle and Sap Sipper holders.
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
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.status.Freeze;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class AromatherapyTests {

    /**
     * Cures must reach the benched party member as well as the user. The statuses are built up
     * over three turns, with Dunsparce paralysed first and then switched out.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHealsStatusOfUsersFullTeam(BattleTestHelper helper) {
        Pokemon dunsparce = helper.createDefaultPokemon(PixelmonSpecies.DUNSPARCE)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY)
                .moves(AttackRegistry.AROMATHERAPY).build();
        TestParticipant team = helper.createParticipant(dunsparce, chansey);
        TestParticipant nidoking = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NIDOKING)
                .moves(AttackRegistry.TOXIC, AttackRegistry.GLARE)
                .build()
        );
        // Single battle with two Pokémon on one side; Dunsparce, listed first, leads.
        return helper.setupSingleBattleBuilder(team, nidoking).forceChance().start()
                .thenApply(controller -> {
                    // Turn one: Dunsparce uses Sleep Talk while Nidoking uses its second move,
                    // Glare, so Dunsparce is the one left paralysed.
                    controller.takeFullTurn(() -> {
                        team.attackOpponent(1);
                        nidoking.attackOpponent(2);
                    });
                    // Turn two: Chansey comes in and takes Toxic, Nidoking's first move. From then
                    // on Chansey holds PoisonBadly and the paralysed Dunsparce sits on the bench.
                    controller.takeFullTurn(() -> {
                        team.switchPokemon(dunsparce, chansey);
                        nidoking.attackOpponent(1);
                    });
                    // Turn three: Chansey uses Aromatherapy. Any repeat Glare lands on an already
                    // poisoned Chansey.
                    controller.takeFullTurn(() -> {
                        team.attackOpponent(1);
                        nidoking.attackOpponent(2);
                    });
                    // Checks PoisonBadly and Paralysis specifically, not any non-volatile status,
                    // because these are the two statuses the earlier turns applied.
                    if (team.asWrapper(chansey).hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("Aromatherapy should remove own poisoned status.");
                    }
                    if (team.asWrapper(dunsparce).hasStatus(StatusType.Paralysis)) {
                        return TestResult.failure("Aromatherapy should remove reserve pokemon's paralyzed status.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Doubles case in which both team members hide behind a Substitute. Aromatherapy must still
     * cure the user but must leave the ally's status alone.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotBypassAllySubstituteToHealStatus(BattleTestHelper helper) {
        Pokemon dunsparce = helper.createDefaultPokemon(PixelmonSpecies.DUNSPARCE)
                .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.SLEEP_TALK).build();
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY)
                .ability(AbilityRegistry.SERENE_GRACE)
                .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.AROMATHERAPY).build();
        // The leading 2 goes with setupDoubleBattleBuilder, putting both Dunsparce and Chansey on
        // the field together.
        TestParticipant team = helper.createParticipant(2, dunsparce, chansey);
        TestParticipant glimmora = helper.createParticipant(2, helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA)
                .moves(AttackRegistry.MORTAL_SPIN, AttackRegistry.SLEEP_TALK).build());
        return helper.setupDoubleBattleBuilder(team, glimmora).forceChance().start()
                .thenApply(controller -> {
                    // Turn one: both use Substitute (move 1) and Glimmora uses Mortal Spin. The
                    // later check on Dunsparce expects it to be poisoned after this turn.
                    controller.takeFullTurn(() -> {
                        team.attackSelf(chansey, 1);
                        team.attackSelf(dunsparce, 1);
                        glimmora.attackOpponent(1);
                    });
                    // Turn two: Chansey uses Aromatherapy and Dunsparce uses Sleep Talk, both move
                    // 2. Glimmora also uses Sleep Talk, so nothing else changes statuses.
                    controller.takeFullTurn(() -> {
                        team.attackSelf(chansey, 2);
                        team.attackSelf(dunsparce, 2);
                        glimmora.attackSelf(2);
                    });
                    if (team.asWrapper(chansey).hasStatus(StatusType.Poison)) {
                        return TestResult.failure("Aromatherapy should cure own poisoned status behind Substitute.");
                    }
                    // Negated check: passing requires the ally to still be poisoned after
                    // Aromatherapy.
                    if (!team.asWrapper(dunsparce).hasStatus(StatusType.Poison)) {
                        return TestResult.failure("Aromatherapy should not bypass Substitute to remove ally's poisoned status.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same setup as the Substitute test, plus a Flame Orb on Glimmora, which gives the opponent a
     * burn that Aromatherapy must not clear.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotCureOpponents(BattleTestHelper helper) {
        Pokemon dunsparce = helper.createDefaultPokemon(PixelmonSpecies.DUNSPARCE)
                .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.SLEEP_TALK).build();
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY)
                .ability(AbilityRegistry.SERENE_GRACE)
                .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.AROMATHERAPY).build();
        TestParticipant team = helper.createParticipant(2, dunsparce, chansey);
        TestParticipant glimmora = helper.createParticipant(2, helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA)
                .moves(AttackRegistry.MORTAL_SPIN, AttackRegistry.SLEEP_TALK)
                .heldItem(PixelmonItems.flame_orb)
                .build());
        return helper.setupDoubleBattleBuilder(team, glimmora).forceChance().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.attackSelf(chansey, 1);
                        team.attackSelf(dunsparce, 1);
                        // attackAutoTarget leaves the choice of targets to the battle; the check
                        // below only needs Glimmora to end up burned.
                        glimmora.attackAutoTarget(1);
                    });
                    controller.takeFullTurn(() -> {
                        team.attackSelf(chansey, 2);
                        team.attackSelf(dunsparce, 2);
                        glimmora.attackSelf(2);
                    });
                    if (team.asWrapper(chansey).hasStatus(StatusType.Poison)) {
                        return TestResult.failure("Aromatherapy should cure own poisoned status behind Substitute.");
                    }
                    if (!team.asWrapper(dunsparce).hasStatus(StatusType.Poison)) {
                        return TestResult.failure("Aromatherapy should not bypass Substitute to remove ally's poisoned status.");
                    }
                    // Glimmora's burn comes from its held item, not from any move in this test, so
                    // its presence shows that the opponent's status survived Aromatherapy.
                    if (!glimmora.asWrapper().hasStatus(StatusType.Burn)) {
                        return TestResult.failure("Aromatherapy should not remove opponent's status.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Four single-Pokémon-active participants share one double battle. Every status is preset
     * through status(), so a single turn with Aromatherapy settles the outcome.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHealsStatusOfAlliedFullTeams(BattleTestHelper helper) {
        Pokemon azumarill = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                .ability(AbilityRegistry.HUGE_POWER).moves(AttackRegistry.SLEEP_TALK).status(new Burn()).build();
        Pokemon reserve = helper.createDefaultPokemon(PixelmonSpecies.DUDUNSPARCE)
                .moves(AttackRegistry.SLEEP_TALK).status(new Freeze()).build();
        TestParticipant ally = helper.createParticipant(azumarill, reserve);
        Pokemon dunsparce = helper.createDefaultPokemon(PixelmonSpecies.DUNSPARCE)
                .moves(AttackRegistry.SLEEP_TALK).status(new Paralysis()).build();
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY)
                .moves(AttackRegistry.AROMATHERAPY).status(new Poison()).build();
        TestParticipant team = helper.createParticipant(chansey, dunsparce);
        TestParticipant nidoking = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NIDOKING)
                .moves(AttackRegistry.SLEEP_TALK)
                .status(new Burn())
                .build()
        );
        TestParticipant glimmora = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA)
                .moves(AttackRegistry.SLEEP_TALK)
                .status(new PoisonBadly())
                .build()
        );
        // Participant order decides the sides: ally and team are checked as one side, while
        // Nidoking and Glimmora are treated as opponents.
        return helper.setupDoubleBattleBuilder(ally, team, nidoking, glimmora).forceChance().start()
                .thenApply(controller -> {
                    // Every participant except Chansey uses Sleep Talk, so Aromatherapy is the
                    // only action that can change a status this turn.
                    controller.takeFullTurn(() -> {
                        glimmora.attackSelf(1);
                        nidoking.attackSelf(1);
                        ally.attackSelf(1);
                        // Aromatherapy's first slot on Chansey; auto-targeting leaves the choice
                        // of who it reaches to the move itself.
                        team.attackAutoTarget(1);
                    });
                    // hasNonVolatileStatus covers every preset status, so one helper serves
                    // poison, paralysis, burn, freeze and bad poison alike.
                    if (team.asWrapper(chansey).hasNonVolatileStatus()) {
                        return TestResult.failure("Aromatherapy should remove own poisoned status.");
                    }
                    if (team.asWrapper(dunsparce).hasNonVolatileStatus()) {
                        return TestResult.failure("Aromatherapy should remove reserve pokemon's paralyzed status.");
                    }
                    if (ally.asWrapper(azumarill).hasNonVolatileStatus()) {
                        return TestResult.failure("Aromatherapy should remove ally's burned status.");
                    }
                    if (ally.asWrapper(reserve).hasNonVolatileStatus()) {
                        return TestResult.failure("Aromatherapy should remove ally's reserve pokemon's frozen status.");
                    }
                    // Negated checks: both opponents must keep their preset statuses for the test
                    // to pass.
                    if (!nidoking.asWrapper().hasNonVolatileStatus()) {
                        return TestResult.failure("Aromatherapy should not remove opponent's burn status.");
                    }
                    if (!glimmora.asWrapper().hasNonVolatileStatus()) {
                        return TestResult.failure("Aromatherapy should not remove opponent's badly poisoned status.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Every member of Chansey's team has Sap Sipper and a preset status. Chansey is the user,
     * Voltorb is the active ally and Electrode is on the bench.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotHealActiveSapSipperAllies(BattleTestHelper helper) {
        TestParticipant azumarill = helper.createParticipant(2,
                helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );
        Pokemon voltorb = helper.createDefaultPokemon(PixelmonSpecies.VOLTORB)
                .ability(AbilityRegistry.SAP_SIPPER).moves(AttackRegistry.SLEEP_TALK).status(new Paralysis()).build();
        Pokemon chansey = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY)
                .ability(AbilityRegistry.SAP_SIPPER).moves(AttackRegistry.AROMATHERAPY).status(new Poison()).build();
        Pokemon reserve = helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .ability(AbilityRegistry.SAP_SIPPER).moves(AttackRegistry.SLEEP_TALK).status(new Freeze()).build();
        // With 2 active slots, Chansey and Voltorb start on the field and Electrode stays in
        // reserve.
        TestParticipant team = helper.createParticipant(2, chansey, voltorb, reserve);
        return helper.setupDoubleBattleBuilder(azumarill, team).forceChance().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        azumarill.attackSelf(1);
                        team.attackSelf(voltorb, 1);
                        // Only Chansey's action is Aromatherapy; Azumarill and Voltorb use Sleep
                        // Talk on themselves.
                        team.attackAutoTarget(chansey, 1);
                    });
                    if (team.asWrapper(chansey).hasNonVolatileStatus()) {
                        return TestResult.failure("Aromatherapy should remove own poisoned status ignoring SapSipper.");
                    }
                    // Fails only when Voltorb has lost its status and its Attack stage is not 1.
                    // Either keeping paralysis or reaching +1 Attack passes.
                    if (!team.asWrapper(voltorb).hasNonVolatileStatus()
                            && team.asWrapper(voltorb).getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                        return TestResult.failure("SapSipper pokemon on the field should gain attack instead.");
                    }
                    // Electrode is benched, so its Sap Sipper must not stop its freeze from being
                    // cured.
                    if (team.asWrapper(reserve).hasNonVolatileStatus()) {
                        return TestResult.failure("SapSipper pokemon not on the field should not block Aromatherapy.");
                    }
                    return TestResult.success();
                });
    }
}
