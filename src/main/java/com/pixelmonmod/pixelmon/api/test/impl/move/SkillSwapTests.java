/*
 * Checks Skill Swap in single battles. One test chains five turns over a three-member team to see
 * which abilities may be exchanged. Three others give both sides switch-in abilities (Intimidate,
 * or Drought against Drizzle) to check that swapped abilities activate again and in which order.
 * After each turn the tests read each side's battle ability, Attack stage or the global weather
 * status. Where the target only picks Sleep Talk, the checks expect the sole ability change that
 * turn to come from main's Skill Swap.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SkillSwapTests {

    /**
     * The turns build on each other: the abilities left by one turn are the starting point of the
     * next. Removing or reordering a turn changes what every later check must expect.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSkillSwapExchangesAbilitiesOnlyIfNotBlocked(BattleTestHelper helper) {
        Pokemon moxie = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
            .ability(AbilityRegistry.MOXIE)
            .moves(AttackRegistry.SKILL_SWAP, AttackRegistry.SLEEP_TALK)
            .build();
        TestParticipant main = helper.createParticipant(moxie);

        Pokemon overcoat = helper.createDefaultPokemon(PixelmonSpecies.FERROSEED)
            .ability(AbilityRegistry.OVERCOAT)
            .moves(AttackRegistry.SKILL_SWAP, AttackRegistry.SLEEP_TALK)
            .build();
        Pokemon schooling = helper.createDefaultPokemon(PixelmonSpecies.FERROSEED)
            .ability(AbilityRegistry.SCHOOLING)
            .moves(AttackRegistry.SKILL_SWAP, AttackRegistry.SLEEP_TALK)
            .build();
        Pokemon wonderguard = helper.createDefaultPokemon(PixelmonSpecies.FERROSEED)
            .ability(AbilityRegistry.WONDER_GUARD)
            .moves(AttackRegistry.SKILL_SWAP, AttackRegistry.SLEEP_TALK)
            .build();
        // All three Ferroseed form one team. Overcoat leads, as the first turn's swap with it
        // shows; the others come in through switchPokemon.
        TestParticipant target = helper.createParticipant(overcoat, schooling, wonderguard);


        return helper.setupSingleBattleBuilder(main, target).forceChance().noCrits().start().thenApply(battle -> {
            // Moxie --SkillSwap--> Overcoat
            battle.takeFullTurn(() -> {
                target.attackSelf(2);  // SleepTalk
                main.attackOpponent(1);  // SkillSwap
            });

            // Both sides are checked, so a one-way change fails too. After this turn, main holds
            // Overcoat and the target holds Moxie.
            if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.OVERCOAT)) {
                return TestResult.failure("Moxie did not skill swap with Overcoat.");
            }
            if (!target.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MOXIE)) {
                return TestResult.failure("Moxie did not skill swap with Overcoat.");
            }

            // Overcoat --SkillSwap--> Moxie
            battle.takeFullTurn(() -> {
                target.attackSelf(2);  // SleepTalk
                main.attackOpponent(1);  // SkillSwap
            });

            if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MOXIE)) {
                return TestResult.failure("Overcoat did not skill swap with Moxie.");
            }
            if (!target.asWrapper().getBattleAbility().isAbility(AbilityRegistry.OVERCOAT)) {
                return TestResult.failure("Overcoat did not skill swap with Moxie.");
            }

            // Moxie --SkillSwap--> Schooling
            battle.takeFullTurn(() -> {
                // The target brings in the Schooling holder in the same turn that main uses Skill
                // Swap, so the swap lands on the new arrival.
                target.switchPokemon(overcoat, schooling);
                main.attackOpponent(1);  // SkillSwap
            });

            // Neither side may change: Schooling must not be taken or given by Skill Swap.
            if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MOXIE)) {
                return TestResult.failure("Moxie should not skill swap with Schooling.");
            }
            if (!target.asWrapper().getBattleAbility().isAbility(AbilityRegistry.SCHOOLING)) {
                return TestResult.failure("Moxie should not skill swap with Schooling.");
            }

            // Moxie xSkillSwap--> WonderGuard (immune)
            battle.takeFullTurn(() -> {
                // The Wonder Guard holder comes in. The expected result again leaves both
                // abilities untouched.
                target.switchPokemon(schooling, wonderguard);
                main.attackOpponent(1);  // SkillSwap
            });

            if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MOXIE)) {
                return TestResult.failure("Moxie should not skill swap with WonderGuard.");
            }
            if (!target.asWrapper().getBattleAbility().isAbility(AbilityRegistry.WONDER_GUARD)) {
                return TestResult.failure("Moxie should not skill swap with WonderGuard.");
            }

            // WonderGuard xSkillSwap--> Moxie (no effect)
            battle.takeFullTurn(() -> {
                // Roles are reversed: main aims Skill Swap at itself with attackSelf while the
                // Wonder Guard holder aims Skill Swap at main. The expected result leaves both
                // abilities unchanged.
                main.attackSelf(1);  // SkillSwap
                target.attackOpponent(1);  // SkillSwap
            });

            if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MOXIE)) {
                return TestResult.failure("WonderGuard should not skill swap with Moxie.");
            }
            if (!target.asWrapper().getBattleAbility().isAbility(AbilityRegistry.WONDER_GUARD)) {
                return TestResult.failure("WonderGuard should not skill swap with Moxie.");
            }

            return TestResult.success();
        });
    }

    /**
     * Both sides start with Intimidate, so each is at Attack -1 once the battle begins. If the
     * swap makes both Intimidates activate again, each drops one more stage to -2. Any other
     * value, such as -1 after the turn, means the swapped abilities did not activate.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAbilitiesActiveOnSwitch(BattleTestHelper helper) {
        TestParticipant main = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SKILL_SWAP)
                .build());

        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.FERROSEED)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        return helper.setupSingleBattleBuilder(main, target).forceChance().noCrits().start().thenApply(battle -> {
            if (main.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1
                    || target.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                return TestResult.failure("Intimidates did not fire at start of battle.");
            }

            battle.takeFullTurn(() -> {
                main.attackOpponent(1);  // SkillSwap
                target.attackSelf(1);  // SleepTalk
            });

            if (main.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -2
                    || target.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -2) {
                return TestResult.failure("Intimidates did not fire after swapping.");
            }

            return TestResult.success();
        });
    }

    /**
     * Weather order test with main on Drought and Ferroseed on Drizzle. At the start, the slower
     * side is expected to set weather last. After each swap, the target's new ability is expected
     * to act after main's, so the target decides the weather.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAbilitiesActiveOnSwitchInOrder(BattleTestHelper helper) {
        TestParticipant main = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.DROUGHT)
                .moves(AttackRegistry.SKILL_SWAP)
                .build());

        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.FERROSEED)
                .ability(AbilityRegistry.DRIZZLE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        return helper.setupSingleBattleBuilder(main, target).forceChance().noCrits().start().thenApply(battle -> {
            // Rain at the start means Drizzle acted after Drought.
            if (!battle.globalStatusController.hasStatus(StatusType.Rainy)) {
                return TestResult.failure("Ferroseed is slower, so should place Rain second (leaving Rain).");
            }

            battle.takeFullTurn(() -> {
                main.attackOpponent(1);  // SkillSwap
                target.attackSelf(1);  // SleepTalk
            });

            if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DRIZZLE)
                    || !target.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DROUGHT)) {
                return TestResult.failure("SkillSwap failed to switch abilities.");
            }

            // After the first swap the target holds Drought, so Sun must be the weather that
            // remains.
            if (!battle.globalStatusController.hasStatus(StatusType.Sunny)) {
                return TestResult.failure("Ferroseed is the opponent, so should place Sun second (leaving Sun).");
            }

            battle.takeFullTurn(() -> {
                main.attackOpponent(1);  // SkillSwap
                target.attackSelf(1);  // SleepTalk
            });

            if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DROUGHT)
                    || !target.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DRIZZLE)) {
                return TestResult.failure("SkillSwap failed to switch abilities back.");
            }

            // After the second swap the target holds Drizzle again and acts second, so Rain must
            // remain.
            if (!battle.globalStatusController.hasStatus(StatusType.Rainy)) {
                return TestResult.failure("Ferroseed is the opponent, so should place Rain second (leaving Rain).");
            }

            return TestResult.success();
        });
    }

    /**
     * Same swaps with Kyogre as the Drizzle holder; the failure messages make Wynaut the slower
     * side here. The start therefore leaves Sun, but after each swap the expected weather matches
     * the other test: Sun, then Rain. Only the order at the start of battle follows speed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAbilitiesActiveOnSwitchInOrderReversedSpeed(BattleTestHelper helper) {
        TestParticipant main = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.DROUGHT)
                .moves(AttackRegistry.SKILL_SWAP)
                .build());

        TestParticipant target = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE)
                .ability(AbilityRegistry.DRIZZLE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        return helper.setupSingleBattleBuilder(main, target).forceChance().noCrits().start().thenApply(battle -> {
            // Traced at the start: Kyogre's Drizzle goes first, then Wynaut's Drought replaces it,
            // leaving Sun.
            if (!battle.globalStatusController.hasStatus(StatusType.Sunny)) {
                return TestResult.failure("Wynaut is slower, so should place Sun second (leaving Sun).");
            }

            battle.takeFullTurn(() -> {
                main.attackOpponent(1);  // SkillSwap
                target.attackSelf(1);  // SleepTalk
            });

            if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DRIZZLE)
                    || !target.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DROUGHT)) {
                return TestResult.failure("SkillSwap failed to switch abilities.");
            }

            // Kyogre now holds Drought. If speed decided this order, Kyogre would act first and
            // Wynaut's Drizzle would leave Rain, so Sun shows the target acts second.
            if (!battle.globalStatusController.hasStatus(StatusType.Sunny)) {
                return TestResult.failure("Kyogre is the opponent, so should place Sun second (leaving Sun).");
            }

            battle.takeFullTurn(() -> {
                main.attackOpponent(1);  // SkillSwap
                target.attackSelf(1);  // SleepTalk
            });

            if (!main.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DROUGHT)
                    || !target.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DRIZZLE)) {
                return TestResult.failure("SkillSwap failed to switch abilities back.");
            }

            // Kyogre holds Drizzle again and acts second, so Rain must be the weather that
            // remains.
            if (!battle.globalStatusController.hasStatus(StatusType.Rainy)) {
                return TestResult.failure("Kyogre is the opponent, so should place Rain second (leaving Rain).");
            }

            return TestResult.success();
        });
    }
}
