/*
 * Battle tests for Espathra's Opportunist ability. In each one the opposing side raises its own
 * stat stages through a move, a switch-in ability or Anger Point. Espathra is then expected to
 * copy exactly the change it saw. Some tests queue choices before calling takeFullTurn() with no
 * argument, others queue them inside its lambda. Results are read as stat stages through
 * getBattleStats().getStage, where 0 means unchanged and +6 is the highest stage.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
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
public class OpportunistTests {

    /**
     * Both sides have Opportunist. Team A uses Dragon Dance, which gives +1 Attack and +1 Speed,
     * and team B copies it. If B's copied boost were copied back, A would end at +2 in each stat,
     * so every stage must be exactly +1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testOpportunistDoesNotCopyOpportunist(BattleTestHelper helper) {
        // Active Espathra makes active other Espathra boost
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESPATHRA)
                .ability(AbilityRegistry.OPPORTUNIST).moves(AttackRegistry.DRAGON_DANCE).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESPATHRA)
                .ability(AbilityRegistry.OPPORTUNIST).moves(AttackRegistry.SPLASH).build());

        // No noCrits() is set because neither Pokémon uses a damaging move.
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().start()
                .thenApply(controller -> {
                    teamA.attackSelf(1);
                    teamB.attackSelf(1);
                    controller.takeFullTurn();

                    // Both should end at +1, since the copied boost must not be copied back
                    if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1 ||
                            teamB.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 1) {
                        return TestResult.failure("Opportunist did not copy DragonDance");
                    }
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1 ||
                            teamA.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 1) {
                        return TestResult.failure("Opportunist copied Opportunist");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Zacian's Intrepid Sword raises its Attack by one stage as it enters at battle start.
     * Espathra should copy that +1 even though it happens before any turn is played.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testOpportunistCopiesStartOfBattleBoostEffects(BattleTestHelper helper) {
        // Active Espathra copies Intrepid Sword boost effect
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESPATHRA)
                .ability(AbilityRegistry.OPPORTUNIST).moves(AttackRegistry.SPLASH).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ZACIAN)
                .ability(AbilityRegistry.INTREPID_SWORD).moves(AttackRegistry.SPLASH).build());

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackSelf(1);
                    });

                    // Zacian is checked first so that a missing Intrepid Sword is not reported as
                    // a failed copy.
                    if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                        return TestResult.failure("IntrepidSword did not activate.");
                    }

                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                        return TestResult.failure("Opportunist did not copy a switch-in at the start");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Espathra's Wicked Blow hits Primeape, whose Anger Point sends its Attack straight to +6.
     * Opportunist must copy the whole +6 rather than a single stage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testOpportunistShouldCopyAngerPoint(BattleTestHelper helper) {
        // Boosts from AngerPoint should also be copied
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESPATHRA)
                .ability(AbilityRegistry.OPPORTUNIST).moves(AttackRegistry.WICKED_BLOW).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PRIMEAPE)
                .ability(AbilityRegistry.ANGER_POINT).moves(AttackRegistry.SPLASH).build());

        // noCrits() is left off on purpose: Wicked Blow always lands a critical hit, and that
        // critical hit is what triggers Anger Point.
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().start()
                .thenApply(controller -> {
                    teamA.attackOpponent(1);
                    teamB.attackSelf(1);
                    controller.takeFullTurn();

                    if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 6) {
                        return TestResult.failure("AngerPoint did not activate");
                    }

                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 6) {
                        return TestResult.failure("Opportunist did not fully copy AngerPoint");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Worked example: Arcanine's Intimidate drops Espathra to -1 Attack at battle start. Primeape
     * then enters at 0 and Anger Point takes it to +6, a change of +6. Copying that change gives
     * -1 + 6 = +5, whereas simply matching Primeape's stage would give +6.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testOpportunistShouldOnlyCopyEffectiveChanges(BattleTestHelper helper) {
        // Intimidate lowers Espathra first, so copying AngerPoint should leave it at +5
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESPATHRA)
                .ability(AbilityRegistry.OPPORTUNIST).moves(AttackRegistry.WICKED_BLOW).build());
        Pokemon intimidate = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE).moves(AttackRegistry.SPLASH).build();
        Pokemon anger = helper.createDefaultPokemon(PixelmonSpecies.PRIMEAPE)
                .ability(AbilityRegistry.ANGER_POINT).moves(AttackRegistry.SPLASH).build();
        TestParticipant teamB = helper.createParticipant(intimidate, anger);

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().start()
                .thenApply(controller -> {
                    teamA.attackOpponent(1);
                    // The switch resolves before Wicked Blow, so the critical hit lands on
                    // Primeape instead of Arcanine.
                    teamB.switchPokemon(intimidate, anger);
                    controller.takeFullTurn();

                    if (teamB.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 6) {
                        return TestResult.failure("AngerPoint did not activate");
                    }

                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 5) {
                        return TestResult.failure("Opportunist did not copy effective +6 after intimidate's +1");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Team B leads with a Magikarp whose Swift Swim gives no switch-in boost. In turn one Magikarp
     * switches to Zacian, and Espathra copies Intrepid Sword's +1 Attack. In turn two Zacian uses
     * Healing Wish and faints, and Zamazenta comes in as the replacement. Its Dauntless Shield
     * gives a +1 Defense that Espathra must also copy.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testOpportunistShouldCopySwitchInDuringSynchronousSwitches(BattleTestHelper helper) {
        // Opportunist copies switch-in ability boosts, including the replacement after Healing Wish
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ESPATHRA)
                .ability(AbilityRegistry.OPPORTUNIST).moves(AttackRegistry.SPLASH).build());
        Pokemon start = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .ability(AbilityRegistry.SWIFT_SWIM).moves(AttackRegistry.SPLASH).build();
        Pokemon sword = helper.createDefaultPokemon(PixelmonSpecies.ZACIAN)
                .ability(AbilityRegistry.INTREPID_SWORD).moves(AttackRegistry.HEALING_WISH).build();
        Pokemon shield = helper.createDefaultPokemon(PixelmonSpecies.ZAMAZENTA)
                .ability(AbilityRegistry.DAUNTLESS_SHIELD).moves(AttackRegistry.SPLASH).build();

        TestParticipant teamB = helper.createParticipant(start, sword, shield);

        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.switchPokemon(start, sword); // First copy IntrepidSword
                    });

                    controller.takeFullTurn(() -> {
                        // Healing Wish -> Zamazenta -> DauntlessShield
                        teamA.attackOpponent(1);
                        teamB.attackSelf(1);
                        // This switch supplies the replacement that enters after Zacian faints
                        // from Healing Wish.
                        teamB.switchPokemon(sword, shield);
                    });
                    // Attack +1 can only come from the turn-one copy, and Defense +1 only from the
                    // faint-replacement copy. Each check therefore covers one switch path.
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                        return TestResult.failure("Opportunist did not copy start-of-turn switch ability effects.");
                    }
                    if (teamA.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 1) {
                        return TestResult.failure("Opportunist did not copy faint-replacing switching ability effects");
                    }
                    return TestResult.success();
                });
    }

}
