package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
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
 * Every check in these tests depends on the turns before it, so reordering the takeFullTurn blocks
 * changes what the later checks mean.
 */
@BattleTestClass
public class ReflectTypeTests {

    /**
     * {@link com.pixelmonmod.pixelmon.api.battles.attack.ReflectType ReflectType} will fail if used against a Pokemon who is
     * purely Mystery-Typed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailAgainstPurelyTypelessTarget(BattleTestHelper helper) {
        TestParticipant arcanine = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                        .ability(AbilityRegistry.INTIMIDATE)
                        .moves(AttackRegistry.BURN_UP)
                        .build()
        );
        // Latias holds lagging_tail so that ReflectType resolves after the opponent's move in the
        // same turn. The type checks assume BurnUp has already been applied by then.
        TestParticipant latias = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LATIAS)
                        .ability(AbilityRegistry.LEVITATE)
                        .moves(AttackRegistry.REFLECT_TYPE)
                        .heldItem(PixelmonItems.lagging_tail)
                        .build()
        );

        return helper.setupSingleBattleBuilder(arcanine, latias)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Both sides use move 1. BurnUp lands first, so the target is already pure
                    // Mystery when ReflectType resolves.
                    controller.takeFullTurn(() -> {
                        arcanine.attackOpponent(1);
                        latias.attackOpponent(1);
                    });

                    if (!arcanine.asWrapper().isSingleType(Element.MYSTERY))
                        return TestResult.failure("BurnUp did not make Arcanine typeless.");
                    // A pure Mystery target must make ReflectType report neither success nor
                    // proceed.
                    if (latias.asWrapper().lastAttack.moveResult.result.isSuccessOrProceed())
                        return TestResult.failure("ReflectType should fail against Typeless targets.");
                    // A failed ReflectType must leave the user's own types untouched.
                    if (!latias.asWrapper().hasAllTypes(Element.DRAGON, Element.PSYCHIC))
                        return TestResult.failure("Latias should remain Dragon/Psychic after failing ReflectType.");

                    return TestResult.success();
                });
    }

    /**
     * {@link com.pixelmonmod.pixelmon.api.battles.attack.ReflectType ReflectType}, on its specific turn depending on
     * if the user is actively Mystery-Typed or not (details below),
     * <ul>
     *     <li>will set the user's {@link Element}(s) to match the Secondary and Tertiary type(s) of the target
     *     (regardless if the types have been added from react statuses or not).</li>
     *     <li>will ignore Mystery-Typing if a Pokemon has Mystery-Typing paired with a non-added type(s).</li>
     * </ul>
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldIgnoreMysteryTypeIfTargetIsMixedMysteryAndNonAddedType(BattleTestHelper helper) {
        TestParticipant moltres = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MOLTRES)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.BURN_UP)
                        .build()
        );
        TestParticipant latias = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LATIAS)
                        .ability(AbilityRegistry.LEVITATE)
                        .moves(AttackRegistry.REFLECT_TYPE, AttackRegistry.TRICK_OR_TREAT)
                        .heldItem(PixelmonItems.lagging_tail)
                        .build()
        );

        return helper.setupSingleBattleBuilder(moltres, latias)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        moltres.attackOpponent(1);
                        latias.attackOpponent(1);
                    });

                    // After BurnUp, Moltres is Mystery/Flying. The Mystery part is dropped,
                    // leaving Latias pure Flying.
                    if (!latias.asWrapper().isSingleType(Element.FLYING))
                        return TestResult.failure("ReflectType should turn Flying-type against Mystery/Flying target.");

                    // Latias uses move 2, Trick-or-Treat, on Moltres, while Moltres uses BurnUp
                    // again while already Mystery.
                    controller.takeFullTurn(() -> {
                        moltres.attackOpponent(1);
                        latias.attackOpponent(2);
                    });

                    if (!moltres.asWrapper().hasAllTypes(Element.MYSTERY, Element.FLYING, Element.GHOST))
                        return TestResult.failure("Trick-or-Treat should add a Tertiary Ghost type.");

                    // Trick-or-Treat went to Moltres, not Latias, so Latias keeps the Flying type
                    // copied on the previous turn.
                    if (!latias.asWrapper().isSingleType(Element.FLYING))
                        return TestResult.failure("ReflectType should keep updating type.");

                    controller.takeFullTurn(() -> {
                        moltres.attackOpponent(1);
                        latias.attackOpponent(1);
                    });

                    // The added Ghost is copied alongside Flying, while Mystery is still dropped.
                    if (!latias.asWrapper().hasAllTypes(Element.FLYING, Element.GHOST))
                        return TestResult.failure("ReflectType should turn Mystery/Flying/Ghost into Flying/Ghost.");

                    return TestResult.success();
                });
    }

    /**
     * {@link com.pixelmonmod.pixelmon.api.battles.attack.ReflectType ReflectType}, on its specific turn depending on
     * if the user is actively Mystery-Typed or not (details below),
     * <ul>
     *     <li>will set the user's {@link Element}(s) to match the Secondary and Tertiary type(s) of the target
     *     (regardless if the types have been added from react statuses or not).</li>
     *     <li>will turn the Mystery type of a target who is otherwise only Mystery-Typed but has an added
     *     react status type into Normal-Type for the user.</li>
     * </ul>
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldTurnMysteryTypeIntoNormalIfTargetIsMixedMysteryAndAddedType(BattleTestHelper helper) {
        TestParticipant arcanine = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                        .ability(AbilityRegistry.INTIMIDATE)
                        .moves(AttackRegistry.BURN_UP)
                        .build()
        );
        TestParticipant latias = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LATIAS)
                        .ability(AbilityRegistry.LEVITATE)
                        .moves(AttackRegistry.REFLECT_TYPE, AttackRegistry.TRICK_OR_TREAT)
                        .heldItem(PixelmonItems.lagging_tail)
                        .build()
        );

        return helper.setupSingleBattleBuilder(arcanine, latias)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Trick-or-Treat adds Ghost to Arcanine in the same turn as BurnUp, leaving
                    // only Mystery plus an added type.
                    controller.takeFullTurn(() -> {
                        arcanine.attackOpponent(1);
                        latias.attackOpponent(2);
                    });

                    if (!arcanine.asWrapper().hasAllTypes(Element.MYSTERY, Element.GHOST))
                        return TestResult.failure("Arcanine should be Mystery/Ghost, not " + arcanine.asWrapper().getTypes());

                    controller.takeFullTurn(() -> {
                        arcanine.attackOpponent(1);
                        latias.attackOpponent(1);
                    });

                    // The size check rules out a third type, so the result must be exactly
                    // Normal/Ghost. Mystery must become Normal here rather than being copied or
                    // dropped.
                    if (latias.asWrapper().hasAllTypes(Element.NORMAL, Element.GHOST) && latias.asWrapper().getTypes().size() == 2)
                        return TestResult.success();
                    return TestResult.failure("ReflectType should turn Mystery/null/Ghost into Normal/Ghost.");
                });
    }
}
