/*
 * Battle tests for Endure. In each test the Endure user's health is set to 1 once the battle has
 * started, then one or more turns are run and the test checks whether it survived the opponent's
 * moves. In the first three tests Goodra has the Gooey ability, so Rhyperior's Speed stage after a
 * move shows whether the contact effect fired. Each test returns a future that resolves to the
 * first failing check, or to success.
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

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class EndureTests {

    /**
     * Goodra at 1 HP endures Dragon Claw and must not faint. Rhyperior must then be at Speed -1,
     * so Gooey's contact effect still applies even though Endure kept the hit from knocking Goodra
     * out.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMaintainsHealthIfAtOneHP(BattleTestHelper helper) {
        TestParticipant goodra = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GOODRA)
                        .ability(AbilityRegistry.GOOEY)
                        .moves(AttackRegistry.ENDURE)
                        .build()
        );
        TestParticipant rhyperior = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RHYPERIOR)
                        .moves(AttackRegistry.DRAGON_CLAW)
                        .build()
        );
        return helper.setupSingleBattleBuilder(goodra, rhyperior)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // Set inside the callback, after the battle has started, so Goodra is at 1 HP
                    // when the first turn runs.
                    goodra.asWrapper().setHealth(1);
                    controller.takeFullTurn(() -> {
                        goodra.attackSelf(1);
                        rhyperior.attackOpponent(1);
                    });
                    if (goodra.asWrapper().isFainted())
                        return TestResult.failure("Endure should prevent damage if at 1HP");
                    if (rhyperior.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -1)
                        return TestResult.failure("Endure should not prevent contact abilities when no damage is taken.");
                    return TestResult.success();
                });
    }

    /**
     * Poison Jab replaces Dragon Claw. The participant must end defeated, the messages must show
     * poison damage, and Rhyperior's Speed stage is expected to stay at 0. The failure messages
     * read this as Endure holding through the hit while the end-of-turn poison still finishes
     * Goodra.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotPreventEffectsIfAt1HP(BattleTestHelper helper) {
        TestParticipant goodra = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GOODRA)
                        .ability(AbilityRegistry.GOOEY)
                        .moves(AttackRegistry.ENDURE)
                        .build()
        );
        TestParticipant rhyperior = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RHYPERIOR)
                        .moves(AttackRegistry.POISON_JAB)
                        .build()
        );
        return helper.setupSingleBattleBuilder(goodra, rhyperior)
                .forceChance().noCrits().start().thenApply(controller -> {
                    goodra.asWrapper().setHealth(1);
                    controller.takeFullTurn(() -> {
                        goodra.attackSelf(1);
                        rhyperior.attackOpponent(1);
                    });
                    // isDefeated is a field on the participant, unlike the wrapper's isFainted
                    // check used in the other tests.
                    if (!goodra.isDefeated)
                        return TestResult.failure("Endure should prevent damage if at 1HP, but not prevent effects like poison.");
                    if (!goodra.hasMessageContaining("hurtbypoison"))
                        return TestResult.failure("Endure should not prevent end-of-turn damage.");
                    if (rhyperior.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0)
                        return TestResult.failure("Endure should not prevent contact abilities when no damage is taken.");

                    return TestResult.success();
                });
    }

    /**
     * Future Sight strikes two turns after it is used, so three turns are run with Goodra choosing
     * Endure every turn. Goodra, at 1 HP, must not be defeated once the delayed hit lands.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlocksFutureSight(BattleTestHelper helper) {
        TestParticipant goodra = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GOODRA)
                        .ability(AbilityRegistry.GOOEY)
                        .moves(AttackRegistry.ENDURE)
                        .build()
        );
        TestParticipant rhyperior = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RHYPERIOR)
                        .moves(AttackRegistry.FUTURE_SIGHT)
                        .build()
        );
        return helper.setupSingleBattleBuilder(goodra, rhyperior)
                .forceChance().noCrits().start().thenApply(controller -> {
                    goodra.asWrapper().setHealth(1);
                    controller.takeFullTurn(() -> {
                        goodra.attackSelf(1);
                        rhyperior.attackOpponent(1);
                    });
                    controller.takeFullTurn(() -> {
                        goodra.attackSelf(1);
                        rhyperior.attackOpponent(1);
                    });
                    controller.takeFullTurn(() -> {
                        goodra.attackSelf(1);
                        rhyperior.attackOpponent(1);
                    });
                    if (goodra.isDefeated)
                        return TestResult.failure("Endure should prevent dying to FutureSight's damage.");

                    return TestResult.success();
                });
    }

    /**
     * Dragonite at 1 HP uses Endure, then Feint and Quick Attack both target it. Endure's priority
     * is above Feint's, and Feint's is above Quick Attack's, so Quick Attack lands last. Dragonite
     * must not faint, which the test takes to mean Endure was still up for that final hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBeRemovedOnAllPokemonByFeint(BattleTestHelper helper) {

        Pokemon endure = helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .moves(AttackRegistry.ENDURE).build();
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.SPLASH).build();

        TestParticipant attacker = helper.createParticipant(2, endure, kingdra);

        Pokemon quickattack = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.QUICK_ATTACK).build();
        Pokemon feint = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.FEINT).build();

        TestParticipant opponent = helper.createParticipant(2, quickattack, feint);

        return helper.setupDoubleBattleBuilder(attacker, opponent)
                .forceChance().noCrits().start().thenApply(controller -> {
                    attacker.asWrapper(endure).setHealth(1);
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(endure, 1);
                        // attackTarget names Dragonite explicitly, so both opposing moves hit the
                        // Endure user rather than an auto-picked target.
                        opponent.attackTarget(feint, 1, endure);
                        opponent.attackTarget(quickattack, 1, endure);
                        attacker.attackSelf(kingdra, 1);
                    });

                    if (attacker.asWrapper(endure).isFainted()) {
                        return TestResult.failure("Endure should not have been removed by Feint, preventing the final damage");
                    }
                    return TestResult.success();

                });
    }

}
