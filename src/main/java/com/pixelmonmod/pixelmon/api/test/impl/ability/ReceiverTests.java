/*
 * Battle tests for the Receiver ability. In each test a Receiver Pokémon's ally faints during a
 * double battle, and the test then checks that the Receiver holder now has the ally's ability and,
 * where it matters, the expected stat stage. Every method builds two TestParticipant sides from
 * helper-built Pokémon and starts the battle with forceChance and noCrits. It then maps the
 * started controller to a TestResult inside thenApply, so no checks run until the battle has
 * started. Each test gives one full turn of move choices inside a takeFullTurn callback and then
 * reads the ability and stage state that the turn leaves. The cases cover Soul Heart and Chilling
 * Neigh reached by different faint orders, Receivers on both sides, an ability that must not be
 * copied, and a switch-in ability that should fire on being gained.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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

/**
 * Holds only static test methods, each taking the helper and returning a future result; the class
 * keeps no fields of its own.
 */
@BattleTestClass
public class ReceiverTests {

    /**
     * Passimian's own Earthquake is the only damaging move in this turn, because the other three
     * moves are Hypnosis and two Splashes. So every faint, and both Special Attack stages the
     * check expects, come from it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldTriggerFaintAbilitiesOnGaining(BattleTestHelper helper) {
        Pokemon passimian = helper.createDefaultPokemon(PixelmonSpecies.PASSIMIAN)
                .moves(AttackRegistry.EARTHQUAKE)
                .ability(AbilityRegistry.RECEIVER)
                .build();

        // Level 1 keeps this Magearna's HP low, so the Earthquake from its own ally is expected to
        // knock it out, which hands Soul Heart to Passimian.
        Pokemon soulheart = helper.createDefaultPokemon(PixelmonSpecies.MAGEARNA)
                .level(1)
                .ability(AbilityRegistry.SOUL_HEART)
                .moves(AttackRegistry.HYPNOSIS)
                .build();

        TestParticipant team =
                helper.createParticipant(2, passimian, soulheart);

        // Gyarados is part Flying, so Earthquake does not touch it; it only uses Splash, so its
        // Moxie never gets a knockout to react to.
        Pokemon flying = helper
                .createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .ability(AbilityRegistry.MOXIE)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Pikachu is the other Earthquake target on the opposing side. With Gyarados immune, a +2
        // result needs both this faint and Magearna's to be counted for Passimian.
        Pokemon faster = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU).level(50)
                .moves(AttackRegistry.SPLASH).build();

        TestParticipant target = helper.createParticipant(2, flying, faster);

        // thenApply runs the turn and the checks only once start completes; each failed check
        // returns a failure TestResult instead of throwing.
        return helper.setupDoubleBattleBuilder(team, target).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // All four choices for the turn are given inside this callback, and the checks
                    // after it read the state that this single turn leaves.
                    controller.takeFullTurn(() -> {
                        team.attackAutoTarget(passimian, 1);
                        team.attackOpponent(soulheart, 1);

                        target.attackSelf(flying, 1);
                        target.attackSelf(faster, 1);
                    });

                    // The ability is checked first so that a missing copy is reported as such, not
                    // as a wrong stage count.
                    if (team.asWrapper(passimian).getBattleAbility().isAbility(AbilityRegistry.SOUL_HEART)) {
                        int boosts = team.asWrapper(passimian).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                        if (boosts == 2)
                            return TestResult.success();
                        else
                            return TestResult.failure("Passimian did not get the right number of boosts (2), but got " + boosts + ".");
                    } else {
                        return TestResult.failure("Passimian did not receive the SoulHeart ability.");
                    }
                });
    }

    /**
     * Same Soul Heart hand-off, but here the Earthquake comes from the opposing Gyarados.
     * Passimian is expected at +1, not +2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldTriggerFaintAbilitiesOnGainingReordered(BattleTestHelper helper) {
        // The Air Balloon keeps Passimian out of the Earthquake so it survives to receive the
        // ability; it only uses Splash, so it deals no damage itself.
        Pokemon passimian = helper.createDefaultPokemon(PixelmonSpecies.PASSIMIAN)
                .moves(AttackRegistry.SPLASH)
                .ability(AbilityRegistry.RECEIVER)
                .heldItem(PixelmonItems.air_balloon)
                .build();

        // At level 10 Magearna is still expected to faint to Gyarados' Earthquake.
        Pokemon soulheart = helper.createDefaultPokemon(PixelmonSpecies.MAGEARNA)
                .level(10)
                .ability(AbilityRegistry.SOUL_HEART)
                .moves(AttackRegistry.HYPNOSIS)
                .build();

        TestParticipant team =
                helper.createParticipant(2, passimian, soulheart);

        // This Gyarados uses Earthquake instead of Splash, so its spread reaches Passimian's side
        // and its own Pikachu alike.
        Pokemon flying = helper
                .createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.EARTHQUAKE)
                .build();
        // Level 1 Pikachu, also in Earthquake's spread, is a second faint in the same turn.
        Pokemon pika = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU).level(1)
                .moves(AttackRegistry.SPLASH).build();

        TestParticipant target = helper.createParticipant(2, flying, pika);

        return helper.setupDoubleBattleBuilder(team, target).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.attackSelf(passimian, 1);
                        team.attackOpponent(soulheart, 1);

                        target.attackAutoTarget(flying, 1);
                        target.attackSelf(pika, 1);
                    });

                    // Worked count: if both Magearna and Pikachu go down to this Earthquake, only
                    // one stage is accepted. So only one of those faints may count toward
                    // Passimian's Special Attack.
                    if (team.asWrapper(passimian).getBattleAbility().isAbility(AbilityRegistry.SOUL_HEART)) {
                        int boosts = team.asWrapper(passimian).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                        if (boosts == 1)
                            return TestResult.success();
                        else
                            return TestResult.failure("Passimian did not get the right number of boosts (1), but got " + boosts + ".");
                    } else {
                        return TestResult.failure("Passimian did not receive the SoulHeart ability.");
                    }
                });
    }

    /**
     * Receivers on both sides. Passimian's Earthquake is expected to fell both level 1 Soul Heart
     * holders, and each side's Receiver must take its own ally's Soul Heart.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldTriggerWithMultipleSoulHeartAndReceivers(BattleTestHelper helper) {
        Pokemon passimian = helper.createDefaultPokemon(PixelmonSpecies.PASSIMIAN)
                .moves(AttackRegistry.EARTHQUAKE)
                .ability(AbilityRegistry.RECEIVER)
                .build();

        Pokemon soulheart = helper.createDefaultPokemon(PixelmonSpecies.MAGEARNA)
                .level(1)
                .ability(AbilityRegistry.SOUL_HEART)
                .moves(AttackRegistry.HYPNOSIS)
                .build();

        TestParticipant team =
                helper.createParticipant(2, passimian, soulheart);

        // This Gyarados has Receiver. Being Flying type it is untouched by Earthquake, so it
        // survives to copy Pikachu's Soul Heart.
        Pokemon flying = helper
                .createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .ability(AbilityRegistry.RECEIVER)
                .moves(AttackRegistry.SPLASH)
                .build();

        // Pikachu carries Soul Heart at level 1, mirroring Magearna on the other side.
        Pokemon pika = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU).level(1)
                .ability(AbilityRegistry.SOUL_HEART)
                .moves(AttackRegistry.SPLASH).build();

        TestParticipant target = helper.createParticipant(2, flying, pika);

        return helper.setupDoubleBattleBuilder(team, target).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.attackAutoTarget(passimian, 1);
                        team.attackOpponent(soulheart, 1);

                        target.attackSelf(flying, 1);
                        target.attackSelf(pika, 1);
                    });

                    // A passing check here does not return. Control falls through to the Gyarados
                    // checks, and the method reaches success only when both Receivers pass.
                    if (team.asWrapper(passimian).getBattleAbility().isAbility(AbilityRegistry.SOUL_HEART)) {
                        int boosts = team.asWrapper(passimian).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                        if (boosts != 2)
                            return TestResult.failure("Passimian did not get the right number of boosts (2), but got " + boosts + ".");
                    } else {
                        return TestResult.failure("Passimian did not receive the SoulHeart ability.");
                    }
                    // The same turn gives different expectations: Passimian must be at +2 while
                    // Gyarados must be at exactly +1 Special Attack. The checks assert this
                    // difference between the two Receivers.
                    if (target.asWrapper(flying).getBattleAbility().isAbility(AbilityRegistry.SOUL_HEART)) {
                        int boosts = target.asWrapper(flying).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                        if (boosts != 1)
                            return TestResult.failure("Gyarados did not get the right number of boosts (1), but got " + boosts + ".");
                    } else {
                        return TestResult.failure("Gyarados did not receive the SoulHeart ability.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Chilling Neigh version of the first test. Passimian's Earthquake is again the only damaging
     * move, and with the copied ability Passimian must end at +2 Attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldTriggerFaintAbilitiesOnGainingEarly(BattleTestHelper helper) {
        Pokemon passimian = helper.createDefaultPokemon(PixelmonSpecies.PASSIMIAN)
                .moves(AttackRegistry.EARTHQUAKE)
                .ability(AbilityRegistry.RECEIVER)
                .build();

        // Here the Pokemon holds Chilling Neigh, so the expected boost moves to Attack.
        Pokemon chillingNeigh = helper.createDefaultPokemon(PixelmonSpecies.MAGEARNA)
                .level(1)
                .ability(AbilityRegistry.CHILLING_NEIGH)
                .moves(AttackRegistry.HYPNOSIS)
                .build();

        TestParticipant team =
                helper.createParticipant(2, passimian, chillingNeigh);

        // Flying type again keeps Gyarados out of the Earthquake; its Splash deals no damage.
        Pokemon flying = helper
                .createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .ability(AbilityRegistry.MOXIE)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Pikachu's faint to Passimian's Earthquake is needed alongside Magearna's for the +2
        // Attack count.
        Pokemon faster = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU).level(50)
                .moves(AttackRegistry.SPLASH).build();

        TestParticipant target = helper.createParticipant(2, flying, faster);

        return helper.setupDoubleBattleBuilder(team, target).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.attackAutoTarget(passimian, 1);
                        team.attackOpponent(chillingNeigh, 1);

                        target.attackSelf(flying, 1);
                        target.attackSelf(faster, 1);
                    });

                    // Attack, not Special Attack, is read because Chilling Neigh raises Attack.
                    if (team.asWrapper(passimian).getBattleAbility().isAbility(AbilityRegistry.CHILLING_NEIGH)) {
                        int boosts = team.asWrapper(passimian).getBattleStats().getStage(BattleStatsType.ATTACK);
                        if (boosts == 2)
                            return TestResult.success();
                        else
                            return TestResult.failure("Passimian did not get the right number of boosts (2), but got " + boosts + ".");
                    } else {
                        return TestResult.failure("Passimian did not receive the ChillingNeigh ability.");
                    }
                });
    }

    /**
     * Reordered Chilling Neigh case. The opposing Gyarados makes every knockout, so Passimian must
     * gain the ability yet stay at 0 Attack stages.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldTriggerFaintAbilitiesOnGainingEarlyReordered(BattleTestHelper helper) {
        // Air Balloon shields Passimian from Earthquake, and Splash means it knocks nothing out
        // this turn.
        Pokemon passimian = helper.createDefaultPokemon(PixelmonSpecies.PASSIMIAN)
                .moves(AttackRegistry.SPLASH)
                .ability(AbilityRegistry.RECEIVER)
                .heldItem(PixelmonItems.air_balloon)
                .build();

        Pokemon chillingNeigh = helper.createDefaultPokemon(PixelmonSpecies.MAGEARNA)
                .level(10)
                .ability(AbilityRegistry.CHILLING_NEIGH)
                .moves(AttackRegistry.HYPNOSIS)
                .build();

        TestParticipant team =
                helper.createParticipant(2, passimian, chillingNeigh);

        // This Gyarados keeps Moxie while using Earthquake; only Passimian's stages are checked,
        // so Gyarados' own boosts play no part.
        Pokemon flying = helper
                .createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .ability(AbilityRegistry.MOXIE)
                .moves(AttackRegistry.EARTHQUAKE)
                .build();
        Pokemon pika = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU).level(1)
                .moves(AttackRegistry.SPLASH).build();

        TestParticipant target = helper.createParticipant(2, flying, pika);

        return helper.setupDoubleBattleBuilder(team, target).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.attackSelf(passimian, 1);
                        team.attackOpponent(chillingNeigh, 1);

                        target.attackAutoTarget(flying, 1);
                        target.attackSelf(pika, 1);
                    });

                    if (team.asWrapper(passimian).getBattleAbility().isAbility(AbilityRegistry.CHILLING_NEIGH)) {
                        int boosts = team.asWrapper(passimian).getBattleStats().getStage(BattleStatsType.ATTACK);
                        // 0 is expected: Chilling Neigh only raises Attack after a knockout by its
                        // holder, and Passimian scores none this turn.
                        if (boosts == 0)
                            return TestResult.success();
                        else
                            return TestResult.failure("Passimian did not get the right number of boosts (0), but got " + boosts + ".");
                    } else {
                        return TestResult.failure("Passimian did not receive the ChillingNeigh ability.");
                    }
                });
    }

    /**
     * Chilling Neigh counterpart of the two-Receiver test. One Earthquake from Passimian is
     * expected to fell both Chilling Neigh holders.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldTriggerWithMultipleChillingNeighAndReceivers(BattleTestHelper helper) {
        Pokemon passimian = helper.createDefaultPokemon(PixelmonSpecies.PASSIMIAN)
                .moves(AttackRegistry.EARTHQUAKE)
                .ability(AbilityRegistry.RECEIVER)
                .build();

        Pokemon chillingNeigh = helper.createDefaultPokemon(PixelmonSpecies.MAGEARNA)
                .level(1)
                .ability(AbilityRegistry.CHILLING_NEIGH)
                .moves(AttackRegistry.HYPNOSIS)
                .build();

        TestParticipant team =
                helper.createParticipant(2, passimian, chillingNeigh);

        // Gyarados is a Receiver on the opposing side. It is immune to Earthquake and only uses
        // Splash, so it can copy Pikachu's ability but makes no knockout.
        Pokemon flying = helper
                .createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .ability(AbilityRegistry.RECEIVER)
                .moves(AttackRegistry.SPLASH)
                .build();

        // Level 1 Pikachu with Chilling Neigh is expected to fall to Passimian's Earthquake and
        // pass the ability to Gyarados.
        Pokemon pika = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU).level(1)
                .ability(AbilityRegistry.CHILLING_NEIGH)
                .moves(AttackRegistry.SPLASH).build();

        TestParticipant target = helper.createParticipant(2, flying, pika);

        return helper.setupDoubleBattleBuilder(team, target).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.attackAutoTarget(passimian, 1);
                        team.attackOpponent(chillingNeigh, 1);

                        target.attackSelf(flying, 1);
                        target.attackSelf(pika, 1);
                    });

                    // As in the Soul Heart version, a passing check falls through to the Gyarados
                    // checks instead of returning success.
                    if (team.asWrapper(passimian).getBattleAbility().isAbility(AbilityRegistry.CHILLING_NEIGH)) {
                        int boosts = team.asWrapper(passimian).getBattleStats().getStage(BattleStatsType.ATTACK);
                        if (boosts != 2)
                            return TestResult.failure("Passimian did not get the right number of boosts (2), but got " + boosts + ".");
                    } else {
                        return TestResult.failure("Passimian did not receive the ChillingNeigh ability.");
                    }
                    // Gyarados scored no knockout, so it must stay at 0 Attack after copying
                    // Chilling Neigh. Passimian, whose Earthquake did the knocking out, is held to
                    // +2.
                    if (target.asWrapper(flying).getBattleAbility().isAbility(AbilityRegistry.CHILLING_NEIGH)) {
                        int boosts = target.asWrapper(flying).getBattleStats().getStage(BattleStatsType.ATTACK);
                        if (boosts != 0)
                            return TestResult.failure("Gyarados did not get the right number of boosts (0), but got " + boosts + ".");
                    } else {
                        return TestResult.failure("Gyarados did not receive the ChillingNeigh ability.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Wonder Guard is an ability Receiver must not copy. When the Wonder Guard ally faints,
     * Passimian must keep Receiver.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotCopyNonReceivableAbilities(BattleTestHelper helper) {
        Pokemon passimian = helper.createDefaultPokemon(PixelmonSpecies.PASSIMIAN)
                .moves(AttackRegistry.SPLASH)
                .ability(AbilityRegistry.RECEIVER)
                .build();

        // Shedinja has 1 HP, and Wonder Guard would block Sludge Wave, which is not super
        // effective on it. The opposing Gyarados carries Mold Breaker, which gets its attack past
        // Wonder Guard.
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .ability(AbilityRegistry.WONDER_GUARD)
                .moves(AttackRegistry.HYPNOSIS)
                .build();

        TestParticipant team =
                helper.createParticipant(2, passimian, shedinja);

        // Sludge Wave hits every adjacent Pokémon, allies and foes alike, so it reaches both
        // Passimian and Shedinja; damage to Passimian is not checked.
        Pokemon gyarados = helper
                .createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.SLUDGE_WAVE)
                .build();

        // A one-Pokémon participant fills the opposing side, so its attackAutoTarget call below
        // takes no Pokémon argument.
        TestParticipant target = helper.createParticipant(gyarados);

        return helper.setupDoubleBattleBuilder(team, target).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.attackAutoTarget(passimian, 1);
                        team.attackOpponent(shedinja, 1);
                        // Gyarados' Sludge Wave is the only damaging move this turn, so it makes
                        // the faint that tests the hand-off.
                        target.attackAutoTarget(1);
                    });

                    // Both checks are needed: not copying Wonder Guard is not enough, because
                    // Passimian must also still hold Receiver afterwards.
                    if (team.asWrapper(passimian).getBattleAbility().isAbility(AbilityRegistry.WONDER_GUARD)) {
                        return TestResult.failure("Passimian should not receive the WonderGuard ability.");
                    }
                    if (!team.asWrapper(passimian).getBattleAbility().isAbility(AbilityRegistry.RECEIVER)) {
                        return TestResult.failure("Passimian should still have the Receiver ability.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Intimidate acts on entering battle. This test checks that it acts again when Receiver hands
     * it to Passimian mid-battle.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldTriggerSwitchInAbilitiesOnGainingThem(BattleTestHelper helper) {
        Pokemon passimian = helper.createDefaultPokemon(PixelmonSpecies.PASSIMIAN)
                .moves(AttackRegistry.SPLASH)
                .ability(AbilityRegistry.RECEIVER)
                .build();

        // Level 1 Arcanine is expected to fall to Sludge Wave and pass Intimidate to Passimian.
        Pokemon arcanine = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .level(1)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.HYPNOSIS)
                .build();

        TestParticipant team =
                helper.createParticipant(2, passimian, arcanine);

        // Mold Breaker and Sludge Wave match the previous test; here the spread move is only
        // needed to knock out Arcanine.
        Pokemon gyarados = helper
                .createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.SLUDGE_WAVE)
                .build();

        TestParticipant target = helper.createParticipant(gyarados);

        return helper.setupDoubleBattleBuilder(team, target).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.attackAutoTarget(passimian, 1);
                        team.attackOpponent(arcanine, 1);
                        // Sludge Wave is the only damaging move this turn, since Passimian uses
                        // Splash and Arcanine uses Hypnosis.
                        target.attackAutoTarget(1);
                    });

                    if (team.asWrapper(passimian).getBattleAbility().isAbility(AbilityRegistry.INTIMIDATE)) {
                        // Worked count: Arcanine's Intimidate on entering the battle gives
                        // Gyarados -1 Attack, and Passimian's Intimidate on gaining it gives
                        // another -1. The lone opponent, read without a Pokémon argument, must
                        // therefore sit at exactly -2.
                        int stage = target.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK);
                        if (stage != -2) {
                            return TestResult.failure("Intimidate did not trigger twice.");
                        }
                    } else {
                        return TestResult.failure("Passimian should receive the Intimidate ability.");
                    }

                    // Reached only when Passimian holds Intimidate and Gyarados shows both drops.
                    return TestResult.success();
                });
    }

}
