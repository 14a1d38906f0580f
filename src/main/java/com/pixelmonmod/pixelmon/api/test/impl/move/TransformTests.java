/*
 * Runs a set of scripted battles, each checking one rule of the move Transform: when it is blocked
 * or fails, and which parts of the target carry over. The parts checked include species, form,
 * type, stats, stat stages, critical-hit boosts, moves with their PP, ability and weight. Each
 * test builds Pokémon with the helper's builder, wraps them in participants and starts a single,
 * double or triple battle. It returns a future that completes with the TestResult. Inside
 * thenApply, takeFullTurn queues one action per active Pokémon for a turn, and the test then reads
 * statuses, stats and movesets through asWrapper; the first failing check returns its message.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Illusion;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;

import java.util.concurrent.CompletableFuture;

/**
 * Battle tests for the move Transform.
 */
@BattleTestClass
public class TransformTests {
    /**
     * Ditto copies a Hoopa in its Unbound form. The test passes only when the Transformed status
     * records both the species and the form name, so a copy that takes the species but falls back
     * to the base form still fails.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTransformsIntoTheOppositePokemonFacingIt(BattleTestHelper helper) {
        var user = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.LIMBER)
                        .moves(AttackRegistry.TRANSFORM)
                        .build());
        var target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.HOOPA)
                        .form("unbound")
                        .ability(AbilityRegistry.MAGICIAN)
                        .moves(AttackRegistry.PROTECT)
                        .build());

        // Both participants exist before start(); the returned future completes with whatever the
        // thenApply lambda returns.
        return helper.setupSingleBattleBuilder(user, target)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackSelf(1);
                        user.attackOpponent(1);
                    });
                    // The pattern match rejects a missing status, because instanceof is false for
                    // null, and exposes transformedPokemon and transformedForm for the checks
                    // below.
                    var userStatus = user.asWrapper().getStatus(StatusType.Transformed);
                    if (userStatus instanceof Transformed status) {
                        // equalsIgnoreCase makes the form check ignore letter case, so the form
                        // name may be stored in any capitalisation.
                        if (status.transformedPokemon.is(PixelmonSpecies.HOOPA) && status.transformedForm.equalsIgnoreCase("unbound")) {
                            return TestResult.success();
                        } else {
                            return TestResult.failure("Ditto did not become its opponent.");
                        }
                    } else {
                        return TestResult.failure("Ditto did not transform.");
                    }
                });
    }

    /**
     * Klefki raises Crafty Shield and Ditto, holding Infiltrator, tries to transform into it; the
     * test passes only if Ditto ends the turn without the Transformed status. Despite the names,
     * the variable target holds the Ditto that uses Transform and user holds the Klefki, and Ditto
     * is passed to the builder as the first side.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlockedByCraftyShield(BattleTestHelper helper) {
        var user = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KLEFKI)
                        .ability(AbilityRegistry.PRANKSTER)
                        .moves(AttackRegistry.CRAFTY_SHIELD)
                        .build());
        var target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.INFILTRATOR)
                        .moves(AttackRegistry.TRANSFORM)
                        .build());

        return helper.setupSingleBattleBuilder(target, user)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Crafty Shield has to be up before Transform resolves for the missing
                        // Transformed status to show that the shield blocked it.
                        user.attackSelf(1);
                        target.attackOpponent(1);
                    });
                    // Only the presence of Transformed on Ditto matters; whether Crafty Shield
                    // itself succeeded is not checked separately.
                    if (target.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("CraftyShield should prevent Transform.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Accelgor puts up a Substitute and Ditto with Infiltrator uses Transform on it; the
     * substitute must stop Transform even though Infiltrator is present.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlockedBySubstitute(BattleTestHelper helper) {
        var user = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ACCELGOR)
                        .moves(AttackRegistry.SUBSTITUTE)
                        .build());
        var target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.INFILTRATOR)
                        .moves(AttackRegistry.TRANSFORM)
                        .build());

        return helper.setupSingleBattleBuilder(target, user)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        user.attackSelf(1);
                        target.attackOpponent(1);
                    });
                    // The substitute is checked first, because otherwise a Substitute that never
                    // went up, combined with a Transform that failed for an unrelated reason,
                    // would count as a pass.
                    if (!user.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Accelgor's substitute failed somehow.");
                    }
                    // This needs the stored status to be a Transformed instance; a null result
                    // passes this check.
                    if (target.asWrapper().getStatus(StatusType.Transformed) instanceof Transformed) {
                        return TestResult.failure("Substitute should prevent Transform, even if bypassed.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Charizard with the Gigantamax factor has evolve() queued in the same turn that Ditto uses
     * Transform on it. Ditto must copy the species but keep an empty form name. It must also still
     * take Charizard's Speed stage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotCopyGmaxForm(BattleTestHelper helper) {
        var user = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                        .moves(AttackRegistry.SCRATCH)
                        .gigantamaxFactor().build());
        var target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.LIMBER)
                        .moves(AttackRegistry.TRANSFORM)
                        .build());

        return helper.setupSingleBattleBuilder(target, user)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Charizard's Scratch and the evolve() call are queued together for its
                        // one action; Ditto's Transform must meet the changed form for the
                        // empty-form check to mean anything.
                        user.attackOpponent(1);
                        user.evolve();
                        target.attackOpponent(1);
                    });
                    // Without this guard, a Charizard that never changed form would let the
                    // empty-form check pass trivially.
                    if (!user.asWrapper().getForm().isGigantamaxForm()) {
                        return TestResult.failure("Charizard did not Gigantamax.");
                    }
                    var userStatus = target.asWrapper().getStatus(StatusType.Transformed);
                    if (userStatus instanceof Transformed status) {
                        if (!status.transformedPokemon.is(PixelmonSpecies.CHARIZARD)) {
                            return TestResult.failure("Ditto did not become its opponent.");
                        }
                        // An empty transformedForm is the expected value: Ditto takes Charizard's
                        // species but not the Gigantamax form, so any non-empty form name fails
                        // here.
                        if (!status.transformedForm.equalsIgnoreCase("")) {
                            return TestResult.failure("Ditto should not copy G-Max form.");
                        }
                        // Also check to be sure we still got the zero stat stage
                        if (target.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                            return TestResult.failure("Transforming should copy all stat stages, including 0s");
                        }
                        return TestResult.success();
                    } else {
                        return TestResult.failure("Ditto did not transform.");
                    }
                });
    }

    /**
     * Shedinja uses Final Gambit, which faints the user, and Ditto's Transform, queued the same
     * turn, must fail because its target has fainted. The Choice Scarf gives Shedinja the speed to
     * act before Ditto. The Shuckle held in the variable named target is only the replacement.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotTransformIntoFaintedTarget(BattleTestHelper helper) {
        var faint = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.FINAL_GAMBIT)
                .heldItem(PixelmonItems.choice_scarf)
                .build();
        var target = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .moves(AttackRegistry.U_TURN)
                .build();
        var user1 = helper.createParticipant(faint, target);
        var user2 = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.LIMBER)
                        .moves(AttackRegistry.TRANSFORM)
                        .build());

        return helper.setupSingleBattleBuilder(user1, user2)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        user1.attackOpponent(1);
                        user1.switchPokemon(faint, target);
                        user2.attackOpponent(1);
                    });
                    // Any Transformed status on Ditto fails the test, whichever Pokémon it copied.
                    if (user2.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Transform should fail against fainted pokemon.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Mewtwo uses Focus Energy and Ditto then transforms into it. Every battle stat with modifiers
     * must match. The Pumped status must be copied, and HP must stay Ditto's own.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCopiesAllStatsExceptHP(BattleTestHelper helper) {
        var user = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                        .moves(AttackRegistry.FOCUS_ENERGY)
                        .build());
        var target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.LIMBER)
                        .moves(AttackRegistry.TRANSFORM)
                        .build());

        return helper.setupSingleBattleBuilder(target, user)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        user.attackSelf(1);
                        target.attackOpponent(1);
                    });

                    var dittoStats = target.asWrapper().getBattleStats();
                    var mewtwoStats = user.asWrapper().getBattleStats();
                    // The first stat whose modified value differs ends the test with a message
                    // naming that stat and both values; later stats are not checked.
                    for (var stat : BattleStatsType.ALL_BATTLE_STATS) {
                        int dittoStat = dittoStats.getStatWithMod(stat);
                        int mewtwoStat = mewtwoStats.getStatWithMod(stat);
                        if (dittoStat != mewtwoStat) {
                            return TestResult.failure("For " + stat.getTranslatedName() + ", Ditto has " + dittoStat
                                    + " and Mewtwo has " + mewtwoStat);
                        }
                    }
                    // With Mewtwo's flag required to be true, the equality of the two booleans
                    // passes only when Ditto is Pumped as well. If Mewtwo itself is not Pumped,
                    // the Focus Energy failure below is returned.
                    if (user.asWrapper().hasStatus(StatusType.Pumped) &&
                            target.asWrapper().hasStatus(StatusType.Pumped) == user.asWrapper().hasStatus(StatusType.Pumped)) {
                        // shouldn't copy hp stat
                        if (target.asWrapper().getHealth() != user.asWrapper().getHealth() && target.asWrapper().getMaxHealth() != user.asWrapper().getMaxHealth()) {
                            // Both the current and the maximum health must differ: a Ditto whose
                            // current HP differs but whose max HP equals Mewtwo's goes to the
                            // failure below.
                            return TestResult.success();
                        }
                        return TestResult.failure("Ditto should not have the same HP stat as what it transformed into.");
                    }
                    return TestResult.failure("Ditto did not copy Mewtwo's FocusEnergy status");
                });
    }

    /**
     * Over three turns Scolipede raises its own stages with Hone Claws, Iron Defense and Double
     * Team, while Mew uses Calm Mind, Agility and then Transform; at the end every stat stage of
     * Mew must equal Scolipede's. Lagging Tail makes Mew move last, so Double Team's boost is in
     * place when Transform copies the stages.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCopiesAllStatsChanges(BattleTestHelper helper) {
        var user = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEW)
                        .ability(AbilityRegistry.SYNCHRONIZE)
                        .heldItem(PixelmonItems.lagging_tail)
                        .moves(AttackRegistry.CALM_MIND, AttackRegistry.AGILITY, AttackRegistry.TRANSFORM)
                        .build());
        var target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SCOLIPEDE)
                        .moves(AttackRegistry.HONE_CLAWS, AttackRegistry.IRON_DEFENSE, AttackRegistry.DOUBLE_TEAM)
                        .ability(AbilityRegistry.POISON_POINT)
                        .build());

        return helper.setupSingleBattleBuilder(user, target)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    // Worked through: after these turns Scolipede has Attack +1, Accuracy +1,
                    // Defense +2 and Evasion +1, while Mew raised Special Attack +1, Special
                    // Defense +1 and Speed +2. A correct copy leaves Mew with Scolipede's stages
                    // and 0 in the three it boosted itself.
                    controller.takeFullTurn(() -> {
                        target.attackSelf(1);
                        user.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        target.attackSelf(2);
                        user.attackSelf(2);
                    });
                    controller.takeFullTurn(() -> {
                        target.attackSelf(3);
                        user.attackOpponent(3);
                    });

                    var mewStats = user.asWrapper().getBattleStats();
                    var targetStats = target.asWrapper().getBattleStats();
                    // Raw stages are compared here rather than modified stat values, so the check
                    // looks only at the copied boosts.
                    for (var stat : BattleStatsType.ALL_BATTLE_STATS) {
                        int mewStat = mewStats.getStage(stat);
                        // The message says "Ditto" and "Mewtwo", but the Pokémon in this test are
                        // Mew and Scolipede.
                        int scolipedeStat = targetStats.getStage(stat);
                        if (mewStat != scolipedeStat) {
                            return TestResult.failure("For " + stat.getTranslatedName() + ", Ditto has " + mewStat
                                    + " and Mewtwo has " + scolipedeStat);
                        }
                    }
                    return TestResult.success();
                });
    }

    /**
     * Ditto transforms into an Arcanine with Intimidate; the copied ability must activate on
     * transforming and drop Arcanine's Attack to stage -1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTriggersCopiedAbility(BattleTestHelper helper) {
        var user = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.LIMBER)
                        .moves(AttackRegistry.TRANSFORM)
                        .build());
        var target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                        .ability(AbilityRegistry.INTIMIDATE)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build());

        return helper.setupSingleBattleBuilder(user, target)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Arcanine's Sleep Talk is aimed at itself and plays no part in the check.
                        target.attackSelf(1);
                        user.attackOpponent(1); // transform into arcanine
                    });

                    // Arcanine's own Intimidate at the start of battle lowers Ditto, not Arcanine,
                    // so a -1 here can only come from the copy; any other stage, such as 0 when it
                    // never fired, fails.
                    if (target.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Ditto's copied Intimidate did not trigger.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Ditto already has Intimidate, so taking Arcanine's Intimidate through Transform must not
     * fire it again.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotTriggerCopiedAbilityIfSameAbility(BattleTestHelper helper) {
        var user = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.INTIMIDATE)
                        .moves(AttackRegistry.TRANSFORM)
                        .build());
        var target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                        .ability(AbilityRegistry.INTIMIDATE)
                        .moves(AttackRegistry.HAZE)
                        .build());

        return helper.setupSingleBattleBuilder(user, target)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    // Both Intimidates fire as the battle opens, leaving Arcanine at Attack -1,
                    // and Haze then clears every stage to 0. Haze has to resolve before Transform,
                    // otherwise the stage would read 0 whether or not the copied ability fired.
                    controller.takeFullTurn(() -> {
                        target.attackAutoTarget(1); // stat reset that shouldn't add the intimidate mod
                        user.attackOpponent(1); // transform into arcanine
                    });

                    // Worked through: 0 after Haze stays 0 if Intimidate stays quiet; a second
                    // activation would leave -1 and fail.
                    if (target.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Ditto's copied Intimidate should not trigger if it already had Intimidate.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Mew's moves are built as mutable copies with altered PP and PP Up levels. After Ditto
     * transforms, each copied move must have current and maximum PP of 5, except Revival Blessing
     * at 1, whatever Mew's copy held.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCopiesMovesAt5PPMax(BattleTestHelper helper) {
        var user = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.LIMBER)
                        .moves(AttackRegistry.TRANSFORM)
                        .build());
        var attack1 = AttackRegistry.REST.getValueUnsafe().ofMutable(); // expected to be copied at 5/5
        var attack2 = AttackRegistry.PSYCHIC.getValueUnsafe().ofMutable(); // expected to be copied at 5/5
        var attack3 = AttackRegistry.HYPER_BEAM.getValueUnsafe().ofMutable(); // expected to be copied at 5/5
        var attack4 = AttackRegistry.REVIVAL_BLESSING.getValueUnsafe().ofMutable(); // expected to be copied at 1/1
        // Psychic gets 16 current PP with three PP Up levels, and Hyper Beam is drained to 0 with
        // one level. Both must still arrive as 5/5, so neither the source's current PP nor its PP
        // Up count may carry over.
        attack2.pp = 16;
        attack2.ppLevel = 3;
        attack3.pp = 0;
        attack3.ppLevel = 1;
        // Revival Blessing gets three PP Up levels too, yet its copy must read 1/1 rather than
        // 5/5.
        attack4.ppLevel = 3;
        var target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEW)
                        .moves(attack1, attack2, attack3, attack4)
                        .ability(AbilityRegistry.SYNCHRONIZE)
                        .build());

        return helper.setupSingleBattleBuilder(user, target)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackSelf(1);
                        user.attackOpponent(1);
                    });

                    if (user.asWrapper().hasStatus(StatusType.Transformed)) {
                        var transformedSet = user.asWrapper().getMoveset();
                        // Every move in Ditto's moveset after transforming is checked, current PP
                        // first and then maximum PP, and the first mismatch names the move and the
                        // offending value.
                        for (var move : transformedSet.attacks) {
                            boolean blessing = move.isAttack(AttackRegistry.REVIVAL_BLESSING);
                            if (move.pp != (blessing ? 1 : 5)) {
                                return TestResult.failure("Transform copied " + move.getActualMove().getAttackName() + " at " + move.pp);
                            }
                            if (move.getMaxPP() != (blessing ? 1 : 5)) {
                                return TestResult.failure("Transform copied " + move.getActualMove().getAttackName() + " maxPP at " + move.getMaxPP());
                            }
                        }
                        return TestResult.success();
                    } else {
                        return TestResult.failure("Ditto failed to transform.");
                    }
                });
    }

    /**
     * Hitmonlee spends its Normal Gem on Feint, which triggers Unburden and doubles its Speed.
     * Ditto transforms afterwards and copies Hitmonlee's stats, but it must not inherit the
     * doubling.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotCopySpeedBoostFromUnburden(BattleTestHelper helper) {
        var user = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.LIMBER)
                        .moves(AttackRegistry.TRANSFORM)
                        .build());
        var target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.HITMONLEE)
                        .ability(AbilityRegistry.UNBURDEN)
                        .moves(AttackRegistry.FEINT)
                        .heldItem(PixelmonItems.normal_gem)
                        .build());

        return helper.setupSingleBattleBuilder(user, target)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackOpponent(1); // use up the gem
                        user.attackOpponent(1); // transform into hitmonlee
                    });

                    // This confirms the gem was consumed; without that, Unburden never activated
                    // and the speed comparison would test nothing.
                    if (target.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Hitmonlee did not use its Normal Gem.");
                    }
                    var userStatus = user.asWrapper().getStatus(StatusType.Transformed);
                    if (userStatus instanceof Transformed) {
                        int userSpeed = user.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);
                        int targetSpeed = target.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.SPEED);
                        // Worked example: if Ditto's copied Speed is 150, Hitmonlee must read
                        // exactly 300. Any other value fails, including an equal one that would
                        // come from a copied boost.
                        if (userSpeed * 2 != targetSpeed) {
                            return TestResult.failure("Hitmonlee's speed (" + targetSpeed + ") is not twice Ditto's" +
                                    " (" + userSpeed + ") after Unburden.");
                        }
                        return TestResult.success();
                    } else {
                        return TestResult.failure("Ditto did not transform.");
                    }
                });
    }

    /**
     * Zoroark, leading a team with Mewtwo behind it, tries Transform on Ditto while Ditto tries
     * Transform on Zoroark. Both attempts must fail, because a Pokémon under Illusion may neither
     * use Transform nor be copied by it. Zoroark's ability comes from the default builder, and the
     * next test checks that this default is Illusion.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlockedByIllusionOnUserOrTarget(BattleTestHelper helper) {
        var zoroark = helper.createDefaultPokemon(PixelmonSpecies.ZOROARK)
                .moves(AttackRegistry.TRANSFORM)
                .build();
        // Mewtwo in the back gives Illusion a team member to appear as; a lone Zoroark stays
        // undisguised, as the next test expects.
        var lead = helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
                .moves(AttackRegistry.REST)
                .build();
        var target = helper.createParticipant(zoroark, lead);
        var user = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.LIMBER)
                        .moves(AttackRegistry.TRANSFORM)
                        .build());

        return helper.setupSingleBattleBuilder(user, target)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackOpponent(1);
                        user.attackOpponent(1);
                    });
                    // Each direction is checked separately so the message says which Transform was
                    // wrongly allowed.
                    if (target.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Zoroark transformed despite being Illusion'd.");
                    }
                    if (user.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Ditto transformed despite the target being Illusion'd.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * This test is marked experimental. With Zoroark alone on its team, Illusion has no one to
     * disguise as, so disguisedPokemon must be null and Ditto's Transform must succeed.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testOnlyBlockedByActiveIllusionOnUserOrTarget(BattleTestHelper helper) {
        var target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ZOROARK)
                        .moves(AttackRegistry.GROWL)
                        .build());
        var user = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.LIMBER)
                        .moves(AttackRegistry.TRANSFORM)
                        .build());

        return helper.setupSingleBattleBuilder(user, target)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    // This is declared outside the branches because it is assigned only when the
                    // ability pattern match succeeds; the else branch returns before it could be
                    // read.
                    Pokemon pokemon;
                    controller.takeFullTurn(() -> {
                        target.attackOpponent(1);
                        user.attackOpponent(1);
                    });
                    // If the battle ability is not an Illusion instance the test fails at once,
                    // since the later checks depend on reading disguisedPokemon.
                    var illusion = target.asWrapper().getBattleAbility();
                    if (illusion instanceof Illusion illusionAbility) {
                        pokemon = illusionAbility.disguisedPokemon;
                    } else {
                        return TestResult.failure("Zoroark has the wrong ability.");
                    }
                    if (pokemon != null) {
                        return TestResult.failure("Zoroark is Illusion'd as " + pokemon.getName() + " despite being the only member of its team.");
                    }
                    if (!user.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Ditto did not transform despite the target not being Illusion'd.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * On the first turn Mew transforms into a Ditto while that Ditto tries Transform on Mew. Mew's
     * attempt must succeed and Ditto's must fail, because its target is already transformed. The
     * second turn checks that an already transformed Mew cannot transform again.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlockedByTransformStatus(BattleTestHelper helper) {
        var ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.LIMBER)
                .moves(AttackRegistry.TRANSFORM)
                .build();
        var karp = helper.createMagikarp().build();
        var target = helper.createParticipant(ditto, karp);
        var user = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MEW)
                        .moves(AttackRegistry.TRANSFORM)
                        .build());

        return helper.setupSingleBattleBuilder(user, target)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The checks after this turn expect Mew's Transform to resolve first; if
                        // Ditto moved first, it would copy a Mew that was not yet transformed.
                        user.attackOpponent(1);
                        target.attackOpponent(1);
                    });
                    if (!user.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Mew did not transform despite the target not being Transform'd.");
                    }
                    // asWrapper(ditto) picks the Ditto specifically, since this participant also
                    // holds a Magikarp.
                    if (target.asWrapper(ditto).hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Ditto transformed despite the target being Transform'd.");
                    }

                    // Ditto switches out for Magikarp while Mew, now shaped like Ditto, uses its
                    // copied Transform again.
                    controller.takeFullTurn(() -> {
                        user.attackOpponent(1);
                        target.switchPokemon(ditto, karp);
                    });
                    var transformStatus = user.asWrapper().getStatus(StatusType.Transformed);
                    // Success means the Transformed status still names Ditto; a status naming
                    // Magikarp, or no status at all, falls through to the failure.
                    if (transformStatus instanceof Transformed transformed && transformed.transformedPokemon.is(PixelmonSpecies.DITTO)) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Mew transformed despite already being Transform'd.");
                });
    }

    /**
     * Ditto holds a Flame Plate and copies an Arceus in its Steel form holding an Iron Plate.
     * After Transform, Ditto must be purely Steel, taking the target's actual type rather than one
     * derived from its own held plate.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldCopyRealTypeOfOpponent(BattleTestHelper helper) {
        var user = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.LIMBER)
                        .moves(AttackRegistry.TRANSFORM)
                        .heldItem(PixelmonItems.flame_plate)
                        .build());
        var target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                        .form("steel")
                        .moves(AttackRegistry.REST)
                        .heldItem(PixelmonItems.iron_plate)
                        .build());

        return helper.setupSingleBattleBuilder(user, target)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        target.attackSelf(1);
                        user.attackOpponent(1);
                    });
                    if (user.asWrapper().hasStatus(StatusType.Transformed)) {
                        if (!user.asWrapper().isSingleType(Element.STEEL)) {
                            return TestResult.failure("Ditto's type did not match the opposing Arceus-Steel");
                        }
                    } else {
                        return TestResult.failure("Ditto did not transform.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Charizard uses Roost, which removes its Flying type for the rest of the turn, and Ditto
     * transforms after it. The copy must still be Fire and Flying, taking the species' types
     * rather than the temporary loss.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldIgnoreEffectOfRoost(BattleTestHelper helper) {
        var ditto = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                        .ability(AbilityRegistry.LIMBER)
                        .moves(AttackRegistry.TRANSFORM)
                        .build());
        // Starting at 75% health gives Roost something to heal; at full health Roost would fail,
        // leave Flying in place, and the test would pass without testing anything.
        var charizard = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                        .healthPercent(75.0f)
                        .moves(AttackRegistry.ROOST)
                        .build());

        return helper.setupSingleBattleBuilder(ditto, charizard)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        charizard.attackSelf(1);
                        ditto.attackOpponent(1);
                    });
                    if (ditto.asWrapper().hasStatus(StatusType.Transformed)) {
                        // Both types are required, so a Ditto left Fire-only by copying the Roost
                        // state fails.
                        if (ditto.asWrapper().hasType(Element.FIRE) && ditto.asWrapper().hasType(Element.FLYING)) {
                            return TestResult.success();
                        }
                        return TestResult.failure("Ditto's type did not ignore the opposing Charizard's Roost.");
                    } else {
                        return TestResult.failure("Ditto did not transform.");
                    }
                });
    }

    /**
     * In a triple battle, Dragapult's Dragon Cheer pumps its allies. Kingdra's critical-hit stage
     * rises by 2 because it is Dragon-type, and Ditto's rises by 1. On the next turn Ditto
     * transforms into Kingdra and must end at Kingdra's stage of 2, taking the target's boost
     * instead of keeping its own.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReplaceBoostFromDragonCheer(BattleTestHelper helper) {
        var dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.DRAGON_CHEER, AttackRegistry.SPLASH)
                .build();
        var kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .moves(AttackRegistry.SPLASH, AttackRegistry.TRANSFORM)
                .ability(AbilityRegistry.LIMBER)
                .build();
        // The leading 3 matches the triple battle, so Dragapult, Kingdra and Ditto each get an
        // action every turn.
        var attacker = helper.createParticipant(3, dragapult, kingdra, ditto);
        var defender = helper.createParticipant(
                helper.createMagikarp()
                        .build());
        return helper.setupTripleBattleBuilder(attacker, defender)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Dragon Cheer is auto-targeted so it reaches the allies; the other three
                        // use Splash.
                        attacker.attackAutoTarget(dragapult, 1);
                        attacker.attackSelf(kingdra, 1);
                        attacker.attackSelf(ditto, 1);
                        defender.attackSelf(1);
                    });
                    // Worked numbers after the first turn: Kingdra at crit stage 2 and Ditto at 1,
                    // both Pumped; any other combination exits through the outer failures.
                    if (attacker.asWrapper(kingdra).getCritStage() == 2 && attacker.asWrapper(kingdra).hasStatus(StatusType.Pumped)) {
                        if (attacker.asWrapper(ditto).getCritStage() == 1 && attacker.asWrapper(ditto).hasStatus(StatusType.Pumped)) {
                            controller.takeFullTurn(() -> {
                                attacker.attackSelf(dragapult, 2);
                                attacker.attackSelf(kingdra, 1);
                                // Ditto's second move, Transform, is aimed at Kingdra explicitly,
                                // and Dragapult uses Splash this time, so no fresh Dragon Cheer
                                // changes the stages.
                                attacker.attackTarget(ditto, 2, kingdra);
                                defender.attackSelf(1);
                            });
                            // Kingdra is checked again so that a boost lost during the turn is not
                            // mistaken for a copy; this branch's else returns the Dragon-type
                            // message.
                            if (attacker.asWrapper(kingdra).getCritStage() == 2 && attacker.asWrapper(kingdra).hasStatus(StatusType.Pumped)) {
                                // Ditto passes only at stage 2 with Pumped, replacing its own
                                // stage of 1.
                                if (attacker.asWrapper(ditto).getCritStage() == 2 && attacker.asWrapper(ditto).hasStatus(StatusType.Pumped)) {
                                    return TestResult.success();
                                }
                                return TestResult.failure("DragonCheer should be copied at the same strength as the target.");
                                }
                            else {
                                return TestResult.failure("DragonCheer should boost dragon-type crit stat by 2");
                            }
                        }
                        else {
                            return TestResult.failure("DragonCheer should boost non-dragon crit stat by 1");
                        }
                    }
                    return TestResult.failure("DragonCheer should boost dragon-type crit stat by 2");
                });
    }

    /**
     * The first turn matches the previous test, but Ditto then transforms into the defending
     * Magikarp, which has no Pumped status. Ditto must drop its own +1 and end at crit stage 0
     * without Pumped.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldLosePumpedBoostIfTargetDoesNotHaveIt(BattleTestHelper helper) {
        var dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.DRAGON_CHEER, AttackRegistry.SPLASH)
                .build();
        var kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.SPLASH)
                .build();
        var ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .moves(AttackRegistry.SPLASH, AttackRegistry.TRANSFORM)
                .ability(AbilityRegistry.LIMBER)
                .build();
        var attacker = helper.createParticipant(3, dragapult, kingdra, ditto);
        var defender = helper.createParticipant(
                helper.createMagikarp()
                        .build());
        return helper.setupTripleBattleBuilder(attacker, defender)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(dragapult, 1);
                        attacker.attackSelf(kingdra, 1);
                        attacker.attackSelf(ditto, 1);
                        defender.attackSelf(1);
                    });
                    if (attacker.asWrapper(kingdra).getCritStage() == 2 && attacker.asWrapper(kingdra).hasStatus(StatusType.Pumped)) {
                        if (attacker.asWrapper(ditto).getCritStage() == 1 && attacker.asWrapper(ditto).hasStatus(StatusType.Pumped)) {
                            controller.takeFullTurn(() -> {
                                attacker.attackSelf(dragapult, 2);
                                attacker.attackSelf(kingdra, 1);
                                // The target is the Magikarp's Pokemon object, read through the
                                // defender's wrapper, since attackTarget takes the Pokémon to aim
                                // at.
                                attacker.attackTarget(ditto, 2, defender.asWrapper().pokemon);
                                defender.attackSelf(1);
                            });
                            // Worked: before Transform, Ditto is at stage 1 and Pumped, while
                            // Magikarp is at 0 and not Pumped, so both halves must change for a
                            // pass.
                            if (attacker.asWrapper(ditto).getCritStage() == 0 && !attacker.asWrapper(ditto).hasStatus(StatusType.Pumped)) {
                                return TestResult.success();
                            }
                            return TestResult.failure("DragonCheer should be copied at the same strength as the target.");
                        }
                        else {
                            return TestResult.failure("DragonCheer should boost non-dragon crit stat by 1");
                        }
                    }
                    return TestResult.failure("DragonCheer should boost dragon-type crit stat by 2");
                });
    }

    /**
     * In a double battle, Mew transforms into Hisuian Zoroark and Ditto into regular Zoroark, and
     * each must take its own target's weight. Each transformer is paired with a different form of
     * the same species.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldModifyWeight(BattleTestHelper helper) {
        var mew = helper.createDefaultPokemon(PixelmonSpecies.MEW)
                .moves(AttackRegistry.TRANSFORM)
                .build();
        var ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.LIMBER)
                .moves(AttackRegistry.TRANSFORM)
                .build();
        var attacker = helper.createParticipant(2, mew, ditto);
        var hZoroark = helper.createDefaultPokemon(PixelmonSpecies.ZOROARK)
                .form("hisuian")
                .moves(AttackRegistry.AQUA_JET)
                .build();
        var zoroark = helper.createDefaultPokemon(PixelmonSpecies.ZOROARK)
                .moves(AttackRegistry.AQUA_JET)
                .build();
        var defender = helper.createParticipant(2, hZoroark, zoroark);

        return helper.setupDoubleBattleBuilder(attacker, defender)
                .forceChance().noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackTarget(mew, 1, hZoroark);
                        attacker.attackTarget(ditto, 1, zoroark);
                        // The two Zoroark aim Aqua Jet at each other, so no attack lands on Mew or
                        // Ditto during the turn.
                        defender.attackTarget(hZoroark, 1, zoroark);
                        defender.attackTarget(zoroark, 1, hZoroark);
                    });
                    // getWeight(false) is read on both sides of each pair and compared exactly:
                    // Ditto against the regular Zoroark, and Mew against the Hisuian one.
                    if (attacker.asWrapper(ditto).getWeight(false) != defender.asWrapper(zoroark).getWeight(false)) {
                        return TestResult.failure("Ditto did not change weight to match Zoroark.");
                    }
                    if (attacker.asWrapper(mew).getWeight(false) != defender.asWrapper(hZoroark).getWeight(false)) {
                        return TestResult.failure("Mew did not change weight to match H-Zoroark.");
                    }
                    return TestResult.success();
                });
    }
}
