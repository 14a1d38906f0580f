/*
 * Battle tests for the Sticky Hold ability. Each test builds participants through BattleTestHelper
 * and starts a single battle with forced chance. It then queues choices for both sides, runs turns
 * with takeFullTurn and reads held items to return a TestResult. The turn script runs inside
 * thenApply on the start future, so choices are always queued before takeFullTurn within that
 * callback. The cases cover theft blocked by Sticky Hold, an empty-handed holder refusing an item
 * through Switcheroo, Mold Breaker and Sunsteel Strike getting past the ability, the loss of
 * protection once the holder faints, Sticky Barb still leaving, and the holder's own Switcheroo
 * still working.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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
public class StickyHoldTests {
    /**
     * Runs four turns in which Smeargle uses each of its four moves in slot order against Shuckle,
     * then a switch turn and a Magician turn. Neither opposing Pokémon starts with an item, so
     * after each attacking turn the test fails if the opposing side holds one or Shuckle has lost
     * its berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStickyHoldPreventsItemBeingStolen(BattleTestHelper helper) {
        // Fennekin stays in reserve and is only sent in for the final turn, where its Grass Knot
        // hit would trigger Magician's steal.
        final Pokemon magician = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.GRASS_KNOT)
                .build();
        final Pokemon thief = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .moves(AttackRegistry.THIEF, AttackRegistry.KNOCK_OFF, AttackRegistry.SWITCHEROO, AttackRegistry.BUG_BITE)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .build();
        // Smeargle is active at the start, which the later switch from thief to magician assumes.
        TestParticipant opponent = helper.createParticipant(thief, magician);
        TestParticipant stickyhold = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.STICKY_HOLD)
                .moves(AttackRegistry.RECOVER, AttackRegistry.SLACK_OFF)
                .heldItem(PixelmonItems.razz_berry)
                .build());
        // The future from start completes with the battle controller, and the TestResult returned
        // from thenApply becomes the test's result.
        return helper.setupSingleBattleBuilder(stickyhold, opponent)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // i also serves as the move slot, so the turns use Thief, Knock Off,
                    // Switcheroo and Bug Bite in that order. For example, i = 3 tries Switcheroo,
                    // which would leave Smeargle holding the berry if the swap went through.
                    for (int i = 1; i <= 4; i++) {
                        // Shuckle's self-targeted move fills its choice for the turn without
                        // touching items.
                        stickyhold.attackSelf(1);
                        opponent.attackOpponent(i);
                        controller.takeFullTurn();
                        if (opponent.asWrapper().hasHeldItem() || !stickyhold.asWrapper().hasHeldItem()) {
                            return TestResult.failure("Shuckle lost its item on turn " + i);
                        }
                    }
                    // Shuckle spends this turn on move 1 while the opposing side swaps Smeargle
                    // out for Fennekin.
                    stickyhold.attackSelf(1);
                    opponent.switchPokemon(thief, magician);
                    controller.takeFullTurn();
                    // Slot 2 is Slack Off, and opponent slot 1 is now Fennekin's Grass Knot, whose
                    // hit is what would let Magician take the berry.
                    stickyhold.attackSelf(2);
                    opponent.attackOpponent(1);
                    controller.takeFullTurn();
                    if (opponent.asWrapper().hasHeldItem() || !stickyhold.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Shuckle lost its item to Magician");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Here Shuckle starts with no item and Smeargle holds the berry and uses Switcheroo. Sticky
     * Hold is expected to stop the exchange in this direction too.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStickyHoldPreventsItemProvidingSwitcheroo(BattleTestHelper helper) {
        TestParticipant giver = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem(PixelmonItems.razz_berry)
                .moves(AttackRegistry.SWITCHEROO)
                .build());
        TestParticipant stickyhold = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.STICKY_HOLD)
                .moves(AttackRegistry.RECOVER)
                .build());
        return helper.setupSingleBattleBuilder(stickyhold, giver)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    stickyhold.attackSelf(1);
                    giver.attackOpponent(1);
                    controller.takeFullTurn();
                    // The test fails if the berry left Smeargle or reached Shuckle, since either
                    // one means the exchange went through.
                    if (!giver.asWrapper().hasHeldItem() || stickyhold.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Shuckle's missing item was switched away");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Knock Off from a Mold Breaker user is expected to remove the berry despite Sticky Hold, so
     * here keeping the item is the failure case.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStickyHoldIsSuppressedByMoldBreaker(BattleTestHelper helper) {
        TestParticipant thief = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .moves(AttackRegistry.KNOCK_OFF)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .build());
        TestParticipant stickyhold = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.STICKY_HOLD)
                .moves(AttackRegistry.RECOVER)
                .heldItem(PixelmonItems.razz_berry)
                .build());
        return helper.setupSingleBattleBuilder(stickyhold, thief)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    stickyhold.attackSelf(1);
                    thief.attackOpponent(1);
                    controller.takeFullTurn();
                    // Knock Off removes the item rather than taking it, so only Shuckle's side is
                    // checked.
                    return stickyhold.asWrapper().hasHeldItem()
                            ? TestResult.failure("Shuckle still has its item")
                            : TestResult.success();
                });
    }

    /**
     * Sunsteel Strike comes from a Magician user, and the test expects the move to get past Sticky
     * Hold so that Magician takes the berry after the hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStickyHoldIsSuppressedBySunSteel(BattleTestHelper helper) {
        TestParticipant thief = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .moves(AttackRegistry.SUNSTEEL_STRIKE)
                .ability(AbilityRegistry.MAGICIAN)
                .build());
        // Endure lets Shuckle survive the hit, so the item check concerns a Shuckle that is still
        // standing.
        TestParticipant stickyhold = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.STICKY_HOLD)
                .moves(AttackRegistry.ENDURE)
                .heldItem(PixelmonItems.razz_berry)
                .build());
        return helper.setupSingleBattleBuilder(stickyhold, thief)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    stickyhold.attackSelf(1);
                    thief.attackOpponent(1);
                    controller.takeFullTurn();
                    return stickyhold.asWrapper().hasHeldItem()
                            ? TestResult.failure("Shuckle still has its item")
                            : TestResult.success();
                });
    }

    /**
     * Shedinja holds the berry and leads, with Magikarp as the second party member. Bite from a
     * Magician user is expected to knock Shedinja out, after which the berry should be taken even
     * though Sticky Hold is present.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStickyHoldDoesNotProtectAgainstAbilitiesWhenKnockedOut(BattleTestHelper helper) {
        TestParticipant thief = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .moves(AttackRegistry.BITE)
                .ability(AbilityRegistry.MAGICIAN)
                .build());
        // Shedinja is built as a plain Pokemon rather than wrapped in a participant, so the same
        // instance can be passed to switchPokemon and asWrapper.
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .ability(AbilityRegistry.STICKY_HOLD)
                .moves(AttackRegistry.GROWL)
                .heldItem(PixelmonItems.razz_berry)
                .build();
        Pokemon buffer = helper.createMagikarp().build();
        TestParticipant stickyhold = helper.createParticipant(shedinja, buffer);
        return helper.setupSingleBattleBuilder(stickyhold, thief)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    stickyhold.attackSelf(1);
                    stickyhold.switchPokemon(shedinja, buffer);
                    thief.attackOpponent(1);
                    controller.takeFullTurn();
                    // asWrapper is given shedinja explicitly, so the check reads Shedinja's item
                    // rather than that of whichever Pokémon is active when the turn ends.
                    return stickyhold.asWrapper(shedinja).hasHeldItem()
                            ? TestResult.failure("Shedinja still has its item after fainting")
                            : TestResult.success();
                });
    }

    /**
     * Same setup as the Magician case, except that Smeargle uses Thief with Technician, so any
     * steal comes from the move's own effect on the fainting target instead of from an ability.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStickyHoldDoesNotProtectAgainstMovesWhenKnockedOut(BattleTestHelper helper) {
        TestParticipant thief = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .moves(AttackRegistry.THIEF)
                .ability(AbilityRegistry.TECHNICIAN)
                .build());
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .ability(AbilityRegistry.STICKY_HOLD)
                .moves(AttackRegistry.GROWL)
                .heldItem(PixelmonItems.razz_berry)
                .build();
        Pokemon buffer = helper.createMagikarp().build();
        TestParticipant stickyhold = helper.createParticipant(shedinja, buffer);
        return helper.setupSingleBattleBuilder(stickyhold, thief)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    stickyhold.attackSelf(1);
                    stickyhold.switchPokemon(shedinja, buffer);
                    thief.attackOpponent(1);
                    controller.takeFullTurn();
                    return stickyhold.asWrapper(shedinja).hasHeldItem()
                            ? TestResult.failure("Shedinja still has its item after fainting")
                            : TestResult.success();
                });
    }

    /**
     * Tackle makes contact, so hitting Shuckle lets the Sticky Barb pass to the empty-handed
     * Smeargle. Sticky Hold is expected not to stop this, so Shuckle still holding the barb fails
     * the test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStickyHoldDoesNotBlockStickyBarb(BattleTestHelper helper) {
        TestParticipant thief = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .moves(AttackRegistry.TACKLE)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .build());
        TestParticipant stickyhold = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.STICKY_HOLD)
                .moves(AttackRegistry.ENDURE)
                .heldItem(PixelmonItems.sticky_barb)
                .build());
        return helper.setupSingleBattleBuilder(stickyhold, thief)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    stickyhold.attackSelf(1);
                    thief.attackOpponent(1);
                    controller.takeFullTurn();
                    if (stickyhold.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Shuckle still has its item");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Shuckle uses Switcheroo itself on an itemless Smeargle, and the ability is expected to block
     * only item changes forced by others. Afterwards Smeargle must hold the berry and Shuckle
     * nothing.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStickyHoldDoesNotBlockOwnMoves(BattleTestHelper helper) {
        TestParticipant thief = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .moves(AttackRegistry.TACKLE)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .build());
        TestParticipant stickyhold = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.STICKY_HOLD)
                .moves(AttackRegistry.SWITCHEROO)
                .heldItem(PixelmonItems.razz_berry)
                .build());
        return helper.setupSingleBattleBuilder(stickyhold, thief)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Unlike the other tests, Shuckle targets the opponent here, because the swap
                    // it starts is the behaviour under test.
                    stickyhold.attackOpponent(1);
                    thief.attackOpponent(1);
                    controller.takeFullTurn();
                    if (stickyhold.asWrapper().hasHeldItem() || !thief.asWrapper().hasHeldItem()) {
                        return TestResult.failure("StickyHold blocked its own Switcheroo");
                    }
                    return TestResult.success();
                });
    }
}
