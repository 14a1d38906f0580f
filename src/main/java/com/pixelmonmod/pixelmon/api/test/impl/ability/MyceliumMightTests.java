/*
 * Battle tests for Toedscruel's Mycelium Might ability. Each test builds two one-Pokémon
 * participants, starts a single battle with forceChance() and noCrits(), plays one full turn, then
 * checks the battle log, health, status or held-item messages. The choices queued inside
 * takeFullTurn do not decide who moves first; the checks read the order the battle itself settled.
 * Two tests cover whether a move ignores abilities, depending on whether the chosen move is a
 * status move. The other two cover whether Quick Claw may speed Toedscruel up, which should happen
 * only with a non-status move.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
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
public class MyceliumMightTests {

    /**
     * Toedscruel uses Earthquake, a damaging move, into an Orthworm with Earth Eater that answers
     * with Hypnosis. The test passes only if Earthquake is logged before the Earth Eater message
     * and Hypnosis, and Orthworm ends at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotCauseNonStatusAttacksToIgnoreAbilities(BattleTestHelper helper) {
        TestParticipant toedscruel = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TOEDSCRUEL)
                        .moves(AttackRegistry.EARTHQUAKE).build());
        TestParticipant ignore = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM)
                        .ability(AbilityRegistry.EARTH_EATER)
                        .moves(AttackRegistry.HYPNOSIS).build());
        // noCrits() keeps Earthquake's damage free of critical hits, so a full-health result can
        // only come from Earth Eater absorbing the hit.
        return helper.setupSingleBattleBuilder(toedscruel, ignore).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Slot 1 is Earthquake, the only move, and attackAutoTarget leaves target
                        // choice to the battle.
                        toedscruel.attackAutoTarget(1);
                        ignore.attackOpponent(1);
                    });

                    // Earthquake should still go first and should not ignore the ability
                    if (!controller.battleLog.areMessagesInOrder("earthquake", "earth eater", "hypnosis")) {
                        return TestResult.failure("MyceliumMight should not make Earthquake slower.");
                    }
                    // Full health is the evidence that Earth Eater was respected. Any lost HP
                    // means the ability was bypassed.
                    if (!ignore.asWrapper().hasFullHealth()) {
                        return TestResult.failure("MyceliumMight should not let Earthquake ignore EarthEater.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Orthworm's Hypnosis puts Toedscruel to sleep, then Toedscruel uses Sleep Talk. Earthquake is
     * its only other move, so Earthquake is the move called. That called Earthquake is expected to
     * bypass Earth Eater and damage Orthworm.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldCauseCalledAttacksToIgnoreAbilities(BattleTestHelper helper) {
        TestParticipant toedscruel = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TOEDSCRUEL)
                        .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.EARTHQUAKE).build());
        TestParticipant ignore = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM)
                        .ability(AbilityRegistry.EARTH_EATER)
                        .moves(AttackRegistry.HYPNOSIS).build());
        return helper.setupSingleBattleBuilder(toedscruel, ignore).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        ignore.attackOpponent(1);
                        // Slot 1 is Sleep Talk, chosen with the user as target. Earthquake in slot
                        // 2 is the only move Sleep Talk can pick.
                        toedscruel.attackSelf(1);
                    });

                    // Sleep is checked first. Without it Sleep Talk could not have called
                    // Earthquake, and the damage check below would say nothing about Mycelium
                    // Might.
                    if (!toedscruel.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("Toedscruel did not fall asleep.");
                    }
                    if (ignore.asWrapper().hasFullHealth()) {
                        return TestResult.failure("MyceliumMight should let Earthquake ignore EarthEater when called by SleepTalk.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Toedscruel holds Quick Claw but picks Spore, a status move, while Orthworm uses Tackle. The
     * test passes only if no Quick Claw message appears and Toedscruel has lost HP, showing Tackle
     * landed before Spore.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotCallQuickClawIfUsingStatus(BattleTestHelper helper) {
        TestParticipant toedscruel = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TOEDSCRUEL)
                        .moves(AttackRegistry.SPORE).heldItem(PixelmonItems.quick_claw).build());
        TestParticipant ignore = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM)
                        .moves(AttackRegistry.TACKLE).build());
        return helper.setupSingleBattleBuilder(toedscruel, ignore).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        ignore.attackOpponent(1);
                        toedscruel.attackSelf(1);
                    });

                    // Opponent should still move first and not activate QuickClaw
                    if (toedscruel.hasMessageContaining("pixelmon.helditems.quickclaw")) {
                        return TestResult.failure("MyceliumMight should not let QuickClaw make it faster when using a status move.");
                    }
                    if (toedscruel.asWrapper().hasFullHealth()) {
                        return TestResult.failure("MyceliumMight should let Tackle hit before Spore, damaging Toedscruel.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Toedscruel holds Quick Claw and picks Thunder Shock, a damaging move, against a Ninjask
     * using Tackle. Quick Claw should trigger and let Toedscruel act first, paralysing Ninjask so
     * that Tackle never lands.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldAllowQuickClawIfUsingNonStatus(BattleTestHelper helper) {
        TestParticipant toedscruel = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TOEDSCRUEL)
                        .moves(AttackRegistry.THUNDER_SHOCK).heldItem(PixelmonItems.quick_claw).build());
        TestParticipant faster = helper
                .createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NINJASK)
                        .moves(AttackRegistry.TACKLE).build());
        return helper.setupSingleBattleBuilder(toedscruel, faster).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        faster.attackOpponent(1);
                        toedscruel.attackOpponent(1);
                    });

                    // QuickClaw can still work when using a non-status move
                    if (!toedscruel.hasMessageContaining("pixelmon.helditems.quickclaw")) {
                        return TestResult.failure("MyceliumMight should let QuickClaw make it faster when not using a status move.");
                    }
                    // Full health alone could also come from Tackle missing. The next check
                    // therefore also requires Ninjask to be reported as paralysed.
                    if (!toedscruel.asWrapper().hasFullHealth()) {
                        return TestResult.failure("MyceliumMight should let QuickClaw make it faster when not using a status move.");
                    }
                    if (!faster.hasMessageContaining("pixelmon.status.isparalyzed")) {
                        return TestResult.failure("Ninjask was not paralysed in time.");
                    }
                    return TestResult.success();
                });
    }
}
