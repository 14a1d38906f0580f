/*
 * Battle tests for Magic Coat. Each of the five single-battle tests has one side use Magic Coat on
 * itself while the other uses Growl, and judges the bounce by Attack stages: the Growl user must
 * end at -1 and the Magic Coat user at 0. Unlike the King's Shield tests, these queue both choices
 * directly on the participants and then call takeFullTurn() with no callback. The final test uses
 * a double battle with the callback form and checks Special Attack and type instead of Attack.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Element;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class MagicCoatTests {

    /**
     * Plain bounce: Bulbasaur's Growl must come back and lower Bulbasaur's own Attack to -1.
     * Espeon must stay at 0; a -1 on Espeon means Growl hit it instead of returning.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBouncesGrowl(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR).ability(AbilityRegistry.OVERGROW)
                .moves(AttackRegistry.GROWL).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESPEON).ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.MAGIC_COAT).build());
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            // Both choices are set before takeFullTurn() is called, and that call then plays the
            // turn with them.
            teamA.attackOpponent(1);
            teamB.attackSelf(1);
            controller.takeFullTurn();
            // A stage of 0 on Bulbasaur means Growl never came back.
            if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1)
                return TestResult.failure("MagicCoat did not bounce Growl");
            if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                return TestResult.failure("MagicCoat only copied Growl, not reflected it.");
            return TestResult.success();
        });
    }

    /**
     * Voltorb has Soundproof and uses Magic Coat. Per the test name, the bounce must still happen,
     * with the same expected stages as the plain case.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBouncesGrowlBeforeSoundproof(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR).ability(AbilityRegistry.OVERGROW)
                .moves(AttackRegistry.GROWL).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.VOLTORB).ability(AbilityRegistry.SOUNDPROOF)
                .moves(AttackRegistry.MAGIC_COAT).build());
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            teamA.attackOpponent(1);
            teamB.attackSelf(1);
            controller.takeFullTurn();
            if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1)
                return TestResult.failure("MagicCoat did not bounce Growl");
            if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                return TestResult.failure("MagicCoat only copied Growl, not reflected it.");
            return TestResult.success();
        });
    }

    /**
     * Klefki with Prankster uses Growl against Murkrow's Magic Coat, and the bounce is still
     * expected to lower Klefki's Attack to -1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBouncesGrowlBeforePranksterImmunity(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KLEFKI).ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.GROWL).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MURKROW).ability(AbilityRegistry.INSOMNIA)
                .moves(AttackRegistry.MAGIC_COAT).build());
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            teamA.attackOpponent(1);
            teamB.attackSelf(1);
            controller.takeFullTurn();
            if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1)
                return TestResult.failure("MagicCoat did not bounce Growl");
            if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                return TestResult.failure("MagicCoat only copied Growl, not reflected it.");
            return TestResult.success();
        });
    }

    /**
     * Xatu uses Magic Coat, and Espeon with Magic Bounce uses Growl. Growl must return to Espeon
     * once and stop there, so Xatu ends at 0 and Espeon at -1; Xatu at -1 would show a second
     * bounce.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBouncesOnceWhenTargetAndSourceCanBothBounce(BattleTestHelper helper) {
        TestParticipant coat = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.XATU).ability(AbilityRegistry.SYNCHRONIZE).moves(AttackRegistry.MAGIC_COAT).build());
        TestParticipant bounce = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESPEON).ability(AbilityRegistry.MAGIC_BOUNCE).moves(AttackRegistry.GROWL).build());
        return helper.setupSingleBattleBuilder(coat, bounce).forceChance().noCrits().start().thenApply(controller -> {
            // The Magic Coat choice is queued before the Growl here, the reverse of the earlier
            // tests; the expected stages are unaffected.
            coat.attackSelf(1);
            bounce.attackOpponent(1);
            controller.takeFullTurn();
            if (coat.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0)
                return TestResult.failure("MagicCoat did not bounce Growl.");
            if (bounce.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1)
                return TestResult.failure("MagicBounce should not bounce a MagicCoated Growl");
            return TestResult.success();
        });
    }

    /**
     * Double battle: Dragapult uses Magic Coat and its ally Lileep, with Storm Drain, uses Splash,
     * while Masquerain aims Soak at Dragapult. The bounced Soak must be drawn to Lileep and
     * neither opponent may gain the Water type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldAllowRedirectionAtAlly(BattleTestHelper helper) {
        Pokemon coat = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT).moves(AttackRegistry.MAGIC_COAT).build();
        Pokemon drain = helper.createDefaultPokemon(PixelmonSpecies.LILEEP).ability(AbilityRegistry.STORM_DRAIN).moves(AttackRegistry.SPLASH).build();

        // createParticipant(2, ...) puts both Pokemon in one participant. The Pokemon objects are
        // kept so each choice and each check can name its battler.
        TestParticipant attacker = helper.createParticipant(2, coat, drain);

        Pokemon soak = helper.createDefaultPokemon(PixelmonSpecies.MASQUERAIN).moves(AttackRegistry.SOAK).build();
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.GROWLITHE).moves(AttackRegistry.SPLASH).build();

        TestParticipant opponent = helper.createParticipant(2, soak, target);

        return helper.setupDoubleBattleBuilder(attacker, opponent).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                attacker.attackSelf(coat, 1);
                attacker.attackSelf(drain, 1);

                // attackTarget names coat as Soak's target, so the move is aimed at the Magic Coat
                // user rather than at Lileep.
                opponent.attackTarget(soak, 1, coat);
                opponent.attackSelf(target, 1);
            });

            // Requires exactly +1 Special Attack on Lileep; 0 means Storm Drain never took the
            // bounced Soak.
            if (attacker.asWrapper(drain).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1)
                return TestResult.failure("StormDrain did not absorb Masquerain's Soak.");
            // Either opponent gaining the Water type would mean the bounced Soak hit an opponent
            // instead of being drawn to Lileep.
            if (opponent.asWrapper(soak).hasType(Element.WATER) || opponent.asWrapper(target).hasType(Element.WATER))
                return TestResult.failure("MagicCoat returned Soak to the opponents.");
            return TestResult.success();
        });
    }
}
