/*
 * Battle tests for Life Orb recoil on its holder in seven cases: a plain Tackle, U-turn with a
 * queued switch, a multi-hit Icicle Spear, a spread Breaking Swipe in a double battle, hitting a
 * substitute, attacking after entering behind a Shed Tail substitute, and attacking after
 * holder.evolve() in the same turn. Every test builds Pokemon with the helper's builder, wraps
 * them in TestParticipant objects and starts a battle with forceChance(). Inside thenApply it
 * scripts one or two turns with takeFullTurn and reads health deficits through asWrapper. Every
 * test requires the Life Orb holder's deficit to be exactly 28.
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
     * Aggron holding Life Orb uses Tackle against a Lucario that only uses Splash on itself, so in
     * this turn the holder should lose health only to the orb. Every Life Orb holder in this class
     * is built with an HP IV of 30 and checked against the same deficit of 28.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLifeOrbDoesTenPercentRecoil(BattleTestHelper helper) {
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


        // start() yields the battle controller asynchronously; thenApply runs the scripted turn on
        // it and maps the outcome to the future's TestResult.
        return helper.setupSingleBattleBuilder(holder, target)
                .forceChance()
                .start()
                .thenApply((controller) -> {
                    // The lambda queues one choice per side for the turn: the holder attacks the
                    // opponent and the target uses its move on itself, each with argument 1.
                    controller.takeFullTurn(() -> {
                        holder.attackOpponent(1);
                        target.attackSelf(1);
                    });

                    // expected health deficit of the holder after one Life Orb recoil
                    if (holder.asWrapper().getHealthDeficit() != 28) {
                        return TestResult.failure("Aggron did not take 10percent damage from LifeOrb");
                    }

                    // This is reached only when the recoil is exactly 28; the result then depends
                    // on the target's deficit from Tackle lying between 27 and 33.
                    return TestResult.damageResult(target.asWrapper().getHealthDeficit(), 27, 33);
                });
    }

    /**
     * Aggron uses U-turn and a switch to the benched Lucario is queued in the same turn, so the
     * recoil must land on the Aggron that leaves the field and not on its replacement.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLifeOrbDamagesOnSwitchMoves(BattleTestHelper helper) {
        Pokemon switcher = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .iv(BattleStatsType.HP, 30)
                .ability(AbilityRegistry.STURDY)
                .heldItem(PixelmonItems.life_orb)
                .moves(AttackRegistry.U_TURN)
                .build();
        Pokemon reserve = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                .moves(AttackRegistry.SPLASH)
                .build();

        // Listing two Pokemon puts the Lucario on the bench, where it serves as the switch target.
        TestParticipant holder = helper.createParticipant(
                switcher, reserve
        );

        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                        .moves(AttackRegistry.SPLASH)
                        .build()
        );


        return helper.setupSingleBattleBuilder(holder, target)
                .forceChance()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        holder.attackOpponent(1);
                        // The switch is queued after the attack inside the same turn, naming the
                        // outgoing Aggron and the incoming reserve.
                        holder.switchPokemon(switcher, reserve);
                        target.attackSelf(1);
                    });

                    // The Aggron is looked up by passing it to asWrapper, because after the switch
                    // it is no longer the Pokemon in play.
                    if (holder.asWrapper(switcher).getHealthDeficit() != 28) {
                        return TestResult.failure("Aggron did not take 10percent damage from LifeOrb after switch");
                    }

                    // The reserve must still be at full health, so a recoil applied to the
                    // incoming Pokemon instead of the user fails here.
                    if(!holder.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Reserve pokemon took damage somehow");
                    }


                    return TestResult.success();
                });
    }

    /**
     * Aggron with Skill Link uses Icicle Spear on a No Guard Lucario. The deficit must still be
     * 28, the same as after a single-hit move, so the recoil is counted once for the whole move.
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

        TestParticipant holder = helper.createParticipant(
                switcher, reserve
        );

        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                        .ability(AbilityRegistry.NO_GUARD)
                        .moves(AttackRegistry.SPLASH)
                        .build()
        );


        return helper.setupSingleBattleBuilder(holder, target)
                .forceChance()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        holder.attackOpponent(1);
                        target.attackSelf(1);
                    });

                    // every hit of the multi-hit move together should cause only one recoil
                    if (holder.asWrapper(switcher).getHealthDeficit() != 28) {
                        return TestResult.failure("Aggron did not take 10percent damage total from LifeOrb");
                    }

                    return TestResult.success();
                });
    }

    /**
     * In a double battle Aggron's Breaking Swipe can hit both active foes. The holder's deficit
     * must be 28, as for a single-target hit, while its partner and both foes only use Splash on
     * themselves.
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

        // The leading 2 makes both of the holder's Pokemon active in the double battle.
        TestParticipant holder = helper.createParticipant(
                2,
                lifeorb, reserve
        );

        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon foePartner = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                .moves(AttackRegistry.SPLASH)
                .build();

        // Two active foes give Breaking Swipe more than one target.
        TestParticipant target = helper.createParticipant(
                2,
                foe, foePartner
        );


        return helper.setupDoubleBattleBuilder(holder, target)
                .forceChance()
                .start()
                .thenApply((controller) -> {
                    // With two active Pokemon per side, each choice names the Pokemon it belongs
                    // to: only the Life Orb holder attacks, and the other three use Splash on
                    // themselves.
                    controller.takeFullTurn(() -> {
                        holder.attackOpponent(lifeorb, 1);
                        holder.attackSelf(reserve, 1);
                        target.attackSelf(foe, 1);
                        target.attackSelf(foePartner, 1);
                    });

                    // a spread move should cause only one recoil
                    if (holder.asWrapper(lifeorb).getHealthDeficit() != 28) {
                        return TestResult.failure("Aggron did not take 10percent damage total from LifeOrb");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Cottonee with Prankster uses Substitute on itself, so Aggron's Tackle strikes the
     * substitute. The holder must still lose exactly 28, checked as a range from 28 to 28.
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


        return helper.setupSingleBattleBuilder(holder, target)
                .forceChance()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        holder.attackOpponent(1);
                        target.attackSelf(1);
                    });

                    // hitting a substitute should still cause Life Orb recoil
                    return TestResult.damageResult(holder.asWrapper().getHealthDeficit(), 28, 28);
                });
    }

    /**
     * Orthworm uses Shed Tail on the first turn, and a switch to Aggron is queued in that same
     * turn. On the second turn Aggron attacks with Icicle Spear under Skill Link, and its total
     * deficit after both turns must be 28.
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

        // Orthworm is listed ahead of the Life Orb holder, since it is the one acting on the first
        // turn.
        TestParticipant holder = helper.createParticipant(reserve, switcher);

        TestParticipant target = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                        .moves(AttackRegistry.SPLASH)
                        .build()
        );


        return helper.setupSingleBattleBuilder(holder, target)
                .forceChance()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        holder.attackSelf(1);
                        holder.switchPokemon(reserve, switcher);
                        target.attackSelf(1);
                    });

                    // By this second turn Aggron has been switched in, so the holder's attack is
                    // its Icicle Spear.
                    controller.takeFullTurn(() -> {
                        holder.attackOpponent(1);
                        target.attackSelf(1);
                    });

                    // the holder is behind a substitute and should still take the recoil
                    if (holder.asWrapper(switcher).getHealthDeficit() != 28) {
                        return TestResult.failure("Aggron did not take 10percent damage total from LifeOrb");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Aggron, built here with no ability set, queues holder.evolve() ahead of its Tackle in the
     * same turn. The expected deficit stays 28, the same figure as in the tests that queue no
     * evolve().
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


        return helper.setupSingleBattleBuilder(holder, target)
                .forceChance()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        holder.evolve();
                        holder.attackOpponent(1);
                        target.attackSelf(1);
                    });


                    if (holder.asWrapper(switcher).getHealthDeficit() != 28) {
                        return TestResult.failure("Aggron did not take 10percent of normal health");
                    }

                    return TestResult.success();
                });
    }
}
