/*
 * Checks how Assurance's power changes depending on whether its target was damaged earlier in the
 * same turn, by reading lastAttack.movePower on the user after one turn. An undoubled hit must
 * read 60, and a doubled hit must read 120, which is 60 × 2. Each test arranges the turn order so
 * Assurance moves last, using a level gap or a held Lagging Tail. The Pain Split test is marked
 * experimental.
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
public class AssuranceTests {

    /**
     * Regieleki is expected to act first and take recoil from its own Wild Charge. That damage is
     * what should double Assurance's power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoublesPowerAgainstDamagedTarget(BattleTestHelper helper) {
        // At level 1 the Sneasel is expected to move after the level-100 Regieleki, and Sturdy is
        // what keeps it from fainting to that hit so it can still use Assurance.
        TestParticipant sneasel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SNEASEL)
                        .level(1)
                        .ability(AbilityRegistry.STURDY)
                        .moves(AttackRegistry.ASSURANCE)
                        .build()
        );
        TestParticipant regieleki = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                        .level(100)
                        .moves(AttackRegistry.WILD_CHARGE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(sneasel, regieleki)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        regieleki.attackOpponent(1);
                        sneasel.attackOpponent(1);
                    });
                    // The check reads the power recorded for the move, not the damage dealt, so it
                    // is not affected by damage randomness or by Sturdy.
                    if (sneasel.asWrapper().lastAttack.movePower != 120) {
                        return TestResult.failure("Assurance did not double Base Power on a target damaged this turn.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Alakazam knocks out the level-1 Bulbasaur before Pawniard acts. Assurance must not count
     * that damage when it ends up hitting the undamaged Landorus.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowerBasedOnTargetNotSlot(BattleTestHelper helper) {
        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .level(100)
                .moves(AttackRegistry.PSYCHIC)
                .build();
        // Lagging Tail makes Pawniard act after Alakazam's Psychic has already taken Bulbasaur
        // out.
        Pokemon pawniard = helper.createDefaultPokemon(PixelmonSpecies.PAWNIARD)
                .heldItem(PixelmonItems.lagging_tail)
                .moves(AttackRegistry.ASSURANCE)
                .build();
        TestParticipant attacker = helper.createParticipant(2, alakazam, pawniard);
        Pokemon bulbasaur = helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR)
                .level(1)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon landorus = helper.createDefaultPokemon(PixelmonSpecies.LANDORUS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant defender = helper.createParticipant(2, bulbasaur, landorus);

        return helper.setupDoubleBattleBuilder(attacker, defender)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        attacker.attackTarget(alakazam, 1, bulbasaur);
                        attacker.attackTarget(pawniard, 1, bulbasaur);
                        defender.attackSelf(bulbasaur, 1);
                        defender.attackSelf(landorus, 1);
                    });
                    // 60 is the undoubled value. Reading 120 would mean the damage to the fainted
                    // Bulbasaur was credited to whichever Pokémon was struck instead.
                    if (attacker.asWrapper(pawniard).lastAttack.movePower != 60) {
                        return TestResult.failure("Power doubled against an undamaged target in the slot of Pokemon that fainted this turn.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Pain Split changes Wailord's HP before Assurance moves, and this test expects that change
     * not to count as damage taken.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testShouldNotDoublePowerAfterPainSplit(BattleTestHelper helper) {
        TestParticipant greedent = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GREEDENT)
                        .heldItem(PixelmonItems.lagging_tail)
                        .moves(AttackRegistry.ASSURANCE)
                        .build()
        );
        TestParticipant wailord = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WAILORD)
                        .moves(AttackRegistry.PAIN_SPLIT)
                        .build()
        );

        return helper.setupSingleBattleBuilder(greedent, wailord)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        wailord.attackOpponent(1);
                        greedent.attackOpponent(1);
                    });
                    // Lagging Tail guarantees Wailord's Pain Split resolves first, so a reading of
                    // 120 would mean the HP change was treated as damage.
                    if (greedent.asWrapper().lastAttack.movePower != 60) {
                        return TestResult.failure("Assurance doubled power on a target that used Pain Split this turn.");
                    }
                    return TestResult.success();
                });
    }
}
