/*
 * Runs battle tests for when Sitrus Berry activates and how much it heals. Each test builds a
 * holder and an attacker inline, plays one or two automatic turns, and then reads the holder's
 * held item, HP or form through asWrapper. Most holders have Sturdy, so a hit that would knock
 * them out leaves them at exactly 1 HP. That makes the expected HP equal to 1 plus whatever the
 * berry restored.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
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
public class SitrusBerryTests {
    /**
     * Lucario's Aura Sphere drops Sturdy Aggron to 1 HP. The berry must then be used up and
     * restore floor(max/4) HP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSitrusBerryHealAmount(BattleTestHelper helper) {
        TestParticipant holder = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .ability(AbilityRegistry.STURDY).heldItem(PixelmonItems.sitrus_berry)
                .moves(AttackRegistry.SLEEP_TALK).build());

        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                .ability(AbilityRegistry.ADAPTABILITY).moves(AttackRegistry.AURA_SPHERE).build());

        return helper.setupSingleBattleBuilder(holder, attacker).forceChance().start().thenApply(controller -> {
            helper.autoTurn(controller);

            if (holder.asWrapper().hasHeldItem()) {
                return TestResult.failure("Sitrus Berry was not consumed after going below 50% HP.");
            }
            // For a maximum of 250 HP the expected value is floor(62.5) + 1 = 63.
            return TestResult.equal(holder.asWrapper().getHealth(),
                    Math.floor(holder.asWrapper().getMaxHealth() / 4.0) + 1, "Sitrus Berry did not heal 25% of maximum HP.");
        });
    }

    /**
     * Garchomp's Earthquake drops Sturdy Magnemite to 1 HP, and the berry heals it. Magnemite then
     * uses Recycle so that a second berry can trigger, and the held slot must be empty again at
     * the end.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSitrusBerryAndRecycle(BattleTestHelper helper) {
        TestParticipant holder = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAGNEMITE)
                .ability(AbilityRegistry.STURDY).heldItem(PixelmonItems.sitrus_berry)
                .moves(AttackRegistry.RECYCLE).build());

        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GARCHOMP)
                .ability(AbilityRegistry.ROUGH_SKIN).moves(AttackRegistry.EARTHQUAKE).build());

        return helper.setupSingleBattleBuilder(holder, attacker).forceChance().start().thenApply(controller -> {
            // The heal amount is captured before the turn from the maximum HP, which does not
            // change during the battle.
            double heal = Math.floor(holder.asWrapper().getMaxHealth() / 4.0);
            helper.autoTurn(controller);

            if (holder.asWrapper().hasHeldItem()) {
                return TestResult.failure("Sitrus Berry was not consumed twice after being Recycled below 50% HP.");
            }
            // For a maximum of 100 HP the expected value is 25 + 25 + 1 = 51.
            return TestResult.equal(holder.asWrapper().getHealth(), heal + heal + 1, "Two Sitrus Berries did not heal 50% of maximum HP.");
        });
    }

    /**
     * Knock Off removes the berry within the hit that drops Sturdy Deoxys to 1 HP. HP staying at
     * exactly 1.0 shows that no heal happened.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSitrusBerryAndKnockOff(BattleTestHelper helper) {
        TestParticipant holder = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .form("attack").ability(AbilityRegistry.STURDY).heldItem(PixelmonItems.sitrus_berry)
                .moves(AttackRegistry.SLEEP_TALK).build());

        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KROOKODILE)
                .ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.KNOCK_OFF).build());

        return helper.setupSingleBattleBuilder(holder, attacker).forceChance().start().thenApply(controller -> {
            helper.autoTurn(controller);

            return TestResult.equal(holder.asWrapper().getHealth(), 1.0, "Sitrus Berry activated after being Knocked Off.");
        });
    }

    /**
     * Sableye's Confuse Ray confuses Deoxys, and Deoxys may then hit itself. Damage from that
     * self-hit must neither use up the berry nor be healed by it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSitrusBerryAndConfusion(BattleTestHelper helper) {
        TestParticipant holder = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .form("attack").ability(AbilityRegistry.STURDY).heldItem(PixelmonItems.sitrus_berry)
                .moves(AttackRegistry.SLEEP_TALK).build());

        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SABLEYE)
                .ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.CONFUSE_RAY).build());

        return helper.setupSingleBattleBuilder(holder, attacker).forceChance().start().thenApply(controller -> {
            helper.autoTurn(controller);

            // The first check is the item and the second is HP. Full health here would mean the
            // self-hit damage was healed, since Sableye's only move deals none.
            if (!holder.asWrapper().hasHeldItem()) {
                return TestResult.failure("Sitrus Berry was consumed due to confusion self-hit.");
            } else if (holder.asWrapper().hasFullHealth()) {
                return TestResult.failure("Sitrus Berry healed damage caused by a confusion self-hit.");
            }
            return TestResult.success();
        });
    }

    /**
     * Mimikyu's Curse wears down Darmanitan over two turns. Zen Mode changes Darmanitan's form
     * when its HP falls low, so the test passes only if the berry has restored HP before the form
     * check. The pass condition reads only the final form, not the held item or HP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSitrusBerryAndEndOfTurnEffects(BattleTestHelper helper) {
        TestParticipant holder = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DARMANITAN)
                .ability(AbilityRegistry.ZEN_MODE).heldItem(PixelmonItems.sitrus_berry)
                .moves(AttackRegistry.SLEEP_TALK).ev(BattleStatsType.HP, 4).build());

        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
                .moves(AttackRegistry.CURSE).build());

        return helper.setupSingleBattleBuilder(holder, attacker).forceChance().start().thenApply(controller -> {
            helper.autoTurn(controller); // Turn 1

            // Turn 2
            helper.autoTurn(controller);

            // A form of "zen" after Turn 2 means Darmanitan's HP stayed in Zen Mode range, so the
            // berry's heal did not come in time.
            if (holder.asWrapper().getForm().isForm("zen")) {
                return TestResult.failure("Sitrus Berry should heal Darmanitan outside of Zen Mode range.");
            }
            return TestResult.success();
        });
    }
}
