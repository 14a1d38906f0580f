/*
 * Battle tests for Shell Armour that compare the damage and battle messages on a Shell Armour
 * holder hit by Frost Breath, with and without an attacker that has Mold Breaker. Each test builds
 * both participants, starts a single battle with forceChance, plays one turn and then checks an
 * exact health deficit and whether a "criticalhit" message was recorded for the defender.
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

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ShellArmorTests {

    /**
     * Ensures Shell Armor prevents crits
     */
    @BattleTest
    public static CompletableFuture<TestResult> shellArmorShouldPreventCriticalHits(BattleTestHelper helper) {
        // Slowbro only uses Baby-Doll Eyes, a status move, so any damage in the turn is Frost
        // Breath hitting Slowbro.
        TestParticipant slowbro = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SLOWBRO)
                .moves(AttackRegistry.BABY_DOLL_EYES)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .build());
        TestParticipant cryogonal = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CRYOGONAL)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.FROST_BREATH)
                .build());

        return helper.setupSingleBattleBuilder(slowbro, cryogonal)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        slowbro.attackOpponent(1);
                        cryogonal.attackOpponent(1);
                    });

                    // The value 45 is the exact non-critical damage, and any other deficit fails.
                    // Both the damage and the message are checked, because either could leak a
                    // crit on its own.
                    if (slowbro.asWrapper().getHealthDeficit() != 45) {
                        return TestResult.failure("ShellArmor should prevent critical damage.");
                    }

                    if (slowbro.hasMessageContaining("criticalhit")) {
                        return TestResult.failure("ShellArmor should prevent crits being announced.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Ensures MoldBreaker suppresses Shell Armor
     */
    @BattleTest
    public static CompletableFuture<TestResult> shellArmorShouldBeSuppressedByMoldBreaker(BattleTestHelper helper) {
        TestParticipant slowbro = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SLOWBRO)
                .moves(AttackRegistry.BABY_DOLL_EYES)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .build());
        // Mold Breaker is given instead of No Guard so that Shell Armour is ignored. Zoom Lens is
        // held in its place.
        TestParticipant cryogonal = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CRYOGONAL)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.FROST_BREATH)
                .heldItem(PixelmonItems.zoom_lens)
                .build());

        return helper.setupSingleBattleBuilder(slowbro, cryogonal)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        slowbro.attackOpponent(1);
                        cryogonal.attackOpponent(1);
                    });

                    // The deficit expected here, 67, is higher than the 45 of the previous test,
                    // which is the critical-hit damage once Shell Armour is ignored.
                    if (slowbro.asWrapper().getHealthDeficit() != 67) {
                        return TestResult.failure("ShellArmor should prevent critical damage.");
                    }

                    // The check is inverted compared with the previous test: with Mold Breaker,
                    // the crit message must now appear.
                    if (!slowbro.hasMessageContaining("criticalhit")) {
                        return TestResult.failure("ShellArmor should prevent crits being announced.");
                    }

                    return TestResult.success();
                });
    }

}
