/*
 * Checks Charge: it must boost the next Electric move, and only an Electric move, damaging or
 * status, may use it up. Nature Power counts once it turns into an Electric move. Each test plays
 * several full turns in order on one battle, so later checks see the state built by earlier turns.
 * The foe mostly uses Sleep Talk, which does nothing while it is awake, so it stays passive.
 * Damage checks read the foe's health deficit, which keeps adding up across turns.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ChargeTests {

    /**
     * Kilowattrel uses Charge in turn one and Thunderbolt in turn two. The test passes only if
     * that one boosted Thunderbolt knocks Dondozo out.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoublesNextElectric(BattleTestHelper helper) {
        TestParticipant kilowattrel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KILOWATTREL).moves(AttackRegistry.CHARGE, AttackRegistry.THUNDERBOLT).build()
        );

        TestParticipant dondozo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DONDOZO).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.SLEEP_TALK).build()
        );

        return helper.setupSingleBattleBuilder(kilowattrel, dondozo)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        kilowattrel.attackSelf(1);
                        dondozo.attackSelf(1);
                    });
                    // Move numbers follow the order given to moves(), so 1 is Charge and 2 is
                    // Thunderbolt.
                    controller.takeFullTurn(() -> {
                        kilowattrel.attackOpponent(2);
                        dondozo.attackSelf(1);
                    });

                    if (!dondozo.isDefeated) {
                        return TestResult.failure("Charge did not double the user's next Electric move in power.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Charge must survive a non-Electric status move (Agility, slot 4) and a non-Electric attack
     * (Air Slash, slot 3). The next Electric move, Thunderbolt in slot 2, must then use it up.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStatusRemainsUntilUsed(BattleTestHelper helper) {
        TestParticipant kilowattrel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KILOWATTREL).moves(AttackRegistry.CHARGE, AttackRegistry.THUNDERBOLT, AttackRegistry.AIR_SLASH, AttackRegistry.AGILITY).build()
        );

        TestParticipant baxcalibur = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BAXCALIBUR).moves(AttackRegistry.SLEEP_TALK).build()
        );

        return helper.setupSingleBattleBuilder(kilowattrel, baxcalibur)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        kilowattrel.attackSelf(1);
                        baxcalibur.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        kilowattrel.attackSelf(4);
                        baxcalibur.attackSelf(1);
                    });

                    // Agility is checked on its own turn, so a lost Charge here can be blamed on
                    // the status move alone.
                    if (!kilowattrel.asWrapper().hasStatus(StatusType.Charge)) {
                        return TestResult.failure("Using a non-Electric status move depleted Charge.");
                    }

                    controller.takeFullTurn(() -> {
                        kilowattrel.attackOpponent(3);
                        baxcalibur.attackSelf(1);
                    });

                    if (!kilowattrel.asWrapper().hasStatus(StatusType.Charge)) {
                        return TestResult.failure("Using a non-Electric attacking move depleted Charge.");
                    }

                    // So far only Air Slash has dealt damage, so 115 is its damage without any
                    // boost.
                    if (baxcalibur.asWrapper().getHealthDeficit() != 115) {
                        return TestResult.failure("Charge should not boost a non-electric move.");
                    }

                    controller.takeFullTurn(() -> {
                        kilowattrel.attackOpponent(2);
                        baxcalibur.attackSelf(1);
                    });

                    // The deficit adds up across turns: 250 minus the 115 already taken leaves 135
                    // dealt by the boosted Thunderbolt.
                    if (baxcalibur.asWrapper().getHealthDeficit() != 250) {
                        return TestResult.failure("Charge should not boost a non-electric move.");
                    }

                    // This is checked after the damage, so the same Thunderbolt has both taken the
                    // boost and cleared the status.
                    if (kilowattrel.asWrapper().hasStatus(StatusType.Charge)) {
                        return TestResult.failure("Using an Electric move did not deplete a stored Charge status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Baxcalibur sets Electric Terrain in turn one while Kilowattrel uses Charge. Under that
     * terrain Nature Power becomes Thunderbolt, so in turn two it must use the Charge up.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFunctionsWithNaturePower(BattleTestHelper helper) {
        TestParticipant kilowattrel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KILOWATTREL).moves(AttackRegistry.CHARGE, AttackRegistry.NATURE_POWER).build()
        );

        TestParticipant baxcalibur = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BAXCALIBUR).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.ELECTRIC_TERRAIN).build()
        );

        return helper.setupSingleBattleBuilder(kilowattrel, baxcalibur)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        kilowattrel.attackSelf(1);
                        // Electric Terrain affects the whole field, so the battle is left to pick
                        // its target.
                        baxcalibur.attackAutoTarget(2);
                    });
                    controller.takeFullTurn(() -> {
                        kilowattrel.attackOpponent(2);
                        baxcalibur.attackSelf(1);
                    });

                    if (kilowattrel.asWrapper().hasStatus(StatusType.Charge)) {
                        return TestResult.failure("Using Nature Power on Electric Terrain did not deplete Charge.");
                    }

                    // 135 matches the boosted Thunderbolt damage in testStatusRemainsUntilUsed, so
                    // Nature Power must have become Thunderbolt and taken the Charge boost.
                    if (baxcalibur.asWrapper().getHealthDeficit() != 135) {
                        return TestResult.failure("Charge should not boost a non-electric move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Thunder Wave is an Electric status move that deals no damage, yet using it must still use up
     * Charge.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDepletesWhenOtherElectricStatusUsed(BattleTestHelper helper) {
        TestParticipant kilowattrel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KILOWATTREL).moves(AttackRegistry.CHARGE, AttackRegistry.THUNDER_WAVE).build()
        );

        TestParticipant baxcalibur = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BAXCALIBUR).moves(AttackRegistry.SLEEP_TALK).build()
        );

        return helper.setupSingleBattleBuilder(kilowattrel, baxcalibur)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        kilowattrel.attackSelf(1);
                        baxcalibur.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        // Move 2 is Thunder Wave, aimed at Baxcalibur.
                        kilowattrel.attackOpponent(2);
                        baxcalibur.attackSelf(1);
                    });

                    if (kilowattrel.asWrapper().hasStatus(StatusType.Charge)) {
                        return TestResult.failure("Using an Electric Status move did not deplete Charge.");
                    }

                    return TestResult.success();
                });
    }
}
