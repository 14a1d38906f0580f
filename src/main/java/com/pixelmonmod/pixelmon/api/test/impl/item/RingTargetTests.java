/*
 * Battle tests for the Ring Target held item. Each static method builds Pokémon through the
 * helper, puts them into a single battle and, once start() completes, plays turns inside thenApply
 * before returning a TestResult. The first test brings in one holder per turn by switching, then
 * reads the battle log and HP to see that type immunities are dropped. The other two check that
 * immunities from Levitate and Magnet Rise still hold. A failed check returns at once, so a later
 * turn runs only after every earlier check has passed.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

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

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class RingTargetTests {

    @BattleTest
    public static CompletableFuture<TestResult> testRingTargetAndTypeEffectiveness(BattleTestHelper helper) {
        // The four moves fill slots 1 to 4, and each later turn picks one by slot number. The log
        // checks confirm Earthquake, Vital Throw, Shadow Ball and Psychic in that order.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.OWN_TEMPO)
                .moves(AttackRegistry.EARTHQUAKE, AttackRegistry.VITAL_THROW, AttackRegistry.SHADOW_BALL,
                        AttackRegistry.PSYCHIC)
                .build();
        // Thundurus leads and faces Earthquake. Drifblim, Girafarig and Absol come in one per turn
        // by switching, so each of the four carries its own Ring Target.
        Pokemon thundurus = helper.createDefaultPokemon(PixelmonSpecies.THUNDURUS)
                .ability(AbilityRegistry.PRANKSTER)
                .heldItem(PixelmonItems.ring_target)
                .moves(AttackRegistry.REST)
                .build();
        Pokemon drifblim = helper.createDefaultPokemon(PixelmonSpecies.DRIFBLIM)
                .ability(AbilityRegistry.UNBURDEN)
                .heldItem(PixelmonItems.ring_target)
                .moves(AttackRegistry.REST)
                .build();
        Pokemon girafarig = helper.createDefaultPokemon(PixelmonSpecies.GIRAFARIG)
                .ability(AbilityRegistry.INNER_FOCUS)
                .heldItem(PixelmonItems.ring_target)
                .moves(AttackRegistry.REST)
                .build();
        Pokemon absol = helper.createDefaultPokemon(PixelmonSpecies.ABSOL)
                .ability(AbilityRegistry.SUPER_LUCK)
                .heldItem(PixelmonItems.ring_target)
                .moves(AttackRegistry.REST)
                .build();
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(thundurus, drifblim, girafarig, absol); //Each Pokemon uses Rest.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Turn 1 aims Earthquake at Thundurus. The check needs the 'super effective'
                    // text after the move name as well as lost HP, because damage alone would show
                    // the immunity is gone but not that the Electric weakness now counts.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(1);
                        player2.attackAutoTarget();
                    });
                    if (controller.battleLog.areMessagesInOrder("Earthquake", "super effective") &&
                            !thundurus.hasFullHealth()) {
                        // Thundurus is swapped for Drifblim in the same turn Vital Throw is
                        // chosen. The next check expects the hit to land on the incoming Drifblim,
                        // so the switch has to resolve before the attack.
                        controller.takeFullTurn(() -> {
                            player1.attackAutoTarget(2);
                            player2.switchPokemon(thundurus, drifblim);
                        });
                    } else {
                        return TestResult.failure("Ring Target did not suppress Flying's Ground immunity and " +
                                "expose Electric's Ground weakness.");
                    }
                    // With Ghost's immunity gone only Flying's resistance is left, so the log must
                    // read 'wasn't very effective' here.
                    if (controller.battleLog.areMessagesInOrder("Vital Throw", "wasn't very effective") &&
                            !drifblim.hasFullHealth()) {
                        controller.takeFullTurn(() -> {
                            player1.attackAutoTarget(3);
                            player2.switchPokemon(drifblim, girafarig);
                        });
                    } else {
                        return TestResult.failure("Ring Target did not suppress Ghost's Fighting immunity and " +
                                "expose Flying's Fighting resistance.");
                    }
                    // Girafarig is Normal/Psychic. Dropping Normal's immunity leaves the Psychic
                    // weakness to Ghost, hence 'super effective'.
                    if (controller.battleLog.areMessagesInOrder("Shadow Ball", "super effective") &&
                            !girafarig.hasFullHealth()) {
                        controller.takeFullTurn(() -> {
                            player1.attackAutoTarget(4);
                            player2.switchPokemon(girafarig, absol);
                        });
                    } else {
                        return TestResult.failure("Ring Target did not suppress Normal's Ghost immunity and " +
                                "expose Psychic's Ghost weakness.");
                    }
                    // Absol is pure Dark, so once its Psychic immunity is dropped the hit is
                    // neutral and produces no effectiveness text. Only lost HP is checked.
                    if (absol.hasFullHealth()) {
                        return TestResult.failure("Ring Target did not suppress Dark's Psychic immunity.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRingTargetAndAbilityImmunity(BattleTestHelper helper) {
        // Hariyama's only move is Earthquake, so every automatic turn aims it at whichever holder
        // is active.
        Pokemon hariyama = helper.createDefaultPokemon(PixelmonSpecies.HARIYAMA)
                .moves(AttackRegistry.EARTHQUAKE)
                .build();
        // Mismagius is pure Ghost, so Levitate is its only shield from Ground, and Ring Target
        // should leave that shield in place.
        Pokemon mismagius = helper.createDefaultPokemon(PixelmonSpecies.MISMAGIUS)
                .ability(AbilityRegistry.LEVITATE)
                .heldItem(PixelmonItems.ring_target)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Rotom in its 'fan' form is Electric/Flying and is shielded twice. Ring Target should
        // strip the Flying immunity while Levitate still blocks Earthquake.
        Pokemon rotom = helper.createDefaultPokemon(PixelmonSpecies.ROTOM)
                .form("fan")
                .ability(AbilityRegistry.LEVITATE)
                .heldItem(PixelmonItems.ring_target)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(hariyama);
        TestParticipant player2 = helper.createParticipant(mismagius, rotom);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One automatic turn lets Earthquake reach Mismagius, and any HP lost means
                    // Levitate was overridden.
                    helper.autoTurn(controller);
                    if (!mismagius.hasFullHealth()) {
                        return TestResult.failure("Ring Target did suppress Levitate's Ground immunity.");
                    }
                    // Rotom comes in during this turn, so Earthquake is aimed at it and it must
                    // stay at full HP.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget();
                        player2.switchPokemon(mismagius, rotom);
                    });
                    if (!rotom.hasFullHealth()) {
                        return TestResult.failure("Ring Target did suppress Levitate's Ground immunity.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRingTargetAndMagnetRise(BattleTestHelper helper) {
        // Klefki is Steel/Fairy with no Ground immunity by type, so only Magnet Rise can keep
        // Earthquake off it.
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.EARTHQUAKE)
                .build();
        Pokemon klefki = helper.createDefaultPokemon(PixelmonSpecies.KLEFKI)
                .heldItem(PixelmonItems.ring_target)
                .moves(AttackRegistry.MAGNET_RISE)
                .build();
        TestParticipant player1 = helper.createParticipant(wynaut);
        TestParticipant player2 = helper.createParticipant(klefki);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // After one automatic turn Klefki must still be at full HP. That requires
                    // Magnet Rise to be in effect before Earthquake lands in the same turn.
                    helper.autoTurn(controller);
                    if (!klefki.hasFullHealth()) {
                        return TestResult.failure("Ring Target did suppress Magnet Rise's Ground immunity.");
                    }
                    return TestResult.success();
                });
    }
}
