/*
 * Battle scenarios that check how Incinerate treats the held items of the Pokémon it hits. Each
 * test builds Pokémon with fixed moves, held items and sometimes abilities. It places them in a
 * double battle through BattleTestHelper, plays exactly one turn, and then inspects the defenders'
 * held item, consumed item and health. The returned CompletableFuture finishes after start()
 * resolves and the thenApply callback runs. That callback plays the turn first and then checks
 * conditions in order, returning the first failure it meets or success if none fire.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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

/**
 * The class holds only static test methods that each take the shared helper, so tests share no
 * state and can run in any order.
 */
@BattleTestClass
public class IncinerateTests {
    /**
     * The two Whismur hold the same Lum Berry, so a difference between them points to slot or
     * targeting handling rather than to the item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDestroysBerriesOfPokemonHit(BattleTestHelper helper) {
        Pokemon heatmor = helper.createDefaultPokemon(PixelmonSpecies.HEATMOR)
                .moves(AttackRegistry.INCINERATE)
                .build();
        Pokemon whismur1 = helper.createDefaultPokemon(PixelmonSpecies.WHISMUR)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon whismur2 = helper.createDefaultPokemon(PixelmonSpecies.WHISMUR)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Heatmor is the only Pokémon on its side, while the opposing side fields two, so a single
        // Incinerate is expected to reach both Whismur.
        TestParticipant player1 = helper.createParticipant(2, heatmor);
        TestParticipant player2 = helper.createParticipant(2, whismur1, whismur2);
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Every action for the turn must be queued inside this lambda, because
                    // takeFullTurn resolves the whole turn before the checks below read any state.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        // Both defenders aim their move at Heatmor explicitly, so the turn has no
                        // open choice that could change between runs.
                        player2.attackTarget(whismur1, 1, heatmor);
                        player2.attackTarget(whismur2, 1, heatmor);
                    });

                    // Damage is checked first so that a berry still being held cannot be blamed on
                    // Incinerate simply missing or never landing.
                    if (player2.asWrapper(whismur1).hasFullHealth() || player2.asWrapper(whismur2).hasFullHealth())
                        return TestResult.failure("The Whismurs should have been damaged.");
                    if (player2.asWrapper(whismur1).hasHeldItem())
                        return TestResult.failure("The first Whismur's Lum Berry should have been destroyed.");
                    if (player2.asWrapper(whismur2).hasHeldItem())
                        return TestResult.failure("The second Whismur's Lum Berry should have been destroyed.");
                    // A berry that was destroyed must not show up as consumed. This separates
                    // burning from eating: a Lum Berry that activated would pass the held-item
                    // checks but fail here.
                    if (player2.asWrapper(whismur1).getConsumedItem().isBerry())
                        return TestResult.failure("The first Whismur shouldn't have a consumed item.");
                    if (player2.asWrapper(whismur2).getConsumedItem().isBerry())
                        return TestResult.failure("The second Whismur shouldn't have a consumed item.");
                    return TestResult.success();
                });
    }

    /**
     * This is the only test marked experimental. The control Petilil holds no berry, so its damage
     * serves as the unreduced baseline.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testOccaBerryActivatesBeforeItCanBeDestroyed(BattleTestHelper helper) {
        Pokemon heatmor = helper.createDefaultPokemon(PixelmonSpecies.HEATMOR)
                .moves(AttackRegistry.INCINERATE)
                .build();
        Pokemon petilil1 = helper.createDefaultPokemon(PixelmonSpecies.PETILIL)
                .heldItem(PixelmonItems.occa_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon petilil2 = helper.createDefaultPokemon(PixelmonSpecies.PETILIL)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(2, heatmor);
        TestParticipant player2 = helper.createParticipant(2, petilil1, petilil2);
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackTarget(petilil1, 1, heatmor);
                        player2.attackTarget(petilil2, 1, heatmor);
                    });

                    // The Occa Berry is expected to have been used before the hit, so it must be
                    // gone from the holder and recorded as consumed.
                    if (player2.asWrapper(petilil1).hasHeldItem())
                        return TestResult.failure("The Petilil's Occa Berry should have activated and been used.");
                    // This check is the reverse of the other tests: here a consumed berry is
                    // required, which proves it activated rather than burned.
                    if (!player2.asWrapper(petilil1).getConsumedItem().isBerry())
                        return TestResult.failure("The Petilil's consumed item should be its Occa Berry.");
                    int hpDeficit1 = player2.asWrapper(petilil1).getHealthDeficit();
                    int hpDeficit2 = player2.asWrapper(petilil2).getHealthDeficit();
                    // Integer division rounds down. If the second Petilil lost 37 HP, the expected
                    // loss is 18, and 19 would fail. The check is exact equality, so any other
                    // rounding in the damage path fails the test.
                    int expectedHPDeficit1 = hpDeficit2 / 2;
                    if (hpDeficit1 != expectedHPDeficit1) {
                        return TestResult.failure("The first Petilil holding an Occa Berry received " + hpDeficit1 +
                                " hit points of damage instead of the expected " + expectedHPDeficit1 +
                                " hit points of damage which should be half of " + hpDeficit2 + ", which is what the" +
                                " second Petilil received");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Two berries with different triggers are used: an Oran Berry, which restores HP, and a Rowap
     * Berry, which damages the attacker.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHPRestoringBerriesAndDamagingBerriesAreDestroyed(BattleTestHelper helper) {
        Pokemon heatmor = helper.createDefaultPokemon(PixelmonSpecies.HEATMOR)
                .moves(AttackRegistry.INCINERATE)
                .build();
        Pokemon whismur1 = helper.createDefaultPokemon(PixelmonSpecies.WHISMUR)
                .heldItem(PixelmonItems.oran_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon whismur2 = helper.createDefaultPokemon(PixelmonSpecies.WHISMUR)
                .heldItem(PixelmonItems.rowap_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(2, heatmor);
        TestParticipant player2 = helper.createParticipant(2, whismur1, whismur2);
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackTarget(whismur1, 1, heatmor);
                        player2.attackTarget(whismur2, 1, heatmor);
                    });

                    if (player2.asWrapper(whismur1).hasHeldItem())
                        return TestResult.failure("The first Whismur's Oran Berry should have been destroyed.");
                    if (player2.asWrapper(whismur2).hasHeldItem())
                        return TestResult.failure("The second Whismur's Rowap Berry should have been destroyed.");
                    if (player2.asWrapper(whismur1).getConsumedItem().isBerry())
                        return TestResult.failure("The first Whismur shouldn't have a consumed item.");
                    if (player2.asWrapper(whismur2).getConsumedItem().isBerry())
                        return TestResult.failure("The second Whismur shouldn't have a consumed item.");
                    // Heatmor must end at full health. If the Rowap Berry had activated on the hit
                    // rather than burning first, Heatmor would have lost HP.
                    if (!player1.asWrapper(heatmor).hasFullHealth())
                        return TestResult.failure("The Heatmor should not have taken damage from the Rowap Berry.");
                    // The Oran Berry check only means something if the Whismur fell below half HP.
                    // At 50 percent or more the berry would not have triggered anyway, so its
                    // absence would prove nothing.
                    if (player2.asWrapper(whismur1).getHealthPercent() >= 50f)
                        return TestResult.failure("The first Whismur's HP never went low enough to trigger the Oran Berry anyways.");
                    return TestResult.success();
                });
    }

    /**
     * The defender's Sticky Hold is set explicitly. The expected outcome is the opposite of the
     * other tests: the Lum Berry survives and is not consumed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIncinerateDoesNotAffectPokemonWithTheStickyHoldAbility(BattleTestHelper helper) {
        Pokemon heatmor = helper.createDefaultPokemon(PixelmonSpecies.HEATMOR)
                .moves(AttackRegistry.INCINERATE)
                .build();
        Pokemon gastrodon = helper.createDefaultPokemon(PixelmonSpecies.GASTRODON)
                .ability(AbilityRegistry.STICKY_HOLD)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // This test and the Electric Gem test create participants without the leading 2 used
        // elsewhere, yet still go through setupDoubleBattleBuilder.
        TestParticipant player1 = helper.createParticipant(heatmor);
        TestParticipant player2 = helper.createParticipant(gastrodon);
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Losing the Lum Berry fails this check whether the berry burned or was eaten.
                    // The consumed-item check below rules out the eaten case.
                    if (!player2.asWrapper(gastrodon).hasHeldItem())
                        return TestResult.failure("The Gastrodon's Lum Berry shouldn't have been destroyed.");
                    if (player2.asWrapper(gastrodon).getConsumedItem().isBerry())
                        return TestResult.failure("The Gastrodon shouldn't have consumed an item.");
                    return TestResult.success();
                });
    }

    /**
     * The Floette's ability is not set, so this test depends on the species' default ability. The
     * Floette's Leftovers is the item that must not be handed over after the Whismur's Oran Berry
     * burns.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSymbiosisDoesNotReactToADestroyedBerry(BattleTestHelper helper) {
        Pokemon heatmor = helper.createDefaultPokemon(PixelmonSpecies.HEATMOR)
                .moves(AttackRegistry.INCINERATE)
                .build();
        Pokemon whismur = helper.createDefaultPokemon(PixelmonSpecies.WHISMUR)
                .heldItem(PixelmonItems.oran_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon floette = helper.createDefaultPokemon(PixelmonSpecies.FLOETTE)
                .heldItem(PixelmonItems.leftovers)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(2, heatmor);
        TestParticipant player2 = helper.createParticipant(2, whismur, floette);
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackTarget(whismur, 1, heatmor);
                        player2.attackTarget(floette, 1, heatmor);
                    });

                    // An empty held slot on the Whismur shows two things at once: the berry is
                    // gone, and no item was passed across to replace it.
                    if (player2.asWrapper(whismur).hasHeldItem())
                        return TestResult.failure("The Whismur's Oran Berry should have been destroyed and the " +
                                "Leftovers not passed to it.");
                    if (player2.asWrapper(whismur).getConsumedItem().isBerry())
                        return TestResult.failure("The Whismur shouldn't have consumed an item.");
                    // The Floette must still hold its Leftovers. This confirms that the empty
                    // Whismur slot did not come from a transfer that left the Floette itemless.
                    if (!player2.asWrapper(floette).hasHeldItem())
                        return TestResult.failure("The Floette should have kept its Leftovers.");
                    return TestResult.success();
                });
    }

    /**
     * The attacker is a Drought Vulpix instead of Heatmor. Bunnelby has Pickup and knows Recycle,
     * while Exeggutor only knows Sleep Talk.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHarvestPickupAndRecycleDontRecoverIncineratedBerries(BattleTestHelper helper) {
        Pokemon vulpix = helper.createDefaultPokemon(PixelmonSpecies.VULPIX)
                .ability(AbilityRegistry.DROUGHT)
                .moves(AttackRegistry.INCINERATE)
                .build();
        Pokemon bunnelby = helper.createDefaultPokemon(PixelmonSpecies.BUNNELBY)
                .ability(AbilityRegistry.PICKUP)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.RECYCLE)
                .build();
        Pokemon exeggutor = helper.createDefaultPokemon(PixelmonSpecies.EXEGGUTOR)
                .heldItem(PixelmonItems.lum_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(2, vulpix);
        TestParticipant player2 = helper.createParticipant(2, bunnelby, exeggutor);
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        // Bunnelby's Recycle is queued in the same turn as Incinerate, so the
                        // checks below also cover a recovery attempt made within that turn.
                        player2.attackTarget(bunnelby, 1, vulpix);
                        player2.attackTarget(exeggutor, 1, vulpix);
                    });

                    // After one turn, neither defender may hold an item or have a consumed berry
                    // recorded. Any recovery of a burned berry would show up as a held item here.
                    if (player2.asWrapper(bunnelby).hasHeldItem())
                        return TestResult.failure("The Bunnelby's Lum Berry should have been destroyed.");
                    if (player2.asWrapper(bunnelby).getConsumedItem().isBerry())
                        return TestResult.failure("The Bunnelby shouldn't have consumed an item.");
                    if (player2.asWrapper(exeggutor).hasHeldItem())
                        return TestResult.failure("The Exeggutor's Lum Berry should have been destroyed.");
                    if (player2.asWrapper(exeggutor).getConsumedItem().isBerry())
                        return TestResult.failure("The Exeggutor shouldn't have consumed an item.");
                    return TestResult.success();
                });
    }

    /**
     * This is the only case in the class that uses a held item other than a berry. It checks that
     * an Electric Gem is removed as well.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIncinerateDestroysGems(BattleTestHelper helper) {
        Pokemon heatmor = helper.createDefaultPokemon(PixelmonSpecies.HEATMOR)
                .moves(AttackRegistry.INCINERATE)
                .build();
        Pokemon flaaffy = helper.createDefaultPokemon(PixelmonSpecies.FLAAFFY)
                .heldItem(PixelmonItems.electric_gem)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(heatmor);
        TestParticipant player2 = helper.createParticipant(flaaffy);
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The gem must be gone. The consumed-item check that follows only asks
                    // isBerry, so it can flag a berry recorded as consumed but not a consumed gem.
                    if (player2.asWrapper(flaaffy).hasHeldItem())
                        return TestResult.failure("The Flaffy's Electric Gem should have been destroyed.");
                    if (player2.asWrapper(flaaffy).getConsumedItem().isBerry())
                        return TestResult.failure("The Flaffy shouldn't have consumed an item.");
                    return TestResult.success();
                });
    }
}
