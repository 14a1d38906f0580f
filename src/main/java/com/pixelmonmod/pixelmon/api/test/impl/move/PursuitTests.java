/*
 * Battle tests that pin down how Pursuit treats a Pokémon that is leaving the field. Each static
 * test method builds Pokémon through helper.createDefaultPokemon builders and groups them into two
 * TestParticipant sides. It then starts a single, double or triple battle, queues one turn of
 * choices inside controller.takeFullTurn, and reads health through asWrapper to build a
 * TestResult. The checks sit in thenApply, so they run only after start's future completes and the
 * queued turn has been played. Checks are ordered and the first failure returns at once, so each
 * later message assumes the earlier conditions held.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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
public class PursuitTests {
    /**
     * Expects Pursuit, aimed at its own ally, to be drawn onto the switching foe and to ignore
     * Follow Me on the way. Clefable uses Follow Me on itself, Clefairy gets both an attack and a
     * switch to Cleffa, Shuckle aims Pursuit at its partner Kadabra, and Kadabra uses Endure.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIgnoresRedirectWhileInPursuit(BattleTestHelper helper) {
        // Follow me check, should ignore redirection when hitting for the first time.
        Pokemon clefable = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.FOLLOW_ME)
                .build();
        // Clefairy is the Pokémon that leaves; its U-turn choice is queued before its switch in
        // the turn lambda.
        Pokemon clefairy = helper.createDefaultPokemon(PixelmonSpecies.CLEFAIRY)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.U_TURN)
                .build();
        // Cleffa only arrives through the switch; no move is queued for it this turn.
        Pokemon cleffa = helper.createDefaultPokemon(PixelmonSpecies.CLEFFA)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.CALM_MIND)
                .build();
        // The leading 2 matches the double-battle setup below, which leaves the third Pokémon as
        // the switch-in.
        TestParticipant targets = helper.createParticipant(2, clefable, clefairy, cleffa);

        // Shuckle carries Pursuit. In the first three tests the targets all have Shell Armour and
        // the attackers all have Synchronize, so those tests differ only in moves and choices.
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.PURSUIT)
                .build();
        // Kadabra is the named Pursuit target, so any damage on it means Pursuit stayed on its
        // chosen target instead of chasing the switcher.
        Pokemon kadabra = helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.ENDURE)
                .build();
        TestParticipant attackers = helper.createParticipant(2, shuckle, kadabra);
        // forceChance is chained before start in every test in this class.
        return helper.setupDoubleBattleBuilder(targets, attackers)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                        () -> {
                            // Follow Me is queued before Clefairy's choices, so a redirect is in
                            // place during the turn.
                            targets.attackSelf(clefable, 1);
                            targets.attackTarget(clefairy, 1, shuckle);
                            // A switch queued after an attack for the same Pokémon; the checks
                            // below treat Clefairy as the switching foe.
                            targets.switchPokemon(clefairy, cleffa);
                            // With Pursuit aimed at an ally, Clefairy can only be hit if Pursuit
                            // follows the switch.
                            attackers.attackTarget(shuckle, 1, kadabra);
                            attackers.attackSelf(kadabra, 1);
                        }
                    );
                    // Kadabra must be untouched, otherwise Pursuit never left its ally target.
                    if (!attackers.asWrapper(kadabra).hasFullHealth()) {
                        return TestResult.failure("Pursuit was not pulled to the switching pokemon.");
                    }
                    // Clefable used Follow Me, so damage on it means the redirect beat the pursuit
                    // of the switch.
                    if (!targets.asWrapper(clefable).hasFullHealth()) {
                        return TestResult.failure("Pursuit was redirected away from the switching pokemon.");
                    }
                    // Clefairy has to take the hit before it leaves; full health means it got out
                    // untouched.
                    if (targets.asWrapper(clefairy).hasFullHealth()) {
                        return TestResult.failure("Pursuit was avoided by Clefairy.");
                    }
                    // The health deficit must land in the 12 to 15 window. Kadabra's Pursuit on
                    // Clefable in the third test uses 8 to 11, so each window belongs to its own
                    // attacker and target pair.
                    return TestResult.damageResult(targets.asWrapper(clefairy).getHealthDeficit(), 12, 15);
                });
    }

    /**
     * Same board as the first test except that Clefairy has Baton Pass. The expected result is
     * that Pursuit does not chase this switch: Kadabra and Clefairy stay untouched and the Follow
     * Me user Clefable takes the hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIgnoresBatonPass(BattleTestHelper helper) {
        Pokemon clefable = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.FOLLOW_ME)
                .build();
        // Baton Pass replaces U-turn; every other Pokémon matches the first test.
        Pokemon clefairy = helper.createDefaultPokemon(PixelmonSpecies.CLEFAIRY)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.BATON_PASS)
                .build();
        Pokemon cleffa = helper.createDefaultPokemon(PixelmonSpecies.CLEFFA)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.CALM_MIND)
                .build();
        TestParticipant targets = helper.createParticipant(2, clefable, clefairy, cleffa);

        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.PURSUIT)
                .build();
        Pokemon kadabra = helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.ENDURE)
                .build();
        TestParticipant attackers = helper.createParticipant(2, shuckle, kadabra);
        return helper.setupDoubleBattleBuilder(targets, attackers)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                targets.attackSelf(clefable, 1);
                                // Baton Pass is queued through attackSelf, unlike the first test
                                // where Clefairy attacks Shuckle.
                                targets.attackSelf(clefairy, 1);
                                targets.switchPokemon(clefairy, cleffa);
                                // Pursuit again aims at the ally, so the three checks below show
                                // where it actually went.
                                attackers.attackTarget(shuckle, 1, kadabra);
                                attackers.attackSelf(kadabra, 1);
                            }
                    );
                    // Kadabra must be unhurt, meaning Pursuit moved off its ally target.
                    if (!attackers.asWrapper(kadabra).hasFullHealth()) {
                        return TestResult.failure("Pursuit was not pulled away.");
                    }
                    // Clefairy at full health shows Pursuit did not follow the Baton Pass switch.
                    if (!targets.asWrapper(clefairy).hasFullHealth()) {
                        return TestResult.failure("Pursuit was redirected by BatonPass.");
                    }
                    // Clefable must be damaged: if Pursuit is not chasing a switch, Follow Me
                    // should take it.
                    if (targets.asWrapper(clefable).hasFullHealth()) {
                        return TestResult.failure("Pursuit was not redirected while not InPursuit.");
                    }
                    // No damage window here; only which Pokémon took the hit is tested.
                    return TestResult.success();
                });
    }

    /**
     * Pursuit now sits on Kadabra and is aimed straight at Clefairy, while Shuckle uses Endure and
     * Clefairy switches as in the first test. The expected result is that Follow Me wins: Clefable
     * takes the hit and Clefairy stays at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testOnlyPursuesIfHaveNotYetMoved(BattleTestHelper helper) {
        Pokemon clefable = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.FOLLOW_ME)
                .build();
        Pokemon clefairy = helper.createDefaultPokemon(PixelmonSpecies.CLEFAIRY)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.U_TURN)
                .build();
        Pokemon cleffa = helper.createDefaultPokemon(PixelmonSpecies.CLEFFA)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.CALM_MIND)
                .build();
        TestParticipant targets = helper.createParticipant(2, clefable, clefairy, cleffa);

        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.ENDURE)
                .build();
        Pokemon kadabra = helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.PURSUIT)
                .build();
        TestParticipant attackers = helper.createParticipant(2, shuckle, kadabra);
        return helper.setupDoubleBattleBuilder(targets, attackers)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                targets.attackSelf(clefable, 1);
                                targets.attackTarget(clefairy, 1, shuckle);
                                targets.switchPokemon(clefairy, cleffa);
                                // Here Pursuit names the switching Clefairy directly, rather than
                                // the ally used in the first two tests.
                                attackers.attackTarget(kadabra, 1, clefairy);
                                attackers.attackSelf(shuckle, 1);
                            }
                    );
                    // Both conditions must hold together. Clefable untouched, or Clefairy hit,
                    // falls into the single failure branch.
                    if (!targets.asWrapper(clefable).hasFullHealth() && targets.asWrapper(clefairy).hasFullHealth()) {
                        // Kadabra's hit on Clefable must fall in the 8 to 11 window.
                        return TestResult.damageResult(targets.asWrapper(clefable).getHealthDeficit(), 8, 11);
                    } else {
                        return TestResult.failure("Pursuit blocked redirection when moving before the switch.");
                    }
                });
    }

    /**
     * Clefairy, at level 1, picks U-turn and a switch to Cleffa. Kadabra aims Pursuit at its ally
     * Shuckle, and Shuckle uses Earthquake with automatic targets. The test passes only if Cleffa
     * ends at full health. The failure text ties that to Pursuit knocking out the switching
     * Clefairy, so Cleffa never comes in and is never on the field when Earthquake lands.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStopsSwitchIfFaintsSwitchingPokemon(BattleTestHelper helper) {
        Pokemon clefable = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon clefairy = helper.createDefaultPokemon(PixelmonSpecies.CLEFAIRY)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.U_TURN)
                .level(1)
                .build();
        Pokemon cleffa = helper.createDefaultPokemon(PixelmonSpecies.CLEFFA)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.CALM_MIND)
                .build();
        TestParticipant targets = helper.createParticipant(2, clefable, clefairy, cleffa);

        // Shuckle's Earthquake is the only move that can reach Cleffa if the switch goes through.
        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.EARTHQUAKE)
                .heldItem(PixelmonItems.lagging_tail)
                .build();
        Pokemon kadabra = helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.PURSUIT)
                .heldItem(PixelmonItems.lagging_tail)
                .build();
        TestParticipant attackers = helper.createParticipant(2, shuckle, kadabra);
        return helper.setupDoubleBattleBuilder(targets, attackers)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                // Clefable only uses Splash, so it adds no redirect or damage of
                                // its own.
                                targets.attackSelf(clefable, 1);
                                targets.attackTarget(clefairy, 1, shuckle);
                                targets.switchPokemon(clefairy, cleffa);
                                // As in the first test, Pursuit names an ally, so it reaches
                                // Clefairy only by following the switch.
                                attackers.attackTarget(kadabra, 1, shuckle);
                                // attackAutoTarget leaves Earthquake's targets to the battle
                                // instead of naming one.
                                attackers.attackAutoTarget(shuckle, 1);
                            }
                    );
                    // Cleffa can only lose health by being on the field when Earthquake resolves,
                    // so full health shows the switch never completed.
                    if (!targets.asWrapper(cleffa).hasFullHealth()) {
                        return TestResult.failure("Pursuit did not stop the switch by fainting the user.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Clefable, holding Lagging Tail, aims Pursuit at its own partner Clefairy while Clefairy
     * switches out to Cleffa. Pursuit's switch effect must not fire for an ally: Clefairy stays at
     * full health, and the hit lands on Cleffa in the vacated slot with a deficit of 28 to 33.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotPursueAllies(BattleTestHelper helper) {
        Pokemon clefable = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.PURSUIT)
                .heldItem(PixelmonItems.lagging_tail)
                .build();
        // Level 1 matches the fourth test's Clefairy.
        Pokemon clefairy = helper.createDefaultPokemon(PixelmonSpecies.CLEFAIRY)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.U_TURN)
                .level(1)
                .build();
        Pokemon cleffa = helper.createDefaultPokemon(PixelmonSpecies.CLEFFA)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.CALM_MIND)
                .build();
        TestParticipant targets = helper.createParticipant(2, clefable, clefairy, cleffa);

        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE)
                .ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon kadabra = helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant attackers = helper.createParticipant(2, shuckle, kadabra);
        return helper.setupDoubleBattleBuilder(targets, attackers)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                // Pursuit is aimed at a same-side Pokémon, the case whose switch
                                // effect must stay off.
                                targets.attackTarget(clefable, 1, clefairy);
                                targets.attackTarget(clefairy, 1, shuckle);
                                targets.switchPokemon(clefairy, cleffa);
                                // Both attackers use Splash on themselves, so no other move on
                                // this side is chosen to deal damage.
                                attackers.attackSelf(kadabra, 1);
                                attackers.attackSelf(shuckle, 1);
                            }
                    );
                    // A hit on Clefairy would mean Pursuit chased an ally's switch.
                    if (!targets.asWrapper(clefairy).hasFullHealth()) {
                        return TestResult.failure("Pursuit should not trigger its effect against allies.");
                    }
                    // Cleffa, now in Clefairy's place, must show a deficit of 28 to 33 from
                    // Clefable's Pursuit.
                    return TestResult.damageResult(targets.asWrapper(cleffa).getHealthDeficit(), 28, 33);
                });
    }

    /**
     * Single battle in which Alakazam hard-switches to Kakuna while Beedrill, holding Beedrillite,
     * chooses Pursuit and calls evolve. Passing needs Alakazam fainted, not just damaged. The
     * failure text ties that result to Beedrill mega-evolving before its Pursuit lands on the
     * switcher.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMegaEvolvesBeforePursuitOnHardSwitch(BattleTestHelper helper) {
        // createParticipant without a leading count is the form used with
        // setupSingleBattleBuilder.
        TestParticipant beedrill = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL)
                        .ability(AbilityRegistry.SWARM)
                        .moves(AttackRegistry.PURSUIT)
                        .heldItem(PixelmonItems.beedrillite)
                        .build()
        );
        // Alakazam has Substitute but in this test it only switches.
        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.SUBSTITUTE)
                .build();
        Pokemon kakuna = helper.createDefaultPokemon(PixelmonSpecies.KAKUNA)
                .ability(AbilityRegistry.SHED_SKIN)
                .moves(AttackRegistry.HARDEN)
                .build();
        TestParticipant switcher = helper.createParticipant(alakazam, kakuna);
        // The single-battle tests add noCrits to the chain as well as forceChance.
        return helper.setupSingleBattleBuilder(beedrill, switcher)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                // The hard switch is the foe's only choice. Beedrill's attack is
                                // queued before evolve.
                                switcher.switchPokemon(alakazam, kakuna);
                                beedrill.attackOpponent(1);
                                beedrill.evolve();
                            }
                    );
                    // isFainted is stricter than a health check and is what shows the boosted hit
                    // landed.
                    if (!switcher.asWrapper(alakazam).isFainted()) {
                        return TestResult.failure("Beedrill did not mega-evolve before hitting with Pursuit.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same hard switch as the Mega test, but Beedrill holds no item. The test name and failure
     * text tie evolve here to Dynamax. The Max Move chosen from Pursuit must not hit Alakazam as
     * it leaves.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDynamaxingOnHardSwitchPreventsPursuit(BattleTestHelper helper) {
        TestParticipant beedrill = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL)
                        .ability(AbilityRegistry.SWARM)
                        .moves(AttackRegistry.PURSUIT)
                        .build()
        );
        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.SUBSTITUTE)
                .build();
        Pokemon kakuna = helper.createDefaultPokemon(PixelmonSpecies.KAKUNA)
                .ability(AbilityRegistry.SHED_SKIN)
                .moves(AttackRegistry.HARDEN)
                .build();
        TestParticipant switcher = helper.createParticipant(alakazam, kakuna);
        return helper.setupSingleBattleBuilder(beedrill, switcher)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                switcher.switchPokemon(alakazam, kakuna);
                                beedrill.attackOpponent(1);
                                beedrill.evolve();
                            }
                    );
                    // Alakazam at full health shows no Max Move landed on it before the switch.
                    if (!switcher.asWrapper(alakazam).hasFullHealth()) {
                        return TestResult.failure("Max Move based on pursuit interrupted switch");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Like the previous test, except Alakazam has U-turn and gets an attack choice before its
     * switch. Alakazam must still end at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDynamaxPreventsPursuingSwitch(BattleTestHelper helper) {
        TestParticipant beedrill = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL)
                        .ability(AbilityRegistry.SWARM)
                        .moves(AttackRegistry.PURSUIT)
                        .build()
        );
        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.U_TURN)
                .build();
        Pokemon kakuna = helper.createDefaultPokemon(PixelmonSpecies.KAKUNA)
                .ability(AbilityRegistry.SHED_SKIN)
                .moves(AttackRegistry.HARDEN)
                .build();
        TestParticipant switcher = helper.createParticipant(alakazam, kakuna);
        return helper.setupSingleBattleBuilder(beedrill, switcher)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                // Alakazam's U-turn is queued ahead of its switch, unlike the
                                // hard-switch tests where only the switch is queued.
                                switcher.attackOpponent(1);
                                switcher.switchPokemon(alakazam, kakuna);
                                beedrill.attackOpponent(1);
                                beedrill.evolve();
                            }
                    );
                    // The check matches the hard-switch Dynamax test, so both switch styles must
                    // give the same result.
                    if (!switcher.asWrapper(alakazam).hasFullHealth()) {
                        return TestResult.failure("Max Move based on pursuit interrupted switch");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Z-Move counterpart of the hard-switch Dynamax test. Beedrill holds Darkinium Z and calls
     * useZMove instead of evolve, and Alakazam must stay at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testZmoveOnHardSwitchPreventsPursuit(BattleTestHelper helper) {
        TestParticipant beedrill = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL)
                        .ability(AbilityRegistry.SWARM)
                        .moves(AttackRegistry.PURSUIT)
                        .heldItem(PixelmonItems.darkinium_z)
                        .build()
        );
        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.SUBSTITUTE)
                .build();
        Pokemon kakuna = helper.createDefaultPokemon(PixelmonSpecies.KAKUNA)
                .ability(AbilityRegistry.SHED_SKIN)
                .moves(AttackRegistry.HARDEN)
                .build();
        TestParticipant switcher = helper.createParticipant(alakazam, kakuna);
        return helper.setupSingleBattleBuilder(beedrill, switcher)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                // Only the switch is queued for Alakazam; useZMove follows
                                // Beedrill's Pursuit choice.
                                switcher.switchPokemon(alakazam, kakuna);
                                beedrill.attackOpponent(1);
                                beedrill.useZMove();
                            }
                    );
                    // Any health lost by Alakazam means the Z-Move caught it on the way out.
                    if (!switcher.asWrapper(alakazam).hasFullHealth()) {
                        return TestResult.failure("Z-Move based on pursuit interrupted switch");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Combines the Z-Move setup with an Alakazam that picks U-turn before switching. The Z-Move
     * based on Pursuit must again leave Alakazam at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testZmovePreventsPursuingSwitch(BattleTestHelper helper) {
        TestParticipant beedrill = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BEEDRILL)
                        .ability(AbilityRegistry.SWARM)
                        .moves(AttackRegistry.PURSUIT)
                        .heldItem(PixelmonItems.darkinium_z)
                        .build()
        );
        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.U_TURN)
                .build();
        Pokemon kakuna = helper.createDefaultPokemon(PixelmonSpecies.KAKUNA)
                .ability(AbilityRegistry.SHED_SKIN)
                .moves(AttackRegistry.HARDEN)
                .build();
        TestParticipant switcher = helper.createParticipant(alakazam, kakuna);
        return helper.setupSingleBattleBuilder(beedrill, switcher)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                // Attack and switch are queued in the same order as the U-turn
                                // Dynamax test.
                                switcher.attackOpponent(1);
                                switcher.switchPokemon(alakazam, kakuna);
                                beedrill.attackOpponent(1);
                                beedrill.useZMove();
                            }
                    );
                    if (!switcher.asWrapper(alakazam).hasFullHealth()) {
                        return TestResult.failure("Z-Move based on pursuit interrupted switch");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Triple battle where Clefable, in the far slot, switches to Magikarp and Alakazam, holding
     * Lagging Tail, aims Pursuit at Cleffa. The expected result is that Pursuit stays on Cleffa
     * rather than chasing a switcher outside its reach, so Cleffa is hit and Clefable stays at
     * full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotPursueIfOutOfRange(BattleTestHelper helper) {
        Pokemon clefable = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.U_TURN)
                .build();
        Pokemon clefairy = helper.createDefaultPokemon(PixelmonSpecies.CLEFAIRY)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon cleffa = helper.createDefaultPokemon(PixelmonSpecies.CLEFFA)
                .ability(AbilityRegistry.SHELL_ARMOUR)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon karp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.CALM_MIND)
                .build();
        // The leading 3 matches the triple-battle setup; Magikarp is the fourth Pokémon and only
        // arrives by switch.
        TestParticipant targets = helper.createParticipant(3, clefable, clefairy, cleffa, karp);

        Pokemon abra = helper.createDefaultPokemon(PixelmonSpecies.ABRA)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon kadabra = helper.createDefaultPokemon(PixelmonSpecies.KADABRA)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .ability(AbilityRegistry.SYNCHRONIZE)
                .moves(AttackRegistry.PURSUIT)
                .heldItem(PixelmonItems.lagging_tail)
                .build();
        // Abra and Kadabra use Splash, so only Alakazam can deal damage this turn.
        TestParticipant attackers = helper.createParticipant(3, abra, kadabra, alakazam);
        return helper.setupTripleBattleBuilder(targets, attackers)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Clefable switches from the far end while Alakazam targets Cleffa with Pursuit
                    controller.takeFullTurn(
                            () -> {
                                // Clefable gets an attack on Abra and then a switch to Magikarp,
                                // the same attack-then-switch pattern as the U-turn tests.
                                targets.attackTarget(clefable, 1, abra);
                                targets.switchPokemon(clefable, karp);
                                targets.attackSelf(clefairy, 1);
                                targets.attackSelf(cleffa, 1);
                                attackers.attackSelf(abra, 1);
                                attackers.attackSelf(kadabra, 1);
                                // Pursuit names Cleffa, so Cleffa is hit only if Pursuit does not
                                // move to the switching Clefable.
                                attackers.attackTarget(alakazam, 1, cleffa);
                            }
                    );
                    // Cleffa must show damage, which proves Pursuit actually fired.
                    if (targets.asWrapper(cleffa).hasFullHealth()) {
                        return TestResult.failure("Cleffa did not get hit by Pursuit.");
                    }
                    // Clefable must stay at full health, showing Pursuit did not reach the
                    // out-of-range switcher.
                    if (!targets.asWrapper(clefable).hasFullHealth()) {
                        return TestResult.failure("Clefable took the Pursuit despite being out of range.");
                    }
                    return TestResult.success();
                });
    }
}
