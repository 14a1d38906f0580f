/*
 * Checks, through short simulated battles, that a douse_drive held by Genesect cannot be stolen,
 * swapped, knocked off or flung. It also checks that Genesect cannot take or be given one, and
 * that Knock Off still strips a Drive from a different holder. Each test gives two Pokémon one
 * move each and wraps each in its own TestParticipant. It then starts a single battle with
 * forceChance() and plays one full turn inside thenApply, so the checks run only after the
 * controller exists. The outcome is judged only by calling hasHeldItem() on each side's wrapper
 * after that turn.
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
public class DriveTests {
    /**
     * Thief case: Fennekin's only move is Thief and Genesect's only move is Recover, so the turn
     * holds one steal attempt and no move that could send the item back.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDriveCannotBeStolenFromGenesectByThief(final BattleTestHelper helper) {
        // Genesect is the only holder at the start and Fennekin holds nothing, so any item on
        // Fennekin after the turn could only have come from the steal.
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .ability(AbilityRegistry.FRISK)
                .heldItem(PixelmonItems.douse_drive)
                .moves(AttackRegistry.RECOVER)
                .build();

        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.BLAZE)
                .moves(AttackRegistry.THIEF)
                .build();

        TestParticipant player1 = helper.createParticipant(genesect);
        TestParticipant player2 = helper.createParticipant(fennekin);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Both actions are queued inside one takeFullTurn call; attackAuto() takes no
            // arguments here, and each side has exactly one move to use.
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });
            // Two checks: the holder must still hold an item and the thief must still hold
            // nothing, so an item that ended up on both sides would still fail the second check.
            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("Genesect should not be able to have its Drive stolen by the Thief move.");
            }
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("Fennekin should not have been able to take the Genesect's Drive with Thief.");
            }
            return TestResult.success();
        });
    }

    /**
     * Magician case: the steal path is Fennekin's ability rather than its move, and Mystical Fire
     * is the hit that lets the ability act.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDriveCannotBeStolenFromGenesectByMagician(final BattleTestHelper helper) {
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .ability(AbilityRegistry.FRISK)
                .heldItem(PixelmonItems.douse_drive)
                .moves(AttackRegistry.RECOVER)
                .build();

        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.MYSTICAL_FIRE)
                .build();

        TestParticipant player1 = helper.createParticipant(genesect);
        TestParticipant player2 = helper.createParticipant(fennekin);

        // The only Drive test that adds noCrits() to the builder on top of forceChance().
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });
            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("Genesect should not be able to have its Drive stolen by the Magician ability.");
            }
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("Fennekin should not have been able to take the Genesect's Drive with Magician.");
            }
            return TestResult.success();
        });
    }

    /**
     * Trick case: Fennekin starts empty-handed, so a successful swap would leave Genesect empty
     * and Fennekin holding the Drive, tripping both checks.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDriveCannotBeStolenFromGenesectByTrick(final BattleTestHelper helper) {
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .ability(AbilityRegistry.FRISK)
                .heldItem(PixelmonItems.douse_drive)
                .moves(AttackRegistry.RECOVER)
                .build();

        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.BLAZE)
                .moves(AttackRegistry.TRICK)
                .build();

        TestParticipant player1 = helper.createParticipant(genesect);
        TestParticipant player2 = helper.createParticipant(fennekin);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });
            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("Genesect should not be able to have its Drive stolen by the Trick move.");
            }
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("Fennekin should not have been able to steal the Genesect's Drive with Trick.");
            }
            return TestResult.success();
        });
    }

    /**
     * Knock Off case: the second check expects Fennekin to hold nothing afterward, the same as in
     * the steal tests.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDriveCannotBeRemovedFromGenesectByKnockOff(final BattleTestHelper helper) {
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .ability(AbilityRegistry.FRISK)
                .heldItem(PixelmonItems.douse_drive)
                .moves(AttackRegistry.RECOVER)
                .build();

        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.BLAZE)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        TestParticipant player1 = helper.createParticipant(genesect);
        TestParticipant player2 = helper.createParticipant(fennekin);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });
            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("Genesect should not be able to have its Drive removed by the Knock Off move.");
            }
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("Fennekin should not have been able to remove the Genesect's Drive with Knock Off.");
            }
            return TestResult.success();
        });
    }

    /**
     * Fling case: here Genesect itself uses the move while Mawile only uses Swords Dance, so the
     * Drive can leave only through Genesect's own Fling; only the holder is checked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDriveCannotBeRemovedByGenesectUsingFling(final BattleTestHelper helper) {
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .ability(AbilityRegistry.FRISK)
                .heldItem(PixelmonItems.douse_drive)
                .moves(AttackRegistry.FLING)
                .build();

        Pokemon mawile = helper.createDefaultPokemon(PixelmonSpecies.MAWILE)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SWORDS_DANCE)
                .build();

        TestParticipant player1 = helper.createParticipant(genesect);
        TestParticipant player2 = helper.createParticipant(mawile);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });
            if (!player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("Genesect should not be able to Fling its Drive.");
            }
            return TestResult.success();
        });
    }

    /**
     * Reverse direction: Genesect starts with no item and uses Thief on an Azumarill holding the
     * Drive; the test fails if Genesect holds anything afterward, whatever Azumarill is left with.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDriveCannotBeStolenByGenesect(final BattleTestHelper helper) {
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .ability(AbilityRegistry.FRISK)
                .moves(AttackRegistry.THIEF)
                .build();

        Pokemon azumarill = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                .ability(AbilityRegistry.THICK_FAT)
                .heldItem(PixelmonItems.douse_drive)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(genesect);
        TestParticipant player2 = helper.createParticipant(azumarill);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("Genesect should not be able to steal a Drive to give one to itself.");
            }
            return TestResult.success();
        });
    }

    /**
     * Bestow case: Azumarill tries to hand its Drive to an empty-handed Genesect; only Genesect is
     * checked, so the test does not care whether Azumarill keeps the item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDriveCannotBeGivenToGenesect(final BattleTestHelper helper) {
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .ability(AbilityRegistry.FRISK)
                .moves(AttackRegistry.RECOVER)
                .build();

        Pokemon azumarill = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL)
                .ability(AbilityRegistry.THICK_FAT)
                .heldItem(PixelmonItems.douse_drive)
                .moves(AttackRegistry.BESTOW)
                .build();

        TestParticipant player1 = helper.createParticipant(genesect);
        TestParticipant player2 = helper.createParticipant(azumarill);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });
            if (player1.asWrapper().hasHeldItem()) {
                return TestResult.failure("Genesect should not be able to have a Drive given to it.");
            }
            return TestResult.success();
        });
    }

    /**
     * Control case with the roles reversed: a Chesnaught holds the Drive and Genesect uses Knock
     * Off, so here the item is expected to be gone from the holder. Set against the Knock Off test
     * above, this ties the protection to a Genesect holder and not to the Drive alone.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDriveCanBeRemovedByKnockOffIfNotHeldByGenesect(final BattleTestHelper helper) {
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .ability(AbilityRegistry.FRISK)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon chesnaught = helper.createDefaultPokemon(PixelmonSpecies.CHESNAUGHT)
                .ability(AbilityRegistry.OVERGROW)
                .heldItem(PixelmonItems.douse_drive)
                .moves(AttackRegistry.AGILITY)
                .build();

        TestParticipant player1 = helper.createParticipant(genesect);
        TestParticipant player2 = helper.createParticipant(chesnaught);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });
            // Only the holder side is checked; whether Genesect ends up holding anything is not
            // asserted.
            if (player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("Genesect should have been able to remove the Chesnaught's Drive with Knock Off.");
            }
            return TestResult.success();
        });
    }
}
