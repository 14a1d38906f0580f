/*
 * Battle test in which a Morpeko with Hunger Switch uses Aura Wheel on two turns in a row against
 * the same target, checking the move's type after each turn. Each takeFullTurn call queues one
 * move per side and resolves that turn before the checks after it read the battle wrappers. The
 * first check that does not hold returns a failure; otherwise the test succeeds.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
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
public class AuraWheelTests {
    @BattleTest
    public static CompletableFuture<TestResult> testChangesTypeWithHungerSwitch(BattleTestHelper helper) {
        TestParticipant morpeko = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MORPEKO)
                .ability(AbilityRegistry.HUNGER_SWITCH)
                .moves(AttackRegistry.AURA_WHEEL)
                .build());
        // Rhyperior only knows Sleep Talk, which fails while it is awake, so it never acts. Its
        // Focus Sash lets it survive a hit from full health, so it is still in for the second
        // turn.
        TestParticipant rhyperior = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RHYPERIOR)
                .ability(AbilityRegistry.SOLID_ROCK)
                .moves(AttackRegistry.SLEEP_TALK)
                .heldItem(PixelmonItems.focus_sash)
                .build());
        return helper.setupSingleBattleBuilder(morpeko, rhyperior).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                morpeko.attackOpponent(1);
                rhyperior.attackSelf(1);
            });
            // lastAttack holds the move Morpeko used most recently, so at this point the check
            // covers only the first turn.
            if (morpeko.asWrapper().lastAttack.getType() != Element.ELECTRIC) {
                return TestResult.failure("Aura Wheel did not start as Electric type.");
            }
            controller.takeFullTurn(() -> {
                morpeko.attackOpponent(1);
                rhyperior.attackSelf(1);
            });
            // Rhyperior is part Ground type and takes no damage from Electric moves. Nonzero
            // direct damage on the second turn is therefore read as Aura Wheel having become Dark
            // type.
            if (rhyperior.asWrapper().lastDirectDamage == 0) {
                return TestResult.failure("Aura Wheel did not change to Dark type.");
            }
            return TestResult.success();
        });
    }
}
