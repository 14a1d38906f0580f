/*
 * Checks the Soul-Heart ability in double battles by counting how often it fires and how far it
 * raises the holder's Special Attack. Each test builds two teams of two active Pokémon and starts
 * the battle through the helper. It then plays one full turn inside the future's callback and
 * inspects battle stats and logged message keys. A test fails through TestResult.failure as soon
 * as one check misses, and otherwise returns success.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SoulHeartTests {

    /**
     * Magearna only uses Sleep Talk, so every Special Attack stage it holds after the turn must
     * come from Soul-Heart reacting to faints on the field.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldActivateforEachFaint(BattleTestHelper helper) {
        Pokemon toxapex = helper.createDefaultPokemon(PixelmonSpecies.TOXAPEX)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon victini = helper.createDefaultPokemon(PixelmonSpecies.VICTINI)
                .moves(AttackRegistry.FINAL_GAMBIT).build();
        TestParticipant teamOne = helper.createParticipant(2, new Pokemon[]{
                toxapex,
                victini});

        Pokemon magearna = helper.createDefaultPokemon(PixelmonSpecies.MAGEARNA)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant teamTwo = helper.createParticipant(2, new Pokemon[]{
                magearna,
                wynaut});

        return helper.setupDoubleBattleBuilder(teamOne, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Victini's Final Gambit at Wynaut is the only damaging move this turn, and
                    // the test counts on it knocking out both Victini and Wynaut, giving two
                    // faints in one action.
                    controller.takeFullTurn(() -> {
                        teamOne.attackSelf(toxapex, 1);
                        teamOne.attackTarget(victini, 1, wynaut);
                        teamTwo.attackSelf(magearna, 1);
                        teamTwo.attackSelf(wynaut, 1);
                    });
                    // One stage per faint: two faints must leave the stage at exactly 2, so a
                    // missed or doubled trigger both fail here.
                    if (teamTwo.asWrapper(magearna).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 2) {
                        return TestResult.failure("Magearna did not gain 2 stages off 2 KOs");
                    }
                    // Checks the activation message count as well as the stat, because a stage of
                    // 2 could also come from one activation raising it twice.
                    if (teamTwo.numberOfMessageOccurrences("soulheart.activate") != 2) {
                        return TestResult.failure("Soul-Heart did not activate twice.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Both opposing Magearna carry Soul-Heart and faint to the same Earthquake, so neither is left
     * to react to the other's faint.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> shouldNotActivateIfAlliedSoulHeartDieToSameMove(BattleTestHelper helper) {
        Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon victini = helper.createDefaultPokemon(PixelmonSpecies.VICTINI)
                .moves(AttackRegistry.EARTHQUAKE).build();
        TestParticipant teamOne = helper.createParticipant(2, new Pokemon[]{
                charizard,
                victini});

        // Level 1 keeps both Magearna low enough that one Earthquake is expected to knock both
        // out.
        Pokemon magearna = helper.createDefaultPokemon(PixelmonSpecies.MAGEARNA).level(1)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon magearna2 = helper.createDefaultPokemon(PixelmonSpecies.MAGEARNA).level(1)
                .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon buffer = helper.createMagikarp().build();
        Pokemon buffer2 = helper.createMagikarp().build();
        TestParticipant teamTwo = helper.createParticipant(2, new Pokemon[]{
                magearna,
                magearna2,
                buffer,
                buffer2});

        return helper.setupDoubleBattleBuilder(teamOne, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamOne.attackSelf(charizard, 1);
                        // An auto-targeted Earthquake reaches both opposing Magearna in one move;
                        // Charizard, part Flying type, takes no Earthquake damage, so teamOne
                        // loses nothing.
                        teamOne.attackAutoTarget(victini, 1);
                        teamTwo.attackSelf(magearna, 1);
                        teamTwo.attackSelf(magearna2, 1);
                        teamTwo.switchPokemon(magearna, buffer);
                        teamTwo.switchPokemon(magearna2, buffer2);
                    });
                    // Any activation at all fails the test, since every Soul-Heart holder on
                    // teamTwo faints to the same move.
                    if (teamTwo.numberOfMessageOccurrences("soulheart.activate") != 0) {
                        return TestResult.failure("Soul-Heart should not activate if all pokemon die together.");
                    }
                    return TestResult.success();
                });
    }
}
