/*
 * Battle tests for Baton Pass. One checks which effects reach the incoming Pokémon after the
 * switch; the other two check that the move fails when the user has no benched teammate, in
 * singles and in doubles. Each test queues moves by their position in the moves list, counting
 * from 1, over several full turns. It then reads battle stats and statuses from the wrapper of the
 * Pokémon being checked. The first failing check is returned.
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

@BattleTestClass
public class BatonPassTests {
    @BattleTest
    public static CompletableFuture<TestResult> testSwitchesOutWithStatChanges(BattleTestHelper helper) {
        // Lagging Tail makes its holder move last in its priority bracket, so Pichu acts before
        // Wynaut each turn.
        Pokemon wynaut = helper
                .createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem(PixelmonItems.lagging_tail)
                // to take no damage from Leech Seed
                .ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.BATON_PASS, AttackRegistry.SUBSTITUTE, AttackRegistry.SWORDS_DANCE, AttackRegistry.FOCUS_ENERGY).build();
        Pokemon wingull = helper
                .createDefaultPokemon(PixelmonSpecies.WINGULL)
                .moves(AttackRegistry.SLEEP_TALK).build();
        // Wingull is Wynaut's only teammate, so it is the one Baton Pass brings in.
        TestParticipant passer = helper.createParticipant(1, wynaut, wingull);
        // No Guard lets Pichu's Leech Seed hit regardless of accuracy. Its second move, Sleep
        // Talk, fails while it is awake and serves as a turn that changes nothing.
        TestParticipant pichu = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.PICHU)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.LEECH_SEED, AttackRegistry.SLEEP_TALK)
                .build());
        return helper.setupSingleBattleBuilder(passer, pichu).forceChance().noCrits().start().thenApply(controller -> {
            // Setup runs from the last slot down. Turn one is Focus Energy (slot 4) while Pichu
            // seeds Wynaut, turn two is Swords Dance (slot 3), turn three is Substitute (slot 2)
            // and turn four is Baton Pass (slot 1).
            controller.takeFullTurn(() -> {
                passer.attackSelf(wynaut, 4);
                pichu.attackOpponent(1);
            });
            controller.takeFullTurn(() -> {
                passer.attackSelf(wynaut, 3);
                pichu.attackSelf(2);
            });
            controller.takeFullTurn(() -> {
                passer.attackSelf(wynaut, 2);
                pichu.attackSelf(2);
            });
            controller.takeFullTurn(() -> {
                passer.attackSelf(wynaut, 1);
                // The replacement is queued in the same turn as Baton Pass, naming Wingull as the
                // Pokémon that takes Wynaut's place.
                passer.switchPokemon(wynaut, wingull);
                pichu.attackSelf(2);
            });

            // Focus Energy raises the critical-hit stage by 2 and is marked by the Pumped status,
            // so Wingull must show both.
            if (passer.asWrapper(wingull).getCritStage() != 2 || !passer.asWrapper(wingull).hasStatus(StatusType.Pumped))
                return TestResult.failure("Baton Pass did not pass Focus Energy.");
            // Leech Seed was planted on Wynaut on turn one, so the Leech status should now sit on
            // Wingull.
            if (!passer.asWrapper(wingull).hasStatus(StatusType.Leech))
                return TestResult.failure("Baton Pass did not pass Leech Seed.");
            // One Swords Dance raises Attack by two stages, so a stage of exactly 2 means the
            // boost carried over unchanged.
            if (passer.asWrapper(wingull).getBattleStats().getStage(BattleStatsType.ATTACK) != 2)
                return TestResult.failure("Baton Pass did not pass stat changes.");
            // The Substitute made on turn three should move across with the pass.
            if (!passer.asWrapper(wingull).hasStatus(StatusType.Substitute))
                return TestResult.failure("Baton Pass did not pass Substitute");
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testFailsWithoutSwitchSingles(BattleTestHelper helper) {
        // Wynaut is the only Pokémon on its side, so Baton Pass has nothing to switch to.
        TestParticipant wynaut = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.BATON_PASS, AttackRegistry.SWORDS_DANCE).build());
        TestParticipant pichu = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.PICHU)
                .moves(AttackRegistry.SLEEP_TALK).build());
        return helper.setupSingleBattleBuilder(wynaut, pichu).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Swords Dance comes first, so an Attack stage still at 2 afterwards shows that
                // the failed pass left the user's stats alone.
                wynaut.attackSelf(2);
                pichu.attackSelf(1);
            });
            controller.takeFullTurn(() -> {
                wynaut.attackSelf(1);
                pichu.attackSelf(1);
            });
            // A failed pass is checked three ways: Wynaut is still on the field, its last move did
            // not succeed, and its boost is intact.
            if (!wynaut.asWrapper().onBattlefield)
                return TestResult.failure("Baton Pass could be used despite the user not having a teammate to switch to, and the user left the field.");
            if (wynaut.asWrapper().lastAttack.moveResult.result.isSuccess())
                return TestResult.failure("Baton Pass could be used despite the user not having a teammate to switch to.");
            if (wynaut.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 2)
                return TestResult.failure("Baton Pass removed stat changes despite the user not switching out.");
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testFailsWithoutSwitchDoubles(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.BATON_PASS, AttackRegistry.SWORDS_DANCE).build();
        Pokemon pichu1 = helper.createDefaultPokemon(PixelmonSpecies.PICHU).moves(AttackRegistry.SLEEP_TALK).build();
        // In doubles both of this side's Pokémon start on the field, so neither has a benched
        // teammate to switch to.
        TestParticipant passer = helper.createParticipant(2, wynaut, pichu1);
        Pokemon pichu2 = helper.createDefaultPokemon(PixelmonSpecies.PICHU).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon pichu3 = helper.createDefaultPokemon(PixelmonSpecies.PICHU).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant defender = helper.createParticipant(2, pichu2, pichu3);
        return helper.setupDoubleBattleBuilder(passer, defender).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Wynaut uses Swords Dance while its partner and both foes use Sleep Talk, which
                // fails while awake and leaves the field unchanged.
                passer.attackSelf(wynaut, 2);
                passer.attackSelf(pichu1, 1);
                defender.attackSelf(pichu2, 1);
                defender.attackSelf(pichu3, 1);
            });
            controller.takeFullTurn(() -> {
                passer.attackSelf(wynaut, 1);
                passer.attackSelf(pichu1, 1);
                defender.attackSelf(pichu2, 1);
                defender.attackSelf(pichu3, 1);
            });
            // These are the same three checks as in singles, read from Wynaut's own wrapper
            // because the side has two active Pokémon.
            if (!passer.asWrapper(wynaut).onBattlefield)
                return TestResult.failure("Baton Pass could be used despite the user not having a teammate to switch to, and the user left the field.");
            if (passer.asWrapper(wynaut).lastAttack.moveResult.result.isSuccess())
                return TestResult.failure("Baton Pass could be used despite the user not having a teammate to switch to.");
            if (passer.asWrapper(wynaut).getBattleStats().getStage(BattleStatsType.ATTACK) != 2)
                return TestResult.failure("Baton Pass removed stat changes despite the user not switching out.");
            return TestResult.success();
        });
    }
}
