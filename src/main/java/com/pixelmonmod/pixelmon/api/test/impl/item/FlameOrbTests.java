/*
 * Checks the Flame Orb held item in single battles by scripting turns and then inspecting the
 * holder. Each test builds Pokémon with helper.createDefaultPokemon and places them in two
 * TestParticipants. It starts the battle with forceChance(), and inside the thenApply callback it
 * queues both sides' choices through controller.takeFullTurn before reading the holder's wrapper.
 * In every test the holder is an Ursaring with Guts whose only move is Protect, so on a turn its
 * Protect works, any HP it loses cannot come from Breloom. A test returns the first failure it
 * finds, or success once every check has passed.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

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
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class FlameOrbTests {

    /**
     * Turn one has Breloom's Bullet Seed knock out Magikarp, and the switchPokemon call supplies
     * Ursaring as the replacement. The burn check is only meaningful once Magikarp has fainted and
     * Ursaring is on the field, which is why two guards run before it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotTriggerOnEnteringBattleAfterPreviousPokemonFainted(BattleTestHelper helper) {
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        Pokemon ursaring = helper.createDefaultPokemon(PixelmonSpecies.URSARING).heldItem(PixelmonItems.flame_orb).ability(AbilityRegistry.GUTS).moves(AttackRegistry.PROTECT).build();
        Pokemon breloom = helper.createDefaultPokemon(PixelmonSpecies.BRELOOM).ability(AbilityRegistry.TECHNICIAN).moves(AttackRegistry.BULLET_SEED).build();

        TestParticipant player1 = helper.createParticipant(magikarp, ursaring);
        TestParticipant player2 = helper.createParticipant(breloom);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
                // This switch is queued after both attacks, so it acts as the replacement for the
                // fainted Magikarp rather than a switch chosen at the start of the turn.
                player1.switchPokemon(magikarp, ursaring);
            });
            if (!player1.asWrapper(magikarp).isFainted()) {
                return TestResult.failure("Magikarp survived the BulletSeed somehow");
            }
            if (!player1.asWrapper(ursaring).onBattlefield) {
                return TestResult.failure("Ursaring was not brought out after Magikarp fainted.");
            }
            // A Pokémon that enters to fill a fainted slot must come out unburned; a burn at this
            // point would mean the orb fired during the replacement.
            if (player1.asWrapper(ursaring).hasStatus(StatusType.Burn)) {
                return TestResult.failure("Ursaring's FlameOrb triggered after replacing a fainted pokemon.");
            }
            // Turn two is Ursaring's first full turn on the field: it uses Protect, and the orb is
            // expected to burn it by the end of that turn.
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (!player1.asWrapper(ursaring).hasStatus(StatusType.Burn)) {
                return TestResult.failure("Ursaring's FlameOrb didn't trigger after Protecting.");
            }
            // Full health checks both expectations together: the burn is applied, but no burn
            // damage is taken on the turn it appears, while Protect keeps Bullet Seed off.
            if (!player1.asWrapper(ursaring).hasFullHealth()) {
                return TestResult.failure("Ursaring should not take burn damage the turn FlameOrb activates.");
            }
            return TestResult.success();
        });
    }

    /**
     * Ursaring leads here, so the orb should fire at the end of turn one; the second turn then
     * checks that burn damage arrives one turn later.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldTriggerAfterStatusDamage(BattleTestHelper helper) {
        Pokemon ursaring = helper.createDefaultPokemon(PixelmonSpecies.URSARING).heldItem(PixelmonItems.flame_orb).ability(AbilityRegistry.GUTS).moves(AttackRegistry.PROTECT).build();
        Pokemon breloom = helper.createDefaultPokemon(PixelmonSpecies.BRELOOM).ability(AbilityRegistry.TECHNICIAN).moves(AttackRegistry.BULLET_SEED).build();

        TestParticipant player1 = helper.createParticipant(ursaring);
        TestParticipant player2 = helper.createParticipant(breloom);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (!player1.asWrapper(ursaring).hasStatus(StatusType.Burn)) {
                return TestResult.failure("Ursaring's FlameOrb didn't trigger after Protecting.");
            }
            if (!player1.asWrapper(ursaring).hasFullHealth()) {
                return TestResult.failure("Ursaring should not take burn damage the turn FlameOrb activates.");
            }
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // The check only requires HP below the maximum, so it passes whatever the source of
            // the HP lost on turn two.
            if (player1.asWrapper(ursaring).hasFullHealth()) {
                return TestResult.failure("Ursaring should take burn damage the following turn.");
            }
            return TestResult.success();
        });
    }

    /**
     * Breloom only knows Swords Dance, which deals no damage, so after Ursaring switches in, its
     * HP can only change through the orb's burn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldTriggerOnHardSwitchingIntoBattle(BattleTestHelper helper) {
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        Pokemon ursaring = helper.createDefaultPokemon(PixelmonSpecies.URSARING).heldItem(PixelmonItems.flame_orb).ability(AbilityRegistry.GUTS).moves(AttackRegistry.PROTECT).build();
        Pokemon breloom = helper.createDefaultPokemon(PixelmonSpecies.BRELOOM).ability(AbilityRegistry.TECHNICIAN).moves(AttackRegistry.SWORDS_DANCE).build();

        TestParticipant player1 = helper.createParticipant(magikarp, ursaring);
        TestParticipant player2 = helper.createParticipant(breloom);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                // A voluntary switch takes the place of Magikarp's move this turn; Ursaring is on
                // the field when the turn ends and should be burned by then.
                player1.switchPokemon(magikarp, ursaring);
            });
            if (!player1.asWrapper(ursaring).hasStatus(StatusType.Burn)) {
                return TestResult.failure("Ursaring's FlameOrb didn't trigger after Protecting.");
            }
            if (!player1.asWrapper(ursaring).hasFullHealth()) {
                return TestResult.failure("Ursaring should not take burn damage the turn FlameOrb activates.");
            }
            return TestResult.success();
        });
    }

    /**
     * Magikarp's only move is U-turn, so attackAuto(magikarp) uses it. The switchPokemon call that
     * follows names Ursaring as the Pokémon that move brings in partway through the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldTriggerOnSwitchMoveIntoBattle(BattleTestHelper helper) {
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.U_TURN).build();
        Pokemon ursaring = helper.createDefaultPokemon(PixelmonSpecies.URSARING).heldItem(PixelmonItems.flame_orb).ability(AbilityRegistry.GUTS).moves(AttackRegistry.PROTECT).build();
        Pokemon breloom = helper.createDefaultPokemon(PixelmonSpecies.BRELOOM).ability(AbilityRegistry.TECHNICIAN).moves(AttackRegistry.SWORDS_DANCE).build();

        TestParticipant player1 = helper.createParticipant(magikarp, ursaring);
        TestParticipant player2 = helper.createParticipant(breloom);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto(magikarp);
                player1.switchPokemon(magikarp, ursaring);
                player2.attackAuto();
            });
            // As in the hard-switch test, Breloom's Swords Dance leaves Ursaring's HP alone, so
            // the full-health check isolates when burn damage is applied.
            if (!player1.asWrapper(ursaring).hasStatus(StatusType.Burn)) {
                return TestResult.failure("Ursaring's FlameOrb didn't trigger after switching in mid-turn.");
            }
            if (!player1.asWrapper(ursaring).hasFullHealth()) {
                return TestResult.failure("Ursaring should not take burn damage the turn FlameOrb activates.");
            }
            return TestResult.success();
        });
    }
}
