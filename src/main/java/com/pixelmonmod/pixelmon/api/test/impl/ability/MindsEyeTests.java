/*
 * Battle tests for an Ursaluna holding the MINDS_EYE ability. They check that it can hit
 * Ghost-type targets with Pound and Rock Smash, that its accuracy stage does not drop, that a Mold
 * Breaker user can still lower that stage, and that six stages of target evasion do not make it
 * miss. Each test builds its participants through the helper, starts a single battle with critical
 * hits turned off, and then plays turns inside thenApply. It returns the first failed check, or
 * success once every check passes.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class MindsEyeTests {

    @BattleTest
    public static CompletableFuture<TestResult> testAllowsHittingGhostsWithNormalAndFightingAttacks(
            BattleTestHelper helper) {
        // Move slots are chosen by 1-based index, so attackOpponent(1) selects Pound and
        // attackOpponent(2) selects Rock Smash, matching the failure messages below.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.URSALUNA)
                .ability(AbilityRegistry.MINDS_EYE)
                .moves(AttackRegistry.POUND, AttackRegistry.ROCK_SMASH)
                .build());

        Pokemon gengar = helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Gengar leads and Dragapult waits in reserve; both know only Splash, so neither can
        // change Ursaluna's state during the test.
        TestParticipant teamB = helper.createParticipant(gengar, dragapult);

        // noCrits keeps critical hits out, so a hit either lands or leaves the target at full
        // health, with no variance from crits.
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The switch and the attack are queued in the same turn, so Pound lands on
                        // the incoming Dragapult, not on Gengar.
                        teamB.switchPokemon(gengar, dragapult);
                        teamA.attackOpponent(1);
                    });

                    // Any damage at all passes this check, because the only question is whether
                    // the Ghost-type target could be hit.
                    if (teamB.asWrapper(dragapult).hasFullHealth()) {
                        return TestResult.failure("Ursaluna should be able to hit Dragapult with Pound.");
                    }

                    controller.takeFullTurn(() -> {
                        // Swapping back puts Gengar in front, so the second turn tests the
                        // Fighting move against the other Ghost-type target.
                        teamB.switchPokemon(dragapult, gengar);
                        teamA.attackOpponent(2);
                    });

                    if (teamB.asWrapper(gengar).hasFullHealth()) {
                        return TestResult.failure("Ursaluna should be able to hit Gengar with RockSmash.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAllowsHittingTrickOrTreatWithNormalAndFightingAttacks(
            BattleTestHelper helper) {
        TestParticipant ursaluna = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.URSALUNA)
                .ability(AbilityRegistry.MINDS_EYE)
                .moves(AttackRegistry.TRICK_OR_TREAT, AttackRegistry.POUND, AttackRegistry.ROCK_SMASH)
                .build());
        // Shuckle starts without the Ghost type, so Ghost can only come from Trick-or-Treat, and
        // its Splash keeps its own turns harmless.
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .moves(AttackRegistry.SPLASH)
                .build());

        return helper.setupSingleBattleBuilder(ursaluna, shuckle)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        ursaluna.attackOpponent(1);
                        // Shuckle spends each turn on Splash aimed at itself, so only Ursaluna's
                        // moves change the battle.
                        shuckle.attackSelf(1);
                    });

                    // Without the added Ghost type, the later damage checks would not involve a
                    // Ghost-type target.
                    if (!shuckle.asWrapper().hasType(Element.GHOST)) {
                        return TestResult.failure("Trick-or-Treat failed to add a tertiary Ghost type to Shuckle.");
                    }

                    controller.takeFullTurn(() -> {
                        ursaluna.attackOpponent(2);
                        shuckle.attackSelf(1);
                    });

                    // Trick-or-Treat deals no damage, so the health deficit at this point comes
                    // from Pound alone and must fall between 14 and 17.
                    TestResult pound = TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 14, 17);
                    if (!pound.isSuccess()) {
                        return pound;
                    }

                    controller.takeFullTurn(() -> {
                        ursaluna.attackOpponent(3);
                        shuckle.attackSelf(1);
                    });

                    // The deficit is cumulative, so this 33 to 40 range includes Pound's earlier
                    // 14 to 17, which leaves roughly 16 to 26 for Rock Smash.
                    return TestResult.damageResult(shuckle.asWrapper().getHealthDeficit(), 33, 40);
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testPreventsLoweringAccuracy(BattleTestHelper helper) {
        TestParticipant ursaluna = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.URSALUNA)
                .ability(AbilityRegistry.MINDS_EYE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());
        TestParticipant gengar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                .moves(AttackRegistry.MUD_SLAP, AttackRegistry.SAND_ATTACK)
                .build());

        return helper.setupSingleBattleBuilder(ursaluna, gengar)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // MUD_SLAP: damaging attack that lowers accuracy
                    controller.takeFullTurn(() -> {
                        // Ursaluna only picks Sleep Talk, and nothing here puts it to sleep, so
                        // its own turns leave its accuracy stage alone.
                        ursaluna.attackSelf(1);
                        gengar.attackOpponent(1);
                    });

                    // Stage 0 is the neutral starting stage, so any non-zero value means
                    // Mud-Slap's drop got through.
                    if (ursaluna.asWrapper().getBattleStats().getStage(BattleStatsType.ACCURACY) != 0) {
                        return TestResult.failure("Ursaluna should prevent accuracy drops from damaging attacks.");
                    }

                    // SAND_ATTACK: status move that lowers accuracy
                    controller.takeFullTurn(() -> {
                        ursaluna.attackSelf(1);
                        gengar.attackOpponent(2);
                    });

                    // The stage is read again after Sand Attack, so this checks the status move on
                    // its own against the same zero baseline.
                    if (ursaluna.asWrapper().getBattleStats().getStage(BattleStatsType.ACCURACY) != 0) {
                        return TestResult.failure("Ursaluna should prevent accuracy drops from status effects.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCanBeMoldbroken(BattleTestHelper helper) {
        TestParticipant ursaluna = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.URSALUNA)
                .ability(AbilityRegistry.MINDS_EYE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());
        // This setup matches the previous test except that the attacker has MOLD_BREAKER, so any
        // change in the outcome comes from that ability.
        TestParticipant excadrill = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.EXCADRILL)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.MUD_SLAP, AttackRegistry.SAND_ATTACK)
                .build());

        return helper.setupSingleBattleBuilder(ursaluna, excadrill)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        ursaluna.attackSelf(1);
                        excadrill.attackOpponent(1);
                    });

                    // Mud-Slap should now lower accuracy by one stage, from 0 to -1.
                    if (ursaluna.asWrapper().getBattleStats().getStage(BattleStatsType.ACCURACY) != -1) {
                        return TestResult.failure("Moldbreaker should allow accuracy drops from damaging attacks.");
                    }

                    controller.takeFullTurn(() -> {
                        ursaluna.attackSelf(1);
                        excadrill.attackOpponent(2);
                    });

                    // The drops stack across turns, so Sand Attack's further stage gives -1 - 1 =
                    // -2.
                    if (ursaluna.asWrapper().getBattleStats().getStage(BattleStatsType.ACCURACY) != -2) {
                        return TestResult.failure("Moldbreaker should allow accuracy drops from status effects.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testIgnoresEvasion(BattleTestHelper helper) {
        TestParticipant ursaluna = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.URSALUNA)
                .ability(AbilityRegistry.MINDS_EYE)
                .moves(AttackRegistry.POUND)
                .build());
        TestParticipant shuckle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .moves(AttackRegistry.HEAL_ORDER)
                .build());

        // This test does not call forceChance, unlike the others, so each hit depends on whatever
        // Mind's Eye does about evasion.
        return helper.setupSingleBattleBuilder(ursaluna, shuckle)
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Evasion is raised by six stages directly before any turn runs, so every one
                    // of Ursaluna's attacks faces that raised evasion.
                    shuckle.asWrapper().getBattleStats().modifyStat(6, BattleStatsType.EVASION);

                    // Ten turns give ten separate Pound attempts; Shuckle spends each of its turns
                    // on Heal Order aimed at itself.
                    for (int i = 0; i < 10; i++) {
                        controller.takeFullTurn(() -> {
                            ursaluna.attackOpponent(1);
                            shuckle.attackSelf(1);
                        });
                    }

                    // The hit counter must be exactly 10, so a single miss across the ten turns
                    // fails the test.
                    if (shuckle.asWrapper().amountOfTimesHit != 10) {
                        return TestResult.failure("MindsEye should ignore evasion, allowing it to hit all 10 times.");
                    }

                    return TestResult.success();
                });
    }
}
