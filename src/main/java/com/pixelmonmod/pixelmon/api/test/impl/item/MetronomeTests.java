/*
 * Battle tests for the Metronome held item; each builds two participants, starts a single battle
 * and plays scripted turns, then checks the holder's metronomeBoost and the damage dealt. Every
 * test method takes a BattleTestHelper, calls forceChance and noCrits on the builder before start,
 * and returns the future from thenApply. The thenApply lambda plays turns with takeFullTurn and
 * returns the first failing TestResult, or success. The boost values checked are 0, 20 and 40, and
 * a boost of 20 is matched against a move power of (int)(savedPower * 1.2f). Damage for the first
 * damaging turn is the opponent's getHealthDeficit; damage on later turns is the drop in getHealth
 * between turns.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class MetronomeTests {

    /**
     * Checks that a first Psystrike gets no override and a second consecutive Psystrike reaches
     * boost 20 and 1.2 times its saved power, dealing more damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldIncreaseDamageForMovesUsedSuccessfullyAndConsecutively(BattleTestHelper helper) {
        // Wynaut holds the Metronome and knows only Psystrike, so every turn's attack is the same
        // move.
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).heldItem(PixelmonItems.metronome).moves(AttackRegistry.PSYSTRIKE).build();
        // The 252 HP EVs give Cleffa more health to absorb two Psystrikes, since the second turn's
        // damage is read from its remaining health.
        Pokemon cleffa = helper.createDefaultPokemon(PixelmonSpecies.CLEFFA).ev(BattleStatsType.HP, 252).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(wynaut);
        TestParticipant player2 = helper.createParticipant(cleffa);

        // The test body runs in thenApply once the future returned by start completes.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(c -> {
                    // takeFullTurn takes both players' choices in one lambda, and the reads after
                    // it see that turn's results.
                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // An overridePower of -1 is treated here as no override. Reading all three
                    // power fields after turn 1 lets the next check confirm the unboosted first
                    // use.
                    int moveOverridePower = player1.asWrapper().lastAttack.overridePower;
                    int movePower = player1.asWrapper().lastAttack.movePower;
                    int savedPower = player1.asWrapper().lastAttack.savedPower;
                    // Fails if any override was set or if movePower differs from savedPower,
                    // because the first use of a move must carry boost 0.
                    if(moveOverridePower != -1 || movePower != savedPower) {
                        return TestResult.failure("The Psystrike had its power increased when it shouldn't have.  Overridden Power: " + moveOverridePower + "  Move Power: " + savedPower + "   Base/Saved Power: " + savedPower);
                    }

                    // health1 is the baseline for the second turn. The deficit from full health
                    // equals the first Psystrike's damage, because Cleffa starts the battle at
                    // full health.
                    int health1 = player2.asWrapper().getHealth();
                    int healthDeficit1 = player2.asWrapper().getHealthDeficit();

                    // Second consecutive Psystrike; the Metronome boost should apply on this turn.
                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The boost is read after the turn, so 20 here means one consecutive repeat
                    // was counted.
                    if(player1.asWrapper().metronomeBoost != 20) {
                        return TestResult.failure("The Wynaut's Metronome boost did not increase to 20.");
                    }

                    moveOverridePower = player1.asWrapper().lastAttack.overridePower;
                    movePower = player1.asWrapper().lastAttack.movePower;
                    savedPower = player1.asWrapper().lastAttack.savedPower;

                    // Float multiply, then truncation: a savedPower of 100 gives (int)(100 * 1.2f)
                    // = 120, and a savedPower of 95 gives 114.
                    int expectedPower = (int)(savedPower * 1.2f);
                    // Only movePower is compared on this turn; overridePower is printed to help
                    // diagnosis but not checked.
                    if(movePower != expectedPower) {
                        return TestResult.failure("The (overridden) power of the Psystrike was not 20% more than the Base Power of Psystrike." + "  Overridden Power: " + moveOverridePower + "  Move Power: " + movePower + "  Base/Saved Power: " + savedPower + "  Expected Power: " + expectedPower);
                    }

                    int health2 = player2.asWrapper().getHealth();
                    // The second hit's damage is the drop from health1, not another
                    // getHealthDeficit, because the deficit would also include the first hit.
                    int healthDeficit2 = health1 - health2;

                    // Strictly greater damage is required; equal damage would mean the 20% boost
                    // had no effect on the outcome.
                    if(healthDeficit1 >= healthDeficit2) {
                        return TestResult.failure("Wynaut did an equal or greater amount of damage with the first attack as it did the second attack.");
                    }

                    // Reached only if every check above passed, because each failure returns at
                    // once and skips the remaining turns.
                    return TestResult.success();
                });
    }

    /**
     * Checks that switching out clears the boost. Two Core Enforcers build it to 20, then Zygarde
     * leaves for Magikarp and comes back. Its next Core Enforcer must carry boost 0 and match the
     * first turn's damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldResetTheMultiplierUponSwitchingOut(BattleTestHelper helper) {
        Pokemon zygarde = helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE).heldItem(PixelmonItems.metronome).moves(AttackRegistry.CORE_ENFORCER).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).moves(AttackRegistry.SLEEP_TALK).build();

        // Zygarde is listed first and does the attacking in the opening turns; Magikarp is only
        // used as the switch target.
        TestParticipant player1 = helper.createParticipant(zygarde, magikarp);
        TestParticipant player2 = helper.createParticipant(blissey);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(c -> {
                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Blissey started at full health, so this deficit is the first Core Enforcer's
                    // damage.
                    int health1 = player2.asWrapper().getHealth();
                    int healthDeficit1 = player2.asWrapper().getHealthDeficit();

                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // asWrapper(zygarde) picks Zygarde's own wrapper, so the check reads the right
                    // Pokémon even after two team members have been in battle.
                    if(player1.asWrapper(zygarde).metronomeBoost != 20) {
                        return TestResult.failure("The Zygarde did not increase its Metronome boost during its second Core Enforcer.");
                    }

                    int health2 = player2.asWrapper().getHealth();
                    int healthDeficit2 = health1 - health2;

                    if(healthDeficit1 >= healthDeficit2) {
                        return TestResult.failure("Zygarde did not deal more damage with its second Core Enforcer.");
                    }

                    // Zygarde switches out to Magikarp. health2 is reused as the baseline across
                    // these switch turns, so they are expected to leave Blissey's health
                    // unchanged.
                    c.takeFullTurn(() -> {
                        player1.switchPokemon(zygarde, magikarp);
                        player2.attackAuto();
                    });

                    // Zygarde comes back in. The boost is read right after this turn, so a reset
                    // made either on switch-out or on switch-in passes.
                    c.takeFullTurn(() -> {
                        player1.switchPokemon(magikarp, zygarde);
                        player2.attackAuto();
                    });

                    if(player1.asWrapper(zygarde).metronomeBoost != 0) {
                        return TestResult.failure("The Zygarde's Metronome did not have its boost reset after switching out.");
                    }

                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The boost must still be 0 after attacking: the first use after switching in
                    // counts as a new move, not as a repeat of the earlier Core Enforcers.
                    if(player1.asWrapper(zygarde).metronomeBoost != 0) {
                        return TestResult.failure("The Zygarde's Metronome boost was not at zero for its Core Enforcer attack during the turn after it switched in.");
                    }

                    // This damage is health2 minus health3, spanning the two switch turns and the
                    // attack turn.
                    int health3 = player2.asWrapper().getHealth();
                    int healthDeficit3 = health2 - health3;

                    // Exact equality with turn 1 is required, so any turn-to-turn variation in
                    // unboosted damage would fail this check.
                    if(healthDeficit3 != healthDeficit1) {
                        return TestResult.failure("Zygarde did not deal the same amount of damage as it did the first turn.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that changing moves clears the boost. Ice Beam twice builds it to 20. Then
     * Thunderbolt, and a return to Ice Beam, must each carry boost 0 and deal the first Ice Beam's
     * damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldResetTheMultiplierUponUsingADifferentMove(BattleTestHelper helper) {
        // Moves are chosen by slot below: slot 1 is Ice Beam and slot 2 is Thunderbolt, matching
        // the order passed to moves.
        Pokemon snorlax = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX).heldItem(PixelmonItems.metronome).moves(AttackRegistry.ICE_BEAM, AttackRegistry.THUNDERBOLT).build();
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(snorlax);
        TestParticipant player2 = helper.createParticipant(blissey);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(c -> {
                    c.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAutoTarget(1);
                    });

                    // Blissey's deficit from full health is the first Ice Beam's damage; health1
                    // is the baseline for the next turn.
                    int health1 = player2.asWrapper().getHealth();
                    int healthDeficit1 = player2.asWrapper().getHealthDeficit();

                    c.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAutoTarget(1);
                    });

                    if(player1.asWrapper().metronomeBoost != 20) {
                        return TestResult.failure("The Snorlax did not increase its Metronome boost during its second Ice Beam.");
                    }

                    int health2 = player2.asWrapper().getHealth();
                    int healthDeficit2 = health1 - health2;

                    if(healthDeficit1 >= healthDeficit2) {
                        return TestResult.failure("Snorlax did not deal more damage with its second Ice Beam.");
                    }

                    // Slot 2, Thunderbolt, breaks the chain of Ice Beams.
                    c.takeFullTurn(() -> {
                            player2.attackAuto();
                            player1.attackAutoTarget(2);
                    });

                    // A boost of 0 right after Thunderbolt shows that the change of move resets
                    // the boost rather than keeping 20.
                    if(player1.asWrapper().metronomeBoost != 0) {
                        return TestResult.failure("The Snorlax's Metronome boost did not reset upon using Thunderbolt instead of Ice Beam.");
                    }

                    int health3 = player2.asWrapper().getHealth();
                    int healthDeficit3 = health2 - health3;

                    // Thunderbolt must equal the first Ice Beam, so both moves are expected to
                    // deal the same unboosted damage to Blissey; the message prints both values.
                    if(healthDeficit3 != healthDeficit1) {
                        return TestResult.failure("Snorlax did not deal the same amount of damage with its Thunderbolt as it did with its first Ice Beam. Thunderbolt: " + healthDeficit3 + "  Ice Beam #1: " + healthDeficit1);
                    }

                    // Back to Ice Beam after Thunderbolt. The earlier Ice Beams must not count,
                    // because the last move used was Thunderbolt.
                    c.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAutoTarget(1);
                    });

                    if(player1.asWrapper().metronomeBoost != 0) {
                        return TestResult.failure("The Snorlax's Metronome boost did not reset upon switching back to Ice Beam after using Thunderbolt.");
                    }

                    int health4 = player2.asWrapper().getHealth();
                    int healthDeficit4 = health3 - health4;

                    // This is compared with Thunderbolt's damage, which the previous check already
                    // tied to the first Ice Beam.
                    if(healthDeficit4 != healthDeficit3) {
                        return TestResult.failure("Snorlax did not deal the same amount of damage with an un-boosted Ice Beam as it did with an un-boosted Thunderbolt. Ice Beam: " + healthDeficit4 + "  Thunderbolt: " + healthDeficit3);
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that a Psystrike blocked by Protect resets the chain. Turn 1 hits, turn 2 is blocked,
     * and turn 3 must carry boost 0 and deal the same damage as turn 1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldResetTheMultiplierUponHittingProtect(BattleTestHelper helper) {
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).heldItem(PixelmonItems.metronome).moves(AttackRegistry.PSYSTRIKE).build();
        // Cleffa's slot 1 is Sleep Talk and slot 2 is Protect; attackAutoTarget(cleffa, n) picks
        // the slot each turn.
        Pokemon cleffa = helper.createDefaultPokemon(PixelmonSpecies.CLEFFA).ev(BattleStatsType.HP, 252).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.PROTECT).build();

        TestParticipant player1 = helper.createParticipant(wynaut);
        TestParticipant player2 = helper.createParticipant(cleffa);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(c -> {
                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(cleffa, 1);
                    });

                    // The deficit from full health is the damage of the first, unboosted
                    // Psystrike.
                    int healthDeficit1 = player2.asWrapper().getHealthDeficit();

                    // Cleffa uses Protect this turn, so Wynaut's second Psystrike does not
                    // connect.
                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(cleffa, 2);
                    });

                    // Read after the blocked turn, so this is the baseline for the third
                    // Psystrike's damage.
                    int health2 = player2.asWrapper().getHealth();

                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAutoTarget(cleffa, 1);
                    });

                    // A boost of 20 here would mean the blocked Psystrike still counted as a
                    // consecutive use.
                    if(player1.asWrapper().metronomeBoost != 0) {
                        return TestResult.failure("The Wynaut's Metronome did not have its boost reset after hitting Protect the previous turn.");
                    }

                    int health3 = player2.asWrapper().getHealth();
                    int healthDeficit3 = health2 - health3;

                    // Equal damage confirms that no 20% boost reached the third hit.
                    if(healthDeficit1 != healthDeficit3) {
                        return TestResult.failure("Wynaut did not deal the same amount of damage with the third Psystrike, after Metronome's boost was reset, as it did with the first Psystrike.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that a charging turn counts toward the boost. A Duskull without a Metronome sets a
     * baseline Dig. Then a Metronome Duskull's Dig, after its charging turn, must carry boost 20
     * and deal more damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldIncreaseMetronomeBoostOnChargingTurns(BattleTestHelper helper) {
        Pokemon duskull = helper.createDefaultPokemon(PixelmonSpecies.DUSKULL).moves(AttackRegistry.DIG).build();
        // Same species and move as the first Duskull, differing only in the held Metronome, so any
        // extra damage comes from the item.
        Pokemon duskullMetronome = helper.createDefaultPokemon(PixelmonSpecies.DUSKULL).heldItem(PixelmonItems.metronome).moves(AttackRegistry.DIG).build();
        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(duskull, duskullMetronome);
        TestParticipant player2 = helper.createParticipant(blissey);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(c -> {
                    // Two turns of Dig for the plain Duskull: the first is the charging turn, and
                    // the second deals the damage read below.
                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Blissey was at full health before this Dig, so its deficit is the plain
                    // Duskull's Dig damage; health1 is the baseline afterwards.
                    int health1 = player2.asWrapper().getHealth();
                    int healthDeficit1 = player2.asWrapper().getHealthDeficit();

                    // Swaps in the Metronome Duskull; no Dig is used on this turn.
                    c.takeFullTurn(() -> {
                        player1.switchPokemon(duskull, duskullMetronome);
                        player2.attackAuto();
                    });

                    // Charging turn of the Metronome Duskull's Dig.
                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Dig lands. A boost of 20 here means the charging turn counted as the first
                    // use and the hit as a repeat.
                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if(player1.asWrapper(duskullMetronome).metronomeBoost != 20) {
                        return TestResult.failure("The Duskull's Metronome was not boosted from 'charging' Dig the previous turn.");
                    }

                    // Compares the Metronome Dig's damage with the plain Duskull's Dig, not with
                    // an earlier Dig from the same Pokémon.
                    int health2 = player2.asWrapper().getHealth();
                    int healthDeficit2 = health1 - health2;

                    if(healthDeficit1 >= healthDeficit2) {
                        return TestResult.failure("The Duskull with a Metronome did not do more damage than the Duskull without a Metronome.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that a Solar Beam fired without charging does not build the boost. One Slowbro fires
     * at once in sun; the other must charge because Cloud Nine is active. Only the charged one may
     * reach boost 20 and deal more damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotIncreaseMetronomeBoostForAChargingTurnThatWasSkipped(BattleTestHelper helper) {
        Pokemon slowbro1 = helper.createDefaultPokemon(PixelmonSpecies.SLOWBRO).heldItem(PixelmonItems.metronome).moves(AttackRegistry.SOLAR_BEAM).build();
        Pokemon slowbro2 = helper.createDefaultPokemon(PixelmonSpecies.SLOWBRO).heldItem(PixelmonItems.metronome).moves(AttackRegistry.SOLAR_BEAM).build();
        // blissey1 has only Sunny Day, which sets the sun that lets slowbro1's Solar Beam fire
        // without a charging turn.
        Pokemon blissey1 = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).moves(AttackRegistry.SUNNY_DAY).build();
        // blissey2 has Cloud Nine, which negates the weather, so slowbro2 must charge Solar Beam.
        Pokemon blissey2 = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.CLOUD_NINE).moves(AttackRegistry.SOFT_BOILED).build();

        TestParticipant player1 = helper.createParticipant(slowbro1, slowbro2);
        TestParticipant player2 = helper.createParticipant(blissey1, blissey2);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(c -> {
                    c.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAuto();
                    });

                    // This is blissey1's damage from the uncharged Solar Beam, read as its deficit
                    // from full health.
                    int healthDeficit1 = player2.asWrapper(blissey1).getHealthDeficit();

                    // Both sides switch on the same turn, so the second pair meet fresh and no
                    // damage is dealt.
                    c.takeFullTurn(() -> {
                        player2.switchPokemon(blissey1, blissey2);
                        player1.switchPokemon(slowbro1, slowbro2);
                    });

                    // slowbro2's charging turn; the sun does not help here because of Cloud Nine.
                    c.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAuto();
                    });

                    // Solar Beam fires; with the charging turn counted, the boost reads 20 after
                    // it.
                    c.takeFullTurn(() -> {
                        player2.attackAuto();
                        player1.attackAuto();
                    });

                    if(player1.asWrapper(slowbro2).metronomeBoost != 20) {
                        return TestResult.failure("The Slowbro's Metronome was not boosted during the charging turn of Solar Beam.");
                    }

                    // blissey2 took no damage before this Solar Beam, so its deficit is the
                    // charged Solar Beam's damage.
                    int healthDeficit2 = player2.asWrapper(blissey2).getHealthDeficit();

                    // The test passes only if the charged, boosted Solar Beam deals more damage
                    // than the one-turn Solar Beam.
                    if(healthDeficit1 >= healthDeficit2) {
                        return TestResult.failure("The Slowbro that skipped its charging turn of Solar Beam did not do less damage than the Slowbro that did charge Solar Beam.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that a move called by Copycat counts as the called move. Copycat calling Surf twice
     * builds the boost to 20. Then Surf used directly continues the chain to 40.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldUseTheCalledMoveToDetermineWhetherMetronomeBoostIncreases(BattleTestHelper helper) {
        // Goomy's slot 1 is Copycat and slot 2 is Surf; Clefable's slot 1 is Sleep Talk and slot 2
        // is Surf.
        Pokemon goomy = helper.createDefaultPokemon(PixelmonSpecies.GOOMY).heldItem(PixelmonItems.metronome).moves(AttackRegistry.COPYCAT, AttackRegistry.SURF).build();
        Pokemon clefable = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE).ev(BattleStatsType.HP, 252).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SURF).build();

        TestParticipant player1 = helper.createParticipant(goomy);
        TestParticipant player2 = helper.createParticipant(clefable);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(c -> {
                    // Clefable uses Surf so that Goomy's Copycat has Surf to call.
                    c.takeFullTurn(() -> {
                        player2.attackAutoTarget(clefable, 2);
                        player1.attackAutoTarget(goomy, 1);
                    });

                    int health1 = player2.asWrapper().getHealth();
                    int healthDeficit1 = player2.asWrapper().getHealthDeficit();

                    c.takeFullTurn(() -> {
                        player2.attackAutoTarget(clefable, 2);
                        player1.attackAutoTarget(goomy, 1);
                    });

                    // A boost of 20 after the second called Surf shows that both Copycat turns
                    // were counted as Surf, not as Copycat.
                    if(player1.asWrapper().metronomeBoost != 20) {
                        return TestResult.failure("The Goomy's Metronome boost should have increased to 20. It is " + player1.asWrapper().metronomeBoost + ".");
                    }

                    int health2 = player2.asWrapper().getHealth();
                    // Same value as health1 - health2, since no turn runs between the two
                    // getHealth calls.
                    int healthDeficit2 = health1 - player2.asWrapper().getHealth();

                    if(healthDeficit1 >= healthDeficit2) {
                        return TestResult.failure("Clefable took less damage from the first Surf than the second.");
                    }

                    // Clefable switches to Sleep Talk, and Goomy uses Surf directly from its own
                    // slot 2.
                    c.takeFullTurn(() -> {
                        player2.attackAutoTarget(clefable, 1);
                        player1.attackAutoTarget(goomy, 2);
                    });

                    // A boost of 40 means the directly used Surf continued the chain begun by the
                    // two called Surfs.
                    if(player1.asWrapper().metronomeBoost != 40) {
                        return TestResult.failure("The Goomy's Metronome boost should have increased from 20 to 40 for its third surf, due to using Surf via Copycat twice. It is " + player1.asWrapper().metronomeBoost + ".");
                    }

                    int health3 = player2.asWrapper().getHealth();
                    // The third turn's damage is measured from health2 and must exceed the second
                    // turn's damage.
                    int healthDeficit3 = health2 - health3;

                    if(healthDeficit2 >= healthDeficit3) {
                        return TestResult.failure("Clefable took less damage from the second Surf than the third.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that a multi-hit move counts once per use. Bone Rush with Skill Link must leave the
     * boost at 0 after turn 1. Turn 2 must give boost 20 with 1.2 times the saved power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotIncreaseBoostForEachHitOfMultiHitMove(BattleTestHelper helper) {
        // Skill Link makes Bone Rush hit the same number of times each turn, so turn-to-turn
        // damage stays comparable.
        Pokemon cubone = helper.createDefaultPokemon(PixelmonSpecies.CUBONE).ability(AbilityRegistry.SKILL_LINK).heldItem(PixelmonItems.metronome).moves(AttackRegistry.BONE_RUSH).build();
        Pokemon blastoise = helper.createDefaultPokemon(PixelmonSpecies.BLASTOISE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(cubone);
        TestParticipant player2 = helper.createParticipant(blastoise);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(c -> {
                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The several hits in one turn must not count as consecutive uses, so the
                    // boost stays 0.
                    int player1Boost1 = player1.asWrapper().metronomeBoost;

                    if(player1Boost1 != 0) {
                        return TestResult.failure("After turn 1, the Cubone's Metronome boost increased to " + player1Boost1 + ".");
                    }

                    int moveOverridePower = player1.asWrapper().lastAttack.overridePower;
                    int movePower = player1.asWrapper().lastAttack.movePower;
                    int savedPower = player1.asWrapper().lastAttack.savedPower;
                    // Unlike the Psystrike test, overridePower is not checked on the first turn;
                    // only movePower is compared against savedPower.
                    if(movePower != savedPower) {
                        return TestResult.failure("The Bone Rush had its power increased when it shouldn't have.  Overridden Power: " + moveOverridePower + "  Move Power: " + savedPower + "   Base/Saved Power: " + savedPower);
                    }

                    int health1 = player2.asWrapper().getHealth();
                    // Blissey is not the target here; Blastoise's deficit from full health is the
                    // whole first Bone Rush, all hits summed.
                    int healthDeficit1 = player2.asWrapper().getHealthDeficit();

                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Exactly 20 after two turns shows the boost grew by one step per use, not
                    // once per hit.
                    int player1Boost2 = player1.asWrapper().metronomeBoost;

                    if(player1Boost2 != 20) {
                        return TestResult.failure("After turn 2, the Cubone's Metronome boost increased to " + player1Boost2 + " instead of 20.");
                    }

                    moveOverridePower = player1.asWrapper().lastAttack.overridePower;
                    movePower = player1.asWrapper().lastAttack.movePower;
                    savedPower = player1.asWrapper().lastAttack.savedPower;

                    int expectedPower = (int)(savedPower * 1.2f);
                    // The second turn also requires an override to be set, meaning overridePower
                    // is not -1, alongside the 1.2 times power.
                    if(moveOverridePower == -1 || movePower != expectedPower) {
                        return TestResult.failure("The (overridden) power of the Bone Rush was not 20% more than the Base Power of Bone Rush." + "  Overridden Power: " + moveOverridePower + "  Move Power: " + movePower + "  Base/Saved Power: " + savedPower + "  Expected Power: " + expectedPower);
                    }

                    int health2 = player2.asWrapper().getHealth();
                    int healthDeficit2 = health1 - health2;

                    if(healthDeficit1 >= healthDeficit2) {
                        return TestResult.failure("Cubone did an equal or greater amount of damage with the first attack as it did the second attack.  First Attack: " + healthDeficit1 + "  Second Attack: " + healthDeficit2);
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same checks as the Bone Rush test, applied to Population Bomb on Tandemaus; this multi-hit
     * move makes an accuracy check for each hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotIncreaseBoostForEachHitOfMultiHitMoveWithMultipleAccuracyChecks(BattleTestHelper helper) {
        Pokemon tandemaus = helper.createDefaultPokemon(PixelmonSpecies.TANDEMAUS).heldItem(PixelmonItems.metronome).moves(AttackRegistry.POPULATION_BOMB).build();
        Pokemon bisharp = helper.createDefaultPokemon(PixelmonSpecies.BISHARP).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(tandemaus);
        TestParticipant player2 = helper.createParticipant(bisharp);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(c -> {
                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // All hits of the first Population Bomb together must still leave the boost at
                    // 0.
                    int player1Boost1 = player1.asWrapper().metronomeBoost;

                    if(player1Boost1 != 0) {
                        return TestResult.failure("After turn 1, the Tandemaus' Metronome boost increased to " + player1Boost1 + ".");
                    }

                    int moveOverridePower = player1.asWrapper().lastAttack.overridePower;
                    int movePower = player1.asWrapper().lastAttack.movePower;
                    int savedPower = player1.asWrapper().lastAttack.savedPower;
                    if(movePower != savedPower) {
                        return TestResult.failure("The Population Bomb had its power increased when it shouldn't have.  Overridden Power: " + moveOverridePower + "  Move Power: " + savedPower + "   Base/Saved Power: " + savedPower);
                    }

                    int health1 = player2.asWrapper().getHealth();
                    int healthDeficit1 = player2.asWrapper().getHealthDeficit();

                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // A boost of 20 after the second use, not a larger value, shows that the
                    // separate accuracy checks did not add extra steps.
                    int player1Boost2 = player1.asWrapper().metronomeBoost;

                    if(player1Boost2 != 20) {
                        return TestResult.failure("After turn 2, the Tandemaus' Metronome boost increased to " + player1Boost2 + " instead of 20.");
                    }

                    moveOverridePower = player1.asWrapper().lastAttack.overridePower;
                    movePower = player1.asWrapper().lastAttack.movePower;
                    savedPower = player1.asWrapper().lastAttack.savedPower;

                    // Same truncated float product as elsewhere: a savedPower of 20 gives (int)(20
                    // * 1.2f) = 24.
                    int expectedPower = (int)(savedPower * 1.2f);
                    // Both a set override and the exact boosted power are required.
                    if(moveOverridePower == -1 || movePower != expectedPower) {
                        return TestResult.failure("The (overridden) power of the Population Bomb was not 20% more than the Base Power of Population Bomb." + "  Overridden Power: " + moveOverridePower + "  Move Power: " + movePower + "  Base/Saved Power: " + savedPower + "  Expected Power: " + expectedPower);
                    }

                    int health2 = player2.asWrapper().getHealth();
                    int healthDeficit2 = health1 - health2;

                    // Each deficit covers all hits of its turn, so a higher second total reflects
                    // the boost carried across the hits.
                    if(healthDeficit1 >= healthDeficit2) {
                        return TestResult.failure("Tandemaus did an equal or greater amount of damage with the first attack as it did the second attack.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks a multi-hit move whose power varies per hit. Triple Kick's last hit is read from
     * lastAttack; it must not exceed 30 on turn 1 and must be exactly 36 on turn 2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotIncreaseBoostForEachHitOfMultiHitMoveThatVariesInPower(BattleTestHelper helper) {
        Pokemon hitmontop = helper.createDefaultPokemon(PixelmonSpecies.HITMONTOP).ability(AbilityRegistry.INTIMIDATE).heldItem(PixelmonItems.metronome).moves(AttackRegistry.TRIPLE_KICK).build();
        Pokemon blastoise = helper.createDefaultPokemon(PixelmonSpecies.BLASTOISE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(hitmontop);
        TestParticipant player2 = helper.createParticipant(blastoise);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(c -> {
                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    int player1Boost1 = player1.asWrapper().metronomeBoost;

                    if(player1Boost1 != 0) {
                        return TestResult.failure("After turn 1, the Hitmontop's Metronome boost increased to " + player1Boost1 + ".");
                    }

                    // lastAttack holds the values of the last hit of Triple Kick, so movePower
                    // here is that hit's power.
                    int moveOverridePower = player1.asWrapper().lastAttack.overridePower;
                    int movePower = player1.asWrapper().lastAttack.movePower;
                    int savedPower = player1.asWrapper().lastAttack.savedPower;
                    // An upper bound is used instead of equality: the unboosted last hit is only
                    // checked to be at most 30.
                    if(movePower > 30) {
                        return TestResult.failure("The last hit of Triple Kick had its power increased past 30 power when it shouldn't have.  Overridden Power: " + moveOverridePower + "  Move Power: " + savedPower + "   Base/Saved Power: " + savedPower);
                    }

                    int health1 = player2.asWrapper().getHealth();
                    int healthDeficit1 = player2.asWrapper().getHealthDeficit();

                    c.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // A boost of 20 after turn 2 shows that the three hits of turn 1 counted as
                    // one use.
                    int player1Boost2 = player1.asWrapper().metronomeBoost;

                    if(player1Boost2 != 20) {
                        return TestResult.failure("After turn 2, the Hitmontop's Metronome boost increased to " + player1Boost2 + " instead of 20.");
                    }

                    moveOverridePower = player1.asWrapper().lastAttack.overridePower;
                    movePower = player1.asWrapper().lastAttack.movePower;
                    savedPower = player1.asWrapper().lastAttack.savedPower;

                    // Third hit of Triple Kick (30 power) with a 20% Metronome boost
                    int expectedPower = 36;
                    // Compared with a fixed value instead of being derived from savedPower as in
                    // the other multi-hit tests; savedPower is only printed.
                    if(movePower != expectedPower) {
                        return TestResult.failure("The last hit of Triple Kick did not have the expected power." + "  Overridden Power: " + moveOverridePower + "  Move Power: " + movePower + "  Base/Saved Power: " + savedPower + "  Expected Power: " + expectedPower);
                    }

                    int health2 = player2.asWrapper().getHealth();
                    int healthDeficit2 = health1 - health2;

                    // Turn 2's total, covering all three hits, must exceed turn 1's total.
                    if(healthDeficit1 >= healthDeficit2) {
                        return TestResult.failure("Hitmontop did an equal or greater amount of damage with the first attack as it did the second attack.");
                    }

                    return TestResult.success();
                });
    }

}
