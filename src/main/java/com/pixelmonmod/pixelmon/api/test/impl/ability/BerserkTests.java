/*
 * Tests when Berserk fires, which is when HP drops to half or below. The cases cover Sitrus Berry
 * healing, Parental Bond double hits, Dragon Darts and an ally's Super Fang. Each test queues
 * moves and then runs the turn, either all at once or step by step in the doubles cases. It then
 * reads the Special Attack stage of the Berserk user, and sometimes its exact HP. A stage of 1
 * means Berserk fired exactly once, and 0 means it did not fire. The first failed check returns
 * its message and the later checks are skipped.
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
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class BerserkTests {

    @BattleTest
    public static CompletableFuture<TestResult> testBerserkTriggersBeforeBerryOnSingleHitMoves(BattleTestHelper helper) {
        // The expected health further down assumes the Sitrus Berry restores a quarter of max HP
        // after Super Fang, and that Berserk has already raised the stage by then.
        TestParticipant drampa = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DRAMPA)
                .ability(AbilityRegistry.BERSERK)
                .heldItem(PixelmonItems.sitrus_berry)
                .ev(BattleStatsType.HP, 4)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.COMPOUND_EYES)
                .moves(AttackRegistry.SUPER_FANG)
                .build());
        return helper.createSingleBattle(drampa, wynaut).thenApply(controller -> {
            // Using Sleep Talk on itself gives Drampa an action without it hitting Wynaut.
            drampa.attackSelf(1);
            wynaut.attackOpponent(1);
            controller.takeFullTurn();
            if (drampa.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1)
                return TestResult.failure("Berserk should activate prior to healing from Sitrus Berry");
            // The expected HP is half of max rounded down plus a quarter of max rounded down. With
            // a max of 301 this is 150 + 75 = 225. The comparison is exact, so any extra healing
            // or damage makes the test fail.
            double targetHealth = Math.floor((double) drampa.asWrapper().getMaxHealth() / 2)
                    + Math.floor((double) drampa.asWrapper().getMaxHealth() / 4);
            if (drampa.asWrapper().getHealth() != targetHealth)
                return TestResult.failure("Berserk should activate prior to healing from Sitrus Berry");
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testBerserkTriggersAfterBerryInMultiHitMove(BattleTestHelper helper) {
        TestParticipant drampa = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DRAMPA)
                .ability(AbilityRegistry.BERSERK)
                .heldItem(PixelmonItems.sitrus_berry)
                .ev(BattleStatsType.HP, 4)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());
        // Parental Bond makes Seismic Toss hit twice, so the berry can act after the first hit,
        // before Berserk would see HP at half or below.
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.PARENTAL_BOND)
                .moves(AttackRegistry.SEISMIC_TOSS)
                .build());
        return helper.createSingleBattle(drampa, wynaut).thenApply(controller -> {
            drampa.attackSelf(1);
            wynaut.attackOpponent(1);
            controller.takeFullTurn();
            if (drampa.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0)
                return TestResult.failure("Berserk should not activate prior to healing from Sitrus Berry after a multi-hit move");
            // The expected HP is max minus 200, the total the two hits are expected to deal, plus
            // the berry's floor(max/4). With a max of 301 this is 301 - 200 + 75 = 176.
            double targetHealth = drampa.asWrapper().getMaxHealth() - 200
                    + Math.floor((double) drampa.asWrapper().getMaxHealth() / 4);
            if (drampa.asWrapper().getHealth() != targetHealth)
                return TestResult.failure("Berserk should not activate prior to healing from Sitrus Berry after a multi-hit move");
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testBerserkDoesNotTriggerAfterDartHitStartingAt50Percent(BattleTestHelper helper) {
        Pokemon drampa = helper.createDefaultPokemon(PixelmonSpecies.DRAMPA)
                .ability(AbilityRegistry.BERSERK)
                .ev(BattleStatsType.HP, 4)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon togedemaru = helper.createDefaultPokemon(PixelmonSpecies.TOGEDEMARU)
                .ability(AbilityRegistry.COMPOUND_EYES)
                .moves(AttackRegistry.SUPER_FANG)
                .build();
        // Passing 2 as the first argument puts both Pokémon on the field at once, so Togedemaru
        // can target its ally.
        TestParticipant pair = helper.createParticipant(2, drampa, togedemaru);
        TestParticipant wynaut = helper.createParticipant(2,
                helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .moves(AttackRegistry.DRAGON_DARTS)
                        .build());

        return helper.createSingleBattle(pair, wynaut).thenApply(controller -> {
            pair.attackSelf(drampa, 1);
            // Togedemaru aims Super Fang at Drampa, taking Drampa to half HP through an ally's
            // move while Wynaut's Dragon Darts is still queued.
            pair.attackTarget(togedemaru, 1, drampa);
            wynaut.attackOpponent(1);
            // Calling advanceToMoves and then doTurnLogic separately lets the stage be read after
            // the first step, before the rest of the turn's moves run.
            controller.advanceToMoves();
            controller.doTurnLogic();
            PixelmonWrapper drampaWrapper = pair.asWrapper(drampa);
            if (drampaWrapper.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1)
                return TestResult.failure("Berserk should activate on going to half by an ally's attack");
            // Two more steps let Dragon Darts resolve. The stage must still be 1 after Drampa is
            // hit again below half.
            controller.doTurnLogic();
            controller.doTurnLogic();
            if (drampaWrapper.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1)
                return TestResult.failure("Berserk should not activate on going from half to below it with dragon darts");
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testBerserkTriggersAfterMultiHitWithHitsStartingBelow50Percent(BattleTestHelper helper) {
        // The setup is the same as in the previous test: the same Pokémon, moves, order of
        // actions, steps and checks.
        Pokemon drampa = helper.createDefaultPokemon(PixelmonSpecies.DRAMPA)
                .ability(AbilityRegistry.BERSERK)
                .ev(BattleStatsType.HP, 4)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon togedemaru = helper.createDefaultPokemon(PixelmonSpecies.TOGEDEMARU)
                .ability(AbilityRegistry.COMPOUND_EYES)
                .moves(AttackRegistry.SUPER_FANG)
                .build();
        TestParticipant pair = helper.createParticipant(2, drampa, togedemaru);
        TestParticipant wynaut = helper.createParticipant(2,
                helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .moves(AttackRegistry.DRAGON_DARTS)
                        .build());

        return helper.createSingleBattle(pair, wynaut).thenApply(controller -> {
            pair.attackSelf(drampa, 1);
            pair.attackTarget(togedemaru, 1, drampa);
            wynaut.attackOpponent(1);
            controller.advanceToMoves();
            controller.doTurnLogic();
            PixelmonWrapper drampaWrapper = pair.asWrapper(drampa);
            if (drampaWrapper.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1)
                return TestResult.failure("Berserk should activate on going to half by an ally's attack");
            controller.doTurnLogic();
            controller.doTurnLogic();
            if (drampaWrapper.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1)
                return TestResult.failure("Berserk should not activate on going from half to below it with dragon darts");
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testBerserkTriggersOnceIfMultiHitCrossesHalfTwice(BattleTestHelper helper) {
        // The Sitrus Berry can lift Drampa back above half between Parental Bond's two Super Fang
        // hits, so HP can cross the halfway mark twice. The stage must still end at exactly 1.
        TestParticipant drampa = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DRAMPA)
                .ability(AbilityRegistry.BERSERK)
                .ev(BattleStatsType.HP, 4)
                .heldItem(PixelmonItems.sitrus_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.PARENTAL_BOND)
                .heldItem(PixelmonItems.zoom_lens)
                .moves(AttackRegistry.SUPER_FANG)
                .build());
        return helper.createSingleBattle(drampa, wynaut).thenApply(controller -> {
            drampa.attackSelf(1);
            wynaut.attackOpponent(1);
            controller.takeFullTurn();
            if (drampa.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1)
                return TestResult.failure("Berserk should activate once on multi hit crossing half twice");
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testBerserkTriggersAfterMultiHitWithHitsAfterReachingBelow50Percent(BattleTestHelper helper) {
        // The Galarian form is used with Endure so that Moltres can stay in through the whole
        // Icicle Spear. Skill Link together with forceChance fixes how many hits land.
        TestParticipant moltres = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MOLTRES)
                .form("galarian")
                .ability(AbilityRegistry.BERSERK)
                .moves(AttackRegistry.ENDURE)
                .build());
        TestParticipant cloyster = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLOYSTER)
                .ev(BattleStatsType.ATTACK, 252)
                .ability(AbilityRegistry.SKILL_LINK)
                .moves(AttackRegistry.ICICLE_SPEAR)
                .build());
        return helper.setupSingleBattleBuilder(moltres, cloyster)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    moltres.attackSelf(1);
                    cloyster.attackOpponent(1);
                    controller.takeFullTurn();
                    // The two checks separate the ways this can fail: a stage below 1 means
                    // Berserk never fired, and a stage above 1 means it fired more than once.
                    if (moltres.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) < 1)
                        return TestResult.failure("Berserk should trigger from multi-hit moves with attacks below half");
                    if (moltres.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) > 1)
                        return TestResult.failure("Berserk should not trigger more than once from multi-hit moves with extra attacks below half");
                    return TestResult.success();
                });
    }

}
