/*
 * A single battle test checks that Natural Cure removes a status when its holder is forced out by
 * Roar, not just on a chosen switch. Celebi leads team A with Swampert behind it. Team B's lone
 * Zapdos paralyses Celebi with Thunder Wave in turn one and Roars it out in turn two. Afterwards
 * neither the active Pokémon nor Celebi itself may still be paralysed.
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
public class NaturalCureTests {

    @BattleTest
    public static CompletableFuture<TestResult> testCuresEvenFromRoar(BattleTestHelper helper) {
        Pokemon celebi = helper.createDefaultPokemon(PixelmonSpecies.CELEBI).ability(AbilityRegistry.NATURAL_CURE)
                .moves(AttackRegistry.LEECH_SEED).build();
        Pokemon swampert = helper.createDefaultPokemon(PixelmonSpecies.SWAMPERT).ability(AbilityRegistry.TORRENT)
                .moves(AttackRegistry.SURF).build();
        // Team A needs a second Pokémon so that Roar has something to drag in.
        TestParticipant teamA = helper.createParticipant(celebi, swampert);
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ZAPDOS)
                .ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.THUNDER_WAVE, AttackRegistry.ROAR).build());

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {

            // Paralyze Celebi with Thunder Wave
            controller.takeFullTurn(() -> {
                teamA.attackOpponent(1);
                teamB.attackOpponent(1);
            });
            // Roar Celebi out
            controller.takeFullTurn(() -> {
                teamA.attackOpponent(1);
                teamB.attackOpponent(2);
                // switchPokemon names the outgoing and incoming Pokémon for team A's side of the
                // turn.
                teamA.switchPokemon(celebi, swampert);
            });

            // Both the active wrapper and Celebi's own wrapper are checked. This catches a
            // leftover paralysis whichever Pokémon ends up on the field.
            if (teamA.asWrapper().hasStatus(StatusType.Paralysis) ||
                    teamA.asWrapper(celebi).hasStatus(StatusType.Paralysis)) {
                return TestResult.failure("Celebi was not cured of Paralysis after switching out");
            }
            return TestResult.success();
        });
    }

}
