/*
 * Checks that U-turn still switches the user out when its hit lands on a Substitute. Alakazam
 * raises a substitute on itself while Beedrill attacks with U-turn. Beedrill's switch to Kakuna is
 * queued in the same turn, and the test then compares the active Pokémon's UUID with Kakuna's.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.Objects;
import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class UTurnTests {

    @BattleTest
    public static CompletableFuture<TestResult> testSwitchIsSuccessfulAfterHitAgainstSubstitute(BattleTestHelper helper) {
        TestParticipant alakazam = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.SUBSTITUTE)
                .build());

        Pokemon beedrill = helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL).ability(AbilityRegistry.SWARM)
                .moves(AttackRegistry.U_TURN).build();

        Pokemon kakuna = helper.createDefaultPokemon(PixelmonSpecies.KAKUNA).ability(AbilityRegistry.SHED_SKIN)
                .moves(AttackRegistry.HARDEN).build();

        TestParticipant switcher = helper.createParticipant(beedrill, kakuna);

        return helper.setupSingleBattleBuilder(alakazam, switcher).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // attackSelf(1) and attackOpponent(1) pick each user's single move and its target
                // explicitly, instead of using attackAuto.
                alakazam.attackSelf(1);
                switcher.attackOpponent(1);
                // The switch to kakuna is queued after the U-turn within the same turn.
                switcher.switchPokemon(beedrill, kakuna);
            });
            // The no-argument asWrapper() is read here; the test passes when its UUID equals
            // kakuna's. Objects.equals keeps the comparison null-tolerant.
            if (!Objects.equals(switcher.asWrapper().getPokemonUUID(), kakuna.getUUID()))
                return TestResult.failure("U TURN FAILED");
            return TestResult.success();
        });
    }
}
