/*
 * Battle tests for Mat Block covering four groups of cases: what it stops, what passes through it,
 * how it weakens Z-moves and Max moves, and when it can be used. It stops damaging moves from both
 * foes. Status moves, a Z-status move and the moves in the last test all pass through it. Feint
 * removes it, and it works only on the first turn after entering battle. Each method builds teams
 * with BattleTestHelper, starts with forceChance and noCrits, queues every action inside
 * takeFullTurn, then judges by health deficit, status or stat stage. Double battles let one Mat
 * Block be checked against two attackers or two targets at once. The once-per-entry test instead
 * chains several turns and a forced switch within one controller.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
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
public class MatBlockTests {

    /**
     * Regieleki raises Mat Block while its partner Kingdra uses Feint, and both foes attack into
     * the mat in the same turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBeRemovedOnAllPokemonByFeint(BattleTestHelper helper) {
        Pokemon matblock = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).moves(AttackRegistry.MAT_BLOCK)
                .build();
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).moves(AttackRegistry.FEINT).build();
        TestParticipant attacker = helper.createParticipant(2, matblock, kingdra);

        Pokemon mirrormove = helper.createDefaultPokemon(PixelmonSpecies.SIGILYPH).moves(AttackRegistry.MIRROR_MOVE)
                .build();
        Pokemon incinerate = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN).moves(AttackRegistry.INCINERATE)
                .build();
        TestParticipant opponent = helper.createParticipant(2, mirrormove, incinerate);

        return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Kingdra's Feint goes at Sigilyph, Sigilyph's Mirror Move is aimed at
                    // Kingdra, and Appletun's Incinerate picks its own target.
                    controller.takeFullTurn(() -> {
                        attacker.attackTarget(kingdra, 1, mirrormove);
                        attacker.attackAutoTarget(matblock, 1);
                        opponent.attackTarget(mirrormove, 1, kingdra);
                        opponent.attackAutoTarget(incinerate, 1);
                    });

                    // Success needs both Regieleki and Kingdra below full health; if either is
                    // untouched, the mat is treated as still standing.
                    if (!attacker.asWrapper(matblock).hasFullHealth() && !attacker.asWrapper(kingdra).hasFullHealth()) {
                        return TestResult.success();
                    } else {
                        return TestResult
                                .failure("MatBlock should have been removed by Feint, allowing Incinerate to hit.");
                    }
                });
    }

    /**
     * Two damaging moves from different foes must both be stopped by one Mat Block.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockAttacks(BattleTestHelper helper) {
        Pokemon regieleki = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).moves(AttackRegistry.MAT_BLOCK)
                .build();
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant attacker = helper.createParticipant(2, regieleki, dragapult);

        Pokemon glastrier = helper.createDefaultPokemon(PixelmonSpecies.GLASTRIER)
                .moves(AttackRegistry.GLACIAL_LANCE).build();
        Pokemon spectrier = helper.createDefaultPokemon(PixelmonSpecies.SPECTRIER)
                .moves(AttackRegistry.ASTRAL_BARRAGE).build();
        TestParticipant opponent = helper.createParticipant(2, glastrier, spectrier);

        return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Dragapult only Splashes, so any health it loses could come only from the
                    // foes' attacks.
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(regieleki, 1);
                        attacker.attackSelf(dragapult, 1);
                        opponent.attackAutoTarget(spectrier, 1);
                        opponent.attackAutoTarget(glastrier, 1);
                    });

                    // Both side members must end at full health for the test to pass.
                    if (attacker.asWrapper(regieleki).hasFullHealth()
                            && attacker.asWrapper(dragapult).hasFullHealth()) {
                        return TestResult.success();
                    } else {
                        return TestResult.failure("MatBlock should have blocked both AstralBarrage and GlacialLance.");
                    }
                });
    }

    /**
     * Both foes use status moves, with explicit targets so each status lands on a known Pokémon.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockStatusMoves(BattleTestHelper helper) {
        Pokemon regieleki = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).moves(AttackRegistry.MAT_BLOCK)
                .build();
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant attacker = helper.createParticipant(2, regieleki, dragapult);

        Pokemon tentacruel = helper.createDefaultPokemon(PixelmonSpecies.TENTACRUEL).moves(AttackRegistry.TOXIC)
                .build();
        Pokemon breloom = helper.createDefaultPokemon(PixelmonSpecies.BRELOOM).moves(AttackRegistry.SPORE).build();
        TestParticipant opponent = helper.createParticipant(2, tentacruel, breloom);

        return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Spore is aimed at Dragapult and Toxic at Regieleki.
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(regieleki, 1);
                        attacker.attackSelf(dragapult, 1);
                        opponent.attackTarget(breloom, 1, dragapult);
                        opponent.attackTarget(tentacruel, 1, regieleki);
                    });

                    // Each status is checked separately, so the failure message names the move
                    // that was wrongly blocked.
                    if (!attacker.asWrapper(regieleki).hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("MatBlock should not block Toxic as a status move.");
                    }

                    if (!attacker.asWrapper(dragapult).hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("MatBlock should not block Spore as a status move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Single battle in which Tentacruel holds a Poisonium Z, so Toxic is used as a Z-status move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockZStatusMoves(BattleTestHelper helper) {
        Pokemon regieleki = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).moves(AttackRegistry.MAT_BLOCK)
                .build();
        TestParticipant attacker = helper.createParticipant(regieleki);

        Pokemon tentacruel = helper.createDefaultPokemon(PixelmonSpecies.TENTACRUEL).moves(AttackRegistry.TOXIC)
                .heldItem(PixelmonItems.poisonium_z).build();
        TestParticipant opponent = helper.createParticipant(tentacruel);

        return helper.setupSingleBattleBuilder(attacker, opponent).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // useZMove is queued after the attack choice, upgrading Tentacruel's Toxic for
                    // this turn.
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(1);
                        opponent.attackOpponent(tentacruel, 1);
                        opponent.useZMove();
                    });

                    if (!attacker.asWrapper().hasStatus(StatusType.PoisonBadly)) {
                        return TestResult.failure("MatBlock should not block Toxic as a Z-status move.");
                    }

                    // The check expects the Z-Power effect to show as Defense stage exactly +1 on
                    // Tentacruel, so a blocked or missing boost fails.
                    if (opponent.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 1) {
                        return TestResult.failure("MatBlock should not prevent Z-Power.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Regieleki uses Mat Block every turn, but only the first turn after it enters battle should
     * block.
     */
    @BattleTest
    public static CompletableFuture<TestResult> canOnlyBeUsedOncePerSwitch(BattleTestHelper helper) {
        Pokemon regieleki = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).moves(AttackRegistry.MAT_BLOCK)
                .build();
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.SPLASH)
                .level(1).build();
        TestParticipant attacker = helper.createParticipant(regieleki, dragapult);

        Pokemon glastrier = helper.createDefaultPokemon(PixelmonSpecies.GLASTRIER).moves(AttackRegistry.DRAGON_RAGE)
                .build();
        TestParticipant opponent = helper.createParticipant(glastrier);

        return helper.setupSingleBattleBuilder(attacker, opponent).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // The expected deficit is traced per turn: i=0 requires 0 (blocked), i=1
                    // requires 40 and i=2 requires 80, so each later turn must let exactly 40 more
                    // through. The failing i goes into the message.
                    for (int i = 0; i < 3; i++) {
                        controller.takeFullTurn(() -> {
                            attacker.attackSelf(regieleki, 1);
                            opponent.attackOpponent(glastrier, 1);
                        });

                        if (attacker.asWrapper(regieleki).getHealthDeficit() != 40 * i) {
                            return TestResult
                                    .failure("MatBlock should have blocked the first attack and not the rest. Failed on "
                                            + i);
                        }
                    }

                    // Regieleki switches out, Glastrier's attack lands on the incoming Dragapult,
                    // and Regieleki is queued to come back in.
                    controller.takeFullTurn(() -> {
                        attacker.switchPokemon(regieleki, dragapult);
                        opponent.attackOpponent(glastrier, 1);
                        attacker.switchPokemon(dragapult, regieleki);
                    });

                    // Both conditions must hold: Dragapult has fainted and Regieleki is on the
                    // field again, or the last turn would not test a fresh entry.
                    if (!attacker.asWrapper(dragapult).isFainted()
                            || !attacker.asWrapper(regieleki).onBattlefield) {
                        return TestResult
                                .failure("Dragapult should be KO'd by Glastrier, sending Regieleki back out");
                    }

                    // This is the first turn after Regieleki re-enters, so Mat Block should work
                    // again.
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(regieleki, 1);
                        opponent.attackOpponent(glastrier, 1);
                    });

                    // The deficit must still be the 80 left by the loop, which shows this turn's
                    // hit was fully blocked.
                    if (attacker.asWrapper(regieleki).getHealthDeficit() != 80) {
                        return TestResult
                                .failure("MatBlock should have blocked the first attack on switching back in.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Damaging Z-moves and Max moves should still land through Mat Block, but with less damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceZAndMaxMoveDamage(BattleTestHelper helper) {
        Pokemon regieleki = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).moves(AttackRegistry.MAT_BLOCK)
                .build();
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant attacker = helper.createParticipant(2, regieleki, dragapult);

        Pokemon tentacruel = helper.createDefaultPokemon(PixelmonSpecies.TENTACRUEL).moves(AttackRegistry.POISON_JAB)
                .build();
        Pokemon breloom = helper.createDefaultPokemon(PixelmonSpecies.BRELOOM).moves(AttackRegistry.MACH_PUNCH)
                .heldItem(PixelmonItems.fightinium_z).build();
        TestParticipant opponent = helper.createParticipant(2, tentacruel, breloom);

        return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Breloom's Mach Punch at Regieleki becomes a Z-move through useZMove, and
                    // Tentacruel's Poison Jab at Dragapult is paired with evolve.
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(regieleki, 1);
                        attacker.attackSelf(dragapult, 1);

                        opponent.attackTarget(breloom, 1, regieleki);
                        opponent.useZMove(breloom);
                        opponent.attackTarget(tentacruel, 1, dragapult);
                        opponent.evolve(tentacruel);
                    });

                    // Integer division gives 174/3 = 58 and 210/3 = 70, so Regieleki's deficit
                    // must fall between 58 and 70.
                    TestResult eleki = TestResult.damageResult(
                            attacker.asWrapper(regieleki).getHealthDeficit(), 174 / 3, 210 / 3);

                    // Dragapult's window is 11 to 14.
                    TestResult draga = TestResult.damageResult(
                            attacker.asWrapper(dragapult).getHealthDeficit(), 11, 14);

                    // Regieleki's result is checked first, so when both fail only its failure is
                    // returned.
                    if (!eleki.isSuccess()) {
                        return eleki;
                    }

                    if (!draga.isSuccess()) {
                        return draga;
                    }

                    return TestResult.success();
                });
    }

    /**
     * These moves are expected to deal their normal damage even though Mat Block is up.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockMovesDealingDamageThroughProtection(
            BattleTestHelper helper) {
        Pokemon regieleki = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).moves(AttackRegistry.MAT_BLOCK)
                .build();
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant attacker = helper.createParticipant(2, regieleki, dragapult);

        Pokemon tentacruel = helper.createDefaultPokemon(PixelmonSpecies.TENTACRUEL).moves(AttackRegistry.MIGHTY_CLEAVE)
                .build();
        Pokemon breloom = helper.createDefaultPokemon(PixelmonSpecies.BRELOOM).moves(AttackRegistry.HYPER_DRILL)
                .build();
        TestParticipant opponent = helper.createParticipant(2, tentacruel, breloom);

        return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // These should all deal normal damage; none should be Z or Max moves.
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(regieleki, 1);
                        attacker.attackSelf(dragapult, 1);

                        // Hyper Drill goes at Regieleki and Mighty Cleave at Dragapult, one move
                        // per target.
                        opponent.attackTarget(breloom, 1, regieleki);
                        opponent.attackTarget(tentacruel, 1, dragapult);
                    });

                    // Deficits of 156 to 185 for Regieleki and 65 to 78 for Dragapult are required
                    // to pass.
                    TestResult eleki = TestResult.damageResult(
                            attacker.asWrapper(regieleki).getHealthDeficit(), 156, 185);

                    TestResult draga = TestResult.damageResult(
                            attacker.asWrapper(dragapult).getHealthDeficit(), 65, 78);

                    // As in the Z-move test, Regieleki's failure takes priority over Dragapult's.
                    if (!eleki.isSuccess()) {
                        return eleki;
                    }

                    if (!draga.isSuccess()) {
                        return draga;
                    }

                    return TestResult.success();
                });
    }
}
