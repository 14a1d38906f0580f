/*
 * Checks five berries that restore HP and may confuse the eater depending on its nature: Aguav,
 * Figy, Iapapa, Mago and Wiki. Each berry is tested once with a nature expected to confuse and
 * once with a nature that should not. Every test sets a Golurk using Shadow Punch against an Abra
 * that holds the berry and knows only Endure, with forced chance and no critical hits, and plays
 * one full turn. Afterwards it checks in a fixed order that Abra moved off 1 HP, that the berry is
 * gone, the confusion status, and finally an exact HP of 1 plus a third of max HP.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.ENDURE;
import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.SHADOW_PUNCH;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.ABRA;
import static com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies.GOLURK;

@BattleTestClass
public class BerryRestoreHPConfusionTests {


    /**
     * Confusing case for Aguav: a Naughty Abra must heal and end the turn confused.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAguavBerryRestoresHPAndCausesConfusion(BattleTestHelper helper) {
        // Shadow Punch is Golurk's only move, so attackAuto has no other choice; its hit is what
        // pushes Abra down to the 1 HP that Endure leaves.
        Pokemon golurk = helper.createDefaultPokemon(GOLURK)
                .moves(SHADOW_PUNCH)
                .build();

        // Endure is Abra's only move, and the nature is the variable this test pair changes;
        // everything else matches the non-confusing Aguav test.
        Pokemon abra = helper.createDefaultPokemon(ABRA)
                .heldItem(PixelmonItems.aguav_berry)
                .moves(ENDURE)
                .nature(Nature.NAUGHTY)
                .build();

        TestParticipant player1 = helper.createParticipant(golurk);
        TestParticipant player2 = helper.createParticipant(abra);

        // One participant goes on each side even though the triple-battle builder is used; noCrits
        // removes critical hits and forceChance fixes chance-driven results, so the turn repeats
        // the same way every run.
        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Both participants queue their single move inside this callback, and the
                    // whole turn resolves before the checks below run.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // HP is read once, so each check and the failure text refer to the same value.
                    int abraHP = player2.asWrapper().getHealth();
                    // Exactly 1 HP means Endure held but no healing followed, so the berry never
                    // took effect.
                    if (abraHP == 1)
                        return TestResult.failure("Abra is at 1 HP when it should have healed.");
                    // A held item after the turn means the berry was not consumed.
                    if (player2.asWrapper().hasHeldItem())
                        return TestResult.failure("Abra still has its Aguav Berry.");
                    // This is the condition the Naughty nature was chosen for: confusion must be
                    // present.
                    if (!player2.asWrapper().hasStatus(StatusType.Confusion))
                        return TestResult.failure("A Naughty nature Abra should have been confused after eating an Aguav Berry.");

                    // The leading 1 is the HP Endure leaves, and integer division rounds the third
                    // down. With 61 max HP, 61 / 3 = 20, so the expected value is 21; with 60 max
                    // HP it is also 21.
                    int expectedHP = 1 + player2.asWrapper().getMaxHealth() / 3;
                    // An exact match rather than a lower bound, so healing any other amount also
                    // fails, and the message shows both the HP and its percentage.
                    if (abraHP != expectedHP)
                        return TestResult.failure("Abra is at " + abraHP + " HP (" + player2.asWrapper().getHealthPercent() + "%) when it should be at " + expectedHP + " HP.");

                    return TestResult.success();
                });
    }

    /**
     * Non-confusing case for Aguav: the setup and HP checks match the Naughty test, but a Bold
     * Abra must not be confused.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAguavBerryCanHealWithoutConfusing(BattleTestHelper helper) {
        Pokemon golurk = helper.createDefaultPokemon(GOLURK)
                .moves(SHADOW_PUNCH)
                .build();

        // Bold is the only difference from the confusing Aguav setup, so a change in the confusion
        // result can come only from the nature.
        Pokemon abra = helper.createDefaultPokemon(ABRA)
                .heldItem(PixelmonItems.aguav_berry)
                .moves(ENDURE)
                .nature(Nature.BOLD)
                .build();

        TestParticipant player1 = helper.createParticipant(golurk);
        TestParticipant player2 = helper.createParticipant(abra);

        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    int abraHP = player2.asWrapper().getHealth();
                    if (abraHP == 1)
                        return TestResult.failure("Abra is at 1 HP when it should have healed.");
                    if (player2.asWrapper().hasHeldItem())
                        return TestResult.failure("Abra still has its Aguav Berry.");
                    // This check is inverted here: any confusion fails the test.
                    if (player2.asWrapper().hasStatus(StatusType.Confusion))
                        return TestResult.failure("A Bold nature Abra should not have been confused after eating an Aguav Berry.");

                    // The same formula applies; with 45 max HP the expected value is 1 + 15 = 16.
                    int expectedHP = 1 + player2.asWrapper().getMaxHealth() / 3;
                    if (abraHP != expectedHP)
                        return TestResult.failure("Abra is at " + abraHP + " HP (" + player2.asWrapper().getHealthPercent() + "%) when it should be at " + expectedHP + " HP.");

                    return TestResult.success();
                });
    }


    /**
     * Confusing case for Figy, using a Modest Abra with otherwise identical steps.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFigyBerryRestoresHPAndCausesConfusion(BattleTestHelper helper) {
        Pokemon golurk = helper.createDefaultPokemon(GOLURK)
                .moves(SHADOW_PUNCH)
                .build();

        // Modest is the nature paired with Figy for the expected confusion.
        Pokemon abra = helper.createDefaultPokemon(ABRA)
                .heldItem(PixelmonItems.figy_berry)
                .moves(ENDURE)
                .nature(Nature.MODEST)
                .build();

        TestParticipant player1 = helper.createParticipant(golurk);
        TestParticipant player2 = helper.createParticipant(abra);

        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Healing is checked before the item and confusion checks, so a berry that
                    // never fired reports the clearer 1 HP message first.
                    int abraHP = player2.asWrapper().getHealth();
                    if (abraHP == 1)
                        return TestResult.failure("Abra is at 1 HP when it should have healed.");
                    if (player2.asWrapper().hasHeldItem())
                        return TestResult.failure("Abra still has its Figy Berry.");
                    if (!player2.asWrapper().hasStatus(StatusType.Confusion))
                        return TestResult.failure("A Modest nature Abra should have been confused after eating a Figy Berry.");

                    // The healed amount is the same third of max HP used for Aguav, so all five
                    // berries share one expectation.
                    int expectedHP = 1 + player2.asWrapper().getMaxHealth() / 3;
                    if (abraHP != expectedHP)
                        return TestResult.failure("Abra is at " + abraHP + " HP (" + player2.asWrapper().getHealthPercent() + "%) when it should be at " + expectedHP + " HP.");

                    return TestResult.success();
                });
    }

    /**
     * Non-confusing case for Figy, using a Bashful Abra.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFigyBerryCanHealWithoutConfusing(BattleTestHelper helper) {
        Pokemon golurk = helper.createDefaultPokemon(GOLURK)
                .moves(SHADOW_PUNCH)
                .build();

        // Bashful replaces Modest; the rest of the test repeats the confusing Figy test.
        Pokemon abra = helper.createDefaultPokemon(ABRA)
                .heldItem(PixelmonItems.figy_berry)
                .moves(ENDURE)
                .nature(Nature.BASHFUL)
                .build();

        TestParticipant player1 = helper.createParticipant(golurk);
        TestParticipant player2 = helper.createParticipant(abra);

        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    int abraHP = player2.asWrapper().getHealth();
                    if (abraHP == 1)
                        return TestResult.failure("Abra is at 1 HP when it should have healed.");
                    if (player2.asWrapper().hasHeldItem())
                        return TestResult.failure("Abra still has its Figy Berry.");
                    // Here confusion must be absent even though the berry was eaten and healed
                    // Abra.
                    if (player2.asWrapper().hasStatus(StatusType.Confusion))
                        return TestResult.failure("A Bashful nature Abra should not have been confused after eating a Figy Berry.");

                    int expectedHP = 1 + player2.asWrapper().getMaxHealth() / 3;
                    if (abraHP != expectedHP)
                        return TestResult.failure("Abra is at " + abraHP + " HP (" + player2.asWrapper().getHealthPercent() + "%) when it should be at " + expectedHP + " HP.");

                    return TestResult.success();
                });
    }


    /**
     * Confusing case for Iapapa, using a Lonely Abra.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIapapaBerryRestoresHPAndCausesConfusion(BattleTestHelper helper) {
        Pokemon golurk = helper.createDefaultPokemon(GOLURK)
                .moves(SHADOW_PUNCH)
                .build();

        // Lonely is the nature expected to make the Iapapa Berry confuse.
        Pokemon abra = helper.createDefaultPokemon(ABRA)
                .heldItem(PixelmonItems.iapapa_berry)
                .moves(ENDURE)
                .nature(Nature.LONELY)
                .build();

        TestParticipant player1 = helper.createParticipant(golurk);
        TestParticipant player2 = helper.createParticipant(abra);

        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    int abraHP = player2.asWrapper().getHealth();
                    if (abraHP == 1)
                        return TestResult.failure("Abra is at 1 HP when it should have healed.");
                    if (player2.asWrapper().hasHeldItem())
                        return TestResult.failure("Abra still has its Iapapa Berry.");
                    // The failure text names both nature and berry, so a failing pair can be
                    // identified from the message alone.
                    if (!player2.asWrapper().hasStatus(StatusType.Confusion))
                        return TestResult.failure("A Lonely nature Abra should have been confused after eating an Iapapa Berry.");

                    int expectedHP = 1 + player2.asWrapper().getMaxHealth() / 3;
                    if (abraHP != expectedHP)
                        return TestResult.failure("Abra is at " + abraHP + " HP (" + player2.asWrapper().getHealthPercent() + "%) when it should be at " + expectedHP + " HP.");

                    return TestResult.success();
                });
    }

    /**
     * Non-confusing case for Iapapa, using a Brave Abra.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIapapaBerryCanHealWithoutConfusing(BattleTestHelper helper) {
        Pokemon golurk = helper.createDefaultPokemon(GOLURK)
                .moves(SHADOW_PUNCH)
                .build();

        // The Mago test uses Brave as its confusing nature, while here Brave must not confuse; the
        // outcome depends on the berry and nature together, not on the nature alone.
        Pokemon abra = helper.createDefaultPokemon(ABRA)
                .heldItem(PixelmonItems.iapapa_berry)
                .moves(ENDURE)
                .nature(Nature.BRAVE)
                .build();

        TestParticipant player1 = helper.createParticipant(golurk);
        TestParticipant player2 = helper.createParticipant(abra);

        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    int abraHP = player2.asWrapper().getHealth();
                    if (abraHP == 1)
                        return TestResult.failure("Abra is at 1 HP when it should have healed.");
                    if (player2.asWrapper().hasHeldItem())
                        return TestResult.failure("Abra still has its Iapapa Berry.");
                    // Confusion must be absent for Brave with Iapapa.
                    if (player2.asWrapper().hasStatus(StatusType.Confusion))
                        return TestResult.failure("A Brave nature Abra should not have been confused after eating an Iapapa Berry.");

                    int expectedHP = 1 + player2.asWrapper().getMaxHealth() / 3;
                    if (abraHP != expectedHP)
                        return TestResult.failure("Abra is at " + abraHP + " HP (" + player2.asWrapper().getHealthPercent() + "%) when it should be at " + expectedHP + " HP.");

                    return TestResult.success();
                });
    }


    /**
     * Confusing case for Mago, using a Brave Abra, the same nature that stays unconfused with
     * Iapapa.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagoBerryRestoresHPAndCausesConfusion(BattleTestHelper helper) {
        Pokemon golurk = helper.createDefaultPokemon(GOLURK)
                .moves(SHADOW_PUNCH)
                .build();

        // Brave paired with Mago is expected to confuse.
        Pokemon abra = helper.createDefaultPokemon(ABRA)
                .heldItem(PixelmonItems.mago_berry)
                .moves(ENDURE)
                .nature(Nature.BRAVE)
                .build();

        TestParticipant player1 = helper.createParticipant(golurk);
        TestParticipant player2 = helper.createParticipant(abra);

        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    int abraHP = player2.asWrapper().getHealth();
                    if (abraHP == 1)
                        return TestResult.failure("Abra is at 1 HP when it should have healed.");
                    if (player2.asWrapper().hasHeldItem())
                        return TestResult.failure("Abra still has its Mago Berry.");
                    // Inverse of the Iapapa Brave check: confusion must be present here.
                    if (!player2.asWrapper().hasStatus(StatusType.Confusion))
                        return TestResult.failure("A Brave nature Abra should have been confused after eating a Mago Berry.");

                    // For example, 72 max HP gives 1 + 24 = 25 as the only passing HP.
                    int expectedHP = 1 + player2.asWrapper().getMaxHealth() / 3;
                    if (abraHP != expectedHP)
                        return TestResult.failure("Abra is at " + abraHP + " HP (" + player2.asWrapper().getHealthPercent() + "%) when it should be at " + expectedHP + " HP.");

                    return TestResult.success();
                });
    }

    /**
     * Non-confusing case for Mago, using a Docile Abra.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagoBerryCanHealWithoutConfusing(BattleTestHelper helper) {
        Pokemon golurk = helper.createDefaultPokemon(GOLURK)
                .moves(SHADOW_PUNCH)
                .build();

        // Docile is the only change from the confusing Mago test.
        Pokemon abra = helper.createDefaultPokemon(ABRA)
                .heldItem(PixelmonItems.mago_berry)
                .moves(ENDURE)
                .nature(Nature.DOCILE)
                .build();

        TestParticipant player1 = helper.createParticipant(golurk);
        TestParticipant player2 = helper.createParticipant(abra);

        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    int abraHP = player2.asWrapper().getHealth();
                    if (abraHP == 1)
                        return TestResult.failure("Abra is at 1 HP when it should have healed.");
                    if (player2.asWrapper().hasHeldItem())
                        return TestResult.failure("Abra still has its Mago Berry.");
                    // Any confusion fails, because Docile should not trigger it with Mago.
                    if (player2.asWrapper().hasStatus(StatusType.Confusion))
                        return TestResult.failure("A Docile nature Abra should not have been confused after eating a Mago Berry.");

                    int expectedHP = 1 + player2.asWrapper().getMaxHealth() / 3;
                    if (abraHP != expectedHP)
                        return TestResult.failure("Abra is at " + abraHP + " HP (" + player2.asWrapper().getHealthPercent() + "%) when it should be at " + expectedHP + " HP.");

                    return TestResult.success();
                });
    }

    /**
     * Confusing case for Wiki, using an Adamant Abra.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWikiBerryRestoresHPAndCausesConfusion(BattleTestHelper helper) {
        Pokemon golurk = helper.createDefaultPokemon(GOLURK)
                .moves(SHADOW_PUNCH)
                .build();

        // Adamant is the nature paired with Wiki for expected confusion.
        Pokemon abra = helper.createDefaultPokemon(ABRA)
                .heldItem(PixelmonItems.wiki_berry)
                .moves(ENDURE)
                .nature(Nature.ADAMANT)
                .build();

        TestParticipant player1 = helper.createParticipant(golurk);
        TestParticipant player2 = helper.createParticipant(abra);

        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    int abraHP = player2.asWrapper().getHealth();
                    if (abraHP == 1)
                        return TestResult.failure("Abra is at 1 HP when it should have healed.");
                    if (player2.asWrapper().hasHeldItem())
                        return TestResult.failure("Abra still has its Wiki Berry.");
                    // Confusion must be present after the Wiki Berry is eaten.
                    if (!player2.asWrapper().hasStatus(StatusType.Confusion))
                        return TestResult.failure("An Adamant nature Abra should have been confused after eating a Wiki Berry.");

                    int expectedHP = 1 + player2.asWrapper().getMaxHealth() / 3;
                    if (abraHP != expectedHP)
                        return TestResult.failure("Abra is at " + abraHP + " HP (" + player2.asWrapper().getHealthPercent() + "%) when it should be at " + expectedHP + " HP.");

                    return TestResult.success();
                });
    }

    /**
     * Non-confusing case for Wiki and the last of the ten tests, using a Gentle Abra.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWikiBerryCanHealWithoutConfusing(BattleTestHelper helper) {
        Pokemon golurk = helper.createDefaultPokemon(GOLURK)
                .moves(SHADOW_PUNCH)
                .build();

        // Gentle replaces Adamant; the battle setup and turn stay the same.
        Pokemon abra = helper.createDefaultPokemon(ABRA)
                .heldItem(PixelmonItems.wiki_berry)
                .moves(ENDURE)
                .nature(Nature.GENTLE)
                .build();

        TestParticipant player1 = helper.createParticipant(golurk);
        TestParticipant player2 = helper.createParticipant(abra);

        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    int abraHP = player2.asWrapper().getHealth();
                    if (abraHP == 1)
                        return TestResult.failure("Abra is at 1 HP when it should have healed.");
                    if (player2.asWrapper().hasHeldItem())
                        return TestResult.failure("Abra still has its Wiki Berry.");
                    // Any confusion fails, because Gentle should not trigger it with Wiki.
                    if (player2.asWrapper().hasStatus(StatusType.Confusion))
                        return TestResult.failure("A Gentle nature Abra should not have been confused after eating a Wiki Berry.");

                    // As in every test, the item and confusion checks have already passed, so a
                    // mismatch here isolates the healed amount.
                    int expectedHP = 1 + player2.asWrapper().getMaxHealth() / 3;
                    if (abraHP != expectedHP)
                        return TestResult.failure("Abra is at " + abraHP + " HP (" + player2.asWrapper().getHealthPercent() + "%) when it should be at " + expectedHP + " HP.");

                    return TestResult.success();
                });
    }

}
