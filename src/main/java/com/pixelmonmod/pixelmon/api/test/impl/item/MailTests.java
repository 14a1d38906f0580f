/*
 * Battle tests for a held Mail item (pokemail_air). Each test builds Pokémon that know a single
 * move and starts a single battle. It plays turns with attackAuto and switchPokemon, then checks
 * hasHeldItem on the holder or the other side. Most tests require the Mail to stay where it is;
 * only the Knock Off test requires it to be gone.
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
public class MailTests {

    /**
     * Three item-taking attempts in turn against Blissey's Mail: Fennekin attacks with Magician,
     * Abra uses Trick, and Lopunny uses Switcheroo. After each attempt, Blissey must still hold an
     * item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBeStolenByMostMovesAndAbilities(BattleTestHelper helper) {
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .ability(AbilityRegistry.NATURAL_CURE)
                .heldItem(PixelmonItems.pokemail_air)
                .moves(AttackRegistry.SOFT_BOILED)
                .build();
        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.GRASS_KNOT)
                .build();
        Pokemon abra = helper.createDefaultPokemon(PixelmonSpecies.ABRA)
                        .ability(AbilityRegistry.SYNCHRONIZE)
                        .moves(AttackRegistry.TRICK)
                        .build();
        Pokemon lopunny = helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
                        .ability(AbilityRegistry.KLUTZ)
                        .moves(AttackRegistry.SWITCHEROO)
                        .build();

        TestParticipant player1 = helper.createParticipant(blissey);
        // Fennekin is listed first and starts active; Abra and Lopunny come in only through the
        // switches below.
        TestParticipant player2 = helper.createParticipant(fennekin, abra, lopunny);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // Each check returns early, so a later attempt is only tried if every earlier one left
            // the Mail in place.
            if(!player1.asWrapper().hasHeldItem()) return TestResult.failure("Blissey's Mail should not have been stolen by Fennekin.");

            // A switch uses player2's choice for that turn, so each new Pokémon only gets its move
            // on the following turn. That is why every switch turn is followed by a separate
            // attack turn.
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.switchPokemon(fennekin, abra);
            });
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if(!player1.asWrapper().hasHeldItem()) return TestResult.failure("Blissey's Mail should not have been stolen by Abra.");

            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.switchPokemon(abra, lopunny);
            });
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if(!player1.asWrapper().hasHeldItem()) return TestResult.failure("Blissey's Mail should not have been stolen by Lopunny.");

            return TestResult.success();
        });
    }

    /**
     * Abra holds the Mail and uses Fling against a Pangoro that only uses Swords Dance; Abra must
     * keep its item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBeRemovedByFling(BattleTestHelper helper) {
        Pokemon pangoro = helper.createDefaultPokemon(PixelmonSpecies.PANGORO)
                .ability(AbilityRegistry.IRON_FIST)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();
        Pokemon abra = helper.createDefaultPokemon(PixelmonSpecies.ABRA)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .heldItem(PixelmonItems.pokemail_air)
                .moves(AttackRegistry.FLING)
                .build();

        TestParticipant player1 = helper.createParticipant(pangoro);
        TestParticipant player2 = helper.createParticipant(abra);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if(!player2.asWrapper().hasHeldItem()) return TestResult.failure("Abra's Mail should not have been removed by Fling.");

            return TestResult.success();
        });
    }
    /**
     * The one case here where the Mail must go: Abra's Knock Off hits Pangoro, which must end the
     * turn holding nothing.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeRemovedByKnockOff(BattleTestHelper helper) {
        Pokemon pangoro = helper.createDefaultPokemon(PixelmonSpecies.PANGORO)
                .ability(AbilityRegistry.IRON_FIST)
                .heldItem(PixelmonItems.pokemail_air)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();
        Pokemon abra = helper.createDefaultPokemon(PixelmonSpecies.ABRA)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        TestParticipant player1 = helper.createParticipant(pangoro);
        TestParticipant player2 = helper.createParticipant(abra);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // Swords Dance does not touch items, so a still-held item means Knock Off did not
            // remove the Mail.
            if(player1.asWrapper().hasHeldItem()) return TestResult.failure("Pangoro's Mail should have been removed by Knock Off.");

            return TestResult.success();
        });
    }

    /**
     * Same setup as the Knock Off test but with Thief; Pangoro must keep its Mail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBeStolenByThief(BattleTestHelper helper) {
        Pokemon pangoro = helper.createDefaultPokemon(PixelmonSpecies.PANGORO)
                .ability(AbilityRegistry.IRON_FIST)
                .heldItem(PixelmonItems.pokemail_air)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();
        Pokemon abra = helper.createDefaultPokemon(PixelmonSpecies.ABRA)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.THIEF)
                .build();

        TestParticipant player1 = helper.createParticipant(pangoro);
        TestParticipant player2 = helper.createParticipant(abra);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if(!player1.asWrapper().hasHeldItem()) return TestResult.failure("Pangoro's Mail should not have been stolen by Thief.");

            return TestResult.success();
        });
    }

    /**
     * Clefairy tries to give its Mail to Pangoro with Bestow.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBeRemovedByBestow(BattleTestHelper helper) {
        Pokemon pangoro = helper.createDefaultPokemon(PixelmonSpecies.PANGORO)
                .ability(AbilityRegistry.IRON_FIST)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();
        Pokemon clefairy = helper.createDefaultPokemon(PixelmonSpecies.CLEFAIRY)
                .heldItem(PixelmonItems.pokemail_air)
                .moves(AttackRegistry.BESTOW)
                .build();

        TestParticipant player1 = helper.createParticipant(pangoro);
        TestParticipant player2 = helper.createParticipant(clefairy);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // Both sides are checked: the Mail may neither leave Clefairy nor appear on Pangoro,
            // who starts with no item.
            if(!player2.asWrapper().hasHeldItem()) return TestResult.failure("The Clefairy's Mail should not have been given away by Bestow.");
            else if (player1.asWrapper().hasHeldItem()) return TestResult.failure("The Pangoro should not have received the Clefairy's Mail.");

            return TestResult.success();
        });
    }
}
