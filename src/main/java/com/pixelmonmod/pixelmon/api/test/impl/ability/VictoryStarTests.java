/*
 * Checks how the Victory Star ability changes move accuracy, by building small single or double
 * battles and reading the accuracy that a move's modifyMoveStats computes once the battle has
 * started. Each test creates its Pokémon with fixed abilities and moves, wraps them in
 * TestParticipant teams and starts the battle through BattleTestHelper. The check then runs in the
 * thenApply callback, so it only sees a fully started controller. No turns are taken: every result
 * comes from a direct call that passes the attacker's and target's wrappers and abilities along
 * with the move's base power, and compares element 1 of the returned array with one expected
 * number.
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
import com.pixelmonmod.pixelmon.battles.status.Minimize;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class VictoryStarTests {

    /**
     * Both members of team one hold Victory Star, so the expected 121 is the 110 of the
     * single-holder ally test raised by a further tenth (110 × 1.1 = 121). If the two abilities
     * did not compound, the value would stay at 110 and the test would fail.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMultipleVictoryStarBoostsStack(BattleTestHelper helper) {
        Pokemon victini = helper.createDefaultPokemon(PixelmonSpecies.VICTINI)
                .ability(AbilityRegistry.VICTORY_STAR)
                .moves(AttackRegistry.SEARING_SHOT)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.VICTORY_STAR)
                .moves(AttackRegistry.POLTERGEIST)
                .build();
        TestParticipant teamOne = helper.createParticipant(2, victini, wynaut);
        Pokemon avalugg = helper.createDefaultPokemon(PixelmonSpecies.AVALUGG)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.POLTERGEIST)
                .build();
        Pokemon dratini = helper.createDefaultPokemon(PixelmonSpecies.DRATINI)
                .ability(AbilityRegistry.SHED_SKIN)
                .moves(AttackRegistry.POLTERGEIST)
                .build();
        TestParticipant teamTwo = helper.createParticipant(2, avalugg, dratini);
        return helper.setupDoubleBattleBuilder(teamOne, teamTwo).start().thenApply(controller -> {
            // The no-argument asWrapper() is used for both sides, so attacker and target are
            // whichever Pokémon each participant returns by default. The abilities passed in are
            // theirs too, and element 1 of the result is what the test reads as accuracy.
            int moveAccuracy = AttackRegistry.SEARING_SHOT.getValueUnsafe().ofMutable().modifyMoveStats(
                    teamOne.asWrapper(), teamTwo.asWrapper(), teamOne.asWrapper().getBattleAbility(),
                    teamTwo.asWrapper().getBattleAbility(), AttackRegistry.SEARING_SHOT.getValueUnsafe().getBasePower())[1];
            if (moveAccuracy != 121)
                return TestResult.failure("Multiple VictoryStar should stack accuracy boosts");
            return TestResult.success();
        });
    }

    /**
     * Victory Star sits on the target here, and Smeargle is the Pokémon using Hypnosis. The
     * expected 60 must come out of modifyMoveStats exactly, so any boost taken from the target's
     * ability would fail the test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testVictoryStarDoesNotBoostOpponent(BattleTestHelper helper) {
        TestParticipant victini = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.VICTINI)
                .ability(AbilityRegistry.VICTORY_STAR)
                .moves(AttackRegistry.SEARING_SHOT)
                .build()
        );
        TestParticipant smeargle = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.OWN_TEMPO)
                .moves(AttackRegistry.HYPNOSIS)
                .build()
        );
        // Smeargle is passed to the builder first, and the same order is used as attacker and
        // target below.
        return helper.setupSingleBattleBuilder(smeargle, victini).forceChance().start().thenApply(controller -> {
            int[] modified = AttackRegistry.HYPNOSIS.getValueUnsafe().ofMutable().modifyMoveStats(smeargle.asWrapper(),
                    victini.asWrapper(), smeargle.asWrapper().getBattleAbility(), victini.asWrapper().getBattleAbility(),
                    AttackRegistry.HYPNOSIS.getValueUnsafe().getBasePower());
            int moveAccuracy = modified[1];
            if (moveAccuracy != 60)
                return TestResult.failure("VictoryStar should not boost opponent's accuracy");
            return TestResult.success();
        });
    }

    /**
     * Victini and Wynaut share team one, and Victini's Searing Shot is scored against its own
     * partner. Only Victini holds Victory Star, so 110 is the value expected from a single holder.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testVictoryStarBoostsAgainstAllies(BattleTestHelper helper) {
        Pokemon victini = helper.createDefaultPokemon(PixelmonSpecies.VICTINI)
                .ability(AbilityRegistry.VICTORY_STAR)
                .moves(AttackRegistry.SEARING_SHOT)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.SHADOW_TAG)
                .moves(AttackRegistry.POLTERGEIST)
                .build();
        TestParticipant teamOne = helper.createParticipant(2, victini, wynaut);
        Pokemon avalugg = helper.createDefaultPokemon(PixelmonSpecies.AVALUGG)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.POLTERGEIST)
                .build();
        Pokemon dratini = helper.createDefaultPokemon(PixelmonSpecies.DRATINI)
                .ability(AbilityRegistry.SHED_SKIN)
                .moves(AttackRegistry.POLTERGEIST)
                .build();
        TestParticipant teamTwo = helper.createParticipant(2, avalugg, dratini);
        return helper.setupDoubleBattleBuilder(teamOne, teamTwo).start().thenApply(controller -> {
            // The asWrapper(pokemon) overload picks a specific team member, so both attacker and
            // target come from teamOne.
            int[] modified = AttackRegistry.SEARING_SHOT.getValueUnsafe().ofMutable().modifyMoveStats(teamOne.asWrapper(victini),
                    teamOne.asWrapper(wynaut), teamOne.asWrapper(victini).getBattleAbility(), teamOne.asWrapper(wynaut).getBattleAbility(),
                    AttackRegistry.SEARING_SHOT.getValueUnsafe().getBasePower());
            int moveAccuracy = modified[1];
            if (moveAccuracy != 110)
                return TestResult.failure("VictoryStar should boost accuracy when attacking allies as well");
            return TestResult.success();
        });
    }

    /**
     * Machamp's No Guard is the target's ability while Victini's Hypnosis is scored. The test
     * passes only if element 1 stays exactly -2, so applying the Victory Star multiplier to that
     * value would fail it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testVictoryStarDoesNotBreakAntiInvulnerableHits(BattleTestHelper helper) {
        TestParticipant victini = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.VICTINI)
                .ability(AbilityRegistry.VICTORY_STAR)
                .moves(AttackRegistry.HYPNOSIS)
                .build()
        );
        TestParticipant machamp = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MACHAMP)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.ENDURE)
                .build()
        );
        return helper.setupSingleBattleBuilder(victini,machamp).forceChance().start().thenApply(controller -> {
            int[] modified = AttackRegistry.HYPNOSIS.getValueUnsafe().ofMutable().modifyMoveStats(victini.asWrapper(),
                    machamp.asWrapper(), victini.asWrapper().getBattleAbility(), machamp.asWrapper().getBattleAbility(),
                    AttackRegistry.HYPNOSIS.getValueUnsafe().getBasePower());
            int moveAccuracy = modified[1];
            if (moveAccuracy != -2)
                return TestResult.failure("VictoryStar should not break Anti-SemiInvulnerable Hits");
            return TestResult.success();
        });
    }

    /**
     * Muk is given the Minimize status before Dragon Rush is scored. The test requires element 1
     * to be exactly -1 even though the attacker holds Victory Star.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testVictoryStarDoesNotBreakGuaranteedHits(BattleTestHelper helper) {
        TestParticipant victini = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.VICTINI)
                .ability(AbilityRegistry.VICTORY_STAR)
                .moves(AttackRegistry.DRAGON_RUSH)
                .build()
        );
        TestParticipant muk = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MUK)
                .ability(AbilityRegistry.STENCH)
                .moves(AttackRegistry.MINIMIZE)
                .build()
        );
        return helper.setupSingleBattleBuilder(victini,muk).forceChance().start().thenApply(controller -> {
            // The status is applied directly, with Muk as both user and target, instead of taking
            // a turn in which Muk uses Minimize. This way modifyMoveStats sees the status without
            // a turn being needed.
            Minimize minimize = new Minimize();
            minimize.applyEffect(muk.asWrapper(),muk.asWrapper());
            int[] modified = AttackRegistry.DRAGON_RUSH.getValueUnsafe().ofMutable().modifyMoveStats(victini.asWrapper(),
                    muk.asWrapper(), victini.asWrapper().getBattleAbility(), muk.asWrapper().getBattleAbility(),
                    AttackRegistry.DRAGON_RUSH.getValueUnsafe().getBasePower());
            int moveAccuracy = modified[1];
            if (moveAccuracy != -1)
                return TestResult.failure("VictoryStar should not break Guaranteed Hits");
            return TestResult.success();
        });
    }

}
