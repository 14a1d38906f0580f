/*
 * Battle tests check that the Unaware ability ignores an opponent's stat stages but keeps its own.
 * Each test builds a Clefable with Unaware and one opponent, starts a battle through the helper,
 * sets a stage directly on a wrapper's battle stats, and drives one or two turns. It then returns
 * a TestResult, either from the HP lost or from a move accuracy recomputed without rolling. Damage
 * checks compare against a min–max window. Accuracy checks compare against the move's base
 * accuracy scaled by the expected stage multiplier, through calculateAccuracy, which needs both
 * moves chosen and the controller advanced to the move phase.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class UnawareTests {
    /**
     * Wynaut's Attack is set to +6 after start() and before the turn, so the stage is live when
     * Storm Throw lands. Clefable only Splashes, so the HP it loses comes from that hit. At +6 the
     * multiplier would be (2+6)/2 = 4. The expected 15–18 is the unboosted damage: the Mold
     * Breaker test below, where Unaware is bypassed, expects 59–69, close to 4 × 15–18 = 60–72.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldIgnorePositiveAttackStageWhenAttackedPhysical(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.SPLASH).build());
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.STORM_THROW).build());
        // Everything after the stage change runs inside thenApply, once start() has completed, so
        // the stage is written on the live battle wrapper.
        return helper.setupSingleBattleBuilder(unaware, wynaut).forceChance().start().thenApply(controller -> {
            wynaut.asWrapper().getBattleStats().modifyStat(+6, BattleStatsType.ATTACK);

            controller.takeFullTurn(() -> {
                unaware.attackSelf(1);
                wynaut.attackOpponent(1);
            });

            var damage = unaware.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 15, 18);
        });
    }

    /**
     * Same shape as the physical case, with Special Attack at +6 and Frost Breath. The 44–52
     * window is the damage with the stage ignored, so a boost that counted would land about four
     * times higher and fail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldIgnorePositiveAttackStageWhenAttackedSpecial(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.SPLASH).build());
        TestParticipant toxapex = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TOXAPEX).moves(AttackRegistry.FROST_BREATH).build());
        return helper.setupSingleBattleBuilder(unaware, toxapex).forceChance().start().thenApply(controller -> {
            toxapex.asWrapper().getBattleStats().modifyStat(+6, BattleStatsType.SPECIAL_ATTACK);

            controller.takeFullTurn(() -> {
                unaware.attackSelf(1);
                toxapex.attackOpponent(1);
            });

            var damage = unaware.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 44, 52);
        });
    }

    /**
     * Negative attack stages need Lucky Chant first, because a critical hit ignores the attacker's
     * drops and could hide whether Unaware did the ignoring. In turn one Clefable uses Lucky Chant
     * while Wynaut Splashes. Only in turn two does Wynaut attack, so Force Palm lands with Lucky
     * Chant already up. At -6 the multiplier would be 2/(2+6) = 0.25, so the expected 10–12 means
     * the drop was ignored.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldIgnoreNegativeAttackStageWhenAttackedPhysical(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.LUCKY_CHANT).build());
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SPLASH, AttackRegistry.FORCE_PALM).build());
        return helper.setupSingleBattleBuilder(unaware, wynaut).forceChance().start().thenApply(controller -> {
            wynaut.asWrapper().getBattleStats().modifyStat(-6, BattleStatsType.ATTACK);

            controller.takeFullTurn(() -> {
                unaware.attackSelf(1);
                wynaut.attackSelf(1);
            });

            // Move slots count from 1 in the order given to moves(), so slot 2 is Force Palm here
            // and slot 1 is Splash in the first turn.
            controller.takeFullTurn(() -> {
                unaware.attackSelf(1);
                wynaut.attackOpponent(2);
            });

            var damage = unaware.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 10, 12);
        });
    }

    /**
     * Special twin of the test above. Blastoise's -6 Special Attack must be ignored when Aura
     * Sphere, slot 2, hits in the second turn after Lucky Chant. That gives 28–33 rather than
     * about a quarter of it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldIgnoreNegativeAttackStageWhenAttackedSpecial(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.LUCKY_CHANT).build());
        TestParticipant blastoise = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BLASTOISE).moves(AttackRegistry.SPLASH, AttackRegistry.AURA_SPHERE).build());
        return helper.setupSingleBattleBuilder(unaware, blastoise).forceChance().start().thenApply(controller -> {
            blastoise.asWrapper().getBattleStats().modifyStat(-6, BattleStatsType.SPECIAL_ATTACK);

            controller.takeFullTurn(() -> {
                unaware.attackSelf(1);
                blastoise.attackSelf(1);
            });

            controller.takeFullTurn(() -> {
                unaware.attackSelf(1);
                blastoise.attackOpponent(2);
            });

            var damage = unaware.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 28, 33);
        });
    }

    /**
     * Here Clefable is the attacker, so its own +2 Attack must still count. Registeel's Shell
     * Armour keeps critical hits out, and only Registeel's HP loss is read. +2 gives (2+2)/2 = 2,
     * and 51–60 is about twice the 26–31 expected by the ignore-defense tests that use the same
     * Play Rough.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldNotIgnorePositiveAttackStageWhenItAttacksPhysical(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.PLAY_ROUGH).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            unaware.asWrapper().getBattleStats().modifyStat(+2, BattleStatsType.ATTACK);

            controller.takeFullTurn(() -> {
                unaware.attackOpponent(1);
                regi.attackSelf(1);
            });

            var damage = regi.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 51, 60);
        });
    }

    /**
     * +2 Special Attack with Moonblast. The expected 69–81 is roughly double the 35–42 that the
     * Moonblast tests expect when Registeel's Special Defense stage is ignored.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldNotIgnorePositiveAttackStageWhenItAttacksSpecial(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.MOONBLAST).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            unaware.asWrapper().getBattleStats().modifyStat(+2, BattleStatsType.SPECIAL_ATTACK);

            controller.takeFullTurn(() -> {
                unaware.attackOpponent(1);
                regi.attackSelf(1);
            });

            var damage = regi.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 69, 81);
        });
    }

    /**
     * A -2 Attack stage gives 2/(2+2) = 0.5. This case uses Waterfall rather than Play Rough, so
     * its 17–20 window is not directly half of the Play Rough figures.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldNotIgnoreNegativeAttackStageWhenItAttacksPhysical(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.WATERFALL).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            unaware.asWrapper().getBattleStats().modifyStat(-2, BattleStatsType.ATTACK);

            controller.takeFullTurn(() -> {
                unaware.attackOpponent(1);
                regi.attackSelf(1);
            });

            var damage = regi.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 17, 20);
        });
    }

    /**
     * -2 Special Attack with Moonblast. The expected 18–21 is about half of the 35–42 unmodified
     * Moonblast window: 35 × 0.5 = 17.5 and 42 × 0.5 = 21.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldNotIgnoreNegativeAttackStageWhenItAttacksSpecial(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.MOONBLAST).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            unaware.asWrapper().getBattleStats().modifyStat(-2, BattleStatsType.SPECIAL_ATTACK);

            controller.takeFullTurn(() -> {
                unaware.attackOpponent(1);
                regi.attackSelf(1);
            });

            var damage = regi.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 18, 21);
        });
    }

    /**
     * Defense stages on the Unaware holder are its own, so they must still count when it is hit.
     * Lucky Chant goes up in turn one so that Crunch, slot 2 in turn two, cannot crit past the +2
     * boost. The +2 window of 7–8 sits near a quarter of the 26–31 that the -2 test expects, which
     * matches 2 against 0.5, a ratio of 4.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldNotIgnorePositiveDefenseStageWhenAttackedPhysical(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.LUCKY_CHANT).build());
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SPLASH, AttackRegistry.CRUNCH).build());
        return helper.setupSingleBattleBuilder(unaware, wynaut).forceChance().start().thenApply(controller -> {
            unaware.asWrapper().getBattleStats().modifyStat(+2, BattleStatsType.DEFENSE);

            controller.takeFullTurn(() -> {
                unaware.attackSelf(1);
                wynaut.attackSelf(1);
            });

            controller.takeFullTurn(() -> {
                unaware.attackSelf(1);
                wynaut.attackOpponent(2);
            });

            var damage = unaware.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 7, 8);
        });
    }

    /**
     * Special Defense version of the test above, with Dark Pulse. +2 expects 6–7, against 22–26 at
     * -2 with the same move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldNotIgnorePositiveDefenseStageWhenAttackedSpecial(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.LUCKY_CHANT).build());
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SPLASH, AttackRegistry.DARK_PULSE).build());
        return helper.setupSingleBattleBuilder(unaware, wynaut).forceChance().start().thenApply(controller -> {
            unaware.asWrapper().getBattleStats().modifyStat(+2, BattleStatsType.SPECIAL_DEFENSE);

            controller.takeFullTurn(() -> {
                unaware.attackSelf(1);
                wynaut.attackSelf(1);
            });

            controller.takeFullTurn(() -> {
                unaware.attackSelf(1);
                wynaut.attackOpponent(2);
            });

            var damage = unaware.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 6, 7);
        });
    }

    /**
     * -2 Defense halves Clefable's effective Defense. Crunch's damage therefore roughly doubles an
     * unmodified hit and is about four times the 7–8 of the +2 case.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldNotIgnoreNegativeDefenseStageWhenAttackedPhysical(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.LUCKY_CHANT).build());
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SPLASH, AttackRegistry.CRUNCH).build());
        return helper.setupSingleBattleBuilder(unaware, wynaut).forceChance().start().thenApply(controller -> {
            unaware.asWrapper().getBattleStats().modifyStat(-2, BattleStatsType.DEFENSE);

            controller.takeFullTurn(() -> {
                unaware.attackSelf(1);
                wynaut.attackSelf(1);
            });

            controller.takeFullTurn(() -> {
                unaware.attackSelf(1);
                wynaut.attackOpponent(2);
            });

            var damage = unaware.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 26, 31);
        });
    }

    /**
     * Mirror of the special +2 case: 22–26 here against 6–7 there, the same ratio of about 4 seen
     * on the physical side.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldNotIgnoreNegativeDefenseStageWhenAttackedSpecial(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.LUCKY_CHANT).build());
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SPLASH, AttackRegistry.DARK_PULSE).build());
        return helper.setupSingleBattleBuilder(unaware, wynaut).forceChance().start().thenApply(controller -> {
            unaware.asWrapper().getBattleStats().modifyStat(-2, BattleStatsType.SPECIAL_DEFENSE);

            controller.takeFullTurn(() -> {
                unaware.attackSelf(1);
                wynaut.attackSelf(1);
            });

            controller.takeFullTurn(() -> {
                unaware.attackSelf(1);
                wynaut.attackOpponent(2);
            });

            var damage = unaware.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 22, 26);
        });
    }

    /**
     * Registeel's +2 Defense must be ignored when Clefable's Play Rough hits. The 26–31 window
     * equals the -2 Defense test's, so both directions must fall to the same unmodified damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldIgnorePositiveDefenseStageWhenItAttacksPhysical(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.PLAY_ROUGH).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            regi.asWrapper().getBattleStats().modifyStat(+2, BattleStatsType.DEFENSE);

            controller.takeFullTurn(() -> {
                unaware.attackOpponent(1);
                regi.attackSelf(1);
            });

            var damage = regi.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 26, 31);
        });
    }

    /**
     * Special counterpart: Moonblast ignores Registeel's +2 Special Defense, giving 35–42, the
     * same window as the -2 case.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldIgnorePositiveDefenseStageWhenItAttacksSpecial(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.MOONBLAST).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            regi.asWrapper().getBattleStats().modifyStat(+2, BattleStatsType.SPECIAL_DEFENSE);

            controller.takeFullTurn(() -> {
                unaware.attackOpponent(1);
                regi.attackSelf(1);
            });

            var damage = regi.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 35, 42);
        });
    }

    /**
     * Ten ticks are skipped on the controller after start and before the stage is applied. The -2
     * Defense must then be ignored too: a drop that counted would roughly double damage, push it
     * above 31, and fail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldIgnoreNegativeDefenseStageWhenItAttacksPhysical(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.PLAY_ROUGH).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);

            regi.asWrapper().getBattleStats().modifyStat(-2, BattleStatsType.DEFENSE);

            controller.takeFullTurn(() -> {
                unaware.attackOpponent(1);
                regi.attackSelf(1);
            });

            var damage = regi.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 26, 31);
        });
    }

    /**
     * Special twin: the -2 Special Defense is ignored, giving the same 35–42 window as the +2
     * case.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldIgnoreNegativeDefenseStageWhenItAttacksSpecial(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.MOONBLAST).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);

            regi.asWrapper().getBattleStats().modifyStat(-2, BattleStatsType.SPECIAL_DEFENSE);

            controller.takeFullTurn(() -> {
                unaware.attackOpponent(1);
                regi.attackSelf(1);
            });

            var damage = regi.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 35, 42);
        });
    }

    /**
     * These accuracy tests queue both choices and advance the controller to the move phase instead
     * of taking a full turn. They then recompute accuracy through calculateAccuracy rather than
     * relying on a random hit. Clefable's own +1 Accuracy must count. The stage multiplier is
     * (3+1)/3 ≈ 1.33, so a base of 90 would be expected as 119.7.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldNotIgnorePositiveAccuracyStageWhenItAttacks(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.ZEN_HEADBUTT).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);

            unaware.asWrapper().getBattleStats().modifyStat(+1, BattleStatsType.ACCURACY);

            unaware.attackOpponent(1);
            regi.attackAuto();
            // advanceToMoves comes after both choices so that each wrapper's attack field is set
            // before calculateAccuracy reads it.
            controller.advanceToMoves();

            // This unscaled base accuracy of the chosen move is the reference the expected value
            // is built from.
            var normal = unaware.asWrapper().attack.getMove().getAccuracy();

            var accuracy = calculateAccuracy(unaware.asWrapper(), regi.asWrapper());

            return TestResult.equal(accuracy, normal * 1.33);
        });
    }

    /**
     * A -1 Accuracy stage gives 3/(3+1) = 0.75, so a base of 100 would be expected as 75.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldNotIgnoreNegativeAccuracyStageWhenItAttacks(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.ZEN_HEADBUTT).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);

            unaware.asWrapper().getBattleStats().modifyStat(-1, BattleStatsType.ACCURACY);

            unaware.attackOpponent(1);
            regi.attackAuto();
            controller.advanceToMoves();

            var normal = unaware.asWrapper().attack.getMove().getAccuracy();

            var accuracy = calculateAccuracy(unaware.asWrapper(), regi.asWrapper());

            return TestResult.equal(accuracy, normal * 0.75);
        });
    }

    /**
     * Registeel's +1 Evasion is the target's stage and Unaware ignores it, so the result must
     * equal the move's base accuracy unscaled.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldIgnorePositiveEvasionStageWhenItAttacks(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.ZEN_HEADBUTT).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);

            regi.asWrapper().getBattleStats().modifyStat(+1, BattleStatsType.EVASION);

            unaware.attackOpponent(1);
            regi.attackAuto();
            controller.advanceToMoves();

            var normal = unaware.asWrapper().attack.getMove().getAccuracy();

            var accuracy = calculateAccuracy(unaware.asWrapper(), regi.asWrapper());

            return TestResult.equal(accuracy, normal);
        });
    }

    /**
     * Expects Zen Headbutt's computed accuracy to equal its base accuracy unscaled after an
     * Evasion stage of -1 is set on the Clefable wrapper before the move phase.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldIgnoreNegativeEvasionStageWhenItAttacks(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.ZEN_HEADBUTT).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);

            unaware.asWrapper().getBattleStats().modifyStat(-1, BattleStatsType.EVASION);

            unaware.attackOpponent(1);
            regi.attackAuto();
            controller.advanceToMoves();

            var normal = unaware.asWrapper().attack.getMove().getAccuracy();

            var accuracy = calculateAccuracy(unaware.asWrapper(), regi.asWrapper());

            return TestResult.equal(accuracy, normal);
        });
    }

    /**
     * Roles swap here: Registeel's Iron Head is the move measured, with Clefable as target, so
     * calculateAccuracy receives Registeel as user. The Unaware target ignores the attacker's +1
     * Accuracy, so the expected value is the base accuracy.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldIgnorePositiveAccuracyStageWhenAttacked(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.SLEEP_TALK).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.IRON_HEAD).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);

            regi.asWrapper().getBattleStats().modifyStat(+1, BattleStatsType.ACCURACY);

            unaware.attackOpponent(1);
            regi.attackAuto();
            controller.advanceToMoves();

            var normal = regi.asWrapper().attack.getMove().getAccuracy();

            var accuracy = calculateAccuracy(regi.asWrapper(), unaware.asWrapper());

            return TestResult.equal(accuracy, normal);
        });
    }

    /**
     * Same setup as the test above with -1 Accuracy. If the drop counted, the result would be 0.75
     * of base and would fail the equality.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldIgnoreNegativeAccuracyStageWhenAttacked(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.SLEEP_TALK).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.IRON_HEAD).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);

            regi.asWrapper().getBattleStats().modifyStat(-1, BattleStatsType.ACCURACY);

            unaware.attackOpponent(1);
            regi.attackAuto();
            controller.advanceToMoves();

            var normal = regi.asWrapper().attack.getMove().getAccuracy();

            var accuracy = calculateAccuracy(regi.asWrapper(), unaware.asWrapper());

            return TestResult.equal(accuracy, normal);
        });
    }

    /**
     * Clefable's own +1 Evasion still counts against Registeel's Iron Head. A +1 Evasion stage
     * scales the hit chance by 3/(3+1) = 0.75, so a base of 100 would be expected as 75.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldNotIgnorePositiveEvasionStageWhenAttacked(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.SLEEP_TALK).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.IRON_HEAD).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);

            unaware.asWrapper().getBattleStats().modifyStat(+1, BattleStatsType.EVASION);

            unaware.attackOpponent(1);
            regi.attackAuto();
            controller.advanceToMoves();

            var normal = regi.asWrapper().attack.getMove().getAccuracy();

            var accuracy = calculateAccuracy(regi.asWrapper(), unaware.asWrapper());

            return TestResult.equal(accuracy, normal * 0.75);
        });
    }

    /**
     * -1 Evasion on the target raises the hit chance by (3+1)/3 ≈ 1.33, so a base of 100 would be
     * expected as 133.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldNotIgnoreNegativeEvasionStageWhenAttacked(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.SLEEP_TALK).build());
        TestParticipant regi = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.IRON_HEAD).build());
        return helper.setupSingleBattleBuilder(unaware, regi).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);

            unaware.asWrapper().getBattleStats().modifyStat(-1, BattleStatsType.EVASION);

            unaware.attackOpponent(1);
            regi.attackAuto();
            controller.advanceToMoves();

            var normal = regi.asWrapper().attack.getMove().getAccuracy();

            var accuracy = calculateAccuracy(regi.asWrapper(), unaware.asWrapper());

            return TestResult.equal(accuracy, normal * 1.33);
        });
    }

    /**
     * Same setup as the first test, but Wynaut has Mold Breaker, which bypasses the target's
     * ability, so the +6 Attack applies. The expected 59–69 is about four times the 15–18 of the
     * plain case.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldBeSuppressedByMoldBreaker(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.SPLASH).build());
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).ability(AbilityRegistry.MOLD_BREAKER).moves(AttackRegistry.STORM_THROW).build());
        return helper.setupSingleBattleBuilder(unaware, wynaut).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);

            wynaut.asWrapper().getBattleStats().modifyStat(+6, BattleStatsType.ATTACK);

            controller.takeFullTurn(() -> {
                unaware.attackSelf(1);
                wynaut.attackOpponent(1);
            });

            var damage = unaware.asWrapper().getHealthDeficit();

            return TestResult.damageResult(damage, 59, 69);
        });
    }

    /**
     * Double battle. Wynaut, at +6 Special Attack, uses Surf, which hits both foes and its
     * Clefable partner. Clefable must take the unboosted 19–23, while both Magikarp, which lack
     * Unaware, take the boosted 104–123. Clefable and both Magikarp use Lucky Chant to keep
     * critical hits out. The checks run in order and return the first failing TestResult; success
     * comes only when all three windows hold.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldOnlyAffectAttacksWithUnawarePokemon(BattleTestHelper helper) {
        var unaware = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.LUCKY_CHANT).build();
        var wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SURF).build();
        // Passing a count of 2 puts both Pokémon on one side; asWrapper(pokemon) later picks each
        // one's battle wrapper out of that participant.
        var unawareTeam = helper.createParticipant(2, unaware, wynaut);
        var magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.SWIFT_SWIM).moves(AttackRegistry.LUCKY_CHANT).build();
        var magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.SWIFT_SWIM).moves(AttackRegistry.LUCKY_CHANT).build();
        var luckyTeam = helper.createParticipant(2, magikarp1, magikarp2);
        return helper.setupDoubleBattleBuilder(unawareTeam, luckyTeam).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);

            unawareTeam.asWrapper(wynaut).getBattleStats().modifyStat(+6, BattleStatsType.SPECIAL_ATTACK);

            unawareTeam.attackSelf(unaware, 1);
            // Wynaut's slot-1 Surf is chosen with an automatic target; the choices are queued
            // before takeFullTurn() runs the turn.
            unawareTeam.attackAutoTarget(wynaut, 1);
            luckyTeam.attackSelf(magikarp1, 1);
            luckyTeam.attackSelf(magikarp2, 1);
            controller.takeFullTurn();

            var unawareDamage = unawareTeam.asWrapper(unaware).getHealthDeficit();
            var unawareResult = TestResult.damageResult(unawareDamage, 19, 23);
            if (!unawareResult.isSuccess()) {
                return unawareResult;
            }

            var magikarpDamage = luckyTeam.asWrapper(magikarp1).getHealthDeficit();
            var magikarpResult = TestResult.damageResult(magikarpDamage, 104, 123);
            if (!magikarpResult.isSuccess()) {
                return magikarpResult;
            }

            magikarpDamage = luckyTeam.asWrapper(magikarp2).getHealthDeficit();
            magikarpResult = TestResult.damageResult(magikarpDamage, 104, 123);
            if (!magikarpResult.isSuccess()) {
                return magikarpResult;
            }

            return TestResult.success();
        });
    }

    /**
     * Foul Play computes damage from the target's Attack, here Clefable's +6. The test expects
     * that stage to be ignored, so the 33–39 window is the damage from Clefable's unboosted
     * Attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnawareShouldIgnoreStatChangesForFoulPlay(BattleTestHelper helper) {
        TestParticipant unaware = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ability(AbilityRegistry.UNAWARE).moves(AttackRegistry.LUCKY_CHANT).build());
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.FOUL_PLAY).build());
        return helper.setupSingleBattleBuilder(unaware, wynaut).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);

            unaware.asWrapper().getBattleStats().modifyStat(6, BattleStatsType.ATTACK);

            unaware.attackSelf(1);
            wynaut.attackOpponent(1);

            controller.takeFullTurn();

            var unawareDamage = unaware.asWrapper().getHealthDeficit();

            return TestResult.damageResult(unawareDamage, 33, 39);
        });
    }

    /**
     * Recomputes a move's hit chance without rolling. It first sets the attack's stored
     * moveAccuracy back to the move's base value, so the calculation starts from that value rather
     * than from whatever the field held. It then calls calculateMoveAccuracy with the user's
     * battle ability. user.attack must already hold a chosen move, which is why callers advance
     * the controller to the move phase first. If attack is null, the first dereference throws
     * NullPointerException.
     */
    private static double calculateAccuracy(PixelmonWrapper user, PixelmonWrapper target) {
        var attack = user.attack;
        attack.moveAccuracy = attack.getMove().getAccuracy();
        var userAbility = user.getBattleAbility();
        target.getBattleAbility();
        // The result is a double that the tests compare with the base accuracy times the expected
        // multiplier, using TestResult.equal.
        return attack.calculateMoveAccuracy(user, target, userAbility);
    }
}
