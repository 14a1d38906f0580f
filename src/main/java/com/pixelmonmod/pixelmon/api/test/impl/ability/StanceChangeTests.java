/*
 * Checks the Stance Change ability of Aegislash in single battles against Kyurem or Ditto. Each
 * test builds two participants, starts the battle, and plays one or two full turns inside the
 * future's callback. The tests then check the battle log for the stance-change message keys and
 * read the active Pokémon's current form. Two tests check that a move called through Sleep Talk
 * does not switch forme. One checks that a transformed Ditto does not change forme, and one checks
 * the move into blade forme and the return to shield forme after a switch.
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

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class StanceChangeTests {

    /**
     * Aegislash starts in its default form; the test expects it still not to be in blade forme
     * after Sleep Talk calls Shadow Claw.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBladeFormeDoesNotChangeUsingSleepTalk(BattleTestHelper helper) {
        TestParticipant aegislash = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
                .ability(AbilityRegistry.STANCE_CHANGE)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SHADOW_CLAW)
                .build()});
        // Kyurem's Spore puts Aegislash to sleep, which Sleep Talk needs before it can call
        // another move; Battle Armour keeps critical hits out of the turn.
        TestParticipant kyurem = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.KYUREM)
                .ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.SPORE)
                .build()});

        return helper.setupSingleBattleBuilder(aegislash, kyurem)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        aegislash.attackSelf(1);
                        kyurem.attackOpponent(1);
                    });
                    // Both the log message and the actual form are checked, so the test fails if
                    // the form changed without a message or a message was logged without a form
                    // change.
                    if (aegislash.hasMessageContaining("stancechange.blade")
                            || aegislash.asWrapper().getForm().isForm("blade")) {
                        return TestResult.failure("Aegislash should not change to blade forme.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Mirrors the blade-forme test the other way round: Aegislash starts in blade forme, and
     * King's Shield called through Sleep Talk must not return it to shield forme.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShieldFormeDoesNotChangeUsingSleepTalk(BattleTestHelper helper) {
        TestParticipant aegislash = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
                .ability(AbilityRegistry.STANCE_CHANGE)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.KINGS_SHIELD)
                .build()});
        TestParticipant kyurem = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.KYUREM)
                .ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.SPORE)
                .build()});

        return helper.setupSingleBattleBuilder(aegislash, kyurem)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The form is forced to blade after the battle starts and before the turn, so
                    // the later shield check only sees a change made during the turn.
                    aegislash.asWrapper().setForm("blade");
                    controller.takeFullTurn(() -> {
                        aegislash.attackSelf(1);
                        kyurem.attackOpponent(1);
                    });
                    if (aegislash.hasMessageContaining("stancechange.shield")
                            || aegislash.asWrapper().getForm().isForm("shield")) {
                        return TestResult.failure("Aegislash should not change to shield forme.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Ditto with Imposter copies Aegislash, Stance Change included; the copy must keep its copied
     * form when it attacks.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testOnlyChangesRealAegislash(BattleTestHelper helper) {
        TestParticipant aegislash = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
                .ability(AbilityRegistry.STANCE_CHANGE)
                .moves(AttackRegistry.IRON_TAIL)
                .build()});
        TestParticipant ditto = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.IMPOSTER)
                .moves(AttackRegistry.TRANSFORM)
                .build()});

        return helper.setupSingleBattleBuilder(aegislash, ditto)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        aegislash.attackOpponent(1);
                        ditto.attackOpponent(1);
                    });
                    // The exact value is the attack a transformed Ditto should have in its
                    // unchanged copied form; any forme change during the turn would give a
                    // different attack stat, so an exact match is required.
                    if (ditto.asWrapper().getBattleStats().getStatWithMod(BattleStatsType.ATTACK) != 136) {
                        return TestResult.failure("Ditto changed forme despite not being a real Aegislash.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Covers both halves of the stance cycle: an attacking move moves Aegislash to blade forme,
     * and leaving the field returns it to shield forme.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRevertsToShieldFormeOnSwitchingOut(BattleTestHelper helper) {
        Pokemon aegislash = helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
                .ability(AbilityRegistry.STANCE_CHANGE)
                .moves(AttackRegistry.TACKLE)
                .build();
        Pokemon buffer = helper.createMagikarp().build();
        // Magikarp is on the bench so Aegislash has a Pokémon to switch out to on the second turn.
        TestParticipant team = helper.createParticipant(new Pokemon[]{aegislash, buffer});
        TestParticipant kyurem = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.KYUREM)
                .ability(AbilityRegistry.BATTLE_ARMOUR)
                .moves(AttackRegistry.SLEEP_TALK)
                .build()});

        return helper.setupSingleBattleBuilder(team, kyurem)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Tackle is Aegislash's only move, so this turn must trigger the change
                        // into blade forme.
                        team.attackOpponent(1);
                        kyurem.attackSelf(1);
                    });
                    // Fails if the blade message is missing or if the active Pokémon still reads
                    // as shield forme after attacking.
                    if (!team.hasMessageContaining("stancechange.blade")
                            || team.asWrapper().getForm().isForm("shield")) {

                        return TestResult.failure("Aegislash failed to change to blade forme.");
                    }
                    // The second turn swaps Aegislash out for Magikarp while Kyurem only uses
                    // Sleep Talk, so nothing else acts on Aegislash's form.
                    controller.takeFullTurn(() -> {
                        team.switchPokemon(aegislash, buffer);
                        kyurem.attackSelf(1);
                    });
                    // Aegislash is looked up directly rather than as the active Pokémon, because
                    // Magikarp is active after the switch.
                    if (!team.asWrapper(aegislash).getForm().isForm("shield")) {
                        return TestResult.failure("Aegislash did not revert to shield forme.");
                    }
                    return TestResult.success();
                });
    }
}
