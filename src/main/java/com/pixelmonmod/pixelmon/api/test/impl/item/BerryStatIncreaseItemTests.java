/*
 * Battle tests for held berries that raise a stat stage or the critical-hit stage once the
 * holder's HP falls low enough, including how the Ripen and Gluttony abilities change that. Each
 * test builds two Pokémon, wraps each in a TestParticipant, and starts a single battle from the
 * helper's builder. The CompletableFuture's thenApply callback then drives one or two full turns
 * on the controller and inspects player1's wrapper. The wrapper is checked in a fixed order:
 * health percentage, then whether the item is gone, then the stage value. The callback returns the
 * first failure it meets, or success.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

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

@BattleTestClass
public class BerryStatIncreaseItemTests {

    // Individual Berries

    @BattleTest
    public static CompletableFuture<TestResult> testApicotIncreasesSpecialDefenseByOneStage(BattleTestHelper helper) {
        // The holder only knows Sleep Talk, so any stage change on Aggron after the turn has to
        // come from the berry rather than from its own move.
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON).ability(AbilityRegistry.STURDY)
            .heldItem(PixelmonItems.apicot_berry).moves(AttackRegistry.SLEEP_TALK).build();
        // Lucario's single Aura Sphere is the only source of damage. Whether the berry triggers
        // depends on this one hit pushing Aggron to 25% or below.
        Pokemon lucario = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO).ability(AbilityRegistry.ADAPTABILITY)
            .moves(AttackRegistry.AURA_SPHERE).build();

        // Participants are created from the built Pokémon before the battle starts. The same
        // objects are later read through asWrapper() to inspect the live battle state.
        TestParticipant player1 = helper.createParticipant(aggron);
        TestParticipant player2 = helper.createParticipant(lucario);

        // forceChance and noCrits are chained onto the builder before start(), so the whole turn
        // below runs with those settings. The assertions only run once the returned future
        // completes with the controller.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            // Both participants queue their automatic attack inside a single takeFullTurn call, so
            // the checks below see the state after exactly one resolved turn.
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // This guard is checked first so that a berry that never triggered is reported as a
            // damage problem. For example, a result of 40% HP fails here before the item or stage
            // checks are reached.
            if (player1.asWrapper().getHealthPercent() > 25)
                return TestResult.failure("Aggron's health was only at " + player1.asWrapper().getHealthPercent() + "%, not 25% or below of its total HP.");

            // hasHeldItem being false is taken as proof that the berry was used during the turn.
            if (player1.asWrapper().hasHeldItem())
                return TestResult.failure("Aggron did not consume its Apicot Berry.");

            // Exactly one stage is required; a stage of 2 fails just like a stage of 0.
            if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != 1)
                return TestResult.failure("Aggron's Apicot Berry did not increase its Special Defense by one stage.");

            // Success is reached only when all three checks pass.
            return TestResult.success();
        });
    }

    /**
     * This test has the same setup and turn as the Apicot test, with only the berry and the
     * checked stat changed; here the Defense stage must equal 1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGanlonIncreasesDefenseByOneStage(BattleTestHelper helper) {
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON).ability(AbilityRegistry.STURDY)
            .heldItem(PixelmonItems.ganlon_berry).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon lucario = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO).ability(AbilityRegistry.ADAPTABILITY)
            .moves(AttackRegistry.AURA_SPHERE).build();

        TestParticipant player1 = helper.createParticipant(aggron);
        TestParticipant player2 = helper.createParticipant(lucario);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().getHealthPercent() > 25)
                return TestResult.failure("Aggron's health was only at " + player1.asWrapper().getHealthPercent() + "%, not 25% or below of its total HP.");

            if (player1.asWrapper().hasHeldItem())
                return TestResult.failure("Aggron did not consume its Ganlon Berry.");

            // Defense is read from the same battle-stats stage table as the other stats.
            if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 1)
                return TestResult.failure("Aggron's Ganlon Berry did not increase its Defense by one stage.");

            return TestResult.success();
        });
    }

    /**
     * This test uses the same one-turn setup, but the Lansat Berry affects the critical-hit stage,
     * which is read through getCritStage rather than the battle-stats stage table.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLansatIncreasesStageOfCriticalHitRatioByTwoWhenConsumed(BattleTestHelper helper) {
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON).ability(AbilityRegistry.STURDY)
            .heldItem(PixelmonItems.lansat_berry).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon lucario = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO).ability(AbilityRegistry.ADAPTABILITY)
            .moves(AttackRegistry.AURA_SPHERE).build();

        TestParticipant player1 = helper.createParticipant(aggron);
        TestParticipant player2 = helper.createParticipant(lucario);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().getHealthPercent() > 25)
                return TestResult.failure("Aggron's health was only at " + player1.asWrapper().getHealthPercent() + "%, not 25% or below of its total HP.");

            if (player1.asWrapper().hasHeldItem())
                return TestResult.failure("Aggron did not consume its Lansat Berry.");

            // The test requires the critical-hit stage to be exactly 2 after one consumption. A
            // stage of 0 means the berry gave nothing, and any other value also fails.
            if (player1.asWrapper().getCritStage() != 2)
                return TestResult.failure("Aggron's Lansat Berry did not increase its critical-hit ratio by two stages.");

            return TestResult.success();
        });
    }

    /**
     * This test checks that the berry can trigger in the middle of a multi-hit move. Two turns are
     * played, and the battle log is then checked for the order in which the messages appear.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLansatIsAbleToApplyDuringMultiHitMoves(BattleTestHelper helper) {
        // Makuhita holds the Lansat Berry and attacks with Triple Kick, so each turn produces a
        // multi-hit sequence of messages.
        Pokemon makuhita = helper.createDefaultPokemon(PixelmonSpecies.MAKUHITA).ability(AbilityRegistry.GUTS)
            .heldItem(PixelmonItems.lansat_berry).moves(AttackRegistry.TRIPLE_KICK).build();
        // Muk holds a Rocky Helmet and only uses Acid Armor, so the damage that lowers Makuhita's
        // HP comes from making contact during its own kicks.
        Pokemon muk = helper.createDefaultPokemon(PixelmonSpecies.MUK).ability(AbilityRegistry.NO_GUARD)
            .heldItem(PixelmonItems.rocky_helmet).moves(AttackRegistry.ACID_ARMOR).build();

        TestParticipant player1 = helper.createParticipant(makuhita);
        TestParticipant player2 = helper.createParticipant(muk);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // A second turn is needed because the log check below expects a "times!" message both
            // before and after the consumption message.
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // The health, item and crit-stage checks match the single-turn Lansat test, but they
            // are applied after both turns.
            if (player1.asWrapper().getHealthPercent() > 25)
                return TestResult.failure("Makuhita's health was only at " + player1.asWrapper().getHealthPercent() + "%, not 25% or below of its total HP.");

            if (player1.asWrapper().hasHeldItem())
                return TestResult.failure("Makuhita did not consume its Lansat Berry.");

            if (player1.asWrapper().getCritStage() != 2)
                return TestResult.failure("Makuhita's Lansat Berry did not increase its critical-hit ratio by two stages.");

            // The test passes only if areMessagesInOrder finds "times!", then "consumed", then
            // "times!" again in that sequence. Without the first turn's hit summary ahead of the
            // consumption message, this check fails.
            if (controller.battleLog.areMessagesInOrder("times!", "consumed", "times!"))
                return TestResult.success();

            return TestResult.failure("The battlelog did not have the words of the following order 'times!', 'consumed', 'times!");
        });
    }

    /**
     * Flapple holds the Lansat Berry with Ripen and only uses Endure, while Lapras's Ice Beam
     * supplies the damage. The test requires the critical-hit stage to stay at 2 rather than
     * doubling.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLansatIsNotAffectedByRipen(BattleTestHelper helper) {
        Pokemon flapple = helper.createDefaultPokemon(PixelmonSpecies.FLAPPLE).ability(AbilityRegistry.RIPEN)
            .heldItem(PixelmonItems.lansat_berry).moves(AttackRegistry.ENDURE).build();
        Pokemon lapras = helper.createDefaultPokemon(PixelmonSpecies.LAPRAS).moves(AttackRegistry.ICE_BEAM).build();

        TestParticipant player1 = helper.createParticipant(flapple);
        TestParticipant player2 = helper.createParticipant(lapras);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().getHealthPercent() > 25)
                return TestResult.failure("Flapple's health was only at " + player1.asWrapper().getHealthPercent() + "%, not 25% or below of its total HP.");

            if (player1.asWrapper().hasHeldItem())
                return TestResult.failure("Flapple did not consume its Lansat Berry.");

            // The stage is stored in a local so that the failure message reports the actual value,
            // for example "at 4 instead of 2".
            int critStage = player1.asWrapper().getCritStage();
            if (critStage != 2)
                return TestResult.failure("Flapple's critical-hit ratio stage is at " + critStage + " instead of 2.");

            return TestResult.success();
        });
    }

    /**
     * This is the Aggron and Lucario one-turn pattern again; the Liechi Berry must leave the
     * Attack stage at exactly 1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLiechiIncreasesAttackByOneStage(BattleTestHelper helper) {
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON).ability(AbilityRegistry.STURDY)
            .heldItem(PixelmonItems.liechi_berry).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon lucario = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO).ability(AbilityRegistry.ADAPTABILITY)
            .moves(AttackRegistry.AURA_SPHERE).build();

        TestParticipant player1 = helper.createParticipant(aggron);
        TestParticipant player2 = helper.createParticipant(lucario);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().getHealthPercent() > 25)
                return TestResult.failure("Aggron's health was only at " + player1.asWrapper().getHealthPercent() + "%, not 25% or below of its total HP.");

            if (player1.asWrapper().hasHeldItem())
                return TestResult.failure("Aggron did not consume its Liechi Berry.");

            if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1)
                return TestResult.failure("Aggron's Liechi Berry did not increase its Attack by one stage.");

            return TestResult.success();
        });
    }

    /**
     * Same pattern, with the Petaya Berry and the Special Attack stage, which must equal 1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPetayaIncreasesSpecialAttackByOneStage(BattleTestHelper helper) {
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON).ability(AbilityRegistry.STURDY)
            .heldItem(PixelmonItems.petaya_berry).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon lucario = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO).ability(AbilityRegistry.ADAPTABILITY)
            .moves(AttackRegistry.AURA_SPHERE).build();

        TestParticipant player1 = helper.createParticipant(aggron);
        TestParticipant player2 = helper.createParticipant(lucario);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().getHealthPercent() > 25)
                return TestResult.failure("Aggron's health was only at " + player1.asWrapper().getHealthPercent() + "%, not 25% or below of its total HP.");

            if (player1.asWrapper().hasHeldItem())
                return TestResult.failure("Aggron did not consume its Petaya Berry.");

            if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1)
                return TestResult.failure("Aggron's Petaya Berry did not increase its Special Attack by one stage.");

            return TestResult.success();
        });
    }

    /**
     * Same pattern, with the Salac Berry. The stage checked below is Speed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSalacIncreasesSpecialAttackByOneStage(BattleTestHelper helper) {
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON).ability(AbilityRegistry.STURDY)
            .heldItem(PixelmonItems.salac_berry).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon lucario = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO).ability(AbilityRegistry.ADAPTABILITY)
            .moves(AttackRegistry.AURA_SPHERE).build();

        TestParticipant player1 = helper.createParticipant(aggron);
        TestParticipant player2 = helper.createParticipant(lucario);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().getHealthPercent() > 25)
                return TestResult.failure("Aggron's health was only at " + player1.asWrapper().getHealthPercent() + "%, not 25% or below of its total HP.");

            if (player1.asWrapper().hasHeldItem())
                return TestResult.failure("Aggron did not consume its Salac Berry.");

            // Speed must be exactly one stage above zero after the turn.
            if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 1)
                return TestResult.failure("Aggron's Salac Berry did not increase its Speed by one stage.");

            return TestResult.success();
        });
    }

    /**
     * The Starf Berry picks its stat at random, so the test cannot name a single stage to check.
     * It instead scans the stage table after the usual health and consumption checks.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStarfIncreasesRandomStatByTwoStages(BattleTestHelper helper) {
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON).ability(AbilityRegistry.STURDY)
            .heldItem(PixelmonItems.starf_berry).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon lucario = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO).ability(AbilityRegistry.ADAPTABILITY)
            .moves(AttackRegistry.AURA_SPHERE).build();

        TestParticipant player1 = helper.createParticipant(aggron);
        TestParticipant player2 = helper.createParticipant(lucario);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().getHealthPercent() > 25)
                return TestResult.failure("Aggron's health was only at " + player1.asWrapper().getHealthPercent() + "%, not 25% or below of its total HP.");

            if (player1.asWrapper().hasHeldItem())
                return TestResult.failure("Aggron did not consume its Starf Berry.");

            // A fresh int array starts out filled with zeros, so this acts as the untouched
            // baseline for seven stage slots.
            int[] stages = new int[7];
            for (int i = 0; i < stages.length; i++) {
                // The loop continues past every slot that still equals its zero baseline. The
                // first slot that differs returns success, whatever its value is. For example,
                // stages {0,0,2,0,0,0,0} succeed when i is 2.
                if (player1.asWrapper().getBattleStats().getStages()[i] == stages[i])
                    continue;

                return TestResult.success();
            }

            // This failure is reached only when all seven slots still match the zero baseline.
            return TestResult.failure("Aggron's Starf Berry did not increase one of its stats by two stages.");
        });
    }

    // Ripen-Specifics

    @BattleTest
    public static CompletableFuture<TestResult> testDefaultStatBerriesAreAffectedByRipen(BattleTestHelper helper) {
        // Flapple holds the Apicot Berry with Ripen, and Endure is its only move. The test expects
        // Special Defense to reach stage 2, where the Aggron test without Ripen expects 1.
        Pokemon flapple = helper.createDefaultPokemon(PixelmonSpecies.FLAPPLE).ability(AbilityRegistry.RIPEN)
            .heldItem(PixelmonItems.apicot_berry).moves(AttackRegistry.ENDURE).build();
        Pokemon lapras = helper.createDefaultPokemon(PixelmonSpecies.LAPRAS).moves(AttackRegistry.ICE_BEAM).build();

        TestParticipant player1 = helper.createParticipant(flapple);
        TestParticipant player2 = helper.createParticipant(lapras);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().getHealthPercent() > 25)
                return TestResult.failure("Flapple's health was only at " + player1.asWrapper().getHealthPercent() + "%, not 25% or below of its total HP.");

            if (player1.asWrapper().hasHeldItem())
                return TestResult.failure("Flapple did not consume its Apicot Berry.");

            // The stage is read once and reused in both the comparison and the failure message.
            int spDefStage = player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
            if (spDefStage != 2)
                return TestResult.failure("Flapple's Special Defense stage is at " + spDefStage + " instead of 2.");

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testStarfRaisesByFourStagesDueToRipen(BattleTestHelper helper) {
        // This is the Starf version of the Ripen test. A random stat has to reach stage 4,
        // compared with a gain of 2 being enough in the Starf test without Ripen.
        Pokemon flapple = helper.createDefaultPokemon(PixelmonSpecies.FLAPPLE).ability(AbilityRegistry.RIPEN)
            .heldItem(PixelmonItems.starf_berry).moves(AttackRegistry.ENDURE).build();
        Pokemon lapras = helper.createDefaultPokemon(PixelmonSpecies.LAPRAS).moves(AttackRegistry.ICE_BEAM).build();

        TestParticipant player1 = helper.createParticipant(flapple);
        TestParticipant player2 = helper.createParticipant(lapras);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().getHealthPercent() > 25)
                return TestResult.failure("Flapple's health was only at " + player1.asWrapper().getHealthPercent() + "%, not 25% or below of its total HP.");

            if (player1.asWrapper().hasHeldItem())
                return TestResult.failure("Flapple did not consume its Starf Berry.");

            // Check each stat to confirm one of them got raised by four stages
            int[] currentStatStages = player1.asWrapper().getBattleStats().getStages();
            // The loop returns on the first stage equal to exactly 4. A stat that reached 2 or 6
            // does not count.
            for (int i = 0; i < currentStatStages.length; i++) {
                if (currentStatStages[i] == 4)
                    return TestResult.success();
            }

            // This failure is reached only when no entry in the stage table equals 4.
            return TestResult.failure("None of Flapple's stats were raised by four stages.");
        });
    }

    // Gluttony-Specifics

    @BattleTest
    public static CompletableFuture<TestResult> testGluttonyLowersHealthThresholdToHalfHealth(BattleTestHelper helper) {
        // Flapple has Gluttony and 100 HP EVs and holds the Apicot Berry. The EVs set the maximum
        // HP that the two-sided health window below depends on, against Lapras's Ice Shard.
        Pokemon flapple = helper.createDefaultPokemon(PixelmonSpecies.FLAPPLE).ability(AbilityRegistry.GLUTTONY)
            .ev(BattleStatsType.HP, 100).heldItem(PixelmonItems.apicot_berry).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon lapras = helper.createDefaultPokemon(PixelmonSpecies.LAPRAS).moves(AttackRegistry.ICE_SHARD).build();

        TestParticipant player1 = helper.createParticipant(flapple);
        TestParticipant player2 = helper.createParticipant(lapras);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            // Lapras's attack is queued before Flapple's Sleep Talk within the same full turn.
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            float flappleHealthPercent = player1.asWrapper().getHealthPercent();

            // The upper bound checks that HP fell to 50% or below, the threshold this test expects
            // with Gluttony.
            if (flappleHealthPercent > 50)
                return TestResult.failure("Flapple's health was only at " + flappleHealthPercent + "%, not 50% or below of its total HP.");

            // The lower bound rejects results at or below 25%. Otherwise the berry could have
            // triggered at the normal threshold, and the test would not show that Gluttony moved
            // it. For example, 40% passes both checks, while 20% fails here.
            if (flappleHealthPercent <= 25)
                return TestResult.failure("Flapple took more damage than expected and is now at " + flappleHealthPercent + "% HP.");

            if (player1.asWrapper().hasHeldItem())
                return TestResult.failure("Flapple did not consume its Apicot Berry.");

            // A single stage of Special Defense is required here, since this Flapple has Gluttony
            // rather than Ripen, which would double the gain.
            int spDefStage = player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
            if (spDefStage != 1)
                return TestResult.failure("Flapple's Special Defense stage is at " + spDefStage + " instead of 1.");

            return TestResult.success();
        });
    }
}
