/*
 * Helpers for battle tests. They create test participants and build frozen battles using the Gen
 * mode Both rule in single, double and triple formats. They also advance a controller by calling
 * update repeatedly, and take turns in which every TestParticipant picks its attack automatically.
 * Most builders attach a setup handler that calls skipTicks with 10, which runs update eleven
 * times; the variant without switch-ins attaches none. The protected constructor limits creation
 * to subclasses and the same package.
 */
package com.pixelmonmod.pixelmon.api.test;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleRegistry;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import java.util.concurrent.CompletableFuture;

public class BattleTestHelper {
    protected BattleTestHelper() {}

    /**
     * Defaults to one Pokémon controlled at a time.
     */
    public TestParticipant createParticipant(Pokemon... pokemon) {
        return this.createParticipant(1, pokemon);
    }

    public TestParticipant createParticipant(int numControlled, Pokemon... pokemon) {
        return new TestParticipant(numControlled, pokemon);
    }

    public CompletableFuture<BattleController> createSingleBattle(BattleParticipant teamOne, BattleParticipant teamTwo) {
        // Starts the battle at once. The returned future completes with the controller only after
        // the ticks have been skipped.
        return BattleBuilder.builder().frozen()
                            .rules(new BattleRules(BattleType.SINGLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both))
                            .teamOne(teamOne).teamTwo(teamTwo).start().thenApply(battleController -> {
                                    skipTicks(battleController, 10);
                                    return battleController;
                            });
    }

    /**
     * Returns an unstarted builder so the caller can add more settings. The same tick skip runs
     * through the setup handler.
     */
    public BattleBuilder setupSingleBattleBuilder(BattleParticipant teamOne, BattleParticipant teamTwo) {
        return BattleBuilder.builder().frozen()
                            .rules(new BattleRules(BattleType.SINGLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both))
                            .teamOne(teamOne).teamTwo(teamTwo).setupHandler(battleController -> skipTicks(battleController, 10));
    }

    public BattleBuilder setupSingleBattleBuilderWithLevelCap(BattleParticipant teamOne, BattleParticipant teamTwo, int levelCap) {
        // Same as the plain single builder, with the level cap rule also set to levelCap.
        return BattleBuilder.builder().frozen()
                            .rules(new BattleRules(BattleType.SINGLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both).set(BattleRuleRegistry.LEVEL_CAP, levelCap))
                            .teamOne(teamOne).teamTwo(teamTwo).setupHandler(battleController -> skipTicks(battleController, 10));
    }

    /**
     * No setup handler is attached, so no ticks are skipped after the battle is set up.
     */
    public BattleBuilder setupSingleBattleBuilderWithoutSwitchIns(BattleParticipant teamOne, BattleParticipant teamTwo) {
        return BattleBuilder.builder().frozen()
                            .rules(new BattleRules(BattleType.SINGLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both))
                            .teamOne(teamOne).teamTwo(teamTwo);
    }

    public BattleBuilder setupDoubleBattleBuilder(BattleParticipant teamOne, BattleParticipant teamTwo) {
        // This changes the participants passed in, so they stay set to two controlled Pokémon
        // after the call.
        teamOne.numControlledPokemon = 2;
        teamTwo.numControlledPokemon = 2;
        return BattleBuilder.builder().frozen()
                .rules(new BattleRules(BattleType.DOUBLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both))
                .teamOne(teamOne).teamTwo(teamTwo).setupHandler(battleController -> skipTicks(battleController, 10));
    }

    /**
     * The numControlledPokemon of each participant is left as it is. Participants from
     * createParticipant(Pokemon...) therefore control one Pokémon each.
     */
    public BattleBuilder setupDoubleBattleBuilder(BattleParticipant teamOneFirst, BattleParticipant teamOneSecond, BattleParticipant teamTwoFirst, BattleParticipant teamTwoSecond) {
        return BattleBuilder.builder().frozen()
                            .rules(new BattleRules(BattleType.DOUBLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both))
                            .teamOne(teamOneFirst, teamOneSecond).teamTwo(teamTwoFirst, teamTwoSecond).setupHandler(battleController -> skipTicks(battleController, 10));
    }

    public BattleBuilder setupTripleBattleBuilder(BattleParticipant teamOne, BattleParticipant teamTwo) {
        // As in the double variant, this changes the caller's participants, here to three
        // controlled Pokémon.
        teamOne.numControlledPokemon = 3;
        teamTwo.numControlledPokemon = 3;
        return BattleBuilder.builder().frozen()
                            .rules(new BattleRules(BattleType.TRIPLE).set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both))
                            .teamOne(teamOne).teamTwo(teamTwo).setupHandler(battleController -> skipTicks(battleController, 10));
    }

    /**
     * Calls update on the controller repeatedly.
     *
     * @param controller The controller to skip ticks on
     * @param ticks      The number of ticks to skip
     */
    public void skipTicks(BattleController controller, int ticks) {
        // The bound is inclusive, so ticks + 1 updates run. For example, 0 runs one update and 10
        // runs eleven.
        for (int i = 0; i <= ticks; i++) {
            controller.update();
        }
    }

    /**
     * Both bounds are inclusive and widen to double. For example, inRange(5.0, 5, 10) is true and
     * inRange(10.5, 5, 10) is false.
     */
    public boolean inRange(double value, int min, int max) {
        return value >= min && value <= max;
    }

    /**
     * Inclusive: atMost(3.0, 3) is true.
     */
    public boolean atMost(double value, int max) {
        return value <= max;
    }

    public PokemonBuilder createDefaultPokemon(RegistryValue<Species> species) {
        // Gives a level 100 Pokémon with all IVs 31, no EVs, Serious nature, happiness 255 and a
        // Poké Ball. A builder is returned so callers can override any of these before building.
        return PokemonBuilder.builder().species(species).level(100).ivs(31, 31, 31, 31, 31,
                31).nature(Nature.SERIOUS).evs(0, 0, 0, 0, 0, 0)
                             .happiness(255).caughtBall(PokeBallRegistry.POKE_BALL);
    }

    public PokemonBuilder createMagikarp() {
        // Uses the default template and sets Splash through moves.
        return this.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH);
    }

    /**
     * Automatically takes a full turn, letting every test participant
     * choose its attack automatically
     *
     * @param controller The controller to take a turn on
     */
    public void autoTurn(BattleController controller) {
        // Within the callback given to takeFullTurn, each TestParticipant chooses through
        // attackAutoTargetAll. Other participant types are skipped and must make their choices
        // some other way.
        controller.takeFullTurn(() -> {
            for (BattleParticipant participant : controller.participants) {
                if (participant instanceof TestParticipant) {
                    ((TestParticipant) participant).attackAutoTargetAll();
                }
            }
        });
    }

    /**
     * Automatically takes a full turn, letting every test participant
     * choose its attack automatically
     *
     * @param controller The controller to take a turn on
     * @param endOfTurn  A runnable to run after all test participants have chosen
     */
    public void autoTurn(BattleController controller, Runnable endOfTurn) {
        controller.takeFullTurn(() -> {
            for (BattleParticipant participant : controller.participants) {
                if (participant instanceof TestParticipant) {
                    ((TestParticipant) participant).attackAutoTargetAll();
                }
            }
            // Runs inside the same callback, after the loop, so every TestParticipant has already
            // chosen when it executes.
            endOfTurn.run();
        });
    }
}
