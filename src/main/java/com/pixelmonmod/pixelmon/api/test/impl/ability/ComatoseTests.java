/*
 * Battle tests for the Comatose ability, each building a Komala with Comatose and a Smeargle
 * opponent, starting a single battle, queuing one move per side and running turns before
 * inspecting Komala or Smeargle. Every test returns a future that completes with failure at the
 * first broken expectation or success otherwise. The checks cover immunity to status moves, Mold
 * Breaker not lifting that immunity, Rest failing, and Snore, Sleep Talk, Dream Eater, Hex and
 * Wake-Up Slap treating Komala as asleep. Moves are named by their 1-based slot in the built move
 * list, so reordering a `moves(...)` call changes which move each test uses.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

/**
 * Picked up by the battle test runner through the class annotation; each annotated static method
 * takes the helper and returns its result asynchronously.
 */
@BattleTestClass
public class ComatoseTests {

    /**
     * Smeargle tries its four status moves in turn, one per turn, and Komala must carry no status
     * after any of them.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testsTheUserBecomesImmuneToStatusConditions(BattleTestHelper helper) {
        // Komala only attacks with Shadow Claw, so no move on its side can give itself a status.
        final TestParticipant komala = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KOMALA)
                .ability(AbilityRegistry.COMATOSE)
                .moves(AttackRegistry.SHADOW_CLAW)
                .build());

        // The four slots, in order, are Spore, Glare, Will-O-Wisp and Toxic, which the loop below
        // walks through by index.
        final TestParticipant smeargle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.SPORE, AttackRegistry.GLARE, AttackRegistry.WILL_O_WISP, AttackRegistry.TOXIC)
                .build());

        // The battle is created asynchronously, and the turns run inside `thenApply` once the
        // controller is ready.
        return helper.createSingleBattle(komala, smeargle).thenApply(controller -> {
            // `i` runs over slots 1 to 4, so each status move is used exactly once; adding a fifth
            // move needs the bound raised.
            for (int i = 1; i <= 4; ++i) {
                komala.attackOpponent(1);
                smeargle.attackOpponent(i);
                controller.takeFullTurn();

                // Checked after every turn, so the first move that lands a status ends the test
                // and later moves are not tried.
                if (!komala.asWrapper().getStatuses().isEmpty()) {
                    return TestResult.failure("Comatose should make the user immune to status conditions");
                }
            }

            // Reached only if all four turns left Komala's status list empty.
            return TestResult.success();
        });
    }

    /**
     * Same four-turn run as the plain immunity test, but Smeargle has Mold Breaker, so passing
     * means Comatose's protection holds against it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testsTheUserBecomesImmuneToStatusConditionsNotSupressedByMoldBreaker(BattleTestHelper helper) {
        final TestParticipant komala = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KOMALA)
                .ability(AbilityRegistry.COMATOSE)
                .moves(AttackRegistry.SHADOW_CLAW)
                .build());

        // Only the ability differs from the previous test; the move list and slot order are the
        // same.
        final TestParticipant smeargle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.SPORE, AttackRegistry.GLARE, AttackRegistry.WILL_O_WISP, AttackRegistry.TOXIC)
                .build());

        return helper.createSingleBattle(komala, smeargle).thenApply(controller -> {
            for (int i = 1; i <= 4; ++i) {
                komala.attackOpponent(1);
                smeargle.attackOpponent(i);
                controller.takeFullTurn();

                // As before, any status after any of the four turns fails the test at once.
                if (!komala.asWrapper().getStatuses().isEmpty()) {
                    return TestResult.failure("Comatose should make the user immune to status conditions and not be suppressed by mold breaker");
                }
            }

            return TestResult.success();
        });
    }

    /**
     * Komala uses Rest on itself while Smeargle attacks it, and the test passes only if Komala
     * ends the turn damaged and without a status.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRestFailsWithComatose(BattleTestHelper helper) {
        final TestParticipant komala = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KOMALA)
                .ability(AbilityRegistry.COMATOSE)
                .moves(AttackRegistry.REST)
                .build());

        // Aqua Jet gives Komala damage for Rest to heal, so a working Rest would show up as full
        // health.
        final TestParticipant smeargle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.TECHNICIAN)
                .moves(AttackRegistry.AQUA_JET)
                .build());

        return helper.createSingleBattle(komala, smeargle).thenApply(controller -> {
            // Rest is slot 1 and targets the user.
            komala.attackSelf(1);
            smeargle.attackOpponent(1);
            controller.takeFullTurn();

            // Komala at 100 percent after taking Aqua Jet is read as Rest having healed it, so
            // this check relies on Aqua Jet hitting before Rest resolves.
            if (komala.asWrapper().getHealthPercent() == 100) {
                return TestResult.failure("Comatose should cause rest to fail");
            }

            // A successful Rest would also leave a status, so an empty list is the second sign
            // that it failed.
            if (!komala.asWrapper().getStatuses().isEmpty()) {
                return TestResult.failure("Comatose should cause rest to fail");
            }

            return TestResult.success();
        });
    }
    
    /**
     * Two turns: Snore must damage Smeargle on the first, and Sleep Talk must damage it further on
     * the second.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testComatoseAllowsSleepAndSnoreCorrectly(BattleTestHelper helper) {
        // Slot 1 is Snore, slot 2 Sleep Talk, and slot 3 Dragon Rage, which gives Sleep Talk
        // another damaging move to call.
        final TestParticipant komala = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KOMALA)
            .heldItem(PixelmonItems.normalium_z)
            .ability(AbilityRegistry.COMATOSE)
            .moves(AttackRegistry.SNORE, AttackRegistry.SLEEP_TALK, AttackRegistry.DRAGON_RAGE)
            .build());
        
        // Smeargle only uses Lucky Chant on itself, so any damage to it comes from Komala.
        final TestParticipant smeargle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
            .moves(AttackRegistry.LUCKY_CHANT)
            .build());

        return helper.createSingleBattle(komala, smeargle).thenApply(controller -> {
            // Snore is aimed at the opponent.
            komala.attackOpponent(1);
            smeargle.attackSelf(1);
            controller.takeFullTurn();
            // Smeargle still at full health means Snore did nothing, as it would for a user that
            // is not treated as asleep.
            if (smeargle.asWrapper().hasFullHealth()) {
                return TestResult.failure("Comatose should allow the use of Snore as if the user were asleep");
            }
            
            // The deficit is stored so the second turn's damage can be told apart from Snore's
            // damage on the first turn.
            final int healthDeficit = smeargle.asWrapper().getHealthDeficit();
            
            // Sleep Talk is slot 2 and is issued as a self-targeted move; whatever move it calls
            // is what must hit Smeargle.
            komala.attackSelf(2);
            smeargle.attackSelf(1);
            controller.takeFullTurn();
            
            // An unchanged deficit means Sleep Talk dealt no damage this turn; for example, a
            // deficit of 20 before and 20 after fails the test.
            if (smeargle.asWrapper().getHealthDeficit() == healthDeficit) {
                return TestResult.failure("Comatose should allow the use of Sleep Talk as if the user were asleep");
            }
            
            return TestResult.success();
        });
    }

    /**
     * Smeargle's Dream Eater must damage Komala, which only passes if Komala counts as asleep.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDreamEaterThinksUserSleeps(BattleTestHelper helper) {
        final TestParticipant komala = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KOMALA)
                .ability(AbilityRegistry.COMATOSE)
                .moves(AttackRegistry.SHADOW_CLAW)
                .build());

        // Dream Eater is Smeargle's only move, so any damage Komala takes this turn comes from it.
        final TestParticipant smeargle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.TECHNICIAN)
                .moves(AttackRegistry.DREAM_EATER)
                .build());

        return helper.createSingleBattle(komala, smeargle).thenApply(battleController -> {
            komala.attackOpponent(1);
            smeargle.attackOpponent(1);
            battleController.takeFullTurn();

            // Full health after the turn means Dream Eater had no effect.
            if (komala.asWrapper().hasFullHealth()) {
                return TestResult.failure("Comatose should allow damage from dream eater");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks the power that Hex and Wake-Up Slap would have against Komala without taking a turn:
     * each move's stat modifier is called directly and its first result must be twice the base
     * power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWakeUpSlapAndHexDoublePower(BattleTestHelper helper) {
        // No turn is run, so Komala's Endure and held item play no part in the power checks below.
        final TestParticipant komala = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KOMALA)
                .ability(AbilityRegistry.COMATOSE)
                .heldItem(PixelmonItems.ring_target)
                .moves(AttackRegistry.ENDURE)
                .build());

        final TestParticipant smeargle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.TECHNICIAN)
                .moves(AttackRegistry.HEX, AttackRegistry.WAKE_UP_SLAP)
                .build());

        return helper.createSingleBattle(komala, smeargle).thenApply(battleController -> {
            // `modifyMoveStats` receives the attacker, the target, both battle abilities and the
            // base power, and index 0 of the returned array is taken as the adjusted power;
            // `ofMutable()` gives an instance to call it on.
            int[] modifiedStats = AttackRegistry.HEX.getValueUnsafe().ofMutable().modifyMoveStats(smeargle.asWrapper(), komala.asWrapper(), smeargle.asWrapper().getBattleAbility(), komala.asWrapper().getBattleAbility(), AttackRegistry.HEX.getValueUnsafe().getBasePower());
            // Expected value is exactly double the base, so a base power of X must come back as
            // 2X.
            if (modifiedStats[0] != AttackRegistry.HEX.getValueUnsafe().getBasePower() * 2) {
                return TestResult.failure("Comatose should double the power of Hex");
            }

            // The same call repeated for Wake-Up Slap, reusing the array variable for its result.
            modifiedStats = AttackRegistry.WAKE_UP_SLAP.getValueUnsafe().ofMutable().modifyMoveStats(smeargle.asWrapper(), komala.asWrapper(), smeargle.asWrapper().getBattleAbility(), komala.asWrapper().getBattleAbility(), AttackRegistry.WAKE_UP_SLAP.getValueUnsafe().getBasePower());
            if (modifiedStats[0] != AttackRegistry.WAKE_UP_SLAP.getValueUnsafe().getBasePower() * 2) {
                return TestResult.failure("Comatose should double the power of Wake Up Slap");
            }

            return TestResult.success();
        });
    }

}
