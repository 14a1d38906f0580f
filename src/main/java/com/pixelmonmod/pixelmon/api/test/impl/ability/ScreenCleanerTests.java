/*
 * Battle tests for Screen Cleaner. Both sides set up screens over one or two turns, then a
 * Galarian Mr. Mime with the ability switches in, and the test checks that neither side still
 * holds them. Side conditions such as Reflect are read through the active Pokemon's wrapper, so
 * after the switch team.asWrapper() inspects the field from Mr. Mime's position.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ScreenCleanerTests {

    /**
     * Move slots are one-based: turn one uses slot 1 (Reflect) on both sides and turn two uses
     * slot 2 (Light Screen), so each side holds both screens before the switch.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRemovesScreensOnBothSidesOnSwitchIn(BattleTestHelper helper) {
        Pokemon mew = helper.createDefaultPokemon(PixelmonSpecies.MEW).ability(AbilityRegistry.SYNCHRONIZE).moves(AttackRegistry.REFLECT, AttackRegistry.LIGHT_SCREEN).build();
        Pokemon mime = helper.createDefaultPokemon(PixelmonSpecies.MRMIME).form("galarian").ability(AbilityRegistry.SCREEN_CLEANER).moves(AttackRegistry.PSYCHIC).build();
        TestParticipant team = helper.createParticipant(mew, mime);
        TestParticipant mew2 = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEW).moves(AttackRegistry.REFLECT, AttackRegistry.LIGHT_SCREEN, AttackRegistry.REFLECT_TYPE).ability(AbilityRegistry.SYNCHRONIZE).build());
        return helper.setupSingleBattleBuilder(team, mew2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(
                    () -> {
                        team.attackSelf(1);
                        mew2.attackSelf(1);
                    });
            controller.takeFullTurn(
                    () -> {
                        team.attackSelf(2);
                        mew2.attackSelf(2);
                    });
            controller.takeFullTurn(
                    () -> {
                        // The opposing Mew uses Reflect Type from slot 3, a move that sets no
                        // screen, so the checks below see only what the switch-in left behind.
                        team.switchPokemon(mew, mime);
                        mew2.attackOpponent(3);
                    });
            // Either screen surviving on a side fails the test, and each side is checked
            // separately so the message names the side that kept one.
            if (team.asWrapper().hasStatus(StatusType.Reflect) || team.asWrapper().hasStatus(StatusType.LightScreen)) {
                return TestResult.failure("Screens on the ScreenCleaner's side were not removed");
            }
            if (mew2.asWrapper().hasStatus(StatusType.Reflect) || mew2.asWrapper().hasStatus(StatusType.LightScreen)) {
                return TestResult.failure("Screens on the opponent's side were not removed");
            }
            return TestResult.success();
        });
    }

    /**
     * Checks that Aurora Veil is removed from both sides when Screen Cleaner switches in.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRemovesAuroraVeil(BattleTestHelper helper) {
        Pokemon ninetales = helper.createDefaultPokemon(PixelmonSpecies.NINETALES).form("alolan").ability(AbilityRegistry.SNOW_WARNING).moves(AttackRegistry.AURORA_VEIL).build();
        Pokemon mime = helper.createDefaultPokemon(PixelmonSpecies.MRMIME).form("galarian").ability(AbilityRegistry.SCREEN_CLEANER).moves(AttackRegistry.PSYCHIC).build();
        TestParticipant team = helper.createParticipant(ninetales, mime);
        TestParticipant lapras = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LAPRAS).moves(AttackRegistry.ICE_BEAM, AttackRegistry.GROWL).gigantamaxFactor().build());
        return helper.setupSingleBattleBuilder(team, lapras).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(
                    () -> {
                        // Ninetales sets Aurora Veil from slot 1 on the turn before it is switched
                        // out for Mr. Mime.
                        team.attackSelf(1);
                        lapras.attackOpponent(1);
                        // evolve() is queued in the same turn as Lapras's Ice Beam, so it takes
                        // place before the switch turn that follows.
                        lapras.evolve();
                    });
            controller.takeFullTurn(
                    () -> {
                        team.switchPokemon(ninetales, mime);
                        lapras.attackSelf(2);
                    });
            if (team.asWrapper().hasStatus(StatusType.AuroraVeil)) {
                return TestResult.failure("AuroraVeil on the ScreenCleaner's side was not removed");
            }
            // The opposing side is checked as well, so any Aurora Veil on Lapras's side must also
            // be gone after the switch-in.
            if (lapras.asWrapper().hasStatus(StatusType.AuroraVeil)) {
                return TestResult.failure("AuroraVeil on the opponent's side was not removed");
            }
            return TestResult.success();
        });
    }
}
