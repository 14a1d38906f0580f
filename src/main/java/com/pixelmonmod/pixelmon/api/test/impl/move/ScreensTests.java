/*
 * Battle tests for the screen moves Reflect, Light Screen and Aurora Veil, each a static method
 * that takes a BattleTestHelper and returns a future TestResult. Each test builds Pokémon with
 * fixed species, abilities, moves and sometimes held items, wraps them as TestParticipants, and
 * starts a single, double or triple battle with forceChance and noCrits. It then queues moves and
 * runs turns on the controller passed to thenApply. After each turn or step it reads the
 * defender's running health deficit or statuses, returning a failure with a message on the first
 * mismatch and success otherwise.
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
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * The class declares no fields, so the static tests share no state and each builds its own
 * participants from the helper it is given.
 */
@BattleTestClass
public class ScreensTests {

    /**
     * Uses one Alakazam that sets Reflect and then uses Recover, against a Beedrill that uses
     * Twineedle first and Bug Buzz second.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testReflectReducesPhysicalDamage(BattleTestHelper helper) {
        TestParticipant alakazam = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .moves(AttackRegistry.REFLECT, AttackRegistry.RECOVER).build()
        );

        TestParticipant beedrill = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL)
                        .ability(AbilityRegistry.SWARM)
                        .moves(AttackRegistry.TWINEEDLE, AttackRegistry.BUG_BUZZ).build()
        );

        // noCrits rules out critical hits, and the exact deficits checked below rely on this
        // builder setup; the lambda given to thenApply runs once the battle has started, and its
        // return value becomes the test's result.
        return helper.setupSingleBattleBuilder(alakazam, beedrill).forceChance().noCrits().start().thenApply(controller -> {
            // The runnable only picks each side's move slot, counted from 1 in the order given to
            // moves, so here 1 is Reflect and Twineedle; takeFullTurn then resolves the whole turn
            // before health is read.
            controller.takeFullTurn(() -> {
               alakazam.attackSelf(1);
               beedrill.attackOpponent(1);
            });

            // The deficit carries over between turns, so later checks compare against totals that
            // include this first hit.
            if (alakazam.asWrapper().getHealthDeficit() != 114) {
                return TestResult.failure("Twineedle, a Physical move, should be reduced by Reflect.");
            }

            controller.takeFullTurn(() -> {
               alakazam.attackSelf(2);
               beedrill.attackOpponent(2);
            });

            // The second turn pairs Recover with Bug Buzz, and 132 is the expected total deficit
            // once both have resolved.
            if (alakazam.asWrapper().getHealthDeficit() != 132) {
                return TestResult.failure("BugBuzz, a Special move, should not be reduced by Reflect.");
            }

            return TestResult.success();
        });
    }

    /**
     * Mirrors the Reflect test with Light Screen, but swaps the slot order so the special Bug Buzz
     * comes in the first turn and the physical Twineedle in the second.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLightScreenReducesSpecialDamage(BattleTestHelper helper) {
        TestParticipant alakazam = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .moves(AttackRegistry.LIGHT_SCREEN, AttackRegistry.RECOVER).build()
        );

        TestParticipant beedrill = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL)
                        .ability(AbilityRegistry.SWARM)
                        .moves(AttackRegistry.TWINEEDLE, AttackRegistry.BUG_BUZZ).build()
        );

        return helper.setupSingleBattleBuilder(alakazam, beedrill).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                alakazam.attackSelf(1);
                beedrill.attackOpponent(2);
            });

            if (alakazam.asWrapper().getHealthDeficit() != 66) {
                return TestResult.failure("BugBuzz, a Special move, should be reduced by LightScreen.");
            }

            controller.takeFullTurn(() -> {
                alakazam.attackSelf(2);
                beedrill.attackOpponent(1);
            });

            // The expected total keeps the first turn's 66 and adds 67 and 95 for the second turn,
            // 228 in all.
            if (alakazam.asWrapper().getHealthDeficit() != 66 + 67 + 95) {
                return TestResult.failure("BugBite, a Physical move, should not be reduced by LightScreen.");
            }

            return TestResult.success();
        });
    }

    /**
     * Two Alakazam share a side, one setting Light Screen and the other Reflect, against two
     * Beedrill that know only Twineedle and only Bug Buzz respectively.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testScreensReduceLessInDoubles(BattleTestHelper helper) {
        TestParticipant screen = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.LIGHT_SCREEN, AttackRegistry.RECOVER).build()
        );

        TestParticipant reflect = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .moves(AttackRegistry.REFLECT, AttackRegistry.RECOVER).build()
        );

        TestParticipant physical = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL)
                        .ability(AbilityRegistry.SWARM)
                        .moves(AttackRegistry.TWINEEDLE).build()
        );

        TestParticipant special = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL)
                        .ability(AbilityRegistry.SWARM)
                        .moves(AttackRegistry.BUG_BUZZ).build()
        );

        // attackAutoTarget lets each screen move choose its own target, while the attackers below
        // name theirs explicitly.
        return helper.setupDoubleBattleBuilder(screen, reflect, physical, special).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                screen.attackAutoTarget(1);
                reflect.attackAutoTarget(1);
                // Targets are crossed: Twineedle hits the Light Screen user and Bug Buzz hits the
                // Reflect user, so each hit can only be reduced by the screen the partner set, and
                // the checks below expect that reduction.
                physical.attackTarget(1, screen.asWrapper().pokemon);
                special.attackTarget(1, reflect.asWrapper().pokemon);
            });

            if (reflect.asWrapper().getHealthDeficit() != 88) {
                return TestResult.failure("BugBuzz, a Special move, should be reduced by 1/3 in Doubles.");
            }

            if (screen.asWrapper().getHealthDeficit() != 152) {
                return TestResult.failure("BugBite, a Physical move, should be reduced by 1/3 in Doubles.");
            }

            return TestResult.success();
        });
    }

    /**
     * Same crossed double battle as above, but the physical attacker uses Psychic Fangs, and each
     * Alakazam knows only its screen move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testScreensAreRemovedByPsychicFangs(BattleTestHelper helper) {
        TestParticipant screen = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .moves(AttackRegistry.LIGHT_SCREEN).build()
        );

        TestParticipant reflect = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .moves(AttackRegistry.REFLECT).build()
        );

        TestParticipant physical = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL)
                        .ability(AbilityRegistry.SWARM)
                        .moves(AttackRegistry.PSYCHIC_FANGS).build()
        );

        // Lagging Tail is the held item that makes this Beedrill act late, which is the ordering
        // the Bug Buzz check further down depends on.
        TestParticipant special = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL)
                        .ability(AbilityRegistry.SWARM)
                        .moves(AttackRegistry.BUG_BUZZ)
                        .heldItem(PixelmonItems.lagging_tail).build()
        );

        return helper.setupDoubleBattleBuilder(screen, reflect, physical, special).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                screen.attackAutoTarget(1);
                reflect.attackAutoTarget(1);
                physical.attackTarget(1, screen.asWrapper().pokemon);
                special.attackTarget(1, reflect.asWrapper().pokemon);
            });

            // Psychic Fangs is physical, so only the partner's Reflect could have cut this hit; 62
            // is the expected damage without that cut.
            if (screen.asWrapper().getHealthDeficit() != 62) {
                return TestResult.failure("PsychicFangs should not be reduced by Screens it is removing.");
            }
            // Both screens are passed to hasStatus, and the check fails if it reports either one
            // still on the target.
            if (screen.asWrapper().hasStatus(StatusType.Reflect, StatusType.LightScreen)) {
                return TestResult.failure("PsychicFangs should have removed Screens from its target.");
            }

            // The slower BugBuzz lands after PsychicFangs has already removed the screens.
            if (reflect.asWrapper().getHealthDeficit() != 132) {
                return TestResult.failure("BugBuzz should not be reduced by the screens removed by PsychicFangs.");
            }
            // Checking the Reflect user too shows the removal reaches the whole side, not only the
            // Pokémon that was hit.
            if (reflect.asWrapper().hasStatus(StatusType.Reflect, StatusType.LightScreen)) {
                return TestResult.failure("PsychicFangs should have removed Screens from its target's team.");
            }

            return TestResult.success();
        });
    }

    /**
     * Alakazam, with 252 HP EVs, uses Reflect on both turns while Beedrill uses Twineedle on both
     * turns.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testScreensDoesNotStackWithThemselves(BattleTestHelper helper) {
        TestParticipant alakazam = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .moves(AttackRegistry.REFLECT).ev(BattleStatsType.HP, 252).build()
        );

        TestParticipant beedrill = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL)
                        .ability(AbilityRegistry.SWARM)
                        .moves(AttackRegistry.TWINEEDLE).build()
        );

        return helper.setupSingleBattleBuilder(alakazam, beedrill).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                alakazam.attackSelf(1);
                beedrill.attackOpponent(1);
            });

            if (alakazam.asWrapper().getHealthDeficit() != 114) {
                return TestResult.failure("Twineedle, a Physical move, should be reduced by Reflect.");
            }

            controller.takeFullTurn(() -> {
                alakazam.attackSelf(1);
                beedrill.attackOpponent(1);
            });

            // hasMessageContaining looks through this participant's battle messages for the text
            // alreadybarrier, which the test takes as the second Reflect failing.
            if (!alakazam.hasMessageContaining("alreadybarrier")) {
                return TestResult.failure("Reflect should fail in there is already a Reflect up.");
            }
            // 228 is exactly twice 114, so the second Twineedle must be cut by the same amount:
            // the failed second Reflect neither adds a reduction nor removes the first one.
            if (alakazam.asWrapper().getHealthDeficit() != 228) {
                return TestResult.failure("Twineedle, a Physical move, should still be reduced by Reflect.");
            }

            return TestResult.success();
        });
    }

    /**
     * Triple battle where one side stacks Light Screen, Reflect and an Aurora Veil from a
     * Gigantamax Lapras, while the other side tries Psychic Fangs into an immune target, a special
     * hit into the stacked screens and a Brick Break.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testScreensDoNotStackDamageReductionWithVeil(BattleTestHelper helper) {
        Pokemon screen = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .ability(AbilityRegistry.MAGIC_GUARD).moves(AttackRegistry.LIGHT_SCREEN).build();
        Pokemon absol = helper.createDefaultPokemon(PixelmonSpecies.ABSOL)
                .ability(AbilityRegistry.SUPER_LUCK).moves(AttackRegistry.REFLECT).build();
        Pokemon lapras = helper.createDefaultPokemon(PixelmonSpecies.LAPRAS)
                .gigantamaxFactor()
                .moves(AttackRegistry.POWDER_SNOW).build();

        // createParticipant with a count of 3 puts all three Pokémon on the field for one
        // participant, so later calls name which of them acts or is targeted.
        TestParticipant screens = helper.createParticipant(3, screen, absol, lapras);

        Pokemon fangs = helper.createDefaultPokemon(PixelmonSpecies.STEELIX)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.PSYCHIC_FANGS).build();

        Pokemon breloom = helper.createDefaultPokemon(PixelmonSpecies.BRELOOM)
                .ability(AbilityRegistry.POISON_HEAL)
                .moves(AttackRegistry.BRICK_BREAK)
                .heldItem(PixelmonItems.lagging_tail)
                .build();

        // Iron Ball lowers its holder's Speed, placing this Bug Buzz after the screens are set.
        Pokemon special = helper.createDefaultPokemon(PixelmonSpecies.STEELIX)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.BUG_BUZZ)
                .heldItem(PixelmonItems.iron_ball).build();

        TestParticipant attacks = helper.createParticipant(3, fangs, breloom, special);

        return helper.setupTripleBattleBuilder(screens, attacks).forceChance().noCrits().start().thenApply(controller -> {
            // Moves are queued directly on the participants instead of inside takeFullTurn, so
            // that after advanceToMoves the turn can be resolved one doTurnLogic call at a time.
            screens.attackAutoTarget(screen, 1);
            screens.attackAutoTarget(absol, 1);
            screens.attackTarget(lapras, 1, special);
            // evolve is requested for Lapras alongside its Powder Snow; no other listed move sets
            // Aurora Veil, so the Aurora Veil the checks expect comes from that attack.
            screens.evolve(lapras);
            // Absol is a Dark type and so immune to the Psychic-type Psychic Fangs, which is what
            // the check after the fifth step relies on.
            attacks.attackTarget(fangs, 1, absol);
            attacks.attackTarget(special, 1, lapras);
            // Breloom holds Lagging Tail, so its Brick Break is expected to resolve last, after
            // the damage check.
            attacks.attackTarget(breloom, 1, lapras);

            controller.advanceToMoves();

            // Step through the turn one action at a time, checking the screens in between.
            controller.doTurnLogic();
            controller.doTurnLogic();
            controller.doTurnLogic();
            controller.doTurnLogic();
            // After four steps every member of the screens side must carry all three statuses,
            // showing each screen is applied to the whole side.
            if (!screens.asWrapper(lapras).hasAllStatuses(StatusType.Reflect, StatusType.AuroraVeil, StatusType.LightScreen)
                    || !screens.asWrapper(screen).hasAllStatuses(StatusType.Reflect, StatusType.AuroraVeil, StatusType.LightScreen)
                    || !screens.asWrapper(absol).hasAllStatuses(StatusType.Reflect, StatusType.AuroraVeil, StatusType.LightScreen)) {
                return TestResult.failure("Stacked Screens are not on all of the team members");
            }

            // This step is expected to be Psychic Fangs into Absol; because the hit has no effect,
            // no screen may be removed.
            controller.doTurnLogic();
            if (!screens.asWrapper(lapras).hasAllStatuses(StatusType.Reflect, StatusType.AuroraVeil, StatusType.LightScreen)
                    || !screens.asWrapper(screen).hasAllStatuses(StatusType.Reflect, StatusType.AuroraVeil, StatusType.LightScreen)
                    || !screens.asWrapper(absol).hasAllStatuses(StatusType.Reflect, StatusType.AuroraVeil, StatusType.LightScreen)) {
                return TestResult.failure("Stacked Screens should not be removed if target is immune.");
            }

            controller.doTurnLogic();
            // The Bug Buzz deficit is expected to be 40 - 6 = 34, a figure the test treats as only
            // one special screen applying, not Aurora Veil and Light Screen together.
            if (screens.asWrapper(lapras).getHealthDeficit() != 40 - 6) {
                return TestResult.failure("AuroraVeil and LightScreen should not both reduce damage.");
            }

            controller.doTurnLogic();
            // Here hasStatus fails the test if any of the three statuses is still on any of the
            // three members after Brick Break.
            if (screens.asWrapper(lapras).hasStatus(StatusType.Reflect, StatusType.AuroraVeil, StatusType.LightScreen)
                    || screens.asWrapper(screen).hasStatus(StatusType.Reflect, StatusType.AuroraVeil, StatusType.LightScreen)
                    || screens.asWrapper(absol).hasStatus(StatusType.Reflect, StatusType.AuroraVeil, StatusType.LightScreen)) {
                return TestResult.failure("Stacked Screens should be removed by BrickBreak.");
            }
            return TestResult.success();
        });
    }
}
