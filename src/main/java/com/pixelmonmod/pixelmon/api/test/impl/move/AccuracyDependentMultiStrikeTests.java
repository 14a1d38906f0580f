/*
 * Battle tests for multi-strike moves whose hit count depends on an accuracy check per strike:
 * Population Bomb, Triple Axel and Triple Kick. Each test builds two participants, starts a single
 * battle and plays one or two full turns. In each turn the attacker uses its first move on the
 * opponent and the defender uses its first move on itself. The checks then read state the turn
 * left on the attacker's move: pp, move result and the strike count pulled out by
 * findHitsForStrike. Each test returns the future from start() mapped through its checks, so the
 * verdict arrives once the scripted turns have run.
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
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.CheckedStrikes;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class AccuracyDependentMultiStrikeTests {
    /**
     * Zoom Lens on the user, with Endure on the target, must give the full 10 strikes. Endure lets
     * the target survive, so a knockout cannot shorten the chain.
     */
    @BattleTest
    public static CompletableFuture<TestResult> populationBombShouldAlwaysHitMaxWithZoomLens(BattleTestHelper helper) {
        TestParticipant popbomb = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.POPULATION_BOMB)
                .heldItem(PixelmonItems.zoom_lens)
                .build());
        TestParticipant mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.ENDURE)
                .build());

        return helper.setupSingleBattleBuilder(popbomb, mewtwo)
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        popbomb.attackOpponent(1); //popbomb
                        mewtwo.attackSelf(1); //endure
                    });

                    // findHitsForStrike gives -1 when the move has no CheckedStrikes effect, and
                    // that value fails this check as well.
                    int hits = findHitsForStrike(popbomb.asWrapper());
                    if (hits != 10) {
                        return TestResult.failure("A ZoomLens'd PopulationBomb should always hit 10 times, not "+hits);
                    }
                    
                    return TestResult.success();
                });
    }

    /**
     * Protect stops the move at its first strike, so three separate checks must all hold: a count
     * of zero, a move result of failed, and a defender still at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> populationBombShouldEndWithHittingProtect(BattleTestHelper helper) {
        TestParticipant popbomb = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.POPULATION_BOMB)
                .heldItem(PixelmonItems.zoom_lens)
                .build());
        TestParticipant mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.PROTECT)
                .build());

        return helper.setupSingleBattleBuilder(popbomb, mewtwo)
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        popbomb.attackOpponent(1); //popbomb
                        mewtwo.attackSelf(1); //protect
                    });

                    int hits = findHitsForStrike(popbomb.asWrapper());
                    if (hits != 0) {
                        return TestResult.failure("A ZoomLens'd PopulationBomb should not have hits if it runs into Protect.");
                    }
                    
                    if (popbomb.asWrapper().attack.moveResult.result != AttackResult.failed) {
                        return TestResult.failure("PopulationBomb should fail on hitting Protect.");
                    }
                    
                    if (!mewtwo.asWrapper().hasFullHealth()) {
                        return TestResult.failure("PopulationBomb should not damage through Protect.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * With Loaded Dice the move either misses outright or lands at least 4 strikes. The pp check
     * runs before the miss check, so it applies even when the move misses.
     */
    @BattleTest
    public static CompletableFuture<TestResult> populationBombShouldAlwaysMissOrHitFourToTenTimesIfLoadedDice(BattleTestHelper helper) {
        TestParticipant popbomb = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .heldItem(PixelmonItems.loaded_dice)
                .moves(AttackRegistry.POPULATION_BOMB)
                .build());
        TestParticipant mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.ENDURE)
                .build());

        return helper.setupSingleBattleBuilder(popbomb, mewtwo)
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        popbomb.attackOpponent(1); //popbomb
                        mewtwo.attackSelf(1); //endure
                    });

                    // 8 is the pp left after this one turn; per the failure text, the use costs 1
                    // and the defender's Pressure costs 1 more.
                    if (popbomb.asWrapper().attack.pp != 8) {
                        return TestResult.failure("Should only lose 1 pp per use, plus another from Pressure");
                    }

                    int hits = findHitsForStrike(popbomb.asWrapper());
                    // A miss passes the test before the count is examined, because a missed move
                    // has no minimum strike count to enforce.
                    if (popbomb.asWrapper().attack.moveResult.result == AttackResult.missed) {
                        return TestResult.success();
                    }
                    
                    if (hits < 4) {
                        return TestResult.failure("A LoadedDice PopulationBomb should miss or hit between 4-10 times, not "+hits);
                    }
                    
                    return TestResult.success();
                });
    }
    
    /**
     * Triple Axel with Loaded Dice must either miss or land all 3 strikes. noCrits removes
     * critical hits, so the HP the defender loses can be held to a fixed range.
     */
    @BattleTest
    public static CompletableFuture<TestResult> tripleAxelShouldAlwaysMissOrHitThreeTimesIfLoadedDice(BattleTestHelper helper) {
        TestParticipant axel = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .heldItem(PixelmonItems.loaded_dice)
                .moves(AttackRegistry.TRIPLE_AXEL)
                .build());
        TestParticipant mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.ENDURE)
                .build());

        return helper.setupSingleBattleBuilder(axel, mewtwo)
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        axel.attackOpponent(1); //triple axel
                        mewtwo.attackSelf(1); //endure
                    });

                    if (axel.asWrapper().attack.pp != 8) {
                        return TestResult.failure("Should only lose 1 pp per use, plus another from Pressure");
                    }

                    int hits = findHitsForStrike(axel.asWrapper());
                    if (axel.asWrapper().attack.moveResult.result == AttackResult.missed) {
                        return TestResult.success();
                    }
                    
                    if (hits != 3) {
                        return TestResult.failure("A LoadedDice TripleAxel should miss or hit 3 times, not "+hits);
                    }
                    
                    // damageResult compares the HP the defender lost with the 105 to 126 range,
                    // which covers all three strikes together.
                    return TestResult.damageResult(mewtwo.asWrapper().getHealthDeficit(), 105, 126);
                });
    }

    /**
     * Same shape as the Triple Axel test, but with Triple Kick's lower power, so the accepted
     * damage range for three strikes is 27 to 33.
     */
    @BattleTest
    public static CompletableFuture<TestResult> tripleKickShouldAlwaysMissOrHitThreeTimesIfLoadedDice(BattleTestHelper helper) {
        TestParticipant kick = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .heldItem(PixelmonItems.loaded_dice)
                .moves(AttackRegistry.TRIPLE_KICK)
                .build());
        TestParticipant mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.ENDURE)
                .build());

        return helper.setupSingleBattleBuilder(kick, mewtwo)
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        kick.attackOpponent(1); //triple kick
                        mewtwo.attackSelf(1); //endure
                    });

                    if (kick.asWrapper().attack.pp != 8) {
                        return TestResult.failure("Should only lose 1 pp per use, plus another from Pressure");
                    }

                    int hits = findHitsForStrike(kick.asWrapper());
                    if (kick.asWrapper().attack.moveResult.result == AttackResult.missed) {
                        return TestResult.success();
                    }
                    
                    if (hits != 3) {
                        return TestResult.failure("A LoadedDice TripleKick should miss or hit 3 times, not "+hits);
                    }

                    return TestResult.damageResult(mewtwo.asWrapper().getHealthDeficit(), 27, 33);
                });
    }

    /**
     * Uses Triple Axel on two turns and checks the combined damage. forceChance and the defender's
     * No Guard make every strike land. The accepted 210 to 252 is exactly twice the one-turn range
     * of 105 to 126 from the Loaded Dice test. So the second use must start again from the base
     * power of the first strike, not carry over the raised power of the last strike.
     */
    @BattleTest
    public static CompletableFuture<TestResult> tripleAxelShouldResetOverridePowerBetweenMoves(BattleTestHelper helper) {
        TestParticipant axel = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .moves(AttackRegistry.TRIPLE_AXEL)
                .build());
        TestParticipant mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.ENDURE)
                .build());

        return helper.setupSingleBattleBuilder(axel, mewtwo)
                .noCrits()
                .forceChance()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        axel.attackOpponent(1); //triple axel
                        mewtwo.attackSelf(1); //endure
                    });

                    controller.takeFullTurn(() -> {
                        axel.attackOpponent(1); //triple axel
                        mewtwo.attackSelf(1); //endure
                    });

                    // Endure on both turns keeps the defender alive, so its total HP deficit holds
                    // the damage of all six strikes.
                    return TestResult.damageResult(mewtwo.asWrapper().getHealthDeficit(), 210, 252);
                });
    }

    /**
     * Skill Link should make the count all or nothing. With evasion and accuracy stages pushed to
     * opposite extremes the move may miss, but if it lands at all it must land all 10 strikes.
     */
    @BattleTest
    public static CompletableFuture<TestResult> populationBombShouldAlwaysMissOrHitTenTimesIfSkillLinked(BattleTestHelper helper) {
        TestParticipant popbomb = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.SKILL_LINK)
                .moves(AttackRegistry.POPULATION_BOMB).build());
        TestParticipant mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.ENDURE)
                .build());

        return helper.setupSingleBattleBuilder(popbomb, mewtwo)
                .start().thenApply(controller -> {
                    mewtwo.asWrapper().getBattleStats().setStage(BattleStatsType.EVASION, 6); //give mewtwo a huge evasion boost
                    popbomb.asWrapper().getBattleStats().setStage(BattleStatsType.ACCURACY, -6); //give popbomb a huge accuracy drop
                    controller.takeFullTurn(() -> {
                        popbomb.attackOpponent(1); //popbomb
                        mewtwo.attackSelf(1); //endure
                    });

                    int hits = findHitsForStrike(popbomb.asWrapper());
                    if (popbomb.asWrapper().attack.moveResult.result == AttackResult.missed) {
                        return TestResult.success();
                    }

                    if (hits!= 10) {
                        return TestResult.failure("A SkillLinked PopulationBomb should miss or hit 10 times, not "+hits);
                    }

                    return TestResult.success();
                });
    }

    /**
     * Iron Barbs hurts the attacker on each contact strike, so the attacker faints partway through
     * the chain. The test expects the attacker's side to be defeated, the recorded count to stop
     * at 9, and Ferrothorn's lost HP to fall between 54 and 72.
     */
    @BattleTest
    public static CompletableFuture<TestResult> populationBombShouldTriggerContactAbilitiesWithEachHit(BattleTestHelper helper) {
        TestParticipant popbomb = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .ability(AbilityRegistry.SKILL_LINK)
                .moves(AttackRegistry.POPULATION_BOMB).build());
        TestParticipant ferro = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.FERROTHORN)
                .ability(AbilityRegistry.IRON_BARBS)
                .moves(AttackRegistry.ENDURE)
                .build());

        return helper.setupSingleBattleBuilder(popbomb, ferro)
                .noCrits()
                .start().thenApply(controller -> {
                    popbomb.asWrapper().getBattleStats().setStage(BattleStatsType.ACCURACY, 1); //make strike always hit
                    controller.takeFullTurn(() -> {
                        popbomb.attackOpponent(1); //popbomb
                        ferro.attackSelf(1); //endure
                    });

                    if (!popbomb.isDefeated) {
                        return TestResult.failure("PopulationBomb should trigger IronBarbs with each hit until dead.");
                    }

                    // Here the fainted attacker's wrapper is read straight from the participant's
                    // team array, where the other tests use asWrapper().
                    int hits = findHitsForStrike(popbomb.allPokemon[0]);
                    if (hits!= 9) {
                        return TestResult.failure("A SkillLinked PopulationBomb should hit 10 times, but abort early on fainting.");
                    }

                    return TestResult.damageResult(ferro.asWrapper().getHealthDeficit(), 54, 72);
                });
    }

    /**
     * Walks the effects of the wrapper's current attack in order and returns the count of the
     * first CheckedStrikes effect found. The count sits on the move's effect object, so it
     * reflects the most recent run of that move. It returns -1 when there is no such effect, a
     * value that no test here accepts as a hit count.
     */
    private static int findHitsForStrike(PixelmonWrapper pw) {
        for (EffectBase effect : pw.attack.getMove().effects) {
            if (effect instanceof CheckedStrikes) {
                CheckedStrikes strikes = (CheckedStrikes) effect;
                return strikes.getCount();
            }
        }
        return -1;
    }
}
