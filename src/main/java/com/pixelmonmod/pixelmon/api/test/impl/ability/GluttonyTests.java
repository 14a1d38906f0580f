/*
 * Runs battle scenarios checking that a Gluttony holder eats its Aguav Berry once its HP reaches
 * half rather than a lower threshold. Each test builds a Gluttony Pokémon holding the berry and an
 * opponent. It then runs one or more full turns and compares remaining HP with the expected total.
 * That expected total is the halved HP plus the berry's third-of-max heal. The three tests reach
 * half HP in different ways: Super Fang, Belly Drum and repeated poison damage.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class GluttonyTests {

    @BattleTest
    public static CompletableFuture<TestResult> testActivatesAguavAtHalfHealth(BattleTestHelper helper) {
        // Sleep Talk fails while awake, so the holder deals no damage and its HP changes only from
        // Super Fang and the berry. The HP EVs set the max HP that both halves are derived from.
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WOBBUFFET)
                .ability(AbilityRegistry.GLUTTONY)
                .heldItem(PixelmonItems.aguav_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .ev(BattleStatsType.HP, 4)
                .build());
        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.COMPOUND_EYES)
                .moves(AttackRegistry.SUPER_FANG)
                .build());

        return helper.createSingleBattle(attacker, defense)
                .thenApply(controller -> {
                    // Both sides queue an action before takeFullTurn resolves the turn in which
                    // the damage and berry check happen.
                    attacker.attackSelf(1);
                    defense.attackOpponent(1);
                    controller.takeFullTurn();

                    // Integer division on each term, so the check passes only if the damage step
                    // leaves exactly getMaxHealth() / 2 before the heal.
                    int targetHealth = attacker.asWrapper().getMaxHealth() / 2 + attacker.asWrapper().getMaxHealth() / 3;
                    int health = attacker.asWrapper().getHealth();
                    if (targetHealth != health) {
                        return TestResult.failure("Gluttony did not activate the Aguav Berry at half health expected " + targetHealth + " but was " + health);
                    }
                    return TestResult.success();

                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testActivatesAfterBellyDrum(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .ability(AbilityRegistry.GLUTTONY)
                .heldItem(PixelmonItems.aguav_berry)
                .moves(AttackRegistry.BELLY_DRUM)
                .ev(BattleStatsType.HP, 4)
                .build());
        // Wynaut only uses Sleep Talk, so Belly Drum is the only HP change in the turn.
        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        return helper.createSingleBattle(attacker, defense)
                .thenApply(controller -> {
                    attacker.attackSelf(1);
                    defense.attackSelf(1);
                    controller.takeFullTurn();

                    // Same formula as the other tests: for 400 max HP, 200 left after Belly Drum
                    // plus a 133 heal gives 333.
                    int targetHealth = attacker.asWrapper().getMaxHealth() / 2 + attacker.asWrapper().getMaxHealth() / 3;
                    int health = attacker.asWrapper().getHealth();
                    if (targetHealth != health) {
                        return TestResult.failure("Gluttony did not activate the Aguav Berry at half health from belly drum expected " + targetHealth + " but was " + health);
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testActivatesAfterPoisonDamage(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WOBBUFFET)
                .ability(AbilityRegistry.GLUTTONY)
                .heldItem(PixelmonItems.aguav_berry)
                .moves(AttackRegistry.SLEEP_TALK)
                .ev(BattleStatsType.HP, 28)
                .build());
        TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.POISON_POWDER)
                .build());

        return helper.createSingleBattle(attacker, defense)
                .thenApply(controller -> {
                    // Four full turns let poison damage build up. The holder must reach half HP,
                    // eat the berry and take no further damage by the end for the final HP to
                    // equal the target.
                    for (int i = 0; i < 4; i++) {
                        attacker.attackSelf(1);
                        defense.attackOpponent(1);
                        controller.takeFullTurn();
                    }
                    int targetHealth = attacker.asWrapper().getMaxHealth() / 2 + attacker.asWrapper().getMaxHealth() / 3;
                    int health = attacker.asWrapper().getHealth();
                    if (targetHealth != health) {
                        return TestResult.failure("Gluttony did not activate the Aguav Berry at half health from poison expected " + targetHealth + " but was " + health);
                    }
                    return TestResult.success();
                });
    }
}
