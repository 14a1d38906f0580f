/*
 * Battle scenarios that check how Quick Guard treats each kind of move. Every static test follows
 * the same path: it builds Pokémon with the helper, wraps them in test participants and starts a
 * single or double battle. It then plays one turn (six in the last test) inside takeFullTurn and
 * inspects health, stat stages, statuses or damage to return a TestResult. The future from start()
 * carries the battle controller, and all checks run in thenApply after the turn has resolved, so a
 * failure comes back as a TestResult value rather than an exception. The cases cover priority
 * attacks and status moves that must be blocked, priority granted by abilities, Z-Moves and Max
 * Moves that only lose part of their damage, moves that must pass through, and Feint lifting the
 * guard.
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
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * The class holds no state. Each test builds fresh Pokémon and participants through the helper it
 * receives, so the tests are independent and can run in any order.
 */
@BattleTestClass
public class QuickGuardTests {

    /**
     * Baseline case: Quick Attack into Quick Guard. If the guard works, Kingdra ends the turn
     * untouched, and any lost HP fails the test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockPriorityMoves(BattleTestHelper helper) {
        // createDefaultPokemon returns a builder. Giving moves() a single entry leaves Kingdra
        // with only Quick Guard, so any move it selects below must be Quick Guard.
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.QUICK_ATTACK)
                .build();

        TestParticipant opponent = helper.createParticipant(2,target1);

        // noCrits() keeps a hit that lands from being a critical one. forceChance() sits beside it
        // in every test except the repeated-use one. The controller is handed over only once
        // start() completes.
        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    // Both sides' choices for the turn are given in this callback, and the checks
                    // below run only after takeFullTurn returns.
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                    });

                    // hasFullHealth is the whole assertion: any missing HP means Quick Attack got
                    // through the guard.
                    if (!attacker.asWrapper().hasFullHealth()) return TestResult.failure("QuickGuard should block priority attacks");
                    return TestResult.success();
                });
    }

    /**
     * Same setup with Baby-Doll Eyes, a status move that deals no damage. Health can't show the
     * result here, so the check reads Kingdra's Attack stage, which must still be 0 after the
     * turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockPriorityStatusMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.BABY_DOLL_EYES)
                .build();

        TestParticipant opponent = helper.createParticipant(2,target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                    });

                    // A stage other than 0 means the status move reached Kingdra past the guard.
                    if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) return TestResult.failure("QuickGuard should block priority attacks");
                    return TestResult.success();
                });
    }

    /**
     * The test relies on Gale Wings to give Wing Attack its priority. The guard must therefore
     * block a move whose priority comes from an ability rather than from the move itself, and it
     * passes only if Kingdra keeps full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockModifiedPriorityMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.TALONFLAME)
                .ability(AbilityRegistry.GALE_WINGS)
                .moves(AttackRegistry.WING_ATTACK)
                .build();

        TestParticipant opponent = helper.createParticipant(1,target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                    });

                    if (!attacker.asWrapper().hasFullHealth()) return TestResult.failure("QuickGuard should block priority attacks");
                    return TestResult.success();
                });
    }

    /**
     * Prankster case for status moves. Growl would lower Kingdra's Attack stage, so a stage left
     * at 0 shows that the priority granted by Prankster was caught.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockModifiedPriorityStatusMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.GROWL)
                .build();

        TestParticipant opponent = helper.createParticipant(1,target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                    });

                    if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) return TestResult.failure("QuickGuard should block priority status moves");
                    return TestResult.success();
                });
    }

    /**
     * Reverse case: Stealth Rock, launched with Prankster priority, must still land, so the guard
     * has to leave hazard-setting moves alone.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockModifiedPriorityEntryHazards(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.STEALTH_ROCK)
                .build();

        TestParticipant opponent = helper.createParticipant(1,target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                    });

                    // The hazard is looked up as a StealthRock status on Kingdra's wrapper, and
                    // its absence is read as the guard having blocked it.
                    if (!attacker.asWrapper().hasStatus(StatusType.StealthRock)) {
                        return TestResult.failure("QuickGuard should not block priority entry hazards.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Z-Growl from a Cottonee holding Normalium Z, under Prankster. Two checks split the move: the
     * Growl part must be blocked, so Kingdra's Attack stays 0. The Z-Power bonus must still apply,
     * seen as Cottonee's own Defense stage reaching exactly 1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockModifiedPriorityZStatusMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.GROWL)
                .heldItem(PixelmonItems.normalium_z)
                .build();

        TestParticipant opponent = helper.createParticipant(1,target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                        // useZMove() is queued together with the attack choice, so this turn's
                        // Growl is used as its Z version.
                        opponent.useZMove();
                    });

                    // The Attack check comes first, so if the drop leaks through the guard, that
                    // message is reported ahead of the Z-Power one.
                    if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("QuickGuard should block priority Z-status moves");
                    }

                    if (opponent.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 1) {
                        return TestResult.failure("QuickGuard should not block priority Z-status moves Z-Power effects");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Z-Move with Gale Wings priority: the guard does not stop it but cuts its damage. The
     * asserted 28-34 is about a quarter of the unguarded 114-135 in
     * shouldNotReduceNonPriorityZMoves (114/4 = 28.5, 135/4 ≈ 33.75). The range therefore checks a
     * quarter-damage rule rather than a full block.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceModifiedPriorityZMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.TALONFLAME)
                .ability(AbilityRegistry.GALE_WINGS)
                .moves(AttackRegistry.WING_ATTACK)
                .heldItem(PixelmonItems.flyinium_z)
                .build();

        TestParticipant opponent = helper.createParticipant(1,target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                        // Flyinium Z held by Talonflame is what lets useZMove turn Wing Attack
                        // into a Z-Move here.
                        opponent.useZMove();
                    });

                    // With QG: 28 - 34

                    return TestResult.damageResult(attacker.asWrapper().getHealthDeficit(), 28, 34);
                });
    }

    /**
     * Control for the previous test. It uses the same Talonflame, move and Z-Crystal, but Flame
     * Body replaces Gale Wings, so the test expects full damage, asserted as 114-135. If this
     * range changes, the quarter range in shouldReduceModifiedPriorityZMoves should change by the
     * same factor.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotReduceNonPriorityZMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        TestParticipant attacker = helper.createParticipant(1, kingdra);

        // Only the ability differs from the Gale Wings case; species, move and held item are
        // identical, so any damage gap comes from the guard.
        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.TALONFLAME)
                .ability(AbilityRegistry.FLAME_BODY)
                .moves(AttackRegistry.WING_ATTACK)
                .heldItem(PixelmonItems.flyinium_z)
                .build();

        TestParticipant opponent = helper.createParticipant(1,target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                        opponent.useZMove();
                    });

                    // Regular Max: 114 - 135

                    return TestResult.damageResult(attacker.asWrapper().getHealthDeficit(), 114, 135);
                });
    }

    /**
     * Max Move counterpart of the Z test, with no Z-Crystal. The asserted 26-31 is about a quarter
     * of the 103-124 in shouldNotReduceNonPriorityMaxMoves (103/4 = 25.75, 124/4 = 31).
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceModifiedPriorityMaxMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.TALONFLAME)
                .ability(AbilityRegistry.GALE_WINGS)
                .moves(AttackRegistry.WING_ATTACK)
                .build();

        TestParticipant opponent = helper.createParticipant(1,target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                        // evolve() is queued with the attack choice, and the test treats the
                        // resulting Wing Attack as a Max Move.
                        opponent.evolve();
                    });

                    // With QG: 26 - 31

                    return TestResult.damageResult(attacker.asWrapper().getHealthDeficit(), 26, 31);
                });
    }

    /**
     * Control for the Max Move case: Flame Body adds no priority, so the guard should not reduce
     * the hit, and 103-124 is the full range the quarter case is derived from.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotReduceNonPriorityMaxMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.TALONFLAME)
                .ability(AbilityRegistry.FLAME_BODY)
                .moves(AttackRegistry.WING_ATTACK)
                .build();

        TestParticipant opponent = helper.createParticipant(1,target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                        opponent.evolve();
                    });

                    // With QG: 103 - 124

                    return TestResult.damageResult(attacker.asWrapper().getHealthDeficit(), 103, 124);
                });
    }

    /**
     * Same Z-Growl scenario as shouldBlockModifiedPriorityZStatusMoves, with the checks in reverse
     * order. The Z-Power Defense boost is verified before the blocked Attack drop, so a run where
     * both fail reports the Z-Power message.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockModifiedPriorityStatusZMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                .ability(AbilityRegistry.PRANKSTER)
                .heldItem(PixelmonItems.normalium_z)
                .moves(AttackRegistry.GROWL)
                .build();

        TestParticipant opponent = helper.createParticipant(1,target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                        opponent.useZMove();
                    });

                    if (opponent.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 1) {
                        return TestResult.failure("QuickGuard should not prevent Z-Powers");
                    }

                    if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("QuickGuard should block priority Z-status attacks");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Double battle: Dragapult sets Quick Guard while the opposing Appletun aims Quick Attack at
     * its ally Kingdra. Kingdra keeps full health only if the guard covers the whole side and not
     * just its user.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockPriorityMovesAtAlly(BattleTestHelper helper) {
        Pokemon quickguard = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant attacker = helper.createParticipant(2, quickguard, kingdra);

        Pokemon quickattack = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.QUICK_ATTACK)
                .build();

        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant opponent = helper.createParticipant(2,quickattack, target);

        return helper.setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // attackAutoTarget leaves the target choice to the battle. Kingdra and the
                        // second Appletun use Splash on themselves, so they add nothing to the
                        // turn.
                        attacker.attackAutoTarget(quickguard, 1);
                        attacker.attackSelf(kingdra, 1);
                        // Naming Kingdra as the target makes the assertion meaningful: if the hit
                        // could land on Dragapult, Kingdra's full health would pass without the
                        // guard doing anything.
                        opponent.attackTarget(quickattack, 1, kingdra);
                        opponent.attackSelf(target, 1);
                    });

                    if (!attacker.asWrapper(kingdra).hasFullHealth()) return TestResult.failure("QuickGuard should block priority attacks");
                    return TestResult.success();
                });
    }

    /**
     * Priority moves aimed at no single Pokémon must pass through. These are Klefki's Prankster
     * Light Screen for its own side and the opponent's Prankster Rain Dance for the whole field.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockPriorityFieldStatusMoves(BattleTestHelper helper) {
        Pokemon quickguard = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        Pokemon klefki = helper.createDefaultPokemon(PixelmonSpecies.KLEFKI)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.LIGHT_SCREEN)
                .build();

        TestParticipant attacker = helper.createParticipant(2, quickguard, klefki);

        Pokemon raindance = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.RAIN_DANCE)
                .build();

        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant opponent = helper.createParticipant(2, raindance, target);

        return helper.setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(quickguard, 1);
                        attacker.attackAutoTarget(klefki, 1);
                        opponent.attackAutoTarget(raindance, 1);
                        opponent.attackSelf(target, 1);
                    });

                    // Light Screen is checked on both allies' wrappers, so the side effect must
                    // reach the guard user as well as Klefki.
                    if (!attacker.asWrapper(klefki).hasStatus(StatusType.LightScreen) || !attacker.asWrapper(quickguard).hasStatus(StatusType.LightScreen)) {
                        return TestResult.failure("QuickGuard should not block priority allied side effects");
                    }

                    // Weather is held by the controller's globalStatusController rather than by
                    // any Pokémon, so Rain Dance's Rainy status is read there.
                    if (!controller.globalStatusController.hasStatus(StatusType.Rainy)) {
                        return TestResult.failure("QuickGuard should not block priority field effects");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Appletun at 20% health holding a Custap Berry moves with Vine Whip, and the test expects
     * that berry boost not to count as priority for Quick Guard. Two things must hold: the berry
     * has been consumed, and Dragapult takes 27-33 damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockCustapBerryBoostedMoves(BattleTestHelper helper) {
        Pokemon quickguard = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        TestParticipant attacker = helper.createParticipant(1,quickguard);

        // healthPercent(20) sets the health at which the berry is expected to trigger; the
        // held-item check below fails if it does not.
        Pokemon quickattack = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .healthPercent(20)
                .heldItem(PixelmonItems.custap_berry)
                .moves(AttackRegistry.VINE_WHIP)
                .build();

        TestParticipant opponent = helper.createParticipant(2,quickattack);

        return helper.setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(quickguard, 1);
                        opponent.attackOpponent(quickattack, 1);
                    });

                    // Without this check, a berry that never triggered would still let the damage
                    // check pass, because a plain Vine Whip is not expected to be guarded.
                    if (opponent.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Appletun should have used its Custap Berry.");
                    }

                    return TestResult.damageResult(attacker.asWrapper().getHealthDeficit(), 27, 33);
                });
    }

    /**
     * The test treats Avalanche as a negative-priority move. The guard must react only to raised
     * priority, so Dragapult takes the full 96-116 damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockNegativePriorityMoves(BattleTestHelper helper) {
        Pokemon quickguard = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        TestParticipant attacker = helper.createParticipant(1,quickguard);

        Pokemon quickattack = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.AVALANCHE)
                .build();

        TestParticipant opponent = helper.createParticipant(1,quickattack);

        return helper.setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(quickguard, 1);
                        opponent.attackOpponent(quickattack, 1);
                    });

                    return TestResult.damageResult(attacker.asWrapper().getHealthDeficit(), 96, 116);
                });
    }

    /**
     * Feint is expected to pass through Quick Guard, so Kingdra must take 20-25 damage rather than
     * keep full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockFeint(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        TestParticipant attacker = helper.createParticipant(1,kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.FEINT)
                .build();

        TestParticipant opponent = helper.createParticipant(2,target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                    });

                    return TestResult.damageResult(attacker.asWrapper().getHealthDeficit(), 20, 25);
                });
    }

    /**
     * Double battle with Feint. Feint aimed at Dragonite, the guard user, must hit. Quick Attack
     * aimed at Kingdra must then also hit, which shows Feint removed the guard from the whole side
     * and not only from its target.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBeRemovedOnAllPokemonByFeint(BattleTestHelper helper) {
        Pokemon quickguard = helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant attacker = helper.createParticipant(2, quickguard, kingdra);

        Pokemon quickattack = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.QUICK_ATTACK)
                .build();

        Pokemon feint = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.FEINT)
                .build();

        TestParticipant opponent = helper.createParticipant(2,quickattack, feint);

        return helper.setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(quickguard, 1);
                        // Both moves are aimed explicitly, so each check below is tied to one
                        // move: Dragonite's lost HP comes from Feint, Kingdra's from Quick Attack.
                        opponent.attackTarget(feint, 1, quickguard);
                        opponent.attackTarget(quickattack, 1, kingdra);
                        attacker.attackSelf(kingdra, 1);
                    });

                    if (attacker.asWrapper(quickguard).hasFullHealth()) return TestResult.failure("QuickGuard should have been bypassed by Feint.");
                    if (attacker.asWrapper(kingdra).hasFullHealth()) return TestResult.failure("QuickGuard should have been removed by Feint, allowing QuickAttack to hit.");
                    return TestResult.success();
                });
    }

    /**
     * Six turns of Quick Guard against Quick Attack, without forceChance. The guard must succeed
     * every turn, and protectsInARow must end at exactly 6, so repeated use counts toward
     * consecutive protection yet never fails.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotFailOnRepeatedUse(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.QUICK_GUARD)
                .build();

        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.QUICK_ATTACK)
                .build();

        TestParticipant opponent = helper.createParticipant(1,target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .noCrits()
                .start().thenApply(controller -> {
                    // Health is checked inside the loop, so the first turn the guard fails is
                    // reported at once. i runs from 1 to 6, matching the count asserted after the
                    // loop.
                    for (int i = 1; i <= 6; i++) {
                        controller.takeFullTurn(() -> {
                            attacker.attackSelf(1);
                            opponent.attackOpponent(1);
                        });

                        if (!attacker.asWrapper().hasFullHealth()) return TestResult.failure("QuickGuard should block priority attacks");
                    }

                    // protectsInARow reaches 6 only if each of the six turns raised it and nothing
                    // reset it in between.
                    if (attacker.asWrapper().protectsInARow != 6) return TestResult.failure("QuickGuard should increase protect count.");
                    return TestResult.success();
                });
    }
}
