/*
 * Battle tests for Shadow Tag. Each test pits a two-Pokemon team against a lone Wobbuffet that has
 * the ability. The team tries to bring Heatran in, Wobbuffet's action is queued so the turn can
 * run, and after one full turn the species of the team's active Pokemon shows whether the switch
 * happened. Only a plain switch by a Pokemon with no way out is expected to fail. A pivot move, a
 * Shadow Tag holder and a Ghost type are each expected to get out.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ShadowTagTests {

    /**
     * Tornadus has neither Shadow Tag nor a Ghost typing, so its ordinary switch request should be
     * refused and it should stay in.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsMostPokemonSwitchingNormally(BattleTestHelper helper) {
        Pokemon tornadus = helper.createDefaultPokemon(PixelmonSpecies.TORNADUS).ability(AbilityRegistry.DEFIANT).moves(AttackRegistry.TAILWIND).build();
        Pokemon heatran = helper.createDefaultPokemon(PixelmonSpecies.HEATRAN).ability(AbilityRegistry.FLASH_FIRE).moves(AttackRegistry.ROAR).build();
        TestParticipant team = helper.createParticipant(tornadus, heatran);
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WOBBUFFET).moves(AttackRegistry.COUNTER).ability(AbilityRegistry.SHADOW_TAG).build());
        return helper.setupSingleBattleBuilder(team, opponent).forceChance().start().thenApply(controller -> {
            // switchPokemon names the Pokemon leaving and the one coming in, and the team queues
            // no move, so the switch is its only action this turn.
            team.switchPokemon(tornadus, heatran);
            opponent.attackSelf(1);
            controller.takeFullTurn();

            // Heatran being active means the switch went through, which is the failure case in
            // this test.
            if (team.asWrapper().getSpecies().is(PixelmonSpecies.HEATRAN)) {
                return TestResult.failure("Tornadus managed to switch out despite ShadowTag");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that a switch made through U-turn still happens while Shadow Tag is in play.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNotPreventsSwitchingUsingMoves(BattleTestHelper helper) {
        Pokemon tornadus = helper.createDefaultPokemon(PixelmonSpecies.TORNADUS).ability(AbilityRegistry.DEFIANT).moves(AttackRegistry.U_TURN).build();
        Pokemon heatran = helper.createDefaultPokemon(PixelmonSpecies.HEATRAN).ability(AbilityRegistry.FLASH_FIRE).moves(AttackRegistry.ROAR).heldItem(PixelmonItems.focus_sash).build();
        TestParticipant team = helper.createParticipant(tornadus, heatran);
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WOBBUFFET).moves(AttackRegistry.COUNTER).ability(AbilityRegistry.SHADOW_TAG).build());
        return helper.setupSingleBattleBuilder(team, opponent).forceChance().start().thenApply(controller -> {
            team.attackOpponent(1);
            // The U-turn in slot 1 and the switch to Heatran are queued for the same turn, and the
            // check below only needs Heatran active at the end.
            team.switchPokemon(tornadus, heatran);
            opponent.attackSelf(1);
            controller.takeFullTurn();

            if (!team.asWrapper().getSpecies().is(PixelmonSpecies.HEATRAN)) {
                return TestResult.failure("Tornadus was trapped despite using a pivot move");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that a Pokemon which has Shadow Tag itself is not trapped by an opposing Shadow Tag.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotPreventShadowTagPokemonSwitchingNormally(BattleTestHelper helper) {
        Pokemon gothitelle = helper.createDefaultPokemon(PixelmonSpecies.GOTHITELLE).ability(AbilityRegistry.SHADOW_TAG).moves(AttackRegistry.PSYCHIC).build();
        Pokemon heatran = helper.createDefaultPokemon(PixelmonSpecies.HEATRAN).ability(AbilityRegistry.FLASH_FIRE).moves(AttackRegistry.ROAR).build();
        TestParticipant team = helper.createParticipant(gothitelle, heatran);
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WOBBUFFET).moves(AttackRegistry.COUNTER).ability(AbilityRegistry.SHADOW_TAG).build());
        return helper.setupSingleBattleBuilder(team, opponent).forceChance().start().thenApply(controller -> {
            team.switchPokemon(gothitelle, heatran);
            opponent.attackSelf(1);
            controller.takeFullTurn();

            // Here the switch is expected to succeed, so Gothitelle still being active is the
            // failure.
            if (!team.asWrapper().getSpecies().is(PixelmonSpecies.HEATRAN)) {
                return TestResult.failure("Gothitelle was trapped despite having ShadowTag ability");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that Gengar, a Ghost type, can switch out against Shadow Tag; its ability is Cursed
     * Body, not Shadow Tag, so the escape must come from its typing.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotPreventGhostPokemonSwitchingNormally(BattleTestHelper helper) {
        Pokemon gengar = helper.createDefaultPokemon(PixelmonSpecies.GENGAR).ability(AbilityRegistry.CURSED_BODY).moves(AttackRegistry.SHADOW_BALL).build();
        Pokemon heatran = helper.createDefaultPokemon(PixelmonSpecies.HEATRAN).ability(AbilityRegistry.FLASH_FIRE).moves(AttackRegistry.ROAR).build();
        TestParticipant team = helper.createParticipant(gengar, heatran);
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WOBBUFFET).moves(AttackRegistry.COUNTER).ability(AbilityRegistry.SHADOW_TAG).build());
        return helper.setupSingleBattleBuilder(team, opponent).forceChance().start().thenApply(controller -> {
            team.switchPokemon(gengar, heatran);
            opponent.attackSelf(1);
            controller.takeFullTurn();

            // Gengar still being active after the turn means the trap was applied to a Ghost type,
            // which fails the test.
            if (!team.asWrapper().getSpecies().is(PixelmonSpecies.HEATRAN)) {
                return TestResult.failure("Gengar was trapped despite being immune to trapping");
            }

            return TestResult.success();
        });
    }
}
