/*
 * Exercises Camouflage through three single battles that are all built the same way. Two test
 * participants are created, and the battle is started with chance forced and critical hits turned
 * off. One full turn is then played inside the returned future, and the user's types are read from
 * its battle wrapper. Each test resolves to a failure naming the first check that did not hold, or
 * to success.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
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
public class CamouflageTests {

    /**
     * With no terrain set, Camouflage must turn Wynaut from pure Psychic into pure Normal. Ralts
     * only uses Sleep Talk, which does nothing while it is awake, so Wynaut's move is the only
     * change in the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testChangesTypeToNormalWithoutTerrain(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.CAMOUFLAGE).build()
        );

        TestParticipant ralts = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RALTS).moves(AttackRegistry.SLEEP_TALK).build()
        );

        return helper.setupSingleBattleBuilder(wynaut, ralts)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The move number picks from the list given to moves(); each side has one move
                    // here, so 1 is Camouflage for Wynaut and Sleep Talk for Ralts.
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1);
                        ralts.attackSelf(1);
                    });

                    // This runs first so that a move which did nothing gets its own message,
                    // separate from a move that set some type other than Normal.
                    if (wynaut.asWrapper().isSingleType(Element.PSYCHIC)) {
                        return TestResult.failure("Wynaut's type didn't change.");
                    }

                    if (!wynaut.asWrapper().isSingleType(Element.NORMAL)) {
                        return TestResult.failure("Wynaut's type didn't change to Normal type.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * A Water-form Arceus holding the Splash Plate must keep its single Water type, and its last
     * attack must not be recorded as a success.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotAffectArceus(BattleTestHelper helper) {
        TestParticipant arceus = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ARCEUS).form("water").heldItem(PixelmonItems.splash_plate).moves(AttackRegistry.CAMOUFLAGE).build()
        );

        TestParticipant ralts = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RALTS).moves(AttackRegistry.CALM_MIND).build()
        );

        return helper.setupSingleBattleBuilder(arceus, ralts)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        arceus.attackSelf(1);
                        ralts.attackSelf(1);
                    });

                    if (!arceus.asWrapper().isSingleType(Element.WATER)) {
                        return TestResult.failure("Arceus's type should't change.");
                    }

                    // Arceus acts once this turn, so lastAttack holds the result of the Camouflage
                    // it just used.
                    if (arceus.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Camouflage should fail when used by Arceus.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Indeedee's Psychic Surge sets Psychic Terrain when it enters, so Camouflage maps to Psychic.
     * Starmie already has Psychic as one of its two types and must still end up with Psychic as
     * its only type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWorksWhenUserHasMultipleTypesIncludingTargetType(BattleTestHelper helper) {
        TestParticipant starmie = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.STARMIE).moves(AttackRegistry.CAMOUFLAGE).build()
        );

        TestParticipant indeedee = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.INDEEDEE).ability(AbilityRegistry.PSYCHIC_SURGE).moves(AttackRegistry.CALM_MIND).build()
        );

        return helper.setupSingleBattleBuilder(starmie, indeedee)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        starmie.attackSelf(1);
                        indeedee.attackSelf(1);
                    });

                    // Requiring a single type means an unchanged dual-typed Starmie fails here,
                    // even though it already counts Psychic among its types.
                    if (!starmie.asWrapper().isSingleType(Element.PSYCHIC)) {
                        return TestResult.failure("Starmie's type should change to pure Psychic.");
                    }

                    return TestResult.success();
                });
    }
}
