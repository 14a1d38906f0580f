/*
 * Battle tests for Conversion 2, which the tests expect to change Porygon2's type to one that
 * resists the type of the opponent's move. Two shared sets list the acceptable result types after
 * a Normal move and after an Electric move. Each test runs turns through the controller and checks
 * the first entry of Porygon2's type list against one of these sets. The first test also checks
 * that a move called through Sleep Talk counts. The second checks that a Normal move made Electric
 * by Electrify counts as Electric.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class Conversion2Tests {
    /**
     * Types accepted after Conversion 2 answers a Normal move; only the first entry returned by
     * getTypes is tested against this set.
     */
    static Set<Element> normalresist = Sets.newHashSet(Element.ROCK, Element.STEEL, Element.GHOST);
    /**
     * Types accepted after Conversion 2 answers an Electric move, used both for Thunder Shock
     * called by Sleep Talk and for an electrified Tackle.
     */
    static Set<Element> electricresist = Sets.newHashSet(Element.GRASS, Element.DRAGON, Element.GROUND, Element.ELECTRIC);

    /**
     * Porygon2 first answers Raticate's Quick Attack, then puts Zapdos to sleep and answers the
     * Thunder Shock that Zapdos's Sleep Talk calls.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testChangesTypeToResist(BattleTestHelper helper) {
        TestParticipant porygon2 = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.PORYGON2)
                        .heldItem(PixelmonItems.lum_berry)
                        .moves(AttackRegistry.CONVERSION_2, AttackRegistry.SPORE)
                        .build());
        Pokemon raticate = helper.createDefaultPokemon(PixelmonSpecies.RATICATE)
                .moves(AttackRegistry.QUICK_ATTACK)
                .build();
        Pokemon zapdos = helper.createDefaultPokemon(PixelmonSpecies.ZAPDOS)
                .moves(AttackRegistry.THUNDER_SHOCK, AttackRegistry.SLEEP_TALK).build();
        TestParticipant switcher = helper.createParticipant(raticate, zapdos);
        return helper.setupSingleBattleBuilder(porygon2, switcher)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Raticate's Quick Attack is the move Conversion 2 has to resist in this turn.
                    controller.takeFullTurn(() -> {
                        porygon2.attackOpponent(1);
                        switcher.attackOpponent(1);
                    });
                    List<Element> pory2Type = porygon2.asWrapper().getTypes();
                    if (!normalresist.contains(pory2Type.get(0))) {
                        return TestResult.failure(
                                "Conversion2 did not properly change the user's type. It is a " +
                                        pory2Type.get(0) + " when this test should turn it into a Rock, Ghost, or Steel type."
                        );
                    }
                    // Raticate is switched out for Zapdos while Porygon2 aims Spore, its second
                    // move, at the opponent; the next turn's Sleep Talk needs Zapdos asleep.
                    controller.takeFullTurn(() -> {
                        porygon2.attackOpponent(2);
                        switcher.switchPokemon(raticate, zapdos);
                    });
                    // Zapdos uses Sleep Talk on itself, and Thunder Shock is its only other move,
                    // so that is the move Conversion 2 must resist.
                    controller.takeFullTurn(() -> {
                        porygon2.attackOpponent(1);
                        switcher.attackSelf(2);
                    });
                    List<Element> pory2SleepType = porygon2.asWrapper().getTypes();
                    if (!electricresist.contains(pory2SleepType.get(0))) {
                        return TestResult.failure(
                                "Conversion2 did not properly change the user's type to resist the sub-move of Sleep Talk. It is a " +
                                        pory2SleepType.get(0) + " when this test should turn it into a Ground, Electric, Grass, or Dragon type."
                        );
                    }
                    return TestResult.success();
                });

    }

    /**
     * Tackle is made Electric by Electrify, so the resulting type must come from electricresist
     * and not normalresist.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUsesDeterminedTypeNotMoveType(BattleTestHelper helper) {
        TestParticipant porygon2 = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.PORYGON2)
                        .moves(AttackRegistry.CONVERSION_2, AttackRegistry.ELECTRIFY)
                        .build());
        // Shuckle knows only Tackle and Celebrate, so Tackle is the only attack whose type
        // Conversion 2 can answer.
        TestParticipant shuckle = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .level(1)
                        .moves(AttackRegistry.TACKLE, AttackRegistry.CELEBRATE)
                        .build());
        return helper.setupSingleBattleBuilder(porygon2, shuckle)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Electrify on Shuckle and Shuckle's Tackle happen in the same turn; the test
                    // relies on Electrify acting first so that Tackle is Electric.
                    controller.takeFullTurn(() -> {
                        porygon2.attackOpponent(2);
                        shuckle.attackOpponent(1);
                    });
                    // Porygon2 uses Conversion 2 while Shuckle uses Celebrate on itself; an
                    // Electric-resisting result shows Conversion 2 answered the electrified
                    // Tackle.
                    controller.takeFullTurn(() -> {
                        porygon2.attackOpponent(1);
                        shuckle.attackSelf(2);
                    });
                    List<Element> pory2Type = porygon2.asWrapper().getTypes();
                    if (!electricresist.contains(pory2Type.get(0))) {
                        return TestResult.failure(
                                "Conversion2 did not properly change the user's type to resist an electrified move. It is a " +
                                        pory2Type.get(0) + " when this test should turn it into a Ground, Electric, Grass, or Dragon type."
                        );
                    }
                    return TestResult.success();
                });
    }

}
