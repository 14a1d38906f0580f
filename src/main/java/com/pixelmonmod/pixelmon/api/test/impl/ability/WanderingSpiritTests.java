/*
 * Checks when the Wandering Spirit ability exchanges abilities with an attacker, by running one
 * full battle turn between a Runerigus holding it and an opponent, then inspecting both sides'
 * battle abilities with instanceof. Choices are queued on each TestParticipant, either inside the
 * runnable given to takeFullTurn or before a no-argument takeFullTurn(). The results are read only
 * after that call. One test expects the swap; the others expect both original abilities to remain.
 * The conditions covered are a Dynamax-related flag, a Wonder Guard attacker and a Long Reach
 * attacker.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.LongReach;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Overgrow;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.WanderingSpirit;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.WonderGuard;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class WanderingSpiritTests {

    /**
     * Shadow Sneak from the Overgrow Decidueye is the hit expected to trigger the exchange.
     * Runerigus only uses Sleep Talk on itself, so it deals no hit of its own.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWanderingSpiritSwapsOnOpponentContactAttack(BattleTestHelper helper) {
        TestParticipant overgrow = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DECIDUEYE)
                .ability(AbilityRegistry.OVERGROW)
                .moves(AttackRegistry.SHADOW_SNEAK)
                .build()
        );
        TestParticipant spirit = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RUNERIGUS)
                .ability(AbilityRegistry.WANDERING_SPIRIT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build()
        );
        return helper.setupSingleBattleBuilder(overgrow,spirit).forceChance().start().thenApply(controller -> {
            // Choices are queued inside the runnable, so they are set as part of the turn that
            // takeFullTurn runs.
            controller.takeFullTurn(() -> {
                overgrow.attackOpponent(1);
                spirit.attackSelf(1);
            });

            // After a swap each side must hold the other's ability, so both instanceof checks are
            // needed. Checking one side alone would not catch a one-way change.
            if (!(overgrow.asWrapper().getBattleAbility() instanceof WanderingSpirit))
                return TestResult.failure("WanderingSpirit should switch on contact attacks");
            if (!(spirit.asWrapper().getBattleAbility() instanceof Overgrow))
                return TestResult.failure("WanderingSpirit should switch on contact attacks and be Overgrow now");
            return TestResult.success();
        });
    }

    /**
     * Here Runerigus also attacks with Close Combat, so the pass condition depends on the
     * willEvolve flag and the evolve() choice. Both abilities must be unchanged after the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWanderingSpiritDoesNotSwapOnDynamax(BattleTestHelper helper) {
        TestParticipant dynaspirit = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RUNERIGUS)
                .ability(AbilityRegistry.WANDERING_SPIRIT)
                .moves(AttackRegistry.CLOSE_COMBAT)
                .build()
        );
        TestParticipant overgrow = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DECIDUEYE)
                .ability(AbilityRegistry.OVERGROW)
                .moves(AttackRegistry.SHADOW_SNEAK)
                .build()
        );
        return helper.setupSingleBattleBuilder(overgrow,dynaspirit).forceChance().start().thenApply(controller -> {
            // The flag is set on Runerigus's wrapper before the turn starts, so it is already in
            // place when evolve() is queued with the attack.
            dynaspirit.asWrapper().willEvolve = true;
            controller.takeFullTurn(() -> {
                overgrow.attackOpponent(1);
                dynaspirit.attackOpponent(1);
                dynaspirit.evolve();
            });
            if (overgrow.asWrapper().getBattleAbility() instanceof Overgrow &&
                    dynaspirit.asWrapper().getBattleAbility() instanceof WanderingSpirit)
                return TestResult.success();
            return TestResult.failure("WanderingSpirit should not switch when Dynamaxed");
        });
    }

    /**
     * Shedinja's Wonder Guard is the attacker's ability here. The test passes only if both sides
     * keep their original abilities.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWanderingSpiritDoesNotSwapWithWonderGuard(BattleTestHelper helper) {
        TestParticipant shedinja = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .ability(AbilityRegistry.WONDER_GUARD)
                .moves(AttackRegistry.SHADOW_SNEAK)
                .build()
        );
        TestParticipant spirit = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RUNERIGUS)
                .ability(AbilityRegistry.WANDERING_SPIRIT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build()
        );
        return helper.setupSingleBattleBuilder(shedinja,spirit).forceChance().start().thenApply(controller -> {
            // Unlike the first test, the choices are queued before the no-argument takeFullTurn()
            // instead of inside a runnable.
            shedinja.attackOpponent(1);
            spirit.attackSelf(1);
            controller.takeFullTurn();
            if (shedinja.asWrapper().getBattleAbility() instanceof WonderGuard &&
                    spirit.asWrapper().getBattleAbility() instanceof WanderingSpirit)
                return TestResult.success();
            return TestResult.failure("WanderingSpirit should not switch with WonderGuard");
        });
    }

    /**
     * Decidueye carries Long Reach instead of Overgrow but still uses Shadow Sneak. The pass
     * condition requires both Long Reach and Wandering Spirit to stay where they started after the
     * turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWanderingSpiritDoesNotSwapWithNonContact(BattleTestHelper helper) {
        TestParticipant longreach = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DECIDUEYE)
                .ability(AbilityRegistry.LONG_REACH)
                .moves(AttackRegistry.SHADOW_SNEAK)
                .build()
        );
        TestParticipant spirit = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RUNERIGUS)
                .ability(AbilityRegistry.WANDERING_SPIRIT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build()
        );
        return helper.setupSingleBattleBuilder(longreach,spirit).forceChance().start().thenApply(controller -> {
            longreach.attackOpponent(1);
            spirit.attackSelf(1);
            controller.takeFullTurn();
            if (longreach.asWrapper().getBattleAbility() instanceof LongReach &&
                    spirit.asWrapper().getBattleAbility() instanceof WanderingSpirit)
                return TestResult.success();
            return TestResult.failure("WanderingSpirit should not switch with non-contact attacks");
        });
    }

}
