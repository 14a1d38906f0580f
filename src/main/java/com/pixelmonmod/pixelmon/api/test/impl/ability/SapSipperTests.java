/*
 * Battle tests for the Sap Sipper ability. Each test gives an Azumarill the ability, queues one
 * turn of moves, and then reads health, Poison status and the Attack stage to judge the outcome.
 * The Pokemon and participants are built first and the battle is started through the helper. Moves
 * are queued with takeFullTurn only inside the started future, and the wrappers are inspected
 * after it. A test returns a failure with its message at the first check that does not hold, and
 * success otherwise.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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
public class SapSipperTests {

    /**
     * Checks that a Grass move aimed at an ally is not pulled onto the Sap Sipper holder and gives
     * that holder no Attack boost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotRedirectGrassMoves(BattleTestHelper helper) {
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW).moves(AttackRegistry.GROWL).build();
        Pokemon azumarill = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.SAP_SIPPER).moves(AttackRegistry.AQUA_JET).build();
        TestParticipant team = helper.createParticipant(2, mew, azumarill);
        TestParticipant breloom = helper.createParticipant(2, helper.createDefaultPokemon(PixelmonSpecies.BRELOOM).moves(AttackRegistry.VINE_WHIP).ability(AbilityRegistry.TECHNICIAN).build());
        return helper.setupDoubleBattleBuilder(team, breloom).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(
                    () -> {
                        team.attackOpponent(mew, 1);
                        team.attackOpponent(azumarill, 1);
                        // Vine Whip is aimed at Mew by slot, not at Azumarill, so Mew losing
                        // health shows the hit stayed on its chosen target.
                        breloom.attackTarget(1, mew);
                    });
            // Full health on Mew means the Grass hit landed somewhere else, and in this battle
            // that can only be Azumarill.
            if (team.asWrapper(mew).hasFullHealth()) {
                return TestResult.failure("SapSipper should not redirect grass moves.");
            }
            // Any stage other than 0, up or down, fails the test, so Breloom's move must leave
            // Azumarill's Attack untouched.
            if (team.asWrapper(azumarill).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                return TestResult.failure("SapSipper should not gain attack if another pokemon targetted by grass moves.");
            }
            return TestResult.success();
        });
    }

    /**
     * Checks that an ally's Aromatherapy cures that ally but is absorbed by the Sap Sipper holder,
     * which stays poisoned and gains one Attack stage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAromatherapyAbsorbedIfUsedByAlly(BattleTestHelper helper) {
        Pokemon slurpuff = helper.createDefaultPokemon(PixelmonSpecies.SLURPUFF).moves(AttackRegistry.AROMATHERAPY).build();
        Pokemon azumarill = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.SAP_SIPPER).moves(AttackRegistry.AQUA_JET).build();
        TestParticipant team = helper.createParticipant(2, slurpuff, azumarill);
        TestParticipant glimmora = helper.createParticipant(2, helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA).moves(AttackRegistry.MORTAL_SPIN).build());
        return helper.setupDoubleBattleBuilder(team, glimmora).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(
                    () -> {
                        team.attackAutoTarget(slurpuff, 1);
                        team.attackOpponent(azumarill, 1);
                        // Mortal Spin is the only source of Poison in this battle, so the status
                        // checks below show whether Aromatherapy's cure reached each ally.
                        glimmora.attackAutoTarget(1);
                    });
            if (team.asWrapper(slurpuff).hasStatus(StatusType.Poison)) {
                return TestResult.failure("SapSipper should not prevent allies being cured of poison.");
            }
            if (!team.asWrapper(azumarill).hasStatus(StatusType.Poison)) {
                return TestResult.failure("SapSipper should absorb aromatherapy against Azumarill, preventing the poison being cured.");
            }
            // Exactly one stage is required: 0 means nothing was absorbed, and 2 would mean the
            // boost was applied twice.
            if (team.asWrapper(azumarill).getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                return TestResult.failure("SapSipper should gain attack if another pokemon targetted by grass moves.");
            }
            return TestResult.success();
        });
    }

    /**
     * Mirror of the previous test with the roles swapped: Azumarill uses Aromatherapy itself, so
     * it should be cured like its ally and get no boost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAromatherapyNotAbsorbedIfUsedBySelf(BattleTestHelper helper) {
        Pokemon slurpuff = helper.createDefaultPokemon(PixelmonSpecies.SLURPUFF).moves(AttackRegistry.TACKLE).build();
        Pokemon azumarill = helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.SAP_SIPPER).moves(AttackRegistry.AROMATHERAPY).build();
        TestParticipant team = helper.createParticipant(2, slurpuff, azumarill);
        TestParticipant glimmora = helper.createParticipant(2, helper.createDefaultPokemon(PixelmonSpecies.GLIMMORA).moves(AttackRegistry.MORTAL_SPIN).build());
        return helper.setupDoubleBattleBuilder(team, glimmora).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(
                    () -> {
                        // Azumarill now holds Aromatherapy in slot 1 while Slurpuff attacks with
                        // Tackle, so the only Grass move this turn comes from the Sap Sipper
                        // holder.
                        team.attackAutoTarget(azumarill, 1);
                        team.attackOpponent(slurpuff, 1);
                        glimmora.attackAutoTarget(1);
                    });
            if (team.asWrapper(slurpuff).hasStatus(StatusType.Poison)) {
                return TestResult.failure("SapSipper should not prevent allies being cured of poison.");
            }
            if (team.asWrapper(azumarill).hasStatus(StatusType.Poison)) {
                return TestResult.failure("SapSipper should not absorb its own aromatherapy.");
            }
            if (team.asWrapper(azumarill).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                return TestResult.failure("SapSipper should not absorb its own moves.");
            }
            return TestResult.success();
        });
    }

    /**
     * Checks that Bullet Seed, which strikes several times, raises Attack by one stage in total
     * rather than once per hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBoostsOnceForMultiHitAttacks(BattleTestHelper helper) {
        TestParticipant azumarill = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AZUMARILL).ability(AbilityRegistry.SAP_SIPPER).moves(AttackRegistry.AROMATHERAPY).build());
        TestParticipant breloom = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BRELOOM).moves(AttackRegistry.BULLET_SEED).build());
        return helper.setupSingleBattleBuilder(azumarill, breloom).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(
                    () -> {
                        // Azumarill uses its own Aromatherapy on itself, which the previous test
                        // requires to give no boost, so any Attack change comes from Bullet Seed
                        // alone.
                        azumarill.attackSelf(1);
                        breloom.attackOpponent(1);
                    });
            // If each hit triggered the ability, a Bullet Seed landing three times would leave
            // stage 3; only 1 passes.
            if (azumarill.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                return TestResult.failure("SapSipper should only boost once for multi-hit moves.");
            }
            return TestResult.success();
        });
    }
}
