/*
 * Battle tests for Zygarde's Power Construct ability, each starting from the "fifty_percent" form.
 * Every test has Zygarde use Belly Drum on itself to drop to half health, lets the opponent act,
 * and then checks whether the form became "complete" and how maximum and current health changed.
 * The expected figures assume a Zygarde with HP IV 30, whose max health is 356 before the change
 * and 572 after. The change keeps the health deficit rather than the current value. Later tests
 * run a second turn or a switch to end the battle and check how health carries back to the 356
 * maximum.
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

@BattleTestClass
public class PowerConstructTests {

    /**
     * Weezing with Neutralizing Gas and Heal Block is the opponent, and the test still expects the
     * form change. The Lagging Tail makes Zygarde act last in the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowerConstructIncreasesHealth(
        BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE)
                .form("fifty_percent")
                .heldItem(PixelmonItems.lagging_tail)
                .iv(BattleStatsType.HP, 30)
                .ability(AbilityRegistry.POWER_CONSTRUCT)
                .moves(AttackRegistry.BELLY_DRUM)
                .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.HEAL_BLOCK)
                .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Max health is captured before the turn so the pre-change value, 356 at this
                    // HP IV, can be compared with the value after the change.
                    int maxHealth = teamA.asWrapper().getMaxHealth();

                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackAutoTarget(1);
                    });

                    // Worked case: Belly Drum costs 356 / 2 = 178, leaving a deficit of 178. The
                    // change raises max health to 572 and keeps that deficit, so health becomes
                    // 572 - 178 = 394. The max-health pair is checked before the deficit, so wrong
                    // base values report the "did not gain more health" failure.
                    if (!teamA.asWrapper().getForm().isForm("complete")) {
                        return TestResult.failure("Zygarde is not in Complete Forme at half health");
                    } else if (maxHealth == 356 && teamA.asWrapper().getMaxHealth() == 572) {
                        if (teamA.asWrapper().getHealthDeficit() == maxHealth/2)
                            return TestResult.success();
                        else
                            return TestResult.failure("Zygarde did not keep same health defecit from changing forme");
                    }
                    else {
                        return TestResult.failure("Zygarde did not gain more health from changing forme");
                    }
                });
    }

    /**
     * The Sitrus Berry restores health after Belly Drum drops Zygarde to half. The test passes
     * only if the form is not "complete", meaning the healing before the check prevents the
     * change.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowerConstructOnlyActivatesIfNotHealed(
        BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE)
                .form("fifty_percent")
                .iv(BattleStatsType.HP, 30)
                .ability(AbilityRegistry.POWER_CONSTRUCT)
                .moves(AttackRegistry.BELLY_DRUM)
                .heldItem(PixelmonItems.sitrus_berry)
                .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.HAZE)
                .build());

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackAutoTarget(1);
                    });

                    if (teamA.asWrapper().getForm().isForm("complete")) {
                        return TestResult.failure("Zygarde is in Complete Forme after reaching half health and then healing");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * At level 18, Zygarde is expected to faint from Belly Drum's half cost plus Dragon Rage's
     * fixed 40. Gyarados holds Lagging Tail, so it attacks after Belly Drum within the same turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowerConstructActivatesAtEndOfTurn(
        BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE)
                .form("fifty_percent")
                .level(18)
                .ability(AbilityRegistry.POWER_CONSTRUCT)
                .moves(AttackRegistry.BELLY_DRUM)
                .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .moves(AttackRegistry.DRAGON_RAGE)
                .heldItem(PixelmonItems.lagging_tail)
                .build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackAutoTarget(1);
                    });

                    // Zygarde is team A's only member, so battleEnded being set shows it fainted
                    // before Power Construct could activate at the end of the turn.
                    if (teamA.bc.battleEnded)
                        return TestResult.success();
                    else {
                        return TestResult.failure("Zygarde should be KO'd, ending the battle before PowerConstruct could activate.");
                    }
                });

    }

    /**
     * Golbat's Sonic Boom deals a fixed 20, and its Lagging Tail makes it strike after Belly Drum.
     * The deficit therefore reaches 178 + 20 = 198 before the form change.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowerConstructLeavesHealthAtMaxIfOverMax(
        BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE)
                .form("fifty_percent")
                .iv(BattleStatsType.HP, 30)
                .ability(AbilityRegistry.POWER_CONSTRUCT)
                .moves(AttackRegistry.BELLY_DRUM, AttackRegistry.THOUSAND_ARROWS)
                .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLBAT)
                .moves(AttackRegistry.SONIC_BOOM)
                .heldItem(PixelmonItems.lagging_tail)
                .build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Health after belly drum: 356 - 178 = 178
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackAutoTarget(1);
                    });

                    // 374 = 572 - 198: the 198 deficit is kept while max health rises from 356 to
                    // 572.
                    if (teamA.asWrapper().getHealth() != 374) {
                        return TestResult.failure("Zygarde's health deficit should be half original max plus 20");
                    }

                    // Thousand Arrows is move slot 2, and this turn is expected to knock out
                    // Golbat and end the battle.
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(2);
                        teamB.attackAutoTarget(1);
                    });

                    if (!teamA.bc.battleEnded) {
                        return TestResult.failure("Golbat should be KO'd, ending the battle.");
                    }

                    // After the battle, max health is back to 356. The 374 health is above that,
                    // so it must be capped at exactly 356.
                    if (teamA.asWrapper().getHealth() == 356) {
                        return TestResult.success();
                    } else {
                        return TestResult.failure("Zygarde's post battle health should be capped by max health.");
                    }
                });
    }

    /**
     * Same numbers as the previous test, but Crobat holds no Lagging Tail. After the first turn
     * the deficit is again 178 + 20 = 198 against a max of 572.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowerConstructDoesNotReduceHealthOnReverting(
        BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE)
                .form("fifty_percent")
                .iv(BattleStatsType.HP, 30)
                .ability(AbilityRegistry.POWER_CONSTRUCT)
                .moves(AttackRegistry.BELLY_DRUM, AttackRegistry.THOUSAND_ARROWS)
                .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CROBAT)
                .moves(AttackRegistry.SONIC_BOOM)
                .build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {

                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackAutoTarget(1);
                    });

                    if (!(teamA.asWrapper().getMaxHealth() == 572 && teamA.asWrapper().getHealthDeficit() == 198)) {
                        return TestResult.failure("Zygarde's health should be newMaxHP - 198");
                    }

                    // The expected 354 means Crobat's Sonic Boom lands once more before Thousand
                    // Arrows ends the battle: 374 - 20 = 354.
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(2);
                        teamB.attackAutoTarget(1);
                    });

                    if (!teamA.bc.battleEnded) {
                        return TestResult.failure("Golbat should be KO'd, ending the battle.");
                    }

                    // 354 is below the reverted max of 356, so the value must carry over unchanged
                    // rather than being scaled down or reduced.
                    if (teamA.asWrapper().getHealth() == 354) {
                        return TestResult.success();
                    } else {
                        return TestResult.failure("Zygarde's HP should remain the same, despite lower maxHP.");
                    }
                });
    }

    /**
     * Zygarde shares team A with a Shedinja so it can be switched out while in the Complete form.
     * Electrode's Dragon Rage deals a fixed 40.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowerConstructRemainsInBack(
        BattleTestHelper helper) {
        Pokemon zygarde = helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE)
                .form("fifty_percent")
                .iv(BattleStatsType.HP, 30)
                .ability(AbilityRegistry.POWER_CONSTRUCT)
                .moves(AttackRegistry.BELLY_DRUM)
                .build();
        Pokemon ghost = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .moves(AttackRegistry.ENDURE)
                .build();
        // Both Pokemon are kept in locals so that switchPokemon and asWrapper(zygarde) can still
        // refer to Zygarde after it leaves the field.
        TestParticipant teamA = helper.createParticipant(zygarde, ghost);
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                .moves(AttackRegistry.DRAGON_RAGE, AttackRegistry.EXPLOSION)
                .build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackAutoTarget(1);
                    });

                    // 218 = 178 from Belly Drum + 40 from Dragon Rage, which leaves health at 572
                    // - 218 = 354.
                    if (!(teamA.asWrapper().getMaxHealth() == 572 && teamA.asWrapper().getHealthDeficit() == 218)) {
                        return TestResult.failure("Zygarde's health should be newMaxHP - 218");
                    }

                    controller.takeFullTurn(() -> {
                        // Zygarde switches out to Shedinja while Electrode uses Explosion
                        teamA.switchPokemon(zygarde, ghost);
                        // Explosion is move slot 2, and the battle is expected to end on this turn
                        // with Zygarde still in the party.
                        teamB.attackAutoTarget(2);
                    });

                    if (!teamA.bc.battleEnded) {
                        return TestResult.failure("Electrode should be KO'd, ending the battle.");
                    }

                    // asWrapper(zygarde) reads the benched Zygarde. Its max health must be back to
                    // 356 while its health stays at 354, so reverting changed only the maximum.
                    if (teamA.asWrapper(zygarde).getHealth() == 354 && teamA.asWrapper(zygarde).getMaxHealth() == 356) {
                        return TestResult.success();
                    } else {
                        return TestResult.failure("Zygarde's HP should remain the same, despite lower maxHP.");
                    }
                });
    }
}
