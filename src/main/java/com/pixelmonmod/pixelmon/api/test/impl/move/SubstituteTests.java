/*
 * Asynchronous battle tests for the Substitute status. Each static method builds Pokémon with the
 * given BattleTestHelper and groups them into TestParticipants. It then starts a single or double
 * battle through the helper's builder and, once the returned future completes, drives turns with
 * controller.takeFullTurn. The lambda given to takeFullTurn queues each side's move slot, target
 * or switch, and the test then reads battle state through asWrapper to return a TestResult. The
 * methods share no state, since every participant is a local. Move slots are 1-based indexes into
 * the list given to moves(...), and each later turn sees the Substitute, hazards and stat stages
 * left by earlier turns.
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
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Substitute;
import com.pixelmonmod.pixelmon.battles.status.Transformed;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SubstituteTests {

    /**
     * Checks three ways past a Substitute in one double-battle turn. Pikachu uses Play Nice on its
     * own Substitute-holding partner, Onix uses the sound move Snarl, and an Infiltrator Zubat
     * uses Tail Whip. Each route lowers a different stat (Attack, Special Attack and Defense), so
     * the three stage checks tell apart which route was blocked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPreventStatDropsThatBypassSubstitute(BattleTestHelper helper) {

        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .moves(AttackRegistry.SUBSTITUTE)
                .build();
        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .moves(AttackRegistry.PLAY_NICE)
                .build();

        // The leading 2 is passed to createParticipant for both sides that later enter
        // setupDoubleBattleBuilder. The same form is used in every double battle in this class.
        TestParticipant target = helper.createParticipant(2, alakazam, pikachu);

        Pokemon onix = helper.createDefaultPokemon(PixelmonSpecies.ONIX)
                .moves(AttackRegistry.SNARL)
                .build();
        Pokemon zubat = helper.createDefaultPokemon(PixelmonSpecies.ZUBAT)
                .ability(AbilityRegistry.INFILTRATOR)
                .moves(AttackRegistry.TAIL_WHIP)
                .build();
        TestParticipant debuff = helper.createParticipant(2, onix, zubat);

        // forceChance, plus noCrits where present, is set on the builder before start. start
        // returns a future, and thenApply runs the turn script after it completes. The TestResult
        // returned from the lambda becomes the value of the future handed back to the test runner.
        return helper.setupDoubleBattleBuilder(target, debuff)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // takeFullTurn receives a Runnable in which each active Pokémon is given its
                    // choice. In this turn Alakazam's choice is its own Substitute, and Pikachu's
                    // slot 1 is aimed at Alakazam. Onix and Zubat use attackAutoTarget, which
                    // leaves the choice of target to the battle.
                    controller.takeFullTurn(() -> {
                        target.attackSelf(alakazam, 1);
                        target.attackTarget(pikachu, 1, alakazam);

                        debuff.attackAutoTarget(onix, 1);
                        debuff.attackAutoTarget(zubat, 1);
                    });

                    // Each of the three stages must be exactly -1, meaning one drop per route. A 0
                    // means the Substitute absorbed that drop, and any other value means the stat
                    // was changed more or less than once.
                    if (target.asWrapper(alakazam).getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Substitute should not block stat drops from authentic moves.");
                    }

                    if (target.asWrapper(alakazam).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1) {
                        return TestResult.failure("Substitute should not block stat drops from sound moves.");
                    }

                    if (target.asWrapper(alakazam).getBattleStats().getStage(BattleStatsType.DEFENSE) != -1) {
                        return TestResult.failure("Substitute should not block stat drops from Infiltrator pokemon.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Only the Substitute cost should reduce the user's HP here, because the opposing Mewtwo's
     * only move is Recover, which targets itself. No noCrits is set, since no damaging move is
     * used.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldDeduct25PercentOfMaxHPRoundedDown(BattleTestHelper helper) {
        TestParticipant substitute = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.SUBSTITUTE)
                        .build());
        TestParticipant mewtwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.RECOVER)
                        .build());

        return helper.setupSingleBattleBuilder(substitute, mewtwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        mewtwo.attackSelf(1);
                    });

                    // subCost comes from getPercentMaxHealth with 25 percent and the flag true.
                    // The HP deficit must equal it exactly, so any extra loss, or a cost rounded
                    // differently from this helper, fails the test.
                    int subCost = substitute.asWrapper().getPercentMaxHealth(25.0F, true);

                    if (substitute.asWrapper().getHealthDeficit() != subCost) {
                        return TestResult.failure("Substitute did not cost 25%");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Two turns are played. Turn one raises the Substitute, and turn two uses Calm Mind from slot
     * 2 while the Substitute is still up. The opposing Mewtwo only uses Recover on itself both
     * times.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBlockOwnMoves(BattleTestHelper helper) {
        TestParticipant substitute = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.CALM_MIND)
                        .build());
        TestParticipant mewtwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.RECOVER)
                        .build());

        return helper.setupSingleBattleBuilder(substitute, mewtwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        mewtwo.attackSelf(1);
                    });

                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(2);
                        mewtwo.attackSelf(1);
                    });

                    // Both special stages must be exactly +1 after a single Calm Mind. If the
                    // Substitute stopped the user's own self-targeted boost, both stages would
                    // still read 0.
                    if (substitute.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) == 1 &&
                            substitute.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) == 1) {
                        return TestResult.success();
                    }

                    return TestResult.failure("Substitute should not block CalmMind");
                });
    }

    /**
     * The attacker holds lagging_tail. Both checks assume the Substitute is already up when
     * Psystrike lands later in the same turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBlockMostAttackingMoves(BattleTestHelper helper) {
        TestParticipant substitute = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.SUBSTITUTE)
                        .build());
        TestParticipant mewtwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.PSYSTRIKE)
                        .heldItem(PixelmonItems.lagging_tail)
                        .build());

        return helper.setupSingleBattleBuilder(substitute, mewtwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        mewtwo.attackOpponent(1);
                    });

                    // A deficit equal to subCost means Psystrike took nothing from the Pokémon's
                    // own HP. The next check then requires the Substitute to be gone, so the hit
                    // must break it without any damage carrying over to the user.
                    int subCost = substitute.asWrapper().getPercentMaxHealth(25.0F, true);

                    if (substitute.asWrapper().getHealthDeficit() != subCost) {
                        return TestResult.failure("Substitute did not block the Psystrike attack.");
                    }
                    if (substitute.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("88 hp Substitute should have broken from 101 damage Psystrike.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Turn one sets up the Substitute while the foe uses Nasty Plot on itself. In turn two the
     * Substitute user attacks with Double-Edge from slot 2, which hits the opposing Mewtwo
     * directly because that side has no Substitute.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBlockRecoil(BattleTestHelper helper) {
        TestParticipant substitute = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.DOUBLE_EDGE)
                        .build());
        TestParticipant mewtwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.NASTY_PLOT)
                        .build());

        return helper.setupSingleBattleBuilder(substitute, mewtwo)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        mewtwo.attackSelf(1);
                    });

                    controller.takeFullTurn(() -> {
                        substitute.attackOpponent(2);
                        mewtwo.attackSelf(1);
                    });

                    int subCost = substitute.asWrapper().getPercentMaxHealth(25.0F, true);
                    // Recoil is estimated from the damage the foe actually took: its HP deficit
                    // times 0.33, truncated toward zero by the int cast. For example, a deficit of
                    // 151 gives 49.83, which becomes 49, and a deficit of 100 gives 33. The user's
                    // expected total loss is subCost plus this recoil.
                    int doubleEdgeRecoil = (int) (mewtwo.asWrapper().getHealthDeficit() * 0.33);

                    if (substitute.asWrapper().getHealthDeficit() != subCost + doubleEdgeRecoil) {
                        return TestResult.failure("DoubleEdge recoil should not be blocked by Substitute");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The foe uses Nasty Plot on turn one and then Light of Ruin from slot 2 into the Substitute.
     * The checks compare the attacker's recoil and the PP left on its move against values derived
     * from the Substitute's HP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHitsToSubStillDealRecoil(BattleTestHelper helper) {
        TestParticipant substitute = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.SUBSTITUTE)
                        .build());
        TestParticipant mewtwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.NASTY_PLOT, AttackRegistry.LIGHT_OF_RUIN)
                        .build());

        return helper.setupSingleBattleBuilder(substitute, mewtwo)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        mewtwo.attackSelf(1);
                    });

                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        mewtwo.attackOpponent(2);
                    });

                    int subCost = substitute.asWrapper().getPercentMaxHealth(25.0F, true);
                    // The expected recoil assumes Light of Ruin breaks the Substitute, so the
                    // damage counted is the Substitute's whole HP, subCost, rather than the larger
                    // hit the move could deal. Half of it is taken with integer division, so a
                    // subCost of 101 gives a ruinRecoil of 50.
                    int ruinRecoil = subCost / 2;

                    // A deficit of 0 is checked before the exact comparison, so that getting no
                    // recoil at all produces its own message instead of the generic mismatch.
                    if (mewtwo.asWrapper().getHealthDeficit() == 0) {
                        return TestResult.failure("Hitting the substitute should still deal recoil.");
                    }

                    if (mewtwo.asWrapper().getHealthDeficit() != ruinRecoil) {
                        return TestResult.failure("Recoil should be based on damage to the sub's health, not the possible damage to the target.");
                    }

                    // The check reads pp from the wrapper's attack field after Light of Ruin and
                    // compares it to a fixed count. The message ties that count to Pressure still
                    // draining PP when the move hits a Substitute.
                    if (mewtwo.asWrapper().attack.pp != 3) {
                        return TestResult.failure("Substitute should not prevent Pressure reducing PP");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Both sides are Zangoose. The attacker has a Speed IV of 0, and the check needs the
     * Substitute to be up when Drain Punch lands on turn two.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDrainingFromSubBasedOnSubHealth(BattleTestHelper helper) {
        TestParticipant substitute = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ZANGOOSE)
                        .moves(AttackRegistry.SUBSTITUTE)
                        .build());
        TestParticipant drum = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ZANGOOSE)
                        .moves(AttackRegistry.BELLY_DRUM, AttackRegistry.DRAIN_PUNCH)
                        .iv(BattleStatsType.SPEED, 0)
                        .build());

        return helper.setupSingleBattleBuilder(substitute, drum)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        drum.attackSelf(1);
                    });

                    // bellydrumCost records the HP lost after turn one, so the heal from turn two
                    // can be measured against it. Read after turn two, it would already include
                    // the drain.
                    int bellydrumCost = drum.asWrapper().getHealthDeficit();
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        drum.attackOpponent(2);
                    });

                    int subCost = substitute.asWrapper().getPercentMaxHealth(25.0F, true);
                    // The drain is half the Substitute's HP with integer division, assuming Drain
                    // Punch breaks the Substitute. For example, a bellydrumCost of 80 and a
                    // subCost of 35 give a drain of 17 and an expected deficit of 63.
                    int drain = subCost / 2;

                    if (drum.asWrapper().getHealthDeficit() != bellydrumCost - drain) {
                        return TestResult.failure("Drain should be based on damage to the sub's health, not the possible damage to the target.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * A No Guard Mewtwo holding a choice_scarf raises a Substitute while two foes try six status
     * moves over three turns. On turn i both foes use their i-th move, so Toxic, Poison Gas,
     * Will-O-Wisp, Spore, Thunder Wave and Leech Seed are each tried once.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSubBlocksMostStatus(BattleTestHelper helper) {
        TestParticipant substitute = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                        .ability(AbilityRegistry.NO_GUARD)
                        .moves(AttackRegistry.SUBSTITUTE)
                        .heldItem(PixelmonItems.choice_scarf)
                        .build());
        Pokemon mewtwo = helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .moves(AttackRegistry.TOXIC, AttackRegistry.POISON_GAS, AttackRegistry.WILL_O_WISP)
                .build();
        Pokemon breloom = helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .moves(AttackRegistry.SPORE, AttackRegistry.THUNDER_WAVE, AttackRegistry.LEECH_SEED)
                .build();
        TestParticipant statuses = helper.createParticipant(2, mewtwo, breloom);

        return helper.setupDoubleBattleBuilder(substitute, statuses)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // finalI copies the loop counter because the lambda passed to takeFullTurn may
                    // only capture effectively final locals, and i changes on each pass.
                    for (int i = 1; i <= 3; i++) {
                        final int finalI = i;
                        controller.takeFullTurn(() -> {
                            substitute.attackSelf(1);
                            // substitute.asWrapper().pokemon supplies the Substitute user's
                            // Pokémon as the explicit target for both foes, so neither move can
                            // pick the other side's slot.
                            statuses.attackTarget(mewtwo, finalI, substitute.asWrapper().pokemon);
                            statuses.attackTarget(breloom, finalI, substitute.asWrapper().pokemon);
                        });
                        // After every turn the Substitute must be the only status on the wrapper.
                        // Any status added by the foes pushes the count above 1. The check runs
                        // inside the loop, so the first turn that lets a status through ends the
                        // test at once.
                        if (substitute.asWrapper().getStatusSize() != 1 || !substitute.asWrapper().hasStatus(StatusType.Substitute)) {
                            return TestResult.failure("Substitute should block most statuses.");
                        }
                    }

                    return TestResult.success();
                });
    }

    /**
     * On turn one the Substitute goes up while the attacker uses Roost. On turn two the defender
     * uses Roost from slot 2 while the lagging_tail, Huge Power attacker uses Dual Chop. The
     * defender holds a focus_sash.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMultiHitsContinueAfterSubBreaks(BattleTestHelper helper) {
        TestParticipant substitute = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                        .ability(AbilityRegistry.NO_GUARD)
                        .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.ROOST)
                        .heldItem(PixelmonItems.focus_sash)
                        .build());
        TestParticipant lagging = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                        .ability(AbilityRegistry.HUGE_POWER)
                        .moves(AttackRegistry.ROOST, AttackRegistry.DUAL_CHOP)
                        .heldItem(PixelmonItems.lagging_tail)
                        .build());

        return helper.setupSingleBattleBuilder(substitute, lagging)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        lagging.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(2);
                        lagging.attackOpponent(2);
                    });

                    if (substitute.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("DualChop should have broken the substitute.");
                    }
                    // The deficit is compared to a fixed total. That total matches only if the
                    // second Dual Chop hit still reaches the Pokémon after the first hit breaks
                    // the Substitute in the same move.
                    if (substitute.asWrapper().getHealthDeficit() != 276) {
                        return TestResult.failure("DualChop should hit again after breaking the substitute with the first hit");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Ditto's Imposter is expected to copy Shedinja as the battle starts, before any turn is
     * played.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShedinjaCannotUseSubstitute(BattleTestHelper helper) {
        TestParticipant shedinja = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                        .moves(AttackRegistry.SUBSTITUTE)
                        .build());
        TestParticipant ditto = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.IMPOSTER)
                        .moves(AttackRegistry.TRANSFORM)
                        .build());

        return helper.setupSingleBattleBuilder(shedinja, ditto)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // getStatus returns the Transformed status as a StatusBase. The instanceof
                    // test guards the cast, so a missing or different status falls through to the
                    // failure at the end instead of throwing.
                    StatusBase transformStatus = ditto.asWrapper().getStatus(StatusType.Transformed);

                    if (transformStatus instanceof Transformed && ((Transformed) transformStatus).transformedPokemon.is(PixelmonSpecies.SHEDINJA)) {
                        // Both sides then use slot 1. For Shedinja that is Substitute, and for the
                        // transformed Ditto the last check expects it to be the copied Substitute
                        // as well.
                        controller.takeFullTurn(() -> {
                            shedinja.attackSelf(1);
                            ditto.attackSelf(1);
                        });

                        // The outcomes are checked in order: fainting first, then a Substitute on
                        // Shedinja, then a missing Substitute on Ditto. This way a fainted
                        // Shedinja is reported before the Substitute checks run.
                        if (shedinja.isDefeated) {
                            return TestResult.failure("Attempting to use Substitute should not faint Shedinja");
                        } else if (shedinja.asWrapper().hasStatus(StatusType.Substitute)) {
                            return TestResult.failure("Substitute should fail when used by Shedinja");
                        } else if (!ditto.asWrapper().hasStatus(StatusType.Substitute)) {
                            return TestResult.failure("Substitute should not fail when used by pokemon transformed into Shedinja");
                        }

                        return TestResult.success();
                    }
                    return TestResult.failure("Ditto did not transform into Shedinja.");
                });
    }

    /**
     * Turn one raises the Substitute while the foe uses Recover. In turn two the user also calls
     * evolve() on its participant, next to its move choice and before the foe's Tearful Look from
     * slot 2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeRemovedByDynamax(BattleTestHelper helper) {
        TestParticipant substitute = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.SUBSTITUTE)
                        .build());
        TestParticipant mewtwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.RECOVER, AttackRegistry.TEARFUL_LOOK)
                        .build());

        return helper.setupSingleBattleBuilder(substitute, mewtwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        mewtwo.attackSelf(1);
                    });

                    controller.takeFullTurn(() -> {
                        substitute.attackSelf(1);
                        substitute.evolve();
                        mewtwo.attackOpponent(2);
                    });

                    if (substitute.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Dynamaxing should remove Substitute.");
                    }

                    // Attack and Special Attack must both be -1. That only happens if the
                    // Substitute was already gone when Tearful Look resolved, because otherwise
                    // the Substitute would have blocked the drops.
                    if (substitute.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) == -1 &&
                            substitute.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) == -1) {
                        return TestResult.success();
                    }

                    return TestResult.failure("Substitute should have been removed before TearfulLook fired.");
                });
    }

    /**
     * Two Pokémon on the team's bench take over Substitutes from their leads: Volcarona through
     * Baton Pass and Shedinja through Shed Tail. Each must keep the hazards on its side but be
     * spared their effects. Both leads hold lagging_tail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockEntryHazardEffects(BattleTestHelper helper) {
        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .heldItem(PixelmonItems.lagging_tail)
                .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.BATON_PASS)
                .build();
        Pokemon orthworm = helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM)
                .heldItem(PixelmonItems.lagging_tail)
                .moves(AttackRegistry.SPLASH, AttackRegistry.SHED_TAIL)
                .build();
        Pokemon volcarona = helper.createDefaultPokemon(PixelmonSpecies.VOLCARONA)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant team = helper.createParticipant(2, alakazam, orthworm, volcarona, shedinja);

        Pokemon forretress = helper.createDefaultPokemon(PixelmonSpecies.FORRETRESS)
                .moves(AttackRegistry.SPIKES, AttackRegistry.TOXIC_SPIKES)
                .build();
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .moves(AttackRegistry.STEALTH_ROCK, AttackRegistry.STICKY_WEB)
                .build();
        TestParticipant opponent = helper.createParticipant(2, forretress, shuckle);

        return helper.setupDoubleBattleBuilder(team, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one lays Spikes and Stealth Rock, from each foe's slot 1, on the team's
                    // side. Alakazam and Orthworm each raise a Substitute.
                    controller.takeFullTurn(() -> {
                        opponent.attackAutoTarget(forretress, 1);
                        opponent.attackAutoTarget(shuckle, 1);
                        team.attackSelf(alakazam, 1);
                        team.attackSelf(orthworm, 1);
                    });

                    // Turn two adds Toxic Spikes and Sticky Web. Alakazam then Baton Passes and
                    // Orthworm uses Shed Tail. Each switchPokemon call that follows an attackSelf
                    // names the Pokémon that comes in through that move.
                    controller.takeFullTurn(() -> {
                        opponent.attackAutoTarget(forretress, 2);
                        opponent.attackAutoTarget(shuckle, 2);
                        team.attackSelf(alakazam, 2);
                        team.switchPokemon(alakazam, volcarona);
                        team.attackSelf(orthworm, 2);
                        team.switchPokemon(orthworm, shedinja);
                    });

                    // The switch is checked first, so later hazard failures are never reported for
                    // a Pokémon that never arrived.
                    if (!team.asWrapper(volcarona).onBattlefield || !team.asWrapper(shedinja).onBattlefield) {
                        return TestResult.failure("Switch failed.");
                    }

                    if (!team.asWrapper(volcarona).hasStatus(StatusType.Substitute) || !team.asWrapper(shedinja).hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Lost substitute while switching.");
                    }

                    // Hazards are read as statuses on the incoming Pokémon's wrapper. Each hazard
                    // must still be present while its effect is missing: full HP for Stealth Rock
                    // and Spikes, Speed stage 0 for Sticky Web, and no Poison for Toxic Spikes.
                    boolean volcaronaHasRockHazards = team.asWrapper(volcarona).hasStatus(StatusType.StealthRock) && team.asWrapper(volcarona).hasStatus(StatusType.Spikes);
                    if (!volcaronaHasRockHazards || !team.asWrapper(volcarona).hasFullHealth()) {
                        return TestResult.failure("BatonPass with a Substitute should not remove entryhazards, but should block their damage.");
                    }
                    if (!team.asWrapper(volcarona).hasStatus(StatusType.StickyWeb) || team.asWrapper(volcarona).getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                        return TestResult.failure("BatonPass with a Substitute should not remove entryhazards, but should block the stat drop.");
                    }

                    if (!team.asWrapper(volcarona).hasStatus(StatusType.ToxicSpikes) || team.asWrapper(volcarona).hasStatus(StatusType.Poison)) {
                        return TestResult.failure("BatonPass with a Substitute should not remove entryhazards, but should block the poison.");
                    }

                    // For Shedinja, damage is checked with isFainted rather than hasFullHealth.
                    // The Toxic Spikes check only asks that the hazard remains, not that Poison is
                    // absent.
                    boolean shedinjaHasRockHazards = team.asWrapper(shedinja).hasStatus(StatusType.StealthRock) && team.asWrapper(shedinja).hasStatus(StatusType.Spikes);
                    if (!shedinjaHasRockHazards || !team.asWrapper(shedinja).hasStatus(StatusType.ToxicSpikes) || team.asWrapper(shedinja).isFainted()) {
                        return TestResult.failure("Switching with ShedTail should not remove entryhazards, but should block their effects.");
                    }
                    if (!team.asWrapper(shedinja).hasStatus(StatusType.StickyWeb) || team.asWrapper(shedinja).getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                        return TestResult.failure("Switching with ShedTail should not remove StickyWeb, but should block the stat drop.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Forretress aims Toxic Spikes at Orthworm in the same turn that Orthworm, holding
     * lagging_tail, uses Shed Tail into Revavroom.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockToxicSpikesRemoval(BattleTestHelper helper) {
        Pokemon orthworm = helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM)
                .heldItem(PixelmonItems.lagging_tail)
                .moves(AttackRegistry.SHED_TAIL)
                .build();
        Pokemon revavroom = helper.createDefaultPokemon(PixelmonSpecies.REVAVROOM)
                .moves(AttackRegistry.ACUPRESSURE)
                .build();
        TestParticipant team = helper.createParticipant(orthworm, revavroom);

        Pokemon forretress = helper.createDefaultPokemon(PixelmonSpecies.FORRETRESS)
                .moves(AttackRegistry.TOXIC_SPIKES)
                .build();
        TestParticipant opponent = helper.createParticipant(forretress);

        return helper.setupSingleBattleBuilder(team, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        opponent.attackTarget(forretress, 1, orthworm);
                        team.attackSelf(orthworm, 1);
                        team.switchPokemon(orthworm, revavroom);
                    });

                    // The switch and the passed Substitute are each checked before the hazard, so
                    // the last check only fails when Revavroom really arrived behind a Substitute
                    // and the Toxic Spikes status is still on its wrapper.
                    if (!team.asWrapper(revavroom).onBattlefield) {
                        return TestResult.failure("ShedTail failed.");
                    }

                    if (!team.asWrapper(revavroom).hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("ShedTail did not pass on the Substitute.");
                    }

                    if (team.asWrapper(revavroom).hasStatus(StatusType.ToxicSpikes)) {
                        return TestResult.failure("Substitute prevented ToxicSpikes being removed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * This test and the next two share one turn. Prankster Cottonee raises a Substitute,
     * Meowscarada U-turns into it, and the switch-in's entry ability then meets either a broken or
     * an intact Substitute. Cottonee is level 1 here, so its max HP and the Substitute bought with
     * it are small.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPreventAttackDropFromIntimidateAfterBeingBrokenByUTurn(BattleTestHelper helper) {
        Pokemon meowscarada = helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .moves(AttackRegistry.U_TURN)
                .build();
        Pokemon arcanine = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE)
                .build();
        TestParticipant team = helper.createParticipant(meowscarada, arcanine);

        Pokemon cottonee = helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.SUBSTITUTE)
                .level(1)
                .build();
        TestParticipant opponent = helper.createParticipant(cottonee);

        return helper.setupSingleBattleBuilder(team, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // opponent.attackSelf(1) is Cottonee's Substitute. The switchPokemon call
                    // right after U-turn names Arcanine as the Pokémon that comes in through it.
                    controller.takeFullTurn(() -> {
                        opponent.attackSelf(1);
                        team.attackOpponent(meowscarada, 1);
                        team.switchPokemon(meowscarada, arcanine);
                    });

                    // isDefeated is checked first because a knocked-out Cottonee would also have
                    // no Substitute, and would then look like a success for the next check.
                    if (opponent.isDefeated) {
                        return TestResult.failure("Cottonee somehow fainted.");
                    }

                    if (opponent.asWrapper(cottonee).hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should have been broken by U-Turn.");
                    }

                    if (opponent.asWrapper(cottonee).getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Yet-to-be-removed Substitute should not have blocked Arcanine's Intimidate.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * This mirrors the previous test, but with Meowscarada at level 1 and Cottonee at default
     * level. U-turn must leave the Substitute standing, so Intimidate must be blocked and the
     * Attack stage must stay 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldPreventAttackDropFromUTurnIntoIntimidate(BattleTestHelper helper) {
        Pokemon meowscarada = helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .moves(AttackRegistry.U_TURN)
                .level(1)
                .build();
        Pokemon arcanine = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE)
                .build();
        TestParticipant team = helper.createParticipant(meowscarada, arcanine);

        Pokemon cottonee = helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.SUBSTITUTE)
                .build();
        TestParticipant opponent = helper.createParticipant(cottonee);

        return helper.setupSingleBattleBuilder(team, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        opponent.attackSelf(1);
                        team.attackOpponent(meowscarada, 1);
                        team.switchPokemon(meowscarada, arcanine);
                    });

                    if (!opponent.asWrapper(cottonee).hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should not have been broken by U-Turn.");
                    }

                    if (opponent.asWrapper(cottonee).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Substitute should have blocked Arcanine's Intimidate.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * This uses the same level-1 Cottonee and U-turn as the Intimidate case. The switch-in is an
     * Imposter Ditto, whose transformation must go through once the Substitute is broken.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPreventTransformationFromImposterAfterBeingBrokenByUTurn(BattleTestHelper helper) {
        Pokemon meowscarada = helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .moves(AttackRegistry.U_TURN)
                .build();
        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.IMPOSTER)
                .build();
        TestParticipant team = helper.createParticipant(meowscarada, ditto);

        Pokemon cottonee = helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.SUBSTITUTE)
                .level(1)
                .build();
        TestParticipant opponent = helper.createParticipant(cottonee);

        return helper.setupSingleBattleBuilder(team, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        opponent.attackSelf(1);
                        team.attackOpponent(meowscarada, 1);
                        team.switchPokemon(meowscarada, ditto);
                    });

                    if (opponent.isDefeated) {
                        return TestResult.failure("Cottonee somehow fainted.");
                    }

                    if (opponent.asWrapper(cottonee).hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should have been broken by U-Turn.");
                    }

                    if (!team.asWrapper(ditto).hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Substitute should no longer block Ditto's Imposter.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Technician Breloom uses False Swipe on a level-20 Cottonee holding berry_juice. The HP
     * checks compare against a fixed value both after turn one and after turn two.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotTakeReducedDamageFromFalseSwipeBasedOnHP(BattleTestHelper helper) {
        TestParticipant breloom = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                        .ability(AbilityRegistry.TECHNICIAN)
                        .moves(AttackRegistry.FALSE_SWIPE)
                        .build());
        TestParticipant cottonee = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                        .ability(AbilityRegistry.CHLOROPHYLL)
                        .moves(AttackRegistry.SUBSTITUTE)
                        .heldItem(PixelmonItems.berry_juice)
                        .level(20)
                        .build());

        return helper.setupSingleBattleBuilder(breloom, cottonee)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        breloom.attackOpponent(1);
                        cottonee.attackSelf(1);
                    });

                    // The remaining HP must equal a fixed value. The message ties a mismatch to
                    // move order, with False Swipe landing before Cottonee acts and the berry
                    // restoring HP before the Substitute is paid for.
                    if (cottonee.asWrapper().getHealth() != 8) {
                        return TestResult.failure("Cottonee should not move first.");
                    }

                    if (!cottonee.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should have triggered after BerryJuice gives more health.");
                    }

                    controller.takeFullTurn(() -> {
                        breloom.attackOpponent(1);
                        cottonee.attackSelf(1);
                    });

                    // HP equal to the turn-one value means Cottonee paid no second Substitute cost
                    // and False Swipe did not reach its HP. The next check then requires the
                    // Substitute to be gone.
                    if (cottonee.asWrapper().getHealth() != 8) {
                        return TestResult.failure("Cottonee should not have managed a second Substitute.");
                    }

                    if (cottonee.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should have broken due to FalseSwipe's damage not being reduced.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * This time Prankster Cottonee raises the Substitute before False Swipe. The move must break
     * the Substitute outright rather than leave it standing with some HP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotLeaveSubstituteAt1HP(BattleTestHelper helper) {
        TestParticipant breloom = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                        .ability(AbilityRegistry.TECHNICIAN)
                        .moves(AttackRegistry.FALSE_SWIPE)
                        .build());
        TestParticipant cottonee = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                        .ability(AbilityRegistry.PRANKSTER)
                        .moves(AttackRegistry.SUBSTITUTE)
                        .level(20)
                        .build());

        return helper.setupSingleBattleBuilder(breloom, cottonee)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        cottonee.attackSelf(1);
                        breloom.attackOpponent(1);
                    });

                    // Cottonee's HP must equal a fixed value after paying for the Substitute,
                    // which the message ties to Cottonee acting first. The Substitute check then
                    // shows whether False Swipe destroyed it.
                    if (cottonee.asWrapper().getHealth() != 39) {
                        return TestResult.failure("Cottonee should move first.");
                    }

                    if (cottonee.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should have been broken by FalseSwipe.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Garchomp's Dragon Claw is used against a Fairy-type Cottonee behind a Substitute. The
     * Substitute's own HP must be unchanged by a move the Pokémon is immune to.
     */
    @BattleTest
    public static CompletableFuture<TestResult> substituteShouldNotBeDamagedByMovesThePokemonIsImmuneTo(BattleTestHelper helper) {
        TestParticipant garchomp = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GARCHOMP)
                        .moves(AttackRegistry.DRAGON_CLAW)
                        .build());
        TestParticipant cottonee = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                        .ability(AbilityRegistry.PRANKSTER)
                        .moves(AttackRegistry.SUBSTITUTE)
                        .level(20)
                        .build());

        return helper.setupSingleBattleBuilder(garchomp, cottonee)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        cottonee.attackSelf(1);
                        garchomp.attackOpponent(1);
                    });

                    if (cottonee.asWrapper().getHealth() != 39) {
                        return TestResult.failure("Cottonee should not move first.");
                    }

                    StatusBase substituteStatus = cottonee.asWrapper().getStatus(StatusType.Substitute);

                    // The Substitute's remaining HP is read from its health field after an
                    // instanceof guard. A missing Substitute therefore fails the test instead of
                    // causing a ClassCastException, and the HP must still equal a fixed value.
                    if (!(substituteStatus instanceof Substitute) || ((Substitute) substituteStatus).health != 13) {
                        return TestResult.failure("Substitute should not have taken damage from DragonClaw.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * A level-70 Garchomp with Rough Skin and a rocky_helmet raises a Substitute before Muk's
     * Poison Jab, boosted by Poison Touch, breaks it. The checks need the hit to break the
     * Substitute without poisoning Garchomp or hurting Muk on contact.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldPreventContactEffectsThatHitSubstitute(BattleTestHelper helper) {
        TestParticipant garchomp = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GARCHOMP)
                        .heldItem(PixelmonItems.rocky_helmet)
                        .ability(AbilityRegistry.ROUGH_SKIN)
                        .moves(AttackRegistry.SUBSTITUTE)
                        .level(70)
                        .build());
        TestParticipant muk = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MUK)
                        .ability(AbilityRegistry.POISON_TOUCH)
                        .moves(AttackRegistry.POISON_JAB)
                        .build());

        return helper.setupSingleBattleBuilder(garchomp, muk)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        garchomp.attackSelf(1);
                        muk.attackOpponent(1);
                    });

                    if (garchomp.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should have broken from the PoisonJab.");
                    }

                    if (garchomp.asWrapper().hasStatus(StatusType.Poison)) {
                        return TestResult.failure("Substitute should have prevented the poison from PoisonJab and PoisonTouch.");
                    }

                    // Muk takes no damage from any of its own moves here, so any HP loss can only
                    // come from Rough Skin or the rocky_helmet firing on the hit that reached the
                    // Substitute.
                    if (!muk.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Substitute should have prevented contact effects from RoughSkin and RockyHelmet.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * A Sand Rush Garchomp with a rocky_helmet and set EVs raises a Substitute before Maushold's
     * multi-hit Population Bomb breaks it. Maushold's final HP must equal a fixed value, which
     * only matches if contact damage is skipped for the hits taken by the Substitute.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotCauseContactEffectsOnCheckedStrikesBreakingSubstitute(BattleTestHelper helper) {
        TestParticipant garchomp = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GARCHOMP)
                        .ability(AbilityRegistry.SAND_RUSH)
                        .heldItem(PixelmonItems.rocky_helmet)
                        .moves(AttackRegistry.SUBSTITUTE)
                        .ev(BattleStatsType.HP, 124)
                        .ev(BattleStatsType.SPEED, 252)
                        .build());
        TestParticipant maushold = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAUSHOLD)
                        .moves(AttackRegistry.POPULATION_BOMB)
                        .ability(AbilityRegistry.FRIEND_GUARD)
                        .ev(BattleStatsType.HP, 20)
                        .build());

        return helper.setupSingleBattleBuilder(garchomp, maushold)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        garchomp.attackSelf(1);
                        maushold.attackOpponent(1);
                    });

                    // Defeat is checked before the Substitute and HP checks because a fainted
                    // Maushold would make the HP comparison meaningless.
                    if (maushold.isDefeated) {
                        return TestResult.failure("Substitute should have prevented RockyHelmet chip for first 5 hits, leaving Maushold alive.");
                    }

                    if (garchomp.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should have been broken.");
                    }

                    if (maushold.asWrapper().getHealth() != 49) {
                        return TestResult.failure("Substitute should have prevented RockyHelmet chip for first 5 hits, leaving Maushold alive.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Turn one has Melmetal use Sleep Talk while Empoleon raises a Substitute. Turn two pits
     * Double Iron Bash, whose two hits break the Substitute, against Empoleon's Water Gun.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotCauseContactEffectsOnMultipleHitBreakingSubstitute(BattleTestHelper helper) {
        TestParticipant melmetal = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MELMETAL)
                        .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.DOUBLE_IRON_BASH)
                        .ability(AbilityRegistry.IRON_FIST)
                        .ev(BattleStatsType.ATTACK, 252)
                        .ev(BattleStatsType.SPEED, 252)
                        .build());
        TestParticipant empoleon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.EMPOLEON)
                        .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.WATER_GUN)
                        .ability(AbilityRegistry.TORRENT)
                        .build());

        return helper.setupSingleBattleBuilder(melmetal, empoleon)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        melmetal.attackSelf(1);
                        empoleon.attackSelf(1);
                    });

                    controller.takeFullTurn(() -> {
                        melmetal.attackOpponent(2);
                        empoleon.attackOpponent(2);
                    });

                    if (empoleon.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Substitute should have been broken.");
                    }

                    // Water Gun is the only thing that can lower Melmetal's HP in this battle. If
                    // Melmetal is still at full health, Empoleon never acted after the Substitute
                    // broke.
                    if (melmetal.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Empoleon should not have flinched from DoubleIronBash.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Kadabra holds lagging_tail and uses Trick every turn. The first check requires Alakazam to
     * hold nothing after Kadabra's Trick hits its Substitute. On turn two Alakazam uses its own
     * Trick from slot 2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldOnlyBlockOpposingTricks(BattleTestHelper helper) {
        TestParticipant alakazam = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                        .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.TRICK)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .build());
        TestParticipant kadabra = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                        .moves(AttackRegistry.TRICK)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .heldItem(PixelmonItems.lagging_tail)
                        .build());

        return helper.setupSingleBattleBuilder(alakazam, kadabra)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        alakazam.attackSelf(1);
                        kadabra.attackOpponent(1);
                    });

                    if (alakazam.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Substitute should block the opposing pokemon's Trick.");
                    }

                    controller.takeFullTurn(() -> {
                        alakazam.attackOpponent(2);
                        kadabra.attackOpponent(1);
                    });

                    // getHeldItem().getHeldItemType() is compared with EnumHeldItems.laggingTail.
                    // Alakazam can only hold it if its own Trick swapped items with Kadabra while
                    // its Substitute was up.
                    if (alakazam.asWrapper().getHeldItem().getHeldItemType() != EnumHeldItems.laggingTail) {
                        return TestResult.failure("Substitute should not block the user's Trick.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Alakazam lays Spikes on Kadabra's side, then raises a Substitute while Kadabra, holding
     * lagging_tail, uses Defog. Defog must still clear the Spikes, but its Evasion drop on
     * Alakazam must be blocked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldOnlyBlockEvasionDropOnDefog(BattleTestHelper helper) {
        TestParticipant alakazam = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                        .moves(AttackRegistry.SPIKES, AttackRegistry.SUBSTITUTE)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .build());
        TestParticipant kadabra = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                        .moves(AttackRegistry.SPLASH, AttackRegistry.DEFOG)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .heldItem(PixelmonItems.lagging_tail)
                        .build());

        return helper.setupSingleBattleBuilder(alakazam, kadabra)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // attackAutoTarget with slot 1 leaves the choice of target for Spikes to the
                    // battle. The Spikes status is then read from Kadabra's wrapper as the first
                    // check.
                    controller.takeFullTurn(() -> {
                        alakazam.attackAutoTarget(1);
                        kadabra.attackSelf(1);
                    });

                    if (!kadabra.asWrapper().hasStatus(StatusType.Spikes)) {
                        return TestResult.failure("Spikes should have been placed");
                    }

                    controller.takeFullTurn(() -> {
                        alakazam.attackSelf(2);
                        kadabra.attackOpponent(2);
                    });

                    if (kadabra.asWrapper().hasStatus(StatusType.Spikes)) {
                        return TestResult.failure("Spikes should have been removed.");
                    }

                    if (alakazam.asWrapper().getBattleStats().getStage(BattleStatsType.EVASION) != 0) {
                        return TestResult.failure("Defog's evasion drop should have been blocked by the Substitute.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> shouldPreventForcedSwitchMoves(BattleTestHelper helper) {
        // Dragon Tail against a Substitute must not drag in the benched Magikarp. The companion
        // test below swaps in Whirlwind, which must.
        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .moves(AttackRegistry.SUBSTITUTE)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .build();
        Pokemon back = helper.createMagikarp().build();
        TestParticipant team = helper.createParticipant(alakazam, back);
        TestParticipant kadabra = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                        .moves(AttackRegistry.DRAGON_TAIL)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .build());

        return helper.setupSingleBattleBuilder(team, kadabra)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.attackSelf(alakazam, 1);
                        // switchPokemon names Magikarp as Alakazam's replacement in the same turn.
                        // The outcome check then reads onBattlefield for both Pokémon to see
                        // whether Dragon Tail brought it in.
                        team.switchPokemon(alakazam, back);
                        kadabra.attackOpponent(1);
                    });

                    if (team.asWrapper(back).onBattlefield || !team.asWrapper(alakazam).onBattlefield) {
                        return TestResult.failure("Substitute should prevent the forced switch.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> shouldNotPreventForcedSwitchMovesWhenBypassed(BattleTestHelper helper) {
        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .moves(AttackRegistry.SUBSTITUTE)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .build();
        Pokemon back = helper.createMagikarp().build();
        TestParticipant team = helper.createParticipant(alakazam, back);
        TestParticipant kadabra = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                        .moves(AttackRegistry.WHIRLWIND)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .build());

        return helper.setupSingleBattleBuilder(team, kadabra)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.attackSelf(alakazam, 1);
                        team.switchPokemon(alakazam, back);
                        kadabra.attackOpponent(1);
                    });

                    // This mirrors the Dragon Tail test. Whirlwind must move Magikarp onto the
                    // field and Alakazam off it even though a Substitute is up.
                    if (!team.asWrapper(back).onBattlefield || team.asWrapper(alakazam).onBattlefield) {
                        return TestResult.failure("Substitute should not prevent the forced switch when bypassed.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> shouldPreventBerryDestruction(BattleTestHelper helper) {
        // Each side raises a Substitute and then targets the other's held item. Alakazam's
        // Incinerate aims at Kadabra's fire_gem, and Kadabra's Bug Bite aims at Alakazam's
        // liechi_berry. Both items must survive.
        TestParticipant alakazam = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                        .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.INCINERATE)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .heldItem(PixelmonItems.liechi_berry)
                        .build());
        TestParticipant kadabra = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                        .moves(AttackRegistry.SUBSTITUTE, AttackRegistry.BUG_BITE)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .heldItem(PixelmonItems.fire_gem)
                        .build());

        return helper.setupSingleBattleBuilder(alakazam, kadabra)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        alakazam.attackSelf(1);
                        kadabra.attackSelf(1);
                    });

                    controller.takeFullTurn(() -> {
                        alakazam.attackOpponent(2);
                        kadabra.attackOpponent(2);
                    });

                    if (!alakazam.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Substitute should prevent LeichiBerry being eaten by BugBite.");
                    }

                    if (!kadabra.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Substitute should prevent Incinerate destroying the FireGem.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDefensiveAbilitiesTriggersOnPokemonBehindSub(BattleTestHelper helper) {
        // Orthworm's Shed Tail hands a Substitute to Haxorus. Haxorus then uses the contact move
        // Outrage into Regirock, whose Static must still paralyse it.
        Pokemon shedtail = helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM)
                .moves(AttackRegistry.SHED_TAIL)
                .build();

        Pokemon haxorus = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS)
                .moves(AttackRegistry.OUTRAGE)
                .build();

        Pokemon regirock = helper.createDefaultPokemon(PixelmonSpecies.REGIROCK)
                .ability(AbilityRegistry.STATIC)
                .moves(AttackRegistry.SONIC_BOOM)
                .build();

        TestParticipant player1 = helper.createParticipant(shedtail, haxorus);
        TestParticipant player2 = helper.createParticipant(regirock);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackSelf(1); //Swap to Haxorus
                        player1.switchPokemon(shedtail, haxorus);
                        // Sonic Boom is aimed at the team's active slot while Shed Tail resolves.
                        // The full-HP check afterwards requires none of it to have reached the
                        // incoming Haxorus.
                        player2.attackOpponent(1);
                    });

                    if (!player1.asWrapper(haxorus).onBattlefield || !player1.asWrapper(haxorus).hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("ShedTail did not create a substitute and switch to Haxorus");
                    }

                    if (!player1.asWrapper(haxorus).hasFullHealth()) {
                        return TestResult.failure("ShedTail should not damage the incoming pokemon.");
                    }

                    controller.takeFullTurn(() -> {
                        // Haxorus makes contact with Regirock from behind its Substitute. With
                        // forceChance set on the builder, the check expects Paralysis on Haxorus.
                        player1.attackOpponent(haxorus, 1);
                        player2.attackOpponent(1); //Static should paralyse it
                    });

                    if (!player1.asWrapper(haxorus).hasStatus(StatusType.Paralysis)) {
                        return TestResult.failure("Static should paralyse pokemon behind a substitute.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDefensiveStatusTriggersOnPokemonBehindSub(BattleTestHelper helper) {
        // This test has the same Shed Tail opening as the Static test. Here Toxapex uses Baneful
        // Bunker on both turns, and the Outrage that hits the bunker must poison Haxorus behind
        // its Substitute.
        Pokemon shedtail = helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM)
                .moves(AttackRegistry.SHED_TAIL)
                .build();
        Pokemon haxorus = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS)
                .moves(AttackRegistry.OUTRAGE)
                .build();
        Pokemon toxapex = helper.createDefaultPokemon(PixelmonSpecies.TOXAPEX)
                .moves(AttackRegistry.BANEFUL_BUNKER)
                .build();


        TestParticipant player1 = helper.createParticipant(shedtail, haxorus);
        TestParticipant player2 = helper.createParticipant(toxapex);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackSelf(1); //Swap to Haxorus
                        player1.switchPokemon(shedtail, haxorus);
                        player2.attackSelf(1);
                    });

                    if (!player1.asWrapper(haxorus).onBattlefield || !player1.asWrapper(haxorus).hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("ShedTail did not create a substitute and switch to Haxorus");
                    }

                    if (!player1.asWrapper(haxorus).hasFullHealth()) {
                        return TestResult.failure("ShedTail should not damage the incoming pokemon.");
                    }

                    controller.takeFullTurn(() -> {
                        player1.attackOpponent(haxorus, 1);
                        player2.attackSelf(1); //BanefulBunker should poison it
                    });

                    // Poison on Haxorus can only come from striking Baneful Bunker, because
                    // Toxapex has no other move that could inflict it.
                    if (!player1.asWrapper(haxorus).hasStatus(StatusType.Poison)) {
                        return TestResult.failure("BanefulBunker should poison pokemon behind a substitute.");
                    }

                    return TestResult.success();
                });
    }
}
