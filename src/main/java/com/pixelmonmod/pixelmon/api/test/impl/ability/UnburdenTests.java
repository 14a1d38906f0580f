/*
 * Battle tests for the Unburden ability. Each test gives a Hitmonlee or Sceptile with Unburden a
 * held item, pits it against one opponent and compares its battle speed stat with a value read
 * before the deciding turn. Every test runs in the same order: build the participants, set up a
 * single battle with forceChance(), start it, then in thenApply read the speed, drive one or more
 * full turns and return success or a failure message. Most checks expect exactly twice the
 * starting speed once the item is gone. The item-swap test expects no change, and the new-item and
 * switch tests expect speed back at the starting value.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class UnburdenTests {

    /**
     * Consumption case: the holder carries a White Herb and its only move is Close Combat, so the
     * holder's own move is the item-removing event the check relies on.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnburdenActivatesOnItemConsumed(BattleTestHelper helper) {
        TestParticipant unburden = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.HITMONLEE)
                .ability(AbilityRegistry.UNBURDEN).heldItem(PixelmonItems.white_herb).moves(AttackRegistry.CLOSE_COMBAT).build()
        );
        // Sturdy lets a Pokémon at full HP survive one hit, so this level 1 Aron is expected to
        // stay in the battle through the turn instead of ending it.
        TestParticipant aron = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARON)
                .ability(AbilityRegistry.STURDY).level(1).moves(AttackRegistry.TACKLE).build()
        );
        return helper.setupSingleBattleBuilder(unburden, aron).forceChance().start().thenApply(controller -> {
            // Read after start() but before any turn, so this is the speed without the boost;
            // unlike the later tests, this one does not skip ticks first.
            int baseSpeed = unburden.asWrapper().getBattleStats().speedStat;
            // The number passed to attackOpponent matches the 1-based position in each moves(...)
            // list, as the two-move test later uses 2 for its second move.
            controller.takeFullTurn(() -> {
                unburden.attackOpponent(1);
                aron.attackOpponent(1);
            });

            // Exact equality with double the value: a starting speed of 120 must read 240, and any
            // other result, including no change, fails.
            if (unburden.asWrapper().getBattleStats().speedStat != baseSpeed * 2) {
                return TestResult.failure("Speed is not doubled after consuming WhiteHerb");
            }
            return TestResult.success();
        });
    }

    /**
     * Destruction case: the holder's Air Balloon is expected to pop when Machamp's Mach Punch
     * lands, and No Guard is the ability that stops that hit from missing.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnburdenActivatesOnItemDestroyed(BattleTestHelper helper){
        TestParticipant unburden = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.HITMONLEE)
                .ability(AbilityRegistry.UNBURDEN).heldItem(PixelmonItems.air_balloon).moves(AttackRegistry.TACKLE).build()
        );
        TestParticipant machamp = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MACHAMP)
                .ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.MACH_PUNCH).build()
        );
        return helper.setupSingleBattleBuilder(unburden, machamp).forceChance().start().thenApply(controller -> {
            // Ten ticks pass before the speed is sampled, the same pause the later tests use
            // before their reads.
            helper.skipTicks(controller, 10);
            int baseSpeed = unburden.asWrapper().getBattleStats().speedStat;
            controller.takeFullTurn(() -> {
               unburden.attackOpponent(1);
               machamp.attackOpponent(1);
            });

            if (unburden.asWrapper().getBattleStats().speedStat != baseSpeed * 2) {
                return TestResult.failure("Speed is not doubled after AirBalloon is popped");
            }
            return TestResult.success();
        });
    }

    /**
     * Natural Gift uses up the held berry as part of the move, so the holder's own Oran Berry is
     * removed without the opponent doing anything to it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnburdenActivatesOnNaturalGiftEatingBerry(BattleTestHelper helper) {
        TestParticipant unburden = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SCEPTILE)
                .ability(AbilityRegistry.UNBURDEN).heldItem(PixelmonItems.oran_berry).moves(AttackRegistry.NATURAL_GIFT).build()
        );
        TestParticipant aron = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARON)
                .ability(AbilityRegistry.STURDY).level(1).moves(AttackRegistry.TACKLE).build()
        );
        return helper.setupSingleBattleBuilder(unburden, aron).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);
            int baseSpeed = unburden.asWrapper().getBattleStats().speedStat;
            controller.takeFullTurn(() -> {
                unburden.attackOpponent(1);
                aron.attackOpponent(1);
            });

            if (unburden.asWrapper().getBattleStats().speedStat != baseSpeed * 2) {
                return TestResult.failure("Speed is not doubled after NaturalGift consumes OranBerry");
            }
            return TestResult.success();
        });
    }

    /**
     * Fling throws the holder's Oran Berry at the target, removing it from the holder; this Aron
     * keeps its default level rather than level 1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnburdenActivatesOnItemBeingFlung(BattleTestHelper helper) {
        TestParticipant unburden = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SCEPTILE)
                .ability(AbilityRegistry.UNBURDEN).heldItem(PixelmonItems.oran_berry).moves(AttackRegistry.FLING).build()
        );
        TestParticipant aron = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARON)
                .ability(AbilityRegistry.STURDY).moves(AttackRegistry.TACKLE).build()
        );
        return helper.setupSingleBattleBuilder(unburden, aron).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);
            int baseSpeed = unburden.asWrapper().getBattleStats().speedStat;
            // Here both move choices are made before takeFullTurn() is called with no argument,
            // rather than inside a callback as the other tests do.
            unburden.attackOpponent(1);
            aron.attackOpponent(1);
            controller.takeFullTurn();

            if (unburden.asWrapper().getBattleStats().speedStat != baseSpeed * 2) {
                return TestResult.failure("Speed is not doubled after Fling removing the item");
            }
            return TestResult.success();
        });
    }

    /**
     * Forced removal: Scizor's Knock Off takes the White Herb while the holder only uses Leech
     * Seed, so the item loss comes from the opponent alone.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnburdenActivatesOnItemForcefullyRemoved(BattleTestHelper helper){
        TestParticipant unburden = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SCEPTILE)
                .ability(AbilityRegistry.UNBURDEN).heldItem(PixelmonItems.white_herb).moves(AttackRegistry.LEECH_SEED).build()
        );
        TestParticipant scizor = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SCIZOR)
                .ability(AbilityRegistry.SWARM).moves(AttackRegistry.KNOCK_OFF).build()
        );
        return helper.setupSingleBattleBuilder(unburden, scizor).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);
            int baseSpeed = unburden.asWrapper().getBattleStats().speedStat;
            controller.takeFullTurn(() -> {
                unburden.attackOpponent(1);
                scizor.attackOpponent(1);
            });

            if (unburden.asWrapper().getBattleStats().speedStat != baseSpeed * 2) {
                return TestResult.failure("Speed is not doubled after KnockOff removes WhiteHerb");
            }
            return TestResult.success();
        });
    }

    /**
     * This repeats the Knock Off setup with Pinsir's Mold Breaker as the only change, and the
     * check still requires the speed to double.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnburdenShouldNotBeSuppressedByMoldBreaker(BattleTestHelper helper){
        TestParticipant unburden = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SCEPTILE)
                .ability(AbilityRegistry.UNBURDEN).heldItem(PixelmonItems.white_herb).moves(AttackRegistry.LEECH_SEED).build()
        );
        TestParticipant moldbreaker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.PINSIR)
                .ability(AbilityRegistry.MOLD_BREAKER).moves(AttackRegistry.KNOCK_OFF).build()
        );
        return helper.setupSingleBattleBuilder(unburden, moldbreaker).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);
            int baseSpeed = unburden.asWrapper().getBattleStats().speedStat;
            controller.takeFullTurn(() -> {
                unburden.attackOpponent(1);
                moldbreaker.attackOpponent(1);
            });

            if (unburden.asWrapper().getBattleStats().speedStat != baseSpeed * 2) {
                return TestResult.failure("Speed is not doubled after KnockOff removes WhiteHerb");
            }
            return TestResult.success();
        });
    }

    /**
     * Meowstic holds nothing, so Trick leaves the Unburden holder empty-handed; Prankster is the
     * ability that gives status moves such as Trick priority.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnburdenActivatesAfterItemlessTrick(BattleTestHelper helper){
        TestParticipant unburden = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SCEPTILE)
                .ability(AbilityRegistry.UNBURDEN).heldItem(PixelmonItems.white_herb).moves(AttackRegistry.LEECH_SEED).build()
        );
        TestParticipant trick = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSTIC)
                .ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.TRICK).build()
        );
        return helper.setupSingleBattleBuilder(unburden, trick).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);
            int baseSpeed = unburden.asWrapper().getBattleStats().speedStat;
            controller.takeFullTurn(() -> {
                unburden.attackOpponent(1);
                trick.attackOpponent(1);
            });

            if (unburden.asWrapper().getBattleStats().speedStat != baseSpeed * 2) {
                return TestResult.failure("Speed is not doubled after Trick switches WhiteHerb off");
            }
            return TestResult.success();
        });
    }

    /**
     * Unlike the itemless Trick test, Meowstic holds Choice Specs here, so the swap leaves the
     * holder with a new item instead of none.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnburdenShouldNotActivateAfterItemSwap(BattleTestHelper helper){
        TestParticipant unburden = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SCEPTILE)
                .ability(AbilityRegistry.UNBURDEN).heldItem(PixelmonItems.white_herb).moves(AttackRegistry.LEECH_SEED).build()
        );
        TestParticipant trick = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEOWSTIC)
                .ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.TRICK).heldItem(PixelmonItems.choice_specs).build()
        );
        return helper.setupSingleBattleBuilder(unburden, trick).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);
            int baseSpeed = unburden.asWrapper().getBattleStats().speedStat;
            controller.takeFullTurn(() -> {
                unburden.attackOpponent(1);
                trick.attackOpponent(1);
            });

            // The comparison is with the unboosted value itself: a starting speed of 100 must
            // still read 100 after the swap.
            if (unburden.asWrapper().getBattleStats().speedStat != baseSpeed) {
                return TestResult.failure("Speed is being doubled after Trick switches items");
            }
            return TestResult.success();
        });
    }

    /**
     * Boost-then-loss case: turn one uses up the Fighting Gem through Mach Punch, and turn two has
     * Togekiss hand over its Lum Berry with Bestow.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnburdenLosesBoostOnGainingNewItem(BattleTestHelper helper){
        TestParticipant unburden = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.HITMONLEE)
                .ability(AbilityRegistry.UNBURDEN).heldItem(PixelmonItems.fighting_gem).moves(AttackRegistry.MACH_PUNCH, AttackRegistry.COUNTER).build()
        );
        TestParticipant togekiss = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TOGEKISS)
                .ability(AbilityRegistry.SERENE_GRACE).heldItem(PixelmonItems.lum_berry).moves(AttackRegistry.TACKLE, AttackRegistry.BESTOW).build()
        );
        return helper.setupSingleBattleBuilder(unburden, togekiss).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);
            // The single baseline serves both checks, first as the value that must double and then
            // as the value speed must fall back to.
            int baseSpeed = unburden.asWrapper().getBattleStats().speedStat;
            controller.takeFullTurn(() -> {
                unburden.attackOpponent(1);
                togekiss.attackOpponent(1);
            });

            if (unburden.asWrapper().getBattleStats().speedStat != baseSpeed * 2) {
                return TestResult.failure("Speed is not doubled after FightingGem is consumed");
            }
            // On the second turn the holder uses Counter, slot 2, aimed at itself, while Togekiss
            // uses Bestow, slot 2, on the holder.
            controller.takeFullTurn(() -> {
               unburden.attackSelf(2);
               togekiss.attackOpponent(2);
            });
            // Passes only if speed returns exactly to the pre-boost value, e.g. 100 doubled to 200
            // and then back to 100.
            if (unburden.asWrapper().getBattleStats().speedStat != baseSpeed){
                return TestResult.failure("Speed is reset after new item is gained");
            }
            return TestResult.success();
        });
    }

    /**
     * Switch case: the Unburden holder and a Magikarp share one participant, so switching between
     * them is possible while the speed is read through pair.asWrapper().
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUnburdenResetsOnSwitch(BattleTestHelper helper){
        Pokemon unburden = helper.createDefaultPokemon(PixelmonSpecies.HITMONLEE)
                .ability(AbilityRegistry.UNBURDEN).heldItem(PixelmonItems.white_herb).moves(AttackRegistry.CLOSE_COMBAT).build();
        Pokemon other = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.SWIFT_SWIM).moves(AttackRegistry.SPLASH).build();
        TestParticipant pair = helper.createParticipant(unburden, other);
        TestParticipant aron = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ARON)
                .ability(AbilityRegistry.STURDY).level(1).moves(AttackRegistry.TACKLE).build()
        );
        return helper.setupSingleBattleBuilder(pair, aron).forceChance().start().thenApply(controller -> {
            helper.skipTicks(controller, 10);
            // The baseline comes from the Pokémon active at the start, which is the Unburden
            // holder listed first.
            int baseSpeed = pair.asWrapper().getBattleStats().speedStat;
            controller.takeFullTurn(() -> {
                pair.attackOpponent(1);
                aron.attackOpponent(1);
            });
            if (pair.asWrapper().getBattleStats().speedStat != 2 * baseSpeed){
                return TestResult.failure("Unburden should activate on item being consumed");
            }
            // Two full turns are needed: the first sends Magikarp in, and the second brings the
            // holder back so its speed can be read again.
            controller.takeFullTurn(() -> {
                pair.switchPokemon(unburden, other);
                aron.attackOpponent(1);
            });
            controller.takeFullTurn(() -> {
                pair.switchPokemon(other, unburden);
                aron.attackOpponent(1);
            });
            // After returning, the holder must show exactly its original speed; a value still
            // doubled from the first turn fails the test.
            if (pair.asWrapper().getBattleStats().speedStat != baseSpeed){
                return TestResult.failure("Unburden should reset on switching out and back in");
            }
            return TestResult.success();
        });
    }
}
