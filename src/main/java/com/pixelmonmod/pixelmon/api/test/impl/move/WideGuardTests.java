/*
 * Checks the Wide Guard move through scripted battles. Each test method builds default Pokémon
 * with the helper, wraps them in TestParticipants and starts a single or double battle. Every test
 * except the repeated-use one forces chance, and all of them turn off critical hits. Inside
 * thenApply, after the battle has started, each test queues the choices for one or more full turns
 * through takeFullTurn. It then inspects health, stat stages, side statuses or the protect counter
 * and maps them to a TestResult, which reaches the caller through the returned CompletableFuture.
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
 * The class has no fields, so every test creates its own Pokémon, participants and battle and
 * shares no state with the others.
 */
@BattleTestClass
public class WideGuardTests {

    /**
     * In singles, Kingdra uses Wide Guard on itself while Appletun uses Earthquake, a move that
     * hits several targets. The test passes only if Kingdra ends the turn at full health, so the
     * block must apply even with one Pokémon per side.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockSpreadMovesInSingles(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.WIDE_GUARD)
                .build();
        // The first argument to createParticipant matches the number of active Pokémon passed to
        // it: 1 for singles here, and 2 in the double-battle tests below.
        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.EARTHQUAKE)
                .build();
        TestParticipant opponent = helper.createParticipant(1, target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Choices are only registered inside this lambda. The health check below runs
                    // after takeFullTurn returns, so it sees the state after the whole turn has
                    // resolved.
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                    });

                    // Any lost HP means Earthquake got through, and the test fails with the
                    // spread-attack message.
                    if (!attacker.asWrapper().hasFullHealth()) {
                        return TestResult.failure("WideGuard should block spread attacks");
                    }

                    return TestResult.success();
                });
    }

    /**
     * This variant uses Growl, a status move, instead of a damaging one. So the check looks at the
     * user's Attack stage rather than its health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockSpreadStatusMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.WIDE_GUARD)
                .build();
        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.GROWL)
                .build();
        TestParticipant opponent = helper.createParticipant(1, target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                    });

                    // A stage other than 0 means Growl's Attack drop was applied despite Wide
                    // Guard.
                    if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("WideGuard should block spread status moves");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Appletun holds Normalium Z and turns Growl into a Z-move. The test expects two things: the
     * drop on the target is blocked, and the Z-Power effect on the user still applies.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockSpreadZStatusMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.WIDE_GUARD)
                .build();
        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.GROWL)
                .heldItem(PixelmonItems.normalium_z)
                .build();
        TestParticipant opponent = helper.createParticipant(1, target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                        // The Z-move request is queued in the same turn as the attack choice, so
                        // the Growl in slot 1 is the move that gets converted.
                        opponent.useZMove();
                    });

                    if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("WideGuard should block spread Z-status moves");
                    }

                    // The user's Defense must be exactly one stage up. Zero would mean the Z-Power
                    // boost was blocked along with the move, and any other value would mean
                    // something else changed it.
                    if (opponent.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 1) {
                        return TestResult.failure("WideGuard should not block spread Z-status moves Z-Power effects");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Indeedee enters with Psychic Surge and uses Expanding Force. The failure message treats this
     * as a "modified spread attack", so the test expects Wide Guard to block it like Earthquake.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockModifiedSpreadMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.WIDE_GUARD)
                .build();
        TestParticipant attacker = helper.createParticipant(1, kingdra);

        // The ability and the move are paired on purpose. Without Psychic Surge, the test would
        // not exercise the modified case named by the method.
        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.INDEEDEE)
                .ability(AbilityRegistry.PSYCHIC_SURGE)
                .moves(AttackRegistry.EXPANDING_FORCE)
                .build();
        TestParticipant opponent = helper.createParticipant(1, target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                    });

                    if (!attacker.asWrapper().hasFullHealth()) {
                        return TestResult.failure("WideGuard should block modified spread attacks");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Talonflame holds Flyinium Z and turns Air Cutter into a Z-move against a Wide Guard user.
     * The test checks how much damage lands instead of whether it is blocked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotReduceSpreadBasedZMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.WIDE_GUARD)
                .build();
        TestParticipant attacker = helper.createParticipant(1, kingdra);

        // Flame Body is set explicitly so Talonflame's ability is fixed rather than left to the
        // default builder.
        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.TALONFLAME)
                .ability(AbilityRegistry.FLAME_BODY)
                .moves(AttackRegistry.AIR_CUTTER)
                .heldItem(PixelmonItems.flyinium_z)
                .build();
        TestParticipant opponent = helper.createParticipant(1, target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                        opponent.useZMove();
                    });

                    // The damage Kingdra took is passed to damageResult together with the bounds
                    // 106 and 126. The outcome therefore depends on the exact roll under forced
                    // chance with no crits.
                    return TestResult.damageResult(attacker.asWrapper().getHealthDeficit(), 106, 126);
                });
    }

    /**
     * Kommo-o holds Kommonium Z and uses Clanging Scales as a Z-move. The method name says Wide
     * Guard should reduce this one, and the bounds here differ from the Air Cutter case.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldReduceSpreadZMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.WIDE_GUARD)
                .build();
        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.KOMMOO)
                .moves(AttackRegistry.CLANGING_SCALES)
                .heldItem(PixelmonItems.kommonium_z)
                .build();
        TestParticipant opponent = helper.createParticipant(1, target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                        opponent.useZMove();
                    });

                    // The health deficit must fall within 104 and 123. If the species, level or
                    // move changes, these expected bounds must be recalculated.
                    return TestResult.damageResult(attacker.asWrapper().getHealthDeficit(), 104, 123);
                });
    }

    /**
     * Talonflame's Air Cutter is paired with opponent.evolve() in the same turn. The method name
     * ties this case to Max moves that come from a spread move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotReduceSpreadBasedMaxMoves(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.WIDE_GUARD)
                .build();
        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.TALONFLAME)
                .moves(AttackRegistry.AIR_CUTTER)
                .build();
        TestParticipant opponent = helper.createParticipant(1, target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackSelf(1);
                        opponent.attackOpponent(1);
                        // evolve is queued inside the turn lambda alongside the attack, so it
                        // applies to the attack chosen in this same turn.
                        opponent.evolve();
                    });

                    // The health deficit must fall within 97 and 115. These bounds are specific to
                    // this pairing and the defaults the helper uses.
                    return TestResult.damageResult(attacker.asWrapper().getHealthDeficit(), 97, 115);
                });
    }

    /**
     * In doubles, Dragapult uses Wide Guard while its ally Kingdra uses Surf, which also hits the
     * ally. Dragapult must stay at full health, yet both opponents must still take damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBlockSpreadMovesAtAlly(BattleTestHelper helper) {
        Pokemon wideguard = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.WIDE_GUARD)
                .build();
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.SURF)
                .build();
        // The order of Pokémon in createParticipant sets who is on the field. Dragapult and
        // Kingdra are listed first, so both start active.
        TestParticipant attacker = helper.createParticipant(2, wideguard, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon target2 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant opponent = helper.createParticipant(2, target1, target2);

        return helper.setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(wideguard, 1);
                        attacker.attackAutoTarget(kingdra, 1);
                        // Both Appletun use Splash on themselves. Any health they lose can then
                        // only come from Kingdra's Surf.
                        opponent.attackSelf(target1, 1);
                        opponent.attackSelf(target2, 1);
                    });

                    if (!attacker.asWrapper(wideguard).hasFullHealth()) {
                        return TestResult.failure("WideGuard should block spread attacks");
                    }

                    // Success requires both opponents to have lost HP. If either is at full
                    // health, the code falls through to the failure below.
                    if (!opponent.asWrapper(target1).hasFullHealth() && !opponent.asWrapper(target2).hasFullHealth()) {
                        return TestResult.success();
                    }

                    return TestResult.failure("WideGuard should not block spread attacks at opponents that also hit allies.");
                });
    }

    /**
     * Dragapult is forced to level 1 so that Kingdra's single-target Water Gun, aimed at it,
     * knocks it out. The second Appletun uses Burning Jealousy across the field. Kingdra must stay
     * untouched, which shows the guard outlasts its user fainting.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldContinueBlockingAfterUserFaints(BattleTestHelper helper) {
        Pokemon wideguard = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.WIDE_GUARD)
                .level(1)
                .build();
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.WATER_GUN)
                .build();
        TestParticipant attacker = helper.createParticipant(2, wideguard, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon target2 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.BURNING_JEALOUSY)
                .build();
        TestParticipant opponent = helper.createParticipant(2, target1, target2);

        return helper.setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(wideguard, 1);
                        // attackTarget aims Kingdra's move at its own ally. This makes the allied
                        // single-target hit deterministic instead of leaving the target to
                        // auto-selection.
                        attacker.attackTarget(kingdra, 1, wideguard);
                        opponent.attackSelf(target1, 1);
                        opponent.attackAutoTarget(target2, 1);
                    });

                    // If Dragapult has not fainted, Water Gun was wrongly blocked or did too
                    // little damage. Either way, the later check on Kingdra would prove nothing.
                    if (!attacker.asWrapper(wideguard).isFainted()) {
                        return TestResult.failure("WideGuard should not protect from allied single-target attacks.");
                    }

                    // Kingdra at full health after Burning Jealousy means the protection stayed on
                    // the side after Dragapult fainted.
                    if (!attacker.asWrapper(kingdra).hasFullHealth()) {
                        return TestResult.failure("WideGuard should not be removed on allies by the user fainting.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Dragon Darts is expected to pass through Wide Guard. Both Dragapult and Kingdra must end up
     * damaged.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockDragonDarts(BattleTestHelper helper) {
        Pokemon wideguard = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.WIDE_GUARD)
                .build();
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant attacker = helper.createParticipant(2, wideguard, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon target2 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();
        TestParticipant opponent = helper.createParticipant(2, target1, target2);

        return helper.setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(wideguard, 1);
                        // Kingdra uses Splash on itself, so any damage it takes comes from Dragon
                        // Darts.
                        attacker.attackSelf(kingdra, 1);
                        opponent.attackSelf(target1, 1);
                        opponent.attackAutoTarget(target2, 1);
                    });

                    // The test fails if either Pokémon kept full health. Damage must reach both
                    // for the check to pass.
                    if (attacker.asWrapper(wideguard).hasFullHealth() || attacker.asWrapper(kingdra).hasFullHealth()) {
                        return TestResult.failure("WideGuard should not block DragonDarts");
                    }

                    return TestResult.success();
                });
    }

    /**
     * One Appletun uses Feint on the Wide Guard user while the other uses Earthquake. The test
     * expects Feint to hit Dragapult and to lift the protection, so Earthquake then damages
     * Kingdra.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldBeRemovedOnAllPokemonByFeint(BattleTestHelper helper) {
        Pokemon wideguard = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.WIDE_GUARD)
                .build();
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant attacker = helper.createParticipant(2, wideguard, kingdra);

        Pokemon earthquake = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.EARTHQUAKE)
                .build();
        // Scrappy is given to the Feint user so that Feint, a Normal-type move, can connect with
        // Dragapult.
        Pokemon feint = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .ability(AbilityRegistry.SCRAPPY)
                .moves(AttackRegistry.FEINT)
                .build();
        TestParticipant opponent = helper.createParticipant(2, earthquake, feint);

        return helper.setupDoubleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(wideguard, 1);
                        opponent.attackTarget(feint, 1, wideguard);
                        opponent.attackAutoTarget(earthquake, 1);
                        attacker.attackSelf(kingdra, 1);
                    });

                    // Dragapult still at full health means Feint did not get through the
                    // protection.
                    if (attacker.asWrapper(wideguard).hasFullHealth()) {
                        return TestResult.failure("WideGuard should have been bypassed by Feint.");
                    }

                    // Kingdra uses only Splash, so lost HP here can come only from Earthquake
                    // hitting after Feint removed the guard.
                    if (attacker.asWrapper(kingdra).hasFullHealth()) {
                        return TestResult.failure("WideGuard should have been removed by Feint, allowing Earthquake to hit.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Stealth Rock is a field move, not a spread attack. The test checks that the hazard still
     * lands on the Wide Guard user's side.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotBlockEntryHazards(BattleTestHelper helper) {
        Pokemon wideguard = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .moves(AttackRegistry.WIDE_GUARD)
                .build();
        TestParticipant attacker = helper.createParticipant(1, wideguard);

        Pokemon rocks = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.STEALTH_ROCK)
                .build();
        TestParticipant opponent = helper.createParticipant(1, rocks);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackAutoTarget(wideguard, 1);
                        opponent.attackAutoTarget(rocks, 1);
                    });

                    // The StealthRock status is looked up on the attacker's wrapper. Its absence
                    // means Wide Guard stopped the hazard from being set.
                    if (!attacker.asWrapper().hasStatus(StatusType.StealthRock)) {
                        return TestResult.failure("WideGuard should not prevent entry hazards.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Kingdra uses Wide Guard six turns in a row against Earthquake. forceChance is left out, so
     * the test only passes if every repeated use still succeeds when chance is not forced.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotFailOnRepeatedUse(BattleTestHelper helper) {
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA)
                .moves(AttackRegistry.WIDE_GUARD)
                .build();
        TestParticipant attacker = helper.createParticipant(1, kingdra);

        Pokemon target1 = helper.createDefaultPokemon(PixelmonSpecies.APPLETUN)
                .moves(AttackRegistry.EARTHQUAKE)
                .build();
        TestParticipant opponent = helper.createParticipant(1, target1);

        return helper.setupSingleBattleBuilder(attacker, opponent)
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The loop runs for i from 1 to 6 inclusive, which is six turns. It returns a
                    // failure at the first turn where any damage slips through.
                    for (int i = 1; i <= 6; i++) {
                        controller.takeFullTurn(() -> {
                            attacker.attackSelf(1);
                            // The opponent uses attackAutoTarget here, unlike attackOpponent in
                            // the first test, so the target for each turn's Earthquake is chosen
                            // automatically.
                            opponent.attackAutoTarget(1);
                        });

                        if (!attacker.asWrapper().hasFullHealth()) {
                            return TestResult.failure("WideGuard should block spread attacks");
                        }
                    }

                    // After six uses, protectsInARow must equal exactly 6. This shows the counter
                    // goes up on every use even though the move keeps working.
                    if (attacker.asWrapper().protectsInARow != 6) {
                        return TestResult.failure("WideGuard should increase protect count.");
                    }

                    return TestResult.success();
                });
    }
}
