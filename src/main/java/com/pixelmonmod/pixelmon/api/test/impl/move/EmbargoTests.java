/*
 * Battle tests for Embargo. Each test builds two single-Pokemon participants through the helper,
 * with the second one knowing Embargo and usually the first one holding the item under test. It
 * starts a single battle with forceChance and noCrits, and inside the future's callback it queues
 * move choices, runs one or two turns, and then inspects the resulting battle state. Every test
 * first checks that the Embargo status is still on the first participant, so an item-related
 * failure is only reported while the status holds. Each check returns a TestResult failure naming
 * the broken expectation, or success once all checks pass.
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
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * Every public static method here takes a BattleTestHelper and returns a future of TestResult. The
 * methods share no state, so each test builds its own participants and battle.
 */
@BattleTestClass
public class EmbargoTests {
    /**
     * Lopunny holds Leftovers and uses Belly Drum, which costs it half its max HP, while Giratina
     * embargoes it in the same turn. If Leftovers still healed at the end of the turn, the HP
     * deficit would end up smaller than half the max HP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNegatesResidualHealingEvents(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
                                                               .heldItem(PixelmonItems.leftovers)
                                                               .ability(AbilityRegistry.LIMBER)
                                                               .moves(AttackRegistry.BELLY_DRUM)
                                                               .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GIRATINA)
                                                               .ability(AbilityRegistry.PRESSURE)
                                                               .moves(AttackRegistry.EMBARGO)
                                                               .build());

        // forceChance and noCrits are chained before start so that the checks below can rely on
        // fixed outcomes. start returns a future that completes with the running controller, and
        // every check runs in the thenApply callback.
        CompletableFuture<BattleController> future = helper.setupSingleBattleBuilder(teamA, teamB)
                                                           .forceChance()
                                                           .noCrits()
                                                           .start();
        return future.thenApply(controller -> {
            // Choices are queued before takeFullTurn runs the turn. The number is the move's
            // 1-based position in the moves(...) list, so here 1 picks Belly Drum for Lopunny and
            // Embargo for Giratina.
            teamA.attackSelf(1);
            teamB.attackOpponent(1);
            controller.takeFullTurn();

            // Example: with 300 max HP, integer division gives a target of 150. Belly Drum alone
            // leaves a deficit of exactly 150, while any Leftovers tick would lower it and fail
            // the equality check.
            int targetDamage = teamA.asWrapper().getMaxHealth() / 2;
            int damage = teamA.asWrapper().getHealthDeficit();
            // The Embargo check comes first, so that a lost status is reported as such rather than
            // as a misleading healing failure.
            if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                return TestResult.failure("Embargo was removed");
            } else if (damage != targetDamage) {
                return TestResult.failure("Leftovers healed the Pokemon when it should not have");
            }

            return TestResult.success();
        });
    }

    /**
     * Lopunny holds a Chople Berry, which is eaten to soften a super-effective Fighting hit.
     * Golem, whose No Guard keeps its moves from missing, embargoes Lopunny on turn one and hits
     * it with Low Kick on turn two. An embargoed holder must keep the berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsItemConsumption(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
                                                               .ability(AbilityRegistry.LIMBER)
                                                               .heldItem(PixelmonItems.chople_berry)
                                                               .moves(AttackRegistry.BULK_UP)
                                                               .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
                                                               .ability(AbilityRegistry.NO_GUARD)
                                                               .moves(AttackRegistry.EMBARGO, AttackRegistry.LOW_KICK)
                                                               .build());

        CompletableFuture<BattleController> future = helper.setupSingleBattleBuilder(teamA, teamB)
                                                           .forceChance()
                                                           .noCrits()
                                                           .start();
        return future.thenApply(controller -> {
            // Turn one applies only Embargo, so the berry is still held when the Fighting-type hit
            // arrives.
            teamA.attackSelf(1);
            teamB.attackOpponent(1);
            controller.takeFullTurn();

            if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                return TestResult.failure("Embargo was removed");
            }

            teamA.attackSelf(1);
            // Index 2 selects Low Kick, the second move in Golem's list.
            teamB.attackOpponent(2);
            controller.takeFullTurn();

            if (!teamA.asWrapper().hasHeldItem()) {
                return TestResult.failure("The Pokemon's held item was consumed when it should not have been.");
            }

            return TestResult.success();
        });
    }

    /**
     * Marked experimental. Lopunny holds an Assault Vest and knows only the status move Swords
     * Dance, so while the vest applies, its only usable choice is Struggle. The test expects the
     * vest to bind on the turn Embargo is first applied and to stop binding once Embargo is
     * already in place.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testIgnoresEffectsOfMoveDisablingItems(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
                                                               .ability(AbilityRegistry.LIMBER)
                                                               .heldItem(PixelmonItems.assault_vest)
                                                               .moves(AttackRegistry.SWORDS_DANCE)
                                                               .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
                                                               .ability(AbilityRegistry.NO_GUARD)
                                                               .moves(AttackRegistry.EMBARGO)
                                                               .build());

        CompletableFuture<BattleController> future = helper.setupSingleBattleBuilder(teamA, teamB)
                                                           .forceChance()
                                                           .noCrits()
                                                           .start();
        return future.thenApply(controller -> {
            teamA.attackSelf(1);
            teamB.attackOpponent(1);
            controller.takeFullTurn();

            if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                return TestResult.failure("Embargo was removed");
            }

            // lastAttack records what Lopunny actually used on turn one. Struggle here shows that
            // the vest still blocked Swords Dance on that turn.
            if (!teamA.asWrapper().lastAttack.isAttack(AttackRegistry.STRUGGLE)) {
                return TestResult.failure("The Pokemon's held item should prevent status moves");
            }

            // Turn two starts with Embargo already active, so Swords Dance itself must be the move
            // that gets used.
            teamA.attackSelf(1);
            teamB.attackOpponent(1);
            controller.takeFullTurn();

            if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                return TestResult.failure("Embargo was removed");
            }
            if (!teamA.asWrapper().lastAttack.isAttack(AttackRegistry.SWORDS_DANCE)) {
                return TestResult.failure("The Pokemon's held item prevented it from using the move even though it was embargo'd");
            }

            return TestResult.success();
        });
    }

    /**
     * Lopunny holds Sea Incense and uses Fling, which throws the held item and would remove it.
     * The speed form of Deoxys, with No Guard, embargoes Lopunny, and the test expects Fling to
     * fail with the item still held.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCausesFlingFailure(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
                                                               .ability(AbilityRegistry.LIMBER)
                                                               .heldItem(PixelmonItems.sea_incense)
                                                               .moves(AttackRegistry.FLING)
                                                               .build());
        // The speed form is used so that Embargo is expected to land before Lopunny's Fling in the
        // same turn.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                                                               .form("speed")
                                                               .ability(AbilityRegistry.NO_GUARD)
                                                               .moves(AttackRegistry.EMBARGO)
                                                               .build());

        CompletableFuture<BattleController> future = helper.setupSingleBattleBuilder(teamA, teamB)
                                                           .forceChance()
                                                           .noCrits()
                                                           .start();
        return future.thenApply(controller -> {
            teamA.attackSelf(1);
            teamB.attackOpponent(1);
            controller.takeFullTurn();

            if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                return TestResult.failure("Embargo was removed");
            }

            // The item is compared by reference against the registry entry, so both a removed item
            // and a different item count as failure.
            if (teamA.asWrapper().getHeldItem() != PixelmonItems.sea_incense) {
                return TestResult.failure("The Pokemon's held item was removed when it should not have been due to Embargo");
            }

            return TestResult.success();
        });
    }

    /**
     * Lopunny holds its Lopunnite and is embargoed on turn one. On turn two it mega evolves, which
     * must still work even though its held item is suppressed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMegaEvolutionStillWorks(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LOPUNNY)
                                                               .ability(AbilityRegistry.LIMBER)
                                                               .heldItem(PixelmonItems.lopunnite)
                                                               .moves(AttackRegistry.SWORDS_DANCE)
                                                               .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                                                               .ability(AbilityRegistry.NO_GUARD)
                                                               .moves(AttackRegistry.EMBARGO)
                                                               .build());

        CompletableFuture<BattleController> future = helper.setupSingleBattleBuilder(teamA, teamB)
                                                           .forceChance()
                                                           .noCrits()
                                                           .start();
        return future.thenApply(controller -> {
            // This test hands the choices to takeFullTurn as a lambda, unlike the earlier tests,
            // which queue them before calling the no-argument form.
            controller.takeFullTurn(() -> {
                teamA.attackSelf(1);
                teamB.attackOpponent(1);
            });
            controller.takeFullTurn(() -> {
                teamA.attackSelf(1);
                teamB.attackOpponent(1);
                // The evolve request sits alongside the turn-two move choices, so the mega
                // evolution is attempted while Embargo is already active from turn one.
                teamA.evolve();
            });

            if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                return TestResult.failure("Embargo was removed");
            }
            // After turn two the current form must be the mega form.
            if (!teamA.asWrapper().getForm().is("mega")) {
                return TestResult.failure("Embargo erroneously prevented the Pokemon from mega evolving");
            }

            return TestResult.success();
        });
    }

    /**
     * Arceus in its electric form holds the Zap Plate and uses Judgment on Banette. Banette is
     * Ghost-type, so a Normal-type Judgment deals no damage to it. Banette ending at full health
     * is therefore the sign that Embargo turned off the plate's type change.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCausesJudgmentToBeNormalTyped(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                                                               .form("electric")
                                                               .heldItem(PixelmonItems.zap_plate)
                                                               .moves(AttackRegistry.JUDGMENT)
                                                               .build());
        // Banette holds Banettite and mega evolves in the same turn. Mega Banette's Prankster
        // raises Embargo's priority, letting it land before Judgment.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BANETTE)
                                                               .heldItem(PixelmonItems.banettite)
                                                               .moves(AttackRegistry.EMBARGO)
                                                               .build());

        CompletableFuture<BattleController> future = helper.setupSingleBattleBuilder(teamA, teamB)
                                                           .forceChance()
                                                           .noCrits()
                                                           .start();
        return future.thenApply(controller -> {
            // Both sides attack their opponent with move 1, and the mega evolution is requested
            // before the turn is run.
            teamA.attackOpponent(1);
            teamB.attackOpponent(1);
            teamB.evolve();
            controller.takeFullTurn();

            if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                return TestResult.failure("Embargo was removed");
            }
            // Any damage at all to Banette means Judgment kept the plate's Electric type.
            if (!teamB.asWrapper().hasFullHealth()) {
                return TestResult.failure("Arceus's Judgment was not Normal-typed with the plate embargo'd.");
            }

            return TestResult.success();
        });
    }

    /**
     * This test has the same layout as the Judgment test, with Genesect in its burn form holding
     * the Burn Drive. Under Embargo, Techno Blast must become Normal-type and leave the Ghost-type
     * Banette at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCausesTechnoBlastToBeNormalTyped(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                                                               .form("burn")
                                                               .heldItem(PixelmonItems.burn_drive)
                                                               .moves(AttackRegistry.TECHNO_BLAST)
                                                               .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BANETTE)
                                                               .heldItem(PixelmonItems.banettite)
                                                               .moves(AttackRegistry.EMBARGO)
                                                               .build());

        CompletableFuture<BattleController> future = helper.setupSingleBattleBuilder(teamA, teamB)
                                                           .forceChance()
                                                           .noCrits()
                                                           .start();
        return future.thenApply(controller -> {
            teamA.attackOpponent(1);
            teamB.attackOpponent(1);
            // Mega evolving Banette in the same turn gives its Embargo priority over Techno Blast.
            teamB.evolve();
            controller.takeFullTurn();

            if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                return TestResult.failure("Embargo was removed");
            }
            if (!teamB.asWrapper().hasFullHealth()) {
                return TestResult.failure("Genesect's TechnoBlast was not Normal-typed with the drive embargo'd.");
            }

            return TestResult.success();
        });
    }

    /**
     * This test has the same layout again, with Silvally holding the Electric Memory. Under
     * Embargo, Multi-Attack must be Normal-type and deal no damage to the Ghost-type Banette.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCausesMultiAttackToBeNormalTyped(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SILVALLY)
                                                               .heldItem(PixelmonItems.electric_memory)
                                                               .moves(AttackRegistry.MULTI_ATTACK)
                                                               .build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BANETTE)
                                                               .heldItem(PixelmonItems.banettite)
                                                               .moves(AttackRegistry.EMBARGO)
                                                               .build());

        CompletableFuture<BattleController> future = helper.setupSingleBattleBuilder(teamA, teamB)
                                                           .forceChance()
                                                           .noCrits()
                                                           .start();
        return future.thenApply(controller -> {
            // The turn order relies on mega Banette's priority Embargo landing before
            // Multi-Attack.
            teamA.attackOpponent(1);
            teamB.attackOpponent(1);
            teamB.evolve();
            controller.takeFullTurn();

            if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                return TestResult.failure("Embargo was removed");
            }
            if (!teamB.asWrapper().hasFullHealth()) {
                return TestResult.failure("Silvally's MultiAttack was not Normal-typed with the memory embargo'd.");
            }

            return TestResult.success();
        });
    }

    /**
     * Shuckle is embargoed, then uses Bug Bite on Banette, which holds a Petaya Berry. Bug Bite
     * eats the target's berry and gives its effect to the user. Embargo on the biter must not stop
     * that effect.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotPreventBugBiteActivatingBerries(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                                                               .ability(AbilityRegistry.STURDY)
                                                               .moves(AttackRegistry.BUG_BITE)
                                                               .build());
        // Banette does not mega evolve here, so the test relies on Shuckle moving after Embargo
        // without any priority boost.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BANETTE)
                                                               .heldItem(PixelmonItems.petaya_berry)
                                                               .moves(AttackRegistry.EMBARGO)
                                                               .build());

        CompletableFuture<BattleController> future = helper.setupSingleBattleBuilder(teamA, teamB)
                                                           .forceChance()
                                                           .noCrits()
                                                           .start();
        return future.thenApply(controller -> {
            teamA.attackOpponent(1);
            teamB.attackOpponent(1);
            controller.takeFullTurn();

            if (!teamA.asWrapper().hasStatus(StatusType.Embargo)) {
                return TestResult.failure("Embargo was removed");
            }
            // A Petaya Berry raises Special Attack by one stage, so a stage of exactly 1 on
            // Shuckle shows that the stolen berry took effect. A stage of 0 means it was blocked.
            if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1) {
                return TestResult.failure("Embargo should not prevent BugBite activating berries.");
            }

            return TestResult.success();
        });
    }
}
