/*
 * Battle tests for the Imposter ability. Each test builds participants with BattleTestHelper and
 * starts a single battle with forced chance and no critical hits. It then reads Transformed
 * status, either straight after start or after one controller.takeFullTurn, and maps what it finds
 * to TestResult.success or a failure message. The cases cover copying the opponent and its form,
 * being stopped by Substitute, Illusion and Skill Swap, a turn where both sides switch, and
 * meeting an already transformed Ditto.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ImposterTests {

    /**
     * Checks the switch-in trigger with no turn taken, so any Transformed status must come from
     * Imposter firing when the battle starts.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTransformsIntoTheOppositePokemonFacingIt(BattleTestHelper helper) {
        TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.IMPOSTER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());
        // The Hoopa is given the unbound form so the test can verify that Imposter copies the form
        // string as well as the species.
        TestParticipant hoopa = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.HOOPA)
                .form("unbound")
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.REST)
                .build());

        return helper.setupSingleBattleBuilder(ditto, hoopa)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    StatusBase statusBase = ditto.asWrapper().getStatus(StatusType.Transformed);
                    // The pattern match also covers a null status, since a missing Transformed
                    // status falls through to the "did not transform" failure.
                    if (statusBase instanceof Transformed status) {
                        // The form is compared ignoring case, so "Unbound" or "UNBOUND" stored on
                        // the status would also pass.
                        if (status.transformedPokemon.is(PixelmonSpecies.HOOPA) && status.transformedForm.equalsIgnoreCase("unbound")) {
                            return TestResult.success();
                        }
                        return TestResult.failure("Ditto did not become its opponent.");
                    }
                    return TestResult.failure("Ditto did not transform.");
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testBlockedBySubstitute(BattleTestHelper helper) {
        TestParticipant escavalier = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESCAVALIER)
                .moves(AttackRegistry.SUBSTITUTE)
                .build());
        // Shuckle carries U-turn so it can leave mid-turn, letting Ditto enter while Escavalier
        // already holds a substitute.
        Pokemon uturn = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .level(1)
                .moves(AttackRegistry.U_TURN)
                .build();
        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.IMPOSTER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Shuckle is listed before Ditto, so Shuckle is the one that starts the battle.
        TestParticipant team = helper.createParticipant(uturn, ditto);

        return helper.setupSingleBattleBuilder(team, escavalier)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The actions are queued inside the lambda, and the status checks after it run
                    // only once the whole turn has resolved.
                    controller.takeFullTurn(() -> {
                        escavalier.attackSelf(1);
                        team.attackOpponent(1);
                        // The switch names both the outgoing U-turn user and the incoming Ditto,
                        // which ties the replacement to this particular team member.
                        team.switchPokemon(uturn, ditto);
                    });

                    // Substitute is checked first so a failed setup is reported on its own and not
                    // read as Imposter being blocked.
                    if (!escavalier.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Escavalier's substitute failed somehow.");
                    }

                    // asWrapper(ditto) looks up Ditto's own battle wrapper on the two-member team
                    // instead of the participant's default wrapper.
                    if (team.asWrapper(ditto).getStatus(StatusType.Transformed) instanceof Transformed) {
                        return TestResult.failure("Substitute should block Imposter's transformation.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotActivateIfSkillSwapped(BattleTestHelper helper) {
        // Zoroark has Illusion and starts the battle, so Ditto's entry check meets a disguised
        // opponent.
        Pokemon zoroark = helper.createDefaultPokemon(PixelmonSpecies.ZOROARK)
                .ability(AbilityRegistry.ILLUSION)
                .build();
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).moves(AttackRegistry.U_TURN).build();
        TestParticipant team = helper.createParticipant(zoroark, target);
        TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.IMPOSTER)
                .moves(AttackRegistry.SKILL_SWAP)
                .build());

        return helper.setupSingleBattleBuilder(team, ditto)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Ditto must not have transformed into the Illusion user on entry
                    if (ditto.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Illusion should block Imposter's transformation.");
                    }

                    // Zoroark is switched out for Shuckle while Ditto uses Skill Swap, so the swap
                    // lands on Shuckle and hands it Imposter.
                    controller.takeFullTurn(() -> {
                        team.switchPokemon(zoroark, target);
                        ditto.attackOpponent(1);
                    });

                    // Shuckle gained Imposter in the middle of the battle rather than on entry, so
                    // it must not hold a Transformed status afterwards.
                    if (team.asWrapper(target).hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Imposter should not trigger on being gained.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotTransformIntoFaintedOpponentOnDualFaint(BattleTestHelper helper) {
        // Ferroseed is level 1 with Iron Barbs and Sleep Talk, and both sides are set to switch in
        // the same turn.
        Pokemon barbs = helper.createDefaultPokemon(PixelmonSpecies.FERROSEED)
                .ability(AbilityRegistry.IRON_BARBS)
                .moves(AttackRegistry.SLEEP_TALK)
                .level(1)
                .build();
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .moves(AttackRegistry.U_TURN)
                .build();
        TestParticipant goal = helper.createParticipant(barbs, target);
        Pokemon fainted = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.SHADOW_SNEAK)
                .build();
        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.IMPOSTER)
                .build();
        TestParticipant team = helper.createParticipant(fainted, ditto);

        return helper.setupSingleBattleBuilder(goal, team)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Shedinja attacks, and both teams queue a switch, to Ditto on one side and to
                    // Shuckle on the other.
                    controller.takeFullTurn(() -> {
                        team.attackOpponent(1);
                        team.switchPokemon(fainted, ditto);
                        goal.attackSelf(1);
                        goal.switchPokemon(barbs, target);
                    });

                    // The test passes only when Ditto's Transformed status names Shuckle. A
                    // different species gets its own failure message, and no status at all gets
                    // another.
                    StatusBase statusBase = team.asWrapper(ditto).getStatus(StatusType.Transformed);
                    if (statusBase instanceof Transformed transform) {
                        if (transform.transformedPokemon.is(PixelmonSpecies.SHUCKLE)) {
                            return TestResult.success();
                        }
                        return TestResult.failure("Should have transformed into Shuckle.");
                    }
                    return TestResult.failure("Imposter should trigger on switching in.");
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotTransformIntoTransformedOpponent(BattleTestHelper helper) {
        Pokemon faint = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.MEMENTO)
                .build();
        // This Ditto has both Imposter and Transform and sits second on its team, so it only comes
        // in through the later switch.
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .moves(AttackRegistry.TRANSFORM)
                .ability(AbilityRegistry.IMPOSTER)
                .build();
        TestParticipant goal = helper.createParticipant(faint, target);
        // The opposing Ditto has Limber in place of Imposter, so any transformation it gets comes
        // from its own Transform move.
        TestParticipant ditto = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.LIMBER)
                .moves(AttackRegistry.TRANSFORM)
                .build());

        return helper.setupSingleBattleBuilder(goal, ditto)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The Limber Ditto transforms into Shedinja, Shedinja uses Memento, and the
                    // Imposter Ditto is switched in after that.
                    controller.takeFullTurn(() -> {
                        ditto.attackOpponent(1);
                        goal.attackOpponent(1);
                        goal.switchPokemon(faint, target);
                    });

                    // This first check confirms the Limber Ditto's Transform worked. That way the
                    // second check truly meets an already transformed opponent.
                    if (!ditto.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Transform should work against Shedinja.");
                    }

                    // The Imposter Ditto's wrapper must show no Transformed status when its
                    // switch-in opponent is itself transformed.
                    if (goal.asWrapper(target).hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Transform should fail against transformed opponents.");
                    }

                    return TestResult.success();
                });
    }
}
