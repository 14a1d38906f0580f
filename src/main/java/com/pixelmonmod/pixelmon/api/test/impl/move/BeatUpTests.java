/*
 * Battle tests for the move Beat Up. Most tests use a Sneasel with Beat Up, healthy or impaired
 * Kartana as party members, and a Shuckle as the target. Each test follows the same order: build
 * the Pokemon, group them into TestParticipant sides, start a single or double battle with
 * forceChance(), queue every active Pokemon's action inside takeFullTurn, then inspect the target
 * through asWrapper. Most tests compare Shuckle's health deficit against an accepted damage range,
 * so the number of Beat Up strikes shows up as which range is expected. The rest check stat
 * stages, faint state or battle messages.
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
import com.pixelmonmod.pixelmon.battles.status.Poison;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class BeatUpTests {

    /**
     * Baseline case: Sneasel plus one healthy Kartana, so Beat Up strikes twice and Shuckle should
     * lose between 19 and 26 HP, against the 7 to 10 range the later tests expect when only one
     * strike lands.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBeatUpChangesBasePowerBasedOnAlliedBaseAttackStat(BattleTestHelper helper) {
        // Player: Sneasel, Kartana
        Pokemon sneasel = helper.createDefaultPokemon(PixelmonSpecies.SNEASEL)
                .moves(AttackRegistry.BEAT_UP)
                .ability(AbilityRegistry.INNER_FOCUS)
                .build();
        // Kartana only knows Heal Bell, so any damage Shuckle takes comes from Beat Up strikes
        // that count it as a party member.
        Pokemon kartana = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        // Both Pokemon go into one participant, which makes Kartana part of Sneasel's own party
        // rather than a separate trainer's.
        TestParticipant attackers = helper.createParticipant(sneasel, kartana);

        // Opponent: Shuckle
        TestParticipant shuckle = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .moves(AttackRegistry.DRAGON_RAGE)
                        .build()
        );

        // Shuckle's Shell Armour keeps critical hits out of the strikes, so the fixed range holds
        // with forceChance() alone; tests that give Shuckle a different ability chain noCrits()
        // instead.
        return helper.setupSingleBattleBuilder(attackers, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Turn 1: Sneasel uses Beat Up, hitting once for itself and once for Kartana
                    controller.takeFullTurn(() -> {
                        // In a single battle only Sneasel is active on this side, so this queues
                        // its Beat Up; Shuckle's Dragon Rage hits the attackers and leaves
                        // Shuckle's own deficit unchanged.
                        attackers.attackOpponent(1);
                        shuckle.attackOpponent(1);
                    });

                    // Check the amount of damage done is correct
                    return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 19, 26);
                });
    }

    /**
     * Same two-member party in a double battle with Attack stages raised before the turn; the
     * accepted 74 to 89 sits well above the 19 to 26 of the unboosted test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBeatUpIsBoostedByUserAttackStages(BattleTestHelper helper) {
        // Player: Sneasel, Kartana with 2 active slots
        Pokemon sneasel = helper.createDefaultPokemon(PixelmonSpecies.SNEASEL)
                .moves(AttackRegistry.BEAT_UP)
                .ability(AbilityRegistry.INNER_FOCUS)
                .build();
        Pokemon kartana = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        // The leading 2 gives the side two active slots, so Sneasel and Kartana are both on the
        // field.
        TestParticipant attackers = helper.createParticipant(2, sneasel, kartana);

        // Opponent: Shuckle
        TestParticipant shuckle = helper.createParticipant(2,
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .moves(AttackRegistry.DRAGON_RAGE)
                        .build()
        );

        return helper.setupDoubleBattleBuilder(attackers, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Increase attackers attack stages
                    attackers.asWrapper(sneasel).getBattleStats().modifyStat(6, BattleStatsType.ATTACK);
                    // Kartana also gets +3 Attack; the expected range was set with Sneasel at +6
                    // and Kartana at +3 together, so changing either stage changes what this test
                    // accepts. Stages are set after start() and before the turn so they are in
                    // place when Beat Up runs.
                    attackers.asWrapper(kartana).getBattleStats().modifyStat(3, BattleStatsType.ATTACK);

                    // Turn 1: Sneasel uses Beat Up on Shuckle
                    controller.takeFullTurn(() -> {
                        // With two active Pokemon, each action names which Pokemon acts; Kartana
                        // uses Heal Bell on itself so it adds no damage of its own.
                        attackers.attackOpponent(sneasel, 1);
                        attackers.attackSelf(kartana, 1);
                        shuckle.attackOpponent(1);
                    });

                    // Check the amount of damage done is correct
                    return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 74, 89);
                });
    }

    /**
     * Both party members are poisoned; the expected 7 to 10 is the same range used for a fainted
     * Kartana, so only one strike should land.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBeatUpDoesNotHitForAlliesWithNonVolatileStatus(BattleTestHelper helper) {
        // Player: Sneasel, Kartana - both poisoned
        Pokemon sneasel = helper.createDefaultPokemon(PixelmonSpecies.SNEASEL)
                .moves(AttackRegistry.BEAT_UP)
                .status(new Poison())
                .ability(AbilityRegistry.INNER_FOCUS)
                .build();
        Pokemon kartana = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .status(new Poison())
                .build();
        TestParticipant attackers = helper.createParticipant(sneasel, kartana);

        // Opponent: Shuckle
        TestParticipant shuckle = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .moves(AttackRegistry.DRAGON_RAGE)
                        .build()
        );

        // Poison damage at the end of the turn falls on the attackers, so Shuckle's deficit still
        // reflects Beat Up alone.
        return helper.setupSingleBattleBuilder(attackers, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Turn 1: Kartana should not add a Beat Up hit
                    controller.takeFullTurn(() -> {
                        // Only Sneasel acts on this side; Kartana stays in the party.
                        attackers.attackOpponent(sneasel, 1);
                        shuckle.attackOpponent(1);
                    });

                    // Check the amount of damage done is correct
                    return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 7, 10);
                });
    }

    /**
     * Kartana is built at 0% health so it counts as fainted from the start, and Shuckle should
     * take only the single-strike 7 to 10.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBeatUpDoesNotHitForFaintedAllies(BattleTestHelper helper) {
        // Player: Sneasel, fainted Kartana
        Pokemon sneasel = helper.createDefaultPokemon(PixelmonSpecies.SNEASEL)
                .moves(AttackRegistry.BEAT_UP)
                .ability(AbilityRegistry.INNER_FOCUS)
                .build();
        Pokemon kartana = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .healthPercent(0)
                .build();
        TestParticipant attackers = helper.createParticipant(sneasel, kartana);

        // Opponent: Shuckle
        TestParticipant shuckle = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .moves(AttackRegistry.DRAGON_RAGE)
                        .build()
        );

        // Same single battle and checks as the poisoned case; only the reason Kartana is excluded
        // differs.
        return helper.setupSingleBattleBuilder(attackers, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Turn 1: Kartana should not add a Beat Up hit
                    controller.takeFullTurn(() -> {
                        attackers.attackOpponent(sneasel, 1);
                        shuckle.attackOpponent(1);
                    });

                    // Check the amount of damage done is correct
                    return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 7, 10);
                });
    }

    /**
     * Four healthy Kartana behind Sneasel make five eligible party members; the accepted 55 to 74
     * compares with 7 to 10 for one strike and 19 to 26 for two.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBeatUpHitsForMultipleAllies(BattleTestHelper helper) {
        // Player: Sneasel, 4x Kartana
        Pokemon sneasel = helper.createDefaultPokemon(PixelmonSpecies.SNEASEL)
                .moves(AttackRegistry.BEAT_UP)
                .ability(AbilityRegistry.INNER_FOCUS)
                .build();
        Pokemon kartana = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        Pokemon kartana2 = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        Pokemon kartana3 = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        Pokemon kartana4 = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        // With a single active slot, the four Kartana take part only through Beat Up's strikes.
        TestParticipant attackers = helper.createParticipant(sneasel, kartana, kartana2, kartana3, kartana4);

        // Opponent: Shuckle
        TestParticipant shuckle = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.SHELL_ARMOUR)
                        .moves(AttackRegistry.DRAGON_RAGE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(attackers, shuckle)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Turn 1: Sneasel uses Beat Up on Shuckle
                    controller.takeFullTurn(() -> {
                        attackers.attackOpponent(sneasel, 1);
                        shuckle.attackOpponent(1);
                    });

                    // Check the amount of damage done is correct
                    return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 55, 74);
                });
    }

    /**
     * Shuckle carries Weak Armor instead of Shell Armour, so noCrits() is chained and the test
     * checks that each of the five strikes triggers it before checking damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBeatUpTriggersWeakArmorForEachHit(BattleTestHelper helper) {
        // Player: Sneasel, 4x Kartana
        Pokemon sneasel = helper.createDefaultPokemon(PixelmonSpecies.SNEASEL)
                .moves(AttackRegistry.BEAT_UP)
                .ability(AbilityRegistry.INNER_FOCUS)
                .build();
        Pokemon kartana = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        Pokemon kartana2 = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        Pokemon kartana3 = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        Pokemon kartana4 = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        TestParticipant attackers = helper.createParticipant(sneasel, kartana, kartana2, kartana3, kartana4);

        // Opponent: Shuckle with Weak Armor
        TestParticipant shuckle = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                        .ability(AbilityRegistry.WEAK_ARMOR)
                        .moves(AttackRegistry.DRAGON_RAGE)
                        .build()
        );

        // Weak Armor lowers Shuckle's Defense during the move, so later strikes deal more; the 108
        // to 141 range is above the 55 to 74 expected from the same party against Shell Armour.
        return helper.setupSingleBattleBuilder(attackers, shuckle)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn 1: Sneasel uses Beat Up on Shuckle
                    controller.takeFullTurn(() -> {
                        attackers.attackOpponent(sneasel, 1);
                        shuckle.attackOpponent(1);
                    });

                    // Defense at -5 means one drop for each of the five strikes, and Speed must
                    // sit at the +6 ceiling. Stages are checked before damage so a missed trigger
                    // is reported by name instead of as a damage mismatch.
                    if (shuckle.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != -5
                            || shuckle.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 6) {
                        return TestResult.failure("WeakArmor did not trigger for each BeatUp hit");
                    }

                    // Check the amount of damage done is correct
                    return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 108, 141);
                });
    }


    /**
     * Sneasel and Kartana belong to different participants on the same side of a double battle;
     * Beat Up must draw only on Sneasel's own party, so Shuckle should take the single-strike 7 to
     * 10.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBeatUpDoesNotIncludeAlliedParticipants(BattleTestHelper helper) {
        // Player 1: 1 Sneasel
        TestParticipant sneasel = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.SNEASEL)
                .moves(AttackRegistry.BEAT_UP)
                .ability(AbilityRegistry.INNER_FOCUS)
                .build()
        );

        // Player 2: 1 Kartana
        TestParticipant kartana = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build()
        );

        // Opponent 1: 1 Shuckle
        TestParticipant shuckle = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.DRAGON_RAGE)
                .build()
        );

        // Opponent 2: 1 Magikarp
        TestParticipant magikarp = helper.createParticipant(
            helper.createMagikarp().build()
        );

        // The first two participants form one side and the last two the other, so Kartana is
        // Sneasel's ally on the field but not a member of its party.
        return helper.setupDoubleBattleBuilder(sneasel, kartana, shuckle, magikarp)
            .forceChance()
            .start()
            .thenApply(controller -> {

                // Turn 1: kartana uses heal bell, sneasel uses beat up, shuckle uses dragon rage
                controller.takeFullTurn(() -> {
                    // attackTarget names Shuckle's Pokemon so Beat Up lands on the Pokemon whose
                    // deficit is checked, not on Magikarp.
                    sneasel.attackTarget(1, shuckle.asWrapper().pokemon);
                    // Kartana targets itself with Heal Bell, so it deals no damage to Shuckle.
                    kartana.attackSelf(1);
                    shuckle.attackOpponent(1);
                    magikarp.attackSelf(1);
                });

                // Check the amount of damage done is correct
                return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 7, 10);
            });
    }

    /**
     * A level 1 Shuckle with Sturdy survives the first strike from full health and should faint on
     * a later one, which must end Beat Up; the second Shuckle must stay untouched and no miss
     * message may appear.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBeatUpEndsWhenTargetFaints(BattleTestHelper helper) {
        // Player: Sneasel, 4x Kartana with 2 active slots
        Pokemon sneasel = helper.createDefaultPokemon(PixelmonSpecies.SNEASEL)
                .moves(AttackRegistry.BEAT_UP)
                .ability(AbilityRegistry.INNER_FOCUS)
                .build();
        Pokemon kartana = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        Pokemon kartana2 = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        Pokemon kartana3 = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        Pokemon kartana4 = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        TestParticipant attackers = helper.createParticipant(2, sneasel, kartana, kartana2, kartana3, kartana4);

        // Opponent: level 1 Shuckle with Sturdy
        // Second shuckle with the weak armor
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.STURDY)
                .level(1)
                .moves(AttackRegistry.DRAGON_RAGE)
                .build();
        Pokemon shuckle2 = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.WEAK_ARMOR)
                .moves(AttackRegistry.DRAGON_RAGE)
                .build();
        TestParticipant targets = helper.createParticipant(2, shuckle, shuckle2);

        // The Sturdy Shuckle has no Shell Armour, so noCrits() keeps critical hits out of the
        // turn.
        return helper.setupDoubleBattleBuilder(attackers, targets)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn 1: sneasel uses beat up on shuckle, kartana uses heal bell, both shuckles hit back
                    controller.takeFullTurn(() -> {
                        // Beat Up is aimed at the Sturdy Shuckle, and Kartana uses Heal Bell on
                        // itself so it is not a source of damage.
                        attackers.attackTarget(sneasel, 1, shuckle);
                        attackers.attackTarget(kartana, 1, kartana);
                        targets.attackOpponent(shuckle, 1);
                        targets.attackOpponent(shuckle2, 1);
                    });

                    // Full health on the second Shuckle shows the remaining strikes were not
                    // redirected to the other slot after the first target fainted.
                    if (!targets.asWrapper(shuckle2).hasFullHealth()) {
                        return TestResult.failure("BeatUp continued hitting other slot after faint.");
                    }
                    // Sturdy only blocks a knockout from full health, so a later strike should
                    // still bring the level 1 Shuckle down.
                    if (!targets.asWrapper(shuckle).isFainted()) {
                        return TestResult.failure("BeatUp did not faint level 1 Shuckle.");
                    }

                    // A "miss" in the target side's messages would mean strikes kept being rolled
                    // against the fainted Shuckle.
                    if (targets.hasMessageContaining("miss")) {
                        return TestResult.failure("BeatUp should stop attacking once the target has fainted.");
                    }

                    // Success is reached only after all three checks pass.
                    return TestResult.success();
                });
    }

    /**
     * Anger Shell Shuckle starts at 80% health so the strikes take it below half during one move;
     * the test checks that its stat changes are applied once, not once per strike.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBeatUpTriggersPostAttackEffectsOnce(BattleTestHelper helper) {

        // Player: Sneasel, 4x Kartana with 2 active slots
        Pokemon sneasel = helper.createDefaultPokemon(PixelmonSpecies.SNEASEL)
                .moves(AttackRegistry.BEAT_UP)
                .ability(AbilityRegistry.INNER_FOCUS)
                .build();
        Pokemon kartana = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        Pokemon kartana2 = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        Pokemon kartana3 = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        Pokemon kartana4 = helper.createDefaultPokemon(PixelmonSpecies.KARTANA)
                .moves(AttackRegistry.HEAL_BELL)
                .build();
        // Two active slots again, so Sneasel and Kartana each choose an action.
        TestParticipant attackers = helper.createParticipant(2, sneasel, kartana, kartana2, kartana3, kartana4);

        // Opponent: Anger shell shuckle
        // Second shuckle with the weak armor
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.ANGER_SHELL)
                .healthPercent(80)
                .moves(AttackRegistry.DRAGON_RAGE)
                .build();
        Pokemon shuckle2 = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.WEAK_ARMOR)
                .moves(AttackRegistry.DRAGON_RAGE)
                .build();
        // The Weak Armor Shuckle only fills the second slot and answers with Dragon Rage; nothing
        // is checked on it here.
        TestParticipant targets = helper.createParticipant(2, shuckle, shuckle2);

        return helper.setupDoubleBattleBuilder(attackers, targets)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn 1: sneasel uses beat up on shuckle, kartana uses heal bell, both shuckles hit back
                    controller.takeFullTurn(() -> {
                        // Beat Up goes only to the Anger Shell Shuckle, and Kartana's Heal Bell on
                        // itself adds no damage.
                        attackers.attackTarget(sneasel, 1, shuckle);
                        attackers.attackTarget(kartana, 1, kartana);
                        targets.attackOpponent(shuckle, 1);
                        targets.attackOpponent(shuckle2, 1);
                    });

                    // Check that anger shell only gave one boost
                    int[] stages = targets.asWrapper(shuckle).getBattleStats().getStages();
                    // Expected stage for each index of getStages(); every changed entry is a
                    // single stage, so a second Anger Shell trigger would show as 2 or -2 and
                    // fail.
                    int[] correct = {0, 0, 1, -1, 1, -1, 1};
                    // The loop starts at index 2, so the first two entries are never compared; the
                    // first mismatch is reported with its BattleStatsType name from fromIndex.
                    for (int i = 2; i < stages.length; i++) {
                        if (stages[i] != correct[i]) {
                            return TestResult.failure("The Shuckle achieved an incorrect boost (" + stages[i] + ") for " + BattleStatsType.fromIndex(i) + ".");
                        }
                    }
                    // Reached only when every compared stage matches its expected value.
                    return TestResult.success();
                });
    }
}
