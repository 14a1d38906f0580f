/*
 * Checks that Shell Trap goes off when its user is hit by contact moves in a double battle. A
 * Magikarp with speed IV 0 that knows only Shell Trap faces two Magikarp that know only Rage. Both
 * Rage users target the trapper in the same turn. Success requires both opponents to end the turn
 * below full health.
 */
package com.pixelmonmod.pixelmon.api.test.impl;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ShellTrapTest {

    @BattleTest
    public static CompletableFuture<TestResult> testShellTrap(final BattleTestHelper helper) {
        AttackRegistry.RAGE.get().ofMutable();
        AttackRegistry.SHELL_TRAP.get().ofMutable();

        // A speed IV of 0 gives the trapper the lowest speed its IVs allow.
        final Pokemon trapper = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).iv(BattleStatsType.SPEED, 0).moves(AttackRegistry.SHELL_TRAP).build();

        final TestParticipant shelltrap = helper.createParticipant(trapper);

        final Pokemon magikarpOne = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.RAGE).build();
        final Pokemon magikarpTwo = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.RAGE).build();


        // Passing 2 puts both Magikarp on one participant for the double battle, and attackTarget
        // later addresses each one by its Pokemon object.
        final TestParticipant targets = helper.createParticipant(2, magikarpOne, magikarpTwo);

        return helper.setupDoubleBattleBuilder(shelltrap, targets)
                .forceChance()
                .start()
                .thenApply(controller -> {
                            controller.takeFullTurn(() -> {
                                shelltrap.attackAuto();
                                // Both Rage users aim at the trapper; Rage makes contact, which is
                                // what sets off Shell Trap.
                                targets.attackTarget(magikarpOne, 1, trapper);

                                targets.attackTarget(magikarpTwo, 1, trapper);

                            });

                            // Both opponents must be hurt, since the test expects Shell Trap to
                            // hit every foe; a single untouched Magikarp fails the test.
                            if (!targets.asWrapper(magikarpOne).hasFullHealth() && !targets.asWrapper(magikarpTwo).hasFullHealth())
                                return TestResult.success();

                            return TestResult.failure("The Shell Trap did not activate.");

                        }
                );
    }
}
