/*
 * Battle tests for the Flash Fire ability on Heatran: immunity to Fire-type moves, the boost to
 * its own Fire damage once activated, immunity while frozen, suppression by Mold Breaker, and loss
 * of the boost when its ability is replaced. Each test builds one Pokémon per side and starts a
 * single battle with forced chance and no critical hits, which keeps damage in a narrow band. It
 * then queues each side's move slot before running the turn and checks HP, status or the damage
 * recorded for the last attack.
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
import com.pixelmonmod.pixelmon.battles.status.Freeze;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class FlashFireTests {

    /**
     * Talonflame's Flare Blitz must leave Heatran untouched. Heatran's Incinerate must land in the
     * boosted range, so the damage check only passes if Flare Blitz resolves first and activates
     * the boost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGrantsImmunityToFireTypeMovesAndIncreasesFireTypeAttacksByHalf(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.HEATRAN)
                .ability(AbilityRegistry.FLASH_FIRE)
                .moves(AttackRegistry.INCINERATE)
                .build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.TALONFLAME)
                .ability(AbilityRegistry.GALE_WINGS)
                .moves(AttackRegistry.FLARE_BLITZ)
                .build()});
        return helper.setupSingleBattleBuilder(attacker, defense).forceChance().noCrits().start().thenApply(controller -> {
            // Moves are queued before takeFullTurn, which is called with no lambda, so the turn
            // runs with these slot choices.
            attacker.attackOpponent(1);
            defense.attackOpponent(1);
            controller.takeFullTurn();
            if (!attacker.asWrapper().hasFullHealth()) {
                return TestResult.failure("Immunity was not granted by Flash Fire against fire type moves");
            }
            // lastAttack.moveResult holds the damage of Heatran's Incinerate. The band 82 to 98
            // surrounds 90, which is 1.5 times the unboosted 60 noted in the last test of this
            // class.
            if (!helper.inRange(attacker.asWrapper().lastAttack.moveResult.getDamage(), 82, 98)) {
                return TestResult.failure("Flash Fire did not increase the damage of Incinerate by 50% expected in [82, 98] but was " + attacker.asWrapper().lastAttack.moveResult.getDamage());
            }
            return TestResult.success();
        });
    }

    /**
     * Heatran is frozen before being hit by Flare Blitz. It must lose no HP and must remain
     * frozen, because an absorbed Fire move is not allowed to thaw it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGrantsImmunityToFireTypeMovesEvenWhenFrozen(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.HEATRAN)
                .ability(AbilityRegistry.FLASH_FIRE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.TALONFLAME)
                .ability(AbilityRegistry.GALE_WINGS)
                .moves(AttackRegistry.FLARE_BLITZ)
                .build()});
        return helper.setupSingleBattleBuilder(attacker, defense).forceChance().noCrits().start().thenApply(controller -> {
            // Freeze is applied directly, with the defender passed as the second argument to
            // addStatus, so Heatran starts the turn frozen.
            attacker.asWrapper().addStatus(new Freeze(), defense.asWrapper());
            attacker.attackSelf(1);
            defense.attackOpponent(1);
            // advanceToMoves and doTurnLogic are called instead of takeFullTurn, and the checks
            // below read state right after this turn logic.
            controller.advanceToMoves();
            controller.doTurnLogic();
            if (!attacker.asWrapper().hasFullHealth()) {
                return TestResult.failure("Immunity was not granted by Flash Fire against fire type moves when frozen");
            }
            if (!attacker.asWrapper().hasStatus(StatusType.Freeze)) {
                return TestResult.failure("Flash Fire did not prevent Thawing from being hit by a Fire-type move");
            }
            return TestResult.success();
        });
    }

    /**
     * Haxorus's Mold Breaker should bypass Flash Fire, so Fire Punch must cost Heatran some HP; a
     * Heatran still at full health fails the test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testImmunitySupressedByMoldBreaker(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.HEATRAN)
                .ability(AbilityRegistry.FLASH_FIRE)
                .moves(AttackRegistry.INCINERATE)
                .build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.HAXORUS)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.FIRE_PUNCH)
                .build()});
        return helper.setupSingleBattleBuilder(attacker, defense).forceChance().noCrits().start().thenApply(controller -> {
            attacker.attackSelf(1);
            defense.attackOpponent(1);
            controller.takeFullTurn();
            if (attacker.asWrapper().hasFullHealth()) {
                return TestResult.failure("Immunity was granted by Flash Fire against fire type moves when Mold Breaker was active");
            }
            return TestResult.success();
        });
    }

    /**
     * On turn one, Heatran uses Sleep Talk on itself while Flamethrower activates Flash Fire. On
     * turn two, Heatran uses Incinerate while Worry Seed replaces its ability, so the damage check
     * only passes if the boost is gone when Incinerate lands.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBoostLostAfterAbilityChange(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.HEATRAN)
                .ability(AbilityRegistry.FLASH_FIRE)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.INCINERATE)
                .build()});
        // Shell Armour keeps critical hits off Talonflame, alongside the battle-wide noCrits
        // setting.
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.TALONFLAME)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.FLAMETHROWER, AttackRegistry.WORRY_SEED)
                .build()});
        return helper.setupSingleBattleBuilder(attacker, defense).forceChance().noCrits().start().thenApply(controller -> {
            attacker.attackSelf(1);
            defense.attackOpponent(1);
            controller.takeFullTurn();
            attacker.attackOpponent(2);
            defense.attackOpponent(2);
            controller.takeFullTurn();
            // The deficit covers both turns, but Heatran deals damage only on the second, so it
            // measures Incinerate alone.
            int damage = defense.asWrapper().getHealthDeficit();
            // The accepted band is 60 minus and plus 10%, so a boosted hit near 90 falls outside
            // it.
            if (!helper.inRange(damage, 54, 66)) { //60 with no Flash Fire, 90 with
                return TestResult.failure("Flash Fire's damage was incorrect expected in [54, 66] but was " + damage);
            }
            return TestResult.success();
        });
    }
}
