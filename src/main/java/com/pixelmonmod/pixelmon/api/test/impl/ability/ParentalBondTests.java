/*
 * Battle tests for Parental Bond, gained by holding Kangaskhanite and calling evolve() during the
 * turn to Mega Evolve. Each test checks that a per-hit effect fires on both hits of one attack by
 * comparing exact health deficits. noCrits() keeps damage fixed so the numbers can be compared
 * directly.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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
public class ParentalBondTests {

    /**
     * Tapu Koko's Dragon Rage takes a fixed 40 HP from Kangaskhan. Mega Kangaskhan's two-hit Drain
     * Punch then heals back half of the damage from each hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDrainHitsTwiceWithParentalBond(BattleTestHelper helper) {
        TestParticipant kang = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KANGASKHAN)
                .heldItem(PixelmonItems.kangaskhanite).moves(AttackRegistry.DRAIN_PUNCH).build());
        TestParticipant tapu = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TAPU_KOKO)
                .ability(AbilityRegistry.ELECTRIC_SURGE).moves(AttackRegistry.DRAGON_RAGE).build());

        return helper.setupSingleBattleBuilder(kang, tapu).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {
                tapu.attackOpponent(1);
                kang.attackOpponent(1);
                kang.evolve();
            });

            int damage = tapu.asWrapper().getHealthDeficit();
            // getHealthDeficit is HP lost. Subtracting Kangaskhan's deficit from Dragon Rage's 40
            // leaves the HP that Drain Punch healed.
            int recover = 40 - kang.asWrapper().getHealthDeficit();

            // The heal must equal 27 and also half the damage dealt, using integer division. For
            // example, a Tapu Koko deficit of 54 or 55 gives 27.
            if (recover != 27) {
                return TestResult.failure("Drain did not trigger on all hits of ParentalBond.");
            }
            if ((damage / 2) != recover) {
                return TestResult.failure("Drain did not heal on all hits of ParentalBond.");
            }
            return TestResult.success();
        });
    }

    /**
     * Garchomp has both Rough Skin and Rocky Helmet, so each contact hit of the two-hit Pound
     * costs Kangaskhan 1/8 plus 1/6 of its max HP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRoughSkinHurtsTwice(BattleTestHelper helper) {
        TestParticipant kang = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KANGASKHAN)
                .heldItem(PixelmonItems.kangaskhanite).moves(AttackRegistry.POUND)
                .iv(BattleStatsType.HP, 16).build());
        TestParticipant garchomp = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GARCHOMP)
                .ability(AbilityRegistry.ROUGH_SKIN).heldItem(PixelmonItems.rocky_helmet)
                .moves(AttackRegistry.GROWL).build());

        return helper.setupSingleBattleBuilder(kang, garchomp).forceChance().noCrits().start().thenApply(controller -> {

            controller.takeFullTurn(() -> {
                garchomp.attackOpponent(1);
                kang.attackOpponent(1);
                kang.evolve();
            });

            // Both fractions are floored by integer division. With a max HP of 300, for example,
            // the helmet costs 50 and the skin 37, so the expected deficit is 2·50 + 2·37 = 174.
            int helmet = kang.asWrapper().getMaxHealth() / 6;
            int skin = kang.asWrapper().getMaxHealth() / 8;

            if (kang.asWrapper().getHealthDeficit() != (2 * helmet + 2 * skin)) {
                return TestResult.failure("RoughSkin or RockyHelmet did not trigger twice.");
            }

            return TestResult.success();
        });
    }

}
