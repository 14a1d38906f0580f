/*
 * Checks the Intimidate ability in single battles run through BattleTestHelper. Each static test
 * builds two TestParticipants from default Pokemon with set abilities, moves and items, starts a
 * battle with forced chance, and drives turns inside thenApply. It then turns the active Pokemon's
 * Attack stage into a TestResult, where -1 means exactly one Intimidate drop. The two
 * start-of-battle tests defer switch-ins and add a persistent stat-stage listener to count
 * activations and check which species caused them, so the order skip one tick, register the
 * listener, then run the remaining ticks matters. The faint test checks that both replacements
 * sent in during one turn are hit.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.battles.BattleStatStageModifyBattleEvent;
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

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@BattleTestClass
public class IntimidateTests {

    /**
     * Thick Fat on Smeargle does not stop Gyarados' switch-in Intimidate, so only a stage of
     * exactly -1 passes; both 0 and -2 fail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDecreases(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                        .ability(AbilityRegistry.THICK_FAT).moves(AttackRegistry.SKETCH).build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                        .ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.SPLASH).build()
        );
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The argument is a move slot, here each side's only move (Sketch, Splash),
                    // queued before takeFullTurn resolves the turn.
                    teamA.attackSelf(1);
                    teamB.attackSelf(1);
                    controller.takeFullTurn();
                    // asWrapper() with no argument is read after the turn, so any Intimidate drop
                    // from the switch-in is already applied.
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Intimidate did not decrease the attack of the opposing Pokemon by one stage");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Own Tempo is expected to block the drop, and the check fails only on a stage of exactly -1,
     * so any other stage counts as a pass.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotDecreaseAttackForOwnTempo(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                        .ability(AbilityRegistry.OWN_TEMPO).moves(AttackRegistry.SKETCH).build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                        .ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.SPLASH).build()
        );
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    teamA.attackSelf(1);
                    teamB.attackSelf(1);
                    controller.takeFullTurn();
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == -1) {
                        return TestResult.failure("Intimidate decreased the attack of the opposing Pokemon by one stage, even though it had Own Tempo");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Greninja holds Lagging Tail so that it moves last, letting Escavalier's Substitute go up
     * before U-turn brings Gyarados in and Intimidate fires at a target behind the Substitute.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlockedBySubstitute(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ESCAVALIER)
                        .ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SUBSTITUTE)
                        .heldItem(PixelmonItems.leftovers)
                        .build()
        );
        Pokemon gyarados = helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.SPLASH)
                .heldItem(PixelmonItems.leftovers).build();
        Pokemon greninja = helper.createDefaultPokemon(PixelmonSpecies.GRENINJA)
                .ability(AbilityRegistry.PROTEAN).moves(AttackRegistry.U_TURN)
                .heldItem(PixelmonItems.lagging_tail).build();
        // Greninja is passed first so it leads, with Gyarados waiting in reserve to be brought in
        // by U-turn.
        TestParticipant teamB = helper.createParticipant(greninja, gyarados);
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Escavalier sets up a substitute while Greninja U-turns out into Gyarados
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackSelf(1);
                        // This switch request names the Pokemon that U-turn pulls in; without it
                        // Gyarados would not enter during this turn.
                        teamB.switchPokemon(greninja, gyarados);
                    });
                    // A pass here needs Escavalier's Attack stage to be anything but -1, meaning
                    // Substitute blocked the drop.
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == -1) {
                        return TestResult.failure("Intimidate decreased the attack of the opposing Pokemon by one stage, even though it was blocked by Substitute");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Both leads have Intimidate, and the builder variant leaves switch-in processing to the ticks
     * the test runs itself. This lets a listener be attached before the abilities fire.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWaitUntilAllSwitchInsAtStartOfBattleAreComplete(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                        .ability(AbilityRegistry.INTIMIDATE)
                        .moves(AttackRegistry.MORNING_SUN)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                        .ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.SPLASH)
                        .build()
        );
        return helper.setupSingleBattleBuilderWithoutSwitchIns(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Atomic holders are used because the lambda below can only capture
                    // effectively final locals, yet must update a counter and a flag.
                    AtomicInteger intimidateCount = new AtomicInteger(0);
                    AtomicBoolean orderCorrect = new AtomicBoolean(true);
                    // Process the first tick of the switch ins before adding the listener
                    helper.skipTicks(controller, 1);
                    // Count each stat stage change and check which Pokemon caused it
                    controller.addPersistentTaskAtEvent(BattleStatStageModifyBattleEvent.Pre.class, (event, battleController) -> {
                        // The first stat-stage event must come from Arcanine and any later one
                        // from Gyarados. The flag is reassigned on every event, so after two
                        // events it holds the check on the second one. Morning Sun and Splash
                        // change no stages, so the two expected events are the two Intimidates.
                        orderCorrect.set(
                                event.getSource().pokemon.getSpecies().is(
                                        intimidateCount.get() == 0 ?
                                                PixelmonSpecies.ARCANINE :
                                                PixelmonSpecies.GYARADOS
                                )
                        );
                        intimidateCount.getAndIncrement();
                    });
                    // Let the switch ins process, then take a full turn
                    helper.skipTicks(controller, 10);
                    // Slot 1 on each side is the only move (Morning Sun, Splash), so the turn adds
                    // no stat-stage events of its own.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackSelf(1);
                    });

                    // Exactly two activations are required: one means a side never triggered, and
                    // three or more means an Intimidate fired again.
                    if (intimidateCount.get() != 2) {
                        return TestResult.failure("Intimidate did not activate twice instead got " + intimidateCount.get());
                    }
                    if (!orderCorrect.get()) {
                        return TestResult.failure("Intimidate activated in the wrong order");
                    }
                    // Each side must end at -1, showing that each Intimidate hit the other lead
                    // once.
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Intimidate did not decrease the attack of the opposing Pokemon by one stage");
                    }
                    if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Intimidate did not decrease the attack of the opposing Pokemon by one stage");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same setup as the previous test, but Gyarados' participant is passed to the builder first.
     * The listener still expects Arcanine's event first, so activation order must not follow the
     * order the participants are given.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWaitUntilAllSwitchInsAtStartOfBattleAreCompleteReverseOrder(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                        .ability(AbilityRegistry.INTIMIDATE)
                        .moves(AttackRegistry.MORNING_SUN)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                        .ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.SPLASH)
                        .build()
        );
        // Builder argument order is swapped here; the rest of the flow matches the forward test.
        return helper.setupSingleBattleBuilderWithoutSwitchIns(teamB, teamA)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    AtomicInteger intimidateCount = new AtomicInteger(0);
                    AtomicBoolean orderCorrect = new AtomicBoolean(true);
                    // Process the first tick of the switch ins before adding the listener
                    helper.skipTicks(controller, 1);
                    // Count each stat stage change and check which Pokemon caused it
                    controller.addPersistentTaskAtEvent(BattleStatStageModifyBattleEvent.Pre.class, (event, battleController) -> {
                        // The first event must come from Arcanine and any later one from Gyarados.
                        // As in the forward test, only the check made on the most recent event
                        // survives.
                        orderCorrect.set(
                                event.getSource().pokemon.getSpecies().is(
                                        intimidateCount.get() == 0 ?
                                                PixelmonSpecies.ARCANINE :
                                                PixelmonSpecies.GYARADOS
                                )
                        );
                        intimidateCount.getAndIncrement();
                    });
                    // Let the switch ins process, then take a full turn
                    helper.skipTicks(controller, 10);
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackSelf(1);
                    });

                    // The count and stage checks are identical to the forward test, so both
                    // argument orders must give two activations and -1 on each side.
                    if (intimidateCount.get() != 2) {
                        return TestResult.failure("Intimidate did not activate twice instead got " + intimidateCount.get());
                    }
                    if (!orderCorrect.get()) {
                        return TestResult.failure("Intimidate activated in the wrong order");
                    }
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Intimidate did not decrease the attack of the opposing Pokemon by one stage");
                    }
                    if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Intimidate did not decrease the attack of the opposing Pokemon by one stage");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Both leads go down in the first turn and are replaced by Intimidate users in that same turn.
     * Gyarados must still be hit by Arcanine's Intimidate although it entered first. Crits are not
     * disabled here, because the checks only read stat stages.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWaitUntilAllSwitchInsAfterFaintsAreComplete(BattleTestHelper helper) {
        Pokemon starterA = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).moves(AttackRegistry.EXPLOSION).build();
        // Level 1 keeps Clefable low enough that Explosion knocks it out, while Regieleki faints
        // from its own Explosion.
        Pokemon starterB = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).level(1).moves(AttackRegistry.SPLASH).build();
        Pokemon arcanine = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.MORNING_SUN)
                .build();
        Pokemon gyarados = helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SPLASH)
                .build();
        // The starters are listed first so they lead, with the Intimidate users held as
        // replacements.
        TestParticipant teamA = helper.createParticipant(starterA, arcanine);
        TestParticipant teamB = helper.createParticipant(starterB, gyarados);
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Attack and set up switch ins
                    controller.takeFullTurn(() -> {
                        // Regieleki's Explosion and Clefable's Splash are queued alongside the
                        // replacement switches below, so both faints and both entries resolve
                        // within one full turn.
                        teamA.attackOpponent(1);
                        teamB.attackOpponent(1);
                        teamA.switchPokemon(starterA, arcanine);
                        teamB.switchPokemon(starterB, gyarados);
                    });
                    // Arcanine should have had its attack decreased by Gyarados
                    if (teamA.asWrapper(arcanine).getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Intimidate did not decrease the attack of the opposing Pokemon by one stage");
                    }
                    // Gyarados should have had its attack decreased by Arcanine even though it
                    // switched in first
                    if (teamB.asWrapper(gyarados).getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Intimidate did not target the switched in pokemon after switching in first");
                    }
                    return TestResult.success();
                });
    }

}
