/*
 * Checks that Acupressure can be aimed at the user's ally in a double battle. Two participants
 * with two Pokémon each start a double battle with chance forced. In one turn Wynaut uses
 * Acupressure on its partner Smoochum, and then Smoochum's battle stats are read. The returned
 * future completes with success if any of Smoochum's stat stages changed, and with failure
 * otherwise.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class AcupressureTests {
    @BattleTest
    public static CompletableFuture<TestResult> testCanTargetAllyInDoubles(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.ACUPRESSURE)
                .build();
        Pokemon smoochum = helper.createDefaultPokemon(PixelmonSpecies.SMOOCHUM)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant attacker = helper.createParticipant(2, wynaut, smoochum);

        Pokemon clamperl = helper.createDefaultPokemon(PixelmonSpecies.CLAMPERL)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon whismur = helper.createDefaultPokemon(PixelmonSpecies.WHISMUR)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant defender = helper.createParticipant(2, clamperl, whismur);

        // forceChance keeps the random stat pick from making the outcome vary between runs.
        return helper.setupDoubleBattleBuilder(attacker, defender)
                .forceChance()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackTarget(wynaut, 1, smoochum); // wynaut -> smoochum
                        // The other three Pokémon only use Sleep Talk, which does nothing for an
                        // awake user, so any stat change on Smoochum has to come from Acupressure.
                        attacker.attackSelf(smoochum, 1); //smoochum sleep talks
                        defender.attackSelf(clamperl, 1); //clamperl sleep talks
                        defender.attackSelf(whismur, 1); //whismur sleep talks
                    });
                    // Acupressure raises a random stat, so the test asks only whether any stat
                    // stage on the ally changed.
                    if (!attacker.asWrapper(smoochum).getBattleStats().isStatModified()) {
                        // This is reached when no stat stage on Smoochum moved during the turn.
                        return TestResult.failure("Acupressure could not target an ally.");
                    }
                    return TestResult.success();
                });
    }

}
