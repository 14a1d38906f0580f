/*
 * Battle tests that check when a Truant holder loafs: after its own moves, alongside recharge and
 * two-turn charging, across sleep and Sleep Talk, when the ability is gained through Entrainment,
 * Trace or mega evolution, under Neutralizing Gas, and when the holder replaces a fainted ally.
 * Each static method builds two participants through the shared BattleTestHelper, starts a single
 * battle, then plays the turns inside thenApply on the started controller. Moves are chosen by
 * their 1-based position in each Pokemon's move list. Verdicts come from health deficits or full
 * health read through asWrapper() between turns, and the first failed check returns at once.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Truant;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * Tests for Truant, including its suppression by Neutralizing Gas.
 */

@BattleTestClass
public class TruantTests {

    /**
     * Checks the basic rhythm: Slaking hits with Scratch on turn one, must loaf on turn two, and
     * must hit again on turn three. Steelix only uses Endure on itself, so its deficit can change
     * only through Scratch; a deficit of 20 after turn one must still be 20 after turn two and
     * above 20 after turn three.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTruantShouldPreventActingTheTurnAfterAMove(BattleTestHelper helper) {
        TestParticipant truant = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.SLAKING)
                .ability(AbilityRegistry.TRUANT)
                .moves(AttackRegistry.SCRATCH).build());
        TestParticipant steelix = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.STEELIX)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.ENDURE).build());
        // start returns a future for the battle controller; thenApply plays every turn on it, so
        // the returned future completes with the first failure returned or with success.
        return helper.setupSingleBattleBuilder(truant, steelix).forceChance()
                .start()
                .thenApply(controller -> {
                    // Index 1 is Scratch for Slaking and Endure for Steelix; the deficit is read
                    // only after takeFullTurn returns, so each reading covers the turns played so
                    // far.
                    controller.takeFullTurn(() -> {
                        truant.attackOpponent(1);
                        steelix.attackSelf(1);
                    });
                    int damage1 = steelix.asWrapper().getHealthDeficit();

                    controller.takeFullTurn(() -> {
                        truant.attackOpponent(1);
                        steelix.attackSelf(1);
                    });
                    int damage2 = steelix.asWrapper().getHealthDeficit();

                    // Equal deficits mean turn two added no damage, which is the loaf Truant
                    // should force.
                    if(damage1 != damage2) {
                        return TestResult.failure("Slaking attacked twice despite Truant.");
                    }

                    controller.takeFullTurn(() -> {
                        truant.attackOpponent(1);
                        steelix.attackSelf(1);
                    });
                    int damage3 = steelix.asWrapper().getHealthDeficit();

                    // An unchanged deficit here would mean Slaking loafed two turns running.
                    if(damage2 == damage3) {
                        return TestResult.failure("Slaking couldn't attack despite being Truant last turn.");
                    }
                    return TestResult.success();
                });
    }


    /**
     * Hyper Beam needs a recharge turn after it hits, and Truant's loaf must fall on that same
     * turn rather than add a second idle turn: hit on turn one, nothing on turn two, hit again on
     * turn three. No Guard on Registeel means Hyper Beam cannot miss, and Registeel only uses
     * Endure on itself.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTruantShouldOccurAtSameTimeAsRecharge(BattleTestHelper helper) {
        TestParticipant truant = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.SLAKING)
                .ability(AbilityRegistry.TRUANT)
                .moves(AttackRegistry.HYPER_BEAM).build());
        TestParticipant registeel = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.ENDURE).build());
        return helper.setupSingleBattleBuilder(truant, registeel).forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        truant.attackOpponent(1);
                        registeel.attackSelf(1);
                    });
                    int damage1 = registeel.asWrapper().getHealthDeficit();

                    controller.takeFullTurn(() -> {
                        truant.attackOpponent(1);
                        registeel.attackSelf(1);
                    });
                    int damage2 = registeel.asWrapper().getHealthDeficit();

                    // An equal deficit confirms turn two was idle, whether from recharge, loaf or
                    // both.
                    if(damage1 != damage2) {
                        return TestResult.failure("Slaking attacked twice despite Truant.");
                    }
                    controller.takeFullTurn(() -> {
                        truant.attackOpponent(1);
                        registeel.attackSelf(1);
                    });
                    int damage3 = registeel.asWrapper().getHealthDeficit();

                    // If recharge and loaf were counted as separate turns, turn three would also
                    // be idle and the deficit would stay unchanged.
                    if(damage2 == damage3) {
                        return TestResult.failure("Slaking couldn't attack despite recharging during the Truant turn.");
                    }
                    return TestResult.success();
                });
    }


    /**
     * Slaking uses Rest on turn one, so the turn it moved is the turn it falls asleep; Scratch
     * must then never land over the next three turns, which span the sleep and the loaf owed on
     * waking.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTruantShouldBlockAttackingOnWakeIfMovedTurnWentToSleep(BattleTestHelper helper) {
        TestParticipant truant = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.SLAKING)
                .ability(AbilityRegistry.TRUANT)
                .moves(AttackRegistry.REST, AttackRegistry.SCRATCH).build());
        TestParticipant registeel = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.QUICK_ATTACK).build());
        return helper.setupSingleBattleBuilder(truant, registeel).forceChance()
                .start()
                .thenApply(controller -> {
                    // Index 1 is Rest, which acts on its user, so it goes through
                    // attackAutoTarget; the later turns pick index 2, Scratch, against Registeel.
                    controller.takeFullTurn(() -> {
                        truant.attackAutoTarget(1);
                        registeel.attackOpponent(1);
                    });
                    controller.takeFullTurn(() -> {
                        truant.attackOpponent(2);
                        registeel.attackOpponent(1);
                    });
                    controller.takeFullTurn(() -> {
                        truant.attackOpponent(2);
                        registeel.attackOpponent(1);
                    });
                    controller.takeFullTurn(() -> {
                        truant.attackOpponent(2);
                        registeel.attackOpponent(1);
                    });
                    // Any health lost by Registeel after four turns means Scratch landed at some
                    // point.
                    if(!registeel.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Slaking attacked on waking despite moving the turn it slept.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Slaking hits with Quick Attack on turn one, then loafs on turn two while Registeel's Spore
     * puts it to sleep, so the sleep starts on a loaf turn. Once awake, Slaking must attack
     * straight away because that loaf is already spent.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTruantShouldNotBlockAttackingOnWakeIfLoafedTurnWentToSleep(BattleTestHelper helper) {
        TestParticipant truant = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.SLAKING)
                .ability(AbilityRegistry.TRUANT)
                .moves(AttackRegistry.QUICK_ATTACK).build());
        TestParticipant registeel = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.SPLASH, AttackRegistry.SPORE).build());
        return helper.setupSingleBattleBuilder(truant, registeel).forceChance()
                .start()
                .thenApply(controller -> {
                    // Registeel uses Splash (index 1) on itself on turn one and Spore (index 2) on
                    // turn two, so it never damages itself and its deficit reflects only Quick
                    // Attack.
                    controller.takeFullTurn(() -> {
                        truant.attackAutoTarget(1);
                        registeel.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        truant.attackOpponent(1);
                        registeel.attackOpponent(2);
                    });
                    ((Sleep) truant.asWrapper().getStatus(StatusType.Sleep)).effectTurns = 1;
                    controller.takeFullTurn(() -> {
                        truant.attackOpponent(1);
                        registeel.attackSelf(1);
                    });
                    // damage1 is the baseline after turn three; turn four must then both leave
                    // Slaking awake and add damage.
                    int damage1 = registeel.asWrapper().getHealthDeficit();

                    controller.takeFullTurn(() -> {
                        truant.attackOpponent(1);
                        registeel.attackSelf(1);
                    });

                    // Checked before the deficit so a Slaking that never woke is reported as such
                    // rather than as a loaf.
                    if(truant.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("Slaking kept sleeping.");
                    }

                    int damage2 = registeel.asWrapper().getHealthDeficit();
                    if(damage1 == damage2) {
                        return TestResult.failure("Slaking loafed on waking despite loafing the turn it slept.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Sleep Talk calls another of the user's moves, and Scratch is the only other one, so a Sleep
     * Talk turn deals Scratch damage. Prankster gives Spore priority, so Slaking is asleep before
     * it acts on turn one, and the Sleep Talk turn must count as a move that blocks the next one.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTruantShouldContinueWorkingWhileSleepTalking(BattleTestHelper helper) {
        TestParticipant truant = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.SLAKING)
                .ability(AbilityRegistry.TRUANT)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SCRATCH).build());
        TestParticipant registeel = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.SPORE).build());
        return helper.setupSingleBattleBuilder(truant, registeel).forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        truant.attackAutoTarget(1);
                        registeel.attackOpponent(1);
                    });
                    ((Sleep) truant.asWrapper().getStatus(StatusType.Sleep)).effectTurns = 3;

                    // A full-health Registeel here means Sleep Talk did not produce a Scratch on
                    // turn one.
                    if(registeel.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Slaking didn't attack despite not moving previously.");
                    }

                    int damage1 = registeel.asWrapper().getHealthDeficit();
                    controller.takeFullTurn(() -> {
                        truant.attackAutoTarget(1);
                        registeel.attackOpponent(1);
                    });

                    int damage2 = registeel.asWrapper().getHealthDeficit();
                    // Failing needs both a new hit and Slaking still asleep; if Slaking woke
                    // during turn two the test passes whatever the deficit.
                    if(damage1 != damage2 && truant.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("Attacked twice in a row while sleeping");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Razor Wind charges on turn one and would strike on turn two, but turn two is the loaf, so
     * the charged attack must never land. Shell Armour rules out critical hits, and Registeel only
     * uses Endure on itself, so Razor Wind is its only source of damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTruantShouldCauseTwoTurnMovesToFail(BattleTestHelper helper) {
        TestParticipant truant = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.SLAKING)
                .ability(AbilityRegistry.TRUANT)
                .moves(AttackRegistry.RAZOR_WIND).build());
        TestParticipant registeel = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.ENDURE).build());
        return helper.setupSingleBattleBuilder(truant, registeel).forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        truant.attackAutoTarget(1);
                        registeel.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        truant.attackAutoTarget(1);
                        registeel.attackSelf(1);
                    });
                    // Full health after both turns means the charge was wasted by the loaf.
                    if(!registeel.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Two Turn move worked");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same setup with a Power Herb, which lets Razor Wind skip its charge turn, so it strikes on
     * turn one and the loaf on turn two changes nothing; full health after two turns means that
     * first strike never came.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTruantShouldNotCauseTwoTurnMovesWithPowerHerbToFail(BattleTestHelper helper) {
        TestParticipant truant = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.SLAKING)
                .ability(AbilityRegistry.TRUANT)
                .heldItem(PixelmonItems.power_herb)
                .moves(AttackRegistry.RAZOR_WIND).build());
        TestParticipant registeel = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.ENDURE).build());
        return helper.setupSingleBattleBuilder(truant, registeel).forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        truant.attackAutoTarget(1);
                        registeel.attackSelf(1);
                    });
                    controller.takeFullTurn(() -> {
                        truant.attackAutoTarget(1);
                        registeel.attackSelf(1);
                    });
                    if(registeel.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Two Turn move didn't work with Power Herb");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Durant uses Entrainment to hand Truant to Steelix on the turn Steelix mega evolves with its
     * Steelixite; gaining Truant on that turn must cause an instant loaf, so Body Slam must not
     * land on turn one but must land on turn two.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTruantCausesInstantLoafIfMegaEvolvedTurnAbilityGained(BattleTestHelper helper) {
        TestParticipant truant = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.DURANT)
                .ability(AbilityRegistry.TRUANT)
                .moves(AttackRegistry.ENTRAINMENT, AttackRegistry.TACKLE).build());
        TestParticipant steelix = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.STEELIX)
                .heldItem(PixelmonItems.steelixite)
                .moves(AttackRegistry.BODY_SLAM).build());
        return helper.setupSingleBattleBuilder(truant, steelix).forceChance()
                .start()
                .thenApply(controller -> {
                    // evolve is queued in the same callback as Steelix's move, so the mega
                    // evolution and the Entrainment fall on the same turn.
                    controller.takeFullTurn(() -> {
                        truant.attackOpponent(1);
                        steelix.attackOpponent(1);
                        steelix.evolve();
                    });
                    // Confirms Entrainment replaced Steelix's ability before judging the loaf, so
                    // a failed Entrainment gets its own message.
                    if(!(steelix.asWrapper().getBattleAbility() instanceof Truant)) {
                        return TestResult.failure("Entrainment on mega evolving target failed");
                    }
                    // Only Steelix attacks Durant, so any lost health on Durant means Steelix
                    // acted despite gaining Truant.
                    if (!truant.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Mega Evolve Truant attacked when it should loaf");
                    }
                    controller.takeFullTurn(() -> {
                        // Durant switches to Tackle (index 2); the check is on Durant's own
                        // health, which only Body Slam can lower.
                        truant.attackOpponent(2);
                        steelix.attackOpponent(1);
                    });
                    if(truant.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Mega Evolve Truant loafed when it should attack");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Without mega evolution, a Steelix given Truant by Entrainment still acts on the turn it
     * gains it and loafs on the next, the reverse of the mega case above.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTruantDoesNotCauseInstantLoafIfAbilityGained(BattleTestHelper helper) {
        TestParticipant truant = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.DURANT)
                .ability(AbilityRegistry.TRUANT)
                .moves(AttackRegistry.ENTRAINMENT, AttackRegistry.TACKLE).build());
        TestParticipant steelix = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.STEELIX)
                .moves(AttackRegistry.BODY_SLAM).build());
        return helper.setupSingleBattleBuilder(truant, steelix).forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        truant.attackAutoTarget(1);
                        steelix.attackAutoTarget(1);
                    });
                    if(!(steelix.asWrapper().getBattleAbility() instanceof Truant)) {
                        return TestResult.failure("Entrainment on target failed");
                    }
                    // Durant at full health means Steelix loafed on the turn it received Truant.
                    if (truant.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Entrained Truant loafed when it should attack");
                    }
                    int damage = truant.asWrapper().getHealthDeficit();
                    controller.takeFullTurn(() -> {
                        truant.attackAutoTarget(2);
                        steelix.attackAutoTarget(1);
                    });

                    int damage2= truant.asWrapper().getHealthDeficit();
                    // Only Body Slam hurts Durant, so a deficit of 30 after turn one must still be
                    // 30 after turn two; any rise means Steelix attacked on its loaf turn.
                    if(damage != damage2) {
                        return TestResult.failure("Entrained Truant attacked when it should loaf");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Gardevoir's Trace copies Truant from Durant; like Entrainment, the traced Truant lets it act
     * first, so Psychic hits on turn one and must not hit on turn two.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTruantCausesDoesNotInstantLoafAbilityGainedTrace(BattleTestHelper helper) {
        TestParticipant truant = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.DURANT)
                .ability(AbilityRegistry.TRUANT)
                .moves(AttackRegistry.TACKLE).build());
        TestParticipant gardevoir = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.GARDEVOIR)
                .ability(AbilityRegistry.TRACE)
                .moves(AttackRegistry.PSYCHIC).build());
        return helper.setupSingleBattleBuilder(truant, gardevoir).forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        truant.attackAutoTarget(1);
                        gardevoir.attackAutoTarget(1);
                    });
                    if(!(gardevoir.asWrapper().getBattleAbility() instanceof Truant)) {
                        return TestResult.failure("Trace on Truant failed");
                    }
                    if (truant.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Traced Truant loafed when it should attack");
                    }
                    int damage = truant.asWrapper().getHealthDeficit();
                    controller.takeFullTurn(() -> {
                        truant.attackAutoTarget(1);
                        gardevoir.attackAutoTarget(1);
                    });
                    int damage2= truant.asWrapper().getHealthDeficit();
                    if(damage != damage2) {
                        return TestResult.failure("Traced Truant attacked when it should loaf");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Alakazite gives Alakazam's mega form Trace, so Truant is copied on the mega evolution turn
     * and must cause an instant loaf: Psychic must not land on turn one but must land on turn two.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTruantCausesInstantLoafAbilityGainedTraceAfterMega(BattleTestHelper helper) {
        TestParticipant truant = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.DURANT)
                .ability(AbilityRegistry.TRUANT)
                .moves(AttackRegistry.TACKLE).build());
        TestParticipant alakazam = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .heldItem(PixelmonItems.alakazite)
                .moves(AttackRegistry.PSYCHIC).build());
        return helper.setupSingleBattleBuilder(truant, alakazam).forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        truant.attackOpponent(1);
                        alakazam.attackOpponent(1);
                        alakazam.evolve();
                    });
                    // Alakazam was built with no ability set, so Truant here comes from the Trace
                    // gained by mega evolving.
                    if(!(alakazam.asWrapper().getBattleAbility() instanceof Truant)) {
                        return TestResult.failure("Tracing Truant on mega evolving pokemon failed");
                    }
                    if (!truant.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Mega Evolve Truant attacked when it should loaf");
                    }
                    controller.takeFullTurn(() -> {
                        truant.attackOpponent(1);
                        alakazam.attackOpponent(1);
                    });
                    // Only Psychic can hurt Durant, so full health after turn two means Alakazam
                    // loafed twice.
                    if(truant.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Mega Evolve Truant loafed when it should attack");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Neutralizing Gas cancels Truant while Weezing is on the field, so Slaking must attack on
     * both turns. Dragon Rage always deals 40 damage, so Weezing's deficit must be 40 after turn
     * one and 80 after turn two.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTruantIsSuppressedByNeutralizingGas(BattleTestHelper helper) {
        TestParticipant truant = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SLAKING)
                .ability(AbilityRegistry.TRUANT).moves(AttackRegistry.DRAGON_RAGE).build());
        TestParticipant weezing = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.NEUTRALIZING_GAS).moves(AttackRegistry.TACKLE).build());
        return helper.setupSingleBattleBuilder(truant, weezing).forceChance()
                .start()
                .thenApply(controller -> {
                    // Both choices are set on the participants first, and takeFullTurn with no
                    // callback then plays the turn with them.
                    truant.attackOpponent(1);
                    weezing.attackOpponent(1);
                    controller.takeFullTurn();
                    // On a wrong first-turn deficit the method returns an equality result built
                    // from the actual value and 40.0, so the report shows the mismatch instead of
                    // going on to turn two.
                    if(weezing.asWrapper().getHealthDeficit() != 40) {
                        return TestResult.equal(weezing.asWrapper().getHealthDeficit(), 40.0);
                    }
                    truant.attackOpponent(1);
                    weezing.attackOpponent(1);
                    controller.takeFullTurn();
                    // Reaching 80 needs a second Dragon Rage; had Truant still worked, the deficit
                    // would stay at 40.
                    return TestResult.equal(weezing.asWrapper().getHealthDeficit(), 80.0);
                });
    }

    /**
     * Shedinja's Wonder Guard blocks Body Slam, but its Sticky Barb hurts it at the end of the
     * turn, so it faints to an end-of-turn effect. Durant takes its place, and a Truant Pokemon
     * replacing such a faint must loaf on its first turn, leaving Steelix untouched.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTruantCausesInstantLoafIfReplacingEoTFaint(BattleTestHelper helper) {
        Pokemon truant = helper.createDefaultPokemon(PixelmonSpecies.DURANT)
                .ability(AbilityRegistry.TRUANT).moves(AttackRegistry.TACKLE).build();
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .ability(AbilityRegistry.WONDER_GUARD).moves(AttackRegistry.TOXIC)
                .heldItem(PixelmonItems.sticky_barb).build();

        // Shedinja is listed first and is the Pokemon switched out below, so it starts in battle
        // with Durant held back.
        TestParticipant pair = helper.createParticipant(1, shedinja, truant);
        TestParticipant steelix = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.STEELIX)
                .moves(AttackRegistry.BODY_SLAM).build());
        return helper.setupSingleBattleBuilder(pair, steelix).forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Toxic (index 1) targets Steelix, a Steel type that poison cannot affect,
                        // so it adds nothing to Steelix's health reading; the switch names Durant
                        // as Shedinja's replacement within this turn.
                        pair.attackOpponent(1);
                        pair.switchPokemon(shedinja, truant);
                        steelix.attackOpponent(1);
                    });
                    controller.takeFullTurn(() -> {
                        pair.attackOpponent(1);
                        steelix.attackOpponent(1);
                    });
                    // Any lost health on Steelix means Durant's Tackle landed on its first turn
                    // instead of loafing.
                    if(!steelix.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Truant didn't loaf after replacing a pokemon who fainted to EoT effects");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same pair, but Steelix now uses Bite, a Dark move that gets past Wonder Guard and knocks
     * Shedinja out by direct damage during the turn rather than at its end; Durant replacing that
     * faint must not loaf, so Tackle has to hurt Steelix on turn two.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTruantDoesNotCauseInstantLoafIfReplacingNonEoTFaint(BattleTestHelper helper) {
        Pokemon truant = helper.createDefaultPokemon(PixelmonSpecies.DURANT)
                .ability(AbilityRegistry.TRUANT).moves(AttackRegistry.TACKLE).build();
        Pokemon shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
                .ability(AbilityRegistry.WONDER_GUARD).moves(AttackRegistry.TOXIC)
                .heldItem(PixelmonItems.sticky_barb).build();

        TestParticipant pair = helper.createParticipant(shedinja, truant);
        TestParticipant steelix = helper.createParticipant(helper
                .createDefaultPokemon(PixelmonSpecies.STEELIX)
                .moves(AttackRegistry.BITE).build());
        return helper.setupSingleBattleBuilder(pair, steelix).forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Shedinja's Toxic still cannot affect Steelix, so only Durant's Tackle on
                        // turn two can lower Steelix's health.
                        pair.attackOpponent(1);
                        steelix.attackOpponent(1);
                        pair.switchPokemon(shedinja, truant);
                    });
                    controller.takeFullTurn(() -> {
                        pair.attackOpponent(1);
                        steelix.attackOpponent(1);
                    });
                    // Full health means Durant loafed even though the faint it replaced came from
                    // a direct hit.
                    if(steelix.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Truant loafed after replacing a pokemon who fainted to a non-EoT cause");
                    }
                    return TestResult.success();
                });
    }
}
