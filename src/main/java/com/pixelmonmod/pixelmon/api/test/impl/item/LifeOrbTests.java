/*
 * Battle tests for the Life Orb held item. Each static test builds Pokémon with the helper's
 * builder and wraps them in TestParticipants. It then starts a single or double battle and returns
 * a future that completes with a TestResult. Inside thenApply, each test queues one or two turns
 * of choices through takeFullTurn and reads health deficits or full-health flags from the
 * participants' wrappers. Most tests compare the holder's deficit against 28, which the failure
 * messages call ten percent of its health; the last two require no deficit at all.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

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
public class LifeOrbTests {

    /**
     * Checks recoil from a plain single-target hit: Aggron with Life Orb uses Tackle while Lucario
     * only uses Splash. Both the recoil on the holder and the damage dealt to the target are then
     * checked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLifeOrbDoesTenPercentRecoil(BattleTestHelper helper) {
        // The HP IV is pinned to 30 so the holder's HP does not vary, which lets the exact recoil
        // of 28 be compared below.
        TestParticipant holder = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                        .iv(BattleStatsType.HP, 30)
                        .ability(AbilityRegistry.STURDY)
                        .heldItem(PixelmonItems.life_orb)
                        .moves(AttackRegistry.TACKLE)
                        .build()
        );
        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                        .moves(AttackRegistry.SPLASH)
                        .ability(AbilityRegistry.BATTLE_ARMOUR)
                        .build()
        );

        // The turns are only played once start() completes; everything after that runs in
        // thenApply on the controller, so the returned future carries the TestResult.
        return helper.setupSingleBattleBuilder(holder, target).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                holder.attackOpponent(1);
                target.attackSelf(1);
            });
            // The recoil check runs first, so wrong recoil fails the test even when the damage
            // dealt is in range.
            if (holder.asWrapper().getHealthDeficit() != 28) return TestResult.failure("Aggron did not take 10percent damage from LifeOrb");

            // The target's deficit is passed to damageResult with 27 and 33 as bounds, which
            // checks the Tackle damage rather than the recoil.
            return TestResult.damageResult(target.asWrapper().getHealthDeficit(), 27, 33);
        });
    }

    /**
     * Checks that U-turn still causes recoil when the holder leaves the field in the same turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLifeOrbDamagesOnSwitchMoves(BattleTestHelper helper) {
        Pokemon switcher = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .iv(BattleStatsType.HP, 30)
                .ability(AbilityRegistry.STURDY)
                .heldItem(PixelmonItems.life_orb)
                .moves(AttackRegistry.U_TURN)
                .build();
        // The reserve only knows Splash and is checked at the end to make sure recoil did not land
        // on it instead.
        Pokemon reserve = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                .moves(AttackRegistry.SPLASH)
                .build();
        // The switcher is listed first, so it starts active, and reserve waits until the switch
        // below.
        TestParticipant holder = helper.createParticipant(switcher, reserve);

        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                        .moves(AttackRegistry.SPLASH)
                        .build()
        );

        return helper.setupSingleBattleBuilder(holder, target).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                holder.attackOpponent(1);
                // The switch from switcher to reserve is queued in the same turn, after the attack
                // choice.
                holder.switchPokemon(switcher, reserve);
                target.attackSelf(1);
            });

            // asWrapper(switcher) reads the Aggron even after it has left the field, while the
            // plain asWrapper() on the next line reads the Pokémon now active, here the reserve.
            if (holder.asWrapper(switcher).getHealthDeficit() != 28) return TestResult.failure("Aggron did not take 10percent damage from LifeOrb after switch");
            if (!holder.asWrapper().hasFullHealth()) return TestResult.failure("Reserve pokemon took damage somehow");

            return TestResult.success();
        });
    }

    /**
     * Icicle Spear with Skill Link hits several times in one use; the holder must still lose only
     * 28 in total, not 28 per hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLifeOrbDamagesOnceOnMultihitMoves(BattleTestHelper helper) {
        Pokemon switcher = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .iv(BattleStatsType.HP, 30)
                .ability(AbilityRegistry.SKILL_LINK)
                .heldItem(PixelmonItems.life_orb)
                .moves(AttackRegistry.ICICLE_SPEAR)
                .build();
        Pokemon reserve = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant holder = helper.createParticipant(switcher, reserve);

        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                        .ability(AbilityRegistry.NO_GUARD)
                        .moves(AttackRegistry.SPLASH)
                        .build()
        );

        return helper.setupSingleBattleBuilder(holder, target).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                holder.attackOpponent(1);
                target.attackSelf(1);
            });

            // Lucario only uses Splash, so the whole deficit on Aggron comes from its own Life
            // Orb.
            if (holder.asWrapper(switcher).getHealthDeficit() != 28) return TestResult.failure("Aggron did not take 10percent damage total from LifeOrb");

            return TestResult.success();
        });
    }

    /**
     * Breaking Swipe hits both opposing Lucario in this double battle; recoil must be applied once
     * for the move, not once per target.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLifeOrbDamagesOnceOnSpreadMoves(BattleTestHelper helper) {
        Pokemon lifeorb = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .iv(BattleStatsType.HP, 30)
                .heldItem(PixelmonItems.life_orb)
                .moves(AttackRegistry.BREAKING_SWIPE)
                .build();
        Pokemon reserve = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant holder = helper.createParticipant(2, lifeorb, reserve);

        Pokemon firstFoe = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon secondFoe = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant target = helper.createParticipant(2, firstFoe, secondFoe);

        return helper.setupDoubleBattleBuilder(holder, target).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // In a double battle every active Pokémon needs its own choice, so each call names
                // the Pokémon it is for; only lifeorb attacks the other side.
                holder.attackOpponent(lifeorb, 1);
                holder.attackSelf(reserve, 1);
                target.attackSelf(firstFoe, 1);
                target.attackSelf(secondFoe, 1);
            });

            // Only the holder's deficit is read; the damage dealt to each foe is not checked here.
            if (holder.asWrapper(lifeorb).getHealthDeficit() != 28) return TestResult.failure("Aggron did not take 10percent damage total from LifeOrb");;

            return TestResult.success();
        });
    }

    /**
     * The target uses Substitute in the same turn as the Tackle; damageResult with equal bounds of
     * 28 and 28 demands exactly that recoil.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLifeOrbDoesTenPercentRecoilOnSubstitute(BattleTestHelper helper) {
        TestParticipant holder = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                        .iv(BattleStatsType.HP, 30)
                        .ability(AbilityRegistry.STURDY)
                        .heldItem(PixelmonItems.life_orb)
                        .moves(AttackRegistry.TACKLE)
                        .build()
        );
        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.COTTONEE)
                        .ability(AbilityRegistry.PRANKSTER)
                        .moves(AttackRegistry.SUBSTITUTE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(holder, target).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                holder.attackOpponent(1);
                target.attackSelf(1);
            });

            return TestResult.damageResult(holder.asWrapper().getHealthDeficit(), 28, 28);
        });
    }

    /**
     * Plays two turns: Orthworm uses Shed Tail and the holder switches Aggron in, then Aggron
     * attacks with Icicle Spear. The recoil must still reach Aggron.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLifeOrbDamagesBehindSubstitute(BattleTestHelper helper) {
        Pokemon switcher = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .iv(BattleStatsType.HP, 30)
                .ability(AbilityRegistry.SKILL_LINK)
                .heldItem(PixelmonItems.life_orb)
                .moves(AttackRegistry.ICICLE_SPEAR)
                .build();
        Pokemon reserve = helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM)
                .moves(AttackRegistry.SHED_TAIL)
                .build();
        // The reserve is listed first, so Orthworm starts active and Aggron only enters through
        // the switch on the first turn.
        TestParticipant holder = helper.createParticipant(reserve, switcher);

        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                        .moves(AttackRegistry.SPLASH)
                        .build()
        );

        return helper.setupSingleBattleBuilder(holder, target).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // attackSelf(1) here is the Shed Tail use; the switch queued after it brings
                // Aggron in.
                holder.attackSelf(1);
                holder.switchPokemon(reserve, switcher);
                target.attackSelf(1);
            });

            controller.takeFullTurn(() -> {
                holder.attackOpponent(1);
                target.attackSelf(1);
            });

            // Lucario only ever uses Splash, so any deficit on Aggron comes from its own Life Orb
            // on the second turn.
            if (holder.asWrapper(switcher).getHealthDeficit() != 28) return TestResult.failure("Aggron did not take 10percent damage total from LifeOrb");

            return TestResult.success();
        });
    }

    /**
     * evolve() is queued before the attack in the same turn, yet the expected deficit stays at 28,
     * as in the tests without it. Recoil must therefore come from the holder's normal health, not
     * from any raised total.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLifeOrbDamagesBasedOnNonDynamaxHealth(BattleTestHelper helper) {
        Pokemon switcher = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .iv(BattleStatsType.HP, 30)
                .heldItem(PixelmonItems.life_orb)
                .moves(AttackRegistry.TACKLE)
                .build();
        TestParticipant holder = helper.createParticipant(switcher);

        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                        .moves(AttackRegistry.SPLASH)
                        .build()
        );

        return helper.setupSingleBattleBuilder(holder, target).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                holder.evolve();
                holder.attackOpponent(1);
                target.attackSelf(1);
            });
            // Reading through asWrapper(switcher) targets the Aggron itself, whatever evolve()
            // changed for that turn.
            if (holder.asWrapper(switcher).getHealthDeficit() != 28) return TestResult.failure("Aggron did not take 10percent of normal health");

            return TestResult.success();
        });
    }

    /**
     * Earthquake against a Levitate target fails, and the holder must end the turn at full health.
     * No HP IV is set because only hasFullHealth is checked, not an exact amount.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLifeOrbDoesNotTriggerOnFailedMoves(BattleTestHelper helper) {
        TestParticipant holder = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                        .ability(AbilityRegistry.STURDY)
                        .heldItem(PixelmonItems.life_orb)
                        .moves(AttackRegistry.EARTHQUAKE)
                        .build()
        );
        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CRESSELIA)
                        .moves(AttackRegistry.SPLASH)
                        .ability(AbilityRegistry.LEVITATE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(holder, target).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                holder.attackAutoTarget(1);
                target.attackSelf(1);
            });
            // Any deficit at all fails the test, so even one point of recoil is caught.
            if (!holder.asWrapper().hasFullHealth())
                return TestResult.failure("LifeOrb should not trigger when attack fails.");

            return TestResult.success();
        });
    }

    /**
     * Growl is a status move, so no recoil is expected; the setup otherwise mirrors the Earthquake
     * test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLifeOrbDoesNotTriggerOnStatusMoves(BattleTestHelper helper) {
        TestParticipant holder = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                        .ability(AbilityRegistry.STURDY)
                        .heldItem(PixelmonItems.life_orb)
                        .moves(AttackRegistry.GROWL)
                        .build()
        );
        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CRESSELIA)
                        .moves(AttackRegistry.SPLASH)
                        .ability(AbilityRegistry.LEVITATE)
                        .build()
        );

        return helper.setupSingleBattleBuilder(holder, target).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                holder.attackAutoTarget(1);
                target.attackSelf(1);
            });
            // As with the failed-move test, any lost health counts as a wrongful trigger.
            if (!holder.asWrapper().hasFullHealth())
                return TestResult.failure("LifeOrb should not trigger when using status moves.");

            return TestResult.success();
        });
    }
}
