/*
 * Battle tests for After You, which moves its target's action up so that it comes right after the
 * user's. Two double battles check that the target acts next and that its move still behaves as
 * its own action. A single battle checks that After You fails when its user acts after the target.
 * Each test scripts one full turn under forceChance and then reads fainted state or the last move
 * result.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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
public class AfterYouTests {
    /**
     * Magnemite is level 1 and faints to Headlong Rush unless Magnet Rise is already up. Its
     * survival shows that After You, given priority by Wynaut's Prankster, pulled Magnet Rise
     * ahead of Great Tusk's attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCausesTargetToImmediatelyMoveNext(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.AFTER_YOU)
                .build();
        Pokemon magnemite = helper.createDefaultPokemon(PixelmonSpecies.MAGNEMITE)
                .level(1)
                .ability(AbilityRegistry.MAGNET_PULL)
                .moves(AttackRegistry.MAGNET_RISE)
                .build();
        TestParticipant attacker = helper.createParticipant(2, wynaut, magnemite);

        Pokemon greattusk = helper.createDefaultPokemon(PixelmonSpecies.GREATTUSK)
                .moves(AttackRegistry.HEADLONG_RUSH)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant defender = helper.createParticipant(2, greattusk, magikarp);

        return helper.setupDoubleBattleBuilder(attacker, defender)
                .forceChance()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackTarget(wynaut, 1, magnemite); // wynaut -> magnemite
                        attacker.attackSelf(magnemite, 1); //magnet rise must come first, or magnemite faints
                        defender.attackOpponent(greattusk, 1); //headlong on magnemite
                        defender.attackSelf(magikarp, 1); //sleep talk
                    });
                    // Fainted state is read through the attacker participant with the Pokemon
                    // object as key, because this participant holds two Pokemon.
                    if (attacker.asWrapper(magnemite).isFainted()) {
                        return TestResult.failure("After You did not cause the target to immediately move next.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Roggenrola is level 1 with Sturdy, and the test requires it to faint to Photon Geyser after
     * After You moves Necrozma up. The failure text treats a surviving Roggenrola as a sign that
     * Photon Geyser was run as a sub-move instead of as Necrozma's own action.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotUseAsSubMove(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.AFTER_YOU)
                .build();
        Pokemon necrozma = helper.createDefaultPokemon(PixelmonSpecies.NECROZMA)
                .level(50)
                .moves(AttackRegistry.PHOTON_GEYSER)
                .build();
        TestParticipant attacker = helper.createParticipant(2, wynaut, necrozma);

        Pokemon dugtrio = helper.createDefaultPokemon(PixelmonSpecies.DUGTRIO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon roggenrola = helper.createDefaultPokemon(PixelmonSpecies.ROGGENROLA)
                .level(1)
                .moves(AttackRegistry.SLEEP_TALK)
                .ability(AbilityRegistry.STURDY)
                .build();
        TestParticipant defender = helper.createParticipant(2, dugtrio, roggenrola);

        return helper.setupDoubleBattleBuilder(attacker, defender)
                .forceChance()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackTarget(wynaut, 1, necrozma); //after you geyser
                        attacker.attackTarget(necrozma, 1, roggenrola); //geyser rog
                        defender.attackSelf(dugtrio, 1); //sleep talk
                        defender.attackSelf(roggenrola, 1); //sleep talk
                    });
                    if (!defender.asWrapper(roggenrola).isFainted()) {
                        return TestResult.failure("After You caused Photon Geyser to be used as a submove.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Lagging Tail makes Tyrogue act after Wynaut, so its After You comes once its target has
     * already moved. The test then requires Tyrogue's last move result to report no success.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailWhenUsedAfterTarget(BattleTestHelper helper) {
        TestParticipant wynaut = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build());
        TestParticipant tyrogue = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TYROGUE)
                        .heldItem(PixelmonItems.lagging_tail)
                        .moves(AttackRegistry.AFTER_YOU)
                        .build());

        return helper.setupSingleBattleBuilder(wynaut,tyrogue)
                .forceChance()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        wynaut.attackSelf(1); //sleep talk
                        tyrogue.attackOpponent(1); //after you
                    });
                    if (tyrogue.asWrapper().lastAttack.moveResult.result.isSuccess()) {
                        return TestResult.failure("After You did not fail when used last.");
                    }
                    return TestResult.success();
                });
    }
}
