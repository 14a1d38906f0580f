/*
 * Battle tests for Rocky Helmet, in which a contact attacker hits the holder and the attacker's HP
 * is checked afterwards. Two tests compare the attacker's health with its maximum minus the
 * Mth.m_14107_ result of max HP divided by 6. The third first puts the attacker behind a
 * substitute through Shed Tail and a switch, then checks that the helmet still hurts it. Each
 * holder only has Sleep Talk, so the attacker's HP loss is measured against the helmet alone.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

import net.minecraft.util.Mth;

@BattleTestClass
public class RockyHelmetTests {
    @BattleTest
    public static CompletableFuture<TestResult> testRockyHelmetDamage(BattleTestHelper helper) {
        // Outrage makes contact and Haxorus starts at full HP, so the only HP it should lose this
        // turn is the helmet's share.
        Pokemon haxorus = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).moves(AttackRegistry.OUTRAGE).build();
        Pokemon regirock = helper.createDefaultPokemon(PixelmonSpecies.REGIROCK)
                .heldItem(PixelmonItems.rocky_helmet)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(haxorus);
        TestParticipant player2 = helper.createParticipant(regirock);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    helper.autoTurn(controller);
                    // The expected HP is max minus the helmet share. For example, a max HP of 300
                    // gives 300 / 6d = 50.0 before Mth.m_14107_ is applied; dividing by 6d keeps
                    // any fraction until that call.
                    return TestResult.equal(haxorus.getHealth(), haxorus.getMaxHealth() - Mth.m_14107_(haxorus.getMaxHealth() / 6d), "Rocky Helmet didn't deal 1/6 of max HP on contact hit.");
                });
    }
    @BattleTest
    public static CompletableFuture<TestResult> testOccursAfterDrain(BattleTestHelper helper) {
        // Drain Punch heals the user by part of the damage dealt. Haxorus attacks at full HP, so a
        // drain that comes before the helmet restores nothing.
        Pokemon haxorus = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).moves(AttackRegistry.DRAIN_PUNCH).build();
        Pokemon drampa = helper.createDefaultPokemon(PixelmonSpecies.DRAMPA)
                .heldItem(PixelmonItems.rocky_helmet)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(haxorus);
        TestParticipant player2 = helper.createParticipant(drampa);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    helper.autoTurn(controller);
                    // The exact match holds only if the helmet damage lands after the drain. If it
                    // landed first, the drain would heal some of it back and health would end
                    // above max minus the helmet share.
                    return TestResult.equal(haxorus.getHealth(), haxorus.getMaxHealth() - Mth.m_14107_(haxorus.getMaxHealth() / 6d), "Rocky Helmet didn't deal 1/6 of max HP on contact hit.");
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRockyHelmetDamageTriggersOnPokemonBehindSub(BattleTestHelper helper) {
        // Orthworm carries Shed Tail and is held in the variable shedtail, while Haxorus waits in
        // the party to take over the substitute.
        Pokemon shedtail = helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM).moves(AttackRegistry.SHED_TAIL).build();
        Pokemon haxorus = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).moves(AttackRegistry.OUTRAGE).build();
        Pokemon regirock = helper.createDefaultPokemon(PixelmonSpecies.REGIROCK)
                .heldItem(PixelmonItems.rocky_helmet)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(shedtail, haxorus);
        TestParticipant player2 = helper.createParticipant(regirock);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Shed Tail and the switch are issued in the same turn, and the switch names
                    // Haxorus as the Pokémon that comes in behind the substitute.
                    controller.takeFullTurn(() -> {
                        player1.attackSelf(1);
                        player1.switchPokemon(shedtail, haxorus);
                        player2.attackSelf(1);
                    });
                    // Battlefield presence and statuses are read through the participant's wrapper
                    // for Haxorus rather than through the Pokemon object.
                    if (player1.asWrapper(haxorus).onBattlefield && player1.asWrapper(haxorus).hasStatus(StatusType.Substitute)) {
                        // Shed Tail's HP cost falls on the user, so the incoming Haxorus must
                        // still be at full HP here.
                        if (!player1.asWrapper(haxorus).hasFullHealth()) {
                            return TestResult.failure("ShedTail should not damage the incoming pokemon.");
                        }
                    } else {
                        return TestResult.failure("ShedTail did not create a substitute and switch to Haxorus");
                    }
                    controller.takeFullTurn(() -> {
                        // Haxorus hits Regirock with Outrage while sitting behind its substitute.
                        // The helmet should still take HP from Haxorus itself, not from the
                        // substitute.
                        player1.attackOpponent(haxorus, 1);
                        player2.attackSelf(1);
                    });
                    if (player1.asWrapper(haxorus).hasFullHealth()) {
                        return TestResult.failure("RockyHelmet should damage pokemon behind a substitute.");
                    }
                    return TestResult.success();
                });
    }
}
