/*
 * Battle scenarios check that Bug Bite, and in one case Pluck, damages the target, moves the
 * target's berry into the attacker's consumed-item slot and gives the attacker that berry's
 * effect. They also cover cases where the berry stays put or fires for its own holder first. Each
 * static test builds Pokémon through the helper, wraps them in participants and starts a single,
 * double or triple battle with forceChance and noCrits. Inside thenApply it queues moves for one
 * or two full turns, then reads state through asWrapper. An if/else-if chain returns the first
 * broken expectation as TestResult.failure, or success once every check passes.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

import static com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.*;

@BattleTestClass
public class BugBiteTests {
    /**
     * Wurmple knows only Bug Bite and Phantump only Will-O-Wisp while holding a Lum Berry, so
     * attackAuto has one move to pick on each side. The final Burn check passes only if
     * Will-O-Wisp resolves before Bug Bite in the turn: eaten earlier, the berry would leave a
     * later Burn in place.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldDealDamageAndEatTheTargetsBerry(BattleTestHelper helper) {
        Pokemon wurmple = helper.createDefaultPokemon(PixelmonSpecies.WURMPLE).moves(BUG_BITE).build();
        Pokemon phantump = helper.createDefaultPokemon(PixelmonSpecies.PHANTUMP).heldItem(PixelmonItems.lum_berry)
                .moves(WILL_O_WISP).build();

        // Passing a single Pokémon is the single-battle form of createParticipant; the double and
        // triple tests below pass a slot count first.
        TestParticipant player1 = helper.createParticipant(wurmple);
        TestParticipant player2 = helper.createParticipant(phantump);

        // start() yields a future of the battle controller, and thenApply runs every turn and
        // check on that controller, mapping the outcome to this test's TestResult.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Activate Will-O-Wisp's status effect on Wurmple by taking a full turn
                    controller.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAuto();
                    });

                    // Checks run in a fixed order and the first that matches returns, so later
                    // expectations are never evaluated and a failure names only the earliest
                    // broken rule. Full health on Phantump means Bug Bite dealt no damage.
                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Phantump did not take any damage from the Bug Bite.");
                    } else if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Phantump still has its Lum Berry.");
                    } else if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Wurmple should never be holding an item.");
                    } else if (!player1.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Wurmple should be the one to have its consumedHeldItem value set to a Lum Berry.");
                    } else if (player2.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Phantump should not have a consumed item.");
                    } else if (player1.asWrapper().hasStatus(StatusType.Burn)) {
                        return TestResult.failure("The Wurmple did not cure its Burn by eating the Lum Berry with Bug Bite.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Two-turn Substitute case: turn one burns Wurmple, turn two has Gengar make a Substitute
     * while Wurmple uses Bug Bite, and the berry must then survive with its effect withheld.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotEatABerryIfItHitsASubstitute(BattleTestHelper helper) {
        Pokemon wurmple = helper.createDefaultPokemon(PixelmonSpecies.WURMPLE).moves(TACKLE, BUG_BITE).build();
        Pokemon gengar = helper.createDefaultPokemon(PixelmonSpecies.GENGAR).heldItem(PixelmonItems.lum_berry)
                .moves(WILL_O_WISP, SUBSTITUTE).build();

        TestParticipant player1 = helper.createParticipant(wurmple);
        TestParticipant player2 = helper.createParticipant(gengar);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // With the move lists above, slot 1 is Will-O-Wisp for Gengar and Tackle for
                    // Wurmple, so this turn only sets up the Burn.
                    controller.takeFullTurn(() -> {
                        player2.attackOpponent(1);
                        player1.attackOpponent(1);
                    });

                    // The Burn is confirmed before turn two; without this, a Burn present at the
                    // end would prove nothing about the berry being withheld.
                    if (!player1.asWrapper().hasStatus(StatusType.Burn)) {
                        return TestResult.failure("The Wurmple should have been burned by the Gengar's Will-O-Wisp.");
                    }

                    // attackSelf(2) aims Substitute at Gengar itself, and the test expects
                    // Wurmple's Bug Bite to hit that Substitute in the same turn.
                    controller.takeFullTurn(() -> {
                        player2.attackSelf(2);
                        player1.attackOpponent(2);
                    });

                    // Lost HP is taken as the cost of the Substitute, since a hit landing on the
                    // Substitute is expected to leave Gengar's own HP alone.
                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Gengar should have lost HP from making a Substitute.");
                    } else if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Wurmple should never be holding an item.");
                    } else if (!player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Gengar should still have its Lum Berry.");
                    } else if (player1.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Wurmple should not have a consumed item.");
                    } else if (player2.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Gengar should not have a consumed item.");
                    } else if (!player1.asWrapper().hasStatus(StatusType.Burn)) {
                        return TestResult.failure("The Wurmple should not have cured its Burn by eating the Gengar's Lum Berry with Bug Bite.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same two-turn layout as the Substitute case, but Ninjask has Infiltrator and must eat the
     * berry through the Substitute. Cottonee has Prankster, and Poison replaces Burn as the status
     * the Lum Berry should clear.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldSuccessfullyEatABerryIfItHitsASubstituteWithInfiltrator(BattleTestHelper helper) {
        Pokemon ninjask = helper.createDefaultPokemon(PixelmonSpecies.NINJASK).ability(AbilityRegistry.INFILTRATOR)
                .moves(SLEEP_TALK, BUG_BITE).build();
        Pokemon cottonee = helper.createDefaultPokemon(PixelmonSpecies.COTTONEE).ability(AbilityRegistry.PRANKSTER)
                .heldItem(PixelmonItems.lum_berry).moves(POISON_POWDER, SUBSTITUTE).build();

        TestParticipant player1 = helper.createParticipant(ninjask);
        TestParticipant player2 = helper.createParticipant(cottonee);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one: Cottonee's slot 1 is Poison Powder and Ninjask's slot 1 is Sleep
                    // Talk, so only Ninjask's status is meant to change.
                    controller.takeFullTurn(() -> {
                        player2.attackOpponent(1);
                        player1.attackOpponent(1);
                    });

                    // The status checked is Poison, not PoisonBadly, and the final check looks for
                    // the same type being gone.
                    if (!player1.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("The Ninjask should have been poisoned by the Cottonee's Poison Powder.");
                    }

                    // Turn two mirrors the Substitute test: Cottonee puts up a Substitute on
                    // itself while Ninjask uses Bug Bite.
                    controller.takeFullTurn(() -> {
                        player2.attackSelf(2);
                        player1.attackOpponent(2);
                    });

                    // Cottonee's lost HP may come from the Substitute cost alone, so this check
                    // does not show that Bug Bite connected; the berry and Poison checks below
                    // carry that.
                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Cottonee should have lost HP.");
                    } else if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Ninjask should never be holding an item.");
                    } else if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Cottonee should not have its Lum Berry.");
                    } else if (!player1.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Ninjask should have a berry as its consumed item.");
                    } else if (player2.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Cottonee should not have a consumed item.");
                    } else if (player1.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("The Ninjask should have cured its Poison by eating the Cottonee's Lum Berry with Bug Bite.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Grimer has Sticky Hold, holds a Lum Berry and uses Toxic; the berry must stay with Grimer
     * and neither side may record a consumed berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotEatABerryIfTheTargetHasTheStickyHoldAbility(BattleTestHelper helper) {
        Pokemon wurmple = helper.createDefaultPokemon(PixelmonSpecies.WURMPLE).moves(BUG_BITE).build();
        Pokemon grimer = helper.createDefaultPokemon(PixelmonSpecies.GRIMER).ability(AbilityRegistry.STICKY_HOLD)
                .heldItem(PixelmonItems.lum_berry).moves(TOXIC).build();

        TestParticipant player1 = helper.createParticipant(wurmple);
        TestParticipant player2 = helper.createParticipant(grimer);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // One turn: Toxic on Wurmple and Bug Bite on Grimer, each chosen by attackAuto
                    // from a one-move list.
                    controller.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAuto();
                    });

                    // Damage is still required, so the test separates Bug Bite hitting from the
                    // berry being taken.
                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Grimer should have taken damage from Bug Bite.");
                    } else if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Wurmple should never be holding an item.");
                    } else if (!player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Grimer should still have its Lum Berry.");
                    } else if (player1.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Wurmple should not have a consumed item.");
                    } else if (player2.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Grimer should not have a consumed item.");
                    } else if (!player1.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("The Wurmple should not have cured its Poison by eating the Grimer's Lum Berry with Bug Bite.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Jaboca Berry case: when Bug Bite hits, the berry fires for its holder, so Phantump ends with
     * it as its consumed item and Wurmple takes the recoil. Phantump has Frisk and only Sleep
     * Talk, and the exact HP check assumes the recoil is Wurmple's only HP loss in the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldActivateTargetsJabocaBerryBeforeItCanBeEaten(BattleTestHelper helper) {
        Pokemon wurmple = helper.createDefaultPokemon(PixelmonSpecies.WURMPLE).moves(BUG_BITE).build();
        Pokemon phantump = helper.createDefaultPokemon(PixelmonSpecies.PHANTUMP).ability(AbilityRegistry.FRISK)
                .heldItem(PixelmonItems.jaboca_berry).moves(SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(wurmple);
        TestParticipant player2 = helper.createParticipant(phantump);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAuto();
                    });

                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Phantump did not take any damage from the Bug Bite.");
                    } else if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Phantump is still holding its Jaboca Berry when it should have already eaten it.");
                    } else if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Wurmple should never be holding an item.");
                    } else if (player1.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Wurmple should not have a consumed item.");
                    } else if (!player2.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Phantump's consumed item should be a berry.");
                    } else if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Wurmple did not take any damage from the Jaboca Berry.");
                    } else {
                        int currentHP = player1.asWrapper().getHealth();
                        // Expected HP is max HP minus one eighth using integer division: for a max
                        // of 45, 45 / 8 is 5, so 40 HP is expected. Any other total, such as one
                        // with an extra hit, fails.
                        int expectedHP = player1.asWrapper().getMaxHealth() - (player1.asWrapper().getMaxHealth() / 8);
                        if (currentHP != expectedHP) {
                            // The message reports both values with their percentages, so a
                            // mismatch shows how far off the recoil was.
                            return TestResult.failure(
                                    "Wurmple has " + currentHP + " HP (" + player1.asWrapper().getHealthPercent() + "%)" +
                                    " but we expected Wurmple to have " + expectedHP + " HP" +
                                    " (" + player1.asWrapper().getHealthPercent(expectedHP) + "%)."
                            );
                        }
                    }

                    // Reached only when every earlier check passed and the exact HP matched.
                    return TestResult.success();
                });
    }

    /**
     * Tanga Berry case in a double battle: the first Treecko holds the berry, the second holds
     * nothing, and each takes one Bug Bite. The second Treecko's damage is the baseline the first
     * is compared against.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldActivateTargetsTangaBerryBeforeItCanBeEaten(BattleTestHelper helper) {
        Pokemon wurmple1 = helper.createDefaultPokemon(PixelmonSpecies.WURMPLE).moves(BUG_BITE).build();
        Pokemon wurmple2 = helper.createDefaultPokemon(PixelmonSpecies.WURMPLE).moves(BUG_BITE).build();
        Pokemon treecko1 = helper.createDefaultPokemon(PixelmonSpecies.TREECKO).heldItem(PixelmonItems.tanga_berry)
                .moves(SLEEP_TALK).build();
        Pokemon treecko2 = helper.createDefaultPokemon(PixelmonSpecies.TREECKO).moves(SLEEP_TALK).build();

        // The leading 2 gives each side two active slots, filled in the order the Pokémon are
        // listed.
        TestParticipant player1 = helper.createParticipant(2, wurmple1, wurmple2);
        TestParticipant player2 = helper.createParticipant(2, treecko1, treecko2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // attackTarget names the acting Pokémon, its move slot and its target, pairing
                    // each Wurmple's Bug Bite with one Treecko and each Treecko's Sleep Talk with
                    // one Wurmple.
                    controller.takeFullTurn(() -> {
                        player2.attackTarget(treecko1, 1, wurmple1);
                        player2.attackTarget(treecko2, 1, wurmple2);
                        player1.attackTarget(wurmple1, 1, treecko1);
                        player1.attackTarget(wurmple2, 1, treecko2);
                    });

                    if (player2.asWrapper(treecko1).hasFullHealth()) {
                        return TestResult.failure("The first Treecko did not take any damage from the Bug Bite.");
                    } else if (player2.asWrapper(treecko2).hasFullHealth()) {
                        return TestResult.failure("The second Treecko did not take any damage from the Bug Bite.");
                    } else if (player2.asWrapper(treecko1).hasHeldItem()) {
                        return TestResult.failure("The first Treecko is still holding its Tanga Berry when it should have already eaten it.");
                    } else if (player2.asWrapper(treecko2).hasHeldItem()) {
                        // treecko2 was built without heldItem, so an item here could only have
                        // come from something during the turn.
                        return TestResult.failure("The second Treecko should never be holding an item.");
                    } else if (player1.asWrapper(wurmple1).getConsumedItem().isBerry() || player1.asWrapper(wurmple2).getConsumedItem().isBerry()) {
                        return TestResult.failure("Neither Wurmple should have a consumed item.");
                    } else if (!player2.asWrapper(treecko1).getConsumedItem().isBerry()) {
                        return TestResult.failure("The first Treecko's consumed item should be a berry.");
                    } else if (player1.asWrapper(wurmple1).hasHeldItem() || player1.asWrapper(wurmple2).hasHeldItem()) {
                        return TestResult.failure("The Wurmples should never be holding an item.");
                    } else {
                        // The health deficit is read as HP lost; the first Treecko, whose berry
                        // should halve the hit, must have lost half of what the second lost.
                        int treecko1HealthDeficit = player2.asWrapper(treecko1).getHealthDeficit();
                        int treecko2HealthDeficit = player2.asWrapper(treecko2).getHealthDeficit();
                        // The halving uses integer division on the baseline: 10 against 20 passes,
                        // 10 against 21 also passes since 21 / 2 is 10, but 11 against 21 fails.
                        // Both targets are the same default species taking the same move, which
                        // makes the second a fair baseline.
                        if (treecko1HealthDeficit != treecko2HealthDeficit / 2) {
                            return TestResult.failure(
                                    "The first Treecko took " + treecko1HealthDeficit +
                                    " HP of damage when we expected it to take half the damage that the second Treecko took: " + treecko2HealthDeficit
                            );
                        }
                    }

                    return TestResult.success();
                });
    }

    /*
    Edge cases
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldEatTargetsLiechiBerryEvenIfAboveHPThreshold(BattleTestHelper helper) {
        // Liechi Berry case: Phantump takes Bug Bite at full HP and only has Sleep Talk, so
        // Wurmple eats the berry with no low-HP trigger and must still gain the Attack raise.
        Pokemon wurmple = helper.createDefaultPokemon(PixelmonSpecies.WURMPLE).moves(BUG_BITE).build();
        Pokemon phantump = helper.createDefaultPokemon(PixelmonSpecies.PHANTUMP).heldItem(PixelmonItems.liechi_berry)
                .moves(SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(wurmple);
        TestParticipant player2 = helper.createParticipant(phantump);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAuto();
                    });

                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Phantump did not take any damage from the Bug Bite.");
                    } else if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Phantump is still holding its Liechi Berry.");
                    } else if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Wurmple should never be holding an item.");
                    } else if (!player1.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Wurmple should have a berry as its consumed item.");
                    } else if (player2.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Phantump should not have a consumed item.");
                    } else if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                        return TestResult.failure("The Wurmple's Attack was not raised by one stage.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Sitrus Berry case: Buizel's Tackle lowers Wurmple's HP, and Bug Bite must then eat the
     * Sitrus Berry although Buizel is still at high HP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldEatTargetsSitrusBerryEvenIfAboveHPThreshold(BattleTestHelper helper) {
        Pokemon wurmple = helper.createDefaultPokemon(PixelmonSpecies.WURMPLE).moves(BUG_BITE).build();
        Pokemon buizel = helper.createDefaultPokemon(PixelmonSpecies.BUIZEL).heldItem(PixelmonItems.sitrus_berry)
                .moves(TACKLE).build();

        TestParticipant player1 = helper.createParticipant(wurmple);
        TestParticipant player2 = helper.createParticipant(buizel);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAuto();
                    });

                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Buizel did not take any damage from the Bug Bite.");
                    } else if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Buizel is still holding its Sitrus Berry.");
                    } else if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Wurmple should never be holding an item.");
                    } else if (!player1.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Wurmple should have a berry as its consumed item.");
                    } else if (player2.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Buizel should not have a consumed item.");
                    } else if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Wurmple should be back to full health from eating the Buizel's Sitrus Berry.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same setup and checks as the first test, except Wurmple has Klutz; the Lum Berry's effect
     * must still reach it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldReceiveTheEffectsOfTheTargetsBerryDespiteHavingTheKlutzAbility(BattleTestHelper helper) {
        Pokemon wurmple = helper.createDefaultPokemon(PixelmonSpecies.WURMPLE).ability(AbilityRegistry.KLUTZ)
                .moves(BUG_BITE).build();
        Pokemon phantump = helper.createDefaultPokemon(PixelmonSpecies.PHANTUMP).heldItem(PixelmonItems.lum_berry)
                .moves(WILL_O_WISP).build();

        TestParticipant player1 = helper.createParticipant(wurmple);
        TestParticipant player2 = helper.createParticipant(phantump);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAuto();
                    });

                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Phantump did not take any damage from the Bug Bite.");
                    } else if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Phantump still has its Lum Berry.");
                    } else if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Wurmple should never be holding an item.");
                    } else if (!player1.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Wurmple should have a berry as its consumed item.");
                    } else if (player2.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Phantump should not have a consumed item.");
                    } else if (player1.asWrapper().hasStatus(StatusType.Burn)) {
                        return TestResult.failure("The Wurmple did not cure its Burn by eating the Lum Berry with Bug Bite.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Two-turn Embargo case: in turn one Shuppet burns Wurmple with Will-O-Wisp while Wurmple uses
     * Tackle. In turn two Shuppet puts Embargo on Wurmple while Wurmple uses Bug Bite.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldReceiveTheEffectsOfTheTargetsBerryDespiteHavingTheEmbargoStatus(BattleTestHelper helper) {
        Pokemon wurmple = helper.createDefaultPokemon(PixelmonSpecies.WURMPLE).moves(TACKLE, BUG_BITE).build();
        Pokemon shuppet = helper.createDefaultPokemon(PixelmonSpecies.SHUPPET).heldItem(PixelmonItems.lum_berry)
                .moves(WILL_O_WISP, EMBARGO).build();

        TestParticipant player1 = helper.createParticipant(wurmple);
        TestParticipant player2 = helper.createParticipant(shuppet);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Slot 1 is Will-O-Wisp for Shuppet and Tackle for Wurmple, so this turn
                        // only sets up the Burn.
                        player2.attackAutoTarget(1);
                        player1.attackAutoTarget(1);
                    });

                    if (!player1.asWrapper().hasStatus(StatusType.Burn)) {
                        return TestResult.failure("The Wurmple should have the Burn status.");
                    }

                    controller.takeFullTurn(() -> {
                        // Slot 2 is Embargo for Shuppet and Bug Bite for Wurmple.
                        player2.attackAutoTarget(2);
                        player1.attackAutoTarget(2);
                    });

                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Shuppet did not take any damage from the Bug Bite.");
                    } else if (player2.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Shuppet still has its Lum Berry.");
                    } else if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Wurmple should never be holding an item.");
                    } else if (!player1.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Wurmple should have a berry as its consumed item.");
                    } else if (player2.asWrapper().getConsumedItem().isBerry()) {
                        return TestResult.failure("The Shuppet should not have a consumed item.");
                    } else if (!player1.asWrapper().hasStatus(StatusType.Embargo)) {
                        return TestResult.failure("The Wurmple does not have the Embargo status despite Shuppet using Embargo on Wurmple.");
                    } else if (player1.asWrapper().hasStatus(StatusType.Burn)) {
                        return TestResult.failure("The Wurmple did not cure its Burn by eating the Lum Berry with Bug Bite.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Pluck variant in a triple battle: Doduo is listed first for player1, and Chatot, holding the
     * Lum Berry, is listed third for player2. Doduo's Pluck must still reach and eat Chatot's
     * berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPluckShouldHitNonAdjacentOpponentsInTripleBatttles(BattleTestHelper helper) {
        Pokemon doduo = helper.createDefaultPokemon(PixelmonSpecies.DODUO).moves(PLUCK).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(SPLASH).build();
        Pokemon bonsly = helper.createDefaultPokemon(PixelmonSpecies.BONSLY).moves(SLEEP_TALK).build();
        Pokemon chatot = helper.createDefaultPokemon(PixelmonSpecies.CHATOT).heldItem(PixelmonItems.lum_berry)
                .moves(DEFOG).build();
        Pokemon ninetales = helper.createDefaultPokemon(PixelmonSpecies.NINETALES).moves(WILL_O_WISP).build();
        Pokemon snorlax = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX).moves(SNORE).build();

        TestParticipant player1 = helper.createParticipant(3, doduo, magikarp, bonsly);
        TestParticipant player2 = helper.createParticipant(3, snorlax, ninetales, chatot);

        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Six actions fill the turn: Ninetales burns Doduo, Chatot uses Defog,
                    // Magikarp uses Splash, Doduo Plucks Chatot, Snorlax uses Snore on Magikarp
                    // and Bonsly uses Sleep Talk. The Burn must resolve before the Pluck for the
                    // cure check below to pass.
                    controller.takeFullTurn(() -> {
                        player2.attackTarget(ninetales, 1, doduo);
                        player2.attackAuto(chatot);
                        player1.attackAuto(magikarp);
                        player1.attackTarget(doduo, 1, chatot);
                        player2.attackTarget(snorlax, 1, magikarp);
                        player1.attackAuto(bonsly);
                    });

                    // Adjacency is read from the live controller; if Chatot and Doduo turn out
                    // adjacent, the test fails outright because it would no longer cover a
                    // non-adjacent target.
                    if (controller.arePokemonAdjacent(player2.asWrapper(chatot), player1.asWrapper(doduo))) {
                        return TestResult.failure("If the Chatot and the Doduo are adjacent opponents, it nullifies the point of this test.");
                    } else if (player2.asWrapper(chatot).hasHeldItem()) {
                        return TestResult.failure("The Chatot still has its Lum Berry.");
                    } else if (player2.asWrapper(chatot).hasFullHealth()) {
                        return TestResult.failure("The Chatot did not take any damage from the Pluck.");
                    } else if (player1.asWrapper(doduo).hasHeldItem()) {
                        return TestResult.failure("The Doduo should never be holding an item.");
                    } else if (player1.asWrapper(doduo).hasStatus(StatusType.Burn)) {
                        return TestResult.failure("The Doduo did not cure its Burn by eating the Lum Berry with Pluck.");
                    } else if (player2.asWrapper(chatot).getConsumedItem().isBerry()) {
                        return TestResult.failure("The Chatot should not have a consumed item.");
                    } else if (!player1.asWrapper(doduo).getConsumedItem().isBerry()) {
                        return TestResult.failure("The Doduo should have a berry as its consumed item.");
                    }

                    return TestResult.success();
                });
    }
}
