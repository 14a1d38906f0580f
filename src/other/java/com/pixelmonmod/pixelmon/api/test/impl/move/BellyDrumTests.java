/*
 * Battle scenarios for Belly Drum, which is expected to cost the user half its maximum HP and
 * raise Attack to stage 6. They also cover its Z-Move form, which is expected to restore full HP
 * before paying that cost. Each method pits Linoone against one opponent, scripts a single turn,
 * then compares Linoone's health, Attack stage or last move result with expected values. Two tests
 * pair a level 1 Linoone holding Sturdy with a level 100 Close Combat user to bring Linoone near 1
 * HP before it acts.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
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

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class BellyDrumTests {

    @BattleTest
    public static CompletableFuture<TestResult> testCutsHPAndMaxesAttack(BattleTestHelper helper)
    {
        TestParticipant linoone = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LINOONE).moves(AttackRegistry.BELLY_DRUM).build()
        );

        // Terrakion only knows Sleep Talk, which does nothing while it is awake, so Linoone's HP
        // changes only through Belly Drum.
        TestParticipant terrakion = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TERRAKION).moves(AttackRegistry.SLEEP_TALK).build()
        );
        return helper.setupSingleBattleBuilder(linoone, terrakion)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                linoone.attackOpponent(1);
                                terrakion.attackOpponent(1);
                            }
                    );

                    // The expected HP is the maximum minus getPercentMaxHealth(50f), the same
                    // halving the move is expected to pay. For example, with 100 max HP the health
                    // must be exactly 50.
                    if (linoone.asWrapper().getHealth() != linoone.asWrapper().getMaxHealth() - linoone.asWrapper().getPercentMaxHealth(50f)) {
                        return TestResult.failure("Belly Drum did not halve the user's HP. The user has " + linoone.asWrapper().getHealth() + " when it is meant to have " + (linoone.asWrapper().getMaxHealth() - linoone.asWrapper().getPercentMaxHealth(50f)) +".");
                    }

                    // Stage 6 is the highest Attack stage, so one Belly Drum must take Attack
                    // there from the starting stage.
                    if (linoone.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 6) {
                        return TestResult.failure("Belly Drum did not max the user's Attack stages.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testFailsIfCanNotBeUsedWithoutFainting(BattleTestHelper helper)
    {
        // Linoone is level 1 with Sturdy, so a Close Combat from the level 100 Terrakion leaves it
        // alive on 1 HP, too little to pay half its maximum.
        TestParticipant linoone = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LINOONE).level(1).ability(AbilityRegistry.STURDY).moves(AttackRegistry.BELLY_DRUM).build()
        );

        TestParticipant terrakion = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TERRAKION).level(100).moves(AttackRegistry.CLOSE_COMBAT).build()
        );
        return helper.setupSingleBattleBuilder(linoone, terrakion)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                linoone.attackOpponent(1);
                                terrakion.attackOpponent(1);
                            }
                    );

                    // This check relies on Close Combat landing before Belly Drum in the turn. If
                    // Linoone moved first at full HP, Belly Drum would have HP to pay.
                    if (linoone.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("Belly Drum did not fail despite the user being below 50% HP.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldHealBeforeBellyDrum(BattleTestHelper helper)
    {
        // Holding Normalium Z lets Belly Drum be used in its Z form. Sturdy keeps Linoone from
        // fainting before it acts.
        TestParticipant linoone = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LINOONE).ability(AbilityRegistry.STURDY).heldItem(PixelmonItems.normalium_z).moves(AttackRegistry.BELLY_DRUM).build()
        );

        TestParticipant rattata = helper.createParticipant(

                helper.createDefaultPokemon(PixelmonSpecies.RATTATA).moves(AttackRegistry.QUICK_ATTACK).build()
        );
        return helper.setupSingleBattleBuilder(linoone, rattata)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                linoone.attackOpponent(1);
                                // Calling useZMove after choosing the move makes this turn's Belly
                                // Drum the Z version.
                                linoone.useZMove();
                                // Quick Attack has raised priority, so Rattata hits first and
                                // Linoone starts Belly Drum below full HP. Only the Z heal can
                                // then leave it at exactly half.
                                rattata.attackOpponent(1);

                            }
                    );

                    // Dividing by 2.0 keeps the half as a fraction before rounding up. For
                    // example, 37 max HP gives ceil(18.5) = 19 as the expected health.
                    if (linoone.asWrapper().getHealth() != Math.ceil(linoone.asWrapper().getMaxHealth() / 2.0)) {
                        return TestResult.failure("Z-Belly Drum did not heal the user to 100% before cutting HP.");
                    }

                    if (linoone.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 6) {
                        return TestResult.failure("Z-Belly Drum did not max the user's Attack.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testSucceedsEvenIfCanNotBeUsedWithoutFainting(BattleTestHelper helper)
    {
        // This is the same near-1-HP setup as the failing plain test, now with Normalium Z, so the
        // Z heal must let Belly Drum go through.
        TestParticipant linoone = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LINOONE).level(1).ability(AbilityRegistry.STURDY).heldItem(PixelmonItems.normalium_z).moves(AttackRegistry.BELLY_DRUM).build()
        );

        TestParticipant terrakion = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TERRAKION).level(100).moves(AttackRegistry.CLOSE_COMBAT).build()
        );
        return helper.setupSingleBattleBuilder(linoone, terrakion)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                linoone.attackOpponent(1);
                                linoone.useZMove();
                                terrakion.attackOpponent(1);
                            }
                    );

                    // All three conditions must hold at once: the move succeeded, Attack sits at
                    // stage 6, and health is exactly half.
                    if (!(linoone.asWrapper().lastAttack.moveResult.result.isSuccess() && linoone.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == 6 && linoone.asWrapper().getHealthPercent() == 50f)) {
                        return TestResult.failure("Z-Belly Drum failed while the user was below 50% HP.");
                    }

                    return TestResult.success();
                });
    }
}
