/*
 * Checks Minior's Shields Down ability through scripted single battles, one per test method. Each
 * method builds participants from helper-made Pokémon and starts a battle. Inside thenApply it
 * drives whole turns with takeFullTurn, whose lambda queues one action per side. It then reads
 * status, form, health or battle messages and returns a TestResult. Within a method the checks run
 * in order and the first failing one returns, so a later check only runs if every earlier one
 * passed.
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
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static test methods, each taking a BattleTestHelper and returning a future that
 * completes with the outcome once the battle has started and the scripted turns have finished.
 */
@BattleTestClass
public class ShieldsDownTests {

    /**
     * Meteor-form Minior at full health should not be paralysed by Glare. Minior picks Sleep Talk,
     * so its own action causes no status and the only status source in the turn is Blissey's
     * Glare. The test fails only if Paralysis is present after the full turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shieldsDownShouldBlockPrimaryStatus(BattleTestHelper helper) {
        TestParticipant minior = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MINIOR).moves(AttackRegistry.SLEEP_TALK).build()
        );
        TestParticipant blissey = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.SHELL_ARMOUR).moves(AttackRegistry.GLARE).build()
        );
        return helper.setupSingleBattleBuilder(minior, blissey)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // The number passed to attackSelf and attackOpponent is the move slot, counted
                    // from one. Here both Pokémon know a single move, so slot 1 is their only
                    // move.
                    controller.takeFullTurn(() -> {
                        minior.attackSelf(1); // Use Sleep Talk
                        blissey.attackOpponent(1); // Use Glare
                    });

                    if (minior.asWrapper().hasStatus(StatusType.Paralysis)) {
                        return TestResult.failure("ShieldsDown should block Paralysis");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The opposite case: Leech Seed applies the Leech status, which the ability must not block. No
     * Guard on Blissey keeps accuracy from deciding the result, so a missing Leech status points
     * at Shields Down.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shieldsDownShouldNotBlockMinorStatus(BattleTestHelper helper) {
        TestParticipant minior = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MINIOR).moves(AttackRegistry.SLEEP_TALK).build()
        );
        TestParticipant blissey = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.LEECH_SEED).build()
        );
        return helper.setupSingleBattleBuilder(minior, blissey)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        minior.attackSelf(1); // Use Sleep Talk
                        blissey.attackOpponent(1); // Use Leech Seed
                    });

                    // Here a missing status is the failure, the reverse of the Paralysis check
                    // above.
                    if (!minior.asWrapper().hasStatus(StatusType.Leech)) {
                        return TestResult.failure("ShieldsDown should not block LeechSeed");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Needs three turns because the form only changes at the end of a turn. Turn one uses Dragon
     * Rage to take Minior below full health. In turn two Belly Drum's half-HP cost then leaves it
     * below half. Turn three checks that Spore now lands on the Core form.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shieldsDownShouldNotBlockStatusIfShieldsDown(BattleTestHelper helper) {
        TestParticipant minior = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MINIOR).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.BELLY_DRUM).build()
        );
        TestParticipant blissey = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.DRAGON_RAGE, AttackRegistry.SPORE).build()
        );
        return helper.setupSingleBattleBuilder(minior, blissey)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Slot 1 on each side: Sleep Talk for Minior and Dragon Rage for Blissey,
                    // purely to chip Minior's HP before Belly Drum.
                    controller.takeFullTurn(() -> {
                        minior.attackSelf(1);
                        blissey.attackOpponent(1);
                    });

                    controller.takeFullTurn(() -> {
                        minior.attackSelf(2); // Belly Drum
                        blissey.attackOpponent(2); // Spore
                    });

                    // Belly Drum drops Minior below half during turn two, but the same turn's
                    // Spore must still be blocked. A Sleep status here would mean the form changed
                    // mid-turn instead of at its end.
                    if (minior.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("ShieldsDown should not change until the end of the turn.");
                    }

                    // By turn three Minior has been in Core form since the end of turn two, so
                    // this Spore should land. The repeated Belly Drum does not affect the checks.
                    controller.takeFullTurn(() -> {
                        minior.attackSelf(2); // Belly Drum
                        blissey.attackOpponent(2); // Spore
                    });

                    // The form is checked first, so a Sleep failure can only be reported once the
                    // Core form is confirmed.
                    if (!minior.asWrapper().getForm().is("core")) {
                        return TestResult.failure("ShieldsDown should be in Core form when below half health.");
                    } else if (!minior.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("ShieldsDown should not block Sleep when in Core form.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Ditto with Imposter copies Minior, and with it the ability. The protection must apply only
     * to the real Minior. Both sides use Spore: Ditto's Spore at Minior should be blocked, and
     * Minior's Spore at the transformed Ditto should land.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shieldsDownShouldNotProtectTransformedPokemon(BattleTestHelper helper) {
        TestParticipant minior = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MINIOR).moves(AttackRegistry.SPORE).build()
        );
        TestParticipant ditto = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.DITTO).ability(AbilityRegistry.IMPOSTER).heldItem(PixelmonItems.choice_scarf).moves(AttackRegistry.SPORE).build()
        );
        return helper.setupSingleBattleBuilder(minior, ditto)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        minior.attackOpponent(1);
                        ditto.attackOpponent(1);
                    });

                    // Minior must not be asleep: its own Meteor form blocks Ditto's Spore.
                    if (minior.asWrapper().hasStatus(StatusType.Sleep)) // Ensure that it doesn't kick in before they get a chance
                    {
                        return TestResult.failure("ShieldsDown should not change until the end of the turn.");
                    } else if (!ditto.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("Ditto should have transformed into Minior.");
                    } else if (!ditto.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("ShieldsDown should not protect anything but actual Minior.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Starting at 40 percent health, which is below the 50 percent named in the test, Minior
     * should already be in Core form once the battle starts, before any turn. The Sitrus Berry is
     * what lifts its health above half during turn one.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shieldsDownShouldStartInCoreFormIfBelow50Percent(BattleTestHelper helper) {
        TestParticipant minior = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MINIOR).moves(AttackRegistry.SLEEP_TALK).healthPercent(40F).heldItem(PixelmonItems.sitrus_berry).build()
        );
        TestParticipant blissey = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.SPORE).build()
        );
        return helper.setupSingleBattleBuilder(minior, blissey)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // This check runs straight after start() and before any takeFullTurn, so the
                    // form must have been set during battle setup.
                    if (!minior.asWrapper().getForm().isForm("core")) {
                        return TestResult.failure("ShieldsDown should start in Core form if below 50 percent at start");
                    }
                    controller.takeFullTurn(() -> {
                        minior.attackSelf(1);
                        blissey.attackOpponent(1);
                    });
                    // After the berry heals Minior, it should end the turn in Meteor form. Spore
                    // landed while it was still in Core form, so Sleep must stay even though the
                    // new form would have blocked it.
                    if (!minior.asWrapper().getForm().isForm("meteor")) {
                        return TestResult.failure("ShieldsDown should return to Meteor form at end of turn if healed");
                    } else if (!minior.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("ShieldsDown should not remove Sleep gained in Core form");
                    }
                    return TestResult.success();
                });
    }

    /**
     * At 70 percent health in Meteor form, Minior's own Rest must fail as a whole. Blissey only
     * uses Splash on itself, so nothing else changes Minior's health or status.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shieldsDownShouldBlockRest(BattleTestHelper helper) {
        TestParticipant minior = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MINIOR).moves(AttackRegistry.REST).healthPercent(70F).build()
        );
        TestParticipant blissey = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.SPLASH).build()
        );
        return helper.setupSingleBattleBuilder(minior, blissey)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        minior.attackSelf(1);
                        blissey.attackSelf(1);
                    });

                    // Both effects of Rest are tested. Either Sleep or a full heal means the move
                    // went through instead of failing.
                    if (minior.asWrapper().hasStatus(StatusType.Sleep) || minior.asWrapper().hasFullHealth()) {
                        return TestResult.failure("ShieldsDown should block Rest gained in Meteor form");
                    } else if (!minior.hasMessageContaining("effectfailed")) {
                        return TestResult.failure("ShieldsDown should cause Rest to fail.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Sunsteel Strike, by the test's name, should not get past Shields Down. Blissey's Poison
     * Touch tries to poison Minior on the hit, and Endure keeps Minior alive so its status can
     * still be read.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shieldsDownShouldNotBeIgnored(BattleTestHelper helper) {
        TestParticipant minior = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MINIOR).moves(AttackRegistry.ENDURE).build()
        );
        TestParticipant blissey = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.POISON_TOUCH).moves(AttackRegistry.SUNSTEEL_STRIKE).build()
        );
        return helper.setupSingleBattleBuilder(minior, blissey)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        minior.attackSelf(1);
                        blissey.attackOpponent(1);
                    });
                    // Full health would mean Sunsteel Strike never hit. In that case Poison Touch
                    // never had a chance to fire, so a missing Poison status would prove nothing.
                    // Both conditions must be false for a pass.
                    if (minior.asWrapper().hasStatus(StatusType.Poison) || minior.asWrapper().hasFullHealth()) {
                        return TestResult.failure("ShieldsDown should block PoisonTouch");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Magikarp leads and a Core-form Minior waits in reserve. Turn one sets Gravity and a layer of
     * Toxic Spikes. In turn two Minior switches in, takes the hazard while still in Core form, and
     * only then turns to Meteor.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shieldsDownShouldTakeEntryHazardsBeforeActivating(BattleTestHelper helper) {
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.GRAVITY).build();
        Pokemon minior = helper.createDefaultPokemon(PixelmonSpecies.MINIOR).moves(AttackRegistry.REST).form("core").build();
        TestParticipant team = helper.createParticipant(magikarp, minior);

        TestParticipant blissey = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.TOXIC_SPIKES).build()
        );
        return helper.setupSingleBattleBuilder(team, blissey)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Gravity grounds the field, so the spikes can reach Minior when it switches
                    // in. attackAutoTarget lets the battle pick the target for Gravity.
                    controller.takeFullTurn(() -> {
                        team.attackAutoTarget(1); // Use Gravity
                        blissey.attackOpponent(1); // Use Toxic Spikes to set them up
                    });

                    controller.takeFullTurn(() -> {
                        // The switch is queued in place of a move, swapping the active Magikarp
                        // for Minior. Blissey's second Toxic Spikes in the same turn only adds
                        // another layer.
                        team.switchPokemon(magikarp, minior); // Switch Minior in 2nd
                        blissey.attackOpponent(1); // Use Toxic spikes again
                    });

                    // Poison proves the hazard hit before the form changed. Meteor form afterwards
                    // proves the ability still fired after the hazard.
                    if (!team.asWrapper(minior).hasStatus(StatusType.Poison)) {
                        return TestResult.failure("Entry hazards should poison minior on switch-in");
                    } else if (!team.asWrapper(minior).getForm().isForm("meteor")) {
                        return TestResult.failure("ShieldsDown should activate after entry hazards");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Minior leads this time, in Core form at full health and holding an Iron Ball to ground it.
     * Having been on the field at the start, it should already be in Meteor form when it returns
     * in turn two, so the Toxic Spikes laid while it was away should not poison it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shieldsDownProtectsAgainstToxicSpikesOnSecondSwitch(BattleTestHelper helper) {
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        Pokemon minior = helper.createDefaultPokemon(PixelmonSpecies.MINIOR).moves(AttackRegistry.REST).form("core").heldItem(PixelmonItems.iron_ball).build();
        TestParticipant team = helper.createParticipant(minior, magikarp);

        TestParticipant blissey = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.TOXIC_SPIKES).build()
        );
        return helper.setupSingleBattleBuilder(team, blissey)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Turn one swaps Minior out for Magikarp while Blissey lays the spikes.
                    // Magikarp's switch-in comes before the spikes exist, so nothing checks
                    // Magikarp here.
                    controller.takeFullTurn(() -> {
                        team.switchPokemon(minior, magikarp);
                        blissey.attackOpponent(1); // Toxic Spikes, not relevant for Magikarp
                    });

                    controller.takeFullTurn(() -> {
                        team.switchPokemon(magikarp, minior);
                        blissey.attackOpponent(1); // Toxic Spikes
                    });

                    // Poison would mean Minior came back still in Core form and the spikes hit
                    // before any protection. Given the form from the earlier turn, this check also
                    // shows that form was kept across the switch.
                    if (team.asWrapper(minior).hasStatus(StatusType.Poison)) // Note, this also assures that it's ordered before anything else
                    {
                        return TestResult.failure("Minior should already be in Meteor form due to previous turn");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Core-form Minior at full health switches in for Magikarp while Blissey uses Spore in the
     * same turn. The switch resolves before moves, so Shields Down must turn it to Meteor in time
     * to block that Spore.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shieldsDownShouldActivateOnSwitchingIn(BattleTestHelper helper) {
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.GRAVITY).build();
        Pokemon minior = helper.createDefaultPokemon(PixelmonSpecies.MINIOR).moves(AttackRegistry.REST).form("core").build();
        TestParticipant team = helper.createParticipant(magikarp, minior);

        TestParticipant blissey = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.SPORE).build()
        );
        return helper.setupSingleBattleBuilder(team, blissey)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        team.switchPokemon(magikarp, minior); // Switch Minior in 2nd
                        blissey.attackOpponent(1); // Use Spore
                    });

                    // Form is checked before sleep so that a missing activation is reported as its
                    // own failure. Otherwise a wrong form would show up as a Sleep failure.
                    if (!team.asWrapper(minior).getForm().isForm("meteor")) {
                        return TestResult.failure("ShieldsDown should activate on switching in.");
                    } else if (team.asWrapper(minior).hasStatus(StatusType.Sleep)) // Note, this also assures that it's ordered before anything else
                    {
                        return TestResult.failure("ShieldsDown should protect Minior before others can move.");
                    }
                    return TestResult.success();
                });
    }
}
