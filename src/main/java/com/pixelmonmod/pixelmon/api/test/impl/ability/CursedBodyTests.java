/*
 * Runs battle tests for Cursed Body, which should disable a move of the Pokémon that hits the
 * holder. Each test pits a Gengar holding the ability against one attacker in a single battle
 * started with forceChance(). Both actions are queued inside takeFullTurn, then the attacker's
 * Disable status is read, plus Gengar's Substitute status or lost HP in some cases. The cases
 * covered are a damaging Z-Move, a hit absorbed by a substitute, a hit that bypasses it through
 * Infiltrator, and a multi-hit move.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Disable;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class CursedBodyTests {

    /**
     * Kommo-o attacks Gengar with slot 1, Clanging Scales, while holding its Z-Crystal and calling
     * useZMove(). Gengar only uses Sleep Talk on itself, so nothing but Kommo-o's hit can trigger
     * Cursed Body.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCursedBodyDisablesDamagingZMoveNotBase(BattleTestHelper helper) {
        TestParticipant gengar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                        .ability(AbilityRegistry.CURSED_BODY)
                        .heldItem(PixelmonItems.focus_sash)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build());

        TestParticipant komoo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KOMMOO)
                        .heldItem(PixelmonItems.kommonium_z)
                        .moves(AttackRegistry.CLANGING_SCALES, AttackRegistry.SLEEP_TALK)
                        .build());
        return helper.setupSingleBattleBuilder(gengar, komoo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        gengar.attackSelf(1);
                        komoo.attackOpponent(1);
                        // With useZMove() queued alongside the slot 1 attack, the move that hits
                        // is expected to be the Z-Move, and the checks below look at which move
                        // ends up disabled.
                        komoo.useZMove();
                    });

                    if (!komoo.asWrapper().hasStatus(StatusType.Disable)) {
                        return TestResult.failure("Cursed Body should disable the Pokemon that hit the Pokémon");
                    }

                    // The cast relies on the hasStatus check just above having found a Disable
                    // status.
                    Disable status = (Disable) komoo.asWrapper().getStatus(StatusType.Disable);
                    // Only a disabled Clanging Scales fails. A disabled Clangorous Soulblaze, or
                    // any other move, reaches success on either remaining path.
                    if (status.getDisabledMove().isAttack(AttackRegistry.CLANGING_SCALES)) {
                        return TestResult.failure("Cursed Body should not disable the base move of the Z-Move");
                    }
                    if (status.getDisabledMove().isAttack(AttackRegistry.CLANGOROUS_SOULBLAZE)) {
                        return TestResult.success();
                    }
                    return TestResult.success();
                });
    }

    /**
     * Gengar uses Substitute and Kommo-o answers with Dragon Claw. The test expects the hit to
     * strike the substitute, in which case Cursed Body must leave Kommo-o's moves alone.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCursedBodyDoesNotDisableHitsToSubstitute(BattleTestHelper helper) {
        TestParticipant gengar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                .ability(AbilityRegistry.CURSED_BODY)
                .moves(AttackRegistry.SUBSTITUTE)
                .build());
        TestParticipant komoo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KOMMOO)
                .moves(AttackRegistry.DRAGON_CLAW)
                .build());
        return helper.setupSingleBattleBuilder(gengar, komoo)
                .forceChance()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        gengar.attackSelf(1);
                        komoo.attackOpponent(1);
                    });
                    if (komoo.asWrapper().hasStatus(StatusType.Disable)) {
                        return TestResult.failure("Cursed Body should not disable moves hitting a substitute.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Golbat's Infiltrator lets Drill Peck reach Gengar behind its Substitute. Cursed Body should
     * therefore trigger as it would on any direct hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCursedBodyDoesDisableHitsBypassingSubstitute(BattleTestHelper helper) {
        TestParticipant gengar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                .ability(AbilityRegistry.CURSED_BODY)
                .moves(AttackRegistry.SUBSTITUTE)
                .build());
        TestParticipant golbat = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLBAT)
                .ability(AbilityRegistry.INFILTRATOR)
                .moves(AttackRegistry.DRILL_PECK)
                .build());
        return helper.setupSingleBattleBuilder(gengar, golbat)
                .forceChance()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        gengar.attackSelf(1);
                        golbat.attackOpponent(1);
                    });
                    // The Substitute must still be standing after the hit. That shows Drill Peck
                    // went past it rather than breaking it, which the Disable check below depends
                    // on to prove a bypass.
                    if (!gengar.asWrapper().hasStatus(StatusType.Substitute)) {
                        return TestResult.failure("Golbat hit the substitute instead of Gengar.");
                    }
                    if (!golbat.asWrapper().hasStatus(StatusType.Disable)) {
                        return TestResult.failure("Cursed Body should disable moves bypassing a substitute.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Cloyster's Skill Link Rock Blast hits Gengar several times in one move, while Gengar only
     * uses Lucky Chant. Cursed Body may trigger along the way but must not stop the remaining
     * hits.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCursedBodyDoesNotInterruptMultiHitMoves(BattleTestHelper helper) {
        TestParticipant gengar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
                .ability(AbilityRegistry.CURSED_BODY)
                .moves(AttackRegistry.LUCKY_CHANT)
                .build());
        TestParticipant cloyster = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLOYSTER)
                .ability(AbilityRegistry.SKILL_LINK)
                .moves(AttackRegistry.ROCK_BLAST)
                .build());
        return helper.setupSingleBattleBuilder(gengar, cloyster)
                .forceChance()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        gengar.attackSelf(1);
                        cloyster.attackOpponent(1);
                    });
                    if (!cloyster.asWrapper().hasStatus(StatusType.Disable)) {
                        return TestResult.failure("Cursed Body should disable multihit moves.");
                    }
                    // A deficit under 50 HP is taken to mean later hits never landed. The test
                    // uses 50 as the least damage a full multi-hit sequence should deal.
                    if (gengar.asWrapper().getHealthDeficit() < 50) {
                        return TestResult.failure("Cursed Body should not interrupt multi-hit moves.");
                    }
                    return TestResult.success();
                });
    }
}
