/*
 * Battle tests, each run through BattleTestHelper, that check an Arceus keeps a held plate against
 * item-taking moves and abilities, cannot Fling a plate and cannot be given one by Bestow, while a
 * Riolu with the same plate can do both. Each test builds Pokémon, wraps them in TestParticipants
 * and starts a single battle with forceChance set. In the future's continuation it plays whole
 * turns with takeFullTurn and inspects held items or health after them. The first failed check
 * returns its TestResult.failure and ends the test; otherwise success is returned. Turns must run
 * in the written order, because each check reads state left by the turns before it.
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
public class PlateTests {

    /**
     * Runs four removal attempts in a row against an Arceus holding the Zap Plate: Magician
     * through Mystical Fire, then Thief, Trick and Knock Off from the Abra. The Arceus only has
     * Recover, so it never acts on the plate itself, and any loss of the item comes from the other
     * side.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPlatesShouldNotBeRemovedFromArceus(BattleTestHelper helper) {
        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.MYSTICAL_FIRE)
                .build();
        Pokemon abra = helper.createDefaultPokemon(PixelmonSpecies.ABRA)
                .moves(AttackRegistry.THIEF, AttackRegistry.TRICK, AttackRegistry.KNOCK_OFF)
                .build();
        // The Fennekin is listed first and is the one switched out later, so Magician is tried
        // before any of the Abra's moves.
        TestParticipant removers = helper.createParticipant(fennekin, abra);
        TestParticipant arceus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .ability(AbilityRegistry.FRISK)
                .heldItem(PixelmonItems.zap_plate)
                .moves(AttackRegistry.RECOVER)
                .build());

        return helper.setupSingleBattleBuilder(removers, arceus)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Fennekin has only Mystical Fire, so slot 1 fires it, and Magician gets its
                    // chance to take the plate when the move hits.
                    controller.takeFullTurn(() -> {
                        removers.attackOpponent(1);
                        arceus.attackSelf(1);
                    });
                    if (!arceus.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Plates should not be removed by Magician.");
                    }
                    // The switch uses up a whole turn, and no check follows because the Abra has
                    // not attacked yet.
                    controller.takeFullTurn(() -> {
                        removers.switchPokemon(fennekin, abra);
                        arceus.attackSelf(1);
                    });
                    // With the Abra in, slots 1, 2 and 3 are Thief, Trick and Knock Off, in the
                    // order given to moves(...). This matches the failure messages of this check
                    // and the next two.
                    controller.takeFullTurn(() -> {
                        removers.attackOpponent(1);
                        arceus.attackSelf(1);
                    });
                    if (!arceus.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Plates should not be removed by Thief.");
                    }
                    controller.takeFullTurn(() -> {
                        removers.attackOpponent(2);
                        arceus.attackSelf(1);
                    });
                    if (!arceus.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Plates should not be removed by Trick.");
                    }
                    controller.takeFullTurn(() -> {
                        removers.attackOpponent(3);
                        arceus.attackSelf(1);
                    });
                    if (!arceus.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Plates should not be removed by KnockOff.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same sequence as the Zap Plate test with the Legend Plate held instead. The failure messages
     * are shared between the two tests and do not say which plate was lost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLegendPlateShouldNotBeRemovedFromArceus(BattleTestHelper helper) {
        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.MYSTICAL_FIRE)
                .build();
        Pokemon abra = helper.createDefaultPokemon(PixelmonSpecies.ABRA)
                .moves(AttackRegistry.THIEF, AttackRegistry.TRICK, AttackRegistry.KNOCK_OFF)
                .build();
        TestParticipant removers = helper.createParticipant(fennekin, abra);
        TestParticipant arceus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .ability(AbilityRegistry.FRISK)
                .heldItem(PixelmonItems.legend_plate)
                .moves(AttackRegistry.RECOVER)
                .build());

        return helper.setupSingleBattleBuilder(removers, arceus)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        removers.attackOpponent(1);
                        arceus.attackSelf(1);
                    });
                    if (!arceus.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Plates should not be removed by Magician.");
                    }
                    controller.takeFullTurn(() -> {
                        removers.switchPokemon(fennekin, abra);
                        arceus.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        removers.attackOpponent(1);
                        arceus.attackSelf(1);
                    });
                    if (!arceus.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Plates should not be removed by Thief.");
                    }
                    controller.takeFullTurn(() -> {
                        removers.attackOpponent(2);
                        arceus.attackSelf(1);
                    });
                    if (!arceus.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Plates should not be removed by Trick.");
                    }
                    controller.takeFullTurn(() -> {
                        removers.attackOpponent(3);
                        arceus.attackSelf(1);
                    });
                    if (!arceus.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Plates should not be removed by KnockOff.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Three Pokémon on one side take turns using Fling, their only move, against a Mawile whose
     * only move is Bulk Up: an Arceus with the Zap Plate, an Arceus with the Legend Plate, then a
     * Riolu with the Zap Plate. For the two Arceus, a pass needs the item still held and the
     * Mawile untouched. For the Riolu it needs the reverse: the item gone and the Mawile hurt.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPlatesShouldNotBeFlungByArceus(BattleTestHelper helper) {
        Pokemon zap = helper.createDefaultPokemon(PixelmonSpecies.ARCEUS).heldItem(PixelmonItems.zap_plate)
                .moves(AttackRegistry.FLING)
                .build();
        Pokemon legend = helper.createDefaultPokemon(PixelmonSpecies.ARCEUS).heldItem(PixelmonItems.legend_plate)
                .moves(AttackRegistry.FLING)
                .build();
        Pokemon other = helper.createDefaultPokemon(PixelmonSpecies.RIOLU).heldItem(PixelmonItems.zap_plate)
                .moves(AttackRegistry.FLING)
                .build();
        // The later checks pass zap, legend or other to asWrapper, so each one reads the Pokémon
        // that has just used Fling, even after switches.
        TestParticipant fling = helper.createParticipant(zap, legend, other);
        TestParticipant mawile = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAWILE)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.BULK_UP)
                .build());

        return helper.setupSingleBattleBuilder(fling, mawile)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        fling.attackOpponent(1);
                        mawile.attackSelf(1);
                    });
                    // The Mawile's full health is the sign that Fling did no damage; a plate still
                    // being held would not by itself show whether the move went off.
                    if (!fling.asWrapper(zap).hasHeldItem() || !mawile.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Arceus should not Fling plates.");
                    }
                    controller.takeFullTurn(() -> {
                        fling.switchPokemon(zap, legend);
                        mawile.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        fling.attackOpponent(1);
                        mawile.attackSelf(1);
                    });
                    if (!fling.asWrapper(legend).hasHeldItem() || !mawile.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Arceus should not Fling legend plate.");
                    }
                    controller.takeFullTurn(() -> {
                        fling.switchPokemon(legend, other);
                        mawile.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        fling.attackOpponent(1);
                        mawile.attackSelf(1);
                    });
                    // Inverse condition: the Riolu must have lost the plate and the Mawile must
                    // have taken damage, so a Fling that silently does nothing here is reported as
                    // a failure.
                    if (fling.asWrapper(other).hasHeldItem() || mawile.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Non-Arceus pokemon should be able to Fling plates.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The plate starts on the Mawile, which uses Bestow each turn. The receiving side only uses
     * Sleep Talk, so the receiver never changes its own item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPlatesShouldNotBeGiftedToArceus(BattleTestHelper helper) {
        Pokemon arceus = helper.createDefaultPokemon(PixelmonSpecies.ARCEUS).moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon other = helper.createDefaultPokemon(PixelmonSpecies.RIOLU).moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant receive = helper.createParticipant(arceus, other);
        TestParticipant mawile = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAWILE)
                .moves(AttackRegistry.BESTOW)
                .heldItem(PixelmonItems.zap_plate)
                .build());

        return helper.setupSingleBattleBuilder(receive, mawile)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        receive.attackSelf(1);
                        mawile.attackOpponent(1);
                    });
                    // Both halves matter: the Arceus must still be empty-handed and the Mawile
                    // must still hold the plate, so a Bestow that moved the item anywhere also
                    // fails.
                    if (receive.asWrapper(arceus).hasHeldItem() || !mawile.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Arceus should not be gifted plates.");
                    }
                    controller.takeFullTurn(() -> {
                        // The Bestow in this same turn is expected to reach the Riolu that
                        // switches in, which is what the next check asserts.
                        receive.switchPokemon(arceus, other);
                        mawile.attackOpponent(1);
                    });
                    if (!receive.asWrapper(other).hasHeldItem() || mawile.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Non-Arceus pokemon should be able to Fling plates.");
                    }
                    return TestResult.success();
                });
    }
}
