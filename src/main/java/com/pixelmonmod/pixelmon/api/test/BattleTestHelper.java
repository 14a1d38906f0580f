/*
 * Builds participants, Pokémon and battle builders for battle tests, and drives battles turn by
 * turn. Every battle it configures is frozen and not registered, with `GEN_MODE` Both and entity
 * spawning off. Most variants advance the controller with `skipTicks` in a setup handler, while
 * `createSingleBattle` does so after starting. The `autoTurn` methods make each `TestParticipant`
 * choose attacks for a full turn. `BattleTestRegistry` passes a new instance to each test method
 * call.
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

    /**
     * Protected, so instances come from this package, such as the registry's per-call `new
     * BattleTestHelper()`, or from subclasses.
     */
    protected BattleTestHelper() {}

    /**
     * Defaults to one controlled Pokémon, matching a single battle.
     */
    public TestParticipant createParticipant(Pokemon... party) {
        return createParticipant(1, party);
    }

    public TestParticipant createParticipant(int numControlled, Pokemon... party) {
        return new TestParticipant(numControlled, party);
    }

    /**
     * Starts the battle itself and returns a future of the controller. The controller is advanced
     * by `skipTicks` before callers receive it, unlike the builder variants, which leave starting
     * to the caller.
     */
    public CompletableFuture<BattleController> createSingleBattle(BattleParticipant teamOne, BattleParticipant teamTwo) {
        return BattleBuilder.builder()
            .frozen()
            .noRegisterBattle()
            .rules(new BattleRules(BattleType.SINGLE)
                .set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both)
                .set(BattleRuleRegistry.SPAWN_ENTITIES, false))
            .teamOne(teamOne)
            .teamTwo(teamTwo)
            .start()
            .thenApply(battleController -> {
                // 10 here means 11 `update()` calls, because `skipTicks` loops inclusively.
                skipTicks(battleController, 10);
                return battleController;
            });
    }

    /**
     * Same rules as `createSingleBattle`, but returns the unstarted builder. The tick skipping is
     * handed to `setupHandler` rather than chained after start.
     */
    public BattleBuilder setupSingleBattleBuilder(BattleParticipant teamOne, BattleParticipant teamTwo) {
        return BattleBuilder.builder()
            .frozen()
            .noRegisterBattle()
            .rules(new BattleRules(BattleType.SINGLE)
                .set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both)
                .set(BattleRuleRegistry.SPAWN_ENTITIES, false))
            .teamOne(teamOne)
            .teamTwo(teamTwo)
            .setupHandler(battleController -> {
                skipTicks(battleController, 10);
            });
    }

    /**
     * As `setupSingleBattleBuilder`, with the `LEVEL_CAP` rule also set to `levelCap`.
     */
    public BattleBuilder setupSingleBattleBuilderWithLevelCap(BattleParticipant teamOne, BattleParticipant teamTwo, int levelCap) {
        return BattleBuilder.builder()
            .frozen()
            .noRegisterBattle()
            .rules(new BattleRules(BattleType.SINGLE)
                .set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both)
                .set(BattleRuleRegistry.LEVEL_CAP, levelCap)
                .set(BattleRuleRegistry.SPAWN_ENTITIES, false))
            .teamOne(teamOne)
            .teamTwo(teamTwo)
            .setupHandler(battleController -> {
                skipTicks(battleController, 10);
            });
    }

    /**
     * Same rules as `setupSingleBattleBuilder`, but with no setup handler, so `skipTicks` never
     * runs. Any advancing of the controller is up to the caller.
     */
    public BattleBuilder setupSingleBattleBuilderWithoutSwitchIns(BattleParticipant teamOne, BattleParticipant teamTwo) {
        return BattleBuilder.builder()
                .frozen()
                .noRegisterBattle()
                .rules(new BattleRules(BattleType.SINGLE)
                        .set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both)
                        .set(BattleRuleRegistry.SPAWN_ENTITIES, false))
                .teamOne(teamOne)
                .teamTwo(teamTwo);
    }

    public BattleBuilder setupDoubleBattleBuilder(BattleParticipant teamOne, BattleParticipant teamTwo) {
        // Mutates the passed participants so each controls two Pokémon. The participant objects
        // keep this value if reused afterwards.
        teamOne.numControlledPokemon = 2;
        teamTwo.numControlledPokemon = 2;
        return BattleBuilder.builder()
                .frozen()
                .noRegisterBattle()
                .rules(new BattleRules(BattleType.DOUBLE)
                        .set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both)
                        .set(BattleRuleRegistry.SPAWN_ENTITIES, false))
                .teamOne(teamOne)
                .teamTwo(teamTwo)
                .setupHandler(battleController -> {
                    skipTicks(battleController, 10);
                });
    }

    /**
     * Two participants per side. `numControlledPokemon` is left as each participant was built;
     * `createParticipant(party)` gives 1.
     */
    public BattleBuilder setupDoubleBattleBuilder(BattleParticipant teamOneFirst, BattleParticipant teamOneSecond,
                                                  BattleParticipant teamTwoFirst, BattleParticipant teamTwoSecond) {
        return BattleBuilder.builder()
                .frozen()
                .noRegisterBattle()
                .rules(new BattleRules(BattleType.DOUBLE)
                        .set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both)
                        .set(BattleRuleRegistry.SPAWN_ENTITIES, false))
                .teamOne(teamOneFirst, teamOneSecond)
                .teamTwo(teamTwoFirst, teamTwoSecond)
                .setupHandler(battleController -> {
                    skipTicks(battleController, 10);
                });
    }

    public BattleBuilder setupTripleBattleBuilder(BattleParticipant teamOne, BattleParticipant teamTwo) {
        // Sets each participant to control three Pokémon, matching `BattleType.TRIPLE`.
        teamOne.numControlledPokemon = 3;
        teamTwo.numControlledPokemon = 3;
        return BattleBuilder.builder()
                .frozen()
                .noRegisterBattle()
                .rules(new BattleRules(BattleType.TRIPLE)
                        .set(BattleRuleRegistry.GEN_MODE, EnumOldGenMode.Both)
                        .set(BattleRuleRegistry.SPAWN_ENTITIES, false))
                .teamOne(teamOne)
                .teamTwo(teamTwo)
                .setupHandler(battleController -> {
                    skipTicks(battleController, 10);
                });
    }

    public void skipTicks(BattleController controller, int ticks) {
        // The bound is inclusive, so `update()` runs `ticks + 1` times: 10 gives 11 calls, and 0
        // still gives one.
        for (int i = 0; i <= ticks; i++) {
            controller.update();
        }
    }

    /**
     * Both bounds are inclusive, so 80.0 with min 80 and max 95 is true, while 95.5 is false.
     */
    public boolean inRange(double damage, int min, int max) {
        return damage >= min && damage <= max;
    }

    public boolean atMost(double damage, int max) {
        return damage <= max;
    }

    /**
     * Returns a builder, so callers can override any preset field, such as moves or level, before
     * building.
     */
    public PokemonBuilder createDefaultPokemon(RegistryValue<Species> species) {
        return PokemonBuilder.builder()
            .species(species)
            .level(100)
            .ivs(31, 31, 31, 31, 31, 31)
            .nature(Nature.SERIOUS)
            .evs(0, 0, 0, 0, 0, 0)
            .happiness(255)
            .caughtBall(PokeBallRegistry.POKE_BALL);
    }

    public PokemonBuilder createMagikarp() {
        // A Magikarp whose only move is Splash, which deals no damage.
        return createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH);
    }

    /**
     * Passes `takeFullTurn` a callback that calls `attackAutoTargetAll` on every
     * `TestParticipant`. Participants of other types make no choice here.
     */
    public void autoTurn(BattleController controller) {
        controller.takeFullTurn(() -> {
            for (BattleParticipant participant : controller.participants) {
                if (participant instanceof TestParticipant testParticipant) {
                    testParticipant.attackAutoTargetAll();
                }
            }
        });
    }

    /**
     * `endOfTurn` runs in the same callback, after every `TestParticipant` has made its choice.
     */
    public void autoTurn(BattleController controller, Runnable endOfTurn) {
        controller.takeFullTurn(() -> {
            for (BattleParticipant participant : controller.participants) {
                if (participant instanceof TestParticipant testParticipant) {
                    testParticipant.attackAutoTargetAll();
                }
            }
            endOfTurn.run();
        });
    }
}
