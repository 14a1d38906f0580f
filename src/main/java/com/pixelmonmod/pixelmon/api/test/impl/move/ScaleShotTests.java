/*
 * Battle tests for Scale Shot, each playing one turn with forced chance rolls and then reading
 * Garchomp's Speed and Defense stages. One test checks that a multi-hit use changes each stage
 * only once. The other checks that damage Garchomp deals outside the move, through Rough Skin and
 * Rocky Helmet, changes nothing while Scale Shot itself lands no damage.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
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
public class ScaleShotTests {

    /**
     * {@link com.pixelmonmod.pixelmon.api.battles.attack.ScaleShot ScaleShot} will trigger once on each Pokemon once at most
     * for each move used.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testScaleShotTriggersOnceAfterAllHitsDone(BattleTestHelper helper) {
        TestParticipant garchomp = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GARCHOMP)
                        .moves(AttackRegistry.SCALE_SHOT)
                        .build()
        );
        // Steelix only raises its own Defense, so it deals no damage and Garchomp's stages can
        // move only through Scale Shot.
        TestParticipant steelix = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.STEELIX)
                        .moves(AttackRegistry.IRON_DEFENSE)
                        .build()
        );

        return helper.setupDoubleBattleBuilder(garchomp, steelix)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Garchomp aims Scale Shot at Steelix while Steelix uses Iron Defense on
                    // itself, all within one turn.
                    controller.takeFullTurn(() -> {
                        garchomp.attackOpponent(1);
                        steelix.attackSelf(1);
                    });

                    // The move may hit several times, yet the stages must end at exactly +1 Speed
                    // and -1 Defense. A per-hit trigger would give, for example, +3 and -3 after
                    // three hits.
                    if (garchomp.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) == 1 &&
                            garchomp.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) == -1)
                        return TestResult.success();
                    return TestResult.failure("ScaleShot should not trigger multiple stat changes per move.");
                });
    }

    /**
     * {@link com.pixelmonmod.pixelmon.api.battles.attack.ScaleShot ScaleShot} will not change the user's stats
     * from damage that was not dealt by the move itself.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testScaleShotDoesNotTriggerFromNonMoveDamage(BattleTestHelper helper) {
        // Rough Skin and Rocky Helmet both damage Togekiss when its Pound makes contact with
        // Garchomp. That is damage Garchomp causes without using Scale Shot.
        TestParticipant garchomp = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GARCHOMP)
                        .moves(AttackRegistry.SCALE_SHOT)
                        .ability(AbilityRegistry.ROUGH_SKIN)
                        .heldItem(PixelmonItems.rocky_helmet)
                        .build()
        );
        // Togekiss is Fairy-type, so the Dragon-type Scale Shot deals it no damage. The only
        // damage Togekiss takes comes from Garchomp's ability and item.
        TestParticipant fairy = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TOGEKISS)
                        .moves(AttackRegistry.POUND)
                        .build()
        );

        return helper.setupDoubleBattleBuilder(garchomp, fairy)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        garchomp.attackOpponent(1);
                        fairy.attackOpponent(1);
                    });

                    // Both stages must stay at 0, showing that neither the Scale Shot that dealt
                    // no damage nor the contact damage set off the stat change.
                    if (garchomp.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) == 0 &&
                            garchomp.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) == 0)
                        return TestResult.success();
                    return TestResult.failure("ScaleShot should not trigger stat changes if it fails.");
                });
    }
}
