/*
 * Checks through battles how a held eviolite changes survival. Holders that can still evolve
 * should live through hits, and fully evolved holders should not. A holder is judged by its own
 * species, even when its gender blocks evolution or it has transformed. Each test starts a single
 * or double battle with forceChance(), and the doubles also use noCrits(). It plays one or two
 * full turns inside thenApply and judges the result only by isFainted() on specific wrappers. A
 * failing check returns at once, so a later turn runs only if the earlier checks passed.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class EvioliteTests {

    /**
     * Omanyte holds the Eviolite and only uses Rest; Cherrim is given two moves, and the two turns
     * call attackAutoTarget with 1 and then 2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldMultiplyTheDefensesOfPokemonThatCanEvolve(final BattleTestHelper helper) {
        Pokemon omanyte = helper.createDefaultPokemon(PixelmonSpecies.OMANYTE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .heldItem(PixelmonItems.eviolite)
                .moves(AttackRegistry.REST)
                .build();

        Pokemon cherrim = helper.createDefaultPokemon(PixelmonSpecies.CHERRIM)
                .moves(AttackRegistry.SEED_BOMB, AttackRegistry.MEGA_DRAIN)
                .build();

        TestParticipant player1 = helper.createParticipant(omanyte);
        TestParticipant player2 = helper.createParticipant(cherrim);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Turn 1, Cherrim attacks and Omanyte should survive with an Eviolite
            controller.takeFullTurn(() -> {
                player2.attackAutoTarget(1);
                player1.attackAuto();
            });
            // The same fainted check runs after each turn, so the test passes only if Omanyte is
            // still standing after both hits in a row.
            if (player1.asWrapper().isFainted()) {
                return TestResult.failure("Omanyte should not have fainted while holding an Eviolite.");
            }
            // Turn 2, Cherrim attacks and Omanyte should still survive
            controller.takeFullTurn(() -> {
                player2.attackAutoTarget(2);
                player1.attackAuto();
            });
            if (player1.asWrapper().isFainted()) {
                return TestResult.failure("Omanyte should not have fainted while holding an Eviolite.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same setup with a fully evolved holder: two identical Omastar holding an Eviolite face
     * Sceptile, and each is expected to faint from a single hit rather than survive.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotMultiplyTheDefensesOfPokemonThatCannotEvolve(final BattleTestHelper helper) {
        Pokemon omastar1 = helper.createDefaultPokemon(PixelmonSpecies.OMASTAR)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .heldItem(PixelmonItems.eviolite)
                .moves(AttackRegistry.REST)
                .build();

        Pokemon omastar2 = helper.createDefaultPokemon(PixelmonSpecies.OMASTAR)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .heldItem(PixelmonItems.eviolite)
                .moves(AttackRegistry.REST)
                .build();

        Pokemon sceptile = helper.createDefaultPokemon(PixelmonSpecies.SCEPTILE)
                .moves(AttackRegistry.LEAF_BLADE, AttackRegistry.MEGA_DRAIN)
                .build();

        // player1 gets both Omastar, so a second one is available to come in once the first is
        // knocked out.
        TestParticipant player1 = helper.createParticipant(omastar1, omastar2);
        TestParticipant player2 = helper.createParticipant(sceptile);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Turn 1, Sceptile attacks and Omastar should get OHKO'd
            controller.takeFullTurn(() -> {
                player2.attackAutoTarget(1);
                player1.attackAuto();
                // A switch from omastar1 to omastar2 is queued in the same turn, after the attack
                // and Rest; the checks then pick each Omastar by passing it to asWrapper, not by
                // whichever one is active.
                player1.switchPokemon(omastar1, omastar2);
            });
            if (!player1.asWrapper(omastar1).isFainted()) {
                return TestResult.failure("Omastar should have fainted to Sceptile's Leaf Blade while holding an Eviolite.");
            }
            // Turn 2, Sceptile attacks and Omastar should get OHKO'd
            controller.takeFullTurn(() -> {
                // Turn 2 passes 2, the attack that the failure message below names as Mega Drain,
                // and it lands on omastar2.
                player2.attackAutoTarget(2);
                player1.attackAuto();
            });
            if (!player1.asWrapper(omastar2).isFainted()) {
                return TestResult.failure("Omastar should have fainted to Sceptile's Mega Drain while holding an Eviolite.");
            }
            return TestResult.success();
        });
    }

    /**
     * Double battle: two male Combee that differ only in which one holds the Eviolite each take
     * one Ember from a Houndoom. The test expects only the holder to survive, so being male must
     * not cancel the boost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldMultiplyTheDefensesOfPokemonThatCannotEvolveDueToGender(final BattleTestHelper helper) {
        Pokemon combeeWithEviolite = helper.createDefaultPokemon(PixelmonSpecies.COMBEE)
                .gender(Gender.MALE)
                .heldItem(PixelmonItems.eviolite)
                .moves(AttackRegistry.REST)
                .build();

        Pokemon combeeWithoutEviolite = helper.createDefaultPokemon(PixelmonSpecies.COMBEE)
                .gender(Gender.MALE)
                .moves(AttackRegistry.REST)
                .build();

        Pokemon houndoom1 = helper.createDefaultPokemon(PixelmonSpecies.HOUNDOOM)
                .moves(AttackRegistry.EMBER)
                .build();

        Pokemon houndoom2 = helper.createDefaultPokemon(PixelmonSpecies.HOUNDOOM)
                .moves(AttackRegistry.EMBER)
                .build();

        // The leading 2 is passed to both createParticipant calls for the double battle, with each
        // side given its two Pokémon.
        TestParticipant player1 = helper.createParticipant(2, combeeWithEviolite, combeeWithoutEviolite);
        TestParticipant player2 = helper.createParticipant(2, houndoom1, houndoom2);

        // Each Combee takes one Houndoom's Ember; only combeeWithEviolite should survive
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // attackTarget names the attacker, a 1 and the target, so each Houndoom
                        // hits one fixed Combee instead of a chosen one.
                        player2.attackTarget(houndoom1, 1, combeeWithEviolite);
                        player2.attackTarget(houndoom2, 1, combeeWithoutEviolite);
                        player1.attackAuto(combeeWithEviolite);
                        player1.attackAuto(combeeWithoutEviolite);
                    });
                    if (player1.asWrapper(combeeWithEviolite).isFainted()) {
                        return TestResult.failure("The Combee holding the Eviolite fained to a Houndoom's Ember.");
                    }
                    // This second check is the control: if Ember were too weak, both Combee would
                    // live, and without this check the test would pass for the wrong reason.
                    if (!player1.asWrapper(combeeWithoutEviolite).isFainted()) {
                        return TestResult.failure("Both Combees survived a Houndoom's Ember, when we only want the one holding the Eviolite to survive.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Bulbasaur transforms into Appletun and Ditto into Dipplin; both hold an Eviolite and have
     * 252 HP EVs. The expected outcomes follow each holder's own species: Bulbasaur must survive
     * Ice Beam and Ditto must faint, so copying another species must not change the boost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBoostBasedOnTransformedSpecies(final BattleTestHelper helper) {
        Pokemon bulbasaur = helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR)
                .ev(BattleStatsType.HP, 252)
                .ability(AbilityRegistry.OVERGROW)
                .heldItem(PixelmonItems.eviolite)
                .moves(AttackRegistry.TRANSFORM)
                .build();

        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ev(BattleStatsType.HP, 252)
                .ability(AbilityRegistry.LIMBER)
                .heldItem(PixelmonItems.eviolite)
                .moves(AttackRegistry.TRANSFORM)
                .build();

        Pokemon appletun = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.ICE_BEAM)
                .build();

        Pokemon dipplin = helper.createDefaultPokemon(PixelmonSpecies.DIPPLIN)
                .moves(AttackRegistry.ICE_BEAM)
                .build();

        TestParticipant player1 = helper.createParticipant(2, bulbasaur, ditto);
        TestParticipant player2 = helper.createParticipant(2, appletun, dipplin);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Each Pokémon is paired with one fixed opponent, which is both the
                        // species it copies with Transform and the one that hits it with Ice Beam.
                        player1.attackTarget(bulbasaur, 1, appletun);
                        player1.attackTarget(ditto, 1, dipplin);
                        player2.attackTarget(appletun, 1, bulbasaur);
                        player2.attackTarget(dipplin, 1, ditto);
                    });
                    if (player1.asWrapper(bulbasaur).isFainted()) {
                        return TestResult.failure("Bulbasaur that was transformed into Appletun did not survive the IceBeam.");
                    }
                    if (!player1.asWrapper(ditto).isFainted()) {
                        return TestResult.failure("Ditto that was transformed into Dipplin survived the IceBeam.");
                    }
                    return TestResult.success();
                });
    }
}
